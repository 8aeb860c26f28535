package com.fenvanix.mobile.bean;

import com.fenvanix.mobile.model.EmTrackBean;

import java.util.List;

/**
 * Answer to changing a record's owner.
 */
public class UpdatePersonBean {
    public UpdateData data;

    public static class UpdateData {
        public List<UpdateResult> updateResult;
    }

    public static class UpdateResult {
        public String updateResultInfo;
        /**
         * Whether the related records changed owner as well.
         */
        public boolean updateRP;
        public CardValue cardValue;
    }

    /**
     * The track card to post to the record's chat group.
     */
    public static class CardValue {
        public String id;
        public String groupId;
        public List<EmTrackBean.FieldListBean> fieldsList;
    }
}
