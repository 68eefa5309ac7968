/*
 * Shows the insurance-service layout, registers with ActivityControl and closes itself when the
 * back view is tapped; it loads no data.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;

/**
 * 保险服务
 */
public class InsuranceServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_service);
        ActivityControl.getInstance().add(this);
        // Back only finishes; nothing is returned to the caller.
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
