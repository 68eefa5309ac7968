/*
 * Draws a grey rounded track and a blue rounded thumb. A scroll listener on the bound RecyclerView
 * sets the thumb's width share and position fraction, then asks for a redraw. onDraw turns those
 * two values into pixels.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A short bar under a horizontal list: its thumb moves along the track as the list scrolls.
 */
public class HIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Scroll position from 0 at the start to 1 at the end.
     */
    private float progress;
    /**
     * Thumb width as a share of the track, from 0 to 1. It starts at 1, so the thumb fills the
     * track until the first scroll.
     */
    private float ratio = 1f;

    public HIndicator(Context context) {
        super(context);
    }

    public HIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int range = rv.computeHorizontalScrollRange();
                int extent = rv.computeHorizontalScrollExtent();
                // Visible share of the content: with range 3000 and extent 1000 it is 1/3. An
                // empty range keeps the thumb full width.
                ratio = range > 0 ? Math.min(1f, (float) extent / range) : 1f;
                // Offset over the scrollable distance: offset 1000 with range 3000 and extent 1000
                // gives 0.5. When all content fits, the result is 0, which avoids dividing by
                // zero.
                progress = range > extent ? (float) rv.computeHorizontalScrollOffset() / (range - extent) : 0f;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius gives both the track and the thumb round ends.
        float radius = getHeight() / 2f;
        paint.setColor(Color.parseColor("#DDDDDD"));
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        float thumb = getWidth() * ratio;
        // The thumb moves across the track width minus its own width. Width 300 with ratio 1/3
        // gives a 100 px thumb, and progress 0.5 puts its left edge at 100.
        float left = (getWidth() - thumb) * progress;
        paint.setColor(Color.parseColor("#1E88E5"));
        rect.set(left, 0, left + thumb, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
