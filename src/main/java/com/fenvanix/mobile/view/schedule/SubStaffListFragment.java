/*
 * Shows the current user's subordinates as a list, reusing the coworker list screen inherited from
 * CoworkerListFragment. A tap on a person opens ScheduleMainActivity for that person. init sets
 * the bar texts by language and turns load-more off. requestData asks the server for subordinates
 * only while the search box is empty. The Retrofit callback turns the response data into
 * CoworkerEntity objects and hands them to refreshData, which fills both mContactes and the
 * adapter.
 */
package com.fenvanix.mobile.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CoworkerListAdapter;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.UserUtils;
import com.fenvanix.mobile.view.main.fragment.CoworkerListFragment;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubStaffListFragment extends CoworkerListFragment {
    /**
     * Read once when the fragment is built and used later in the response callback for the
     * empty-result hint; init reads the language again on its own.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public void init() {
        super.init();
        String language = RunTimeManager.getInstance().getlanguage();
        // Load-more is off because the whole list arrives in a single request.
        mLoadMoreLayout.setEnabled(false);
        headerbar.setLeftImageResource(R.drawable.fujin_back);
        if ("en".equals(language)) {
            headerbar.setTitle("My subordinates");
            headerbar.setRightText("");
            ((TextView) findViewById(R.id.bar_title_text)).setText("Select Colleague");
        } else {
            headerbar.setTitle("我的下属");
            headerbar.setRightText("");
            ((TextView) findViewById(R.id.bar_title_text)).setText("选择同事");
        }
    }

    @Override
    public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
        // Ends any load-more straight away without a request, because there is never a further
        // page.
        onRequestFinish(false);
    }

    /**
     * Starts the progress indicator, and requestData starts it again when the search box is empty.
     */
    protected void initRequestData() {
        headerbar.beginProgress();
        requestData();
    }

    public void requestData() {
        // With text in the search box no request is made and the request cycle simply ends.
        if (mClearEditText.getText().length() <= 0) {
            headerbar.beginProgress();
            getSubordinates();
        } else {
            onRequestFinish(false);
        }
    }


    private void getSubordinates() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("serviceName", "getSubordinates");
        // serviceName selects the server operation, and binding comes from RunTimeManager.
        requestMap.put("binding", RunTimeManager.getInstance().getServerBinding());

        Call<JsonObject<Object>> partnerService = CCData.INSTANCE.getPartnerService().getFilter(requestMap);
        partnerService.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The indicators stop before the body checks, so they also stop for a null body or
                // an unsuccessful result.
                headerbar.completeProgress();
                mRefreshLayout.refreshComplete();
                // Retrofit gives a null body for non-2xx responses; the list is then left as it
                // was.
                if(response.body() == null){
                    return;
                }
                if (response.body().isSuccess()) {
                    List<CoworkerEntity> entityList = (List<CoworkerEntity>) JsonUtil.fromJson(response.body().getData(), new TypeToken<List<CoworkerEntity>>() {
                    }.getType());
                    // When the data cannot be turned into a list, only the hint text changes and
                    // the shown list is kept.
                    if(entityList==null){
                        if("en".equals(mEns)){
                            sousuo_hint.setText("No results found");
                        }else {
                            sousuo_hint.setText("无可查看同事");
                        }
                        return;
                    }
                    // If the success flag is false, nothing is shown to the user.
                    refreshData(entityList);

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed call only stops the indicators; no message is shown and the list is
                // unchanged.
                headerbar.completeProgress();
                mRefreshLayout.refreshComplete();
            }
        });
    }

    protected void refreshData(List<CoworkerEntity> list) {
        // The adapter is created when the first data arrives, and the item click listener is set
        // at the same time.
        if (mAdapter == null) {
            mAdapter = new MySubListAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }

        // A refresh replaces the data and any other load appends to it: with 3 shown, 5 incoming
        // gives 5 after a refresh and 8 otherwise.
        if (isFromRefresh()) {
            mContactes.clear();
            mContactes.addAll(list);
            mAdapter.changeData(list);
        } else {
            mContactes.addAll(list);
            mAdapter.addData(list);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(getActivity(), ScheduleMainActivity.class);
        // The person is taken from the adapter by position, so the tap matches what the row
        // displays.
        CoworkerEntity coworkerEntity = mAdapter.getItem(position);
        intent.putExtra("extra.id", coworkerEntity.getId());
        intent.putExtra("tag", "tag");
        intent.putExtra("extra.name", coworkerEntity.getName());

        startActivity(intent);
    }

    @Override
    public void onClickLeft(View view) {
        // Going back closes the hosting activity and not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    private class MySubListAdapter extends CoworkerListAdapter {

        public MySubListAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, CoworkerEntity coworkerEntity) {
            ImageView contact_item_name = (ImageView) holder.getView(R.id.contact_item_name);
            String mPictureurl = UrlTools.getTopImage(coworkerEntity.getId());
            // The background colour cycles with the row position: with 5 colours, row 7 uses
            // colors[2].
            int postion = holder.getPostion() % colors.length;
            UserUtils.setLogoRound(mPictureurl, contact_item_name, colors[postion], coworkerEntity.getNickRowName(), mContext);
            holder.setText(R.id.contact_item_logo, coworkerEntity.getName());
        }

        @Override
        public int getLayoutId() {
            // Rows use their own layout, whose ids contact_item_name and contact_item_logo are
            // filled in convert.
            return R.layout.tongshi_list_sub;
        }

    }

}
