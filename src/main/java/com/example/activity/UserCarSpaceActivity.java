/*
 * Lets the user pick one parking space from a grid and then either lock it or move a reservation
 * to it. onCreate starts getCarList and then calls init, which reads the Type extra, labels
 * btn_type and attaches a three-column adapter over data. Tapping a cell makes it the only
 * selected entry and stores its id and device number. btn_type then runs padLock when Type is
 * "use" and changeReserve otherwise. Both actions post JSON with the user's name as mobile and the
 * chosen parkPlaceId, and both treat code 10000 as success.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.Bean.TruckSpaceBean;
import com.example.base.BaseActivity;
import com.example.dialog.PadLockDialog;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCarSpaceActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_type)
    TextView btn_type;

    /**
     * Adapter over data. Both are shared with getCarList's callback, which replaces the list
     * contents and notifies the adapter.
     */
    CommonAdapter<TruckSpaceBean.DataBean> commonAdapter;
    ArrayList<TruckSpaceBean.DataBean> data = new ArrayList<>();
    /**
     * deviceNo and parkPlaceId are set by the cell click handler from the chosen entry, and both
     * stay null until a cell is tapped. parkPlaceId is the value that padLock and changeReserve
     * send.
     */
    private String deviceNo;
    private String parkPlaceId;
    /**
     * Mode taken from the intent extra "Type": "use" selects locking, and any other value selects
     * changing the reservation. The extra must be present, since init and onClick call equals on
     * it.
     */
    private String Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_car_space);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // The request starts before init creates commonAdapter. The callback still finds the
        // adapter set, because Retrofit on Android delivers responses on the main thread, after
        // onCreate has returned.
        getCarList();
        init();
    }

    private void init() {

        Type = getIntent().getStringExtra("Type");
        if (Type.equals("use")){
            btn_type.setText("落锁");
        }else {
            btn_type.setText("更换车位");
        }

        // Three columns per row. convert binds each cell's name and selected state from its
        // DataBean.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        commonAdapter = new CommonAdapter<TruckSpaceBean.DataBean>(this, R.layout.item_car_space, data) {
            @Override
            protected void convert(ViewHolder holder, TruckSpaceBean.DataBean s, final int position) {
                holder.setText(R.id.tv_car_name, s.getParkingSpaceCode());

                View layout_click = holder.getView(R.id.layout_click);
                // The selected state is drawn from the bean's flag rather than kept in the view,
                // so recycled views show the right state after notifyDataSetChanged.
                layout_click.setSelected(s.getSelector());
                layout_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clears the flag on every entry so that at most one is selected, then
                        // flags the tapped position. For example, tapping position 4 after
                        // position 1 leaves only data[4] selected. notifyDataSetChanged then
                        // redraws all cells from these flags.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelector(false);
                            v.setSelected(false);
                        }
                        data.get(position).setSelector(true);
                        parkPlaceId = data.get(position).getId();
                        deviceNo = data.get(position).getDeviceNo();
                        v.setSelected(true);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    private void getCarList() {
        Call<TruckSpaceBean> appoint = RetrofitManager.getInstance().createReq(RequestUserApi.class).getAppoint();
        ProgressDialogUtils.showDialog(this, appoint);
        appoint.enqueue(new Callback<TruckSpaceBean>() {
            @Override
            public void onResponse(Call<TruckSpaceBean> call, Response<TruckSpaceBean> response) {
                ProgressDialogUtils.dismissDialog();
                TruckSpaceBean bean = response.body();
                // Only code 10000 replaces the list; any other code leaves the current items
                // unchanged and shows no message. Calling clear before addAll keeps the list from
                // doubling on a repeat load.
                if (bean != null && bean.getCode() == 10000) {
                    data.clear();
                    data.addAll(bean.getData());
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<TruckSpaceBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(UserCarSpaceActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.back_view, R.id.btn_type})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_view:
                finish();
                break;

            case R.id.btn_type:
                if (Type.equals("use")){
                    padLock();
                }else {
                    changeReserve();
                }
                break;
        }
    }

    private void padLock() {
        // The lock request is built and sent only inside the dialog's ok callback.
        new PadLockDialog(this, new PadLockDialog.ClearDialogCallBack() {
            @Override
            public void ok() {
                JSONObject object = new JSONObject();
                try {
                    // Uses the login name as mobile, and parkPlaceId from the last tapped cell.
                    object.put("mobile", UserManager.getUser(UserCarSpaceActivity.this).getUserName());
                    object.put("parkPlaceId",parkPlaceId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("YiBo", "| " + object.toString());
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

                Call<CodeBean> useParkPlace = RetrofitManager.getInstance().createReq(RequestApi.class).getUseParkPlace(body);
                ProgressDialogUtils.showDialog(UserCarSpaceActivity.this, useParkPlace);
                useParkPlace.enqueue(new Callback<CodeBean>() {
                    @Override
                    public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                        ProgressDialogUtils.dismissDialog();
                        CodeBean bean = response.body();
                        // Success only shows a toast. Unlike in changeReserve, the screen stays
                        // open.
                        if (bean != null && bean.getCode() == 10000) {
                            Toast.makeText(UserCarSpaceActivity.this, "落锁成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserCarSpaceActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeBean> call, Throwable t) {
                        ProgressDialogUtils.dismissDialog();
                        Toast.makeText(UserCarSpaceActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }).show();
    }

    private void changeReserve() {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", UserManager.getUser(UserCarSpaceActivity.this).getUserName());
            object.put("parkPlaceId", parkPlaceId);
            // The park id comes from the "ParkId" extra of the launching intent and is read at
            // click time.
            object.put("parkId",getIntent().getStringExtra("ParkId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + object.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        Call<CodeBean> changeReserve = RetrofitManager.getInstance().createReq(RequestApi.class).getChangeReserve(body);
        ProgressDialogUtils.showDialog(UserCarSpaceActivity.this, changeReserve);
        changeReserve.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    Toast.makeText(UserCarSpaceActivity.this, "更换车位成功", Toast.LENGTH_SHORT).show();
                    // Setting RESULT_OK before finish lets a caller that used
                    // startActivityForResult learn the switch succeeded. On failure, a toast is
                    // shown and the screen stays open.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(UserCarSpaceActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(UserCarSpaceActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
