package com.fenvanix.mobile.util.media.ui.adapter;

public class FileMediaAdapter {
}
