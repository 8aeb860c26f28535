package com.fenvanix.mobile.entity;

/**
 * One place of the Google nearby-search answer (name, vicinity, geometry.location), plus the
 * pick flag and the distance the map screen works out.
 */
public class NearbyPlaceBean {
    public boolean isChecked;
    public String vicinity;
    public Geometry geometry;
    public String name;
    public double distance;

    public static class Geometry {
        public LatLng location;
    }

    public class LatLng {
        public double lat;
        public double lng;
    }
}
