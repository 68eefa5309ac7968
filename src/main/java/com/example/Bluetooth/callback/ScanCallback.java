/*
 * Scan listener for each found device with its RSSI and raw record, plus an end-of-scan signal.
 */
package com.example.Bluetooth.callback;

import android.bluetooth.BluetoothDevice;

public interface ScanCallback {
    //正在扫描
    void onScanning(BluetoothDevice result, int rssi, byte[] scanRecord);
    //扫描结束
    void onSuccess();
}
