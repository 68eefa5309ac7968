package com.example.Bean;

/**
 * Reply of the park information query.
 */
public class ParkDetailBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
