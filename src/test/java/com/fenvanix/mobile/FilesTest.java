package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.view.file.BFileShareActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.view.file.FileEditActivity;
import com.fenvanix.mobile.view.file.FileSearchListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import crmserver.CrmServer;

/**
 * The files (更多 → Files) against the server stand-in: a picture made on the phone is uploaded,
 * found by search, previewed, renamed, shared with a colleague, downloaded and given a new version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class FilesTest {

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
    public void aPictureFromThePhoneShowsInTheListAndTheSearchFindsIt() throws Exception {
        uploadPicture("Visit report.png", 40);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Visit report"));

        app.click(R.id.et_search_content_baobiao);
        assertEquals(FileSearchListActivity.class, app.screen().getClass());
        app.type(R.id.file_activity_search_edittext, "nothing like it");
        assertEquals(View.VISIBLE, app.screen().findViewById(R.id.no_result_layout_search_filelist).getVisibility());
        app.type(R.id.file_activity_search_edittext, "visit");
        ListView found = app.screen().findViewById(R.id.file_activity_search_listview);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getChildAt(0), 0, 0);
        passTime();
        assertEquals(FileDetailActivity.class, app.screen().getClass());

        // back through the search in the list, its views (我的 ▾): 离线 shows the files kept on the phone, none here
        app.screen().finish();
        passTime();
        app.screen().finish();
        passTime();
        app.click(R.id.textViewCoustombeau);
        assertTrue(app.onScreen(app.screen().findViewById(R.id.shitulistview)));
        clickText(app.screen().getString(R.string.lixian));
        assertFalse(app.texts().contains("Visit report"));
        assertTrue(app.onScreen(app.screen().findViewById(R.id.no_result_layout_beaulist)));
        // 共享给我的 with no network: the pull stops and says so
        app.click(R.id.textViewCoustombeau);
        CrmServer.stop();
        clickText(app.screen().getString(R.string.sharedwithme));
        passTime();
        assertFalse(((SmartRefreshLayout) app.screen().findViewById(R.id.refreshLayout)).isRefreshing());
        assertEquals(app.screen().getString(R.string.Network_error), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void theUploadedPictureIsPreviewedAndDownloaded() throws Exception {
        uploadPicture("Visit report.png", 40);
        openNewestFile();
        app.settle(0, () -> ((ImageView) app.screen().findViewById(R.id.iv_file_pic)).getDrawable() != null
                && ((ImageView) app.screen().findViewById(R.id.iv_file_pic)).getDrawable().getIntrinsicWidth() == 40);
        // the preview: the picture as uploaded, 40 pixels wide
        assertEquals(40, ((ImageView) app.screen().findViewById(R.id.iv_file_pic)).getDrawable().getIntrinsicWidth());

        CrmServer.delay("api/file/downloadAttachement", 500); // answered after the download screen is drawn
        app.click(R.id.iv_file_cache);
        assertTrue(String.valueOf(app.texts()), app.texts().stream().anyMatch(t -> t.startsWith("文件已保存至：")));
        TextView open = app.screen().findViewById(R.id.btn); // opens the saved file
        assertTrue(app.onScreen(open) && app.screen().getString(R.string.file_preview).contentEquals(open.getText()));
        open.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void theFileIsRenamedFromItsDetail() throws Exception {
        uploadPicture("Visit report.png", 40);
        openNewestFile();
        operation(0); // 编辑
        assertEquals(FileEditActivity.class, app.screen().getClass());
        assertEquals("Visit report", ((TextView) app.screen().findViewById(R.id.et_file_title_content)).getText().toString());
        app.type(R.id.et_file_title_content, "Visit report Northwind");
        app.click(R.id.tv_save);

        assertEquals(FileDetailActivity.class, app.screen().getClass());
        app.click(R.id.iv_preview_or_info);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Visit report Northwind"));
    }

    @Test
    public void theFileIsSharedWithAColleague() throws Exception {
        uploadPicture("Visit report.png", 40);
        openNewestFile();
        operation(1); // 共享
        assertEquals(BFileShareActivity.class, app.screen().getClass());
        app.type(R.id.et_search_input, "Sales");
        ListView persons = app.screen().findViewById(R.id.lv_share_persons);
        assertEquals("Sales Rep", ((TextView) persons.getChildAt(0).findViewById(R.id.tv_child_name)).getText().toString());
        persons.getChildAt(0).findViewById(R.id.ll_share_item).performClick();
        // the keyboard's forward delete in the empty field after the chip is no backspace: the chip stays
        ViewGroup chips = app.screen().findViewById(R.id.fl_selected_sharers);
        ((TextView) chips.getChildAt(1)).onCreateInputConnection(new EditorInfo()).deleteSurroundingText(0, 1);
        assertEquals(2, chips.getChildCount());
        app.click(R.id.tv_share);

        assertEquals(FileDetailActivity.class, app.screen().getClass());
        app.click(R.id.iv_preview_or_info);
        app.click(R.id.tv_shared_num);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Sales Rep"));
    }

    @Test
    public void aNewVersionPickedOnTheDetailIsUploadedByTheList() throws Exception {
        uploadPicture("Visit report.png", 40);
        openNewestFile();
        operation(2); // 上传新版本: a wider picture
        pick(picture("Visit report v2.png", 60));

        openNewestFile();
        assertEquals("2", ((TextView) app.screen().findViewById(R.id.tv_edition_num)).getText().toString());
        assertEquals(60, ((ImageView) app.screen().findViewById(R.id.iv_file_pic)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aPictureUploadedInTheOfflineViewIsUploadedToMyFiles() throws Exception {
        uploadPicture("Visit report.png", 40);
        app.click(R.id.textViewCoustombeau);
        clickText(app.screen().getString(R.string.lixian));
        app.click(R.id.new_xj2);
        app.click(R.id.file_select_file);
        pick(picture("Site plan.png", 40));

        // the list goes to 我的 and the new picture is uploaded into it
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(Arrays.asList("Site plan", "Visit report")));
        assertEquals(app.screen().getString(R.string.ownebyme), ((TextView) app.screen().findViewById(R.id.textViewCoustombeau)).getText().toString());
    }

    /** 更多 → 标准功能 → Files, and 上传文件 → 选择文件 with a picture on the phone, width pixels wide. */
    private void uploadPicture(String name, int width) throws Exception {
        // The phone: the picture on its storage, and access to it granted.
        File picture = picture(name, width);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        app.clickTab("更多");
        clickText("标准功能");
        for (int i = 0; i < 5 && find(app.screen().getWindow().getDecorView(), "Files") == null; i++) {
            scrollLists(app.screen().getWindow().getDecorView());
            app.settle(300);
        }
        clickText("Files");
        assertTrue(app.onScreen(app.screen().findViewById(R.id.new_xj2))); // 上传文件
        app.click(R.id.new_xj2);
        app.click(R.id.file_select_file);
        pick(picture);
    }

    /** The newest file of the list (the first row), in its detail. */
    private void openNewestFile() {
        ListView files = app.screen().findViewById(R.id.testsss);
        files.performItemClick(files.getChildAt(0), 0, 0);
        passTime();
        assertEquals(FileDetailActivity.class, app.screen().getClass());
    }

    /** A picture on the phone's storage, width pixels wide. */
    private static File picture(String name, int width) throws Exception {
        File picture = new File(ShadowEnvironment.addExternalDir("storage"), name);
        Bitmap bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The phone's file picker hands the file back to the screen that opened it. */
    private void pick(File file) {
        Intent picker = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        shadowOf(app.screen()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        passTime();
    }

    /** The file detail's operation menu, and its entry. */
    private void operation(int which) {
        app.click(R.id.iv_file_operation);
        ((AlertDialog) app.dialog()).getListView().performItemClick(null, which, which);
        app.settle(1500);
    }

    private void passTime() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            app.settle(100);
        }
    }

    private void clickText(String text) {
        View view = find(app.screen().getWindow().getDecorView(), text);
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

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.getHeight() > 0) {
            view.scrollBy(0, view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollLists(((ViewGroup) view).getChildAt(i));
        }
    }
}
