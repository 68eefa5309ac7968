/*
 * Encodes text as a square black-on-white QR bitmap sized from the screen density, copying ZXing's
 * bit matrix into it pixel by pixel.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws QR codes.
 */
public class CodeUtils {

    /** The text as a QR code, 240 dp square. */
    public static Bitmap createCode(Context context, String content) throws WriterException {
        // 240 dp in pixels, truncated: at density 3 this is 720, so the bitmap is 720x720.
        int size = (int) (240 * context.getResources().getDisplayMetrics().density);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major order: pixel (x, y) goes to index y*size+x, which is the layout
                // createBitmap reads.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
