package com.fenvanix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat bar for a score out of 100: the reached part in one colour, the rest in another.
 */
public class ProgressBarView extends View {

    private static final float MAX = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int reachedBarColor = Color.parseColor("#2D6CFC");
    private int unreachedBarColor = Color.parseColor("#E5E5E5");
    private float progress;

    public ProgressBarView(Context context) {
        super(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        unreachedBarColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float reachedRight = getPaddingLeft() + width * progress / MAX;
        paint.setColor(unreachedBarColor);
        canvas.drawRect(reachedRight, top, getPaddingLeft() + width, bottom, paint);
        paint.setColor(reachedBarColor);
        canvas.drawRect(getPaddingLeft(), top, reachedRight, bottom, paint);
    }
}
