/*
 * Wraps a single coupon: code and message at the top, and a DataBean with the coupon's type, name,
 * value and unit.
 */
package com.example.Bean;

/**
 * Reply of ShopCoupon/GetShopCoupon: one shop coupon.
 */
public class CouponDetailBean {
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
        /**
         * couponType is an int and defaults to 0, while value and unit stay as text and default to
         * null.
         */
        private int couponType;
        private String couponName;
        private String couponValue;
        private String couponUnit;

        public int getCouponType() {
            return couponType;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getCouponUnit() {
            return couponUnit;
        }
    }
}
