package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.wel.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import crmserver.CrmServer;

/** The app's start as StartApp runs it: launcher, privacy dialog, guide and login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class AppStartTest {

    private final StartApp app = new StartApp();
    private int port;

    @Before
    public void startServer() throws Exception {
        port = CrmServer.start(0);
    }

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void launcherShowsPrivacyDialogAndLoginReachesMainScreenWithTheServersTabs() {
        assertEquals(WelcomeActivity.class, app.launch(port).getClass());
        assertNotNull(app.dialog());

        app.logIn("demo@example.org", "demo1234");

        assertEquals(MainUIActivity.class, app.screen().getClass());
        // The demo user's bottom buttons in stubs/crmserver/data.json.
        assertTrue(app.texts().containsAll(Arrays.asList("Home", "Calendar", "Approvals", "Me")));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersError() {
        app.launch(port);

        app.logIn("demo@example.org", "wrong");

        assertEquals(LoginNewActivity.class, app.screen().getClass());
        List<String> texts = app.texts();
        // The server stand-in's message for a wrong password, in the user's language (zh).
        assertTrue(String.valueOf(texts), texts.contains("用户名或密码错误"));
    }
}
