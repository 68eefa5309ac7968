package com.example.Bluetooth;
public class HexUtil {
    public static String bytesToHexString(byte[] b) { return ""; }
    public static String hexStrToTen(String s) { return s; }
    public static String zeroFill(String s) { return s; }
}
