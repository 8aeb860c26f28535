package com.fenvanix.cloudframe.ui.viewgroup.refresh.header;

public class DefaultMaterialHeader extends MaterialHeader {
    public DefaultMaterialHeader(android.content.Context context) { super(context); }
}
