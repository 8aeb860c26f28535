/*
 * Runs a paged contact lookup screen. The search text and the opportunity id from the launching
 * intent go to the getLookupConcat service, 50 rows per page, and the rows fill a list inside a
 * pull-to-refresh layout. The shared page counter drives the flow: refresh, the keyboard search
 * action, the search prompt and the history button reset it to 1, load-more raises it, and a
 * failed load-more lowers it again. isFromRefresh reads the same counter to decide whether a
 * response replaces the adapter or is appended to it. Search keywords can also be kept, without
 * duplicates, in a local SQLite records table.
 */
package com.fenvanix.mobile.view.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NDefauleChageListAdapter;
import com.fenvanix.mobile.adapter.NewContactLianxiadapter;
import com.fenvanix.mobile.bean.CustomListBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.NewcontactLixnxi;
import com.fenvanix.mobile.util.LogUtils;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own title bar listener; the left title button closes the screen and the right one
 * does nothing.
 */
public class NewContactLianXi extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.searchData)TextView searchData;//搜索按钮
    @BindView(R.id.searchDataButtonLine)View searchDataButtonLine;//按钮下划线
    @BindView(R.id.noContent)TextView noContent;//暂无结果
    @BindView(R.id.noContentButtonLine)View noContentButtonLine;//暂无下划线
    @BindView(R.id.textUser)TextView textUser;//当前用户
    @BindView(R.id.headerbar)ZentaRioTitleBar headerbar;

    @BindView(R.id.btnImgBack) ImageView btnImgBack;
    @BindView(R.id.mBtnBack)TextView mBtnBack;//取消搜索界面
    @BindView(R.id.mSearch)EditText etSearchContent;//搜索内容
    @BindView(R.id.imgClean) ImageView imgClean;//清除搜索内容
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新布局
    @BindView(R.id.listCustom)ListView listCustom;//显示列表
    @BindView(R.id.noshitu)TextView noshitu;//当前搜索到缓存数据
    @BindView(R.id.tv_clear)TextView tvClear;
    private UtilsShowDialog showDialog;

    /**
     * Set to the live activity in onCreate so other classes can reach it. It is cleared when that
     * instance is destroyed.
     */
    public static NewContactLianXi instance = null;

    /**
     * Created at field initialisation with the activity as context; each database method below
     * opens its own handle from it.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(NewContactLianXi.this);
    /**
     * Holds the most recent writable handle; insertData and deleteData close it right after their
     * statement.
     */
    private SQLiteDatabase db;
    /**
     * recordId comes from the launching intent and is sent as opportunityId; all three are read in
     * initdata.
     */
    private String recordId,layoutId,relatedlistId;
    public NewContactLianxiadapter mAdapter;
    public NDefauleChageListAdapter mDefaultAdapter;
    private BaseAdapter adapter;
    private List<NewcontactLixnxi.Custom> newQlist;
    /**
     * Overwritten with the rows of each successful response rather than merged with earlier pages.
     */
    public List<NewcontactLixnxi.Custom> mQList;
    public List<CustomListBean.CustomData.Custom> mList;
    /**
     * One-based page number sent as pageNUM; a value of 1 marks the current request as a refresh.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        instance = this;
        initView();
        // showDialog must exist before the first mHttpQueryData call, which opens the loading
        // dialog.
        showDialog = new UtilsShowDialog(this);


        // Load-more asks for the next page, while pull-to-refresh restarts at page 1.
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

        etSearchContent.setHint(R.string.searchlianxiren);

        // The first request runs with the still-empty keyword on page 1, after initdata has set
        // recordId.
        mHttpQueryData();
        textChange();
        initListener();
    }

    private void initdata() {
        Intent intent = this.getIntent();
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");

    }

    public void textChange(){
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field itself rather than s, which holds the same text at this point.
                String content = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                // Any edit hides the no-result line; an empty box also hides the prompt, otherwise
                // typing "li" shows the prompt as 搜索”li“.
                if ("".equals(content)){
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }else{
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + content + "“");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initView() {
        headerbar.setTitle(getString(R.string.creatcontact));
        headerbar.setOnTitleBarClickListener(this);
    }

    public void initListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        ) {
                    page = 1;
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                return false;
            }
        });
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Stores the trimmed keyword in the local history table, then queries again from page 1.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveData();
                page = 1;
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                Toast.makeText(NewContactLianXi.this,etSearchContent.getText().toString(),Toast.LENGTH_SHORT).show();

            }
        });
    }

    @OnClick({R.id.searchData})
    public void searchData(){

        // The loading dialog is opened here and again at the start of mHttpQueryData.
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        page = 1;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        if (mQList != null && mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo)+etSearchContent.getText().toString()+ getString(R.string.jieguopipie));
        }


    }

    @OnClick({R.id.btnImgBack, R.id.imgClean})
    public void setOnClick(ImageView v) {
        switch (v.getId()) {
            // Only the clear icon is handled; clearing the text fires the text watcher, which
            // hides the search prompt.
            case R.id.imgClean:
                etSearchContent.setText("");
                break;
        }
    }

    /**
     * 收起键盘
     */
    public void setKeyBoard() {
        ((InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                etSearchContent.getWindowToken(), 0);
    }

    private boolean hasData(String name) {
        //从数据里面根据用户名来查找记录
        SQLiteDatabase myHelper = helper.getReadableDatabase();
        // Exact match on name; under SQLite's default comparison, "Li" and "li" count as different
        // keywords.
        Cursor c = myHelper.rawQuery("select id as _id,name from records where name =?", new String[]{name});
        //判断是否有下一个
        boolean has = c.moveToNext();
        c.close();
        return has;
    }

    //清空历史数据
    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every row of the history table.
        db.execSQL("delete from records");
        db.close();
    }

    private void insertData(String name) {
        //往数据表里插数据
        db = helper.getWritableDatabase();//获取可以读写的实例
        db.execSQL("insert into records(name) values(?)", new Object[]{name});//执行SQL语句插入一条消息
        db.close();//关闭数据库实例
    }

    public void saveData() {
        // The trimmed text is both checked and stored, so " li " and "li" share one history row.
        if (!hasData(etSearchContent.getText().toString().trim())) {
            insertData(etSearchContent.getText().toString().trim());
        }
    }


    public void mHttpQueryData() {
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getLookupConcat");
        // The keyword is sent untrimmed, unlike the value saveData stores.
        map.put("keyword", etSearchContent.getText().toString());
        map.put("opportunityId", recordId);
        map.put("pageSize", "50");
        // For example, after two load-mores from a refresh, page is 3 and pageNUM is "3".
        map.put("pageNUM", String.valueOf(page));

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                // With no body, the dialog closes; on a load-more the page is stepped back so the
                // next attempt asks for the same page.
                if (response.body() == null) {
                    showDialog.onDismissLoadingDialog();
                    if (!isFromRefresh()) {
                        page--;
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    showDialog.onDismissLoadingDialog();//加载完成隐藏等待页面
                    refreshLayout.finishRefresh();
                    Gson gson = new Gson();
                    // The body's string form is parsed again as JSON into NewcontactLixnxi, whose
                    // data field gives the rows.
                    NewcontactLixnxi newContactData = gson.fromJson(response.body().toString(), NewcontactLixnxi.class);
                    mQList = newContactData.data;

                    // Null data hides the list, shows the noshitu text and stops before the
                    // adapter is touched.
                    if (mQList == null) {
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        noshitu.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        listCustom.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);

                    }
                    // An empty first page hides the list. An empty later page, for example page 3,
                    // goes to the else branch, where onRequestFinish(true) turns load-more off.
                    if (mQList.size() == 0 && page == 1) {
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        listCustom.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);

                        // A page of 1 to 12 rows is taken as the last one, so 8 rows on page 2
                        // finish the load-more and disable it; 13 to 50 rows go to
                        // onRequestFinish(false), which keeps load-more on.
                        if (mQList.size() > 0 && mQList.size() < 13) {
                            if (isFromRefresh()) {
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }else{
                            onRequestFinish(ListUtils.isEmpty(mQList));
                        }

                        if (mQList.size() >= 0) {
                            showDialog.onDismissLoadingDialog();
                            listCustom.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }

                        // The first successful response builds the adapter with the current
                        // keyword.
                        if (mAdapter == null) {
                            mAdapter = new NewContactLianxiadapter(mQList, NewContactLianXi.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();//加载完成隐藏等待页面
                        } else {
                            // Pages after the first are appended to the adapter; page 1 builds a
                            // new adapter with the current keyword, replacing the rows shown
                            // before.
                            if (!isFromRefresh()) {
                                LogUtils.d("zoudaolenali", "開始匹配+BeauListEvent");
                                mAdapter.addData(mQList);
                            } else {
                                mAdapter = new NewContactLianxiadapter(mQList, NewContactLianXi.this, etSearchContent.getText().toString());
                                listCustom.setAdapter(mAdapter);
                                showDialog.onDismissLoadingDialog();//加载完成隐藏等待页面
                            }
                        }

                    }
                } else {
                    // On a refresh, a failed call also turns load-more off. On a load-more, it
                    // stops the indicator and steps the page back.
                    showDialog.onDismissLoadingDialog();
                    if (isFromRefresh()) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.finishLoadMore();
                        page--;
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
                    page--;
                }
            }
        });
    }

    private void onRequestFinish(boolean isListEmpty)
    {

        // A refresh also scrolls the list back to its first row.
        if (isFromRefresh())
        {
            refreshLayout.finishRefresh();
            // Load-more stays possible only when the latest response returned rows.
            refreshLayout.setEnableLoadMore(!isListEmpty);
            listCustom.setSelection(0);
        }
        else
        {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(!isListEmpty);
        }
    }

    /**
     * 判断是否是刷新
     *
     * @return boolean
     */
    protected boolean isFromRefresh()
    {
        // page is only lowered when above 1 and is otherwise only raised or set to 1, so it stays
        // at least 1 and this is true on page 1 only.
        return page <= 1;
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this instance, so destroying an
        // older screen keeps a newer one reachable.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound by @BindView, since the binding looks each one up
        // as required.
        return R.layout.activity_new_contact_lianxi;
    }
}
