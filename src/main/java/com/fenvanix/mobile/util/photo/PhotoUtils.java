package com.fenvanix.mobile.util.photo;

public class PhotoUtils {
}
