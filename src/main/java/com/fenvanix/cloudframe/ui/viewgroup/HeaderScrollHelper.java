package com.fenvanix.cloudframe.ui.viewgroup;

public class HeaderScrollHelper {
}
