/*
 * Lists coupons that can apply to an order; each DataBean has the fields of a MyCouponsBean row
 * except the start time, plus a code, value, remark and selector flag.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of UserCoupon/SelectCoupon: the coupons the user can apply to an order.
 */
public class MyCouponsSelectBean {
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
         * This code is a String inside each row and differs from the reply's int code; both
         * getters are named getCode, so they are easy to mix up.
         */
        private String code;
        private String name;
        private int couponType;
        private String couponValue;
        private String parkName;
        private String province;
        private String city;
        private String area;
        private String remark;
        private String useEndTime;
        /**
         * selector starts false and changes only through setSelector; nothing here stops several
         * rows being selected at once.
         */
        private boolean selector;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getCouponValue() {
            return couponValue;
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

        public String getRemark() {
            return remark;
        }

        public String getUseEndTime() {
            return useEndTime;
        }

        public boolean getSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
