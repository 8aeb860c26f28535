/*
 * Builds a two-button consent dialog from the welcome_dialog2 layout and the dialog2_yinsi
 * strings, with two tinted, tappable parts in its body text. Each link stores either the service
 * URL or the privacy URL in the static AppContext.urlString and then starts
 * WebViewForTitleActivity with a TYPE extra of 2 or 1. Tapping agree or disagree calls the
 * matching WelcomeListener method when a listener is present, then dismisses. The listener is set
 * by the three-argument constructor or by setLeftClick. The views and spans are created in
 * onCreate.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.web.WebViewForTitleActivity;

public class WelcomeDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Null by default. Only the three-argument constructor and setLeftClick assign it.
     */
    private WelcomeListener lister;
    private TextView title_tv;
    private TextView tongyi_tv;
    private TextView untong_tv;
    /**
     * Context given by the caller, used for resources, colors and launching the web page.
     */
    private Context mContext;

    public WelcomeDialog2(Context context) {
        super(context);
        mContext = context;
    }

    public WelcomeDialog2(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

    }

    public WelcomeDialog2(Context context, int themeResId, WelcomeListener Listener) {
        super(context, themeResId);
        mContext = context;
        this.lister = Listener;


    }

    protected WelcomeDialog2(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_dialog2);
        title_tv = (TextView) findViewById(R.id.dialog_yinsi_shuo);
        tongyi_tv = (TextView) findViewById(R.id.welcome_yinsi_tong);
        untong_tv = (TextView) findViewById(R.id.welcome_yinsi_untong);
        tongyi_tv.setOnClickListener(this);
        untong_tv.setOnClickListener(this);

        String dialog2_yinsi = mContext.getString(R.string.dialog2_yinsi);
        String fuwuzhengce2 = mContext.getString(R.string.fuwuzhengce2);
        String and_login = mContext.getString(R.string.and_login);
        String yinsixieyi2 = mContext.getString(R.string.yinsixieyi2);
        String dialog2_yinsi2 = mContext.getString(R.string.dialog2_yinsi2);

        // Link ranges are running sums of part lengths. For parts of 8, 6, 1, 6 and 5 characters,
        // the service link spans [8, 14) and the privacy link spans [15, 21).
        SpannableString spannableString = new SpannableString(dialog2_yinsi + fuwuzhengce2 + and_login + yinsixieyi2 + dialog2_yinsi2);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mContext.getColor(R.color.color_2D6CFC));
        spannableString.setSpan(colorSpan1,dialog2_yinsi.length(), (dialog2_yinsi + fuwuzhengce2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(mContext.getColor(R.color.color_2D6CFC));
        spannableString.setSpan(colorSpan2,(dialog2_yinsi + fuwuzhengce2 + and_login).length(), (dialog2_yinsi + fuwuzhengce2 + and_login + yinsixieyi2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Sets the shared URL before starting the activity, because the intent holds only
                // the TYPE value 2.
                AppContext.urlString = getContext().getString(R.string.serviceUrl);
                Intent intent = new Intent(mContext, WebViewForTitleActivity.class);
                intent.putExtra("TYPE", 2);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Skipping super drops the default link color and underline, so the
                // ForegroundColorSpan alone sets the color.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same hand-off as the service link, but with the privacy URL and TYPE 1.
                AppContext.urlString = getContext().getString(R.string.privacyUrl);
                Intent intent = new Intent(mContext, WebViewForTitleActivity.class);
                intent.putExtra("TYPE", 1);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };


        spannableString.setSpan(clickableSpan,dialog2_yinsi.length(), (dialog2_yinsi + fuwuzhengce2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2,(dialog2_yinsi + fuwuzhengce2 + and_login).length(), (dialog2_yinsi + fuwuzhengce2 + and_login + yinsixieyi2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The movement method is what routes taps to the ClickableSpans. Without it the tinted
        // words are not clickable.
        title_tv.setMovementMethod(LinkMovementMethod.getInstance());
        title_tv.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        if (v == tongyi_tv) {
            if (lister != null) {
                lister.tongyi();
            }
        }

        if (v == untong_tv) {
            if (lister != null) {
                lister.butongyi();
            }
        }
        // Both buttons end here after their callback, so the dialog closes even when no listener
        // is set.
        dismiss();
    }

    /**
     * Overwrites the constructor's listener. A null argument leaves only the dismiss behavior.
     */
    public void setLeftClick(WelcomeListener lister) {
        this.lister = lister;

    }

    public interface WelcomeListener {
        void tongyi();

        void butongyi();
    }
}
