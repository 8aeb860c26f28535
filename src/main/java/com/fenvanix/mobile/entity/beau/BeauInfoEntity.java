package com.fenvanix.mobile.entity.beau;

import java.io.Serializable;
import java.util.List;

public class BeauInfoEntity {
    public List<?> recordInformationList;
    public String mobilebottomstatus;
    public List<BeauInfoEntity.ObjMenu> relationCreateUrl;
    public String detailButton;
    public Serializable recordIdButton;
    public List<BeauInfoEntity.TabLabel> tabLabel;
    public String modify;
    public String mobiledetailButton;
    public String relationList;
    public String accountSetup;
    public List<?> allphone;

    public static class TallPhone {
        public String phoneNum;
    }

    public static class ObjRelation {
        public String layoutId;
        public String relatedlistId;
        public String relationName;
        public String prefix;
        public String attachementType;
        public String relationSize;
        public String tabStyle;
        public String relationFieldId;
        public String apiname;
    }

    public static class DetailBt {
        public List<BeauInfoEntity.Standard> standardButton;
        public List<BeauInfoEntity.Custom> customButton;
    }

    public static class ObjMenu {
        public String relatedlistId;
        public String attachementType;
        public String relationName;
        public String isCreateButton;
        public String relationUrl;
    }

    public static class ObjChange {
        public String buttonName;
        public List<?> ownerList;
        public String recordList;
        public String recordDefault;

        public static class TypeChange {
            public String Id;
            public String name;
        }
    }

    public static class TabLabel {
        public String id;
        public String tabName;
        public String objectapiname;
        public String objectid;
    }

    public static class Custom {
        public String relationName;
        public String relationUrl;
    }

    public static class Standard {
        public String buttonname;
        public String buttonlabel;
    }
}
