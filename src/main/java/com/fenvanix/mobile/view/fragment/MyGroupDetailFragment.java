/*
 * Shows a group's details (name, description, owner and type) fetched from the getChatterGroupInfo
 * service for SaveTemporaryData.ID. It also writes the group name and a type/member summary into
 * two TextViews owned by the host activity. onCreateView binds the views, queues the request
 * through initData and attaches the owner click. The response is stored in groupInfo, which the
 * owner click reads to open Myinformation for the group's owner after setting shared static flags.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.DetailGroupBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyGroupDetailFragment extends Fragment  implements HeaderScrollHelper.ScrollableContainer {

    private ScrollView layoutLinearScroll;
    private LinearLayout layoutLinearGroup;
    private LinearLayout layoutBeizhu;
    private TextView tvName;
    private TextView tvRemarks;
    private TextView tvPersion;
    private TextView tvType;

    /**
     * Needed for the framework to re-create the fragment. onCreateView then finds the host's views
     * and context itself.
     */
    public MyGroupDetailFragment() {
    }

    /**
     * Receives the host's two TextViews and a Context from the caller; the no-argument path finds
     * them itself in onCreateView.
     */
    public MyGroupDetailFragment(TextView groupMember,TextView name_my,Context mContext) {
        this.groupMember = groupMember;
        this.name_my = name_my;
        this.mContext = mContext;
    }

    TextView groupMember;
    TextView name_my;
    Context mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null context marks a re-created instance. The host activity must then hold views with
        // ids groupMember and name_my, since they are looked up in its view hierarchy.
        if (mContext == null) {
            mContext = getActivity();
            groupMember = getActivity().findViewById(R.id.groupMember);
            name_my = getActivity().findViewById(R.id.name_my);
        }
        View view = View.inflate(getActivity(), R.layout.persion_group_detail,null);
        layoutLinearScroll = (ScrollView)view.findViewById(R.id.layoutLinearScroll);
        layoutLinearGroup = (LinearLayout)view.findViewById(R.id.layoutLinearGroup);
        layoutBeizhu = (LinearLayout)view.findViewById(R.id.layoutBeizhu);

        tvName = (TextView) view.findViewById(R.id.tvName);
        tvRemarks = (TextView) view.findViewById(R.id.tvRemarks);
        tvPersion = (TextView)view.findViewById(R.id.tvPersion);
        tvType = (TextView) view.findViewById(R.id.tvType);

        // Both specs are UNSPECIFIED with size 0, so the measure call lets the group layout size
        // itself to its content with no limit.
        int w = View.MeasureSpec.makeMeasureSpec( 0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec( 0,
                View.MeasureSpec.UNSPECIFIED);
        // 传递测量规格
        layoutLinearGroup.measure( w, h);
        initData();
        Listnenr();
        return view;
    }
    public void initData(){
        groupDetail();
        // Applied right after the request is queued; the response arrives later on the callback.
        layoutLinearGroup.setBackgroundColor(Color.rgb(255,255,255));
    }
    public void groupDetail(){
        Map<String,Object> map = new HashMap();
        map.put("binding",RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName","getChatterGroupInfo");
        map.put("groupId", SaveTemporaryData.ID);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null){
                    return;
                }
                if (response.body().isSuccess()){
                    // TypeToken captures the nested bean type for JsonUtil.
                    Type type = new TypeToken<DetailGroupBean.GroupDetail>(){}.getType();
                    DetailGroupBean.GroupDetail detailGroups = JsonUtil.fromJson(response.body().getData(),type);
                    // A null parse result still reaches groupDetailInfo; there the first field
                    // access throws, the catch leaves every label unchanged, and groupInfo.data
                    // stays null.
                    groupDetailInfo(detailGroups);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }
    /**
     * Holds the latest group details; data stays null until a successful response, and the owner
     * click checks for that.
     */
    public DetailGroupBean groupInfo = new DetailGroupBean();

    public void groupDetailInfo(DetailGroupBean.GroupDetail bean1){
        groupInfo.data = bean1;
        // The catch also covers getString on a detached fragment and a host view that was not
        // found.
        try {

            tvName.setText(groupInfo.data.name);
            tvRemarks.setText(groupInfo.data.description);
            tvPersion.setText(groupInfo.data.ownerIdccname);
            tvType.setText(groupInfo.data.groupType);
            // Builds the host summary, e.g. type "Public" and count 12 give "Public · 12" followed
            // by the detailmember string.
            groupMember.setText(groupInfo.data.groupType + " · " +  groupInfo.data.membercount+ getString(R.string.detailmember));
            name_my.setText(groupInfo.data.name);
        }catch (Exception e){
        }
    }
    public void Listnenr(){
        tvPersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before any successful response do nothing.
                if (groupInfo.data == null) {
                    return;
                }
                // Uses mContext rather than the fragment to start the activity, so it relies on
                // the context passed in or taken from the host.
                Intent intent=new Intent(mContext, Myinformation.class);
                SaveTemporaryData.General = true;
                SaveTemporaryData.GeneralOne= true;
                intent.putExtra("userId",groupInfo.data.ownerId);
                intent.putExtra("userId",groupInfo.data.ownerId);
                intent.putExtra("name",groupInfo.data.ownerIdccname);
                // Clearing mSmart here makes MyGroupAdboutFragment.setView take its non-member
                // branch on its next resume, unless another screen sets the flag again.
                SaveTemporaryData.mSmart = "";
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取Fragment view中可以滑动的视图，从而用于解决横向滑动和竖向滑动的冲突
     */
    @Override
    public View getScrollableView() {
        return layoutLinearScroll;
    }


}
