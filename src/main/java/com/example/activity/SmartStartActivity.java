/*
 * Shows the splash layout and posts a delayed task on the creating thread's looper; when the task
 * runs, it starts SmartClothingActivity and finishes this activity, so Back does not return to it.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;

/**
 * 启动页，1秒后跳转
 */

public class SmartStartActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_start);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SmartStartActivity.this,SmartClothingActivity.class);
                startActivity(intent);
                finish();
            }
        },1000);
    }
}
