/*
 * Keeps a code with no message, and parking records under data.data, each RecordBean holding only
 * a park name and entry time.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the parking-record query.
 */
public class ParkRecordBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordBean> data;

        public List<RecordBean> getData() {
            return data;
        }

        public static class RecordBean {
            /**
             * Both fields are text; inTime needs parsing before records can be sorted by time.
             */
            private String parkName;
            private String inTime;

            public String getParkName() {
                return parkName;
            }

            public String getInTime() {
                return inTime;
            }
        }
    }
}
