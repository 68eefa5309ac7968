package com.example.Bean;

/**
 * Reply of Order/GetParkByCarNum (the parking fee of a plate).
 */
public class ParkPriceBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
