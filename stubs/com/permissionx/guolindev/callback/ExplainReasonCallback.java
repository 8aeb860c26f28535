// Stand-in for PermissionX (com.guolindev.permissionx): the served versions (1.4.1-1.8.1) lack
// onBeforeRequestExplain and ExplainScope.showRequestAgain, which the code calls. Called with the denied
// permissions that may still be asked for.
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface ExplainReasonCallback {
    void onExplainReason(ExplainScope scope, List<String> deniedList);
}
