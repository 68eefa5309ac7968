/*
 * Shows the signed-in user's reservation records as a list. onCreate sets the layout, registers
 * the screen with ActivityControl, binds views, starts the request and then builds the adapter.
 * The request posts the user's name under the key mobile. On a success code the reply replaces the
 * contents of the shared data list and the adapter is notified. The request is started before
 * init() creates the adapter, which works because Retrofit runs the callback later on the main
 * thread, after onCreate has returned.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yibo.com.parking.R;

import com.example.Bean.ParkRecordBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 预约记录
 */

public class ReservationRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced; a new list would not be seen by the adapter.
     */
    ArrayList<ParkRecordBean.DataBean.RecordBean> data = new ArrayList<>();
    CommonAdapter<ParkRecordBean.DataBean.RecordBean> commonAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_record);
        ActivityControl.getInstance().add(this);
        ButterKnife.bind(this);
        // Enqueued before init() builds commonAdapter; the callback uses the adapter only after
        // onCreate has finished.
        getRecordList();
        init();
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Each row uses item_car_record and shows only the park name and the entry time of its
        // record.
        commonAdapter = new CommonAdapter<ParkRecordBean.DataBean.RecordBean>(this, R.layout.item_car_record, data) {
            @Override
            protected void convert(ViewHolder holder, ParkRecordBean.DataBean.RecordBean dataBean, int position) {

                holder.setText(R.id.tv_address, dataBean.getParkName())
                        .setText(R.id.tv_time, dataBean.getInTime());
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    private void getRecordList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the stack trace is printed and the request is still sent with an
            // empty object.
            jsonObject.put("mobile", UserManager.getUser(this).getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<ParkRecordBean> result = RetrofitManager.getInstance().createReq(RequestUserApi.class).getReserveRecord(body);
        // The dialog is given the call, and both callbacks below dismiss it.
        ProgressDialogUtils.showDialog(this, result);
        result.enqueue(new Callback<ParkRecordBean>() {
            @Override
            public void onResponse(Call<ParkRecordBean> call, Response<ParkRecordBean> response) {
                ProgressDialogUtils.dismissDialog();
                ParkRecordBean parkRecordBean = response.body();
                // Retrofit gives a null body for a non-success HTTP status, so such a reply just
                // ends here with the dialog already closed.
                if (parkRecordBean == null) return;
                // Only code 10000 refreshes the list; any other code keeps the current rows and
                // shows nothing.
                if (parkRecordBean.getCode() == 10000) {
                    data.clear();
                    // The record list sits one level down, under the data object of the reply.
                    data.addAll(parkRecordBean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ParkRecordBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                // Network or parse failures show the throwable's message as a short toast.
                Toast.makeText(ReservationRecordActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
