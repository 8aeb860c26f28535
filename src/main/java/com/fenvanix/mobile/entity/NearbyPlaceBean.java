package com.fenvanix.mobile.entity;

public class NearbyPlaceBean {
    public boolean isChecked;
    public String vicinity;
    public String geometry;
    public String name;
    public String distance;

    public static class Geometry {
    }

    public static class LatLng {
    }
}
