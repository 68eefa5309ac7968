/*
 * Shows a customer service screen whose phone number text also acts as a button: tapping it opens
 * the dialer with that text filled in, and the back view finishes the activity. ButterKnife.bind
 * must run after setContentView so the layout's views exist.
 */
package com.example.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;

public class CustomerServiceActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

    }

    @OnClick({R.id.back_view, R.id.tv_phone})
        public void  OnClick(View v){
            switch (v.getId()){
                case R.id.back_view:
                    finish();
                    break;
                case R.id.tv_phone:
                   // The number dialed is whatever the TextView shows at the moment of the tap.
                   callPhone( tv_phone.getText().toString());
                    break;
            }
        }
        //拨打电话（直接跳到拨打电话的界面）
        private void callPhone(String phone){
            // ACTION_DIAL only fills in the dialer, so the user still presses call and no call
            // permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
            startActivity(intent);
        }
    }
