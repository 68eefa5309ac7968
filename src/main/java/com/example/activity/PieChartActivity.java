/*
 * Inflates the chart layout, registers the activity with ActivityControl and closes on back_view;
 * no chart data is loaded.
 */
package com.example.activity;

import android.os.Bundle;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;

import cn.yibo.com.parking.R;

/**
 * Pie chart report page (TruckSpaceManagerActivity's 饼图报表 entry).
 */
public class PieChartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pie_chart);
        ActivityControl.getInstance().add(this);
        // The only handler on this screen.
        findViewById(R.id.back_view).setOnClickListener(v -> finish());
    }
}
