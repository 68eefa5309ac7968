/*
 * Read-only model of the managed-park list reply: data is a list whose DataBean entries pair a
 * park id with its name. Only getters exist, and the list field has no initializer, so it stays
 * null until set.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of ParkAdmin/QueryPark: the parks the administrator manages.
 */
public class QueryParkBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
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
