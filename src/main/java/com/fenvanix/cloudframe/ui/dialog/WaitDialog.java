package com.fenvanix.cloudframe.ui.dialog;

public class WaitDialog extends android.app.Dialog {
    public WaitDialog(android.content.Context context) { super(context); }
}
