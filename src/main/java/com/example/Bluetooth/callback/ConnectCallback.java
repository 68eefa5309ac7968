/*
 * Listener for connection results: success, or failure including disconnects.
 */
package com.example.Bluetooth.callback;

public interface ConnectCallback {
    //成功链接了一次
    void onConnSuccess();
    //连接失败或者被蓝牙断开
    void onConnFailed();
}
