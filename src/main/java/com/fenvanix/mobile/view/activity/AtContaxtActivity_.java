/*
 * Lets the user pick one coworker to mention from a pinyin-sorted, searchable contact list. The
 * list is first filled from a per-user local table, then refreshed from the server with a query
 * for active users. That reply is turned into CoworkerEntity rows, written back to the table,
 * sorted, and handed to the views through the handler's message 2. A selection is kept in two
 * places: as comma-terminated names in sb, and as user ids in the app-wide contactmap, which is
 * cleared when the activity is destroyed. Search text, the letter side bar, pull-to-refresh and a
 * retry tap on the empty/offline frame all work on the same SourceDateList.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AtNewContaxtAdapter;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.entity.User;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.parser.UserParser;
import com.fenvanix.mobile.util.CharacterParser;
import com.fenvanix.mobile.util.PinyinComparator;
import com.fenvanix.mobile.util.PinyinUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.weight.CustomListView;
import com.fenvanix.mobile.weight.LoadingView;
import com.fenvanix.mobile.weight.SideBar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AtContaxtActivity_ extends BaseActivity {
    private CustomListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private AtNewContaxtAdapter adapter;
    private ClearEditText mClearEditText;
    private FrameLayout frame;
    private TextView no_contaxt;
    private ImageView no_network;
    private LinearLayout contaxt_bg;

    private CharacterParser characterParser;
    /**
     * Full contact list behind the adapter. It is replaced whole by the cache load or by a server
     * reply, and it is the base that filterData searches.
     */
    private List<CoworkerEntity> SourceDateList;

    private PinyinComparator pinyinComparator;

    private LoadingView mLoadingView;
    private String userId;
    /**
     * dx and ux hold the x positions of the last touch down and up, which dispatchTouchEvent
     * compares to detect a right swipe.
     */
    private float dx;// 横坐标
    private float ux;// 横坐标
    /**
     * Read once when the activity is created; "en" switches the error text in initData to English.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Server reply keyed by contact name. filledData looks each name up here, so it must be set
     * before filledData runs.
     */
    private Map<String, User> callRecords;

    //拼接选中的名字
    private StringBuilder sb = new StringBuilder();


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setupView();
        // Runs after setupView has bound sideBar and dialog, so the side bar can show the touched
        // letter in that text view.
        sideBar.setTextView(dialog);
        // Comes after setupView because the reply reaches the handler, which uses the adapter
        // created there.
        initData();
        addListener();
    }

    // 初始化界面
    private void setupView() {
        frame = (FrameLayout) findViewById(R.id.frame);
        getIntent().getIntExtra("bei", 66);
        no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
        no_network = (ImageView) findViewById(R.id.contaxt_no_work);
        contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
        mLoadingView = (LoadingView) findViewById(R.id.contactloading);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        SourceDateList = new ArrayList<>();
        final String id = UserManager.getManager().getUser().userId;
        // Each signed-in user has a separate cache database, named by user id plus "chat";
        // initData writes to the same one.
        DbUtils utils = DbUtils.create(this,
                id + "chat");
        try {
            // With no cached table, the adapter starts on the empty list and contaxt_bg keeps its
            // layout visibility until the server reply arrives.
            if (utils.tableIsExist(CoworkerEntity.class)) {
                SourceDateList = utils.findAll(CoworkerEntity.class);
                Collections.sort(SourceDateList, pinyinComparator);
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
            } else {
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
            }
        } catch (DbException e) {
            // A failed read falls back to an adapter on the empty list made above, so the list and
            // its listeners still work.
            Tools.handle(e);
            adapter = new AtNewContaxtAdapter(this, SourceDateList);
            sortListView.setAdapter(adapter);
        }
    }


    private void noData() {
        // Shows the empty-list notice in frame only when no contacts are loaded; a non-empty list
        // leaves the views as they are.
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.VISIBLE);
            no_network.setVisibility(View.GONE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    private void addListener() {
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filters on every keystroke, including a change back to empty, which restores the
                // full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        frame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the empty/offline frame retries the request, with the loading view shown
                // until a reply handler hides it.
                mLoadingView.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                initData();
            }
        });

        sortListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // List positions run one ahead of adapter indices, so position - 1 gives
                        // the tapped contact.
                        String name = adapter.getItem(position - 1).getName();
                        userId = adapter.getItem(position - 1).getId();
                        //判断选中的 员工数量
                        char[] cs = sb.toString().toCharArray();
                        // b counts the commas in sb, which is the number of selected names, since
                        // each name is stored with a trailing comma.
                        int b = 0;
                        for (int i = 0; i < cs.length; i++) {
                            if (cs[i] == ',') {
                                b++;
                            }
                        }
                        int count = sb.length();
                        //选中全部联系人的名字
                        String[] an = sb.toString().split(",");
                        String substring = null;
                        // substring is sb without its trailing comma, which is the one selected
                        // name when b is 1; for example, sb "Li," gives "Li".
                        if(count>0){
                            substring = sb.toString().substring(0, count - 1);
                        }

                        // Only one contact can be selected. With "Li," in sb, tapping Wang shows
                        // the limit notice, while tapping Li falls through and deselects.
                        if (b >= 1&& !name.equals(substring)) {
                            Tools.showInfo(AtContaxtActivity_.this, getString(R.string.zuiduotishi));
                        } else {
                            ArrayList<String> ah = new ArrayList<>();
                            boolean bl = false;
                            // Collects the selected names minus the tapped one; bl records whether
                            // the tapped name was already selected.
                            for (int i = 0; i < an.length; i++) {
                                ah.add(an[i]);
                                if (name.equals(an[i])) {
                                    ah.remove(i);
                                    bl = true;
                                }
                            }
                            // A new name is appended with a trailing comma. A repeat tap rewrites
                            // sb from the remaining names, which leaves it empty in the
                            // single-selection case.
                            if (!bl) {
                                sb.append(name).append(",");
                            } else {
                                //不被选中则删除当前name  ah 为全部
                                sb = new StringBuilder();
                                for (int i = 0; i < ah.size(); i++) {
                                    sb.append(ah.get(i)).append(",");
                                }
                            }

                            String idd = adapter.getItem(position - 1).getId();
                            // contactmap mirrors sb by user id: the tap removes an id that is
                            // already there, or adds it with the value 200.
                            if (AppContext.getInstance().contactmap
                                    .containsKey(idd)) {
                                AppContext.getInstance().contactmap.remove(adapter
                                        .getItem(position - 1).getId());

                            } else {
                                AppContext.getInstance().contactmap.put(adapter.getItem(position - 1).getId(), 200);
                            }
                            // Redraws the rows after the selection change.
                            adapter.notifyDataSetChanged();
                        }
                    }

                });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no contact is filed under the touched letter, so the list stays where
                // it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView
                .setOnRefreshListener(new CustomListView.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh repeats the full server load.
                        initData();
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dx = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            ux = ev.getX();
            int d = (int) (ux - dx);
            int width = DensityUtils.getScreenWidth(mContext) / 2;
            // A right swipe wider than half the screen closes the activity. For example, on a
            // 1080-pixel-wide screen the limit is 540, and a touch down at x 100 and up at x 700
            // gives d 600, which is over 540.
            if (d > width && ux > dx) {
                this.finish();
                this.overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
            }

        }
        // Every event still goes on to super, so the list and the other views see all touches,
        // including the swipe.
        return super.dispatchTouchEvent(ev);
    }

    private void noNetWork() {
        // Like noData, but shows the no-network image. It is also used for server errors and empty
        // bodies, and it acts only when no cached contacts are shown.
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.GONE);
            no_network.setVisibility(View.VISIBLE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for every ccuser record with isusing = '1'. Each failure path hides the
     * loading view, shows the offline notice if the list is empty and re-enables pull-to-refresh;
     * success continues through the handler.
     */
    private void initData() {

        HashMap<String, Object> json = new HashMap<>();
        json.put("serviceName", "cquery");
        json.put("objectApiName", "ccuser");
        json.put("expressions", "isusing = '1'");
        json.put("binding", RunTimeManager.getInstance().getServerBinding());
        Call<JsonObject<Object>> sales = CCData.INSTANCE.getPartnerService()
                .getFilter(json);
        sales.enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(
                    Call<JsonObject<Object>> call,
                    Response<JsonObject<Object>> response) {
                String info;
                // Chosen up front because the same message serves both a missing body and an
                // unsuccessful reply.
                if ("en".equals(mEns)) {
                    info = "Query exception";
                } else {
                    info = "暂无数据";
                }
                if (response.body() == null) {
                    mLoadingView.setVisibility(View.GONE);
                    Tools.showInfo(mContext, info);
                    noNetWork();
                    sortListView.setCanRefresh(true);
                    sortListView.onRefreshComplete();
                    return;
                }
                if (response.body().isSuccess()) {
                    String str = response.body().toString();
                    // The map's keys are the contact names, so one key stands for each distinct
                    // name; they are taken in the map's iteration order and only put in order by
                    // the sort below.
                    callRecords = UserParser.getAllCallRecords(
                            mContext, str);
                    List<String> mStringList = new ArrayList<>();
                    for (String key : callRecords.keySet()) {
                        mStringList.add(key);
                    }
                    String[] contacts = mStringList
                            .toArray(new String[0]);

                    SourceDateList = filledData(contacts);
                    DbUtils utils = DbUtils.create(mContext, UserManager
                            .getManager().getUser().userId
                            + "chat");
                    try {
                        // The cached table is emptied and refilled from this reply. A DbException
                        // only skips the caching; the fresh list is still shown.
                        if (utils
                                .tableIsExist(CoworkerEntity.class)) {
                            utils
                                    .deleteAll(CoworkerEntity.class);
                        }
                        utils.saveAll(SourceDateList);
                    } catch (DbException e) {
                        Tools.handle(e);
                    }
                    Collections.sort(SourceDateList, pinyinComparator);
                    // Message 2 hands the sorted list to the handler, which updates the views.
                    handler.sendEmptyMessage(2);
                } else {
                    mLoadingView.setVisibility(View.GONE);
                    Tools.showInfo(mContext, info);
                    noNetWork();

                    sortListView.setCanRefresh(true);
                    sortListView.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call,
                                  Throwable t) {
                mLoadingView.setVisibility(View.GONE);
                noNetWork();
                sortListView.setCanRefresh(true);
                sortListView.onRefreshComplete();

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_contaxt3;
    }

    /**
     * Handles only message 2 from initData. It binds the new list, swaps the frame and loading
     * view for the content, ends the refresh, and then shows the empty notice if the reply held no
     * contacts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    adapter.updateListView(SourceDateList);
                    sortListView.setAdapter(adapter);
                    contaxt_bg.setVisibility(View.VISIBLE);
                    frame.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                    sortListView.setCanRefresh(true);
                    adapter.notifyDataSetChanged();
                    sortListView.onRefreshComplete();
                    noData();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Turns contact names into sortable entities and copies each contact's fields from
     * callRecords. Blank names and the literal "null" are dropped.
     */
    private List<CoworkerEntity> filledData(String[] date) {
        List<CoworkerEntity> mSortList = new ArrayList<>();

        for (int i = 0; i < date.length; i++) {
            CoworkerEntity sortModel = new CoworkerEntity();
            sortModel.setName(date[i]);
            if (date[i].trim().equals("") || date[i].trim().equals("null")) {
                continue;
            }

            String pinyin = PinyinUtils.getPingYin(date[i]);
            // The section letter is the first pinyin character, upper-cased; anything outside A-Z
            // is filed under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            // Each name came from callRecords' own keys, so the lookup finds its User.
            User u = callRecords.get(date[i]);
            sortModel.setDepartment(u.getName());
            sortModel.setEmail(u.getEmail());
            sortModel.setPhone(u.getPhone());
            sortModel.setFax(u.getFax());
            sortModel.setMobile(u.getMobile());
            sortModel.setTitle(u.getTitle());
            sortModel.setCompany(u.getCompany());
            sortModel.setCountry(u.getCountry());
            sortModel.setPostalcode(u.getPostalcode());
            sortModel.setCity(u.getCity());
            sortModel.setShengri(u.getShengri());
            sortModel.setXingbie(u.getXingbie());
            sortModel.setEmployeenum(u.getEmployeenum());
            sortModel.setId(
                    u.getId());
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * A contact matches when the text appears anywhere in its name, or when its spelling from
     * characterParser starts with the text. On the spelling, the text must be a prefix.
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses SourceDateList itself, so the sort below orders the source
            // list in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (CoworkerEntity sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    protected void onDestroy() {
        try {
            // The selected ids live in the app-wide contactmap, so they are cleared here to keep
            // them from carrying over into the next use.
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
    }
}
