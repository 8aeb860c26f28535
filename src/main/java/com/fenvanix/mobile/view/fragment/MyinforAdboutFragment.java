package com.fenvanix.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.entity.beau.IsFollowmem;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.activity.AttentionActivity;
import com.fenvanix.mobile.view.activity.MemberActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "about" page of a person's profile: the counts of their groups, of the people they follow
 * and of their followers; each row opens the matching list.
 */
public class MyinforAdboutFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    private UserBasicInfoForUpdate mUserBasicInfo;
    private String mStrId;
    /** The id of the person shown. */
    private String id;
    /** True when the server knows no such user: the rows then open nothing. */
    private boolean isUserNull;

    private ScrollView layoutLinear;
    private LinearLayout qunzu, guanzhu, beiguanzhu;
    private TextView qunzu_tv, guanzhu_tv, beiguanzhu_tv;

    /**
     * Needed for the framework to re-create the fragment. onCreateView then takes the person and
     * ids from the arguments the other constructor set.
     */
    public MyinforAdboutFragment() {
    }

    public MyinforAdboutFragment(UserBasicInfoForUpdate mUserBasicInfo, String strId, String id, boolean isUserNull) {
        this.mUserBasicInfo = mUserBasicInfo;
        this.mStrId = strId;
        this.id = id;
        this.isUserNull = isUserNull;
        Bundle args = new Bundle();
        args.putSerializable("mUserBasicInfo", mUserBasicInfo);
        args.putString("mStrId", strId);
        args.putString("id", id);
        args.putBoolean("isUserNull", isUserNull);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mUserBasicInfo == null && id == null) {
            mUserBasicInfo = (UserBasicInfoForUpdate) getArguments().getSerializable("mUserBasicInfo");
            mStrId = getArguments().getString("mStrId");
            id = getArguments().getString("id");
            isUserNull = getArguments().getBoolean("isUserNull");
        }
        View view = View.inflate(getActivity(), R.layout.my_infmation_about, null);
        layoutLinear = (ScrollView) view.findViewById(R.id.layoutLinear);
        qunzu_tv = (TextView) view.findViewById(R.id.qunzu_tv);
        qunzu = (LinearLayout) view.findViewById(R.id.qunzu);
        guanzhu_tv = (TextView) view.findViewById(R.id.guanzhu_tv);
        guanzhu = (LinearLayout) view.findViewById(R.id.guanzhu);
        beiguanzhu_tv = (TextView) view.findViewById(R.id.beiguanzhu_tv);
        beiguanzhu = (LinearLayout) view.findViewById(R.id.beiguanzhu);
        // Group members and files belong to a group page, not to a person.
        view.findViewById(R.id.layoutMember).setVisibility(View.GONE);
        view.findViewById(R.id.file_group).setVisibility(View.GONE);
        view.findViewById(R.id.file_group_tv).setVisibility(View.GONE);
        view.findViewById(R.id.tvContentMember).setVisibility(View.GONE);
        layoutLinear.smoothScrollTo(0, 0);
        addlistener();
        getMemberNumbew(getActivity());
        initguanzhuData("mefollow");
        initguanzhuData("followme");
        return view;
    }

    private String userId() {
        if (mUserBasicInfo != null && mUserBasicInfo.userId != null && mUserBasicInfo.userId.trim().length() > 0) {
            return mUserBasicInfo.userId;
        }
        return id;
    }

    private void addlistener() {
        qunzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUserNull) {
                    return;
                }
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi", "chengyuan");
                if (mStrId == null || mStrId.length() <= 0) {
                    mStrId = RunTimeManager.getInstance().getUserId();
                }
                bundle.putString("isguanzhu_uid", mStrId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUserNull) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AttentionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi", "guanzhu");
                bundle.putString("isguanzhu_uid", userId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        beiguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUserNull) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AttentionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi", "beiguanzhu");
                bundle.putString("isguanzhu_x", "shide");
                bundle.putString("isguanzhu_uid", userId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Counts the people this person follows ("mefollow") or who follow them ("followme") and
     * shows the count on the matching row.
     */
    public void initguanzhuData(final String followType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId());
            jsonObject.put("followType", followType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getFollowUsers");
        map.put("data", jsonObject.toString());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess() || !isAdded() || guanzhu_tv == null) {
                    return;
                }
                IsFollowmem follow = new Gson().fromJson(response.body().toString(), IsFollowmem.class);
                int size = follow == null || follow.data == null ? 0 : follow.data.size();
                if ("followme".equals(followType)) {
                    beiguanzhu_tv.setText(getString(R.string.followed_by) + "(" + size + ")");
                } else {
                    guanzhu_tv.setText(getString(R.string.guanzhu) + "(" + size + ")");
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /** Counts the groups of user mStrId (the logged-in user when empty). */
    public void getMemberNumbew(final Context context) {
        if (mStrId == null || mStrId.length() <= 0) {
            mStrId = RunTimeManager.getInstance().getUserId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getChatterGroupList");
        map.put("userId", mStrId);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess() || context == null || qunzu_tv == null) {
                    return;
                }
                Type type = new TypeToken<List<CnumberBean.NumberData>>() {
                }.getType();
                List<CnumberBean.NumberData> obj = JsonUtil.fromJson(response.body().getData(), type);
                qunzu_tv.setText(context.getString(R.string.qunzu) + "(" + (obj == null ? 0 : obj.size()) + ")");
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    @Override
    public View getScrollableView() {
        return layoutLinear;
    }
}
