/*
 * Shows a QR code for the park the user picks and keeps it current. On create, one request fetches
 * the user's parks to fill the spinner, and parkId and parkName are set from the first park. A
 * second request, getData, fetches the text to encode and draws it into iv_qrcode. parkId and
 * parkName are shared by the spinner listener, getData and the manager button, so each of them
 * uses the park chosen last. The code is fetched again every 10 s while the activity is started,
 * and by the refresh icon after a short spin.
 */
package com.example.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CouponsQRCodeBean;
import com.example.Bean.QueryParkBean;
import com.example.base.BaseActivity;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.CodeUtils;
import com.example.utils.UserManager;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SpinnerTextFormatter;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParkingCouponsActivity extends BaseActivity {
    @BindView(R.id.nice_spinner)
    NiceSpinner nice_spinner;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_qrcode)
    TextView tv_qrcode;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    /**
     * One animation shared by every tap on iv_refresh. It starts on the tap and is cleared 500 ms
     * later.
     */
    private RotateAnimation animation;

    /**
     * Backs the spinner. It is cleared and refilled on each successful park query.
     */
    ArrayList<QueryParkBean.DataBean> parkData = new ArrayList<>();
    private String parkName, parkId;
    Timer timer;
    TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_coupons);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

        // The image shows and the fallback text hides until getData's first reply decides which
        // one to keep.
        tv_qrcode.setVisibility(View.GONE);
        iv_qrcode.setVisibility(View.VISIBLE);

        // Both requests go out together. So the first getData sends whatever parkId holds at that
        // moment, which is null until the park list reply has set it.
        getParkRemote();
        getData();

        // Turns from 359 to 0 degrees about the view's centre. It spins until cleared, one turn per
        // 500 ms.
        animation = new RotateAnimation(359, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon spins for 500 ms before getData runs. The Handler is made on the main
                // thread, so the delayed Runnable runs there too.
                iv_refresh.setAnimation(animation);
                iv_refresh.startAnimation(animation);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_refresh.clearAnimation();
                        getData();
                    }
                },500);

            }
        };
        // Set after ButterKnife.bind, this listener replaces the one the binding put on
        // iv_refresh. Taps on the icon therefore never reach onClick, which has no case for that
        // id.
        iv_refresh.setOnClickListener(onClickListener);
    }

    @OnClick({R.id.back_view,R.id.tv_manager, R.id.iv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_manager:
                Intent intent = new Intent(this, ParkingCouponsManagerActivity.class);
                // parkId and parkName go out as they are, and can be null if the park list has not
                // arrived or came back empty.
                intent.putExtra("parkId",parkId);
                intent.putExtra("parkName",parkName);
                startActivity(intent);
                break;
        }
    }

    private void getParkRemote() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<QueryParkBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .GetQueryPark(requestBodyJson);
        call.enqueue(new Callback<QueryParkBean>() {
            @Override
            public void onResponse(Call<QueryParkBean> call, Response<QueryParkBean> response) {
                QueryParkBean bean = response.body();

                // Only code 10000 counts as success here. Any other code with a body shows the
                // server's message. A null body shows nothing.
                if (bean != null && bean.getCode() == 10000) {
                    parkData.clear();
                    parkData.addAll(bean.getData());
                    // A user with no park keeps parkId and parkName null.
                    if (bean.getData().size() > 0) {
                        parkId = bean.getData().get(0).getParkId();
                        parkName = bean.getData().get(0).getParkName();
                    }

                    // This looks the spinner up again by id, although the same view is bound to
                    // nice_spinner. The listener below reads the selection from this reference and
                    // writes text through the field.
                    NiceSpinner niceSpinner = findViewById(R.id.nice_spinner);

                    // One formatter draws both the drop-down rows and the selected text from each
                    // DataBean's park name. That lets the list hold the beans themselves.
                    SpinnerTextFormatter<QueryParkBean.DataBean> formatter = new SpinnerTextFormatter<QueryParkBean.DataBean>() {
                        @Override
                        public Spannable format(QueryParkBean.DataBean item) {
                            return new SpannableString(item.getParkName());
                        }
                    };
                    niceSpinner.setSpinnerTextFormatter(formatter);
                    niceSpinner.setSelectedTextFormatter(formatter);
                    niceSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                        @Override
                        public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                            // The selected bean gives the new parkId and parkName. The QR code is
                            // not fetched here, so it changes on the next timer run or refresh
                            // tap.
                            QueryParkBean.DataBean item = (QueryParkBean.DataBean) niceSpinner.getSelectedItem();
                            nice_spinner.setText(item.getParkName());
                            parkId = item.getParkId();
                            parkName = item.getParkName();
                        }
                    });
                    niceSpinner.attachDataSource(parkData);

                } else if (bean != null) {
                    Toast.makeText(ParkingCouponsActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QueryParkBean> call, Throwable t) {
                Toast.makeText(ParkingCouponsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("parkId", parkId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CouponsQRCodeBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .GetParkingCouponUrl(requestBodyJson);
        call.enqueue(new Callback<CouponsQRCodeBean>() {
            @Override
            public void onResponse(Call<CouponsQRCodeBean> call, Response<CouponsQRCodeBean> response) {
                CouponsQRCodeBean bean = response.body();

                if (bean != null && bean.getCode() == 10000) {
                    // The reply carries the text to encode, and CodeUtils turns it into a bitmap.
                    String code = bean.getData();
                    Bitmap bitmap = null;
                    try {
                        bitmap = CodeUtils.createCode(ParkingCouponsActivity.this, code);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    // If encoding throws, bitmap stays null, and setImageBitmap(null) empties the
                    // image that is still on screen.
                    iv_qrcode.setImageBitmap(bitmap);

                    tv_qrcode.setVisibility(View.GONE);
                    iv_qrcode.setVisibility(View.VISIBLE);

                } else {
                    // Any reply other than a success, null body included, swaps the image for
                    // tv_qrcode's text.
                    tv_qrcode.setVisibility(View.VISIBLE);
                    iv_qrcode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CouponsQRCodeBean> call, Throwable t) {
                Toast.makeText(ParkingCouponsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new Timer and task are made on each start, because a cancelled Timer cannot be
        // scheduled again. The first run comes 1000 ms after start, then one every 10000 ms.
        timerTask = new MyTask();
        timer = new Timer();
        timer.schedule(timerTask,1000,10000);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling stops all further runs until the next onStart builds a new Timer.
        timer.cancel();
    }

    /**
     * Runs on the Timer's own thread once per period. It only calls getData, which queues the
     * request.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            getData();
        }
    }

}
