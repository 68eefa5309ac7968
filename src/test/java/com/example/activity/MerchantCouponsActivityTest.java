/*
 * Checks the merchant coupon screen, opened with a coupon id, a description and a shop id. When
 * coupons remain, it shows a QR image, which the test decodes with ZXing to compare the claim URL.
 * When none remain, the image is hidden, a text shows in its place and a toast says so.
 */
package com.example.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.example.ServerTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;

public class MerchantCouponsActivityTest extends ServerTest {

    private MerchantCouponsActivity open(String couponId, String des) {
        return open(MerchantCouponsActivity.class, new Intent().putExtra("couponId", couponId).putExtra("des", des).putExtra("shopId", "S001"));
    }

    @Test
    public void showsTheClaimCode() throws Exception {
        MerchantCouponsActivity a = open("SC2", "免时长60分钟");
        assertEquals("免时长60分钟", text(a, R.id.tv_des));
        ImageView qr = a.findViewById(R.id.iv_qrcode);
        assertEquals(View.VISIBLE, qr.getVisibility());
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied out and read with ZXing's QR reader, so the
        // assertion checks the encoded text, not the image.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The code holds SQ1002, not the SC2 that was asked for, so the claim id comes from the
        // server's answer.
        assertEquals("http://127.0.0.1:8089/coupon?type=coupon&id=SQ1002", code);
    }

    @Test
    public void noCouponsLeftNoCode() {
        MerchantCouponsActivity a = open("SC3", "5元现金券");
        // SC3 has none left: tv_qrcode replaces the image and the sold-out toast shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_qrcode).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_qrcode).getVisibility());
        assertEquals("该优惠券已领完，请先购买", ShadowToast.getTextOfLatestToast());
    }
}
