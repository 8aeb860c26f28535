/*
 * Shows a consent dialog whose body text is built from five string resources, with the second and
 * fourth parts tinted and made tappable. Tapping a link stores the service or privacy URL in the
 * static AppContext.urlString and starts WebViewForTitleActivity2 with a TYPE extra of 2 or 1. The
 * two buttons report to a WelcomeListener, if one is set, and then dismiss the dialog. The
 * listener comes from the three-argument constructor or from setLeftClick. The layout and spans
 * are built in onCreate, when the dialog is first created.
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
import com.fenvanix.mobile.view.web.WebViewForTitleActivity2;

public class WelcomeDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the button callbacks. It stays null unless the three-argument constructor or
     * setLeftClick supplies it, and then the buttons only dismiss.
     */
    private WelcomeListener lister;
    private TextView title_tv;
    private TextView tongyi_tv;
    private TextView untong_tv;
    /**
     * The caller's context. It is used for strings, colors and starting the web activity.
     */
    private Context mContext;

    public WelcomeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public WelcomeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public WelcomeDialog(Context context, int themeResId, WelcomeListener Listener) {
        super(context, themeResId);
        mContext = context;
        this.lister = Listener;
    }

    protected WelcomeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_dialog);
        title_tv = (TextView) findViewById(R.id.dialog_yinsi_shuo);
        tongyi_tv = (TextView) findViewById(R.id.welcome_yinsi_tong);
        untong_tv = (TextView) findViewById(R.id.welcome_yinsi_untong);
        tongyi_tv.setOnClickListener(this);
        untong_tv.setOnClickListener(this);

        String dialog_yinsi = mContext.getString(R.string.dialog_yinsi);
        String fuwuzhengce2 = mContext.getString(R.string.fuwuzhengce2);
        String and_login = mContext.getString(R.string.and_login);
        String yinsixieyi2 = mContext.getString(R.string.yinsixieyi2);
        String dialog_yinsi2 = mContext.getString(R.string.dialog_yinsi2);

        // The span offsets below are running lengths of the joined parts. With parts of 10, 6, 1,
        // 6 and 4 characters, the first link covers [10, 16) and the second covers [17, 23), so
        // editing any string resource moves the spans with it.
        SpannableString spannableString = new SpannableString(dialog_yinsi + fuwuzhengce2 + and_login + yinsixieyi2 + dialog_yinsi2);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mContext.getColor(R.color.color_2D6CFC));
        spannableString.setSpan(colorSpan1, dialog_yinsi.length(), (dialog_yinsi + fuwuzhengce2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(mContext.getColor(R.color.color_2D6CFC));
        spannableString.setSpan(colorSpan2, (dialog_yinsi + fuwuzhengce2 + and_login).length(), (dialog_yinsi + fuwuzhengce2 + and_login + yinsixieyi2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The URL goes through the shared static field and is assigned before the activity
                // starts. The intent itself carries only TYPE 2.
                AppContext.urlString = getContext().getString(R.string.serviceUrl);
                Intent intent = new Intent(mContext, WebViewForTitleActivity2.class);
                intent.putExtra("TYPE", 2);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the default link color and underline are skipped. The
                // tint comes from the ForegroundColorSpan set on the same range.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppContext.urlString = getContext().getString(R.string.privacyUrl);
                Intent intent = new Intent(mContext, WebViewForTitleActivity2.class);
                intent.putExtra("TYPE", 1);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan, dialog_yinsi.length(), (dialog_yinsi + fuwuzhengce2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, (dialog_yinsi + fuwuzhengce2 + and_login).length(), (dialog_yinsi + fuwuzhengce2 + and_login + yinsixieyi2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the ClickableSpans are not dispatched and the links
        // do nothing.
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
        // Runs after the callback for either button, so the listener runs while the dialog is
        // still showing.
        dismiss();
    }

    /**
     * Replaces any listener given to a constructor. Passing null makes both buttons plain dismiss
     * buttons.
     */
    public void setLeftClick(WelcomeListener lister) {
        this.lister = lister;

    }

    public interface WelcomeListener {
        void tongyi();

        void butongyi();
    }
}
