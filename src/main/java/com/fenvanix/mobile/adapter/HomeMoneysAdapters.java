/*
 * Renders ranking rows, each with a rank number, a name, a formatted amount and a progress bar
 * whose length compares the row's amount with a shared maximum. setMaxProgress should run before
 * rows are drawn, because it sets maxProgress and the ischaoInt and beiShu scaling that getView
 * reads for every bar. The row count comes from moneyList, and nameList is read at the same
 * positions, so nameList needs at least as many entries. When userSort holds a rank, the last row
 * shows that rank instead of its position.
 */
package com.fenvanix.mobile.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.util.Util;
import com.fenvanix.mobile.view.customer.CoustomProgressBar;

import java.util.List;

/**
 * 排行榜
 */
public class HomeMoneysAdapters extends BaseAdapter {

    private List<String> nameList;
    private List<String> moneyList;
    private Context mContext;
    private String currencyCode;
    public boolean zuihouyige;

    public HomeMoneysAdapters(Context mContext, List<String> nameList, List<String> moneyList, String userSort) {
        this.mContext = mContext;
        this.nameList = nameList;
        this.moneyList = moneyList;
        this.userSort = userSort;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String smart = "";

    public void setLast(boolean zuihouyige) {
        this.zuihouyige = zuihouyige;
    }

    public String userSort = "";

    /**
     * 增加判断，如果大于Integer 类型的最大值 就放大.
     */
    private boolean ischaoInt = false;
    /**
     * Divisor applied to each row's amount when ischaoInt is true, so that bar values fit the int
     * range that ProgressBar uses.
     */
    private long beiShu = 1000000L;

    /**
     * Turns the largest amount, a whole-number string, into the bar maximum. Null or empty counts
     * as 1, and a string Long.valueOf cannot parse, such as one with a decimal point, throws
     * NumberFormatException.
     */
    public void setMaxProgress(String maxMoney) {
        if ("".equals(maxMoney) || maxMoney == null) {
            maxMoney = "1";
        }
        long longPJMoney = Long.valueOf(maxMoney);
        // Amounts above Integer.MAX_VALUE - 1 are scaled down by one million. A maximum of
        // 5,000,000,000 gives maxProgress 5000, and getView then maps a row of 3,000,000,000 to
        // progress 3000.
        if (longPJMoney > (Integer.MAX_VALUE - 1)) {
            ischaoInt = true;
            beiShu = 1000000;
            long wan = longPJMoney / 1000000;
            maxProgress = (int) wan;
        } else if (longPJMoney > (Integer.MAX_VALUE - 1) * (long) 10000000) {
            beiShu = 10000000000000L;
            maxProgress = (int) (longPJMoney / 10000000000000L);
            ischaoInt = true;
        } else {
            // Values that fit in an int are used unscaled, so a maximum of 80000 gives maxProgress
            // 80000.
            maxProgress = (int) longPJMoney;
        }
    }

    public int maxProgress = 0;

    @Override
    public int getCount() {
        // The row count follows moneyList alone, and nameList is indexed by the same positions.
        return moneyList == null ? 0 : moneyList.size();
    }

    @Override
    public Object getItem(int position) {
        return moneyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not read, so no view state
        // carries over between rows.
        View view = View.inflate(mContext, R.layout.my_test_list_item, null);
        TextView personNumbers = (TextView) view.findViewById(R.id.personNumbers);//排名数字
        TextView personName = (TextView) view.findViewById(R.id.personName);//名字
        TextView myMoney = (TextView) view.findViewById(R.id.myMoney);//数字
        LinearLayout layoutShowHint = (LinearLayout) view.findViewById(R.id.layoutShowHint);//用户排名
        CoustomProgressBar customProgressBar = (CoustomProgressBar) view.findViewById(R.id.progressBarView);
        TextView oneMoney = (TextView) view.findViewById(R.id.oneMoney);
        if (position == 0) {

            layoutShowHint.setVisibility(View.GONE);
        } else {
            layoutShowHint.setVisibility(View.GONE);
        }

        // The first three positions get one text colour scheme and progress drawable, and all
        // later rows get another.
        if (position < 3) {
            myMoney.setTextColor(Color.parseColor("#000000"));
            personNumbers.setTextColor(Color.parseColor("#00A1E0"));
            customProgressBar.setProgressDrawable(mContext.getDrawable(R.drawable.home_list_progress_layer_copys));
        } else {
            myMoney.setTextColor(Color.parseColor("#ffffff"));
            personNumbers.setTextColor(Color.parseColor("#17315C"));
            customProgressBar.setProgressDrawable(mContext.getDrawable(R.drawable.home_list_progress_laye_grayr));
        }

        customProgressBar.setMax(maxProgress);
        // With no user rank, or a rank of "0", every row shows position + 1. Otherwise the last
        // row shows userSort: six rows with userSort "42" are numbered 1 to 5 and then 42.
        if ("".equals(userSort) || "0".equals(userSort)) {
            personNumbers.setText(String.valueOf(position + 1));
        } else {
            if (position == moneyList.size() - 1) { //最后一行 显示用户自己排名
                personNumbers.setText(userSort);
            } else {
                personNumbers.setText(String.valueOf(position + 1));
            }
        }
        personName.setText(nameList.get(position));
        String longPJMoney = moneyList.get(position);
        // Amounts are cut to their whole part before parsing, which keeps Long.valueOf from
        // failing on a decimal string: "" becomes 0 and "1234.56" becomes 1234.
        if ("".equals(longPJMoney)) {
            longPJMoney = "0";
        } else if (longPJMoney.contains(".")) {
            longPJMoney = longPJMoney.substring(0, longPJMoney.lastIndexOf("."));
        }
        long money = Long.valueOf(longPJMoney);
        // Uses the same divisor that setMaxProgress chose, so progress and max stay on one scale.
        if (ischaoInt) {
            customProgressBar.setProgress((int) (money / beiShu));
        } else {
            customProgressBar.setProgress((int) money);
        }
        // The top row shows its amount in the separate oneMoney view, and every other row hands
        // the text to the bar to draw. Both use the original, untruncated amount string.
        if (position == 0) {
            oneMoney.setVisibility(View.VISIBLE);

            oneMoney.setText(MoneyFormatUtil.convertToCurrencySymbol(currencyCode)+
                Util.setFormatMoney(moneyList.get(position))+" ");//数字背景宽度随数字长度变化而变化
        } else {
            oneMoney.setVisibility(View.GONE);
            customProgressBar.setTextProgress(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) +
                Util.setFormatMoney(moneyList.get(position))+" ");//可以显示在中间位置
        }

        // The fill percentage picks the bar's text colour. The long multiplication keeps progress
        // * 100 from overflowing, and the zero check avoids dividing when no maximum was set.
        // Progress 1200 of 5000 gives 24, which is under 30, so "#17315C" is used.
        int i = 0;
        if (customProgressBar.getMax() != 0) {
            i = (int) ((customProgressBar.getProgress() * 100L) / customProgressBar.getMax());
        }

        if (i < 30) {
            customProgressBar.initDraw("#17315C");
        } else {
            customProgressBar.initDraw("#ffffff");
        }
        return view;
    }

    private void setAnimation(final ProgressBar progressBar, final int progress) {
        ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(6000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int animatedValue = (int) animation.getAnimatedValue();

                progressBar.setProgress(animatedValue);
            }
        });
        animator.start();
    }

}
