/*
 * Lets the signed-in user link a parking lot to their account by entering the lot number and an
 * SMS code, with the phone number taken from the stored user. Tapping tv_sendcode opens a confirm
 * dialog whose positive button calls getCode, which posts the phone and starts the countdown on
 * tv_sendcode only when the reply's code is 10000. Tapping tv_confirm checks both fields, then
 * getParkAdminBindings posts mobile, parkNumber and mobileCode; on a 10000 reply it sets the
 * stored user's binding flag to true, saves it and finishes with RESULT_OK. Each request shows a
 * progress dialog that both of its callbacks dismiss first.
 */
package com.example.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CodeBean;
import com.example.Bean.UserInfo;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.example.utils.VerificationCountDownTimer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParkingBindingActivity extends BaseActivity {

    @BindView(R.id.edt_parking_no)
    EditText edt_parking_no;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_sendcode)
    TextView tv_sendcode;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Counts on tv_sendcode for 60000 ms in 1000 ms steps, i.e. 60 ticks; it is created in
     * onCreate and started only from the success branch of getCode.
     */
    private VerificationCountDownTimer countDownTimerl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_binding);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // the timer and tv_phone lines below need the bound fields.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

        countDownTimerl = new VerificationCountDownTimer(tv_sendcode, 60000, 1000);
        // getCode later reads the phone back from this view, while getParkAdminBindings reads the
        // stored user again, so both send the same number.
        tv_phone.setText(UserManager.getUser(this).getUserName());
    }

    @OnClick({R.id.back_view, R.id.tv_sendcode, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                // Back also reports RESULT_OK, the same code a successful bind returns, so the
                // caller cannot tell them apart by result code.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_confirm:
                String parking_no = edt_parking_no.getText().toString();
                String code = edt_code.getText().toString();
                // isEmpty is true only for null or zero length, so input made of spaces passes and
                // is sent unchanged.
                if (TextUtils.isEmpty(parking_no) || TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入车场编号和手机验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                getParkAdminBindings(parking_no, code);
                break;
            case R.id.tv_sendcode:
                // No code is requested until the user confirms; the negative button and dismissing
                // the dialog both send nothing.
                new AlertDialog.Builder(this)
                        .setIcon(R.drawable.logo_background)
                        .setTitle("提示:")
                        .setMessage("是否发送验证码?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getCode();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                break;
        }
    }

    private void getCode() {
        String phone = tv_phone.getText().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CodeBean> sendCode = RetrofitManager.getInstance().createReq(RequestUserApi.class).sendCode(body);
        ProgressDialogUtils.showDialog(this, sendCode);
        sendCode.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean codeBean = response.body();
                // Retrofit's body() is null for non-2xx replies; in that case, or for any code
                // other than 10000, the timer is not started and no message is shown.
                if (codeBean != null && codeBean.getCode() == 10000) {
                    countDownTimerl.timerStart(true);
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ParkingBindingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getParkAdminBindings(String parking_no, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The number comes from the stored user rather than tv_phone; onCreate filled tv_phone
            // from the same source.
            jsonObject.put("mobile", UserManager.getUser(this).getUserName());
            jsonObject.put("parkNumber", parking_no);
            jsonObject.put("mobileCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CodeBean> codeBeanCall = RetrofitManager.getInstance().createReq(RequestApi.class).getParkAdminBindings(body);

        ProgressDialogUtils.showDialog(this, codeBeanCall);
        codeBeanCall.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean codeBean = response.body();
                if (codeBean != null && codeBean.getCode() == 10000) {
                    // The stored user is re-read, updated and saved before finish(), so the new
                    // binding flag is persisted by the time the screen closes and later reads of
                    // the user see true.
                    UserInfo userInfo = UserManager.getUser(ParkingBindingActivity.this);
                    userInfo.setBindingPark(true);
                    UserManager.saveUser(ParkingBindingActivity.this, userInfo);

                    Toast.makeText(ParkingBindingActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // no body on HTTP error responses
                    Toast.makeText(ParkingBindingActivity.this,
                            codeBean != null ? codeBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                // Network or conversion failures end here; the dialog is dismissed and the
                // throwable's message is shown, with no retry.
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ParkingBindingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
