/*
 * Intermediate step of the device setup. It takes the serial, the code and parkId from its intent
 * and, on confirm, passes the same three extras on to ESWifeActivity; back finishes. This activity
 * is not finished when the next one starts, so it stays beneath it.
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

public class ESNextActivity extends BaseActivity {
    private String SerialNo;
    private String parkId;
    private String very_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_s_next);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        this.SerialNo=getIntent().getStringExtra("SerialNo");
        this.very_code=getIntent().getStringExtra("very_code");
        this.parkId=getIntent().getStringExtra("parkId");
    }

    @OnClick({R.id.back_view, R.id.tv_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_view:
                this.finish();
                break;
            case R.id.tv_confirm:
                // Values are forwarded unchanged under the keys they arrived with, and a missing
                // extra is forwarded as null.
                Intent intent=new Intent(ESNextActivity.this,ESWifeActivity.class);
                intent.putExtra("SerialNo",this.SerialNo);
                intent.putExtra("very_code",this.very_code);
                intent.putExtra("parkId",this.parkId);
                startActivity(intent);
                break;
        }
    }
}
