package com.fenvanix.mobile.entity.beau;

import com.fenvanix.mobile.model.EmTrackBean;
import java.util.List;

public class StageMarkEntity {

    public static class CurrentStageBean {
        public CardValueBean cardValue;
        public String jieduan;

        public static class CardValueBean {
            public List<EmTrackBean.FieldListBean> fieldsList;
            public String groupId;
            public String id;
        }
    }
}
