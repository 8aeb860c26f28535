package com.fenvanix.mobile.widget;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box that tells its backspace listener about backspace presses, also when the box is
 * empty (where no text change would be reported).
 */
public class TEditText extends AppCompatEditText {

    private TInputConnection.BackspaceListener backspaceListener;

    public TEditText(Context context) {
        super(context);
    }

    public void setBackSpaceLisetener(TInputConnection.BackspaceListener backspaceListener) {
        this.backspaceListener = backspaceListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection base = super.onCreateInputConnection(outAttrs);
        if (base == null) {
            return null;
        }
        TInputConnection connection = new TInputConnection(base, true);
        connection.setBackspaceListener(backspaceListener);
        return connection;
    }
}
