/*
 * Lists the park's coupons directly under data, each DataBean with type, value, claim window,
 * number and park name.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of ParkAdmin/QueryCoupons: the park's coupons.
 */
public class ParkingCouponsBean {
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
        /**
         * couponType is the only int; couponValue and number are text, so totals need parsing and
         * null checks.
         */
        private int couponType;
        private String couponValue;
        /**
         * The claim window is two Strings, so telling whether a coupon can be claimed now means
         * parsing both.
         */
        private String receiveStartTime;
        private String receiveEndTime;
        private String number;
        private String parkName;

        public int getCouponType() {
            return couponType;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getReceiveStartTime() {
            return receiveStartTime;
        }

        public String getReceiveEndTime() {
            return receiveEndTime;
        }

        public String getNumber() {
            return number;
        }

        public String getParkName() {
            return parkName;
        }
    }
}
