/*
 * Runs a global search screen: recently viewed records load on start, typing filters locally
 * against the menu tabs passed in the intent and against that history, and an explicit search of
 * two or more characters asks the server for grouped results. Each text change runs filterData,
 * which rebuilds the list adapter, while the search button, the footer row and the title bar's
 * right action all call requestdata. requestdata fetches up to three records per group and then
 * fires one requestCount per group. Counts arrive asynchronously into listCount, and the inner
 * expandable adapter reads them, along with searchResultEntity, on every redraw. A serial number
 * keeps counts from an earlier search out of a later one.
 */
package com.fenvanix.mobile.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.model.SearchResultCount;
import com.fenvanix.mobile.model.SearchResultEntity;
import com.fenvanix.mobile.model.SearchhestroyResultEntity;
import com.fenvanix.mobile.search.adapter.SearchlistAdapter;
import com.fenvanix.mobile.util.CharacterParser;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.view.web.NewWebView;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 *
 * 全局搜索
 *
 */
public class SearchActivity extends BaseActivity implements  ZentaRioTitleBar.OnTitleBarClickListener{
    private TextView search_sousuo,search_right,search_neirong;
    private ImageView search_back,search_no;
    /**
     * Footer row attached to search_list once typing starts; it shows the typed keyword and starts
     * a server search when tapped.
     */
    private LinearLayout footView;
    /**
     * Created lazily by whichever of initdata, the text watcher or filterData runs first, then
     * reused through changeData.
     */
    private SearchlistAdapter adapter;
    private ListView search_list;
    private ExpandableListView search_ExpandableListViewlist;
    /**
     * Menu groups read from the "sort.filter" extra; null when the extra is absent, which
     * filterData checks for.
     */
    private List<MenuModel> menusend;//所有数据
    public ZentaRioTitleBar headerbar;

    /**
     * Menu tabs whose tabName contains the current text, rebuilt on each filter pass.
     */
    public List<MenuTabModel> lishilist;
    /**
     * Whole recent-items history; initdata creates it empty before its request goes out, so the
     * text watcher can read it before the reply arrives.
     */
    public List<MenuTabModel> listHestroy;
    public static SearchActivity instance = null;//静态的实例对象，在使用的时候，可以直接用来调用非静态的方法
    private ClearEditText et_search_content;
    protected CharacterParser characterParser;
    private LayoutInflater inflater;

    /**
     * Current text of the search box, kept in step by the text watcher; it starts empty so the
     * length checks never see null.
     */
    private String sousuo = "";
    /**
     * Overwritten per group in the search reply loop, so afterwards it holds the last group's
     * prefix.
     */
    private String prefix;

