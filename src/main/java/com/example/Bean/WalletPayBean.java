package com.example.Bean;

/**
 * Reply of User/CreateInvest (a wallet top-up order).
 */
public class WalletPayBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
