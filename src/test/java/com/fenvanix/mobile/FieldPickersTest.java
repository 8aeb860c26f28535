package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.view.activity.AddRemoveFilterActivity;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.CountrySelectorAdreaaActivity;
import com.fenvanix.mobile.view.activity.GuanJDuoXuanActivity;
import com.fenvanix.mobile.view.activity.GuanJStateActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.ProductFilterListActivity;
import com.fenvanix.mobile.view.activity.SelectLabelActivity;
import com.fenvanix.mobile.view.activity.SkyEyeSearchActivity;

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

/** The record form's field pickers, whose picks are saved with the record, and the list filter's fields. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class FieldPickersTest {

    private final StartApp app = new StartApp();

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void statusPickedFromTheListIsSavedWithTheLead() throws Exception {
        newLead("Chen Jie");
        pick("Status");
        assertEquals(GuanJStateActivity.class, app.screen().getClass());
        clickText("Contacted");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Contacted"));
        saveAndOpen("Chen Jie");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Contacted"));
    }

    @Test
    public void productsTickedInTheMultiPickAreSavedWithTheLead() throws Exception {
        newLead("Chen Jie");
        pick("Products of interest");
        assertEquals(GuanJDuoXuanActivity.class, app.screen().getClass());
        ListView rows = app.screen().findViewById(R.id.stateList); // its height: the one-line rows as laid out
        assertEquals(rows.getChildAt(0).getHeight() * rows.getCount() + rows.getDividerHeight() * (rows.getCount() - 1), rows.getLayoutParams().height);
        clickText("Cold store");
        clickText("Forklift");
        app.click(R.id.baocun);
        run(2000);
        saveAndOpen("Chen Jie");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Cold store;Forklift"));
    }

    @Test
    public void countryChosenInTheSelectorIsSavedWithTheLead() throws Exception {
        newLead("Chen Jie");
        pick("Country");
        assertEquals(CountrySelectorAdreaaActivity.class, app.screen().getClass());
        clickText("德国");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("德国"));
        saveAndOpen("Chen Jie");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Germany"));
    }

    @Test
    public void tagFoundInTheTagSearchIsSavedWithTheLead() throws Exception {
        newLead("Chen Jie");
        pick("Tags");
        assertEquals(SelectLabelActivity.class, app.screen().getClass());
        EditText search = app.screen().findViewById(R.id.mSearch);
        search.setText("key");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(2000);
        clickText("Key account");
        clickText("保存");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Key account"));
        saveAndOpen("Chen Jie");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Key account"));
    }

    @Test
    public void accountPickedOnANewContactFillsTheAccountPhone() throws Exception {
        logIn();
        openTab(1); // Contacts
        assertTrue(app.onScreen(app.screen().findViewById(R.id.new_xj))); // the bottom bar's 新建
        app.click(R.id.new_xj);
        clickIn(app.dialog().getWindow().getDecorView(), "新建联系人");
        run(3000);
        app.type(R.id.type_s_inpute, "Jonas Weber");
        pick("Account");
        clickText("Blue River Foods");
        run(2000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("010-11110002")); // the account's phone
        clickText("保存");
        run(4000);
        app.screen().finish();
        run(1000);
        openTab(1);
        clickText("Jonas Weber");
        run(5000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("010-11110002"));
    }

    @Test
    public void companyFoundInTheRegisterFillsTheNewAccount() throws Exception {
        logIn();
        openTab(0);
        assertTrue(app.onScreen(app.screen().findViewById(R.id.new_xj))); // the bottom bar's 新建
        app.click(R.id.new_xj);
        run(3000);
        app.type(R.id.type_s_inpute, "eastwind");
        app.click(R.id.search_eye);
        run(3000);
        assertEquals(SkyEyeSearchActivity.class, app.screen().getClass());
        clickText("Eastwind Trading Co., Ltd.");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("021-55550100")); // its register entry
        List<String> texts = app.texts();
        assertEquals(app.screen().getString(R.string.sky_company_code), texts.get(texts.indexOf("310000000123456") - 1));
        app.click(R.id.qbsj_ht); // its name and phone go back to the form
        app.click(R.id.back_true_right);
        run(3000);
        assertEquals(MasterSalveActivity.class, app.screen().getClass());
        clickText("保存");
        run(4000);
        app.screen().finish();
        run(1000);
        openTab(0);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Eastwind Trading Co., Ltd.", "021-55550100")));
    }

    @Test
    public void recordTypeAddedToTheFilterComesBackToTheFilterScreen() throws Exception {
        logIn();
        openTab(0);
        app.click(R.id.search_select);
        run(3000);
        app.click(R.id.tvAdd);
        run(2000);
        assertEquals(AddRemoveFilterActivity.class, app.screen().getClass());
        rowButton("记录类型").performClick(); // added
        rowButton("Account name").performClick(); // removed
        clickText("确定");
        run(3000);
        assertEquals(ProductFilterListActivity.class, app.screen().getClass());
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("Industry", "记录类型", "Accounts")) && !texts.contains("Account name"));
    }

    private void logIn() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("demo@example.org", "demo1234");
    }

    /** A new lead's form (Leads tab, 新建) with its name typed. */
    private void newLead(String name) throws Exception {
        logIn();
        openTab(2);
        assertTrue(app.onScreen(app.screen().findViewById(R.id.new_xj))); // the bottom bar's 新建
        app.click(R.id.new_xj);
        clickIn(app.dialog().getWindow().getDecorView(), "新建潜在客户"); // rather than the phone's contacts
        run(3000);
        assertEquals(MasterSalveActivity.class, app.screen().getClass());
        app.type(R.id.type_s_inpute, name);
    }

    /** Taps the value of the form's field with the label. */
    private void pick(String label) {
        View row = find(app.screen().getWindow().getDecorView(), label);
        while (row.findViewById(R.id.type_l_inpute) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.type_l_inpute).performClick();
        run(3000);
    }

    /** Saves the form and opens the lead from the Leads tab. */
    private void saveAndOpen(String name) {
        clickText("保存");
        run(4000);
        app.screen().finish();
        run(1000);
        openTab(2);
        clickText(name);
        run(5000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
    }

    /** The add/remove button of the filter field's row. */
    private View rowButton(String label) {
        return ((View) find(app.screen().getWindow().getDecorView(), label).getParent()).findViewById(R.id.imgAdd);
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

    private static View find(View root, String text) {
        List<View> found = new ArrayList<>();
        findAll(root, text, found);
        return found.get(found.size() - 1);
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
