/*
 * Keeps only a code and one DataBean article with title, author, creation time and content; there
 * is no message field.
 */
package com.example.Bean;

/**
 * Reply of the article query (code 20000 is success).
 */
public class NoticeDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String author;
        private String createTime;
        /**
         * content is a single String kept as received; any markup in it is not handled here.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
