/*
 * Shows the outcome of adding a camera device whose serial number, validation code and park id
 * arrive as intent extras. onCreate reads the extras and starts a background EZOpenSDK probe of
 * the device. The probe's results reach the views only through runnables posted to handler1. If
 * the probe reports no exception, addES posts the device data and the user id to the backend as
 * JSON, and a success reply reveals the confirm button. An error code instead writes a matching
 * status text into tv_state. Confirm opens YSVideoActivity for the same park.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import retrofit2.Response;

public class ESSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_no)
    TextView tv_no;
    /**
     * SerialNo, very_code and parkId come from intent extras and are null when an extra is absent;
     * addES sends all three to the backend.
     */
    private String SerialNo, very_code, deviceType,parkId;
    /**
     * Created while the activity is constructed on the main thread, so the handler is bound to the
     * main looper and runnables posted from the probe thread may touch views.
     */
    private Handler handler1 = new Handler();
    /**
     * Written once by the probe thread and read only by runnables that thread posts afterwards.
     */
    private EZProbeDeviceInfoResult mEZProbeDeviceInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_s_success);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        SerialNo = getIntent().getStringExtra("SerialNo");
        very_code = getIntent().getStringExtra("very_code");
        parkId = getIntent().getStringExtra("parkId");
        // Runs only after all extras are stored, because the worker thread reads SerialNo and the
        // later addES call reads very_code and parkId.
        searchState();
    }

    @OnClick({R.id.back_view, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_confirm:
                Intent jumpIntent1 = new Intent();
                jumpIntent1.setClass(this, YSVideoActivity.class);
                // CLEAR_TOP removes any activities above an existing YSVideoActivity in the task;
                // the finish() below also closes this screen.
                jumpIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                jumpIntent1.putExtra("parkId", parkId);
                startActivity(jumpIntent1);
                finish();
                break;
        }
    }

    /**
     * Retrofit delivers this request's callbacks on the main thread, so they update views directly
     * without going through handler1.
     */
    private void addES() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserManager.getUser(this).getUserId());
            object.put("deviceSerial", SerialNo);
            object.put("validateCode", very_code);
            object.put("parkId", parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).CreateYingShiVideo(body).enqueue(new retrofit2.Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                // body() is null for a non-success HTTP status or an empty body, and then no
                // message is shown.
                CodeBean codeBean = response.body();
                if (codeBean != null) {
                    // Only code 10000 counts as success, so tv_confirm, and with it the route to
                    // the video screen, appears only after the backend accepts the device.
                    if (codeBean.getCode() == 10000){
                        tv_confirm.setVisibility(View.VISIBLE);
                        Toast.makeText(ESSuccessActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    }else{
                        // Any other code shows the server's message and leaves tv_confirm as the
                        // layout sets it.
                        Toast.makeText(ESSuccessActivity.this, codeBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                Toast.makeText(ESSuccessActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Probes the device off the main thread; UI updates are posted through handler1
    private void searchState() {
        new Thread() {
            @Override
            public void run() {
                // The SDK call returns synchronously, so this worker thread waits on it instead of
                // the main thread.
                mEZProbeDeviceInfo = EZOpenSDK.getInstance().probeDeviceInfo(SerialNo, deviceType);
                // Posted before any branching, so tv_no shows the sub-serial whenever device info
                // came back, even if the result also carries an exception.
                handler1.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mEZProbeDeviceInfo != null && mEZProbeDeviceInfo.getEZProbeDeviceInfo() != null) {
                            tv_no.setText(mEZProbeDeviceInfo.getEZProbeDeviceInfo().getSubSerial());
                        }
                    }
                });
                // A null result ends the thread and leaves tv_state unchanged.
                if (mEZProbeDeviceInfo == null) {
                    return;
                }
                // No exception means the device can be added; addES is posted so that it starts on
                // the main thread.
                if (mEZProbeDeviceInfo.getBaseException() == null) {
                    // 可以添加
                    handler1.post(new Runnable() {
                        @Override
                        public void run() {
                            addES();
                        }
                    });

                } else {
                    // Each listed SDK error code selects a fixed text for tv_state.
                    switch (mEZProbeDeviceInfo.getBaseException().getErrorCode()) {
                        case 120020:
                            handler1.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_state.setText("设备在线，已经被自己添加");
                                }
                            });
                            break;
                        case 120002:
                            handler1.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_state.setText("设备不存在，未被用户添加");
                                }
                            });
                            break;
                        case 120022:
                            handler1.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_state.setText("设备在线，已经被别的用户添加");
                                }
                            });
                            break;
                        case 120024:
                            handler1.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_state.setText("设备在线，已经被别的用户添加");
                                }
                            });
                            break;
                        case 120029:
                            // This case first goes through runOnUiThread and then posts through
                            // handler1 again, and sets the text only when the error carries no
                            // device info.
                            runOnUiThread(new Runnable() {
                                              @Override
                                              public void run() {
                                                  if (mEZProbeDeviceInfo.getEZProbeDeviceInfo() == null) {
                                                      handler1.post(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              tv_state.setText("未查询到设备信息");
                                                          }
                                                      });
                                                  }
                                              }
                                          }
                            );
                            break;
                        case 120023:
                            handler1.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_state.setText("设备不在线，未被用户添加");
                                }
                            });
                            break;
                        // Unlisted codes appear in a toast; a code n gives the text "Request
                        // failed = n".
                        default:
                            handler1.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ESSuccessActivity.this, "Request failed = " + mEZProbeDeviceInfo.getBaseException().getErrorCode(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                    }
                }
            }
        }.start();
    }
}
