/*
 * Listener for write results; a failure reports an int code such as those defined here.
 */
package com.example.Bluetooth.callback;

public interface OnWriteCallback {

    int FAILED_BLUETOOTH_DISABLE = 0x01;
    int FAILED_INVALID_SERVICE = 0x02;
    int FAILED_INVALID_CHARACTER = 0x03;
    int FAILED_OPERATION = 0x05;

    void onSuccess();

    void onFailed(int failType);
}
