/*
 * Wraps one park coupon: code and message, then a DataBean with the coupon's type as an int and
 * its value as text, which default to 0 and null.
 */
package com.example.Bean;

/**
 * Reply of Coupon/GetParkCoupon: a park coupon.
 */
public class ParkCouponsBean {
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
        private int couponType;
        private String couponValue;

        public int getCouponType() {
            return couponType;
        }

        public String getCouponValue() {
            return couponValue;
        }
    }
}
