package com.fenvanix.mobile.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small ring on a file row showing the upload or download progress (0-100).
 */
public class CircleProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#2D6CFC"));
    }

    public void setCurrentProgress(int progress) {
        currentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        backPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float half = stroke / 2f;
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        RectF oval = new RectF(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        canvas.drawArc(oval, -90, 360f * currentProgress / 100f, false, progressPaint);
    }
}
