package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.view.activity.ApprovalFragment;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.fragment.MineFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import crmserver.CrmServer;

/** The Me tab against the server stand-in: the user's profile, then log out from the settings back to the login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class MeTabTest {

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
    public void showsTheProfileAndLogsOut() {
        RecyclerView tabs = app.screen().findViewById(R.id.bottom_tab);
        tabs.getChildAt(3).performClick(); // Home, Calendar, Approvals, Me
        app.settle(2000);
        // The demo user in stubs/crmserver/data.json.
        assertTrue(app.texts().containsAll(Arrays.asList("Demo User", "Sales Manager", "demo@example.org", "13800000001")));
        photoWithCameraMark();
        View details = app.screen().findViewById(R.id.layoutLinearDetail); // 信息: the details from the top of the page, no empty band over them
        View name = details.findViewById(R.id.tv_user_name);
        int[] at = new int[2];
        int[] page = new int[2];
        name.getLocationOnScreen(at);
        ((View) details.getParent()).getLocationOnScreen(page);
        assertTrue(app.onScreen(name) && at[1] - page[1] < 20);
        ImageView edit = app.screen().findViewById(R.id.imgEdit);
        TextView changePhone = app.screen().findViewById(R.id.xiugai_phone);
        assertTrue(app.onScreen(edit) && edit.getDrawable() != null && app.onScreen(changePhone) && changePhone.length() > 0);

        // 编辑 the e-mail and the mobile (the Me tab and 更换手机 take the new mobile), 更换手机, then 编辑 only the address:
        // the server keeps each change (the Approvals avatar's Me page fetches it)
        app.click(R.id.imgEdit);
        TextView title = app.screen().findViewById(R.id.update_info_title); // the user's title: empty, its hint says what goes in
        assertTrue(app.onScreen(title) && "职务/部门".contentEquals(title.getHint()) && ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getTitleText().length() > 0);
        app.type(R.id.update_info_email, "demo.user@example.org");
        app.type(R.id.update_info_mobile, "13900000007");
        save();
        assertTrue(String.valueOf(app.texts()), app.texts().contains("13900000007"));
        app.click(R.id.xiugai_phone);
        assertEquals("13900000007", ((TextView) app.screen().findViewById(R.id.phone_edit)).getText().toString());
        app.type(R.id.phone_edit, "13900000009");
        app.click(R.id.submit_bind);
        app.click(R.id.imgEdit);
        app.type(R.id.update_info_address, "8 Harbour Road");
        save();
        tabs.getChildAt(2).performClick();
        app.settle(1000);
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApprovalFragment) {
                ((ZentaRioTitleBar) fragment.getView().findViewById(R.id.headerbar)).getImgIcon().performClick();
            }
        }
        app.settle(2000);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(Arrays.asList("demo.user@example.org", "13900000009")));
        photoWithCameraMark();
        app.screen().finish();
        app.settle(500);

        ZentaRioTitleBar bar = null;
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                bar = fragment.getView().findViewById(R.id.headerbar);
            }
        }
        bar.getRightLayout().getChildAt(2).performClick(); // the create button opens the menu
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mine_menu_set).performClick();
        app.settle(1000);
        app.click(R.id.tv_setting_logout);
        Dialog prompt = app.dialog();
        TextView confirm = prompt.findViewById(R.id.back_true_content); // on the dialog's own panel, in dark words
        assertTrue(((View) confirm.getParent()).getBackground() != null && confirm.getCurrentTextColor() == app.screen().getColor(R.color.color_333333));
        app.click(R.id.back_true_right);
        app.settle(2000);

        assertEquals(LoginNewActivity.class, app.screen().getClass());
        assertFalse(prompt.isShowing()); // closed, not left to leak with the settings screen
    }

    /** The user's photo (imageView8) shows, the camera mark (shexiangtou) a small image on it. */
    private void photoWithCameraMark() {
        View photo = app.screen().findViewById(R.id.imageView8);
        View mark = app.screen().findViewById(R.id.shexiangtou);
        assertTrue(app.onScreen(photo) && app.onScreen(mark) && photo.getWidth() > 2 * mark.getWidth());
    }

    /** The edit screen's title-bar 保存. */
    private void save() {
        ((ZentaRioTitleBar) app.screen().findViewById(R.id.headerbar)).getRightLayout().getChildAt(4).performClick();
        app.settle(1000);
    }
}
