package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The states a lead may be converted to (getLeadConvers).
 */
public class LeadConvers {
    private List<ConvertState.State> optionList;

    public List<ConvertState.State> getOptionList() {
        return optionList;
    }
}
