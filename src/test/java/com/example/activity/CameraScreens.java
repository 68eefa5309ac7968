package com.example.activity;

import android.view.View;

import com.example.ServerTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** What the camera screens' tests share: waiting for their worker threads, a scanned frame. */
public abstract class CameraScreens extends ServerTest {

    /** Runs the main looper until the condition holds (the SDK calls run on worker threads). */
    protected void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks and lets the main looper run (ButterKnife takes no click until it has run). */
    protected void click(View view) {
        view.performClick();
        settle();
    }

    /** A 640x480 NV21 preview frame showing the QR code of the text. */
    protected static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            int x = i % 640, y = i / 640;
            nv21[i] = (byte) (y >= 480 ? 128 : x < 400 && y < 400 && code.get(x, y) ? 0 : 255);
        }
        return nv21;
    }
}
