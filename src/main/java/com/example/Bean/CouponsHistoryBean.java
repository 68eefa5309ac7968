/*
 * Holds a page of coupon records: code and message, then DataBean with the overall total and this
 * page's CouponRecordBean rows of name, receive time, count and plate.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of Coupon/QueryReceiveHistory: one page of coupon records.
 */
public class CouponsHistoryBean {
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
        private int total;
        private List<CouponRecordBean> data;

        public int getTotal() {
            return total;
        }

        public List<CouponRecordBean> getData() {
            return data;
        }

        /**
         * CouponsBuyBean also uses this class as its row type, so a field added or renamed here
         * affects both replies.
         */
        public static class CouponRecordBean {
            private String name;
            private String receiveTime;
            /**
             * number is an int and defaults to 0.
             */
            private int number;
            private String carNo;

            public String getName() {
                return name;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public int getNumber() {
                return number;
            }

            public String getCarNo() {
                return carNo;
            }
        }
    }
}
