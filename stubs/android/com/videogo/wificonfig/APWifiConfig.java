// Stand-in for the EZVIZ open SDK (com.videogo.wificonfig.APWifiConfig): the answer of an AP-mode
// Wi-Fi configuration.
package com.videogo.wificonfig;

public class APWifiConfig {
    public abstract static class APConfigCallback {
        public abstract void onSuccess();

        public abstract void OnError(int code);
    }
}
