/*
 * Lets the user pick an object type and search that type's records by keyword through the remote
 * "getLookupValue" service, paging the results in a SmartRefreshLayout. The launching intent
 * supplies the object label, id and mMcheng. The object picker (RelativeObjDialogActivity) can
 * later replace the label and id through onActivityResult, which then triggers a refresh.
 * mHttpQueryData is the single query path used by refresh, load-more, IME search, the search row
 * and the clear label. Its callback fills the list from the shared page counter: page 1 replaces
 * the adapter and later pages append to it. The static instance field exposes the most recently
 * created screen so that getObjName and getObjid can be read from it.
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
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.NewEventTaskBean;
import com.fenvanix.mobile.util.RecordSQLiteOpenHelper;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MingChengActivity extends BaseActivity {

    /**
     * Set in onCreate, so it holds the most recently created instance.
     */
    public static MingChengActivity instance = null;
    @BindView(R.id.mBtnBack)
    TextView mBtnBack;
    public ImageView objImgIcom;
    public LinearLayout objLayout;
    @BindView(R.id.lianxineme)
    TextView lianxineme;
    @BindView(R.id.mSearch)
    EditText etSearchContent;
    @BindView(R.id.listCustom)
    ListView listCustom;
    @BindView(R.id.imgClean)
    ImageView imgClean;
    @BindView(R.id.searchData)
    TextView searchData;
    @BindView(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @BindView(R.id.noContent)
    TextView noContent;
    @BindView(R.id.noContentButtonLine)
    View noContentButtonLine;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.btnImgBack)
    ImageView btnImgBack;
    @BindView(R.id.noshitu)
    TextView noshitu;
    @BindView(R.id.textUser)
    TextView textUser;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseAdapter adapter;
    private SQLiteDatabase db;
    public String objName = "";
    /**
     * Replaced in initdata by the "NewObjId" extra, and later by the object picker's result.
     */
    public String onjId = "lead";
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private UtilsShowDialog showDialog;
    public NEventTaskBusinessdapter mAdapter;//新的适配器
    public List<Object> mList;//新的返回List集合
    public List<Object> mQList;//当返回结果等于0的时候
    /**
     * One-based page counter shared by refresh, load-more, the query parameters and isFromRefresh.
     */
    private int page = 1;
    public String mMcheng = "";//判断是否有名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.event_task_relative_activity);
        ButterKnife.bind(this);
        instance = this;
        showDialog = new UtilsShowDialog(this);
        // Load-more advances the page before querying, while refresh resets it to 1, so the
        // callback can tell appending from replacing.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                mHttpQueryData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mHttpQueryData();
            }
        });
        // initdata must run before the first query and before initView, because both read onjId
        // and objName.
        initdata();
        mHttpQueryData();//查询数据
        textChange();
        initView();
        initListener();
    }

    /*获取传递过来的数值*/
    private void initdata() {
        objName = this.getString(R.string.lead1);
        // Values come from the launching intent's extras "NewObjName", "NewObjId" and "mMcheng".
        objName = getIntent().getStringExtra("NewObjName");
        onjId = getIntent().getStringExtra("NewObjId");
        mMcheng = getIntent().getStringExtra("mMcheng");
    }

    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(content)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + content + "“");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /*新增名称页面 获得数值*/
    public void initView() {
        objImgIcom = (ImageView) findViewById(R.id.objImgIcom);
        objLayout = (LinearLayout) findViewById(R.id.objLayout);
        textUser.setText(getResources().getString(R.string.xiangguanxiang));
        setIcom(objName, onjId);
    }
    /**
     * The label shown is the text before the first "-", so "Lead-abc" displays as "Lead". The icon
     * is found by reflection on the drawable field named objid. A positive id is used, otherwise a
     * fallback drawable is shown, and any failure leaves the icon unchanged.
     */
    public void setIcom(String labelname, String objid) {
        //1、首先判断传过来的是否包含-，如果有-就获取-前边的值，没有就把整个传递过来的值显示在界面上
        if(labelname.contains("-")){
            etSearchContent.setHint(this.getString(R.string.searchobj)+ " " + labelname.substring(0,labelname.indexOf("-")));
            lianxineme.setText(labelname.substring(0,labelname.indexOf("-")));
        }else {
            //没有"-"
            etSearchContent.setHint(this.getString(R.string.searchobj)+ " " +labelname);
            lianxineme.setText(labelname);
        }
        Field field = null;
        try {
            field = R.drawable.class.getField(objid);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // The drawable fields are static, so the argument passed to getInt is ignored.
            int iconId = field.getInt(field.getName());
            if(iconId>0) {
                objImgIcom.setImageResource(iconId);
            }else {
                objImgIcom.setImageResource(R.drawable.cloudtab_weixsld);
            }
        } catch (Exception e) {
        }
    }

    /*初始化点击事件*/
    public void initListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MingChengActivity.this.finish();
            }
        });
        // Opens the object picker with request code 10, passing the current label and mMcheng. The
        // result arrives in onActivityResult.
        objLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MingChengActivity.this,
                        RelativeObjDialogActivity.class);
                intent.putExtra("smart", lianxineme.getText());
                intent.putExtra("mMcheng", mMcheng);
                startActivityForResult(intent, 10);
            }
        });
        /**
         * 搜索框监听
         */
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The IME search action restarts at page 1. Returning false lets the editor's
                // default handling continue.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索ListView数据
                    page = 1;
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                return false;
            }

        });
        /**
         * ListView的数据点击 监听事件
         */
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queries again with the current keyword and page, and briefly shows the keyword
                // as a toast.
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(MingChengActivity.this,etSearchContent.getText().toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The loading dialog shown here is dismissed in either query callback.
     */
    @OnClick(R.id.searchData)
    public void searchData() {
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        //搜索结果数据
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgClean, R.id.btnImgBack})
    public void setOnClick(ImageView view) {
        switch (view.getId()) {
            case R.id.imgClean:
                // Clearing the text fires onTextChanged, which hides the search row.
                etSearchContent.setText("");
                break;
            case R.id.btnImgBack:
                MingChengActivity.this.finish();
                break;
        }
    }

    /**
     * 关闭输入法
     */
    public void setKeyBoard() {
        // Hides the soft keyboard attached to the search field's window.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    /**
     * Sends an asynchronous request with the server binding, service name, object id and keyword.
     * The current page number goes under the "pageSize" key.
     */
    public void mHttpQueryData() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName","getLookupValue");
        params.put("objectId", onjId);
        params.put("keyword",etSearchContent.getText().toString() );
        params.put("pageSize",""+page );
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                showDialog.onDismissLoadingDialog();
                // Stops whichever indicator is active: refresh on page 1, load-more otherwise.
                if(page ==1 ) {
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                // A missing body returns right after the indicators and dialog are cleared.
                if(response.body() == null){
                    return;
                }
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    // The body is serialised back to a string and parsed into NewEventTaskBean,
                    // whose data becomes the page's rows.
                    NewEventTaskBean grid = gson.fromJson(response.body().toString(), NewEventTaskBean.class);
                    mQList = grid.data;
                    // A null data list shows the "noshitu" view in place of the list.
                    if (mQList == null) {
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                        noshitu.setVisibility(View.VISIBLE);
                        return;
                    }else {
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);
                    }
                    // An empty first page hides the list. With a keyword it shows the no-match
                    // text built around that keyword, with nothing it shows no message. An empty
                    // later page falls through to onRequestFinish(true), which turns off
                    // load-more.
                    if (mQList.size() == 0 && page == 1) {
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                        if (!"".equals(etSearchContent.getText().toString())) {
                            searchData.setVisibility(View.GONE);
                            searchDataButtonLine.setVisibility(View.GONE);
                            noContent.setVisibility(View.VISIBLE);
                            noContentButtonLine.setVisibility(View.VISIBLE);
                            noContent.setText(getString(R.string.pipeijieguo)+etSearchContent.getText().toString()+getString(R.string.jieguopipie));
                        }
                        return;
                    }else {
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);
                    }
                    // A page with 1 to 12 rows is treated as the last one, so load-more is turned
                    // off. For example, 5 rows disable it, while 20 rows leave it enabled through
                    // onRequestFinish.
                    if (mQList.size() > 0 && mQList.size() < 13) {
                        refreshLayout.setEnableLoadMore(false);
                    }else {
                        onRequestFinish(ListUtils.isEmpty(mQList));
                    }
                    if (mQList.size()>=0) {
                        showDialog.onDismissLoadingDialog();
                        listCustom.setVisibility(View.VISIBLE);
                    }
                    // The first response creates the adapter. After that, page 1 replaces it with
                    // a new adapter and later pages append to it.
                    if (mAdapter==null) {
                        mAdapter = new NEventTaskBusinessdapter(mQList,MingChengActivity.this,etSearchContent.getText().toString(),grid.gridHeader);
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();
                    } else {
                        if (!isFromRefresh()) {
                            mAdapter.addData(mQList);
                        } else {
                            mAdapter = new NEventTaskBusinessdapter(mQList,MingChengActivity.this,etSearchContent.getText().toString(),grid.gridHeader);
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        }
                    }
                } else {
                    // A response that is not a success stops the indicator, and on page 1 it also
                    // turns off load-more.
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
     * On page 1 it also scrolls back to the top. Load-more stays enabled only while the page
     * returned rows.
     */
    private void onRequestFinish(boolean isListEmpty) {
        if (isFromRefresh()) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(!isListEmpty);
            listCustom.setSelection(0);
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(!isListEmpty);
        }
    }
    /**
     * Page 1 or lower counts as a refresh.
     */
    protected boolean isFromRefresh() {
        return page <= 1;
    }
    //名称页面 这里是返回新建批量新建页面的数据
    public String mBack = "no";
    /**
     * Any result code of 1 switches to the picked object and updates the labels. autoRefresh then
     * runs onRefresh, which queries page 1 for the new object id.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {//返回成功
            mBack = "yes";
            /*返回相关对象页面*/
            String name = data.getStringExtra("labelname");
            String objId = data.getStringExtra("objid");
            objName = name;
            onjId = objId;
            refreshLayout.autoRefresh();
            setIcom(name, objId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the displayed label, which is the text before any "-", rather than the objName
     * field.
     */
    public String getObjName (){
        String objName = lianxineme.getText().toString();
        return objName;
    }


    public String getObjid() {
        return onjId;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_lianxi;
    }

}
