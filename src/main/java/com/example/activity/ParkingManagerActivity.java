/*
 * Shows a park management menu whose entries open child screens for the park picked in a spinner.
 * On creation it requests the user's parks from the server. A nonempty reply fills parkData,
 * selects the first park and enables the spinner; an empty one clears the list and disables the
 * spinner. Picking another park updates parkId and parkName, which onClick passes to most child
 * screens, and most entries refuse to open while parkData is empty. A RESULT_OK from the bind or
 * unbind screen repeats the request.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.alibaba.fastjson.JSONObject;
import com.example.Bean.UserParkMerchants;
import com.example.base.BaseActivity;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SpinnerTextFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParkingManagerActivity
  extends BaseActivity
{
  /**
   * Request codes of the bind and unbind screens; a RESULT_OK from either reloads the park list.
   */
  private static final int REQUEST_CODE = 17;
  private static final int REQUEST_CODE_NO = 18;
  @BindView(R.id.layout_a)
  LinearLayout layout_a;
  @BindView(R.id.nice_spinner)
  NiceSpinner nice_spinner;
  /**
   * Key and display value of the current park. They stay null until a nonempty list arrives, and
   * an empty reply later does not reset them.
   */
  private String parkId;
  private String parkName;
  /**
   * Backing list for the spinner and the gate for the restricted menu entries: while it is empty,
   * those entries show a toast instead of opening.
   */
  ArrayList<UserParkMerchants.DataBean.ParkBean> parkData = new ArrayList<>();
  
  /**
   * Posts an empty JSON object to the park merchants endpoint and rebuilds the spinner state from
   * the reply. Both the first load and every reload after a child screen returns go through here.
   */
  private void getParkRemote()
  {
    JSONObject object = new JSONObject();
    Log.e("AppLog", "| " + object.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
    RetrofitManager.getInstance().createReq(RequestUserApi.class).GetPark_Merchants(body).enqueue(new Callback<UserParkMerchants>()
    {
      @Override
      public void onFailure(Call<UserParkMerchants> call, Throwable throwable)
      {
        Toast.makeText(ParkingManagerActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
      }
      
      @Override
      public void onResponse(Call<UserParkMerchants> call, Response<UserParkMerchants> response)
      {
        UserParkMerchants merchants = response.body();
        // Only a present body with code 10000 counts as success. Any other reply falls through to
        // the toast below, which uses the body's message or, when the body is null, the HTTP
        // status message.
        if ((merchants != null) && (merchants.getCode() == 10000))
        {
          if (merchants.getData().getPark().size() != 0)
          {
            ParkingManagerActivity.this.nice_spinner.setEnabled(true);
            // The list is cleared before the new parks are added, and the same list instance is
            // handed to the spinner again, so a reload replaces the parks instead of appending
            // them.
            ParkingManagerActivity.this.parkData.clear();
            ParkingManagerActivity.this.parkData.addAll(merchants.getData().getPark());
            // The first park becomes the current one until the user picks another. For example, a
            // reply listing parks A then B sets parkId to A's key.
            ParkingManagerActivity.this.parkId = merchants.getData().getPark().get(0).getKey();
            ParkingManagerActivity.this.parkName = merchants.getData().getPark().get(0).getValue();
            final NiceSpinner spinner = ParkingManagerActivity.this.findViewById(R.id.nice_spinner);
            // One formatter serves both the drop-down rows and the selected text, so each entry
            // shows only its value and the key stays hidden.
            SpinnerTextFormatter<UserParkMerchants.DataBean.ParkBean> formatter = new SpinnerTextFormatter<UserParkMerchants.DataBean.ParkBean>()
            {
              @Override
              public Spannable format(UserParkMerchants.DataBean.ParkBean parkBean)
              {
                return new SpannableString(parkBean.getValue());
              }
            };
            spinner.setSpinnerTextFormatter(formatter);
            spinner.setSelectedTextFormatter(formatter);
            spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener()
            {
              @Override
              public void onItemSelected(NiceSpinner niceSpinner, View view, int position, long id)
              {
                // Reads the selected bean back from the spinner and copies its key and value into
                // the fields that onClick sends to child screens.
                UserParkMerchants.DataBean.ParkBean selectedItem = (UserParkMerchants.DataBean.ParkBean)spinner.getSelectedItem();
                ParkingManagerActivity.this.nice_spinner.setText(selectedItem.getValue());
                ParkingManagerActivity.this.parkId = selectedItem.getKey();
                ParkingManagerActivity.this.parkName = selectedItem.getValue();
              }
            });
            spinner.attachDataSource(ParkingManagerActivity.this.parkData);
            return;
          }
          // With no parks, the spinner is disabled and shows placeholder text, and the cleared
          // parkData makes the guarded entries refuse to open.
          ParkingManagerActivity.this.nice_spinner.setEnabled(false);
          ParkingManagerActivity.this.parkData.clear();
          ParkingManagerActivity.this.nice_spinner.setText("请选择");
          return;
        }
        Toast.makeText(ParkingManagerActivity.this, merchants != null ? merchants.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
      }
    });
  }
  
  @OnClick({2131230764, 2131231001, 2131231019, 2131231003, 2131231004, 2131231009, 2131231010, 2131231012, 2131231014, 2131231015, 2131231017})
  public void onClick(View view)
  {
    Intent intent;
    // Any id without a case below reaches default and does nothing.
    switch (view.getId())
    {
    default: 
      return;
    case R.id.back_view: 
      finish();
      return;
    case R.id.layout_a: 
      // This screen is started for a result so that a successful bind triggers a reload in
      // onActivityResult. Unlike most entries, it opens even when parkData is empty.
      startActivityForResult(new Intent(this, ParkingBindingActivity.class), REQUEST_CODE);
      return;
    case R.id.layout_b: 
      // This empty-list check, repeated in the cases below, blocks a user with no parks and shows
      // a toast. Otherwise these entries pass the first or the user-picked park.
      if (this.parkData.size() == 0)
      {
        Toast.makeText(this, "您不是车场管理员,无访问权限", Toast.LENGTH_SHORT).show();
        return;
      }
      startActivity(new Intent(this, CarManagerActivity.class));
      return;
    case R.id.layout_c: 
      if (this.parkData.size() == 0)
      {
        Toast.makeText(this, "您不是车场管理员,无访问权限", Toast.LENGTH_SHORT).show();
        return;
      }
      intent = new Intent(this, RemoteStartActivity.class);
      intent.putExtra("parkId", this.parkId);
      startActivity(intent);
      return;
    case R.id.layout_d: 
      if (this.parkData.size() == 0)
      {
        Toast.makeText(this, "您不是车场管理员,无访问权限", Toast.LENGTH_SHORT).show();
        return;
      }
      intent = new Intent(this, EntranceRecordActivity.class);
      intent.putExtra("parkId", this.parkId);
      startActivity(intent);
      return;
    case R.id.layout_e: 
      if (this.parkData.size() == 0)
      {
        Toast.makeText(this, "您不是车场管理员,无访问权限", Toast.LENGTH_SHORT).show();
        return;
      }
      intent = new Intent(this, GoOutRecordActivity.class);
      intent.putExtra("parkId", this.parkId);
      startActivity(intent);
      return;
    case R.id.layout_f: 
      if (this.parkData.size() == 0)
      {
        Toast.makeText(this, "您不是车场管理员,无访问权限", Toast.LENGTH_SHORT).show();
        return;
      }
      intent = new Intent(this, CarOwnerManagerActivity.class);
      intent.putExtra("parkId", this.parkId);
      startActivity(intent);
      return;
    case R.id.layout_g: 
      if (this.parkData.size() == 0)
      {
        Toast.makeText(this, "您不是车场管理员,无访问权限", Toast.LENGTH_SHORT).show();
        return;
      }
      intent = new Intent(this, TruckSpaceManagerActivity.class);
      intent.putExtra("parkId", this.parkId);
      intent.putExtra("parkName", this.parkName);
      startActivity(intent);
      return;
    case R.id.layout_h: 
      // This entry only shows the coming-soon string and opens nothing.
      Toast.makeText(this, R.string.coming_soon, Toast.LENGTH_SHORT).show();
      return;
    case R.id.layout_i: 
      // This case has no empty-list check, so parkId and parkName go out as whatever they hold,
      // which is null before any park has loaded.
      intent = new Intent(this, ProblemReportActivity.class);
      intent.putExtra("parkId", this.parkId);
      intent.putExtra("parkName", this.parkName);
      startActivity(intent);
      return;
    case R.id.layout_j: 
      Log.d("devtag1", String.valueOf(this.parkData.size()));
      if (this.parkData.size() == 0)
      {
        Toast.makeText(this, "您不是车场管理员,无访问权限", Toast.LENGTH_SHORT).show();
        return;
      }
      // Started for a result so that a successful unbind reloads the park list.
      startActivityForResult(new Intent(this, ParkingBindingNoActivity.class), REQUEST_CODE_NO);
      return;
    }
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    // The order matters: the layout must be set before ButterKnife.bind can find views, and
    // binding must come before getParkRemote, whose reply writes to nice_spinner.
    super.onCreate(bundle);
    setContentView(R.layout.activity_parking_manager);
    ButterKnife.bind(this);
    ActivityControl.getInstance().add(this);
    getParkRemote();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    // Reload the park list after binding or unbinding succeeded
    if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_OK)) {
      getParkRemote();
    }
    // A cancelled child screen leaves the current list as it is.
    if ((requestCode == REQUEST_CODE_NO) && (resultCode == RESULT_OK)) {
      getParkRemote();
    }
  }
}
