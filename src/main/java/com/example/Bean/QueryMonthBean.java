/*
 * Read-only model of the month-card expiry reply: code and message plus a DataBean naming the
 * park, its id, the plate, the end time and the postpone time.
 */
package com.example.Bean;

/**
 * Reply of the month-card expiry query.
 */
public class QueryMonthBean {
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

    /**
     * All five values, times included, are Strings, so any date comparison or arithmetic requires
     * the caller to parse them first; each is null until set.
     */
    public static class DataBean {
        private String parkId;
        private String parkName;
        private String carNo;
        private String endTime;
        private String postponeTime;

        public String getParkId() {
            return parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPostponeTime() {
            return postponeTime;
        }
    }
}
