/*
 * Shows two counts for one car park and links to three report screens. onCreate reads parkId and
 * parkName from the starting intent. getData then posts userId and parkId as JSON and, when the
 * response code is 10000, writes the returned lot and onPark values into the two text views. The
 * click handler finishes on back, passes parkId and parkName on to CarReportActivity, and opens
 * the two chart screens without extras.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.TruckBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestUserApi;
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

public class TruckSpaceManagerActivity extends BaseActivity {

    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    @BindView(R.id.tv_on)
    TextView tv_on;

    /**
     * Both are set once from the intent in onCreate and may be null if the caller left out the
     * extras. They are forwarded unchanged to CarReportActivity.
     */
    private String parkName, parkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_space_manager);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

        parkId = getIntent().getStringExtra("parkId");
        parkName = getIntent().getStringExtra("parkName");

        // Called after binding, because the response callback writes into tv_surplus and tv_on.
        getData();
    }

    @OnClick({R.id.back_view, R.id.layout_a, R.id.layout_b, R.id.layout_c})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_view:
                finish();
                break;

            case R.id.layout_a:
                Intent a = new Intent(TruckSpaceManagerActivity.this, CarReportActivity.class);
                a.putExtra("parkId", parkId);
                a.putExtra("parkName", parkName);
                startActivity(a);
                break;

            case R.id.layout_b:
                startActivity(new Intent(TruckSpaceManagerActivity.this, TreeMapActivity.class));
                break;

            case R.id.layout_c:
                startActivity(new Intent(TruckSpaceManagerActivity.this, PieChartActivity.class));
                break;
        }
    }

    private void getData() {
        JSONObject object = new JSONObject();
        try {
            // org.json's put throws a checked JSONException. If the first put fails, parkId is
            // never added, and the request is still sent with whatever the object holds.
            object.put("userId", UserManager.getUser(this).getUserId());
            object.put("parkId", parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + object.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        Call<TruckBean> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetQueryParkCarNum(body);
        // The dialog is given the call, and each callback path dismisses it before doing anything
        // else.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<TruckBean>() {
            @Override
            public void onResponse(Call<TruckBean> call, Response<TruckBean> response) {
                ProgressDialogUtils.dismissDialog();
                TruckBean bean = response.body();
                // Only code 10000 counts as success. Otherwise the toast shows the body's message,
                // or the HTTP status message when no body was parsed.
                if (bean != null && bean.getCode() == 10000) {
                    tv_surplus.setText(bean.getData().getLot());
                    tv_on.setText(bean.getData().getOnPark());
                } else {
                    Toast.makeText(TruckSpaceManagerActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TruckBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(TruckSpaceManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
