/*
 * Carries a page of coupons on sale: code and message, then DataBean with the overall total and
 * this page's CouponBean rows, each with two ids, name, type, value, count and two prices.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the coupon queries: the coupons on sale.
 */
public class CouponsBean {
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
         * Total over all pages; the size of data gives only this page.
         */
        private int total;
        private List<CouponBean> data;

        public int getTotal() {
            return total;
        }

        public List<CouponBean> getData() {
            return data;
        }

        /**
         * Two ids are kept, id and couponId, and this class does not say which one a request
         * needs.
         */
        public static class CouponBean {
            private String id;
            private String couponId;
            private String name;
            private String type;
            private String value;
            /**
             * number is the only numeric field here and defaults to 0; price and unitPrice are
             * text and need parsing before any arithmetic.
             */
            private int number;
            private String price;
            private String unitPrice;

            public String getId() {
                return id;
            }

            public String getCouponId() {
                return couponId;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public int getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getUnitPrice() {
                return unitPrice;
            }
        }
    }
}
