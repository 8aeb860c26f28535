package com.fenvanix.cloudframe.ui.viewgroup.refresh;

public abstract class PtrDefaultHandler implements PtrHandler {
}
