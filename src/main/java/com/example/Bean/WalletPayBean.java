/*
 * Same shape as ParkingPayBean: a code, a message and a DataBean with orderNo and amount, both
 * strings and read through getters only.
 */
package com.example.Bean;

/**
 * Reply of User/CreateInvest (a wallet top-up order).
 */
public class WalletPayBean {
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
        private String orderNo;
        private String amount;

        public String getOrderNo() {
            return orderNo;
        }

        public String getAmount() {
            return amount;
        }
    }
}
