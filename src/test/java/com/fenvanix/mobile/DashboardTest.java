package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.view.main.newmainui.PageSettingActivity;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;

/** The dashboards tab opened from the main screen's 更多 page: the user's dashboard charts, computed from the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class DashboardTest {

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

    private void pass(long millis) {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(20);
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown text: the nearest view that takes clicks. */
    private void tap(String text) {
        View view = withText(app.screen().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static String rowName(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void theDashboardsEntryOfTheMorePageShowsTheUsersChartsFromTheRecords() throws Exception {
        app.launch(port);
        app.logIn("demo@example.org", "demo1234");
        app.clickTab("更多");
        pass(1000);
        assertEquals(PageSettingActivity.class, app.screen().getClass());

        // Editing the bottom menu: the first entry, dragged onto the second and then tapped, is
        // the one taken off, though its row was not bound again after the move.
        app.click(R.id.tvSet);
        RecyclerView menu = app.screen().findViewById(R.id.rvTop);
        String first = rowName(menu, 0);
        String second = rowName(menu, 1);
        View from = menu.findViewHolderForAdapterPosition(0).itemView;
        View to = menu.findViewHolderForAdapterPosition(1).itemView;
        float x = from.getX() + from.getWidth() / 2f;
        float y = from.getY() + from.getHeight() / 2f;
        float gap = to.getX() - from.getX();
        long down = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        pass(ViewConfiguration.getLongPressTimeout() + 200);
        for (int step = 1; step <= 5; step++) { // on a little past the second row, to drop onto it
            menu.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + gap * step / 4f, y, 0));
            pass(100);
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + gap * 5 / 4f, y, 0));
        pass(500);
        assertEquals(first, rowName(menu, 1));
        assertTrue(app.onScreen(menu.findViewHolderForAdapterPosition(1).itemView));
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        pass(500);
        assertEquals(second, rowName(menu, 0));
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            assertTrue(first, !first.equals(rowName(menu, i)));
        }
        app.click(R.id.tvSet); // leaves editing: the menu stays as it was
        tap("Sales");
        pass(500);

        tap("Dashboards");
        // The main screen, the task's single main screen, takes the entry in onNewIntent.
        pass(3000);

        // data.json: the demo user's dashboard "Sales overview" has a pie of the opportunities'
        // amounts by stage and the number of accounts.
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.stream().anyMatch(t -> t.startsWith("Opportunity amount by stage")));
        assertTrue(String.valueOf(texts), texts.stream().anyMatch(t -> t.startsWith("Accounts")));
        assertTrue(String.valueOf(texts), texts.stream().anyMatch(t -> t.startsWith("7")));
        assertTrue(String.valueOf(texts), !texts.contains("pie") && !texts.contains("number")); // the charts' types stay hidden
        // data.json: the pie hides its percentages (isshowpercent false) and shows its values.
        PieChart pie = app.screen().findViewById(R.id.new_pie_chart);
        List<String> drawn = new ArrayList<>();
        pie.draw(new Canvas(Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertTrue(String.valueOf(drawn), drawn.contains("Negotiation") && drawn.stream().noneMatch(t -> t.endsWith("%")));
    }
}
