/*
 * Nests the plate list two levels deep: the reply's DataBean holds a list of CarBean, each pairing
 * an id with a plate string.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of User/QueryCar: the plates the user has added.
 */
public class CarNoBean {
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
         * Stays null if never set, and getData hands back this same list, not a copy.
         */
        private List<CarBean> data;

        public List<CarBean> getData() {
            return data;
        }

        public static class CarBean {
            private String id;
            private String carNo;

            public String getId() {
                return id;
            }

            public String getCarNo() {
                return carNo;
            }
        }
    }
}
