/*
 * Shows the repair progress of one reported problem and lets the customer comment on it and rate
 * it. onCreate reads the problem id, mission id, park id and comment flag from the launching
 * intent, then calls getData. getData posts the id as JSON and fills the progress image, contact
 * fields and description from the reply. At the last progress stage with isComment equal to "0",
 * layout_b replaces layout_a. A confirm click runs commit, which checks both inputs, posts the
 * comment and closes the screen with RESULT_OK on success.
 */
package com.example.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CodeBean;
import com.example.Bean.ProgressDetailBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * function:修坏进度详情
 */
public class ProgressDetailActivity extends BaseActivity {

    @BindView(R.id.layout_a)
    LinearLayout layout_a;
    @BindView(R.id.layout_b)
    LinearLayout layout_b;
    @BindView(R.id.iv_progress)
    ImageView iv_progress;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_phone2)
    TextView tv_phone2;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.edt_desc2)
    EditText edt_desc2;
    @BindView(R.id.edt_score)
    EditText edt_score;
    /**
     * Problem id sent by getData; it is 0 when the launching intent has no "id" extra.
     */
    private int id;
    /**
     * Mission id attached to the comment in commit; like id, it defaults to 0 when the extra is
     * missing.
     */
    private int missionId;
    private String parkId;
    /**
     * Comment flag kept as a string. Only the exact value "0" switches the last stage to layout_b,
     * so null or any other value keeps layout_a.
     */
    private String isComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_detail);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        parkId = getIntent().getStringExtra("parkId");
        id = getIntent().getIntExtra("id", 0);
        missionId = getIntent().getIntExtra("missionId", 0);
        isComment = getIntent().getStringExtra("isComment");
        // getData runs only after the extras are read, because both its request and its reply
        // handling use id and isComment.
        getData();
    }

    @OnClick({R.id.back_view, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_confirm:
                commit();
                break;
        }
    }

    private void getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkApp", "| " + json.toString());
        // The body is the JSON text sent as application/json; for example, id 7 gives {"id":7}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).GetselectProblemDetailsById(body)
                .enqueue(new Callback<ProgressDetailBean>() {
                    @Override
                    public void onResponse(Call<ProgressDetailBean> call, Response<ProgressDetailBean> response) {
                        ProgressDetailBean progressDetailBean = response.body();
                        // Only a parsed body whose code is 10000 counts as success. A null body or
                        // any other code goes to the toast in the else branch.
                        if (progressDetailBean != null && progressDetailBean.getCode() == 10000) {
                            // Progress strings "0" to "4" select progress_1 to progress_5. Any
                            // other value leaves the image and both layouts as the layout file set
                            // them, while the text fields below are still filled.
                            if ("0".equals(progressDetailBean.getData().getRepairProgress())) {
                                iv_progress.setImageDrawable(getResources().getDrawable(R.drawable.progress_1));
                                layout_a.setVisibility(View.VISIBLE);
                                layout_b.setVisibility(View.GONE);
                            } else if ("1".equals(progressDetailBean.getData().getRepairProgress())) {
                                iv_progress.setImageDrawable(getResources().getDrawable(R.drawable.progress_2));
                                layout_a.setVisibility(View.VISIBLE);
                                layout_b.setVisibility(View.GONE);
                            } else if ("2".equals(progressDetailBean.getData().getRepairProgress())) {
                                iv_progress.setImageDrawable(getResources().getDrawable(R.drawable.progress_3));
                                layout_a.setVisibility(View.VISIBLE);
                                layout_b.setVisibility(View.GONE);
                            } else if ("3".equals(progressDetailBean.getData().getRepairProgress())) {
                                iv_progress.setImageDrawable(getResources().getDrawable(R.drawable.progress_4));
                                layout_a.setVisibility(View.VISIBLE);
                                layout_b.setVisibility(View.GONE);
                            } else if ("4".equals(progressDetailBean.getData().getRepairProgress())) {
                                // The last stage is the only one that can show layout_b, and only
                                // when isComment is "0"; otherwise it shows layout_a like the
                                // earlier stages.
                                iv_progress.setImageDrawable(getResources().getDrawable(R.drawable.progress_5));
                                if ("0".equals(isComment)) {
                                    layout_a.setVisibility(View.GONE);
                                    layout_b.setVisibility(View.VISIBLE);
                                } else {
                                    layout_a.setVisibility(View.VISIBLE);
                                    layout_b.setVisibility(View.GONE);
                                }
                            }
                            // The plain text views and the ones suffixed with 2 get the same
                            // manager, phone and update time, so the values appear whichever
                            // layout is visible.
                            tv_name.setText(progressDetailBean.getData().getManager());
                            tv_phone.setText(progressDetailBean.getData().getParkingPhone());
                            tv_date.setText(progressDetailBean.getData().getUpdateTime());
                            tv_desc.setText(progressDetailBean.getData().getDesc());
                            tv_name2.setText(progressDetailBean.getData().getManager());
                            tv_phone2.setText(progressDetailBean.getData().getParkingPhone());
                            tv_date2.setText(progressDetailBean.getData().getUpdateTime());
                        } else {
                            // an error response carries no body, so fall back to the HTTP message
                            Toast.makeText(ProgressDetailActivity.this,
                                    progressDetailBean != null ? progressDetailBean.getMessage() : response.message(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProgressDetailBean> call, Throwable t) {
                        // Transport failures such as a lost connection, a timeout or a reply that
                        // cannot be converted arrive here and show the throwable's message.
                        Toast.makeText(ProgressDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The comment is checked before the score, so when both are empty only the comment prompt
     * appears. TextUtils.isEmpty rejects only zero-length text.
     */
    private void commit() {
        String desc2 = edt_desc2.getText().toString();
        String score = edt_score.getText().toString();
        if (TextUtils.isEmpty(desc2)) {
            Toast.makeText(ProgressDetailActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(score)) {
            Toast.makeText(ProgressDetailActivity.this, "请评分", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("commentWord", desc2);
            // The score is sent as the raw entered text and is not parsed into a number.
            json.put("score", score);
            json.put("missionId", missionId);
            // customerId comes from the stored user returned by UserManager.getUser; missionId
            // comes from the launching intent.
            json.put("customerId", UserManager.getUser(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkApp", "| " + json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetaddComment(body);
        // The progress dialog is shown with the call before enqueue. Both callbacks dismiss it
        // first, so it closes once the request ends either way.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean codeBean = response.body();
                if (codeBean != null && codeBean.getCode() == 10000) {
                    Toast.makeText(ProgressDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    // Setting RESULT_OK before finish tells an activity that started this one for
                    // a result that a comment was added.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(ProgressDetailActivity.this,
                            codeBean != null ? codeBean.getMessage() : response.message(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ProgressDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
