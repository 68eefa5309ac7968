/*
 * Read-only model of the space-count reply: a DataBean gives lot and onPark as strings, so callers
 * must parse them before doing any arithmetic, such as adding them up.
 */
package com.example.Bean;

/**
 * Reply of the park income query: free and taken spaces.
 */
public class TruckBean {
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
        private String lot;
        private String onPark;

        public String getLot() {
            return lot;
        }

        public String getOnPark() {
            return onPark;
        }
    }
}
