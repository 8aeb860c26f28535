package com.fenvanix.mobile.entity.beau;

import com.fenvanix.mobile.bean.WorkDetailButtomButtonBean;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.List;

public class BeauInfoEntity {
    public List<JsonObject> recordInformationList;
    public String mobilebottomstatus;
    public List<BeauInfoEntity.ObjMenu> relationCreateUrl;
    public BeauInfoEntity.DetailBt detailButton;
    public Object recordIdButton;
    public List<BeauInfoEntity.TabLabel> tabLabel;
    public String modify;
    public List<WorkDetailButtomButtonBean.DataBean> mobiledetailButton;
    public List<BeauInfoEntity.ObjRelation> relationList;
    public String accountSetup;
    public List<TallPhone> allphone;

    /**
     * One number of the record's phone list, with the label of the field it came from.
     */
    public static class TallPhone implements Serializable {
        public String phoneNum;
        public String phoneName;

        public TallPhone(String phoneNum, String phoneName) {
            this.phoneNum = phoneNum;
            this.phoneName = phoneName;
        }
    }

    public static class ObjRelation implements Serializable {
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

    public static class DetailBt implements Serializable {
        public List<BeauInfoEntity.Standard> standardButton;
        public List<BeauInfoEntity.Custom> customButton;
    }

    public static class ObjChange implements Serializable {
        public String buttonName;
        public List<OwnerListBean> ownerList;
        public List<BeauInfoEntity.ObjChange.TypeChange> recordList;
        public String recordDefault;

        public static class TypeChange implements Serializable {
            public String Id;
            public String name;
        }

        public static class OwnerListBean implements Serializable {
            public String ownerccname;
            public String ownerid;
        }
    }

    public static class ObjMenu implements Serializable {
        public String relatedlistId;
        public String attachementType;
        public String relationName;
        public String isCreateButton;
        /**
         * A string or a JSON object as the server sends it; callers use its toString().
         */
        public Object relationUrl;

        public ObjMenu(String relationName, Object relationUrl, String relatedlistId, String attachementType) {
            this.relationName = relationName;
            this.relationUrl = relationUrl;
            this.relatedlistId = relatedlistId;
            this.attachementType = attachementType;
        }
    }

    public static class TabLabel implements Serializable {
        public String id;
        public String tabName;
        public String objectapiname;
        public String objectid;
    }

    public static class Custom implements Serializable {
        public String relationName;
        public Object relationUrl;
    }

    public static class Standard implements Serializable {
        public String buttonname;
        public String buttonlabel;
    }
}
