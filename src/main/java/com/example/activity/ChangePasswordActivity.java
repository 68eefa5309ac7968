/*
 * Lets the user set a new password for a typed phone number. The confirm click passes the three
 * text fields to getUpdatePassword, which validates the new password locally. Only a valid
 * password leads to posting mobile, newPassword and updateType 2 as JSON to the update-password
 * endpoint. A code of 10000 shows a success toast and closes the screen, any other non-null body
 * shows the server's message, and a transport failure shows the exception text.
 */
package com.example.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CodeBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_password_new)
    EditText edt_password_new;
    @BindView(R.id.edt_password_again)
    EditText edt_password_again;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
    }
    @OnClick({R.id.back_view, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_confirm://确认
                // Field values are read at click time, so whatever the fields hold when confirm is
                // pressed is what gets validated.
                getUpdatePassword(edt_phone.getText().toString(),edt_password_new.getText().toString(),edt_password_again.getText().toString());
                break;
        }
    }

    /**
     * 修改密码
     */
    private void getUpdatePassword(String phome,String newpasd,String againPassword) {
        // Length is the sole local check, whatever the characters: 'abc1234' (7) is rejected,
        // 'abcd1234' (8) up to a 12-character value passes, and 13 characters are rejected.
        if (newpasd.length() < 8 || newpasd.length() > 12) {
            Toast.makeText(this, "请输入8-12位数字和字母/符号组合的密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs after the length check, so a too-short value reports the length message even if the
        // two entries differ; the comparison is exact and case-sensitive.
        if (!newpasd.equals(againPassword)) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject object=new JSONObject();
        try {
            object.put("mobile", phome);
            object.put("newPassword", newpasd);
            object.put("updateType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| mobile: " + phome);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getUpdatePassword(body);
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                // A null body, as for an unsuccessful HTTP status, matches neither branch, so only
                // the dialog is dismissed.
                if (bean != null && bean.getCode() == 10000) {
                    Toast.makeText(ChangePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else if (bean != null) {
                    Toast.makeText(ChangePasswordActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                // The dialog is dismissed on both callback paths so it does not outlive the
                // request.
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ChangePasswordActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
