/*
 * Lazily created singleton that tracks activities in the static AppContext.activityStack: callers
 * push and pop them, and it can return or finish the newest, finish all of one class, or finish
 * all. It has three exit paths: AppExit finishes every tracked activity and, in test mode, deletes
 * the last login and clears user, contact, runtime and general caches; AppExit(Context) finishes
 * and clears all, calls restartPackage and exits the process; AppExitOld clears notifications 0 to
 * 3 and stops the location service.
 */
package com.fenvanix.mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.service.DingWeiService;
import com.fenvanix.mobile.util.NotificationUtils;
import com.fenvanix.mobile.util.Tools;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Synchronized so that two first calls from different threads still get one instance.
     */
    public synchronized static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 获取指定的Activity的堆栈
     */
    public synchronized Stack<Activity> getActivityStack() {
        if (AppContext.activityStack == null) {
            AppContext.activityStack = new Stack<Activity>();
        }
        return AppContext.activityStack;
    }

    /**
     * 将Activity添加堆栈
     */
    public void push(Activity activity) {
        getActivityStack().push(activity);
    }

    /**
     * 将Activity出栈
     */
    public void pop(Activity activity) {
        // Null is ignored; remove drops only the first match, so an activity pushed twice keeps
        // one entry.
        if (activity != null) {
            getActivityStack().remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getCurrentActivity() {
        // Throws NoSuchElementException when the stack is empty.
        return getActivityStack().lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishCurrentActivity() {
        // Also throws on an empty stack; the null check only skips a null entry.
        Activity activity = getActivityStack().lastElement();
        if (activity != null) {
            activity.finish();
            getActivityStack().remove(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Class<?> cls) {
        // The iterator's remove lets entries be dropped during the loop; the match is on the exact
        // class, so subclasses of cls are kept.
        Iterator<Activity> iterator = getActivityStack().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity != null && activity.getClass().equals(cls)) {
                activity.finish();
                iterator.remove();
            }
        }
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        Stack<Activity> activityStack = getActivityStack();
        // Size is read once and entries are only finished here; the stack is emptied in one step
        // afterwards.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * activityStack是否有前台Activity
     */
    public boolean hasForegroundActivies() {
        return !AppContext.activityStack.empty();
    }

    /**
     * 退出应用程序
     */
    public void AppExitOld() {
        Context context = AppContext.getInstance();
        NotificationUtils.clearNotification(context, 0);
        NotificationUtils.clearNotification(context, 1);
        NotificationUtils.clearNotification(context, 2);
        NotificationUtils.clearNotification(context, 3);

        AppContext.isStopLocation = true;
        context.stopService(new Intent(context, DingWeiService.class));

        AppContext.isStopService = true;
    }

    public void AppExit() {
        try {
            // Unlike finishAllActivity, entries are not removed here; any exception goes to
            // Tools.handle, and clearTestModel still runs.
            for (Activity act : getActivityStack()) {
                if (act != null) {
                    act.finish();
                }
            }
        } catch (Exception e) {
            Tools.handle(e);
        }
        clearTestModel();
    }


    /**
     * @description :清理全局缓存文件
     */
    public void clearTestModel() {
        // Does nothing outside test mode; getLastLogin is read once to print the name and again to
        // delete that login.
        if (RunTimeManager.getInstance().isTestModel()) {
            LoginPresenter presenter = new LoginPresenter();
            System.out.println("帐号:" + presenter.getLastLogin().userName);
            presenter.delLogin(presenter.getLastLogin().userName);
            CacheManager.getInstance().clear();
            UserManager.getManager().clearUser();
            RunTimeManager.getInstance().clearUserCache();
            ContactsManager.getInstance().clearContactCache();
        }
    }

    public void AppExit(Context context) {
        try {
            // Any exception is swallowed, so System.exit is skipped if an earlier step throws.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
