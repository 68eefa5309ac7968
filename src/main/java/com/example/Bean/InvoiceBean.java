/*
 * Holds orders not yet invoiced: code and message, then DataBeanX wrapping the list of DataBean
 * rows, each giving an order's plate, entry time, park, duration and price.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of Park/QueryInvoice: one page of orders not yet invoiced.
 */
public class InvoiceBean {
    private int code;
    private String message;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String carNumber;
            private String inTime;
            private String parkName;
            private String duration;
            /**
             * price is text, so summing the chosen rows means parsing each one first.
             */
            private String price;
            /**
             * selector is the only field with a setter; it starts false and is the one value
             * callers can change on a row after it is read.
             */
            private boolean selector;

            public String getCarNumber() {
                return carNumber;
            }

            public String getInTime() {
                return inTime;
            }

            public String getParkName() {
                return parkName;
            }

            public String getDuration() {
                return duration;
            }

            public String getPrice() {
                return price;
            }

            public boolean getSelector() {
                return selector;
            }

            public void setSelector(boolean selector) {
                this.selector = selector;
            }
        }
    }
}
