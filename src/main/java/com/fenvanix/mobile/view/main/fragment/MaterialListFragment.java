/*
 * Base for list screens that refresh their list with a pull-down gesture. initRefresh configures
 * the refresh layout with a Material-style header, decides whether a pull may start from the
 * list's scroll position, and hands each refresh to onRefreshData. It then starts one refresh
 * automatically after a short delay. The UI callbacks that the fragment registers for are left
 * empty, so subclasses can override only the stages they need.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrUIHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.indicator.PtrIndicator;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.mobile.R;

public abstract class MaterialListFragment extends BaseListFragment implements PtrUIHandler {

    /**
     * These three fields are filled by MaterialListFragment_ViewBinding from the listed ids and
     * are null until that binding runs. initRefresh must therefore be called only after binding.
     */
    @BindView(R.id.listview)
    protected ListView mListView;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout mRefreshLayout;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer mLoadMoreLayout;

    /**
     * Empty here, so a subclass that does not override it fetches nothing through this path.
     */
    @Override
    public void requestData() {

    }

    /**
     * Registers the fragment itself and then the header as UI handlers, so both receive the pull
     * and refresh stage callbacks.
     */
    protected void initRefresh() {
        mRefreshLayout.setLoadingMinTime(1000);        // 设置下拉刷新最小时间
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check looks at mListView, not at the content view passed in. A pull
                // starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefreshData();
            }
        });
        mRefreshLayout.addPtrUIHandler(this);
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full
        // width and is as tall as its content plus 15dp above and 10dp below.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 15), 0, DensityUtils.dpToPixel(mContext, 10));
        header.setPtrFrameLayout(mRefreshLayout);

        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
        // The 150 ms delay posts the first refresh after the current layout pass. The true
        // argument asks for the refresh to start at once.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Each of these PtrUIHandler callbacks is empty. They exist so that the fragment can be
     * registered as a handler, and subclasses may override them.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

}
