/*
 * Read-only model of a paged gate list: the outer DataBean holds an int total and a list of
 * ChannelBean entries, each a gate's id and name as strings.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the channel query: one page of a park's gates.
 */
public class RemoteListBean {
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
        /**
         * The names nest: getData on this DataBean returns the channel list, not another DataBean,
         * so callers reach the gates through getData().getData().
         */
        private List<ChannelBean> data;

        public int getTotal() {
            return total;
        }

        public List<ChannelBean> getData() {
            return data;
        }

        public static class ChannelBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
