/*
 * Read-only model of the user's managed parks and shops: its DataBean holds two lists, park and
 * merchants, whose entries are key/value string pairs.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of User/QueryAdminByUser: the parks and shops the user manages.
 */
public class UserParkMerchants {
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
        private List<ParkBean> park;
        private List<MerchantsBean> merchants;

        public List<ParkBean> getPark() {
            return park;
        }

        public List<MerchantsBean> getMerchants() {
            return merchants;
        }

        /**
         * ParkBean and MerchantsBean have the same shape, a key and a value, but they are separate
         * types, so a list of one cannot be passed where a list of the other is expected. Both
         * lists are null until set, because neither field has an initializer.
         */
        public static class ParkBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }

        public static class MerchantsBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
