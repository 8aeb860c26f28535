package com.fenvanix.mobile.im_huanxin.utils;

import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.manager.ContactsManager;

/**
 * Finds the coworker behind a chat user name among the contacts cached on this device.
 */
public class EaseUserUtils {

    private static CoworkerEntity findCoworker(String imUserName) {
        if (imUserName == null) {
            return null;
        }
        ContactsManager manager = ContactsManager.getInstance();
        for (CoworkerEntity entity : manager.getContactesFromDB()) {
            if (imUserName.equals(entity.getImUserId())
                    || imUserName.equals(manager.encodeHXuserName(entity.getUserId()))) {
                return entity;
            }
        }
        return null;
    }

    /** The coworker's name, or the chat user name when the coworker is not cached. */
    public static String getUserNickName(String imUserName) {
        CoworkerEntity entity = findCoworker(imUserName);
        if (entity != null && entity.getUserName() != null) {
            return entity.getUserName();
        }
        return imUserName;
    }

    /** The coworker's CRM user id, or the chat user name when the coworker is not cached. */
    public static String getUserIdForZentario(String imUserName) {
        CoworkerEntity entity = findCoworker(imUserName);
        if (entity != null && entity.getUserId() != null) {
            return entity.getUserId();
        }
        return imUserName;
    }
}
