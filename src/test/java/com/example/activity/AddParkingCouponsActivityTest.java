/*
 * Checks the coupon add form: one test fills every field and creates a money coupon, and the other
 * walks through the checks in order. The form is opened directly through Robolectric with the
 * park's id and name as extras. pickDate comes from the owner form test.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static com.example.activity.AddOwnerInfomationActivityTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddParkingCouponsActivityTest extends ServerTest {

    private AddParkingCouponsActivity open() {
        // Built with setup() directly rather than through the base class's open(); the name extra
        // is passed too, while the parking field shows the id.
        return Robolectric.buildActivity(AddParkingCouponsActivity.class,
                new Intent().putExtra("parkId", "P001").putExtra("parkName", "西湖文化广场停车场")).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void createsACashCoupon() {
        AddParkingCouponsActivity activity = open();
        assertEquals("P001", text(activity, R.id.tv_parking_no));
        type(activity, R.id.edt_activity_name, "开业酬宾");
        type(activity, R.id.edt_person, "张三");
        type(activity, R.id.edt_phone, "13800000001");
        pickDate(activity, R.id.tv_date_start, 2025, 0, 1);
        pickDate(activity, R.id.tv_date_end, 2025, 0, 31);
        pickDate(activity, R.id.tv_usedate_start, 2025, 0, 1);
        pickDate(activity, R.id.tv_usedate_end, 2025, 1, 28);
        type(activity, R.id.edt_remark, "每车限领一张");
        click(activity, R.id.layout_money);
        // Choosing the money type reveals layout_a, which holds the price field.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_a).getVisibility());
        type(activity, R.id.edt_price, "5");
        click(activity, R.id.radio_button2);
        // The count is cleared first, so the two adds below give a stock of 2.
        type(activity, R.id.edt_num, "");
        click(activity, R.id.iv_add);
        click(activity, R.id.iv_add);
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONArray coupons = server.table("parkCoupons");
        // The new coupon is taken as the last row of the table.
        JSONObject coupon = coupons.getJSONObject(coupons.size() - 1);
        assertEquals(2, coupon.getIntValue("couponType"));
        assertEquals("5", coupon.getString("couponValue"));
        assertEquals(2, coupon.getIntValue("stock"));
        // radio_button2 is stored as receive condition 2.
        assertEquals(2, coupon.getIntValue("receiveCondition"));
        assertEquals("2025-02-28T00:00:00", coupon.getString("useEndTime"));
    }

    @Test
    public void checksTheFormInOrder() {
        AddParkingCouponsActivity activity = open();
        String[] toasts = {"请输入活动名称", "请输入负责人姓名", "请输入负责人电话", "请选择有效领取时间", "请选择有效领取时间",
                "请选择有效使用时间", "请选择有效使用时间", "请输入活动说明", "请选择优惠券类型", "请输入优惠券数量"};
        // fills[i] is the field that toasts[i] asks for, in the same order.
        int[] fills = {R.id.edt_activity_name, R.id.edt_person, R.id.edt_phone, R.id.tv_date_start, R.id.tv_date_end,
                R.id.tv_usedate_start, R.id.tv_usedate_end, R.id.edt_remark, R.id.layout_free, R.id.edt_num};
        // Emptied so that the last check, the one for the count, is reached.
        type(activity, R.id.edt_num, "");
        for (int step = 0; step < toasts.length; step++) {
            click(activity, R.id.tv_confirm);
            assertEquals(toasts[step], ShadowToast.getTextOfLatestToast());
            // Text fields get 1, layout_free picks the free coupon type, and any other id is
            // treated as a date field.
            if (activity.findViewById(fills[step]) instanceof EditText) {
                type(activity, fills[step], "1");
            } else if (fills[step] == R.id.layout_free) {
                click(activity, fills[step]);
            } else {
                pickDate(activity, fills[step], 2025, 0, 1);
            }
        }
        // The loop fills the count without clicking again, so no create request was sent.
        assertEquals(0, server.received("Coupon/CreateCoupon").size());
    }
}
