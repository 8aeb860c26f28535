/*
 * Lets the user pick a file and returns its id, type, name, content id and size to the caller
 * through setResult. A type chosen from a bottom dialog sets Filetype. Server types load through
 * BeauPresenter into FileListAdapter, 15 per page, driven by SmartRefreshLayout refresh and
 * load-more, while "lixian" reads FileListDB rows into userBeanListall and filters that cache
 * locally. Offline results travel as a BeauFileListEvent through EventEngine to onEventMainThread,
 * which fills the adapter. Filetype, searchWord, postPage and isRequest are shared: the refresh
 * callbacks set page and mode before request reads them. The last dialog entry instead hands
 * selection to ZentaRioFileActivity and forwards its result.
 */
package com.fenvanix.mobile.view.file;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.FileListAdapter;
import com.fenvanix.mobile.db.FileListDB;
import com.fenvanix.mobile.dialog.BottomListDialog;
import com.fenvanix.mobile.entity.FileListEntity;
import com.fenvanix.mobile.entity.FileListTable;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileListSearchActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.file_activity_search_edittext)
    EditText fileActivitySearchEdittext;
    @BindView(R.id.file_activity_search_typetext)
    TextView fileActivitySearchTypetext;
    @BindView(R.id.file_activity_search_type)
    LinearLayout fileActivitySearchType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.file_activity_search_listview)
    ListView mListView;
    @BindView(R.id.no_result_layout_search_filelist)
    LinearLayout noResultLayoutSearchFilelist;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private FileListAdapter mAdapter;

    /**
     * Text of the search box, sent as the search term; it stays null until the first keystroke, so
     * the first autoRefresh requests with no term.
     */
    private String searchWord;
    /**
     * Either a server type key or "lixian"; the refresh, load-more and text callbacks all branch
     * on it, so it must be set before autoRefresh is called.
     */
    private String Filetype = "recent";//文件搜索类型
    /**
     * Page to request next, starting at 1; refresh resets it to 1, load-more increments it and a
     * failed load-more steps it back.
     */
    private int postPage = 1;
    /**
     * True when the pending response replaces the list, false when it appends; onResponse reads
     * it, so it must be set before request runs.
     */
    private boolean isRequest = true;
    FileListDB fileListDB;


    /**
     * Full offline list read from FileListDB; the offline text filter always filters this cache,
     * never the adapter's rows.
     */
    ArrayList<FileListEntity.listFile> userBeanListall = new ArrayList<>();
    /**
     * Dialog position plus one for the chosen type, e.g. "sharedwithme" at position 2 stores 3.
     */
    private int checkBt = 1;
    /**
     * onActivityResult forwards only results that carry this request code.
     */
    private int WENJIANKU_REQUEST_CODE = 1000;

    @Override
    public int getLayoutId() {
        return R.layout.activty_file_list_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        fileListDB = new FileListDB(this);

        mAdapter = new FileListAdapter(this);
        mListView.setAdapter(mAdapter);

        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));

        headerbar.setTitle(getString(R.string.choiceZentarioFile));
        headerbar.setOnTitleBarClickListener(this);

        /**
         * 刷新加载监听
         */
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging at page 1; the offline read finishes before returning,
                // so the indicator is closed here, whereas request closes it in its callback.
                isRequest = true;
                postPage = 1;
                if (Filetype.equals("lixian")) {
                    lixianRequest();
                    refreshlayout.finishRefresh();
                } else {
                    request();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // In offline mode the whole cache is already shown, so load-more just closes
                // without fetching; postPage still grows but the next refresh resets it.
                isRequest = false;
                postPage++;
                if (Filetype.equals("lixian")) {
                    refreshlayout.finishLoadMore();
                } else {
                    request();
                }
            }
        });

        // Starts the first load through onRefresh, with Filetype still "recent".
        refreshLayout.autoRefresh();


        fileActivitySearchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setShowDialog();

            }
        });

        fileActivitySearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In offline mode filtering is local and its result is shown through
                // onEventMainThread. For example, with cached names "Report.pdf" and "notes.txt",
                // the word "port" leaves only "Report.pdf"; contains is case sensitive, so "PORT"
                // leaves none. An empty box reposts the whole cache.
                searchWord = fileActivitySearchEdittext.getText().toString();
                if (Filetype.equals("lixian")) {//离线时不请求
                    BeauEventList.BeauFileListEvent beauFileListEvent = new BeauEventList.BeauFileListEvent();
                    ArrayList<FileListEntity.listFile> userBeanList = new ArrayList<>();
                    if (TextUtils.isEmpty(searchWord)) {
                        userBeanList.addAll(userBeanListall);

                    } else {
                        for (FileListEntity.listFile user : userBeanListall) {
                            if (user != null && user.name != null && user.name.contains(searchWord)) {//按文件名过滤
                                userBeanList.add(user);
                            }
                        }
                    }

                    final FileListEntity fileListEntity = new FileListEntity();
                    fileListEntity.listFile = userBeanList;
                    beauFileListEvent.setOk(true);
                    beauFileListEvent.setData(fileListEntity);
                    EventEngine.post(beauFileListEvent);

                } else {
                    // Online, each keystroke triggers a full refresh from page 1 with the new
                    // word.
                    refreshLayout.autoRefresh();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //返回所选文件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent();
                // position indexes the adapter's data, which backs the shown rows, so the extras
                // describe the tapped file.
                intent.putExtra("FileId", mAdapter.getData().get(position).id);
                intent.putExtra("FileType", mAdapter.getData().get(position).type);
                intent.putExtra("FileName", mAdapter.getData().get(position).name);
                intent.putExtra("FileDatilId", mAdapter.getData().get(position).file_content_id);
                intent.putExtra("FileSize", mAdapter.getData().get(position).filelength);
                setResult(RESULT_OK, intent);
                finish();


            }
        });


    }

    /**
     * 获取文件库列表
     */
    private void request() {
        // Page number and page size go as strings; the callback acts on postPage and isRequest as
        // they stand when the response arrives.
        mBeauPresenter.getBeanListFile(Filetype, searchWord, postPage + "", "15", new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Closes whichever indicator started this call: page 1 means a refresh.
                if (postPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mListView.setVisibility(View.VISIBLE);
                noResultLayoutSearchFilelist.setVisibility(View.GONE);
                // A null body leaves the list as it was, already made visible above.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    final FileListEntity beauFileListEntity = JsonUtil.fromJson(response.body().getData(), FileListEntity.class);
                    //isRequest=true;代表刷新
                    if (isRequest) {
                        // An empty first page hides the list behind the empty view and turns off
                        // load-more; otherwise the rows are replaced.
                        if (beauFileListEntity == null || ListUtils.isEmpty(beauFileListEntity.listFile)) {
                            refreshLayout.setEnableLoadMore(false);
                            mListView.setVisibility(View.GONE);
                            noResultLayoutSearchFilelist.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                            // Cleared only once data is in hand, so a refresh keeps the old rows
                            // until results arrive.
                            mAdapter.clear();

                            mAdapter.addData(beauFileListEntity.listFile);
                        }

                    } else {//代表加载更多
                        if (beauFileListEntity == null || ListUtils.isEmpty(beauFileListEntity.listFile)) {
                            // An empty later page means no more data, so load-more turns off and
                            // existing rows stay.
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                            mAdapter.addData(beauFileListEntity.listFile);
                        }
                    }

                } else {
                    // An unsuccessful refresh shows the empty view; an unsuccessful load-more
                    // leaves the current rows.
                    if (isRequest) {
                        refreshLayout.setEnableLoadMore(false);
                        mListView.setVisibility(View.GONE);
                        noResultLayoutSearchFilelist.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (postPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again.
                    postPage--;
                }
            }
        });
    }

    /**
     * 从本地数据库加载离线文件列表
     */
    private void lixianRequest() {
        isRequest = true;

        // The cache is rebuilt from scratch on every offline refresh, so rows gone from the
        // database drop out of the filter too.
        userBeanListall.clear();

        BeauEventList.BeauFileListEvent beauFileListEvent = new BeauEventList.BeauFileListEvent();
        try {
            final List<FileListTable> fileListTables = fileListDB.queryAll();
            // No rows posts a not-ok event, as a DbException does, and onEventMainThread shows it
            // as the empty view.
            if (fileListTables == null || fileListTables.size() == 0) {
                beauFileListEvent.setOk(false);
                EventEngine.post(beauFileListEvent);

            } else {
                ArrayList<FileListEntity.listFile> userBeanList = new ArrayList<>();
                for (FileListTable fileListTable : fileListTables) {
                    // Fields the table does not hold are passed as null, and the boolean argument
                    // as false.
                    userBeanListall.add(new FileListEntity.listFile(fileListTable.getIds(), fileListTable.getName(), fileListTable.getTime(), null, null, fileListTable.getFormat(), null, fileListTable.getSize(), false, fileListTable.getFile_content_id(), fileListTable.getFile_version(), fileListTable.getPath()));

                }
                // The event carries its own ArrayList, separate from the cache that the text
                // filter reads.
                userBeanList.addAll(userBeanListall);


                final FileListEntity fileListEntity = new FileListEntity();
                fileListEntity.listFile = userBeanList;
                beauFileListEvent.setOk(true);
                beauFileListEvent.setData(fileListEntity);
                EventEngine.post(beauFileListEvent);
            }
        } catch (DbException e) {
            e.printStackTrace();
            beauFileListEvent.setOk(false);
            EventEngine.post(beauFileListEvent);
        }

    }

    /**
     * Shows the offline list that lixianRequest and the offline text filter post. A failed read or
     * an empty list shows the empty view.
     */
    public void onEventMainThread(BeauEventList.BeauFileListEvent event) {
        // Clearing first makes each event replace the list rather than append to it.
        mAdapter.clear();
        if (event.isOk() && event.getData() != null && !ListUtils.isEmpty(event.getData().listFile)) {
            mListView.setVisibility(View.VISIBLE);
            noResultLayoutSearchFilelist.setVisibility(View.GONE);
            mAdapter.addData(event.getData().listFile);
        } else {
            mListView.setVisibility(View.GONE);
            noResultLayoutSearchFilelist.setVisibility(View.VISIBLE);
        }
    }

    // Offline lists come back through onEventMainThread; CommonActivity registers for them.
    @Override
    protected boolean hasEventLife() {
        return true;
    }

    @Override
    public void onClickLeft(View view) {
        //取消
        finish();

    }

    @Override
    public void onClickRight(View view) {

    }

    //文件类型(recent、ownedbyme、sharedwithme、following、lixian)
    public void setShowDialog() {
        // The order of these entries fixes positions 0 to 5, which onClick below maps to types.
        ArrayList<String> listBottom = new ArrayList<>();
        listBottom.add(this.getString(R.string.recent));
        listBottom.add(this.getString(R.string.ownebyme));
        listBottom.add(this.getString(R.string.sharedwithme));
        listBottom.add(this.getString(R.string.following));
        listBottom.add(this.getString(R.string.lixian));
        listBottom.add(this.getString(R.string.wenjianku));

        BottomListDialog mBottomListDialog = BottomListDialog.newInstance(listBottom);
        mBottomListDialog.show(this.getSupportFragmentManager(), "bottom_list");
        mBottomListDialog.setBottomListClickListener(new BottomListDialog.BottomListListener() {
            @Override
            public void onClick(int position) {

                if (position == 0) {

                    fileActivitySearchTypetext.setText(getString(R.string.recent));
                    Filetype = "recent";
                    checkBt = 1;
                    // Each type choice updates the label, sets Filetype and reloads through
                    // onRefresh with the current searchWord.
                    refreshLayout.autoRefresh();


                } else if (position == 1) {
                    fileActivitySearchTypetext.setText(getString(R.string.ownebyme));
                    Filetype = "ownedbyme";
                    checkBt = 2;
                    refreshLayout.autoRefresh();

                } else if (position == 2) {
                    fileActivitySearchTypetext.setText(getString(R.string.sharedwithme));
                    Filetype = "sharedwithme";
                    checkBt = 3;
                    refreshLayout.autoRefresh();


                } else if (position == 3) {
                    fileActivitySearchTypetext.setText(getString(R.string.following));
                    Filetype = "following";
                    checkBt = 4;
                    refreshLayout.autoRefresh();

                } else if (position == 4) {
                    fileActivitySearchTypetext.setText(getString(R.string.lixian));
                    Filetype = "lixian";
                    checkBt = 5;
                    refreshLayout.autoRefresh();

                } else if (position == 5) {//选择文件
                    // Filetype is left unchanged; selection moves to ZentaRioFileActivity and its
                    // result comes back in onActivityResult.
                    Intent intent = new Intent(FileListSearchActivity.this, ZentaRioFileActivity.class);
                    startActivityForResult(intent, WENJIANKU_REQUEST_CODE);

                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves this screen open.
        if (requestCode == WENJIANKU_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {

                Intent intent = new Intent();
                // Copies the five extras under the same keys the list tap uses, so the caller
                // reads one format; each value is read back as a string.
                intent.putExtra("FileId", data.getStringExtra("FileId"));
                intent.putExtra("FileType", data.getStringExtra("FileType"));
                intent.putExtra("FileName", data.getStringExtra("FileName"));
                intent.putExtra("FileDatilId", data.getStringExtra("FileDatilId"));
                intent.putExtra("FileSize", data.getStringExtra("FileSize"));
                setResult(RESULT_OK, intent);
                finish();

            }
        }
    }
}
