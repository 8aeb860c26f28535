/*
 * Draws a funnel chart on the shared sales_funnel_layout skeleton from numeric values: each entry
 * becomes a clickable coloured slice sized by its share of the total, with a label on the right
 * and a connector Path stroked by SalesFunnelLineView. Both setDates overloads rebuild everything.
 * The longer one also sets a colour array and whether labels show a percentage, and those fields
 * persist, so the shorter overload reuses them. Slice taps reach ItemListener with the slice's
 * list index. In the build loop each slice height is stored before its label and path are made,
 * since the path reads those heights.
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
import com.fenvanix.mobile.entity.dashboarddetail.LouDouBean;
import com.fenvanix.mobile.util.dashboardutil.PxUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SalesFunnelYbbLayout extends RelativeLayout {

    private Context mcontext;

    private int MaxHeight;//左侧漏斗设置的高度
    private int MaxWith;
    private int MacHeightDP = 260;
    private int maginLeft = 40;
    private int leftWith = 175;
    private int rightWith = 80;
    private String smartMoney = "";
    /**
     * Optional ARGB colour ints, applied directly as backgrounds rather than as resource ids; null
     * or empty selects the ten built-in colours.
     */
    private int[] colors;

    LinearLayout leftLayout;
    ImageView leftImageMoceng;
    SalesFunnelLineView lineView;
    RelativeLayout salesAllLayout;
    /**
     * Truncated total of all values; rightText's percentage reads it during the build loop.
     */
    private long MaxMoney;

    LayoutInflater inflater;

    List<LouDouBean.DataBeanX.DataBean> lists;

    private int counts;

    private int minnum = 6;
    int oneHeight;
    /**
     * Slice pixel heights in list order, written by jisuanHeight and summed by drawLine.
     */
    List<Integer> leftHeight = new ArrayList<>();

    /**
     * The same list object is held by lineView, so clearing it here also empties what lineView
     * draws.
     */
    List<Path> pathList = new ArrayList<>();

    Paint paint;
    /**
     * Must be non-null whenever a slice can be tapped, because each slice's click handler calls it
     * directly.
     */
    ItemListener itemListener;
    private boolean showPercent=false;

    public SalesFunnelYbbLayout(Context context) {
        super(context);
        this.mcontext = context;
        MaxHeight = PxUtils.dpToPx(MacHeightDP, context);
        inflater = LayoutInflater.from(mcontext);
        setView();
    }

    public SalesFunnelYbbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.mcontext = context;
        MaxHeight = PxUtils.dpToPx(MacHeightDP, context);
        inflater = LayoutInflater.from(mcontext);
        setView();

    }


    public SalesFunnelYbbLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mcontext = context;
        MaxHeight = PxUtils.dpToPx(MacHeightDP, context);
        inflater = LayoutInflater.from(mcontext);
        setView();
    }

    private void setView() {

        inflater.inflate(R.layout.sales_funnel_layout, this);

        leftLayout = findViewById(R.id.left_layout);
        leftImageMoceng = findViewById(R.id.left_image_moceng);
        salesAllLayout = findViewById(R.id.sales_all_layout);
        lineView = findViewById(R.id.lineview_sales);

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_A3B4D2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    /**
     * Rebuilds using the colours and percent flag left by any earlier four-argument call, which
     * are null and false if there was none. A null or empty list returns at once and keeps the
     * previous chart.
     */
    public void setDates(List<LouDouBean.DataBeanX.DataBean> mlist, ItemListener itemListener) {
        if (mlist == null || mlist.size() == 0) {
            return;
        }
        this.lists = mlist;
        this.itemListener = itemListener;
        counts = lists.size();
        MaxHeight = PxUtils.dpToPx(MacHeightDP, mcontext);
        if (counts > minnum) {
            // 260dp plus 40dp per item over six. Otherwise MaxHeight is 260dp.
            MaxHeight = PxUtils.dpToPx(MacHeightDP, mcontext) + (counts - minnum) * PxUtils.dpToPx(40, mcontext);
        }
        MaxWith = PxUtils.dpToPx(leftWith + maginLeft + rightWith, mcontext);

        MaxMoney = 0;
        leftLayout.removeAllViews();

        for (int i = 0; i < mlist.size(); i++) {
            // Casting drops any fractional part, and every value is summed, so a negative value
            // lowers the total.
            long m = (long) mlist.get(i).getValue();
            MaxMoney = MaxMoney + m;
        }

        leftLayout.removeAllViews();

        pathList.clear();
        // Clearing the container drops earlier label rows; the skeleton views are re-added so the
        // connector view draws on top.
        salesAllLayout.removeAllViews();
        salesAllLayout.addView(leftLayout);
        salesAllLayout.addView(leftImageMoceng);
        salesAllLayout.addView(lineView);

        leftHeight.clear();
        // jisuanHeight must run before rightText for each index, because drawLine reads leftHeight
        // up to that index and the oneHeight that rightText sets.
        for (int i = 0; i < mlist.size(); i++) {
            jisuanHeight(i);
            rightText(i);
        }
        // Zeroed only after the loop, since rightText's percentage needs the total during it.
        MaxMoney = 0;
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imgParams.height = MaxHeight;
        imgParams.width = PxUtils.dpToPx(leftWith, mcontext);
        leftImageMoceng.setLayoutParams(imgParams);

        RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lineViewParams.height = MaxHeight;
        lineViewParams.width = MaxWith;
        lineView.setLayoutParams(lineViewParams);
        // lineView keeps this list reference and redraws from it.
        lineView.drawLine(pathList);
    }
    /**
     * 1、可覆盖漏斗配色
     * 2、showPercent 时右侧文字附带百分比
     */
    public void setDates(List<LouDouBean.DataBeanX.DataBean> mlist, ItemListener itemListener,int[] colorSZ,boolean showPercent) {
        // These are stored before the empty-list check, so even a call with no data changes them
        // for later calls to either overload.
        this.colors=colorSZ;
        this.showPercent=showPercent;
        if (mlist == null || mlist.size() == 0) {
            return;
        }
        this.lists = mlist;
        this.itemListener = itemListener;
        counts = lists.size();
        MaxHeight = PxUtils.dpToPx(MacHeightDP, mcontext);
        if (counts > minnum) {
            MaxHeight = PxUtils.dpToPx(MacHeightDP, mcontext) + (counts - minnum) * PxUtils.dpToPx(40, mcontext);
        }
        MaxWith = PxUtils.dpToPx(leftWith + maginLeft + rightWith, mcontext);

        MaxMoney = 0;
        leftLayout.removeAllViews();

        // First pass totals the truncated values, because every slice height needs the full sum.
        for (int i = 0; i < mlist.size(); i++) {
            NumberFormat df = NumberFormat.getInstance();
            // 不使用分组分隔符
            df.setGroupingUsed(false);
            df.format(lists.get(i).getValue());
            long m = (long) mlist.get(i).getValue();
            if (m != 0) {
                MaxMoney = MaxMoney + m;
            }
        }

        leftLayout.removeAllViews();

        pathList.clear();
        salesAllLayout.removeAllViews();
        salesAllLayout.addView(leftLayout);
        salesAllLayout.addView(leftImageMoceng);
        salesAllLayout.addView(lineView);

        leftHeight.clear();
        for (int i = 0; i < mlist.size(); i++) {
            jisuanHeight(i);
            rightText(i);
        }

        // Unlike the shorter overload, MaxMoney is not zeroed here and keeps this list's total
        // until the next build.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imgParams.height = MaxHeight;
        imgParams.width = PxUtils.dpToPx(leftWith, mcontext);
        leftImageMoceng.setLayoutParams(imgParams);

        RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lineViewParams.height = MaxHeight;
        lineViewParams.width = MaxWith;
        lineView.setLayoutParams(lineViewParams);
        lineView.drawLine(pathList);
    }

    /**
     * 漏斗里面高度
     */
    private void jisuanHeight(final int pos) {
        NumberFormat df = NumberFormat.getInstance();
        // 不使用分组分隔符
        df.setGroupingUsed(false);
        df.format(lists.get(pos).getValue());
        long m = (long) lists.get(pos).getValue();
        // Height is value divided by total times MaxHeight, truncated: values 300 and 100 with
        // MaxHeight 780px give 585px and 195px. When every value is zero, 0f/0f is NaN and the
        // height casts to 0.
        float he = (float) m / MaxMoney;
        int height = (int) (MaxHeight * he);

        View mview = new View(mcontext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = height;
        mview.setLayoutParams(params);
        mview.setBackgroundColor(getColorBg(pos % 10));
        // pos is captured per slice, and each rebuild replaces these views, so the index always
        // matches the current list.
        mview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.clickItem(v, pos);
            }
        });
        leftLayout.addView(mview);
        leftHeight.add(height);
    }

    /**
     * 不同颜色值
     */
    private int getColorBg(int p) {
        // With a non-empty colors array, entry p is used; p is already pos % 10, so the array
        // needs more entries than the largest index shown, for example 4 for four items and 10 for
        // ten or more, or an ArrayIndexOutOfBoundsException is thrown. Without an array, p picks
        // one of ten resource colours.
        int color = getResources().getColor(R.color.color_yibiaoban1);
        if(colors!=null && colors.length>0 ){
            color=colors[p%10];
        }else {
            switch (p) {
                case 0:
                    color = getResources().getColor(R.color.color_yibiaoban1);
                    break;
                case 1:
                    color = getResources().getColor(R.color.color_yibiaoban2);
                    break;
                case 2:
                    color = getResources().getColor(R.color.color_yibiaoban3);
                    break;
                case 3:
                    color = getResources().getColor(R.color.color_yibiaoban4);
                    break;
                case 4:
                    color = getResources().getColor(R.color.color_yibiaoban5);
                    break;
                case 5:
                    color = getResources().getColor(R.color.color_yibiaoban6);
                    break;
                case 6:
                    color = getResources().getColor(R.color.color_yibiaoban7);
                    break;
                case 7:
                    color = getResources().getColor(R.color.color_yibiaoban8);
                    break;
                case 8:
                    color = getResources().getColor(R.color.color_yibiaoban9);
                    break;
                case 9:
                    color = getResources().getColor(R.color.color_yibiaoban10);
                    break;
            }
        }

        return color;
    }

    /**
     * 右侧的文字
     */
    private void rightText(int pos) {
        View lv = inflater.inflate(R.layout.sales_funnel_right_layout, null);
        TextView jiName = lv.findViewById(R.id.sales_right_name);
        TextView jiJine = lv.findViewById(R.id.sales_right_jine);

        // Grouping separators follow the default locale, so 1234567 becomes "1,234,567" in a US
        // locale.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(true);
        String result = numberFormat.format(lists.get(pos).getValue());
        jiName.setText(lists.get(pos).getName());
        //仪表板
        if(showPercent){
            // Divides the value by the total from the current build, scales by 100 and formats to
            // two decimals with String.format, which also follows the default locale.
            jiJine.setText("(" + result + "/"+String.format("%.2f",Float.valueOf((float) (lists.get(pos).getValue()/MaxMoney)*100))+"%)");
        }else {
            jiJine.setText("(" + result + ")");
        }
        // Integer division gives every label the same row height, so rows sit on an even grid
        // however uneven the slices are.
        oneHeight = MaxHeight / counts;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, leftLayout.getId());
        // Every label here shares one fixed 40dp margin rather than a stepped one.
        params.leftMargin = PxUtils.dpToPx(maginLeft, mcontext) ;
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
        // above it.
        int top = (int) (leftHeight.get(pos) * 0.2) + PxUtils.dpToPx(5, mcontext);
        for (int i = 0; i < pos; i++) {
            top = top + leftHeight.get(i);
        }

        int startx = PxUtils.dpToPx(leftWith, mcontext) - neixian(top);
        // endx is the labels' shared left edge: leftWith plus the 40dp margin.
        int endx = PxUtils.dpToPx(leftWith, mcontext) + PxUtils.dpToPx(maginLeft, mcontext) ;
        int endy = oneHeight * pos + PxUtils.dpToPx(16, mcontext);

        Path path = new Path();
        path.moveTo(startx, top);
        path.lineTo(startx + PxUtils.dpToPx(8, mcontext), top);
        // startx + neixian(top) equals leftWith, so each connector bends at about leftWith + 30dp
        // and then runs about 10dp horizontally into its label.
        path.lineTo(startx + PxUtils.dpToPx(30, mcontext) + neixian(top) , endy);
        path.lineTo(endx, endy);
        pathList.add(path);

    }

    /**
     * 内线的位置
     */
    private int neixian(int top) {
        // The offset grows linearly with top and reaches 30% of leftWith when top is 87% of
        // MaxHeight.
        long x = (long) (MaxHeight * 0.87);
        float y = (float) (PxUtils.dpToPx(leftWith, mcontext) * 0.3) / x * top;
        return (int) y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Callback for slice taps: clickItem receives the tapped slice View and its index in the list
     * passed to setDates.
     */
    public interface ItemListener {
        void clickItem(View v, int postion);
    }


}
