package com.fenvanix.mobile.entity.beau;

import java.util.List;

public class BeauRelationFollowEntity {
    public List<BeauRelationFollowEntity.RelateData> relationData;

    public static class RelateData {
        public String date;
        public String user;
        public String operate;
    }
}
