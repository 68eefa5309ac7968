package com.example.Bean;

/**
 * Reply of the order-by-plate query.
 */
public class CarOderBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
