package com.fenvanix.mobile.view.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * List with a pull-down refresh header (showing the last refresh time) and a "load more" footer.
 * Pulling past the header's height and letting go calls onRefresh until stopRefresh; tapping the
 * footer calls onLoadMore until stopLoadMore.
 */
public class XListView extends ListView {

    private LinearLayout headerView;
    private TextView headerHint;
    private TextView headerTime;
    private TextView footerView;
    private int headerHeight;
    private float startY = -1;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private IXListViewListener listener;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerView.setMinimumHeight(headerHeight);
        headerHint = new TextView(context);
        headerHint.setText(R.string.pull_to_refresh);
        headerTime = new TextView(context);
        headerView.addView(headerHint);
        headerView.addView(headerTime);
        headerView.setPadding(0, -headerHeight, 0, 0);
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setMinHeight(headerHeight);
        footerView.setText(R.string.load_more);
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pullLoadEnable && !loading && listener != null) {
                    loading = true;
                    footerView.setText(R.string.cube_views_load_more_loading);
                    listener.onLoadMore();
                }
            }
        });
        addFooterView(footerView, null, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullRefreshEnable && !refreshing) {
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
                            headerHint.setText(pull > headerHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (startY >= 0 && (ev.getY() - startY) / 2 > headerHeight) {
                        refreshing = true;
                        headerView.setPadding(0, 0, 0, 0);
                        headerHint.setText(R.string.xlistview_header_hint_loading);
                        if (listener != null) {
                            listener.onRefresh();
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

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setPadding(0, -headerHeight, 0, 0);
        headerHint.setText(R.string.pull_to_refresh);
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText(R.string.load_more);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
