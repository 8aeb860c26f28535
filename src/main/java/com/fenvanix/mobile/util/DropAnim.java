/*
 * Animates a view open or closed by writing an animated integer into its layout height, or into
 * its width in the H variants. The open methods make the view visible and grow that size from 0 up
 * to a given value. The close methods shrink it from the current laid-out size to 0 and set the
 * view to GONE once the animation ends. A single shared instance is created lazily by getInstance.
 */
package com.fenvanix.mobile.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class DropAnim {

    private static DropAnim dropAnim;

    public static DropAnim getInstance(){
        // The instance is created on the first call, and later calls return that same object.
        if(dropAnim == null){
            dropAnim = new DropAnim();
        }
        return dropAnim;
    }

    /**
     * The int argument becomes the animator's end height in pixels, not its running time. The
     * animator runs for ValueAnimator's default duration.
     */
    public void animateOpen(final View view, int duration) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0,
                duration);
        animator.start();
    }

    /**
     * The animation starts from getHeight(), so the view must already be laid out. GONE is applied
     * in onAnimationEnd so that the whole shrink stays visible.
     */
    public void animateClose(final View view) {
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            };
        });
        animator.start();
    }

    /**
     * On each frame the animated value is written into the target's layout params, and the params
     * are reassigned so the view is laid out again. The target must have layout params, which
     * means it is attached to a parent, or getLayoutParams() returns null.
     */
    public ValueAnimator createDropAnimator(final View target, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (Integer) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = value;
                target.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }



    public void animateOpenH(final View view, int duration) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimatorH(view, 0,
                duration);
        animator.start();
    }

    public void animateCloseH(final View view) {
        // The starting value is the view's current laid-out width, so a close runs from that width
        // down to 0.
        int origHeight = view.getWidth();
        ValueAnimator animator = createDropAnimatorH(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            };
        });
        animator.start();
    }

    public ValueAnimator createDropAnimatorH(final View target, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (Integer) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.width = value;
                target.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
