package com.fenvanix.mobile.bean;

import com.fenvanix.mobile.entity.beau.BeauInfoEntity;

import java.util.List;

/**
 * The buttons of a record's detail page.
 */
public class WorkDetailButtomButtonBean {

    public static class DataBean {
        private String id;
        private String name;
        private String label;
        /**
         * "CustomButton" or a system button.
         */
        private String category;
        /**
         * For custom buttons, what the button does, e.g. "URL" or "lightning-url".
         */
        private String event;
        /**
         * For "lightning-url" buttons: the page to open inside the app.
         */
        private String mobileurl;
        private String relationUrl;
        /**
         * For "Change Record Type": the current type and the types to choose from.
         */
        private String recordDefault;
        private List<BeauInfoEntity.ObjChange.TypeChange> recordList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCategory() {
            return category;
        }

        public String getEvent() {
            return event;
        }

        public String getMobileurl() {
            return mobileurl;
        }

        public String getRelationUrl() {
            return relationUrl;
        }

        public String getRecordDefault() {
            return recordDefault;
        }

        public List<BeauInfoEntity.ObjChange.TypeChange> getRecordList() {
            return recordList;
        }
    }
}
