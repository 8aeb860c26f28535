/*
 * Shows the people the current user follows. The list is fetched from the partner service, grouped
 * under the first letter of each person's pinyin, and shown in an expanded two-level list. Typing
 * in the search box rebuilds the groups from an unfiltered copy and hands them to the adapter, and
 * the side letter bar jumps to a group. The adapter reads the shared fields listnewgroup and map
 * directly, so filtering refills those two in place. The title bar shows an unread badge,
 * refreshed on resume and by bus events until onStop, and its right button opens a sliding menu.
 */
package com.fenvanix.mobile.view.activity;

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
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.CharacterParser;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.UserUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.weight.SideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuanzhuActivity extends BaseActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PtrHandler, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.new_filter_edit)
    protected ClearEditText mClearEditText;

    @BindView(R.id.newcoworexpandablelist)
    ExpandableListView expandablelist;
    @BindView(R.id.cower_sidrbar)
    SideBar sideBar;

    @BindView(R.id.sousuo_hint)
    TextView sousuo_hint;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    List<String> list = new ArrayList<String>();//数据
    /**
     * Sorted group letters currently displayed. It is null until the first successful response,
     * and both the adapter and the side bar index into it.
     */
    List<String> listnewgroup = null;
    /**
     * Letter to the people under that letter, for what is displayed. changeData refills it in
     * place when filtering.
     */
    Map<String, List<CoworkerEntity>> map = new HashMap<String, List<CoworkerEntity>>();
    /**
     * Index of the group expanded once more after each successful load; it is incremented
     * afterwards.
     */
    int tag = 0;
    protected CharacterParser characterParser;
    private SlidingMenu menu_R;
    public MyexpandableListAdapter adapter;

    /**
     * Fallback avatar colours, parsed in onCreate. getChildView picks one by the row's position in
     * its group.
     */
    protected int[] colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours are parsed before requestData, so they exist before any row is drawn. An entry
        // Color.parseColor cannot read throws here.
        String[] colorStr = mContext.getResources().getStringArray(R.array.logo_colors);
        colors = new int[colorStr.length];
        for (int i = 0; i < colorStr.length; i++) {
            colors[i] = Color.parseColor(colorStr[i]);
        }
        initMenu();
        initView();
        requestData();
        addListener();
        // initFilter sets characterParser and adds the text watcher, which is the only caller of
        // filterData.
        initFilter();
    }

    /**
     * 更新消息提示数
     */
    public void onEventMainThread(MessageNumX event) {
        // Badge rules: a count above zero shows the small badge, zero or less hides both views,
        // and above 99 swaps to the overflow view. For 120, tz is set to 1, then to 0, and num to
        // 1. For 5, the num view is left as it was.
        headerbar.setTzText("" + event.messageNumX);
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
        if (event.messageNumX > 99) {
            headerbar.setTzView(0);
            headerbar.setNumView(1);
        }
    }

    private void MessageSetNCL() {
        // Same badge rules as onEventMainThread, but the count comes from RunTimeManager, so the
        // badge is right on resume before any new event arrives.
        long i = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + i);
        if (i > 0) {
            headerbar.setTzView(1);
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
        if (i > 99) {
            headerbar.setTzView(0);
            headerbar.setNumView(1);
        }

    }

    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.guznhutongshis));
    }

    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menuView_left = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(menuView_left);
    }

    private void initFilter() {
        characterParser = CharacterParser.getInstance();
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这里每隔输入框变化添加数据
                filterData(s.toString());
                if (mClearEditText.length() > 0) {
                    sousuo_hint.setVisibility(View.GONE);
                } else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    List<String> datagroupnew = new ArrayList<>();
    Map<String, List<CoworkerEntity>> childmapnew = new HashMap<>();

    /**
     * Builds a filtered letter list and map from childmapnew and pushes them to the adapter. A
     * person matches when the name contains the lower-cased query or their pinyin from
     * characterParser starts with it. A letter is kept only if at least one of its people matched.
     * An empty query restores the full copy from datagroupnew and childmapnew.
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> datanew = new ArrayList<>();
        List<String> newdatagroup = new ArrayList<>();
        Map<String, List<CoworkerEntity>> newdata = new HashMap<>();
        /*===搜索==*/
        if (!TextUtils.isEmpty(filterStr)) {
            newdatagroup.clear();
            newdata.clear();
            datanew.clear();
            Iterator childit = childmapnew.entrySet().iterator();
            while (childit.hasNext()) {
                Map.Entry datai = (Map.Entry) childit.next();
                List<CoworkerEntity> outlist = (List) datai.getValue();
                String groupkey = null;
                for (int i = 0; i < outlist.size(); i++) {
                    String name = outlist.get(i).getName();
                    if (name != null) {
                        if (name.contains(filterStr.toLowerCase()) || characterParser.getSelling(name).startsWith(filterStr.toLowerCase())) {
                            groupkey = (String) datai.getKey();
                            datanew.add(outlist.get(i));
                        }
                    }
                }
                if (groupkey != null) {
                    List<CoworkerEntity> newch = new ArrayList<>();
                    newch.addAll(datanew);
                    newdatagroup.add(groupkey);
                    newdata.put(groupkey, newch);
                    // datanew is reused across letters, so it is copied into newch and cleared
                    // before the next group.
                    datanew.clear();
                }
            }
            // HashMap iteration order is unspecified, so the collected letters are sorted to match
            // the unfiltered order.
            Collections.sort(newdatagroup);
        } else {
            newdatagroup.addAll(datagroupnew);
            newdata.putAll(childmapnew);
        }

        // adapter is null until the first successful response, so typing before then changes
        // nothing on screen.
        if (adapter != null) {
            adapter.changeData(newdatagroup, newdata);
        }
    }

    private void addListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {


            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    int index = -1;
                    // Searches the displayed letters, which after filtering are the filtered ones.
                    // A letter with no group leaves the position unchanged. Before the first
                    // response listnewgroup is null, and the exception this raises is caught and
                    // printed.
                    for (int ci = 0; ci < listnewgroup.size(); ci++) {
                        if (s.equals(listnewgroup.get(ci))) {
                            index = ci;
                        }
                    }
                    if (index != -1) {
                        expandablelist.setSelectedGroup(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the partner service for the follow list by serviceName, then groups the result by first
     * pinyin letter and installs a new adapter. A null body is ignored, a failed result shows the
     * server's returnInfo in a toast, and onFailure does nothing.
     */
    public void requestData() {
        Map<String, Object> body = new HashMap<>();
        body.put("serviceName", "getMeFollowList");
        Call<JsonObject<Object>> data = CCData.INSTANCE.getPartnerService().getFilter(body);
        data.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null)
                    return;
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                try {
                    Type type = new TypeToken<List<CoworkerEntity>>() {
                    }.getType();
                    List<CoworkerEntity> data = JsonUtil.fromJson(response.body().getData(), type);
                    listnewgroup = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // First letters are collected, de-duplicated keeping first order, then
                        // sorted. For example, the pinyins zhang, an, zhou give z, a, z, then z,
                        // a, and finally a, z.
                        listnewgroup.add(data.get(i).getPinyin().substring(0, 1));
                    }
                    removeDuplicateWithOrder(listnewgroup);
                    Collections.sort(listnewgroup);//数据初始化排序
                    for (int i = 0; i < listnewgroup.size(); i++) {
                        List<CoworkerEntity> newch = new ArrayList<>();
                        for (int ci = 0; ci < data.size(); ci++) {
                            // Each letter gets the people whose pinyin starts with it, kept in
                            // server order.
                            if (listnewgroup.get(i).equals(data.get(ci).getPinyin().substring(0, 1))) {
                                newch.add(data.get(ci));
                            }
                        }
                        map.put(listnewgroup.get(i), newch);
                    }
                    adapter = new MyexpandableListAdapter(mContext);
                    expandablelist.setAdapter(adapter);/*适配器*/
                    // Right after setAdapter all groups are collapsed, so getCount equals the
                    // group count and every group gets expanded.
                    int count = expandablelist.getCount();//默认二级列表展开
                    for (int i = 0; i < count; i++) {
                        expandablelist.expandGroup(i);
                    }
                    adapter.notifyDataSetChanged();
                    expandablelist.expandGroup(tag);
                    tag++;
                    // Keeps the unfiltered copy that filterData searches and restores. childmapnew
                    // is merged with putAll rather than cleared.
                    datagroupnew.clear();
                    datagroupnew.addAll(listnewgroup);
                    childmapnew.putAll(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    /**
     * Holds no data of its own; every call reads listnewgroup and map. Both must stay in step:
     * each letter in listnewgroup needs a list in map.
     */
    private class MyexpandableListAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;

        MyexpandableListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public boolean hasStableIds() {
            return true;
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

        //            得到父栏目视图
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Inflates a fresh header on every call without reusing convertView, hides its button
            // area and shows the letter.
            GroupHolder holder = new GroupHolder();

            convertView = inflater.inflate(R.layout.cower_group, null);

            holder.textView = (TextView) convertView.findViewById(R.id.cower_group_text);
            LinearLayout layoutBtn = (LinearLayout) convertView.findViewById(R.id.layoutBtn);
            layoutBtn.setVisibility(View.GONE);
            holder.textView.setText(listnewgroup.get(groupPosition));

            convertView.setTag(holder);
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            childHolder holder = new childHolder();

            convertView = inflater.inflate(R.layout.cower_item, parent, false);

            holder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
            holder.image = (ImageView) convertView.findViewById(R.id.cower_image);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.childll);
            // Only the last row of a group hides its divider. Rows are always newly inflated, so
            // other rows keep the layout's default line.
            if (isLastChild) {
                holder.line = (View) convertView.findViewById(R.id.cower_item_line);
                holder.line.setVisibility(View.GONE);
            }
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets shared static state in SaveTemporaryData, then opens the profile
                    // screen with the tapped person's id and name. The isme extra is added only
                    // when that id equals the logged-in user's id.
                    SaveTemporaryData.mSmart = "";
                    SaveTemporaryData.detailDyamic = "";
                    SaveTemporaryData.GeneralOne = true;
                    Intent intent = new Intent(mContext, Myinformation.class);
                    if (RunTimeManager.getInstance().getUserId().equals(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId())) {
                        intent.putExtra("isme", "cowme");
                    }
                    intent.putExtra("userId", map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
                    intent.putExtra("name", map.get(listnewgroup.get(groupPosition)).get(childPosition).getName());
                    mContext.startActivity(intent);
                }
            });
            holder.textView.setText(map.get(listnewgroup.get(groupPosition)).get(childPosition).getName());

            String imagUrl = UrlTools.getTopImage(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
            // The fallback colour cycles by position inside the group: with 5 colours, child 7
            // gets colors[2].
            int defaultCorlor = colors[childPosition % colors.length];

            // The initials passed for the round logo are the last two characters of the name, from
            // getNickRowName.
            UserUtils.setLogoRound_z(imagUrl, holder.image, defaultCorlor,
                    getNickRowName(map.get(listnewgroup.get(groupPosition)).get(childPosition).getName()), mContext);
            return convertView;
        }

        //            当选择子节点时的操作
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Replaces the displayed letters and map in place with the given data, then expands every
         * group so that results are open. The arguments must be collections separate from
         * listnewgroup and map, because those are cleared before copying.
         */
        public void changeData(List<String> newdatagroup, Map<String, List<CoworkerEntity>> newdata) {
            if (listnewgroup != null)
                listnewgroup.clear();
            if (map != null)
                map.clear();
            listnewgroup.addAll(newdatagroup);
            map.putAll(newdata);
            notifyDataSetChanged();
            for (int i = 0; i < listnewgroup.size(); i++) {
                expandablelist.expandGroup(i);
            }
        }

    }

    /**
     * Drops repeats while keeping the first occurrence of each, using a HashSet, and rewrites the
     * list in place. For example, [z, a, z, b] becomes [z, a, b].
     */
    public static void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Object element : list) {
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when PtrDefaultHandler judges the expandable list able
        // to be pulled down, that is, scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, expandablelist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    private class GroupHolder {
        TextView textView;
    }

    private class childHolder {
        ImageView image;
        TextView textView;
        View line;
        LinearLayout ll;
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * Opens the right sliding menu and puts a new MenuRightFragment into its frame on every tap,
     * replacing the previous one.
     */
    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();//侧滑打开
        MenuRightFragment.clearMessage();//侧滑状态
        MenuRightFragment rightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.newguanzhu;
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
    public void onResume() {
        super.onResume();
        MessageSetNCL();
        register();
    }

    @Override
    public void onStop() {
        unRegister();
        super.onStop();
    }

    /**
     * Returns avatar initials: an empty string for null or empty input, the whole string when it
     * has at most two characters, otherwise the last two. For example, "abcd" gives "cd".
     */
    public String getNickRowName(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.length() <= 2) {
            return str;
        }
        return str.substring(str.length() - 2, str.length());
    }
}
