/*
 * Prefills the plate field from the "number" extra. Confirm rejects blank input with a toast and
 * otherwise hands the trimmed text back to the caller.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;

import cn.yibo.com.parking.R;

/**
 * 输入车牌: a plate typed in (or changed, from "number") goes back as "result" with RESULT_OK.
 */
public class InputCarNoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_car_no);
        ActivityControl.getInstance().add(this);
        final EditText edt_car_no = findViewById(R.id.edt_car_no);
        edt_car_no.setText(getIntent().getStringExtra("number"));
        // Leaving by back sets no result, so the caller receives RESULT_CANCELED.
        findViewById(R.id.back_view).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Trimming first means spaces-only input counts as empty; "  AB123 " is returned as
            // "AB123".
            String carNo = edt_car_no.getText().toString().trim();
            if (TextUtils.isEmpty(carNo)) {
                Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("result", carNo));
            finish();
        });
    }
}
