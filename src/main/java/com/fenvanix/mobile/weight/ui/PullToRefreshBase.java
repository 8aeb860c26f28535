package com.fenvanix.mobile.weight.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Wraps a scrollable view (made by createRefreshableView) under a pull-down header. Pulling down
 * while the view is at its top, past the header's height, calls onPullDownToRefresh; the header
 * stays until onPullDownRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private final TextView headerView;
    private final T refreshableView;
    private final int headerHeight;
    private OnRefreshListener<T> onRefreshListener;
    private float startY = -1;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (48 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.pull_to_refresh);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        setPadding(0, -headerHeight, 0, 0);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view is scrolled to its top, so a pull may start. */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        headerView.setText(R.string.pull_to_refresh);
        setPadding(0, -headerHeight, 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startY >= 0) {
            return isReadyForPullDown() && ev.getY() - startY > headerHeight / 4f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || startY < 0) {
            return super.onTouchEvent(ev);
        }
        int pull = (int) ((ev.getY() - startY) / 2);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setPadding(0, Math.max(-headerHeight, pull - headerHeight), 0, 0);
                headerView.setText(pull > headerHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (pull > headerHeight) {
                    refreshing = true;
                    setPadding(0, 0, 0, 0);
                    headerView.setText(R.string.xlistview_header_hint_loading);
                    if (onRefreshListener != null) {
                        onRefreshListener.onPullDownToRefresh(this);
                    }
                } else {
                    setPadding(0, -headerHeight, 0, 0);
                }
                return true;
        }
        return true;
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
