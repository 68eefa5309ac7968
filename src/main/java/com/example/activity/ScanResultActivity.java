/*
 * Shows the outcome of a scan, chosen by the RESULT extra. SUCCESS gives the success title, text
 * and image, and FAILURE gives the failure title with the scan-again text. Any other value gives
 * the failure title and image and shows the value itself as the message, or the scan-again text
 * when it is null or empty. The back button closes the screen.
 */
package com.example.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;

/**
 * 扫码结果
 */

public class ScanResultActivity extends BaseActivity {
    /**
     * Callers set RESULT to one of these two constants, or to any other text, which is then shown
     * as the failure message.
     */
    public static final String SCAN_SUCCESS = "SUCCESS";
    public static final String SCAN_FAILURE = "FAILURE";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        if(SCAN_SUCCESS.equals(getIntent().getStringExtra("RESULT"))){
            tv_title.setText(R.string.scan_success);
            tv_result.setText(R.string.scan_success_des);
            iv_image.setImageResource(R.mipmap.scan_success);
        }else if (SCAN_FAILURE.equals(getIntent().getStringExtra("RESULT"))){
            tv_title.setText(R.string.scan_failure);
            tv_result.setText(R.string.scan_again);
            iv_image.setImageResource(R.mipmap.scan_failure);
        }else {
            tv_title.setText(R.string.scan_failure);
            // isEmpty is true for both a missing extra and an empty string.
            if(TextUtils.isEmpty(getIntent().getStringExtra("RESULT"))){
                tv_result.setText(R.string.scan_again);
            }else {
                tv_result.setText(getIntent().getStringExtra("RESULT"));
            }
            iv_image.setImageResource(R.mipmap.scan_failure);

        }
    }

    @OnClick(R.id.back_view)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
        }

    }
}
