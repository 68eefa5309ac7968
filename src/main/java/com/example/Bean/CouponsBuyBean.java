/*
 * Reuses CouponsHistoryBean's CouponRecordBean for each row, so editing that class changes this
 * reply too; rows sit directly under data with no total.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of Shop/QueryOrder: the shop's coupon orders.
 */
public class CouponsBuyBean {
    private int code;
    private String message;
    private List<CouponsHistoryBean.DataBean.CouponRecordBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CouponsHistoryBean.DataBean.CouponRecordBean> getData() {
        return data;
    }
}
