package com.example.Bluetooth;

/**
 * Byte strings of the car cover. The cover numbers its bytes in decimal: a command is 55 and a
 * code (5510 password, 5512 up …), a reply is 66, a code and a value (66 10 1 = password right).
 * Commands travel as hex strings, two characters a byte, which WriteBuffer turns into bytes.
 */
public class HexUtil {

    /**
     * Bytes to hex, two characters each: {0x42, 0x0A} -> "420a".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return sb.toString();
        }
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Reads the command two digits a byte, in decimal, and gives those bytes as hex: "5510" -> "370a".
     */
    public static String hexStrToTen(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 2 <= str.length(); i += 2) {
            sb.append(String.format("%02x", Integer.parseInt(str.substring(i, i + 2))));
        }
        return sb.toString();
    }

    /**
     * One byte for each character of the password, its digit after a zero: "123456" -> "010203040506".
     */
    public static String zeroFill(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            sb.append('0').append(str.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Hex string to bytes: "370a" -> {0x37, 0x0A}.
     */
    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
