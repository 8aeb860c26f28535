package com.fenvanix.mobile.entity.beau;

public class EamilListListEntity {
    public String relationData;

    public static class relationDataBean {
        public String id;
    }
}
