// Stand-in for the EZVIZ open SDK (com.videogo.openapi.bean.EZProbeDeviceInfoResult): the answer of
// a probe, the device's information or the error telling why it cannot be added.
package com.videogo.openapi.bean;

import com.videogo.exception.BaseException;

public class EZProbeDeviceInfoResult {
    private final BaseException baseException;
    private final EZProbeDeviceInfo probeDeviceInfo;

    public EZProbeDeviceInfoResult(BaseException baseException, EZProbeDeviceInfo probeDeviceInfo) {
        this.baseException = baseException;
        this.probeDeviceInfo = probeDeviceInfo;
    }

    public BaseException getBaseException() {
        return baseException;
    }

    public EZProbeDeviceInfo getEZProbeDeviceInfo() {
        return probeDeviceInfo;
    }
}
