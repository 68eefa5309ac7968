// Stand-in for the EZVIZ open SDK (com.videogo.openapi.bean.EZDeviceInfo): a device of the account as
// the device list gives it; status 1 is online, 2 offline.
package com.videogo.openapi.bean;

public class EZDeviceInfo {
    private final String deviceSerial;
    private final String deviceName;
    private final int status;
    private final int cameraNum;

    public EZDeviceInfo(String deviceSerial, String deviceName, int status, int cameraNum) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.status = status;
        this.cameraNum = cameraNum;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getStatus() {
        return status;
    }

    public int getCameraNum() {
        return cameraNum;
    }
}
