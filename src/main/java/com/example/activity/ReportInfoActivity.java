/*
 * Collects a fault report for one parking lot and submits it to the server as JSON. onCreate reads
 * parkId and parkName from the launching Intent, fills the phone field from the stored user,
 * fetches the contact name, and sets up two spinners and two lists. Photos from the camera or the
 * gallery pass through TakePhoto, which compresses them; each one is added to imageList and
 * uploaded, and each successful upload appends its returned link to imgurls. Documents picked
 * through a system chooser are uploaded the same way, with their links appended to fileLink.
 * commit() validates the form and posts it with the links gathered so far, then finishes the
 * activity on success.
 */
package com.example.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CodeBean;
import com.example.Bean.EditImageBean;
import com.example.Bean.PersonalInfoBean;
import com.example.adpter.TakePhotoAdapter;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.DirUtils;
import com.example.utils.UserManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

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
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the TakePhoto result listener and the permission InvokeListener, so capture
 * results and permission checks both come back to this activity.
 */
public class ReportInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tv_parking_name)
    TextView tv_parking_name;
    @BindView(R.id.edt_person)
    EditText edt_person;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_remark)
    EditText edt_remark;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.recyclerview_image)
    RecyclerView recyclerview_image;
    @BindView(R.id.recyclerview_file)
    RecyclerView recyclerview_file;

    ArrayAdapter<String> spinnerAdapter1;
    ArrayAdapter<String> spinnerAdapter2;
    /**
     * Display labels for the two spinners; entry 0 of each is a placeholder, and commit() rejects
     * it while it is still the selected value.
     */
    String[] spinnerItems1;
    String[] spinnerItems2;

    /**
     * Set only when a permission check returns WAIT, so that onRequestPermissionsResult can resume
     * that pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    /**
     * Created lazily by getTakePhoto(); onSaveInstanceState dereferences it directly, which works
     * because onCreate calls getTakePhoto() first.
     */
    private TakePhoto takePhoto;
    /**
     * Request code for the document chooser; onActivityResult reads a picked document only for
     * this code.
     */
    private final static int REQUEST_CODE = 17;
    private String path;
    /**
     * Set by the spinner listeners to the code sent to the server, or to the placeholder label
     * when position 0 is selected.
     */
    private String type;
    private String serverity;
    private String parkId;
    CommonAdapter<String> commonAdapter;
    TakePhotoAdapter takePhotoAdapter;
    /**
     * Local paths of compressed images shown in the grid; a click at index size() is treated as
     * the add tile.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Names shown in the document list, added only after that document's upload succeeds.
     */
    ArrayList<String> fileList = new ArrayList<>();
    /**
     * Comma-joined links from successful image uploads, in completion order, less those of images
     * deleted since. Null until the first success.
     */
    private String imgurls;//图片链接
    /**
     * The link each uploaded image got, by its path, so that deleting the image drops its link.
     */
    private HashMap<String, String> imageLinks = new HashMap<>();
    /**
     * Comma-joined links of uploaded documents, null until the first success; nothing here removes
     * entries, so it only grows.
     */
    private String fileLink;//文件链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_info);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // TakePhoto must be created and given savedInstanceState before any capture or gallery
        // result can be delivered.
        getTakePhoto().onCreate(savedInstanceState);

        // parkId is sent unchanged in commit() and is null if the launching Intent did not carry
        // it.
        parkId = getIntent().getStringExtra("parkId");
        // The stored user name is used as the phone number here and as the mobile key in
        // getInfo().
        edt_phone.setText(UserManager.getUser(ReportInfoActivity.this).getUserName());

        spinnerItems1 = new String[]{"故障类型", "软件问题", "设备问题"};
        spinnerItems2 = new String[]{"严重程度", "正常使用", "轻微影响使用", "影响使用", "无法使用"};
        init();
        // ChangeSpinner reads spinnerItems1 and spinnerItems2, so both arrays must be assigned
        // before this call.
        ChangeSpinner();
        getInfo();
        tv_parking_name.setText(getIntent().getStringExtra("parkName"));
    }

    /**
     * The ButterKnife binding class routes clicks on all three views to this method.
     */
    @OnClick({R.id.back_view,R.id.layout_add, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.layout_add:
                Intent i_getImg = new Intent(Intent.ACTION_GET_CONTENT);
                i_getImg.setType("application/*");
                startActivityForResult(i_getImg, REQUEST_CODE);
                break;
            case R.id.tv_confirm:
                commit();
                break;
        }
    }

    /**
     * Looks up the contact name for the user's mobile number and puts it in edt_person on success;
     * on failure it only shows a toast and leaves the field for the user to fill in.
     */
    private void getInfo() {
        JSONObject person_json = new JSONObject();

        try {
            person_json.put("mobile", UserManager.getUser(this).getUserName());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ReportInfo", "| " + person_json.toString());
        RequestBody requestBody_person = RequestBody.create(MediaType.parse("application/json"), person_json.toString());
        Call<PersonalInfoBean> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetRefInfo(requestBody_person);
        call.enqueue(new Callback<PersonalInfoBean>() {
            @Override
            public void onResponse(Call<PersonalInfoBean> call, Response<PersonalInfoBean> response) {
                PersonalInfoBean res = response.body();
                // Success needs a body whose code is 10000; otherwise the server's message is
                // shown, or the HTTP message when there is no body.
                if (res != null && res.getCode() == 10000) {
                    edt_person.setText(res.getData().getname());
                } else {
                    Toast.makeText(ReportInfoActivity.this, res != null ? res.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PersonalInfoBean> call, Throwable t) {
                Toast.makeText(ReportInfoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the label arrays to the spinners and turns each selection into the code that commit()
     * sends.
     */
    public void ChangeSpinner() {
        spinnerAdapter1 = new ArrayAdapter<String>(this, R.layout.item_spinner, spinnerItems1);
        spinner1.setAdapter(spinnerAdapter1);
        spinnerAdapter2 = new ArrayAdapter<String>(this, R.layout.item_spinner, spinnerItems2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Starting from the label keeps the position-0 placeholder as its own text, which
                // commit() detects; only the two real entries become "0" and "1". For example,
                // position 2 yields "1".
                type = spinnerItems1[position];
                if ("软件问题".equals(spinnerItems1[position])) {
                    type = "0";
                } else if ("设备问题".equals(spinnerItems1[position])) {
                    type = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same scheme as the first spinner: position 0 keeps the placeholder label, and
                // positions 1 to 4 become "0" to "3". For example, position 3 yields "2".
                serverity = spinnerItems2[position];
                spinnerItems2 = new String[]{"严重程度", "正常使用", "轻微影响使用", "影响使用", "无法使用"};
                if ("正常使用".equals(spinnerItems2[position])) {
                    serverity = "0";
                } else if ("轻微影响使用".equals(spinnerItems2[position])) {
                    serverity = "1";
                } else if ("影响使用".equals(spinnerItems2[position])) {
                    serverity = "2";
                } else if ("无法使用".equals(spinnerItems2[position])) {
                    serverity = "3";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sets up a three-column image grid, with 9 passed to its adapter, plus a vertical list of
     * uploaded document names. The delete handler keeps imageList, imageLinks and imgurls in step
     * with one another.
     */
    private void init() {
        //图片的recyclerview
        recyclerview_image.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview_image.setItemAnimator(new DefaultItemAnimator());
        takePhotoAdapter = new TakePhotoAdapter(imageList, 9, this);
        recyclerview_image.setAdapter(takePhotoAdapter);
        takePhotoAdapter.setOnItemClickListener(new TakePhotoAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the tile past the last image opens the picker; taps on the images
                // themselves do nothing here.
                if (position == imageList.size()) {
                    startPhoto();
                }
            }
        });
        takePhotoAdapter.setOnDeleteListener(new TakePhotoAdapter.onDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the path and its link together. The link is null if that image's upload
                // failed or has not finished yet, and then imgurls is left as it is.
                String link = imageLinks.remove(imageList.remove(position));
                if (link != null) {
                    // imgurls is non-null here because a link is recorded only after a success
                    // that also set imgurls. For example, "a,b,c" minus "b" becomes "a,c".
                    ArrayList<String> links = new ArrayList<>(Arrays.asList(imgurls.split(",")));
                    links.remove(link);
                    imgurls = TextUtils.join(",", links);
                }
                takePhotoAdapter.notifyDataSetChanged();
            }
        });
        //文件的recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReportInfoActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerview_file.setLayoutManager(linearLayoutManager);
        recyclerview_file.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<String>(ReportInfoActivity.this, R.layout.item_file, fileList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_name, s);
            }
        };
        recyclerview_file.setAdapter(commonAdapter);
    }

    /**
     * Bottom list with three entries: position 0 captures a photo, 1 opens the gallery, and 2
     * (cancel) only closes the list.
     */
    private void startPhoto() {
        new XPopup.Builder(this).asBottomList("",
                new String[]{getString(R.string.take_photos), getString(R.string.photo_album), getString(R.string.cancel)},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            goTakePhoto();
                        } else if (position == 1) {
                            goToAlbum();
                        }
                    }
                }
        ).bindItemLayout(R.layout.prompt_dialog_box).show();
    }

    /**
     * Uploads one image file as the multipart part "photos". On success it appends the returned
     * link to imgurls and records the link under the file's path, so a later delete can remove it.
     */
    private void EditImage(String url) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody image = RequestBody.create(MediaType.parse("application/octet-stream"), new File(url));
        builder.addFormDataPart("photos", new File(url).getName(), image);
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<EditImageBean> mEditImage = RetrofitManager.getInstance().createReq(RequestApi.class).GetUploadPhoto(parts);
        ProgressDialogUtils.showDialog(this, mEditImage);
        mEditImage.enqueue(new Callback<EditImageBean>() {
            @Override
            public void onResponse(Call<EditImageBean> call, Response<EditImageBean> response) {
                ProgressDialogUtils.dismissDialog();
                EditImageBean res = response.body();
                if (res != null && res.getCode() == 10000) {
                    // The first link starts the string and later links are comma-joined; for
                    // example, "a" then "b" gives "a,b". The order follows when each upload
                    // completes, not when each image was picked.
                    if (TextUtils.isEmpty(imgurls)) {
                        imgurls = res.getData();
                    } else {
                        imgurls = imgurls + "," + res.getData();
                    }
                    imageLinks.put(url, res.getData());
                    Toast.makeText(ReportInfoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ReportInfoActivity.this, res != null ? res.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EditImageBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ReportInfoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void goTakePhoto() {
        //选择照片路径
        Uri imageUri = DirUtils.getImageCropUri();
        initTakePhoto();
        takePhoto.onPickFromCapture(imageUri);
    }

    private void goToAlbum() {
        initTakePhoto();
        takePhoto.onPickFromGallery();
    }

    /**
     * Returns the single TakePhoto instance, wrapped by TakePhotoInvocationHandler so that its
     * calls go through the permission check in invoke(). Every call re-applies a 200 KB
     * compression config, so whichever of this method and initTakePhoto() ran last decides the
     * active setting.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        //启用压缩  最大200kb
        CompressConfig config = new CompressConfig.Builder().setMaxSize(200 * 1024).create();
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    /**
     * Runs just before each pick. It turns on image correction and then switches compression to a
     * 150 KB limit, passing false as the second argument where getTakePhoto() passes true.
     */
    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        CompressConfig config;
        //定义压缩比  最大150kb
        config = new CompressConfig.Builder().setMaxSize(150 * 1024).create();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        takePhoto.onEnableCompress(config, false);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is kept. It is shown at once and then uploaded, so an image can
        // sit in the grid before it has a link, or without ever getting one.
        String compressPath = result.getImage().getCompressPath();
        imageList.add(compressPath);
        takePhotoAdapter.notifyDataSetChanged();
        EditImage(compressPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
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
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state into the same bundle that onCreate later hands back to it.
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first, since capture and gallery results also arrive
        // here; only results for REQUEST_CODE are then read as documents.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            try {
                Uri uri = data.getData();
                // The document's file path is read from the MediaStore DATA column of the query on
                // the returned uri.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                ContentResolver contentResolver = this.getContentResolver();
                @SuppressLint("Recycle") Cursor c = contentResolver.query(uri, null, null, null, null);
                // With no cursor, the uri's own path is stored but nothing is uploaded.
                if (c == null) {
                    path = uri.getPath();
                    return;
                }
                // If the cursor has no row, path keeps whatever value it held before.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    path = c.getString(columnIndex);
                }
                uploading(new File(path));
                c.close();
            } catch (Exception e) {
                Log.i("TAG", "MyBaseDataActivity--onActivityResult--error:" + e.toString());
            }
        }
    }

    /**
     * Uploads one document as the multipart part "doc". On success it appends the returned link to
     * fileLink and adds the file name to the visible list.
     */
    public void uploading(File file) {
        // For example, "report" is rejected and "report.pdf" passes.
        if (!file.getName().contains(".")) {
            Toast.makeText(ReportInfoActivity.this, "文件格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody file0 = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("doc", file.getName(), file0);
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<EditImageBean> mEditImage = RetrofitManager.getInstance().createReq(RequestApi.class).GetuploadFile(parts);
        ProgressDialogUtils.showDialog(this, mEditImage);
        mEditImage.enqueue(new Callback<EditImageBean>() {
            @Override
            public void onResponse(Call<EditImageBean> call, Response<EditImageBean> response) {
                ProgressDialogUtils.dismissDialog();
                EditImageBean res = response.body();
                if (res != null && res.getCode() == 10000) {
                    // Joined the same way as imgurls: "x" then "y" gives "x,y".
                    if (TextUtils.isEmpty(fileLink)) {
                        fileLink = res.getData();
                    } else {
                        fileLink = fileLink + "," + res.getData();
                    }
                    Toast.makeText(ReportInfoActivity.this, "文件上传成功", Toast.LENGTH_SHORT).show();
                    fileList.add(file.getName());
                    commonAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ReportInfoActivity.this, res != null ? res.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EditImageBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ReportInfoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交
     */
    private void commit() {
        if (TextUtils.isEmpty(edt_person.getText().toString())) {
            Toast.makeText(ReportInfoActivity.this, "请输入车场联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(edt_phone.getText().toString())) {
            Toast.makeText(ReportInfoActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(edt_remark.getText().toString())) {
            Toast.makeText(ReportInfoActivity.this, "请输入问题描述", Toast.LENGTH_SHORT).show();
            return;
        }
        // type and serverity hold the placeholder label only while position 0 is selected; any
        // other selection has already become a code.
        if (type.equals("故障类型")) {
            Toast.makeText(ReportInfoActivity.this, "请选择故障类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (serverity.equals("严重程度")) {
            Toast.makeText(ReportInfoActivity.this, "请选择严重程度", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("desc", edt_remark.getText().toString());
            json.put("manager", edt_person.getText().toString());
            json.put("parkingPhone", edt_phone.getText().toString());
            json.put("parkName", tv_parking_name.getText().toString());
            json.put("parkId", parkId);
            json.put("type", type);
            json.put("serverity", serverity);
            // With org.json, putting a null value removes the key, so links that were never set
            // are left out of the body.
            json.put("fileLink", fileLink);
            json.put("imgurls", imgurls);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ReportInfo", "| " + json.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Call<CodeBean> mAdd = RetrofitManager.getInstance().createReq(RequestApi.class).Getadd(requestBody);
        ProgressDialogUtils.showDialog(this, mAdd);
        mAdd.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean res = response.body();
                // On success the activity finishes; on any failure the form stays filled in so the
                // user can retry.
                if (res != null && res.getCode() == 10000) {
                    Toast.makeText(ReportInfoActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ReportInfoActivity.this, res != null ? res.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ReportInfoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
