package com.example.Bean;

/**
 * Reply of ParkAdmin/QueryCar (the park's registered cars).
 */
public class CarInfoBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
