/*
 * Inflates activity_shifting_of_duty, registers the activity with ActivityControl and finishes on
 * back_view; it requests no data.
 */
package com.example.activity;

import android.os.Bundle;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;

import cn.yibo.com.parking.R;

/**
 * 交班 page (CarReportActivity's tv_hand_over).
 */
public class ShiftingOfDutyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shifting_of_duty);
        ActivityControl.getInstance().add(this);
        // The back arrow is the only handler.
        findViewById(R.id.back_view).setOnClickListener(v -> finish());
    }
}
