package com.fenvanix.mobile.entity.map;

import java.io.Serializable;

public class MapLocation implements Serializable {
    private double latitude;
    private double longitude;
    private String address;
    private String name;
    private String guojia;
    private String sheng;
    private String shi;
    private String qu;
    private String moreAddress;
    private String haiba;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getGuojia() {
        return guojia;
    }

    public String getSheng() {
        return sheng;
    }

    public String getShi() {
        return shi;
    }

    public String getQu() {
        return qu;
    }

    public String getMoreAddress() {
        return moreAddress;
    }

    public String getHaiba() {
        return haiba;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setGuojia(String guojia) {
        this.guojia = guojia;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public void setMoreAddress(String moreAddress) {
        this.moreAddress = moreAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHaiba(String haiba) {
        this.haiba = haiba;
    }
}
