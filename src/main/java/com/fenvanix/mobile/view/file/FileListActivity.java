/*
 * Shows a paged list of files for the id held in SaveTemporaryData.ID, fetched through
 * BeauPresenter at 15 per page. Pull-to-refresh resets to page 1 and load-more advances the page.
 * Both run request, whose callback stops the spinner, replaces or appends the adapter data,
 * switches the empty view, updates the count header and decides whether more pages may load.
 * Tapping an item opens FileDetailActivity with its ids and type. The title bar's left action
 * closes the screen, the right action opens a right-side sliding menu holding MenuRightFragment,
 * and a badge shows the unread message count.
 */
package com.fenvanix.mobile.view.file;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.FileListAdapter;
import com.fenvanix.mobile.entity.FileListEntity;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileListActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.file_activity_fubiaoti)
    TextView fubiaoti;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.file_activity_listview)
    ListView listview;
    @BindView(R.id.top_icon_file)
    ImageView topIconFile;
    @BindView(R.id.no_result_layout_filelist)
    LinearLayout noResultLayoutFilelist;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private FileListAdapter mAdapter;
    /**
     * pageNum is 1-based and holds the page most recently requested. Both refresh directions share
     * it, and the callback reads it to tell a refresh from a load-more.
     */
    private int pageNum = 1, pagesize = 15;
    private SlidingMenu menu_R; //右拉菜单
    private ArrayList<FileListEntity.listFile> listFile; //多个list数组


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activty_file_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.attach_file));
        mAdapter = new FileListAdapter(mContext);
        listview.setAdapter(mAdapter);
        initMenu();
        MessageSetNCL(); //显示消息数量
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and onFailure steps it back, so a
                // failed page 3 is requested again on the next load-more.
                pageNum++;
                request();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                request();
            }
        });
        // autoRefresh runs onRefresh, which loads page 1 when the screen opens.
        refreshLayout.autoRefresh();


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tap on a position outside the loaded data, on a null item, or on an
                // item whose isshangchuan flag is set.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0 || mAdapter.getData().size() <= position || mAdapter.getData().get(position) == null || mAdapter.getData().get(position).isshangchuan) {
                    return;
                }

                Intent mintent = new Intent(FileListActivity.this, FileDetailActivity.class);

                // The detail screen receives the content id as "fileLoadId", the record id as
                // "fileId" and the type as "fileType".
                mintent.putExtra("fileLoadId", mAdapter.getData().get(position).file_content_id);
                mintent.putExtra("fileId", mAdapter.getData().get(position).id);
                mintent.putExtra("fileType", mAdapter.getData().get(position).type);
                startActivity(mintent);
            }
        });
    }


    private void request() {
        mBeauPresenter.getBeanGroupListFile(SaveTemporaryData.ID, pageNum + "", pagesize + "", new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The spinner is stopped before the body is checked, so a null body still ends it.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {

                    FileListEntity.GroupFileList GroupFileList = JsonUtil.fromJson(response.body().getData(), FileListEntity.GroupFileList.class);
                    if (GroupFileList == null || ListUtils.isEmpty(GroupFileList.filelist)) {
                        // An empty result on page 1 shows 0 in the header and replaces the list
                        // with the empty view. On a later page it only switches load-more off, and
                        // pageNum keeps the page just requested.
                        if (pageNum == 1) {

                            fubiaoti.setText(0 + getString(R.string.filelisttitle));
                            listview.setVisibility(View.GONE);
                            noResultLayoutFilelist.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        return;
                    }
                    // Page 1 always turns load-more on. Later pages keep it on only while they are
                    // full: with pagesize 15, a page of 15 allows another load and a page of 7
                    // ends paging.
                    if (pageNum == 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        if (GroupFileList.filelist.size() < pagesize) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                    listview.setVisibility(View.VISIBLE);
                    noResultLayoutFilelist.setVisibility(View.GONE);
                    // A refresh clears the old rows before appending; a load-more only appends.
                    if (pageNum == 1) {
                        mAdapter.getData().clear();
                    }
                    mAdapter.addData(GroupFileList.filelist);

                    // The header counts every loaded row. For example, 15 rows from page 1 plus 7
                    // from page 2 show 22.
                    fubiaoti.setText(mAdapter.getCount() + getString(R.string.filelisttitle));
                } else {
                    // An unsuccessful envelope hides the list and shows the empty view on any
                    // page, load-more included.
                    listview.setVisibility(View.GONE);
                    noResultLayoutFilelist.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed refresh stays on page 1, while a failed load-more steps pageNum back by
                // one.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    pageNum--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back sets the shared SaveTemporaryData values with General false, while the title bar's
        // left action sets the same values with General true.
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = false;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        super.onBackPressed();
    }

    @Override
    public void onClickLeft(View v) {
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = true;
        SaveTemporaryData.detailDyamic = "detailDyamic";

        finish();
    }

    /**
     * m目录右滑
     **/
    private void initMenu() {
        // The menu is attached on the right with touch opening disabled (TOUCHMODE_NONE), so only
        // onClickRight opens it.
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        /**设置滑动菜单的模式*/
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);

    }

    private void MessageSetNCL() {

        // The badge comes from the stored count. Zero or below hides both views, 1 to 99 shows the
        // number, and above 99 (for example 120) hides the number and shows message_num_99
        // instead. For 1 to 99, message_num_99 keeps whatever visibility it already had.
        long mMessageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + mMessageNx);

        if (mMessageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (mMessageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }

        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClickRight(View v) {
        // Each opening clears MenuRightFragment's static message state and puts a new fragment
        // into the menu frame in place of the previous one.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment menuRightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, menuRightFragment).commit();

    }

}
