package com.example.Bean;

/**
 * Reply of the coupon QR-code requests: data is the code text.
 */
public class CouponsQRCodeBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
