/*
 * Shows a group's "about" panel, with counts of the user's groups, the group's members and its
 * attached files, plus rows that open other activities. onCreateView restores the user and id,
 * binds the views, wires the row clicks and starts three asynchronous requests. Each request's
 * callback writes a count into its label. The file callback also keeps the returned file list,
 * which the file row later hands to FileListActivity. The group id is read from the static
 * SaveTemporaryData.ID, which MyGroupDetailFragment also reads, and setView runs on every resume,
 * consuming the static SaveTemporaryData.mSmart flag.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.entity.FileListEntity;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.activity.AttentionActivity;
import com.fenvanix.mobile.view.activity.DetailMemberActivity;
import com.fenvanix.mobile.view.activity.MemberActivity;
import com.fenvanix.mobile.view.file.FileListActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getScrollableView hands the inner ScrollView to HeaderScrollHelper so the header logic can tell
 * whether the content is scrolled.
 */
public class MyGroupAdboutFragment extends Fragment  implements HeaderScrollHelper.ScrollableContainer {
    private UserBasicInfoForUpdate mUserBasicInfo;
    ScrollView layoutLinear;
    private TextView qunzu_tv;
    private LinearLayout layoutMember;
    private TextView member ;
    private TextView file_group_tv;
    private LinearLayout qunzu;
    private LinearLayout file_group;
    /**
     * Starts empty and is replaced only by a successful file response, so a tap on the file row
     * before that response arrives passes an empty list.
     */
    private ArrayList<FileListEntity.listFile> listFile = new ArrayList<FileListEntity.listFile>();
    private LinearLayout guanzhu;
    private LinearLayout beiguanzhu;
    /**
     * The user whose groups are counted; when null or empty, it falls back to the logged-in user
     * id in getMemberNumbew and in the group row click.
     */
    private String mStrId;
    private TextView guanzhu_tv,beiguanzhu_tv,beizhu_tv;
    private LinearLayout beizhu;
    private BeauPresenter mBeauPresenter=new BeauPresenter();
    /**
     * Needed for the framework to re-create the fragment. onCreateView then takes the user and id
     * from the arguments the other constructor set.
     */
    public MyGroupAdboutFragment(){
    }
    /**
     * Values go both into fields for immediate use and into the argument bundle, so a copy
     * re-created through the no-argument constructor gets them back in onCreateView.
     */
    public MyGroupAdboutFragment(UserBasicInfoForUpdate mUserBasicInfo,String strId){
        this.mUserBasicInfo = mUserBasicInfo;
        this.mStrId = strId;
        Bundle args = new Bundle();
        args.putSerializable("mUserBasicInfo", mUserBasicInfo);
        args.putString("mStrId", strId);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mUserBasicInfo == null) {
            mUserBasicInfo = (UserBasicInfoForUpdate) getArguments().getSerializable("mUserBasicInfo");
            mStrId = getArguments().getString("mStrId");
        }
        View view = View.inflate(getActivity(), R.layout.my_infmation_about,null);
        layoutLinear = (ScrollView)view. findViewById(R.id.layoutLinear);
        qunzu_tv = (TextView)view. findViewById(R.id.qunzu_tv);
        qunzu = (LinearLayout)view. findViewById(R.id.qunzu);
        layoutMember = (LinearLayout) view.findViewById(R.id.layoutMember);
        member = (TextView)view.findViewById(R.id.tvContentMember);
        file_group_tv = (TextView)view. findViewById(R.id.file_group_tv);
        file_group = (LinearLayout)view. findViewById(R.id.file_group);
        guanzhu_tv = (TextView)view. findViewById(R.id.guanzhu_tv);
        guanzhu = (LinearLayout)view. findViewById(R.id.guanzhu);
        beiguanzhu_tv = (TextView)view. findViewById(R.id.beiguanzhu_tv);
        beiguanzhu = (LinearLayout)view. findViewById(R.id.beiguanzhu);
        file_group.setVisibility(View.VISIBLE);
        // A freshly inflated view is scrolled back to the top.
        layoutLinear.smoothScrollTo(0,0);
        // Listeners are attached before any request is queued, so the rows respond even while the
        // counts are still loading.
        addlistener();
        getMemberNumbew();
        // Requests the file list of group SaveTemporaryData.ID, passing "1" and "15" as given; the
        // result feeds both the label and listFile.
        mBeauPresenter.getBeanGroupListFile(SaveTemporaryData.ID, "1", "15", new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body, such as an HTTP error with no parsed payload, leaves the label at
                // its layout text.
                if (response.body() == null) {
                    return;
                }
                // getResources() throws once the fragment is detached, so the label is left alone.
                if (!isAdded()) {
                    return;
                }
                if (response.body().isSuccess()) { //对象和集合数据结构(data)
                    FileListEntity.GroupFileList obj = JsonUtil.fromJson(response.body().getData(),
                            FileListEntity.GroupFileList.class);
                    if (obj != null) {
                        // The list is replaced only when parsing gave an object, so a failed parse
                        // keeps the previous list.
                        listFile = obj.filelist;
                    }
                    // totalSize arrives as a string; a missing object or an empty string shows a
                    // count of zero.
                    if (obj == null || TextUtils.isEmpty(obj.totalSize)) {
                        file_group_tv.setText(getResources().getString(R.string.attach_files) + "(0)");
                    } else {
                        // Parsed as a double and truncated, so "12.0" gives 12. Values above 99
                        // are capped in the text: 150 becomes "(99+)" while 99 stays "(99)".
                        int size = (int) Double.parseDouble(obj.totalSize);
                        if (size>99){
                            file_group_tv.setText(getResources().getString(R.string.attach_files) +"(99+)");
                        }else {
                            file_group_tv.setText(getResources().getString(R.string.attach_files) + "(" + size + ")");
                        }
                    }
                } else {
                    // A response that reports no success also shows zero.
                    file_group_tv.setText(getResources().getString(R.string.attach_files) + "(0)");
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
        // Member count runs last; the three requests are independent and their callbacks may
        // arrive in any order.
        getGroupMember();
        return view;
    }
    @Override
    public void onResume() {
        // Runs before super.onResume on every return to this fragment, so the row visibility is
        // recomputed each time.
        setView();

        super.onResume();
    }

    private void setView() {
        String imageUrlPath = UrlManager.getInterfaceUrl() + "?" + "serviceName=showChatterImage" + "&" + "type=group" + "&"+ "id=" + SaveTemporaryData.ID + "&"+ "binding=" + RunTimeManager.getInstance().getServerBinding();
        // Only the exact value "member" takes this branch; null or any other value takes the else
        // branch.
        if("member".equals(SaveTemporaryData.mSmart)) {
            layoutMember.setVisibility(View.VISIBLE);
            beiguanzhu.setVisibility(View.GONE);
            guanzhu.setVisibility(View.GONE);
            qunzu.setVisibility(View.GONE);
        }else {
            layoutMember.setVisibility(View.GONE);
            beiguanzhu.setVisibility(View.GONE);
            guanzhu.setVisibility(View.GONE);
            qunzu.setVisibility(View.GONE);
        }
        // Clearing the flag means a later resume takes the else branch unless another screen sets
        // "member" again.
        SaveTemporaryData.mSmart = "";
        layoutMember.setVisibility(View.VISIBLE);
    }


    private void addlistener() {
        // Opens the full member list with the group id and mUserBasicInfo.userId; mUserBasicInfo
        // must be non-null by the time of the tap.
        layoutMember.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //全部成员
                Intent intent = new Intent(getActivity(), DetailMemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi","detailmember");
                bundle.putString("isguanzhu_uid",mUserBasicInfo.userId);
                bundle.putString("groupId", SaveTemporaryData.ID);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        qunzu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //群组
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi", "chengyuan");
                // Same fallback as getMemberNumbew, repeated because the tap may come before that
                // method has run.
                if (mStrId == null || mStrId.length() <= 0) {
                    mStrId = RunTimeManager.getInstance().getUserId();
                }
                bundle.putString("isguanzhu_uid",mStrId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        beiguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
            @Override
            public void onClick(View v) {
                //被关注
                Intent intent = new Intent(getActivity(), AttentionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi","beiguanzhu");
                bundle.putString("isguanzhu_x","shide");
                bundle.putString("isguanzhu_uid",mUserBasicInfo.userId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //关注
                Intent intent = new Intent(getActivity(), AttentionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi","guanzhu");
                bundle.putString("isguanzhu_uid",mUserBasicInfo.userId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        file_group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(),FileListActivity.class);
                Bundle bundle = new Bundle();
                // listFile is an ArrayList and so can be put as Serializable; the activity gets
                // whatever list is held at the moment of the tap.
                bundle.putSerializable("FILELIST",listFile);
                intent2.putExtras(bundle);
                startActivity(intent2);
            }
        });
    }
    @Override
    public View getScrollableView() {
        return layoutLinear;
    }

    /**
     * Counts the groups that mStrId belongs to through the getChatterGroupList service and writes
     * "(n)" after the qunzu label.
     */
    public void getMemberNumbew() {

        if (mStrId == null || mStrId.length() <= 0) {
            mStrId = RunTimeManager.getInstance().getUserId();
        }

        Map<String, Object> map = new HashMap();
        // Every request carries the server binding from RunTimeManager along with the service
        // name.
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getChatterGroupList");
        map.put("userId", mStrId);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) { //对象和集合数据结构(data)
                    // An anonymous TypeToken subclass keeps the generic List element type, which
                    // erasure would otherwise drop, so JsonUtil can build NumberData items.
                    Type type = new TypeToken<List<CnumberBean.NumberData>>() {
                    }.getType();
                    List<CnumberBean.NumberData> obj = JsonUtil.fromJson(response.body().getData(), type);
                    // Checked after parsing but before getResources, which throws once the
                    // fragment is detached.
                    if (!isAdded()) {
                        return;
                    }
                    if (obj != null) {
                        // Shows the list size, so three groups display as the label followed by
                        // "(3)". A null parse shows "(0)".
                        qunzu_tv.setText(getResources().getString(R.string.qunzu) + "(" + obj.size() + ")");
                    } else {
                        qunzu_tv.setText(getResources().getString(R.string.qunzu) + "(0)");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }
    /**
     * Counts the users of group SaveTemporaryData.ID through getChatterGroupUsers. Unlike the file
     * count, this count has no 99 cap.
     */
    public void getGroupMember(){
        Map<String, Object> map = new HashMap();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getChatterGroupUsers");
        map.put("groupId", SaveTemporaryData.ID);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null){
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<CnumberBean.NumberData>>() {
                    }.getType();
                    List<CnumberBean.NumberData> listTebPerson = JsonUtil.fromJson(response.body().getData(), type);
                    // getString throws when the fragment is no longer attached; each catch
                    // swallows that and leaves the label as it was.
                    if (listTebPerson == null) {
                        try {
                            member.setText(getString(R.string.chengyuan) + "(0)");
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            member.setText(getString(R.string.chengyuan) + "(" + String.valueOf(listTebPerson.size()) + ")");
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // Network failures are ignored, so each label keeps its previous text.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

}
