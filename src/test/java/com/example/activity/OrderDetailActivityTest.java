package com.example.activity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void showsTheEmptyTextAndEndsARefresh() {
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.tv_no_data.getVisibility());
        activity.refreshLayout.autoRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("刷新完成", activity.classicsHeader.getText().toString());
    }
}
