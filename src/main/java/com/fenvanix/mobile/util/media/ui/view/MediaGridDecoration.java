package com.fenvanix.mobile.util.media.ui.view;

public class MediaGridDecoration {
}
