package com.fenvanix.mobile.entity.home;

public class StandardObjectsSettingEntity {

    public static class StandardObject {
        public String prefix;
        public String isQuick;
        public String tabName;
        public String objid;
        public String tabStyle;
    }
}
