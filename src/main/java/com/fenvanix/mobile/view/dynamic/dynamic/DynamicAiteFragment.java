/*
 * Feed page whose query type is "group"; it is the pager's fifth page.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

public class DynamicAiteFragment extends DynamicFragment {
    @Override
    public String getQueryType() {
        return "group";
    }
}
