package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import java.util.List;

/**
 * Brief information of a detail page (getBrief): the highlighted fields, the owner, the record
 * name and the share team.
 */
public class BeauHeightLightBean {

    public static class DataBean {
        private String name;
        private String ownerid;
        private String owneridccname;
        /**
         * "hide" hides the team entry of the detail page.
         */
        private String sharedButtonStatus;
        private boolean canEditOwner;
        private List<ShareGroupListBean> shareGroupList;
        private List<HeigthLightBean> heigthLight;

        public String getName() {
            return name;
        }

        public String getOwnerid() {
            return ownerid;
        }

        public String getOwneridccname() {
            return owneridccname;
        }

        public String getSharedButtonStatus() {
            return sharedButtonStatus;
        }

        public boolean isCanEditOwner() {
            return canEditOwner;
        }

        public List<ShareGroupListBean> getShareGroupList() {
            return shareGroupList;
        }

        public List<HeigthLightBean> getHeigthLight() {
            return heigthLight;
        }

        /**
         * One member of the record's team.
         */
        public static class ShareGroupListBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * One highlighted field: label, shown value, value id (lookups, owner) and field type.
         */
        public static class HeigthLightBean {
            private String fieldLabel;
            private String fieldName;
            private String fieldType;
            private String fieldValue;
            private String fieldValueId;
            private String lookupObj;

            public String getFieldLabel() {
                return fieldLabel;
            }

            public String getFieldName() {
                return fieldName;
            }

            public String getFieldType() {
                return fieldType;
            }

            public String getFieldValue() {
                return fieldValue;
            }

            public String getFieldValueId() {
                return fieldValueId;
            }

            public String getLookupObj() {
                return lookupObj;
            }
        }
    }
}
