/*
 * Selects the "mark" query type for the inherited DynamicFragment behaviour.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

public class DynamicMarkFragment extends DynamicFragment {
    @Override
    public String getQueryType() {
        return "mark";
    }
}
