/*
 * Runs a registration screen where the user enters a phone number, an SMS code and a password. The
 * register button is enabled only while the phone field holds exactly 11 characters. Tapping the
 * code view posts the phone number as JSON and starts the countdown on that view when the reply
 * code is 10000. Tapping register first checks the password locally, then posts phone, code,
 * password and loginType as JSON, and closes the screen on the same success code. Each request
 * shows a progress dialog given its Call, and both callbacks of each request dismiss it.
 */
package com.example.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CodeBean;
import com.example.Bean.LoginBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.VerificationCountDownTimer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegisterActivity extends BaseActivity {
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.edt_invitation)
    EditText edt_invitation;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.tv_agree_register)
    TextView tv_agree_register;
    @BindView(R.id.tv_has_login)
    TextView tv_has_login;

    //计时器
    private VerificationCountDownTimer countDownTimerl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        // Binding has to follow setContentView so the views exist, and it has to come before the
        // listener below, because edt_phone is null until it is bound.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        //创建计时器
        countDownTimerl = new VerificationCountDownTimer(tv_getcode, 60000, 1000);
        // Only onTextChanged acts, and it re-reads the whole field rather than the changed range.
        // For example, typing the 11th digit enables registration and deleting one digit disables
        // it again.
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The test is on length alone, so any 11 characters enable the register button.
                if (edt_phone.getText().toString().length() == 11) {//手机号满11位
                    tv_agree_register.setBackgroundColor(getResources().getColor(R.color.login_text));
                    tv_agree_register.setEnabled(true);
                } else {
                    tv_agree_register.setBackgroundColor(getResources().getColor(R.color.input_no));
                    tv_agree_register.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves three views and picks the action by view id; the listeners that call it
     * are attached in UserRegisterActivity_ViewBinding.
     */
    @OnClick({R.id.tv_agree_register, R.id.tv_has_login, R.id.tv_getcode})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree_register://注册
                // The field values are read at click time, so whatever is in the boxes at that
                // moment is what gets sent.
                getRegister(edt_phone.getText().toString(), edt_code.getText().toString(), edt_password.getText().toString());
                break;
            case R.id.tv_getcode://验证码
                getCode();
                break;
            case R.id.tv_has_login://跳转登录
                finish();
                break;
        }
    }

    /**
     * 注册
     */
    private void getRegister(String phone, String code, String password) {

        // Length is checked first so the user gets the length message. isPassword repeats the 8–12
        // bound, so a 10-character password containing a space passes here and fails at the next
        // check.
        if (password.length() < 8 || password.length() > 12) {
            Toast.makeText(this, "请输入8-12位数字和字母/符号组合的密码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!isPassword(password)) {
                Toast.makeText(this, "您输入的密码包含非法字符,请重新输入!", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // JSONObject.put only throws for null keys or non-finite numbers, so none of these puts
        // should reach the catch.
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", phone);
            params.put("code", code);
            params.put("password", password);
            params.put("loginType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String info = params.toString();
        // The JSON media type lets the server parse the string body as JSON rather than form data.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), info);

        Call<LoginBean> getLoginAndRegister = RetrofitManager.getInstance().createReq(RequestUserApi.class).getLoginAndRegister(body);

        // The Call is handed to the dialog before enqueue, and both callbacks below dismiss it.
        ProgressDialogUtils.showDialog(this, getLoginAndRegister);

        getLoginAndRegister.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                ProgressDialogUtils.dismissDialog();
                LoginBean loginBean = response.body();
                // Success needs both a parsed body and code 10000. On a non-2xx HTTP status
                // Retrofit leaves body() null, so the toast falls back to the HTTP status message.
                if (loginBean == null || loginBean.getCode() != 10000) {//错误
                    Toast.makeText(UserRegisterActivity.this, loginBean != null ? loginBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                } else {//成功
                    Toast.makeText(UserRegisterActivity.this, R.string.register_success, Toast.LENGTH_SHORT).show();
                    // Finishing only on success keeps the form filled in so the user can retry
                    // after an error.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                // Transport or conversion failures land here; the toast shows the throwable's
                // message, which may be null.
                Toast.makeText(UserRegisterActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The phone number is sent as typed; this path does not check the 11-character rule that
        // gates register.
        String s_phone = edt_phone.getText().toString();
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", s_phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request JSON is logged at error level under a fixed tag before sending.
        Log.e("YiBo", "| " + params.toString());

        String info = params.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), info);

        Call<CodeBean> sendCode = RetrofitManager.getInstance().createReq(RequestUserApi.class).sendCode(body);

        ProgressDialogUtils.showDialog(this, sendCode);

        sendCode.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean codeBean = response.body();
                // The countdown, built for 60000 ms with 1000 ms ticks, starts only on code 10000.
                // Any other reply dismisses the dialog and shows nothing.
                if (codeBean != null && codeBean.getCode() == 10000) {
                    countDownTimerl.timerStart(true);
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(UserRegisterActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 点击空白处 软键盘消失
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A focused view is needed to supply the window token. When one exists, the hide result is
        // returned as the event's handled flag; otherwise default handling applies.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 验证密码
     */
    public boolean isPassword(String password) {
        // matches() tests the whole string, so one character outside the bracketed set fails it.
        // For example, "abc12345" passes but "abc 1234" fails on the space.
        Pattern p = Pattern.compile("^[0-9A-Za-z~!@#$^&|*-_+=.?,]{8,12}$");
        Matcher m = p.matcher(password);
        return m.matches();

    }

}
