package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.db.CaoGaoXiangDB;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.NameCordKingActivity;
import com.fenvanix.mobile.view.activity.NewDraftBoxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import crmserver.CrmServer;

/** Drafts kept while the phone is offline and sent when it is back; a record's feed; a contact's account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class DraftsTest {

    private final StartApp app = new StartApp();

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void cardSavedOfflineGoesToTheDraftsAndIsSentOnceWhenTheNetworkIsBack() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openFromMore("Card scanning");
        app.click(R.id.cord_qianke); // a lead
        app.click(R.id.select_picture_gallery);
        File photo = new File(app.screen().getCacheDir(), "card.jpg");
        Bitmap card = Bitmap.createBitmap(90, 50, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(photo.toPath(), jpeg.toByteArray());
        shadowOf(app.screen()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.settle(2000);
        app.type(R.id.name_cord_name_ed1, "Chen");
        app.type(R.id.name_cord_name_ed2, "Jie");
        app.type(R.id.name_cord_shouji_ed, "13911112222");

        ConnectivityManager phone = (ConnectivityManager) app.screen().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = phone.getActiveNetworkInfo();
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.DISCONNECTED)); // the phone loses its network
        clickText(app.screen().getString(R.string.save));
        assertTrue(app.texts().contains(app.screen().getString(R.string.senderror_savecaogao)));
        app.click(R.id.make_ture_sure);
        // reopened from the draft box (as 草稿箱 opens it) and saved without a name: the draft stays
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), NewDraftBoxActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run(1000);
        clickText(app.screen().getString(R.string.qianzaikehus));
        app.dialog().findViewById(R.id.editBtn).performClick();
        run(1000);
        app.type(R.id.name_cord_name_ed1, "");
        clickText(app.screen().getString(R.string.save));
        assertEquals(1, new CaoGaoXiangDB(app.screen()).queryAll().size());
        app.screen().finish();
        run(1000);
        app.screen().onBackPressed();

        network(online); // back online: the draft is sent
        network(online); // and again: the box is empty, nothing more is sent
        openTab(2); // Leads
        assertEquals(String.valueOf(app.texts()), 1, Collections.frequency(app.texts(), "ChenJie"));
    }

    @Test
    public void postFromARecordsFeedShowsInItsFeed() throws Exception {
        logIn();
        openTab(0);
        clickText("Northwind Supplies");
        run(5000);
        clickText("动态");
        app.click(R.id.cchatZhangTie);
        app.type(R.id.dynamic_content, "Northwind asked for a second quote");
        app.click(R.id.tvFabu);
        run(3000);
        clickText("动态");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Northwind asked for a second quote")
                && !app.texts().contains(app.screen().getString(R.string.zanwushuju)));
        assertTrue(app.screen().findViewById(R.id.load_more_list_view_container).findViewById(R.id.listview).getHeight() > 200);
    }

    @Test
    public void contactsDetailShowsItsAccountsName() throws Exception {
        logIn();
        openTab(1); // Contacts
        clickText("Li Wei");
        run(5000);
        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Northwind Supplies"));
    }

    private void logIn() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("demo@example.org", "demo1234");
    }

    /** The phone's network changes, and the system tells the app. */
    private void network(NetworkInfo now) {
        ConnectivityManager phone = (ConnectivityManager) app.screen().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(phone).setActiveNetworkInfo(now);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(4000);
    }

    /** The side menu's first app (Sales) and its tab at the index. */
    private void openTab(int index) {
        ExpandableListView menu = app.screen().findViewById(R.id.module_list);
        menu.expandGroup(0);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, index)), 0);
        run(5000);
    }

    private void openFromMore(String item) {
        app.clickTab("更多");
        clickText("标准功能");
        for (int i = 0; i < 5 && !app.texts().contains(item); i++) {
            scrollLists(app.screen().getWindow().getDecorView());
            app.settle(300);
        }
        clickText(item);
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.getHeight() > 0) {
            view.scrollBy(0, view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollLists(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Settles with the main looper's clock running, for the refresh layout's delayed posts. */
    private void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            app.settle(30);
        }
    }

    /** Taps the last view showing the text (or the row of a list that holds it) on the page on top. */
    private void clickText(String text) {
        List<View> found = new ArrayList<>();
        findAll(app.dialog() != null ? app.dialog().getWindow().getDecorView() : app.screen().getWindow().getDecorView(), text, found);
        View view = found.get(found.size() - 1);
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
        run(2000);
    }

    private static void findAll(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            findAll(((ViewGroup) view).getChildAt(i), text, found);
        }
    }
}
