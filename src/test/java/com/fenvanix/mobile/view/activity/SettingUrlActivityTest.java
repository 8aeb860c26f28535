package com.fenvanix.mobile.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.manager.UrlManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import crmserver.CrmServer;

/**
 * The login server setting: an address added on AddSettingUrlActivity comes back to
 * SettingUrlActivity, which probes it and, when it answers, saves it under "settingurl"/"SETTINGURL"
 * (read by the welcome and login screens) and lists it; an address that does not answer is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingUrlActivityTest {

    private final String server = UrlManager.SERVER;
    private final boolean privateCloud = CApplication.isSiyouyun;

    @After
    public void stop() {
        CrmServer.stop();
        // the screen sets these app-wide; later tests start from the app's own values
        UrlManager.SERVER = server;
        CApplication.isSiyouyun = privateCloud;
    }

    @Test
    public void addedAddressThatAnswersIsSavedAndListed() throws Exception {
        String address = "http://127.0.0.1:" + CrmServer.start(0);
        SettingUrlActivity settings = Robolectric.buildActivity(SettingUrlActivity.class).setup().get();

        addAddress(settings, address, "Test server");

        assertTrue(settings.isFinishing());
        assertEquals(address, prefs().getString("SETTINGURL", null));
        assertEquals(address, UrlManager.SERVER);
        SettingUrlActivity again = Robolectric.buildActivity(SettingUrlActivity.class).setup().get();
        assertTrue(listed(again).contains(address));
    }

    @Test
    public void addedAddressThatDoesNotAnswerIsNotSaved() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        SettingUrlActivity settings = Robolectric.buildActivity(SettingUrlActivity.class).setup().get();
        String before = prefs().getString("SETTINGURL", null);

        addAddress(settings, "http://127.0.0.1:" + closed, "Nothing there");

        assertFalse(settings.isFinishing());
        assertEquals(before, prefs().getString("SETTINGURL", null));
        assertTrue(errorShown());
    }

    /**
     * The title's add action, the address typed and confirmed, its result handed back. The title
     * actions are called as the title bar's right-hand button calls them.
     */
    private void addAddress(SettingUrlActivity settings, String address, String tag) throws Exception {
        settings.onClickRight(null);
        Intent add = shadowOf(settings).getNextStartedActivityForResult().intent;
        AddSettingUrlActivity adding = Robolectric.buildActivity(AddSettingUrlActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.add_url_yuming)).setText(address);
        ((EditText) adding.findViewById(R.id.add_url_tag)).setText(tag);
        adding.onClickRight(null);
        assertTrue(adding.isFinishing());

        shadowOf(settings).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !settings.isFinishing() && !errorShown()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static boolean errorShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MakeTureDialog && dialog.isShowing();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", Context.MODE_PRIVATE);
    }

    /** The domains the list shows. */
    private static String listed(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.setting_url_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView domain = list.getChildAt(i).findViewById(R.id.tv_setting_yuming);
            shown.append(domain.getText()).append('\n');
        }
        return shown.toString();
    }
}
