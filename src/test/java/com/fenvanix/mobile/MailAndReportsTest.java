package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.EmailDetailActivity;
import com.fenvanix.mobile.view.activity.EmailSendActivity;
import com.fenvanix.mobile.view.activity.EmailYuyueAndMobanActivity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import crmserver.CrmServer;

/**
 * A record's mail: its templates and the user's appointments in the mail being written, its mails
 * opened from the detail's mail tab; the reports from 更多 and from a dashboard chart, each opening
 * the report's page on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class MailAndReportsTest {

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
    public void aTemplateFillsTheMailsSubjectAndBodyFromTheRecord() {
        writeMailToNorthwind();
        app.click(R.id.email_moban);
        assertEquals(EmailYuyueAndMobanActivity.class, app.screen().getClass());
        clickText("Quote follow-up");
        app.click(R.id.back_true_right); // 插入: the template replaces subject and body

        assertEquals("Northwind Supplies: our quote", ((EditText) app.screen().findViewById(R.id.zhuti)).getText().toString());
        String body = ((RichEditor) app.screen().findViewById(R.id.content_edit)).getHtml();
        assertTrue(body, body.contains("Dear Northwind Supplies team") && body.contains("010-11110001") && body.contains("Demo User"));
    }

    @Test
    public void anAppointmentPutsItsInvitationLinkInTheMail() {
        writeMailToNorthwind();
        app.click(R.id.email_yuyue);
        assertEquals(EmailYuyueAndMobanActivity.class, app.screen().getClass());
        clickText("Northwind order call");

        assertEquals(EmailSendActivity.class, app.screen().getClass());
        String inserted = shadowOf((WebView) app.screen().findViewById(R.id.content_edit)).getLastEvaluatedJavascript();
        assertTrue(inserted, inserted.contains("https://book.example.org/appointment/a0m000000000001"));
    }

    @Test
    public void aMailOfTheDetailsMailTabOpens() {
        openTab(0);
        clickText("Northwind Supplies");
        clickText("E-mails (2)");
        clickText("Northwind annual order: quote");

        assertEquals(EmailDetailActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Northwind annual order: quote"));
    }

    @Test
    public void aReportOfTheReportsTabShowsItsRecordsByGroup() throws Exception {
        app.clickTab("更多");
        clickText("Sales");
        clickText("Reports");
        List<String> texts = app.texts(); // recent reports: newest first
        assertTrue(String.valueOf(texts), texts.indexOf("Opportunities by stage") < texts.indexOf("Accounts by industry")
                && texts.indexOf("Accounts by industry") < texts.indexOf("Leads by status") && texts.indexOf("Opportunities by stage") >= 0);
        clickText("Opportunities by stage");

        String page = reportPage();
        assertTrue(page, page.contains("Stage: Negotiation (1 records, Amount: 120000)") && page.contains("<td>Northwind annual order</td>"));

        // the page's script opens a record through the bridge, which runs on a thread of its own
        Object bridge = shadowOf((WebView) app.screen().findViewById(R.id.newworkweb)).getJavascriptInterface("android");
        Method open = bridge.getClass().getMethod("setAppLightningId", String.class);
        open.setAccessible(true);
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> {
            try {
                open.invoke(bridge, "002000000000001"); // Northwind annual order in data.json
            } catch (Exception e) {
                thrown[0] = e.getCause();
            }
        });
        script.start();
        script.join();
        run(3000);
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
    }

    @Test
    public void aDashboardChartOpensItsReport() throws Exception {
        app.clickTab("更多");
        clickText("Sales");
        clickText("Dashboards");
        app.click(R.id.tv_data_num); // the number chart of the accounts

        String page = reportPage();
        assertTrue(page, page.contains("<h1>Accounts by industry</h1>") && page.contains("Industry: Retail (1 records)"));

        WebView web = app.screen().findViewById(R.id.newworkweb);
        Uri[][] chosen = {{}}; // the page's file input with storage denied: the page hears that no file came
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(app.screen()).getLastRequestedPermission();
        app.screen().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        app.click(android.R.id.button2); // 取消 on the dialog that offers the settings page
        assertNull(chosen[0]);

        // a record's link on the page opens its detail
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlManager.getRootUrl() + "/#/commonObjects/detail/001000000000001/DETAIL");
        run(4000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Northwind Supplies"));
    }

    /** The page that the report screen's web view loads, as the web view gets it. */
    private String reportPage() throws Exception {
        assertEquals(BaoBiaoWebActivity.class, app.screen().getClass());
        String url = shadowOf((WebView) app.screen().findViewById(R.id.newworkweb)).getLastLoadedUrl();
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The mail to Northwind Supplies, from its detail's 邮件 button. */
    private void writeMailToNorthwind() {
        openTab(0);
        clickText("Northwind Supplies");
        clickText(app.screen().getString(R.string.edit_email));
        assertEquals(EmailSendActivity.class, app.screen().getClass());
        WebView editor = app.screen().findViewById(R.id.content_edit); // the web view's part: the editor's page has loaded
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
    }

    /** The side menu's first app (Sales) and its tab at the index. */
    private void openTab(int index) {
        ExpandableListView menu = app.screen().findViewById(R.id.module_list);
        menu.expandGroup(0);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, index)), 0);
        run(5000);
    }

    /** Settles with the main looper's clock running, for the refresh layout's delayed posts and animations. */
    private void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(30);
        }
    }

    /** Taps the shown text: the nearest view that takes clicks, or the list row it is in. */
    private void clickText(String text) {
        View view = find(app.screen().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + app.texts());
        }
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        run(3000);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
