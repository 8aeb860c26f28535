package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.activity.ApprovalFragment;
import com.fenvanix.mobile.view.activity.ApprovalPendingActivity;
import com.fenvanix.mobile.view.activity.BindPhoneActivity;
import com.fenvanix.mobile.view.activity.EmailListActivity;
import com.fenvanix.mobile.view.activity.EmailSendActivity;
import com.fenvanix.mobile.view.activity.EmailYuyueAndMobanActivity;
import com.fenvanix.mobile.view.activity.UpdateInfoActivity;
import com.fenvanix.mobile.view.activity.YuyueActivity;
import com.fenvanix.mobile.view.activity.beautMore.ConvertPersionActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.schedule.ScheduleMainActivity;
import com.fenvanix.mobile.view.activity.ApproveActivityDialog;
import com.fenvanix.mobile.view.activity.AtContaxtActivity_;
import com.fenvanix.mobile.view.activity.ChosePerson;
import com.fenvanix.mobile.view.activity.GuanJianActivity;
import com.fenvanix.mobile.view.activity.MyApproval;
import com.fenvanix.mobile.view.activity.ShenPiJIeDianActivty;
import com.fenvanix.mobile.view.main.fragment.HomeFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import crmserver.CrmServer;

/**
 * The approvals' further steps, the calendar's list and colleagues, meeting appointments, the
 * profile with its photo and the mobile number, against the server stand-in (stubs/crmserver/WorkItems.java).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class WorkItemsTest {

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

    /** The pending approvals from the Home shortcut: the demo user's two in data.json, one per object. */
    private ExpandableListView pendingApprovals() {
        GridView shortcuts = null;
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                shortcuts = fragment.getView().findViewById(R.id.home_top_gridview);
            }
        }
        shortcuts.performItemClick(shortcuts.getChildAt(1), 1, 1); // Calendar, Approvals, Tasks
        app.settle(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the list's refresh header closes
        app.settle(200);
        ExpandableListView pending = app.screen().findViewById(R.id.expandablelist);
        pending.performItemClick(pending.getChildAt(2), 2, 0); // the second object's header opens its items
        app.settle(500);
        return pending;
    }

    /** Taps the title bar's right-hand action: its text, else its icon. */
    private void clickTitleBarRight() {
        ZentaRioTitleBar bar = app.screen().findViewById(R.id.headerbar);
        View action = null;
        for (int i = bar.getRightLayout().getChildCount() - 1; i >= 0; i--) {
            View view = bar.getRightLayout().getChildAt(i);
            if (view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()
                    && (action == null || view instanceof TextView && ((TextView) view).length() > 0)) {
                action = view;
            }
        }
        action.performClick();
        app.settle(2000);
    }

    @Test
    public void reassignedApprovalLeavesTheList() {
        ExpandableListView pending = pendingApprovals();
        assertTrue(app.texts().contains("Northwind annual order"));
        pending.performItemClick(pending.getChildAt(1), 1, 0);
        app.settle(2000);
        assertEquals(ApprovalPendingActivity.class, app.screen().getClass());
        app.click(R.id.btnAllocation);
        app.settle(1000);
        assertEquals(MyApproval.class, app.screen().getClass());
        app.click(R.id.btnApprovalPerson);
        app.settle(1000);
        assertEquals(ChosePerson.class, app.screen().getClass());
        ListView people = app.screen().findViewById(R.id.chose_person_list);
        people.performItemClick(null, 1, 1); // Demo User, Sales Rep
        app.settle(1000);
        assertEquals(MyApproval.class, app.screen().getClass());
        assertTrue(app.texts().contains("Sales Rep"));
        app.type(R.id.descEditText, "Please take this one");
        app.click(R.id.submit);
        app.settle(2000);

        assertFalse(String.valueOf(app.texts()), app.texts().contains("Northwind annual order"));
        assertTrue(app.texts().contains("Zhang Min"));
    }

    @Test
    public void tickedApprovalsAreApprovedTogether() {
        ExpandableListView pending = pendingApprovals();
        for (int i = 0; i < pending.getChildCount(); i++) {
            View box = pending.getChildAt(i).findViewById(R.id.shenpi_check);
            if (box != null) {
                box.performClick();
            }
        }
        app.settle(500);
        app.click(R.id.btnRatify);
        app.settle(1000);
        assertEquals(ApproveActivityDialog.class, app.screen().getClass());
        app.click(R.id.btnSelectorPerson); // the approver picker lists the active users
        app.settle(2000);
        assertEquals(AtContaxtActivity_.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Sales Rep"));
        app.screen().finish(); // back without a pick: the approval goes on without a next approver
        app.settle(1000);
        app.click(R.id.quedingsure);
        app.settle(2000);

        assertTrue(String.valueOf(app.texts()), app.texts().contains("暂无待审批事项"));
    }

    @Test
    public void approvalWithFieldsSavesTheEditedField() {
        CrmServer.approvalSetup("isRequired", "true"); // a decision needs a remark
        ExpandableListView pending = pendingApprovals();
        pending.performItemClick(pending.getChildAt(3), 3, 0); // the lead's approval, with fields
        app.settle(2000);
        assertEquals(ApprovalPendingActivity.class, app.screen().getClass());
        app.click(R.id.btnRatify);
        app.settle(2000);
        assertEquals(GuanJianActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Green Valley Farms"));
        app.type(R.id.guanjianvalue, "Green Valley Farms Ltd");
        clickTitleBarRight(); // 批准 with an empty remark: refused
        assertEquals(GuanJianActivity.class, app.screen().getClass());
        app.type(R.id.shenpivalue, "Name checked");
        clickTitleBarRight(); // 批准

        assertFalse(String.valueOf(app.texts()), app.texts().contains("Zhang Min"));
        assertTrue(app.texts().contains("Northwind annual order"));

        CrmServer.approvalSetup("fieldsFlag", "true"); // an approval without its own flag opens the fields screen too
        pending = app.screen().findViewById(R.id.expandablelist);
        pending.performItemClick(pending.getChildAt(1), 1, 0);
        app.settle(2000);
        app.click(R.id.btnRatify);
        app.settle(2000);
        assertEquals(GuanJianActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("120000")); // its amount: a number field with no length
        app.type(R.id.shenpivalue, "Agreed");
        clickTitleBarRight(); // 批准
        assertTrue(String.valueOf(app.texts()), app.texts().contains("暂无待审批事项"));
    }

    @Test
    public void refusalWithFieldsGoesBackToTheChosenStep() {
        ExpandableListView pending = pendingApprovals();
        pending.performItemClick(pending.getChildAt(3), 3, 0); // the lead's approval, with fields
        app.settle(2000);
        app.click(R.id.btnRefuse);
        app.settle(2000);
        assertEquals(GuanJianActivity.class, app.screen().getClass());
        app.click(R.id.backshenpi); // the step it goes back to
        assertEquals(ShenPiJIeDianActivty.class, app.screen().getClass());
        ((ListView) app.screen().findViewById(R.id.vertical_timeline)).performItemClick(null, 1, 1);
        app.settle(1000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Sales Rep,Manager approval"));
        clickTitleBarRight(); // 拒绝

        assertFalse(String.valueOf(app.texts()), app.texts().contains("Zhang Min"));
    }

    @Test
    public void calendarListATickedTaskAndAColleaguesCalendar() {
        RecyclerView tabs = app.screen().findViewById(R.id.bottom_tab);
        tabs.getChildAt(1).performClick(); // Home, Calendar, Approvals, Me
        app.settle(2000);
        app.click(R.id.scheduleListAll); // this week's tasks and events, by day
        app.settle(2000);
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Send the quote to Northwind"));
        ListView week = app.screen().findViewById(R.id.listCustom);
        week.findViewById(R.id.checkMark).performClick(); // the task is done
        app.settle(2000);
        app.click(R.id.scheduleListAll); // loaded again: the task shows done
        app.settle(2000);
        assertTrue(((CheckBox) week.findViewById(R.id.checkMark)).isChecked());

        app.click(R.id.newTaskEventLayout); // 更多, the menu's control
        assertTrue(app.onScreen(app.screen().findViewById(R.id.anotherSchedule)));
        app.click(R.id.anotherSchedule); // the colleagues who report to the demo user
        app.settle(2000);
        assertEquals(ConvertPersionActivity.class, app.screen().getClass());
        ListView colleagues = app.screen().findViewById(R.id.listCustom);
        assertEquals(1, colleagues.getAdapter().getCount());
        colleagues.performItemClick(null, 0, 0); // Sales Rep
        app.settle(3000);
        assertEquals(ScheduleMainActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Visit Blue River Foods"));
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Sales Rep的日程")); // whose calendar it is
    }

    @Test
    public void newAppointmentIsOfferedInTheMail() {
        // The e-mail list as a record's related list opens it, for Northwind Supplies in data.json.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), EmailListActivity.class)
                .putExtra("recordId", "001000000000001").putExtra("recordname", "Northwind Supplies")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(list);
        app.settle(3000);
        ((ListView) app.screen().findViewById(R.id.listviewemail)).performItemClick(null, 0, 0);
        app.settle(3000);
        app.click(R.id.huifu_email);
        assertEquals(EmailSendActivity.class, app.screen().getClass());
        app.click(R.id.email_yuyue);
        assertEquals(EmailYuyueAndMobanActivity.class, app.screen().getClass());
        app.type(R.id.email_search_query, "quote"); // a search that only the new appointment will match
        assertTrue(app.onScreen(app.screen().findViewById(R.id.email_search_delete))); // the search can be cleared
        clickTitleBarRight(); // 新建
        assertEquals(YuyueActivity.class, app.screen().getClass());
        assertEquals("预约", ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getTitleText());
        for (int id : new int[]{R.id.yuyue_shichang_tv, R.id.yuyue_jiaotongtime_tv, R.id.yuyue_lasttixingtime_tv, R.id.yuyue_huiyijiange_tv, R.id.yuyue_maxtime_tv, R.id.yuyue_mon_tv}) {
            TextView setting = app.screen().findViewById(id); // each setting's value cell asks for its choice
            assertTrue(setting.getResources().getResourceEntryName(id), app.onScreen(setting) && setting.getHint().length() > 0);
        }
        assertFalse(app.screen().findViewById(R.id.yuyue_error).isShown()); // no error before a save

        app.click(R.id.yuyue_shichang_tv); // the meeting length, from the stand-in's options
        ((ListView) app.dialog().findViewById(R.id.stateList)).performItemClick(null, 0, 0);
        app.settle(500);
        assertTrue(app.texts().contains("30 min"));
        app.click(R.id.yuyue_mon_all); // Monday's free time: the offered slots
        clickTitleBarRight();
        assertTrue(String.valueOf(app.texts()), app.texts().contains("09:00am-11:00am,02:00pm-05:00pm,"));
        app.type(R.id.yuyue_huiyiname_tv, "Quote review");
        clickTitleBarRight(); // 保存
        app.settle(2000);

        assertEquals(String.valueOf(app.texts()), EmailYuyueAndMobanActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Quote review"));
        ListView shown = app.screen().findViewById(R.id.email_search_listview);
        assertEquals(1, shown.getAdapter().getCount()); // the reloaded list is still searched
        shown.performItemClick(null, 0, 0);
        app.settle(1000);
        assertEquals(EmailSendActivity.class, app.screen().getClass());
    }

    @Test
    public void editedProfileIsShownAndKept() throws Exception {
        RecyclerView tabs = app.screen().findViewById(R.id.bottom_tab);
        tabs.getChildAt(3).performClick(); // Home, Calendar, Approvals, Me
        app.settle(2000);
        app.click(R.id.imgEdit);
        assertEquals(UpdateInfoActivity.class, app.screen().getClass());
        app.type(R.id.update_info_email, "demo.user@example.org");
        app.type(R.id.update_info_phone, "010-00000009");
        app.type(R.id.update_info_title, "Head of Sales");
        app.type(R.id.update_info_address, "8 Harbour Road");
        clickTitleBarRight(); // 保存
        assertEquals(MainUIActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(Arrays.asList("demo.user@example.org", "010-00000009")));

        // The avatar: a red photo picked on the phone goes up; the app's picture address for the user serves it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.click(R.id.imageView8);
        app.click(R.id.file_select_photo); // 选择图片
        assertEquals(MediaFileListActivity.class, app.screen().getClass());
        File photo = new File(app.screen().getCacheDir(), "me.jpg");
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<FileItem> picked = new ArrayList<>(List.of(new FileItem("1", "image/jpeg", "me.jpg", Uri.fromFile(photo))));
        app.screen().setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        app.screen().finish(); // the album picker hands the photo back
        app.settle(2000);
        String userId = RunTimeManager.getInstance().getUserId();
        Bitmap served = BitmapFactory.decodeStream(new URL(UrlManager.getLogoUrl(userId)).openStream());
        assertTrue(Color.red(served.getPixel(30, 30)) > 200 && Color.green(served.getPixel(30, 30)) < 60);
        HttpURLConnection colleague = (HttpURLConnection) new URL(UrlManager.getLogoUrl("005000000000002")).openConnection();
        assertEquals(404, colleague.getResponseCode()); // a user without a photo: the app shows its default

        tabs.getChildAt(2).performClick(); // Approvals: its header's avatar opens a Me page, fetched again
        app.settle(2000);
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApprovalFragment) {
                ((ZentaRioTitleBar) fragment.getView().findViewById(R.id.headerbar)).getImgIcon().performClick();
            }
        }
        app.settle(2000);
        app.click(R.id.imgEdit);
        assertEquals(UpdateInfoActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(Arrays.asList("Head of Sales", "8 Harbour Road")));
    }

    @Test
    public void changedMobileNumberIsShown() {
        RecyclerView tabs = app.screen().findViewById(R.id.bottom_tab);
        tabs.getChildAt(3).performClick(); // Home, Calendar, Approvals, Me
        app.settle(2000);
        app.click(R.id.xiugai_phone);
        assertEquals(BindPhoneActivity.class, app.screen().getClass());
        assertEquals("手机号", ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getTitleText());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("+86")); // a Chinese user's area code
        app.type(R.id.phone_edit, "13900000009");
        app.click(R.id.submit_bind);
        app.settle(2000);

        assertEquals(MainUIActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().contains("13900000009"));
    }
}
