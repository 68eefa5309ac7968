package com.example.jpush;

import cn.jpush.android.api.JPushInterface;
import cn.yibo.com.parking.APPAplication;

/**
 * Talks to the push service about this device's alias (the user's id).
 */
public class JPushSetUtil {

    private static final int SEQUENCE = 1;
    private static JPushSetUtil instance;

    public static synchronized JPushSetUtil getInstance() {
        if (instance == null) {
            instance = new JPushSetUtil();
        }
        return instance;
    }

    /** Stops pushes to this user on this device. */
    public void deleteAlias(String userId) {
        JPushInterface.deleteAlias(APPAplication.getInstance(), SEQUENCE);
    }
}
