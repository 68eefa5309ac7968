/*
 * Holds one public string constant, KEY_VERSION, and no logic.
 */
package com.example.net;

public class RequestParamsUtils {
    public static final String KEY_VERSION = "YOUR_KEY_VERSION";
}
