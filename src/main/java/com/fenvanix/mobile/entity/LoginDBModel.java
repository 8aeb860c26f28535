package com.fenvanix.mobile.entity;

import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.Tools;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One saved login of the login history (kept with LiteOrm in "zentario_login.db"). The password
 * is stored encrypted with the device's local key; AESUtils.getDePassword reads it back. One login a user:
 * saving replaces that user's row.
 */
public class LoginDBModel {
    public String password;
    @PrimaryKey(AssignType.BY_MYSELF)
    public String userName;
    public boolean isMD5;
    public long lastLogin;
    public boolean isAutoLogin;
    public boolean isRememberUser;
    public String groupname;

    /**
     * The password encrypted with the local key; blank when it can't be encrypted.
     */
    public String getPasswordEncrypt() {
        return encryptPassword(password);
    }

    /**
     * Encrypts a plain password with the local key, the form in which it is saved to the history.
     */
    public static String encryptPassword(String password) {
        return AESUtils.encryptAes(password, Tools.getpassword());
    }
}
