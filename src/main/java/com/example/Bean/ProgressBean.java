/*
 * Read-only model of the fault-report list reply: getData leads to a DataBean, and its getList
 * gives one ListBean per report. Each ListBean carries two int ids and string fields for comment
 * state, severity, type, repair progress, manager, update time and parking phone. No setters
 * exist, so a filled instance is only read.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the fault-report list: the user's reports.
 */
public class ProgressBean {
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
         * The field has no initializer, so it is null until set; callers that walk the list should
         * check for both null and empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * id and missionId are ints, so an unset value reads as 0 rather than null, unlike the
             * String fields below.
             */
            private int id;
            private int missionId;
            /**
             * isComment is text, not a boolean, so callers compare it as a string.
             */
            private String isComment;
            private String serverity;
            private String type;
            private String repairProgress;
            private String manager;
            private String updateTime;
            private String parkingPhone;

            public int getId() {
                return id;
            }

            public int getMissionId() {
                return missionId;
            }

            public String getIsComment() {
                return isComment;
            }

            public String getServerity() {
                return serverity;
            }

            public String getType() {
                return type;
            }

            public String getRepairProgress() {
                return repairProgress;
            }

            public String getManager() {
                return manager;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getParkingPhone() {
                return parkingPhone;
            }
        }
    }
}
