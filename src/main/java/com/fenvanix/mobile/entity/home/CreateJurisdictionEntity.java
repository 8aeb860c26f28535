package com.fenvanix.mobile.entity.home;

public class CreateJurisdictionEntity {

    public static class JurisBean {
        public String objPrefix;
        public String objstatus;
        public PermMapBean permMap;

        public static class PermMapBean {
            public boolean add;
        }
    }
}
