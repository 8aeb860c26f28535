package com.fenvanix.mobile.entity.beau;

import com.fenvanix.mobile.entity.LabelItem;
import java.util.List;

public class BeauListEntity {
    private String id;
    private String dianhua;
    private String shouji;
    private String phone;
    private String ownerid;
    private String owneridccname;
    private String name;
    private String url;
    public boolean ismefollow;
    public String iscompleted;
    public String subject;
    public List<LabelItem> cloudcctagList;
    public String rlabel;
    public String reportType;

    public String getId() {
        return id;
    }

    public String getDianhua() {
        return dianhua;
    }

    public String getShouji() {
        return shouji;
    }

    public String getPhone() {
        return phone;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
