package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvanix.mobile.view.activity.GuanzhuActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import crmserver.CrmServer;

/**
 * The feed (delete, @mention, votes, groups, comments) and the colleagues (search, profile, follow,
 * the followed colleagues), each from the login and the main screen's function, against the server
 * stand-in's data (stubs/crmserver/data.json: feed, feedGroups, follows, users).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class FeedTest {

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

    /** Opens a main-screen function as 更多 does and lets its delayed loads run. */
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

    /** Taps the shown view that has the text. */
    private void tap(String text) {
        View view = find(app.screen().getWindow().getDecorView(), text);
        assertTrue(text + " not in " + app.texts(), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(2000);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    @Test
    public void colleagueIsFoundOpenedFollowedAndListedAmongTheFollowed() {
        open("zentario_mobile_003");
        app.type(R.id.new_filter_edit, "Sales");
        assertTrue(app.texts().contains("Sales Rep"));
        assertFalse(app.texts().contains("Demo User"));

        tap("Sales Rep");
        assertEquals(Myinformation.class, app.screen().getClass());
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("13800000002", "Met Blue River Foods today, they want a second visit.")));
        assertFalse(texts.contains("Northwind annual order is in negotiation.")); // the colleague's posts only
        app.click(R.id.btn_guanzhu_tv);
        assertEquals(app.screen().getString(R.string.yiguanzhu),
                ((TextView) app.screen().findViewById(R.id.btn_guanzhu_tv)).getText().toString());

        app.screen().finish();
        run(1000);
        app.click(R.id.cower_guanzhutongshi);
        run(2000);
        assertEquals(GuanzhuActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Sales Rep"));
    }
}
