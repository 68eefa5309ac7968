/*
 * Starts the device's Wi-Fi setup through EZOpenSDK's AP configuration. The network name,
 * password, serial, code and parkId arrive as extras, and tapping confirm hands them to the SDK
 * together with apConfigCallback. On success the callback opens ESSuccessActivity; the back view
 * just finishes.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;
import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.wificonfig.APWifiConfig;

/**
 * 萤石：连接无线广播
 */
public class ESConnectActivity extends BaseActivity {
    private static final String TAG="ESConnectActivity";
    private String wifiName;
    private String wifiPWD;
    private String SerialNo;
    private String parkId;
    private String very_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_s_connect);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        this.wifiName=getIntent().getStringExtra("wifiName");
        this.wifiPWD=getIntent().getStringExtra("wifiPWD");
        this.SerialNo=getIntent().getStringExtra("SerialNo");
        this.very_code=getIntent().getStringExtra("very_code");
        this.parkId=getIntent().getStringExtra("parkId");
        // Stops any AP configuration still running before the user can start a new one with
        // confirm.
        EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
    }

    private void init() {
        {
            EZWiFiConfigManager.showLog(true);//开启sdk日志打印
            // Each tap on confirm calls this again. The fifth and sixth arguments are built by
            // prefixing the serial and the code with the same literal. All values come from the
            // intent unchecked, so a missing extra is passed as null.
            EZOpenSDK.getInstance().startAPConfigWifiWithSsid(wifiName, wifiPWD, SerialNo, very_code, "EZVIZ_" + SerialNo, "EZVIZ_" + very_code, true, apConfigCallback);
        } //API 调用

    }
    @OnClick({R.id.back_view, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_view:
                this.finish();
                break;
            case R.id.tv_confirm:
                init();
                break;

        }
    }
    /**
     * Both outcomes stop the configuration so it is not left running. Only success opens
     * ESSuccessActivity, which gets the serial, the code and parkId.
     */
    APWifiConfig.APConfigCallback apConfigCallback = new APWifiConfig.APConfigCallback() {
        @Override
        public void OnError(int errorCode) {
            EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
            Log.d(TAG, "startAPConfigWifiWithSsid  OnError code = " + errorCode);
        }
        @Override
        public void onSuccess() {
            EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
            Log.d(TAG, "startAPConfigWifiWithSsid onSuccess mDeviceSerial = " + SerialNo);
            Intent intent=new Intent(ESConnectActivity.this,ESSuccessActivity.class);
            intent.putExtra("SerialNo",SerialNo);
            intent.putExtra("very_code",very_code);
            intent.putExtra("parkId",parkId);
            startActivity(intent);
        }
    };
}
