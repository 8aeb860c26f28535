package com.fenvanix.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.ui.MediaFileActivity;
import com.fenvanix.mobile.view.activity.AtContaxtActivity;
import com.fenvanix.mobile.view.activity.CreatGroupActivity;
import com.fenvanix.mobile.view.activity.DetailMemberActivity;
import com.fenvanix.mobile.view.activity.FileDownLoadActivity;
import com.fenvanix.mobile.view.activity.GuanzhuActivity;
import com.fenvanix.mobile.view.activity.MemberActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.MyinformationGroup;
import com.fenvanix.mobile.view.activity.NewCreatGroupPersionActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.dynamic.DynamicActivity;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.file.FileListActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import crmserver.CrmServer;

/**
 * The feed (delete, @mention, a photo from the app's picker, votes, groups, comments) and the colleagues (search, profile, follow,
 * the followed colleagues), each from the login and the main screen's function, against the server
 * stand-in's data (stubs/crmserver/data.json: feed, feedGroups, follows, users).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class FeedTest {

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

    /** Opens a main-screen function as 更多 does and lets its delayed loads run. */
    private void open(String keyword) {
        TaoYijiFragActivity.startYiJiActivity(app.screen(), keyword);
        run(3000);
    }

    private void run(long millis) {
        for (long t = 0; t < millis; t += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            app.settle(200);
        }
    }

    /** Taps the shown view that has the text (on a dialog, if one is up): a list's row, or the view that takes the click. */
    private void tap(String text) {
        View root = app.dialog() != null ? app.dialog().getWindow().getDecorView() : app.screen().getWindow().getDecorView();
        View view = find(root, text);
        assertTrue(text + " not in " + app.texts(), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                run(2000);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        run(2000);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void colleagueIsFoundOpenedFollowedAndListedAmongTheFollowed() {
        open("zentario_mobile_003");
        tap("Demo User"); // one's own page: the photo, with the camera mark (shexiangtou) a small image on it
        View photo = app.screen().findViewById(R.id.imageView8);
        View mark = app.screen().findViewById(R.id.shexiangtou);
        assertTrue(app.onScreen(photo) && app.onScreen(mark) && photo.getWidth() > 2 * mark.getWidth());
        app.screen().finish();
        run(1000);
        app.type(R.id.new_filter_edit, "Sales");
        assertTrue(app.texts().contains("Sales Rep"));
        assertFalse(app.texts().contains("Demo User"));

        tap("Sales Rep");
        assertEquals(Myinformation.class, app.screen().getClass());
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("13800000002", "Met Blue River Foods today, they want a second visit.")));
        assertFalse(texts.contains("Northwind annual order is in negotiation.")); // the colleague's posts only
        app.click(R.id.cchatZhangTie); // 张贴 from the colleague's page: a public post
        assertEquals(SendTimeLineActivity.class, app.screen().getClass());
        app.type(R.id.dynamic_content, "Sales Rep joins the Northwind visit");
        app.click(R.id.tvFabu);
        run(3000);
        assertEquals(Myinformation.class, app.screen().getClass());
        app.click(R.id.btn_guanzhu_tv);
        assertEquals(app.screen().getString(R.string.yiguanzhu),
                ((TextView) app.screen().findViewById(R.id.btn_guanzhu_tv)).getText().toString());

        app.screen().finish();
        run(1000);
        app.click(R.id.cower_guanzhutongshi);
        run(2000);
        assertEquals(GuanzhuActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Sales Rep"));
        open("zentario_mobile_002"); // the post from the colleague's page is in the feed
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Sales Rep joins the Northwind visit"));

        // a post with a file of the file library, found by the library's search (链接文件 → 云盘 → 文件库)
        app.click(R.id.dynamic_fabu);
        app.type(R.id.dynamic_content, "The quote for Northwind");
        app.click(R.id.upfile);
        app.dialog().findViewById(R.id.textZentario).performClick();
        run(2000);
        app.click(R.id.file_activity_search_type); // 离线: the files kept on the phone, none here
        tap(app.screen().getString(R.string.lixian));
        assertEquals(View.VISIBLE, app.screen().findViewById(R.id.no_result_layout_search_filelist).getVisibility());
        app.click(R.id.file_activity_search_type);
        tap(app.screen().getString(R.string.wenjianku));
        app.type(R.id.file_search, "Northwind");
        run(2000);
        tap("Northwind quote.pdf");
        assertEquals(SendTimeLineActivity.class, app.screen().getClass());
        app.click(R.id.tvFabu);
        run(3000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("The quote for Northwind"));
    }

    @Test
    public void colleaguesGroupShowsItsTabsPostMembersAndFile() {
        open("zentario_mobile_003");
        app.type(R.id.new_filter_edit, "Sales");
        tap("Sales Rep");
        app.click(R.id.qunzu); // the colleague's 群组
        assertEquals(MemberActivity.class, app.screen().getClass());
        tap("Sales team");
        assertEquals(MyinformationGroup.class, app.screen().getClass());
        Activity page = app.screen();
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of(page.getString(R.string.beau_info_genzong),
                page.getString(R.string.beau_info_information), page.getString(R.string.beau_info_about),
                "Northwind annual order is in negotiation.", page.getString(R.string.attach_files) + "(1)")));
        assertFalse(texts.contains("Met Blue River Foods today, they want a second visit.")); // the group's posts only
        assertFalse(texts.contains(page.getString(R.string.qunzu) + "(0)"));
        int[] at = new int[2];
        page.findViewById(R.id.tvPersion).getLocationOnScreen(at);
        assertTrue(at[1] < page.getWindow().getDecorView().getHeight());
        app.click(R.id.cchatZhangTie); // 张贴 on the group's page posts in the group
        app.type(R.id.dynamic_content, "Team call on Monday");
        app.click(R.id.tvFabu);
        run(3000);
        assertEquals(page, app.screen());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Team call on Monday"));

        tap(page.getString(R.string.chengyuan) + "(2)");
        assertEquals(DetailMemberActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Demo User", "Sales Rep")));
        app.screen().finish();
        run(1000);
        app.click(R.id.file_group);
        assertEquals(FileListActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Northwind quote", "1" + page.getString(R.string.filelisttitle))));
        View badge = app.screen().findViewById(R.id.message_num_tz), bar = app.screen().findViewById(R.id.headerbar);
        int[] badgeAt = new int[2], barAt = new int[2]; // the unread count on the title bar's menu, not under the list
        badge.getLocationOnScreen(badgeAt);
        bar.getLocationOnScreen(barAt);
        assertTrue(app.onScreen(badge) && badgeAt[1] + badge.getHeight() <= barAt[1] + bar.getHeight());
        ((SmartRefreshLayout) app.screen().findViewById(R.id.refreshLayout)).autoRefresh(); // pulled again: the first page replaces the list
        run(2000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("1" + page.getString(R.string.filelisttitle)));

        app.screen().finish();
        run(1000);
        open("zentario_mobile_002"); // the owner adds a member in the feed's group menu
        app.click(R.id.woguanzhu);
        tap("Sales team");
        tap(app.screen().getString(R.string.queding));
        ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getRightLayout().getChildAt(2).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_member_pop_add).performClick();
        run(2000);
        app.type(R.id.add_member_edittext, "chief");
        ((EditText) app.screen().findViewById(R.id.add_member_edittext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(2000);
        tap("Chief Executive");
        ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getRightLayout().getChildAt(5).performClick();
        run(2000);
        app.screen().finish();
        run(1000);
        assertEquals(page, app.screen());
        ((PtrFrameLayout) page.findViewById(R.id.load_more_list_view_ptr_framex)).autoRefresh(); // pulled: the member row counts anew
        run(3000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains(page.getString(R.string.chengyuan) + "(3)"));
        tap(page.getString(R.string.chengyuan) + "(3)"); // a member's page, and his posts from it: ten, then the 11th
        tap("Chief Executive");
        app.click(R.id.btn_newuser_tiezi);
        run(3000);
        ListView his = app.screen().findViewById(R.id.load_more_list_view_container).findViewById(R.id.listview);
        assertEquals(10, his.getCount() - his.getHeaderViewsCount() - his.getFooterViewsCount());
        his.setSelection(his.getCount() - 1); // dragged to the end: the next page
        shadowOf(his).getOnScrollListener().onScrollStateChanged(his, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        run(2000);
        assertEquals(11, his.getCount() - his.getHeaderViewsCount() - his.getFooterViewsCount());
        for (int i = 0; i < 3; i++) {
            app.screen().finish();
            run(1000);
        }
        assertEquals(page, app.screen());
        page.recreate(); // turned: the group's three pages are made again
        run(3000);
    }

    @Test
    public void ownPostIsDeleted() {
        open("zentario_mobile_002");
        assertTrue(app.texts().contains("Northwind annual order is in negotiation."));
        tap(app.screen().getString(R.string.delete)); // only the user's own post offers it
        app.click(R.id.back_true_right);
        run(3000);
        assertFalse(app.texts().contains("Northwind annual order is in negotiation."));
        assertTrue(app.texts().contains("Met Blue River Foods today, they want a second visit."));
    }

    @Test
    public void commentIsShownUnderThePost() {
        open("zentario_mobile_002");
        app.screen().findViewById(R.id.tv_dyn_comment).performClick();
        run(2000);
        assertEquals(DynamicActivity.class, app.screen().getClass());
        app.type(R.id.ed_comment, "Second visit on Friday");
        app.click(R.id.r_fasong);
        run(2000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Demo User: Second visit on Friday"));
    }

    @Test
    public void newPostMentionsAColleaguePicked() throws Exception {
        open("zentario_mobile_002");
        app.click(R.id.dynamic_fabu);
        app.type(R.id.dynamic_content, "Thanks");
        app.click(R.id.tingxingmouren);
        run(2000);
        assertEquals(AtContaxtActivity.class, app.screen().getClass());
        tap("Sales Rep");
        tap(app.screen().getString(R.string.queding));
        assertEquals(SendTimeLineActivity.class, app.screen().getClass());

        // a photo on the phone, picked through the app's own picker (the gallery icon): the album opens, its photo is ticked and saved
        File photo = new File(app.screen().getCacheDir(), "team.jpg");
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, "bucket_id", "bucket_display_name", MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.DATA});
                photos.addRow(new Object[]{1, 7, "Camera", "image/jpeg", "team.jpg", photo.length(), 1, 1, 0, photo.getPath()});
                return photos;
            }

            @Override
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
            }

            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        shadowOf(app.screen().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        app.click(R.id.wenjian); // the album list opens the album
        app.settle(0, () -> app.screen() instanceof MediaFileActivity && ((ViewGroup) app.screen().findViewById(R.id.recyclerview)).getChildCount() > 0);
        ImageView close = app.screen().findViewById(R.id.left_image); // the title row: the close image, 保存 beside it
        View save = app.screen().findViewById(R.id.right_name);
        int[] closeAt = new int[2];
        int[] saveAt = new int[2];
        close.getLocationOnScreen(closeAt);
        save.getLocationOnScreen(saveAt);
        assertTrue(app.onScreen(close) && close.getDrawable() != null && app.onScreen(save) && saveAt[1] < closeAt[1] + close.getHeight());
        ViewGroup album = app.screen().findViewById(R.id.recyclerview);
        ((ViewGroup) album.getChildAt(0)).getChildAt(2).performClick(); // the photo's tick
        app.click(R.id.right_name); // 保存
        app.settle(0, () -> app.screen() instanceof SendTimeLineActivity && ((AdapterView<?>) app.screen().findViewById(R.id.gridview1)).getCount() == 2);
        AdapterView<?> grid = app.screen().findViewById(R.id.gridview1);
        assertTrue(grid.getCount() == 2 && app.onScreen(grid.getChildAt(1))); // the photo and the +, whole
        app.click(R.id.tvFabu);
        run(3000);
        List<String> texts = app.texts(); // the post carries the photo
        assertTrue(String.valueOf(texts), texts.contains("Thanks @[Sales Rep]"));
        assertEquals(app.screen().getString(R.string.attach_file), texts.get(texts.indexOf("Thanks @[Sales Rep]") + 1));

        // 附件 opens the photo by its name and size and saves the bytes the form sent (tapped on the feed itself:
        // the closed form's first waiting note stays in the host's list of shown dialogs)
        View attachment = find(app.screen().getWindow().getDecorView(), app.screen().getString(R.string.attach_file));
        assertTrue(app.onScreen(attachment));
        attachment.performClick();
        run(2000);
        assertEquals(FileDownLoadActivity.class, app.screen().getClass());
        app.settle(0, () -> app.texts().stream().anyMatch(t -> t.startsWith("文件已保存至：")));
        String saved = app.texts().stream().filter(t -> t.startsWith("文件已保存至：")).findFirst().get();
        File picture = new File(saved.substring(saved.indexOf('「') + 1, saved.indexOf('」')));
        File sent = new File(app.screen().getExternalFilesDir(null), "photo/" + picture.getName()); // the copy of the photo that the form sent
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of(picture.getName(), Utils.formatFileSize(sent.length()))));
        assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(picture.toPath()));
    }

    @Test
    public void votePostIsSentAndAVoteCounted() {
        open("zentario_mobile_002");
        View more = ((ViewGroup) app.screen().findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.gengduo); // the list header's 更多
        assertTrue(app.onScreen(more));
        more.performClick();
        run(1000);
        View sheet = (View) app.dialog().findViewById(R.id.dialog_recycle_dynamic_gengduo).getParent(); // a panel of its own over the feed
        assertTrue(sheet.getBackground() instanceof ColorDrawable && ((ColorDrawable) sheet.getBackground()).getAlpha() == 255);
        assertTrue(app.onScreen(find(sheet, app.screen().getString(R.string.sendtoupiao)))); // its last entry in the window
        tap(app.screen().getString(R.string.sendtoupiao));
        assertEquals(SendTimeLineActivity.class, app.screen().getClass());
        app.type(R.id.dynamic_content, "Team lunch?");
        app.type(R.id.oneedittext1, "Noodles");
        app.type(R.id.oneedittext2, "Dumplings");
        app.click(R.id.tvFabu);
        run(3000);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Team lunch?", "○ Noodles (0)", "○ Dumplings (0)")));

        tap("○ Noodles (0)");
        assertTrue(app.texts().contains("● Noodles (1)"));
        open("zentario_mobile_002"); // the vote is the server's
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("● Noodles (1)", "○ Dumplings (0)")));
    }

    @Test
    public void groupIsCreatedWithAMemberAndOffered() {
        open("zentario_mobile_002");
        app.click(R.id.gengduo);
        tap(app.screen().getString(R.string.create_group));
        assertEquals(CreatGroupActivity.class, app.screen().getClass());
        app.type(R.id.zuname, "Lunch club");
        app.click(R.id.fangwenvalue);
        tap("公用");
        app.click(R.id.zhuangtaivalue);
        tap("启用");
        tap(app.screen().getString(R.string.baocun));

        assertEquals(NewCreatGroupPersionActivity.class, app.screen().getClass());
        app.type(R.id.add_member_edittext, "sales");
        ((EditText) app.screen().findViewById(R.id.add_member_edittext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(2000);
        tap("Sales Rep");
        ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getRightLayout().getChildAt(5).performClick();
        run(2000);
        assertFalse(app.screen() instanceof NewCreatGroupPersionActivity);

        open("zentario_mobile_002");
        TextView filter = app.screen().findViewById(R.id.woguanzhu); // the filter's label: the feed it opens on
        assertTrue(app.onScreen(filter) && filter.getText().toString().equals(app.screen().getString(R.string.dynamic_follew)));
        TextView label = ((ViewGroup) app.screen().findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.woguanzhu); // the list header's
        assertTrue(app.onScreen(label) && label.getText().toString().equals(app.screen().getString(R.string.dynamic_follew)));
        app.click(R.id.woguanzhu);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Lunch club"));
        tap("Lunch club");
        tap(app.screen().getString(R.string.queding));
        app.click(R.id.dynamic_fabu); // 发布 in the group's feed posts in the group
        assertEquals("Lunch club", ((TextView) app.screen().findViewById(R.id.textQuanxian)).getText().toString());
    }

    @Test
    public void fileFromThePhoneIsPosted() throws Exception {
        open("zentario_mobile_002");
        app.click(R.id.gengduo);
        tap(app.screen().getString(R.string.sendfile));
        app.click(R.id.textShowfile);
        assertEquals(SendTimeLineActivity.class, app.screen().getClass());
        // the user picks a file on the phone
        File quote = new File(app.screen().getCacheDir(), "quote.pdf");
        Files.write(quote.toPath(), "%PDF-1.4 quote".getBytes(StandardCharsets.US_ASCII));
        shadowOf(app.screen()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(quote)));
        run(1000);
        app.type(R.id.dynamic_content, "Quote for Northwind");
        app.click(R.id.tvFabu);
        run(3000);
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.contains("Quote for Northwind"));
        assertEquals(app.screen().getString(R.string.attach_file), texts.get(texts.indexOf("Quote for Northwind") + 1));

        tap(app.screen().getString(R.string.attach_file)); // the file › 下载: the saved file holds the posted bytes
        shadowOf(app.screen().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.click(R.id.iv_file_cache);
        app.settle(0, () -> app.texts().stream().anyMatch(t -> t.startsWith("文件已保存至：")));
        String saved = app.texts().stream().filter(t -> t.startsWith("文件已保存至：")).findFirst().get();
        assertArrayEquals(Files.readAllBytes(quote.toPath()), Files.readAllBytes(new File(saved.substring(saved.indexOf('「') + 1, saved.indexOf('」'))).toPath()));
    }

    @Test
    public void ownPhotoIsTakenAndCroppedAndThePageTurns() throws Exception {
        open("zentario_mobile_003");
        tap("Demo User"); // one's own page
        Activity page = app.screen();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.click(R.id.imageView8); // the photo › 拍摄: the host has no camera, the test answers
        app.dialog().findViewById(R.id.file_select_shoot).performClick();
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = page.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, null);
        // the phone's crop app, another app: it can write its crop only to a content Uri that the intent grants it
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra("output", Uri.class);
        if ("content".equals(output.getScheme()) && (crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0
                && crop.getClipData() != null && output.equals(crop.getClipData().getItemAt(0).getUri())) {
            try (OutputStream out = page.getContentResolver().openOutputStream(output)) {
                Bitmap.createScaledBitmap(red, 150, 150, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent());
        run(1000);
        ImageView photo = page.findViewById(R.id.imageView8); // the cropped photo shows
        Bitmap shown = photo.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) photo.getDrawable()).getBitmap() : null;
        assertTrue(shown != null);
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) < 60);

        page.recreate(); // turned: the page and its pages are made again, the about page for the same user
        run(3000);
        Activity turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof Myinformation).findFirst().get();
        assertTrue(find(turned.getWindow().getDecorView(), page.getString(R.string.followed_by) + "(1)") != null);
    }
}
