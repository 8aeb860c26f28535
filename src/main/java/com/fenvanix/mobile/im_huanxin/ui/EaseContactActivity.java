/*
 * Shows a searchable, letter-sorted list of coworkers fetched from the server, lets the user tick
 * people, and on the right title-bar button either invites them into an existing EMClient group,
 * opens a one-to-one chat, or creates a new group. init reads the intent extras, starts the
 * contact request, and builds listMember, the ids to show as already ticked. When a request
 * succeeds, the data lands in SourceDateList, gets sort letters, is written to a per-user local
 * database and sorted, and message 2 on the main-thread handler pushes the list and the pre-ticked
 * map into the adapter. refrightButton, registered with the adapter, turns the right button on or
 * off from the current ticks.
 */
package com.fenvanix.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.adapter.EaseContaxtAdapter;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.CharacterParser;
import com.fenvanix.mobile.util.PinyinComparator;
import com.fenvanix.mobile.util.PinyinUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.CustomListView;
import com.fenvanix.mobile.weight.LoadingView;
import com.fenvanix.mobile.weight.SideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系人列表
 */
public class EaseContactActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, EaseContaxtAdapter.refRightOnclick {
    private SideBar sideBar;
    public EaseContaxtAdapter adapter;
    public RelativeLayout list_re;
    public LinearLayout ll_nodataforim;
    private TextView dialog;
    private EditText mClearEditText;
    private FrameLayout frame;
    private TextView no_contaxt;
    private ImageView no_network;
    private LoadingView mLoadingView;
    private LinearLayout contaxt_bg;
    ZentaRioTitleBar headerbar;
    public CustomListView sortListView;
    public ImageView clear_img;
    CallLogLoadingDialog callLogLoadingDialogx;
    /**
     * The list the adapter is built on in setupView. requestNoPermissionForPerson refills this
     * same instance in place, while the retry on the empty frame assigns a new list, so handler
     * message 2 hands whichever is current to the adapter.
     */
    private List<CoworkerEntity> SourceDateList;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    /**
     * Read from the "groupId" extra. When empty, the right button creates a chat instead of
     * inviting into an existing group.
     */
    private String groupId;
    /**
     * Read from the "personId" extra. When set, that id alone is pre-ticked, and it is always
     * added to the members of a new chat.
     */
    private String personId;
    /**
     * Set to true on every tick of MyThreadForTime and back to false by ViewVisiable once the
     * five-second timer fires.
     */
    public boolean isCancelled = false;
    private LinearLayout top_ll_choose;


    @Override
    public int getLayoutId() {
        return R.layout.chat_contaxt_ease;
    }

    /**
     * setupView must run first, because initData and the listeners use the views and the groupId
     * it reads from the intent.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setupView();
        initData();
        addListener();
        // Starts the timer that hides the choose_user strip after about five seconds.
        new Thread(new MyThreadForTime()).start();
        // getCheckMember reads listMember, so it has to be set before handler message 2 is
        // processed. With no personId the pre-ticked ids come from the group; otherwise only that
        // one person is pre-ticked.
        if (TextUtils.isEmpty(personId)) {
            listMember = getGroupMenber();
        } else {
            listMember = new ArrayList<>();
            listMember.add(personId);
        }
    }

    private void setupView() {
        list_re = (RelativeLayout) findViewById(R.id.list_re);
        ll_nodataforim = (LinearLayout) findViewById(R.id.ll_nodataforim);
        frame = (FrameLayout) findViewById(R.id.frame);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        top_ll_choose = (LinearLayout) findViewById(R.id.choose_user);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.setup));
        headerbar.setRightTextIsClick(false);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            headerbar.setTitle(getIntent().getStringExtra("title"));
        }
        // Extras are read here rather than in init, so everything after setupView can use groupId
        // and personId.
        groupId = getIntent().getStringExtra("groupId");
        personId = getIntent().getStringExtra("personId");
        no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
        no_network = (ImageView) findViewById(R.id.contaxt_no_work);
        contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
        mLoadingView = (LoadingView) findViewById(R.id.contactloading);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
        mClearEditText = (EditText) findViewById(R.id.country_et_search);
        clear_img = (ImageView) findViewById(R.id.clear_img);
        // Only a "from" extra equal to "group" changes the search hint; any other value keeps the
        // layout default.
        if ("group".equals(getIntent().getStringExtra("from"))) {
            mClearEditText.setHint(R.string.search_member);
        }
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        SourceDateList = new ArrayList<>();
        // The adapter is given the SourceDateList instance itself, so in-place changes to that
        // list are what it shows after notifyDataSetChanged.
        adapter = new EaseContaxtAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);
        adapter.setrefRightOnclick(this);
    }

    /**
     * Ids of people to mark as already chosen, either group members or the single personId.
     */
    private List<String> listMember;             //群成员的名字

