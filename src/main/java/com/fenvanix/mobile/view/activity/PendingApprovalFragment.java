package com.fenvanix.mobile.view.activity;

import android.view.View;

/**
 * The "pending" tab of ApprovalFragment: the pending-approval list
 * (TaskManagementActivty, with its batch approve / refuse / reassign bar) placed under
 * ApprovalFragment's own title bar, so its title bar is hidden. Showing the tab again reloads the
 * list.
 */
public class PendingApprovalFragment extends TaskManagementActivty {

    @Override
    public void init() {
        super.init();
        headerbar.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && headerbar != null) {
            ref();
        }
    }
}
