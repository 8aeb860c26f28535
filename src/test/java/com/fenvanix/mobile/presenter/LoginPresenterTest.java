package com.fenvanix.mobile.presenter;

import static org.junit.Assert.assertArrayEquals;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.entity.LoginDBModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The last login is kept with its password encrypted by the local key; the welcome screen logs in
 * again with the decrypted password, or asks for a manual login when it cannot be read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class LoginPresenterTest {

    @Test
    public void savedPasswordDecryptsBackForTheAutoLogin() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.saveLoginToHistory("anna", LoginDBModel.encryptPassword("s3cret pw"), "sales", false, true, true);

        assertArrayEquals(new String[]{"true", "anna", "s3cret pw"}, presenter.getDecryptedLogin());
    }

    @Test
    public void unreadablePasswordMeansNoAutoLogin() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.saveLoginToHistory("anna", "bm90IGEgcGFzc3dvcmQ=", false, true, true);

        assertArrayEquals(new String[]{"false", "", ""}, presenter.getDecryptedLogin());
    }
}