    /**
     * Returns a synchronized list at once. The owner is added before returning, and the remaining
     * members are appended later by a background thread, so a caller reading it early sees only
     * part of the group.
     */
    public List<String> getGroupMenber() {
        final List<String> memberList = Collections.synchronizedList(new ArrayList<String>());
        if (groupId != null) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            memberList.add(group.getOwner());
        }
        if (!TextUtils.isEmpty(groupId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EMCursorResult result = null;
                    try {
                        // Fetches members in pages of 20, passing "" as the first cursor and then
                        // the cursor from the previous page. It stops when the cursor is empty or
                        // a page is shorter than 20; with 45 members the pages hold 20, 20 and 5,
                        // and the page of 5 ends the loop. A HyphenateException stops paging and
                        // keeps what was already added.
                        do {
                            result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId,
                                    result != null ? result.getCursor() : "", 20);
                            memberList.addAll((Collection<String>) result.getData());   //拿到的数据存在该集合中
                        }
                        while (!TextUtils.isEmpty(result.getCursor()) && ((List<String>) result.getData()).size() == 20);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                }
            }).start();

        }
        return memberList;
    }

    /**
     * Keys are entities from SourceDateList, so repeated matches only overwrite the same true
     * value, and an empty SourceDateList gives an empty map. Entries with an empty member id or an
     * empty userId are skipped.
     */
    public HashMap<CoworkerEntity, Boolean> getCheckMember() {
        HashMap<CoworkerEntity, Boolean> map = new HashMap<>();
        if (!ListUtils.isEmpty(SourceDateList)) {
            for (int i = 0; i < listMember.size(); i++) {
                for (int k = 0; k < SourceDateList.size(); k++) {
                    if (!TextUtils.isEmpty(listMember.get(i)) && SourceDateList.get(k) != null && !TextUtils.isEmpty(SourceDateList.get(k).getUserId())) {
                        // The match is a substring test against the lower-cased userId: member id
                        // "abc123" matches userId "ABC", because "abc" is contained in it.
                        if (listMember.get(i).contains(SourceDateList.get(k).getUserId().toLowerCase())) {
                            map.put(SourceDateList.get(k), true);
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Counts one-second sleeps and posts a single message with what = 5 after the fifth. An
     * interrupt or other exception ends the loop without posting, so the strip then stays visible.
     */
    public class MyThreadForTime implements Runnable {

        @Override
        public void run() {
            int i = 0;
            while (i <= 5) {
                isCancelled = true;
                try {
                    Thread.sleep(1000);
                    i++;
                    // The break here means the loop never reaches the i <= 5 test with i at 6.
                    if (i == 5) {
                        Message msg = new Message();
                        msg.what = i;
                        ViewVisiable.sendMessage(msg);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }

        }
    }

    /**
     * Built with no Looper, so it binds to the thread that creates the activity. It ignores
     * msg.what and simply hides the strip.
     */
    final Handler ViewVisiable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            top_ll_choose.setVisibility(View.GONE);
            isCancelled = false;
        }
    };

    // 用户滑动结束位置
    private float ux;
    // 用户开始滑动位置
    private float dx;

    /**
     * Closes the screen on a rightward swipe longer than half the screen width. With a 1080 px
     * wide screen, touching down at x = 100 and lifting at 700 gives 600 > 540, so the activity
     * finishes with a slide-out animation.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //按下
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dx = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            ux = ev.getX();
            int firstLength = (int) (ux - dx);
            if (firstLength > DensityUtils.getScreenWidth(mContext) / 2.0f) {
                if (ux > dx) {
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }
        }
        // The event is always passed on, so list taps and scrolls still work during a swipe.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Bound to the main looper, so the network callbacks can post message 2 and the list views are
     * only touched on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The tick map is rebuilt from listMember before the list is handed over, so
                    // pre-chosen people show as ticked on first display.
                    adapter.setcheckboxMap(getCheckMember());
                    adapter.updateListView(SourceDateList);
                    sortListView.setAdapter(adapter);
                    contaxt_bg.setVisibility(View.VISIBLE);
                    frame.setVisibility(View.GONE);
                    dismissWainting();
                    mLoadingView.setVisibility(View.GONE);
                    sortListView.setCanRefresh(true);
                    adapter.notifyDataSetChanged();
                    sortListView.onRefreshComplete();
                    break;

            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onDestroy() {
        try {
            // Empties the map shared through AppContext when this screen closes.
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
    }

    private void addListener() {
        clear_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher, which resets the list to the full
                // unfiltered set.
                mClearEditText.setText("");
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text.
                if (s != null && s.length() > 0) {
                    clear_img.setVisibility(View.VISIBLE);
                } else {
                    clear_img.setVisibility(View.GONE);
                }
            }
        });

        // Retry from the empty or no-network frame. It calls a different endpoint than the pull
        // refresh, sending the serviceName "getUserInfoList" and the server binding as a map.
        frame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialogTy(getString(R.string.loading));
                frame.setVisibility(View.GONE);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("serviceName", "getUserInfoList");
                map.put("binding", RunTimeManager.getInstance().getServerBinding());
                CCData.INSTANCE.getPartnerService()
                        .getFilter(map)
                        .enqueue(new Callback<JsonObject<Object>>() {
                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                dismissWainting();
                                if (response.body() != null && response.body().isSuccess()) {
                                    Type type = new TypeToken<List<CoworkerEntity>>() {
                                    }.getType();
                                    // Replaces SourceDateList with a new list instead of filling
                                    // the existing one.
                                    SourceDateList = (List<CoworkerEntity>) JsonUtil.fromJson(response.body().getData(), type);
                                    filledData();

                                    // The database is named after the signed-in user's id plus
                                    // "chat". Its table is emptied before the save, so it holds
                                    // only the newest list. A DbException is logged and the screen
                                    // still updates.
                                    DbUtils db = DbUtils.create(mContext, UserManager.getManager().getUser().userId + "chat");
                                    try {
                                        if (db.tableIsExist(CoworkerEntity.class)) {
                                            db.deleteAll(CoworkerEntity.class);
                                        }
                                        db.saveAll(SourceDateList);
                                    } catch (DbException e) {
                                        Tools.handle(e);
                                    }

                                    // 根据a-z进行排序源数据
                                    Collections.sort(SourceDateList, pinyinComparator);
                                    // The sort runs after the save, so the database rows keep
                                    // server order while the screen shows letter order.
                                    handler.sendEmptyMessage(2);
                                    dismissWainting();
                                } else {
                                    dismissWainting();
                                    mLoadingView.setVisibility(View.GONE);
                                    sortListView.setCanRefresh(true);
                                    noNetWork();
                                    sortListView.onRefreshComplete();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                                dismissWainting();
                                mLoadingView.setVisibility(View.GONE);
                                sortListView.setCanRefresh(true);
                                noNetWork();
                                sortListView.onRefreshComplete();
                            }
                        });
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A position of -1 means no contact sits under the touched letter, so the list
                // stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                showDialogTy(getString(R.string.loading));
                // Reloads page 1 with up to 800 entries and no search key, the same request
                // initData makes.
                requestNoPermissionForPerson(groupId, "1", "800", "");
            }
        });
    }

    private void noData() {
        // Acts only when the list is empty; a non-empty list is left on screen.
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.VISIBLE);
            no_network.setVisibility(View.GONE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    private void noNetWork() {
        // Because of the empty-list check, a failed refresh keeps showing the contacts already
        // loaded instead of the no-network image.
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.GONE);
            no_network.setVisibility(View.VISIBLE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    public void initData() {
        // 设置右侧字母提示框
        sideBar.setTextView(dialog);
        // Shows the loading dialog, then makes the first request: page "1", size "800", empty
        // search key.
        showDialogTy(getString(R.string.loading));
        requestNoPermissionForPerson(groupId, "1", "800", "");
    }

    public void requestNoPermissionForPerson(String groupId, String pageindex, String pageSiza, String searchKey) {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getDeleteJsonData(groupId, pageindex, pageSiza, searchKey));
        CCData.INSTANCE.getCCWSService()
                .getUserInfoList(body)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        dismissWainting();
                        // A null body only closes the dialog, so the loading view and the
                        // pull-refresh state stay as they were.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            Type type = new TypeToken<List<CoworkerEntity>>() {
                            }.getType();
                            List<CoworkerEntity> list = (List<CoworkerEntity>) JsonUtil.fromJson(response.body().getData(), type);
                            // An empty or null result shows the no-data layout (ll_nodataforim)
                            // instead of the list.
                            if (!ListUtils.isEmpty(list)) {
                                ll_nodataforim.setVisibility(View.GONE);
                                list_re.setVisibility(View.VISIBLE);
                                dismissWainting();
                                // Clears and refills the list in place, so the adapter's reference
                                // to it stays valid.
                                SourceDateList.clear();
                                SourceDateList.addAll(list);
                                filledData();
                                // Same per-user database rewrite as the retry path: the table is
                                // emptied, then the whole list is saved.
                                DbUtils db = DbUtils.create(mContext, UserManager.getManager().getUser().userId + "chat");
                                try {
                                    if (db.tableIsExist(CoworkerEntity.class)) {
                                        db.deleteAll(CoworkerEntity.class);
                                    }
                                    db.saveAll(SourceDateList);
                                } catch (DbException e) {
                                    Tools.handle(e);
                                }
                                //根据a-z进行排序源数据
                                Collections.sort(SourceDateList, pinyinComparator);
                                // Sorting comes after filledData because the comparator uses the
                                // sort letters set there.
                                handler.sendEmptyMessage(2);
                                dismissWainting();
                            } else {
                                // A successful but empty result shows the no-data layout, not the
                                // no-network view.
                                ll_nodataforim.setVisibility(View.VISIBLE);
                                list_re.setVisibility(View.GONE);
                                dismissWainting();
                                mLoadingView.setVisibility(View.GONE);
                                sortListView.setCanRefresh(true);
                                sortListView.onRefreshComplete();

                            }
                        } else {
                            // A non-success body is handled like a network failure.
                            mLoadingView.setVisibility(View.GONE);
                            sortListView.setCanRefresh(true);
                            noNetWork();
                            sortListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        dismissWainting();
                        mLoadingView.setVisibility(View.GONE);
                        sortListView.setCanRefresh(true);
                        noNetWork();
                        sortListView.onRefreshComplete();
                    }
                });
    }

    private String getDeleteJsonData(String groupId, String pageindex, String pageSiza, String searchKey) {
        JSONObject object = new JSONObject();
        try {
            // org.json drops a key whose value is null, so without a groupId the body carries no
            // "groupId" field at all. Every value is sent as a string, including isteam "true".
            object.put("groupId", groupId);
            object.put("pageNum", pageindex);
            object.put("pageSize", pageSiza);
            object.put("searchKey", searchKey);
            object.put("isteam", "true");
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the request body becomes an empty string.
            return "";
        }
        return object.toString();
    }

    /**
     * Creates a new dialog on every call, after dismissing one still kept in the field.
     */
    protected void showDialogTy(String string) {
        // Dismissing first keeps only one dialog reachable through the field.
        dismissWainting();
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(string);
    }

    @Override
    protected void dismissWainting() {
        // Clearing the field makes repeated calls harmless; the callbacks call this several times
        // in a row.
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
    }

    /**
     * 为ListView填充数据
     */
    private void filledData() {
        for (int i = 0; i < SourceDateList.size(); i++) {
            String username = SourceDateList.get(i).getUserName();
            // Entries with a null, blank or literal "null" name are skipped and keep whatever sort
            // letter they already had.
            if (username == null || username.trim().equals("") || username.trim().equals("null")) {
                continue;
            }
            // The letter is the first character of PinyinUtils.getPingYin's result, upper-cased.
            // If that result is "zhangsan" the letter is "Z"; if it is "1abc" the letter is "#".
            String sortString = PinyinUtils.getPingYin(username).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                SourceDateList.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                SourceDateList.get(i).setSortLetters("#");
            }
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<CoworkerEntity>();

        // With an empty filter the source list itself is used, so the sort below reorders
        // SourceDateList in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (CoworkerEntity sortModel : SourceDateList) {
                String name = sortModel.getUserName();
                // Case-sensitive match: either the name contains the filter text, or
                // characterParser.getSelling(name) starts with it. Entries with a null name never
                // match.
                if (name != null && (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()))) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The filtered copy goes only to the adapter; SourceDateList is not reduced.
        adapter.updateListView(filterDateList);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    /**
     * Builds three strings from the ticked entries: builder1 joins names with commas to form the
     * group name, sbid joins user ids with commas, and xianNumbers joins names with "、" for the
     * invite text.
     */
    @Override
    public void onClickRight(View view) {
        if (adapter != null) {
            StringBuilder xianNumbers = new StringBuilder();
            StringBuilder builder1 = new StringBuilder();
            StringBuilder sbid = new StringBuilder();
            String userName = RunTimeManager.getInstance().getUserName();
            for (Map.Entry<CoworkerEntity, Boolean> entry : adapter.getCheckMap().entrySet()) {
                if (TextUtils.isEmpty(personId)) {
                    if (entry.getValue()) {
                        builder1.append(entry.getKey().getUserName() + ",");
                        sbid.append(entry.getKey().getUserId() + ",");
                        if (TextUtils.isEmpty(xianNumbers)) {
                            xianNumbers.append(entry.getKey().getUserName());
                        } else {
                            xianNumbers.append("、" + entry.getKey().getUserName());
                        }
                    }
                } else {
                    // When personId is set, an entry whose imUserId equals personId is included
                    // even if it is not ticked.
                    if (entry.getValue()) {
                        builder1.append(entry.getKey().getUserName() + ",");
                        sbid.append(entry.getKey().getUserId() + ",");
                        if (TextUtils.isEmpty(xianNumbers)) {
                            xianNumbers.append(entry.getKey().getUserName());
                        } else {
                            xianNumbers.append("、" + entry.getKey().getUserName());
                        }
                    } else if (personId.equals(entry.getKey().getImUserId())) {
                        builder1.append(entry.getKey().getUserName() + ",");
                        sbid.append(entry.getKey().getUserId() + ",");
                        if (TextUtils.isEmpty(xianNumbers)) {
                            xianNumbers.append(entry.getKey().getUserName());
                        } else {
                            xianNumbers.append("、" + entry.getKey().getUserName());
                        }
                    }
                }
            }
            // The current user's name is appended unless it already appears as a substring. With A
            // and B ticked and user C, the group name is "A,B,C".
            if (!builder1.toString().contains(userName)) {
                builder1.append(userName);
            }
            final String groupName = builder1.toString();                       //要创建的群名字
            // split drops the trailing comma, so "u1,u2," gives ["u1","u2"].
            final String[] memberId = sbid.toString().split(",");          //要创建的人的id
            String[] allMembersId;                                       //要加入的所有id
            final JSONArray allMerbersIdArray;                                     //所有要加入的成员id
            // Without personId there is one slot per selected id. With personId there is one extra
            // slot at the end holding personId as it is, and personId is not added to the JSON
            // array.
            if (TextUtils.isEmpty(personId)) {
                String[] allMembersIdNumber = memberId;
                allMembersId = new String[allMembersIdNumber.length];
                allMerbersIdArray = new JSONArray();
                // The JSON array always starts with the current user's ease id, followed by the
                // encoded ids of the selected people.
                allMerbersIdArray.put(ContactsManager.getInstance().getUserEaseId());
                for (int i = 0; i < allMembersIdNumber.length; i++) {
                    allMembersId[i] = ContactsManager.getInstance().encodeHXuserName(allMembersIdNumber[i]);
                    allMerbersIdArray.put(allMembersId[i]);
                }
            } else {
                String[] allMembersIdNumber = memberId;
                allMembersId = new String[allMembersIdNumber.length + 1];
                allMerbersIdArray = new JSONArray();
                allMerbersIdArray.put(ContactsManager.getInstance().getUserEaseId());
                for (int i = 0; i < allMembersIdNumber.length; i++) {
                    allMembersId[i] = ContactsManager.getInstance().encodeHXuserName(allMembersIdNumber[i]);
                    allMerbersIdArray.put(allMembersId[i]);
                }
                allMembersId[allMembersId.length - 1] = personId;
            }
            // Inviting into an existing group: the caller gets the encoded ids as "newmembers" and
            // the raw ids as "allMembers", and a group text goes out carrying the ids in the JOIN
            // attribute.
            if (!TextUtils.isEmpty(groupId)) {
                Intent intent = new Intent();
                intent.putExtra("newmembers", allMembersId);
                intent.putExtra("allMembers", memberId);
                EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + getString(R.string.yaoqing) + xianNumbers + "”" + getString(R.string.jiaruqunliao), groupId);
                message.setChatType(EMMessage.ChatType.GroupChat);
                message.setAttribute("JOIN", allMerbersIdArray);
                // The status is set on the local message object before sendMessage is called.
                message.setStatus(EMMessage.Status.SUCCESS);
                EMClient.getInstance().chatManager().sendMessage(message);
                setResult(RESULT_OK, intent);
            } else {
                // A single id opens a one-to-one chat, unless that id contains the current user's
                // lower-cased id; then a toast is shown and the screen stays open.
                if (allMembersId.length == 1) {                     //单聊
                    if (allMembersId[0].contains(RunTimeManager.getInstance().getUserId().toLowerCase())) {
                        Toast.makeText(mContext, R.string.nochatforower, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final String userId = allMembersId[0];
                    Intent intent = new Intent(this, ChatActivity.class).putExtra("userId", userId);
                    startActivity(intent);
                    finish();
                    return;
                }
                //创建群聊
                final String[] finalAllMembersId = allMembersId;
                // createGroup returns the created group and may throw HyphenateException, so group
                // creation runs off the main thread and only UI work goes back through
                // runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The new group allows up to 200 users and uses the private,
                            // members-can-invite style.
                            EMGroupOptions option = new EMGroupOptions();
                            option.maxUsers = 200;
                            option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;

                            final EMGroup groupRoom = EMClient.getInstance().groupManager().createGroup(groupName, "", finalAllMembersId, "快来假如我吧", option);
                            // Reports the new group id, the comma-joined user ids and the group
                            // name through EaseForPcRequestMangager before the chat opens.
                            EaseForPcRequestMangager.getInstance().requestCreatChatForPC(groupRoom.getGroupId(), sbid.toString(), groupName, "", "false");
                            EaseContactActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    //如果是创建群组
                                    Intent intent = new Intent(EaseContactActivity.this, ChatActivity.class);
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", groupRoom.getGroupId());
                                    // Opens the new group chat with chatType 2, then sends the
                                    // invite text with the JOIN member array into that group.
                                    startActivityForResult(intent, 0);
                                    EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + getString(R.string.yaoqing) + xianNumbers + "”" + getString(R.string.jiaruqunliao), groupRoom.getGroupId());
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    message.setAttribute("JOIN", allMerbersIdArray);
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } catch (final Exception e) {
                            // On any failure a toast shows the resource text plus the exception
                            // message, and the activity stays open so the user can try again.
                            e.printStackTrace();
                            EaseContactActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    String st2 = getResources().getString(R.string.Failed_to_create_chat_room);
                                    Toast.makeText(EaseContactActivity.this, st2 + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
                return;
            }
            // Runs right after the invite is sent. The create path returns above and finishes once
            // the group exists.
            finish();
        }
    }

    @Override
    public void refrightButton() {
        // The button turns on as soon as one ticked entry has a department other than "gone". If
        // every ticked entry is marked "gone", or nothing is ticked, it stays off.
        boolean right = false;
        for (Map.Entry<CoworkerEntity, Boolean> entry : adapter.getCheckMap().entrySet()) {
            if (entry.getValue() && !"gone".equals(entry.getKey().getDepartment())) {
                right = true;
            }
        }
        headerbar.setRightTextIsClick(right);
    }
}
