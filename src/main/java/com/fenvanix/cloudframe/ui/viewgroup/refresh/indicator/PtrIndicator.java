package com.fenvanix.cloudframe.ui.viewgroup.refresh.indicator;

public class PtrIndicator {
}
