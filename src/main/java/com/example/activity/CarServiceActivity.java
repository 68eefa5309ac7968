/*
 * Shows a service menu screen: once the layout is set and bound, its back button closes the screen
 * and two entries each start another activity.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;

public class CarServiceActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_service);
        ButterKnife.bind(this);
        // Adds this activity to the shared ActivityControl instance after the views are bound.
        ActivityControl.getInstance().add(this);

    }


    /**
     * Clicks from all three listed ids land here; the switch picks the action by view id, and any
     * other id does nothing.
     */
    @OnClick({R.id.back_view, R.id.layout_a, R.id.layout_b})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                CarServiceActivity.this.finish();
                break;

            case R.id.layout_a://保险
                startActivity(new Intent(CarServiceActivity.this, InsuranceServiceActivity.class));
                break;

            case R.id.layout_b://金融
                startActivity(new Intent(CarServiceActivity.this, FinancialServiceActivity.class));
                break;
        }
    }
}
