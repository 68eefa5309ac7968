package com.example.Bean;

/**
 * Reply of a sign-in or registration.
 */
public class LoginBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
