/*
 * Runs a countdown on a TextView: at each tick the view is made unclickable and shows the
 * remaining seconds, and when the countdown ends a localized label is restored and clicks are
 * allowed again.
 */
package com.fenvanix.mobile.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 类描述：定时器工具类
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }


    @Override
    public void onTick(long l) {
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59500 ms shows "59S".
        mTextView.setText(l / 1000 + "S");
    }

    @Override
    public void onFinish() {
        String s = Locale.getDefault().getLanguage();
        // Chinese is used for "zh" and for any language that is not "en".
        if (s.contains("zh")) {
            mTextView.setText("获取");

        } else if (s.contains("en")) {
            mTextView.setText("Get");

        } else {
            mTextView.setText("获取");
        }
        mTextView.setClickable(true);
    }
}
