// Stand-in for the funnel chart library jie.com.funnellib's FunnelView (not served by any registry):
// draws one funnel layer per data item, top to bottom, narrowing by the HalfWidthCallback's amounts
// (scaled down together if they would close the funnel), with each layer's label from the
// CustomLabelCallback written to its right. A layer is filled with its label's first-text colour.
package jie.com.funnellib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FunnelView extends View {

    private static final int[] PALETTE = {0xFF407CFF, 0xFF5FD1CC, 0xFFFFB64D, 0xFFFF7A7A, 0xFF9D7BFF, 0xFF45A2FF};

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int layerCount;
    private HalfWidthCallback halfWidthCallback;
    private CustomLabelCallback labelCallback;

    public FunnelView(Context context) {
        this(context, null);
    }

    public FunnelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void addCustomLabelCallback(CustomLabelCallback callback) {
        labelCallback = callback;
        invalidate();
    }

    public void setChartData(List<?> data, HalfWidthCallback callback) {
        layerCount = data == null ? 0 : data.size();
        halfWidthCallback = callback;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layerCount == 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float funnelWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) * 0.55f;
        float layerHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) layerCount;
        float centerX = left + funnelWidth / 2;
        float maxHalf = funnelWidth / 2;
        float minHalf = maxHalf * 0.15f;
        float defHalf = (maxHalf - minHalf) / layerCount;
        float[] steps = new float[layerCount];
        float total = 0;
        for (int i = 0; i < layerCount; i++) {
            steps[i] = halfWidthCallback == null ? defHalf
                    : Math.max(0, halfWidthCallback.getHalfStrategy(defHalf, i, layerCount));
            total += steps[i];
        }
        float scale = total > maxHalf - minHalf ? (maxHalf - minHalf) / total : 1f;
        List<LabelHelper.Builder> labels = new ArrayList<>();
        for (int i = 0; i < layerCount; i++) {
            LabelHelper helper = new LabelHelper();
            if (labelCallback != null) {
                labelCallback.drawText(helper, i);
            }
            labels.add(helper.getLabel());
        }
        float half = maxHalf;
        float gap = getResources().getDisplayMetrics().density;
        for (int i = 0; i < layerCount; i++) {
            float nextHalf = half - steps[i] * scale;
            float y0 = top + i * layerHeight;
            float y1 = y0 + layerHeight - gap;
            Path path = new Path();
            path.moveTo(centerX - half, y0);
            path.lineTo(centerX + half, y0);
            path.lineTo(centerX + nextHalf, y1);
            path.lineTo(centerX - nextHalf, y1);
            path.close();
            LabelHelper.Builder label = labels.get(i);
            fillPaint.setColor(label != null && label.firstColorSet ? label.firstColor : PALETTE[i % PALETTE.length]);
            canvas.drawPath(path, fillPaint);
            if (label != null) {
                drawLabel(canvas, label, left + funnelWidth + 8 * gap, (y0 + y1) / 2);
            }
            half = nextHalf;
        }
    }

    private void drawLabel(Canvas canvas, LabelHelper.Builder label, float x, float centerY) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = centerY - (fm.ascent + fm.descent) / 2;
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(label.firstColor);
        canvas.drawText(label.firstText, x, baseline, textPaint);
        x += textPaint.measureText(label.firstText);
        textPaint.setTypeface(label.centerBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPaint.setColor(label.centerColor);
        canvas.drawText(label.centerText, x, baseline, textPaint);
        x += textPaint.measureText(label.centerText);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(label.footerColor);
        canvas.drawText(label.footerText, x, baseline, textPaint);
    }
}
