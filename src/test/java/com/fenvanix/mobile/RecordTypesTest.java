package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.beautMore.ChangeRecordActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;

/** Objects with two record types (quick create through the type picker, change of a record's type) and a record's clone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class RecordTypesTest {

    private final StartApp app = new StartApp();

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void quickCreatedOpportunityKeepsTheRecordTypePicked() throws Exception {
        logIn();
        ((ZentaRioTitleBar) home().getView().findViewById(R.id.headerbar)).getRightLayout().getChildAt(2).performClick(); // "+"
        run(3000);
        clickText("Opportunities");
        assertEquals(RecordtypeActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("New business", "Renewal")));
        clickText("Renewal");
        app.click(R.id.btnNext);
        run(3000);
        assertEquals(MasterSalveActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Renewal"));
        app.type(R.id.type_s_inpute, "Northwind renewal 2027");
        clickText("保存");
        run(4000);
        openTab(3); // Opportunities
        clickText("Northwind renewal 2027");
        run(5000);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Record type:", "Renewal")));
    }

    @Test
    public void changingTheRecordTypeFromTheDetailsMoreMenu() throws Exception {
        logIn();
        openTab(3);
        clickText("Northwind annual order");
        run(5000);
        assertTrue(app.texts().contains("New business"));
        clickText("更多");
        clickText("更改记录类型");
        assertEquals(ChangeRecordActivity.class, app.screen().getClass());
        clickText("Renewal");
        app.click(R.id.btnNext);
        run(3000);
        assertEquals(MasterSalveActivity.class, app.screen().getClass());
        clickText("保存");
        run(4000);
        app.screen().finish(); // back to the list, and in again
        run(1000);
        clickText("Northwind annual order");
        run(5000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Renewal") && !app.texts().contains("New business"));
    }

    @Test
    public void cloningACampaignFromItsDetailAddsASecondOne() throws Exception {
        logIn();
        openTab(8); // Campaigns
        clickText("Spring product launch");
        run(5000);
        clickText("Clone"); // the detail's bottom button
        run(3000);
        assertEquals(MasterSalveActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Spring product launch")); // filled from the record
        app.type(R.id.type_s_inpute, "Autumn product launch");
        clickText("保存");
        run(4000);
        app.screen().finish(); // the detail, then the list: to the main screen
        run(1000);
        app.screen().finish();
        run(1000);
        openTab(8);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Spring product launch", "Autumn product launch")));
    }

    private void logIn() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("demo@example.org", "demo1234");
    }

    private Fragment home() {
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("HomeFragment")) {
                return fragment;
            }
        }
        return null;
    }

    /** The side menu's first app (Sales) and its tab at the index. */
    private void openTab(int index) {
        ExpandableListView menu = app.screen().findViewById(R.id.module_list);
        menu.expandGroup(0);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, index)), 0);
        run(5000);
    }

    /** Settles with the main looper's clock running, for delayed posts and animations. */
    private void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(30);
        }
    }

    /** Taps the last view showing the text (or the row of a list that holds it). */
    private void clickText(String text) {
        List<View> found = new ArrayList<>();
        findAll(app.screen().getWindow().getDecorView(), text, found);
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
        run(2000);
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
