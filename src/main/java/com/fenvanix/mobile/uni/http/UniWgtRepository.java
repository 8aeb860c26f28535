package com.fenvanix.mobile.uni.http;

public class UniWgtRepository {
}
