package com.fenvanix.mobile.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a number field within a number of integer digits (integerDigits, -1 for no limit) and
 * decimal digits (decimalDigits): extra digits typed are removed again.
 */
public class MyWatcher implements TextWatcher {

    private final int integerDigits;
    private final int decimalDigits;

    public MyWatcher(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot >= 0) {
            if (decimalDigits >= 0 && text.length() - dot - 1 > decimalDigits) {
                s.delete(dot + decimalDigits + 1, text.length());
                return;
            }
            if (integerDigits >= 0 && dot > integerDigits) {
                s.delete(integerDigits, dot);
            }
        } else if (integerDigits >= 0 && text.length() > integerDigits) {
            s.delete(integerDigits, text.length());
        }
    }
}
