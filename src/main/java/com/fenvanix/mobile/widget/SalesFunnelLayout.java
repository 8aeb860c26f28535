/*
 * Builds a funnel chart inside a RelativeLayout. setDates turns each list entry into a coloured
 * slice whose height is that entry's share of the summed amounts, adds a name-and-amount label for
 * each entry, and builds one connector Path from each slice to its label. Slices, labels and paths
 * are made in one loop. Each slice's height is recorded before its label and path are made,
 * because the path needs the heights of that slice and of every slice above it. The finished path
 * list goes to SalesFunnelLineView, which strokes the connectors; this layout's own onDraw adds
 * nothing.
 */
package com.fenvanix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.HomeLouDoubean;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.util.Util;
import com.fenvanix.mobile.util.dashboardutil.PxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setDates call rebuilds the whole chart from its list, and fields such as MaxHeight, counts,
 * oneHeight and leftHeight carry values between the private helpers during that rebuild.
 */
public class SalesFunnelLayout extends RelativeLayout {

    private Context mcontext;

    private int MaxHeight;//左侧漏斗设置的高度
    private int MaxWith;
    /**
     * Base funnel height in dp for up to minnum items; maginLeft, leftWith and rightWith are dp
     * values too and are converted with PxUtils.dpToPx wherever they are used.
     */
    private int MacHeightDP = 260;
    private int maginLeft = 40;
    private int leftWith = 175;
    private int rightWith = 80;
    private String smartMoney = "";


    LinearLayout leftLayout;
    ImageView leftImageMoceng;
    SalesFunnelLineView lineView;
    RelativeLayout salesAllLayout;
    /**
     * Sum of the whole-number parts of all amounts; it holds a meaningful value only inside
     * setDates, which zeroes it again after the build loop.
     */
    private long MaxMoney;

    LayoutInflater inflater;

    List<HomeLouDoubean.LouDou> lists;

    private int counts;

    private int minnum = 6;
    int oneHeight;
    /**
     * Pixel heights of the slices in list order, filled by jisuanHeight and read by drawLine to
     * find where each slice sits vertically.
     */
    List<Integer> leftHeight = new ArrayList<>();

    /**
     * The same list object is handed to lineView, so clearing or refilling it here also changes
     * what lineView draws.
     */
    List<Path> pathList = new ArrayList<>();

    Paint paint;

    public SalesFunnelLayout(Context context) {
        super(context);
        this.mcontext = context;
        MaxHeight = PxUtils.dpToPx(MacHeightDP, context);
        inflater = LayoutInflater.from(mcontext);
        setView();
    }

