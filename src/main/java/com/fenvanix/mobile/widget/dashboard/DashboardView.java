package com.fenvanix.mobile.widget.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Half-ring dial of the contract performance card: the reached share (setPercent, 0-100, capped
 * at 100 for the arc) in colour over a grey ring, and in the middle two label/value pairs (the
 * finished amount and the rate). initAttr clears the texts and redraws with the current percent.
 */
public class DashboardView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;
    private String label1 = "";
    private String value1 = "";
    private String label2 = "";
    private String value2 = "";
    private float textSize;
    private float textSize2;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float density = getResources().getDisplayMetrics().scaledDensity;
        textSize = 11 * density;
        textSize2 = 20 * density;
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    /** Clears the texts and redraws. */
    public void initAttr() {
        label1 = "";
        value1 = "";
        label2 = "";
        value2 = "";
        invalidate();
    }

    public void setText(String label1, String value1, String label2, String value2) {
        this.label1 = label1;
        this.value1 = value1;
        this.label2 = label2;
        this.value2 = value2;
        invalidate();
    }

    /** Size of the labels, in pixels. */
    public void setTextSize(float size) {
        textSize = size;
        invalidate();
    }

    /** Size of the values, in pixels. */
    public void setTextSize2(float size) {
        textSize2 = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 14f;
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke * 2;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 180, 180, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#2D6CFC"));
        canvas.drawArc(oval, 180, 180 * Math.max(0, Math.min(100, percent)) / 100f, false, ringPaint);

        float y = cy - radius / 2f - textSize2;
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(textSize);
        canvas.drawText(label1, cx, y, textPaint);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(textSize2);
        canvas.drawText(value1, cx, y + textSize2 * 1.2f, textPaint);
        y += textSize2 * 1.2f + textSize * 1.8f;
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(textSize);
        canvas.drawText(label2 + " " + value2, cx, y, textPaint);
    }
}
