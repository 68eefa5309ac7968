/*
 * Collects the Wi-Fi name and password for a device whose serial number, validation code and park
 * id arrive as intent extras. The name field is prefilled with the phone's current network. The
 * confirm button passes both fields and the three extras on to ESConnectActivity.
 */
package com.example.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;

public class ESWifeActivity extends BaseActivity {
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    private String SerialNo, very_code,parkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_s_wife);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        String wifiName = getCurWIFIName(this);
        // A null name leaves the field empty, and the user must then type it.
        edt_name.setText(wifiName);
        SerialNo = getIntent().getStringExtra("SerialNo");
        very_code = getIntent().getStringExtra("very_code");
        parkId = getIntent().getStringExtra("parkId");
    }

    @OnClick({R.id.back_view, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_confirm:
                Intent jumpIntent = new Intent(ESWifeActivity.this, ESConnectActivity.class);
                jumpIntent.putExtra("wifiName", edt_name.getText().toString());
                jumpIntent.putExtra("wifiPWD", edt_pwd.getText().toString());
                jumpIntent.putExtra("SerialNo", SerialNo);
                jumpIntent.putExtra("very_code", very_code);
                jumpIntent.putExtra("parkId", parkId);
                // This screen is not finished, so going back from ESConnectActivity returns here
                // with the fields still filled in.
                startActivity(jumpIntent);
                break;
        }
    }

    /**
     * Returns the current SSID only when Wi-Fi is enabled and a real name is known; in every other
     * case the result is null.
     */
    public String getCurWIFIName(Context mContext) {
        String SSID = null;
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                SSID = wifiInfo.getSSID();
                // The platform wraps readable SSIDs in double quotes; for example "Office" becomes
                // Office.
                SSID = SSID.replace("\"", "");
            }
            // The placeholder <unknown ssid> is returned when the name is unavailable, and it is
            // treated like null.
            if (SSID == null || SSID.equals("<unknown ssid>")) {
                return null;
            }
        }
        return SSID;
    }
}
