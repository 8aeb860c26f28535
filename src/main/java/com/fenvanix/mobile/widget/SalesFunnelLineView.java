/*
 * Strokes a list of connector Paths with one 3px stroke colour. A funnel layout builds the paths
 * and passes them in through drawLine, and onDraw draws them in list order in this view's own
 * coordinates.
 */
package com.fenvanix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fenvanix.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class SalesFunnelLineView extends View {

    List<Path> pathList = new ArrayList<>();
    Paint paint;

    public SalesFunnelLineView(Context context) {
        super(context);
        chushihua();

    }

    public SalesFunnelLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chushihua();
    }

    public SalesFunnelLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chushihua();
    }

    private void chushihua() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_A3B4D2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show at the next
     * draw; requestLayout picks up new layout params and invalidate schedules the redraw.
     */
    public void drawLine(List<Path> mpathList) {
        pathList = mpathList;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : pathList) {
            canvas.drawPath(path, paint);
        }
    }
}
