package com.fenvanix.mobile.entity.map;

import com.fenvanix.mobile.entity.optionsenty.NearClickInfoEntity;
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

    public static class NearByMapInfo2 {
        private String id;
        private String name;
        private String owneridccname;
        private double latitude;
        private double langitude;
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
