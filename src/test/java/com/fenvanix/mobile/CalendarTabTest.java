package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.activity.beautMore.ConvertPersionActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewStateActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.schedule.ScheduleMainActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Date;

import crmserver.CrmServer;

/** The Calendar tab against the server stand-in: a new event or task saved in NewEventActivity or NewTaskActivity is listed on its day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class CalendarTabTest {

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
    public void newEventIsListedOnItsDay() {
        RecyclerView tabs = app.screen().findViewById(R.id.bottom_tab);
        tabs.getChildAt(1).performClick(); // Home, Calendar, Approvals, Me
        app.settle(2000);
        assertTrue(app.texts().contains("我的日程"));

        tapShown(R.id.newTaskEventLayout); // 更多: 新建事件, 新建任务, 他人日程 (today has items, so no 新建 under them)
        tapShown(R.id.tvNewEvent);
        assertEquals(NewEventActivity.class, app.screen().getClass());
        app.type(R.id.new_event_subject, "Call Northwind");
        ZentaRioTitleBar bar = app.screen().findViewById(R.id.headerbar);
        for (int i = 0; i < bar.getRightLayout().getChildCount(); i++) {
            View view = bar.getRightLayout().getChildAt(i);
            if (view instanceof TextView && "保存".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        app.settle(3000);
        assertEquals(SjAndRwDetailActivity.class, app.screen().getClass());

        app.screen().finish();
        app.settle(500);
        assertEquals(MainUIActivity.class, app.screen().getClass());
        app.click(R.id.imageViewScheduleRili); // back to the calendar view: the month is fetched again
        app.settle(2000);
        ListView day = showLastOfTheDay();
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Call Northwind"));
        for (int i = 0; i < day.getChildCount(); i++) { // the clock's time shows only on the now line (none, or above the row that starts after now)
            TextView clock = day.getChildAt(i).findViewById(R.id.schedule_time);
            Rect time = new Rect(), line = new Rect();
            day.getChildAt(i).findViewById(R.id.schedule_time_area).getGlobalVisibleRect(line);
            assertTrue(clock.getText() + " on row " + i, !clock.isShown() || clock.getGlobalVisibleRect(time) && line.contains(time));
        }
    }

    @Test
    public void newTaskIsListedOnThePickedDay() {
        RecyclerView tabs = app.screen().findViewById(R.id.bottom_tab);
        tabs.getChildAt(1).performClick(); // Home, Calendar, Approvals, Me
        app.settle(2000);
        GridView days = (GridView) ((ViewGroup) app.screen().findViewById(R.id.flipper)).getChildAt(0);
        Calendar day = Calendar.getInstance();
        int month = day.get(Calendar.MONTH);
        int picked = -1;
        for (int i = 0; i < days.getCount(); i++) { // the 22nd of this month
            day.setTime((Date) days.getItemAtPosition(i));
            if (day.get(Calendar.MONTH) == month && day.get(Calendar.DAY_OF_MONTH) == 22) {
                days.performItemClick(null, i, i);
                picked = i;
            }
        }
        app.settle(500);
        View cell = days.getChildAt(picked - days.getFirstVisiblePosition()); // its circle lies behind its number
        ImageView circle = cell.findViewById(R.id.iv1);
        Rect number = new Rect(), behind = new Rect();
        cell.findViewById(R.id.tv1).getGlobalVisibleRect(number);
        circle.getGlobalVisibleRect(behind);
        assertTrue(number + " " + behind, circle.getDrawable() != null && behind.contains(number.centerX(), number.centerY()));

        TextView addNew = app.screen().findViewById(R.id.add_new); // the empty day's 新建
        assertTrue(app.onScreen(addNew) && addNew.length() > 0);
        TextView more = app.screen().findViewById(R.id.quanbushijain); // the menu's control reads 更多
        assertTrue(app.onScreen(more) && more.length() > 0);
        tapShown(R.id.newTaskEventLayout);
        tapShown(R.id.tvNewTask);
        assertEquals(NewTaskActivity.class, app.screen().getClass());
        app.type(R.id.zhutieditText, "Prepare the Harbor review deck");
        app.click(R.id.zhuangtaieditText); // the status: the task's pick list
        assertEquals(NewStateActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("未开始")); // the status the form starts with, as the app sends it
        ((ListView) app.screen().findViewById(R.id.stateList)).performItemClick(null, 2, 2);
        app.settle(1000);
        assertEquals("In progress", ((TextView) app.screen().findViewById(R.id.zhuangtaieditText)).getText().toString());
        app.click(R.id.newtaskbtn);
        app.settle(3000);
        assertEquals(SjAndRwDetailActivity.class, app.screen().getClass());

        app.screen().finish();
        app.settle(500);
        app.click(R.id.imageViewScheduleRili); // the month is fetched again; the 22nd stays picked
        app.settle(2000);
        showLastOfTheDay();
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Prepare the Harbor review deck"));
        View mark = days.getChildAt(picked - days.getFirstVisiblePosition()).findViewById(R.id.iv2); // the day has items
        assertTrue(app.onScreen(mark) && ((TextView) mark).length() > 0);

        tapShown(R.id.newTaskEventLayout);
        tapShown(R.id.anotherSchedule); // the colleagues who report to the demo user
        assertEquals(ConvertPersionActivity.class, app.screen().getClass());
        ((ListView) app.screen().findViewById(R.id.listCustom)).performItemClick(null, 0, 0); // Sales Rep
        app.settle(1000);
        assertEquals(ScheduleMainActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Visit Blue River Foods"));
    }

    private void tapShown(int id) {
        View view = app.screen().findViewById(id);
        assertTrue(app.onScreen(view));
        view.performClick();
        app.settle(1000);
    }

    /** The user scrolls the day's list to its end (data.json's task due today comes first; a short list shows one row). */
    private ListView showLastOfTheDay() {
        ListView day = ((View) app.screen().findViewById(R.id.schedule_date).getParent()).findViewById(R.id.listview);
        day.setSelection(day.getCount() - 1);
        app.settle(200);
        return day;
    }
}
