/*
 * Read-only model of the parking-order reply: data is a DataBean whose own data list holds
 * OrderBean entries with park name, state name, address, plate and entry time, all strings.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of User/QueryCarByPark: the user's parking orders.
 */
public class UserParkRecord {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list sits one level down: callers reach the orders through getData().getData(), and
         * either step can be null, because neither field has an initializer.
         */
        private List<OrderBean> data;

        public List<OrderBean> getData() {
            return data;
        }

        public static class OrderBean {
            private String parkName;
            private String stateName;
            private String address;
            private String carNo;
            private String inTime;

            public String getParkName() {
                return parkName;
            }

            public String getStateName() {
                return stateName;
            }

            public String getAddress() {
                return address;
            }

            public String getCarNo() {
                return carNo;
            }

            public String getInTime() {
                return inTime;
            }
        }
    }
}
