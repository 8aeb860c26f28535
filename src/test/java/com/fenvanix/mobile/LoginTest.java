package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.fragment.MineFragment;
import com.fenvanix.mobile.view.test.ResetPasswordActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import crmserver.CrmServer;

/** The login's jobs against the server stand-in: the remembered login until log out, the expired password's reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class LoginTest {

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
    public void secondStartLogsInByItselfUntilLoggedOut() {
        app.launch(port);
        app.logIn("sales@example.org", "sales1234");
        assertEquals(MainUIActivity.class, app.screen().getClass());

        // A second start: the remembered login signs in by itself.
        app.launch(port);
        assertEquals(MainUIActivity.class, app.screen().getClass());

        // Me › settings › log out › confirm closes the main screen; the next start shows the login with the name, listed once.
        Activity main = app.screen();
        ((RecyclerView) app.screen().findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        app.settle(2000);
        ZentaRioTitleBar bar = null;
        for (Fragment fragment : ((FragmentActivity) app.screen()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                bar = fragment.getView().findViewById(R.id.headerbar);
            }
        }
        bar.getRightLayout().getChildAt(2).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mine_menu_set).performClick();
        app.settle(1000);
        app.click(R.id.tv_setting_logout);
        app.click(R.id.back_true_right);
        assertTrue(main.isFinishing());
        app.launch(port);

        assertEquals(LoginNewActivity.class, app.screen().getClass());
        assertEquals("sales@example.org", ((TextView) app.screen().findViewById(R.id.etName)).getText().toString());
        ImageView agreement = app.screen().findViewById(R.id.imgCheck); // accepted at the first login, it stays ticked
        assertEquals(R.drawable.ic_circle_checked, shadowOf(agreement.getDrawable()).getCreatedFromResId());
        app.screen().findViewById(R.id.openDrop).performClick();
        app.settle(1000);
        ListView history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview);
        assertEquals(1, history.getAdapter().getCount());

        // the next user gets a main screen of their own: their Me page, their device bound for push
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        app.logIn("demo@example.org", "demo1234");
        assertEquals(MainUIActivity.class, app.screen().getClass());
        ((RecyclerView) app.screen().findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        app.settle(2000);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Demo User", "demo@example.org")));
        assertEquals(1, CrmServer.pushChannels("demo@example.org").size());
    }

    @Test
    public void expiredPasswordIsChangedAndTheNewOneLogsIn() {
        app.launch(port);
        app.logIn("expired@example.org", "expired1234");
        assertEquals(ResetPasswordActivity.class, app.screen().getClass());
        // The rule from the server's password policy (data.json).
        assertTrue(app.texts().toString(), app.texts().contains("密码长度不能少于8，且须包含字母和数字"));
        // Titled, its 确定 labelled, the passwords (the old one filled in) hidden until the eye is tapped.
        Activity reset = app.screen();
        assertEquals(reset.getString(R.string.login_password_text), ((ZentaRioTitleBar) reset.findViewById(R.id.headerbar)).getTitleText());
        TextView ok = reset.findViewById(R.id.btnOk);
        assertTrue(app.onScreen(ok) && reset.getString(R.string.queding).contentEquals(ok.getText()));
        for (int field : new int[] {R.id.etOldPassword, R.id.etNewPassword, R.id.etNewPasswordAgain}) {
            assertTrue(((TextView) reset.findViewById(field)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }

        // The old password as the new one: the hint says so and nothing is sent; the eye shows it as text.
        int toasts = ShadowToast.shownToastCount();
        app.type(R.id.etNewPassword, "expired1234");
        app.type(R.id.etNewPasswordAgain, "expired1234");
        app.click(R.id.btnOk);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(app.texts().contains(reset.getString(R.string.old_new_passwords_duplicated)));
        app.click(R.id.imgEyeNewPassword);
        assertEquals(InputType.TYPE_CLASS_TEXT, ((TextView) reset.findViewById(R.id.etNewPassword)).getInputType() & InputType.TYPE_MASK_CLASS);

        app.type(R.id.etNewPassword, "newpassword");
        app.type(R.id.etNewPasswordAgain, "newpassword");
        app.click(R.id.btnOk);
        assertEquals("密码长度不能少于8，且须包含字母和数字", ShadowToast.getTextOfLatestToast());

        app.type(R.id.etNewPassword, "Changed2027");
        app.type(R.id.etNewPasswordAgain, "Changed2027");
        app.click(R.id.btnOk);
        app.settle(3000);

        assertEquals(MainUIActivity.class, app.screen().getClass());
    }
}
