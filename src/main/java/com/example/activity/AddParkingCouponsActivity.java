/*
 * Collects the details of a parking coupon campaign, checks that the required inputs are filled in
 * and posts them as JSON to create the coupon. onCreate shows the parking id and name from the
 * Intent extras. onClick sends taps to the quantity stepper, the three coupon-type choices, the
 * four date pickers or saveData, and the radio group sets receiveCondition. Dates reach the form
 * through onCreateDialog and four listeners that write formatted text into the date views, and
 * saveData sends that text unchanged. A response code of 10000 closes the screen with RESULT_OK.
 */
package com.example.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CodeBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddParkingCouponsActivity extends BaseActivity {


    @BindView(R.id.tv_usedate_start)
    TextView tv_usedate_start;
    @BindView(R.id.tv_usedate_end)
    TextView tv_usedate_end;
    @BindView(R.id.edt_price)
    EditText edt_price;

    @BindView(R.id.layout_a)
    LinearLayout layout_a;
    @BindView(R.id.layout_b)
    LinearLayout layout_b;

    @BindView(R.id.edt_activity_name)
    EditText edt_activity_name;
    @BindView(R.id.nice_spinner)
    NiceSpinner nice_spinner;
    @BindView(R.id.edt_person)
    EditText edt_person;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_date_start)
    TextView tv_date_start;
    @BindView(R.id.tv_date_end)
    TextView tv_date_end;

    @BindView(R.id.edt_house)
    EditText edt_house;
    @BindView(R.id.edt_remark)
    EditText edt_remark;
    @BindView(R.id.iv_image1)
    ImageView iv_image1;
    @BindView(R.id.iv_image2)
    ImageView iv_image2;
    @BindView(R.id.iv_image3)
    ImageView iv_image3;
    @BindView(R.id.edt_num)
    EditText edt_num;
    @BindView(R.id.tv_parking_no)
    TextView tv_parking_no;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_parking_name)
    TextView tv_parking_name;
    @BindView(R.id.edt_address)
    TextView edt_address;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    @BindView(R.id.radio_button1)
    RadioButton radio_button1;

    @BindView(R.id.radio_button2)
    RadioButton radio_button2;

    /**
     * Both come from the Intent extras and are shown in tv_parking_no and tv_parking_name;
     * saveData reads them back from those views, not from these fields.
     */
    private String parkId;
    private String parkName;
    /**
     * Captured once when the activity is created and never advanced, so every picker first opens
     * at that date.
     */
    Calendar c = Calendar.getInstance();
    /**
     * 0, 1 or 2, set by layout_free, layout_house and layout_money; it picks which text box
     * supplies couponValue in saveData.
     */
    private int couponType;
    /**
     * 1 or 2 from the radio buttons; stays 1 until the radio group reports a change.
     */
    private int receiveCondition = 1;
    /**
     * Last value reached with the stepper; it is kept between taps so an empty box reuses it.
     */
    private int num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_parking_coupons);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        parkId = getIntent().getStringExtra("parkId");
        parkName = getIntent().getStringExtra("parkName");
        tv_parking_name.setText(parkName);
        tv_parking_no.setText(parkId);

        // Only the two known button ids change the value; any other checked id leaves
        // receiveCondition as it was.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radio_button1.getId()) {
                    receiveCondition = 1;
                } else if (checkedId == radio_button2.getId()) {
                    receiveCondition = 2;
                }
            }
        });
    }

    /**
     * Every listed id is bound to this one method, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.back_view, R.id.tv_confirm, R.id.layout_free, R.id.layout_house, R.id.layout_money, R.id.tv_date_start, R.id.tv_date_end, R.id.tv_usedate_end, R.id.tv_usedate_start, R.id.iv_add, R.id.iv_reduce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reduce:
                // use the value currently shown, which the user may have typed in
                if (!TextUtils.isEmpty(edt_num.getText().toString())) {
                    num = Integer.parseInt(edt_num.getText().toString());
                }
                // Example: a box showing "1" gives num 1, so a toast appears and the value stays;
                // "3" becomes "2".
                if (num <= 1) {
                    Toast.makeText(this, "数量不可以小于1", Toast.LENGTH_SHORT).show();
                    return;
                }
                num--;
                edt_num.setText(String.valueOf(num));
                break;
            case R.id.iv_add:
                // With an empty box, the previous num is reused, as for iv_reduce.
                if (!TextUtils.isEmpty(edt_num.getText().toString())) {
                    num = Integer.parseInt(edt_num.getText().toString());
                }
                // Example: a box showing "4" gives num 4, which becomes "5"; there is no upper
                // limit.
                num++;
                edt_num.setText(String.valueOf(num));
                break;
            // Dialog ids 0 and 1 are the receive start and end, 2 and 3 the use start and end,
            // matching the branches in onCreateDialog.
            case R.id.tv_usedate_start:
                showDialog(2);
                break;
            case R.id.tv_usedate_end:
                showDialog(3);
                break;
            case R.id.tv_confirm:
                saveData();
                break;
            case R.id.tv_date_start:
                showDialog(0);
                break;
            case R.id.tv_date_end:
                showDialog(1);
                break;
            // Each type tap sets couponType and marks exactly one image as selected: iv_image1 for
            // house (1), iv_image2 for free (0), iv_image3 for money (2). It also shows layout_a,
            // layout_b or neither.
            case R.id.layout_money:
                couponType = 2;
                iv_image1.setSelected(false);
                iv_image2.setSelected(false);
                iv_image3.setSelected(true);
                layout_a.setVisibility(View.VISIBLE);
                layout_b.setVisibility(View.GONE);
                break;
            case R.id.layout_house:
                couponType = 1;
                iv_image1.setSelected(true);
                iv_image2.setSelected(false);
                iv_image3.setSelected(false);
                layout_a.setVisibility(View.GONE);
                layout_b.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_free:
                couponType = 0;
                iv_image1.setSelected(false);
                iv_image2.setSelected(true);
                iv_image3.setSelected(false);
                layout_a.setVisibility(View.GONE);
                layout_b.setVisibility(View.GONE);
                break;
            // Back also returns RESULT_OK, the same code as a successful save, so the caller
            // cannot tell the two apart by the result code alone.
            case R.id.back_view:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first empty input with a toast; each check only tests
     * for non-empty text. Start and end of the same range share one message.
     */
    private void saveData() {
        if (TextUtils.isEmpty(edt_activity_name.getText().toString())) {
            Toast.makeText(this, "请输入活动名称", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(edt_person.getText().toString())) {
            Toast.makeText(this, "请输入负责人姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(edt_phone.getText().toString())) {
            Toast.makeText(this, "请输入负责人电话", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(tv_date_start.getText().toString())) {
            Toast.makeText(this, "请选择有效领取时间", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(tv_date_end.getText().toString())) {
            Toast.makeText(this, "请选择有效领取时间", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(tv_usedate_start.getText().toString())) {
            Toast.makeText(this, "请选择有效使用时间", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(tv_usedate_end.getText().toString())) {
            Toast.makeText(this, "请选择有效使用时间", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(edt_remark.getText().toString())) {
            Toast.makeText(this, "请输入活动说明", Toast.LENGTH_SHORT).show();
            return;
        }

        // The type is judged from the image selection state, because couponType's initial 0 cannot
        // be told apart from a real choice of the free type.
        if (!iv_image1.isSelected() && !iv_image2.isSelected() && !iv_image3.isSelected()) {
            Toast.makeText(this, "请选择优惠券类型", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(edt_num.getText().toString())) {
            Toast.makeText(this, "请输入优惠券数量", Toast.LENGTH_SHORT).show();
            return;
        }


        // Text fields and dates are sent as the strings shown on screen, number included;
        // couponType and receiveCondition go as integers.
        JSONObject object = new JSONObject();
        try {
            object.put("activityTitle", edt_activity_name.getText().toString());
            object.put("activityPeople", edt_person.getText().toString());
            object.put("activityTel", edt_phone.getText().toString());
            object.put("couponType", couponType);

            // Example: couponType 2 sends edt_price's text, 1 sends edt_house's text, and 0 sends
            // an empty string.
            if (couponType == 1) {
                object.put("couponValue", edt_house.getText().toString());
            } else if (couponType == 2) {
                object.put("couponValue", edt_price.getText().toString());
            } else {
                object.put("couponValue", "");
            }

            object.put("parkId", tv_parking_no.getText().toString());
            object.put("parkName", tv_parking_name.getText().toString());
            object.put("receiveStartTime", tv_date_start.getText().toString());
            object.put("receiveEndTime", tv_date_end.getText().toString());
            object.put("useStartTime", tv_usedate_start.getText().toString());
            object.put("useEndTime", tv_usedate_end.getText().toString());
            object.put("activityContent", edt_remark.getText().toString());
            object.put("number", edt_num.getText().toString());
            object.put("receiveCondition", receiveCondition);

            // userId comes from the user that UserManager has stored for this context.
            object.put("userId", UserManager.getUser(this).getUserId());


        } catch (JSONException e) {
            // On a JSONException the keys put so far stay in the object, and the request below is
            // still sent.
            e.printStackTrace();
        }


        Log.e("YiBo", "| " + object.toString());


        // The body is the JSON text with media type application/json.
        RequestBody mRequestBody = RequestBody.create(

                MediaType.parse("application/json"),

                object.toString());

        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetCreateCoupon(mRequestBody);

        // The progress dialog is shown before enqueue, and both callbacks dismiss it first.
        ProgressDialogUtils.showDialog(this, call);
        // enqueue runs the request in the background; on Android, Retrofit delivers these
        // callbacks on the main thread, where the toasts and finish run.
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                // Only code 10000 counts as success. Anything else shows the server's message, or
                // the HTTP status message when no body was parsed.
                if (bean != null && bean.getCode() == 10000) {
                    Toast.makeText(AddParkingCouponsActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(AddParkingCouponsActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                // Network or conversion failures show the exception's message, and the activity
                // stays open so the user can retry.
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(AddParkingCouponsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Activity.showDialog calls this only the first time for each id and reuses the dialog after
     * that, so reopening a picker shows the date last chosen there rather than c's date.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (id == 0) {
            return new DatePickerDialog(this, dpickerLisener_start,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
        } else if (id == 1) {
            return new DatePickerDialog(this, dpickerLisener_end,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
        } else if (id == 2) {
            return new DatePickerDialog(this, dpickerLisener_use_start,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
        } else {

            // Any id other than 0, 1 or 2 falls through to the use-end picker; onClick only ever
            // passes 3 here.
            return new DatePickerDialog(this, dpickerLisener_use_end,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Shared by all four listeners and overwritten by whichever one fired last; they are only used
     * to build the text inside that listener.
     */
    private int year_x, month_x, day_x;

    /**
     * DatePicker months are zero-based, hence the +1, and %02d pads to two digits: month 0 and day
     * 5 give "01" and "05".
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener_start =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker dp, int year, int month,
                                      int dayOfMonth) {
                    year_x = year;
                    month_x = month;
                    day_x = dayOfMonth;
                    String date = year_x + "年"
                            + String.format("%02d", month_x + 1) + "月" + String.format("%02d", day_x) + "日";
                    tv_date_start.setText(date);
                }
            };


    /**
     * Same format as the start listener, written to tv_date_end.
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener_end =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker dp, int year, int month,
                                      int dayOfMonth) {
                    year_x = year;
                    month_x = month;
                    day_x = dayOfMonth;
                    String date = year_x + "年"
                            + String.format("%02d", month_x + 1) + "月" + String.format("%02d", day_x) + "日";
                    tv_date_end.setText(date);
                }
            };

    /**
     * Same format, written to tv_usedate_start.
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener_use_start =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker dp, int year, int month,
                                      int dayOfMonth) {
                    year_x = year;
                    month_x = month;
                    day_x = dayOfMonth;
                    String date = year_x + "年"
                            + String.format("%02d", month_x + 1) + "月" + String.format("%02d", day_x) + "日";
                    tv_usedate_start.setText(date);
                }
            };

    /**
     * Same format, written to tv_usedate_end.
     */
    private DatePickerDialog.OnDateSetListener dpickerLisener_use_end =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker dp, int year, int month,
                                      int dayOfMonth) {

                    year_x = year;
                    month_x = month;
                    day_x = dayOfMonth;
                    String date = year_x + "年"
                            + String.format("%02d", month_x + 1) + "月" + String.format("%02d", day_x) + "日";
                    tv_usedate_end.setText(date);
                }
            };
}
