package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.service.MyPushIntentService;
import com.fenvanix.mobile.view.activity.MessageActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.fragment.SettingFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;
import io.dcloud.feature.sdk.DCUniMPSDK;

/**
 * Push messages (the device bound at login, a message from the push service shown and tapped, unbound at logout),
 * voice input in a new feed post with the device's speech recognizer (and on a Huawei phone, the HiAI speech service),
 * and a mini program opened from 更多.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class PushVoiceAppsTest {

    private final StartApp app = new StartApp();
    private final Application context = RuntimeEnvironment.getApplication();
    private int port;

    @Before
    public void logIn() throws Exception {
        port = CrmServer.start(0);
        app.launch(port);
        app.logIn("demo@example.org", "demo1234");
    }

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void pushMessagesReachTheBoundDeviceAndOpenTheirScreens() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.zentario),
                new ShadowMediaPlayer.MediaInfo(1000, 0)); // the device plays the app's alert sound
        List<String> channels = CrmServer.pushChannels("demo@example.org");
        assertEquals(1, channels.size());

        // a task reminder, shown by the app's message handler; the tap opens the task
        PushAgent.deliver(channels.get(0), "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"Task\","
                + "\"text\":\"Send the quote to Northwind\"},\"extra\":{\"messageType\":\"notification\",\"function\":\"taskAlert\","
                + "\"relatedId\":\"bfa000000000001\",\"userid\":\"005000000000001\"}}");
        Notification reminder = notifications().getNotification(1);
        assertEquals("Send the quote to Northwind", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        reminder.contentIntent.send();
        app.settle(3000);
        assertEquals(SjAndRwDetailActivity.class, app.screen().getClass());
        assertTrue(app.texts().contains("Send the quote to Northwind"));
        app.screen().finish();

        // the same through a phone maker's channel: the push service shows it, the tap opens the app's HMSActivity
        PushAgent.deliver(channels.get(0), "{\"msg_id\":\"m3\",\"display_type\":\"notification\",\"body\":{\"title\":\"Task\","
                + "\"after_open\":\"go_activity\",\"activity\":\"com.fenvanix.mobile.view.activity.HMSActivity\"},\"extra\":"
                + "{\"messageType\":\"notification\",\"function\":\"taskAlert\",\"relatedId\":\"bfa000000000001\"}}");
        notifications().getNotification("m3".hashCode()).contentIntent.send();
        app.settle(3000);
        assertEquals(SjAndRwDetailActivity.class, app.screen().getClass());
        assertTrue(app.texts().contains("Send the quote to Northwind"));
        app.screen().finish();

        // a system message (custom), handed to the app's push service; the tap opens the messages
        PushAgent.deliver(channels.get(0), "{\"msg_id\":\"m2\",\"display_type\":\"custom\",\"body\":{\"title\":\"Maintenance tonight\"},"
                + "\"extra\":{\"messageType\":\"message\",\"userid\":\"005000000000001\"}}");
        Intent started = shadowOf(context).getNextStartedService();
        Robolectric.buildService(MyPushIntentService.class, started).create().startCommand(0, 1);
        notifications().getNotification(1000).contentIntent.send();
        app.settle(3000);
        assertEquals(MessageActivity.class, app.screen().getClass());
        assertTrue(app.texts().contains("Maintenance tonight"));
        app.screen().finish();
        app.settle(500);
        // one that names no user is the signed-in user's too
        PushAgent.deliver(channels.get(0), "{\"msg_id\":\"m5\",\"display_type\":\"custom\",\"body\":{\"title\":\"Update at noon\"},"
                + "\"extra\":{\"messageType\":\"message\"}}");
        Robolectric.buildService(MyPushIntentService.class, shadowOf(context).getNextStartedService()).create().startCommand(0, 1);
        assertEquals("Update at noon", notifications().getNotification(1000).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        app.click(R.id.userinfo); // the side menu's user › menu › settings › log out
        find(app.screen().getWindow().getDecorView(), ZentaRioTitleBar.class).getRightLayout().getChildAt(1).performClick();
        shadowOf(context).getLatestPopupWindow().getContentView().findViewById(R.id.mine_menu_set).performClick();
        app.settle(1000);
        assertEquals(SettingFragment.class, app.screen().getClass());
        app.click(R.id.tv_setting_logout);
        app.click(R.id.back_true_right);
        assertEquals(LoginNewActivity.class, app.screen().getClass());
        assertTrue(CrmServer.pushChannels("demo@example.org").isEmpty());

        // a later start (consent given on the first): the Application sets the push up, the login binds the device
        CApplication.tokens = null; // a new process holds no device token yet
        context.onCreate();
        app.launch(port);
        app.logIn("demo@example.org", "demo1234");
        channels = CrmServer.pushChannels("demo@example.org");
        assertEquals(1, channels.size());
        PushAgent.deliver(channels.get(0), "{\"msg_id\":\"m4\",\"display_type\":\"notification\",\"body\":{\"title\":\"Task\","
                + "\"text\":\"Confirm the delivery date\"},\"extra\":{\"messageType\":\"notification\",\"function\":\"taskAlert\","
                + "\"relatedId\":\"bfa000000000001\",\"userid\":\"005000000000001\"}}");
        assertEquals("Confirm the delivery date", notifications().getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void dictatedTextGoesIntoTheNewPostOnce() {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ResolveInfo recognizer = new ResolveInfo(); // the device's speech recognition service
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "com.example.speech";
        recognizer.serviceInfo.name = "com.example.speech.Recognizer";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
        openFromMore("Feed");
        app.click(R.id.dynamic_fabu);
        app.click(R.id.asr_voice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // a minute with nothing heard
        app.settle(500);
        app.click(R.id.speech); // NoAsrSpeechDialog: speak again

        Bundle heard = new Bundle();
        ArrayList<String> texts = new ArrayList<>(List.of("visit Northwind on Friday"));
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, texts);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        app.settle(300);
        app.click(R.id.speech_end); // 说完了
        app.settle(2000);

        assertEquals("visit Northwind on Friday",
                ((EditText) app.screen().findViewById(R.id.dynamic_content)).getText().toString());

        // a Huawei phone (the HiAI package present): its speech service hears as the system recognizer does
        PackageInfo hiai = new PackageInfo();
        hiai.packageName = "com.huawei.hiai";
        shadowOf(context.getPackageManager()).installPackage(hiai);
        SpeechRecognizer system = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        app.type(R.id.dynamic_content, "");
        app.click(R.id.asr_voice);
        app.settle(300, () -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != system);
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("call Northwind at ten")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        app.settle(300);
        app.click(R.id.speech_end);
        assertEquals("call Northwind at ten", ((EditText) app.screen().findViewById(R.id.dynamic_content)).getText().toString());
    }

    @Test
    public void miniProgramOpensFromMoreAndItsEventsReachTheApp() throws Exception {
        app.settle(2000); // the main screen downloads the organisation's mini-program packages
        openFromMore("Visit plans");
        DCUniMPSDK host = DCUniMPSDK.getInstance();
        DCUniMPSDK.OpenedUniMP opened = host.getOpened().get(host.getOpened().size() - 1);
        assertEquals("__UNI__VISITPLAN", opened.appid);
        assertEquals("pages/index/index", opened.path);
        assertEquals("1.0.2", host.getAppVersionInfo("__UNI__VISITPLAN").getString("name"));

        host.clickCapsuleCloseButton("__UNI__VISITPLAN");
        assertFalse(opened.isRunning());

        openFromMore("Visit plans");
        DCUniMPSDK.OpenedUniMP again = host.getOpened().get(host.getOpened().size() - 1);
        host.sendUniMPEvent("__UNI__VISITPLAN", "clickMenu", "{\"msg\":{\"id\":\"tab_account\",\"obj_id\":\"account\","
                + "\"prefix\":\"001\",\"name\":\"Accounts\",\"tab_name\":\"Accounts\",\"table_style\":\"cloudtab1_norm\","
                + "\"url\":\"/query.action?obj=001\"}}", null); // an entry of the menu list, as the mini program has it
        app.settle(3000);
        assertFalse(again.isRunning());
        assertTrue(app.screen() + " " + app.texts(), app.texts().contains("Northwind Supplies"));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** 更多 → 标准功能 → the item. */
    private void openFromMore(String item) {
        app.clickTab("更多");
        clickText("标准功能");
        for (int i = 0; i < 5 && find(app.screen().getWindow().getDecorView(), item) == null; i++) {
            scrollLists(app.screen().getWindow().getDecorView());
            app.settle(300);
        }
        clickText(item);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            app.settle(200);
        }
    }

    private void clickText(String text) {
        View view = find(app.screen().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError(text + " not in " + app.texts());
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.settle(1500);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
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

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.getHeight() > 0) {
            view.scrollBy(0, view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollLists(((ViewGroup) view).getChildAt(i));
        }
    }
}
