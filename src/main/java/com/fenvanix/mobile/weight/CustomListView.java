package com.fenvanix.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * List with pull-down refresh and a "load more" footer. Pulling down at the top past the header's
 * height and letting go calls onRefresh until onRefreshComplete; reaching the end (when auto load
 * is on) or tapping the footer calls onLoadMore until onLoadMoreComplete.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    private TextView headerView;
    private TextView footerView;
    private float startY = -1;
    private int headerHeight;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean canRefresh = true;
    private boolean canLoadMore;
    private boolean autoLoadMore = true;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (48 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.pull_to_refresh);
        headerView.setPadding(0, -headerHeight, 0, 0);
        headerView.setMinHeight(headerHeight);
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setMinHeight(headerHeight);
        footerView.setText(R.string.load_more);
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canRefresh && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        int pull = (int) ((ev.getY() - startY) / 2);
                        if (pull > 0) {
                            headerView.setPadding(0, pull - headerHeight, 0, 0);
                            headerView.setText(pull > headerHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (startY >= 0 && (ev.getY() - startY) / 2 > headerHeight) {
                        refreshing = true;
                        headerView.setPadding(0, 0, 0, 0);
                        headerView.setText(R.string.xlistview_header_hint_loading);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        headerView.setPadding(0, -headerHeight, 0, 0);
                    }
                    startY = -1;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        if (!canLoadMore || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerView.setText(R.string.cube_views_load_more_loading);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && autoLoadMore && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerView.setPadding(0, -headerHeight, 0, 0);
        headerView.setText(R.string.pull_to_refresh);
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        footerView.setText(R.string.load_more);
    }

    /** Hides the "load more" footer. */
    public void HideFooter() {
        footerView.setVisibility(GONE);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        footerView.setVisibility(canLoadMore ? VISIBLE : GONE);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
