/*
 * Shows the balance and runs a top-up in three requests. The amount comes from one of five chips
 * or, when money is null, from edt_other, and selectMoney keeps the chips, the field and money in
 * step. createInvest creates the order and on a success reply passes the order number and the
 * server's amount to PayClient.pay. Only a paid result calls completeInvest, and its success
 * reloads the balance. Each step reports a failure with a toast and stops there.
 */
package com.example.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.yibo.com.parking.R;

import com.example.Bean.BalanceBean;
import com.example.Bean.CodeBean;
import com.example.Bean.WalletPayBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.paysdk.PayClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的钱包: the balance and a top-up. The top-up is created on the server, paid through WeChat Pay
 * or Alipay, and completed on the server only after a paid answer.
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_500)
    TextView tv_500;
    @BindView(R.id.tv_300)
    TextView tv_300;
    @BindView(R.id.tv_200)
    TextView tv_200;
    @BindView(R.id.tv_100)
    TextView tv_100;
    @BindView(R.id.tv_50)
    TextView tv_50;
    @BindView(R.id.edt_other)
    EditText edt_other;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;

    //选中的金额，为空时取其他金额
    private String money = "500";
    /**
     * Set by the two pay rows and read when the order is created; it starts on the first, which
     * matches iv_wechat being selected in onCreate.
     */
    private String payType = PayClient.WECHAT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // Matches money's starting value "500", so the preset chip and the amount agree before any
        // tap.
        tv_500.setSelected(true);
        iv_wechat.setSelected(true);
        getBalance();
    }

    @OnClick({R.id.back_view, R.id.tv_500, R.id.tv_300, R.id.tv_200, R.id.tv_100, R.id.tv_50, R.id.edt_other, R.id.tv_pay, R.id.layout_a, R.id.layout_b})
    public void onClick(View view) {
        // All ten bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_500:
            case R.id.tv_300:
            case R.id.tv_200:
            case R.id.tv_100:
            case R.id.tv_50:
                selectMoney((TextView) view);
                break;
            // Tapping the field switches to the typed amount, as touching it does through onTouch.
            case R.id.edt_other:
                selectMoney(null);
                break;
            case R.id.layout_a://微信
                payType = PayClient.WECHAT;
                iv_wechat.setSelected(true);
                iv_alipay.setSelected(false);
                break;
            case R.id.layout_b://支付宝
                payType = PayClient.ALIPAY;
                iv_wechat.setSelected(false);
                iv_alipay.setSelected(true);
                break;
            case R.id.tv_pay:
                // With a chip chosen, money holds its number; otherwise the field's text is used
                // untrimmed. E.g. tapping a chip that reads 100元 sends "100" whatever the field
                // held, since choosing a chip also clears the field.
                String amount = money != null ? money : edt_other.getText().toString();
                // Only an empty string is refused; the text is passed on without parsing.
                if (amount.isEmpty()) {
                    Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                createInvest(amount);
                break;
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still receives it, e.g. to take
     * focus.
     */
    @OnTouch(R.id.edt_other)
    public boolean onTouch(View view) {
        selectMoney(null);
        return false;
    }

    /**
     * 选择金额: a chip, or null for the other amount.
     */
    private void selectMoney(TextView chip) {
        // Selects the tapped chip and deselects the other four; with null, all five end up
        // unselected.
        for (TextView tv : new TextView[]{tv_500, tv_300, tv_200, tv_100, tv_50}) {
            tv.setSelected(tv == chip);
        }
        if (chip != null) {
            // The chip's label without 元 is the amount, e.g. "200元" becomes "200"; clearing the
            // field stops an earlier typed value from looking active.
            money = chip.getText().toString().replace("元", "");
            edt_other.setText("");
        } else {
            // null makes tv_pay read edt_other instead.
            money = null;
        }
    }

    /**
     * Logs the JSON and wraps it as an application/json body for all three requests.
     */
    private RequestBody body(JSONObject json) {
        Log.e("YiBo", "| " + json.toString());
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    /**
     * 查询余额
     */
    private void getBalance() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserManager.getUser(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called at start and again after a completed top-up, so the shown balance follows the
        // server.
        RetrofitManager.getInstance().createReq(RequestApi.class).GetPrice(body(json)).enqueue(new Callback<BalanceBean>() {
            @Override
            public void onResponse(Call<BalanceBean> call, Response<BalanceBean> response) {
                BalanceBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    tv_balance.setText(bean.getData().getBalance());
                } else {
                    Toast.makeText(WalletActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceBean> call, Throwable t) {
                Toast.makeText(WalletActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 充值下单，然后支付
     */
    private void createInvest(String amount) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserManager.getUser(this).getUserId());
            json.put("amount", amount);
            json.put("payType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<WalletPayBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getCreateInvest(body(json));
        // The dialog is given the call before it is enqueued, and it is dismissed first in both
        // callbacks.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<WalletPayBean>() {
            @Override
            public void onResponse(Call<WalletPayBean> call, Response<WalletPayBean> response) {
                ProgressDialogUtils.dismissDialog();
                WalletPayBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // Declared final for the pay callback, which needs it to complete this same
                    // order.
                    final String orderNo = bean.getData().getOrderNo();
                    // The amount charged is the one in the server's reply, not the local text.
                    PayClient.pay(WalletActivity.this, payType, orderNo, bean.getData().getAmount(), new PayClient.Callback() {
                        @Override
                        public void onResult(boolean paid, String message) {
                            // Only a paid result reaches completeInvest; a cancel or failure shows
                            // the pay client's message and leaves the order uncompleted.
                            if (paid) {
                                completeInvest(orderNo);
                            } else {
                                Toast.makeText(WalletActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(WalletActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WalletPayBean> call, Throwable t) {
                // A failed order request also dismisses the dialog before the toast.
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(WalletActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 完成充值
     */
    private void completeInvest(String orderNo) {
        // Completion needs only the order number from createInvest's reply.
        JSONObject json = new JSONObject();
        try {
            json.put("orderNo", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitManager.getInstance().createReq(RequestApi.class).getCompleteInvest(body(json)).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                CodeBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // The balance is reloaded rather than added to locally, so the figure shown is
                    // the server's.
                    Toast.makeText(WalletActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                    getBalance();
                } else {
                    Toast.makeText(WalletActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                Toast.makeText(WalletActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
