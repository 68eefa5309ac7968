package com.example.Bean;

/**
 * Reply of the month-card fee query.
 */
public class MonthlyFeeBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
