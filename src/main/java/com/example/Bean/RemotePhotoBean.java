package com.example.Bean;

/**
 * Reply of the gate capture request: data is a JSON text.
 */
public class RemotePhotoBean {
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
