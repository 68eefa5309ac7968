// Stand-in for the EZVIZ Wi-Fi configuration SDK (com.ezviz.sdk.configwifi.EZWiFiConfigManager):
// switches the log of the Wi-Fi configuration on or off.
package com.ezviz.sdk.configwifi;

public class EZWiFiConfigManager {
    private static boolean showLog;

    public static void showLog(boolean show) {
        showLog = show;
    }

    public static boolean isShowLog() {
        return showLog;
    }
}
