// Stand-in for jfeinstein's SlidingMenu (not served by any registry): a side menu attached over an
// activity's content. The menu view (and, in LEFT_RIGHT mode, the secondary menu on the right)
// slides in from its side, leaving the behind offset of the content visible under a shade; a tap on
// the shade shows the content again and the closed listener is told. In TOUCHMODE_MARGIN a drag from
// the menu's edge of the content opens the menu; in TOUCHMODE_NONE only the calls open it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public static final int SLIDING_CONTENT = 1;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnClosedListener {
        void onClosed();
    }

    private static final int SHOWING_CONTENT = 0;
    private static final int SHOWING_MENU = 1;
    private static final int SHOWING_SECONDARY = 2;

    private final FrameLayout mContent;
    private final View mShade;
    private final FrameLayout mMenuHolder;
    private final FrameLayout mSecondaryHolder;
    private int mMode = LEFT;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mBehindOffset;
    private float mFadeDegree = 0.33f;
    private int mShowing = SHOWING_CONTENT;
    private OnClosedListener mOnClosedListener;
    private float mDownX = -1;

    public SlidingMenu(Context context) {
        super(context);
        mContent = new FrameLayout(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mShade = new View(context);
        mShade.setVisibility(GONE);
        mShade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
            }
        });
        addView(mShade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMenuHolder = new FrameLayout(context);
        mSecondaryHolder = new FrameLayout(context);
        addView(mMenuHolder);
        addView(mSecondaryHolder);
        mMenuHolder.setVisibility(GONE);
        mSecondaryHolder.setVisibility(GONE);
        // Taps on a shown menu stay in the menu and do not reach the shade or the content.
        mMenuHolder.setClickable(true);
        mSecondaryHolder.setClickable(true);
        placeHolders();
    }

    public void setMode(int mode) {
        mMode = mode;
        placeHolders();
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        placeHolders();
    }

    public void setOffsetFadeDegree(float degree) {
        mFadeDegree = degree;
    }

    /** Moves the activity's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        while (contentParent.getChildCount() > 0) {
            View child = contentParent.getChildAt(0);
            contentParent.removeViewAt(0);
            mContent.addView(child);
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        setHolderView(mMenuHolder, view);
    }

    public void setSecondaryMenu(View view) {
        setHolderView(mSecondaryHolder, view);
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    public void showMenu() {
        show(SHOWING_MENU);
    }

    public void showSecondaryMenu() {
        show(SHOWING_SECONDARY);
    }

    public void showContent() {
        boolean wasOpen = mShowing != SHOWING_CONTENT;
        show(SHOWING_CONTENT);
        if (wasOpen && mOnClosedListener != null) {
            mOnClosedListener.onClosed();
        }
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return mShowing != SHOWING_CONTENT;
    }

    public boolean isSecondaryMenuShowing() {
        return mShowing == SHOWING_SECONDARY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTouchModeAbove == TOUCHMODE_NONE || mShowing != SHOWING_CONTENT) {
            return super.onInterceptTouchEvent(ev);
        }
        float margin = 48 * getResources().getDisplayMetrics().density;
        boolean menuOnRight = mMode == RIGHT;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean atEdge = menuOnRight ? ev.getX() > getWidth() - margin : ev.getX() < margin;
                mDownX = atEdge ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownX >= 0) {
                    float dx = ev.getX() - mDownX;
                    if ((menuOnRight ? -dx : dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        mDownX = -1;
                        showMenu();
                        return true;
                    }
                }
                break;
            default:
                mDownX = -1;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void show(int which) {
        mShowing = which;
        mMenuHolder.setVisibility(which == SHOWING_MENU ? VISIBLE : GONE);
        mSecondaryHolder.setVisibility(which == SHOWING_SECONDARY ? VISIBLE : GONE);
        mShade.setVisibility(which == SHOWING_CONTENT ? GONE : VISIBLE);
        mShade.setBackgroundColor(Color.argb((int) (255 * mFadeDegree), 0, 0, 0));
        if (which != SHOWING_CONTENT) {
            (which == SHOWING_MENU ? mMenuHolder : mSecondaryHolder).bringToFront();
        }
    }

    private void setHolderView(FrameLayout holder, View view) {
        holder.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holder.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The menu is on the right in RIGHT mode, else on the left; the secondary menu is on the right. */
    private void placeHolders() {
        LayoutParams menuLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                mMode == RIGHT ? Gravity.RIGHT : Gravity.LEFT);
        if (mMode == RIGHT) {
            menuLp.leftMargin = mBehindOffset;
        } else {
            menuLp.rightMargin = mBehindOffset;
        }
        mMenuHolder.setLayoutParams(menuLp);
        LayoutParams secondaryLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        secondaryLp.leftMargin = mBehindOffset;
        mSecondaryHolder.setLayoutParams(secondaryLp);
    }
}
