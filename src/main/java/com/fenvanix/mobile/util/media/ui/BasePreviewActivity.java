package com.fenvanix.mobile.util.media.ui;

public class BasePreviewActivity {
}
