/*
 * Lists the user's files from the server in pages of 15, switches between five views with the ids
 * ownedbyme, sharedwithme, recent, following and lixian, opens file details and starts uploads
 * from the camera, the album or the document picker. A pull to refresh or a view choice resets
 * postPage to 1 and calls requestData, and the request's callback either rebuilds mAdapter or
 * appends to it, then sets the count text and the load-more switch. Picked files first become
 * pending rows in listnow. The next successful ownedbyme refresh puts them on top and hands them
 * to an upload service chosen by isHavePostFile. Upload progress, rename, delete and download
 * changes arrive through the FilePostEngine methods, registered in init and removed in onDestroy.
 * Server and bus results are ignored while isnow is false, that is, between onPause and onResume.
 */
package com.fenvanix.mobile.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.EventList;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BeauShiTuAdapter;
import com.fenvanix.mobile.adapter.FileListAdapter;
import com.fenvanix.mobile.dao.FilePostEngine;
import com.fenvanix.mobile.db.BeauListDB;
import com.fenvanix.mobile.db.FileListDB;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.BeauListTable;
import com.fenvanix.mobile.entity.FileListEntity;
import com.fenvanix.mobile.entity.FileListTable;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.entity.file.FileDetailEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.parser.FilePostParser;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.service.PostFileService;
import com.fenvanix.mobile.service.PostFileVersionService;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.file.FileSizeUtil;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.view.file.FileSearchListActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.weight.CircleProgressView;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件列表页面
 */

