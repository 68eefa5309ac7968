package com.example.Bean;

/**
 * Reply of the order-creating calls.
 */
public class ParkingPayBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
