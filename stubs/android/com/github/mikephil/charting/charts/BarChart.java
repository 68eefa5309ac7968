// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.charts.BarChart): a view that draws
// the BarData as bars on a Canvas, with the x labels and left/right axis labels made by the axes'
// formatters, optional grid lines and border, the values above the bars and the data set's label.
// It has no touch gestures, so zooming is never on.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Bar values are always drawn with this default formatter; MPAndroidChart uses each data set's
     * value formatter instead.
     */
    private final ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private BarData data;
    private boolean drawBorders;
    private float phaseY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Empty here, since this view has no touch gestures; in MPAndroidChart this turns pinch and
     * drag scaling on or off for both axes.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Also empty; in the library this decides whether a double tap zooms in.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /** Grows the bars from the bottom over the given milliseconds. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10 * density);
        float pad = 6 * density;
        float textHeight = paint.getTextSize();
        boolean empty = true;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    empty = false;
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (empty) {
            paint.setColor(Color.rgb(0xF4, 0x8F, 0x00));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] yLabels = labels(axisLeft, yMin, yMax == yMin ? yMin + 1 : yMax);
        yMax = Math.max(yMax, yLabels[yLabels.length - 1]);
        yMin = Math.min(yMin, yLabels[0]);
        float half = data.getBarWidth() / 2f;

        float left = pad, right = getWidth() - pad, top = pad + textHeight, bottom = getHeight() - pad - 2 * textHeight;
        if (axisLeft.isEnabled()) {
            left += widest(axisLeft, yLabels) + pad;
        }
        if (axisRight.isEnabled()) {
            right -= widest(axisRight, yLabels) + pad;
        }
        // Any position other than BOTTOM puts the x labels above the plot, including BOTH_SIDED
        // and the inside positions, which the library draws on both sides or inside the plot.
        if (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= textHeight + pad;
        } else if (xAxis.isEnabled()) {
            top += textHeight + pad;
        }
        float x0 = xMin - half, xSpan = xMax + half - x0, ySpan = yMax - yMin;
        float xScale = (right - left) / xSpan, yScale = (bottom - top) / ySpan;

        paint.setStrokeWidth(density);
        for (float v : yLabels) {
            float y = bottom - (v - yMin) * yScale;
            paint.setColor(Color.LTGRAY);
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v), left - pad, y + textHeight / 3, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getValueFormatter().getFormattedValue(v), right + pad, y + textHeight / 3, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + pad + textHeight : top - pad;
            for (float v : labels(xAxis, xMin, xMax == xMin ? xMin + 1 : xMax)) {
                if (v < xMin - half || v > xMax + half) {
                    continue;
                }
                float x = left + (v - x0) * xScale;
                paint.setColor(Color.LTGRAY);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                paint.setColor(Color.DKGRAY);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x, labelY, paint);
            }
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(left, bottom - (0 - yMin) * yScale, right, bottom - (0 - yMin) * yScale, paint);

        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float zero = bottom - (0 - yMin) * yScale;
                float y = zero - e.getY() * phaseY * yScale;
                paint.setColor(set.getColor());
                canvas.drawRect(left + (e.getX() - half - x0) * xScale, Math.min(y, zero),
                        left + (e.getX() + half - x0) * xScale, Math.max(y, zero), paint);
                paint.setTextSize(set.getValueTextSize() * density);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(valueFormatter.getFormattedValue(e.getY()), left + (e.getX() - x0) * xScale,
                        Math.min(y, zero) - pad / 2, paint);
                paint.setTextSize(textHeight);
            }
        }
        float legendX = pad;
        paint.setTextAlign(Paint.Align.LEFT);
        // The legend is always drawn here, one colour swatch and label per data set; there is no
        // getLegend() to hide or style it, as the library has.
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, getHeight() - pad - textHeight, legendX + textHeight, getHeight() - pad, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), legendX + textHeight + pad, getHeight() - pad - textHeight / 6, paint);
            legendX += paint.measureText(set.getLabel()) + textHeight + 3 * pad;
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - pad, getHeight() - pad - textHeight / 6, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /** The axis' label values covering min..max: count evenly when forced, else round steps. */
    private static float[] labels(AxisBase axis, float min, float max) {
        int count = Math.max(2, axis.getLabelCount());
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + (max - min) * i / (count - 1);
            }
            return values;
        }
        double raw = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude > 5 ? 10 * magnitude : raw / magnitude > 2 ? 5 * magnitude
                : raw / magnitude > 1 ? 2 * magnitude : magnitude;
        double first = Math.floor(min / step) * step;
        int n = (int) Math.ceil((max - first) / step - 1e-6) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private float widest(AxisBase axis, float[] values) {
        float width = 0;
        for (float v : values) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width;
    }
}
