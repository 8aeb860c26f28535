/*
 * Lets the user pick a related record for an event or task: it settles which object type to
 * search, loads that type's recently accessed records, then pages through the matching lookup
 * values into a list. createHttp, run from onCreate through initdata, chooses the entry path from
 * intent extras. One path is getLookupobj through setCheckBusiness, which chooses the type. The
 * other goes straight to getRecentAccessRecord through getRecentData, whose response stores
 * recentData and calls mHttpQueryData. The fields onjId, mPrefix, page, searchTextContent and
 * recentData carry state between these asynchronous callbacks, so the object type must be set
 * before the lookup query goes out. The static instance and the public getters expose the current
 * name, id and prefix outside the class.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NEventTaskBusinessdapter;
import com.fenvanix.mobile.bean.CustomListBean;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.bean.RecentRelatedBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.NewEventTaskBean;
import com.fenvanix.mobile.util.RecordSQLiteOpenHelper;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动任务(相关项)
 *
 */
public class EventTaskBusinessActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.listCustom)
    ListView listCustom;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.searchData)
    TextView searchData;
    @BindView(R.id.mSearch)
    EditText etSearchContent;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.imgClean)
    ImageView imgClean;
    @BindView(R.id.noContent)
    TextView noContent;
    /**
     * Not bound by ButterKnife; initdata looks it up with findViewById before any query response
     * can reach it.
     */
    TextView textViewNodata;
    @BindView(R.id.noContentButtonLine)
    View noContentButtonLine;
    @BindView(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lianxineme)
    TextView lianxineme;
    @BindView(R.id.noshitu)
    TextView noshitu;

    private BaseAdapter adapter;
    private SQLiteDatabase db;
    public static EventTaskBusinessActivity instance;
    /**
     * Set by getRecentData; on the first page of an unfiltered query, mHttpQueryData puts its
     * gridValue rows at the top of the list.
     */
    private RecentRelatedBean.Data recentData;// 最新数据

    /**
     * Created on the first successful response and replaced on each later page-1 response; later
     * pages are appended to it with addData.
     */
    public NEventTaskBusinessdapter mAdapter;
    /**
     * 1-based page number sent as pageNUM. Refresh resets it to 1, load-more adds one, and a
     * failed load-more subtracts it back; isFromRefresh reads it.
     */
    private int page = 1;

    public List<CustomListBean.CustomData.Custom> mList;
    /**
     * Rows of the latest getLookupValue response only, replaced on every success; pages accumulate
     * in the adapter, not here.
     */
    public List<Object> mQList;
    /**
     * Mode extra: "xiangguanxiang" and anything else take different paths in createHttp, and
     * "mingcheng" changes the title and label in initView and initListener.
     */
    public String mMcheng = "";
    public String mPrefix = "";

    private UtilsShowDialog showDialog;

    /**
     * True while the search box is empty; recent records are merged into the first page only in
     * that state.
     */
    public boolean isHaveDataContent = true;
    public String searchTextContent = "";
    /**
     * Becomes "yes" once a type has been returned from RelativeObjDialogActivity.
     */
    public String mBack = "no";
    /**
     * Starts as mMcheng and is replaced by the value the type dialog returns.
     */
    public String mMchengSmart = "";

    public ImageView objImgIcom;
    public LinearLayout objLayout;
    /**
     * Label of the object type; setIcom shows only the text before the first '-'.
     */
    public String objName = null;
    /**
     * Object id sent as objectId in the lookup query, and also used as a drawable field name when
     * choosing the icon.
     */
    public String onjId = null;
    /**
     * A non-empty value makes createHttp take the editing branches.
     */
    public String isNulls = null;

    @Override
    public int getLayoutId() {
        return R.layout.event_task_relative_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.quxiao));
        headerbar.setTitle(getString(R.string.xiangguanxiang));
        instance = this;
        this.showDialog = new UtilsShowDialog(this);
        // Refresh restarts at page 1 and load-more asks for the next page; both go through
        // mHttpQueryData, whose callback uses page to decide which indicator to finish.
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
        refreshLayout.setEnableLoadMore(true);

        // initdata must come first because initView and initListener read the intent values it
        // stores; it also sends the first network request.
        initdata();
        textChange();
        initView();
        initListener();

    }

    public String jingweidula = null;
    public String jingweiduco = null;
    public String kkxxdz = null;

    public String editIsEdit;
    public String editIsEditMing;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);

    /**
     * 初始化数据
     *
     */
    private void initdata() {
        objName = getString(R.string.Opportunities);

        textViewNodata = findViewById(R.id.textViewNodata);
        objName = getIntent().getStringExtra("NewObjName");
        onjId = getIntent().getStringExtra("NewObjId");
        mMcheng = getIntent().getStringExtra("mMcheng");
        mPrefix = getIntent().getStringExtra("mPrefix");
        isNulls = getIntent().getStringExtra("iSnull");
        editIsEdit = getIntent().getStringExtra("editIsEdit");
        editIsEditMing = getIntent().getStringExtra("editIsEditMing");

        // Keeps the starting mode until a type picked in the dialog replaces it.
        mMchengSmart = mMcheng;
        createHttp();

    }

    /**
     * In xiangguanxiang mode with iSnull non-empty, NoEdit loads recent records for the passed
     * prefix, YesEdit first fetches the types and selects by prefix, and any other editIsEdit
     * sends nothing. With iSnull empty it selects the opportunity type. In other modes it loads
     * recent records for mPrefix; under YesMingEdit, onjId is forced to contact for 003 or lead
     * for 004, and other prefixes send nothing.
     */
    public void createHttp() {
        //相关线索(相关项)
        if ("xiangguanxiang".equals(mMcheng)) {
            if (null != isNulls && !"".equals(isNulls)) {
                if ("NoEdit".equals(editIsEdit)) {
                    getRecentData(mPrefix);
                } else if ("YesEdit".equals(editIsEdit)) {
                    setCheckBusiness(2);
                }
            } else {
                setCheckBusiness(1);
            }
        } else {
            //首次编辑名称

            if (null != isNulls && !"".equals(isNulls)) {
                //二次编辑
                if ("YesMingEdit".equals(editIsEditMing)) {
                    if ("003".equals(mPrefix)) {
                        onjId = "contact";
                        getRecentData(mPrefix);
                    } else if ("004".equals(mPrefix)) {
                        onjId = "lead";
                        getRecentData(mPrefix);
                    }

                } else {
                    getRecentData(mPrefix);
                }
            } else {
                getRecentData(mPrefix);
            }


        }

    }

    /**
     * For prefix 003 or 004, sets the label and hint to fixed text: English when the runtime
     * language is "en", Chinese otherwise. Other prefixes leave both unchanged.
     */
    public void setEditName(String mPrefix) {
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            if ("003".equals(mPrefix)) {
                lianxineme.setText("Contacts");
                etSearchContent.setHint(getString(R.string.searchobj) + " Contacts");
            } else if ("004".equals(mPrefix)) {
                lianxineme.setText("Lead1");
                etSearchContent.setHint(getString(R.string.searchobj) + " Lead1");
            }
        } else {
            if ("003".equals(mPrefix)) {
                lianxineme.setText("联系人");
                etSearchContent.setHint(getString(R.string.searchobj) + " " + "联系人");
            } else if ("004".equals(mPrefix)) {
                lianxineme.setText("潜在客户");
                etSearchContent.setHint(getString(R.string.searchobj) + " " + "潜在客户");
            }
        }
    }


    /**
     * 查询条件
     *
     */
    public void textChange() {

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the no-match row; the "search" row and clear icon appear only
                // while there is text.
                String mContent = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(mContent)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                    imgClean.setVisibility(View.GONE);

                } else {
                    imgClean.setVisibility(View.VISIBLE);
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + mContent + "“");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed text turns off the merge of recent records.
                if (s.length() != 0) {
                    isHaveDataContent = false;
                } else {
                    isHaveDataContent = true;
                }
                searchTextContent = etSearchContent.getText().toString();
                // autoRefresh fires onRefresh, which sets page to 1 and queries with the text just
                // stored, so every edit reruns the search untrimmed.
                refreshLayout.autoRefresh();
            }
        });
    }


    public void initView() {
        objImgIcom = findViewById(R.id.objImgIcom);
        objLayout = findViewById(R.id.objLayout);

        // Only "mingcheng" gets the name title; every other mode keeps the related-item title.
        if ("mingcheng".equals(mMcheng)) {
            headerbar.setTitle(getResources().getString(R.string.nameMingcheng));
        } else {
            headerbar.setTitle(getResources().getString(R.string.xiangguanxiang));
        }
        setIcom(objName, onjId);
    }

    /**
     * Shows the label, cut before the first '-', so "Lead-X" becomes "Lead". It then looks up a
     * drawable field named onjId by reflection: an id above zero is shown, zero gives the default
     * icon. A null objName changes nothing. If the field is missing, the lookup fails inside the
     * try and the icon stays as it was.
     */
    public void setIcom(String objName, String onjId) {
        if (objName == null) {
            return;
        }
        if (objName.contains("-")) {
            etSearchContent.setHint(getString(R.string.searchobj) + " " + objName.substring(0, objName.indexOf("-")));
            lianxineme.setText(objName.substring(0, objName.indexOf("-")));
        } else {
            etSearchContent.setHint(getString(R.string.searchobj) + " " + objName);
            lianxineme.setText(objName);
        }


        Field rdraw = null;
        try {
            rdraw = R.drawable.class.getField(onjId);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        int i = 0;
        try {
            // The field is static, so getInt ignores its argument and returns the resource id.
            i = rdraw.getInt(rdraw.getName()); //资源未找到会抛出异常
            if (i > 0) {
                objImgIcom.setImageResource(i);
            } else {
                objImgIcom.setImageResource(R.drawable.cloudtab_weixsld);
            }


        } catch (Exception e) {
        }


    }

    public void initListener() {
        // Opens the type picker with request code 10, passing the shown label and mode; its result
        // is handled in onActivityResult.
        objLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EventTaskBusinessActivity.this, RelativeObjDialogActivity.class);
                intent.putExtra("smart", lianxineme.getText());
                intent.putExtra("mMcheng", mMcheng);
                startActivityForResult(intent, 10);
            }
        });


        //输入框点击搜索
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action queries page 1 with trimmed text. Returning false
                // lets the default action handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    searchTextContent = etSearchContent.getText().toString().trim();
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                return false;
            }
        });


        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });


        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reruns the query with the current page and text, then shows the box's text in a
                // toast.
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(EventTaskBusinessActivity.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });

        //首次编辑名称
        if ("mingcheng".equals(mMcheng)) {
            String mTextHint;
            if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                mTextHint = "Lead1";
            } else {
                mTextHint = "潜在客户";
            }
            etSearchContent.setHint(getString(R.string.searchobj) + " " + mTextHint);
            lianxineme.setText(mTextHint);
        }

    }

    @OnClick(R.id.searchData)
    public void searchData() {

        // The dialog is dismissed in the query callback.
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        page = 1;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        // The request just sent is asynchronous, so this checks mQList from the previous response;
        // an empty or absent one shows the no-match message around the typed text.
        if (mQList == null || mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString()
                    + getString(R.string.jieguopipie));
        }
    }

    //关闭 清除
    @OnClick({R.id.imgClean, R.id.imgSearch})
    public void setOnClick(ImageView view) {

        // Both icons clear the box, which through the watcher refreshes the unfiltered list with
        // recent records merged.
        switch (view.getId()) {
            case R.id.imgClean:
                etSearchContent.setText("");
                break;
            case R.id.imgSearch:
                etSearchContent.setText("");
                break;
        }
    }

    public void setKeyBoard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    /**
     * 获取查询相关项信息
     *
     */

    public void mHttpQueryData() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getLookupValue");
        map.put("objectId", onjId);
        map.put("keyword", searchTextContent);
        map.put("pageSize", "20");
        map.put("pageNUM", String.valueOf(page));
        map.put("isLookupDField", "true");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(map);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                showDialog.onDismissLoadingDialog();
                // Page 1 means a refresh started this request; any other page means a load-more.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    NewEventTaskBean obj = gson.fromJson(response.body().toString(), NewEventTaskBean.class);
                    mQList = obj.data;
                    // An empty page changes the views only on page 1; an empty later page leaves
                    // the current list as it is.
                    if (ListUtils.isEmpty(mQList)) {
                        if (page == 1) {
                            textViewNodata.setVisibility(View.VISIBLE);
                            listCustom.setVisibility(View.GONE);
                        }
                        return;
                    }
                    noContent.setVisibility(View.GONE);
                    noContentButtonLine.setVisibility(View.GONE);
                    // Recent rows go first without duplicates. Ids are read by serialising each
                    // row with Gson and reading "id". For example, recent [A, B] and page [C, A,
                    // D] lose A from the page and become [A, B, C, D]. The backward loop keeps
                    // indices valid while removing.
                    if (page == 1 && mQList != null && isHaveDataContent && recentData != null) {
                        List<Object> mRecentData = recentData.gridValue;
                        if (mRecentData != null) {
                            try {
                                for (Object RecentDataObj : mRecentData) {
                                    Gson gsonRecentData = new Gson();
                                    String RecentDataObjStr = gsonRecentData.toJson(RecentDataObj);
                                    JSONObject jSONObjectRecentData = new JSONObject(RecentDataObjStr);
                                    String RecentDataObjID = jSONObjectRecentData.optString("id");
                                    for (int i = mQList.size() - 1; i >= 0; i--) {
                                        Gson gsonNew = new Gson();
                                        String mNewObj = gsonNew.toJson(mQList.get(i));
                                        JSONObject jSONObjectNewObj = new JSONObject(mNewObj);
                                        String NewObjID = jSONObjectNewObj.optString("id");
                                        if (RecentDataObjID.equals(NewObjID)) {
                                            mQList.remove(i);

                                        }
                                    }
                                }
                                // A JSON parse error skips this insert, leaving the page with only
                                // its removals applied.
                                mQList.addAll(0, mRecentData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (mQList == null) {
                        textViewNodata.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);
                        return;
                    } else {
                        textViewNodata.setVisibility(View.GONE);
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);
                        if (mQList.size() == 0 && page == 1) {
                            textViewNodata.setVisibility(View.VISIBLE);
                            listCustom.setVisibility(View.GONE);
                            return;
                        } else {
                            textViewNodata.setVisibility(View.GONE);
                            listCustom.setVisibility(View.VISIBLE);
                        }
                        noshitu.setVisibility(View.GONE);
                        // A page of 1 to 20 rows keeps load-more enabled; a larger one goes
                        // through onRequestFinish, which also enables it because the list is
                        // non-empty.
                        if (mQList.size() > 0 && mQList.size() <= 20) {
                            if (isFromRefresh()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            onRequestFinish(ListUtils.isEmpty(mQList));
                        }

                    }

                    if (mQList.size() >= 0) {
                        showDialog.onDismissLoadingDialog();
                        listCustom.setVisibility(View.VISIBLE);
                    }
                    // The first response creates the adapter. After that, a page-1 response
                    // replaces it so a refresh or new search starts over, and later pages are
                    // appended. The adapter receives the search text at creation.
                    if (mAdapter == null) {
                        mAdapter = new NEventTaskBusinessdapter(mQList, EventTaskBusinessActivity.this, etSearchContent.getText().toString(), obj.gridHeader);
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();
                    } else {
                        if (!isFromRefresh()) {
                            mAdapter.addData(mQList);
                        } else {
                            mAdapter = new NEventTaskBusinessdapter(mQList, EventTaskBusinessActivity.this, etSearchContent.getText().toString(), obj.gridHeader);
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        }

                    }

                } else {
                    // An unsuccessful body on a refresh also turns off load-more.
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
                } else {
                    refreshLayout.finishLoadMore();
                    // Stepping back lets the next load-more ask for the same page again.
                    page--;
                }
                Toast.makeText(EventTaskBusinessActivity.this, R.string.Network_error, Toast.LENGTH_SHORT).show();
            }
        });
        //首次编辑名称二次编辑
        if ("YesMingEdit".equals(editIsEditMing)) {
            setEditName(mPrefix);
        }
    }

    /**
     * Finishes the matching indicator and allows load-more only for a non-empty page; a refresh
     * also scrolls back to the top.
     */
    private void onRequestFinish(boolean empty) {
        if (isFromRefresh()) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(!empty);
            listCustom.setSelection(0);
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(!empty);
        }
    }


    protected boolean isFromRefresh() {
        // Page 1 or below counts as a refresh.
        return (page <= 1);
    }

    //相关线索(相关项)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            mBack = "yes";
            objName = data.getStringExtra("labelname");
            onjId = data.getStringExtra("objid");
            mPrefix = data.getStringExtra("mPrefix");
            mMchengSmart = data.getStringExtra("mMchengSmart");
            getRecentData(mPrefix);
            setIcom(objName, onjId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     *获取当前的业务对象名称
     *
     */
    public String getObjName() {

        // Returns the label text on screen, which setDataOne, setDataTwo and setEditName may have
        // set, rather than objName.
        return lianxineme.getText().toString();
    }

    /***
     *获取当前的业务对象id
     *
     */
    public String getObjid() {

        return onjId;
    }

    public String getJingweidula() {
        return jingweidula;
    }

    public String getKkxxdz() {
        return kkxxdz;
    }

    public String getJingweiduco() {
        return jingweiduco;
    }

    public String getPrefixs() {
        return mPrefix;
    }

    public String getMchengSmart() {
        return mMchengSmart;
    }

    /**
     * getRecentData sets isBoolDataOne to record whether the last recent-record response had any
     * rows.
     */
    public Boolean isBoolDataOne = true;
    public Boolean isBoolDataTwo = true;

    /**
     * Its argument is sent as the prefix. A successful response with data stores recentData and
     * then sends the lookup query, so its first page can merge those rows. A failed call, a null
     * body or missing data sends nothing further.
     */
    public void getRecentData(String mObjid) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getRecentAccessRecord");
        map.put("prefix", mObjid);
        map.put("isLookupDField", "true");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(map);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    Gson gson = new Gson();
                    RecentRelatedBean RecentDataMode;
                    RecentDataMode = gson.fromJson(response.body().toString(), RecentRelatedBean.class);
                    if (RecentDataMode.data != null) {
                        if (RecentDataMode.data.gridValue == null || RecentDataMode.data.gridValue.size() == 0) {
                            isBoolDataOne = false;
                        } else {
                            isBoolDataOne = true;
                        }
                        recentData = RecentDataMode.data;
                        mHttpQueryData();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /***
     *获取相关项对象
     *
     *  1：默认选中业务机会，没有则选第一个
     *  2：按当前前缀选中，没有则选第一个
     *
     */


    public void setCheckBusiness(int mIntSmart) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getLookupobj");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(map);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    NewTaskBean newTaskBean = gson.fromJson(response.body().toString(), NewTaskBean.class);
                    if (1 == mIntSmart) {
                        setDataOne(newTaskBean);
                    } else if (2 == mIntSmart) {
                        setDataTwo(newTaskBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Selects the type whose prefix equals mPrefix; the loop does not break, so with several
     * matches the last one wins. With no match the first type is used. Either way recent records
     * are loaded next. Unlike setDataOne's fallback, it does not update the icon.
     */
    public void setDataTwo(NewTaskBean newTaskBean) {
        if (newTaskBean.data != null) {
            Boolean mIsTure = false;
            for (int i = 0; i < newTaskBean.data.size(); i++) {
                if (mPrefix != null && mPrefix.equals(newTaskBean.data.get(i).prefix)) {
                    onjId = newTaskBean.data.get(i).objid;
                    mPrefix = newTaskBean.data.get(i).prefix;
                    lianxineme.setText(newTaskBean.data.get(i).labelname);
                    etSearchContent.setHint(getString(R.string.searchobj) + " " + newTaskBean.data.get(i).labelname);
                    mIsTure = true;
                }
            }

            if (mIsTure) {
                getRecentData(mPrefix);
            } else {
                onjId = newTaskBean.data.get(0).objid;
                mPrefix = newTaskBean.data.get(0).prefix;
                lianxineme.setText(newTaskBean.data.get(0).labelname);
                etSearchContent.setHint(getString(R.string.searchobj) + " " + newTaskBean.data.get(0).labelname);
                getRecentData(mPrefix);
            }


        }

    }


    /**
     * Selects the first type whose objid is "opportunity", otherwise the first in the list. Only
     * the fallback also calls setIcom, and each path then loads recent records.
     */
    public void setDataOne(NewTaskBean newTaskBean) {

        if (newTaskBean.data != null) {
            Boolean mIsTure = false;
            for (int i = 0; i < newTaskBean.data.size(); i++) {
                if ("opportunity".equals(newTaskBean.data.get(i).objid)) {
                    onjId = newTaskBean.data.get(i).objid;
                    mPrefix = newTaskBean.data.get(i).prefix;
                    lianxineme.setText(newTaskBean.data.get(i).labelname);
                    etSearchContent.setHint(getString(R.string.searchobj) + " " + newTaskBean.data.get(i).labelname);
                    mIsTure = true;
                    getRecentData(mPrefix);
                    break;
                }
            }
            if (!mIsTure) {
                onjId = newTaskBean.data.get(0).objid;
                mPrefix = newTaskBean.data.get(0).prefix;
                lianxineme.setText(newTaskBean.data.get(0).labelname);
                etSearchContent.setHint(getString(R.string.searchobj) + " " + newTaskBean.data.get(0).labelname);
                setIcom(newTaskBean.data.get(0).labelname, onjId);
                getRecentData(mPrefix);
            }


        }
    }


    @Override
    protected void onResume() {
        // Every resume, including the first, refreshes page 1. On first display this can run
        // before setCheckBusiness has chosen the type, so that query uses the objectId from the
        // intent.
        refreshLayout.autoRefresh();
        super.onResume();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }


}
