/*
 * Shows a fixed bar chart of twelve monthly values in an MPAndroidChart BarChart, and closes when
 * the back button is tapped. onCreate inflates the layout, binds the chart through ButterKnife and
 * then calls initView, which builds the data set, styles both axes and starts the animation. The X
 * axis formatter turns bar positions 1 to 12 into month abbreviations. The left Y axis formatter
 * prints only whole numbers below 150. No data is loaded from elsewhere; every value is set in
 * initView.
 */
package com.example.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class TreeMapActivity extends BaseActivity {

    @BindView(R.id.chart1)
    BarChart bar;

    private Typeface tfLight;
    /**
     * Chart entries, with x as the month index 1 to 12 and y as the bar height. initView appends
     * to this list, so a second call would add twelve more entries.
     */
    List<BarEntry> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_map);
        // Binding must follow setContentView because the chart is looked up in the inflated
        // layout; bar stays null until this runs.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        initView();

    }

    @OnClick(R.id.back_view)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_view:
                finish();
                break;

        }
    }

    private void initView() {
        // Twelve points at x = 1 to 12, the same positions the X axis formatter below turns into
        // month names.
        list.add(new BarEntry( 1f,20f));
        list.add(new BarEntry( 2f,25f));
        list.add(new BarEntry( 3f,30f));
        list.add(new BarEntry( 4f,40f));
        list.add(new BarEntry( 5f,50f));
        list.add(new BarEntry( 6f,60f));
        list.add(new BarEntry( 7f,70f));
        list.add(new BarEntry( 8f,80f));
        list.add(new BarEntry( 9f,90f));
        list.add(new BarEntry( 10f,100f));
        list.add(new BarEntry( 11f,110f));
        list.add(new BarEntry( 12f,120f));

        BarDataSet barDataSet = new BarDataSet(list, "月流水报表");

        BarData barData = new BarData(barDataSet);

        bar.setData(barData); // set the data into chart

        Description description = bar.getDescription();
        description.setEnabled(false);


        bar.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        bar.getAxisRight().setEnabled(false);
        bar.setScaleEnabled(false);
        bar.setDoubleTapToZoomEnabled(false);
        bar.setDrawBorders(false);
        bar.setBackgroundColor(getResources().getColor(R.color.white));
        bar.getXAxis().setDrawGridLines(false);
        bar.getAxisLeft().setDrawGridLines(false);
        XAxis xAxis = bar.getXAxis();
        // The formatter receives axis positions as floats. An exact match from 1f to 12f gives a
        // month name, so 3f gives "Mar". Any other position, such as 0f or 2.5f, gets an empty
        // label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if(value == 1f) {
                    return "Jan";
                } else if(value == 2f) {
                    return "Feb";
                }else if(value == 3f) {
                    return "Mar";
                } else if(value == 4f) {
                    return "Apr";
                }else if(value == 5f) {
                    return "May";
                } else if(value == 6f) {
                    return "Jun";
                }else if(value == 7f) {
                    return "Jul";
                } else if(value == 8f) {
                    return "Aug";
                }else if(value == 9f) {
                    return "Sept";
                } else if(value == 10f) {
                    return "Oct";
                }else if(value == 11f) {
                    return "Nov";
                } else if(value == 12f) {
                    return "Dec";
                }else {
                    return "";
                }
            }
        });
        // Twelve labels, one per bar, with the second argument false so the count is not forced.
        xAxis.setLabelCount(12, false);

        YAxis left = bar.getAxisLeft();
        // Returns a label only when the value equals a whole number from 0 to 149, so 40f gives
        // "40". Fractional values such as 12.5f, and values of 150 or more, give an empty string.
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                for (int i=0;i<150;i++){
                    if (i==value){
                        return String.valueOf(i);
                    }
                }
                return "";
            }
        });
        // Ten labels, not forced. Any of them that lands on a whole number below 150 is printed by
        // the formatter above.
        left.setLabelCount(10, false);

        barDataSet.setColor(getResources().getColor(R.color.login_text));
        barDataSet.setValueTextSize(12f);
        // Bars grow along Y over 2000 ms. This runs after setData and the styling calls, so the
        // animation draws the fully configured chart.
        bar.animateY(2000);

    }
}
