/*
 * A progress bar that draws a text label beside the filled part. initDraw must run before
 * setTextSize or the first draw, because both use the paint it creates. onMeasure records the
 * content width that onDraw uses to find where the fill ends. The label sits just right of the
 * fill below 30 percent and ends at the fill's edge from 30 percent up. Text size is scaled by the
 * screen size against a 1080 by 1920 reference.
 */
package com.fenvanix.mobile.view.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

/**
 * 带文字的进度条
 */
public class CoustomProgressBar extends ProgressBar {

    private Context mContext;

    private float ratio = 0.0f;
    private float offsetLeft = 0.0f;
    private float offsetTop = 0.0f;

    /**
     * Static and shared by every instance, so the latest setTextSize call on any bar sets it.
     */
    public static int TEXT_SIZE;

    /**
     * Only measured, to centre text vertically; it is never drawn.
     */
    private String leftText = "6565";

    private int textsize = 40;

    public String strText = "";

    public CoustomProgressBar(Context context) {
        this(context, null);
        mContext = context;
    }

    public CoustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public CoustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    protected int mRealWidth;

    private Paint mPaint;
    private String mText;

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取到控件的宽高属性，specmode  specsize
        int widthModeM = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heigthSize = MeasureSpec.getSize(heightMeasureSpec);
        // 如果宽高都给出的是wrap_content
        if (widthModeM == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            // Fixed fallbacks in pixels for wrap_content: 200 wide, 800 high.
            setMeasuredDimension(200, 800);
        } else if (widthModeM == MeasureSpec.AT_MOST) {
            // 如果宽给出的是wrap_content，用给好的高即可
            setMeasuredDimension(200, heigthSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // 如果高给出的是wrap_content，用给好的宽即可
            setMeasuredDimension(widthSize, 800);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Width available to the fill, without padding.
        mRealWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    public void initDraw(String color) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(Typeface.DEFAULT);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mPaint.setColor(Color.parseColor(color));
        mPaint.setTextAlign(Paint.Align.LEFT);

        // 按屏幕比例设置字号
        setTextSize(textsize);
    }


    /**
     * Example: a 1080 by 2340 screen gives ratioWidth 1.0 and ratioHeight 1.21875, so ratio is
     * 1.0, offsetTop is round(420 / 2) = 210, and a textsize of 40 stays 40. The offsets are
     * stored but onDraw does not use them.
     */
    private void textSizeAdaptive() {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int WIDTH_PIXELS = displayMetrics.widthPixels;
        int HEIGHT_PIXELS = displayMetrics.heightPixels;

        float ratioWidth, ratioHeight;
        ratioWidth = WIDTH_PIXELS / 1080.0f;
        ratioHeight = HEIGHT_PIXELS / 1920.0f;

        ratio = Math.min(ratioWidth, ratioHeight);
        if (ratioWidth != ratioHeight) {
            if (ratio == ratioWidth) {
                offsetLeft = 0;
                offsetTop = Math.round((HEIGHT_PIXELS - ratio * 1920.0f) / 2);
            } else {
                offsetLeft = Math.round((WIDTH_PIXELS - ratio * 1080.0f) / 2);
                offsetTop = 0;
            }
        }

        TEXT_SIZE = Math.round(textsize * ratio);


    }

    public void setTextProgress(String str) {
        strText = str;
    }


    public void setTextSize(int textsize) {
        this.textsize = textsize;
        textSizeAdaptive();
        mPaint.setTextSize(TEXT_SIZE);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        mText = strText;
        // 测量文本边界
        Rect bounds = new Rect();
        // Measuring the fixed leftText instead of the label keeps the baseline steady whatever
        // text is shown.
        mPaint.getTextBounds(leftText, 0, leftText.length(), bounds);
        // 获取文本的baseline
        int baseline = getHeight() / 2 - bounds.centerY();
        int mTxtWidth = bounds.width();

        // Example: progress 50 of 200 with mRealWidth 400 gives fraction 0.25 and stop 100. i is
        // then 25, so the label starts at x 115.
        float fraction = 1.0f * getProgress() / getMax();
        int stop = (int) (fraction * mRealWidth);

        float pro = stop;

        float width = mPaint.measureText(mText);

        int i = 0;

        if (getMax() != 0) {
            // Multiplying as long keeps getProgress() * 100 from overflowing int.
            i = (int) (getProgress() * 100L / getMax());
        }

        canvas.drawText(mText, i < 30 ? (stop + 15) : (pro - width),
                baseline, mPaint);
        canvas.restore();
    }

}
