package com.fenvanix.mobile.entity;

import java.io.Serializable;
import java.util.List;

public class TianYanEntity {
    private String state;
    private List<TianYanEntity.DataBean> data;

    public String getState() {
        return state;
    }

    public List<TianYanEntity.DataBean> getData() {
        return data;
    }

    /**
     * A company near the map point; distances is filled in by the map screen, and the natural
     * order is nearest first.
     */
    public static class DataBean implements Serializable, Comparable<DataBean> {
        private String city;
        private String regLocation;
        private String name;
        private double distances;
        private String regStatus;
        private String businessScope;
        private String phone;
        private String websites;
        private String emails;
        private String legalPersonName;
        private String regCapital;
        private String estiblishTime;

        public String getCity() {
            return city;
        }

        public String getRegLocation() {
            return regLocation;
        }

        public String getName() {
            return name;
        }

        public double getDistances() {
            return distances;
        }

        public String getRegStatus() {
            return regStatus;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public String getPhone() {
            return phone;
        }

        public String getWebsites() {
            return websites;
        }

        public String getEmails() {
            return emails;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getEstiblishTime() {
            return estiblishTime;
        }

        public void setDistances(double distances) {
            this.distances = distances;
        }

        @Override
        public int compareTo(DataBean o) {
            return Double.compare(distances, o.distances);
        }
    }
}
