/*
 * Selects the "me" query type for the inherited DynamicFragment behaviour.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

public class DynamicMeFragment extends DynamicFragment {
    @Override
    public String getQueryType() {
        return "me";
    }
}
