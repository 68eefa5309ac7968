package com.example.Bean;

/**
 * Reply of the exit-record query.
 */
public class GoOutBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
