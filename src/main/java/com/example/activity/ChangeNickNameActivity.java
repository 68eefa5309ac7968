/*
 * Lets the user change their nickname. On commit it sends the stored user's mobile and the typed
 * nickname as a JSON body to the edit-info endpoint, with a progress dialog shown for the call and
 * dismissed in both callbacks. Only a response body whose code is 10000 sets RESULT_OK and closes
 * the screen, so a caller that started it for a result can react. Any other body leaves the screen
 * open with no message, and a transport failure shows the throwable's message.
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

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.Bean.CodeBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeNickNameActivity extends BaseActivity {

    @BindView(R.id.edt_nickname)
    EditText edt_nickname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Registers this activity with the shared ActivityControl instance.
        ActivityControl.getInstance().add(this);

    }
    @OnClick({R.id.back_view, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_commit://确定
                getCommitNickName();
                break;
        }
    }

    /**
     * 修改昵称
     */
    private void getCommitNickName() {
        JSONObject object=new JSONObject();
        try {
            object.put("mobile", UserManager.getUser(this).getUserName());
            // The nickname is sent exactly as typed, even when empty; nothing is trimmed or
            // checked here.
            object.put("nickName",edt_nickname.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + object.toString());
        // The JSON text is posted raw with an application/json media type rather than as form
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetEditInfo(body);
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                // A null body, as Retrofit returns for a non-2xx status, and any code other than
                // 10000 both fall through without feedback.
                if (bean != null && bean.getCode() == 10000) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ChangeNickNameActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
