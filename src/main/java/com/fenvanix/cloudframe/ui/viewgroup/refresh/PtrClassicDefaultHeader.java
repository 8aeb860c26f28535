package com.fenvanix.cloudframe.ui.viewgroup.refresh;

public class PtrClassicDefaultHeader extends android.widget.FrameLayout implements PtrUIHandler {
    public PtrClassicDefaultHeader(android.content.Context context) { super(context); }
}