    private String et_search_contenttext;
    /**
     * History entries that match the current text, rebuilt by filterData.
     */
    public List<MenuTabModel> listHestroynow;
    private List<MenuTabModel> listHestroyold;
    /**
     * Latest server search result; the expandable adapter reads this field directly on each call,
     * so replacing it changes what the next redraw shows.
     */
    private SearchResultEntity searchResultEntity ;
    MyexpandableListAdapter exAdapter = null;
    /**
     * Holds one single-entry map per counted group, mapping prefix to count string; it is cleared
     * before each new search and filled as count replies arrive.
     */
    List<Map<String, String>>listCount = new ArrayList<Map<String,String>>();
    private CallLogLoadingDialog callLogLoadingDialog;
    /**
     * Increased on every requestdata call; requestCount captures it so that a late count from an
     * earlier search is dropped.
     */
    private int searchSerial = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // initview must run first because the listener, data and filter setup all use the views it
        // looks up; initdata also creates listHestroy before initFilter's watcher can read it.
        initview();
        addlistener();
        initdata();
        initFilter();

    }





    /**
     * 隐藏键盘
     */
    public void close() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.isActive();
        // Uses the decor view's window token, so the keyboard hides whichever view in the window
        // has focus.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 事件
     */
    private void addlistener() {
        //搜索点击事件

        search_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This only warns when offline; the length check and request below still run.
                noNetDialog();
                // At least two characters are needed: "a" shows the hint toast, "ab" starts a
                // search.
                if(sousuo.length()>=2) {
                    // Counts from the previous search are dropped so group headers cannot show old
                    // numbers.
                    listCount.clear();
                    close();
                    requestdata();
                }else {
                    Toast.makeText(SearchActivity.this, getResources().getString(R.string.searchtishi), Toast.LENGTH_SHORT).show();
                }

            }
        });
        //返回
        search_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });
        //搜索更多点击事件
        footView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same two-character rule as the search button, but without the offline warning or
                // hiding the keyboard.
                if(sousuo.length()>=2) {

                    listCount.clear();
                    requestdata();
                }else {
                    Toast.makeText(SearchActivity.this, getResources().getString(R.string.searchtishi), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void noNetDialog() {
        // The custom toast is inflated fresh each time from the crying-face layout, with its title
        // limited to six ems.
        if (!NetStateUtils.isNetworkConnected(SearchActivity.this)) {
            View toast_nodata = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
            TextView tv_white_crying_face_titles = (TextView) toast_nodata.findViewById(R.id.white_crying_face_titles);
            tv_white_crying_face_titles.setText(getString(R.string.sign_in_no_address_crying));
            tv_white_crying_face_titles.setMaxEms(6);
            ToastUtil toastUtil = new ToastUtil(this, toast_nodata, Toast.LENGTH_SHORT);
            toastUtil.show();
        }
    }

    /**
     * 请求数据
     */
    public void requestdata() {
        // Incremented before sending, so each requestCount launched from this reply carries the
        // new serial.
        searchSerial++;
        callLogLoadingDialog.show();

        callLogLoadingDialog.settext(getResources().getString(R.string.loading));
        final Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName","globalSearch");
        // Page 1 with size 3 asks for up to three records per group, the same number of children
        // getChildView keeps visible.
        map.put("pageNUM", "1");
        map.put("pageSize", "3");
        map.put("searchKeyWord", sousuo);
        CCData.INSTANCE.getPartnerService().getFilter(
                map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Dismissed first so the dialog closes on every outcome, including a null or
                // unsuccessful body.
                callLogLoadingDialog.dismiss();

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // The wrapper's string form is parsed back with Gson into the typed result.
                    String rest = response.body().toString();
                    try{
                        Gson gson = new Gson();
                        SearchResultEntity searchResultEntity1 = gson.fromJson(rest, SearchResultEntity.class);
                        searchResultEntity=searchResultEntity1;

                        // A null result or data list throws here, and the catch below only
                        // dismisses the dialog, so the views keep their previous state.
                        if (searchResultEntity.data.size()>0) {
                            search_ExpandableListViewlist.setVisibility(View.VISIBLE);
                            search_list.setVisibility(View.GONE);
                            search_no.setVisibility(View.GONE);
                            search_neirong.setVisibility(View.GONE);
                            // A fresh adapter is built for each search; it keeps no data of its
                            // own and reads searchResultEntity and listCount from the activity.
                            exAdapter = new MyexpandableListAdapter(SearchActivity.this);
                            search_ExpandableListViewlist.setAdapter(exAdapter);
                            // Expands every group so its children show without a tap.
                            for(int i=0;i<searchResultEntity.data.size();i++){
                                search_ExpandableListViewlist.expandGroup(i);
                            }


                            // Sends one count request per group; each reply triggers a redraw so
                            // that group's header picks up its number.
                            for (int i = 0; i < searchResultEntity.data.size(); i++) {
                                prefix = searchResultEntity.data.get(i).prefix;
                                requestCount(prefix);

                            }
                            callLogLoadingDialog.dismiss();
                        } else {
                            search_no.setVisibility(View.VISIBLE);
                            search_neirong.setVisibility(View.VISIBLE);
                            search_ExpandableListViewlist.setVisibility(View.GONE);
                            search_list.setVisibility(View.GONE);
                            callLogLoadingDialog.dismiss();

                        }
                        // Runs in both the results and no-results cases, but not when parsing
                        // throws.
                        close();
                    } catch (Exception e) {
                        callLogLoadingDialog.dismiss();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                callLogLoadingDialog.dismiss();

            }
        });
    }

    /**
     * 请求数量
     */
    public void requestCount(String prefix) {
        final Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "searchRecordCount");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("searchKeyWord", sousuo);
        map.put("prefix", prefix);
        // getGroupView shows any count above 50 as "50+": a count of 51 shows "50+", while 12
        // shows "12".
        map.put("count", "51");
        // Captured now and compared in the callback; a newer requestdata call raises searchSerial
        // and makes this reply stale.
        final int serial = searchSerial;

        CCData.INSTANCE.getPartnerService().getFilter(
                map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    String rest = response.body().toString();
                    SearchResultCount searchResultEntity = new Gson()
                            .fromJson(rest, SearchResultCount.class);
                    // Stale replies and replies without data leave listCount unchanged, so that
                    // group's header stays as it was drawn without a count.
                    if (serial != searchSerial || searchResultEntity == null || searchResultEntity.data == null) {
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put(searchResultEntity.data.prefix,
                            searchResultEntity.data.count);
                    listCount.add(map);
                    // Redraws every group; each header looks up its own prefix in listCount.
                    exAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {


            }
        });
    }

    /**
     * 初始化控件
     */
    private void initview() {
        // Created once and reused by every search request.
        callLogLoadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        inflater = LayoutInflater.from(this);
        // Inflated without a parent and hidden; it becomes a list footer only when text is typed.
        footView = (LinearLayout) inflater.inflate(R.layout.search_footview, null);
        footView.setVisibility(View.GONE);
        search_sousuo = (TextView) footView.findViewById(R.id.search_sousuo);
        search_list = (ListView) findViewById(R.id.search_list);
        search_ExpandableListViewlist = (ExpandableListView) findViewById(R.id.search_ExpandableListViewlist);
        // Null removes the default expand arrow; group headers draw their own icon.
        search_ExpandableListViewlist.setGroupIndicator(null);
        search_right = (TextView) findViewById(R.id.search_right);
        et_search_content = (ClearEditText) findViewById(R.id.et_search_content);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        search_back = (ImageView) findViewById(R.id.search_back);
        search_no = (ImageView) findViewById(R.id.search_no);
        search_neirong = (TextView) findViewById(R.id.search_neirong);
        // Padding values are in pixels.
        et_search_content.setPadding(12, 0, 20, 0);
    }

    /**
     * 初始化数据
     * 通过getRecentItems请求接口
     *
     * 查看历史值
     *
     */
    private void initdata() {
        // Read once at creation, before any typing.
        et_search_contenttext = et_search_content.getText().toString().trim();
        menusend = (List<MenuModel>) getIntent().getSerializableExtra("sort.filter");
        listHestroy = new ArrayList<>();
        final Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getRecentItems");
        map.put("pageNUM", "1");
        // Asks for the first page of ten recent items.
        map.put("pageSize", "10");


        CCData.INSTANCE.getPartnerService().getFilter(
                map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    String rest = response.body().toString();

                    try {
                        Gson gson = new Gson();
                        SearchhestroyResultEntity searchResultEntity1 = gson.fromJson(rest, SearchhestroyResultEntity.class);

                        if (searchResultEntity1.data.size() > 0) {
                            search_list.setVisibility(View.VISIBLE);
                            search_no.setVisibility(View.GONE);
                            search_neirong.setVisibility(View.GONE);
                            search_ExpandableListViewlist.setVisibility(View.GONE);
                            // Copies each history item into a MenuTabModel: label goes to
                            // search_name, recordname to search_name1, recordid to search_nameID,
                            // and prefix is kept.
                            for (int i = 0; i < searchResultEntity1.data.size(); i++) {
                                MenuTabModel info = new MenuTabModel();
                                info.search_name = searchResultEntity1.data.get(i).label;
                                info.search_name1 = searchResultEntity1.data.get(i).recordname;
                                info.search_nameID = searchResultEntity1.data.get(i).recordid;
                                info.prefix = searchResultEntity1.data.get(i).prefix;
                                listHestroy.add(info);
                            }

                            // Menu matches start empty because no text has been typed yet.
                            lishilist = new ArrayList<>();


                            // Typing may have created the adapter before this reply arrived, hence
                            // the null check.
                            if (adapter == null) {
                                adapter = new SearchlistAdapter(SearchActivity.this, lishilist, listHestroy, sousuo);
                                search_list.setAdapter(adapter);
                                lishilist.clear();
                            } else {

                                adapter.changeData(lishilist, listHestroy, sousuo);

                                lishilist.clear();
                            }


                        } else {
                            search_list.setVisibility(View.GONE);
                            search_no.setVisibility(View.VISIBLE);
                            search_neirong.setVisibility(View.VISIBLE);
                            search_ExpandableListViewlist.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {


            }
        });

    }

    /**
     * Equals 1 until the footer has been added for the current stretch of non-empty text; it is
     * reset to 1 when the box is emptied.
     */
    int isfirst = 1;

    private void initFilter() {
        // The parser is only set up here; the filtering below uses plain String.contains.
        characterParser = CharacterParser.getInstance();
        // 根据输入框内容值改变监听
        et_search_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // 当输入框为空时，根据更改后的中的内容 变化搜索数据
                sousuo = s.toString();
                // Emptying the box removes the footer, centres the text and falls back to the full
                // history with no menu matches.
                if ("".equals(sousuo)) {
                    et_search_content.setGravity(Gravity.CENTER);
                    search_list.removeFooterView(footView);
                    isfirst = 1;
                    lishilist = new ArrayList<>();
                    // With no history the visibility is left as it was.
                    if(listHestroy.size()>0){
                        search_list.setVisibility(View.VISIBLE);
                        search_ExpandableListViewlist.setVisibility(View.GONE);
                        search_no.setVisibility(View.GONE);
                        search_neirong.setVisibility(View.GONE);
                    }
                    if (adapter == null) {
                        adapter = new SearchlistAdapter(SearchActivity.this, lishilist, listHestroy, sousuo);
                        search_list.setAdapter(adapter);
                    } else {

                        adapter.changeData(lishilist, listHestroy, sousuo);
                    }

                } else {
                    // Only the first character after an empty box adds the footer: typing "ab"
                    // adds it on "a" (isfirst goes from 1 to 2) and skips it on "b".
                    if (isfirst == 1) {
                        search_list.addFooterView(footView);
                    }
                    et_search_content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    // 根据过滤条件过滤数据
                    filterData(s.toString());
                    // Footer text is the courstomsearch string, then the keyword, then a closing
                    // quotation mark.
                    search_sousuo.setText(getResources().getString(R.string.courstomsearch) + sousuo + "”");
                    footView.setVisibility(View.VISIBLE);
                    isfirst++;
                }

            }

        });

    }

    /**
     * 此方法具体是过滤数据的
     */
    private void filterData(String filterStr) {
        // New lists are made on every call; the previous ones were handed to the adapter and then
        // cleared.
        lishilist = new ArrayList<MenuTabModel>();
        listHestroynow = new ArrayList<MenuTabModel>();

        if (menusend != null && menusend.size() > 0) {
            for (int a = 0; a < menusend.size(); a++) {
                for (int b = 0; b < menusend.get(a).tab.size(); b++) {
                    // Matching is a case-sensitive substring test on tabName; each matching tab is
                    // flagged isduixiang true before being collected.
                    if (filterStr.length() > 0
                            && menusend.get(a).tab.get(b).tabName.contains(filterStr)) {
                        String datainfo = menusend.get(a).tab.get(b).search_nameID;
                        String datainfo1 = menusend.get(a).tab.get(b).search_name;
                        String datainfo2 = menusend.get(a).tab.get(b).search_name1;
                        String datainfo3 = menusend.get(a).tab.get(b).objId;
                        String datainfo4 = menusend.get(a).tab.get(b).tab_name;
                        String datainfo5 = menusend.get(a).tab.get(b).tabStyle;
                        menusend.get(a).tab.get(b).isduixiang = true;
                        lishilist.add(menusend.get(a).tab.get(b));
                    }

                }
            }

        }

        // History entries match on search_name1 first and otherwise on search_name, and are
        // flagged isduixiang false; an entry that matches both is added once.
        if (listHestroy.size() > 0) {
            for (int i = 0; i < listHestroy.size(); i++) {
                if (filterStr.length() > 0
                        && listHestroy.get(i).search_name1 != null
                        && listHestroy.get(i).search_name1.contains(filterStr)) {
                    listHestroy.get(i).isduixiang = false;
                    listHestroynow.add(listHestroy.get(i));

                } else if (listHestroy.get(i).search_name != null &&
                        listHestroy.get(i).search_name.contains(filterStr)) {
                    listHestroy.get(i).isduixiang = false;
                    listHestroynow.add(listHestroy.get(i));
                }
            }
        }


        // A match from either source shows the list; no match shows the empty-state image and
        // text.
        if (lishilist.size() > 0 || listHestroynow.size() > 0) {
            search_list.setVisibility(View.VISIBLE);
            search_no.setVisibility(View.GONE);
            search_neirong.setVisibility(View.GONE);
            search_ExpandableListViewlist.setVisibility(View.GONE);
            // Drops later tabs whose tabStyle equals an earlier one, keeping the first. j counts
            // down from the end, so removing index j never shifts an index still to be checked.
            // Example: styles A, B, A, C become A, B, C.
            for (int i = 0; i < lishilist.size(); i++) {
                for (int j = lishilist.size() - 1; j > i; j--) {
                    // A null tabStyle at index i throws, and the catch skips that pair.
                    try {
                        if (lishilist.get(i).tabStyle.equals(lishilist.get(j).tabStyle)) {
                            lishilist.remove(j);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // The adapter gets both lists and the keyword, and both lists are cleared right after
            // the call.
            if (adapter == null) {
                adapter = new SearchlistAdapter(SearchActivity.this, lishilist, listHestroynow, sousuo);
                search_list.setAdapter(adapter);
                lishilist.clear();
                listHestroynow.clear();
            } else {

                adapter.changeData(lishilist, listHestroynow, sousuo);
                lishilist.clear();
                listHestroynow.clear();
            }


        } else {
            search_list.setVisibility(View.GONE);
            search_ExpandableListViewlist.setVisibility(View.GONE);
            search_no.setVisibility(View.VISIBLE);
            search_neirong.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClickLeft(View view) {
        // The title bar's left action closes the screen, like the back icon.
        finish();
    }


    @Override
    public void onClickRight(View view) {

        // The title bar's right action follows the search button's rules but without the offline
        // warning.
        if(sousuo.length()>=2) {
            listCount.clear();
            close();
            requestdata();
        }else {
            Toast.makeText(SearchActivity.this, getResources().getString(R.string.searchtishi), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points to this activity, so an older
        // screen being destroyed cannot clear a newer one.
        if (instance == this) {
            instance = null;
        }

    }


    /**
     * Group and child data come from the activity's searchResultEntity, and counts from its
     * listCount, so the adapter must only be attached after searchResultEntity is set.
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;


        public MyexpandableListAdapter(Context ctx) {
            this.inflater = LayoutInflater.from(ctx);

        }

        public Object getChild(int groupPosition, int childPosition) {
            // A group's children are the records in that group's list.
            return searchResultEntity.data.get(groupPosition).list.get(childPosition);
        }

        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are just positions within the group.
            return childPosition;
        }

        public int getChildrenCount(int groupPosition) {

            return searchResultEntity.data.get(groupPosition).list.size();
        }

        class childHolder {
            TextView name;
            TextView name1;
            LinearLayout linearLayout;
        }

        public View getChildView(final int groupPosition,
                                 final int childPosition, final boolean isLastChild, View convertView,
                                 ViewGroup parent) {

            // Reuses convertView through the holder tag, unlike getGroupView.
            final childHolder holder;
            if (convertView == null) {
                holder = new childHolder();
                convertView = inflater.inflate(R.layout.search_child, null);
                holder.name = (TextView) convertView.findViewById(R.id.search_child_name);
                holder.name1 = (TextView) convertView.findViewById(R.id.search_child_name1);
                holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.search_child);
                convertView.setTag(holder);
            } else {
                holder = (childHolder) convertView.getTag();
            }
            try {
                // The first row shows the group's tlabel and the second the record's name; if a
                // lookup throws, a reused row keeps its earlier text.
                holder.name.setText(searchResultEntity.data.get(groupPosition).tlabel);

                holder.name1.setText(searchResultEntity.data.get(groupPosition).list.get(childPosition).name);

            }catch (Exception e){


            }

            // A new listener is set on every bind so the captured positions match the row being
            // shown.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routes by the group's prefix: "report" opens a report URL in
                    // BaoBiaoWebActivity, "bfa" and "bef" open SjAndRwDetailActivity with types 2
                    // and 1, "bdb" opens NewWebView, and any other prefix opens BeauInfoActivity
                    // with the record id.
                    if ("report".equals(searchResultEntity.data.get(groupPosition).prefix)) {
                        Intent intent = new Intent(SearchActivity.this, BaoBiaoWebActivity.class);
                        intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + searchResultEntity.data.get(groupPosition).list.get(childPosition).id + "&&returnId=0&&purview=1");
                        startActivity(intent);
                    } else if ("bfa".equals(searchResultEntity.data.get(groupPosition).prefix)) {
                        SjAndRwDetailActivity.StartSjAndRw(SearchActivity.this, 2, searchResultEntity.data.get(groupPosition).list.get(childPosition).id);
                    } else if ("bef".equals(searchResultEntity.data.get(groupPosition).prefix)) {
                        SjAndRwDetailActivity.StartSjAndRw(SearchActivity.this, 1, searchResultEntity.data.get(groupPosition).list.get(childPosition).id);
                    } else if ("bdb".equals(searchResultEntity.data.get(groupPosition).prefix)) {
                        // The dashboard URL is passed through a static field, not the intent;
                        // NewWebView receives only the "dashboard" marker extra.
                        AppContext.urlString = UrlManager.getRootUrl() + "/" + "weiviewDashboardDetail.action?dashboardId="
                                + searchResultEntity.data.get(groupPosition).list.get(childPosition).id;
                        Intent intent = new Intent(SearchActivity.this, NewWebView.class);
                        intent.putExtra("dashboard", "dashboard");
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(SearchActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", searchResultEntity.data.get(groupPosition).list.get(childPosition).id);
                        startActivity(intent);

                    }

                }
            });

            // Children at index 3 or higher are hidden, so positions 0 to 2 show. Both branches
            // set visibility explicitly because a reused row may come from a hidden position.
            if(childPosition>=3){
                holder.linearLayout.setVisibility(View.GONE);
                holder.name.setVisibility(View.GONE);
                holder.name1.setVisibility(View.GONE);
            }else {
                holder.linearLayout.setVisibility(View.VISIBLE);
                holder.name.setVisibility(View.VISIBLE);
                holder.name1.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public Object getGroup(int groupPosition) {

            return searchResultEntity.data.get(groupPosition);
        }

        public int getGroupCount() {
            return searchResultEntity.data.size();

        }

        class GroupHolder {
            TextView name;
            TextView num;
            ImageView imageView;
            LinearLayout llMore;
            TextView more;
        }

        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // A new group view is inflated on every call and convertView is ignored, so no holder
            // state carries over between groups.
            final GroupHolder holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.search_group, null);
            holder.name = (TextView) convertView.findViewById(R.id.search_group_name);
            holder.num = (TextView) convertView.findViewById(R.id.search_group_num);
            holder.llMore = (LinearLayout) convertView.findViewById(R.id.llMore);
            holder.more = (TextView) convertView.findViewById(R.id.search_group_more);
            holder.imageView = (ImageView) convertView.findViewById(R.id.search_group_image);
            try {
                // Looks up the icon by name, the group's style followed by "_1_select", through
                // reflection on R.drawable. getInt ignores its argument for this static field, and
                // a missing name is printed and leaves the icon unset.
                Field field = R.drawable.class.getField(searchResultEntity.data.get(groupPosition).style + "_1_select");
                int picId = field.getInt(field.getName());
                holder.imageView.setImageBitmap(null);
                holder.imageView.setBackgroundResource(picId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // stays -1 until the count for this group's prefix has arrived
                int num = -1;
                // Scans every single-entry map; the last one whose key equals this group's prefix
                // wins.
                for (int i = 0; i < listCount.size(); i++) {
                    String keys = "";
                    // Each map has a single entry, so the loop leaves keys holding its only key.
                    for (String key : listCount.get(i).keySet()) {
                        keys = key;
                    }
                    if (searchResultEntity.data.get(groupPosition).prefix.equals(keys)) {
                         num = i;
                    }
                }
                holder.name.setText(searchResultEntity.data.get(groupPosition)
                        .tlabel);
                // If the count has not arrived, num is still -1 and get throws; the catch then
                // leaves the count and more views as inflated, with only the name set. More than
                // three records shows the more link: 4 shows it, 3 hides it.
                if (Integer.valueOf(listCount.get(num).get(searchResultEntity.data.get(groupPosition).prefix)) > 3) {
                    holder.more.setVisibility(View.VISIBLE);
                } else {
                    holder.more.setVisibility(View.GONE);
                }
                // Counts above 50 display as "50+": 51 shows "50+", while 50 shows "50".
                if(Integer.valueOf(listCount.get(num).get(searchResultEntity.data.get(groupPosition).prefix))>50){
                    holder.num.setText("50+");
                }else{
                    holder.num.setText(listCount.get(num).get(searchResultEntity.data.get(groupPosition).prefix));
                }
            }catch (Exception e){

            }
            holder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates only when the more link is visible, passing the keyword, the group
                    // title and the prefix to SerachMoreActivity.
                    if (holder.more.getVisibility()==View.VISIBLE){
                        Intent intent = new Intent(SearchActivity.this, SerachMoreActivity.class);
                        intent.putExtra("searchKeyWord", sousuo);
                        intent.putExtra("title", searchResultEntity.data.get(groupPosition).tlabel);
                        intent.putExtra("prefix", searchResultEntity.data.get(groupPosition).prefix);
                        startActivity(intent);
                    }
                }
            });


            return convertView;
        }

        public boolean hasStableIds() {

            return false;
        }

        public boolean isChildSelectable(int arg0, int arg1) {

            // Children are not selectable; taps are handled by each row's own click listener.
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
}
