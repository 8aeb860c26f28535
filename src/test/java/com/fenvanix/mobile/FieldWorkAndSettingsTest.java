package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.view.activity.MapsActivityAddress2;
import com.fenvanix.mobile.view.activity.OfflineSettingActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.activity.ZentarioActivity;
import com.fenvanix.mobile.view.attendance.AttendanceHistoryActivity;
import com.fenvanix.mobile.view.customer.CustomerActivity;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.fragment.SettingFragment;
import com.fenvanix.mobile.view.nearby.NearByMapActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import crmserver.CrmServer;

/**
 * The nearby customers, the check-in (考勤), the tasks and the settings as the app opens them (更多 and the
 * side menu of the main screen), against the server stand-in, with the device at 39.9087,116.3975 (Beijing).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp", shadows = FieldWorkAndSettingsTest.DeviceGeocoder.class)
public class FieldWorkAndSettingsTest {

    private static final String ADDRESS = "北京市东城区东长安街";

    /** The device's geocoder: the address of the place the device is at. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName("中国");
            address.setAdminArea("北京市");
            address.setLocality("北京市");
            address.setSubLocality("东城区");
            address.setThoroughfare("东长安街");
            address.setAddressLine(0, ADDRESS);
            address.setFeatureName("天安门");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }

        /** It finds no place by name (the platform's lookup waits on a location service that Robolectric never answers). */
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return Collections.emptyList();
        }
    }

    private final StartApp app = new StartApp();

    @Before
    public void startAndLogIn() throws Exception {
        int port = CrmServer.start(0);
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        app.launch(port);
        app.logIn("demo@example.org", "demo1234");
    }

    @After
    public void stopServer() {
        CrmServer.stop();
    }

    @Test
    public void nearbyMapCountsTheCustomersWithinThreeKilometres() {
        openFromMore("Check-in");
        // the address fine-tune button; the notice shown when the device can't be located (it can here)
        assertTrue(app.onScreen(app.screen().findViewById(R.id.address_weitiao)) && app.texts().contains("更改地址"));
        assertEquals("未获取到当前位置", ((TextView) app.screen().findViewById(R.id.cant_get_location)).getText().toString());
        app.click(R.id.address_weitiao);

        // the places around: the first is the device's own, its address once and the place it is near
        assertEquals(MapsActivityAddress2.class, app.screen().getClass());
        assertTrue(app.texts().contains(ADDRESS + "天安门附近"));
        TextView locate = app.screen().findViewById(R.id.request);
        assertTrue(app.onScreen(locate) && "定位".contentEquals(locate.getText()));
        assertEquals("未获取到当前位置", ((TextView) app.screen().findViewById(R.id.cant_get_location)).getText().toString());
        clickText("确定"); // the records to check in at
        assertEquals(CustomerActivity.class, app.screen().getClass());
        ImageView back = app.screen().findViewById(R.id.fanhuikehu);
        assertTrue(app.onScreen(back) && back.getDrawable() != null);
        back.performClick();
        app.settle(500);
        app.click(R.id.fujin_tv);

        assertEquals(NearByMapActivity.class, app.screen().getClass());
        assertTrue(app.texts().contains("附近")); // the title
        // data.json: Northwind Supplies (~300 m) and Harbor Logistics (~2 km); Blue River Foods is in Shanghai.
        assertEquals("2", ((TextView) app.screen().findViewById(R.id.near_by_number_tv)).getText().toString());

        // the list, then a place the geocoder doesn't know, typed and searched from the keyboard
        assertTrue(app.onScreen(app.screen().findViewById(R.id.near_by_list_iv)));
        app.click(R.id.near_by_list_iv);
        EditText place = app.screen().findViewById(R.id.near_by_location_et);
        assertTrue(app.onScreen(place));
        app.type(R.id.near_by_location_et, "无名之地");
        place.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView notice = app.screen().findViewById(R.id.cant_get_address);
        app.settle(0, () -> notice.isShown() && notice.getHeight() > 0);
        // the notice (shown for 3 s) takes its own room: the first customer's name shows whole beside it
        ListView list = app.screen().findViewById(R.id.near_by_list);
        TextView firstName = list.getChildAt(0).findViewById(R.id.tv_customer_name);
        Rect noticeBox = new Rect();
        Rect nameBox = new Rect();
        assertTrue(app.onScreen(notice) && notice.getGlobalVisibleRect(noticeBox) && "无法获取地址".contentEquals(notice.getText()));
        assertTrue(app.onScreen(firstName) && firstName.getGlobalVisibleRect(nameBox) && firstName.length() > 0);
        assertTrue(noticeBox + " " + nameBox, !Rect.intersects(noticeBox, nameBox));

        // the device's location turned off: the fine-tune screen keeps the last fix, and a refresh lists the places
        // around it without the device's own row; the first place is picked
        app.screen().finish();
        app.settle(500);
        shadowOf((LocationManager) app.screen().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.click(R.id.address_weitiao);
        SmartRefreshLayout refresh = find(app.screen().getWindow().getDecorView(), SmartRefreshLayout.class);
        refresh.autoRefresh();
        passTime();
        ListView places = app.screen().findViewById(R.id.file_activity_listview);
        assertEquals("天安门", places.getItemAtPosition(0).toString()); // the place, the first row
        assertTrue(refresh.autoRefresh()); // a page of fewer than ten places still lets the list be pulled again
        passTime();
        places.performItemClick(places.getChildAt(0), 0, 0);
        clickText("确定");
        assertEquals(CustomerActivity.class, app.screen().getClass());
    }

    @Test
    public void checkInIsRecordedWithTheAddressAndShowsInTheHistory() {
        openFromMore("Attendance");
        assertTrue(app.texts().contains("考勤")); // the title
        // 签到: the picture that takes the tap covers the button it labels
        ImageView checkIn = app.screen().findViewById(R.id.attendance_qd_check_);
        View button = app.screen().findViewById(R.id.attendance_qd_check);
        assertTrue(app.onScreen(checkIn) && checkIn.getDrawable() != null && checkIn.getWidth() == button.getWidth()
                && checkIn.getHeight() == button.getHeight() && checkIn.getZ() >= button.getZ());
        app.click(R.id.attendance_qd_check_);
        app.click(R.id.back_true_right); // the dialog with the address and the distance to the check point

        assertTrue(app.texts().containsAll(List.of("已签到", ADDRESS)));
        titleBar().getRightLayout().getChildAt(1).performClick(); // the history button
        passTime();

        assertEquals(AttendanceHistoryActivity.class, app.screen().getClass());
        String today = LocalDate.now().toString();
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("签到 " + today) && t.endsWith(ADDRESS)));
    }

    @Test
    public void settingsShowOfflineObjectsAndAboutAndLogOutReturnsToLogin() {
        app.click(R.id.userinfo); // the side menu's user
        titleBar().getRightLayout().getChildAt(1).performClick(); // Myinformation's menu
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mine_menu_set).performClick();
        app.settle(1000);
        assertEquals(SettingFragment.class, app.screen().getClass());

        app.click(R.id.tv_setting_offline);
        assertEquals(OfflineSettingActivity.class, app.screen().getClass());
        assertTrue(app.texts().containsAll(List.of("Accounts", "Contacts"))); // the tabs with mobileCache
        View index = app.screen().findViewById(R.id.sidebar_alphabet);
        assertTrue(app.onScreen(index));
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, index.getHeight() * 25.5f / 27, 0));
        assertEquals(0, ((ListView) app.screen().findViewById(R.id.lv_offline_objects)).getFirstVisiblePosition()); // "Z": no row from Z on
        app.screen().finish();
        app.click(R.id.tv_setting_about);
        assertEquals(ZentarioActivity.class, app.screen().getClass());
        app.screen().finish();

        app.click(R.id.tv_setting_logout);
        app.click(R.id.back_true_right);
        assertEquals(LoginNewActivity.class, app.screen().getClass());
    }

    @Test
    public void newTaskAppearsInTheTaskList() {
        // For the stand-in's server version (13.1) the main screen lists tasks as object records; the task
        // screen of the app's own (zentario_mobile_010) is the one its function starter opens.
        TaoYijiFragActivity.startYiJiActivity(app.screen(), "zentario_mobile_010");
        passTime();
        assertTrue(app.texts().containsAll(List.of("My open tasks", "Send the quote to Northwind")));

        app.click(R.id.newtask);
        assertEquals(NewTaskActivity.class, app.screen().getClass());
        // Each field shows after its label, the switches by their words, the reminder time's button by its word.
        List<String> form = app.texts();
        assertTrue(form.toString(), Collections.indexOfSubList(form, List.of("主题", "[请输入]", "名称", "[请选择]", "被分配人", "Demo User",
                "状态", "未开始", "相关项", "[请选择]", "到期时间")) >= 0);
        assertTrue(form.toString(), Collections.indexOfSubList(form, List.of("提醒", "[提醒时间]", "邮件提醒", "备注", "[请输入]", "保存")) >= 0);
        app.type(R.id.zhutieditText, "Call Harbor Logistics");
        View remind = app.screen().findViewById(R.id.setTime); // 提醒 on, then its time: a date, then a time of day
        assertTrue(app.onScreen(remind));
        remind.performClick();
        TextView remindTime = app.screen().findViewById(R.id.remindTime);
        assertTrue(app.onScreen(remindTime));
        remindTime.performClick();
        app.settle(300);
        ((DatePickerDialog) app.dialog()).getDatePicker().updateDate(2026, Calendar.DECEMBER, 18);
        assertTrue(app.onScreen(app.dialog().findViewById(android.R.id.button1)));
        app.click(android.R.id.button1);
        TimePicker time = find(app.dialog().getWindow().getDecorView(), TimePicker.class);
        time.setHour(15);
        time.setMinute(45);
        assertTrue(app.onScreen(app.dialog().findViewById(android.R.id.button1)));
        app.click(android.R.id.button1);
        assertEquals("2026-12-18 15:45", remindTime.getText().toString());
        TextView save = app.screen().findViewById(R.id.newtaskbtn);
        assertEquals("保存", save.getText().toString());
        assertTrue(app.onScreen(save));
        save.performClick();
        app.settle(1500);
        app.screen().finish(); // the new task's detail
        find(app.screen().getWindow().getDecorView(), SmartRefreshLayout.class).autoRefresh();
        passTime();

        assertTrue(app.texts().contains("Call Harbor Logistics"));
        assertEquals("2026-12-18 15:45:00", CrmServer.recordField("task", "Call Harbor Logistics", "remindertime"));

        // A completed task goes out as completed, and the title bar's save turns both saves off while it is sent.
        app.click(R.id.newtask);
        app.type(R.id.zhutieditText, "Book the Harbor visit");
        app.click(R.id.zhuangtaieditText);
        ((ListView) app.screen().findViewById(R.id.stateList)).performItemClick(null, 3, 3); // 未开始, Open, In progress, Completed
        app.settle(1000);
        View titleSave = find(titleBar(), "保存");
        assertTrue(app.onScreen(titleSave));
        titleSave.performClick();
        assertTrue(!titleSave.isEnabled() && !app.screen().findViewById(R.id.newtaskbtn).isEnabled());
        app.settle(1500);
        assertEquals("1", CrmServer.recordField("task", "Book the Harbor visit", "iscompleted"));
    }

    /** 更多 → 标准功能 → the item: the main screen (the task's single one) shows the item's page. */
    private void openFromMore(String item) {
        app.clickTab("更多");
        clickText("标准功能");
        scrollLists(app.screen().getWindow().getDecorView());
        app.settle(300);
        clickText(item);
        app.settle(2000);
    }

    private void clickText(String text) {
        View view = find(app.screen().getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.settle(1500);
    }

    /** Lets the delayed work (pull-to-refresh animations) run. */
    private void passTime() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            app.settle(100);
        }
    }

    private ZentaRioTitleBar titleBar() {
        return find(app.screen().getWindow().getDecorView(), ZentaRioTitleBar.class);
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
