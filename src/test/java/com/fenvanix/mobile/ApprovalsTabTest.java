package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvanix.mobile.view.activity.ApprovalPendingActivity;
import com.fenvanix.mobile.view.activity.ApproveActivityDialog;
import com.fenvanix.mobile.view.activity.GuanJianActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import crmserver.CrmServer;

/** Approvals from the Home shortcut against the server stand-in: the pending item, opened and approved, leaves the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class ApprovalsTabTest {

    private final StartApp app = new StartApp();

    @Before
    public void logIn() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("demo@example.org", "demo1234");
    }

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void approvedItemLeavesThePendingList() {
        GridView shortcuts = null;
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                shortcuts = fragment.getView().findViewById(R.id.home_top_gridview);
            }
        }
        TextView count = shortcuts.getChildAt(1).findViewById(R.id.num_tz);
        assertTrue(count.isShown() && "2".equals(count.getText().toString())); // the demo user's two pending approvals
        shortcuts.performItemClick(shortcuts.getChildAt(1), 1, 1); // Calendar, Approvals, Tasks
        app.settle(2000, () -> app.texts().contains("Northwind annual order"));
        // The demo user's pending approval in stubs/crmserver/data.json.
        assertTrue(app.texts().contains("Northwind annual order"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the list's refresh header closes
        ExpandableListView pending = app.screen().findViewById(R.id.expandablelist);
        pending.performItemClick(pending.getChildAt(1), 1, 0); // the first item under its object's header
        app.settle(2000);
        assertEquals(ApprovalPendingActivity.class, app.screen().getClass());
        assertTrue(app.onScreen(app.screen().findViewById(R.id.btnRatify))); // the detail's bar shows under its pages
        app.click(R.id.btnRatify);
        assertEquals(ApproveActivityDialog.class, app.screen().getClass());
        app.click(R.id.quedingsure);
        app.settle(2000);

        assertEquals(MainUIActivity.class, app.screen().getClass());
        assertFalse(String.valueOf(app.texts()), app.texts().contains("Northwind annual order"));

        pending = app.screen().findViewById(R.id.expandablelist);
        pending.performItemClick(pending.getChildAt(1), 1, 0); // the lead's approval, with fields
        app.settle(2000);
        View ratify = app.screen().findViewById(R.id.btnRatify);
        assertTrue(app.onScreen(ratify));
        ratify.performClick(); // (the finished dialog's loading window, which Android drops, is still listed here)
        app.settle(1000);
        assertEquals(GuanJianActivity.class, app.screen().getClass());
    }
}
