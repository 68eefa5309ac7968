/*
 * Keeps just a code and a message; no invoice fields are modelled here.
 */
package com.example.Bean;

/**
 * Reply of Park/GetInvoice (one invoice).
 */
public class InvoiceDetailBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
