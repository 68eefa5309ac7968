package com.example.Bean;

/**
 * Reply of the QR-code and order queries: data is a JSON text.
 */
public class QRCodeBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
