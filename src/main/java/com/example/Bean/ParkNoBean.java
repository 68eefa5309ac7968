/*
 * Wraps the managed park: code and message, then a DataBean giving its id and name, both as
 * Strings; data stays null if never set.
 */
package com.example.Bean;

/**
 * Reply of User/RefParkAdminInfo: the park the administrator manages.
 */
public class ParkNoBean {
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
        private String parkId;
        private String parkName;

        public String getParkId() {
            return parkId;
        }

        public String getParkName() {
            return parkName;
        }
    }
}
