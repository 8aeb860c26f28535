package com.fenvanix.cloudframe.ui.viewgroup.refresh.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrUIHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.indicator.PtrIndicator;

/**
 * Material style refresh header: a ring that grows with the pull and spins, changing through the
 * colour scheme, while the PtrFrameLayout set with setPtrFrameLayout is refreshing.
 */
public class MaterialHeader extends View implements PtrUIHandler {

    private static final int DIAMETER_DP = 40;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int[] mColors = {Color.BLACK};
    private int mColorIndex;
    private float mPercent;
    private float mRotation;
    private ValueAnimator mSpin;
    private PtrFrameLayout mPtrFrameLayout;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setColorSchemeColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
            mColorIndex = 0;
            invalidate();
        }
    }

    /** The frame whose refresh this header shows. */
    public void setPtrFrameLayout(PtrFrameLayout frame) {
        mPtrFrameLayout = frame;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = (int) (DIAMETER_DP * getResources().getDisplayMetrics().density);
        int height = diameter + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float diameter = DIAMETER_DP * getResources().getDisplayMetrics().density;
        float stroke = mPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float top = getPaddingTop();
        float r = diameter / 2f - stroke;
        mOval.set(cx - r, top + stroke, cx + r, top + stroke + 2 * r);
        mPaint.setColor(mColors[mColorIndex % mColors.length]);
        float sweep = mSpin != null ? 270f : Math.min(1f, mPercent) * 270f;
        canvas.drawArc(mOval, mRotation - 90f, sweep, false, mPaint);
    }

    private void startSpin() {
        stopSpin();
        mSpin = ValueAnimator.ofFloat(0f, 360f);
        mSpin.setDuration(1000);
        mSpin.setRepeatCount(ValueAnimator.INFINITE);
        mSpin.setInterpolator(new LinearInterpolator());
        mSpin.addUpdateListener(a -> {
            if (mPtrFrameLayout != null && !mPtrFrameLayout.isRefreshing()) {
                stopSpin();
                return;
            }
            mRotation = (Float) a.getAnimatedValue();
            invalidate();
        });
        mSpin.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                mColorIndex++;
            }
        });
        mSpin.start();
    }

    private void stopSpin() {
        if (mSpin != null) {
            ValueAnimator spin = mSpin;
            mSpin = null;
            spin.cancel();
        }
        invalidate();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stopSpin();
        mPercent = 0;
        mRotation = 0;
        mColorIndex = 0;
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        startSpin();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopSpin();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        mPercent = ptrIndicator.getCurrentPercent();
        if (mSpin == null) {
            mRotation = mPercent * 180f;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpin();
    }
}
