/*
 * Lists fee options directly under data, each DataBean a month count with its price and a selector
 * flag.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the month-card fee query.
 */
public class MonthlyFeeBean {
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
        private int monthly;
        private String price;
        /**
         * selector starts false and changes only through setSelector, so marking one option does
         * not clear the others; the caller must do that.
         */
        private boolean selector;

        public int getMonthly() {
            return monthly;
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
