package com.fenvanix.mobile.entity.addmicropost;

import java.io.Serializable;

public class Polls implements Serializable {
    private String optionIndex;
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
