package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.ChangeHoneActivity;
import com.fenvanix.mobile.view.activity.GongGaoDetailActivity;
import com.fenvanix.mobile.view.activity.HomeDialogActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.MyRecordsActivity;
import com.fenvanix.mobile.view.activity.NewCreateListActivity;
import com.fenvanix.mobile.view.activity.NewsListActivity;
import com.fenvanix.mobile.view.activity.StandardObjectsSettingActivity;
import com.fenvanix.mobile.view.activity.TaskTypeActivity;
import com.fenvanix.mobile.view.activity.TouChuanBaoBiaoActivity;
import com.fenvanix.mobile.view.activity.TouChuanEventActivity;
import com.fenvanix.mobile.view.activity.WebActivtiy;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.schedule.HomeBriefingSelectActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.time.LocalDate;
import java.util.List;

import crmserver.CrmServer;

/** The home pages (HomeFragment's modules, the manager's and the salesman's homes) and the quick-create list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class HomePagesTest {

    private final StartApp app = new StartApp();

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void quickCreateListKeepsItsSettingsAndCreatesARecord() throws Exception {
        start("demo@example.org", "demo1234");
        ((ZentaRioTitleBar) home().getView().findViewById(R.id.headerbar)).getRightLayout().getChildAt(2).performClick();
        run(3000);
        assertEquals(NewCreateListActivity.class, app.screen().getClass());
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("Opportunities", "Tasks")) && !texts.contains("Accounts"));
        // the title row: 取消 (it only closes the list), the title, the settings image
        assertEquals(List.of("取消", "快速新建"), texts.subList(0, 2));
        assertTrue(app.onScreen(app.screen().findViewById(R.id.img_set))
                && ((android.widget.ImageView) app.screen().findViewById(R.id.img_set)).getDrawable() != null);

        app.click(R.id.img_set);
        run(2000);
        assertEquals(StandardObjectsSettingActivity.class, app.screen().getClass());
        ViewGroup accounts = (ViewGroup) find(app.screen().getWindow().getDecorView(), "Accounts").getParent();
        accounts.findViewById(R.id.cb_item_check).performClick();
        app.click(R.id.tv_finish);
        run(3000);
        assertEquals(NewCreateListActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Accounts", "Opportunities", "Tasks")));

        clickText("Accounts");
        app.settle(3000, () -> app.screen() instanceof MasterSalveActivity);
        assertEquals(MasterSalveActivity.class, app.screen().getClass());
        app.type(R.id.type_s_inpute, "Quick Account");
        clickText("保存");
        run(4000);
        assertEquals(MainUIActivity.class, app.screen().getClass());

        // the side menu's Sales app, its Accounts tab
        ExpandableListView menu = app.screen().findViewById(R.id.module_list);
        menu.expandGroup(0);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        app.settle(4000, () -> app.texts().contains("Quick Account"));
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Quick Account"));
    }

    @Test
    public void customizedHomeShowsTheModulesTickedAndKeepsThem() throws Exception {
        start("demo@example.org", "demo1234");
        List<String> texts = app.texts();
        // the modules shown: the recent records, the opportunities closing soon, the contract ranking (Sales Rep won 30,000)
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("Northwind Supplies", "Li Wei", "Northwind annual order",
                "Sales Rep")));
        assertFalse(texts.contains("Harbor fleet renewal"));

        app.click(R.id.rl_configure_homepage);
        run(2000);
        assertEquals(ChangeHoneActivity.class, app.screen().getClass());
        ViewGroup overdue = (ViewGroup) find(app.screen().getWindow().getDecorView(), "逾期未完成的业务机会").getParent();
        overdue.getChildAt(1).performClick(); // its checkbox
        View bar = app.screen().findViewById(R.id.headerbar), save = find(bar, "保存");
        assertNotNull(find(bar, "自定义首页")); // the title
        assertTrue(app.onScreen(save));
        clickText("保存");
        run(3000);
        assertEquals(MainUIActivity.class, app.screen().getClass());
        clickText("Me"); // the home tab asks for its modules again when it shows again
        run(1000);
        clickText("Home");
        run(3000);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Northwind annual order", "Harbor fleet renewal",
                "Year-end sales meeting"))); // the announcements module, rebuilt, lists its announcement again
    }

    @Test
    public void myRecordsRowOpensTheRecordWhoseFeedListsEachPostOnce() throws Exception {
        start("demo@example.org", "demo1234");
        View row = find(home().getView().findViewById(R.id.lv_my_records), "Northwind Supplies");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        run(5000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        clickText("动态");
        ListView feed = app.screen().findViewById(R.id.load_more_list_view_container).findViewById(R.id.listview);
        assertEquals(10, posts(feed).size()); // the first page of data.json's 11 posts
        feed.setSelection(feed.getCount() - 1); // dragged to the end: the second page
        shadowOf(feed).getOnScrollListener().onScrollStateChanged(feed, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        run(2000);
        assertEquals(11, posts(feed).size());
        for (String post : List.of("Delivery moved to Friday", "Second quote sent")) {
            app.click(R.id.cchatZhangTie);
            app.type(R.id.dynamic_content, post);
            app.click(R.id.tvFabu);
            run(3000);
        }
        List<String> shown = posts(feed);
        assertEquals(String.valueOf(shown), shown.size(), new HashSet<>(shown).size()); // each post once
        assertEquals(List.of("Second quote sent", "Delivery moved to Friday"), shown.subList(0, 2)); // the newest first
    }

    @Test
    public void briefingCountsTheNewOpportunityAndListsIt() throws Exception {
        start("demo@example.org", "demo1234");
        // data.json: Harbor fleet renewal, the user's opportunity created this week
        assertEquals("1", ((TextView) home().getView().findViewById(R.id.tv_add_opportunity_num)).getText().toString());
        // the tabs read their names, the 添加 panel shows its counts, each under its label; the other panels wait for their tabs
        assertUnder("Opportunities", R.id.tv_add_opportunity_num);
        for (String tab : List.of("添加", "跟进", "成交", "机会")) {
            assertTrue(tab, app.onScreen(find(home().getView().findViewById(R.id.ll_add_follow_deal_chance), tab)));
        }
        assertFalse(home().getView().findViewById(R.id.ll_briefing_follow).isShown());
        home().getView().findViewById(R.id.yewujihui).performClick();
        run(3000);
        assertEquals(TouChuanBaoBiaoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Opportunity name", "Harbor fleet renewal")));

        // the follow-ups of last week: data.json's phone call of a week ago
        app.screen().onBackPressed();
        run(1000);
        assertNotNull(((android.widget.ImageView) home().getView().findViewById(R.id.iv_briefing_unfold)).getDrawable());
        home().getView().findViewById(R.id.ll_briefing_time).performClick();
        run(1000);
        assertEquals(HomeBriefingSelectActivity.class, app.screen().getClass());
        ((ListView) app.screen().findViewById(R.id.lv_time_range)).performItemClick(null, 1, 1); // 上周
        run(3000);
        home().getView().findViewById(R.id.tv_follow).performClick();
        run(3000);
        TextView calls = home().getView().findViewById(R.id.tv_follow_phone_num);
        assertEquals("1", calls.getText().toString());
        assertUnder("电话", R.id.tv_follow_phone_num);
        assertFalse(home().getView().findViewById(R.id.ll_briefing_add).isShown());
        calls.performClick();
        run(3000);
        assertEquals(TouChuanEventActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Quote follow-up call"));

        // the table asked for with the server out of reach: its loading dialog closes, the screen is not held
        app.screen().onBackPressed();
        run(1000);
        find(home().getView().findViewById(R.id.ll_add_follow_deal_chance), "添加").performClick();
        run(1000);
        CrmServer.stop();
        home().getView().findViewById(R.id.yewujihui).performClick();
        run(3000);
        assertEquals(TouChuanBaoBiaoActivity.class, app.screen().getClass());
        assertNull(app.dialog());
    }

    @Test
    public void salesFunnelShowsTheStagesOfThePeriodPicked() throws Exception {
        start("demo@example.org", "demo1234");
        // data.json: the user's Northwind annual order in negotiation closes today, Harbor fleet renewal (Prospecting) closed 16 days ago
        LocalDate today = LocalDate.now();
        LocalDate harbor = today.minusDays(16);
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.contains("Negotiation") && texts.contains("Prospecting") == harbor.getMonth().equals(today.getMonth()));
        // the chart, no 暂无数据 under it, and its labels inside the screen
        ViewGroup funnel = home().getView().findViewById(R.id.sales_all_layout);
        assertNull(find((View) home().getView().findViewById(R.id.louNodatatop).getParent(), "暂无数据"));
        assertNotNull(find(funnel, "(¥ 120,000)")); // Negotiation's amount
        assertStagesWhole(app, funnel);
        // the period, in the card's head (with the record type), tapped as it shows
        TextView period = home().getView().findViewById(R.id.tv_funnel_time);
        View head = (View) home().getView().findViewById(R.id.louDoutype).getParent();
        head.requestRectangleOnScreen(new Rect(0, 0, head.getWidth(), head.getHeight()), true);
        assertEquals("本月", period.getText().toString());
        assertTrue(app.onScreen(period) && app.onScreen(home().getView().findViewById(R.id.louDoutype)));
        tap(period);
        run(1000);
        assertEquals(HomeDialogActivity.class, app.screen().getClass());
        ((ListView) app.screen().findViewById(R.id.stateList)).performItemClick(null, 2, 2); // 本年
        run(3000);
        assertEquals("本年", period.getText().toString());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("本年", "Negotiation"))
                && app.texts().contains("Prospecting") == (harbor.getYear() == today.getYear()));
    }

    @Test
    public void forecastShowsTheMonthAndNotTheQuarter() throws Exception {
        start("demo@example.org", "demo1234");
        // data.json: the month's quota 100,000; Northwind annual order, 120,000 in negotiation (a committed stage)
        View forecast = home().getView();
        assertEquals(View.VISIBLE, forecast.findViewById(R.id.ll_forecast_data).getVisibility());
        assertEquals("¥120,000", ((TextView) forecast.findViewById(R.id.tv_commit_amount)).getText().toString());
        List<String> texts = app.texts(); // each amount after its label: won, best case, committed
        assertEquals(List.of("赢单", "¥0", "最佳情况", "¥165,000", "承诺", "¥120,000"), texts.subList(texts.indexOf("赢单"), texts.indexOf("赢单") + 6));
        assertEquals("离目标金额还差¥100,000", ((TextView) forecast.findViewById(R.id.tv_target_amount_margin)).getText().toString());

        TextView period = forecast.findViewById(R.id.tv_forecast_time);
        period.requestRectangleOnScreen(new Rect(0, 0, period.getWidth(), period.getHeight()), true);
        assertEquals("本月", period.getText().toString());
        assertTrue(app.onScreen(period) && ((android.widget.ImageView) forecast.findViewById(R.id.iv_forecast_unfold)).getDrawable() != null);
        tap(period);
        run(1000);
        assertEquals(HomeBriefingSelectActivity.class, app.screen().getClass());
        ((ListView) app.screen().findViewById(R.id.lv_time_range)).performItemClick(null, 1, 1); // 本季度
        run(3000);
        // the organisation forecasts by month (forecastPeriod "0"): the quarter's forecast is disabled
        assertEquals(View.VISIBLE, home().getView().findViewById(R.id.ll_forecast_disabled).getVisibility());
    }

    @Test
    public void newsShowOutsideChinaAndListInFull() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("expired@example.org", "expired1234"); // country CN_TW; its password expired
        app.type(R.id.etNewPassword, "Changed2027");
        app.type(R.id.etNewPasswordAgain, "Changed2027");
        app.click(R.id.btnOk);
        app.settle(3000, () -> app.texts().contains("Northwind opens a second warehouse"));
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Northwind opens a second warehouse"));
        home().getView().findViewById(R.id.home_news_more_image).performClick();
        run(1000);
        assertEquals(NewsListActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Northwind opens a second warehouse"));
        ((ListView) app.screen().findViewById(R.id.news_list)).performItemClick(null, 0, 0);
        run(1000);
        assertEquals(WebActivtiy.class, app.screen().getClass());
        // a task link in the page, its id last, opens the task natively
        WebView page = app.screen().findViewById(R.id.newworkweb);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://news.example.org/wx_taskquery.action?m=query&id=bfa000000000001");
        Intent task = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("bfa000000000001", task.getStringExtra("web"));
    }

    @Test
    public void announcementOpensItsDetail() throws Exception {
        start("demo@example.org", "demo1234");
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("全部", "Meetings", "Year-end sales meeting")));
        clickText("Year-end sales meeting");
        run(2000);
        assertEquals(GongGaoDetailActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("All sales staff meet on 30 December at 14:00 in room 3."));
    }

    @Test
    public void tasksModuleShowsTheUsersTasks() throws Exception {
        start("demo@example.org", "demo1234");
        // data.json: the user's open task due today (the calendar's week holds it on any day), about its opportunity
        home().getView().findViewById(R.id.weichuli_ll).performClick(); // 未处理的任务: due today
        run(1000);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("我的任务", "即将到期的任务",
                "Send the quote to Northwind", "Northwind annual order")));
        View row = (View) find(app.screen().getWindow().getDecorView(), "Send the quote to Northwind").getParent();
        assertEquals(LocalDate.now().toString(), ((TextView) row.findViewById(R.id.tv_home_right)).getText().toString()); // due today
        clickText("Send the quote to Northwind"); // opens the task (not an event)
        run(2000);
        assertTrue(app.screen().findViewById(R.id.renwu_detail_top_layout).isShown());
        app.screen().finish();
        run(500);
        app.click(R.id.tv_my_tasks_more); // the categories the module shows
        assertEquals(TaskTypeActivity.class, app.screen().getClass());
    }

    @Test
    public void managersHomeShowsTheTeamsFigures() throws Exception {
        start("ceo@example.org", "ceo1234");
        assertEquals("ManagerFragment", home().getClass().getSimpleName());
        View tabs = home().getView().findViewById(R.id.home_tab_group), figures = (View) home().getView().findViewById(R.id.tv_achievement_title).getParent();
        assertEquals(tabs.getBottom(), figures.getTop()); // the figures right under the period tabs, no blank band between
        // data.json: Blue River pilot won today, 30,000, 18,000 received; the month's team quota 230,000 / 190,000
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("团队业绩", "业绩 (CNY)", "30,000", "离本月目标金额还差200,000",
                "回款 (CNY)", "18,000", "离本月回款额还差162,000")));

        app.click(R.id.rb_this_year); // the year's quota: 2,760,000 / 2,160,000
        run(2000);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("离本年目标金额还差2,730,000", "离本年回款额还差2,142,000")));
    }

    @Test
    public void salesmansHomeShowsTheUsersFiguresAndRecords() throws Exception {
        start("sales@example.org", "sales1234");
        assertEquals("SalesmanFragment", home().getClass().getSimpleName());
        View tabs = home().getView().findViewById(R.id.home_tab_group), figures = (View) home().getView().findViewById(R.id.tv_achievement_title).getParent();
        assertEquals(tabs.getBottom(), figures.getTop()); // the figures right under the period tabs, no blank band between
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("Achievement (CNY)", "30,000", "Receivables (CNY)", "18,000",
                "2,000 less than total receivables this Month", "Leads", "Zhang Min")));

        app.click(R.id.tv_my_records_more); // 我的记录 › 更多: the user's recent records, a tap opens one
        run(2000);
        assertEquals(MyRecordsActivity.class, app.screen().getClass());
        View row = find(app.screen().getWindow().getDecorView(), "Zhang Min");
        ListView records = app.screen().findViewById(R.id.lv_my_records);
        records.performItemClick(row, records.getPositionForView(row), 0);
        run(3000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Green Valley Farms"));
    }

    @Test
    public void salesmansPullOfflineEndsAndLetsHimPullAgain() throws Exception {
        start("sales@example.org", "sales1234");
        View refresh = home().getView().findViewById(R.id.fl_refresh);
        ConnectivityManager phone = (ConnectivityManager) app.screen().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(phone).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)); // the phone loses its network
        long time = SystemClock.uptimeMillis();
        for (int y = 100; y <= 700; y += 50) { // the finger pulls the home down 600 px and lifts
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + y, y == 100 ? MotionEvent.ACTION_DOWN : y == 700 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        run(3000);
        assertTrue(refresh.isEnabled()); // the cached home shown, it can be pulled again
    }

    /** Each stage of the funnel (a sales_all_layout), scrolled to, shows its band and its label's name and amount whole, each on a line. */
    static void assertStagesWhole(StartApp app, ViewGroup funnel) {
        List<View> stages = new ArrayList<>();
        ViewGroup bands = funnel.findViewById(R.id.left_layout);
        for (int i = 0; i < bands.getChildCount(); i++) {
            if (bands.getChildAt(i).getHeight() > 0) { // a stage of no amount has no band
                stages.add(bands.getChildAt(i));
            }
        }
        int labels = 0;
        for (int i = 0; i < funnel.getChildCount(); i++) {
            View label = funnel.getChildAt(i);
            if (label.findViewById(R.id.sales_right_name) != null) {
                labels++;
                stages.add(label.findViewById(R.id.sales_right_name));
                stages.add(label.findViewById(R.id.sales_right_jine));
            }
        }
        assertEquals(bands.getChildCount(), labels);
        for (View stage : stages) {
            stage.requestRectangleOnScreen(new Rect(0, 0, stage.getWidth(), stage.getHeight()), true);
            assertTrue(stage instanceof TextView ? ((TextView) stage).getText().toString() : "band", app.onScreen(stage)
                    && (!(stage instanceof TextView) || ((TextView) stage).getLineCount() == 1)); // a label not broken mid-word
        }
    }

    /** The briefing, scrolled to, shows the count right under the label that its panel shows with this text. */
    private void assertUnder(String label, int count) {
        View number = home().getView().findViewById(count), briefing = (View) number.getParent().getParent().getParent();
        briefing.requestRectangleOnScreen(new Rect(0, 0, briefing.getWidth(), briefing.getHeight()), true);
        View name = find((View) number.getParent().getParent(), label);
        int[] at = new int[2], under = new int[2];
        name.getLocationOnScreen(at);
        number.getLocationOnScreen(under);
        assertTrue(label, app.onScreen(name) && app.onScreen(number) && under[1] >= at[1] + name.getHeight()
                && Math.abs(under[0] + number.getWidth() / 2 - at[0] - name.getWidth() / 2) <= 2);
    }

    private void start(String user, String password) throws java.io.IOException {
        app.launch(CrmServer.start(0));
        app.logIn(user, password);
        run(3000);
    }

    private Fragment home() {
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().matches("HomeFragment|ManagerFragment|SalesmanFragment")) {
                return fragment;
            }
        }
        return null;
    }

    /** The bodies of the posts that the feed list holds. */
    private static List<String> posts(ListView feed) {
        List<String> bodies = new ArrayList<>();
        for (int i = feed.getHeaderViewsCount(); i < feed.getCount() - feed.getFooterViewsCount(); i++) {
            bodies.add(((DynamicModel) feed.getItemAtPosition(i)).body);
        }
        return bodies;
    }

    /** Settles with the main looper's clock running, for delayed posts and animations. */
    private void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(30);
        }
    }

    private void clickText(String text) {
        tap(find(app.screen().getWindow().getDecorView(), text));
    }

    /** Taps the view, or the nearest of its parents that listens for taps. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
