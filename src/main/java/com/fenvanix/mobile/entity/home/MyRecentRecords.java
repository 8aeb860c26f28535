package com.fenvanix.mobile.entity.home;

import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import java.util.List;

public class MyRecentRecords {
    public boolean result;
    public List<MyRecentRecords.MyRecord> data;

    public static class MyRecord {
        private String objid;
        private boolean attachement;
        private String tabid;
        private String imageId;
        public String id;
        public String name;
        public String objlabel;
        public String vfpageurl;
        public String vfpagename;
        public List<BeauInfoEntity.TallPhone> allphone;

        public String getObjid() {
            return objid;
        }

        public boolean isAttachement() {
            return attachement;
        }

        public String getTabid() {
            return tabid;
        }

        public String getImageId() {
            return imageId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }
    }
}
