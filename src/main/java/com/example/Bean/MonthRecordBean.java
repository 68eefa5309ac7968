/*
 * Holds a page of month-card orders: code and message, then DataBean with the overall total and
 * the page's OrderBean rows of park, cars, months, creation time, amount and paid flag.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the month-card order query: one page of orders.
 */
public class MonthRecordBean {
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
        private List<OrderBean> data;

        public int getTotal() {
            return total;
        }

        public List<OrderBean> getData() {
            return data;
        }

        public static class OrderBean {
            private String parkName;
            private String cars;
            /**
             * monthly is an int and defaults to 0, whereas onPay is text.
             */
            private int monthly;
            private String createTime;
            private String onPay;
            /**
             * Defaults to false, so an order whose flag was never set looks unpaid; the getter is
             * named isIsPay, not isPay.
             */
            private boolean isPay;

            public String getParkName() {
                return parkName;
            }

            public String getCars() {
                return cars;
            }

            public int getMonthly() {
                return monthly;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getOnPay() {
                return onPay;
            }

            public boolean isIsPay() {
                return isPay;
            }
        }
    }
}
