package com.example.Bean;

/**
 * Reply of an upload: data is the stored file's name or link.
 */
public class EditImageBean {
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
