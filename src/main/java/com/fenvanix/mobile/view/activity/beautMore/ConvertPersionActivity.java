/*
 * Lets the user pick a person, either from the current user's subordinates or from a server-side
 * name search, then either opens the schedule screen for that person or returns the pick to the
 * caller with result code 11. The "riCheng" intent extra fixes the mode in onCreate: "schedule" or
 * an empty string selects the subordinate list, anything else keyword search. Every text change
 * calls mHttpQueryData, whose newest response fills listCustom, mQList, queryList and saveMap;
 * click handlers read whichever list the mode and searchDataStr select. A local SQLite records
 * table holds search history.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NConvertListAdapter;
import com.fenvanix.mobile.adapter.NDefauleChageListAdapter;
import com.fenvanix.mobile.adapter.NQueryListAdapter;
import com.fenvanix.mobile.adapter.NQueryListdataAdapter;
import com.fenvanix.mobile.bean.CustomListBean;
import com.fenvanix.mobile.bean.QueryCustomListBean;
import com.fenvanix.mobile.bean.QueryPersonCustomListBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.MyListView;
import com.fenvanix.mobile.util.RecordSQLiteOpenHelper;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.schedule.ScheduleMainActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 切换人员
 */

public class ConvertPersionActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.listCustom)
    MyListView listCustom;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.layoutNoData)
    FrameLayout layoutNoData;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.searchData)
    TextView searchData;
    @BindView(R.id.noContent)
    TextView noContent;
    @BindView(R.id.tvnoPersontv)
    TextView tvnoPersontv;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btnImgBack)
    Button btnImgBack;
    @BindView(R.id.textUser)
    TextView textUser;
    @BindView(R.id.layoutFenPeiRen)
    RelativeLayout layoutFenPeiRen;
    @BindView(R.id.imgRen)
    ImageView imgRen;
    @BindView(R.id.layoutRelativeF)
    RelativeLayout layoutRelativeF;
    @BindView(R.id.noContentButtonLine)
    View noContentButtonLine;
    @BindView(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @BindView(R.id.btnImgBackGai)
    Button btnImgBackGai;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.layoutPerson)
    LinearLayout layoutPerson;
    @BindView(R.id.imgClean)
    ImageView imgClean;
    public NDefauleChageListAdapter mDefaultAdapter;
    public NQueryListdataAdapter searchAdapter;
    public NQueryListAdapter mQueryAdapter;
    public NConvertListAdapter mAdapter;
    public List<CustomListBean.CustomData.Custom> mList;
    public List<QueryCustomListBean.CustomData.Custom> mQList;
    public List<QueryPersonCustomListBean.Custom> queryList;
    /**
     * Set by deleteData and insertData to the writable database and closed right after each single
     * statement; no other method reads it.
     */
    private SQLiteDatabase db;

    private String query;
    /**
     * Created at field initialisation with the activity as context; opens the database holding the
     * records history table used by queryData, hasData, insertData and deleteData.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private BaseAdapter adapter;
    private UtilsShowDialog showDialog;
    /**
     * The call most recently built by mHttpQueryData. Both callbacks compare their own call with
     * this by reference and drop their result once a later request has been made.
     */
    private Call<JsonObject<Object>> mLatestCall;
    /**
     * True for subordinate-list mode, false for keyword search; fixed in onCreate and read by the
     * request builder, the search key handler and the item click handler.
     */
    public Boolean isQueryPerson = false;
    public String isRL = "";//是否有日历传递
    /**
     * Passed through unchanged as the isLieBiao extra to ScheduleMainActivity; null when the
     * caller did not send it.
     */
    public String isLieBiao = "";
    /**
     * Names from saveMap that matched the last local search; while searchDataStr is
     * "searchDataStr", positions in listCustom index into this list.
     */
    public List<String> keyList = new ArrayList<>();
    /**
     * Works as a flag: the search key sets it to "searchDataStr" after a local filter, and any
     * text change resets it to "ddd", which sends clicks back to queryList.
     */
    public String searchDataStr = "";
    /**
     * Maps each subordinate name to its id, rebuilt from every non-empty subordinate response by
     * saveList.
     */
    public Map<String, String> saveMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_convert_persion);
        ButterKnife.bind(this);
        SaveTemporaryData.isToday = true;
        showDialog = new UtilsShowDialog(ConvertPersionActivity.this);
        // A missing riCheng extra leaves query null; "schedule".equals and "".equals both return
        // false for null, so the screen falls back to keyword search.
        query = getIntent().getStringExtra("riCheng");
        isRL = getIntent().getStringExtra("isRL");
        isLieBiao = getIntent().getStringExtra("isLieBiao");
        if ("schedule".equals(query) || "".equals(query)) {
            isQueryPerson = true;

        } else {
            isQueryPerson = false;

        }
        // textChange must run before initView: initView may prefill the search box with setText,
        // and only an already installed watcher turns that prefill into a request. With a prefill
        // two requests go out, and mLatestCall lets only the second one count.
        textChange();
        initView();
        initListener();
        // Initial load: the subordinate list in that mode, otherwise a keyword search with the
        // current, possibly prefilled, text.
        mHttpQueryData();


    }

    public void textChange() {
        //监听输入框
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String contentStr = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                // Every keystroke sends a new request, and setText calls elsewhere (prefill,
                // history click, clear icon) come through here too. Responses can arrive in any
                // order; only the response to the latest request sets the list.
                mHttpQueryData();
                // Any edit invalidates an earlier local filter, so item clicks go back to reading
                // queryList rather than keyList.
                searchDataStr = "ddd";
                if ("".equals(contentStr)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    // For example, typing Li sets the label to the searchcower string followed by
                    // Li inside Chinese quotation marks.
                    searchData.setText(getString(R.string.searchcower) + "“" + contentStr + "”");

                    if (isQueryPerson) {
                        searchData.setVisibility(View.GONE);
                    }
                }
                // This last statement hides searchData on every path, so the visibility set above
                // never stays VISIBLE after a text change.
                searchData.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text, and its drawable is swapped
                // along with the visibility.
                if (s.length() != 0) {
                    imgClean.setVisibility(View.VISIBLE);
                    imgClean.setImageResource(R.drawable.cchao);
                } else {
                    imgClean.setVisibility(View.GONE);
                    imgClean.setImageResource(R.drawable.s_earchs);
                }
                String contentStr = etSearchContent.getText().toString();
            }
        });
    }

    public void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        textUser.setText(R.string.jilusuoyourens);
        headerbar.setTitle(getString(R.string.jilusuoyourens));
        // The value "riCheng" is the assignee picker: it hides the assignee rows, relabels the
        // screen and prefills the box from the fenPeiRen extra. Because isQueryPerson is false for
        // this value, the prefilled name is sent as a keyword search.
        if ("riCheng".equals(getIntent().getStringExtra("riCheng"))) {
            layoutFenPeiRen.setVisibility(View.GONE);
            layoutRelativeF.setVisibility(View.GONE);
            imgRen.setImageResource(R.drawable.icom_tshi);
            layoutPerson.setBackgroundColor(Color.rgb(244, 246, 249));
            textUser.setText(R.string.selector_persions);
            etSearchContent.setHint(R.string.serch_persion);
            etSearchContent.setHintTextColor(Color.rgb(90, 110, 145));
            // Setting text here fires the watcher installed by textChange, which sends a keyword
            // request for the prefilled name.
            etSearchContent.setText(getIntent().getStringExtra("fenPeiRen"));
            tvnoPersontv.setText("暂无下属");
            headerbar.setTitle(getString(R.string.beifenpeiren));
            imgRen.setVisibility(View.GONE);
        } else if ("schedule".equals(getIntent().getStringExtra("riCheng"))) {
            textUser.setText(R.string.selector_persions);
            imgRen.setImageResource(R.drawable.icom_tshi);
            layoutPerson.setBackgroundColor(Color.rgb(244, 246, 249));
            etSearchContent.setHint(R.string.serch_persion_s);
            etSearchContent.setHintTextColor(Color.rgb(90, 110, 145));
            tvnoPersontv.setText("暂无下属");
            headerbar.setTitle(getString(R.string.selector_persions));
        }


    }

    public void initListener() {
        btnImgBackGai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索事件
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves the event
                // unconsumed, so the input method's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (isQueryPerson) {
                        searchDataStr = "searchDataStr";
                        keyList.clear();
                        String comparationStr = etSearchContent.getText().toString();
                        // Spaces are removed from the typed text but not from the names, so typing
                        // "Li Ming" matches a stored "LiMing" but not a stored "Li Ming".
                        comparationStr = comparationStr.replace(" ", "");
                        Set<String> keySet = saveMap.keySet();
                        List<String> keyStr = new ArrayList<String>();
                        keyStr.addAll(keySet);
                        // Filtering is local and sends no request: it walks the names cached in
                        // saveMap from the last subordinate response. An empty query matches every
                        // non-empty name because contains("") is true, and result order follows
                        // HashMap iteration, not server order.
                        for (int i = 0; i < keyStr.size(); i++) {
                            String keyStr1 = keyStr.get(i);
                            if (!TextUtils.isEmpty(keyStr1) && keyStr1.contains(comparationStr)) {
                                keyList.add(keyStr1);
                            }
                        }
                        // Replacing the adapter lines positions in listCustom up with keyList
                        // until the next response installs a new adapter.
                        searchAdapter = new NQueryListdataAdapter(ConvertPersionActivity.this, saveMap, keyList, comparationStr);
                        listCustom.setAdapter(searchAdapter);
                    } else {
                        // The request is asynchronous, so the empty-list check below sees mQList
                        // from the previous response; onResponse later hides noContent if the new
                        // list is not empty.
                        showDialog.onShowLoadingDialog("正在加载...");
                        mHttpQueryData();
                        searchData.setVisibility(View.GONE);
                        searchDataButtonLine.setVisibility(View.GONE);
                        if (mQList == null || mQList.size() == 0) {
                            searchData.setVisibility(View.GONE);
                            searchDataButtonLine.setVisibility(View.GONE);
                            noContent.setVisibility(View.VISIBLE);
                            noContentButtonLine.setVisibility(View.VISIBLE);
                            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
                        }
                    }
                }
                return false;
            }


        });

        /**
         * 点击listview之后
         */
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到日历界面并将表头切换到该人
                if (isQueryPerson) {
                    if ("searchDataStr".equals(searchDataStr)) {
                        String name = keyList.get(position);
                        String id1 = saveMap.get(name);
                        // The destination is read from a separate schedule extra, not from
                        // riCheng. When it equals "schedule", the pick opens ScheduleMainActivity;
                        // otherwise it goes back to the caller with result code 11 and the Name
                        // and mId extras.
                        if ("schedule".equals(getIntent().getStringExtra("schedule"))) {
                            Intent intent = new Intent(ConvertPersionActivity.this, ScheduleMainActivity.class);
                            intent.putExtra("isRL", isRL);
                            intent.putExtra("extra.id", saveMap.get(name));
                            intent.putExtra("tag", "tag");
                            intent.putExtra("extra.name", keyList.get(position));
                            SaveTemporaryData.isViewShowTwo = 111;
                            // Any running schedule screen is finished through its static instance
                            // first, so the new one showing the chosen person replaces it instead
                            // of stacking on it.
                            if (ScheduleMainActivity.instance != null) {
                                ScheduleMainActivity.instance.finish();
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("Name", name);
                            intent.putExtra("mId", id1);
                            setResult(11, intent);
                            finish();
                        }
                    } else {
                        if ("schedule".equals(getIntent().getStringExtra("schedule"))) {
                            Intent intent = new Intent(ConvertPersionActivity.this, ScheduleMainActivity.class);
                            SaveTemporaryData.isTiaozhuan=1;
                            intent.putExtra("extra.id", queryList.get(position).id);
                            intent.putExtra("tag", "tag");
                            intent.putExtra("isLieBiao", isLieBiao);
                            intent.putExtra("extra.name", queryList.get(position).name);
                            SaveTemporaryData.isViewShowTwo = 111;
                            if (ScheduleMainActivity.instance != null) {
                                ScheduleMainActivity.instance.finish();
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            String name = queryList.get(position).name;
                            String id1 = queryList.get(position).id;
                            Intent intent = new Intent();
                            intent.putExtra("Name", name);
                            intent.putExtra("mId", id1);
                            setResult(11, intent);
                            finish();
                        }
                    }
                    // Reached after either branch above, each of which has already called finish.
                    finish();

                } else {
                    // In keyword mode with a schedule destination this activity is not finished:
                    // return skips the finish below, so it stays on the back stack under the new
                    // schedule screen.
                    if ("schedule".equals(getIntent().getStringExtra("schedule"))) {
                        Intent intent = new Intent(ConvertPersionActivity.this, ScheduleMainActivity.class);
                        intent.putExtra("extra.id", mQList.get(position).id);
                        intent.putExtra("tag", "tag");
                        intent.putExtra("isRL", isRL);
                        intent.putExtra("extra.name", mQList.get(position).name);
                        SaveTemporaryData.isViewShowTwo = 111;
                        if (ScheduleMainActivity.instance != null) {
                            ScheduleMainActivity.instance.finish();
                        }
                        startActivity(intent);
                        return;
                    } else {
                        String name = mQList.get(position).name;
                        String id1 = mQList.get(position).id;
                        Intent intent = new Intent();
                        intent.putExtra("Name", name);
                        intent.putExtra("mId", id1);
                        setResult(11, intent);
                    }

                    finish();
                }
            }
        });

        // Saves the trimmed search text to history when it is not already there, reloads the list
        // and shows it while hiding linearLayout, then shows the typed text as a toast.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(ConvertPersionActivity.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });
        /**
         * 点击历史记录后填入搜索框
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the SimpleCursorAdapter built in queryData, which binds the name
                // column into android.R.id.text1. Putting that name into the box fires the text
                // watcher and so a new request.
                String string = ((TextView) view.findViewById(android.R.id.text1)).getText().toString();
                etSearchContent.setText(string);
            }
        });

    }

    @OnClick({R.id.searchData})
    public void searchData() {
        showDialog.onShowLoadingDialog("正在加载...");
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        if (mQList == null || mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
        }
    }

    @OnClick({R.id.imgClean})
    public void setOnClick(ImageView imgView) {
        switch (imgView.getId()) {
            case R.id.imgClean:
                // Clearing goes through the text watcher too: it sends a request with an empty
                // keyword and hides the clear icon.
                etSearchContent.setText("");
                break;

        }
    }

    public void setKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard attached to the search box's window.
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    private void queryData(String tempName) {
        // Lists history names containing tempName anywhere, newest first by descending id; for
        // example "an" becomes the pattern %an%, and any % or _ in tempName also act as wildcards.
        // The id is aliased to _id because CursorAdapter requires that column.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        // The cursor stays open and is handed to the adapter, and FLAG_REGISTER_CONTENT_OBSERVER
        // makes the adapter watch it for content changes.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor, new String[]{"name"},
                new int[]{android.R.id.text1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();// 数据改变，更新界面
    }

    /**
     * 查询记录中是否存在
     */
    private boolean hasData(String tempName) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?", new String[]{tempName});
        // 判断是否有下一个
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    private void deleteData() {
        // Each write opens the writable database and closes it straight after its one statement.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // The name is bound as a parameter, so quotes or other SQL characters in it need no
        // escaping.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 将搜索内容保存到记录中
     */
    public void saveData() {
        // Both the check and the insert use the trimmed text, so "  Li " is stored as "Li" and a
        // later "Li" is not added again. An empty box passes the check the first time and stores
        // an empty name.
        if (!hasData(etSearchContent.getText().toString().trim())) {
            insertData(etSearchContent.getText().toString().trim());
        }
    }

    public void mHttpQueryData() {
        // Parameters are the binding from RunTimeManager and a service name; only keyword mode
        // adds keyName, with the raw untrimmed text, so the subordinate list does not depend on
        // what is typed.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        if (isQueryPerson) {
            map.put("serviceName", "getSubordinates");
        } else {
            map.put("serviceName", "getKeyNameUserList");
            map.put("keyName", etSearchContent.getText().toString());
        }
        final Call<JsonObject<Object>> customCall = CCData.INSTANCE.getPartnerService().getFilter(map);
        // Set before enqueue, so by the time either callback runs the field differs from this call
        // only if mHttpQueryData ran again.
        mLatestCall = customCall;
        customCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Responses to requests that are no longer the latest are ignored. A null or
                // unsuccessful body dismisses the loading dialog.
                if (customCall != mLatestCall)
                    return;
                if (response.body() == null) {
                    showDialog.onDismissLoadingDialog();
                    return;
                }
                if (response.body().isSuccess()) {
                    showDialog.onDismissLoadingDialog();
                    if (isQueryPerson) {
                        // The body's toString output is parsed by Gson into the typed bean.
                        QueryPersonCustomListBean bean = new Gson().fromJson(response.body().toString(), QueryPersonCustomListBean.class);
                        queryList = bean.data;
                        // An empty or missing list shows the no-data layout and returns before
                        // saveList, so saveMap keeps the names from the last non-empty response.
                        if (queryList == null || queryList.size() == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            listCustom.setVisibility(View.GONE);
                            showDialog.onDismissLoadingDialog();
                            return;
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                            listCustom.setVisibility(View.VISIBLE);
                        }
                        // saveMap is refreshed before the adapter, so a later local search filters
                        // this response's names.
                        saveList(queryList);
                        // The adapter gets the search text as it stands when the response arrives,
                        // not the text the request was sent with.
                        mQueryAdapter = new NQueryListAdapter(queryList, ConvertPersionActivity.this, etSearchContent.getText().toString());
                        listCustom.setAdapter(mQueryAdapter);
                        showDialog.onDismissLoadingDialog();
                    } else {
                        QueryCustomListBean bean = new Gson().fromJson(response.body().toString(), QueryCustomListBean.class);
                        // Any exception while reading bean.data, such as a null data object, is
                        // caught and ignored; the dialog was already dismissed above, so the
                        // screen keeps showing the previous list.
                        try {
                            mQList = bean.data.getKeyNameUserList;
                            if (mQList == null || mQList.size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                                listCustom.setVisibility(View.GONE);
                                showDialog.onDismissLoadingDialog();
                                return;
                            } else {
                                layoutNoData.setVisibility(View.GONE);
                                listCustom.setVisibility(View.VISIBLE);
                                noContent.setVisibility(View.GONE);
                                noContentButtonLine.setVisibility(View.GONE);
                            }
                            mAdapter = new NConvertListAdapter(mQList, ConvertPersionActivity.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();


                        } catch (Exception e) {

                        }
                    }
                } else {
                    showDialog.onDismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Failures of superseded calls are ignored too; only the latest one dismisses the
                // dialog and shows a load-failed toast.
                if (customCall != mLatestCall)
                    return;
                showDialog.onDismissLoadingDialog();
                Toast.makeText(ConvertPersionActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void saveList(List<QueryPersonCustomListBean.Custom> QList) {
        // Cleared first so names from an older response do not linger. Duplicate names keep the
        // later id: two entries named Li with ids 3 and 7 leave Li mapped to 7.
        saveMap.clear();
        for (int i = 0; i < QList.size(); i++) {
            saveMap.put(QList.get(i).name, QList.get(i).id);
        }
    }


    @OnClick({R.id.btnImgBack})
    public void onClick() {
        this.finish();
    }

    @Override
    public void onClickLeft(View view) {
        this.finish();
    }

    /**
     * The title bar's right action does nothing on this screen.
     */
    @Override
    public void onClickRight(View view) {
    }


}
