package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.market.MarketActivityInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;

/** The main screen's sales tools from 更多 against the server stand-in: funnel, work page, field service, high-seas pool, a campaign's check-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class SalesToolsTest {

    private final StartApp app = new StartApp();

    @Before
    public void startAndLogIn() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("demo@example.org", "demo1234");
    }

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void funnelSumsTheOpportunitiesByStage() {
        openFromMore("标准功能", "Sales funnel");

        // data.json: 120000 in Negotiation at 60% and 30000 closed won, both closing today; 45000 in Prospecting, closed 16 days ago.
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of(total(harborIn(3)), "72000.00", "CNY",
                "Northwind annual order", "Northwind Supplies", "Negotiation", LocalDate.now().toString(),
                "本月", "本季度", "本年", "全部", "按金额排序", "按时间排序")));
        View chart = app.screen().findViewById(R.id.ybb_loudong_layout); // 1-Prospecting to 4-Closed lost
        HomePagesTest.assertStagesWhole(app, chart.findViewById(R.id.sales_all_layout));
        View closes = find(app.screen().getWindow().getDecorView(), LocalDate.now().toString()); // the opportunity's last line, under the chart
        closes.requestRectangleOnScreen(new Rect(0, 0, closes.getWidth(), closes.getHeight()), true);
        assertTrue(app.onScreen(closes));

        // The first screen is this quarter's; this month's and the year's hold Harbor fleet renewal as it falls
        app.click(R.id.tvMonth);
        passTime();
        assertTrue(String.valueOf(app.texts()), app.texts().contains(total(harborIn(1))) && app.texts().contains("Harbor fleet renewal") == harborIn(1));
        app.click(R.id.tvYear);
        passTime();
        assertTrue(String.valueOf(app.texts()), app.texts().contains(total(harborIn(12))) && app.texts().contains("Harbor fleet renewal") == harborIn(12));
        app.click(R.id.cbCheck); // 全部 unticked: the user's own opportunities
        passTime();
        assertTrue(String.valueOf(app.texts()), app.texts().contains(harborIn(12) ? "165000.00" : "120000.00") && !app.texts().contains("Blue River pilot"));
    }

    /** Whether Harbor fleet renewal's close date (16 days ago) falls in this month, quarter or year (a period of so many months). */
    private static boolean harborIn(int months) {
        LocalDate today = LocalDate.now();
        LocalDate closed = today.minusDays(16);
        return closed.getYear() == today.getYear() && (closed.getMonthValue() - 1) / months == (today.getMonthValue() - 1) / months;
    }

    private static String total(boolean withHarbor) {
        return withHarbor ? "195000.00" : "150000.00";
    }

    @Test
    public void workPageShowsTheShortcutsAndOpensApprovals() {
        openFromMore("标准功能", "Work");
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Calendar", "Approvals", "Tasks", "Accounts", "Opportunities")));
        TextView name = (TextView) find(app.screen().getWindow().getDecorView(), "Opportunities"); // the lower grid's, whole on a line
        assertTrue(app.onScreen(name) && name.getLineCount() == 1);

        clickItem("Approvals");
        assertEquals(TaoYijiFragActivity.class, app.screen().getClass());
    }

    @Test
    public void serviceAppointmentListedAndItsWorkStepsDone() throws Exception {
        openFromMore("标准功能", "Service");
        // The header: the filter named by the list it shows (today's, empty: 暂无数据), 列表, the calendar image, 今天 and the add image
        assertEquals("今日待完成服务预约", ((TextView) app.screen().findViewById(R.id.textViewTitle)).getText().toString());
        for (int id : new int[]{R.id.clickShowLayout, R.id.scheduleListAll, R.id.imageViewScheduleRili, R.id.btn_view_today, R.id.addBtnImg, R.id.textVeiwNodata}) {
            View view = app.screen().findViewById(id);
            assertTrue(view.getResources().getResourceEntryName(id), app.onScreen(view) && (!(view instanceof ImageView) || ((ImageView) view).getDrawable() != null));
        }
        app.click(R.id.clickShowLayout);
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView all = choices.findViewById(R.id.tv_quanbu);
        assertTrue(app.onScreen(all) && app.onScreen(choices.findViewById(R.id.img_jinri)) && !choices.findViewById(R.id.img_quanbu).isShown()); // today's ticked
        all.performClick(); // 全部待完成服务预约
        passTime();
        assertEquals(all.getText().toString(), ((TextView) app.screen().findViewById(R.id.textViewTitle)).getText().toString());
        app.click(R.id.imageViewScheduleRili); // the calendar: another day of the month picked, then 今天 goes back to today
        app.savePng(new File("target/service-calendar.png")); // drawn, as the phone draws it
        TextView shown = app.screen().findViewById(R.id.schedule_date); // the date line under the grid, whole from the start
        DateTimeFormatter header = DateTimeFormatter.ofPattern("yyyy年M月dd日"); // the fragment's getDate
        assertTrue(shown.getText() + " in " + shown.getWidth() + " px", LocalDate.now().format(header).contentEquals(shown.getText()) && app.shownWhole(shown));
        GridView days = (GridView) ((ViewGroup) app.screen().findViewById(R.id.flipper)).getChildAt(0);
        LocalDate other = LocalDate.now().withDayOfMonth(LocalDate.now().getDayOfMonth() == 1 ? 2 : 1);
        int at = 0;
        while (!String.format("%02d", other.getDayOfMonth()).contentEquals(((TextView) days.getChildAt(at).findViewById(R.id.tv1)).getText())) {
            at++;
        }
        assertTrue(app.onScreen(days.getChildAt(at)));
        days.performItemClick(days.getChildAt(at), at, at);
        app.settle(500);
        assertTrue(shown.getText() + " in " + shown.getWidth() + " px", other.format(header).contentEquals(shown.getText()) && app.shownWhole(shown));
        app.click(R.id.btn_view_today);
        assertEquals(LocalDate.now().format(header), shown.getText().toString());
        // Each month shown is the month asked: swiped back a month, then on to the appointment's (data.json: {today+2}), its day has the mark and lists it
        View calendar = app.screen().findViewById(R.id.flipper);
        LocalDate on = LocalDate.now().plusDays(2);
        swipe(calendar, 150);
        for (YearMonth month = YearMonth.now().minusMonths(1); !month.equals(YearMonth.from(on)); month = month.plusMonths(1)) {
            swipe(calendar, -150);
        }
        at = on.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + on.getDayOfMonth() - 1; // the grid starts on the Sunday before the 1st
        View day = days.getChildAt(at);
        assertTrue(String.format("%02d", on.getDayOfMonth()).contentEquals(((TextView) day.findViewById(R.id.tv1)).getText()) && app.onScreen(day));
        days.performItemClick(day, at, at);
        app.settle(500);
        assertTrue(String.valueOf(app.texts()), day.findViewById(R.id.iv2).isShown() && app.texts().contains("Install the cold store at Blue River Foods"));
        app.click(R.id.scheduleListAll);
        passTime();

        assertTrue(String.valueOf(app.texts()), app.texts().contains("Install the cold store at Blue River Foods"));

        clickText("Install the cold store at Blue River Foods"); // its detail with the work steps
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        int[] steps = {R.id.goaway_jidi, R.id.arrival_xianchang, R.id.goaway_xianchang, R.id.return_jidi};
        String[] words = {"离开基地", "到达现场", "离开现场", "返回基地"}; // labelled, left to right in the order they run
        for (int i = 0; i < steps.length; i++) {
            TextView step = app.screen().findViewById(steps[i]);
            assertTrue(words[i], words[i].contentEquals(step.getText()) && app.onScreen(step)
                    && (i == 0 || step.getLeft() > app.screen().findViewById(steps[i - 1]).getLeft()));
        }
        assertTrue(app.screen().findViewById(R.id.goaway_jidi).isEnabled());
        assertFalse(app.screen().findViewById(R.id.arrival_xianchang).isEnabled());
        app.click(R.id.goaway_jidi); // left the base
        assertFalse(app.screen().findViewById(R.id.goaway_jidi).isEnabled());
        assertTrue(app.screen().findViewById(R.id.arrival_xianchang).isEnabled());
    }

    @Test
    public void poolRecordGivenToAMemberMovesToAllocated() {
        openFromMore("Sales", "Account pools");
        String row = "Account name: Sunrise Bakery\nIndustry: Food\nPhone: 010-11110004\nOwner: ";
        assertTrue(String.valueOf(app.texts()), app.texts().contains("East China accounts") && poolPage(0).contains(row));

        app.click(R.id.llSelect);
        app.click(R.id.tvAbandoned); // 废弃 asks for one of the pool's reasons (data.json), not a country
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Duplicate account") && !app.texts().contains("China"));
        app.click(R.id.tvCancel);
        app.click(R.id.tvDistribution);
        AdapterView<?> members = app.dialog().findViewById(R.id.lvData);
        members.performItemClick(members.getChildAt(1), 1, 1); // Sales Rep
        app.click(R.id.tvConfirm);
        passTime();

        assertFalse(poolPage(0).contains(row)); // 未分配
        assertTrue(poolPage(1).contains(row + "Sales Rep")); // 已分配

        app.click(R.id.llHead); // a pool picked in the head's list, and the main screen left before its page answers
        CrmServer.delay("api/marketsealist/queryHeaderByMarketId", 2000);
        AdapterView<?> pools = app.screen().findViewById(R.id.lvChoose);
        pools.performItemClick(pools.getChildAt(0), 0, 0);
        app.screen().finish();
        app.settle(3000); // the late answer is dropped (it crashed the app)
    }

    @Test
    public void campaignMemberCheckedInByPhoneCountsAsArrived() {
        openFromMore("Sales", "Campaigns");
        clickText("Spring product launch");
        passTime();
        clickText("Check in"); // the detail's bottom button
        assertEquals(MarketActivityInfoActivity.class, app.screen().getClass());
        assertEquals("0", ((TextView) app.screen().findViewById(R.id.market_tv_has_pq)).getText().toString());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("所有人Demo User", "扫一扫", "[请输入手机号]"))); // the scan button, the phone's hint
        List<String> texts = app.texts(); // each figure under its label: the members (data.json: 2), those checked in
        assertEquals(List.of("成员", "2"), texts.subList(texts.indexOf("成员"), texts.indexOf("成员") + 2));
        assertEquals(List.of("已签到", "0"), texts.subList(texts.indexOf("已签到"), texts.indexOf("已签到") + 2));

        app.type(R.id.market_et_phonenumber, "13900000002"); // Anna Berg
        app.click(R.id.market_btn_verification);
        passTime();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        app.screen().finish(); // back to the campaign, and in again
        app.settle(1000);
        clickText("Check in");
        assertEquals("1", ((TextView) app.screen().findViewById(R.id.market_tv_has_pq)).getText().toString());
    }

    /** The texts of the pool's page (未分配, 已分配 ...) at the position. */
    private List<String> poolPage(int position) {
        View pool = find(app.screen().getWindow().getDecorView(), "East China accounts"); // in the pool screen's head
        ViewPager pager = ((View) pool.getParent().getParent()).findViewById(R.id.mViewPager);
        List<String> texts = new ArrayList<>();
        for (View view : all(((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView())) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** 更多 → the page (标准功能, an app) → the item, scrolled to: the main screen shows the item's page. */
    private void openFromMore(String page, String item) {
        View more = find(app.screen().findViewById(R.id.bottom_tab), "更多"); // the bottom bar's, not the home modules'
        while (!more.isClickable()) {
            more = (View) more.getParent();
        }
        more.performClick();
        app.settle(1500);
        clickText(page);
        View shown = null;
        for (int i = 0; i < 5 && shown == null; i++) {
            shown = findTile(app.screen().getWindow().getDecorView(), item);
            scrollLists(app.screen().getWindow().getDecorView());
            app.settle(300);
        }
        while (!shown.isClickable()) {
            shown = (View) shown.getParent();
        }
        shown.performClick();
        passTime();
    }

    private void clickText(String text) {
        View view = find(app.screen().getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.settle(1500);
    }

    /** Taps the item of a grid or list that shows the text. */
    private void clickItem(String text) {
        View view = find(app.screen().getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        app.settle(2000);
    }

    /** A finger flings dx px sideways across the calendar: to the left for the next month, to the right for the one before. */
    private void swipe(View calendar, int dx) {
        assertTrue(app.onScreen(calendar));
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            calendar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 180 + dx * i / 5, 100, 0));
        }
        app.settle(500);
    }

    private void passTime() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            app.settle(100);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<View> all(View view) {
        List<View> views = new ArrayList<>(List.of(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    /** The text in a list of tiles (not in the page titles). */
    private static View findTile(View view, String text) {
        View found = view instanceof RecyclerView ? find(view, text) : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = findTile(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.getHeight() > 0) {
            view.scrollBy(0, view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollLists(((ViewGroup) view).getChildAt(i));
        }
    }
}
