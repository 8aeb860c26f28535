package com.fenvanix.cloudframe.util;

public class GPSCountryLocation {
}
