/*
 * Lists entries directly under data, each DataBean a plate and its entry time as text, with no
 * total for paging.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the entry-record query: one page of a park's entries.
 */
public class EntanceBean {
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
        private String carNo;
        /**
         * inTime stays a String; turning it into a time is up to the caller.
         */
        private String inTime;

        public String getCarNo() {
            return carNo;
        }

        public String getInTime() {
            return inTime;
        }
    }
}
