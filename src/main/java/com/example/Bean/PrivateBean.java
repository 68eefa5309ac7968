package com.example.Bean;

/**
 * Reply of the server remark text.
 */
public class PrivateBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
