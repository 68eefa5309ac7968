package com.example.Bean;

/**
 * Reply of the owner-plate and month-card information query.
 */
public class VehicleInfoBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