    public SalesFunnelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.mcontext = context;
        MaxHeight = PxUtils.dpToPx(MacHeightDP, context);
        inflater = LayoutInflater.from(mcontext);
        setView();

    }


    public SalesFunnelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mcontext = context;
        MaxHeight = PxUtils.dpToPx(MacHeightDP, context);
        inflater = LayoutInflater.from(mcontext);
        setView();
    }

    private void setView() {

        // Inflates the shared funnel skeleton with this view as parent and attaches it, so the
        // findViewById lookups below resolve inside it.
        inflater.inflate(R.layout.sales_funnel_layout, this);

        leftLayout = findViewById(R.id.left_layout);
        leftImageMoceng = findViewById(R.id.left_image_moceng);
        salesAllLayout = findViewById(R.id.sales_all_layout);
        lineView = findViewById(R.id.lineview_sales);

        // Same stroke settings as SalesFunnelLineView's Paint, which is the one that actually
        // strokes the connectors.
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_A3B4D2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    /**
     * A null or empty list returns at once and leaves the previous chart on screen. Each y must be
     * a non-null digit string, optionally with a fraction after the last dot, so "1234.56" counts
     * as 1234; any other text makes Long.valueOf throw NumberFormatException.
     */
    public void setDates(List<HomeLouDoubean.LouDou> mlist, String smartMoney) {
        if (mlist == null || mlist.size() == 0) {
            return;
        }
        this.smartMoney = smartMoney;
        this.lists = mlist;
        counts = lists.size();
        // Each item beyond six adds 40dp, so 8 items give 260 + 2 × 40 = 340dp. With six or fewer
        // items, MaxHeight is the base 260dp.
        MaxHeight = PxUtils.dpToPx(MacHeightDP, mcontext);
        if (counts > minnum) {
            MaxHeight = PxUtils.dpToPx(MacHeightDP, mcontext) + (counts - minnum) * PxUtils.dpToPx(40, mcontext);
        }
        // 175 + 40 + 80 = 295dp, the width given to lineView so that connectors reaching into the
        // label area fall inside its bounds.
        MaxWith = PxUtils.dpToPx(leftWith + maginLeft + rightWith, mcontext);

        MaxMoney = 0;
        leftLayout.removeAllViews();

        // The first pass only totals the amounts, because every slice's share needs the full sum
        // before any height can be computed.
        for (int i = 0; i < mlist.size(); i++) {
            String amountText = mlist.get(i).y;
            long m = 0;
            if (amountText.contains(".")) {
                m = Long.valueOf(amountText.substring(0, amountText.lastIndexOf(".")));
            } else {
                m = Long.valueOf(mlist.get(i).y);
            }
            if (m != 0) {
                MaxMoney = MaxMoney + m;
            }
        }

        leftLayout.removeAllViews();

        pathList.clear();
        // Clearing the container drops label rows left from an earlier call; the three skeleton
        // views are added back in this order, so the connector view draws above the slices and the
        // overlay image.
        salesAllLayout.removeAllViews();
        salesAllLayout.addView(leftLayout);
        salesAllLayout.addView(leftImageMoceng);
        salesAllLayout.addView(lineView);

        leftHeight.clear();
        // For each index, jisuanHeight must run before rightText, because rightText calls
        // drawLine, which reads leftHeight up to this index and the oneHeight value that rightText
        // sets.
        for (int i = 0; i < mlist.size(); i++) {
            jisuanHeight(i);
            rightText(i);
        }
        MaxMoney = 0;
        // The overlay image covers the funnel column: 175dp wide and as tall as the computed
        // MaxHeight.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imgParams.height = MaxHeight;
        imgParams.width = PxUtils.dpToPx(leftWith, mcontext);
        leftImageMoceng.setLayoutParams(imgParams);

        RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lineViewParams.height = MaxHeight;
        lineViewParams.width = MaxWith;
        lineView.setLayoutParams(lineViewParams);
        // lineView keeps this list reference and schedules a redraw.
        lineView.drawLine(pathList);
    }

    /**
     * 漏斗里面高度
     */
    private void jisuanHeight(int pos) {
        // Parses y the same way setDates does, keeping only the part before the last dot.
        String amountText = lists.get(pos).y;
        long m = 0;
        if (amountText.contains(".")) {
            m = Long.valueOf(amountText.substring(0, amountText.lastIndexOf(".")));
        } else {
            m = Long.valueOf(lists.get(pos).y);
        }

        // Height is the share of the total times MaxHeight, truncated. For example, amounts 300
        // and 100 with MaxHeight 780px give slices of 585px and 195px. If every amount is zero,
        // 0f/0f is NaN and the height casts to 0.
        float he = (float) m / MaxMoney;
        int height = (int) (MaxHeight * he);


        View mview = new View(mcontext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = height;
        mview.setLayoutParams(params);
        // Colours repeat every ten items, so item 12 gets the same colour as item 2.
        mview.setBackgroundColor(getColorBg(pos % 10));
        leftLayout.addView(mview);
        leftHeight.add(height);
    }

    /**
     * 不同颜色值
     */
    private int getColorBg(int p) {
        // Any p outside 0..9 keeps the first colour; the caller passes pos % 10, which stays
        // inside that range.
        int color = getResources().getColor(R.color.color_E2CE7D);
        switch (p) {
            case 0:
                color = getResources().getColor(R.color.color_E2CE7D);
                break;
            case 1:
                color = getResources().getColor(R.color.color_E69F00);
                break;
            case 2:
                color = getResources().getColor(R.color.color_00A1E0);
                break;
            case 3:
                color = getResources().getColor(R.color.color_17315C);
                break;
            case 4:
                color = getResources().getColor(R.color.color_00716B);
                break;
            case 5:
                color = getResources().getColor(R.color.color_60B17D);
                break;
            case 6:
                color = getResources().getColor(R.color.color_FFB03B);
                break;
            case 7:
                color = getResources().getColor(R.color.color_93C9F8);
                break;
            case 8:
                color = getResources().getColor(R.color.color_08A69E);
                break;
            case 9:
                color = getResources().getColor(R.color.color_76DED9);
                break;
        }
        return color;
    }

    /**
     * 右侧的文字
     */
    private void rightText(int pos) {
        // Inflating with a null parent drops the root's XML layout params, so explicit params are
        // set below.
        View lv = inflater.inflate(R.layout.sales_funnel_right_layout, null);
        TextView jiName = lv.findViewById(R.id.sales_right_name);
        TextView jiJine = lv.findViewById(R.id.sales_right_jine);
        jiName.setText(lists.get(pos).name);
        jiJine.setText("(" + MoneyFormatUtil.convertToCurrencySymbol(smartMoney) + " " + Util.setFormatMoney(lists.get(pos).y) + ")");
        // Integer division gives every label the same row height whatever the slice heights, so
        // labels sit on an even grid; drawLine reads this value afterwards.
        oneHeight = MaxHeight / counts;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, leftLayout.getId());
        // Each later label moves 8dp further left: pos 3 gives 40 - 24 = 16dp, pos 5 gives 0, and
        // pos 6 and above give a negative margin.
        params.leftMargin = PxUtils.dpToPx(maginLeft, mcontext) - PxUtils.dpToPx(8, mcontext) * pos;
        params.topMargin = oneHeight * pos + PxUtils.dpToPx(8, mcontext);
        lv.setLayoutParams(params);
        salesAllLayout.addView(lv);
        drawLine(pos);

    }

    /**
     * 画连接线的位置
     */
    private void drawLine(int pos) {
        // Point 20% of the way into slice pos plus 5dp, found by adding the heights of all slices
        // above it. For example, heights 585 and 195 put pos 1 at 39 + 5dp + 585.
        int top = (int) (leftHeight.get(pos) * 0.2) + PxUtils.dpToPx(5, mcontext);
        for (int i = 0; i < pos; i++) {
            top = top + leftHeight.get(i);
        }

        // startx moves left as top grows, by neixian's linear offset.
        int startx = PxUtils.dpToPx(leftWith, mcontext) - neixian(top);
        // endx is the label's left edge (leftWith plus rightText's stepped margin), and endy lies
        // 8dp below that label's top margin.
        int endx = PxUtils.dpToPx(leftWith, mcontext) + PxUtils.dpToPx(maginLeft, mcontext) - PxUtils.dpToPx(8, mcontext) * pos;
        int endy = oneHeight * pos + PxUtils.dpToPx(16, mcontext);

        Path path = new Path();
        path.moveTo(startx, top);
        path.lineTo(startx + PxUtils.dpToPx(8, mcontext), top);
        // Because startx + neixian(top) equals leftWith, this bend lands at about leftWith + 30dp
        // - 8dp * pos before the horizontal run to the label.
        path.lineTo(startx + PxUtils.dpToPx(30, mcontext) + neixian(top) - PxUtils.dpToPx(8, mcontext) * pos, endy);
        path.lineTo(endx, endy);
        pathList.add(path);

    }

    /**
     * 内线的位置
     */
    private int neixian(int top) {
        // The offset grows linearly with top and reaches 30% of leftWith when top is 87% of
        // MaxHeight. At 1x density with MaxHeight 260, x is 226, and top 113 gives 52.5 / 226 *
        // 113 = 26px.
        long x = (long) (MaxHeight * 0.87);
        float y = (float) (PxUtils.dpToPx(leftWith, mcontext) * 0.3) / x * top;
        return (int) y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
