package com.fenvanix.cloudframe.ui.viewgroup.refresh.util;

public class PtrLocalDisplay {
}
