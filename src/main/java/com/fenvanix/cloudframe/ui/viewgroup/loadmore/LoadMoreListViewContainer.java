package com.fenvanix.cloudframe.ui.viewgroup.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.R;

import java.util.Locale;

/**
 * Load-more container around the ListView it holds. With the default footer, the end of the list
 * shows the state: loading, tap to load more, no more data, or the error.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView mListView;
    private TextView mFooter;
    private LoadMoreHandler mHandler;
    private boolean mAutoLoadMore = true;
    private int mOffsetSize;
    private boolean mLoading;
    private boolean mHasMore;
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private boolean mError;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                break;
            }
        }
        if (mListView != null) {
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    mScrollState = scrollState;
                    onScroll(view, view.getFirstVisiblePosition(), view.getChildCount(), view.getCount());
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // only once the user moves the list: a short list laid out asks for nothing
                    if (mAutoLoadMore && mScrollState != SCROLL_STATE_IDLE && total > 0
                            && first + visible >= total - mOffsetSize) {
                        tryToLoadMore();
                    }
                }
            });
        }
    }

    private static boolean chinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** Adds the footer that shows the load state at the end of the list. */
    public void useDefaultFooter() {
        if (mFooter != null || mListView == null) {
            return;
        }
        mFooter = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setOnClickListener(v -> {
            if (mHasMore || mError) {
                tryToLoadMore();
            }
        });
        mFooter.setVisibility(GONE);
        mListView.addFooterView(mFooter);
    }

    /** Same footer as useDefaultFooter. */
    public void useDefaultHeader() {
        useDefaultFooter();
    }

    /** How many rows before the end the next page is asked for. */
    public void setOffsetSize(int offsetSize) {
        mOffsetSize = offsetSize;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mHandler = handler;
    }

    private void tryToLoadMore() {
        if (mLoading || (!mHasMore && !mError)) {
            return;
        }
        mLoading = true;
        mError = false;
        showFooter(getResources().getString(R.string.cube_views_load_more_loading));
        if (mHandler != null) {
            mHandler.onLoadMore(this);
        }
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoading = false;
        mError = false;
        mHasMore = hasMore;
        if (emptyResult) {
            showFooter(chinese() ? "暂无数据" : "No data");
        } else if (!hasMore) {
            showFooter(chinese() ? "没有更多了" : "No more data");
        } else if (mFooter != null) {
            if (mAutoLoadMore) {
                mFooter.setVisibility(GONE);
            } else {
                showFooter(chinese() ? "点击加载更多" : "Tap to load more");
            }
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        mLoading = false;
        mError = true;
        showFooter(errorMessage);
    }

    private void showFooter(String text) {
        if (mFooter != null) {
            mFooter.setText(text);
            mFooter.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mListView != null ? mListView.canScrollVertically(direction) : super.canScrollVertically(direction);
    }
}
