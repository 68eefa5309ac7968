/*
 * Holds past invoices as code, message and a DataBeanX wrapping a list of DataBean rows with
 * title, price and creation time.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of Park/QueryInvioceHistory (invoices already made).
 */
public class InvoiceHistoryBean {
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

    /**
     * No total is kept, so the list holds only what this reply returned.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String title;
            /**
             * price and createTime are both text and need parsing for sums or sorting.
             */
            private String price;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
