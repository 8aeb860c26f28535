package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * Answer to uploading images: the ids they got.
 */
public class UpdateImageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> imgId;

        public List<String> getImgId() {
            return imgId;
        }
    }
}
