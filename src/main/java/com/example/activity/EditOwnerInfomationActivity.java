/*
 * Edits an existing car owner record for a parking lot: the activity is started with a park id and
 * a serialized owner, fills the form from that owner, and posts the edited record back to the
 * server. onCreate starts the asynchronous car-type request before init fills the fields, so the
 * two linked spinners are built later, in the type callback, where the owner's type code picks the
 * group and type to preselect. The plate list lives in ownerdata behind a RecyclerView adapter,
 * and row clicks keep index on the selected row, which the edit flow and onActivityResult rely on.
 * saveData validates the form, sends the typeId last set by the type spinner, and on a 10000 reply
 * returns RESULT_OK and finishes.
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

import com.example.Bean.CarOwnerBean;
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
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang.ArrayUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditOwnerInfomationActivity extends BaseActivity {

    /**
     * Dialog id for the start-date picker; the end-date picker is opened with 1, which
     * onCreateDialog sends to its default branch.
     */
    static final int DILOG_ID = 0;
    /**
     * The carTypeId that saveData sends; only the type spinner's listener sets it, from the
     * matching type in data, so it stays 0 until a type is reported.
     */
    private int typeId;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.tv_date_start)
    TextView tv_date_start;
    @BindView(R.id.tv_date_end)
    TextView tv_date_end;
    @BindView(R.id.edt_num)
    EditText edt_num;
    @BindView(R.id.edt_car_no)
    EditText edt_car_no;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_owner_name)
    EditText edt_owner_name;
    @BindView(R.id.edt_remark)
    EditText edt_remark;
    /**
     * Taken once, when the activity is created, so both date pickers first open on that day rather
     * than on the owner's stored dates.
     */
    Calendar c = Calendar.getInstance();

    ArrayAdapter<String> spinnerAdapter1;
    ArrayAdapter<String> spinnerAdapter2;

    String[] spinnerItems1;
    String[] spinnerItems2;
    // The placeholders until the spinners report a choice, so saving before the types arrive asks
    // for them.
    private String typeGroupName = "车组类型";
    private String typeName = "车辆类型";

    /**
     * Both date listeners write these, so they hold only the last date picked in either picker.
     */
    private int year_x;
    private int month_x;
    private int day_x;

    /**
     * One row of type names per group, in the same order as the group names in ChangeSpinner, so a
     * group spinner position indexes its row directly; the rows stay null until the type reply
     * arrives.
     */
    String[][] carNames = new String[3][];

    /**
     * The owner's current type, found by type code in the type callback, or null when the owner
     * has no type code; if a code matches nothing, it keeps this empty bean.
     */
    CarTypeBean.DataBean.TypeBean curCarType = new CarTypeBean.DataBean.TypeBean();

    /**
     * Every type from the server; the type spinner looks up ids here by name, so types outside the
     * three groups are still kept here.
     */
    ArrayList<CarTypeBean.DataBean.TypeBean> data = new ArrayList<CarTypeBean.DataBean.TypeBean>();

    /**
     * Types of the first, second and third group name, in the order ChangeSpinner lists the
     * groups.
     */
    ArrayList<CarTypeBean.DataBean.TypeBean> data1 = new ArrayList<CarTypeBean.DataBean.TypeBean>();
    ArrayList<CarTypeBean.DataBean.TypeBean> data2 = new ArrayList<CarTypeBean.DataBean.TypeBean>();
    ArrayList<CarTypeBean.DataBean.TypeBean> data3 = new ArrayList<CarTypeBean.DataBean.TypeBean>();

    String[] carData;
    CommonAdapter<OwnerCarNoBean> commonAdapter;
    /**
     * Backing list of the plate RecyclerView; each bean's selector flag drives its row's selected
     * state, and saveData sends the plates in this order.
     */
    ArrayList<OwnerCarNoBean> ownerdata = new ArrayList<OwnerCarNoBean>();

    /**
     * Lot count changed by the plus and minus buttons and seeded from the owner's lot; typing into
     * edt_num does not change it, while saveData sends the field's text.
     */
    private int num = 1;
    /**
     * Position of the selected plate row, or -1 when none; the edit button requires it and the
     * edit result replaces the plate at it.
     */
    private int index = -1;

    /**
     * Request codes for InputCarNoActivity; onActivityResult tells an added plate from an edited
     * one by them.
     */
    public static final int REQUESTCODEUSE_ADD = 74;
    public static final int REQUESTCODEUSE_EDIT = 75;

    private String parkId;
    /**
     * The owner being edited, from the "dataBean" extra; init, the type callback, ChangeSpinner
     * and saveData all read it, so the extra must be present.
     */
    private CarOwnerBean.DataBean.OwnerBean databean;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_owner_infomation);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

        // parkId has to be read before getType, whose request body carries it.
        parkId = getIntent().getStringExtra("parkId");
        databean = (CarOwnerBean.DataBean.OwnerBean) getIntent().getSerializableExtra("dataBean");

        // The request is asynchronous: init below fills the fields at once, and the spinners are
        // built only when the type reply arrives.
        getType();

        init();

    }

    private void init() {

        edt_owner_name.setText(databean.getName());
        edt_phone.setText(databean.getTel());
        edt_num.setText(String.valueOf(databean.getLot()));
        // parseInt throws on a lot that is not a whole number.
        num = Integer.parseInt(databean.getLot());

        // Keeps the date part before "T" and rebuilds it as year, 年, month, 月, day, 日; a value
        // shaped yyyy-MM-ddTHH:mm:ss gives exactly the three parts the "-" split needs.
        String startTime = databean.getStartTime().split("T")[0];
        String st_time = startTime.split("-")[0] + "年" + startTime.split("-")[1] + "月" + startTime.split("-")[2] + "日";

        String endTime = databean.getEndTime().split("T")[0];
        String en_time = endTime.split("-")[0] + "年" + endTime.split("-")[1] + "月" + endTime.split("-")[2] + "日";

        tv_date_start.setText(st_time);
        tv_date_end.setText(en_time);

        // One row per comma-separated plate; a string with no comma becomes a single row.
        for (int i = 0; i < databean.getCars().split(",").length; i++) {
            OwnerCarNoBean carNo = new OwnerCarNoBean();
            carNo.setCarno(databean.getCars().split(",")[i]);
            ownerdata.add(carNo);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<OwnerCarNoBean>(EditOwnerInfomationActivity.this, R.layout.item_car_owner, ownerdata) {
            @Override
            protected void convert(ViewHolder holder, final OwnerCarNoBean bean, final int position) {
                holder.setText(R.id.tv_car_no, bean.getCarno());
                ImageView iv_delete = holder.getView(R.id.iv_delete);
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position was captured when this row was bound. notifyDataSetChanged
                        // rebinds every row, so later clicks get their new positions; index
                        // follows the selected row, or is cleared with it.
                        ownerdata.remove(position);
                        if (index == position) {
                            index = -1;
                        } else if (index > position) {
                            index--;
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                });

                LinearLayout list_item = holder.getView(R.id.list_item);
                // The highlight comes from the bean's flag, so a rebind shows the selection stored
                // in ownerdata.
                list_item.setSelected(bean.getSelector());
                list_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every flag is cleared first so that only one row ends up selected; the
                        // rebind then repaints each row from its flag.
                        for (int i = 0; i < ownerdata.size(); i++) {
                            ownerdata.get(i).setSelector(false);
                            v.setSelected(false);
                        }
                        // index is what the edit button and the edit result read to find this row.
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

    @OnClick({R.id.back_view, R.id.tv_date_start, R.id.tv_date_end, R.id.iv_add, R.id.iv_reduce, R.id.layout_a, R.id.layout_b, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_date_start:
                // showDialog builds each id's dialog once through onCreateDialog and then reuses
                // it, so a picker reopens on its last chosen date.
                showDialog(DILOG_ID);
                break;
            case R.id.tv_date_end:
                showDialog(1);
                break;
            case R.id.iv_add:
                // No upper limit applies; only the lower bound below is checked.
                num++;
                edt_num.setText(String.valueOf(num));
                break;
            case R.id.iv_reduce:
                // Keeps num at 1 or more; at 1, a press shows a toast and changes nothing.
                if (num <= 1) {
                    Toast.makeText(this, "数量不可以小于1", Toast.LENGTH_SHORT).show();
                    return;
                }
                num--;
                edt_num.setText(String.valueOf(num));
                break;
            case R.id.layout_a:
                Intent intent1 = new Intent(EditOwnerInfomationActivity.this, InputCarNoActivity.class);
                intent1.putExtra("type", "add");
                intent1.putExtra("parkId", parkId);
                startActivityForResult(intent1, REQUESTCODEUSE_ADD);
                break;
            case R.id.layout_b:
                // Editing needs a selected row, and index then tells onActivityResult which row to
                // replace.
                if (index == -1) {
                    Toast.makeText(this, "请选择车牌号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent2 = new Intent(EditOwnerInfomationActivity.this, InputCarNoActivity.class);
                intent2.putExtra("type", "edit");
                intent2.putExtra("number", ownerdata.get(index).getCarno());
                intent2.putExtra("parkId", parkId);
                startActivityForResult(intent2, REQUESTCODEUSE_EDIT);
                break;
            case R.id.tv_confirm:
                //修改完成，发送请求服务器
                saveData();
                break;
        }
    }

    /**
     * Plate entry by dialog: "add" appends the entered plate, any other type replaces the row at
     * index; an empty entry only shows a toast and leaves the list as it was.
     */
    private void inputCarNo(final String type) {
        InputCarNoDialog dialog = new InputCarNoDialog(this, new InputCarNoDialog.ClearDialogCallBack() {
            @Override
            public void ok(String no) {
                OwnerCarNoBean bean = new OwnerCarNoBean();
                if (type.equals("add")) {
                    if (TextUtils.isEmpty(no)) {
                        Toast.makeText(EditOwnerInfomationActivity.this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bean.setCarno(no);
                    ownerdata.add(bean);
                    commonAdapter.notifyDataSetChanged();
                } else {
                    if (TextUtils.isEmpty(no)) {
                        Toast.makeText(EditOwnerInfomationActivity.this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bean.setCarno(no);
                    // set throws when index is -1, so the edit mode needs a selected row.
                    ownerdata.set(index, bean);
                    commonAdapter.notifyDataSetChanged();
                }
            }
        });
        dialog.show();
    }

    /**
     * 根据停车场的id查询车主信息
     */
    private void getData() {
        // Reloads the owner by parkId and refills the form from the first owner in the reply;
        // get(0) throws on an empty list, and the plates are appended to ownerdata without
        // clearing it first.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parkId", parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CarOwnerBean> listCall = RetrofitManager.getInstance().
                createReq(RequestUserApi.class).
                GetQueryVehicleInfo(body);
        ProgressDialogUtils.showDialog(this, listCall);
        listCall.enqueue(new Callback<CarOwnerBean>() {
            @Override
            public void onResponse(Call<CarOwnerBean> call, Response<CarOwnerBean> response) {
                ProgressDialogUtils.dismissDialog();
                CarOwnerBean bean = response.body();
                // 10000 is the success code checked on every reply here; otherwise the server's
                // message, or the HTTP message when there is no body, is shown.
                if (bean != null && bean.getCode() == 10000) {
                    CarOwnerBean.DataBean.OwnerBean ownerBean = bean.getData().getData().get(0);

                    edt_owner_name.setText(ownerBean.getName());
                    edt_phone.setText(ownerBean.getTel());
                    edt_num.setText(String.valueOf(ownerBean.getLot()));

                    String startTime = ownerBean.getStartTime().split("T")[0];
                    String st_time = startTime.split("-")[0] + "年" + startTime.split("-")[1] + "月" + startTime.split("-")[2] + "日";

                    String endTime = ownerBean.getEndTime().split("T")[0];
                    String en_time = endTime.split("-")[0] + "年" + endTime.split("-")[1] + "月" + endTime.split("-")[2] + "日";

                    tv_date_start.setText(st_time);
                    tv_date_end.setText(en_time);

                    for (int i = 0; i < ownerBean.getCars().split(",").length; i++) {
                        OwnerCarNoBean carNo = new OwnerCarNoBean();
                        carNo.setCarno(ownerBean.getCars().split(",")[i]);
                        ownerdata.add(carNo);
                    }
                    commonAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(EditOwnerInfomationActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CarOwnerBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(EditOwnerInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A failed or non-10000 reply only shows a toast, so the spinners get no adapters and
     * typeGroupName keeps its placeholder, which saveData rejects.
     */
    private void getType() {
        final org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("parkId", parkId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CarTypeBean> listCall = RetrofitManager.getInstance().
                createReq(RequestUserApi.class).
                getCarType(body);
        listCall.enqueue(new Callback<CarTypeBean>() {
            @Override
            public void onResponse(Call<CarTypeBean> call, Response<CarTypeBean> response) {
                CarTypeBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {

                    // Clearing first lets a repeated reply rebuild the lists instead of adding to
                    // them.
                    data.clear();
                    data1.clear();
                    data2.clear();
                    data3.clear();

                    data.addAll(bean.getData().getData());

                    // The owner's type is found here by type code, while the spinners later find
                    // it by group name and type name.
                    for (int i = 0; i < data.size(); i++) {
                        if (TextUtils.isEmpty(databean.getTypeCode())) {
                            curCarType = null;
                        } else {
                            if (databean.getTypeCode().equals(data.get(i).getTypeCode())) {
                                curCarType = data.get(i);
                            }
                        }

                        // Only these three group names are sorted; a type with any other group
                        // name is missing from carNames but stays in data.
                        if (data.get(i).getTypeGroupName().equals("月租车组")) {
                            data1.add(data.get(i));
                        } else if (data.get(i).getTypeGroupName().equals("免费车组")) {
                            data2.add(data.get(i));
                        } else if (data.get(i).getTypeGroupName().equals("临时车组")) {
                            data3.add(data.get(i));
                        }
                    }
                    // Each row is sized to its group, so an empty group gives an empty array, not
                    // null.
                    carNames[0] = new String[data1.size()];
                    for (int j = 0; j < data1.size(); j++) {
                        carNames[0][j] = data1.get(j).getTypeName();
                    }
                    carNames[1] = new String[data2.size()];
                    for (int j = 0; j < data2.size(); j++) {
                        carNames[1][j] = data2.get(j).getTypeName();
                    }
                    carNames[2] = new String[data3.size()];
                    for (int j = 0; j < data3.size(); j++) {
                        carNames[2][j] = data3.get(j).getTypeName();
                    }

                    // This has to run after carNames is filled, because the group listener reads
                    // it.
                    ChangeSpinner();//初始化车组与车辆类型的联动数据

                } else {
                    Toast.makeText(EditOwnerInfomationActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CarTypeBean> call, Throwable t) {
                Toast.makeText(EditOwnerInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 修改车主信息
     */
    private void saveData() {
        // The checks run in this order and stop at the first failure with a toast: owner name,
        // both date texts unless the group is the third one, a chosen group, then a chosen type.
        // The date texts are usually already filled by init from the owner.
        if (TextUtils.isEmpty(edt_owner_name.getText().toString())) {
            Toast.makeText(this, "请输入车主姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // While the group is still the placeholder, this branch runs, so the date check comes
        // before the group check.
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

        // The plates are copied in list order into a plain array, which becomes the "cars" JSON
        // array.
        carData = new String[ownerdata.size()];
        for (int i = 0; i < ownerdata.size(); i++) {
            carData[i] = ownerdata.get(i).getCarno();
        }

        JSONArray carArray = JSONArray.fromObject(carData);
        Log.e("YiBo1", "| " + carArray);

        JSONObject jsonObject = new JSONObject();
        try {
            // typeId is whatever the type spinner last matched; it is not looked up again here.
            jsonObject.put("carTypeId", typeId);
            jsonObject.put("name", edt_owner_name.getText().toString());
            jsonObject.put("tel", edt_phone.getText().toString());
            jsonObject.put("parkId", parkId);
            jsonObject.put("startTime", DateUtils.carData(tv_date_start.getText().toString()));
            jsonObject.put("endTime", DateUtils.carData(tv_date_end.getText().toString()));
            // The lot goes out as the field's text, not as num.
            jsonObject.put("lot", edt_num.getText().toString());
            jsonObject.put("cars", carArray);
            jsonObject.put("remark", "");
            jsonObject.put("mId", databean.getMId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("YiBo", "| " + jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CodeBean> listCall = RetrofitManager.getInstance().
                createReq(RequestUserApi.class).
                GetEditVehicleInfo(body);
        ProgressDialogUtils.showDialog(this, listCall);
        listCall.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                // Only a 10000 reply returns RESULT_OK and closes the screen; any other reply
                // keeps the form open for another try.
                if (bean != null && bean.getCode() == 10000) {
                    Toast.makeText(EditOwnerInfomationActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(EditOwnerInfomationActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(EditOwnerInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the group spinner gets its adapter here; the type spinner gets a new one from the group
     * listener each time a group is reported, holding that group's row of carNames. x and y
     * preselect the owner's group and type.
     */
    public void ChangeSpinner() {
        int x = 0;
        int y = 0;

        // Without a type code, nothing is preselected: the groups start on the first one.
        if (TextUtils.isEmpty(databean.getTypeCode())) {
            spinnerItems1 = new String[]{"月租车组", "免费车组", "临时车组"};
            spinnerItems2 = new String[]{"车辆类型"};
        } else {
            spinnerItems1 = new String[]{"月租车组", "免费车组", "临时车组"};

            if (curCarType != null) {
                // ArrayUtils.indexOf returns -1 when the name is absent from the array; such a
                // type's group starts on the first one.
                x = Math.max(0, ArrayUtils.indexOf(spinnerItems1, curCarType.getTypeGroupName()));
            }

            // The type names of the owner's group; y becomes the position of the owner's type name
            // in it.
            spinnerItems2 = carNames[x];

            if (curCarType != null) {
                y = ArrayUtils.indexOf(spinnerItems2, curCarType.getTypeName());
            }
        }

        spinnerAdapter1 = new ArrayAdapter<String>(this, R.layout.item_spinner, spinnerItems1);
        spinner1.setAdapter(spinnerAdapter1);
        // The listener is attached after this call, but a Spinner reports its selection once laid
        // out, so the group listener also runs for x and gives spinner2 its first adapter.
        spinner1.setSelection(x);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            /* 将所选spinner1 的值带入spinner2 并将对应的值显示 */
                typeGroupName = spinnerItems1[position];

                // position indexes carNames directly because both use the same group order.
                spinnerItems2 = carNames[position];

                spinnerAdapter2 = new ArrayAdapter<String>(EditOwnerInfomationActivity.this, R.layout.item_spinner, spinnerItems2);

                spinner2.setAdapter(spinnerAdapter2);
                // A new adapter resets the selection, so the owner's type is selected again.
                if (curCarType != null) {
                    spinner2.setSelection(Math.max(0, ArrayUtils.indexOf(spinnerItems2, curCarType.getTypeName())));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // y was computed from the owner's group row above; the group listener selects the owner's
        // type again once it sets the adapter.
        spinner2.setSelection(y);

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // spinnerItems2 is the current group's row, the same array the adapter shows, so
                // position maps to its name.
                typeName = spinnerItems2[position];

                // Matches by name across all types and stops at the first hit, so a name shared by
                // two groups resolves to the one the server listed first; with no hit, typeId
                // keeps its last value. parseInt throws on a non-numeric id.
                for (int i = 0; i < data.size(); i++) {
                    if (typeName.equals(data.get(i).getTypeName())) {
                        typeId = Integer.parseInt(data.get(i).getCarTypeId());
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Id 0 gets the start-date listener; any other id, including the 1 used for the end date,
        // gets the end-date listener.
        switch (id) {
            case DILOG_ID:
                return new DatePickerDialog(this, dpickerLisener_start,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
            default:
                return new DatePickerDialog(this, dpickerLisener_end,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * The picker's month is zero-based, hence the +1; %02d pads so that month index 0 and day 5
     * show as 01 and 05, the two-digit form that init also displays.
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener_start = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            year_x = year;
            month_x = month;
            day_x = dayOfMonth;
            String time = year_x + "年" + String.format("%02d", month_x + 1) + "月" + String.format("%02d", day_x) + "日";
            tv_date_start.setText(time);
        }
    };

    /**
     * Same format as the start picker, written to the end-date field.
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener_end = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            year_x = year;
            month_x = month;
            day_x = dayOfMonth;
            String time = year_x + "年" + String.format("%02d", month_x + 1) + "月" + String.format("%02d", day_x) + "日";
            tv_date_end.setText(time);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK; a cancelled entry leaves the list as it was. The new plate
        // comes back in the "result" extra.
        if (requestCode == REQUESTCODEUSE_ADD && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            OwnerCarNoBean bean = new OwnerCarNoBean();
            bean.setCarno(result);
            ownerdata.add(bean);
            commonAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUESTCODEUSE_EDIT && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            OwnerCarNoBean bean = new OwnerCarNoBean();
            bean.setCarno(result);
            // index was checked to be other than -1 before the edit screen was launched; the row
            // there is replaced by the returned plate.
            ownerdata.set(index, bean);
            commonAdapter.notifyDataSetChanged();
        }
    }
}
