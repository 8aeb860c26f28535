// Stand-in for PermissionX (com.guolindev.permissionx): the served versions (1.4.1-1.8.1) lack
// onBeforeRequestExplain and ExplainScope.showRequestAgain, which the code calls. The final answer of a request.
package com.permissionx.guolindev.callback;

import java.util.List;

public interface RequestCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
