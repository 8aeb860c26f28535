package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.TeamShareActivity;
import com.fenvanix.mobile.view.activity.TeamShareEditActivity;
import com.fenvanix.mobile.view.activity.beautMore.AddGroupPersonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;

/** A record's sharing and team, and following a record, from its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class RecordTeamTest {

    private final StartApp app = new StartApp();

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void sharingAnAccountWithAColleagueAndRemovingTheShare() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(0);
        clickText("Harbor Logistics");
        run(5000);
        assertTrue(app.onScreen(app.screen().findViewById(R.id.ll_ownername)));
        app.click(R.id.ll_ownername); // the owner and the team in the record's header
        run(2000);
        assertEquals(TeamShareActivity.class, app.screen().getClass());
        assertTrue(app.onScreen(app.screen().findViewById(R.id.llAdd)));
        app.click(R.id.llAdd);
        run(2000);
        View box = app.dialog().getWindow().getDecorView();
        for (String name : List.of("Demo User", "Sales Rep")) { // on one line and on screen, without scrolling
            List<View> row = new ArrayList<>();
            findAll(box, name, row);
            assertTrue(name, app.shownWhole((TextView) row.get(0)));
        }
        assertTrue(app.shownWhole(box.findViewById(R.id.tvCancel)) && app.shownWhole(box.findViewById(R.id.tvConfirm)));
        dialogText("Sales Rep");
        app.click(R.id.tvConfirm); // with the first access level
        run(3000);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Sales Rep", "Read only")));

        clickText("管理");
        assertEquals(TeamShareEditActivity.class, app.screen().getClass());
        clickText("Sales Rep");
        app.click(R.id.tvDelete);
        app.click(R.id.tvConfirm); // sure to delete
        run(3000);
        assertEquals(TeamShareEditActivity.class, app.screen().getClass()); // its list read again
        assertTrue(String.valueOf(app.texts()), !app.texts().contains("Sales Rep"));
    }

    @Test
    public void addingAColleagueToAnOpportunitysTeamAndRemovingHim() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(3); // Opportunities
        clickText("Northwind annual order");
        run(5000);
        List<View> tab = new ArrayList<>();
        findAll(app.screen().findViewById(R.id.change_tabs), "Opportunity team (0)", tab);
        TextView team = (TextView) tab.get(0); // whole
        assertTrue(app.onScreen(team) && team.getWidth() >= team.getTotalPaddingLeft() + team.getPaint().measureText("Opportunity team (0)") + team.getTotalPaddingRight());
        clickText("Opportunity team (0)");
        app.savePng(new File("target/opportunity-team.png")); // drawn, as the phone draws it: the pager's page scroll ends in its draw
        TextView create = app.screen().findViewById(R.id.btnTextCreate);
        assertTrue(app.onScreen(create) && "新建".contentEquals(create.getText()));
        app.click(R.id.btnTextCreate);
        assertEquals(AddGroupPersonActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("[请选择用户]", "[请选择角色]", "[请选择权限]")));
        app.click(R.id.btnContent);
        run(2000);
        clickText("Sales Rep");
        app.click(R.id.btnRole);
        pickInPopup("Pre-sales engineer");
        app.click(R.id.btnQuanxian);
        pickInPopup("Read/Write");
        clickText("保存");
        run(3000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Sales Rep", "Pre-sales engineer")));

        clickText("Sales Rep");
        app.click(R.id.deleteBtn);
        app.click(R.id.deletePerson);
        run(3000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), !app.texts().contains("Sales Rep"));
    }

    @Test
    public void followingAnAccountFromItsDetailAndUnfollowingIt() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(0);
        clickText("Harbor Logistics");
        run(5000);
        clickText("更多");
        clickText("关注记录");
        run(3000);
        app.screen().finish(); // back to the list, then the record again
        run(2000);
        clickText("Harbor Logistics");
        run(5000);
        clickText("更多");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("取消关注") && !app.texts().contains("关注记录"));
        clickText("取消关注");
        run(3000);
        clickText("更多");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("关注记录"));
    }

    private void logIn(String user, String password) throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn(user, password);
    }

    /** The side menu's first app (Sales) and its tab at the index. */
    private void openTab(int index) {
        ExpandableListView menu = app.screen().findViewById(R.id.module_list);
        menu.expandGroup(0);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, index)), 0);
        run(5000);
    }

    private void pickInPopup(String text) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content.findViewById(R.id.popList);
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        clickIn(list, text);
        run(500);
    }

    /** Settles with the main looper's clock running, for the refresh layout's delayed posts and animations. */
    private void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(30);
        }
    }

    /** Taps the last view showing the text (or the row of a list that holds it), as a user sees the page on top. */
    private void clickText(String text) {
        clickIn(app.screen().getWindow().getDecorView(), text);
        run(2000);
    }

    private void dialogText(String text) {
        clickIn(app.dialog().getWindow().getDecorView(), text);
    }

    private static void clickIn(View root, String text) {
        List<View> found = new ArrayList<>();
        findAll(root, text, found);
        View view = found.get(found.size() - 1);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
    }

    private static void findAll(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
