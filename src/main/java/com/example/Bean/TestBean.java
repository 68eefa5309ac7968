/*
 * Holds only the reply's int code, which reads 0 when unset.
 */
package com.example.Bean;

/**
 * Reply of AppVersion/TestHeaderPOST.
 */
public class TestBean {
    private int code;

    public int getCode() {
        return code;
    }
}
