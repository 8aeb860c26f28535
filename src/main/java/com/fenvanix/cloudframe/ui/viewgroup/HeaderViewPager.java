package com.fenvanix.cloudframe.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout of a header (first child) over pages (second child, e.g. a ViewPager). Dragging
 * up first scrolls the header away, then the page's own scrollable view scrolls; dragging down
 * brings the header back once that view is at its top. The page in view is set with
 * setCurrentScrollableContainer.
 */
public class HeaderViewPager extends LinearLayout {

    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private final int mTouchSlop;
    private int mMaxY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mScrollHelper.setCurrentScrollableContainer(container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            mMaxY = header.getMeasuredHeight();
            // The pages get the whole height, so they fill the view once the header is away.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** True when the header is fully shown. */
    public boolean isHeadTop() {
        return getScrollY() == 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0 || !mScrollHelper.isTop();
        }
        return getScrollY() < mMaxY || super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > dx) {
                    boolean up = dy < 0;
                    if ((up && getScrollY() < mMaxY) || (!up && getScrollY() > 0 && mScrollHelper.isTop())) {
                        mDragging = true;
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - ev.getY();
                mLastY = ev.getY();
                scrollBy(0, (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return mDragging;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, mMaxY)));
    }
}
