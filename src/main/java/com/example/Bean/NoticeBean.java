/*
 * Carries articles under data.records rather than data.data, and names its text field msg instead
 * of message, unlike the other replies here.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the article list (code 20000 is success).
 */
public class NoticeBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * records stays null if never set and is returned as is, not copied.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String title;
            private String author;
            private String hours;
            /**
             * img is kept as text; loading or resolving it is left to the caller.
             */
            private String img;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getHours() {
                return hours;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
