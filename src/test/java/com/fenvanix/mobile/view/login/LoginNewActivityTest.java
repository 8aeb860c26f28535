package com.fenvanix.mobile.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.AreaCodeBean;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.presenter.LoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.DialogFragment;

import crmserver.CrmServer;

/**
 * The login screen's pickers: the area-code list hands the chosen code back to the mobile login,
 * which checks the number against it; the drop-down of saved logins fills the picked user name.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    private LoginNewActivity login;

    @Before
    public void open() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", Context.MODE_PRIVATE).edit()
                .putString("SETTINGURL", "http://127.0.0.1:" + CrmServer.start(0)).commit();
    }

    @After
    public void stop() {
        CrmServer.stop();
    }

    @Test
    public void pickedAreaCodeIsUsedForTheMobileNumber() {
        login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        click(R.id.tvMobileLogin);
        ((EditText) login.findViewById(R.id.etPhone)).setText("2025550123");
        login.findViewById(R.id.etPasswordMobile).requestFocus();
        // not a number of the default +86
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvErrorOne).getVisibility());
        click(R.id.tvNum);

        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("AreaCodeDialog");
        ListView codes = dialog.getView().findViewById(R.id.area_code_list);
        codes.performItemClick(null, position(codes.getAdapter(), "+1"), 0);
        idle();

        assertEquals("+1", ((TextView) login.findViewById(R.id.tvNum)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.tvErrorOne).getVisibility());
        assertNull(login.getSupportFragmentManager().findFragmentByTag("AreaCodeDialog"));
    }

    @Test
    public void pickedSavedLoginFillsTheUserName() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.saveLoginToHistory("anna", LoginDBModel.encryptPassword("pw1"), "sales", false, false, true);
        presenter.saveLoginToHistory("bob", LoginDBModel.encryptPassword("pw2"), "sales", false, false, true);
        login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etName)).setText("");

        click(R.id.openDrop);
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = drop.getContentView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("anna".equals(((TextView) row.findViewById(R.id.tv_login_name)).getText().toString())) {
                row.findViewById(R.id.ll_login_history).performClick();
            }
        }
        idle();

        assertEquals("anna", ((EditText) login.findViewById(R.id.etName)).getText().toString());
        assertFalse(drop.isShowing());
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(ListAdapter adapter, String num) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (num.equals(((AreaCodeBean) adapter.getItem(i)).getNum())) {
                return i;
            }
        }
        throw new AssertionError("no area code " + num);
    }
}
