package com.fenvanix.mobile.http;

public class FileRequestBody {
}
