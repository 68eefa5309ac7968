/*
 * Draws a rounded horizontal progress bar with several layers: a grey track, a yellow-to-orange
 * gradient fill up to the current fraction, a red percentage label just left of the fill's edge, a
 * border, and a scaled icon at that edge. Track and fill are drawn into an offscreen bitmap so the
 * fill can be clipped to the track's rounded shape; the other layers go straight onto the view's
 * canvas. Sizes come from mWidth and mHeight set in onMeasure, and callers move the bar with
 * updateProgress.
 */
package com.example.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.yibo.com.parking.R;

import com.example.tools.ScreenUtils;

public class DownProgressBarView extends View {
    Context mContext;
    /**
     * 圆角半径
     */
    private int round;
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 实际进度
     */
    private float currentProgress;
    /**
     * 最大进度
     */
    private float maxProgress;
    /**
     * 字体大小
     */
    private float fontSize;

    private int mHeight;
    private int mWidth;
    private float density;
    /**
     * Offscreen buffer for track and fill, created on the first draw with a positive width and
     * then reused.
     */
    private Canvas tempCanvas;
    private Bitmap temp;
    private float btm_wid;
    private float btm_height;

    public DownProgressBarView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public DownProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public DownProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Dimensions given here are scaled by screen density. With density 2, for example, the font is
     * 28 px, the label margin 50 px and the icon 100 px wide.
     */
    public void init() {
        density = getResources().getDisplayMetrics().density;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 设置画笔的抗锯齿效果
        this.fontSize = 14f * density;
        setMaxProgress(100f);
        setTxtRightMargin(25f);
        this.btm_wid=50f*density;
        this.btm_height=24f*density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(temp==null){
            if(getWidth()<=0){
                return;
            }
            temp= Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_4444);
            tempCanvas=new Canvas(temp);

        }
        // A corner radius of half the height makes the ends fully round, e.g. 15 for a 30 px bar.
        round=mHeight/2;

        // The background must be painted first: the fill's SRC_ATOP mode draws only where the
        // buffer already has pixels, which keeps the fill inside the rounded track.
        canvasBackground(tempCanvas,mPaint);
        canvasProgress(tempCanvas, mPaint);
        canvas.drawBitmap(temp,0,0,null);

        canvasProgressText(canvas, mPaint);
        canvasBorder(canvas,mPaint);
        canvasRightIcon(canvas,mPaint);
    }

    public void canvasBorder(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#E2E1E1"));
        paint.setStyle(Paint.Style.STROKE);
        RectF back = new RectF(0, 0, mWidth,mHeight );
        canvas.drawRoundRect(back, round, round, paint);//设置了圆角
    }
    public void canvasBackground(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#F5F5F5"));
        paint.setStyle(Paint.Style.FILL);
        RectF back = new RectF(0, 0, mWidth,mHeight );
        canvas.drawRoundRect(back, round, round, paint);//设置了圆角
    }

    private void canvasProgress(Canvas canvas, Paint paint) {
        paint.setAntiAlias(true);// 设置画笔的抗锯齿效果
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);

        // This mode stays on the shared paint through the label and border until canvasRightIcon
        // clears it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // Filled width in pixels, e.g. 40 of 100 on a 300 px bar gives 120.
        float progressLength = (currentProgress / maxProgress) * mWidth;
        if (currentProgress > 0) {


            // The gradient spans only the filled part, so its full colour range shows at any
            // progress.
            Shader mShader = new LinearGradient(0, 0, progressLength, 0, new int[] { Color.parseColor("#ffd802"),
                    Color.parseColor("#feb604"),}, null, Shader.TileMode.REPEAT);

            paint.setShader(mShader);
        }
        RectF rect = new RectF(0, 0, progressLength, mHeight);
        canvas.drawRoundRect(rect, round, round, paint);//设置了圆角
    }


    private void canvasProgressText(Canvas canvas, Paint paint) {
        float progressLength = (currentProgress / maxProgress) * mWidth;

        paint.setShader(null);
        paint.setColor(Color.RED);
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // Centres the text vertically. top is negative, so with a 30 px bar, top -16 and bottom 4
        // the baseline is 15 + 8 - 2 = 21.
        int baseY = (int) (mHeight / 2 - top / 2 - bottom / 2);

        // The percentage is truncated, e.g. 33.7 of 100 prints 33%. With Align.CENTER, the label's
        // midpoint sits txtRightMargin left of the fill's edge.
        canvas.drawText(((int) (currentProgress / maxProgress * 100))+"%", progressLength-txtRightMargin, baseY, paint);
    }


    private void canvasRightIcon(Canvas canvas, Paint paint) {

        paint.setXfermode(null);
        paint.setShader(null);
        float progressLength = (currentProgress / maxProgress) * mWidth;
        Bitmap oldbmp= BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_dialog_update);
        int width = oldbmp.getWidth();
        int height = oldbmp.getHeight();
        // Icon height follows the bar and leaves 5 px above and below, e.g. 20 px for a 30 px bar
        // drawn at y = 5.
        btm_height=this.mHeight-10;
        float scaleWidth = btm_wid / width;
        float scaleHeight = btm_height / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(oldbmp, 0, 0, width, height,
                matrix, true);

        canvas.drawBitmap(newbm, progressLength, 5, paint);
        recycleBitmap(oldbmp, newbm);
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width measures as 0. For height, AT_MOST and UNSPECIFIED both fall back
        // to what ScreenUtils.dp2px returns for 15f; only an exact height is taken as given.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = (int) ScreenUtils.dp2px(mContext, 15f);
        } else {
            mHeight = heightSize;
        }

        setMeasuredDimension(mWidth, mHeight);
    }



    /**
     * Changes the denominator of every fraction. As with the font and margin setters, nothing is
     * redrawn until the next invalidate.
     */
    public void setMaxProgress(float maxProgress) {
        if (this.maxProgress != maxProgress) {
            this.maxProgress = maxProgress;
        }
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize*density;
    }

    private float txtRightMargin;
    public float getTxtRightMargin() {
        return txtRightMargin;
    }

    public void setTxtRightMargin(float txtRightMargin) {
        this.txtRightMargin = txtRightMargin*density;
    }

    /**
     * 刷新进度.
     */
    public void updateProgress(float progress) {
        // There is no clamping: values above maxProgress push fill, label and icon past the bar's
        // end.
        this.currentProgress = progress;
        invalidate();
    }

    public void recycleBitmap(Bitmap b1, Bitmap b2){
        if(b1!=null) {
            b1.recycle();
        }
        if(b2!=null) {
            b2.recycle();
        }
    }
    /**
     * Call this only when the view will not draw again: temp stays non-null, so a later onDraw
     * would reuse the recycled bitmap.
     */
    public void onDestory(){
        temp.recycle();
        tempCanvas=null;
    }
}
