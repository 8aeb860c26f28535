package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.util.media.ui.MediaFileActivity;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.NameCordKingActivity;
import com.fenvanix.mobile.view.activity.SecondLogin;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import crmserver.CrmServer;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Field work against the server stand-in: the location reports, the call log matched with the
 * contacts, a business card saved as an account and contact, and the QR login of the web page; the
 * device is at 39.9087,116.3975 (Beijing) and has three calls in its log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp", shadows = FieldWorkAndSettingsTest.DeviceGeocoder.class)
public class FieldWorkTest {

    /** The phone's call log: Li Wei (a contact), his mobile and Anna Berg's office number under other names, an unknown number. */
    public static class PhoneCallLog extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor calls = new MatrixCursor(new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE});
            long now = System.currentTimeMillis();
            calls.addRow(new Object[]{"Li Wei", "13900000001", now - 60_000, 125, CallLog.Calls.OUTGOING_TYPE});
            calls.addRow(new Object[]{"Mr Li", "13900000001", now - 1_800_000, 30, CallLog.Calls.INCOMING_TYPE});
            calls.addRow(new Object[]{"Office", "02166668888", now - 3_600_000, 40, CallLog.Calls.INCOMING_TYPE});
            calls.addRow(new Object[]{null, "01055550000", now - 7_200_000, 0, CallLog.Calls.MISSED_TYPE});
            return calls;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private final StartApp app = new StartApp();
    private int port;

    @Before
    public void startAndLogIn() throws Exception {
        port = CrmServer.start(0);
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CAMERA);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Robolectric.buildContentProvider(PhoneCallLog.class).create(CallLog.AUTHORITY);
        app.launch(port);
        app.logIn("demo@example.org", "demo1234");
    }

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void locationReportsCarryTheDeviceFix() {
        // the main screen started the location service after login; the host (StartApp) runs it
        app.settle(3000);

        assertEquals(List.of("116.3975,39.9087"), CrmServer.locationReports("demo@example.org"));

        // The phone moves; the service reports each hour (data.json's interval), so an hour on the server holds the new fix.
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(39.9125);
        moved.setLongitude(116.4075);
        moved.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(moved);
        app.settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        app.settle(2000);
        assertEquals(List.of("116.3975,39.9087", "116.4075,39.9125"), CrmServer.locationReports("demo@example.org"));
    }

    @Test
    public void callLogMatchesTheContactsAndOpensTheMatchedOne() {
        openFromMore("Call log");
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("Li Wei", "Office", "01055550000")));

        ListView calls = app.screen().findViewById(R.id.call_log_listview);
        View row = find(calls, "Li Wei");
        calls.performItemClick(row, calls.getPositionForView(row), 0);
        app.settle(1500);
        assertTrue(app.texts().contains(app.screen().getString(R.string.call_log_dialog_move_contacts)));
        app.click(R.id.call_log_dialog_bt1);

        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(app.texts().contains("Li Wei"));

        // Li Wei's mobile under another name: matched by the number, the contacts are searched for it
        app.screen().finish();
        app.settle(1000);
        // 记录电话 with the note empty: the grey 发送 sends nothing and leaves no spinner over the note
        row = find(calls, "Li Wei");
        calls.performItemClick(row, calls.getPositionForView(row), 0);
        app.settle(1500);
        app.click(R.id.call_log_dialog_bt2);
        app.settle(1000, () -> app.screen() instanceof EditorActivity);
        app.click(R.id.tvFabu);
        assertEquals(null, app.dialog());
        app.screen().finish();
        app.settle(500);
        app.screen().finish(); // the contact's detail
        app.settle(1000);
        // a number that matches nobody: 新建潜在客户 opens the lead's form of its one record type
        row = find(calls, "01055550000");
        calls.performItemClick(row, calls.getPositionForView(row), 0);
        app.settle(1500);
        app.click(R.id.call_log_dialog_bt2);
        app.settle(2000);
        assertEquals(MasterSalveActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Name", "Company", "Status", "01055550000")));
        app.screen().finish();
        app.settle(1000);
        // the same number: 新建联系人 opens the contact's form with the number as its mobile
        row = find(calls, "01055550000");
        calls.performItemClick(row, calls.getPositionForView(row), 0);
        app.settle(300, () -> app.dialog() != null);
        TextView newContact = app.dialog().findViewById(R.id.call_log_dialog_bt1); // on the dialog's own panel, in dark words
        assertEquals("新建联系人", newContact.getText().toString());
        assertTrue(((View) newContact.getParent()).getBackground() != null && newContact.getCurrentTextColor() == app.screen().getColor(R.color.color_333333));
        app.click(R.id.call_log_dialog_bt1);
        app.settle(300, () -> app.texts().contains("Mobile"));
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Mobile", "01055550000")));
        app.type(R.id.type_s_inpute, "Wang Fang");
        clickText("保存");
        app.settle(300, () -> !(app.screen() instanceof MasterSalveActivity)); // saved, the form closes
        // the contacts list shows the new contact with its mobile
        ExpandableListView menu = app.screen().findViewById(R.id.module_list); // the side menu's Sales app: Contacts
        menu.expandGroup(0);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        app.settle(300, () -> app.texts().contains("Wang Fang"));
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Wang Fang", "01055550000")));
        app.screen().finish(); // back to the call log
        app.settle(500);
        row = find(calls, "Mr Li");
        calls.performItemClick(row, calls.getPositionForView(row), 0);
        Activity callLog = app.screen();
        app.settle(1000, () -> app.screen() != callLog && app.texts().contains("Li Wei"));
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Li Wei"));
    }

    @Test
    public void businessCardIsSavedAsAccountAndContactWithItsPhoto() throws Exception {
        typeCard(R.id.cord_kehu);
        app.type(R.id.name_cord_company_name_ed, "Lotus Trading");
        app.type(R.id.name_cord_dianhua_ed, "021-66667777");
        clickText(app.screen().getString(R.string.save));
        app.settle(3000);

        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Lotus Trading", "021-66667777"))); // the account's phone
    }

    @Test
    public void businessCardIsSavedAsLeadWithItsPhoto() throws Exception {
        typeCard(R.id.cord_qianke);
        // each field is labelled; the office phone doesn't ask for a mobile
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("姓", "名", "职务/部门", "手机", "公司名称", "详细地址", "电话", "传真", "邮箱", "网址", "邮编")));
        assertEquals("请输入", ((TextView) app.screen().findViewById(R.id.name_cord_dianhua_ed)).getHint().toString());
        app.type(R.id.name_cord_shouji_ed, ""); // saved without the mobile first: the notice shows on screen
        clickText(app.screen().getString(R.string.save));
        assertTrue(app.texts().contains(app.screen().getString(R.string.name_cord_fail7)) && app.onScreen(app.screen().findViewById(R.id.name_cord_weaktoast)));
        app.type(R.id.name_cord_shouji_ed, "13911112222");
        clickText(app.screen().getString(R.string.save));
        app.settle(3000);

        assertEquals(BeauInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Chen Jie", "Open", "13911112222"))); // the lead statuses' first; the card's mobile
    }

    /** Card scanning → the row → the gallery: the card's photo picked, then its name and mobile typed. */
    private void typeCard(int row) throws Exception {
        openFromMore("Card scanning");
        app.click(row);
        app.click(R.id.select_picture_gallery);
        File photo = new File(app.screen().getCacheDir(), "card.jpg");
        Bitmap card = Bitmap.createBitmap(90, 50, Bitmap.Config.ARGB_8888);
        card.eraseColor(0xff2266aa);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(photo.toPath(), jpeg.toByteArray());
        shadowOf(app.screen()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.settle(2000);
        assertEquals(NameCordKingActivity.class, app.screen().getClass());
        app.type(R.id.name_cord_name_ed1, "Chen");
        app.type(R.id.name_cord_name_ed2, "Jie");
        app.type(R.id.name_cord_shouji_ed, "13911112222");
    }

    @Test
    public void qrCodeOfTheWebPageLogsItIn() {
        openFromMore("Card scanning");
        app.click(R.id.card_login);
        assertEquals(CaptureActivity.class, app.screen().getClass());
        // the camera reads the web page's code (the host has no camera hardware: its error dialog goes)
        app.dialog().dismiss();
        Intent scanned = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "{\"uuid\":\"web-7f3a\",\"hostName\":\"127.0.0.1:" + port + "\"}")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        app.screen().setResult(Activity.RESULT_OK, scanned);
        app.screen().finish();
        app.settle(2000);
        Activity confirm = app.screen();
        assertEquals(SecondLogin.class, confirm.getClass());
        assertTrue(app.texts().contains("127.0.0.1:" + port));

        app.click(R.id.second_login_confirm);
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }

    @Test
    public void nearbyDistanceChosenNarrowsTheCustomers() {
        openFromMore("Check-in");
        app.click(R.id.fujin_tv);
        assertEquals("2", ((TextView) app.screen().findViewById(R.id.near_by_number_tv)).getText().toString());
        assertEquals(app.screen().getString(R.string.near_by_3km), ((TextView) app.screen().findViewById(R.id.near_by_title_long_tv)).getText().toString());

        app.click(R.id.near_by_title_long_layout);
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        find(choices, app.screen().getString(R.string.near_by_1km)).performClick();
        app.settle(1500);

        // data.json: only Northwind Supplies (~300 m) is within 1 km of the device
        assertEquals("1", ((TextView) app.screen().findViewById(R.id.near_by_number_tv)).getText().toString());
        assertEquals(app.screen().getString(R.string.near_by_1km), ((TextView) app.screen().findViewById(R.id.near_by_title_long_tv)).getText().toString());
    }

    @Test
    public void checkInSavesTheVisitOfTheNearbyCustomerPickedInItsRecord() throws Exception {
        checkInAtNorthwind();

        assertEquals(EditorActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Northwind Supplies", "北京市东城区东长安街")));
        // a photo taken with the form's camera (written to the Uri the camera is handed) shows in its picture grid
        View camera = app.screen().findViewById(R.id.takephoto);
        assertTrue(app.onScreen(camera));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, Pictures in it as on a phone
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        camera.performClick();
        Intent capture = shadowOf(app.screen()).getNextStartedActivityForResult().intent; // the host has no camera: the test answers
        try (OutputStream out = app.screen().getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app.screen()).receiveResult(capture, Activity.RESULT_OK, null);
        app.settle(1000);
        String taken = ((AddImageInfo) ((GridView) app.screen().findViewById(R.id.add_pic_grid)).getAdapter().getItem(0)).getImagePath();
        assertTrue(taken, taken != null && new File(taken).length() > 0);

        app.click(R.id.tvFabu);
        app.settle(3000);
        backToMain();
        ExpandableListView menu = app.screen().findViewById(R.id.module_list); // the side menu's Sales app: Accounts
        menu.expandGroup(0);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        app.settle(3000);
        clickText("Northwind Supplies");
        app.settle(3000);
        // The data's follow-up call and the visit: the record's events went from one to two.
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Events (2)"));

        backToMain();
        // 更多's Events: the today page lists the visit, its start and end the check-in's time today
        openFromMore("Events");
        View visit = find(((ViewGroup) app.screen().findViewById(R.id.pprovalViewpager)).getChildAt(0), "签到信息[Northwind Supplies]");
        assertTrue(String.valueOf(app.texts()), visit != null && app.onScreen(visit));
        String times = ((TextView) ((View) visit.getParent()).findViewById(R.id.tv_home_right)).getText().toString();
        String time = LocalDate.now() + " \\d\\d:\\d\\d:\\d\\d";
        assertTrue(times, times.matches(time + " - " + time));
    }

    @Test
    public void checkInsPictureFieldOpensTheAlbumAndAFailedSendIsTold() throws Exception {
        CrmServer.objectField("event", "photos", "Photos", "IMG"); // the organisation's event page has a picture field with no limit set
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        checkInAtNorthwind();
        assertEquals(EditorActivity.class, app.screen().getClass());
        Activity form = app.screen();
        // the picture field's add, 相册: the phone's albums open (a field without a limit takes one picture)
        View add = form.findViewById(R.id.pushImg);
        scrollTo(add);
        add.performClick();
        app.settle(500);
        app.click(R.id.file_select_photo);
        assertEquals(MediaFileListActivity.class, app.screen().getClass());
        app.screen().finish();
        app.settle(1000);
        // the network goes: 发送 closes its waiting spinner and says so
        CrmServer.stop();
        app.click(R.id.tvFabu);
        app.settle(1000);
        assertEquals(null, app.dialog());
        assertEquals(form.getString(R.string.Network_error), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void checkInWithoutAPictureRuleTakesPhotosFromTheAlbumOneByOne() throws Exception {
        CrmServer.checkInSetupRemove("eventPicture"); // the organisation sets no picture rule for check-ins
        File[] photos = {new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg"), new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.jpg")};
        for (File photo : photos) {
            try (OutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() { // the phone's two photos
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, "bucket_id", "bucket_display_name", MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.DATA});
                String id = uri.getLastPathSegment(); // a photo's own uri ends in its id and gives its row alone, as MediaStore's do
                for (int i = 0; i < photos.length; i++) {
                    if (id == null || !id.matches("\\d+") || id.equals(String.valueOf(i + 1))) {
                        rows.addRow(new Object[]{i + 1, 7, "Camera", "image/jpeg", photos[i].getName(), photos[i].length(), 2 - i, 2 - i, 0, photos[i].getPath()});
                    }
                }
                return rows;
            }

            @Override
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                return ParcelFileDescriptor.open(photos[Integer.parseInt(uri.getLastPathSegment()) - 1], ParcelFileDescriptor.MODE_READ_ONLY);
            }

            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        checkInAtNorthwind();
        // the album's first photo, then its second: each ticked and saved joins the form's pictures
        for (int i = 0; i < photos.length; i++) {
            scrollTo(app.screen().findViewById(R.id.addimage));
            app.click(R.id.addimage);
            app.settle(0, () -> app.screen() instanceof MediaFileActivity && ((ViewGroup) app.screen().findViewById(R.id.recyclerview)).getChildCount() > 1);
            ((ViewGroup) ((ViewGroup) app.screen().findViewById(R.id.recyclerview)).getChildAt(i)).getChildAt(2).performClick(); // the photo's tick
            app.click(R.id.right_name); // 保存
            app.settle(0, () -> app.screen() instanceof EditorActivity);
        }
        GridView pictures = app.screen().findViewById(R.id.add_pic_grid);
        List<String> shown = List.of(((AddImageInfo) pictures.getAdapter().getItem(0)).getImagePath(), ((AddImageInfo) pictures.getAdapter().getItem(1)).getImagePath());
        assertTrue(String.valueOf(shown), shown.containsAll(List.of(photos[0].getPath(), photos[1].getPath())));
    }

    @Test
    public void checkInsRichTextFieldTakesACameraPhotoIntoItsEditor() throws Exception {
        CrmServer.objectField("event", "notes", "Notes", "A"); // the organisation's event page has a rich-text field
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        checkInAtNorthwind();
        RichEditor editor = app.screen().findViewById(R.id.richeditor);
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html"); // its page loaded, as a WebView's does
        // the editor's picture button, 拍照: the camera writes to the Uri it is handed and returns no intent
        View picture = app.screen().findViewById(R.id.tupian);
        scrollTo(picture);
        picture.performClick();
        app.settle(500);
        app.dialog().findViewById(R.id.file_select_shoot).performClick();
        Intent capture = shadowOf(app.screen()).getNextStartedActivityForResult().intent; // the host has no camera: the test answers
        try (OutputStream out = app.screen().getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app.screen()).receiveResult(capture, Activity.RESULT_OK, null);
        app.settle(1000);
        // uploaded, the photo is put into the editor from the server's address
        Matcher inserted = Pattern.compile("javascript:RE.insertImage\\('(.+)', ' '\\);").matcher(String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()));
        assertTrue(shadowOf(editor).getLastEvaluatedJavascript(), inserted.matches());
        try (InputStream served = new URL(inserted.group(1)).openStream()) {
            assertTrue(BitmapFactory.decodeStream(served) != null);
        }
    }

    /** Scrolls the form so the view shows whole, as the user's swipe does. */
    private void scrollTo(View view) {
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        view.requestRectangleOnScreen(at, true);
        app.settle(300);
        assertTrue(app.onScreen(view));
    }

    private void backToMain() {
        for (int i = 0; i < 5 && !(app.screen() instanceof MainUIActivity); i++) {
            app.screen().onBackPressed();
            app.settle(500);
        }
    }

    /** 更多 → 标准功能 → the item: the main screen (the task's single one) shows the item's page. */
    /** 更多's Check-in, 签到, and the nearby (~300 m) account Northwind Supplies: its visit form opens. */
    private void checkInAtNorthwind() {
        openFromMore("Check-in");
        app.click(R.id.qiandao_tv);
        clickText("Accounts");
        clickText("Northwind Supplies");
        app.settle(1500);
    }

    private void openFromMore(String item) {
        app.clickTab("更多");
        clickText("标准功能");
        for (int i = 0; i < 5 && find(app.screen().getWindow().getDecorView(), item) == null; i++) {
            scrollLists(app.screen().getWindow().getDecorView());
            app.settle(300);
        }
        clickText(item);
        app.settle(2000);
    }

    private void clickText(String text) {
        View view = find(app.dialog() != null ? app.dialog().getWindow().getDecorView() : app.screen().getWindow().getDecorView(), text);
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
