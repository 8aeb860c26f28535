package com.fenvanix.mobile.network;

public class AddMicroPostUtil {
}
