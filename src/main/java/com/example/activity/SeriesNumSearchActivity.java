/*
 * Looks up a device by the serial number and type passed in as extras. It then offers either to
 * add the device to the given park, or to open ESNextActivity with the same serial, code and park
 * id. searchState probes the device on a background thread through EZOpenSDK and posts its view
 * updates back through handler1. When the probe reports no exception, the confirm view is
 * relabelled with the add text, and onClick later reads that label to choose addES over
 * ESNextActivity. addES sends the serial, validate code, park id and user id to the server, and on
 * success returns to YSVideoActivity.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.Bean.CodeBean;
import com.example.base.BaseActivity;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesNumSearchActivity extends BaseActivity {
    private static final String TAG = "SeriesNumSearchActivity";
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Extras read once in onCreate. SerialNo and deviceType feed the probe; SerialNo, very_code
     * and parkId are passed on when the user confirms.
     */
    private String SerialNo, very_code, deviceType, parkId;
    /**
     * Created with the activity on the main thread, so runnables posted to it run where views may
     * be touched.
     */
    private Handler handler1 = new Handler();
    /**
     * Written by the probe thread and read by the posted runnables; null until the probe returns.
     */
    private EZProbeDeviceInfoResult mEZProbeDeviceInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_num_search);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        SerialNo = getIntent().getStringExtra("SerialNo");
        very_code = getIntent().getStringExtra("very_code");
        deviceType = getIntent().getStringExtra("deviceType");
        parkId = getIntent().getStringExtra("parkId");

        searchState();
    }


    /**
     * 在后台线程查询设备状态，并在界面上显示结果
     */
    private void searchState() {
        new Thread() {
            @Override
            public void run() {

                // The probe runs on this worker thread, and its result is stored in the field so
                // the posted runnables can read it.
                mEZProbeDeviceInfo = EZOpenSDK.getInstance().probeDeviceInfo(SerialNo, deviceType);
                handler1.post(new Runnable() {
                    public void run() {
                        // The sub-serial is shown whenever device info came back, whatever the
                        // outcome code.
                        if (mEZProbeDeviceInfo != null && mEZProbeDeviceInfo.getEZProbeDeviceInfo() != null) {
                            tv_no.setText(mEZProbeDeviceInfo.getEZProbeDeviceInfo().getSubSerial());
                        }
                    }
                });
                if (mEZProbeDeviceInfo == null) {
                    return;
                }

                // Only this case relabels the confirm view with the add text, which onClick checks
                // by string comparison. Every other case keeps its current label.
                if (mEZProbeDeviceInfo.getBaseException() == null) {//设备在线且未被添加
                    handler1.post(new Runnable() {
                        public void run() {
                            tv_confirm.setText("添加");
                        }
                    });
                    return;
                }
                // The error code selects which status text is posted, and codes not listed leave
                // tv_state unchanged. For example, 120022 reports a device that is online but
                // already added by another user.
                switch (mEZProbeDeviceInfo.getBaseException().getErrorCode()) {
                    case 120002:
                        handler1.post(new Runnable() {
                            public void run() {
                                tv_state.setText("设备不存在，未被用户添加");
                            }
                        });
                        break;
                    case 120020:
                        handler1.post(new Runnable() {
                            public void run() {
                                tv_state.setText("设备在线，已经被自己添加");
                            }
                        });
                        break;
                    case 120022:
                        handler1.post(new Runnable() {
                            public void run() {
                                tv_state.setText("设备在线，已经被别的用户添加");
                            }
                        });
                        break;
                    case 120023:
                        handler1.post(new Runnable() {
                            public void run() {
                                tv_state.setText("设备不在线，未被用户添加");
                            }
                        });
                        break;
                    case 120024:
                        handler1.post(new Runnable() {
                            public void run() {
                                tv_state.setText("设备不在线，已经被别的用户添加");
                            }
                        });
                        break;
                    case 120029:
                        // For 120029 the message appears only when no device info was returned.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (mEZProbeDeviceInfo.getEZProbeDeviceInfo() == null) {

                                    handler1.post(new Runnable() {
                                        public void run() {
                                            tv_state.setText("未查询到设备信息");
                                        }
                                    });
                                }
                            }
                        });
                        break;
                }


            }


        }.start();
    }

    @OnClick({R.id.tv_confirm, R.id.back_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_confirm:
                // The branch depends on the label text that searchState sets, so that string has
                // to match in both places.
                if (tv_confirm.getText().toString().equals("添加")) {
                    addES();
                } else {
                    Intent intent = new Intent(this, ESNextActivity.class);
                    intent.putExtra("SerialNo", SerialNo);
                    intent.putExtra("very_code", very_code);
                    intent.putExtra("parkId", parkId);
                    startActivity(intent);
                }
                break;
        }
    }

    private void addES() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("deviceSerial", SerialNo);
            jsonObject.put("validateCode", very_code);
            jsonObject.put("parkId", parkId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).CreateYingShiVideo(requestBody).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                CodeBean result = response.body();
                // On code 10000, YSVideoActivity is started with CLEAR_TOP, which drops the
                // activities above an existing instance of it in the task. parkId goes with it,
                // and this activity finishes.
                if (result != null && result.getCode() == 10000) {
                    Toast.makeText(SeriesNumSearchActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setClass(SeriesNumSearchActivity.this, YSVideoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("parkId", parkId);
                    startActivity(intent);
                    finish();
                } else {
                    // Otherwise the server's message, or the HTTP message when the body is null,
                    // is shown and the user stays on this screen.
                    Toast.makeText(SeriesNumSearchActivity.this, result != null ? result.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                Toast.makeText(SeriesNumSearchActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

}
