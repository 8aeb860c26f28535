package com.fenvanix.mobile.util.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.AppManager;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front (the last one created or resumed and not yet destroyed), for the
 * toasts that need an activity. It follows the activities through the application's lifecycle
 * callbacks from its first use on.
 */
public class ActivityDelegate implements Application.ActivityLifecycleCallbacks {

    private static ActivityDelegate instance;
    private static WeakReference<ActivityDelegate> reference;
    private WeakReference<Activity> current = new WeakReference<>(null);
    private Application application; // the one whose activities it follows

    public static synchronized WeakReference<ActivityDelegate> getDelegate() {
        if (instance == null || instance.application != CApplication.mInstance) { // one for each start of the app
            instance = new ActivityDelegate();
            instance.application = CApplication.mInstance;
            // Made after activities have started: the newest one on the app's stack is the current one.
            if (!AppManager.getInstance().getActivityStack().isEmpty()) {
                instance.current = new WeakReference<>(AppManager.getInstance().getCurrentActivity());
            }
            if (CApplication.mInstance != null) {
                CApplication.mInstance.registerActivityLifecycleCallbacks(instance);
            }
            reference = new WeakReference<>(instance);
        }
        return reference;
    }

    public Activity getActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
