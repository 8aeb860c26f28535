package com.fenvanix.mobile.entity;

public class NearbyPlaceBean {
    public boolean isChecked;
    public String vicinity;
    public NearbyPlaceBean.Geometry geometry;
    public String name;
    public double distance;

    public static class Geometry {
        public NearbyPlaceBean.LatLng location;

        public static class LocationBean {
            public String lat;
            public String lng;
        }
    }

    public static class LatLng {
        public double lat;
        public double lng;
    }

    public static class GeometryBean {
        public NearbyPlaceBean.LatLng location;

        public static class LocationBean {
            public double lat;
            public double lng;
        }
    }
}
