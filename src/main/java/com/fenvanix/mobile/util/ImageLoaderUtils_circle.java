package com.fenvanix.mobile.util;

public class ImageLoaderUtils_circle {
}
