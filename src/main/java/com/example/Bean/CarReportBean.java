/*
 * Holds a park statement in three layers: code and message, then DataBean with the row total, four
 * summed amounts and the page's OrderBean rows. Each row repeats the same four amounts and adds
 * its outTime.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the park statement: totals and one page of orders.
 */
public class CarReportBean {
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
         * total is an int and defaults to 0, while the amounts below are Strings and default to
         * null, so any sum needs a null check and parsing first.
         */
        private int total;
        private String onPay;
        private String cash;
        private String onPayDiscount;
        private String cashDiscount;
        private List<OrderBean> data;

        public int getTotal() {
            return total;
        }

        public String getOnPay() {
            return onPay;
        }

        public String getCash() {
            return cash;
        }

        public String getOnPayDiscount() {
            return onPayDiscount;
        }

        public String getCashDiscount() {
            return cashDiscount;
        }

        public List<OrderBean> getData() {
            return data;
        }

        /**
         * Row amounts share DataBean's field names; nothing here checks that the rows add up to
         * those totals.
         */
        public static class OrderBean {
            private String onPay;
            private String cash;
            private String onPayDiscount;
            private String cashDiscount;
            private String outTime;

            public String getOnPay() {
                return onPay;
            }

            public String getCash() {
                return cash;
            }

            public String getOnPayDiscount() {
                return onPayDiscount;
            }

            public String getCashDiscount() {
                return cashDiscount;
            }

            public String getOutTime() {
                return outTime;
            }
        }
    }
}
