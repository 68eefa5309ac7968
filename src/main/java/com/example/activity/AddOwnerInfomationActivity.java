/*
 * Collects a vehicle owner's details and plate numbers for the park given in the intent, then
 * posts them to the server as one record. Choosing a car group in spinner1 runs getType, which
 * fetches the park's car types, splits them by group and refills spinner2. Choosing in spinner2
 * sets typeName and typeId. Plates are kept in ownerdata, shown by the RecyclerView adapter, and
 * added or replaced from InputCarNoActivity results, with index marking the row to replace. Two
 * date pickers fill the validity dates, and saveData checks the form in a fixed order before
 * sending the request and closing on success.
 */
package com.example.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CarTypeBean;
import com.example.Bean.CodeBean;
import com.example.Bean.OwnerCarNoBean;
import com.example.base.BaseActivity;
import com.example.dialog.InputCarNoDialog;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

import net.sf.json.JSONArray;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加车主信息
 */
public class AddOwnerInfomationActivity extends BaseActivity {

    /**
     * 日期对话框ID
     */
    static final int DILOG_ID = 0;
    //添加车牌
    public static final int REQUESTCODEUSE_ADD = 0x4a;
    //修改车牌
    public static final int REQUESTCODEUSE_EDIT = 0x4b;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.tv_date_start)
    TextView tv_date_start;
    @BindView(R.id.tv_date_end)
    TextView tv_date_end;
    @BindView(R.id.edt_owner_name)
    EditText edt_owner_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_num)
    EditText edt_num;
    @BindView(R.id.edt_remark)
    EditText edt_remark;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_reduce)
    ImageView iv_reduce;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edt_car_no)
    EditText edt_car_no;

    /**
     * Scratch values written by both date listeners. The latest pick overwrites them whichever
     * picker it came from, and they are only read to format that same pick.
     */
    private int year_x, month_x, day_x;
    /**
     * Captured when the activity is created, so both pickers open on that day the first time they
     * are shown.
     */
    Calendar calendar = Calendar.getInstance();
    ArrayAdapter<String> spinnerAdapter1;
    ArrayAdapter<String> spinnerAdapter2;
    /**
     * Index 0 of each array is a placeholder that saveData rejects. spinnerItems2 is replaced on
     * each successful getType, and spinner2 positions index into whichever array it last held.
     */
    String[] spinnerItems1;
    String[] spinnerItems2;
    /**
     * data holds every type from the last getType response. data1, data2 and data3 hold its
     * monthly, free and temporary subsets, in the order the server sent them.
     */
    ArrayList<CarTypeBean.DataBean.TypeBean> data = new ArrayList<>();
    ArrayList<CarTypeBean.DataBean.TypeBean> data1 = new ArrayList<>();
    ArrayList<CarTypeBean.DataBean.TypeBean> data2 = new ArrayList<>();
    ArrayList<CarTypeBean.DataBean.TypeBean> data3 = new ArrayList<>();
    // typeName is the placeholder until spinner2 reports a type, which it can't before the types
    // arrive.
    private String typeName = "车辆类型", typeGroupName, typeGroupCode;
    /**
     * Server id of the chosen car type, sent as carTypeId. It keeps its last value while spinner2
     * shows the placeholder, which saveData blocks anyway.
     */
    private int typeId;
    /**
     * Lot count shown in edt_num, kept at 1 or more by the reduce button. saveData sends edt_num's
     * text, so a number typed into the field is sent even though num is not updated from it.
     */
    private int num = 1;
    /**
     * -1 means no plate row is chosen. layout_b and edit results need a valid row here.
     */
    private int index = -1;//当前选中的状态值
    private int selectedPosition = -5;
    private String parkId;

    /**
     * Plates in display order. The adapter renders this list directly, so each change to it is
     * followed by notifyDataSetChanged.
     */
    ArrayList<OwnerCarNoBean> ownerdata = new ArrayList<>();
    CommonAdapter<OwnerCarNoBean> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_owner_infomation);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        spinnerItems1 = new String[]{"车组类型", "月租车组", "免费车组", "临时车组"};
        spinnerItems2 = new String[]{"车辆类型"};
        parkId = getIntent().getStringExtra("parkId");
        // spinnerItems1 and parkId must be set first: the group adapter is built from
        // spinnerItems1, and its selection listener runs getType, which sends parkId.
        ChangeSpinner();
        init();
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Each row shows a plate, a delete icon and a selectable container. Both listeners capture
        // the bound position, so they are rebuilt on every refresh.
        commonAdapter = new CommonAdapter<OwnerCarNoBean>(this, R.layout.item_car_owner, ownerdata) {
            @Override
            protected void convert(ViewHolder holder, OwnerCarNoBean plateBeans, final int position) {
                holder.setText(R.id.tv_car_no, plateBeans.getCarno());
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when the row was bound. The full refresh rebinds
                        // every row, so the remaining rows get listeners with their new positions;
                        // index follows the selected row, or is cleared with it.
                        ownerdata.remove(position);
                        if (index == position) {
                            index = -1;
                        } else if (index > position) {
                            index--;
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                });
                final LinearLayout mLayout = holder.getView(R.id.list_item);
                // The highlight follows the bean's selector flag, so selection survives rebinding
                // and view recycling.
                mLayout.setSelected(plateBeans.getSelector());
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every bean's flag is cleared first so at most one row is selected; the
                        // refresh then redraws all rows from those flags.
                        for (int i = 0; i < ownerdata.size(); i++) {
                            ownerdata.get(i).setSelector(false);
                            v.setSelected(false);
                        }
                        index = position;
                        ownerdata.get(position).setSelector(true);
                        v.setSelected(true);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    String[] carData;

    @OnClick({R.id.layout_a, R.id.layout_b, R.id.back_view,
            R.id.tv_date_start, R.id.tv_date_end, R.id.iv_add, R.id.iv_reduce, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.layout_a:
                // The type extra tells InputCarNoActivity whether it is adding or editing, while
                // the request code decides how onActivityResult applies the returned plate.
                Intent mIntent = new Intent(this, InputCarNoActivity.class);
                mIntent.putExtra("parkId", parkId);
                mIntent.putExtra("type","add");
                startActivityForResult(mIntent, REQUESTCODEUSE_ADD);
                break;
            case R.id.layout_b:
                // Editing needs a chosen row. Its plate is passed as number, and the result
                // replaces ownerdata at index.
                if (index == -1) {
                    Toast.makeText(this, "请选择车牌号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent mIntent1 = new Intent(this, InputCarNoActivity.class);
                mIntent1.putExtra("parkId", parkId);
                mIntent1.putExtra("type","edit");
                mIntent1.putExtra("number", ownerdata.get(index).getCarno());
                startActivityForResult(mIntent1, REQUESTCODEUSE_EDIT);
                break;
            case R.id.tv_date_start:
                // DILOG_ID opens the start picker and DILOG_ID + 1 the end picker, as
                // onCreateDialog maps them.
                showDialog(DILOG_ID);
                break;
            case R.id.tv_date_end:
                showDialog(DILOG_ID + 1);
                break;
            case R.id.iv_add:
                num++;
                edt_num.setText(String.valueOf(num));
                break;
            case R.id.iv_reduce:
                // The count stops at 1: at 1 only the toast is shown, and neither num nor edt_num
                // changes.
                if (num <= 1) {
                    Toast.makeText(this, "数量不可以小于1", Toast.LENGTH_SHORT).show();
                    return;
                }
                num--;
                edt_num.setText(String.valueOf(num));
                break;
            case R.id.tv_confirm:
                saveData();
                break;
        }
    }

    /**
     * 输入车牌号码
     */
    private void inputCarNo(final String type) {
        // Shows InputCarNoDialog. On ok with type "add" the plate is appended; otherwise it
        // replaces the row at index, which must then be a valid row. An empty entry only shows a
        // toast and leaves ownerdata unchanged.
        new InputCarNoDialog(this, new InputCarNoDialog.ClearDialogCallBack() {
            @Override
            public void ok(String carno) {
                OwnerCarNoBean ownerCarNoBean = new OwnerCarNoBean();
                if (type.equals("add")) {
                    if (TextUtils.isEmpty(carno)){
                        Toast.makeText(AddOwnerInfomationActivity.this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ownerCarNoBean.setCarno(carno);
                    ownerdata.add(ownerCarNoBean);
                    commonAdapter.notifyDataSetChanged();
                } else {
                    if (TextUtils.isEmpty(carno)){
                        Toast.makeText(AddOwnerInfomationActivity.this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ownerCarNoBean.setCarno(carno);
                    ownerdata.set(index, ownerCarNoBean);
                    commonAdapter.notifyDataSetChanged();
                }
            }
        }).show();
    }

    private void getType() {
        // Posts {"parkId": parkId} to fetch the park's car types. A code of 10000 counts as
        // success; any other code shows the body's message, and a null body shows the HTTP
        // message.
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("parkId", parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("OwnerInfo", "| " + reqJson.toString());
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json"), reqJson.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class).getCarType(mBody).enqueue(new Callback<CarTypeBean>() {
            @Override
            public void onResponse(Call<CarTypeBean> call, Response<CarTypeBean> response) {
                CarTypeBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // All four lists are cleared before refilling, so repeated group changes don't
                    // pile up entries from earlier responses.
                    data.clear();
                    data1.clear();
                    data2.clear();
                    data3.clear();
                    data.addAll(bean.getData().getData());
                    // Types whose group name matches none of the three labels stay only in data.
                    // They can still be found by name but never appear in spinner2.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getTypeGroupName().equals("月租车组")) {
                            data1.add(data.get(i));
                        } else if (data.get(i).getTypeGroupName().equals("免费车组")) {
                            data2.add(data.get(i));
                        } else if (data.get(i).getTypeGroupName().equals("临时车组")) {
                            data3.add(data.get(i));
                        }
                    }
                    // Builds spinner2's items for the current group with the placeholder at 0, so
                    // spinner position p is the group list's entry p - 1. With two monthly types
                    // the array holds 3 items. For the placeholder group no branch matches, and
                    // spinnerItems2 keeps the array it last held.
                    if (typeGroupName.equals("月租车组")) {
                        spinnerItems2 = new String[data1.size() + 1];
                        spinnerItems2[0] = "车辆类型";
                        for (int i = 0; i < data1.size(); i++) {
                            spinnerItems2[i + 1] = data1.get(i).getTypeName();
                        }
                    }
                    if (typeGroupName.equals("免费车组")) {
                        spinnerItems2 = new String[data2.size() + 1];
                        spinnerItems2[0] = "车辆类型";
                        for (int i = 0; i < data2.size(); i++) {
                            spinnerItems2[i + 1] = data2.get(i).getTypeName();
                        }
                    }
                    if (typeGroupName.equals("临时车组")) {
                        spinnerItems2 = new String[data3.size() + 1];
                        spinnerItems2[0] = "车辆类型";
                        for (int i = 0; i < data3.size(); i++) {
                            spinnerItems2[i + 1] = data3.get(i).getTypeName();
                        }
                    }
                    // A new adapter is set on each response, which puts spinner2 back at position
                    // 0, the placeholder.
                    spinnerAdapter2 = new ArrayAdapter<>(AddOwnerInfomationActivity.this, R.layout.item_spinner, spinnerItems2);
                    spinner2.setAdapter(spinnerAdapter2);
                } else {
                    Toast.makeText(AddOwnerInfomationActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CarTypeBean> call, Throwable t) {
                Toast.makeText(AddOwnerInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The checks run in this order and stop at the first failure: name, phone present, phone
     * length, dates unless the group is temporary, group, then type. With the placeholder group
     * and empty dates, the date message shows before the group message.
     */
    private void saveData() {
        if (TextUtils.isEmpty(edt_owner_name.getText().toString())) {
            Toast.makeText(this, "请输入车主姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(edt_phone.getText().toString())) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked here: exactly 11 characters.
        if (edt_phone.getText().toString().length() != 11) {
            Toast.makeText(this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // Temporary groups skip the date checks, but their possibly empty date texts are still
        // passed through DateUtils.carData below.
        if (!typeGroupName.equals("临时车组")) {
            if (TextUtils.isEmpty(tv_date_start.getText().toString())) {
                Toast.makeText(this, "请输入有效期", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(tv_date_end.getText().toString())) {
                Toast.makeText(this, "请输入有效期", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (typeGroupName.equals("车组类型")) {
            Toast.makeText(this, "请选择车组类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (typeName.equals("车辆类型")) {
            Toast.makeText(this, "请选择车辆类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Plates are sent in list order as a JSON array. Nothing here requires at least one plate,
        // so an empty list sends an empty array.
        carData = new String[ownerdata.size()];
        for (int i = 0; i < ownerdata.size(); i++) {
            carData[i] = ownerdata.get(i).getCarno();
        }
        JSONArray car = JSONArray.fromObject(carData);
        Log.e("OwnerInfo1", "| " + car);
        net.sf.json.JSONObject reqJson = new net.sf.json.JSONObject();
        try {
            reqJson.put("carTypeId", typeId);
            reqJson.put("name", edt_owner_name.getText().toString());
            reqJson.put("tel", edt_phone.getText().toString());
            reqJson.put("parkId", parkId);
            reqJson.put("startTime", DateUtils.carData(tv_date_start.getText().toString()));
            reqJson.put("endTime", DateUtils.carData(tv_date_end.getText().toString()));
            reqJson.put("lot", edt_num.getText().toString());
            reqJson.put("cars", car);
            reqJson.put("remark", "");
        } catch (net.sf.json.JSONException e) {
            e.printStackTrace();
        }
        Log.e("OwnerInfo", "| " + reqJson.toString());
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json"), reqJson.toString());
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetCreateVehicleInfo(mBody);
        // The progress dialog is given the call, and both callbacks dismiss it before doing
        // anything else.
        ProgressDialogUtils.showDialog(AddOwnerInfomationActivity.this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    Toast.makeText(AddOwnerInfomationActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    // RESULT_OK reports a created record to the launching screen before this one
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(AddOwnerInfomationActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(AddOwnerInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void ChangeSpinner() {
        // A group choice stores typeGroupName and refetches the types; a type choice stores
        // typeName and resolves typeId.
        spinnerAdapter1 = new ArrayAdapter<String>(this, R.layout.item_spinner, spinnerItems1);
        spinner1.setAdapter(spinnerAdapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Every group selection, the placeholder included, starts a new getType request.
                typeGroupName = spinnerItems1[position];
                getType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                typeName = spinnerItems2[position];
                // typeId is looked up by name across all of data, not only the chosen group, and
                // the first match wins. When no name matches, as for the placeholder, typeId keeps
                // its previous value.
                for (int i = 0; i < data.size(); i++) {
                    if (typeName.equals(data.get(i).getTypeName())) {
                        // carTypeId arrives as a string and is parsed here; a non-numeric value
                        // throws NumberFormatException.
                        typeId = Integer.parseInt(data.get(i).getCarTypeId());
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Activity.showDialog calls this only once per id and reuses the dialog afterwards, so a
        // reopened picker keeps its last chosen date. Any id other than DILOG_ID yields the
        // end-date picker.
        if (id == DILOG_ID) {
            return new DatePickerDialog(this, dpickerLisener_start, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        } else {
            return new DatePickerDialog(this, dpickerLisener_end, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

    }

    private DatePickerDialog.OnDateSetListener dpickerLisener_start = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int month, int day) {
            year_x = year;
            month_x = month;
            day_x = day;
            // Formats the pick as year年MM月dd日. The month is zero-based, so month 0 with day 5
            // shows as 01月05日.
            String s = year_x + "年" + String.format("%02d", (month_x + 1)) + "月" + String.format("%02d", day_x) + "日";
            tv_date_start.setText(s);
        }
    };
    private DatePickerDialog.OnDateSetListener dpickerLisener_end = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int month, int day) {
            year_x = year;
            month_x = month;
            day_x = day;
            String s = year_x + "年" + String.format("%02d", (month_x + 1)) + "月" + String.format("%02d", day_x) + "日";
            // Uses the same format as the start listener but writes to tv_date_end.
            tv_date_end.setText(s);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read the "result" extra from InputCarNoActivity. Cancelled results or
        // other request codes change nothing.
        if (requestCode == REQUESTCODEUSE_ADD && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            OwnerCarNoBean ownerDataBean = new OwnerCarNoBean();
            ownerDataBean.setCarno(result);
            ownerdata.add(ownerDataBean);
            commonAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUESTCODEUSE_EDIT && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            OwnerCarNoBean ownerDataBean = new OwnerCarNoBean();
            ownerDataBean.setCarno(result);
            // The row at index is replaced by a new bean holding the returned plate. index is left
            // unchanged, so that row stays the edit target.
            ownerdata.set(index, ownerDataBean);
            commonAdapter.notifyDataSetChanged();
        }
    }
}
