/*
 * Read-only model of the roadside-order reply: a code and a list of DataBean orders, each with an
 * order id, park name, state name, start and end times and a cost. Unlike most replies here, it
 * has no message field.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of ParkPlace/SearchUse: the user's roadside orders.
 */
public class SearchUseParkPlaceBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        private String parkName;
        private String reserveStateName;
        private String useStartDateTime;
        private String useEndDateTime;
        /**
         * parkingCost is the only numeric field; as a double it reads 0.0 when unset, and sums of
         * such decimal amounts can pick up rounding error.
         */
        private double parkingCost;

        public String getOrderId() {
            return orderId;
        }

        public String getParkName() {
            return parkName;
        }

        public String getReserveStateName() {
            return reserveStateName;
        }

        public String getUseStartDateTime() {
            return useStartDateTime;
        }

        public String getUseEndDateTime() {
            return useEndDateTime;
        }

        public double getParkingCost() {
            return parkingCost;
        }
    }
}
