package com.example.Bean;

/**
 * Reply of the group-buy coupon claim.
 */
public class CouponsShopBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
