/*
 * Picks one lookup value for an object: it requests values from the "getLookupValue" service for
 * the "ID" extra, shows them in a pull-to-refresh list, and returns the tapped one. setHttp
 * replaces the list and builds a new adapter; setHttp_s appends to the same list and reuses the
 * adapter. The first load in onCreate, pull-to-refresh and the search action call setHttp with
 * start at 1, while load-more raises start and calls setHttp_s. A tap finishes with result code 1
 * and extras "AV" (the item id), "ObjName" and "AVname".
 */
package com.fenvanix.mobile.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewListAdapter;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.customer.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewListActivity extends Activity implements XListView.IXListViewListener, TextView.OnEditorActionListener {
    private XListView mListView;
    private EditText mSearch;
    /**
     * Sent as "keyword" by both requests; only the search action changes it, so refresh and
     * load-more keep the last search.
     */
    private String mSearchData = "";
    private ImageView imgDismiss;
    private TextView  zanwu_more;
    private Handler mHandler;
    private static int refreshCnt = 0;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public NewTaskBean mDdata;
    public NewListAdapter mAdapter;
    /**
     * The one list shared by both request paths and handed to each adapter; setHttp clears it,
     * setHttp_s appends to it.
     */
    private final List mList = new ArrayList<>();
    /**
     * Sent as the "pageSize" value. It starts at 1, goes up once per load-more, and is set back to
     * 1 on refresh and search.
     */
    private int start = 1;
    /**
     * Object id and display name from the caller's extras; the id is sent as "objectId" and the
     * name prefixes the returned "AVname".
     */
    public String mID,mName;
    private UtilsShowDialog showDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newist);
        showDialog = new UtilsShowDialog(NewListActivity.this);
        mSearch = (EditText) findViewById(R.id.mSearch);
        mSearch.setOnEditorActionListener(this);
        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
        zanwu_more = (TextView) findViewById(R.id.zanwu_more);

        mID = getIntent().getStringExtra("ID");
        mName = getIntent().getStringExtra("Name");

        mListView = (XListView) findViewById(R.id.xListView);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mHandler = new Handler();
        setHttp();
        initListeners();
    }

    public void initListeners(){
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewListActivity.this.finish();
            }
        });
    }

    /**
     * Stops both indicators and sets the refresh time label by language. Callers run it right
     * after queueing a request, so it does not wait for the response.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        if ("en".equals(mEns)) {
            mListView.setRefreshTime(" just");
        } else {
            mListView.setRefreshTime(" 刚刚");
        }
    }
    @Override
    public void onRefresh() {
        // After a 2000 ms delay, resets start and reloads the first page with the current keyword.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start = 1;
                setHttp();
                onLoad();
            }
        }, 2000);
    }
    @Override
    public void onLoadMore() {
        // Incremented before the request; setHttp_s undoes it on failure, so with start at 2 a
        // failed load-more sends 3 and leaves start at 2 for the next attempt.
        start++;
        setHttp_s();
        onLoad();
    }
    public void setHttp(){
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        filterMap.put("serviceName", "getLookupValue");
        filterMap.put("objectId", mID);
        filterMap.put("pageSize", String.valueOf(start));
        filterMap.put("keyword", mSearchData);
        CCData.INSTANCE.getPartnerService().getFilter(filterMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                showDialog.onDismissLoadingDialog();

                // Retrofit gives a null body for a non-2xx response; the list is then left as it
                // was.
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {

                        // Parses the body's string form with Gson into NewTaskBean.
                        NewTaskBean bean = new Gson().fromJson(response.body().toString(), NewTaskBean.class);
                        // Cleared before the size check, so an empty result leaves no old rows and
                        // shows zanwu_more instead of the list.
                        mList.clear();
                        if (bean.data.size() <= 0) {
                            mListView.setVisibility(View.GONE);
                            zanwu_more.setVisibility(View.VISIBLE);
                        } else {
                            mList.addAll(bean.data);
                            mListView.setVisibility(View.VISIBLE);
                            zanwu_more.setVisibility(View.GONE);
                            // Each non-empty load builds a fresh adapter over mList, which
                            // setHttp_s later reuses.
                            mAdapter = new NewListAdapter(NewListActivity.this, mList);
                            mListView.setAdapter(mAdapter);
                        }
                        // Rebinds the tap handler to this page's data, which matches mList after
                        // the clear and addAll.
                        setListenerItem(bean.data);

                }

            }

            // Failure changes nothing here: the list and start keep their values.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {


            }
        });

    }

    /**
     * Appends the next page. The keyword is the current mSearchData, so load-more keeps the search
     * filter. It creates mAdapter if no earlier setHttp has done so.
     */
    public void setHttp_s(){
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        filterMap.put("serviceName", "getLookupValue");
        filterMap.put("objectId", mID);
        filterMap.put("pageSize", String.valueOf(start));
        filterMap.put("keyword", mSearchData);
        CCData.INSTANCE.getPartnerService().getFilter(filterMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {

                    NewTaskBean bean = new Gson().fromJson(response.body().toString(), NewTaskBean.class);
                    // Appends to whatever setHttp or earlier load-more calls left in mList.
                    mList.addAll(bean.data);
                    if (mAdapter == null) {
                        mAdapter = new NewListAdapter(NewListActivity.this, mList);
                        mListView.setAdapter(mAdapter);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Binds the tap handler to the whole accumulated list, so a tapped position
                    // maps into every loaded page.
                    setListenerItem(mList);

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                start--;

            }
        });

    }

    /**
     * Installs a tap handler that maps a ListView position to data, skipping the header at
     * position 0. Example: with Name "A", tapping the first row (position 1) returns data[0]; if
     * its name is "B", AVname is "A-B".
     */
    public void setListenerItem(final List<NewTaskBean.mDlist> data){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent = new Intent();
                // An empty list returns before any lookup, so no result is set.
                if (data.size() <= 0) {
                    return;
                }
                // the list view's header takes position 0
                final String mid = data.get(position - 1).id;
                final String mName_n = data.get(position - 1).name;
                intent.putExtra("AVname",mName+"-"+mName_n);
                intent.putExtra("ObjName",mName);
                intent.putExtra("AV",mid);
                NewListActivity.this.setResult(1,intent);
                NewListActivity.this.finish();

            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled. Search reruns setHttp from the first page.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mSearchData = mSearch.getText().toString().trim();
            start = 1;
            setHttp();
            // Hides the soft keyboard using the window token of the view that has focus.
            InputMethodManager imm = (InputMethodManager) mSearch.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    NewListActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
            return true;
        }
        // Other actions return false so the default handling still runs.
        return false;
    }
}
