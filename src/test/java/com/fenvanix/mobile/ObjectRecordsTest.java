package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.BeauListActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.fragment.HomeFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import crmserver.CrmServer;

/** An object's records through the side menu's tab, the list, the detail and the create/edit page, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class ObjectRecordsTest {

    private final StartApp app = new StartApp();

    @Before
    public void openAccounts() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("demo@example.org", "demo1234");
        // The side menu's first app (Sales) and its first tab (Accounts) in stubs/crmserver/data.json.
        ExpandableListView menu = app.screen().findViewById(R.id.module_list);
        menu.expandGroup(0);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        run(5000);
    }

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void accountsTabListsTheServersAccountsInTheDefaultView() {
        assertEquals(BeauListActivity.class, app.screen().getClass());
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(Arrays.asList("All accounts", "Northwind Supplies",
                "Blue River Foods", "Harbor Logistics", "Retail", "010-11110003")));
        assertRowsRightUnderTheHeader();

        // The search box on screen, searched from the keyboard: by name, by phone, and a word nothing has.
        EditText box = app.screen().findViewById(R.id.et_search_content12);
        assertTrue(app.onScreen(box));
        List<String> accounts = Arrays.asList("Northwind Supplies", "Blue River Foods", "Harbor Logistics");
        String[][] searches = {{"River", "Blue River Foods"}, {"010-11110003", "Harbor Logistics"}, {"Nobody"}};
        for (String[] search : searches) {
            app.type(R.id.et_search_content12, search[0]);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            run(2000);
            List<String> shown = new ArrayList<>(accounts);
            shown.retainAll(app.texts());
            assertEquals(search[0], Arrays.asList(search).subList(1, search.length), shown);
        }
    }

    @Test
    public void newAccountSavedOnTheCreatePageShowsInTheList() {
        assertTrue(app.onScreen(app.screen().findViewById(R.id.new_xj))); // the bottom bar's 新建
        app.click(R.id.new_xj);
        run(3000);
        assertEquals(MasterSalveActivity.class, app.screen().getClass());
        app.type(R.id.type_s_inpute, "Test Account"); // the first field of the layout: Account name
        clickText("保存");
        run(4000);
        assertEquals(BeauListActivity.class, app.screen().getClass());
        run(2000); // the list refreshes itself after the save, without a pull

        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.contains("Test Account") && texts.contains("8个项目 ,按创建时间排序"));

        // 新建 while the server can't be reached: the button takes a tap again
        CrmServer.stop();
        app.click(R.id.new_xj);
        run(2000);
        assertTrue(app.screen().findViewById(R.id.new_xj).isEnabled());
    }

    @Test
    public void phoneChangedOnTheEditPageShowsOnTheDetail() {
        clickText("Northwind Supplies");
        run(5000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(app.texts().containsAll(Arrays.asList("Retail", "010-11110001", app.screen().getString(R.string.guanzhu_jilu))));
        TextView follow = app.screen().findViewById(R.id.footer_cooperation_text); // the footer's last label, on one line
        assertTrue(app.onScreen(follow) && follow.getLineCount() == 1);
        ImageView edit = app.screen().findViewById(R.id.beau_edit);
        assertTrue(edit.isShown() && edit.getDrawable() != null);

        edit.performClick();
        run(3000);
        ((TextView) find(app.screen().getWindow().getDecorView(), TextView.class, "010-11110001")).setText("010-99990001");
        clickText("保存");
        run(4000);

        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("010-99990001"));
    }

    @Test
    public void tasksShortcutListsTheServersTask() {
        app.screen().finish(); // back to the main screen from the accounts list
        run(1000);
        assertEquals(MainUIActivity.class, app.screen().getClass());
        GridView shortcuts = null;
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                shortcuts = fragment.getView().findViewById(R.id.home_top_gridview);
            }
        }
        shortcuts.performItemClick(shortcuts.getChildAt(2), 2, 2); // Calendar, Approvals, Tasks
        run(4000);
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(Arrays.asList("All tasks", "Send the quote to Northwind")));
        assertTrue(app.onScreen(app.screen().findViewById(R.id.et_search_content12))); // the list's search box
        assertRowsRightUnderTheHeader();
    }

    /** The list's first row sits at its top: the chart block above the rows takes no room when the view has no chart. */
    private void assertRowsRightUnderTheHeader() {
        ListView list = app.screen().findViewById(R.id.testsss);
        View first = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertTrue(first.getTop() + " px", first.getTop() <= list.getDividerHeight());
    }

    /** Settles with the main looper's clock running, for the refresh layout's delayed posts and animations. */
    private void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(30);
        }
    }

    private void clickText(String text) {
        View view = find(app.screen().getWindow().getDecorView(), TextView.class, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, Class<?> type, String text) {
        if (view.getVisibility() == View.VISIBLE && type.isInstance(view)
                && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
