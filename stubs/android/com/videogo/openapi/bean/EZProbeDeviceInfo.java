// Stand-in for the EZVIZ open SDK (com.videogo.openapi.bean.EZProbeDeviceInfo): what a probe found
// out about a device that can be added.
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {
    private final String subSerial;

    public EZProbeDeviceInfo(String subSerial) {
        this.subSerial = subSerial;
    }

    public String getSubSerial() {
        return subSerial;
    }
}
