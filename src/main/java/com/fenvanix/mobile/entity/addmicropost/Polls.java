package com.fenvanix.mobile.entity.addmicropost;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import java.io.Serializable;

@Table(name = "polls")
public class Polls implements Serializable {
    @Column(column = "optionindex")
    private String optionIndex;
    @Column(column = "parendid")
    private String parendId;
    private String[] optionUsers;

    public String getOptionIndex() {
        return optionIndex;
    }

    public String getParendId() {
        return parendId;
    }

    public String[] getOptionUsers() {
        return optionUsers;
    }

    public void setOptionUsers(String[] optionUsers) {
        this.optionUsers = optionUsers;
    }

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }
}
