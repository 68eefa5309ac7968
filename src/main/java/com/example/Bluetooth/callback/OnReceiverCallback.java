/*
 * Listener that receives a block of raw bytes as one array.
 */
package com.example.Bluetooth.callback;

public interface OnReceiverCallback {
    void onReceiver(byte[] data);
}
