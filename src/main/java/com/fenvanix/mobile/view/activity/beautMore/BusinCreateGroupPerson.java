/*
 * Searches for users through the remote getLookupUser service and shows the paged results, and
 * keeps a separate list of past search terms in a local SQLite records table. onCreate binds the
 * views, wires pull-to-refresh and load-more, and sends the first request. Typing updates a
 * "search for …" prompt, and the keyboard search key, a tap on that prompt or the search icon
 * sends a new request. Each response is parsed with Gson and given up to three extra label/value
 * pairs from the raw JSON. On page 1 it replaces the list adapter, and on later pages it is
 * appended. The page counter drives both the pageNUM sent and whether a response is handled as a
 * refresh or a load-more, and the checkNoResult flag links a prompt tap to the next response.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NDefauleChageListAdapter;
import com.fenvanix.mobile.adapter.NewCreateGroupadapter;
import com.fenvanix.mobile.bean.CreateGoupPersonBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.MyListView;
import com.fenvanix.mobile.util.RecordSQLiteOpenHelper;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索
 */

public class BusinCreateGroupPerson extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.searchData)
    TextView searchData;
    @BindView(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @BindView(R.id.noContent)
    TextView noContent;
    @BindView(R.id.noContentButtonLine)
    View noContentButtonLine;
    @BindView(R.id.btnImgBack)
    ImageView btnImgBack;
    @BindView(R.id.mSearch)
    EditText etSearchContent;
    @BindView(R.id.imgClean)
    ImageView imgClean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listCustom)
    ListView listCustom;
    @BindView(R.id.lianxineme)
    TextView lianxineme;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    /**
     * Opens the local history database whose records table (id, name) is read and written by
     * queryData, hasData, insertData and deleteData.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    /**
     * Holds the last writable handle from insertData or deleteData; each closes it right after its
     * statement.
     */
    private SQLiteDatabase db;
    /**
     * Cursor adapter for the history list, replaced on every queryData call.
     */
    private BaseAdapter adapter;

    private String recordId;
    private String layoutId;
    private String relatedlistId;
    /**
     * 1-based page number sent as pageNUM; page 1 makes a response replace the list, higher pages
     * append to it (see isFromRefresh).
     */
    private int page = 1;
    /**
     * Set only by searchData and cleared after every successful response, so the no-result message
     * can appear only for a search started from the prompt.
     */
    private boolean checkNoResult;
    public List<CreateGoupPersonBean.Custom> mList;
    /**
     * Items of the most recent response page; on load-more pages they are also appended to
     * mAdapter.
     */
    public List<CreateGoupPersonBean.Custom> mQList;
    public NewCreateGroupadapter mAdapter;
    public NDefauleChageListAdapter mDefaultAdapter;
    private UtilsShowDialog showDialog;
    /**
     * Points at the live activity from onCreate until onDestroy.
     */
    public static BusinCreateGroupPerson instance;
    @BindView(R.id.textUser)
    TextView textUser;


    /**
     * ButterKnife.bind must run before any view field is touched, so it comes before the listener
     * setup; the first request uses page 1 and whatever text the box holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        showDialog = new UtilsShowDialog(this);
        // Pull-to-refresh resets page to 1 and load-more advances it before requesting, so the
        // response handler can tell the two apart by page alone.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mHttpQueryData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mHttpQueryData();
            }
        });

        initdata();
        mHttpQueryData();
        textChange();
        initView();
        initListener();
    }

    /**
     * Copies the three intent extras into fields; a missing extra leaves its field null.
     */
    private void initdata() {
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
    }

    public void textChange() {   //根据编辑框判断显示不同的样式
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the no-result message; an empty box hides the search prompt,
                // otherwise it shows e.g. 搜索”abc“ for the text abc.
                String ks = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);

                if ("".equals(ks)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + ks + "“");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the search icon image depending on whether the box holds any text.
                if (s.length() != 0) {

                    imgSearch.setImageResource(R.drawable.cchao);
                } else {
                    imgSearch.setImageResource(R.drawable.s_earchs);
                }

            }
        });

    }

    /**
     * Sets the hint, the label and the title bar texts, and registers this activity for title bar
     * clicks.
     */
    public void initView() {
        etSearchContent.setHint(R.string.input_mingcheng);
        lianxineme.setText(R.string.tong_shis);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getResources().getString(R.string.quxiao));
        headerbar.setTitle(getString(R.string.xuanzetongshi));

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_lianxi;
    }

    @Override
    public void onClickLeft(View v) {         //返回上一层
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }

    public void initListener() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard search key: drop the previous page list, go back to page 1, hide
                // the keyboard, show the loading dialog and query with the typed keyword;
                // returning false lets the editor carry on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mQList != null) {
                        mQList.clear();
                    }
                    page = 1;
                    setKeyBoard();
                    showDialog.onShowLoadingDialog(getString(R.string.cube_views_load_more_loading));
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                return false;
            }
        });

        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {             //数据列表点击
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {       //记录清空
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the text watcher, which hides the prompt; page is
                // left unchanged for the request that follows.
                etSearchContent.setText("");

                mHttpQueryData();          //查询数据接口
                listCustom.setVisibility(View.VISIBLE);

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History rows use the platform simple_list_item_1 layout, so the term is read
                // from its text1 view and copied into the search box, which updates the prompt
                // through the watcher.
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                String ks = tv.getText().toString();
                etSearchContent.setText(ks);

            }
        });
        // Fills the history list with all saved terms; the empty filter becomes %% in queryData's
        // LIKE pattern.
        queryData("");
    }

    @OnClick(R.id.searchData)
    public void searchData() {
        // Starts a new search from page 1 with a loading dialog and hides the prompt it was
        // started from.
        page = 1;
        // mHttpQueryData is asynchronous, so the no-result message is shown when the response
        // arrives.
        checkNoResult = true;
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);

    }

    @OnClick({R.id.btnImgBack, R.id.imgClean})
    public void setOnClick(ImageView imageView) {
        // Back closes the screen; the clear button only empties the box and does not send a
        // request.
        switch (imageView.getId()) {
            case R.id.btnImgBack:
                finish();

                break;
            case R.id.imgClean:     //清空按钮
                etSearchContent.setText("");

                break;
        }
    }

    public void setKeyBoard() {
        // Hides the soft keyboard attached to the search box's window.
        InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    /**
     * 执行查询操作 并将数据填充到适配器
     */
    private void queryData(String tempName) {
        // Matches names that contain tempName anywhere, newest id first; id is aliased as _id
        // because CursorAdapter requires an _id column, and the cursor is handed to the adapter
        // rather than closed here.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[]{"%" + tempName + "%"});
        // Maps the name column onto each row's text1 view.
        adapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_list_item_1, cursor, new String[]{"name"},
                new int[]{android.R.id.text1},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断是否存在历史记录
     */
    private boolean hasData(String name) {
        // Exact name match; the answer is whether a first row exists, and the cursor is closed
        // before returning.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?",
                new String[]{name});
        //判断是否有下一个
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every saved term at once.
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * 插入数据
     */
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // The term is passed as a bound argument, not spliced into the SQL text.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 保存搜索记录
     */
    public void saveData() {
        // The trimmed box text is saved only when no identical term exists, then the history list
        // is reloaded; e.g. "  abc " and "abc" count as the same term.
        if (!hasData(etSearchContent.getText().toString().trim())) {
            insertData(etSearchContent.getText().toString().trim());
            queryData("");
        }
    }

    /*
    查询数据
     */
    public void mHttpQueryData() {
        // Builds the getLookupUser request: keyword from the box, opportunityId from the recordId
        // extra, the page number as text and a fixed page size of 20.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getLookupUser");
        map.put("keyword", etSearchContent.getText().toString());             //关键字
        map.put("opportunityId", (getIntent().getStringExtra("recordId")));
        map.put("pageNUM", String.valueOf(page));
        map.put("pageSize", "20");
        getIntent().getStringExtra("recordId");
        // The call is asynchronous; every branch of the callback dismisses the loading dialog and
        // finishes the pending refresh or load-more so the spinner stops.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // An empty body ends the spinner chosen by isFromRefresh and leaves the list
                // unchanged.
                if (response.body() == null) {
                    showDialog.onDismissLoadingDialog();
                    if (isFromRefresh()) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    showDialog.onDismissLoadingDialog();
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    Gson gson = new Gson();
                    // The whole body is parsed again from its string form; its data list becomes
                    // this page's items.
                    CreateGoupPersonBean bean = gson.fromJson(response.body().toString(), CreateGoupPersonBean.class);
                    mQList = bean.data;

                    // A null data list hides the result list but leaves the adapter as it was.
                    if (mQList == null) {
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                    } else {

                        listCustom.setVisibility(View.VISIBLE);
                        // A page of 1 to 12 items turns load-more off; an empty page or one of 13
                        // or more goes to onRequestFinish, which enables load-more only when the
                        // page has items. E.g. 20 items keeps load-more on, 5 turns it off.
                        if (mQList.size() > 0 && mQList.size() < 13) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            onRequestFinish(ListUtils.isEmpty(mQList));
                        }

                        if (mQList.size() >= 0) {
                            showDialog.onDismissLoadingDialog();
                            listCustom.setVisibility(View.VISIBLE);

                        }
                        // When grid headers exist, the raw data array is read again so that item i
                        // gets label/value pairs from the first three headers, matched by index to
                        // the Gson list.
                        List<CreateGoupPersonBean.Header> gridHeader = bean.gridHeader;
                        if (!ListUtils.isEmpty(gridHeader)) {

                            try {
                                String bodyStr = response.body().toString();
                                JSONObject object = new JSONObject(bodyStr);
                                JSONArray data = object.optJSONArray("data");
                                if (data != null && data.length() != 0) {
                                    if (!ListUtils.isEmpty(mQList)) {
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject dataItem = data.getJSONObject(i);
                                            for (int j = 0; j < gridHeader.size(); j++) {
                                                CreateGoupPersonBean.Header h = gridHeader.get(j);
                                                String apiname;
                                                // For header types Y, R, MR and Q the value is read
                                                // from the field name plus the suffix ccname, e.g.
                                                // apiname x reads xccname; other types read apiname
                                                // itself.
                                                if ("Y".equals(h.ftype) || "R".equals(h.ftype) || "MR".equals(h.ftype) || "Q".equals(h.ftype)) {
                                                    apiname = String.format("%s%s", h.apiname, "ccname");
                                                } else {
                                                    apiname = h.apiname;
                                                }
                                                // Skips raw entries beyond the parsed list's length;
                                                // the switch ignores headers after the third.
                                                if (mQList.size() > i) {
                                                    switch (j) {
                                                        case 0:
                                                            mQList.get(i).key1 = h.label;
                                                            mQList.get(i).value1 = dataItem.optString(apiname);
                                                            break;
                                                        case 1:
                                                            mQList.get(i).key2 = h.label;
                                                            mQList.get(i).value2 = dataItem.optString(apiname);
                                                            break;
                                                        case 2:
                                                            mQList.get(i).key3 = h.label;
                                                            mQList.get(i).value3 = dataItem.optString(apiname);
                                                            break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A body that fails to parse here only loses the extra fields; the
                                // list is still shown.
                                e.printStackTrace();
                            }
                        }

                        // The first response creates the adapter. Later ones append on load-more
                        // pages or, on page 1, build a fresh adapter with the current keyword, so
                        // a new search or refresh starts from a clean list.
                        if (mAdapter == null) {
                            mAdapter = new NewCreateGroupadapter(mQList, BusinCreateGroupPerson.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        } else {
                            if (!isFromRefresh()) {
                                mAdapter.addData(mQList);
                            } else {
                                mAdapter = new NewCreateGroupadapter(mQList, BusinCreateGroupPerson.this, etSearchContent.getText().toString());
                                listCustom.setAdapter(mAdapter);
                                showDialog.onDismissLoadingDialog();
                            }
                        }
                    }

                    // The no-result line (resource prefix, keyword, resource suffix) appears only
                    // on page 1 with no items after a prompt-started search, and the flag is
                    // cleared either way.
                    if (checkNoResult && page == 1 && (mQList == null || mQList.isEmpty())) {
                        noContent.setVisibility(View.VISIBLE);
                        noContentButtonLine.setVisibility(View.VISIBLE);
                        noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
                    }
                    checkNoResult = false;

                } else {
                    // A response marked unsuccessful also turns load-more off when it answered a
                    // page-1 request.
                    showDialog.onDismissLoadingDialog();
                    if (isFromRefresh()) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                showDialog.onDismissLoadingDialog();
                if (isFromRefresh()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });


    }

    /**
     * Finishes whichever spinner matches the current page and enables load-more only when the page
     * had items; on page 1 it also scrolls the list back to the top.
     */
    private void onRequestFinish(boolean isEmpty) {
        if (isFromRefresh()) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(!isEmpty);
            listCustom.setSelection(0);
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(!isEmpty);
        }
    }

    protected boolean isFromRefresh() {
        // Page 1 (or below) counts as a refresh; any higher page is a load-more.
        return page <= 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points at this activity, so destroying
        // an older instance cannot clear a newer one.
        if (instance == this) {
            instance = null;
        }
    }
}
