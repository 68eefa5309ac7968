/*
 * Shows a menu for reporting a problem, with three entries and a back button. ButterKnife routes
 * each click to onClick. Depending on the view, onClick finishes the screen, asks for confirmation
 * before opening the dialer, or opens the report screen or the progress-query screen. The park id
 * from the launching intent is kept and forwarded to both follow-on screens.
 */
package com.example.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.dialog.PhoneDialog;
import com.example.utils.ActivityControl;

/**
 * function:问题上报
 */
public class ProblemReportActivity extends BaseActivity {

    /**
     * Park id read from the launching intent's "parkId" extra; it is null when the extra is absent
     * and is forwarded as it is.
     */
    private String parkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_report);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        parkId = getIntent().getStringExtra("parkId");
    }

    @OnClick({R.id.back_view, R.id.layout_a, R.id.layout_b, R.id.layout_c})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.layout_a:
                // The dialer opens only from the dialog's ok callback. The cancel callback is
                // empty, so declining leaves this screen as it was.
                PhoneDialog dialog = new PhoneDialog(this,
                        new PhoneDialog.CancelDialogCallBack() {

                            @Override
                            public void ok() {
                                // ACTION_DIAL only prefills the dialer with the fixed number, and
                                // the user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000123456"));
                                startActivity(intent);
                            }
                        }, new PhoneDialog.CloseDialogCallBack() {

                    public void cancel() {

                    }

                });
                dialog.show();
                break;
            case R.id.layout_b:
                intent = new Intent(this, ReportInfoActivity.class);
                intent.putExtra("parkId", parkId);
                // parkName is not stored in onCreate; it is read again from the launching intent
                // at click time and passed straight through.
                intent.putExtra("parkName", getIntent().getStringExtra("parkName"));
                startActivity(intent);
                break;
            case R.id.layout_c:
                intent = new Intent(this, ProgressQueryActivity.class);
                intent.putExtra("parkId", parkId);
                startActivity(intent);
                break;
        }
    }
}
