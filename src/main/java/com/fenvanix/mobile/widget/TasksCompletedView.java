package com.fenvanix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a score out of 100 with the number in its centre: a small filled circle, the
 * empty ring and the reached arc. The score arrives as text; text that is no number counts as 0.
 */
public class TasksCompletedView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringNullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String progressText = "0";
    private float progress;

    public TasksCompletedView(Context context) {
        this(context, null);
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringNullPaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStyle(Paint.Style.STROKE);
        ringNullPaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setmRingColor(int color) {
        ringPaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    public void setcircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setmRingNullColor(int color) {
        ringNullPaint.setColor(color);
        invalidate();
    }

    public void setProgress(String score) {
        progressText = score == null ? "0" : score;
        try {
            progress = Math.max(0f, Math.min(100f, Float.parseFloat(progressText)));
        } catch (NumberFormatException e) {
            progress = 0f;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        ringPaint.setStrokeWidth(stroke);
        ringNullPaint.setStrokeWidth(stroke);
        circlePaint.setStrokeWidth(stroke / 4f);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius - stroke, circlePaint);
        canvas.drawArc(oval, -90, 360, false, ringNullPaint);
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, ringPaint);
        textPaint.setTextSize(radius / 2f);
        canvas.drawText(progressText, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
