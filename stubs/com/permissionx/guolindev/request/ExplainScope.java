// Stand-in for PermissionX (com.guolindev.permissionx): the served versions (1.4.1-1.8.1) lack
// onBeforeRequestExplain and ExplainScope.showRequestAgain, which the code calls. Handed to the
// onBeforeRequestExplain callback; showRequestAgain asks the system for the given permissions again.
package com.permissionx.guolindev.request;

import java.util.List;

public class ExplainScope {
    private final PermissionBuilder builder;

    ExplainScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    public void showRequestAgain(List<String> permissions) {
        builder.requestAgain(permissions);
    }
}
