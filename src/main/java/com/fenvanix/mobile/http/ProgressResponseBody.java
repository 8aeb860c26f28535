package com.fenvanix.mobile.http;

public class ProgressResponseBody {
}
