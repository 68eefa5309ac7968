/*
 * Lists month cards directly under data, each DataBean a park name, plate and end time, all as
 * text.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the month-card list query.
 */
public class MonthBean {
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
        private String parkName;
        private String carNo;
        /**
         * endTime is a String, so checking whether a card has lapsed needs it parsed first.
         */
        private String endTime;

        public String getParkName() {
            return parkName;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
