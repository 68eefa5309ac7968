/*
 * Lists exits directly under data, each DataBean a plate with its entry and exit times as text,
 * with no total for paging.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the exit-record query: one page of a park's exits.
 */
public class GoOutBean {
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
        private String inTime;
        /**
         * Both times are Strings, so a stay length needs both parsed first, and either may be
         * null.
         */
        private String outTime;

        public String getCarNo() {
            return carNo;
        }

        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }
    }
}
