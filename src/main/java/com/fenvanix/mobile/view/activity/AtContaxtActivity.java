/*
 * Lets the user pick up to ten coworkers to mention, showing a cached list at once and then
 * refreshing it from a remote service. init runs setupView, which binds the views and fills the
 * adapter from a per-user database, then initData, which starts the network load, then
 * addListener. A successful load sets sort letters, replaces the cached rows, sorts the list and
 * posts message 2 so the handler rebinds the adapter. Selection is held twice: as comma-terminated
 * names in sb and as coworker ids in the app-wide contactmap, which onDestroy clears. Confirming
 * returns sb under the "name" extra.
 */
package com.fenvanix.mobile.view.activity;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AtNewContaxtAdapter;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.entity.NameEntity;
import com.fenvanix.mobile.entity.User;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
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
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新版企信@联系人
 */
public class AtContaxtActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Container for the list; it is shown once data is present and hidden by noData and noNetWork
     * when the list is empty.
     */
    private LinearLayout contaxt_bg;
    /**
     * 联系人列表
     **/
    public CustomListView sortListView;
    /**
     * 右侧字母栏
     **/
    private SideBar sideBar;
    /**
     * 显示字母大写
     **/
    private TextView dialog;
    /**
     * 总adapter
     **/
    public AtNewContaxtAdapter adapter;
    /**
     * 返回
     **/
    private ImageView set;
    /**
     * 完成
     **/
    private ImageView finish;
    /**
     * Current loading dialog; showDialogTy replaces it, and dismissWainting sets it to null, so
     * repeated dismiss calls do nothing.
     */
    CallLogLoadingDialog callLogLoadingDialogx;
    /**
     * Placeholder area shown only when the list is empty; tapping it retries the load.
     */
    private FrameLayout frame;
    private LoadingView mLoadingView;
    private ImageView no_network;
    private TextView no_contaxt;
    /**
     * Read once when the activity is built; "en" selects the English title and limit message, and
     * any other value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Picked names, each followed by a comma, e.g. "Ann,Bob,"; removing a name rebuilds it as a
     * new builder.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * 标题
     */
    private TextView title;
    ZentaRioTitleBar headerbar;

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: initData and addListener use the views and the adapter that setupView
        // creates.
        super.init(savedInstanceState);

        setupView();
        initData();
        addListener();
    }

    /**
     * 向右滑动超过屏幕一半时关闭界面
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The down position is stored and compared with the up position, and only rightward moves
        // count. With a 1080px screen the threshold is 540, so down at 100 and up at 700 (600
        // moved) closes the screen. The event is still passed on either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dx = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ux = event.getX();
            int durx = (int) (ux - dx);
            if (durx > DensityUtils.getScreenWidth(mContext) / 2.0F && ux > dx) {
                this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim
                        .out_to_right);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private Map<String, User> callRecords;

    @Override
    protected void onDestroy() {
        try {
            // Clearing the shared selection map means the next time this screen opens, no rows
            // start out marked.
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }

    }

    private void addListener() {
        // Every keystroke filters the full list again; clearing the box restores all rows.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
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
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("name", sb.toString());

                // "name" carries the picked names as a comma-separated
                // string ending in a comma, and is empty if nothing was picked.
                setResult(RESULT_OK, intent);

                finish();

            }
        });

        // Retry from the empty or no-network placeholder: the dialog is shown, the placeholder is
        // hidden and the load runs again.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTy(getString(R.string.loading));
                frame.setVisibility(View.GONE);
                getContactListNew();

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // List positions run one ahead of adapter indices, so position 1 is adapter item
                // 0.
                String mname = adapter.getItem(position - 1).getName();
                int mliN = 0;
                ArrayList<String> mList = new ArrayList<>();
                char[] st = sb.toString().toCharArray();
                boolean indexOf = false;
                // The number of commas equals the number of picked names, e.g. "Ann,Bob," gives 2.
                for (int i = 0; i < st.length; i++) {
                    if (st[i] == ',') {
                        mliN++;
                    }
                }
                String[] mSb = sb.toString().split(",");
                // The limit only blocks new picks: once ten names are picked, a row whose id is
                // already in contactmap can still be tapped to unpick it.
                if (mliN >= 10 && AppContext.getInstance().contactmap.get(adapter.getItem(position - 1).getId()) == null) {
                    if ("en".equals(mEns)) {
                        Tools.showInfo(AtContaxtActivity.this, "Pro - up to 10 people");
                    } else {
                        Tools.showInfo(AtContaxtActivity.this, "亲~ 最多能@10个人");
                    }

                } else {
                    // Copies every name into mList and drops the one matching the tapped row,
                    // which marks it for removal. For "Ann,Bob," and a tap on Bob, mList ends as
                    // [Ann].
                    for (int i = 0; i < mSb.length; i++) {
                        mList.add(mSb[i]);
                        if (mname.equals(mSb[i])) {
                            mList.remove(i);
                            indexOf = true;
                        }
                    }
                    // Toggles the name: it is appended if it was absent, otherwise sb is rebuilt
                    // from mList, giving "Ann," in the example above.
                    if (!indexOf) {
                        sb.append(mname + ",");
                    } else {
                        sb = new StringBuilder();
                        for (int i = 0; i < mList.size(); i++) {
                            sb.append(mList.get(i) + ",");
                        }
                    }
                    // The id map is toggled separately from sb; only the presence of the key is
                    // checked here, not the stored value.
                    if (AppContext.getInstance().contactmap.containsKey(adapter.getItem(position - 1).getId())) {
                        AppContext.getInstance().contactmap.remove(adapter.getItem(position - 1).getId());
                    } else {
                        AppContext.getInstance().contactmap.put(adapter.getItem(position - 1).getId(), 200);
                    }
                    // Redraws the rows so that their picked state follows the updated map.
                    adapter.notifyDataSetChanged();
                }

            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 means no row starts with that letter, so the list stays where it
                // is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        // Pull-to-refresh runs the same load as the first open.
        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                showDialogTy(getString(R.string.loading));
                getContactListNew();

            }
        });

    }

    /**
     * 所有的用户信息
     */
    private List<CoworkerEntity> SourceDateList;

    /**
     * Requests the coworker list by service name and server binding; both callbacks end the
     * loading dialog and the refresh indicator.
     */
    private void getContactListNew() {
        Map<String, Object> map = new HashMap<>();//接口
        map.put("serviceName", "getUserInfoList");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                // On an empty or unsuccessful body, refresh is enabled again and the no-network
                // placeholder appears only if no cached rows exist.
                if (response.body() == null || !response.body().isSuccess()) {
                    dismissWainting();
                    mLoadingView.setVisibility(View.GONE);
                    sortListView.setCanRefresh(true);
                    noNetWork();
                    sortListView.onRefreshComplete();
                } else {
                    Type type = new TypeToken<List<CoworkerEntity>>() {
                    }.getType();
                    // Sort letters are set on the parsed list before it is saved and sorted.
                    SourceDateList = (List<CoworkerEntity>) JsonUtil.fromJson(response.body().getData(), type);
                    filledData();
                    // Uses the same per-user database name as setupView; all old rows are deleted
                    // and the new list saved, so the cache matches the latest response. A database
                    // error is only handled, and display goes on.
                    DbUtils db = DbUtils.create(mContext, UserManager.getManager().getUser().userId + "chat");

                    try {
                        if (db.tableIsExist(CoworkerEntity.class)) {
                            db.deleteAll(CoworkerEntity.class);
                        }

                        db.saveAll(SourceDateList);

                    } catch (DbException e) {
                        Tools.handle(e);
                    }

                    Collections.sort(SourceDateList, pinyinComparator);
                    // The list is applied through message 2 in the handler, which rebinds the
                    // adapter and updates the views.
                    handler.sendEmptyMessage(2);
                    dismissWainting();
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

    /**
     * 处理数据
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    adapter.updateListView(SourceDateList);
                    sortListView.setAdapter(adapter);
                    contaxt_bg.setVisibility(View.VISIBLE);
                    frame.setVisibility(View.GONE);
                    dismissWainting();
                    mLoadingView.setVisibility(View.GONE);
                    sortListView.setCanRefresh(true);
                    adapter.notifyDataSetChanged();
                    sortListView.onRefreshComplete();
                    noData();
                    break;
            }
            super.handleMessage(msg);
        }

    };
    /**
     * 汉字转拼音的实例
     **/
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列列表
     **/
    @SuppressWarnings("rawtypes")
    private PinyinComparator pinyinComparator;

    /**
     * Binds the views and shows the cached list at once, sorted, so the screen has content while
     * the network load runs. If no table exists, the adapter starts with an empty list.
     */
    @SuppressWarnings("rawtypes")
    private void setupView() {
        frame = (FrameLayout) findViewById(R.id.frame);
        title = (TextView) findViewById(R.id.title);
        if ("en".equals(mEns)) {
            title.setText("Choose Colleague");
        } else {
            title.setText("选择@同事");
        }
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.queding));
        finish = (ImageView) findViewById(R.id.finish);
        set = (ImageView) findViewById(R.id.chatcontact_menubtn);
        set.setImageResource(R.drawable.fujin_back);
        no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
        no_network = (ImageView) findViewById(R.id.contaxt_no_work);
        contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
        mLoadingView = (LoadingView) findViewById(R.id.contactloading);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
        mClearEditText = (EditText) findViewById(R.id.country_et_search);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        SourceDateList = new ArrayList<>();

        DbUtils db = DbUtils.create(this, UserManager.getManager().getUser().userId + "chat");

        try {
            if (db.tableIsExist(CoworkerEntity.class)) {
                SourceDateList = db.findAll(CoworkerEntity.class);
                Collections.sort(SourceDateList, pinyinComparator);
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
            } else {
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
            }
        } catch (DbException e) {
            Tools.handle(e);
        }

    }

    /**
     * Acts only when the list is empty, and then shows the "no contacts" notice in place of the
     * list.
     */
    private void noData() {
        if (ListUtils.isEmpty(SourceDateList)) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.VISIBLE);
            no_network.setVisibility(View.GONE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Like noData but shows the network image; with cached rows present, a failed load leaves the
     * list visible.
     */
    private void noNetWork() {
        if (ListUtils.isEmpty(SourceDateList)) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.GONE);
            no_network.setVisibility(View.VISIBLE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("rawtypes")
    public void initData() {
        // The side bar shows the touched letter in this text view.
        sideBar.setTextView(dialog);

        showDialogTy(getString(R.string.loading));

        getContactListNew();
    }

    private float dx;
    private float ux;

    /**
     * Any open dialog is closed first, so only one loading dialog exists at a time.
     */
    protected void showDialogTy(String title) {
        dismissWainting();
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(title);
    }

    @Override
    protected void dismissWainting() {

        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
    }

    private EditText mClearEditText;

    /**
     * 为ListView填充数据
     */
    private void filledData() {

        // Gives each coworker a sort letter from the first pinyin letter of its name: a name whose
        // pinyin starts with "w" gets "W", and one starting with a non-letter gets "#". Names that
        // are null, blank or the text "null" are skipped and keep their existing letter.
        for (int i = 0; i < SourceDateList.size(); i++) {

            String tempName = SourceDateList.get(i).getName();

            if (tempName == null || tempName.trim().equals("") || tempName.trim().equals("null"))

                continue;

            String pingyin = PinyinUtils.getPingYin(tempName);

            String sortString = pingyin.substring(0, 1)
                    .toUpperCase();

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
     * @param filterStr 输入框中的值
     */
    private void filterData(String filterStr) {

        // An empty filter shows the whole source list, the same list object sorted in place.
        // Otherwise a row matches if its name contains the text or if the string
        // characterParser.getSelling returns for the name starts with it; rows with null names are
        // never matched.
        List<CoworkerEntity> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {

            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();

            for (CoworkerEntity call : SourceDateList) {

                String name = call.getName();

                if (name == null) {
                    continue;
                }

                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {

                    filterDateList.add(call);
                }
            }
        }

        // Filtered rows are sorted with the same comparator, so their order matches the full list.
        Collections.sort(filterDateList, pinyinComparator);

        adapter.updateListView(filterDateList);

    }

    /**
     * 头部的返回键
     **/
    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * 头部的完成键
     **/
    @Override
    public void onClickRight(View v) {
        // Returns the same "name" result as the finish button and also posts a NameEntity with
        // that string through EventEngine, after finish() has been called.
        Intent intent = new Intent();
        intent.putExtra("name", sb.toString());

        setResult(RESULT_OK, intent);

        finish();
        EventEngine.post(new NameEntity(sb.toString()));
    }


    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity; it has to contain every view id that setupView
        // looks up.
        return R.layout.chat_contaxt3;
    }

}
