/*
 * Checks CouponsManagerActivity for a shop manager: the stock of its three coupon kinds, and the
 * purchase screen started with a kind's id, price and name. It also checks that stock reloads when
 * a purchase returns OK and that the history screen starts without a shopId. A user without a shop
 * gets a toast, and tapping buy starts nothing.
 */
package com.example.activity;

import android.content.Intent;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CouponsManagerActivityTest extends ServerTest {

    private CouponsManagerActivity open() {
        return open(CouponsManagerActivity.class, new Intent());
    }

    @Test
    public void showsTheThreeKindsAndBuysOne() {
        CouponsManagerActivity a = open();
        assertEquals("免费停车券", text(a, R.id.tv_name1));
        assertEquals("20", text(a, R.id.tv_num1));
        assertEquals("停车时长券", text(a, R.id.tv_name2));
        assertEquals("5", text(a, R.id.tv_num2));
        assertEquals("0", text(a, R.id.tv_num3));
        assertEquals("免时长1小时", text(a, R.id.tv_value1));
        assertEquals("5元现金券", text(a, R.id.tv_value2));

        click(a, R.id.tv_buy3);
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(PurchaseInformationActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("SC3", buy.getStringExtra("couponId"));
        assertEquals("4.5", buy.getStringExtra("price"));
        assertEquals("停车现金券", buy.getStringExtra("name"));
        // The stock is changed on the server before the OK result arrives, so 30 on screen proves
        // the result triggered a reload.
        server.first("shopStock", "couponId", "SC1").put("stock", 30);
        shadowOf(a).receiveResult(buy, RESULT_OK, null);
        settle();
        assertEquals("30", text(a, R.id.tv_num1));
        // a reload refused keeps the coupons shown for buying
        server.route("POST", "User/QueryCoupon", req -> StubServer.answer(0, "稍后再试"));
        shadowOf(a).receiveResult(buy, RESULT_OK, null);
        settle();
        click(a, R.id.tv_buy1);
        assertEquals("SC1", shadowOf(a).getNextStartedActivity().getStringExtra("couponId"));

        click(a, R.id.tv_history);
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponsHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The manager's own history is opened with no shopId extra.
        assertNull(history.getStringExtra("shopId"));
    }

    @Test
    public void aUserWithoutAShopIsTold() {
        signIn("1002");
        CouponsManagerActivity a = open();
        assertEquals("您还不是商家管理员", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_buy1);
        // For this user the buy tap starts no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
