/*
 * Builds and runs the home screen: a grid of menu tabs, notification badges and pull-to-refresh.
 * init runs in a fixed order. It reads per-user preferences (first-run flag, saved language) and
 * the activity's integer mode, binds the title bar, then initData builds the tab list and
 * initRefresh wires the refresh header. On a first run initData filters all menu tabs against the
 * ignore list. Otherwise it reloads the user's saved list, relabels it if the language changed,
 * and keeps only tabs whose ids still exist in the activity's menus, before adding an "add" tile
 * and passing the list to a three-column adapter. Event-bus handlers rebuild or replace the list,
 * and a Retrofit call on resume refreshes the pending-approval count. Tapping a tile opens a
 * built-in screen or a web or menu page through shared AppContext URL fields, and records the tap
 * in a per-user recent-click database.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RecyGridAdapter;
import com.fenvanix.mobile.bean.daiShenPin;
import com.fenvanix.mobile.bean.shouyerefrence;
import com.fenvanix.mobile.db.NearClickDB;
import com.fenvanix.mobile.entity.NearClickEntity;
import com.fenvanix.mobile.event.refresh.RefreshMainMenuEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.MenuManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.MainApproNum;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.ListDataSave;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.NewMenuFilterActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainCustomActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.OnProfileChangedListener;
import com.fenvanix.mobile.view.schedule.ScheduleMainActivity;
import com.fenvanix.mobile.view.web.NewWebView;
import com.fenvanix.mobile.view.web.WebViewActivtiy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainUIFragment extends BaseFragment implements Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    private static final MenuTabModel MenuTabModel = null;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    private RecyclerView mGridView;
    private List<MenuTabModel> menuTabsAll;// 侧边栏菜单全部标签
    private List<MenuTabModel> menuTabsFour;// 内置的四个标签

    /**
     * Mode value returned by the hosting activity's setInt. initData branches on 22 and 11 to
     * choose which built-in tabs start the list and whether the dashboard back button shows, and
     * mode 11 also opens the dashboard page on each build.
     */
    public int mF;

    private List<MenuTabModel> currentShowList;// 当前界面展示的标签列表
    /**
     * Only updated in the first-run branch of initData, where it ends as the size of the filtered
     * list before the add tile is appended.
     */
    private int mCount;// 当前展示的标签个数

    /**
     * Identified only by objId "android:addmore". onItemClick routes it to onClickMenuFilter, and
     * initData and the shouyerefrence handler put it at the end of the shown list.
     */
    private MenuTabModel addmore;// 添加新模块

    private RecyGridAdapter mAdapter;
    /**
     * Menu tree taken from the hosting activity. It is fetched again from getSendmenus before each
     * use, so the empty ArrayList assigned just before each fetch is replaced at once.
     */
    private List<MenuModel> menusend;

    @BindView(R.id.load_more_list_view_ptr_framex)
    PtrClassicFrameLayout mRefreshLayoutx;
    @BindView(R.id.backCustomKanBan)
    TextView backCustomKanBan;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;

    @BindView(R.id.message_num_99)
    TextView message_num_99;

    /**
     * 当前语言,如果变化则重载默认链接中的对象名称
     */
    private String language;
    /**
     * Runtime language read once when the fragment is constructed. "en" selects English labels for
     * the task and approval tiles, and a mismatch with the saved language makes initData refresh
     * saved tab names.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * Hint view (R.id.tishi) shown when the restored or incoming tab list is empty and hidden
     * otherwise.
     */
    private FrameLayout frameLayout;
    /**
     * Per-user store for the home tab list, keyed by user id. It is read by initData on non-first
     * runs and written when a shouyerefrence event delivers a new list.
     */
    ListDataSave datasave;
    /**
     * Scratch list in initData that collects saved tabs whose ids still match a menu tab. It is
     * cleared at the start of each pass.
     */
    private List<MenuTabModel> currentShowListnew = new ArrayList<>();

    /**
     * Loaded from per-user preferences in isfirst. While true, initData builds from the full menu.
     * The shouyerefrence handler stores false, so later launches rebuild from the saved list.
     */
    Boolean isFirstIn = true;
    Map<String, Boolean> map = new TreeMap<>();
    @Override
    public int getLayoutId() {
        return R.layout.main_main;
    }

    /**
     * Order matters. isfirst must run before initData because it sets mF, isFirstIn, language and
     * frameLayout, and initView must run before initData so mGridView and datasave exist.
     * Registering with EventEngine lets the onEventMainThread handlers receive refresh and count
     * events.
     */
    @Override
    public void init() {
        SaveTemporaryData.isEventAndTask = false;
        SaveTemporaryData.detailDyamic = "";
        showWaintingno();
        isLogin();
        isfirst();
        super.init();
        EventEngine.register(this);
        initView();
        initData();
        initCustom();
        initRefresh();

    }

    /**
     * The hosting activity must implement OnProfileChangedListener, or this cast throws
     * ClassCastException. onRefreshBegin forwards each pull to that listener.
     */
    private void initRefresh() {
        mListener = (OnProfileChangedListener) getActivity();

        // Keeps the refresh indicator showing for at least 1000 ms even when the refresh ends
        // sooner.
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdownseven");

        mRefreshLayoutx.setHeaderView(header);
        // The header is both the view shown and a UI handler, so it receives the pull and refresh
        // state changes it animates.
        mRefreshLayoutx.addPtrUIHandler(header);

    }

    /**
     * 用来判断帮是不是第一次进入
     */
    public void isfirst() {
        // Requires the hosting activity to be MainUIActivity. The returned mode drives the
        // branches in initData and the dashboard auto-open.
        mF = ((MainUIActivity) getActivity()).setInt();
        // The preferences file is named by the current user id, so the first-run flag and saved
        // language are per user. Defaults are true and "zh" when nothing is stored.
        SharedPreferences mySharePreferences = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(), Context.MODE_PRIVATE);
        isFirstIn = mySharePreferences.getBoolean("isFirstIn", true);
        language = mySharePreferences.getString("language", "zh");
        frameLayout = (FrameLayout) findViewById(R.id.tishi);
    }

    /**
     * Points the title bar's search, left and right callbacks at this fragment. The ListDataSave
     * created here is what initData reads the saved list from, so this must run first.
     */
    private void initView() {

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);

        headerbar.setTitle(getString(R.string.home));
        headerbar.setSearchGoneView(1);
        headerbar.setLeftImageGone();
        mGridView = (RecyclerView) findViewById(R.id.gridview);
        datasave = new ListDataSave(mContext, "baiyu");

    }

    /**
     * Rebuilds the whole grid on each call, including from RefreshMainMenuEvent, by recreating
     * every list and a new adapter. Built-in tiles get fixed ids and objIds prefixed "android:",
     * which onItemClick dispatches on.
     */
    public void initData() {
        menuTabsAll = new ArrayList<MenuTabModel>();
        menuTabsFour = new ArrayList<MenuTabModel>();
        menuTabsAll.clear();
        menusend = new ArrayList<MenuModel>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        currentShowList = new ArrayList<MenuTabModel>();
        currentShowList.clear();

        MenuTabModel model1 = new MenuTabModel();
        model1.id = "task1201";
        model1.url = "url:task";
        model1.tab_style = "style:task";
        model1.tabStyle = "style:task";
        // Task and approval labels are fixed strings per language, not resources. Any language
        // other than "en" gets the Chinese label.
        if ("en".equals(mEns)) {
            model1.tabName = "Activities";
            model1.tab_name = "Activities";
        } else {
            model1.tabName = "日程事件";
            model1.tab_name = "日程事件";
        }
        model1.imageId = "cloudtabtask";
        model1.objId = "android:task";

        MenuTabModel model2 = new MenuTabModel();
        model2.id = "approval1201";
        model2.url = "url:approval";
        model2.tab_style = "style:approval";
        model2.tabStyle = "style:approval";
        if ("en".equals(mEns)) {
            model2.tabName = "Approvals";
            model2.tab_name = "Approvals";
        } else {
            model2.tabName = "待审批";
            model2.tab_name = "待审批";
        }
        model2.imageId = "cloudtab_approval";
        model2.objId = "android:approval";


        MenuTabModel model5 = new MenuTabModel();
        model5.id = "card1201";
        model5.url = "url:card";
        model5.tab_style = "style:card";
        model5.tabStyle = "style:card";
        // Card and sales-board labels come from string resources, so they follow the app locale.
        model5.tabName = getString(R.string.home_saoyisao);
        model5.tab_name = getString(R.string.home_saoyisao);
	    model5.imageId = "cloudtabscancard";
        model5.objId = "android:card";

        MenuTabModel model6 = new MenuTabModel();
        model6.id = "weixsld1201";
        model6.url = "url:weixsld";
        model6.tab_style = "style:weixsld";
         model6.tabStyle = "style:weixsld";
        model6.tabName = getString(R.string.home_xiaoshou);
         model6.tab_name = getString(R.string.home_xiaoshou);
	    model6.imageId = "cloudtab_weixsld";
        model6.objId = "android:weixsld";


        // The add tile gets no id, url or style, only objId and the two name fields. Code that
        // matches it must therefore use objId.
        addmore = new MenuTabModel();
        addmore.objId = "android:addmore";
        addmore.tabName = getString(R.string.home_add);
        addmore.tab_name = getString(R.string.home_add);
        // menuTabsFour holds all four built-ins whatever the mode. It is used only on non-first
        // runs, so that saved built-in tabs pass the menu id check.
        menuTabsFour.add(model1);
        menuTabsFour.add(model2);
        menuTabsFour.add(model5);
        menuTabsFour.add(model6);
        // The mode picks which built-ins start the full list. 22 gives task, card and sales board.
        // 11 gives task and sales board and shows the dashboard back button. Any other value gives
        // task and approval.
        if (22 == mF) {
            backCustomKanBan.setVisibility(View.GONE);
            menuTabsAll.add(model1);
            menuTabsAll.add(model5);
            menuTabsAll.add(model6);
        } else if (11 == mF) {
            backCustomKanBan.setVisibility(View.VISIBLE);
            menuTabsAll.add(model1);
            menuTabsAll.add(model6);
        } else {
            backCustomKanBan.setVisibility(View.GONE);
            menuTabsAll.add(model1);
            menuTabsAll.add(model2);
        } // 系统默认
        // The root menu's server tabs follow the built-ins, so built-ins appear first on a first
        // run. A null root menu or empty tab list adds nothing.
        MenuModel rootMenu = getMainMenu();

        if (rootMenu != null && !ListUtils.isEmpty(rootMenu.tab)) {
            menuTabsAll.addAll(rootMenu.tab);
        }

        // 取出忽略的菜单
        List<MenuTabModel> ignoreMenu = CacheManager.getInstance().getIgnoreMenu();

        // 遍历过滤
        if (isFirstIn == true) {
            // First run: each tab not in the ignore list is shown, in order, and a null or empty
            // ignore list keeps all of them. Example: all = [task, approval, A, B] and ignore =
            // [A] gives [task, approval, B], with mCount 3.
            ListIterator<MenuTabModel> iterator = menuTabsAll.listIterator();
            while (iterator.hasNext()) {
                MenuTabModel next = iterator.next();
                if (!ListUtils.isEmpty(ignoreMenu) && ignoreMenu.contains(next)) {
                    continue;
                } else {
                    currentShowList.add(next);
                    mCount = currentShowList.size();
                }
            }
        } else {
            // 取出上次保存的首页列表数据
            currentShowList = datasave.getDataList(RunTimeManager.getInstance().getUserId());
            // When the runtime language differs from the stored one, the new language is saved
            // first. Then each saved tab's tab_name is refreshed: server tabs take the tab_name of
            // the menu tab with the same id, and built-ins take the labels built above. tabName
            // keeps its old text. The assignments sit inside the menu loop, so nothing is
            // relabelled unless some menu has at least one tab.
            if (!language.equals(mEns)) {
                SharedPreferences userdataSharePreferences = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(), Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = userdataSharePreferences.edit();
                edit.putString("language", mEns);
                edit.commit();
                for (MenuTabModel menuTabModel : currentShowList) {
                    // Saved tabs with a null id are left untouched, as is everything when there
                    // are no menus.
                    if (menusend==null||menusend.size()==0||menuTabModel.id==null){continue;}
                    for (MenuModel menu : menusend) {
                        if (menu.tab==null||menu.tab.size()==0){continue;}
                        for (MenuTabModel tabModel : menu.tab) {
                            if (menuTabModel.id.equals(tabModel.id)) {
                                menuTabModel.tab_name = tabModel.tab_name;
                            }
                            if (menuTabModel.id.equals("task1201")) {
                                menuTabModel.tab_name = model1.tab_name;
                            }
                            if (menuTabModel.id.equals("approval1201")) {
                                menuTabModel.tab_name = model2.tab_name;
                            }

                            if (menuTabModel.id.equals("card1201")) {
                                menuTabModel.tab_name = model5.tab_name;
                            }
                            if (menuTabModel.id.equals("weixsld1201")) {
                                menuTabModel.tab_name = model6.tab_name;
                            }
                        }

                    }
                }
            }
            //menuTabsFour 现版本所支持的功能
            if (menusend==null||menusend.size()==0){}  else {
                // Appends the four built-in tabs to the first menu's tab list, once each, so saved
                // built-in tabs pass the id check below.
                if (menusend.get(0).tab == null) {
                    menusend.get(0).tab = new ArrayList<MenuTabModel>();
                }
                for (MenuTabModel four : menuTabsFour) {
                    boolean has = false;
                    for (MenuTabModel t : menusend.get(0).tab) {
                        if (four.id.equals(t.id)) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        menusend.get(0).tab.add(four);
                    }
                }
            }
            // Adds a saved tab once for every menu tab with the same id, so an id present in two
            // menus is added twice; the pass below removes those copies. Tabs with null ids never
            // match, which drops the add tile saved with the list.
            currentShowListnew.clear();
            for (int k = 0; k < currentShowList.size(); k++) {
                if (menusend==null||menusend.size()==0){continue;}
                for (int j = 0; j < menusend.size(); j++) {
                    if (menusend.get(j).tab==null||menusend.get(j).tab.size()==0){continue;}
                    for (int m = 0; m < menusend.get(j).tab.size(); m++) {
                        if (currentShowList.get(k).id != null) {
                            if (currentShowList.get(k).id.equals(menusend.get(j).tab.get(m).id)) {
                                currentShowListnew.add(currentShowList.get(k));
                            }
                        }
                    }
                }
            }if (currentShowListnew !=null &&currentShowListnew.size()!=0){
                currentShowList.clear();
                currentShowList.addAll(currentShowListnew);
                // Removes later duplicates by id, scanning j downward so a removal does not shift
                // entries still to be checked. The first occurrence keeps its place. Example: [A,
                // B, A, C, B] becomes [A, B, C].
                for (int i = 0; i < currentShowList.size(); i++) {//除去重复的元素
                    for (int j = currentShowList.size() - 1; j > i; j--) {
                        if (currentShowList.get(i).id.equals(currentShowList.get(j).id)) {
                            currentShowList.remove(j);
                        }
                    }
                }
            }
            // The hint is toggled only on this branch, using the size before the add tile is
            // appended.
            if (currentShowList.size() > 0 ) {
                frameLayout.setVisibility(View.GONE);
            } else {
                frameLayout.setVisibility(View.VISIBLE);
            }
        }
        // Adds the add tile unless the list already ends with it, so a rebuild does not stack a
        // second tile at the end.
        if (!addmore.objId.equals(currentShowList.get(currentShowList.size() - 1).objId)) {
            currentShowList.add(addmore);// 加了一个添加模块
        }
        GsonUtil.Object2Json(currentShowList);

        // A new adapter is created on every call. The click handler reads the currentShowList
        // field by position, so it uses whatever list the field holds at click time, including one
        // swapped in by the shouyerefrence handler.
        mAdapter = new RecyGridAdapter(mContext, currentShowList);
        mAdapter.setOnItemClickLitener(new RecyGridAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                AppContext.iscomeMenu = true;
                try {
                    if (!ListUtils.isEmpty(currentShowList)) {
                        MenuTabModel single = currentShowList.get(position);
                        // parent is the root menu. The web and approval branches dereference it,
                        // so a null root menu lands in the catch below and the tap opens nothing.
                        MenuModel parent = getMainMenu();
                        // Built-in objIds are matched by prefix. The add tile returns early and is
                        // never recorded as a recent click. The card tile opens nothing but still
                        // falls through to the recording step.
                        if (StringUtils.isNotBlank(single.objId) && single.objId.startsWith("android:")) {// 内置菜单
                            if (single.objId.startsWith("android:addmore")) {
                                onClickMenuFilter();
                                return;
                            } else if (single.objId.startsWith("android:task")) {
                                Intent mIntent = new Intent(getActivity(), ScheduleMainActivity.class);
                                startActivity(mIntent);
                            } else if (single.objId.startsWith("android:approval")) {
                                // Web tiles pass their target through AppContext, set before the
                                // activity starts. indexUrl is the root menu's module page and
                                // urlString is the page to load, both prefixed with the server
                                // root.
                                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(parent.id, parent.label);
                                AppContext.urlString = UrlManager.getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
                                Intent detailIntent = new Intent(getActivity(), WebViewActivtiy.class);
                                startActivity(detailIntent);
                            } else if (single.objId.startsWith("android:card")) {
                                //暂不启用
                            } else if (single.objId.startsWith("android:weixsld")) {
                                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(parent.id, parent.label);
                                AppContext.urlString = UrlManager.getRootUrl() + "/weistdashbord.action?m=weixsld";
                                Intent detailIntent = new Intent(getActivity(), WebViewActivtiy.class);
                                startActivity(detailIntent);
                            } else if (single.objId.startsWith("android:mywork")) {
                                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(parent.id, parent.label);
                                AppContext.urlString = UrlManager.getRootUrl() + "/wx_taskquery.action?m=mywork";
                                // mywork opens NewWebView; the other web tiles open
                                // WebViewActivtiy.
                                Intent detailIntent = new Intent(getActivity(), NewWebView.class);
                                startActivity(detailIntent);
                            } else if (single.objId.startsWith("android:newOpp")) {
                                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(parent.id, parent.label);
                                AppContext.urlString = UrlManager.getRootUrl() + "/newlead.action?m=newOpp";
                                Intent detailIntent = new Intent(getActivity(), WebViewActivtiy.class);
                                startActivity(detailIntent);
                            } else if (single.objId.startsWith("android:keyProjects")) {
                                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(parent.id, parent.label);
                                AppContext.urlString = UrlManager.getRootUrl() + "/opportunity.action?m=keyProjects";
                                Intent detailIntent = new Intent(getActivity(), WebViewActivtiy.class);
                                startActivity(detailIntent);
                            } else if (single.objId.startsWith("android:myyj")) {
                                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(parent.id, parent.label);
                                AppContext.urlString = UrlManager.getRootUrl() + "/salesCloudDashboard.action?m=myyj";
                                Intent detailIntent = new Intent(getActivity(), WebViewActivtiy.class);
                                startActivity(detailIntent);
                            }
                        } else {
                            // Any other objId is a server menu tab. Its URL is built from the tab
                            // and root menu, and MenuManager chooses the screen to open.
                            AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(parent.id, parent.label);
                            AppContext.urlString = UrlManager.getRootUrl() + UrlTools.getTabsUrl(single, parent);
                            MenuManager.getInstance().enterMenuDetailOrList(single, getActivity());
                        }
                        // Skipped when there is no user id. The database is named per user, and
                        // deleting by tabName before saving leaves one entry per tab name, the
                        // latest tap.
                        if (!(TextUtils.isEmpty(UserManager.getManager().getUser().userId))) {
                            NearClickDB nearClickDB = new NearClickDB(mContext, UserManager.getManager().getUser().userId + "nearClick");
                            NearClickEntity nearClickEntity = new NearClickEntity();
                            nearClickDB.deleteByTabname(NearClickEntity.class, single.tabName);
                            nearClickEntity.setReId(single.id);
                            nearClickEntity.setMobileimg(single.imageId);
                            nearClickEntity.setTabname(single.tabName);
                            nearClickEntity.setLabel(single.tab_name);
                            nearClickEntity.setUrl(single.url);
                            nearClickEntity.setObjid(single.objId);
                            nearClickDB.saveNearClickDB(nearClickEntity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mGridView.setAdapter(mAdapter);
        // Three columns; with the add tile, a four-tab list fills two rows (3 + 2).
        mGridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // 数据加载完毕
        dismissDialogTy();

        // Clears the root menu's isshuaxin flag if it is set. A null root menu throws here, and
        // the empty catch swallows it.
        try {
            if (rootMenu.isshuaxin == true) {
                rootMenu.isshuaxin = false;

            } else if (rootMenu.isshuaxin == false) {

            }
        } catch (Exception e) {
        }

        // In mode 11, each initData call opens the dashboard page in a web view unless the menu
        // already contains a tab for that action. It uses the same URLs as backCustomKanBan.
        if (11 == mF) {
            if (!MenuManager.getInstance().isEntityMenuTab("/salesCloudDashboard.action?m=query")) {
                AppContext.indexUrl = UrlManager.getRootUrl() + "/WeiXin_getUserTabList.action?appId=ace000001";
                AppContext.urlString = UrlManager.getRootUrl() + "/weisalesCloudDashboard.action?m=query&rtnURL=WeiXinLeshi_index.action&pageType=boss";
                Intent detailIntent = new Intent(getActivity(), WebViewActivtiy.class);
                getActivity().startActivity(detailIntent);
            }
        }
    }


    /**
     * 通过类名来解析数据
     */
    public static <T> List<T> getObjectList(String jsonString, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(jsonString).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Opens the dashboard web page only when the menu has no tab for that action; otherwise the
     * tap does nothing.
     */
    @OnClick(R.id.backCustomKanBan)
    public void backCustomKanBan() {
        if (!MenuManager.getInstance().isEntityMenuTab("/salesCloudDashboard.action?m=query")) {
            AppContext.indexUrl = UrlManager.getRootUrl() + "/WeiXin_getUserTabList.action?appId=ace000001";
            AppContext.urlString = UrlManager.getRootUrl() + "/weisalesCloudDashboard.action?m=query&rtnURL=WeiXinLeshi_index.action&pageType=boss";
            Intent detailIntent = new Intent(getActivity(), WebViewActivtiy.class);
            getActivity().startActivity(detailIntent);
        }
    }

    @OnClick(R.id.clickEnterCustom)
    public void clickEnterCustom() {
        Intent intent = new Intent(mContext, MainCustomActivity.class);
        intent.putExtra("from.type", 1);
        startActivity(intent);

    }

    /**
     * 点击编辑按钮
     */
    public void onClickMenuFilter() {
        menusend = new ArrayList<MenuModel>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(mContext, NewMenuFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        bundle.putSerializable("alsotrue", (Serializable) currentShowList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows a cancelable dialog inflated from dialog_context whose two buttons both just cancel
     * it, and returns the dialog already showing.
     */
    public static Dialog showContext(Context activity) {
        final View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_context, null);
        final AlertDialog builder = new AlertDialog.Builder(activity).create();
        builder.setCancelable(true);
        builder.setView(layout);
        Button btnyuyin = (Button) layout.findViewById(R.id.btnsaoyisao);
        Button btnquxiao = (Button) layout.findViewById(R.id.btnsaomiao);
        btnyuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
        btnquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
        builder.show();
        return builder;
    }

    /**
     * 刷新首页菜单
     *
     * @param event
     */
    public void onEventMainThread(RefreshMainMenuEvent event) {
        // Rebuilds from scratch. isFirstIn is not re-read here, so it keeps the value loaded in
        // init even after a new list was saved.
        initData();
    }

    /**
     * 此处用于刷新首页列表
     *
     * @param shouyeref
     */
    public void onEventMainThread(shouyerefrence shouyeref) {
        frameLayout = (FrameLayout) findViewById(R.id.tishi);
        currentShowList = new ArrayList<MenuTabModel>();
        currentShowList = shouyeref.list;
        if (currentShowList.size() > 0) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
        }
        currentShowList.add(addmore);
        mAdapter.changeRecycleData(currentShowList);
        datasave.setDataList(RunTimeManager.getInstance().getUserId(), currentShowList);
        SharedPreferences mySharePreferences = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mySharePreferences.edit();
        edit.putBoolean("isFirstIn", false);
        edit.commit();
    }

    /**
     * Returns MainUIActivity's static root menu. initData checks for null before using its tabs,
     * and the click handler catches the exception a null causes.
     */
    public MenuModel getMainMenu() {
        MainUIActivity activity = (MainUIActivity) getActivity();
        MenuModel rootMenu = MainUIActivity.getCCMenuItems();
        return rootMenu;
    }

    @Override
    public void onDestroy() {
        // Unregisters so a destroyed fragment no longer receives bus events.
        EventEngine.uregister(this);
        super.onDestroy();
    }

    /**
     * Count text from the last successful approval request. It is also pushed to RunTimeManager
     * before the adapter is notified.
     */
    String daiNum = null;

    /**
     * 此类用于刷新数据
     */
    @Override
    public void onResume() {
        // On each resume it warns if offline but still sends the request, stops a refresh
        // indicator left running, sets CApplication.approNum to 1, refetches the approval count
        // and updates the message badge.
        super.onResume();
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }
        if (mRefreshLayoutx.isRefreshing()) {
            mRefreshLayoutx.refreshComplete();
        }
        CApplication.approNum = 1;
        request();
        MessageSetNCL();
    }


    /**
     * Lets other code trigger a count refresh through the event bus without waiting for a resume.
     */
    public void onEventMainThread(MainApproNum approNu) {
        request();
    }

    /**
     * Posts the "getApprovalPendingSize" service call with the server binding. On a successful
     * body it parses the data into daiShenPin, stores aprvpendingsize and redraws the grid. A null
     * body, an unsuccessful result or a network failure is ignored, keeping the previous count.
     * Retrofit on Android delivers these callbacks on the main thread, so touching the adapter
     * here is allowed.
     */
    public void request() {
        Map<String, Object> mapjson = new HashMap<>();
        mapjson.put("binding", RunTimeManager.getInstance().getServerBinding());
        mapjson.put("serviceName", "getApprovalPendingSize");
        CCData.INSTANCE.getPartnerService().getFilter(mapjson).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null)
                    return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<daiShenPin>() {
                    }.getType();
                    daiShenPin daiShenPi = (daiShenPin) JsonUtil.fromJson(response.body().getData(), type);
                    daiNum = daiShenPi.aprvpendingsize;

                    RunTimeManager.setDaiNum(daiNum);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Writes islogin=true to the "islogin" preferences file on every init; nothing is read.
     */
    public void isLogin() {
        Boolean isLogin = false;
        SharedPreferences userdataSharePreferences = mContext.getSharedPreferences("islogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit1 = userdataSharePreferences.edit();
        edit1.putBoolean("islogin", true);
        edit1.commit();
    }

    /**
     * The count text is set even when hidden. At 0 or below both badge views are hidden. From 1 to
     * 99 the small badge is turned on. Above 99 the small badge is hidden and the number view
     * shown instead. Example: 150 sets the text "150", then hides the small view and shows the
     * number view.
     */
    public void MessageSetNCL() {
        long num = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(num + "");
        if (num > 0) {
            headerbar.setTzView(1);
            if (num > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * A pull starts only when the grid can't scroll further up. The check uses mGridView rather
     * than the content view passed in.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mGridView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The refresh work is handed to the activity. onResume ends the indicator if it is still
        // running.
        mListener.onProfileChanged();
    }

    private OnProfileChangedListener mListener;

    @Override
    public void onClickSearch(View v) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        menusend = new ArrayList<MenuModel>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Both sides post a MenuToggleEvent whose first argument is false; only the second flag tells
     * left from right.
     */
    @Override
    public void onClickLeft(View v) {
        // 左边为false
        EventEngine.post(new MenuToggleEvent(false, false));

    }

    @Override
    public void onClickRight(View v) {
        // 右边为true
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    private void initCustom() {
    }


}
