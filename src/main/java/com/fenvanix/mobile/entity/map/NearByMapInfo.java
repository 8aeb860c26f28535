package com.fenvanix.mobile.entity.map;

public class NearByMapInfo {
    private String data;
    private String gridHeader;

    public String getData() {
        return data;
    }

    public String getGridHeader() {
        return gridHeader;
    }

    public static class NearByMapInfo2 {
        private String id;
        private String name;
        private String owneridccname;
        private String latitude;
        private String langitude;
        private String distance;
        public String key1;
        public String value1;
        public String key2;
        public String value2;
        public String key3;
        public String value3;
        public String key4;
        public String value4;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOwneridccname() {
            return owneridccname;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLangitude() {
            return langitude;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
