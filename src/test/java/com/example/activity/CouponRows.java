package com.example.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** Rows of a list and texts of views, as the coupon tests read them. */
class CouponRows {

    /** Row i of a list, laid out as the screen would. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
