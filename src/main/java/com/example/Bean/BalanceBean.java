package com.example.Bean;

/**
 * Reply of User/GetPrice (account balance).
 */
public class BalanceBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