public class FileListFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, IEventLife, AdapterView.OnItemClickListener,
        SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener, ZentaRioTitleBar.OnTitleBarClickListener, FilePostEngine {

    private boolean mIs = true;
    /**
     * Read from the "canBack" argument in initdata. When true, the back arrow shows instead of the
     * avatar, and the bell button posts MenuToggleEventR rather than MenuToggleEvent.
     */
    private boolean canBack;

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.text_heji_duixiang)
    TextView hejitext;
    @BindView(R.id.textViewKongjian)
    TextView textViewKongjian;
    @BindView(R.id.textViewlindang)
    TextView textViewlindang;
    @BindView(R.id.textViewCoustombeau)
    TextView textViewCoustomx;
    @BindView(R.id.layoutVeiwa)
    RelativeLayout layoutVeiwa;
    @BindView(R.id.no_result_layout_beaulist)
    LinearLayout noResultLayout;     //无结果的显示
    @BindView(R.id.container)
    SoftKeyboardHandledLinearLayout container;
    @BindView(R.id.popdingwei)
    TextView popdingwei;
    @BindView(R.id.shitulistview)
    ListView shitulistview;
    @BindView(R.id.left_image)
    ImageView left_image;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    @BindView(R.id.beau_list_loading_layout)
    LinearLayout loadLyout;
    @BindView(R.id.tv_hight)
    TextView tv_hight;
    @BindView(R.id.topLineLayout)
    LinearLayout topLineLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.new_xj2)
    TextView new_xj;
    @BindView(R.id.paixu_iv)                    //排序图标
            ImageView paixu_iv;
    @BindView(R.id.create_iv)                   //创建图标
            ImageView create_iv;
    @BindView(R.id.sx_iv)                       //筛选图标
            ImageView sx_iv;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.menu_add_iconbeau)
    ImageView icon;

    @BindView(R.id.menu_add_icon)
    ImageView menu_add_icon;
    @BindView(R.id.btnLayoutSearch)
    RelativeLayout btnLayoutSearch;
    @BindView(R.id.right_lingdang)
    ImageView right_lingdang;
    @BindView(R.id.et_search_content)
    EditText mSearchContent;
    @BindView(R.id.et_search_content_baobiao)
    EditText mSearchContentBaobiao;
    @BindView(R.id.message)
    TextView toastHintContent;
    @BindView(R.id.cancelTextView)
    TextView cancelTextView;
    @BindView(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.toast_delete_file)
    WeakPromptToast fileDeleteToast;
    @BindView(R.id.toujiazai1)
    ImageView toujiazai;                   //投加载
    @BindView(R.id.toutextviewbeau)
    TextView toutextview;                 //投详情类别
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;                //删除清理
    @BindView(R.id.testsss)
        ListView mListView;
    @BindView(R.id.llsearchbeau2)
    LinearLayout llsearchbeau2;
    @BindView(R.id.llsearchbeau)
    LinearLayout llsearchbeau;
    @BindView(R.id.layoutHeight)
    LinearLayout layoutHeight;
    @BindView(R.id.container1)
    RelativeLayout rlButtom;
    @BindView(R.id.ll_searchparent)
    LinearLayout ll_searchparent;
    private Activity activity;
    private String pic_name;
    /**
     * Filled by setdatas. filePath, filename, fileSize and FileId feed the pending row it builds.
     */
    private String filedesc, fileSize, filename, filePath, FileId;

    /**
     * Stays empty until showShituListView first fills it, so requestData uses "ownedbyme" until
     * the user has opened the view list. After that, mShiTuSelectPos indexes it.
     */
    private List<BeauListFilterEntity.SearchView> listSerch;

    private SlidingMenu menu_R;

    private PopupWindow mSearchView;
    private PopupWindow mCreatepop;

    /**
     * Created once in init. uploadFileNewVersion returns without showing anything while it is
     * null.
     */
    private FileSelectDialog selectDialog;

    BeauListDB db;
    /**
     * Local table that lixianRequest reads when the lixian view is shown.
     */
    FileListDB fileListDB;
    //搜索框的内容
    private String searchWord = "";

    /**
     * Read once when the fragment object is created. Only the exact value "en" gives the English
     * search hint; any other value gives the Chinese one.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @OnClick(R.id.textViewCoustombeau)
    public void clickMore() {
        // A tap on the view's name toggles between the view list and the file list; the avatar
        // (img_icon) opens the user's page. The arrow icon uses listviewup while the file list
        // shows and listviewdown while the view list is open.
        if (hasShuowShitu) {
            hasShuowShitu = false;
            shitulistview.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            Drawable drawables = getResources().getDrawable(R.drawable.listviewup);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            textViewCoustomx.setCompoundDrawables(null, null, drawables, null);
            mIs = false;
        } else {
            showShituListView();
            Drawable drawables = getResources().getDrawable(R.drawable.listviewdown);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            textViewCoustomx.setCompoundDrawables(null, null, drawables, null);
            PopuWindowUtils.dissmiss(mSearchView);
            mIs = true;
        }
    }

    /**
     * True while shitulistview is showing. clickMore reads it to decide whether to open or close
     * the list, and a view choice or setdatas clears it.
     */
    private boolean hasShuowShitu = false;
    private List<BeauListFilterEntity.SearchView> searchView = new ArrayList<>();
    private BeauShiTuAdapter adapter;

    private boolean haveMore = false;

    /**
     * The flag goes into the arguments Bundle, so it survives re-creation of the fragment.
     * initdata reads it back with false as the default.
     */
    public static FileListFragment newInstance(Boolean canBack) {
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters here. folderId and mEntityName are set before initdata, which builds the
     * search hint from mEntityName and installs the refresh listener that reads folderId.
     * autoRefresh runs last, so that listener and mAdapter already exist when it leads to
     * onRefresh.
     */
    @Override
    public void init() {
        super.init();
        activity = getActivity();
        folderId = "ownedbyme";
        mEntityName = getString(R.string.attach_file);
        fileListDB = new FileListDB(mContext);
        db = new BeauListDB(mContext);
        icon.setBackgroundResource(R.drawable.cloudtab32_norm_3);
        handler = new Handler();
        selectDialog = new FileSelectDialog(getActivity());
        // Makes this fragment the receiver of the upload and file-change callbacks (Delete, Edit,
        // DownLoad, updateLoading, setPostOver, setdatas). onDestroy removes it again.
        FilePostParser.getInstance().setPostEngine(this);
        register();
        initdata();
        new_xj.setText(getString(R.string.file_upload));
        btnLayoutSearch.setVisibility(View.GONE);
        llsearchbeau.setVisibility(View.VISIBLE);
        llsearchbeau2.setVisibility(View.GONE);
        toujiazai.setVisibility(View.GONE);
        // Runs after initdata, so the item click listener it sets on mListView replaces the empty
        // one (this) installed there.
        iniLister();
        //更新adapter界面
        refreshLayout.autoRefresh();
    }

    /**
     * Wires the bell button, the upload button, row taps and the read-only search box. init calls
     * it once.
     */
    private void iniLister() {
        /**
         * 菜单展示
         */
        right_lingdang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canBack decides which event type is posted; the constructor flags are the same
                // for both.
                if (canBack) {
                    EventEngine.post(new MenuToggleEventR(false, true));
                } else {
                    EventEngine.post(new MenuToggleEvent(false, true));
                }
            }
        });

        // Opens the source picker (camera, album or document), which leads to onActivityResult and
        // then uploadFiles.
        new_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadFileNewVersion();
            }
        });
        //文件列表点击
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap is ignored when the adapter has no rows, when the row is null, or when the
                // row's isshangchuan flag is set. Otherwise requestFileInfo opens the detail
                // screen for that row.
                List<FileListEntity.listFile> data = mAdapter.getData();
                if (data == null || data.size() == 0) {
                    return;
                }
                if (data.size() >= position) {
                    if (data.get(position) == null) {
                        return;
                    }
                    if (data.get(position).isshangchuan) {
                        return;
                    }
                } else {
                    return;
                }
                //附件详情
                requestFileInfo(data.get(position));
            }
        });
        // Not focusable, so a tap never brings up the keyboard here. The click instead opens
        // FileSearchListActivity.
        mSearchContentBaobiao.setFocusable(false);
        mSearchContentBaobiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FileSearchListActivity.class);
                // The current view id, for example "sharedwithme" or "lixian", is handed over as
                // TYPE.
                intent.putExtra("TYPE", folderId);
                startActivity(intent);
            }
        });
    }

    /**
     * shitu list
     */
    private int mShiTuSelectPos = 0;

    /**
     * Swaps the file list for the view list. listSerch is rebuilt on every call with five entries
     * in a fixed order (ownedbyme, sharedwithme, recent, following, lixian), so mShiTuSelectPos 0
     * to 4 names the same view each time. requestData and the count text rely on that order;
     * position 2 is recent.
     */
    private void showShituListView() {
        hasShuowShitu = true;
        loadLyout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        // The adapter is created on first use only, then reused with fresh data.
        if (adapter == null) {
            adapter = new BeauShiTuAdapter(mContext);
            shitulistview.setAdapter(adapter);
        }
        listSerch.clear();
        listSerch.add(new BeauListFilterEntity.SearchView("ownedbyme", null, getString(R.string.ownebyme), null, null));
        listSerch.add(new BeauListFilterEntity.SearchView("sharedwithme", null, getString(R.string.sharedwithme), null, null));
        listSerch.add(new BeauListFilterEntity.SearchView("recent", null, getString(R.string.recent), null, null));
        listSerch.add(new BeauListFilterEntity.SearchView("following", null, getString(R.string.following), null, null));
        listSerch.add(new BeauListFilterEntity.SearchView("lixian", null, getString(R.string.lixian), null, null));
        adapter.changeData(listSerch);
        shitulistview.setVisibility(View.VISIBLE);
        // Highlights the last chosen view. mShiTuSelectPos stays 0 until a choice, uploadFiles or
        // setdatas sets it.
        adapter.setSelectItem(mShiTuSelectPos);
        adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int position, BeauListFilterEntity.SearchView searchView) {
                // A choice made while the fragment is hidden or not the visible page is dropped,
                // and the list stays open.
                if (!isCurrentRefresh) {
                    return;
                }
                mShiTuSelectPos = position;
                //选择了那一条
                folderId = searchView.id;
                // The lixian view reads the local table directly and never pages. Every other id
                // goes through the pull-to-refresh path, which calls requestData with postPage
                // reset to 1.
                if (folderId.equals("lixian")) {
                    lixianRequest();
                } else {
                    refreshLayout.autoRefresh();
                }
                isUp = true;
                textViewCoustomx.setText(searchView.label);
                mIs = true;
                mListView.setVisibility(View.VISIBLE);
                PopuWindowUtils.dissmiss(mSearchView);
                Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                textViewCoustomx.setCompoundDrawables(null, null, drawable, null);
                shitulistview.setVisibility(View.GONE);
                hasShuowShitu = false;
            }
        });

    }

    /**
     * Reads the arguments, registers for bus events, installs the refresh and load-more handlers,
     * creates mAdapter and sets up the header. init calls it before iniLister and before the first
     * refresh.
     */
    public void initdata() {
        headerbar.setVisibility(View.GONE);
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack", false);
        }
        EventEngine.register(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the rows already shown. isRequest false tells getListFile to
                // append instead of replace, and postPage moves one page ahead, e.g. from 1 to 2.
                // onFailure steps it back if the call fails.
                isRequest = false;
                postPage = postPage + 1;
                // The lixian list is shown all at once by the event handler, so load-more is
                // finished and switched off here.
                if (folderId.equals("lixian")) {
                    //不做加载更多
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    requestData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over from page 1 with isRequest true. That makes getListFile
                // and the lixian path clear the adapter before showing the result.
                isRequest = true;
                postPage = 1;
                if (folderId.equals("lixian")) {
                    //显示离线数据
                    lixianRequest();
                } else {
                    requestData();
                }
            }
        });
        /**
         * 点击其中的视图
         */
        mListView.setOnItemClickListener(this);
        mAdapter = new FileListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mSearchContent.setVisibility(View.GONE);
        mSearchContentBaobiao.setVisibility(View.VISIBLE);
        mSearchContentBaobiao.setGravity(Gravity.CENTER);
        textViewKongjian.setVisibility(View.GONE);
        /**
         * 查看是否能回退
         */
        if (canBack) {
            left_image.setVisibility(View.VISIBLE);
            img_icon.setVisibility(View.GONE);
        } else {
            left_image.setVisibility(View.GONE);
            img_icon.setVisibility(View.VISIBLE);
        }
        // The stored logo is rounded and shown directly. When that gives no bitmap, the avatar is
        // loaded from the URL built from the current user id.
        Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
        if (bitmap != null) {
            img_icon.setImageBitmap(bitmap);
        } else {
            String logoPath = UrlTools.getTopImage(RunTimeManager.getInstance().getUserId());
            ImageLoader.getInstance().displayImage(logoPath, img_icon, ImageLoaderUtils_circle.MyDisplayImageOptions());
        }
        textViewlindang.setVisibility(View.GONE);
        cancelTextView.setVisibility(View.GONE);
        layoutVeiwa.setVisibility(View.VISIBLE);
        right_lingdang.setVisibility(View.VISIBLE);
        // The hint joins a fixed word with mEntityName, e.g. "Search " followed by the attach_file
        // string.
        if ("en".equals(mEns)) {
            mSearchContentBaobiao.setHint(
                    "Search " + mEntityName
            );
        } else {
            mSearchContentBaobiao.setHint(
                    "搜索 " + mEntityName
            );
        }
        textViewCoustomx.setText(getString(R.string.ownebyme));
        hejitext.setVisibility(View.GONE);

        container.setOnSoftKeyboardVisibilityChangeListener(this);
        rlButtom.setVisibility(View.GONE);


        // Created here, before init's first autoRefresh. requestData therefore finds an empty list
        // and uses "ownedbyme" rather than failing on null.
        listSerch = new ArrayList<>();
        //返回键
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
            }
        });
        left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * 显示离线的文件
     */
    private void lixianRequest() {
        // Reads every stored row from fileListDB and posts the outcome as a BeauFileListEvent,
        // which onEventMainThread shows. isRequest is set because the result replaces the whole
        // list.
        isRequest = true;
        BeauEventList.BeauFileListEvent event = new BeauEventList.BeauFileListEvent();

        try {
            List<FileListTable> beauListTable = fileListDB.queryAll();
            if (beauListTable != null && beauListTable.size() != 0) {
                ArrayList<FileListEntity.listFile> listbeau = new ArrayList<>();
                // Walks the table from its last row to its first, so rows appear in reverse of the
                // order queryAll returns them. For example, stored a, b, c are shown as c, b, a.
                for (int i = beauListTable.size() - 1; i >= 0; i--) {
                    // Fields the table does not hold are passed as null.
                    listbeau.add(new FileListEntity.listFile(
                            beauListTable.get(i).getIds(),
                            beauListTable.get(i).getName(),
                            beauListTable.get(i).getTime(),
                            null,
                            null,
                            beauListTable.get(i).getFormat(),
                            null,
                            beauListTable.get(i).getSize(),
                            false,
                            beauListTable.get(i).getFile_content_id(),
                            beauListTable.get(i).getFile_version(),
                            beauListTable.get(i).getPath()
                    ));
                }
                FileListEntity listall = new FileListEntity();
                listall.listFile = listbeau;
                event.setOk(true);
                event.setData(listall);
                EventEngine.post(event);
            } else {
                //说明没有离线数据
                event.setOk(false);
                EventEngine.post(event);
            }
        } catch (DbException e) {
            e.printStackTrace();
            //说明没有离线数据
            event.setOk(false);
            EventEngine.post(event);
        }

    }

    /**
     * Sets the bell badge from RunTimeManager's count. A count of 0 or less hides both badges, and
     * 1 to 99 shows the number (e.g. 7). Above 99 (e.g. 120), the number is hidden and
     * message_num_99 shows instead.
     */
    private void MessageSetNCL() {
        long messageNumX = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + messageNumX);
        if (messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isnow gates getListFile's callback and the lixian event handler. Results that arrive
        // while another screen is in front therefore leave this list unchanged.
        isnow = true;
        MessageSetNCL();
    }

    @Override
    public void onPause() {
        super.onPause();
        isnow = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Picks the query type from the selected view, then sends page postPage. The search popup is
     * closed first.
     */
    public void requestData() {
        // 如果下拉对条的话 应该也是重置的
        PopuWindowUtils.dissmiss(mSearchView);
        if (!ListUtils.isEmpty(listSerch)) {
            try {
                // For position 2 this gives "recent". If the lookup throws, Filetype keeps its
                // previous value.
                Filetype = listSerch.get(mShiTuSelectPos).id;
            } catch (Exception e) {
            }
        } else {
            Filetype = "ownedbyme";
        }
        getListFile();
    }

    /**
     * Query type sent to the server. It starts as "ownedbyme" and only requestData changes it.
     */
    private String Filetype = "ownedbyme";
    /**
     * Upload work waiting for the next refresh that shows rows. The values are: 0 for none; 1, set
     * by uploadFiles, which starts PostFileService; or the filePost value passed to setdatas,
     * where 2 starts PostFileVersionService. getListFile resets it to 0 once it has been handled.
     */
    private int isHavePostFile = 0;

    /**
     * Sends one page of a queryFileByCondition request: the chosen type, the search word, newest
     * modification first, 15 rows per page. The answer fills mAdapter and also decides whether
     * load-more stays on. The page size of 15 is therefore also the threshold in onRequestFinish
     * and in the count text.
     */
    private void getListFile() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "queryFileByCondition");
        map.put("type", Filetype);
        map.put("searchWord", searchWord);
        map.put("orderByField", "lastmodifydate");
        map.put("pageNUM", "" + postPage);
        map.put("order", "desc");
        map.put("pageSize", "15");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // postPage 1 means this answer belongs to a refresh, so the refresh indicator is
                // stopped. Any other page ends a load-more.
                if (postPage == 1) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
                // The data is parsed before the isnow check, but it is applied only while the
                // fragment is resumed.
                if (response.body() != null && response.body().isSuccess()) {
                    FileListEntity listall = (FileListEntity) JsonUtil.fromJson(response.body().getData(), FileListEntity.class);
                    //防止退到首页之后不释放的问题
                    if (!isnow) {
                        return;
                    }
                    //防止返回空指针
                    loadLyout.setVisibility(View.GONE);
                    toujiazai.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    // Refresh path: the list is rebuilt from scratch, with pending uploads first.
                    if (isRequest) {
                        //重置list
                        listbeau.clear();
                        mAdapter.clear();
                        // A successful response with no parsable data or no file list is shown as
                        // an empty list.
                        if (listall == null || listall.listFile == null) {
                            Nodate();
                            return;
                        }
                        // listbeau is now the very list object held by listall. The removals below
                        // therefore also drop those rows from the list that is later added to
                        // mAdapter.
                        listbeau = listall.listFile;
                        //排除刚创建的
                        List<FileListEntity.listFile> listTemp = new ArrayList<>();
                        listTemp.addAll(listbeau);
                        // Pending rows from listnow go on top only in the ownedbyme view. A server
                        // row whose non-empty id equals a pending row's id is removed, so the file
                        // is not listed twice. Rows from uploadFiles have a null id and never
                        // match.
                        if ("ownedbyme".equals(folderId) && listnow != null && listnow.size() != 0) {
                            //这里防止插入到添加中  而且没有刷新到出来的时候
                            mAdapter.addData(listnow);
                            for (FileListEntity.listFile temp : listnow) {
                                for (FileListEntity.listFile fileList : listTemp) {
                                    if (TextUtils.isEmpty(fileList.id)) {
                                        continue;
                                    }
                                    if (fileList.id.equals(temp.id)) {
                                        listbeau.remove(fileList);
                                    }
                                }
                            }
                        }
                        // When every server row was a duplicate, nothing more is added and only
                        // the pending rows remain.
                        if (!ListUtils.isEmpty(listbeau)) {
                            mAdapter.addData(listall.listFile);
                        }
                        // Counts pending and server rows together. Zero shows the empty state with
                        // a count of 0.
                        if (mAdapter.getCount() == 0) {
                            Nodate();
                            return;
                        } else {
                            loadLyout.setVisibility(View.GONE);
                            toujiazai.setVisibility(View.GONE);
                            //如果是刷新
                            onRequestFinish(false, listall.listFile.size());
                            // The pending rows in listnow go to the upload service in the intent.
                            // On API 26 and later, the service is started with
                            // startForegroundService. Errors while starting are only logged.
                            if (isHavePostFile == 1) {
                                // 通知service 开始上传未上传的文件
                                try {
                                    Intent intent = new Intent(getActivity(), PostFileService.class);
                                    intent.putParcelableArrayListExtra("uploadFile", listnow);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        getActivity().startForegroundService(intent);
                                    } else {
                                        getActivity().startService(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (isHavePostFile == 2) {
                                try {
                                    Intent intent = new Intent(getActivity(), PostFileVersionService.class);
                                    intent.putParcelableArrayListExtra("uploadFile", listnow);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        getActivity().startForegroundService(intent);
                                    } else {
                                        getActivity().startService(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Cleared so a later refresh does not start the service again for the
                            // same rows.
                            isHavePostFile = 0;
                        }
                    } else {
                        //如果是加载更多
                        //关闭刷新
                        // A page with no parsable data or no file list ends the paging as an empty
                        // page does.
                        if (listall == null || listall.listFile == null) {
                            onRequestFinish(false, 0);
                            return;
                        }
                        onRequestFinish(false, listall.listFile.size());
                        mAdapter.addData(listall.listFile);
                    }
                    // Count text, where "+" means more pages may follow. For example, page 2 with
                    // a full 15-row answer gives 30 rows; 30/15 = 2 >= 2, so the text is "30+".
                    // Had page 2 returned 10 rows, 25/15 = 1 < 2 would give a plain "25". Position
                    // 2 (recent) uses the filelisttitlenew label; all other views use
                    // filelisttitle.
                    if (mShiTuSelectPos == 2) {
                        if (mAdapter.getCount() / 15 >= postPage) {
                            // With pending rows added, a short page can still pass the division
                            // test. Page 1 with 3 pending and 13 server rows gives 16/15 = 1 >= 1,
                            // and since 13 < 15 the real count "16+" is shown. A full page shows
                            // postPage*15 instead.
                            if (listall.listFile.size() < 15) {
                                toutextview.setText(mAdapter.getCount() + "+" + getString(R.string.filelisttitlenew));
                            } else {
                                toutextview.setText((postPage * 15) + "+" + getString(R.string.filelisttitlenew));
                            }
                        } else {
                            toutextview.setText(mAdapter.getCount() + getString(R.string.filelisttitlenew));
                        }
                    } else {
                        if (mAdapter.getCount() / 15 >= postPage) {
                            if (listall.listFile.size() < 15) {
                                toutextview.setText(mAdapter.getCount() + "+" + getString(R.string.filelisttitle));
                            } else {
                                toutextview.setText((postPage * 15) + "+" + getString(R.string.filelisttitle));
                            }
                        } else {
                            toutextview.setText(mAdapter.getCount() + getString(R.string.filelisttitle));
                        }
                    }
                } else {
                    // An empty or unsuccessful answer changes the screen only on a refresh:
                    // load-more goes off and the empty state shows. After a load-more page, the
                    // list stays as it was.
                    if (isRequest) {
                        refreshLayout.setEnableLoadMore(false);
                        noResultLayout.setVisibility(View.VISIBLE);
                        Nodate();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // No answer and none saved: the indicator stops as in onResponse, and the user is
                // told. A failed load-more asks for the same page again next time.
                if (postPage == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                    postPage = postPage - 1;
                }
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /**
     * Sets the empty view and the load-more switch after a result. On a refresh it also scrolls to
     * the top and, when no is true, clears mAdapter. In both paths, a page with fewer than 15 rows
     * (e.g. 9) ends paging, while exactly 15 keeps load-more on.
     */
    private void onRequestFinish(boolean no, int count) {
        if (isRequest) {
            this.mListView.setSelection(0);
            if (no) {
                mAdapter.clear();
                noResultLayout.setVisibility(View.VISIBLE);
            } else {
                noResultLayout.setVisibility(View.GONE);
            }
            if (count < 15) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (count < 15) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * 返回为空的时候 切换一个界面
     */

    private void Nodate() {
        // Empty state for the current view. onRequestFinish(true, 0) clears mAdapter on a refresh
        // and switches off load-more, and the count shows 0 with the label of the chosen view.
        onRequestFinish(true, 0);
        if (mShiTuSelectPos == 2) {
            toutextview.setText("0" + getString(R.string.filelisttitlenew));
        } else {
            toutextview.setText("0" + getString(R.string.filelisttitle));
        }
    }

    @Override
    public void onSoftKeyboardShow() {
        rlButtom.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardHide() {
        // The bottom bar comes back only when the window's soft input mode equals
        // SOFT_INPUT_STATE_HIDDEN. The search popup is closed either way.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            rlButtom.setVisibility(View.VISIBLE);
        }
        PopuWindowUtils.dissmiss(mSearchView);
    }

    /**
     * 点击左边事件
     */
    @Override
    public void onClickLeft(View v) {
        // Same destination as a tap on the avatar set up in initdata.
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag_type;
    }

    /**
     * Passes the host's menu list to SearchActivity under "sort.filter". The cast requires the
     * host activity to be MainUIActivity; with any other host it throws ClassCastException.
     */
    @Override
    public void onClickSearch(View v) {
        List<MenuModel> sendmenus = new ArrayList<>();

        sendmenus = ((MainUIActivity) getActivity()).getSendmenus();

        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register() and setPostEngine(this) in init.
        unRegister();
        FilePostParser.getInstance().removePostEngine(this);
    }

    /**
     * Same badge rules as MessageSetNCL, but using the count carried by the event. Nothing happens
     * while the badge view is null.
     */
    public void onEventMainThread(MessageNumX event) {
        // 消息个数有变化
        if (message_num_tz != null) {
            message_num_tz.setText("" + event.messageNumX);
            if (event.messageNumX > 0) {
                message_num_tz.setVisibility(View.VISIBLE);
                message_num_99.setVisibility(View.INVISIBLE);

                if (event.messageNumX > 99) {
                    message_num_tz.setVisibility(View.INVISIBLE);
                    message_num_99.setVisibility(View.VISIBLE);
                }
            } else {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the offline list that lixianRequest posts, all of it at once. As in getListFile, the
     * list is left alone while the fragment is not resumed, e.g. while another screen posts its
     * own offline list.
     */
    public void onEventMainThread(BeauEventList.BeauFileListEvent event) {
        if (!isnow) {
            return;
        }
        // Stops the pull indicator when the lixian list came from a refresh. A choice from the
        // view list calls lixianRequest without one.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        loadLyout.setVisibility(View.GONE);
        // The adapter is cleared before the check, so a failed or empty read leaves an empty list
        // with a count of 0.
        mAdapter.clear();
        if (!event.isOk() || event.getData() == null || ListUtils.isEmpty(event.getData().listFile)) {
            Nodate();
            return;
        }
        mAdapter.addData(event.getData().listFile);
        noResultLayout.setVisibility(View.GONE);
        // The whole table is shown at once, so there is nothing more to load.
        refreshLayout.setEnableLoadMore(false);
        toutextview.setText(mAdapter.getCount() + getString(R.string.filelisttitle));
    }

    /**
     * False while the fragment is hidden or not the visible page. setUserVisibleHint and
     * onHiddenChanged keep it current, and showShituListView ignores choices while it is false.
     */
    private boolean isCurrentRefresh = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isCurrentRefresh = true;
        } else {
            isCurrentRefresh = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isCurrentRefresh = false;
        } else {
            //显示
            isCurrentRefresh = true;
        }
    }

    /**
     * Hides the top layout; nothing in this fragment shows it again.
     */
    @OnClick(R.id.img_close)
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    private String mEntityName;
    private String folderId;

    public boolean isUp = true;
    private FileListAdapter mAdapter;
    // 当前listview加载的页码
    private int postPage = 1;
    /**
     * Server rows of the last refresh. After getListFile it is the same list object as the parsed
     * listFile.
     */
    private List<FileListEntity.listFile> listbeau = new ArrayList<>();
    /**
     * 是都是第一次请求
     */
    private boolean isFristRequest = true;
    //是否是刷新
    private boolean isRequest = false;
    FirstPageTable table = new FirstPageTable();
    BeauListTable listtable = new BeauListTable();
    /**
     * True between onResume and onPause.
     */
    private boolean isnow;

    public static String mToastStr;

    /**
     * Finds the row by id, removes it, then shows a toast with the file name. postion counts the
     * rows before the first one whose id equals id; when no row matches, it ends equal to the row
     * count.
     */
    @Override
    public void Delete(String name, String id) {
        int postion = 0;
        List<FileListEntity.listFile> Beaudatas = mAdapter.getData();
        if (Beaudatas == null || Beaudatas.size() == 0) {

        } else {
            for (FileListEntity.listFile listFile : Beaudatas) {
                if (listFile != null && listFile.id != null) {
                    if (listFile.id.equals(id)) {
                        break;
                    }
                }
                postion = postion + 1;
            }
        }
        mAdapter.removeItem(postion);
        fileDeleteToast.setTextTitle(String.format(getResources().getString(R.string.deletefile), name));
        //设置背景
        fileDeleteToast.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
        AnimViewUtils.getInstance().appearToast2(fileDeleteToast);
    }

    /**
     * Same id search as Delete. updateName writes the new name straight into the visible row view,
     * so rows off screen keep their old text.
     */
    @Override
    public void Edit(String name, String id) {
        int postion = 0;
        List<FileListEntity.listFile> Beaudatas = mAdapter.getData();
        if (Beaudatas == null || Beaudatas.size() == 0) {

        } else {
            for (FileListEntity.listFile listFile : Beaudatas) {
                if (listFile != null && listFile.id != null) {
                    if (listFile.id.equals(id)) {
                        break;
                    }

                }
                postion = postion + 1;
            }
        }
        if (postion >= 0) {
            updateName(postion, name);
        }

    }

    /**
     * Same id search as Delete. updateDownLoad then shows or hides that row's download icon when
     * the row is on screen.
     */
    @Override
    public void DownLoad(String id, boolean is) {
        int postion = 0;
        List<FileListEntity.listFile> Beaudatas = mAdapter.getData();
        if (Beaudatas == null || Beaudatas.size() == 0) {

        } else {
            for (FileListEntity.listFile listFile : Beaudatas) {
                if (listFile != null && listFile.id != null) {
                    if (listFile.id.equals(id)) {
                        break;
                    }
                }
                postion = postion + 1;
            }
        }
        if (postion >= 0) {
            updateDownLoad(postion, is);
        }
    }

    /**
     * Upload progress. The id argument is matched against the name of each pending row in listnow.
     * In the ownedbyme view, pending rows are added to mAdapter first and in listnow order, so an
     * index in listnow is also the row's list position.
     */
    @Override
    public void updateLoading(int jindu, String id) {
        int position = -1;
        position =jisuanxiabiao(id);
        if (position >= 0) {
            updateSingle(position,jindu);
        }
    }

    /**
     * When an upload finishes, the pending rows are dropped so the next refresh lists only what
     * the server returns. That refresh starts 800 ms later through the handler created in init. A
     * false result changes nothing.
     */
    @Override
    public void setPostOver(boolean is, String id) {
        if (is) {
            listnow.clear();
            //请求网络刷新界面
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 800);
        }
    }

    /**
     * Adds one pending row for a file being uploaded and switches the screen to the ownedbyme
     * view, the only view in which getListFile shows pending rows. filePost becomes
     * isHavePostFile, which picks the upload service after the refresh.
     */
    @Override
    public void setdatas(String filePath, String filename, String filedesc, String fileSize, int filePost, String ids) {
        this.filedesc = filedesc;
        this.fileSize = fileSize;
        this.filename = filename;
        this.filePath = filePath;
        this.FileId = ids;
        this.isHavePostFile = filePost;
        String fileType = FileSizeUtil.getFileType(filePath);
        folderId = "ownedbyme";
        isUp = true;
        textViewCoustomx.setText(getString(R.string.ownebyme));
        mIs = true;
        mListView.setVisibility(View.VISIBLE);
        PopuWindowUtils.dissmiss(mSearchView);
        Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textViewCoustomx.setCompoundDrawables(null, null, drawable, null);
        shitulistview.setVisibility(View.GONE);
        hasShuowShitu = false;
        if (adapter != null) {
            //进行选择
            adapter.setSelectItem(0);
        }
        mShiTuSelectPos = 0;
        // New pending rows go to index 0, so the newest upload shows first. The file type is taken
        // from the path.
        listnow.add(0, new FileListEntity.listFile(FileId, filename, DateUtils.getNow(null), null, null, fileType, null, fileSize, true, null, null, filePath));
        if (mListView != null) {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Created in init; used to delay the refresh in setPostOver.
     */
    Handler handler;

    //图片上传单个的成功 -1没有找到
    private int jisuanxiabiao(String filename1) {
        // Returns the index in listnow of the first row whose name equals filename1, or -1 when
        // none does. The caller treats -1 as nothing to update.
        int i = 0;
        for (FileListEntity.listFile listfile : listnow) {
            if (filename1.equals(listfile.name)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * 更新界面单个
     */
    private void updateSingle(int postion, int jindu) {
        // Updates one row's progress circle without rebuilding the adapter. Only visible rows have
        // child views, so positions off screen are skipped.
        View view;
        CircleProgressView circleProgressView;
        ListView listView = mListView;
        int intPosition = postion;//你想要获取的item
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();

        if (intPosition < firstPosition || intPosition > lastPosition) {
            return;
        }
        // Child views are numbered from the first visible row. With rows 3 to 9 on screen,
        // position 5 is child 2.
        int i = intPosition - firstPosition;//获取指定位置的item

        view = listView.getChildAt(i);
        circleProgressView = (CircleProgressView) view.findViewById(R.id.file_list_item_circle_view);
        if (circleProgressView != null) {
            circleProgressView.setCurrentProgress(jindu);
        }


    }

    //重命名
    private void updateName(int postion, String name) {
        // Writes a new name into one visible row, using the same position-to-child mapping as
        // updateSingle.
        View view;
        TextView fileName;
        ListView listView = mListView;
        int intPosition = postion;//你想要获取的item
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();

        if (intPosition < firstPosition || intPosition > lastPosition) {
            return;
        }
        int i = intPosition - firstPosition;//获取指定位置的item

        view = listView.getChildAt(i);
        fileName = (TextView) view.findViewById(R.id.file_list_item_name);
        if (fileName != null) {
            fileName.setText(name);
        }


    }

    /**
     * Shows the download icon of one visible row when is is true and hides it otherwise, using the
     * same mapping as updateSingle.
     */
    private void updateDownLoad(int postion, boolean is) {
        View view;
        ImageView fileImage;
        ListView listView = mListView;
        int intPosition = postion;//你想要获取的item
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();

        if (intPosition < firstPosition || intPosition > lastPosition) {
            return;
        }
        int i = intPosition - firstPosition;//获取指定位置的item
        view = listView.getChildAt(i);
        fileImage = (ImageView) view.findViewById(R.id.file_list_item_download_icon);
        if (fileImage != null) {
            if (is) {
                fileImage.setVisibility(View.VISIBLE);
            } else {
                fileImage.setVisibility(View.GONE);
            }
        }
    }

    //=======================================图片拍摄上传===================================================================

    // 1 GOTO CAMERA
    private static final int REQUEST_CODE_TAKE_PIC = 1;
    // 2 GOTO PHOTO album
    private static final int PICK_PHOTO_ALBUM_REQUEST_CODE = 2;
    // 3 GOTO FILE select
    private static final int REQUEST_CODE_UPLOAD_FILE = 3;

    /**
     * onActivityResult uses request codes 1 for the camera, 2 for the album and 3 for the document
     * picker. The dialog's callbacks send each choice to the matching start method, and the
     * listener is set again on every show.
     */
    private void uploadFileNewVersion() {
        if (selectDialog == null) {
            return;
        }
        selectDialog.show();
        selectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
            @Override
            public void closeDialog() {
                selectDialog.dismiss();
            }

            @Override
            public void shoot() {
                takePhotos();

            }

            @Override
            public void selectPhoto() {
                selectPhotos();
            }

            @Override
            public void selectFile() {
                // Asks for MANAGE_EXTERNAL_STORAGE on API 30 and later, or WRITE_EXTERNAL_STORAGE
                // before that, plus READ_EXTERNAL_STORAGE. The picker opens only when all of them
                // are granted.
                PermissionX.init(FileListFragment.this)
                        .permissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            //自定义提示文案与button文案
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList);
                        })
                        .onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // Opens the system document picker for any MIME type. Its answer
                                // comes back as a URI under REQUEST_CODE_UPLOAD_FILE.
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                startActivityForResult(intent, REQUEST_CODE_UPLOAD_FILE);
                            }
                        });
            }

            @Override
            public void selectZentarioFile() {

            }
        });
    }

    private void selectPhotos() {
        MediaFileListActivity.startActivityResult(this, PICK_PHOTO_ALBUM_REQUEST_CODE);
    }

    private void takePhotos() {
        MediaCameraCompat.getInstance().dispatchCaptureIntent(this, REQUEST_CODE_TAKE_PIC);
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker changes nothing. Each branch ends
     * in uploadFiles with the chosen items.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_TAKE_PIC) {
                // The item comes from the file MediaCameraCompat prepared for the capture, not
                // from data.
                FileItem cameraFile = MediaCameraCompat.getInstance().getCameraFile();
                uploadFiles(cameraFile);
            } else if (requestCode == PICK_PHOTO_ALBUM_REQUEST_CODE) {
                // The album screen returns its choices in "extra_result_selection". A missing list
                // uploads nothing.
                ArrayList<FileItem> filePaths = data.getParcelableArrayListExtra("extra_result_selection");
                // 上传
                if (filePaths != null) {
                    uploadFiles(filePaths.toArray(new FileItem[filePaths.size()]));
                }
            } else if (requestCode == REQUEST_CODE_UPLOAD_FILE) {
                // 选择其它文件上传
                ArrayList<FileItem> filePaths = data.getParcelableArrayListExtra("extra_result_selection");
                // When "extra_result_selection" is absent or empty, a single FileItem is built
                // from data's URI.
                if (ListUtils.isEmpty(filePaths)) {
                    filePaths = new ArrayList<>();
                    File f = null;
                    Uri tUri = data.getData();
                    String path = null;
                    // A file URI carries its path directly. On API levels above 19,
                    // ImageUtil.getPath resolves the URI; on older levels getRealPathFromURI is
                    // used.
                    if ("file".equalsIgnoreCase(tUri.getScheme())) {
                        path = tUri.getPath();
                    } else if (Build.VERSION.SDK_INT > 19) {
                        //4.4以上系统使用这个方法处理图片
                        path = ImageUtil.getPath(getActivity(), tUri);
                    } else {
                        //4.4及以下系统使用这个方法处理图片
                        path = ImageUtil.getRealPathFromURI(tUri, getActivity());
                    }
                    // Last resort: the URI's own encoded path, percent-decoded, so %20 becomes a
                    // space.
                    if (path == null) {
                        path = tUri.getEncodedPath();
                        if (path != null)
                            path = Uri.decode(path);
                    }
                    f = new File(path);
                    String filetype_1 = "";
                    // The extension is the text after the last dot, so "report.final.pdf" gives
                    // "pdf". A name with no dot gives an empty type.
                    if (f.getName().contains(".")) {
                        filetype_1 = f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length());
                    }

                    try {
                        // The size is File.length(), which is 0 when the file does not exist at
                        // that path. The URI is kept in the item. Any exception here is rethrown
                        // as a RuntimeException.
                        FileItem file_tmp = new FileItem("", filetype_1, f.getName(), f.length() + "", 0L, 0L, 0L, tUri);
                        filePaths.add(file_tmp);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                if (filePaths != null) {
                    uploadFiles(filePaths.toArray(new FileItem[filePaths.size()]));
                }
            }
        }
    }

    /**
     * 附件详情
     *
     * @param listFile
     */
    private void requestFileInfo(FileListEntity.listFile listFile) {
        // Opens the detail screen for a row. Without a network, only lixian rows open, using their
        // cached file path; other views get a no-network dialog.
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            if ("lixian".equals(folderId)) {
                Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                intent.putExtra("fileLoadId", listFile.file_content_id);
                intent.putExtra("fileId", listFile.id);
                intent.putExtra("fileType", listFile.type);
                intent.putExtra("fileVerNo", listFile.version);
                intent.putExtra("fileCacheUrl", listFile.filePath);
                startActivity(intent);
            } else {
                //提示无网络
                MakeTureDialog makeTureDialog = new MakeTureDialog(
                        getActivity(), R.style.DialogLoadingTheme
                );
                makeTureDialog.show();
                makeTureDialog.setTitle(getString(R.string.nonetworkmobile));
            }
            return;
        }
        // request http
        Map<String, Object> map = new HashMap<>();
        // Online, the fileDetail call works as a check. The parsed detail is only tested for null,
        // and the intent is built from the row itself. lixian rows also pass the version and the
        // cached path.
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "fileDetail");
        map.put("id", listFile.id);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // An empty body ends here without a message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<FileDetailEntity.DataBean>() {
                    }.getType();
                    FileDetailEntity.DataBean detail = (FileDetailEntity.DataBean) JsonUtil.fromJson(response.body().getData(), type);
                    if (detail == null) {
                        //打开失败
                        MakeTureDialog makeTureDialog = new MakeTureDialog(
                                getActivity(), R.style.DialogLoadingTheme
                        );
                        makeTureDialog.show();
                        makeTureDialog.setTitle(getString(R.string.openfileerror));
                    } else {
                        if ("lixian".equals(folderId)) {
                            Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                            intent.putExtra("fileLoadId", listFile.file_content_id);
                            intent.putExtra("fileId", listFile.id);
                            intent.putExtra("fileType", listFile.type);
                            intent.putExtra("fileVerNo", listFile.version);
                            intent.putExtra("fileCacheUrl", listFile.filePath);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                            intent.putExtra("fileLoadId", listFile.file_content_id);
                            intent.putExtra("fileId", listFile.id);
                            intent.putExtra("fileType", listFile.type);
                            startActivity(intent);
                        }
                    }
                } else {
                    //打开失败
                    MakeTureDialog makeTureDialog = new MakeTureDialog(
                            getActivity(), R.style.DialogLoadingTheme
                    );
                    makeTureDialog.show();
                    makeTureDialog.setTitle(getString(R.string.openfileerror));
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Pending upload rows, newest first. uploadFiles and setdatas fill it, and getListFile merges
     * it on top of the ownedbyme list and hands it to the upload service. Only setPostOver(true)
     * clears it.
     */
    public ArrayList<FileListEntity.listFile> listnow = new ArrayList<>();

    /**
     * 文件上传
     *
     * @param items
     */
    private void uploadFiles(FileItem... items) {
        // Each picked item becomes a pending row with no id, local set to true, and the current
        // time. Adding at index 0 reverses the pick order, so A then B gives B, A.
        for (FileItem item : items) {
            FileListEntity.listFile listfile = new FileListEntity.listFile(null, item.displayName, DateUtils.getNow(null)
                    , null, null, item.mimeType, null, String.valueOf(item.size), true, null, null, item.getPath());
            listfile.local = true;
            listnow.add(0, listfile);
        }
        isHavePostFile = 1;
        // Switches to "ownedbyme", so the refresh goes to the server (not the offline list), merges
        // the pending rows in and starts the upload.
        folderId = "ownedbyme";
        textViewCoustomx.setText(getString(R.string.ownebyme));
        mShiTuSelectPos = 0;
        if (mListView != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 用户头像昵称更改
     *
     * @param event
     */
    public void onEventMainThread(EventList.UpdateUserEvent event) {
        // Refreshes the avatar from the stored logo after the user's profile changes.
        Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
        img_icon.setImageBitmap((Bitmap) bitmap);
    }
}
