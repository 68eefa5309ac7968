/*
 * Lists claimed coupons directly under data, each DataBean giving plate, creation time, type name,
 * unit and number.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of Shop/QueryReceive: the coupons claimed from a shop.
 */
public class CouponsReceiveBean {
    private int code;
    private String message;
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
        private String carNumber;
        private String createDateTime;
        private String typeName;
        private String unit;
        /**
         * number is a String here, unlike CouponRecordBean's int number, so it must be parsed
         * before counting and may be null.
         */
        private String number;

        public String getCarNumber() {
            return carNumber;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUnit() {
            return unit;
        }

        public String getNumber() {
            return number;
        }
    }
}
