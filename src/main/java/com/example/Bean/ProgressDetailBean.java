/*
 * Read-only model of one fault report's detail: a status code, a message and a DataBean with
 * repair progress, manager, parking phone, update time and description, all strings and all read
 * through getters only.
 */
package com.example.Bean;

/**
 * Reply of the fault-report detail.
 */
public class ProgressDetailBean {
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

    /**
     * Unlike ProgressBean's list items it carries no ids and adds desc; every field is a String
     * and stays null until set.
     */
    public static class DataBean {
        private String repairProgress;
        private String manager;
        private String parkingPhone;
        private String updateTime;
        private String desc;

        public String getRepairProgress() {
            return repairProgress;
        }

        public String getManager() {
            return manager;
        }

        public String getParkingPhone() {
            return parkingPhone;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getDesc() {
            return desc;
        }
    }
}
