package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.view.main.fragment.HomeFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;

/** The main screen against the server stand-in: the Events tab, the message centre, the bottom buttons' editing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class MainScreenTest {

    private static final String MESSAGE = "Sales Rep submitted Northwind annual order for approval"; // data.json, the demo user's

    private final StartApp app = new StartApp();

    @Before
    public void launch() throws Exception {
        app.launch(CrmServer.start(0));
    }

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void eventsTabListsTheUsersEvents() {
        app.logIn("sales@example.org", "sales1234");
        RecyclerView tabs = app.screen().findViewById(R.id.bottom_tab);
        tabs.getChildAt(2).performClick(); // Home, Tasks, Events, Me
        app.settle(2000);
        // data.json: the sales user's event, on the today, before or future page as the date falls.
        assertTrue(app.texts().containsAll(List.of("Visit Blue River Foods", "Blue River Foods")));
        java.util.ArrayList<View> subjects = new java.util.ArrayList<>();
        app.screen().getWindow().getDecorView().findViewsWithText(subjects, "Visit Blue River Foods", View.FIND_VIEWS_WITH_TEXT);
        subjects.removeIf(view -> !view.isShown());
        TextView subject = (TextView) subjects.get(0); // whole on its line, the dates under it
        assertTrue(app.onScreen(subject) && subject.getLayout().getEllipsisCount(0) == 0);

        // home's 新建事件: an event for today, which the today page shows after a pull
        tabs.getChildAt(0).performClick();
        app.settle(500);
        app.click(R.id.ll_new_event);
        app.type(R.id.new_event_subject, "Call Blue River");
        pickEnd(-1); // the end a day before the start: refused, saying what is wrong
        tap(app.screen().getString(R.string.save));
        assertEquals("结束时间：请输入正确的时间", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        pickEnd(1);
        tap(app.screen().getString(R.string.save));
        app.settle(1000);
        app.screen().finish(); // its detail
        tabs.getChildAt(2).performClick();
        app.settle(500);
        ViewGroup today = ((ViewGroup) app.screen().findViewById(R.id.pprovalViewpager)).getChildAt(0).findViewById(R.id.refreshLayout);
        long time = SystemClock.uptimeMillis();
        for (int y = 100; y <= 700; y += 50) { // the finger goes down, drags 600 px and lifts
            today.dispatchTouchEvent(MotionEvent.obtain(time, time + y, y == 100 ? MotionEvent.ACTION_DOWN : y == 700 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        app.settle(1000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Call Blue River"));
    }

    @Test
    public void bellOpensTheMessageCentreAndAMessageReadStaysRead() {
        app.logIn("demo@example.org", "demo1234");
        ZentaRioTitleBar bar = null;
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                bar = fragment.getView().findViewById(R.id.headerbar);
            }
        }
        View bell = bar.getRightLayout().getChildAt(5);
        assertEquals(View.VISIBLE, bar.getRightLayout().getChildAt(6).getVisibility()); // the unread count
        bell.performClick();
        app.settle(1000, () -> app.texts().contains(MESSAGE)); // the centre loads its messages
        assertTrue(app.texts().contains(MESSAGE));

        row().performClick(); // marks it read and opens its record
        app.settle(1000);
        app.screen().onBackPressed();
        app.settle(1000);
        SlidingMenu menu = find(app.screen().getWindow().getDecorView(), SlidingMenu.class);
        menu.getChildAt(1).performClick(); // the shade closes the centre
        app.settle(1000);

        assertFalse(menu.isMenuShowing());
        assertEquals(View.GONE, bar.getRightLayout().getChildAt(6).getVisibility());
        bell.performClick();
        app.settle(1000);
        assertEquals(app.screen().getColor(R.color.tzll), ((ColorDrawable) row().getBackground()).getColor());
    }

    @Test
    public void savedBottomButtonsShowOnTheMainScreen() {
        app.logIn("demo@example.org", "demo1234");
        RecyclerView tabs = app.screen().findViewById(R.id.bottom_tab);
        tabs.getChildAt(4).performClick(); // Home, Calendar, Approvals, Me, 更多
        app.settle(2000);
        for (int id : new int[]{R.id.tvSave, R.id.tvCancel, R.id.tvNum, R.id.et_search_content}) { // edit and search mode's
            assertFalse(app.screen().getResources().getResourceEntryName(id), app.screen().findViewById(id).isShown());
        }
        app.click(R.id.imgSearch); // search mode hides 设置 with the pages; 取消 brings both back
        assertTrue(app.onScreen(app.screen().findViewById(R.id.et_search_content)) && !app.screen().findViewById(R.id.tvSet).isShown());
        app.type(R.id.et_search_content, "Fe"); // a word shows the clear image beside the search image; it empties the field
        for (int id : new int[]{R.id.sousuo_image, R.id.imgClose}) {
            ImageView image = app.screen().findViewById(id);
            assertTrue(app.onScreen(image) && image.getDrawable() != null);
        }
        app.click(R.id.imgClose);
        assertTrue(((TextView) app.screen().findViewById(R.id.et_search_content)).getText().length() == 0);
        app.click(R.id.tvCancel);
        assertTrue(app.onScreen(app.screen().findViewById(R.id.tvSet)));
        app.click(R.id.tvSet);
        assertTrue(app.onScreen(app.screen().findViewById(R.id.tvSave)) && app.onScreen(app.screen().findViewById(R.id.tvNum)));
        tap("Approvals"); // out of the bottom buttons
        tap("标准功能"); // the page of the standard functions
        ViewGroup pager = app.screen().findViewById(R.id.mViewPager);
        RecyclerView page = null; // data.json's 20 functions: the page shows its 5 rows whole
        for (int i = 0; i < pager.getChildCount(); i++) {
            page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? find(pager.getChildAt(i), RecyclerView.class) : page;
        }
        assertTrue(page.getChildCount() == page.getAdapter().getItemCount() && app.onScreen(page.getChildAt(page.getChildCount() - 1)));
        tap("Feed"); // in
        app.click(R.id.tvSave);
        app.screen().onBackPressed();
        app.settle(2000, () -> app.texts().contains("Feed"));

        tabs = app.screen().findViewById(R.id.bottom_tab);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown.add(find(tabs.getChildAt(i), TextView.class).getText().toString());
        }
        assertEquals(List.of("Home", "Calendar", "Me", "Feed", "更多"), shown);

        tabs.getChildAt(4).performClick(); // 更多 › Sales › Events: the events' record list
        app.settle(2000);
        tap("Sales");
        tap("Events");
        app.settle(1000, () -> app.texts().contains("Quote follow-up call"));
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("All events", "Quote follow-up call")));

        // the list's 新建: the record form, its start and end picked as a user does; its row shows them
        assertTrue(app.onScreen(app.screen().findViewById(R.id.new_xj)));
        app.click(R.id.new_xj);
        app.type(R.id.type_s_inpute, "Harbor planning call"); // Subject, the form's first text field
        pickDateTime("Start", 15, 0);
        pickDateTime("End", 16, 30);
        View related = field("Related to"); // a lookup: the account picked in its list
        assertTrue(app.onScreen(related));
        related.performClick();
        app.settle(2000, () -> app.texts().contains("Harbor Logistics"));
        ListView accounts = app.screen().findViewById(R.id.guanjian_select_list);
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if ("Harbor Logistics".contentEquals(find(accounts.getChildAt(i), TextView.class).getText()) && app.onScreen(accounts.getChildAt(i))) {
                accounts.performItemClick(accounts.getChildAt(i), i, i);
            }
        }
        app.settle(1000);
        tap(app.screen().getString(R.string.save));
        app.settle(2000, () -> app.texts().contains("Harbor planning call"));
        String today = LocalDate.now().toString();
        List<String> texts = app.texts();
        int row = texts.indexOf("Harbor planning call");
        assertEquals(String.valueOf(texts), List.of("Type", "Start", today + " 15:00:00", "End", today + " 16:30:00"), texts.subList(row + 1, row + 6));
        tabs.getChildAt(1).performClick(); // the Calendar tab: today's list, the event at its start, with its account
        app.settle(2000);
        texts = app.texts();
        row = texts.indexOf("Harbor planning call");
        assertEquals(String.valueOf(texts), List.of("Accounts-Harbor Logistics", today + " 15:00", app.screen().getString(R.string.itemstarttime)), texts.subList(row - 3, row));
    }

    /** The record form's value cell in the row labelled so. */
    private View field(String label) {
        ArrayList<View> labels = new ArrayList<>();
        app.screen().getWindow().getDecorView().findViewsWithText(labels, label, View.FIND_VIEWS_WITH_TEXT);
        labels.removeIf(view -> !label.contentEquals(((TextView) view).getText()));
        return ((View) labels.get(0).getParent()).findViewById(R.id.type_l_inpute);
    }

    /** Picks the record form's date-time field labelled so: the date as its picker stands, then the hour and minute. */
    private void pickDateTime(String label, int hour, int minute) {
        View field = field(label);
        assertTrue(label, app.onScreen(field));
        field.performClick();
        app.settle(300);
        assertTrue(app.onScreen(app.dialog().findViewById(android.R.id.button1)));
        app.click(android.R.id.button1); // 确定 in the date picker
        ((TimePickerDialog) app.dialog()).updateTime(hour, minute);
        assertTrue(app.onScreen(app.dialog().findViewById(android.R.id.button1)));
        app.click(android.R.id.button1);
    }

    @Test
    public void searchWithNoHitSaysSo() {
        app.logIn("demo@example.org", "demo1234");
        app.click(R.id.sm_sousuo_kuang);
        app.type(R.id.et_search_content, "qqzz");
        app.click(R.id.search_right);

        assertTrue(app.texts().contains(app.screen().getString(R.string.zanwushuju)));
        assertTrue(app.screen().findViewById(R.id.search_no).isShown());
    }

    private View row() {
        for (int wait = 0; wait < 20; wait++, app.settle(500)) { // the centre's list comes from the server
            for (View view : app.screen().getWindow().getDecorView().getTouchables()) {
                if (view.getId() == R.id.childll && ((TextView) view.findViewById(R.id.cower_item_text)).getText().toString().equals(MESSAGE)) {
                    return view;
                }
            }
        }
        throw new AssertionError("no row " + MESSAGE);
    }

    /** Moves the event's end so many days on (its date picker, then its time picker as it stands). */
    private void pickEnd(int days) {
        app.click(R.id.new_event_end);
        DatePicker picker = ((DatePickerDialog) app.dialog()).getDatePicker();
        LocalDate end = LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()).plusDays(days);
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        for (int i = 0; i < 2; i++) { // 确定 in the date picker, then in the time picker
            assertTrue(app.onScreen(app.dialog().findViewById(android.R.id.button1)));
            app.click(android.R.id.button1);
        }
    }

    private void tap(String name) {
        for (View view : app.screen().getWindow().getDecorView().getTouchables()) {
            if (find(view, TextView.class) != null && name.contentEquals(find(view, TextView.class).getText())) {
                view.performClick();
                app.settle(500);
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
