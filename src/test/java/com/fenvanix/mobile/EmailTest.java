package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenvanix.mobile.view.activity.EmailDetailActivity;
import com.fenvanix.mobile.view.activity.EmailListActivity;
import com.fenvanix.mobile.view.activity.EmailSendActivity;
import com.fenvanix.mobile.view.activity.EmailYuyueAndMobanActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import crmserver.CrmServer;

/**
 * A record's e-mails against the server stand-in: a mail from the record's detail to its address, the
 * list as a record's related list opens it, a mail, its reply and the sent reply in the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class EmailTest {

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

    /** Lets the given time pass on the main thread (the list's refresh starts after a delay). */
    private void pass(long millis) {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(20);
        }
    }

    /** Taps the mail's send button in its title bar. */
    private void send() {
        LinearLayout right = ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getRightLayout();
        for (int i = 0; i < right.getChildCount(); i++) {
            if (right.getChildAt(i).getVisibility() == View.VISIBLE && right.getChildAt(i).hasOnClickListeners()) {
                right.getChildAt(i).performClick();
            }
        }
        pass(1000);
    }

    @Test
    public void aRecordsMailsOpenAndASentReplyJoinsTheList() {
        app.launch(port);
        app.logIn("demo@example.org", "demo1234");
        // Search › Northwind Supplies › the detail's mail button: the recipient is the account's address.
        app.click(R.id.sm_sousuo_kuang);
        app.type(R.id.et_search_content, "north");
        app.click(R.id.search_right);
        app.screen().findViewById(R.id.search_child).performClick();
        pass(3000);
        app.click(R.id.bianji);
        assertEquals(EmailSendActivity.class, app.screen().getClass());
        assertTrue(app.texts().contains("写邮件")); // the title
        assertEquals("buyer@northwind.example.com", ((android.widget.EditText) app.screen().findViewById(R.id.shoujianren)).getText().toString());
        app.screen().finish();
        // As the record's related list (prefix 025) opens it, for Northwind Supplies in data.json.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), EmailListActivity.class)
                .putExtra("recordId", "001000000000001").putExtra("recordname", "Northwind Supplies")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(list);
        pass(2000);
        ListView mails = app.screen().findViewById(R.id.listviewemail);
        assertEquals(2, mails.getAdapter().getCount());

        mails.performItemClick(null, 0, 0); // the newest: the buyer's answer
        pass(3000);
        assertEquals(EmailDetailActivity.class, app.screen().getClass());
        assertEquals("Re: Northwind annual order: quote", ((android.widget.TextView) app.screen().findViewById(R.id.subject_email)).getText().toString());

        app.click(R.id.huifu_email);
        pass(1000);
        assertEquals(EmailSendActivity.class, app.screen().getClass());
        assertTrue(app.texts().contains("buyer@northwind.example.com"));
        assertTrue(app.screen().findViewById(R.id.email_moban).isShown());
        app.click(R.id.email_moban);
        assertEquals(EmailYuyueAndMobanActivity.class, app.screen().getClass());
        app.screen().finish(); // back to the mail without a template
        pass(1000);
        android.widget.EditText to = app.screen().findViewById(R.id.shoujianren);
        String address = to.getText().toString();
        to.setText("; "); // separators only: no mail goes out
        send();
        assertEquals(EmailSendActivity.class, app.screen().getClass());
        to.setText(address);
        send();
        app.screen().finish(); // back from the mail to the list
        ((RefreshLayout) app.screen().findViewById(R.id.refreshLayout)).autoRefresh();
        app.settle(2000, () -> mails.getAdapter().getCount() == 3);

        assertEquals(EmailListActivity.class, app.screen().getClass());
        List<String> texts = app.texts();
        assertEquals(3, mails.getAdapter().getCount());
        assertTrue(String.valueOf(texts), texts.contains("回复：Re: Northwind annual order: quote"));
    }
}
