package com.fenvanix.mobile.entity.beau;

import com.fenvanix.mobile.entity.LabelItem;
import java.util.List;

public class BeauAboutListEntity {

    public static class relationDataBean {
        public List<LabelItem> cloudcctagList;
    }
}
