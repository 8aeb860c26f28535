/*
 * Lists the saved search views passed in by the launching screen and opens BeauListActivity for
 * the one chosen. init reads the intent extras first, so the adapter built afterwards wraps the
 * received list, and each item tap forwards the entity id, name, image id and url unchanged. A
 * right-side sliding menu, opened only from the filter button, hosts a new MenuRightFragment on
 * each tap. Pull-to-refresh is wired up but loads nothing; a refresh ends as soon as it begins.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.SearchViewAdapter;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class SearchViewActivity extends BaseActivity implements PtrHandler {
    /**
     * Right-hand menu, created in initMenu before initclick so that the filter button's listener
     * can use it.
     */
    private SlidingMenu menu_R;//右menu
    @BindView(R.id.chatmes_menubtn)
    ImageView chatmesMenubtn;//返回
    @BindView(R.id.searchview)
    ListView searchview;
    private String mNewUrl;
    private List<BeauListFilterEntity.SearchView> listSerch = new ArrayList<>();
    /**
     * initdate replaces these defaults. A missing extra gives the name this same default but gives
     * the id an empty string.
     */
    private String mEntityName = "对象列表";
    private String mEntityId = "account";
    private String ImageID;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout mRefreshLayout;
    @BindView(R.id.message_num_tz)
    TextView messageNumTz;
    @BindView(R.id.message_num_99)
    TextView messageNum99;
    @BindView(R.id.menu_filter)
    ImageView menuFilter;//筛选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds through SearchViewActivity_ViewBinding, which searches the decor view for the six
        // annotated views.
        ButterKnife.bind(this);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initMenu();
        initclick();
        // Must run before the adapter is created below, because it replaces listSerch with the
        // list from the extras.
        initdate();//在这里获取传递的参数
        initRequestData();//刷新
        initRefresh();

        final SearchViewAdapter madapter = new SearchViewAdapter(mContext, listSerch);
        searchview.setAdapter(madapter);
        searchview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BeauListFilterEntity.SearchView item = (BeauListFilterEntity.SearchView) madapter.getItem(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, BeauListActivity.class);
                // A null item still opens the list screen, only without the searchview extra.
                if (item != null) {
                    bundle.putSerializable("searchview", item);
                    intent.putExtras(bundle);
                }
                intent.putExtra("extra.id", mEntityId);
                intent.putExtra("extra.name", mEntityName);
                intent.putExtra("imageId", ImageID);
                intent.putExtra("extra.url", mNewUrl);
                startActivity(intent);
            }
        });
    }

    private void initRequestData() {
        // Starts one automatic pull-to-refresh 150 ms after init by posting to the layout's
        // message queue.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Sets a 1000 ms minimum loading time and makes this activity the handler. It adds a classic
     * header that is both drawn and notified of refresh progress, and that header stores its last
     * update time under its own key.
     */
    private void initRefresh() {
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader headerView = new PtrClassicDefaultHeader(mContext);
        headerView.setLastUpdateTimeKey("refreshdown77");
        getResources().getIntArray(R.array.google_colors);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.addPtrUIHandler(headerView);
    }

    /**
     * Reads every launch extra; the fallback values apply when a string key is absent.
     */
    private void initdate() {
        Bundle bundle = getIntent().getExtras();
        listSerch = (List<BeauListFilterEntity.SearchView>) bundle.getSerializable("listsearch");
        mEntityName = bundle.getString("extra.name", "对象列表");
        mEntityId = bundle.getString("extra.id", "");
        mNewUrl = bundle.getString("extra.url", "");
        ImageID = bundle.getString("imageId", "");
    }

    private void initclick() {
        menuFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens the menu, calls the static clearMessage, and replaces the frame's
                // content with a new MenuRightFragment, discarding the previous one.
                menu_R.showMenu();
                MenuRightFragment.clearMessage();
                MenuRightFragment menuRightFragment = new MenuRightFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, menuRightFragment).commit();
            }
        });

        chatmesMenubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);// 设置菜单的边
        // With touch mode set to none, the menu cannot be swiped open, so the filter button is the
        // only way to show it.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(.4f);// 渐变改变。
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);// attachToActivity将SlidingMenu添加到Activit之上
        // Inflated without a parent, because SlidingMenu adds it as the menu body.
        View menu = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);//xml改为View
        menu_R.setMenu(menu);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Passes searchview instead of the content argument, so the list's own scroll position
        // decides whether a pull can start.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, searchview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Completes at once; nothing is fetched, so the header only shows briefly.
        mRefreshLayout.refreshComplete();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_view;
    }
}
