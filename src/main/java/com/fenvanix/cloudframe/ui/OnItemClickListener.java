package com.fenvanix.cloudframe.ui;

public interface OnItemClickListener {
}
