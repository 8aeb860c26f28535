package com.fenvanix.cloudframe.ui.viewgroup.refresh;

public interface PtrHandler {
}
