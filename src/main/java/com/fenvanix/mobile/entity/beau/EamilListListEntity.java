package com.fenvanix.mobile.entity.beau;

import java.util.List;

public class EamilListListEntity {
    public List<EamilListListEntity.relationDataBean> relationData;

    public static class relationDataBean {
        public String id;
        public String subject;
        public String fromaddress;
        public String createdate;
    }
}
