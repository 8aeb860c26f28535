package com.fenvanix.mobile.manager;

public class LocationManager {
}
