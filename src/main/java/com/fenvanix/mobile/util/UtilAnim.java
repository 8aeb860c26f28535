package com.fenvanix.mobile.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The bottom pop-up of the schedule: slides up over its (blurred) backdrop and back down.
 */
public class UtilAnim {

    private static final long TIME = 250;

    public static void showToUp(final View popup, final View backdrop) {
        backdrop.setVisibility(View.VISIBLE);
        backdrop.setAlpha(0f);
        backdrop.animate().alpha(1f).setDuration(TIME).setListener(null).start();
        popup.setVisibility(View.VISIBLE);
        popup.post(new Runnable() {
            @Override
            public void run() {
                popup.setTranslationY(popup.getHeight());
                popup.animate().translationY(0).setDuration(TIME).setListener(null).start();
            }
        });
    }

    public static void hideToDown(final View popup, final View backdrop) {
        backdrop.animate().alpha(0f).setDuration(TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                backdrop.setVisibility(View.GONE);
            }
        }).start();
        popup.animate().translationY(popup.getHeight()).setDuration(TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                popup.setVisibility(View.GONE);
            }
        }).start();
    }
}
