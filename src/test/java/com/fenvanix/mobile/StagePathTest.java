package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.view.activity.ApprovalPendingActivity;
import com.fenvanix.mobile.view.main.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;

import crmserver.CrmServer;

/** The stage bar of a pending approval's opportunity: a stage marked current becomes the record's stage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class StagePathTest {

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
    public void markedStageBecomesTheRecordsStage() throws Exception {
        GridView shortcuts = null;
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                shortcuts = fragment.getView().findViewById(R.id.home_top_gridview);
            }
        }
        shortcuts.performItemClick(shortcuts.getChildAt(1), 1, 1); // Calendar, Approvals, Tasks
        app.settle(2000, () -> app.texts().contains("Northwind annual order"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the list's refresh header closes
        ExpandableListView pending = app.screen().findViewById(R.id.expandablelist);
        pending.performItemClick(pending.getChildAt(1), 1, 0); // Northwind annual order, in stage Negotiation
        app.settle(2000);
        assertEquals(ApprovalPendingActivity.class, app.screen().getClass());
        assertEquals("Negotiation", stageShown("Negotiation"));

        // closed first, on the 详情 tab: the bar's last item, the closing stage picked from the list
        ((ViewGroup) ((ViewGroup) app.screen().findViewById(R.id.change_tabs)).getChildAt(0)).getChildAt(1).performClick();
        app.settle(500);
        app.savePng(new File("target/stage-path.png")); // drawn, as the phone draws it: the pager's page scroll ends in its draw
        RecyclerView stages = app.screen().findViewById(R.id.rv_business_chance_stages);
        stages.findViewHolderForAdapterPosition(2).itemView.performClick(); // 关闭
        app.settle(500);
        assertTrue(app.onScreen(app.screen().findViewById(R.id.tv_select_finished_stage)));
        app.click(R.id.tv_select_finished_stage);
        app.settle(1000);
        ListView closing = app.screen().findViewById(R.id.lv_stages_close);
        closing.performItemClick(closing.getChildAt(1), 1, 0); // Closed won, below the list's header
        app.settle(2000);
        assertEquals("Closed won", stageShown("Closed won"));

        stages = app.screen().findViewById(R.id.rv_business_chance_stages);
        stages.scrollToPosition(0); // the bar opens at the current stage; the user swipes back to the first
        app.settle(500);
        stages.findViewHolderForAdapterPosition(0).itemView.performClick(); // Prospecting
        app.click(R.id.tv_mark_stage);
        app.settle(2000);

        assertEquals("Prospecting", stageShown("Prospecting"));
    }

    /** The value the record's detail shows beside its Stage field, once the detail has loaded it. */
    private String stageShown(String expected) {
        String shown = null;
        for (int wait = 0; wait < 20 && !expected.equals(shown); wait++, app.settle(500)) {
            List<String> texts = app.texts();
            shown = texts.indexOf("Stage:") < 0 ? null : texts.get(texts.indexOf("Stage:") + 1);
        }
        return shown;
    }
}
