package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.mobile.adapter.MultipleNewAdapter;
import com.fenvanix.mobile.bean.DialogBean;
import com.fenvanix.mobile.dialog.ButtomTiaoZhengDialog;
import com.fenvanix.mobile.view.activity.AtContaxtActivity;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.BeauListActivity;
import com.fenvanix.mobile.view.activity.BeauSortActivity;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.fragment.BeauInfoDynamicFragment;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.RelevantChatAdatperForTwo;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;

/** The actions on an object's records: the list's inline edit and sort, the detail's tabs and actions, pickers, drafts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class RecordActionsTest {

    private final StartApp app = new StartApp();

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void tickingATaskInTheListCompletesIt() throws Exception {
        logIn("sales@example.org", "sales1234");
        RecyclerView tabs = app.screen().findViewById(R.id.bottom_tab);
        tabs.getChildAt(1).performClick(); // Home, Tasks, Events, Me
        run(4000);
        CheckBox tick = app.screen().findViewById(R.id.taskcheck);
        tick.performClick();
        run(4000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Completed"));
        assertTrue(((CheckBox) app.screen().findViewById(R.id.taskcheck)).isChecked());
    }

    @Test
    public void sortingTheAccountsByPhoneDescendingReordersTheList() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(0);
        assertTrue(app.onScreen(app.screen().findViewById(R.id.menu_add_iconbeau2))); // over the bottom bar's 排序
        app.click(R.id.menu_add_iconbeau2);
        assertEquals(BeauSortActivity.class, app.screen().getClass());
        clickText("Phone"); // the list's default order is descending
        assertTrue(app.texts().containsAll(List.of("Phone", "降序")));
        Button apply = app.screen().findViewById(R.id.button_sort_yy); // under the fields, as the title's 应用
        assertTrue(app.onScreen(apply) && "应用".contentEquals(apply.getText()));
        apply.performClick();
        run(3000);
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.indexOf("Harbor Logistics") < texts.indexOf("Blue River Foods")
                && texts.indexOf("Blue River Foods") < texts.indexOf("Northwind Supplies"));
    }

    @Test
    public void accountDetailShowsItsRelatedListsAndPostsOnItsFeed() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(0);
        clickText("Northwind Supplies");
        run(5000);
        clickText("Contacts (1)");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Li Wei"));
        clickText("E-mails (2)");
        assertTrue(app.texts().containsAll(List.of("Northwind annual order: quote", "Re: Northwind annual order: quote")));

        clickText("动态");
        // DynamicFragment binds the row 新建任务 / 新建事件 / 记录电话 / 更多 and never shows or wires it
        assertTrue(String.valueOf(app.texts()), !app.texts().contains("新建任务") && !app.texts().contains("记录电话"));
        // a feed page asked for page 1 before it has a view, as initXiangGuanAdapter does: its answer ends quietly
        new BeauInfoDynamicFragment("001000000000001").requestData(); // Northwind Supplies in data.json
        run(2000);
        app.click(R.id.cchatZhangTie);
        assertEquals(SendTimeLineActivity.class, app.screen().getClass());
        app.type(R.id.dynamic_content, "Northwind asked for a second quote");
        app.click(R.id.tvFabu);
        run(3000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
    }

    @Test
    public void aRecordPagerGivenOtherPagesShowsTheNewOnes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        RelevantChatAdatperForTwo adapter = new RelevantChatAdatperForTwo(host.getSupportFragmentManager(),
                new ArrayList<>(List.of(new Fragment(), new Fragment())), host);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = new Fragment();
        adapter.changeData(new ArrayList<>(List.of(page, new Fragment())));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isAdded());
    }

    @Test
    public void aRelatedRowWithTagsShowsEachFieldsOwnValue() {
        MultipleNewAdapter adapter = new MultipleNewAdapter(RuntimeEnvironment.getApplication(), true);
        JsonObject row = JsonParser.parseString("{\"name\":\"Li Wei\",\"shouji\":\"13800000001\",\"cloudcctag\":\"tag000000000001\","
                + "\"cloudcctagList\":[{\"name\":\"Key account\",\"color\":\"hong\"}]}").getAsJsonObject();
        List<JsonObject> fields = new ArrayList<>();
        for (String field : new String[]{"name,Name,S", "shouji,Mobile,H", "cloudcctag,Tags,tag"}) {
            String[] parts = field.split(",");
            fields.add(JsonParser.parseString("{\"name\":\"" + parts[0] + "\",\"label\":\"" + parts[1] + "\",\"type\":\"" + parts[2] + "\"}").getAsJsonObject());
        }
        adapter.changeDataList(List.of(row), fields);
        View view = adapter.getView(0, null, null);
        List<View> mobile = new ArrayList<>();
        List<View> tags = new ArrayList<>();
        findAll(view, "13800000001", mobile);
        findAll(view, "Key account", tags);
        assertEquals(1, mobile.size()); // the mobile field shows its value, not the tag row
        assertEquals(1, tags.size()); // the tag row shows once, for the tag field
    }

    @Test
    public void adjustmentDialogGivenAListenerOpensAtZeroAndReportsTheAmount() {
        DialogBean[] confirmed = new DialogBean[1];
        ButtomTiaoZhengDialog dialog = new ButtomTiaoZhengDialog(RuntimeEnvironment.getApplication(), R.style.DialogLoadingTheme, new ButtomTiaoZhengDialog.BackTrue() {
            public void leftBt() {
            }

            public void rightBt(DialogBean s) {
                confirmed[0] = s;
            }
        });
        dialog.show();
        EditText amount = dialog.findViewById(R.id.tiaozheng_value);
        assertEquals("0.0", amount.getText().toString());
        amount.setText("12.5");
        dialog.findViewById(R.id.baocun_tiaozheng).performClick();
        assertEquals("12.5", confirmed[0].tiaozheng_value);
    }

    @Test
    public void changingTheOwnerAndDeletingFromTheDetailsMoreMenu() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(0);
        clickText("Harbor Logistics");
        run(5000);
        clickText("更多");
        assertTrue(app.texts().containsAll(List.of("更改所有人", "删除记录")));
        clickText("更改所有人");
        app.click(R.id.etSearchContent);
        clickText("Sales Rep");
        clickText("Contacts"); // its contacts change owner with it
        ViewGroup right = ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getRightLayout();
        right.getChildAt(5).performClick(); // the title bar's right-hand action: save
        run(3000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());

        clickText("更多");
        clickText("删除记录");
        app.click(R.id.back_true_right);
        run(3000);
        assertEquals(BeauListActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("6个项目 ,按创建时间排序") && !app.texts().contains("Harbor Logistics"));
    }

    @Test
    public void quickNoteIsPostedOnTheRecordsFeed() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(0);
        clickText("Northwind Supplies");
        run(5000);
        clickText("快速记录");
        assertTrue(app.onScreen(app.dialog().findViewById(R.id.relevant_fasong)));
        app.type(R.id.context_text, "Called about the delivery date");
        app.click(R.id.relevant_fasong);
        run(3000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Called about the delivery date"));

        // a typed @ opens the colleague picker; the colleague picked follows the note's words whole
        clickText("快速记录");
        app.type(R.id.context_text, "Call back @");
        assertEquals(AtContaxtActivity.class, app.screen().getClass());
        clickText("Sales Rep");
        clickText(app.screen().getString(R.string.queding));
        String note = ((TextView) app.dialog().findViewById(R.id.context_text)).getText().toString();
        assertEquals("Call back @[Sales Rep]", note.replaceAll("\\s+", " ").trim());
    }

    @Test
    public void accountPickedOnANewContactIsSavedWithIt() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(1); // Contacts
        assertTrue(app.onScreen(app.screen().findViewById(R.id.new_xj))); // the bottom bar's 新建
        app.click(R.id.new_xj);
        dialogText("新建联系人"); // rather than the phone's contacts
        run(3000);
        app.type(R.id.type_s_inpute, "Jonas Weber");
        app.click(R.id.type_l_inpute); // the Account lookup
        clickText("Blue River Foods");
        assertTrue(app.texts().containsAll(List.of("Jonas Weber", "Blue River Foods")));
        clickText("保存");
        run(4000);
        app.screen().finish();
        run(1000);
        openTab(0);
        clickText("Blue River Foods");
        run(5000);
        clickText("Contacts (2)");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Jonas Weber"));
    }

    @Test
    public void filteringTheAccountsByIndustryShowsTheMatchingOnes() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(0);
        ImageView filter = app.screen().findViewById(R.id.search_select); // the filter image beside the search box
        assertTrue(app.onScreen(filter) && filter.getDrawable() != null);
        app.click(R.id.search_select);
        run(3000);
        clickText("输入值"); // the Industry row's, below the name's
        View row = find(app.screen().findViewById(R.id.llContainer), TextView.class, "Industry");
        assertTrue(app.onScreen((View) row.getParent()));
        ((TextView) ((View) row.getParent()).findViewById(R.id.etShuru)).setText("retail");
        app.click(R.id.tvSure);
        run(3000);
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.contains("Northwind Supplies") && !texts.contains("Blue River Foods") && !texts.contains("Harbor Logistics"));
    }

    @Test
    public void submittingAnAccountForApprovalAndRecallingIt() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(0);
        clickText("Harbor Logistics");
        run(5000);
        clickText("更多");
        clickText("提交审批");
        run(3000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        clickText("更多");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("撤回审批") && !app.texts().contains("提交审批"));
        clickText("撤回审批");
        run(3000);
        clickText("更多");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("提交审批"));
    }

    @Test
    public void changingTheOwnerWithNoRelatedListTickedIsSent() throws Exception {
        logIn("demo@example.org", "demo1234");
        openTab(0);
        clickText("Harbor Logistics");
        run(5000);
        clickText("更多");
        clickText("更改所有人");
        app.click(R.id.etSearchContent);
        clickText("Sales Rep"); // no related list ticked
        ViewGroup right = ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getRightLayout();
        right.getChildAt(5).performClick(); // save
        run(3000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass()); // the change was answered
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
