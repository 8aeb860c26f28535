package com.fenvanix.mobile.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.ui.ChatActivity;
import com.fenvanix.mobile.im_huanxin.ui.EaseContactActivity;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.CharacterParser;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.UserUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.GuanzhuActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.weight.SideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通讯录 tab: every active coworker (pageQuery on ccuser, as CoworkerListFragment asks), grouped by
 * the first pinyin letter with a letter bar and a search box, like GuanzhuActivity. Two rows on top
 * open the group chats and the followed coworkers. With the "isyxxx" argument (NewChatYXActivity)
 * a tap on a coworker opens a chat instead of the profile.
 */
public class NewCoworkerListFragment extends BaseFragment implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    ClearEditText mClearEditText;
    RelativeLayout qunliao;
    RelativeLayout guanzhu;
    ExpandableListView expandablelist;
    SideBar sideBar;
    TextView sousuo_hint;
    RelativeLayout sousuo_bg;
    TextView message_num_tz;
    ZentaRioTitleBar headerbar;

    private boolean canBack = false;
    private String isyxxx;
    protected CharacterParser characterParser;
    protected int[] colors;

    List<String> listnewgroup = new ArrayList<>();
    Map<String, List<CoworkerEntity>> map = new HashMap<>();
    /** Full result kept for filtering. */
    List<String> datagroupnew = new ArrayList<>();
    Map<String, List<CoworkerEntity>> childmapnew = new HashMap<>();
    CoworkerExpandableAdapter adapter;

    public static NewCoworkerListFragment newInstance(Boolean canBack) {
        Bundle args = new Bundle();
        NewCoworkerListFragment fragment = new NewCoworkerListFragment();
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.newcoworker_list_fragment;
    }

    @Override
    public void init() {
        super.init();
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack", false);
            isyxxx = getArguments().getString("isyxxx");
        }
        register();
        characterParser = CharacterParser.getInstance();
        String[] colorStr = mContext.getResources().getStringArray(R.array.logo_colors);
        colors = new int[colorStr.length];
        for (int i = 0; i < colorStr.length; i++) {
            colors[i] = Color.parseColor(colorStr[i]);
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.tong_shis));
        if ("yxxx".equals(isyxxx)) {
            // Inside NewChatYXActivity the host has its own title bar.
            headerbar.setVisibility(View.GONE);
        }
        qunliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EaseContactActivity.class);
                intent.putExtra("title", getString(R.string.faqi_huihua));
                startActivity(intent);
            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GuanzhuActivity.class));
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int index = listnewgroup.indexOf(s);
                if (index != -1) {
                    expandablelist.setSelectedGroup(index);
                }
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
                sousuo_hint.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        requestData();
    }

    public void requestData() {
        headerbar.beginProgress();
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("serviceName", "pageQuery");
        mMap.put("optype", "mobile");
        mMap.put("pageNUM", 1);
        mMap.put("pageSize", 800);
        mMap.put("objectApiName", "ccuser");
        mMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        mMap.put("expressions", "isusing = '1'");
        CCData.INSTANCE.getPartnerService().getFilter(mMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                headerbar.completeProgress();
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                Type type = new TypeToken<List<CoworkerEntity>>() {
                }.getType();
                List<CoworkerEntity> data = JsonUtil.fromJson(response.body().getData(), type);
                if (data == null) {
                    data = new ArrayList<>();
                }
                List<String> groups = new ArrayList<>();
                Map<String, List<CoworkerEntity>> children = new HashMap<>();
                for (CoworkerEntity entity : data) {
                    String key = groupKey(entity);
                    if (!children.containsKey(key)) {
                        groups.add(key);
                        children.put(key, new ArrayList<CoworkerEntity>());
                    }
                    children.get(key).add(entity);
                }
                Collections.sort(groups);
                datagroupnew.clear();
                datagroupnew.addAll(groups);
                childmapnew.clear();
                childmapnew.putAll(children);
                if (adapter == null) {
                    adapter = new CoworkerExpandableAdapter(mContext);
                    expandablelist.setAdapter(adapter);
                }
                filterData(mClearEditText.getText().toString());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.completeProgress();
            }
        });
    }

    /** First letter of the pinyin (the server's, else worked out from the name); "#" for others. */
    private String groupKey(CoworkerEntity entity) {
        String pinyin = entity.getPinyin();
        if (TextUtils.isEmpty(pinyin) && entity.getName() != null) {
            pinyin = characterParser.getSelling(entity.getName());
        }
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String first = pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
        return first.matches("[A-Z]") ? first : "#";
    }

    private void filterData(String filterStr) {
        List<String> newdatagroup = new ArrayList<>();
        Map<String, List<CoworkerEntity>> newdata = new HashMap<>();
        for (String key : datagroupnew) {
            List<CoworkerEntity> hits = new ArrayList<>();
            for (CoworkerEntity entity : childmapnew.get(key)) {
                String name = entity.getName();
                if (TextUtils.isEmpty(filterStr) || (name != null && (name.toLowerCase().contains(filterStr.toLowerCase())
                        || characterParser.getSelling(name).toLowerCase().startsWith(filterStr.toLowerCase())))) {
                    hits.add(entity);
                }
            }
            if (!hits.isEmpty()) {
                newdatagroup.add(key);
                newdata.put(key, hits);
            }
        }
        if (adapter != null) {
            adapter.changeData(newdatagroup, newdata);
        }
    }

    private void openCoworker(CoworkerEntity entity) {
        if ("yxxx".equals(isyxxx)) {
            startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", entity.getId()));
            return;
        }
        SaveTemporaryData.mSmart = "";
        SaveTemporaryData.detailDyamic = "";
        SaveTemporaryData.GeneralOne = true;
        Intent intent = new Intent(mContext, Myinformation.class);
        if (RunTimeManager.getInstance().getUserId().equals(entity.getId())) {
            intent.putExtra("isme", "cowme");
        }
        intent.putExtra("userId", entity.getId());
        intent.putExtra("name", entity.getName());
        mContext.startActivity(intent);
    }

    private class CoworkerExpandableAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        CoworkerExpandableAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return listnewgroup.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return map.get(listnewgroup.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listnewgroup.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return map.get(listnewgroup.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.cower_group, null);
            TextView textView = (TextView) convertView.findViewById(R.id.cower_group_text);
            LinearLayout layoutBtn = (LinearLayout) convertView.findViewById(R.id.layoutBtn);
            layoutBtn.setVisibility(View.GONE);
            textView.setText(listnewgroup.get(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.cower_item, parent, false);
            final CoworkerEntity entity = (CoworkerEntity) getChild(groupPosition, childPosition);
            TextView textView = (TextView) convertView.findViewById(R.id.cower_item_text);
            ImageView image = (ImageView) convertView.findViewById(R.id.cower_image);
            LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.childll);
            if (isLastChild) {
                convertView.findViewById(R.id.cower_item_line).setVisibility(View.GONE);
            }
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCoworker(entity);
                }
            });
            textView.setText(entity.getName());
            UserUtils.setLogoRound_z(UrlTools.getTopImage(entity.getId()), image, colors[childPosition % colors.length],
                    getNickRowName(entity.getName()), mContext);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        public void changeData(List<String> newdatagroup, Map<String, List<CoworkerEntity>> newdata) {
            listnewgroup.clear();
            map.clear();
            listnewgroup.addAll(newdatagroup);
            map.putAll(newdata);
            notifyDataSetChanged();
            for (int i = 0; i < listnewgroup.size(); i++) {
                expandablelist.expandGroup(i);
            }
        }
    }

    public String getNickRowName(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.length() <= 2) {
            return str;
        }
        return str.substring(str.length() - 2);
    }

    public void onEventMainThread(MessageNumX x) {
        setBadge(x.messageNumX);
    }

    private void setBadge(long count) {
        headerbar.setTzText(count + "");
        if (count > 0) {
            headerbar.setTzView(1);
            if (count > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setBadge(RunTimeManager.getInstance().getMessageNx());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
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
    public void onClickLeft(View v) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_003");
        }
    }

    @Override
    public void onClickRight(View v) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }
}
