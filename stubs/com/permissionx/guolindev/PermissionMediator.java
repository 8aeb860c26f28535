// Stand-in for PermissionX (com.guolindev.permissionx): the served versions (1.4.1-1.8.1) lack
// onBeforeRequestExplain and ExplainScope.showRequestAgain, which the code calls. Names the permissions
// a request asks for.
package com.permissionx.guolindev;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.Arrays;
import java.util.List;

public class PermissionMediator {
    private final FragmentActivity activity;
    private final Fragment fragment;

    PermissionMediator(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public PermissionBuilder permissions(String... permissions) {
        return permissions(Arrays.asList(permissions));
    }

    public PermissionBuilder permissions(List<String> permissions) {
        return new PermissionBuilder(activity, fragment, permissions);
    }
}
