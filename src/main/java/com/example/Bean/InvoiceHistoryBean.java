package com.example.Bean;

/**
 * Reply of Park/QueryInvioceHistory (invoices already made).
 */
public class InvoiceHistoryBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
