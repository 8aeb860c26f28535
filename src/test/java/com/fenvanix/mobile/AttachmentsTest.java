package com.fenvanix.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import crmserver.CrmServer;

/** A record's attachments: a file attached to an account is deleted from the detail's attachment list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class AttachmentsTest {

    private final StartApp app = new StartApp();

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void anAttachmentDeletedFromTheRecordsListIsGone() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("demo@example.org", "demo1234");
        ExpandableListView menu = app.screen().findViewById(R.id.module_list); // the side menu's Sales app, Accounts
        menu.expandGroup(0);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        run(5000);
        clickText("Northwind Supplies");
        run(5000);
        clickText("Attachments (1)");
        run(2000);
        View row = find(app.screen().getWindow().getDecorView(), "Delivery terms.pdf");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick(); // 重命名, 下载, 删除
        app.click(R.id.file_edit_delete);
        run(2000);
        app.click(R.id.back_true_right); // the confirmation
        run(3000);
        assertTrue(String.valueOf(app.texts()), !app.texts().contains("Delivery terms.pdf") && app.texts().contains("Attachments (0)"));
    }

    private void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(30);
        }
    }

    private void clickText(String text) {
        View view = find(app.screen().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError(text + " not in " + app.texts());
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(2000);
    }

    /** The last shown view with the text. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = find(((ViewGroup) view).getChildAt(i), text);
            found = inner != null ? inner : found;
        }
        return found;
    }
}
