package com.example.Bean;

/**
 * Reply of the entry-record query.
 */
public class EntanceBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
