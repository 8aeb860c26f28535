package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.FractionDetailActivity;
import com.fenvanix.mobile.view.activity.ServiceAppointActivity;
import com.fenvanix.mobile.view.activity.beautMore.ConvertCustomersActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import crmserver.CrmServer;

/** A lead's detail: its score and its conversion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class LeadsTest {

    private final StartApp app = new StartApp();

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void leadScoreShowsTheRulesItsFieldsMeet() throws Exception {
        openLead();
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Lead score:", "30")));
        clickText("详情");
        app.savePng(new File("target/lead-detail.png")); // drawn, as the phone draws it: the pager's page scroll ends in its draw
        List<View> score = new ArrayList<>();
        findAll(app.screen().getWindow().getDecorView(), "30", score);
        assertTrue(app.onScreen(score.get(score.size() - 1))); // the last row, above the record's footer
        Rect bar = new Rect(), badge = new Rect(); // the unread count on the title bar's bell
        app.screen().findViewById(R.id.headerbar).getGlobalVisibleRect(bar);
        app.screen().findViewById(R.id.message_num_tz).getGlobalVisibleRect(badge);
        assertTrue(bar + " " + badge, bar.contains(badge));
        clickText("30");
        assertEquals(FractionDetailActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Company given +30;"));
    }

    @Test
    public void convertingALeadMakesItsAccountAndMarksItConverted() throws Exception {
        openLead();
        clickText("转换");
        assertEquals(ConvertCustomersActivity.class, app.screen().getClass());
        app.type(R.id.convert_opportunity, "Green Valley supply deal");
        app.click(R.id.convert_state);
        run(2000);
        clickText("Qualified");
        clickText("保存");
        run(5000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("Qualified", "80")) && !texts.contains("转换"));
        app.screen().finish(); // the detail, then the leads list
        run(1000);
        app.screen().finish();
        run(1000);
        openTab(0); // Accounts
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Green Valley Farms"));
    }

    @Test
    public void administratorUnlocksALeadWaitingForApproval() throws Exception {
        openLead(); // locked: Sales Rep submitted it for approval
        app.click(R.id.beau_suoding);
        app.click(R.id.back_true_right);
        run(2000);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.screen().findViewById(R.id.beau_suoding).getVisibility());
    }

    @Test
    public void serviceReportIsMadeFromTheChosenTemplate() throws Exception {
        logIn();
        List<View> more = new ArrayList<>();
        findAll(app.screen().findViewById(R.id.bottom_tab), "更多", more);
        clickIn(more.get(0));
        clickText("标准功能");
        List<View> tiles = new ArrayList<>();
        while (tiles.isEmpty()) { // the Service tile in the page's lists, scrolled to
            tiles.addAll(inLists(app.screen().getWindow().getDecorView(), "Service"));
            run(300);
        }
        clickIn(tiles.get(0));
        run(3000);
        app.click(R.id.clickShowLayout);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_quanbu).performClick();
        run(3000);
        clickText("Install the cold store at Blue River Foods");
        run(3000);
        app.click(R.id.goaway_jidi); // left the base: on the way to the report
        run(2000);
        ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getRightLayout().getChildAt(1).performClick(); // the service menu
        run(2000);
        clickText("服务报告(PDF)");
        assertTrue(app.dialog().findViewById(R.id.chuangjian_pdf).performClick()); // the first template, preselected
        run(3000);
        assertEquals(ServiceAppointActivity.class, app.screen().getClass());
        String report = shadowOf((WebView) app.screen().findViewById(R.id.service_appoint_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(report, report.contains("<h2>Service report</h2>") && report.contains("<td>Address</td><td>上海市黄浦区人民大道200号</td>"));
    }

    @Test
    public void callingFromALeadOpenedAgainPromptsOnItsPage() throws Exception {
        openLead();
        app.screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // the leads list
        run(1000);
        clickText("Zhang Min");
        run(5000);
        clickText("更多");
        clickText("通话"); // asks the page shown, not the one closed before
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("暂无电话号码")); // data.json: Zhang Min has no phone
    }

    private void logIn() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("demo@example.org", "demo1234");
    }

    private void openLead() throws Exception {
        logIn();
        openTab(2); // Leads
        clickText("Zhang Min");
        run(5000);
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
        List<View> found = new ArrayList<>();
        findAll(app.screen().getWindow().getDecorView(), text, found);
        clickIn(found.get(found.size() - 1));
    }

    private void clickIn(View view) {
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

    /** The views showing the text in the shown lists, each list scrolled on by a page. */
    private static List<View> inLists(View view, String text) {
        List<View> found = new ArrayList<>();
        if (view instanceof RecyclerView && view.isShown()) {
            findAll(view, text, found);
            view.scrollBy(0, view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(inLists(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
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
