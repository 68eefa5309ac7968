package com.example.Bean;

/**
 * Reply of the month-card expiry query.
 */
public class QueryMonthBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
