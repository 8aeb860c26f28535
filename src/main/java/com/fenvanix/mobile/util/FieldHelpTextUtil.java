/*
 * Builds form field labels that can carry a tappable help icon and, for file fields, a red suffix.
 * buildLabelWithHelpSpan appends a placeholder to the label and covers it with an image span for
 * the icon. A click span over the same range opens a HelpTextDialog that shows the help text. The
 * apply methods use that spanned label when help text is present and plain text when it is not.
 * The Fragment overloads pass the fragment's activity to the Activity versions, which return
 * without changes when the activity is null.
 */
package com.fenvanix.mobile.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.HelpTextDialog;

/**
 * 字段帮助文本工具类：
 *
 */
public final class FieldHelpTextUtil {

    /**
     * These five characters are the range that the help icon covers, and buildLabelWithHelpSpan
     * assumes this exact length when it places the spans.
     */
    public static final String IMG_PLACEHOLDER = "-----";

    private FieldHelpTextUtil() {
        // prevent instantiation
    }

    /**
     * 构建带帮助图标的字段标签（SpannableString）。
     */
    public static SpannableString buildLabelWithHelpSpan(
            final Activity activity, String labelText, final String fhs) {
        // A null label leaves only the placeholder. For example, "Name" becomes "Name-----", which
        // has length 9.
        String text = (labelText == null ? "" : labelText) + IMG_PLACEHOLDER;
        SpannableString mSpannableString = new SpannableString(text);

        Drawable drawable = activity.getResources().getDrawable(R.drawable.help_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        VerticalImageSpan imgSpan = new VerticalImageSpan(drawable);

        // The range is the last five characters, which is the placeholder. For "Name-----" this
        // gives start 4 and end 9. The hard-coded 5 has to change if IMG_PLACEHOLDER's length
        // changes.
        int start = mSpannableString.length() - 5;
        int end = mSpannableString.length();

        mSpannableString.setSpan(imgSpan, start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The click span covers the same range as the icon, so only the icon can be tapped. Taps
        // reach it only when the TextView uses LinkMovementMethod.
        mSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                HelpTextDialog dialog = new HelpTextDialog(activity, R.style.DialogLoadingTheme);
                dialog.setMsg(fhs);
                dialog.create();
                dialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return mSpannableString;
    }

    /**
     * 同时应用到两个 TextView。
     */
    public static void applyLabelWithHelp(Activity activity, TextView textView1,
                                          TextView textView2, String labelText, String fhs) {
        // A null activity, as from a detached fragment's getActivity(), leaves both views
        // untouched.
        if (activity == null)
            return;
        String text = labelText == null ? "" : labelText;
        // Both views receive the same SpannableString instance. When the help text is empty, the
        // label is set as plain text and no movement method is installed.
        if (!StringUtils.isEmpty(fhs)) {
            SpannableString ss = buildLabelWithHelpSpan(activity, text, fhs);
            if (textView1 != null) {
                textView1.setText(ss);
                textView1.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (textView2 != null) {
                textView2.setText(ss);
                textView2.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            if (textView1 != null)
                textView1.setText(text);
            if (textView2 != null)
                textView2.setText(text);
        }
    }

    public static void applyLabelWithHelp(Fragment fragment, TextView textView1,
                                          TextView textView2, String labelText, String fhs) {
        if (fragment == null)
            return;
        applyLabelWithHelp(fragment.getActivity(), textView1, textView2, labelText,
                fhs);
    }

    /**
     * 文件类标签带帮助（label 正常色，后缀红色）。
     */
    public static void applyFileFieldLabelWithHelp(Activity activity,
                                                   TextView textView, String label, String suffix, String fhs) {
        // Uses a default suffix size of 25 pixels.
        applyFileFieldLabelWithHelp(activity, textView, label, suffix, fhs, 25);
    }

    public static void applyFileFieldLabelWithHelp(Activity activity,
                                                   TextView textView, String label, String suffix, String fhs,
                                                   int suffixTextSizePx) {

        if (activity == null || textView == null)
            return;

        String labelText = label == null ? "" : label;
        String suffixText = suffix == null ? "" : suffix;
        // For example, label "File" and suffix "*" give "File*", and the suffix occupies indices 4
        // to 5.
        String fullText = labelText + suffixText;

        SpannableString ss;
        if (!StringUtils.isEmpty(fhs)) {
            ss = buildLabelWithHelpSpan(activity, fullText, fhs);
        } else {
            ss = new SpannableString(fullText);
        }

        // The colour and size spans cover only the suffix, from the label's end to fullText's end.
        // When help is present, the placeholder sits after fullText.length(), so the icon is
        // neither recoloured nor resized. An empty suffix makes this a zero-length range.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#D62940")),
                labelText.length(), fullText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(suffixTextSizePx), labelText.length(),
                fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(ss);
        // LinkMovementMethod is installed in both branches, and the help click span needs it to
        // receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void applyFileFieldLabelWithHelp(Fragment fragment,
                                                   TextView textView, String label, String suffix, String fhs) {
        if (fragment == null)
            return;
        // Calls the five-argument Activity overload, which in turn applies the 25 px default.
        applyFileFieldLabelWithHelp(fragment.getActivity(), textView, label, suffix,
                fhs);
    }

    public static void applyFileFieldLabelWithHelp(Fragment fragment,
                                                   TextView textView, String label, String suffix, String fhs,
                                                   int suffixTextSizePx) {
        if (fragment == null)
            return;
        applyFileFieldLabelWithHelp(fragment.getActivity(), textView, label, suffix,
                fhs, suffixTextSizePx);
    }
}
