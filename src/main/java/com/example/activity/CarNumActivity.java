/*
 * Screen where the user enters or picks a licence plate, then acts on it according to the "type"
 * extra from the launching intent. On creation it fetches the user's saved plates and lists them,
 * and tapping a listed plate skips entry and goes straight to the next step. Typing a plate and
 * confirming checks its length and second character and saves it with getSaveCar. Depending on
 * type, it then closes (me), opens ParkOrderDetailActivity (park) or claims a coupon through
 * GetReceiveCoupon (coupon). Several handlers share the data list behind the adapter, the type
 * string and the plate view's content.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CarNoBean;
import com.example.Bean.CodeBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.winterpei.LicensePlateView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the plate view's input listener so that the confirm button's look follows whether the
 * plate is complete.
 */
public class CarNumActivity extends BaseActivity implements LicensePlateView.InputListener{

    @BindView(R.id.main_rl_container)
    RelativeLayout mContainer;
    @BindView(R.id.activity_lpv)
    LicensePlateView mPlateView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.check_box)
    CheckBox check_box;
    @BindView(R.id.tv_hiddle)
    TextView tv_hiddle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Backing list for commonAdapter; getData replaces its content in place so the adapter keeps
     * working on the same list object.
     */
    ArrayList<CarNoBean.DataBean.CarBean> data=new ArrayList<>();
    CommonAdapter<CarNoBean.DataBean.CarBean> commonAdapter;
    /**
     * Read once in onCreate; every branch compares it with "me", "park" or "coupon", and a value
     * matching none of them makes those branches do nothing.
     */
    private  String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_car);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        mPlateView.setInputListener(this);
        mPlateView.setKeyboardContainerLayout(mContainer);
        // The last plate slot starts hidden, and only check_box reveals it.
        mPlateView.hideLastView();
        type=getIntent().getStringExtra("type");
        // getData runs before init creates commonAdapter; this works because Retrofit delivers the
        // callback later on the main thread, after onCreate has returned.
        getData();
        init();
    }

    private void init(){
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Each row shows one saved plate; tapping it uses that plate directly, so park opens the
        // order detail and coupon claims the coupon, while other types ignore the tap.
        commonAdapter = new CommonAdapter<CarNoBean.DataBean.CarBean>(this, R.layout.item_car_no_new, data) {
            @Override
            protected void convert(ViewHolder holder, CarNoBean.DataBean.CarBean dataBean, int position) {
                holder.setText(R.id.tv_placeno, dataBean.getCarNo());
                holder.setOnClickListener(R.id.list_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("park")){
                            Intent intent=new Intent(CarNumActivity.this, ParkOrderDetailActivity.class);
                            intent.putExtra("PlateNumber",dataBean.getCarNo());
                            startActivity(intent);
                        }else if (type.equals("coupon")){
                            GetReceiveCoupon(dataBean.getCarNo());
                        }
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }
    /**
     * Fetches the saved plates with an empty JSON object as the body. Only a body with code 10000
     * refreshes the list; a null body or any other code leaves the list as it was with no message,
     * while a transport failure toasts the error.
     */
    private void getData(){
        JSONObject json=new JSONObject();
        Log.e("YiBo", "| "+json.toString());
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json.toString());
        Call<CarNoBean> call= RetrofitManager.getInstance().createReq(RequestUserApi.class).GetQueryCar(body);
        ProgressDialogUtils.showDialog(this,call);
        call.enqueue(new Callback<CarNoBean>() {
            @Override
            public void onResponse(Call<CarNoBean> call, Response<CarNoBean> response) {
                ProgressDialogUtils.dismissDialog();
                CarNoBean dataBean=response.body();
                if (dataBean != null && dataBean.getCode() == 10000) {
                    data.clear();
                    // Assumes a successful response carries a nested data list; clear followed by
                    // addAll keeps the list object shared with the adapter.
                    data.addAll(dataBean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<CarNoBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(CarNumActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.back_view,R.id.tv_confirm,R.id.check_box,R.id.tv_hiddle})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_view:
                // Back reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.check_box:
                // The checkbox state decides whether the eighth slot is shown, and the same state
                // is sent as isEnergy when saving.
                if (check_box.isChecked()){
                    mPlateView.showLastView();
                }else if (!check_box.isChecked()){
                    mPlateView.hideLastView();
                }
                break;
            case R.id.tv_confirm:
                // Three checks run in order: empty input, length other than 7 or 8, and a digit as
                // the second character. For example, a 7-character entry whose second character is
                // "A" passes, while one whose second character is "3" is rejected.
                if (TextUtils.isEmpty(mPlateView.getEditContent())){
                    Toast.makeText(CarNumActivity.this,"请输入车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!(mPlateView.getEditContent().length() == 7)&&!(mPlateView.getEditContent().length() ==8)){
                    Toast.makeText(CarNumActivity.this,"请输入正确的车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }else if (isNumeric(mPlateView.getEditContent().substring(1,2))){
                    Toast.makeText(CarNumActivity.this,"无效车牌,请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                getSaveCar();
                break;
            case R.id.tv_hiddle:
                // The label text itself records whether the keyboard is shown, so it must match
                // the literal compared here.
                if (tv_hiddle.getText().toString().equals("隐藏键盘")){
                    mPlateView.setCancel();
                    tv_hiddle.setText("显示键盘");
                }else {
                    mPlateView.setOpen();
                    tv_hiddle.setText("隐藏键盘");
                }
                break;
        }
    }

    /**
     * Returns true for a string made only of ASCII digits; the pattern also matches the empty
     * string, but the caller always passes exactly one character.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Sends the entered plate with id 0 and the checkbox state as isEnergy. For park and coupon
     * the next step runs with the same plate whether the save succeeded or not. Only me depends on
     * success: it closes on success and otherwise shows the server message when there is a body.
     */
    public void getSaveCar(){
        JSONObject json=new JSONObject();
        try {
            json.put("carNo",mPlateView.getEditContent());
            json.put("id",0);
            json.put("isEnergy",check_box.isChecked());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| "+json.toString());
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json.toString());
        Call<CodeBean> call= RetrofitManager.getInstance().createReq(RequestUserApi.class).GetCreateCar(body);
        ProgressDialogUtils.showDialog(this,call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean dataBean=response.body();
                if (dataBean != null && dataBean.getCode() == 10000) {
                    if (type.equals("me")){
                        Toast.makeText(CarNumActivity.this,"绑定车牌成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }else if (type.equals("park")){
                        Intent intent=new Intent(CarNumActivity.this, ParkOrderDetailActivity.class);
                        intent.putExtra("PlateNumber",mPlateView.getEditContent());
                        startActivity(intent);
                    }else if (type.equals("coupon")){
                        GetReceiveCoupon(mPlateView.getEditContent());
                    }
                } else {
                    if (type.equals("me")){
                        if (dataBean != null) {
                            Toast.makeText(CarNumActivity.this,dataBean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }else if (type.equals("park")){
                        Intent intent=new Intent(CarNumActivity.this, ParkOrderDetailActivity.class);
                        intent.putExtra("PlateNumber",mPlateView.getEditContent());
                        startActivity(intent);
                    }else if (type.equals("coupon")){
                        GetReceiveCoupon(mPlateView.getEditContent());
                    }

                }
            }
            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(CarNumActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void inputComplete(String text) {
        // Any complete input switches the confirm button to its active background; deleteContent
        // switches it back.
        tv_confirm.setBackground(getResources().getDrawable(R.drawable.login_buttom_new));
    }
    @Override
    public void deleteContent() {
        // Plate no longer complete: reset the confirm button
        if (TextUtils.isEmpty(mPlateView.getEditContent())||mPlateView.getEditContent().length()<7){
            tv_confirm.setBackground(getResources().getDrawable(R.drawable.login_buttom));
        }
    }

    /**
     * Claims a coupon for the given plate, using the current user's QR code id as the coupon
     * number. Success opens CouponResultActivity and forwards this screen's own "id" extra; a
     * non-success body shows the server message, and a null body shows nothing.
     */
    private void GetReceiveCoupon(String car_no){
        JSONObject json=new JSONObject();
        try {
            json.put("car_plate_number",car_no);
            json.put("coupon_number",UserManager.getUser(this).getQrcodeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| "+json.toString());
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json.toString());
        Call<CodeBean> call= RetrofitManager.getInstance().createReq(RequestApi.class).GetReceiveCoupon(body);
        ProgressDialogUtils.showDialog(this,call);
        call.enqueue(new Callback<CodeBean>() {
                         @Override
                         public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                             ProgressDialogUtils.dismissDialog();
                             CodeBean dataBean=response.body();
                             if (dataBean != null && dataBean.getCode() == 10000) {
                                 Intent intent=new Intent(CarNumActivity.this, CouponResultActivity.class);
                                 intent.putExtra("RESULT","SUCCESS");
                                 intent.putExtra("id",getIntent().getStringExtra("id"));
                                 startActivity(intent);
                             } else if (dataBean != null) {
                                 Toast.makeText(CarNumActivity.this,dataBean.getMessage(),Toast.LENGTH_SHORT).show();
                             }
                         }
                         @Override
                         public void onFailure(Call<CodeBean> call, Throwable t) {
                             ProgressDialogUtils.dismissDialog();
                             Toast.makeText(CarNumActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                         }
                     });
    }

}
