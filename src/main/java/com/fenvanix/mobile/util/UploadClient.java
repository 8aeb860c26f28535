package com.fenvanix.mobile.util;

public class UploadClient {
}
