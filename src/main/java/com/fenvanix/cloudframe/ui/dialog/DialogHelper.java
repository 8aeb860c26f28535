package com.fenvanix.cloudframe.ui.dialog;

public class DialogHelper {
}
