/*
 * Carries only a status code and a message; this reply has no data part.
 */
package com.example.Bean;

/**
 * Reply of User/QueryShopAdmin.
 */
public class ShopAdminBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
