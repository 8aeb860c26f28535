/*
 * Feed page whose query type is "myFollows"; it is the pager's first page.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

public class DynamicFollowFragment extends DynamicFragment {

    @Override
    public String getQueryType() {
        return "myFollows";
    }
}
