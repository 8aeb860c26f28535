package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.dynamic.DynamicActivity;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;

/**
 * The feed, the files, the colleagues and the chat tab, each opened after the login as the main
 * screen's 更多 opens them (TaoYijiFragActivity with the function's keyword), against the server
 * stand-in's data (stubs/crmserver/data.json: feed, files, users).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class CollaborationTest {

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

    /** Opens a main-screen function and lets its delayed loads and animations run. */
    private void open(String keyword) {
        TaoYijiFragActivity.startYiJiActivity(app.screen(), keyword);
        run(3000);
    }

    private void run(long millis) {
        for (long t = 0; t < millis; t += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            app.settle(200);
        }
    }

    @Test
    public void feedShowsThePostsAndANewPostComesBackInTheList() {
        open("zentario_mobile_002");
        assertTrue(app.texts().contains("Met Blue River Foods today, they want a second visit."));

        app.click(R.id.dynamic_fabu);
        assertEquals(SendTimeLineActivity.class, app.screen().getClass());
        app.type(R.id.dynamic_content, "Quote sent to Northwind");
        app.click(R.id.tvFabu);
        run(3000);

        List<String> texts = app.texts();
        assertEquals(TaoYijiFragActivity.class, app.screen().getClass());
        // newest first: the new post above the two of the data
        assertTrue(String.valueOf(texts), texts.indexOf("Quote sent to Northwind")
                < texts.indexOf("Met Blue River Foods today, they want a second visit."));
        assertTrue(texts.indexOf("Quote sent to Northwind") >= 0);

        app.screen().findViewById(R.id.tv_dyn_like).performClick();
        run(1000);
        assertTrue(app.texts().contains("取消赞"));

        // 评论 opens the post; a comment sent is taken (the box is emptied) and the post is shown again
        app.screen().findViewById(R.id.tv_dyn_comment).performClick();
        run(2000);
        assertEquals(DynamicActivity.class, app.screen().getClass());
        assertTrue(app.texts().contains("Quote sent to Northwind"));
        app.type(R.id.ed_comment, "Northwind confirmed");
        app.click(R.id.r_fasong);
        run(1000);
        assertEquals("", ((EditText) app.screen().findViewById(R.id.ed_comment)).getText().toString());
        assertTrue(app.texts().contains("Quote sent to Northwind"));
    }

    @Test
    public void filesListTheUsersFileAndATapOpensItsDetail() {
        open("zentario_mobile_015");
        assertTrue(app.texts().contains("Northwind quote"));
        assertFalse(app.texts().contains("Price list 2027")); // shared with the user, not owned

        ListView files = app.screen().findViewById(R.id.testsss);
        ArrayList<View> quote = new ArrayList<>(); // the row of the user's quote (the newest file comes first)
        int row = -1;
        while (quote.isEmpty()) {
            files.getChildAt(++row).findViewsWithText(quote, "Northwind quote", View.FIND_VIEWS_WITH_TEXT);
        }
        files.performItemClick(files.getChildAt(row), row, row);
        run(2000);
        assertEquals(FileDetailActivity.class, app.screen().getClass());
        app.click(R.id.iv_preview_or_info);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Northwind quote", "Demo User")));
    }

    @Test
    public void colleaguesListTheActiveUsers() {
        open("zentario_mobile_003");
        assertTrue(app.texts().containsAll(List.of("Demo User", "Sales Rep")));
    }

    @Test
    public void chatTabIsConnectedWithTheImUserOfTheLogin() {
        open("zentario_mobile_075");
        assertFalse(app.texts().contains("无法连接到聊天服务器"));
        assertTrue(app.texts().contains("搜索会话"));
    }
}
