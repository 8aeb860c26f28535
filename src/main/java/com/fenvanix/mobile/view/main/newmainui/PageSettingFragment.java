/*
 * Shows one page's top-list entries in a four-column grid, or an empty layout instead, and turns
 * taps into add or remove requests or into opening the main screen. newInstance packs the list,
 * mode and count into arguments and init unpacks them, so the fragment must be created through
 * newInstance. String events switch edit mode or force a redraw. In edit mode, or on a circle tap,
 * a PageSettingBean is posted whose add flag is the opposite of whether the entry's id is already
 * in PageSettingActivity.topId.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.PageSettingBean;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity.DataBean.TopListBean;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageSettingFragment extends BaseFragment implements IEventLife, PageSettingFragAdapter.MyClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    private PageSettingFragAdapter mAdapter;

    private boolean isSet = false;
    private List<TopListBean> list = new ArrayList<>();

    private int chatNumbers;


    /**
     * The list is stored as a Serializable, so it must be a serializable List such as ArrayList,
     * or the cast throws ClassCastException.
     */
    public static Fragment newInstance(List<TopListBean> list, boolean isSet, int chatNumbers) {
        PageSettingFragment pageSettingFragment = new PageSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putBoolean("isSet", isSet);
        bundle.putInt("chatNumbers", chatNumbers);
        pageSettingFragment.setArguments(bundle);
        return pageSettingFragment;
    }


    @Override
    public void init() {
        super.init();

        // getArguments() is null unless arguments were set, as newInstance does, and these reads
        // would then throw; chatNumbers reads as 0 when absent.
        list = (List<TopListBean>) getArguments().getSerializable("list");
        isSet = getArguments().getBoolean("isSet", false);
        chatNumbers = getArguments().getInt("chatNumbers");
        // The adapter receives the same list object as this fragment, so positions from its tags
        // index straight into list.
        mAdapter = new PageSettingFragAdapter(mContext, (PageSettingActivity) getActivity(), chatNumbers, isSet, this);
        recyclerView.setAdapter(mAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        mAdapter.setData(list);
        // After init exactly one of the grid and llEmpty is visible.
        if (ListUtils.isEmpty(list)) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }

    }


    /**
     * Strings other than these three are ignored; a mode change also redraws every row through
     * setIsSet.
     */
    public void onEventMainThread(String event) {
        if (TextUtils.equals("isSetFalse", event)) {
            isSet = false;
            mAdapter.setIsSet(isSet);
        } else if (TextUtils.equals("isSetTrue", event)) {
            isSet = true;
            mAdapter.setIsSet(isSet);
        } else if (TextUtils.equals("fragNotify", event)) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_page_setting;
    }

    @Override
    public void click(View view) {
        // The tag holds the row position stored at bind time; it is unboxed to int, so a clicked
        // view with no tag would throw here.
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.imgDelete:
                //  删除按钮
                if (PageSettingActivity.topId.contains(list.get(position).getId())) {
                    PageSettingBean pageSettingBean = new PageSettingBean();
                    pageSettingBean.setAdd(false);
                    pageSettingBean.setTopListBean(list.get(position));
                    EventEngine.post(pageSettingBean);
                } else {
                    PageSettingBean pageSettingBean = new PageSettingBean();
                    pageSettingBean.setAdd(true);
                    pageSettingBean.setTopListBean(list.get(position));
                    EventEngine.post(pageSettingBean);
                }
                break;
            case R.id.ll_item:
                //   item
                if (isSet) {
                    //  编辑状态
                    if (PageSettingActivity.topId.contains(list.get(position).getId())) {
                        PageSettingBean pageSettingBean = new PageSettingBean();
                        pageSettingBean.setAdd(false);
                        pageSettingBean.setTopListBean(list.get(position));
                        EventEngine.post(pageSettingBean);
                    } else {
                        PageSettingBean pageSettingBean = new PageSettingBean();
                        pageSettingBean.setAdd(true);
                        pageSettingBean.setTopListBean(list.get(position));
                        EventEngine.post(pageSettingBean);
                    }
                } else {
                    //  非编辑
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mContext, MainUIActivity.class);
                    bundle.putSerializable("moreDataBean", list.get(position));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void register() {

        EventEngine.register(this);

    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    @Override
    public void onStart() {
        // register() runs on each start; onStop below unregisters from the default EventBus
        // instance directly.
        super.onStart();
        register();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


}
