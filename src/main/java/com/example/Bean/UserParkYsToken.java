/*
 * Read-only model of the token reply: a code, a message and a DataBean whose single ysToken string
 * is the value callers read.
 */
package com.example.Bean;

/**
 * Reply of User/GetParkYsTokenByUser: the camera cloud access token.
 */
public class UserParkYsToken {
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
        private String ysToken;

        public String getYsToken() {
            return ysToken;
        }
    }
}
