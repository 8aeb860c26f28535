package com.fenvanix.mobile.view.file;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.FileListAdapter;
import com.fenvanix.mobile.entity.FileListEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the files of one file-library view (extra "TYPE", e.g. ownedbyme or recent) by the
 * typed word with queryFileByCondition; a tapped file opens its detail.
 */
public class FileSearchListActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private ZentaRioTitleBar headerbar;
    private EditText searchEdit;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private LinearLayout noResultLayout;
    private FileListAdapter mAdapter;

    private String type;
    private String searchWord = "";
    private int postPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activty_file_list_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        type = getIntent().getStringExtra("TYPE");
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        searchEdit = (EditText) findViewById(R.id.file_activity_search_edittext);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mListView = (ListView) findViewById(R.id.file_activity_search_listview);
        noResultLayout = (LinearLayout) findViewById(R.id.no_result_layout_search_filelist);
        findViewById(R.id.file_activity_search_type).setVisibility(View.GONE);
        headerbar.setOnTitleBarClickListener(this);
        mAdapter = new FileListAdapter(this);
        mListView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                postPage = 1;
                request();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                postPage++;
                request();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchWord = s.toString().trim();
                postPage = 1;
                request();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<FileListEntity.listFile> data = mAdapter.getData();
                if (data == null || position >= data.size() || data.get(position) == null) {
                    return;
                }
                FileListEntity.listFile file = data.get(position);
                Intent intent = new Intent(FileSearchListActivity.this, FileDetailActivity.class);
                intent.putExtra("fileLoadId", file.file_content_id);
                intent.putExtra("fileId", file.id);
                intent.putExtra("fileType", file.type);
                startActivity(intent);
            }
        });
        request();
    }

    private void request() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "queryFileByCondition");
        map.put("type", type);
        map.put("searchWord", searchWord);
        map.put("orderByField", "lastmodifydate");
        map.put("pageNUM", "" + postPage);
        map.put("order", "desc");
        map.put("pageSize", "15");
        final int page = postPage;
        final String word = searchWord;
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (!word.equals(searchWord)) {
                    return;
                }
                if (response.body() == null || !response.body().isSuccess()) {
                    if (page > 1 && postPage == page) {
                        postPage--;
                    }
                    return;
                }
                FileListEntity listall = JsonUtil.fromJson(response.body().getData(), FileListEntity.class);
                if (page == 1) {
                    mAdapter.clear();
                }
                if (listall != null && listall.listFile != null) {
                    mAdapter.addData(listall.listFile);
                }
                mAdapter.notifyDataSetChanged();
                noResultLayout.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page > 1 && postPage == page && word.equals(searchWord)) {
                    postPage--;
                }
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
