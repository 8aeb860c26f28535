package com.fenvanix.mobile.view.fragment.BeauinfoTwo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.BeauDetailTable;
import com.fenvanix.mobile.entity.beau.BeauInfoAllHeaderEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.view.activity.BeauinfoDetailActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.AboutFragment;
import com.fenvanix.mobile.view.fragment.BeauInfoDynamicFragment;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.dibull)
    FrameLayout dibull;

    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.change_tabs)
    PagerSlidingNewTabStripForAllData changeTabs;
    BeauInfoEntity beauinfoBean;
    BeauInfoEntity beauinfoOtherData;
    @BindView(R.id.viewpager)
    NoHorizontalViewpager mViewPager;
    private BeauinfoDetailActivity mDetailFragment;
    private BeauInfoDynamicFragment mDynamicFragment;
    private RelevantChatAdatperForTwo viewPagerAdapter;
    private String OwnerName;
    private String OwnerId;

    private String checkviewpager = "0001";

    private AboutFragment aboutEvent;
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;
    @BindView(R.id.tuandui)
    RelativeLayout tuandui;
    @BindView(R.id.beau_name)
    TextView beau_name;
    @BindView(R.id.beau_callll)
    LinearLayout beau_callll;
    @BindView(R.id.ll_qunce)
    LinearLayout ll_qunce;

    public String ObjId;
    public String mIsShow;
    public String mPersionName;
    public String mPersionNameIds;
    static public String caename;
    public String mJiLuName;
    private String title;
    private String nametitle;

    @BindView(R.id.load_more_list_view_ptr_framex)
    PtrClassicFrameLayout mRefreshLayoutx;
    @BindView(R.id.beau_edit)
    ImageView beauEdit;
    @BindView(R.id.beau_zhuanhuan)
    LinearLayout beau_zhuanhuan;
    @BindView(R.id.beau_fenxiang)
    LinearLayout beau_fenxiang;


    public boolean isCall = false;
    private BeauInfoEntity.DetailBt detailButton;
    private boolean isBianji = false;
    private String searchNewsName;
    private String customId;
    private String infoname;
    private String emails;
    private String customName;
    private String PermissionContact;
    private String KhmcIDs;
    private String caeDate;
    private String IsHuanCunID;
    private String mEntityNameID;
    private String mObjId;
    private String mRecordId;
    private List<BeauInfoEntity.ObjRelation> relationList;
    beauDetailDB db;
    public BeauDetailTable table = new BeauDetailTable();
    ArrayList<Fragment> views = new ArrayList<>();
    List<BeanXuanTingData> listtitle = new ArrayList<>();
    public String isShowTitle = "";
    private String origin = "";

    public void HeadDataDeal(BeauInfoEntity beauinfoBean, String json) {
        if (this.headerbar != null) {
            this.headerbar.completeProgress();
        }
        // No header view is bound here, so nothing below runs. The title bar's progress has
        // already been stopped.
        if (this.dibull == null) {
            return;
        }
        dibull.setVisibility(View.VISIBLE);
        // The pull-to-refresh is ended before any data checks, so it stops even when the header
        // data turns out to be empty.
        mRefreshLayoutx.refreshComplete();

        if (NetStateUtils.isNetworkConnected(mContext)) {
            // When online, the passed entity must be non-null and hold at least one tab label, or
            // this throws. The first tab's id is the key handed to RequestSaveEditData.
            IsHuanCunID = beauinfoBean.tabLabel.get(0).id;
        }


        //缓存数据 有网情况和断网情况的变化
        if (json != null && NetStateUtils.isNetworkConnected(mContext)) {
            this.beauinfoBean = beauinfoBean;
        } else if (json != null && !NetStateUtils.isNetworkConnected(mContext)) {
            // When offline, cached JSON wins over the passed entity. It is wrapped, so the entity
            // is read from its data field. With no JSON, the passed entity is used in both network
            // states.
            BeauInfoAllHeaderEntity allHeaderEntity = new Gson().fromJson(json, BeauInfoAllHeaderEntity.class);
            this.beauinfoBean = allHeaderEntity.data;
        } else {
            this.beauinfoBean = beauinfoBean;
        }


        // Only the first record is shown, so an empty record list counts as a failure. The toast
        // needs the fragment attached, since it reads resources.
        if (this.beauinfoBean == null || this.beauinfoBean.recordInformationList == null || this.beauinfoBean.recordInformationList.size() <= 0) {
            if (isAdded()) {
                faildToast(mContext.getResources().getString(R.string.datafaild));
            }
            return;
        }
        PermissionContact = this.beauinfoBean.modify;
        if (aboutEvent != null) {

            aboutEvent.SetPermission(PermissionContact);
        }

        com.google.gson.JsonObject jsonObject = this.beauinfoBean.recordInformationList.get(0);
        ViewUtils.setText(beau_name, GsonUtil.getStringByJson("name", jsonObject));
        infoname = GsonUtil.getStringByJson("name", jsonObject);
        // caeDate is a JSON array whose first object's name goes into beau_name. Further down, a
        // non-empty record name overwrites it, so this name only stays when the record's own name
        // is empty.
        if (caeDate != null
                && !"".equals(caeDate)) {
            JSONArray inserarray = null;
            try {
                inserarray = new JSONArray(caeDate);
                JSONObject inserobjs = inserarray.optJSONObject(0);
                String caeName = inserobjs.optString("name");
                if (!"".equals(caeName)
                        && (caeName != null)) {
                    beau_name.setText(caeName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        emails = GsonUtil.getStringByJson("email", jsonObject);
        customName = GsonUtil.getStringByJson("company", jsonObject);
        customId = GsonUtil.getStringByJson("id", jsonObject);
        mIsShow = GsonUtil.getStringByJson("isconvert", jsonObject);
        OwnerName = GsonUtil.getStringByJson("owneridccname", jsonObject);
        OwnerId = GsonUtil.getStringByJson("ownerid", jsonObject);
        String CCObjectAPI = GsonUtil.getStringByJson("CCObjectAPI", jsonObject);
        // initXiangGuanAdapter must have run first, because it creates mDetailFragment.
        mDetailFragment.setObjApiName(CCObjectAPI);

        // "true" hides the convert action and shows call. "" and "false" both give showCall. Any
        // other value, null included, keeps whatever was stored before.
        if ("true".equals(mIsShow)) {
            SaveTemporaryData.mBeauInfoTui = "hintCall";
        } else if ("".equals(mIsShow)) {
            SaveTemporaryData.mBeauInfoTui = "showCall";
        } else if ("false".equals(mIsShow)) {
            SaveTemporaryData.mBeauInfoTui = "showCall";

        }
        mPersionName = GsonUtil.getStringByJson("name", jsonObject);
        mJiLuName = GsonUtil.getStringByJson("name", jsonObject);
        // caename is static, so every instance sees the name of the header loaded last.
        caename = nametitle = GsonUtil.getStringByJson("name", jsonObject);
        mPersionNameIds = GsonUtil.getStringByJson("id", jsonObject);
        if (!"".equals(nametitle)) {
            if (nametitle != null) {
                beau_name.setText(nametitle);
            }

        }
        List<MapKeyObj> fields = new ArrayList<>();
        // mRecordId must be non-null with at least three characters. Its first three characters
        // pick the header fields and which of call, convert and share show.
        if (mRecordId.substring(0, 3).equals("003")) {
            searchNewsName = GsonUtil.getStringByJson("khmcccname", jsonObject);
            KhmcIDs = GsonUtil.getStringByJson("khmc", jsonObject);
            fields.add(new MapKeyObj("email", ""));
            fields.add(new MapKeyObj("khmcccname", ""));
            fields.add(new MapKeyObj("owneridccname", ""));
            beau_callll.setVisibility(View.VISIBLE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.GONE);
        } else if (mRecordId.substring(0, 3).equals("002")) {
            fields.add(new MapKeyObj("khmcccname", ""));
            fields.add(new MapKeyObj("jsrq", ""));
            fields.add(new MapKeyObj("jine", ""));
            fields.add(new MapKeyObj("knx", ""));
            fields.add(new MapKeyObj("forecasttype", ""));
            beau_callll.setVisibility(View.GONE);
            SaveTemporaryData.isCalling = false;
            isCall = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else if (mRecordId.substring(0, 3).equals("004")) {
            searchNewsName = GsonUtil.getStringByJson("company", jsonObject);
            fields.add(new MapKeyObj("company", ""));
            fields.add(new MapKeyObj("zhiwu", ""));
            fields.add(new MapKeyObj("dianhua", ""));
            beau_zhuanhuan.setVisibility(View.VISIBLE);
            beau_callll.setVisibility(View.GONE);
            if ("true".equals(mIsShow)) {
                beau_zhuanhuan.setVisibility(View.GONE);
                beau_callll.setVisibility(View.VISIBLE);
                SaveTemporaryData.mBeauInfoTui = "hintCall";
            } else if ("".equals(mIsShow)) {
                SaveTemporaryData.mBeauInfoTui = "showCall";
                beau_zhuanhuan.setVisibility(View.VISIBLE);
                beau_callll.setVisibility(View.GONE);
                SaveTemporaryData.mSmart = "add";
            } else if ("false".equals(mIsShow)) {
                SaveTemporaryData.mBeauInfoTui = "showCall";
                beau_zhuanhuan.setVisibility(View.VISIBLE);
                beau_callll.setVisibility(View.GONE);
                SaveTemporaryData.mSmart = "add";
            }
            isCall = true;
            SaveTemporaryData.isCalling = true;
            beau_fenxiang.setVisibility(View.GONE);
            // Registers the phone callback so that a phone prompt from the request layer dials
            // through callPhone.
            BeauInfoRequestInterface.getInstance().addBeauInfoPhone(new BeauInfoRequestInterface.BeauInfoPhone() {
                @Override
                public void ToastPhone() {
                    callPhone();
                }
            });
        } else if (mRecordId.substring(0, 3).equals("001")) {
            searchNewsName = GsonUtil.getStringByJson("name", jsonObject);
            fields.add(new MapKeyObj("dianhua", ""));
            // The kddz field is used when it holds a value, otherwise fhdz.
            if (GsonUtil.getStringByJson("kddz", jsonObject) != null && !"".equals(GsonUtil.getStringByJson("kddz", jsonObject))) {
                fields.add(new MapKeyObj("kddz", ""));
            } else {
                fields.add(new MapKeyObj("fhdz", ""));
            }
            beau_callll.setVisibility(View.VISIBLE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.GONE);
        } else if (mRecordId.substring(0, 3).equals("006")) {
            fields.add(new MapKeyObj("leixing", ""));
            fields.add(new MapKeyObj("zhuangtai", ""));
            fields.add(new MapKeyObj("ksrq", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else if (mRecordId.substring(0, 3).equals("007")) {
            fields.add(new MapKeyObj("khmcccname", ""));
            fields.add(new MapKeyObj("zhuangtai", ""));
            fields.add(new MapKeyObj("htksrq", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else if (mRecordId.substring(0, 3).equals("023")) {
            fields.add(new MapKeyObj("fromdate", ""));
            fields.add(new MapKeyObj("enddate", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else {
            fields.add(new MapKeyObj("owneridccname", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = false;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        }

        // tabLabel must be non-empty here, and the first tab's objectapiname must be non-null for
        // toLowerCase.
        List<BeauInfoEntity.TabLabel> tab = this.beauinfoBean.tabLabel;
        title = tab.get(0).tabName;
        ObjId = tab.get(0).id;
        // The title is written unless the host set isShowTitle to "no".
        if (!"no".equals(isShowTitle)) {
            this.headerbar.setTitle(title);
        }

        this.mEntityNameID = tab.get(0).objectapiname.toLowerCase();
        this.mObjId = tab.get(0).objectid;

        // The group entry shows only when both IMSELECT and EMLOGIN are on and the object is
        // "account" or "opportunity".
        if (CApplication.IMSELECT) {
            if (CApplication.EMLOGIN) {
                if ("account".equals(mObjId) || "opportunity".equals(mObjId)) {
                    ll_qunce.setVisibility(View.VISIBLE);
                } else {
                    ll_qunce.setVisibility(View.GONE);
                }
            } else {
                ll_qunce.setVisibility(View.GONE);
            }
        } else {
            ll_qunce.setVisibility(View.GONE);
        }
        if (tuandui != null) {
            // INVISIBLE keeps tuandui's space while the group entry is shown. GONE collapses it
            // otherwise.
            if (ll_qunce.getVisibility() == View.VISIBLE) {
                tuandui.setVisibility(View.INVISIBLE);
            } else {
                tuandui.setVisibility(View.GONE);
            }
        }

        // These requests use mObjId and IsHuanCunID, so they must stay after those fields are set
        // above.
        getBeauInfoDaiZhi(mObjId, mRecordId);

        initChatterEventTypes();
        BeauinfoHttpRequest.getInstance(getActivity()).RequestSaveEditData(mRecordId, db, table, IsHuanCunID);

        BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanAndButtom(mRecordId, this);


    }

    private static class MapKeyObj {
        public String key;
        public String value;

        public MapKeyObj(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    //编辑
    private void changeBianji() {
        List<BeauInfoEntity.Standard> standard = detailButton.standardButton;
        List<BeauInfoEntity.Custom> custom = detailButton.customButton;
        if (standard == null) {
            return;
        }
        if (custom == null) {
            return;
        }
        for (int i = 0; i < standard.size(); i++) {
            if (standard.get(i).buttonname.equals("edit")) {
                isBianji = true;
            }
        }
        beauEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Offline cached JSON is parsed straight into BeauInfoEntity, with no wrapper, unlike the
     * header data.
     */
    public void OtherDataBack(BeauInfoEntity beauinfoOtherData, String json) {
        if (this.headerbar != null) {
            this.headerbar.completeProgress();
        }
        dibull.setVisibility(View.VISIBLE);
        //缓存数据 有网情况和断网情况的变化
        if (json != null && NetStateUtils.isNetworkConnected(mContext)) {
            this.beauinfoOtherData = beauinfoOtherData;
        } else if (json != null && !NetStateUtils.isNetworkConnected(mContext)) {
            this.beauinfoOtherData = new Gson().fromJson(json, BeauInfoEntity.class);
        } else {
            this.beauinfoOtherData = beauinfoOtherData;
        }

        if (this.beauinfoOtherData == null) {
            faildToast("");
            return;
        }

        // Relations are filled before the button checks, so they appear even when detailButton is
        // null.
        fillDetails(true);

        detailButton = this.beauinfoOtherData.detailButton;

        // The mobile buttons are set up even when detailButton is null, since the early return
        // comes after this call.
        initButton(this.beauinfoOtherData.mobiledetailButton);

        if (detailButton == null) {
            return;
        }

        changeBianji();
    }

    public void onEventMainThread(BeauEventList.EmailDialogEvent event) {
        MakeTureDialog dialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        dialog.show();
        dialog.setTitleAndBt(mContext.getResources().getString(R.string.guanlian_emailt_title), mContext.getResources().getString(R.string.guanlian_email_content), mContext.getResources().getString(R.string.zhidaole));
    }

    /**
     * Only these three sources trigger a full reload.
     */
    public void onEventMainThread(RefreshEvent event) {
        if ("xiangguanxiang".equals(event.from) || "xiangqingmore".equals(event.from) || "main".equals(event.from)) {
            mRefreshLayoutx.autoRefresh(true);
        }
    }


    /**
     * "0001" selects tab 0 and "0002" selects tab 1. Any other value falls back to tab 0.
     */
    private void setItemJudge() {
        if (checkviewpager.equals("0001")) {
            setRadioBtnb();
            changeTabs.setselectedPosition(0);
        } else if (checkviewpager.equals("0002")) {
            setRadioBtna();
            changeTabs.setselectedPosition(1);
        } else {
            changeTabs.setselectedPosition(0);
            setRadioBtnb();
        }
    }

    /**
     * Relations are only filled when the list has entries.
     */
    private void fillDetails(boolean isFirst) {
        if (this.beauinfoOtherData == null) {
            return;
        }
        if (!ListUtils.isEmpty(this.beauinfoOtherData.relationList)) {
            fillRelation();
        }

    }

    /**
     * The old adapter pages and both lists are cleared first, so repeated calls rebuild two pages
     * instead of appending to them.
     */
    public void initXiangGuanAdapter() {
        if (this.viewPagerAdapter != null) {
            this.viewPagerAdapter.clear(mViewPager);
        }
        scrollableLayout.setVisibility(View.VISIBLE);
        listtitle.clear();
        views.clear();

        // Page 0 is dynamics and page 1 is details. listtitle must keep the same order as views.
        BeanXuanTingData beandy = new BeanXuanTingData();
        beandy.title = mContext.getResources().getString(R.string.dynamic);
        beandy.imgId = R.drawable.check_img;
        mDynamicFragment = new BeauInfoDynamicFragment(mRecordId);
        mDynamicFragment.requestData();
        views.add(mDynamicFragment);
        BeanXuanTingData beanfl = new BeanXuanTingData();
        beanfl.title = mContext.getResources().getString(R.string.xiangqing);
        beanfl.imgId = R.drawable.check_img;
        mDetailFragment = BeauinfoDetailActivity.getbeauinfodetail(mRecordId, table, caeDate, "", origin);
        views.add(mDetailFragment);

        listtitle.add(beandy);
        listtitle.add(beanfl);


        // Every page must implement ScrollableContainer, or these casts throw. The header scroll
        // follows page 0 at first and then the selected page.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
            }
        });
        viewPagerAdapter = new RelevantChatAdatperForTwo(getActivity()
                .getSupportFragmentManager(), views, getActivity());
        mViewPager.setAdapter(viewPagerAdapter);
        changeTabs.setIconTabProviderListener(new PagerSlidingNewTabStripForAllData.OtherIconTabProvider() {
            @Override
            public List<BeanXuanTingData> getMorePageIconData() {
                List<BeanXuanTingData> newlistt = new ArrayList<BeanXuanTingData>();
                BeanXuanTingData data = new BeanXuanTingData();
                data.imgId = R.drawable.icon_add;
                return newlistt;
            }
        });

        // The strip is bound after the adapter is set, so it reads the two titles.
        changeTabs.setViewPager(mViewPager, listtitle);
        changeTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mViewPager.getAdapter() != null) {
                    // A position at or past the adapter count is the extra icon tab. The first two
                    // pages are not relations, so count - 2 relations are already shown. Up to
                    // three more are loaded on each tap. For example, with count 4 and 10
                    // relations, centerLocal is 2, min(8, 3) is 3, and subList(2, 5) is loaded.
                    // beauinfoOtherData must be set by then.
                    if (position >= mViewPager.getAdapter().getCount()) {
                        if (mViewPager.getAdapter().getCount() - 2 < beauinfoOtherData.relationList.size()) {
                            int centerLocal = viewPagerAdapter.getCount() - 2;
                            int sunNumber = Math.min(beauinfoOtherData.relationList.size() - centerLocal, 3);

                            List<BeauInfoEntity.ObjRelation> newData = beauinfoOtherData.relationList.subList(centerLocal, centerLocal + sunNumber);
                            getRelatedNumAndView(newData);
                        } else {
                            // The extra tab is hidden once every relation has a page.
                            changeTabs.hideIconTab();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        if (mDetailFragment != null) {
            mDetailFragment.GetColor();
        }
        // Selection runs after setViewPager, so it applies to a filled strip. Since checkviewpager
        // starts at "0001", tab 0 is selected first.
        setItemJudge();

        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                // Nothing is refreshed when the bound views are absent.
                if (weakPromptToast == null) {
                    return;
                }
                mRefreshLayoutx.autoRefresh();
            }
        });
    }

}
