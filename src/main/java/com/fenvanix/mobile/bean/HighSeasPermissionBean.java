package com.fenvanix.mobile.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Header of a high seas pool (queryHeaderByMarketId): the user's role in it, its buttons, the
 * fields shown in its list and how many records the user may still take.
 */
public class HighSeasPermissionBean {

    public static class DataBean {
        private String role;
        private List<ButtonBean> button;
        private List<FieldListBean> fieldList;
        /**
         * The most records a member may hold; empty when there is no limit.
         */
        private String num;
        /**
         * How many records the member already holds.
         */
        @SerializedName("querySize")
        private int _$QuerySize46;
        /**
         * Not part of the response: set before the header is posted to the pool's pages.
         */
        private String highSeasId;

        public String getRole() {
            return role;
        }

        public List<ButtonBean> getButton() {
            return button;
        }

        public List<FieldListBean> getFieldList() {
            return fieldList;
        }

        public String getNum() {
            return num;
        }

        public int get_$QuerySize46() {
            return _$QuerySize46;
        }

        public String getHighSeasId() {
            return highSeasId;
        }

        public void setHighSeasId(String highSeasId) {
            this.highSeasId = highSeasId;
        }

        public static class ButtonBean implements Serializable {
            private String label;

            public String getLabel() {
                return label;
            }
        }

        /**
         * A column of the pool's record list.
         */
        public static class FieldListBean implements Serializable {
            private String apiname;
            private String label;
            private String ftype;

            public String getApiname() {
                return apiname;
            }

            public String getLabel() {
                return label;
            }

            public String getFtype() {
                return ftype;
            }
        }
    }
}
