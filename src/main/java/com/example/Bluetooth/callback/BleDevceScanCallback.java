/*
 * Adapts the platform's legacy LE scan callback to the app's ScanCallback. It forwards each
 * device, signal strength and raw advertisement record unchanged.
 */
package com.example.Bluetooth.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BleDevceScanCallback implements BluetoothAdapter.LeScanCallback {

    private ScanCallback mScanCallback;

    public BleDevceScanCallback(ScanCallback callback){
        mScanCallback = callback;
    }

    //This callback is executed for each advertisement packet that is received.
    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        // With a null ScanCallback, results are dropped without error.
        if(mScanCallback != null)
            mScanCallback.onScanning(bluetoothDevice,rssi,scanRecord);
    }
}
