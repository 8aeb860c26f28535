/*
 * Draws one horizontal bar split into three colored segments and a light remainder, plus a thin
 * marker at a percentage along it. setScales(bean) wraps the bean's commits, bests and closeds
 * values in model entries and sorts them ascending with paixu. It then turns each value over
 * maxnum into an x edge, and onDraw colors each segment by its entry's type. setPercent moves a
 * set of short lines and a dashed vertical line to a fraction of the width and requests a redraw.
 * All positions scale with mWidth as read when the setter is called.
 */
package com.fenvanix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.util.PtrLocalDisplay;
import com.fenvanix.mobile.entity.home.HomeForecastEntity;

import java.util.ArrayList;
import java.util.List;

/***
 *
 * @ClassName: ForecastView
 * @Description: 预测数据的横向条形图
 */
public class ForecastView extends View {
    private Paint mPaint;
    /**
     * Index 0 colors bests, 1 colors commits, and 2 colors closeds and every marker line.
     */
    private int[] mColors = new int[]{
            Color.parseColor("#76DED9"),
            Color.parseColor("#00A1E0"),
            Color.parseColor("#17315C"),};

    private static final int BG_COLOR = Color.parseColor("#FFFFFF");

    /**
     * Bar width in pixels. It starts as the screen width minus 75dp and is replaced by the real
     * width in onSizeChanged. The setters read it at call time, so bars set before layout are not
     * rescaled afterwards.
     */
    private int mWidth;
    /**
     * Segment rectangles 1 to 3 hold the sorted values and 4 the remainder up to mWidth. All span
     * y 0 to 100 in raw pixels.
     */
    private RectF mRect1;
    private RectF mRect2;
    private RectF mRect3;
    private RectF mRect4;
    /**
     * Marker pieces: mLineLeft is a 3px tick at x 0 and mLineRight a 3px tick at the marker.
     * mLineMiddle is a thin bar joining them at y 125 to 128.
     */
    private RectF mLineLeft;
    private RectF mLineMiddle;
    private RectF mLineRight;

    /**
     * Four short vertical dashes at the marker's x, spread over the bar's height.
     */
    private RectF mLineRightTop;
    private RectF mLineRightMiddle;
    private RectF mLineRightMiddle2;
    private RectF mLineRightMiddle3;

    public ForecastView(Context context) {
        super(context);
        init(context);
    }

    public ForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForecastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int leftMargin = PtrLocalDisplay.dp2px(75);
        mWidth = screenWidth - leftMargin;


        // Every rectangle starts with zero width, so only the white background shows until
        // setScales and setPercent move their edges.
        float rectLeft = 0;
        int rectTop = 0;
        float rectRight1 = 0;
        float rectRight2 = 0;
        float rectRight3 = 0;
        float rectRight4 = 0;
        int rectBottom = 100;

        mRect1 = new RectF(rectLeft, rectTop, rectRight1, rectBottom);
        mRect2 = new RectF(rectLeft, rectTop, rectRight2, rectBottom);
        mRect3 = new RectF(rectLeft, rectTop, rectRight3, rectBottom);
        mRect4 = new RectF(rectLeft, rectTop, rectRight4, rectBottom);

        float mRectLeftTop = 114;
        int mRectLeftButton = 128;
        mLineLeft = new RectF(rectLeft, mRectLeftTop, rectRight4, mRectLeftButton);

        int mRectMiddleTop = 125;
        mLineMiddle = new RectF(rectLeft, mRectMiddleTop, rectRight4, mRectLeftButton);

        mLineRight = new RectF(rectLeft, mRectLeftTop, rectRight4, mRectLeftButton);


        //右侧竖线的分段
        mLineRightTop = new RectF(rectLeft, 0, rectRight3, 14);
        mLineRightMiddle = new RectF(rectLeft, 28, rectRight3, 42);
        mLineRightMiddle2 = new RectF(rectLeft, 57, rectRight3, 71);
        mLineRightMiddle3 = new RectF(rectLeft, 85, rectRight3, rectBottom);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for both AT_MOST and EXACTLY, so wrap_content fills
        // the offered space. The suggested minimum applies only when unspecified.
        int width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        canvas.drawColor(BG_COLOR);

