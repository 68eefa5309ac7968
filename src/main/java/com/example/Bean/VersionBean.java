/*
 * Read-only model of the version reply. versionCode arrives as a String, so comparing it with an
 * installed version code means parsing it first.
 */
package com.example.Bean;

/**
 * Reply of AppVersion/Get: the newest app version.
 */
public class VersionBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionCode;

        public String getVersionCode() {
            return versionCode;
        }
    }
}
