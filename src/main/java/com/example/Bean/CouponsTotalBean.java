package com.example.Bean;

/**
 * Reply of UserCoupon/TotalCoupon: how many coupons the user can use.
 */
public class CouponsTotalBean {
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
        private int useTotal;

        public int getUseTotal() {
            return useTotal;
        }
    }
}
