/*
 * Settings screen for a Bluetooth device whose address is stored on the saved user. On create it
 * binds the views, starts a BLE connection to that address and copies the user's low-power and
 * equipment flags into two switches. Toggling a switch writes the new state back to the saved
 * user. Tapping layout_a asks for a password, zero-fills it and, after a half-second delay, writes
 * a prefixed command to the device. The user record is re-read from UserManager before each
 * change, and the password is saved only after the device write succeeds.
 */
package com.example.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.UserInfo;
import com.example.Bluetooth.BleController;
import com.example.Bluetooth.HexUtil;
import com.example.Bluetooth.callback.ConnectCallback;
import com.example.Bluetooth.callback.OnWriteCallback;
import com.example.base.BaseActivity;
import com.example.dialog.InputPwdDialog;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;

public class ClothSettingActivity extends BaseActivity {

    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.switch2)
    Switch switch2;

    /**
     * One controller per screen instance; Connect and WriteBuffer both go through it, so writes
     * use the connection started in onCreate.
     */
    private BleController mBleController = new BleController();
    /**
     * Bluetooth LE calls need API 18 (JELLY_BEAN_MR2), hence this annotation here, on Write and on
     * the dialog's ok callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloth_setting);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        mBleController.initble(this);
        String mac = UserManager.getUser(this).getColthAddress();
        // On failure the controller is disconnected; the success callback is empty, so the screen
        // gives no connection feedback.
        mBleController.Connect(mac, new ConnectCallback() {
            @Override
            public void onConnSuccess() {
            }

            @Override
            public void onConnFailed() {
                mBleController.disConnection();
            }
        });
        // init runs right after the connect request is issued, not after it succeeds, so the
        // switches show saved values whatever the connection state.
        init();
    }

    private void init(){
        if(UserManager.getUser(this).isLowPower()){
            switch1.setChecked(true);
        }else{
            switch1.setChecked(false);
        }
        if(UserManager.getUser(this).isEquipment()){
            switch2.setChecked(true);
        }else{
            switch2.setChecked(false);
        }
    }

    @OnClick({R.id.back_view, R.id.layout_a,R.id.switch1,R.id.switch2})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.back_view:
               finish();
                break;
            case R.id.layout_a:
                InputPwdDialog dialog = new InputPwdDialog(this, new InputPwdDialog.CancelDialogCallBack() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                    @Override
                    public void ok(final String pwd) {
                        // Padding applies only to the value sent; the unpadded pwd is what gets
                        // stored once the write succeeds.
                        final String  pwdNew = HexUtil.zeroFill(pwd);//补零
                        // The write is posted 500 ms later on the looper of the thread that
                        // created this Handler.
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                StringBuilder sendStr = new StringBuilder();
                                // The command is the fixed prefix as converted by hexStrToTen,
                                // followed by the padded password.
                                sendStr.append(HexUtil.hexStrToTen("5519"));
                                sendStr.append(pwdNew);
                                Write(sendStr.toString(),pwd);
                            }
                        }, 500);
                    }
                }, new InputPwdDialog.CloseDialogCallBack() {
                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
                break;
            case R.id.switch1:
                UserInfo user =  UserManager.getUser(this);
                // A Switch toggles before its click listener runs, so isChecked already holds the
                // new state being saved.
                if(switch1.isChecked()){
                    user.setLowPower(true);
                    UserManager.saveUser(this, user);
                }else{
                    user.setLowPower(false);
                    UserManager.saveUser(this, user);
                }
                break;
            case R.id.switch2:
                 user =  UserManager.getUser(this);
                if(switch2.isChecked()){
                    user.setEquipment(true);
                    UserManager.saveUser(this, user);
                }else{
                    user.setEquipment(false);
                    UserManager.saveUser(this, user);
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void Write(String data,final String pwd) {
        // The callbacks report the outcome of this one buffered write; only onSuccess persists the
        // password.
        mBleController.WriteBuffer(data, new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(ClothSettingActivity.this,"ok",Toast.LENGTH_SHORT).show();
                UserInfo user =  UserManager.getUser(ClothSettingActivity.this);
                user.setClothPwd(pwd);
                UserManager.saveUser(ClothSettingActivity.this, user);
            }

            @Override
            public void onFailed(int state) {
                // The state code is not shown, so the user sees only a generic message.
                Toast.makeText(ClothSettingActivity.this,"fail",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
