package com.fenvanix.mobile.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The in-page notices that drop in from the top: shown with a slide down, and slid back up and
 * hidden after two seconds.
 */
public class AnimViewUtils {

    private static final long SHOW_TIME = 2000;
    private static final long ANIM_TIME = 300;
    private static AnimViewUtils instance;
    private final Map<View, Runnable> hideTasks = new WeakHashMap<>();

    public static synchronized AnimViewUtils getInstance() {
        if (instance == null) {
            instance = new AnimViewUtils();
        }
        return instance;
    }

    /** Drops the view in and takes it away again after two seconds. */
    public void appearToast(final View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setTranslationY(-view.getHeight());
                view.animate().translationY(0).setDuration(ANIM_TIME).setListener(null).start();
            }
        });
        setHintToast(view);
    }

    /** The same for the WeakPromptToast notices. */
    public void appearToast2(View toast) {
        appearToast(toast);
    }

    /** Slides the view up and hides it after two seconds. */
    public void setHintToast(final View view) {
        if (view == null) {
            return;
        }
        Runnable previous = hideTasks.remove(view);
        if (previous != null) {
            view.removeCallbacks(previous);
        }
        Runnable hideTask = new Runnable() {
            @Override
            public void run() {
                hideTasks.remove(view);
                view.animate().translationY(-view.getHeight()).setDuration(ANIM_TIME)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.setVisibility(View.GONE);
                                view.setTranslationY(0);
                            }
                        }).start();
            }
        };
        hideTasks.put(view, hideTask);
        view.postDelayed(hideTask, SHOW_TIME);
    }
}
