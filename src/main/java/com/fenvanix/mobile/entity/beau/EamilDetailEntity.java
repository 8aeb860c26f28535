package com.fenvanix.mobile.entity.beau;

import java.util.List;

public class EamilDetailEntity {
    public List<?> attachment;
    public boolean detail;
    public String addressNameList;

    public static class AddressNameListBean {
        public String email;
        public String name;
        public String type;
        public String isfirst;
    }
}
