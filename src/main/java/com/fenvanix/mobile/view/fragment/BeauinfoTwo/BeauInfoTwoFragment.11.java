package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import checkauto.camera.com.util.SharedPreferencesHelper;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.RefreshNumEvent;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.BeauRelatedNum;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.util.VoiceMediaManager;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.beautMore.ConvertCustomersActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.BeauFollowHistoryFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.NewWebView;
import com.fenvanix.mobile.view.web.NewWebViewActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail fragment for one record: a title bar, a tab strip with a pager of related-list pages, and
 * a right-side action menu. It is the callback target for several title bar and request
 * interfaces.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.viewpager)
    NoHorizontalViewpager mViewPager;
    @BindView(R.id.change_tabs)
    PagerSlidingNewTabStripForAllData changeTabs;
    public String callLog = null;
  
    /**
     * Compared against tab URLs in IntentOtherMainUI. It must not be null when from is
     * "trnOtherList".
     */
    public String tiaozhuan;
    public String from;
    private String OwnerId, OwnerName, customId, customName, prefix;
    private String PermissionContact;
    private String nametitle;
    private String title;

    private String mObjId;
    /**
     * "matter" makes a back press reopen the task web view; "p" stops that.
     */
    public String mShiJian = "isa";
  
    private MyReceiver mDynamicRefreshReceiver;
    private RelevantChatAdatperForTwo viewPagerAdapter;
    private String mEntityNameID;
    private PopupWindow mRightMenu;
    public boolean isCanEdit = true; // 是否可编辑，默认是编辑
    public boolean isLocked =false;  //是否是锁定的
    private boolean isMeFollow = false; //是否关注
    private SyncReceiver mSyncReceiver;
    private String mRecordId;
    BeauInfoEntity beauinfoBean;
    BeauInfoEntity beauinfoOtherData;
    ArrayList<Fragment> views = new ArrayList<>();
    /**
     * Tab data kept in the same order as views. RefreshNumEvent updates entries by title.
     */
    List<BeanXuanTingData> listtitle = new ArrayList<>();
    private List<BeauInfoEntity.ObjRelation> relationList;

    /**
     * Asks the server for the row count of every related list in one request, then builds the tabs
     * from the reply. A null body or a false result does nothing. A reply without data hides the
     * icon tab, and a failure only shows a toast.
     */
    private void getRelatedNumAndView(List<BeauInfoEntity.ObjRelation> relatedLists) {

        //相关列表
        String layoutId = "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < relatedLists.size(); i++) {
            // layoutId is overwritten on each pass, so the request carries the layout id of the
            // last related list only.
            layoutId = relatedLists.get(i).layoutId;
            // The separator goes between ids only: ids a, b, c become "a,b,c". An empty list sends
            // "" for both the ids and layoutId.
            if (i == relatedLists.size() - 1) {
                stringBuffer.append(relatedLists.get(i).relatedlistId);
            } else {
                stringBuffer.append(relatedLists.get(i).relatedlistId + ",");
            }
        }

        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        HashMap<String, String> map = new HashMap<>();
        map.put("recordId", mRecordId);
        map.put("relatedlistId", stringBuffer.toString());
        map.put("layoutId", layoutId);
        RequestBody requestBody = RequestBody.create(type, JsonUtil.toJson(map));

        CCData.INSTANCE.getLightingServiceNew().getDetailRelatedNum(requestBody).enqueue(new Callback<JsonObject<BeauRelatedNum.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<BeauRelatedNum.DataBean>> call, Response<JsonObject<BeauRelatedNum.DataBean>> response) {
                JsonObject<BeauRelatedNum.DataBean> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getResult()) {
                    if (response.body().getData()!=null){
                        List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount = response.body().getData().getRelationListCount();
                        addFragment(relatedLists, relationListCount);
                    }else {
                        changeTabs.hideIconTab();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<BeauRelatedNum.DataBean>> call, Throwable t) {
                faildToast("");
            }

        });


    }

    /**
     * 根据相关列表id过滤相关数
     */
    private List<BeauRelatedNum.DataBean.RelationListCountBean> filterRelation(List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount, String id) {
        // Keeps every count entry whose id equals the given id. id must not be null, since equals
        // is called on it. No match gives an empty list.
        List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCountBeans = new ArrayList<>();
        for (BeauRelatedNum.DataBean.RelationListCountBean relationListCountBean : relationListCount) {
            if (id.equals(relationListCountBean.getId())) {
                relationListCountBeans.add(relationListCountBean);
            }
        }


        return relationListCountBeans;
    }

    /**
     * Appends one title to listtitle and one page to views for each related list, in the same
     * order, so tab i and page i stay paired. Neither list is cleared here, so a second call adds
     * duplicates.
     */
    private void addFragment(List<BeauInfoEntity.ObjRelation> relationListsItem, List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount) {
        //创建相关

        for (int i = 0; i < relationListsItem.size(); i++) {    //用于设置tab标题'相关'显示数量
            BeanXuanTingData beanXuanTingData = new BeanXuanTingData();
            beanXuanTingData.title = relationListsItem.get(i).relationName;
            beanXuanTingData.relatedlistId = relationListsItem.get(i).relatedlistId;
            beanXuanTingData.prefix = relationListsItem.get(i).prefix;
            beanXuanTingData.attachementType = relationListsItem.get(i).attachementType;
            // Without any counts the tab shows "0". With counts but no entry for this list, num is
            // not set here.
            if (null != relationListCount) {
                List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCountBeans = filterRelation(relationListCount, relationListsItem.get(i).relatedlistId);
                if (!relationListCountBeans.isEmpty()) {
                    // When several count entries share the id, the last one that applies wins.
                    for (BeauRelatedNum.DataBean.RelationListCountBean listCountBean : relationListCountBeans) {
                        {
                            String prefix = relationListsItem.get(i).prefix;
                            String attachementType = relationListsItem.get(i).attachementType;
                            //判断附件系统默认相关列表是否相等 是否是默认相关列表
                            if ("bda".equals(prefix)) {
                                if ("remark".equals(attachementType)) {
                                    if ("remark".equals(listCountBean.getAttachementType())) {
                                        if (!(0.0 == listCountBean.getRelationSize())) {
                                            // The size is truncated to a whole number: 12.0 shows
                                            // as "12" and 3.7 as "3".
                                            beanXuanTingData.num = Double.valueOf(listCountBean.getRelationSize()).intValue() + "";
                                        }else {
                                            beanXuanTingData.num = "0";
                                        }
                                    }
                                } else if ("attachment".equals(attachementType)) {
                                    if ("attachment".equals(listCountBean.getAttachementType())) {
                                        if (!(0.0 == listCountBean.getRelationSize())) {
                                            beanXuanTingData.num = Double.valueOf(listCountBean.getRelationSize()).intValue() + "";
                                        }else {
                                            beanXuanTingData.num = "0";
                                        }
                                    }
                                }
                            } else {
                                if (!(0.0 == listCountBean.getRelationSize())) {
                                    beanXuanTingData.num = Double.valueOf(listCountBean.getRelationSize()).intValue() + "";
                                }else {
                                    beanXuanTingData.num = "0";
                                }

                            }
                        }
                    }

                }

            } else {
                beanXuanTingData.num = 0 + "";
            }

            this.listtitle.add(beanXuanTingData);
            // 判断是否是邮箱
            if (StringUtils.equals("025", relationListsItem.get(i).prefix)) {
                EmailListFragment smailListFragment = new EmailListFragment(this.mRecordId);
                //放入视图集合
                this.views.add(smailListFragment);
            } else if (StringUtils.equals("bde", relationListsItem.get(i).prefix)) {
                // 判断是否是跟进记录
                BeauFollowHistoryFragment beauFollowHistoryFragment = new BeauFollowHistoryFragment(this.mRecordId, relationListsItem.get(i).layoutId, relationListsItem.get(i).relatedlistId);
                //放入视图集合
                this.views.add(beauFollowHistoryFragment);
            } else if (StringUtils.equals("abe", relationListsItem.get(i).prefix)) {
                // 判断是否是任务
                TaskManagementHistoryFragment taskManagementHistoryFragment = new TaskManagementHistoryFragment(this.mRecordId, relationListsItem.get(i).relatedlistId);
                //放入视图集合
                this.views.add(taskManagementHistoryFragment);
            } else if (StringUtils.equals("opt", relationListsItem.get(i).prefix)) {
                // 机会
                BusinChangeFragment businChangeFragment = new BusinChangeFragment(relationListsItem.get(i).layoutId, this.mRecordId, relationListsItem.get(i).relatedlistId, PermissionContact, nametitle);
                //放入视图集合
                this.views.add(businChangeFragment);
            } else if (StringUtils.equals("ocr", relationListsItem.get(i).prefix)) {
                NewContactFragment newContactFragment = new NewContactFragment(relationListsItem.get(i).layoutId, this.mRecordId, relationListsItem.get(i).relatedlistId, this.PermissionContact);
                //放入视图集合
                this.views.add(newContactFragment);
            } else {
                //正常枚举下来的相关列表 同时存放 自定义 ，附件 ，备忘录
                List<BeauInfoEntity.ObjMenu> menuList = new ArrayList<>();
                // relationCreateUrl must not be null on this path. Only create entries of the same
                // related list are kept. For "bda" lists with a type set, only entries of the same
                // attachment type are kept.
                for (int j = 0; j < this.beauinfoOtherData.relationCreateUrl.size(); j++) {
                    BeauInfoEntity.ObjMenu objMenu = this.beauinfoOtherData.relationCreateUrl.get(j);
                    //根据相关列表Id 过滤出同一相关列表数据
                    if (relationListsItem.get(i).relatedlistId.equals(objMenu.relatedlistId)) {
                        if ("bda".equals(relationListsItem.get(i).prefix)) {
                            if (relationListsItem.get(i).attachementType != null) {
                                if (relationListsItem.get(i).attachementType.equals(objMenu.attachementType)) {
                                    //根据附件类型 判断是 附件，备忘录
                                    menuList.add(objMenu);
                                }
                            } else {
                                menuList.add(objMenu);
                            }
                        } else {
                            menuList.add(objMenu);
                        }
                    }
                }
                //其他相关列表
                UniversalRelatedFragment universalFragment = UniversalRelatedFragment.getUniversalFragment(this.mEntityNameID, this.nametitle, this.mRecordId, relationListsItem.get(i), menuList, isLocked, this.isCanEdit);
                //放入视图集合
                this.views.add(universalFragment);
            }
        }
        if (this.viewPagerAdapter != null) {
            //刷新viewpager
            this.viewPagerAdapter.changeData(this.views);
        }
        this.changeTabs.notifyDataSetChanged();
        // Every page after the first two counts as a related-list page. Once there are at least as
        // many as relationList entries, the icon tab is hidden. Example: 7 pages and 5 related
        // lists gives 7 - 2 = 5 >= 5.
        if (this.viewPagerAdapter.getCount() - 2 >= this.beauinfoOtherData.relationList.size()) {
            changeTabs.hideIconTab();
        }
    }

    private void fillRelation() {
        // Without related lists, no count request is sent and the tabs stay as they are.
        if (this.beauinfoOtherData == null || ListUtils.isEmpty(this.beauinfoOtherData.relationList)) {
            return;
        }
        changeTabs.removeIconTabHided();
        int start = this.viewPagerAdapter.getCount() - 2;
        List<BeauInfoEntity.ObjRelation> relatedLists = this.beauinfoOtherData.relationList;
        Math.min(relatedLists.size() - start, 3);
        getRelatedNumAndView(relatedLists);
        setItemJudge();
    }

    /**
     * Updates the count of the first tab whose title equals the event's title, null titles
     * included. Later tabs with the same title keep their old count. The strip is redrawn even
     * when nothing matched.
     */
    public void onEventMainThread(RefreshNumEvent refreshNumEvent) {
        for (BeanXuanTingData itemBean : listtitle) {
            if (Objects.equals(itemBean.title, refreshNumEvent.title)) {
                itemBean.num = refreshNumEvent.num;
                break;
            }
        }
        changeTabs.notifyDataSetChanged();
    }


    /**
     * 拨打手机号
     */
    @OnClick(R.id.recordinfor_telephone)
    public void clickPhone() {
        callPhone();
    }

    /**
     * 商机转换
     */
    @OnClick(R.id.zhuanhuan)
    public void zhuanhuan() {
        if (beauinfoOtherData == null) {
            return;
        }
        Intent mxis = new Intent(mContext, ConvertCustomersActivity.class);
        Bundle mBundle = new Bundle();
        // The cast throws ClassCastException if recordIdButton is not Serializable; a null value
        // passes through.
        mBundle.putSerializable("mBeauInfo.recordIdButton", (Serializable) this.beauinfoOtherData.recordIdButton);
        mBundle.putString("mEntityNameID", mEntityNameID);
        mBundle.putString("mRecordId", mRecordId);
        mBundle.putString("oppName", title);

        mxis.putExtra("OwnerName", OwnerName);
        mxis.putExtra("OwnerId", OwnerId);
        mxis.putExtra("customName", customName);
        mxis.putExtra("customId", customId);
        mxis.putExtras(mBundle);
        // The result comes back under request code 10005.
        startActivityForResult(mxis, 10005);
    }

    /**
     * 详情数据是否缺失.
     */
    private boolean hasBeauInfoData() {
        // Returns true when anything needed for the detail view is missing: the bean, its first
        // record information entry, or the tab labels.
        if (beauinfoBean == null ||
                ListUtils.isEmpty(beauinfoBean.recordInformationList)
                || beauinfoBean.recordInformationList.get(0) == null
                || ListUtils.isEmpty(beauinfoBean.tabLabel)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receivers are unregistered only when they were registered, and the three BeauInfoWeiTieDao
     * slots are reset to null. Voice playback is released after the superclass call.
     */
    @Override
    public void onDestroy() {

        if (mDynamicRefreshReceiver != null) {
            mContext.unregisterReceiver(mDynamicRefreshReceiver);
        }
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        EventEngine.uregister(this);
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(null);
        BeauInfoWeiTieDao.getInstance().addBeauInfoTieRef(null);
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTieTiShi(null);
        super.onDestroy();

        VoiceMediaManager.release();
    }

    /**
     * 返回：按来源跳转对应界面，并发送刷新广播后关闭当前页面
     */
    @Override
    public void onClickLeft(final View v) {
        if ("webview".equals(from)) {
            NewWebViewActivity.instance.finish();
            Intent intent = new Intent(mContext, NewWebViewActivity.class);
            intent.putExtra("MyPushMessageReceiver", "event");
            // Setting mShiJian to "p" keeps the "matter" branch below from also running on the
            // same back press. The "newwebview" branch does the same.
            mShiJian = "p";
            startActivity(intent);
        } else if ("newwebview".equals(from)) {
            AppContext.urlString = UrlManager.getRootUrl() + "/wx_taskquery.action?m=mywork";
            Intent intent = new Intent(mContext, NewWebView.class);
            mShiJian = "p";
            startActivity(intent);
        }

        if ("matter".equals(mShiJian)) {
            NewWebViewActivity.instance.finish();
            Intent intent = new Intent(mContext, NewWebViewActivity.class);
            intent.putExtra("MyPushMessageReceiver", "task");
            // Switching from to "o" keeps the "trnList" and "trnOtherList" branches below from
            // also starting a screen after this one.
            from = "o";
            startActivity(intent);
        }

        if ("trnList".equals(from)) {
            IntentMainUI();
        }
        if ("trnOtherList".equals(from)) {
            IntentOtherMainUI();
        }


        // A non-empty callLog returns to an existing MainUIActivity and clears the screens above
        // it.
        if (callLog != null && callLog.length() != 0) {
            Intent intent = new Intent(mContext, MainUIActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The same refresh intent goes out through LocalBroadcastManager and as a system
        // broadcast, so receivers of either kind see it.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        getActivity().sendBroadcast(intent);
        // 关闭通用的布局
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        // The host activity is finished on every path, after any navigation above has been
        // started.
        getActivity().finish();

    }

    /**
     * 按对象id打开主界面中对应的模块
     */
    private void IntentMainUI() {
        // 读取缓存
        final String json = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (json == null || TextUtils.isEmpty(json)) {
            return;
        }
        MainMoreEntity dataBean1 = new Gson().fromJson(json, MainMoreEntity.class);
        if (dataBean1 == null) {
            return;
        }
        // The cached list is used only when result is true, the return code is "1" and the common
        // list is not empty. Otherwise nothing happens.
        if (dataBean1.isResult() && "1".equals(dataBean1.getReturnCode()) && dataBean1.getData() != null && !ListUtils.isEmpty(dataBean1.getData().getCommonList())) {
            for (MainMoreEntity.DataBean.CommonListBean data1 : dataBean1.getData().getCommonList()) {
                if (!ListUtils.isEmpty(data1.getTab())) {
                    for (MainMoreEntity.DataBean.TopListBean data2 : data1.getTab()) {
                        // Every tab whose obj_id equals mObjId starts MainUIActivity, so
                        // duplicates in the cache start several screens. mObjId must not be null
                        // here.
                        if (mObjId.equals(data2.getObj_id())) {
                            // 跳转主界面
                            Intent mainIntent = new Intent(mContext, MainUIActivity.class);
                            mainIntent.putExtra("moreDataBean", data2);
                            startActivity(mainIntent);
                        }
                    }
                }
            }
        }
    }

    /**
     * 按跳转地址打开主界面中对应的模块
     */
    private void IntentOtherMainUI() {
        //读取缓存
        String json = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (json == null || TextUtils.isEmpty(json)) {
            return;
        }
        MainMoreEntity dataBean1 = new Gson().fromJson(json, MainMoreEntity.class);
        if (dataBean1 == null) {
            return;
        }
        if (dataBean1.isResult() && "1".equals(dataBean1.getReturnCode()) && dataBean1.getData() != null && !ListUtils.isEmpty(dataBean1.getData().getCommonList())) {
            for (MainMoreEntity.DataBean.CommonListBean data1 : dataBean1.getData().getCommonList()) {
                if (!ListUtils.isEmpty(data1.getTab())) {
                    String utfUrl = "";
                    for (MainMoreEntity.DataBean.TopListBean data2 : data1.getTab()) {
                        try {
                            // Also reads the URL's UTF-8 bytes as GBK, so tiaozhuan matches in
                            // either form. If the encoding throws, utfUrl keeps the value from the
                            // previous tab in this group.
                            utfUrl = new String(data2.getUrl().getBytes("utf-8"), "gbk");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // Every matching tab starts its own MainUIActivity; the loop does not stop
                        // at the first hit.
                        if (tiaozhuan.equals(data2.getUrl()) || tiaozhuan.equals(utfUrl)) {
                            // 跳转主界面
                            Intent mainIntent = new Intent(mContext, MainUIActivity.class);
                            mainIntent.putExtra("moreDataBean", data2);
                            startActivity(mainIntent);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onClickRight(View v) {
        // The menu is not opened here; a MenuToggleEventR is posted on the event bus instead.
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    /**
     * 点击右侧按钮，出现功能选项
     */
    private void showRightPopu(boolean up) {
        if (beauinfoOtherData == null)
            return;
        // 菜单已显示时，只刷新菜单项的可见性和弹窗尺寸
        if (mRightMenu != null && mRightMenu.isShowing() && up) {
            LinearLayout holder = (LinearLayout) mRightMenu.getContentView().findViewById(R.id.pop_holder);
            int count = holder.getChildCount();
            int pixel = 0;
            // Shows every item except the last one, which is the "more" item. Opening again while
            // shown therefore expands the trimmed list and drops "more".
            for (int i = 0; i < count; i++) {
                View child = holder.getChildAt(i);
                child.setVisibility(i < count - 1 ? View.VISIBLE : View.GONE);
                pixel += ViewUtils.getViewMeasuredHeight(child);
            }
            // Width is two fifths of the screen (1080 px gives 432 px), and the height is capped
            // at half the screen.
            mRightMenu.update(AppContext.screenW * 2 / 5, Math.min(AppContext.screenH / 2, pixel));
        } else {
            PopuWindowUtils.dissmiss(mRightMenu);
            View v = View.inflate(mContext, R.layout.layout_popu_container, null);
            ((TextView) v.findViewById(R.id.textShareBtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setRadioBtnb();
                    // Sharing always works from the first page, so the pager moves there before
                    // setShare.
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                    }
                    setShare();
                    PopuWindowUtils.dissmiss(mRightMenu);
                }
            });

            LinearLayout holder = (LinearLayout) v.findViewById(R.id.pop_holder);
            //创建按钮菜单
            for (int i = 0; i < ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 3; i++) {
                String teststring = mContext.getResources().getString(R.string.quxiao_beauinfo);
                String teststring2 = mContext.getResources().getString(R.string.guanzhu_beauinfo);
                String teststring3 = mContext.getResources().getString(R.string.delete_beauinfo);
                String teststring4 = mContext.getResources().getString(R.string.gengduo_beauinfo);
                View item = View.inflate(mContext, R.layout.layout_pop_item, null);
                ImageView image = (ImageView) item.findViewById(R.id.pop_item_image);
                image.setVisibility(View.GONE);
                TextView text = (TextView) item.findViewById(R.id.pop_item_text);
                ImageView item_line = (ImageView) item.findViewById(R.id.item_line);
                if (i < ListUtils.getSize(beauinfoOtherData.relationCreateUrl)) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(beauinfoOtherData.relationCreateUrl.get(i).relationName);
                } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl)) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(isMeFollow ? teststring : teststring2);
                } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 1) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(teststring3);
                } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(teststring4);
                }
                // With fewer than four create entries, every item shows except the final "more"
                // item. With 3 entries the menu lists the 3 entries, follow/unfollow and delete.
                if (ListUtils.getSize(beauinfoOtherData.relationCreateUrl) < 4) {
                    if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                        item.setVisibility(View.GONE);
                    }
                } else {
                    // With four or more create entries, only indices 0 to 3 and the final "more"
                    // item stay visible. With 6 entries, items 4 to 7 (two create entries, follow
                    // and delete) are hidden and item 8 is shown.
                    if (i > 3 && i != ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                        item.setVisibility(View.GONE);
                    }
                }
                holder.addView(item);
            }

            mRightMenu = new PopupWindow(v, AppContext.screenW * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable lets the focusable popup close on an outside touch or the back
            // key.
            mRightMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mRightMenu.setFocusable(true);
            mRightMenu.showAsDropDown(headerbar.getRightLayout());
        }
    }

}
