package com.fenvanix.mobile.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.StartApp;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import crmserver.CrmServer;

/**
 * The login's server setting, from the start: the login screen's setting opens SettingUrlActivity,
 * whose add action opens AddSettingUrlActivity; the typed address comes back as that screen's result,
 * is probed and, when it answers, saved under "settingurl"/"SETTINGURL" and handed back to the login,
 * which then logs in there. An address that does not answer is not saved; an empty one is not confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class SettingUrlActivityTest {

    private final String server = UrlManager.SERVER;
    private final boolean privateCloud = CApplication.isSiyouyun;
    private final StartApp app = new StartApp();

    @After
    public void stop() {
        CrmServer.stop();
        // the screen sets these app-wide; later tests start from the app's own values
        UrlManager.SERVER = server;
        CApplication.isSiyouyun = privateCloud;
    }

    @Test
    public void addedAddressThatAnswersIsSavedAndTheLoginUsesIt() throws Exception {
        int port = CrmServer.start(0);
        String address = "http://localhost:" + port; // the stand-in under another name than the start's
        openSettings(port);

        addAddress(address, "Test server");

        assertEquals(LoginNewActivity.class, app.screen().getClass());
        assertEquals(address, prefs().getString("SETTINGURL", null));
        assertEquals(address + "/", UrlTools.url);
        app.type(R.id.etName, "demo@example.org");
        app.type(R.id.login_passswd, "demo1234");
        app.click(R.id.imgCheck);
        app.click(R.id.login_btn);
        app.settle(5000);
        assertEquals(MainUIActivity.class, app.screen().getClass());
    }

    @Test
    public void addedAddressThatDoesNotAnswerIsNotSaved() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        openSettings(CrmServer.start(0));
        String before = prefs().getString("SETTINGURL", null);
        clickTitleRight();
        clickTitleRight(); // with the address empty the tick takes no tap
        assertEquals(AddSettingUrlActivity.class, app.screen().getClass());
        TextView name = app.screen().findViewById(R.id.add_url_tag), address = app.screen().findViewById(R.id.add_url_yuming);
        assertTrue(name.getHint().toString().equals(app.screen().getString(R.string.input_mingcheng)) && name.getBottom() <= address.getTop()
                && address.getHint().toString().equals(app.screen().getString(R.string.hint_url)));
        app.screen().finish();

        addAddress("http://127.0.0.1:" + closed, "Nothing there");

        assertEquals(SettingUrlActivity.class, app.screen().getClass());
        assertEquals(before, prefs().getString("SETTINGURL", null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MakeTureDialog && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.make_ture_content); // on the dialog's own panel, in dark words
        assertTrue(((View) content.getParent()).getBackground() != null && content.getCurrentTextColor() == app.screen().getColor(R.color.color_333333));
    }

    private void openSettings(int port) {
        app.launch(port);
        app.click(R.id.welcome_yinsi_tong);
        app.click(R.id.tv_guide_login);
        app.click(R.id.login_setting_url);
        assertEquals(SettingUrlActivity.class, app.screen().getClass());
    }

    /** The title's add action, the address typed and confirmed on the screen it opens. */
    private void addAddress(String address, String tag) {
        clickTitleRight();
        assertEquals(AddSettingUrlActivity.class, app.screen().getClass());
        app.type(R.id.add_url_yuming, address);
        app.type(R.id.add_url_tag, tag);
        clickTitleRight();
        app.settle(3000);
        assertFalse(app.screen() instanceof AddSettingUrlActivity);
    }

    private void clickTitleRight() {
        ZentaRioTitleBar bar = app.screen().findViewById(R.id.headerbar);
        bar.getRightLayout().getChildAt(5).performClick(); // the right-hand image
        app.settle(1000);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", Context.MODE_PRIVATE);
    }
}
