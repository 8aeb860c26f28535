package com.fenvanix.mobile.im_huanxin;

import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.ImEditNameEvent;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.im_huanxin.domain.RobotUser;
import com.fenvanix.mobile.im_huanxin.model.EaseDingMessageHelper;
import com.fenvanix.mobile.im_huanxin.utils.PreferenceManager;
import com.fenvanix.mobile.manager.ConfigManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Chat helper of the app: the chat user of this device, the chat settings, the screens that are
 * open, the new-message notifier and the listener that keeps group members up to date.
 */
public class DemoHelper {
    private static DemoHelper instance;

    private final DemoModel demoModel = new DemoModel();
    private final Notifier notifier = new Notifier();
    private final List<Activity> activityList = new ArrayList<>();
    private Map<String, RobotUser> robotList;
    private String username;
    private EMMessageListener groupListener;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public DemoModel getModel() {
        return demoModel;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /** The chat robots known on this device, by user name; null while none are known. */
    public Map<String, RobotUser> getRobotList() {
        return robotList;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String username) {
        this.username = username;
        PreferenceManager.getInstance().setCurrentUserName(username);
    }

    public String getCurrentUsernName() {
        if (username == null) {
            username = PreferenceManager.getInstance().getCurrentUsername();
        }
        return username;
    }

    public void pushActivity(Activity activity) {
        activityList.remove(activity);
        activityList.add(0, activity);
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Listens once for group messages that carry a JOIN list (sent when people are invited) and
     * adds those people to the group, and for the acks of ding messages.
     */
    public synchronized void registerGroupAndContactListener() {
        if (groupListener != null) {
            return;
        }
        groupListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                addJoinedMembers(messages);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                EaseDingMessageHelper.get().handleAckMessages(messages);
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
                addJoinedMembers(messages);
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(groupListener);
    }

    private void addJoinedMembers(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message.getChatType() != EMMessage.ChatType.GroupChat) {
                continue;
            }
            Object join = message.ext().get("JOIN");
            if (!(join instanceof JSONArray)) {
                continue;
            }
            JSONArray ids = (JSONArray) join;
            String[] members = new String[ids.length()];
            for (int i = 0; i < ids.length(); i++) {
                members[i] = ids.optString(i);
            }
            try {
                EMClient.getInstance().groupManager().addUsersToGroup(message.getTo(), members);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    /** A group was renamed: open chats take the new name. */
    public void updateGroupMessage(String groupId) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group != null) {
            EventEngine.post(new ImEditNameEvent(group.getGroupName()));
        }
    }

    /**
     * Logs the chat user out; the callback, when given, hears the result.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    private synchronized void reset() {
        CApplication.EMLOGIN = false;
        username = null;
        PreferenceManager.getInstance().removeCurrentUserInfo();
        if (groupListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(groupListener);
            groupListener = null;
        }
    }

    /**
     * Chat settings, read from the chat preferences.
     */
    public static class DemoModel {
        public boolean isMsgRoaming() {
            return PreferenceManager.getInstance().getSettingMsgRoaming();
        }

        public boolean isShowMsgTyping() {
            return PreferenceManager.getInstance().getSettingShowMsgTyping();
        }
    }

    /**
     * Tells the user of a new message with a short vibration and the notification tone (as the push
     * settings allow), while the app is on screen, at most once a second.
     */
    public static class Notifier {
        private long lastNotifyTime;

        public synchronized void vibrateAndPlayTone(EMMessage message) {
            if (message == null || message.direct() == EMMessage.Direct.SEND) {
                return;
            }
            if (!(CApplication.mInstance instanceof AppContext)) {
                return;
            }
            AppContext app = (AppContext) CApplication.mInstance;
            if (!app.getLifecycleCallbacks().isFront()) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now - lastNotifyTime < 1000) {
                return;
            }
            lastNotifyTime = now;
            ConfigManager config = ConfigManager.getInstance();
            Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
            if (config.isAllowPushVibrate() && vibrator != null) {
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
            Ringtone ringtone = RingtoneManager.getRingtone(app,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (config.isAllowPushSound() && ringtone != null) {
                ringtone.play();
            }
        }
    }
}
