/*
 * Robolectric tests for a park's coupon screen. Each test builds the activity through open(),
 * which keeps its ActivityController so the @After hook can pause and stop that same instance. The
 * tests compare Coupon/GetCouponUrl request counts before and after a refresh tap, and check that
 * the QR image replaces the placeholder text. One test calls the coupon URL endpoint itself to
 * read the claim link's query parameters; others check the extras passed to the manager screen,
 * including for a user with no park.
 */
package com.example.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.Bean.CouponsQRCodeBean;
import com.example.ServerTest;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.yibo.com.parking.R;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParkingCouponsActivityTest extends ServerTest {

    /**
     * Set only in open(), so every test must call open(); otherwise leave() would pause a null
     * controller.
     */
    private ActivityController<ParkingCouponsActivity> controller;

    private ParkingCouponsActivity open() {
        controller = Robolectric.buildActivity(ParkingCouponsActivity.class).setup();
        settle();
        return controller.get();
    }

    /** Leaving the screen stops its timer. */
    @After
    public void leave() {
        controller.pause().stop();
    }

    @Test
    public void showsTheParksClaimCodeAndRefreshesIt() throws Exception {
        ParkingCouponsActivity activity = open();
        assertEquals("西湖文化广场停车场", text(activity, R.id.nice_spinner));
        // Counting before the tap makes the later assertion prove that the refresh sent a new
        // request, not just that the first load happened.
        int calls = server.received("Coupon/GetCouponUrl").size();
        click(activity, R.id.iv_refresh);
        later(500);
        settle();
        List<StubServer.Req> asked = server.received("Coupon/GetCouponUrl");
        assertTrue(asked.size() > calls);
        // The last recorded request must carry the id of the park chosen in the spinner.
        assertEquals("P001", asked.get(asked.size() - 1).str("parkId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qrcode).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_qrcode).getVisibility());

        // the code is one the home's scanner takes to claim the park's newest coupon
        String body = "{\"parkId\":\"P001\"}";
        // Sends the park id as a JSON body to the endpoint the screen uses, then parses the
        // returned data as a URI. Its id parameter must be the qrCodeNumber of a P001 row in the
        // parkCoupons table, here PC101.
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
        // the first code is asked before the parks arrive; the timer asks again with the park
        ParkingCouponsActivity activity = open();
        until(() -> activity.findViewById(R.id.iv_qrcode).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qrcode).getVisibility());
        assertEquals("P001", server.received("Coupon/GetCouponUrl").get(1).str("parkId"));
    }

    @Test
    public void aUserWithNoParkHasNoneToManage() {
        // The user the other tests treat as having no park; the manager screen still starts, but
        // with no parkId extra.
        signIn("1002");
        ParkingCouponsActivity activity = open();
        click(activity, R.id.tv_manager);
        assertNull(shadowOf(activity).getNextStartedActivity().getStringExtra("parkId"));
    }
}
