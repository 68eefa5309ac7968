/*
 * Holds the balance reply as a code, a message and one nested DataBean whose only value is the
 * balance, kept as text rather than as a number.
 */
package com.example.Bean;

/**
 * Reply of User/GetPrice (account balance).
 */
public class BalanceBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
