package com.fenvanix.cloudframe.ui.viewgroup.refresh.header;

public class MaterialHeader extends android.view.View implements com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrUIHandler {
    public MaterialHeader(android.content.Context context) { super(context); }
}
