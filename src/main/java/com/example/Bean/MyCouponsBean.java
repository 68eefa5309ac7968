/*
 * Lists the user's coupons directly under data, each DataBean with name, type, park with its
 * province, city and area, and a use window.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of UserCoupon/Query: the user's coupons.
 */
public class MyCouponsBean {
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
        private String name;
        /**
         * couponType is an int and defaults to 0; the other fields are text and default to null.
         */
        private int couponType;
        private String parkName;
        private String province;
        private String city;
        private String area;
        /**
         * The use window is two Strings, so checking whether a coupon is valid now means parsing
         * both.
         */
        private String useStartTime;
        private String useEndTime;

        public String getName() {
            return name;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getParkName() {
            return parkName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getUseStartTime() {
            return useStartTime;
        }

        public String getUseEndTime() {
            return useEndTime;
        }
    }
}
