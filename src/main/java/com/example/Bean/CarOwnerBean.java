/*
 * Models one page of owners: the top level keeps code and message, and DataBean adds the overall
 * total and the page's OwnerBean rows. Only OwnerBean implements Serializable, so a single row can
 * go through Java serialization while the page wrappers cannot.
 */
package com.example.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the owner query: one page of a park's car owners.
 */
public class CarOwnerBean {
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
         * Counts owners across all pages, not the size of data; it defaults to 0 when nothing sets
         * it.
         */
        private int total;
        private List<OwnerBean> data;

        public int getTotal() {
            return total;
        }

        public List<OwnerBean> getData() {
            return data;
        }

        /**
         * Every field is a String, so times and ids need parsing by the caller, and cars is one
         * string, not a list.
         */
        public static class OwnerBean implements Serializable {
            private String mId;
            private String name;
            private String tel;
            private String typeId;
            private String typeCode;
            private String lot;
            private String startTime;
            private String endTime;
            private String cars;

            public String getMId() {
                return mId;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getLot() {
                return lot;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getCars() {
                return cars;
            }
        }
    }
}
