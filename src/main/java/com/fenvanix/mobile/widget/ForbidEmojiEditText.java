/*
 * An EditText that refuses any inserted text containing a character from three fixed code ranges.
 * It does this by adding one extra InputFilter every time filters are set. Android runs filters in
 * array order, so the caller's filters act first and this one sees their output.
 */
package com.fenvanix.mobile.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: ForbidEmojiEditText
 * @Description: 禁止输入表情控件
 */
public class ForbidEmojiEditText extends AppCompatEditText {
    /**
     * Filters passed in are kept, and the emoji filter built below is appended after them.
     */
    public ForbidEmojiEditText(Context context) {
        super(context);
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String emojiStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                Pattern emoji = Pattern.compile(emojiStr, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(source);
                // Returning an empty string drops the whole inserted chunk, not just the matching
                // characters. Returning null accepts the text unchanged.
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // The array is one slot longer so the copied filters keep their order ahead of the emoji
        // filter. A null array throws here.
        InputFilter[] allFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, allFilters, 0, filters.length);
        allFilters[filters.length] = emojiFilter;
        super.setFilters(allFilters);
    }
}
