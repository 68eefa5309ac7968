/*
 * Decides when to move the app into indoor navigation by checking whether the device is on a fixed
 * Wi-Fi network and, if it is not, joining that network. The entry methods searchBit, navComplete,
 * navIndoorComplete and checkIndeoNav compare the current SSID through IndoorLocationUtil. When
 * already connected they post message code 3 to the caller's handler at once; otherwise they fall
 * into checkWifiAndAuth, which posts code 15 and starts a WPA connection through WifiConnector.
 * The SSID, password, WifiManager and handler are fields shared by all methods, and the same
 * handler is handed to IndoorLocationUtil and WifiConnector so their results reach one receiver.
 */
package com.example.service;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.tools.IndoorLocationUtil;
import com.example.tools.ParkingApplication;
import com.example.tools.WifiConnector;
import com.example.tools.WifiUtil;

/**
 * 室内导航的业务模块
 *
 */
public class IndoorService {
    /**
     * Same value as Context.WIFI_SERVICE, used as the system-service key when the WifiManager is
     * fetched.
     */
    public static final String WIFI_SERVICE = "wifi";
    /**
     * Network name that every connectivity check compares against and that connectWifiName joins.
     */
    String sSid = "1_IndoorNav";
    String password = "YOUR_WIFI_PASSWORD";
    public WifiManager wifiManager;
    Context context;
    IndoorLocationUtil indoorLocationUtil;
    Handler handler;

    /**
     * Builds IndoorLocationUtil around the handler and passes it the MAC address read from
     * WifiInfo; wifiManager, set here, is needed by every later SSID check.
     */
    public IndoorService(Context context, Handler han) {
        this.context = context;
        indoorLocationUtil = new IndoorLocationUtil(han);
        String mac = WifiUtil.getLocalMacAddressFromWifiInfo(context);
        indoorLocationUtil.getLocationUrlByEncryptionDES(mac);
        wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
        this.handler = han;
    }

    public void sendConSuccess() {
        // With a null handler the notification is dropped and only an empty error log is written.
        if (handler != null) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = "连接成功";
            handler.sendMessage(msg);
        } else {
            Log.e("wifi", "");
        }
    }

    public void sendDisplayLoading() {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 15;
            // Carries the same text as sendConSuccess, so receivers must tell the two apart by the
            // what code alone.
            msg.obj = "连接成功";
            handler.sendMessage(msg);
        } else {
            Log.e("wifi", "");
        }
    }

    /**
     * 反向寻车进入室内导航
     */
    public void searchBit() {
        Log.e("indoor", "反向寻车进入室内导航");
        boolean isConnWifi = indoorLocationUtil.isConnBySSid(wifiManager, sSid);
        if (isConnWifi) {
            //市内导航：
            //连上了就直接切入室内导航，请不要再进行网络认证
            sendConSuccess();
            return;
        }
        //没连接则，触发loading界面，直接触发连接wifi
        sendDisplayLoading();
        // checkWifiAndAuth repeats the SSID check, so while still disconnected code 15 is posted a
        // second time before the connection starts.
        checkWifiAndAuth();
    }

    public boolean checkIndeoNav() {
        double dis = ParkingApplication.calucDistance();
        // Compares the result of ParkingApplication.calucDistance with 30: a distance of 25 starts
        // the Wi-Fi connection and returns true, while 40 returns false without touching Wi-Fi.
        if (dis < 30) {
            Log.e("wifi", "开始认证，连接wifi");
            checkWifiAndAuth();
            return true;
        }
        return false;
    }

    /**
     * 室外导航结束后进入室内导航
     */
    public void navComplete() {
        Log.e("indoor", "室外导航结束，进入室内导航");
        // checkAndOpenWifi runs before both the distance read and the SSID check.
        indoorLocationUtil.checkAndOpenWifi(wifiManager);
        double dis = ParkingApplication.calucDistance();
        boolean isConnWifi = indoorLocationUtil.isConnBySSid(wifiManager, sSid);
        if (isConnWifi) {
            //市内导航：
            //连上了就直接切入室内导航，请不要再进行网络认证
            sendConSuccess();
            return;
        }
        // A connection is attempted only within distance 30; farther away the method only logs.
        if (dis < 30) {
            Log.e("wifi", "开始认证，连接wifi");
            checkWifiAndAuth();
        } else {
            Log.e("wifi", "距离毕竟远，无法触发室内导航");
        }
    }

    /**
     * wifi导航
     */
    public void navIndoorComplete() {
        Log.e("indoor", "室外导航结束，进入室内导航");
        try {
            // One-second pause before the Wi-Fi work; an interruption is swallowed and the method
            // carries on.
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        indoorLocationUtil.checkAndOpenWifi(wifiManager);
        double dis = ParkingApplication.calucDistance();
        boolean isConnWifi = indoorLocationUtil.isConnBySSid(wifiManager, sSid);
        if (isConnWifi) {
            //市内导航：
            //连上了就直接切入室内导航，请不要再进行网络认证
            sendConSuccess();
            return;
        }
        // Uses a threshold of 300 instead of navComplete's 30, and logs nothing when the distance
        // is larger.
        if (dis < 300) {
            Log.e("wifi", "开始认证，连接wifi");
            checkWifiAndAuth();
        }
    }

    /**
     * 判断是否已连接到室内导航的wifi
     */
    public boolean checkConnectIndoor() {
        boolean isConnWifi = indoorLocationUtil.isConnBySSid(wifiManager, sSid);
        if (isConnWifi) {
            //市内导航：
            //连上了就直接切入室内导航，请不要再进行网络认证
            return true;
        }
        return false;
    }

    /**
     * 连接wifi
     */
    public void checkWifiAndAuth() {
        boolean isConnWifi = indoorLocationUtil.isConnBySSid(wifiManager, sSid);
        if (isConnWifi) {
            //市内导航：
            //连上了就直接切入室内导航，请不要再进行网络认证
            sendConSuccess();
        } else {
            sendDisplayLoading();
            connectWifiName();
        }
    }

    /**
     * A new WifiConnector is made on every call; it receives the shared handler twice, in its
     * constructor and in connect.
     */
    public void connectWifiName() {
        WifiConnector wifiConnector = new WifiConnector(this.wifiManager, handler);
        wifiConnector.connect(sSid, password, WifiConnector.WifiCipherType.WIFICIPHER_WPA, handler);
    }

    /**
     * checkAndInitWifi runs first so the SSID switch is requested before the certification
     * property is fetched; the result is true in every case.
     */
    public boolean valideIndoorWifi() {
        checkAndInitWifi();
        indoorLocationUtil.getCertificationProperty();
        return true;
    }

    public boolean getCertificationProperty() {
        // When not yet on the SSID it waits two seconds once, then fetches the certification
        // property whether or not the connection came up.
        boolean isConnWifi = indoorLocationUtil.isConnBySSid(wifiManager, sSid);
        if (!isConnWifi) {
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
            }
        }
        indoorLocationUtil.getCertificationProperty();
        return true;
    }

    public boolean checkAndInitWifi() {
        // Hands the SSID and the flag 1 to switchWif; the returned true does not reflect its
        // outcome.
        indoorLocationUtil.switchWif(wifiManager, sSid, 1);
        return true;
    }

}
