/*
 * Collects a manual vehicle entry record and posts it as JSON to the server: plate number, entry
 * date and time, vehicle type, selected channel, a release flag and an optional photo. On creation
 * two requests run in a chain: the park id for the logged-in user is fetched first, and only after
 * it arrives are that park's vehicle types loaded into the second spinner. Meanwhile the refresh
 * layout pages channel entries into a three-column grid. The fields parkId, typeName, typeCode,
 * typeGroupName and channelId are filled by these callbacks and by the user's picks, and saveData
 * reads them all together. Photos come from the camera or gallery through TakePhoto and are
 * uploaded as multipart with the activity's orderID, and the same orderID is sent with the saved
 * record.
 */
package com.example.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.Bean.CarTypeBean;
import com.example.Bean.CodeBean;
import com.example.Bean.EditImageBean;
import com.example.Bean.ParkNoBean;
import com.example.Bean.RemoteListBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.DateUtils;
import com.example.utils.DirUtils;
import com.example.utils.RefreshInitUtils;
import com.example.utils.UserManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationAdmissionActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener{

    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Captured when the activity is created, so the date picker opens on that day, not on the day
     * the dialog is shown.
     */
    Calendar c = Calendar.getInstance();
    //日期选择
    static final int DILOG_ID = 0;
    /**
     * Hold the last date picked. month_x stays zero-based as DatePicker delivers it and is shifted
     * by one only when formatted.
     */
    private int year_x;
    private int month_x;
    private int day_x;

    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Last picked hour and minute, each already padded to two digits.
     */
    String dateH;
    String dateM;

    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    /**
     * The spinner listeners index these arrays by position, so an array and its adapter must be
     * replaced together, as getType does for spinnerItems2.
     */
    String[] spinnerItems1;
    String[] spinnerItems2;
    ArrayAdapter<String> spinnerAdapter1;
    ArrayAdapter<String> spinnerAdapter2;

    @BindView(R.id.rg_select)
    RadioGroup rg_select;
    @BindView(R.id.rb_no)
    RadioButton rb_no;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;

    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Bound to data in init. It must exist before the first refresh, because onRefresh calls
     * notifyDataSetChanged on it.
     */
    CommonAdapter<RemoteListBean.DataBean.ChannelBean> commonAdapter;

    ArrayList<RemoteListBean.DataBean.ChannelBean> data = new ArrayList<>();
    /**
     * Vehicle types from getType, filtered to one group. Entry j appears at spinner2 position j +
     * 1 because position 0 is the placeholder.
     */
    ArrayList<CarTypeBean.DataBean.TypeBean> typeData = new ArrayList<>();
    /**
     * Stays null until getParkId succeeds. getType and saveData send whatever it holds at the
     * time.
     */
    private String parkId;
    private String typeCode;
    private String typeName;
    private String typeGroupCode;
    private String typeGroupName;
    /**
     * Id of the grid item tapped last, null until the first tap. Every bind compares item ids
     * against it to set the selected state.
     */
    private String channelId;

    /**
     * One-based page requested next: reset to 1 on refresh, raised by one on load-more, lowered by
     * one on failure.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @BindView(R.id.tv_car_no)
    TextView tv_car_no;

    /**
     * Created lazily by getTakePhoto. onCreate calls that method, so onSaveInstanceState finds the
     * field already set.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only while a permission request is pending, so onRequestPermissionsResult can hand it
     * back to PermissionManager.
     */
    private InvokeParam invokeParam;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    private String orderID;
    public static final int REQUESTCODE_INPUT = 75; //本地输入车牌号码码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before anything touches them, init builds
        // commonAdapter before autoRefresh fires the refresh listener, and ChangeSpinner runs
        // after both item arrays are assigned. getParkId is asynchronous, so its getType step
        // replaces spinner2's adapter later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_admission);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        getTakePhoto().onCreate(savedInstanceState);
        getParkId();
        init();
        spinnerItems1 = new String[]{"临时车组"};
        spinnerItems2 = new String[]{"车辆类型"};
        ChangeSpinner();
        // Fires the refresh listener registered in init, which loads page 1 of the channel grid.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);
        String s = DateUtils.getCurrentTime_Today().replace("-", "");
        // orderID is fixed once per activity instance, so every photo uploaded from this screen
        // carries the same ID. It is the current-day string from DateUtils with its dashes
        // removed, followed by six random digits.
        orderID = s+randomSix();
    }

    /**
     * Every listed view routes here; an id without a case of its own reaches default and does
     * nothing.
     */
    @OnClick({R.id.back_view, R.id.tv_car_no, R.id.tv_time, R.id.tv_confirm, R.id.iv_photo, R.id.tv_date, 2131231150, 2131231149})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.iv_photo:
                startPhoto();
                break;
            case R.id.tv_car_no:
                Intent intent = new Intent(RegistrationAdmissionActivity.this, InputCarNoActivity.class);
                // The entered plate comes back in onActivityResult under this request code.
                startActivityForResult(intent, REQUESTCODE_INPUT);
                break;
            case R.id.tv_confirm:
                saveData();
                break;
            case R.id.tv_date:
                // showDialog goes through onCreateDialog with this id.
                showDialog(DILOG_ID);
                break;
            case R.id.tv_time:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // Pads each part to two digits: hour 7 and minute 5 give "07:05", hour 14
                        // and minute 30 give "14:30".
                        if(hour < 10){
                            dateH = "0"+hour;
                        }else{
                            dateH = String.valueOf(hour);
                        }

                        if(minute < 10){
                            dateM = "0"+minute;
                        }else{
                            dateM = String.valueOf(minute);
                        }
                        tv_time.setText(dateH+":"+dateM);
                    }
                }, 0, 0, true).show();
                break;
            default:
                break;
        }
    }

    private void saveData() {
        // Rejects the spinner2 placeholder at position 0. Plate, date, time and channel are not
        // checked here; the request carries whatever the views and fields hold.
        if (typeName.equals("车辆类型")) {
            Toast.makeText(this, "请选择车辆类型", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("parkId", parkId);
        jsonObject.put("carNumber", tv_car_no.getText().toString());
        jsonObject.put("inDate", tv_date.getText().toString());
        jsonObject.put("inTime", tv_time.getText().toString());
        jsonObject.put("typeGroupName", typeGroupName);
        jsonObject.put("typeName", typeName);
        jsonObject.put("typeCode", typeCode);
        jsonObject.put("channelId", channelId);
        // True only when rb_yes is checked.
        jsonObject.put("release", rb_yes.isChecked());
        jsonObject.put("orderID", orderID);
        Log.e("YiBo", "| " + jsonObject.toString());
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetCreateParkCar(requestBody);
        // The dialog is given the call, and both callbacks dismiss it.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean body = response.body();
                // Only code 10000 counts as success; RESULT_OK tells the calling screen and finish
                // closes this one. When Retrofit yields a null body, the dialog is dismissed and
                // no message is shown.
                if (body != null && body.getCode() == 10000) {
                    Toast.makeText(RegistrationAdmissionActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else if (body != null) {
                    Toast.makeText(RegistrationAdmissionActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(RegistrationAdmissionActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startPhoto() {
        // Offers three entries. Position 0 opens the camera and position 1 the gallery; position
        // 2, cancel, matches no branch and only closes the list.
        new XPopup.Builder(this)
                .asBottomList("", new String[]{getString(R.string.take_photos), getString(R.string.photo_album),
                        getString(R.string.cancel)},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    goTakePhoto();
                                } else if (position == 1) {
                                    goToAlbum();
                                }
                            }
                        })
                .bindItemLayout(R.layout.prompt_dialog_box)
                .show();
    }


    /**
     * First link of the startup chain. Only the success branch stores parkId and calls getType, so
     * on any failure parkId stays null and spinner2 keeps just its placeholder.
     */
    private void getParkId() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<ParkNoBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetRefParkAdminInfo(requestBody);
        call.enqueue(new Callback<ParkNoBean>() {
            @Override
            public void onResponse(Call<ParkNoBean> call, Response<ParkNoBean> response) {
                ParkNoBean body = response.body();
                if (body != null && body.getCode() == 10000) {
                    parkId = body.getData().getParkId();
                    getType();
                } else if (body != null) {
                    Toast.makeText(RegistrationAdmissionActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ParkNoBean> call, Throwable t) {
                Toast.makeText(RegistrationAdmissionActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Second link, reached only from getParkId's success branch. It rebuilds spinner2 from the
     * types returned for parkId.
     */
    private void getType() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("parkId", parkId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CarTypeBean> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).getCarType(requestBody);
        call.enqueue(new Callback<CarTypeBean>() {
            @Override
            public void onResponse(Call<CarTypeBean> call, Response<CarTypeBean> response) {
                CarTypeBean body = response.body();
                if (body != null && body.getCode() == 10000) {
                    typeData.clear();
                    // Keeps only types whose group name equals the single entry of spinnerItems1,
                    // so every listed type belongs to the group saveData sends.
                    for (int i = 0; i < body.getData().getData().size(); i++) {
                        String typeGroupName = body.getData().getData().get(i).getTypeGroupName();
                        if (typeGroupName.equals("临时车组")) {
                            typeData.add(body.getData().getData().get(i));
                        }
                    }
                    // Slot 0 is the placeholder and types shift up by one: two matching types give
                    // an array of three, with type j at index j + 1.
                    spinnerItems2 = new String[typeData.size() + 1];
                    spinnerItems2[0] = "车辆类型";
                    for (int j = 0; j < typeData.size(); j++) {
                        spinnerItems2[j + 1] = typeData.get(j).getTypeName();
                    }
                    // A new adapter is needed because the array was replaced. The spinner2
                    // listener reads the spinnerItems2 field at selection time, so it sees the new
                    // array without being registered again.
                    spinnerAdapter2 = new ArrayAdapter<>(RegistrationAdmissionActivity.this,R.layout.item_spinner,spinnerItems2);
                    spinner2.setAdapter(spinnerAdapter2);
                } else if (body != null) {
                    Toast.makeText(RegistrationAdmissionActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CarTypeBean> call, Throwable t) {
                Toast.makeText(RegistrationAdmissionActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Installs the first adapters, holding only the placeholder entries, and the two selection
     * listeners. Both listeners read the array fields when a selection happens rather than
     * capturing them here.
     */
    public void ChangeSpinner() {
        //设置spinnerAdapter1的适配器
        spinnerAdapter1 = new ArrayAdapter<String>(this,R.layout.item_spinner, spinnerItems1);
        //将适配器添加到spinner中去
        spinner1.setAdapter(spinnerAdapter1);
        //添加spinner2的适配器
        spinnerAdapter2 = new ArrayAdapter<String>(this,R.layout.item_spinner, spinnerItems2);
        spinner2.setAdapter(spinnerAdapter2);
        //添加事件Spinner事件监听
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // spinnerItems1 holds a single entry, so this always stores that value.
                typeGroupName = spinnerItems1[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeName = spinnerItems2[position];
                // Looks up the code by display name, and the first match wins. When nothing
                // matches, as for the placeholder, typeCode keeps its previous value; saveData
                // rejects the placeholder before sending.
                for(int i=0;i<typeData.size();i++){
                    if(typeName.equals(typeData.get(i).getTypeName())){
                        typeCode = typeData.get(i).getTypeCode();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void init() {
        //初始化Recyclerview
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh empties the grid before requesting page 1, so a failed refresh leaves
                // it empty.
                pageIndex = 1;
                data.clear();
                commonAdapter.notifyDataSetChanged();
                getAisleList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page, which getAisleList appends to data on success.
                pageIndex += 1;
                getAisleList();
            }
        });
        commonAdapter = new CommonAdapter<RemoteListBean.DataBean.ChannelBean>(this, R.layout.item_aisle_list, data) {
            @Override
            protected void convert(ViewHolder holder, final RemoteListBean.DataBean.ChannelBean channelBean, int position) {
                holder.setText(R.id.tv_aisle_name, channelBean.getName());
                // The selected state is recomputed on every bind from channelId. After the tap's
                // notifyDataSetChanged, only the item whose id matches is shown selected, recycled
                // views included.
                holder.getView(R.id.layout_click).setSelected(channelBean.getId().equals(channelId));
                holder.getView(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int i=0;i<data.size();i++){
                            v.setSelected(false);
                        }
                        // This id is what saveData sends as channelId.
                        channelId = channelBean.getId();
                        v.setSelected(true);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    /**
     * Requests page pageIndex of size pageSize for the logged-in user. A successful page is
     * appended to data, so refresh must clear data first.
     */
    private void getAisleList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<RemoteListBean> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetQueryChannel(requestBody);
        call.enqueue(new Callback<RemoteListBean>() {
            @Override
            public void onResponse(Call<RemoteListBean> call, Response<RemoteListBean> response) {
                RemoteListBean body = response.body();
                if (body != null && body.getCode() == 10000) {
                    // Only a total of 0 disables further load-more; any other total leaves
                    // load-more available.
                    if(body.getData().getTotal() == 0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    data.addAll(body.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                } else if (body != null) {
                    Toast.makeText(RegistrationAdmissionActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Both finish calls run whichever gesture started the request, so its indicator
                // stops on success and on an error code alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<RemoteListBean> call, Throwable t) {
                Toast.makeText(RegistrationAdmissionActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // The page was not loaded, so the next load-more asks for it again.
                pageIndex -= 1;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Receives the date chosen in the dialog from onCreateDialog and writes it to tv_date, whose
     * text saveData sends as inDate.
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            year_x = year;
            month_x = monthOfYear;
            day_x = dayOfMonth;
            // Adds one to the zero-based month and pads month and day to two digits: monthOfYear 0
            // and day 5 give "01月05日" after the year.
            String dateStr = year_x + "年" + String.format("%02d", (month_x + 1))
                    + "月" + String.format("%02d", day_x) + "日";
            tv_date.setText(dateStr);
        }
    };

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DILOG_ID:
                return new DatePickerDialog(this, dpickerLisener, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH), c
                        .get(Calendar.DAY_OF_MONTH));
        }
        return null;
    }

    private void EditImage(String picUrl) {
        // Sends orderID, uploadType "0" and the picture under field "pic" as an image/jpeg file,
        // using the file's own name.
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("orderID", orderID).addFormDataPart("uploadType", "0");
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(picUrl));
        requestBodyBuilder.addFormDataPart("pic", new File(picUrl).getName(), requestBody);
        // ManualUploadPic takes the individual parts, so they are taken from the built body rather
        // than sending the body itself.
        List<MultipartBody.Part> parts = requestBodyBuilder.build().parts();
        Call<EditImageBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).ManualUploadPic(parts);
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<EditImageBean>() {
            @Override
            public void onResponse(Call<EditImageBean> call, Response<EditImageBean> response) {
                ProgressDialogUtils.dismissDialog();
                EditImageBean body = response.body();
                // On code 10000 the server returns a value appended to server_url plus
                // "parkImage/parkIn/", and Glide shows the image from that address. Any other code
                // only dismisses the dialog.
                if (body != null && body.getCode() == 10000) {
                    Toast.makeText(RegistrationAdmissionActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                    Glide.with(RegistrationAdmissionActivity.this).load(getString(R.string.server_url) + "parkImage/parkIn/" + body.getData()).into(iv_photo);
                }
            }

            @Override
            public void onFailure(Call<EditImageBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(RegistrationAdmissionActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void goTakePhoto() {
        Uri mImageCropUri = DirUtils.getImageCropUri();
        initTakePhoto();
        // The captured image is written to the Uri supplied by DirUtils.
        takePhoto.onPickFromCapture(mImageCropUri);
    }

    private void goToAlbum() {
        initTakePhoto();
        takePhoto.onPickFromGallery();
    }

    /**
     * On first use, wraps the implementation with TakePhotoInvocationHandler so calls pass through
     * this activity's invoke for permission checks. Every call reapplies a 200 * 1024 =
     * 204800-byte compression limit with the flag true.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            TakePhotoImpl impl = new TakePhotoImpl(this, this);
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(impl);
        }
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(200 * 1024).create(), true);
        return takePhoto;
    }

    /**
     * Calls getTakePhoto first, then replaces its compression with a 150 * 1024 = 153600-byte
     * limit and the flag false, and turns on image correction. goTakePhoto and goToAlbum both run
     * this before picking.
     */
    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        CompressConfig config = new CompressConfig.Builder().setMaxSize(150 * 1024).create();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        takePhoto.onEnableCompress(config, false);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed copy's path, not the original file. takeFail and takeCancel do
        // nothing, so a failed or cancelled pick leaves the photo view unchanged.
        EditImage(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a system permission prompt is pending; the call is saved so it can
        // be replayed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the saved invokeParam so PermissionManager can resume or drop the pending pick
        // according to the user's answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending capture state across recreation; the field was set in
        // onCreate.
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches TakePhoto first, so camera and gallery picks complete there. The
        // plate result is read only for REQUESTCODE_INPUT with RESULT_OK, so a cancelled input
        // leaves tv_car_no as it was.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_INPUT && resultCode == RESULT_OK){
            String result = data.getStringExtra("result");
            tv_car_no.setText(result);
        }
    }

    /**
     * Builds six random digits, each 0 to 9, in the order they were drawn.
     */
    private String randomSix() {
        Random random = new Random();
        List digits = new ArrayList();
        while (digits.size() < 6) {
            digits.add(random.nextInt(10));
        }

        StringBuffer sb = new StringBuffer();
        Iterator it = digits.iterator();
        while (it.hasNext()) {
            Object digit = it.next();
            // Each Integer is appended as its decimal digit, so draws 0, 4, 7, 1, 9, 3 give
            // "047193": leading zeros are kept and the length is always six.
            sb.append("" + digit);
        }
        return sb.toString();
    }
}
