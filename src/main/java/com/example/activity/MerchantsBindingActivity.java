/*
 * Lets the signed-in user bind to or unbind from a shop, using a shop number and an SMS code sent
 * to the phone number shown on screen. onCreate fills the phone label from the stored user and
 * calls initView, which reads the stored binding flag once and from it sets bindingShop and the
 * confirm button's text and background. The send-code button asks for confirmation before getCode
 * posts the phone number and starts the countdown. The confirm button checks both inputs and calls
 * either the bind or the unbind request, and a reply with code 10000 updates the stored user, sets
 * RESULT_OK and closes the screen.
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

public class MerchantsBindingActivity extends BaseActivity {


    @BindView(R.id.edt_store_no)
    EditText edt_store_no;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_sendcode)
    TextView tv_sendcode;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * True when the stored user is not yet bound, so confirm performs a bind; false means confirm
     * performs an unbind. It is set only in initView and never changes afterwards, because a
     * successful bind or unbind finishes the activity.
     */
    private boolean bindingShop;
    private VerificationCountDownTimer countDownTimerl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants_binding);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // The arguments work out to 60000 and 1000. The timer is attached to the send-code view
        // and is started only from getCode after a code-10000 reply, so a refused or failed send
        // does not start it.
        countDownTimerl = new VerificationCountDownTimer(tv_sendcode, 1000 * 60, 1000 * 1);
        // getCode later reads this label back as the number to send the code to, so it must be
        // filled before any click can reach getCode.
        tv_phone.setText(UserManager.getUser(this).getUserName());
        initView();
    }

    private void initView() {
        // Inverts the stored flag. A user already bound (true) gets bindingShop false and the red
        // unbind button, and a user not bound gets the bind button.
        bindingShop = !UserManager.getUser(this).getBindingShop();
        if (bindingShop) {
            tv_confirm.setText("确认绑定");
            tv_confirm.setBackground(getResources().getDrawable(R.drawable.login_buttom_pay));
        } else {
            tv_confirm.setText("解除绑定");
            tv_confirm.setBackground(getResources().getDrawable(R.drawable.bind_buttom_red));
        }
    }

    @OnClick({R.id.back_view, R.id.tv_sendcode, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_sendcode:
                // Sending a code needs a confirming tap. The negative button does nothing, so no
                // request is made.
                new AlertDialog.Builder(this).setIcon(R.drawable.logo_background).setTitle("提示:").setMessage("是否发送验证码?").
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getCode();
                            }
                        }).
                        setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                break;
            case R.id.tv_confirm:
                String shopNo = edt_store_no.getText().toString();
                String code = edt_code.getText().toString();
                // TextUtils.isEmpty rejects only empty text, so an entry of a single space passes
                // this check and is sent as is.
                if (TextUtils.isEmpty(shopNo) || TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入商家编号和手机验证码", Toast.LENGTH_SHORT).show();
                } else {
                    if (bindingShop) {
                        getShopAdminBindings(shopNo, code);
                    } else {
                        getShopAdminUnbind(shopNo, code);
                    }
                }
                break;
        }
    }

    private void getCode() {
        // The number comes from the on-screen label, which onCreate filled from the stored user's
        // getUserName. It therefore matches the mobile field that the bind and unbind requests
        // send.
        String phone = tv_phone.getText().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).sendCode(formBody);
        // The progress dialog is handed the pending call and is dismissed first thing in both
        // callbacks, whatever the outcome.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                // Only code 10000 starts the countdown. A null body, which Retrofit returns for a
                // non-successful HTTP status, or any other code just closes the dialog and shows
                // no message.
                if (bean != null && bean.getCode() == 10000) {
                    countDownTimerl.timerStart(true);
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(MerchantsBindingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getShopAdminBindings(String shopNo, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the same three fields as getShopAdminUnbind; only the endpoint and the flag
            // value stored on success differ.
            jsonObject.put("mobile", UserManager.getUser(this).getUserName());
            jsonObject.put("shopNumber", shopNo);
            jsonObject.put("mobileCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getShopAdminBindings(formBody);
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                // On success the stored user is re-read, its binding flag is set to true and it is
                // saved before the activity sets RESULT_OK and finishes. A later read of the
                // stored user therefore reflects the bind.
                if (bean != null && bean.getCode() == 10000) {
                    UserInfo userInfo = UserManager.getUser(MerchantsBindingActivity.this);
                    userInfo.setBindingShop(true);
                    UserManager.saveUser(MerchantsBindingActivity.this, userInfo);
                    Toast.makeText(MerchantsBindingActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else if (bean != null) {
                    Toast.makeText(MerchantsBindingActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(MerchantsBindingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getShopAdminUnbind(String shopNo, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", UserManager.getUser(this).getUserName());
            jsonObject.put("shopNumber", shopNo);
            jsonObject.put("mobileCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getShopAdminUnbind(formBody);
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    UserInfo userInfo = UserManager.getUser(MerchantsBindingActivity.this);
                    // Mirrors the bind path but stores false, so initView would show the bind
                    // button the next time this screen opens.
                    userInfo.setBindingShop(false);
                    UserManager.saveUser(MerchantsBindingActivity.this, userInfo);
                    Toast.makeText(MerchantsBindingActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else if (bean != null) {
                    Toast.makeText(MerchantsBindingActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(MerchantsBindingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
