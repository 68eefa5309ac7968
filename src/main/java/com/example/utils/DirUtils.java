package com.example.utils;

import android.net.Uri;

import java.io.File;

import cn.yibo.com.parking.APPAplication;

/**
 * Where taken photos are written.
 */
public class DirUtils {

    /** A new file for one photo, in the app's picture cache. */
    public static Uri getImageCropUri() {
        File dir = new File(APPAplication.getInstance().getExternalCacheDir(), "photos");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }
}
