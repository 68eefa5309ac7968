package com.example.Bluetooth;
import android.app.Activity;
import android.content.Context;
import com.example.Bluetooth.callback.*;
public class BleController {
    public boolean isSupportBlueTooth() { return true; }
    public void initble(Context c) {}
    public void turnOnBlueTooth(Activity a, int r) {}
    public void findDevice() {}
    public void stopFindDevice() {}
    public void Connect(String mac, ConnectCallback cb) {}
    public void disConnection() {}
    public void WriteBuffer(String d, OnWriteCallback cb) {}
    public void RegistReciveListener(String k, OnReceiverCallback cb) {}
}
