package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The stages of a record's stage field and whether the user may edit it.
 */
public class JieDuanBean {

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * "edit" or "noPermission".
         */
        private String isEditForField;
        private String fieldName;
        private String labelname;

        public List<DataBean> getData() {
            return data;
        }

        public String getIsEditForField() {
            return isEditForField;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getLabelname() {
            return labelname;
        }

        public static class DataBean {
            private String value;
            private String label;
            private int sortNo;
            private boolean isChecked;

            public String getValue() {
                return value;
            }

            public String getLabel() {
                return label;
            }

            public int getSortNo() {
                return sortNo;
            }

            public boolean isIsChecked() {
                return isChecked;
            }
        }
    }
}
