package com.example.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.example.Bean.CouponsQRCodeBean;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import cn.yibo.com.parking.R;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParkingCouponsActivityTest extends AdminScreens {

    @Test
    public void showsTheParksClaimCodeAndRefreshesIt() throws Exception {
        ParkingCouponsActivity activity = Robolectric.buildActivity(ParkingCouponsActivity.class).setup().get();
        settle();
        assertEquals("西湖文化广场停车场", text(activity, R.id.nice_spinner));
        int calls = server.received("Coupon/GetCouponUrl").size();
        click(activity, R.id.iv_refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        List<StubServer.Req> asked = server.received("Coupon/GetCouponUrl");
        assertTrue(asked.size() > calls);
        assertEquals("P001", asked.get(asked.size() - 1).str("parkId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qrcode).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_qrcode).getVisibility());

        // the code is one the home's scanner takes to claim the park's newest coupon
        String body = "{\"parkId\":\"P001\"}";
        CouponsQRCodeBean code = RetrofitManager.getInstance().createReq(RequestApi.class)
                .GetParkingCouponUrl(RequestBody.create(MediaType.parse("application/json"), body)).execute().body();
        Uri uri = Uri.parse(code.getData());
        assertEquals("parkCoupon", uri.getQueryParameter("type"));
        assertEquals("P001", server.first("parkCoupons", "qrCodeNumber", uri.getQueryParameter("id")).getString("parkId"));
        assertEquals("PC101", uri.getQueryParameter("id"));

        click(activity, R.id.tv_manager);
        Intent manager = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParkingCouponsManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals("P001", manager.getStringExtra("parkId"));
        assertEquals("西湖文化广场停车场", manager.getStringExtra("parkName"));
    }

    @Test
    public void reloadsTheCodeEveryTenSecondsWhileShown() {
        ParkingCouponsActivity activity = Robolectric.buildActivity(ParkingCouponsActivity.class).setup().get();
        settle();
        long end = System.currentTimeMillis() + 3000;
        while (server.received("Coupon/GetCouponUrl").size() < 2 && System.currentTimeMillis() < end) {
            settle();
        }
        settle();
        List<StubServer.Req> asked = server.received("Coupon/GetCouponUrl");
        assertEquals(2, asked.size());
        assertEquals("P001", asked.get(1).str("parkId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qrcode).getVisibility());
    }
}
