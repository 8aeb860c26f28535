package com.fenvanix.mobile.entity.map;

import com.fenvanix.mobile.entity.optionsenty.NearClickInfoEntity;
import java.io.Serializable;
import java.util.List;

public class NearByMapInfo {
    private List<NearByMapInfo.NearByMapInfo2> data;
    private List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeader;

    public List<NearByMapInfo.NearByMapInfo2> getData() {
        return data;
    }

    public List<NearClickInfoEntity.DataBean.GridHeaderBean> getGridHeader() {
        return gridHeader;
    }

    public static class NearByMapInfo2 implements Serializable {
        private String id;
        private String name;
        private String owneridccname;
        private double latitude;
        private double langitude;
        private String distance;
        private String address;
        private String secfield;
        public String key1;
        public String value1;
        public String key2;
        public String value2;
        public String key3;
        public String value3;
        public String key4;
        public String value4;

        public NearByMapInfo2(double latitude, double langitude, String id, String name, String distance,
                              String address, String owneridccname, String secfield) {
            this.latitude = latitude;
            this.langitude = langitude;
            this.id = id;
            this.name = name;
            this.distance = distance;
            this.address = address;
            this.owneridccname = owneridccname;
            this.secfield = secfield;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOwneridccname() {
            return owneridccname;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLangitude() {
            return langitude;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
