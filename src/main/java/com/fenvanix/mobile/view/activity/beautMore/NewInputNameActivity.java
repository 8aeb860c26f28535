/*
 * Lets the user look up a customer by name and returns the chosen one to the calling screen. Each
 * edit of the search field sends a remote name query and reloads a local history list that matches
 * the text. A reply is dropped unless the field still holds the text it was asked for. An explicit
 * search (the keyboard search action or the invite row) sets mSearchPending, so that an empty
 * reply shows a no-results row. Tapping a result finishes with result code 11 carrying its name
 * and id, while tapping a history entry copies it into the field and starts the cycle again.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NChageListAdapter;
import com.fenvanix.mobile.adapter.NDefauleChageListAdapter;
import com.fenvanix.mobile.bean.CustomListBean;
import com.fenvanix.mobile.bean.QueryCustomListBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.MyListView;
import com.fenvanix.mobile.util.RecordSQLiteOpenHelper;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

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
 * Implements the title bar listener so that the left button closes the screen; the right button
 * does nothing.
 */
public class NewInputNameActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.searchData)
    TextView searchData;
    @BindView(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @BindView(R.id.noContent)
    TextView noContent;
    @BindView(R.id.noContentButtonLine)
    View noContentButtonLine;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.imgClean)
    ImageView imgClean;
    @BindView(R.id.listCustom)
    MyListView listCustom;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Opens the local history database, whose records table holds an id and a name; both the
     * history list and saveData use it.
     */
    private RecordSQLiteOpenHelper helper;
    /**
     * Held only while inserting or deleting; each of those closes it straight away.
     */
    private SQLiteDatabase db;
    /**
     * Adapter of the history list; each queryData call replaces it and first releases the cursor
     * of the previous one.
     */
    private BaseAdapter adapter;
    /**
     * True between an explicit search and the reply that settles it, which then shows the
     * no-results row if it is empty. Any edit of the text clears it, so a reply to older text
     * cannot show that row.
     */
    private boolean mSearchPending;

    private UtilsShowDialog showDialog;
    public NChageListAdapter mAdapter;
    public NDefauleChageListAdapter mDefaultAdapter;
    /**
     * Remote results shown in listCustom; a click picks its row by position, so this must be the
     * same list the adapter was built from.
     */
    public List<QueryCustomListBean.CustomData.Custom> mQList;    //根据名字model
    public List<CustomListBean.CustomData.Custom> mList;

    public NewInputNameActivity() {
        helper = new RecordSQLiteOpenHelper(NewInputNameActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_name);
        ButterKnife.bind(this);
        showDialog = new UtilsShowDialog(NewInputNameActivity.this);
        // The first remote query runs before the watcher is attached, while the field is still
        // empty.
        mHttpQueryData();
        textChange();

        initView();
        initListener();

    }

    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every change hides the no-results row, cancels any pending search and sends a
                // new remote query. Non-empty text shows a row that invites an explicit search:
                // typing Ann shows the courstomsearch string, then Ann, then a closing quotation
                // mark.
                String searchContent = etSearchContent.getText().toString();

                noContent.setVisibility (View.GONE);
                noContentButtonLine.setVisibility (View.GONE);
                mSearchPending = false;

                mHttpQueryData();
                if ("".equals(searchContent)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);

                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText(getString(R.string.courstomsearch) + searchContent + "”");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The history list is filtered after each change as well, so typing an shows the
                // stored names that contain an anywhere.
                String startName = etSearchContent.getText().toString();
                queryData(startName);
            }
        });
    }


    public void initView() {
        String userName = getIntent().getStringExtra("User");
        headerbar.setTitle(userName);
        headerbar.setOnTitleBarClickListener(this);
    }

    public void initListener() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key shows a loading dialog and re-sends the query for the current
                // text; the invite row hides because the search is now running.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    showDialog.onShowLoadingDialog("正在加载...");
                    mHttpQueryData();

                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);

                    // The request above is only queued here, so its reply decides whether the
                    // no-content row is shown.
                    mSearchPending = true;
                }
                // Returning false leaves the event to the editor's default handling.
                return false;
            }
        });
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into mQList; the calling screen receives Name and
                // mId with result code 11.
                String name = mQList.get(position).name;
                String mId = mQList.get(position).id;
                Intent intent = new Intent();
                intent.putExtra("Name", name);
                intent.putExtra("mId", mId);
                setResult(11, intent);
                finish();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current text to history unless it is already there, re-sends the
                // remote query, shows the results list, hides linearLayout and then toasts the
                // text.
                saveData();
                mHttpQueryData();
                listCustom.setVisibility (View.VISIBLE);
                linearLayout.setVisibility (View.INVISIBLE);
                Toast.makeText(NewInputNameActivity.this,etSearchContent.getText ().toString (),Toast.LENGTH_SHORT).show();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History rows use the platform one-line layout, so the name is in text1; putting
                // it in the field fires the watcher, which queries both lists for it.
                String data = ((TextView) view.findViewById(android.R.id.text1)).getText()
                        .toString();
                etSearchContent.setText(data);
            }
        });
        // An empty filter matches every stored name, so the history list starts out complete.
        queryData("");
    }

    @OnClick(R.id.searchData)
    public void searchData() {
        // Same steps as the keyboard search action, run from a tap on the invite row.
        showDialog.onShowLoadingDialog("正在加载...");
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        // As in the search action, the reply to this request decides the no-content row.
        mSearchPending = true;
    }

    /**
     * Acts once per explicit search because it clears the flag first. Only a null or empty list
     * shows the no-results row, whose text places the typed words between two string resources; a
     * non-empty list just clears the flag.
     */
    private void showNoContentIfSearched(List<QueryCustomListBean.CustomData.Custom> list) {
        if (!mSearchPending) return;
        mSearchPending = false;
        if (list == null || list.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
        }
    }


    @OnClick(R.id.imgClean)
    public void setOnClick(ImageView view) {
        // Emptying the field fires the watcher, which hides the invite row and queries both lists
        // with empty text.
        etSearchContent.setText("");
    }


    public void setKeyBoard() // 隐藏软键盘
    {
        // Hides the soft keyboard attached to the search field's window.
        InputMethodManager m = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);

    }


    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    private void queryData(String tempName) {

        // The text is wrapped in % signs, so ann matches Joanna and empty text matches every row;
        // the newest rows come first by descending id. The id is renamed _id because CursorAdapter
        // needs a column of that name.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[]{"%" + tempName + "%"});

        // changeCursor(null) closes the old adapter's cursor before a new adapter takes the fresh
        // one.
        if (adapter instanceof CursorAdapter) ((CursorAdapter) adapter).changeCursor(null);
        adapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_list_item_1, cursor,
                new String[]{"name"}, new int[]{android.R.id.text1},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }


    private boolean hasData(String tempName) {
        // An exact match, unlike the LIKE in queryData; the result is true when at least one row
        // holds that name.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?",
                new String[]{tempName});
        // 判断是否有下一个
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    private void deleteData() {
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }


    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // The name is bound as a parameter, so quotes in it are stored as typed.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    public void saveData() {
        // 判断当前要保存的数据库是否存在
        // 如果不存在，将其加入数据库中

        // 如果存在，忽略掉
        if (!hasData(etSearchContent.getText().toString().trim())) {
            insertData(etSearchContent.getText().toString().trim());

            // requery...模糊查询为空，能够获得所有数据信息
            queryData("");
        }
    }


    public void mHttpQueryData() {
        // Builds the request from the server binding, a fixed service name and the field's text at
        // the moment of the call.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getKeyNameUserList");
        // keyName is captured so that both callbacks can tell whether the field still holds the
        // text this request was sent for; if the user has typed on, the reply is ignored.
        final String keyName = etSearchContent.getText().toString();
        params.put("keyName", keyName);

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Only a non-null, successful body for the current text changes the list.
                // onFailure closes the loading dialog.
                if (!keyName.equals(etSearchContent.getText().toString())) return;
                if (response.body() == null || !response.body().isSuccess()) {
                    mSearchPending = false;
                    showDialog.onDismissLoadingDialog();
                    return;
                }
                if (response.body().isSuccess()) {
                    showDialog.onDismissLoadingDialog();
                    Gson gson = new Gson();
                    // Gson reads the body's string form into QueryCustomListBean; the same string
                    // is parsed again below as raw JSON so that columns can be read by each
                    // header's apiname.
                    QueryCustomListBean queryCustomListBean = gson.fromJson(response.body().toString(), QueryCustomListBean.class);
                    List<QueryCustomListBean.CustomData.Custom> customList = queryCustomListBean.data.getKeyNameUserList;
                    // A missing list counts as empty: a pending search shows the no-results row,
                    // and the previous results stay on screen.
                    if (customList == null) {
                        showDialog.onDismissLoadingDialog();
                        showNoContentIfSearched(null);
                        return;
                    }
                    mQList = customList;
                    /** 动态换表头需要 */

                    List<QueryCustomListBean.CustomData.CustomHeader> gridHeader = queryCustomListBean.data.gridHeader;
                    // When headers are present, each row takes the label and value of the first
                    // three headers into key1..3 and value1..3; a fourth header onward is not
                    // mapped.
                    if (!ListUtils.isEmpty(gridHeader)) {
                        try {
                            String bodyString = response.body().toString();
                            JSONObject jsonObject = new JSONObject(bodyString);
                            JSONObject obj1 = jsonObject.optJSONObject("data");

                            if (obj1 != null) {
                                JSONArray find = obj1.optJSONArray("getKeyNameUserList");
                                if (find != null && find.length() != 0) {
                                    /** 动态修改返回的 数据 */
                                    if (!ListUtils.isEmpty(mQList)) {

                                        for (int i = 0; i < find.length(); i++) {
                                            JSONObject jsonObject1 = find.getJSONObject(i);

                                            for (int j = 0; j < gridHeader.size(); j++) {
                                                // 表头
                                                QueryCustomListBean.CustomData.CustomHeader header = gridHeader.get(j);
                                                // 统一 拼接ccname
                                                String apiname = "Y".equals(header.ftype) ||
                                                        "R".equals(header.ftype) || "MR".equals(header.ftype) || "Q".equals(header.ftype) ?
                                                        String.format("%s%s", header.apiname, "ccname") :
                                                        header.apiname;

                                                // Skips JSON rows that have no matching entry in the
                                                // parsed list.
                                                if (mQList.size() > i) {
                                                    switch (j) {
                                                        case 0:
                                                            mQList.get(i).key1 = header.label;
                                                            mQList.get(i).value1 = jsonObject1.optString(apiname);
                                                            break;
                                                        case 1:
                                                            mQList.get(i).key2 = header.label;
                                                            mQList.get(i).value2 = jsonObject1.optString(apiname);
                                                            break;
                                                        case 2:
                                                            mQList.get(i).key3 = header.label;
                                                            mQList.get(i).value3 = jsonObject1.optString(apiname);
                                                            break;
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // A JSON error stops the copying where it occurred; rows already
                            // filled keep their values, and the list is still shown.
                            e.printStackTrace();
                        }
                    }

                    // The adapter also receives the current text and the headers.
                    mAdapter = new NChageListAdapter(mQList, NewInputNameActivity.this, etSearchContent.getText().toString(), gridHeader);
                    listCustom.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                    showNoContentIfSearched(mQList);

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (!keyName.equals(etSearchContent.getText().toString())) return;
                showDialog.onDismissLoadingDialog();
                // A failure shows a toast only for an explicit search; a failed query after plain
                // typing stays silent.
                if (mSearchPending) Toast.makeText(NewInputNameActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                mSearchPending = false;
            }
        });
    }

}