        // Without three sorted entries the paint keeps its previous color, so the segment takes
        // whatever color was set last.
        if (list != null) {
            if (list.size() == 3) {
                if ("closeds".equals(list.get(0).type)) {
                    mPaint.setColor(mColors[2]);
                } else if ("commits".equals(list.get(0).type)) {
                    mPaint.setColor(mColors[1]);
                } else if ("bests".equals(list.get(0).type)) {
                    mPaint.setColor(mColors[0]);
                }
            }
        }
        // Zero corner radii make these plain rectangles. Shapes are drawn in order, so a later one
        // covers any overlap with an earlier one.
        canvas.drawRoundRect(mRect1, 0, 0, mPaint);

        if (list != null) {
            if (list.size() == 3) {
                if ("closeds".equals(list.get(1).type)) {
                    mPaint.setColor(mColors[2]);
                } else if ("commits".equals(list.get(1).type)) {
                    mPaint.setColor(mColors[1]);
                } else if ("bests".equals(list.get(1).type)) {
                    mPaint.setColor(mColors[0]);
                }
            }
        }

        canvas.drawRoundRect(mRect2, 0, 0, mPaint);

        if (list != null) {
            if (list.size() == 3) {
                if ("closeds".equals(list.get(2).type)) {
                    mPaint.setColor(mColors[2]);
                } else if ("commits".equals(list.get(2).type)) {
                    mPaint.setColor(mColors[1]);
                } else if ("bests".equals(list.get(2).type)) {
                    mPaint.setColor(mColors[0]);
                }
            }
        }
        canvas.drawRoundRect(mRect3, 0, 0, mPaint);
        mPaint.setColor(Color.parseColor("#f3f6f9"));
        canvas.drawRoundRect(mRect4, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineLeft, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineMiddle, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRight, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRightTop, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRightMiddle, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRightMiddle2, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRightMiddle3, 0, 0, mPaint);
    }

    /**
     * Sorted entries from the last setScales(bean) call, smallest first. It is null before that
     * call.
     */
    List<model> list;

    /**
     * Example: commits 30, bests 60, closeds 90, maxnum 120 and mWidth 800 give commits 0–200,
     * bests 200–400, closeds 400–600 and remainder 600–800. Each left edge is the previous right
     * edge, so the segments abut. A maxnum of zero yields infinite or NaN edges. No redraw is
     * requested here.
     */
    public void setScales(HomeForecastEntity.DataBean.JsonBean.MonthBean bean) {
        model one = new model();
        one.intzhi = bean.commits;
        one.right1 = 0;
        one.right2 = 0;
        one.type = "commits";
        model tow = new model();
        tow.intzhi = bean.bests;
        tow.right1 = 0;
        tow.right2 = 0;
        tow.type = "bests";
        model three = new model();
        three.intzhi = bean.closeds;
        three.right1 = 0;
        three.right2 = 0;
        three.type = "closeds";
        list = paixu(one, tow, three);
        if (list.size() > 0) {
            if (list.size() == 3) {
                mRect1.left = 0;
                // intzhi is a double, so this division is floating point whatever numeric type
                // maxnum has.
                mRect1.right = (float) (list.get(0).intzhi / bean.maxnum * (double) mWidth);
                mRect2.left = mRect1.right;
                mRect2.right = (float) (list.get(1).intzhi / bean.maxnum * (double) mWidth);
                mRect3.left = mRect2.right;
                mRect3.right = (float) (list.get(2).intzhi / bean.maxnum * (double) mWidth);
                mRect4.left = mRect3.right;
                mRect4.right = mWidth;
            }
        }

    }


    /**
     * Same computation as the month overload, for a season bean.
     */
    public void setScales(HomeForecastEntity.DataBean.JsonBean.SeasonBean bean) {
        model one = new model();
        one.intzhi = bean.commits;
        one.right1 = 0;
        one.right2 = 0;
        one.type = "commits";
        model tow = new model();
        tow.intzhi = bean.bests;
        tow.right1 = 0;
        tow.right2 = 0;
        tow.type = "bests";
        model three = new model();
        three.intzhi = bean.closeds;
        three.right1 = 0;
        three.right2 = 0;
        three.type = "closeds";
        list = paixu(one, tow, three);
        if (list.size() > 0) {
            if (list.size() == 3) {
                mRect1.left = 0;
                mRect1.right = (float) (list.get(0).intzhi / bean.maxnum * (double) mWidth);
                mRect2.left = mRect1.right;
                mRect2.right = (float) ((list.get(1).intzhi / bean.maxnum * (double) mWidth));
                mRect3.left = mRect2.right;
                mRect3.right = (float) (list.get(2).intzhi / bean.maxnum * (double) mWidth);
                mRect4.left = mRect3.right;
                mRect4.right = mWidth;
            }
        }

    }

    /****
     * 数字排序
     */
    public List<model> paixu(model one, model tow, model three) {
        // Three compare-and-swap steps sort ascending: the first pair, then the smallest with the
        // third, then the upper pair. Example 5, 3, 4: swap to 3, 5, 4; no swap; swap to 3, 4, 5.
        // Equal values are never swapped. Exactly three entries are always returned.
        List<model> list = new ArrayList<model>();
        model temp = null;
        if (one.intzhi > tow.intzhi) {
            temp = tow;
            tow = one;
            one = temp;
        }
        if (one.intzhi > three.intzhi) {
            temp = three;
            three = one;
            one = temp;
        }
        if (tow.intzhi > three.intzhi) {
            temp = three;
            three = tow;
            tow = temp;
        }
        list.add(one);
        list.add(tow);
        list.add(three);
        return list;
    }

    /**
     * One series value in intzhi, with the type tag onDraw uses to choose its color.
     */
    class model {
        double intzhi;
        double right1;
        double right2;
        String type;

    }

    /**
     * Takes fractions of the width. The loops leave scales[0], scales[1] and the last entry in
     * turn. An empty array leaves all three at 0, while a one-entry array throws when scales[1] is
     * read. Only right edges are set, truncated to whole pixels, and no redraw is requested.
     */
    public void setScales(double[] scales) {
        double scale1 = 0;
        for (int i = 0; i < scales.length; i++) {
            scale1 = scales[0];
        }
        mRect1.right = (int) (scale1 * mWidth);
        double scale2 = 0;
        for (int i = 0; i < scales.length; i++) {
            scale2 = scales[1];
        }
        mRect2.right = (int) (scale2 * mWidth);
        double scale3 = 0;
        for (int i = 0; i < scales.length; i++) {
            scale3 = scales[scales.length - 1];
        }
        mRect3.right = (int) (scale3 * mWidth);
        mRect4.right = mWidth;
    }

    /**
     * Example: percent 0.5 and mWidth 800 put the marker at x 400. mLineRight and the dashes span
     * 397–400, mLineMiddle 0–397 and mLineLeft 0–3. percent is not clamped, so values outside 0 to
     * 1 place the marker off the bar.
     */
    public void setPercent(double percent) {
        mLineLeft.right = 3;
        mLineRight.right = (float) (percent * mWidth);
        mLineRight.left = mLineRight.right - 3;
        mLineMiddle.right = mLineRight.right - 3;

        mLineRightTop.right = (float) (percent * mWidth);
        mLineRightTop.left = mLineRight.right - 3;

        mLineRightMiddle.right = (float) (percent * mWidth);
        mLineRightMiddle.left = mLineRight.right - 3;

        mLineRightMiddle2.right = (float) (percent * mWidth);
        mLineRightMiddle2.left = mLineRight.right - 3;

        mLineRightMiddle3.right = (float) (percent * mWidth);
        mLineRightMiddle3.left = mLineRight.right - 3;

        // Only this setter requests a redraw, which also brings earlier setScales changes onto the
        // screen.
        invalidate();
    }
}
