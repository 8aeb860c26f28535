package com.barchart.mpchart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Gauge of the dashboards: a 240-degree arc from min to max in three bands (min-mid1 red,
 * mid1-mid2 yellow, mid2-max green), a needle at the value, the min and max at the ends and,
 * under the centre, the value with its unit (when showValue is "true") and its share of the
 * range (when showPercent is "true"). Texts that are no numbers count as 0; an empty range
 * becomes 0-100.
 */
public class ClockView extends View {

    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("#,###.##");
    private float min = 0f;
    private float max = 100f;
    private float mid1 = 100f / 3f;
    private float mid2 = 200f / 3f;
    private float value;
    private boolean showValue;
    private boolean showPercent = true;
    private String unit = "";

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        needlePaint.setColor(Color.parseColor("#333333"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static float parse(String text, float fallback) {
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public void setCompleteDegree(String minText, String maxText, String mid1Text, String mid2Text, float value,
                                  String showValue, String showPercent, String unit) {
        min = parse(minText, 0f);
        max = parse(maxText, 100f);
        if (max <= min) {
            min = 0f;
            max = 100f;
        }
        mid1 = parse(mid1Text, min + (max - min) / 3f);
        mid2 = parse(mid2Text, min + (max - min) * 2f / 3f);
        this.value = value;
        this.showValue = "true".equals(showValue);
        this.showPercent = "true".equals(showPercent);
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    private float angleOf(float v) {
        float clamped = Math.max(min, Math.min(max, v));
        return START_ANGLE + SWEEP_ANGLE * (clamped - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 14f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        float a0 = START_ANGLE;
        float a1 = angleOf(mid1);
        float a2 = angleOf(mid2);
        float a3 = START_ANGLE + SWEEP_ANGLE;
        arcPaint.setColor(Color.parseColor("#DA542C"));
        canvas.drawArc(oval, a0, a1 - a0, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#F5A623"));
        canvas.drawArc(oval, a1, a2 - a1, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#7ED321"));
        canvas.drawArc(oval, a2, a3 - a2, false, arcPaint);

        double needle = Math.toRadians(angleOf(value));
        needlePaint.setStrokeWidth(stroke / 3f);
        float length = radius - stroke;
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(needle)), cy + (float) (length * Math.sin(needle)), needlePaint);
        canvas.drawCircle(cx, cy, stroke / 2f, needlePaint);

        textPaint.setTextSize(size / 14f);
        double startRad = Math.toRadians(START_ANGLE);
        double endRad = Math.toRadians(START_ANGLE + SWEEP_ANGLE);
        canvas.drawText(format.format(min), cx + (float) (radius * Math.cos(startRad)), cy + (float) (radius * Math.sin(startRad)) + stroke * 1.5f, textPaint);
        canvas.drawText(format.format(max), cx + (float) (radius * Math.cos(endRad)), cy + (float) (radius * Math.sin(endRad)) + stroke * 1.5f, textPaint);

        float textY = cy + radius / 2f;
        textPaint.setTextSize(size / 10f);
        if (showValue) {
            canvas.drawText(format.format(value) + unit, cx, textY, textPaint);
            textY += textPaint.getTextSize() * 1.2f;
        }
        if (showPercent) {
            float percent = (value - min) * 100f / (max - min);
            canvas.drawText(format.format(percent) + "%", cx, textY, textPaint);
        }
    }
}
