// Stand-in for the EZVIZ open SDK and cloud (com.videogo.openapi.EZOpenSDK): the cameras that exist
// are held in Devices (serial, verify code, name, online, which account holds them, camera count).
// The device list, probe, player and AP-mode Wi-Fi configuration answer from it: configuring a known
// device with its verify code brings it online; a device is on this account once Devices says so.
package com.videogo.openapi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.wificonfig.APWifiConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EZOpenSDK {
    /** AP configuration errors: the device's hotspot was not found, or did not take the verify code. */
    public static final int AP_ERROR_NO_DEVICE = 15;
    public static final int AP_ERROR_VERIFY_CODE = 16;

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String accessToken;
    private Runnable apConfig;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** One page (from 0) of this account's devices. */
    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        ArrayList<EZDeviceInfo> page = new ArrayList<>();
        synchronized (Devices.class) {
            int index = 0;
            for (Device d : Devices.ALL.values()) {
                if (d.account == Devices.THIS_ACCOUNT && index++ >= pageIndex * pageSize && page.size() < pageSize) {
                    page.add(new EZDeviceInfo(d.serial, d.name, d.online ? 1 : 2, d.cameraNum));
                }
            }
        }
        return page;
    }

    /**
     * No error: online and on no account. Otherwise 120002 no such device, 120020 online on this
     * account, 120022 online on another, 120023 offline on none, 120024 offline on another,
     * 120029 offline on this account.
     */
    public EZProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String deviceType) {
        Device d;
        synchronized (Devices.class) {
            d = Devices.ALL.get(deviceSerial);
        }
        if (d == null) {
            return error(120002, "设备不存在");
        }
        switch (d.account) {
            case Devices.THIS_ACCOUNT:
                return d.online ? error(120020, "设备已被自己添加") : error(120029, "设备不在线，已被自己添加");
            case Devices.OTHER_ACCOUNT:
                return d.online ? error(120022, "设备已被别人添加") : error(120024, "设备不在线，已被别人添加");
            default:
                return d.online ? new EZProbeDeviceInfoResult(null, new EZProbeDeviceInfo(d.serial))
                        : error(120023, "设备不在线，未被添加");
        }
    }

    private static EZProbeDeviceInfoResult error(int code, String message) {
        return new EZProbeDeviceInfoResult(new BaseException(message, code), null);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    /** Answers on the main looper: a known device given its verify code joins the Wi-Fi and comes online. */
    public void startAPConfigWifiWithSsid(final String wifiSsid, String wifiPwd, final String deviceSerial,
                                          final String verifyCode, String apSsid, String apPwd, boolean autoConnect,
                                          final APWifiConfig.APConfigCallback callback) {
        stopAPConfigWifiWithSsid();
        apConfig = new Runnable() {
            @Override
            public void run() {
                apConfig = null;
                Device d;
                synchronized (Devices.class) {
                    d = Devices.ALL.get(deviceSerial);
                    if (d != null && d.verifyCode.equals(verifyCode)) {
                        d.online = true;
                    }
                }
                if (EZWiFiConfigManager.isShowLog()) {
                    Log.d("EZWiFiConfig", "AP config " + deviceSerial + " to " + wifiSsid + ": "
                            + (d == null ? "no device" : d.online ? "online" : "wrong verify code"));
                }
                if (d == null) {
                    callback.OnError(AP_ERROR_NO_DEVICE);
                } else if (!d.verifyCode.equals(verifyCode)) {
                    callback.OnError(AP_ERROR_VERIFY_CODE);
                } else {
                    callback.onSuccess();
                }
            }
        };
        handler.post(apConfig);
    }

    public void stopAPConfigWifiWithSsid() {
        if (apConfig != null) {
            handler.removeCallbacks(apConfig);
            apConfig = null;
        }
    }

    static boolean isPlayable(String deviceSerial) {
        synchronized (Devices.class) {
            Device d = Devices.ALL.get(deviceSerial);
            return d != null && d.online && d.account == Devices.THIS_ACCOUNT;
        }
    }

    private static class Device {
        String serial;
        String verifyCode;
        String name;
        boolean online;
        int account;
        int cameraNum;
    }

    /** The cameras that exist, as the EZVIZ cloud knows them. */
    public static final class Devices {
        public static final int NO_ACCOUNT = 0;
        public static final int THIS_ACCOUNT = 1;
        public static final int OTHER_ACCOUNT = 2;
        static final Map<String, Device> ALL = new LinkedHashMap<>();

        /** Adds a device, or replaces the one with this serial. */
        public static synchronized void register(String serial, String verifyCode, String name, boolean online,
                                                 int account, int cameraNum) {
            Device d = new Device();
            d.serial = serial;
            d.verifyCode = verifyCode;
            d.name = name;
            d.online = online;
            d.account = account;
            d.cameraNum = cameraNum;
            ALL.put(serial, d);
        }

        public static synchronized void clear() {
            ALL.clear();
        }
    }
}
