package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.search.SerachMoreActivity;
import com.fenvanix.mobile.view.activity.ApprovalFragment;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import crmserver.CrmServer;

/** The global search from the Approvals tab's search image, against the server stand-in's records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class GlobalSearchTest {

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
    public void aWordFindsTheMatchingRecordsGroupedByObjectAndATapOpensTheRecord() {
        app.launch(port);
        app.logIn("demo@example.org", "demo1234");
        app.clickTab("Approvals"); // the bottom bar's Approvals, whose title bar has the search image
        ZentaRioTitleBar bar = null;
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApprovalFragment) {
                bar = fragment.getView().findViewById(R.id.headerbar);
            }
        }
        ImageView search = (ImageView) bar.getRightLayout().getChildAt(1); // after the progress bar
        assertTrue(search.isShown() && search.getDrawable() != null);
        search.performClick();
        app.settle(1000);
        assertEquals(SearchActivity.class, app.screen().getClass());
        TextView button = app.screen().findViewById(R.id.search_right); // the field and its 搜索 at the top
        View field = app.screen().findViewById(R.id.et_search_content); // a search box, not an underline through the words
        assertTrue(app.onScreen(button) && button.getText().toString().equals("搜索") && app.onScreen(field) && field.getBackground() instanceof GradientDrawable);
        int[] at = new int[2], results = new int[2];
        button.getLocationOnScreen(at);
        app.screen().findViewById(R.id.search_list).getLocationOnScreen(results);
        assertTrue(at[1] < results[1]);
        ImageView back = app.screen().findViewById(R.id.search_back); // the back image, in the same top row
        int[] backAt = new int[2];
        back.getLocationOnScreen(backAt);
        assertTrue(app.onScreen(back) && back.getDrawable() != null && backAt[1] < results[1]);

        app.type(R.id.et_search_content, "north");
        app.click(R.id.search_right);
        app.settle(0, () -> app.texts().contains("Send the quote to Northwind"));

        // data.json: an account, an opportunity and a task hold "north" in their names.
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(Arrays.asList("Accounts", "Northwind Supplies",
                "Opportunities", "Northwind annual order", "Tasks", "Send the quote to Northwind")));

        app.screen().findViewById(R.id.search_child).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("001000000000001", opened.getStringExtra("web"));

        // the appointment's hit opens its record page with its fields (data.json: objectSetup.appointment)
        ArrayList<View> hit = new ArrayList<>();
        app.screen().getWindow().getDecorView().findViewsWithText(hit, "Northwind order call", View.FIND_VIEWS_WITH_TEXT);
        ((View) hit.get(0).getParent()).performClick();
        app.settle(2000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(Arrays.asList("Northwind order call", "30 min")));

        // data.json: four accounts hold "north"; the group shows three, its icon and 更多, whose row opens the whole group
        app.screen().finish();
        app.settle(500);
        hit.clear();
        app.screen().getWindow().getDecorView().findViewsWithText(hit, "Accounts", View.FIND_VIEWS_WITH_TEXT);
        View header = (View) hit.get(0).getParent();
        View more = header.findViewById(R.id.search_group_more), icon = header.findViewById(R.id.search_group_image);
        assertTrue(app.onScreen(header) && app.onScreen(more) && app.onScreen(icon) && icon.getBackground() != null);
        header.performClick();
        app.settle(1000, () -> app.texts().contains("The North Star Steel Works"));
        assertEquals(SerachMoreActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(Arrays.asList("Northwind Supplies", "The Northern Paper Company", "The North Star Steel Works", "The Northfield Dairy")));
        hit.clear();
        app.screen().getWindow().getDecorView().findViewsWithText(hit, "The North Star Steel Works", View.FIND_VIEWS_WITH_TEXT);
        View row = (View) hit.get(0).getParent().getParent();
        assertTrue(app.onScreen(row));
        row.performClick();
        app.settle(2000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("The North Star Steel Works"));
    }
}
