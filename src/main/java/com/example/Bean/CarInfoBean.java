/*
 * Wraps a car-list reply: a code, a message and a flat list of DataBean entries, each one car with
 * its plate, type name and validity window.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of ParkAdmin/QueryCar: one page of the park's registered cars.
 */
public class CarInfoBean {
    private int code;
    private String message;
    /**
     * The getter returns this list as stored, not a copy, and it stays null if never set, so
     * callers must check before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String carNumber;
        private String typeName;
        private String startDateTime;
        private String endDateTime;

        public String getId() {
            return id;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public String getEndDateTime() {
            return endDateTime;
        }
    }
}
