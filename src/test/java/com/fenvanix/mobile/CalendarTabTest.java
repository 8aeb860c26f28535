package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import crmserver.CrmServer;

/** The Calendar tab against the server stand-in: a new event saved in NewEventActivity is listed on its day. */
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

        app.click(R.id.add_new);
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
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Call Northwind"));
    }
}
