package com.example.Bean;

/**
 * Plain reply: a code (10000 is success) and a message.
 */
public class CodeBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
