/*
 * Holds a reply's status code, its message and a nested DataBean whose only value is a name, read
 * through getname. Only getters are declared, so this class never changes its fields.
 */
package com.example.Bean;

/**
 * Reply of the personal information query.
 */
public class PersonalInfoBean {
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
        private String name;

        public String getname() {
            return name;
        }
    }
}
