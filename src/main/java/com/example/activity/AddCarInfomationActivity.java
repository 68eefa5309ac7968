/*
 * Form for adding a car to the signed-in admin's parking lot. onCreate calls getParkId, whose
 * reply fills tv_park_no and parkId, and then sets up two spinners. Picking a group in spinner1
 * records its name and code and calls getType, which refetches the park's car types, splits them
 * by group and rebuilds spinner2 for the chosen group; picking in spinner2 records typeName and
 * typeCode. Date dialogs fill the two date labels, and confirm runs saveData, which validates
 * these fields, posts them and closes with RESULT_OK on success.
 */
package com.example.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CarTypeBean;
import com.example.Bean.CodeBean;
import com.example.Bean.ParkNoBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCarInfomationActivity extends BaseActivity {
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.edt_car_no)
    EditText edt_car_no;
    @BindView(R.id.edt_car_space)
    EditText edt_car_space;
    @BindView(R.id.tv_park_no)
    TextView tv_park_no;
    @BindView(R.id.tv_date_start)
    TextView tv_date_start;
    @BindView(R.id.tv_date_end)
    TextView tv_date_end;

    /**
     * Index 0 of each spinner array is a placeholder label, and saveData rejects a selection that
     * still equals it.
     */
    String[] spinnerItems1;
    String[] spinnerItems2;
    ArrayAdapter<String> spinnerAdapter1;
    ArrayAdapter<String> spinnerAdapter2;
    Calendar c = Calendar.getInstance();
    /**
     * The start dialog uses id 0 and the end dialog uses the literal 1; onCreateDialog treats any
     * id other than 0 as the end date.
     */
    static final int DILOG_ID = 0;
    /**
     * Shared by both date listeners, so these hold whichever date was set last.
     */
    private int year_x,month_x,day_x;
    private String parkId,typeName,typeCode,typeGroupCode,typeGroupName;
    /**
     * data holds every type from the last getType reply; data1 and data2 hold that list split by
     * the two group labels.
     */
    ArrayList<CarTypeBean.DataBean.TypeBean> data = new ArrayList<>();
    ArrayList<CarTypeBean.DataBean.TypeBean> data1 = new ArrayList<>();
    ArrayList<CarTypeBean.DataBean.TypeBean> data2 = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_infomation);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // Group labels must equal the server's typeGroupName strings exactly, because every lookup
        // matches them with equals.
        spinnerItems1 = new String[]{"车组类型", "月租车组", "免费车组"};
        spinnerItems2 = new String[]{"车辆类型"};
        // Both calls are asynchronous, and spinner1's first selection can call getType before
        // parkId is set; put with a null value then leaves parkId out of the body.
        getParkId();
        ChangeSpinner();
    }

    @OnClick({R.id.back_view, R.id.tv_confirm,R.id.tv_date_start,R.id.tv_date_end})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_date_start:
                showDialog(DILOG_ID);
                break;
            case R.id.tv_date_end:
                showDialog(1);
                break;
            case R.id.tv_confirm:
                saveData();
                break;
            default:
                break;
        }
    }
    private void getType(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parkId",parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("Parking", "| "+jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class).getCarType(requestBody).enqueue(new Callback<CarTypeBean>() {
            @Override
            public void onResponse(Call<CarTypeBean> call, Response<CarTypeBean> response) {
                final CarTypeBean bean = response.body();
                // 10000 is the success code for every request in this screen.
                if (bean != null && bean.getCode() == 10000) {
                    // All three lists are rebuilt from scratch on each reply, so stale types from
                    // an earlier group or park never remain.
                    data.clear();
                    data1.clear();
                    data2.clear();
                    data.addAll(bean.getData().getData());
                    for (int i = 0; i < data.size(); i++) {
                        // The chosen group's code, in case the list was empty when it was picked.
                        if (data.get(i).getTypeGroupName().equals(typeGroupName)){
                            typeGroupCode = data.get(i).getTypeGroupCode();
                        }
                        if (data.get(i).getTypeGroupName().equals("月租车组")){
                            data1.add(data.get(i));
                        }else if (data.get(i).getTypeGroupName().equals("免费车组")){
                            data2.add(data.get(i));
                        }
                    }
                    // With the placeholder group selected, neither branch runs and spinnerItems2
                    // keeps its previous array. For example, after the monthly group with types A
                    // and B, spinner2 still shows placeholder, A and B.
                    if (typeGroupName.equals("月租车组")){
                        // One extra slot for the placeholder; two types give an array of length 3.
                        spinnerItems2 = new String[data1.size()+1];
                        spinnerItems2[0] = "车辆类型";
                        for (int j=0; j<data1.size(); j++){
                            spinnerItems2[j+1] =  data1.get(j).getTypeName();
                        }
                    }
                    if (typeGroupName.equals("免费车组")){
                        spinnerItems2 = new String[data2.size()+1];
                        spinnerItems2[0] = "车辆类型";
                        for (int j=0; j<data2.size(); j++){
                            spinnerItems2[j+1] =  data2.get(j).getTypeName();
                        }
                    }

                    // A fresh adapter replaces the old one, so spinner2 shows the new list from
                    // its first item.
                    spinnerAdapter2 = new ArrayAdapter<String>(AddCarInfomationActivity.this, R.layout.item_spinner, spinnerItems2);
                    spinner2.setAdapter(spinnerAdapter2);
                } else {
                    // If the body is null, the HTTP status message is shown instead of the server
                    // message.
                    Toast.makeText(AddCarInfomationActivity.this,bean != null ? bean.getMessage() : response.message(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CarTypeBean> call, Throwable t) {
                Toast.makeText(AddCarInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void getParkId(){
        JSONObject jsonObject = new JSONObject();
        try {
            // The user id comes from the stored login, and the server answers with the park this
            // user administers.
            jsonObject.put("userId",UserManager.getUser(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("Parking", "| " + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).GetRefParkAdminInfo(requestBody).enqueue(new Callback<ParkNoBean>() {
            @Override
            public void onResponse(Call<ParkNoBean> call, Response<ParkNoBean> response) {
                final ParkNoBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    tv_park_no.setText(bean.getData().getParkName());
                    // parkId is needed by getType and saveData; until this reply arrives it is
                    // null.
                    parkId = bean.getData().getParkId();
                } else {
                    Toast.makeText(AddCarInfomationActivity.this,bean != null ? bean.getMessage() : response.message(),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ParkNoBean> call, Throwable t) {
                Toast.makeText(AddCarInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void saveData(){
        // Checks run in order, and only the first failing one is reported.
        if (TextUtils.isEmpty(edt_car_no.getText().toString())) {
            Toast.makeText(this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_date_start.getText().toString())) {
            Toast.makeText(this, "请输入有效期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_date_end.getText().toString())) {
            Toast.makeText(this, "请输入有效期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The placeholder labels mean no group or type has been chosen yet.
        if (typeGroupName.equals("车组类型")) {
            Toast.makeText(this, "请选择车组类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (typeName.equals("车辆类型")) {
            Toast.makeText(this, "请选择车辆类型", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",UserManager.getUser(this).getUserId());
            jsonObject.put("carNumber",edt_car_no.getText().toString());
            jsonObject.put("parkId",parkId);
            jsonObject.put("startDate",tv_date_start.getText().toString());
            jsonObject.put("endDate",tv_date_end.getText().toString());
            // The codes come from the spinner lookups; if a code is still null, org.json put drops
            // its key from the body.
            jsonObject.put("typeGroupCode",typeGroupCode);
            jsonObject.put("typeCode",typeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("Parking", "| " + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetCreateParkCar(requestBody);
        // The progress dialog is tied to this call and dismissed in both callback paths.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                final CodeBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    Toast.makeText(AddCarInfomationActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    // The starting activity sees RESULT_OK only after a successful add.
                    setResult(RESULT_OK);
                    finish();

                } else {
                    Toast.makeText(AddCarInfomationActivity.this,bean != null ? bean.getMessage() : response.message(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(AddCarInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void ChangeSpinner() {
        //Spinner事件监听器
        spinnerAdapter1 = new ArrayAdapter<String>(this, R.layout.item_spinner, spinnerItems1);
        spinner1.setAdapter(spinnerAdapter1);
        spinnerAdapter2 = new ArrayAdapter<String>(this, R.layout.item_spinner, spinnerItems2);
        spinner2.setAdapter(spinnerAdapter2);

        // A Spinner reports its initial position once laid out, so this listener also runs for the
        // placeholder at start and triggers a getType request.
        spinner1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The group code is looked up by name in the cached list, and the first match
                // wins. While data is empty the old code is kept until getType's answer sets it.
                typeGroupName = spinnerItems1[position];
                for (int i=0; i<data.size(); i++){
                    if (typeGroupName.equals(data.get(i).getTypeGroupName())){
                        typeGroupCode = data.get(i).getTypeGroupCode();
                        break;
                    }
                }
                // Every group change refetches the type list from the server instead of reusing
                // data.
                getType();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // typeCode is looked up in the full list across both groups, and the first name
                // match wins. If both groups have a type with the same name, the code of whichever
                // comes first in the server's order is used.
                typeName = spinnerItems2[position];
                for (int i=0; i<data.size(); i++){
                    if (typeName.equals(data.get(i).getTypeName())){
                        typeCode = data.get(i).getTypeCode();
                        break;
                    }
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * The activity creates the dialog for each id only once and then reuses it, so both pickers
     * start at the date taken when c was created.
     */
    @Override
    public Dialog onCreateDialog(int id){
        if(id==DILOG_ID)
            return new DatePickerDialog(this, dpickerLisener_start, c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
        else
            return new DatePickerDialog(this, dpickerLisener_end, c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
    }

    //Shows the selected date in the matching text view
    private DatePickerDialog.OnDateSetListener dpickerLisener_start = new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet (DatePicker view , int year , int month_of_year , int day_of_month) {
            // month_of_year is zero-based, so 1 is added before formatting. For example, month 2
            // and day 7 format as "03月07日" after the year.
            year_x  = year;
            month_x = month_of_year ;
            day_x = day_of_month;
            String date = year_x + "年" + String.format("%02d",(month_x+1)) + "月" + String.format("%02d",day_x) + "日";
            tv_date_start.setText(date);
        }
    };
    /**
     * Identical to the start listener except that it writes tv_date_end; it shares the year_x,
     * month_x and day_x fields with the start listener.
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener_end = new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet (DatePicker view , int year , int month_of_year , int day_of_month) {
            year_x  = year;
            month_x = month_of_year ;
            day_x = day_of_month;
            String date = year_x + "年" + String.format("%02d",(month_x+1)) + "月" + String.format("%02d",day_x) + "日";
            tv_date_end.setText(date);
        }
    };
}
