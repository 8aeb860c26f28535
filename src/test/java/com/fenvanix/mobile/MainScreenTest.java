package com.fenvanix.mobile;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import crmserver.CrmServer;

/** The main screen against the server stand-in: the Events tab, the message centre, the bottom buttons' editing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class MainScreenTest {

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
    }
}
