package com.example.Bean;

/**
 * Reply of the month-card list query.
 */
public class MonthBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
