/*
 * Drives the merchant coupon manager against the stub server, with the seeded user as admin of
 * shop S001 unless a test signs in someone else or adds a row to shopAdmins. The screen loads
 * Merchants/QueryCoupon for the shop shown in the picker and lists its coupons. From there it
 * opens the purchase, coupon and history screens, each carrying the shop id. The tests check the
 * intents those taps start, count QueryCoupon requests to prove reloads, and read the last request
 * to see which shop was asked for.
 */
package com.example.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MerchantCouponsManagerActivityTest extends ServerTest {

    /**
     * Starts the activity with an empty intent, so the screen has to find its shops from the
     * signed-in user alone.
     */
    private MerchantCouponsManagerActivity open() {
        return open(MerchantCouponsManagerActivity.class, new Intent());
    }

    @Test
    public void listsTheShopsCouponsAndOpensTheirScreens() {
        MerchantCouponsManagerActivity a = open();
        assertEquals("湖滨银泰咖啡店", text(a, R.id.nice_spinner));
        assertEquals(3, rows(a, R.id.recyclerview));
        assertEquals("免费券", text(row(a, R.id.recyclerview, 0), R.id.tv_des));
        assertEquals("20", text(row(a, R.id.recyclerview, 0), R.id.tv_num));
        View time = row(a, R.id.recyclerview, 1);
        assertEquals("免时长60分钟", text(time, R.id.tv_des));
        assertEquals("5", text(time, R.id.tv_num));
        assertEquals("5元现金券", text(row(a, R.id.recyclerview, 2), R.id.tv_des));

        // The buy button sits inside row 1, so clicking it must open the purchase screen and not
        // the row's own coupon screen checked further down.
        click(time.findViewById(R.id.tv_buy));
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(PurchaseInformationActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("SC2", buy.getStringExtra("couponId"));
        assertEquals("3", buy.getStringExtra("price"));
        assertEquals("停车时长券", buy.getStringExtra("name"));
        assertEquals("S001", buy.getStringExtra("shopId"));
        // A paid purchase on the next screen should reload the list: counting requests before and
        // after the result shows exactly one new QueryCoupon, whatever the startup sent.
        int loads = server.received("Merchants/QueryCoupon").size();
        shadowOf(a).receiveResult(buy, RESULT_OK, null);
        settle();
        assertEquals(loads + 1, server.received("Merchants/QueryCoupon").size());

        // A tap on the row itself, outside the buy button, opens the coupon screen for the same
        // coupon, passing its description rather than the product name.
        click(row(a, R.id.recyclerview, 1));
        Intent qr = shadowOf(a).getNextStartedActivity();
        assertEquals(MerchantCouponsActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("SC2", qr.getStringExtra("couponId"));
        assertEquals("免时长60分钟", qr.getStringExtra("des"));
        assertEquals("S001", qr.getStringExtra("shopId"));

        click(a, R.id.tv_history);
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponsHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("S001", history.getStringExtra("shopId"));
    }

    @Test
    public void anotherShopPickedLoadsItsCoupons() {
        JSONObject admin = new JSONObject();
        admin.put("userId", "1001");
        admin.put("shopId", "S002");
        // Giving user 1001 a second shop puts two entries in the picker, with S002 at index 1.
        server.table("shopAdmins").add(admin);
        MerchantCouponsManagerActivity a = open();
        click(a, R.id.nice_spinner);
        // The picker shows its choices in an AlertDialog, so the item is chosen through that
        // dialog's shadow.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        settle();
        List<StubServer.Req> sent = server.received("Merchants/QueryCoupon");
        // Only the newest request is checked, because the first load has already asked for S001.
        assertEquals("S002", sent.get(sent.size() - 1).str("shopId"));
        assertEquals("武林书店", text(a, R.id.nice_spinner));
        // S002 lists its own stock, so row 1 shows a count of 0 where S001 showed 5.
        assertEquals("0", text(row(a, R.id.recyclerview, 1), R.id.tv_num));
    }

    @Test
    public void noShopDisablesThePicker() {
        // User 1002 administers no shop, so the picker keeps its placeholder text and is switched
        // off.
        signIn("1002");
        MerchantCouponsManagerActivity a = open();
        assertEquals("请选择", text(a, R.id.nice_spinner));
        assertEquals(false, a.findViewById(R.id.nice_spinner).isEnabled());
    }

    @Test
    public void loadsTheFirstShopAndAFailedReloadEnds() {
        MerchantCouponsManagerActivity a = open();
        List<StubServer.Req> sent = server.received("Merchants/QueryCoupon");
        assertEquals("S001", sent.get(sent.size() - 1).str("shopId"));
        // After the first load, further QueryCoupon replies have an empty body.
        server.route("POST", "Merchants/QueryCoupon", req -> new byte[0]);
        a.refreshLayout.autoRefresh();
        settle();
        // Even when the reload fails, the pull-to-refresh header reaches its finished text and the
        // list ends up with no rows.
        assertEquals("刷新完成", a.classicsHeader.getText().toString());
        assertEquals(0, a.recyclerview.getChildCount());
    }
}
