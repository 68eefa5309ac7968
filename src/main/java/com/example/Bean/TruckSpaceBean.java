/*
 * Model of a park's space list: each DataBean gives a space's id, code and device number, plus a
 * selector flag.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the parking-space query: a park's spaces.
 */
public class TruckSpaceBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String parkingSpaceCode;
        private String deviceNo;
        /**
         * selector is the only writable field; it defaults to false and is changed through
         * setSelector, so it can mark a space as chosen without touching the reply values.
         */
        private boolean selector;

        public String getId() {
            return id;
        }

        public String getParkingSpaceCode() {
            return parkingSpaceCode;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public boolean getSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
