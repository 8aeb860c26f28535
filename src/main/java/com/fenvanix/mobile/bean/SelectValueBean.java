package com.fenvanix.mobile.bean;

import java.io.Serializable;

/**
 * One value of a pick list (getSelectValue). Kept inside filter fields that travel through
 * Intents, so it is Serializable.
 */
public class SelectValueBean implements Serializable {
    public String codekey;
    public String codevalue;
    /**
     * Only kept on the phone: marks the values chosen.
     */
    private boolean select;

    public String getCodevalue() {
        return codevalue;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public void setCodekey(String codekey) {
        this.codekey = codekey;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
