/*
 * Checks that the order detail screen shows its empty-state text and that a refresh started on it
 * reaches the finished header text.
 */
package com.example.activity;

import com.example.ServerTest;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class OrderDetailActivityTest extends ServerTest {

    @Test
    public void showsTheEmptyTextAndEndsARefresh() {
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.tv_no_data.getVisibility());
        activity.refreshLayout.autoRefresh();
        // later(0) runs only what is already due, which is enough for the refresh to finish.
        later(0);
        assertEquals("刷新完成", activity.classicsHeader.getText().toString());
    }
}
