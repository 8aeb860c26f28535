/*
 * Feed page whose query type is "company"; it is the pager's fourth page.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

public class DynamicCompanyFragment extends DynamicFragment {
    @Override
    public String getQueryType() {
        return "company";
    }
}
