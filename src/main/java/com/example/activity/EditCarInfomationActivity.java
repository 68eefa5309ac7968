/*
 * Lets the user edit one car's parking record. The form is prefilled from the Intent's carNumber
 * and endDateTime extras, and getParkId then fetches the logged-in user's park name and parkId.
 * Choosing a group in spinner1 runs getType, which loads the park's car types, splits them by
 * group and rebuilds spinner2's labels for the chosen group. Picking in spinner2 sets typeCode.
 * saveData checks the form, posts the edited record and closes with RESULT_OK when the reply code
 * is 10000. parkId, typeGroupName, typeGroupCode, typeName and typeCode are shared by the spinner
 * listeners, the network callbacks and saveData.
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
import com.example.utils.DateUtils;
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

public class EditCarInfomationActivity extends BaseActivity{


    @BindView(R.id.tv_date_start)
    TextView tv_date_start;
    @BindView(R.id.tv_date_end)
    TextView tv_date_end;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    /**
     * Backing adapters for the two spinners; spinnerAdapter2 is replaced whenever getType rebuilds
     * spinnerItems2.
     */
    ArrayAdapter<String> spinnerAdapter1;
    ArrayAdapter<String> spinnerAdapter2;
    @BindView(R.id.edt_car_no)
    EditText edt_car_no;
    @BindView(R.id.tv_park_no)
    TextView tv_park_no;
    @BindView(R.id.edt_car_space)
    EditText edt_car_space;

    /**
     * Captured when the activity is created. onCreateDialog uses its year, month and day as the
     * first date of both pickers, and nothing writes picked dates back into it.
     */
    Calendar calendar=Calendar.getInstance();
    /**
     * The last date picked in either dialog. month_x is zero-based as DatePicker delivers it, so
     * the displayed text adds one.
     */
    private int year_x;
    private int month_x;
    private int day_x;

    /**
     * Filled by the getParkId reply and sent unchanged by getType and saveData; it stays null
     * until that reply arrives.
     */
    private String parkId;
    private String typeGroupName;
    private String typeGroupCode;
    /**
     * spinnerItems1 holds three fixed labels with a placeholder first. spinnerItems2 starts with
     * only its placeholder and is rebuilt by getType.
     */
    String[] spinnerItems1;
    String[] spinnerItems2;
    private String typeName;
    private String typeCode;

    /**
     * data holds every type from the last successful getType reply. data1 and data2 hold the
     * subsets whose group name equals the second and the third entry of spinnerItems1.
     */
    ArrayList<CarTypeBean.DataBean.TypeBean> data=new ArrayList<>();
    ArrayList<CarTypeBean.DataBean.TypeBean> data1=new ArrayList<>();
    ArrayList<CarTypeBean.DataBean.TypeBean> data2=new ArrayList<>();


    /**
     * Binds the views, registers with ActivityControl, sets the spinner labels, prefills the car
     * number and both dates, then starts the park lookup and wires the spinners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_car_infomation);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        spinnerItems1 = new String[]{"车组类型","月租车组","免费车组"};
        spinnerItems2 = new String[]{"车辆类型"};
        //赋值
        edt_car_no.setText(getIntent().getStringExtra("carNumber"));
        // Only the date part before T is used. Its three dash-separated pieces are joined with the
        // year, month and day characters, so they keep the zero padding they arrive with.
        String endDateTime = getIntent().getStringExtra("endDateTime").split("T")[0];
        String s = endDateTime.split("-")[0] + "年" + endDateTime.split("-")[1] + "月" + endDateTime.split("-")[2] + "日";
        tv_date_end.setText(s);
        // The start field shows DateUtils.getCurrentTime() until the start picker replaces it.
        tv_date_start.setText(DateUtils.getCurrentTime());
        // getParkId returns at once; tv_park_no and parkId are filled only when its reply arrives.
        getParkId();
        ChangeSpinner();
    }

    /**
     * Dispatches the four bound click targets. Back closes without setting a result, the two date
     * fields open their pickers, and confirm runs saveData.
     */
    @OnClick({R.id.back_view,R.id.tv_date_start,R.id.tv_date_end,R.id.tv_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_date_start:
                // The ids passed to showDialog choose the picker in onCreateDialog: DILOG_ID opens
                // the start picker, any other id opens the end picker. Each dialog is created once
                // per id and reused on later opens.
                showDialog(DILOG_ID);
                break;
            case R.id.tv_date_end:
                showDialog(1);
                break;
            case R.id.tv_confirm:
                saveData();
                break;
        }
    }

    /**
     * The dialog id of the start-date picker.
     */
    static final int DILOG_ID=0;

    /**
     * Both branches start at the date held in calendar and differ only in which listener receives
     * the picked date.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (id==DILOG_ID){
            return new DatePickerDialog(this,dpickerLisener_start,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        }else {
            return new DatePickerDialog(this,dpickerLisener_end,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Month arrives zero-based, so month 0 and day 5 give 01 and 05 after the +1 and the %02d
     * padding. The year is not padded.
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener_start=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // Both listeners overwrite the same year_x, month_x and day_x, so these fields hold
            // whichever date was picked last, start or end.
            year_x=year;
            month_x=month;
            day_x=day;
            String s = year_x + "年" + String.format("%02d",month_x + 1) + "月" + String.format("%02d",day_x) + "日";
            tv_date_start.setText(s);
        }
    };

    /**
     * Matches the start listener but writes to tv_date_end.
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener_end=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            year_x=year;
            month_x=month;
            day_x=day;
            String s = year_x + "年" + String.format("%02d",month_x + 1) + "月" + String.format("%02d",day_x) + "日";
            tv_date_end.setText(s);
        }
    };

    /**
     * Posts parkId as JSON to getCarType. On code 10000 it rebuilds data, data1 and data2 from the
     * reply and then replaces spinner2's adapter.
     */
    private void getType()  {
        JSONObject object = new JSONObject();
        try {
            object.put("parkId",parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo","| "+object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class).getCarType(requestBody).enqueue(new Callback<CarTypeBean>() {
            @Override
            public void onResponse(Call<CarTypeBean> call, Response<CarTypeBean> response) {
                CarTypeBean carTypeBean = response.body();
                if (carTypeBean!=null && carTypeBean.getCode()==10000){
                    // Each spinner1 selection issues a new request, so clearing first keeps
                    // repeated replies from piling up.
                    data.clear();
                    data1.clear();
                    data2.clear();
                    data.addAll(carTypeBean.getData().getData());
                    for (int i = 0; i < data.size(); i++) {
                        // The chosen group's code, in case the list was empty when it was picked.
                        if (data.get(i).getTypeGroupName().equals(typeGroupName)){
                            typeGroupCode = data.get(i).getTypeGroupCode();
                        }
                        // Types in neither named group remain only in data.
                        if (data.get(i).getTypeGroupName().equals("月租车组")){
                            data1.add(data.get(i));
                        }else if (data.get(i).getTypeGroupName().equals("免费车组")){
                            data2.add(data.get(i));
                        }
                    }
                    // With two monthly types, for example, spinnerItems2 gets three entries: the
                    // placeholder at 0 and the names at 1 and 2, so a spinner2 position indexes
                    // this array directly. If typeGroupName is the placeholder, neither branch
                    // runs and spinnerItems2 keeps its last contents.
                    if (typeGroupName.equals("月租车组")){
                        spinnerItems2 = new String[data1.size() + 1];
                        spinnerItems2[0] = "车辆类型";
                        for (int i = 0; i < data1.size(); i++) {
                            spinnerItems2[i + 1] = data1.get(i).getTypeName();
                        }
                    }
                    if (typeGroupName.equals("免费车组")){
                        spinnerItems2 = new String[data2.size() + 1];
                        spinnerItems2[0] = "车辆类型";
                        for (int i = 0; i < data2.size(); i++) {
                            spinnerItems2[i + 1] = data2.get(i).getTypeName();
                        }
                    }
                    // A new adapter is built because spinnerItems2 may now be a different array,
                    // and the old adapter still wraps the previous one.
                    spinnerAdapter2 = new ArrayAdapter<String>(EditCarInfomationActivity.this, R.layout.item_spinner, spinnerItems2);
                    spinner2.setAdapter(spinnerAdapter2);
                }else {
                    // A null body, as Retrofit gives for a non-2xx reply, falls back to the HTTP
                    // response message.
                    Toast.makeText(EditCarInfomationActivity.this, carTypeBean != null ? carTypeBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CarTypeBean> call, Throwable t) {
                Toast.makeText(EditCarInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the park run by the logged-in user and stores its parkId, which later getType and
     * saveData requests carry.
     */
    private void getParkId() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserManager.getUser(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo","| "+object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).GetRefParkAdminInfo(requestBody).enqueue(new Callback<ParkNoBean>() {
            @Override
            public void onResponse(Call<ParkNoBean> call, Response<ParkNoBean> response) {
                ParkNoBean parkNoBean = response.body();
                if (parkNoBean!=null && parkNoBean.getCode()==10000){
                    tv_park_no.setText(parkNoBean.getData().getParkName());
                    parkId = parkNoBean.getData().getParkId();
                }else {
                    Toast.makeText(EditCarInfomationActivity.this, parkNoBean != null ? parkNoBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ParkNoBean> call, Throwable t) {
                Toast.makeText(EditCarInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast: car number, start date, end
     * date, then that both spinners have moved off their placeholder entries.
     */
    private void saveData() {
        if (TextUtils.isEmpty(edt_car_no.getText().toString())){
            Toast.makeText(this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_date_start.getText().toString())){
            Toast.makeText(this, "请输入有效期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_date_end.getText().toString())){
            Toast.makeText(this, "请输入有效期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both checks compare against the placeholder labels at index 0 of the spinner arrays;
        // only the spinner listeners set typeGroupName and typeName.
        if (typeGroupName.equals("车组类型")){
            Toast.makeText(this, "请选择车组类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (typeName.equals("车辆类型")){
            Toast.makeText(this, "请选择车辆类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // id is passed through from the launching Intent's id extra. Dates are sent as the
        // displayed text, including the year, month and day characters.
        JSONObject object = new JSONObject();
        try {
            object.put("id",getIntent().getStringExtra("id"));
            object.put("userId", UserManager.getUser(this).getUserId());
            object.put("carNumber",edt_car_no.getText().toString());
            object.put("parkId",parkId);
            object.put("startDate",tv_date_start.getText().toString());
            object.put("endDate",tv_date_end.getText().toString());
            // Both codes come from the spinner lookups and the getType reply, not from the labels
            // shown.
            object.put("typeGroupCode",typeGroupCode);
            object.put("typeCode", typeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo","| "+object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // The call is created before enqueueing so it can be handed to ProgressDialogUtils with
        // the dialog. Both callbacks dismiss the dialog first.
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetEditParkCar(requestBody);
        ProgressDialogUtils.showDialog(this,call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean codeBean = response.body();
                if (codeBean!=null && codeBean.getCode()==10000){
                    Toast.makeText(EditCarInfomationActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells the caller the record changed; the back path finishes
                    // without setting it.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    Toast.makeText(EditCarInfomationActivity.this, codeBean != null ? codeBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(EditCarInfomationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Installs adapters over the current label arrays and adds two selection listeners. spinner1's
     * listener resolves typeGroupCode and requests that group's types. spinner2's listener maps
     * the picked label to typeCode.
     */
    public void ChangeSpinner(){
        spinnerAdapter1 = new ArrayAdapter<String>(this, R.layout.item_spinner, spinnerItems1);
        spinner1.setAdapter(spinnerAdapter1);
        spinnerAdapter2 = new ArrayAdapter<String>(this, R.layout.item_spinner, spinnerItems2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeGroupName = spinnerItems1[position];
                // The lookup scans the list from the previous getType reply, because the getType
                // call below has not returned yet. With an empty list or no match, typeGroupCode
                // keeps its earlier value until that call's answer sets it.
                for (int i = 0; i < data.size(); i++) {
                    if (typeGroupName.equals(data.get(i).getTypeGroupName())){
                        typeGroupCode = data.get(i).getTypeGroupCode();
                        break;
                    }
                }
                getType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The scan covers all of data, not only the chosen group's list, and the first
                // type with a matching name wins. When no type has that name, typeCode keeps its
                // previous value.
                typeName = spinnerItems2[position];
                for (int i = 0; i < data.size(); i++) {
                    if (typeName.equals(data.get(i).getTypeName())){
                        typeCode = data.get(i).getTypeCode();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
