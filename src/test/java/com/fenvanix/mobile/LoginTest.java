package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.test.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import crmserver.CrmServer;

/** The login's jobs against the server stand-in: the remembered login, the expired password's reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class LoginTest {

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
    public void secondStartLogsInByItself() {
        app.launch(port);
        app.logIn("sales@example.org", "sales1234");
        assertEquals(MainUIActivity.class, app.screen().getClass());

        // A second start: the remembered login signs in by itself.
        app.launch(port);

        assertEquals(MainUIActivity.class, app.screen().getClass());
    }

    @Test
    public void expiredPasswordIsChangedAndTheNewOneLogsIn() {
        app.launch(port);
        app.logIn("expired@example.org", "expired1234");
        assertEquals(ResetPasswordActivity.class, app.screen().getClass());
        // The rule from the server's password policy (data.json).
        assertTrue(app.texts().toString(), app.texts().contains("密码长度不能少于8，且须包含字母和数字"));

        app.type(R.id.etNewPassword, "newpassword");
        app.type(R.id.etNewPasswordAgain, "newpassword");
        app.click(R.id.btnOk);
        assertEquals("密码长度不能少于8，且须包含字母和数字", ShadowToast.getTextOfLatestToast());

        app.type(R.id.etNewPassword, "Changed2027");
        app.type(R.id.etNewPasswordAgain, "Changed2027");
        app.click(R.id.btnOk);
        app.settle(3000);

        assertEquals(MainUIActivity.class, app.screen().getClass());
    }
}
