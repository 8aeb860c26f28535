package com.fenvanix.mobile.entity;

import java.util.List;

public class ShengShiQuEntity {
    public String name;
    public List<ShengShiQuEntity.City> city;

    public static class City {
        public String name;
        public List<String> area;
    }
}
