/*
 * Checks the roadside order usage list against server fixtures. Three rows load with duration and
 * price text. Tapping pay on the unpaid row starts the cashier screen with the order id, a derived
 * new id and the amount still due. Tapping pay on a row with nothing to pay only shows a toast and
 * starts nothing.
 */
package com.example.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp-tall screen lets the RecyclerView lay out all three rows; getChildAt reaches only
 * rows that are laid out.
 */
@Config(qualifiers = "h2000dp")
public class RoadsideOrderDetailActivityTest extends ServerTest {

    @Test
    public void usagesLoadAndAnUnpaidOneOpensTheCashierDesk() {
        RoadsideOrderDetailActivity activity = open(RoadsideOrderDetailActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(3, list.getChildCount());
        assertEquals("已停1小时35分钟", text(list.getChildAt(0), R.id.tv_hour));
        assertEquals("6.0", text(list.getChildAt(0), R.id.tv_price));
        View unpaid = list.getChildAt(1);
        assertEquals("未支付", text(unpaid, R.id.tv_status));
        assertEquals("2小时0分钟", text(unpaid, R.id.tv_hour));
        click(unpaid.findViewById(R.id.tv_pay));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("roadside", intent.getStringExtra("type"));
        assertEquals("R002", intent.getStringExtra("orderID"));
        // The new id is the order id, an underscore and four digits, such as R002_0427, so only
        // its shape is checked.
        assertTrue(intent.getStringExtra("orderNewId").matches("R002_\\d{4}"));
        assertEquals("6.0", intent.getStringExtra("stillNeedPayment"));
    }

    @Test
    public void nothingToPayStaysHere() {
        RoadsideOrderDetailActivity activity = open(RoadsideOrderDetailActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The third row is the one whose fee is zero in the fixtures.
        click(list.getChildAt(2).findViewById(R.id.tv_pay));
        assertEquals("当前费用为0,无需支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
