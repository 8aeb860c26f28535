/*
 * Builds a create, edit or copy screen for one record with a master form and optional related-list
 * pages, then saves them together. init reads the intent and calls initMasterData. That request
 * fetches the page definition, creates the master fragment as pager page 0, and then asks for
 * related-list layouts (assignList → addViewpager). For five prefixes it also asks for
 * product-line info (getSlaveInfo). A debounced title-bar save click goes to the master fragment.
 * The listener set in initViewpager then checks every page, uploads attachments, assembles the
 * payload in ChangeData and posts it in saveData. A duplicate warning can trigger a resend. The
 * loading dialog and the save button's enabled state are shared across all these async steps.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RecycleSalveTopAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.GetSalveInfoBean;
import com.fenvanix.mobile.bean.MasterSalveBean;
import com.fenvanix.mobile.bean.SalveTopListBean;
import com.fenvanix.mobile.bean.SaveMasterData;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.service.UploadFileService;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.RelevantChatAdatperForTwo;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the title-bar callbacks. Left asks for confirmation before closing, and right starts
 * a save.
 */
public class MasterSalveActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{
    ViewPager mViewPager;
    private RecyclerView mRecyclerView;

    ZentaRioTitleBar headerbar;
    private WeakPromptToast weakPromptToast;

    /**
     * Taken from the intent in init. When no prefix is passed, prefix becomes the first three
     * characters of recordID.
     */
    String RecordTypeID,prefix,recordID;
    /**
     * Read from the "recordtypeid" extra, a different key from "RecordTypeID". When editing, a
     * non-empty value replaces the record type sent to the page request.
     */
    String chanegrecordtypeID;

    private CallLogLoadingDialog loadingDialog;
    private BackTrueDialog callDialog;
    /**
     * Page definition from the first request. It is given to the master fragment both directly and
     * inside its arguments bundle.
     */
    CreateAndEditBean.CreateAndEditDate masterdata;

    private RelevantChatAdatperForTwo viewPagerAdapter;
    /**
     * Master form, always the first entry of views and so pager page 0.
     */
    CreateAndEditFragment createAndEditFragment;
    /**
     * Copied from the page definition and sent as objectApi in the save payload.
     */
    public String objectApiName;

    private Map<String, List<CreateAndEditBean.dependContainerModel>> mapdependContain = new HashMap<>();
    private Map<String, List<CreateAndEditBean.controlContainerModel>> mapcontrolContainer1 = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldListItem>> mapfieldList = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldReltaionItem>> mapfieldReltaion = new HashMap<>();
    private Map<String, List<CreateAndEditBean.lookupListModel>> maplookupListx = new HashMap<>();
    private Map<String, List<CreateAndEditBean.jsonmsgModel>> mapjsonmsg = new HashMap<>();
    /**
     * Pages of the pager in display order: the master form first, then child fragments appended by
     * addViewpager.
     */
    ArrayList<Fragment> views = new ArrayList<Fragment>();

    /**
     * Child pages only, in the same order as views after the master. Child i is therefore pager
     * page i + 1, which the save checks rely on when jumping to a page with errors.
     */
    private List<BaseSalveFragment> congListFrag = new ArrayList<BaseSalveFragment>();
    /**
     * Becomes true after related-list pages are built or product info loads, and false if the
     * layout request fails. Its value is passed to the master fragment on save.
     */
    public boolean iszhucong = false;
    /**
     * Set only when product info arrives with both extra fields and a field list. After that,
     * saving demands at least one product row unless the prefix is "002".
     */
    public boolean ishavechanpin = false;
    /**
     * Copy mode from the intent. It adds iscopy to the page request and operation COPY to both
     * layout requests, and titles the screen as a new record.
     */
    private boolean isCopy = false;
    /**
     * Related-list entries from the last successful layout response, after their rows were
     * converted to maps.
     */
    List<MasterSalveBean.MasterSalveDate> data;

    //默认设置2000毫秒（两秒）内禁止点击
    private static final long DEBOUNCE_DELAY_MS = 2000;
    /**
     * Starts at 0, so the first save click always passes the debounce check.
     */
    private long lastClickTime = 0;
    private boolean isClickDisabled = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_salve;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Shown here and dismissed by whichever request callback finishes or fails. Without a
        // response it would stay on screen.
        loadingDialog = new CallLogLoadingDialog(this,R.style.DialogLoadingTheme);
        loadingDialog.show();
        mViewPager = findViewById(R.id.viewpager);
        mRecyclerView = findViewById(R.id.recycle);
        headerbar = findViewById(R.id.headerbar);
        weakPromptToast = findViewById(R.id.name_cord_weaktoast);
        weakPromptToast.setTextTitle(getString(R.string.file_save_successfully));
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText((mContext.getResources().getString(R.string.quxiaonew)));
        headerbar.initAnimation();

        // Finishes the record type screen's static instance when one is still alive.
        if (RecordtypeActivity.instance!=null){
            RecordtypeActivity.instance.finish();
        }
        // The tab strip above the pager scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        RecordTypeID = getIntent().getStringExtra("RecordTypeID");
        prefix = getIntent().getStringExtra("prefix");
        recordID= getIntent().getStringExtra("recordID");
        // Example: prefix absent and recordID "0021abc" gives prefix "002". The substring needs
        // recordID to have at least three characters.
        if (TextUtils.isEmpty(prefix)&&!TextUtils.isEmpty(recordID)){
            prefix =recordID.substring(0,3);
        }
        chanegrecordtypeID=getIntent().getStringExtra("recordtypeid");
        isCopy = getIntent().getBooleanExtra("isCopy",false);
        //主数据只加载一次
        initMasterData();
    }

    /**
     * Requests the page definition with the newPageForMobile service. On success it sets the
     * title, builds the master page and starts the layout requests that depend on layoutId.
     */
    private void initMasterData(){
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        requestMap.put("serviceName","newPageForMobile");
        requestMap.put("obj",prefix);
        if(isCopy){
            requestMap.put("iscopy","true");
        }
        //recordType
        if (StringUtils.isEmpty(recordID)){
            // A new record is identified by its record type. An edit sends recordid, and sends
            // recordType only when a changed type was passed.
            requestMap.put("recordType",RecordTypeID);
        }else {
            if (!StringUtils.isEmpty(chanegrecordtypeID)){
                requestMap.put("recordType",chanegrecordtypeID);
            }
            requestMap.put("recordid",recordID);
        }
        // Retrofit delivers these callbacks on the Android main thread, so views can be touched
        // directly.
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(requestMap);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> result = response.body();
                // A missing body only hides the dialog and leaves the screen without pages.
                if (result==null) {
                    loadingDialog.dismiss();
                    return;
                }
                if (result.isSuccess()){
                    Type type = new TypeToken<CreateAndEditBean.CreateAndEditDate>(){}.getType();
                    // Gson converts the generic data payload into the page definition through the
                    // TypeToken.
                    CreateAndEditBean.CreateAndEditDate tempData = (CreateAndEditBean.CreateAndEditDate) JsonUtil.fromJson(response.body().getData(), type);
                    if (tempData==null){
                        loadingDialog.dismiss();
                        return;
                    }
                    masterdata = tempData;
                    objectApiName=tempData.objectApiName;

                    // Copy mode uses the "new" title even though a recordID is present.
                    if (StringUtils.isEmpty(recordID)||isCopy){
                        headerbar.setTitle(mContext.getResources().getString(R.string.xinjian)+tempData.tablabel);
                    }else {
                        headerbar.setTitle(mContext.getResources().getString(R.string.bianjikong)+tempData.tablabel);
                    }
                    // Must run before assignList and getSlaveInfo are queued, because their
                    // callbacks use createAndEditFragment and viewPagerAdapter.
                    initViewpager();
                    //初始化主子表之前应该对数据进行判空
                    if (StringUtils.isNoneEmpty(masterdata.layoutId)) {
                        //页面字段布局信息
                        assignList(masterdata.layoutId,masterdata.objId);
                    }else{
                        loadingDialog.dismiss();
                    }
                    // For these five prefixes a second request runs alongside assignList. Each
                    // callback dismisses the dialog, so it closes when the first one answers.
                    if (TextUtils.equals("002", prefix) || TextUtils.equals("011", prefix) || TextUtils.equals("032", prefix) || TextUtils.equals("021", prefix) || TextUtils.equals("092", prefix)) {
                        if (StringUtils.isNoneEmpty(masterdata.layoutId)){
                            getSlaveInfo(masterdata.layoutId);
                        }else{
                            loadingDialog.dismiss();
                        }

                    }
                }else {
                    // A server-side refusal shows the returned message for 3000 ms and closes the
                    // screen.
                    loadingDialog.dismiss();
                    View toastView = LayoutInflater.from(MasterSalveActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView tv = toastView.findViewById(R.id.white_crying_face_titles);
                    tv.setText(response.body().getReturnInfo());
                    ToastUtil toastUtil = new ToastUtil(MasterSalveActivity.this, toastView, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(MasterSalveActivity.this, "", 3000).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On network failure the screen stays open, but without pages.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds the body for the layout request. Android's JSONObject.put with a null value removes
     * the key, so a new record sends no recordId. objId is skipped explicitly when null. The
     * method returns an empty string if building fails.
     */
    private String getJson(String layoutId, String obj) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(obj!= null){
                jsonObject.put("objId", obj);
            }
            jsonObject.put("layoutId", layoutId);
            jsonObject.put("recordId",recordID);
            if (isCopy){
                jsonObject.put("operation","COPY");
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Map<String, String> map = (Map<String, String>) intent.getSerializableExtra("data");
        String name = intent.getStringExtra("name");
        String id = intent.getStringExtra("id");
        String tag = intent.getStringExtra("tag");
        if ("1".equals(tag) && name != null) {
            if (createAndEditFragment!=null) {
                createAndEditFragment.SetEyeData(name);
            }
        } else {
            if(createAndEditFragment!=null&&map!=null) {
                createAndEditFragment.SetEyeDataAll(map);
            }
        }
    }

    /**
     * Loads related-list layouts and rows. On success it builds one child page per list that has
     * fields and marks the screen as having child data.
     */
    public void assignList(String layoutId,String objId) {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),
                getJson(layoutId,objId));
        Call<JsonObject<Object>> call = CCData.INSTANCE.getLightServiceNew().getMasterSlaveData(body);
    call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Dismissed before any checks, so every return path below leaves the dialog
                // closed.
                loadingDialog.dismiss();
                Object body = response.body();
                if (body == null) {
                    return;
                }
                // The generic body is turned back into text and parsed again as MasterSalveBean.
                MasterSalveBean result = new Gson().fromJson(body.toString(), MasterSalveBean.class);
                if (result ==null)
                    return;
                if (ListUtils.isEmpty(result.data)){
                    return;
                }
                if (!ListUtils.isEmpty(result.data)){
                    // Each entry's raw rows are parsed with fastjson into maps and stored in
                    // mapdatalist. An entry without rows gets an empty list rather than null.
                    for(int i = 0; i < result.data.size(); i++){
                        List<Map<String, Object>> mapList = new ArrayList<>();
                        if (!ListUtils.isEmpty(result.data.get(i).data)){
                            for (int j=0;j<result.data.get(i).data.size();j++){
                                Map<String, Object> mData = JSON.parseObject(result.data.get(i).data.get(j).toString());
                                mapList.add(mData);
                            }
                        }
                        result.data.get(i).mapdatalist = mapList;
                    }
                }

                if (result == null || ListUtils.isEmpty(result.data)) {
                    return;
                }
                data=result.data;
                // The raw response body is passed along too, so each child fragment receives it.
                addViewpager(result.data,body);
                iszhucong = true;
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                loadingDialog.dismiss();
                iszhucong = false;
            }
        });
    }

    /**
     * Builds the body for the product-info request. objId depends on prefix, and for any prefix
     * outside the five listed it is null, so put drops the key. As in the other builder, a null
     * recordID omits recordId, and a build failure yields an empty string.
     */
    private String getJson(String layoutId) {
        JSONObject jsonObject = new JSONObject();
        try {
            String oppty = null;
            if ("002".equals(prefix)) {
                oppty = "opportunity";//商机
            } else if ("011".equals(prefix)) {
                oppty = "201100000006130OosPK";
            } else if ("032".equals(prefix)) {
                oppty = "20210525cloudccorder";
            } else if ("021".equals(prefix)) {
                oppty = "invoices";
            } else if ("092".equals(prefix)) {
                oppty = "2021127purchaseorder";
            }
            jsonObject.put("objId", oppty);
            jsonObject.put("recordId",recordID);
            jsonObject.put("layoutId", layoutId);
            if (isCopy){
                jsonObject.put("operation","COPY");
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Loads product-line definitions and existing rows into the master form. This runs only for
     * the five prefixes checked in initMasterData.
     */
    private void getSlaveInfo(String layoutId) {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),
                getJson(layoutId));
        Call<JsonObject<GetSalveInfoBean>> call = CCData.INSTANCE.getCCWSService().getSlaveInfoEdit(body);
        call.enqueue(new Callback<JsonObject<GetSalveInfoBean>>() {
            @Override
            public void onResponse(Call<JsonObject<GetSalveInfoBean>> call, Response<JsonObject<GetSalveInfoBean>> response) {
                loadingDialog.dismiss();
                JsonObject<GetSalveInfoBean> result = response.body();
                if (result==null||!result.isSuccess())
                    return;
                // Without a field list, iszhucong is left unchanged and the master form gets
                // nothing.
                if (result.getData() == null || ListUtils.isEmpty(result.getData().getFieldList())) {
                    return;
                }
                if (createAndEditFragment != null) {
                    // Only when both extra fields and a field list exist is the product section
                    // set up. The definitions are passed first, then the existing rows if the
                    // response has any.
                    if (!ListUtils.isEmpty(result.getData().getExtrafields())&&!ListUtils.isEmpty(result.getData().getFieldList())){
                        ishavechanpin=true;

                        createAndEditFragment.setExtralFieldData(result.getData().getExtrafields(),result.getData().getFields(),result.getData().getFieldList(),result.getData().getMasterFieldList(),result.getData().getMasterList());
                        if (!ListUtils.isEmpty(result.getData().getData())){
                            createAndEditFragment.setEditData(result.getData().getData(),result.getData().getMasterList(),result.getData().getFieldList());
                        }
                    }

                    // The whole response is handed over as text even when the product section was
                    // skipped.
                    createAndEditFragment.setSalvedata(response.body().toString());
                }
                iszhucong = true;

            }

            @Override
            public void onFailure(Call<JsonObject<GetSalveInfoBean>> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Entries with no fields get neither a page nor a tab, so tab i is page i. Tab 0 is the master
     * form and is underlined at start.
     */
    public void addViewpager(List<MasterSalveBean.MasterSalveDate> list,Object o){
        // An empty list leaves the strip's visibility as the layout set it.
        if (list.size()>0){
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i <list.size(); i++) {
            //判断字段是否为空，为空的不显示
            if (list.get(i)==null||ListUtils.isEmpty(list.get(i).fieldList))
                continue;
            // Each child gets its list entry, the record id, the raw layout response and the copy
            // flag.
            BaseSalveFragment baseSalveFragment=BaseSalveFragment.getBaseSalveFragment(list.get(i),recordID,o,isCopy);
            congListFrag.add(baseSalveFragment);
            views.add(baseSalveFragment);
        }
        // Refreshes the pager with the children just appended after the master page.
        if (viewPagerAdapter!=null)
            viewPagerAdapter.changeData(views);

        final List<SalveTopListBean> listdata = new ArrayList<>();//这里是上部recycleview展示数据
        // Fixed first tab for the master form, keyed "master" and underlined from the start.
        listdata.add(new SalveTopListBean("基本信息","master",true));
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)==null||ListUtils.isEmpty(list.get(i).fieldList))
                continue;
            listdata.add(new SalveTopListBean(list.get(i).relatedListName,list.get(i).relatedApiname,false));
        }
        final RecycleSalveTopAdapter recycleSalveTopAdapter = new RecycleSalveTopAdapter(listdata, this);
        recycleSalveTopAdapter.setOnclickItem(new RecycleSalveTopAdapter.OnclickItem() {
            @Override
            public void onClick(int pos) {
                String key = listdata.get(pos).key;
                // Tab pos maps straight to page pos because tabs and pages skip the same empty
                // entries.
                mViewPager.setCurrentItem(pos);

            }
        });
        mRecyclerView.setAdapter(recycleSalveTopAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the underline: every tab is cleared, then only the selected position is
                // marked, and the adapter redraws.
                if (!ListUtils.isEmpty(listdata)) {
                    for (int i = 0; i < listdata.size(); i++) {
                        listdata.get(i).lineVisiable = false;
                    }
                    if (listdata.get(position) != null) {
                        listdata.get(position).lineVisiable = true;
                    }
                    recycleSalveTopAdapter.changeLine(listdata);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Creates the master page and the pager. It also registers the save listener, which validates
     * every page, collects rows and attachments, and hands off to ChangeData.
     */
    public void initViewpager() {
        createAndEditFragment = CreateAndEditFragment.getCreateAndEditFragment(masterdata);
        // The activity's own extras, with masterdata added, become the master fragment's
        // arguments.
        Bundle bundle = getIntent().getExtras(); // 从activity传过来的Bundle
        bundle.putSerializable("masterdata",masterdata);
        createAndEditFragment.setArguments(bundle);
        views.add(createAndEditFragment);

        viewPagerAdapter = new RelevantChatAdatperForTwo(getSupportFragmentManager(), views,this);
        mViewPager.setAdapter(viewPagerAdapter);
        // Keeps up to five pages on each side of the current one attached.
        mViewPager.setOffscreenPageLimit(5);
        createAndEditFragment.setOnFragmentInteractionListener(new CreateAndEditFragment.OnFragmentInteractionListener() {


            @Override
            public void onFragmentInteraction(String data) {
                //点保存进入这里
                List<SaveMasterData.DataBean> listdataBean= new ArrayList<SaveMasterData.DataBean>();
                SaveMasterData.DataBean productBean = new SaveMasterData.DataBean();
                productBean.datalist=new ArrayList<>();
               // Product rows come from the master form and form the first group in the payload
               // when present.
               List<String> prolist=  createAndEditFragment.getSaveDataForProduct();

                // Once a product section was loaded, saving with no rows is refused, except for
                // prefix "002". The save button is re-enabled so the user can retry.
                if (ListUtils.isEmpty(prolist)&&ishavechanpin&&!TextUtils.equals("002", prefix)){
                    loadingDialog.dismiss();
                    headerbar.setRightUnClick(true);
                    headerbar.setRightTextEnabl(true);
                    View toastView = LayoutInflater.from(MasterSalveActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView tv = toastView.findViewById(R.id.white_crying_face_titles);
                    tv.setText(R.string.xuanzeyigechanpin);
                    ToastUtil toastUtil = new ToastUtil(MasterSalveActivity.this, toastView, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(MasterSalveActivity.this, "", 3000).show();
                    return;
                }

                // The product group is tagged with the child object and relation field that match
                // the prefix.
                if (!ListUtils.isEmpty(prolist)){
                    productBean.datalist.addAll(prolist);
                    if (TextUtils.equals("002", prefix)) {
                        productBean.setObjectApi("opportunitypdt");
                        productBean.setRelatedApiname("opportunity");
                    } else if (TextUtils.equals("011", prefix)) {
                        productBean.setObjectApi("quotedetail");
                        productBean.setRelatedApiname("bjdmc");
                    } else if (TextUtils.equals("032", prefix)) {
                        productBean.setObjectApi("cloudccorderitem");
                        productBean.setRelatedApiname("orderid");
                    } else if (TextUtils.equals("021", prefix)) {
                        productBean.setObjectApi("InvoicesItems");
                        productBean.setRelatedApiname("invoice");
                    } else if (TextUtils.equals("092", prefix)) {
                        productBean.setObjectApi("purchaseorderitem");
                        productBean.setRelatedApiname("purchaseorders");
                    }
                    listdataBean.add(productBean);
                }

                // Runs a check pass over children from the last to the first. The first failure
                // found stops the save and shows that page. Example: if children 0 and 2 both
                // fail, the loop stops at i = 2 and page 3 is shown.
                for (int i = congListFrag.size()-1; i >=0 ; i--) {
                    SaveMasterData.DataBean dataBean  = new SaveMasterData.DataBean();
                    dataBean.datalist = new ArrayList<>();
                    congListFrag.get(i).isDone(null,null,null);
                    List<JSONObject> savedata = congListFrag.get(i).onclickRight();

                    ////主子表都必填,有空的话按禁止保存处理
                    if (savedata.size()==1&&"请检查页面错误".equals(savedata.get(0).optString("error"))){
                        loadingDialog.dismiss();
                        headerbar.setRightUnClick(true);
                        headerbar.setRightTextEnabl(true);
                        mViewPager.setCurrentItem(i + 1);
                        return;
                    }
                }
                // The master check comes after the children, so a child error is shown before a
                // master error.
                if ("-1".equals(data)){
                    loadingDialog.dismiss();
                    headerbar.setRightUnClick(true);
                    headerbar.setRightTextEnabl(true);
                    mViewPager.setCurrentItem(0);
                    return;
                }
                //这里上传附件
                final HashMap<String, List<FileItem>> fileitemmap=new HashMap<>();
                for (int i = congListFrag.size()-1; i >=0 ; i--) {
                   //遍历所有有fragment
                    Map<String, Map<String, List<FileItem>>> fieldMap =congListFrag.get(i).getFieldMap();
                    if(fieldMap!=null){
                        for (String key: fieldMap.keySet()) {
                            Map<String, List<FileItem>> fileMap = fieldMap.get(key);
                            if(fileMap!=null){
                                for (String key1: fileMap.keySet()) {
                                    fileitemmap.put(i+"_"+key+"_"+key1,fileMap.get(key1));
                                }
                            }
                        }
                    }
                }
                //这里把文件一次性传过去
                if (!fileitemmap.isEmpty()) {
                    UploadFileService.getService().startDownload(fileitemmap, new UploadFileService.UploadFileCallBack() {
                        @Override
                        public void onFinish(HashMap<String, List<FileItem>> datamap) {
                            ChangeData(datamap,listdataBean,data);
                        }
                    });
                }else {
                    ChangeData(null,listdataBean,data);
                }
            }
        });
    }

        /**
         * Rebuilds each child's rows, fills attachment fields with uploaded file ids, appends one
         * group per child to listdataBean, and sends the assembled payload. Groups come after the
         * product group, running from the last child to the first.
         */
        public void ChangeData(HashMap<String, List<FileItem>> filedata, List<SaveMasterData.DataBean> listdataBean,String data){

                    //item从下往上来吧
                    SaveMasterData saveMasterData = new SaveMasterData();
                    for (int i = congListFrag.size()-1; i >=0; i--) {
                        SaveMasterData.DataBean dataBean = new SaveMasterData.DataBean();
                        dataBean.datalist = new ArrayList<>();

                        //调用保存文本数据的方法
                        congListFrag.get(i).isDone(null,null,null);
                        // Rows are read again here, so values changed during the upload are
                        // included.
                        List<JSONObject> list1 = congListFrag.get(i).onclickRight();

                        //遍历item
                        for (int j = 0; j < list1.size(); j++) {
                            if (filedata!=null&&!filedata.isEmpty())
                            //遍历赋值上传默认带有附件字段名的文件par
                            for (String key:filedata.keySet()) {
                                // split with limit 3 keeps underscores inside the field name.
                                // Example: "1_abc_attach_file" gives child "1", sessionid "abc"
                                // and field "attach_file".
                                if (key.contains("_")&&key.split("_", 3).length==3) {
                                    try {
                                        JSONObject jsonObject = list1.get(j);
                                        // get throws JSONException when a row has no sessionid,
                                        // and the catch below rethrows it unchecked. A row only
                                        // matches when both the sessionid and the child index
                                        // agree.
                                        if (jsonObject.get("sessionid").equals(key.split("_", 3)[1])&&String.valueOf(i).equals(key.split("_", 3)[0])){
                                            StringBuffer stringBuffer = new StringBuffer();
                                            if (!ListUtils.isEmpty(filedata.get(key))) {
                                                // Joins the uploaded ids with commas and no trailing
                                                // comma. Example: ids a and b give "a,b". An empty
                                                // upload list stores an empty value.
                                                for (int k = 0; k < filedata.get(key).size(); k++) {
                                                    if (k != filedata.get(key).size() - 1) {
                                                        stringBuffer.append(filedata.get(key).get(k).id + ",");
                                                    } else {
                                                        stringBuffer.append(filedata.get(key).get(k).id);
                                                    }
                                                }
                                                jsonObject.put(key.split("_", 3)[2], stringBuffer);
                                            } else {
                                                jsonObject.put(key.split("_", 3)[2],stringBuffer);
                                            }
                                        }


                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }

                        }
                        List<String> strlistdata = new ArrayList<>();
                        if (list1 != null && !ListUtils.isEmpty(list1))
                            for (int j = 0; j < list1.size(); j++) {
                                strlistdata.add(list1.get(j).toString());
                            }

                        dataBean.datalist.addAll(strlistdata);
                        dataBean.setObjectApi(congListFrag.get(i).getObjectApi());
                        dataBean.setRelatedApiname(congListFrag.get(i).getRelatedApiname());
                        listdataBean.add(dataBean);

                    }
                // The master string is put in data, and the fastjson text of all row groups is
                // passed to setData. Gson then serializes the whole object as the request body.
                saveMasterData.data=data;
                saveMasterData.objectApi=objectApiName;
                saveMasterData.marketsea="false";

                String s = JSON.toJSONString(listdataBean);
                Gson gson2 = new Gson();
                saveMasterData.setData(s);
                String json = gson2.toJson(saveMasterData);

                    saveData(json,saveMasterData,listdataBean);
                    Log.d("masteractivity",json);
        }
        /**
         * Posts the payload and reads one result entry per saved record. Index 0 is the master
         * record, and index i > 0 is row i − 1 across all groups in listdataBean order. Failures
         * re-enable the save button. A duplicate warning can resend after the user confirms.
         */
        public void saveData(String json,SaveMasterData saveMasterData,List<SaveMasterData.DataBean> listdataBean){
         RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), json);
            Call<JsonObject<Object>> call = CCData.INSTANCE.getLightServiceNew().getSaveMasterAndSalveData(body);
                call.enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    // Without a body, only the dialog and the save button are restored, and the
                    // screen stays for another try.
                    Object body = response.body();
                    if (body == null) {
                        loadingDialog.dismiss();
                        headerbar.setRightUnClick(true);
                        headerbar.setRightTextEnabl(true);
                        return;
                    }
                    com.alibaba.fastjson.JSONObject jb = JsonUtils.parseJsonObject(body.toString());
                    JSONArray ja = JsonUtils.getJsonArray(jb, "data");
                    if (JsonUtils.isListNull(ja)) {
                        loadingDialog.dismiss();
                        headerbar.setRightUnClick(true);
                        headerbar.setRightTextEnabl(true);
                        return;
                    }
                    // Any entry with isSaveSuccess "false" blocks the success path below. Each
                    // failing entry shows its own dialog or toast.
                    boolean isSuccess = true;
                    if(!JsonUtils.isListNull(ja)){
                        for (int i = 0; i < ja.size(); i++) {
                            com.alibaba.fastjson.JSONObject josx = JsonUtils.getJsonObject(ja, i);
                            if(!JsonUtils.isObjectNull(josx)) {
                                if("false".equals(JsonUtils.getJsonString(josx, "isSaveSuccess"))){
                                    isSuccess = false;
                                    loadingDialog.dismiss();
                                    headerbar.setRightUnClick(true);
                                    headerbar.setRightTextEnabl(true);
                                    String string = JsonUtils.getJsonString(josx, "errormessage");
                                    // When duplicate ids come back, a confirmation dialog is shown
                                    // instead of a toast. Confirming resends with those ids
                                    // attached to the failing record.
                                    if (!TextUtils.isEmpty(JsonUtils.getJsonString(josx, "cloudccdupecatcherids"))) {
                                        BackTrueDialog mDialog = new BackTrueDialog(MasterSalveActivity.this,R.style.DialogLoadingTheme);
                                            mDialog.show();
                                            mDialog.SetTitle(getString(R.string.duplicate_filter_info));
                                            mDialog.setTextTitle(string);
                                        mDialog.SetTureText(getString(R.string.queren));
                                        final int index = i;
                                            mDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                                                @Override
                                                public void rightBt() {
                                                    // For the master, the last two characters of data
                                                    // are cut and the ids appended as a new field.
                                                    // Example: [{"a":"1"}] becomes
                                                    // [{"a":"1","cloudccdupecatcherids":"X"}]. This
                                                    // relies on data ending with "}]".
                                                    if (index==0){
                                                        String datas = saveMasterData.data;
                                                        datas=datas.substring(0,datas.length()-2);
                                                        String s3="";
                                                        String s2=",\"cloudccdupecatcherids\":\"";
                                                        s3+=datas+s2+JsonUtils.getJsonString(josx, "cloudccdupecatcherids")+"\"}]";
                                                        Gson gson2 = new Gson();
                                                        saveMasterData.data=s3;
                                                        String json = gson2.toJson(saveMasterData);
                                                        saveData(json,saveMasterData,listdataBean);

                                                    } else {
                                                        // 在各子表数据拼接后的整体序号中找到第 index-1 行
                                                        long start = 0;
                                                        long end = 0;
                                                        int n = index-1;
                                                        // Walks the groups keeping the running range [start,
                                                        // end). Example: group sizes 2 and 3 with index 4
                                                        // give n = 3, found in the second group (start 2,
                                                        // end 5) at m = 1.
                                                        for (int k = 0; k < listdataBean.size(); k++) {
                                                            start = end;
                                                            end=end+listdataBean.get(k).datalist.size();
                                                            if (start<=n&&n<end){
                                                                for (int m = 0; m < listdataBean.get(k).datalist.size(); m++) {
                                                                    if (n==start+m){
                                                                        com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(listdataBean.get(k).datalist.get(m));
                                                                        jsonObject.put("cloudccdupecatcherids",JsonUtils.getJsonString(josx, "cloudccdupecatcherids"));
                                                                        listdataBean.get(k).datalist.set(m, jsonObject.toString());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        String n2 = JSON.toJSONString(listdataBean);
                                                        Gson gson2 = new Gson();
                                                        saveMasterData.setData(n2);
                                                        String json = gson2.toJson(saveMasterData);
                                                        saveData(json,saveMasterData,listdataBean);

                                                    }

                                                    mDialog.dismiss();
                                                }

                                                @Override
                                                public void leftBt() {
                                                    mDialog.dismiss();
                                                }
                                            });
                                    } else {
                                        // For this error code, the toast shows
                                        // errorMessageDescription instead of errormessage.
                                        if (!TextUtils.isEmpty(string) && string.contains("illegal_field_apiname")) {
                                            string = JsonUtils.getJsonString(josx, "errorMessageDescription");
                                        }
                                        View toastView = LayoutInflater.from(MasterSalveActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                        TextView tv = toastView.findViewById(R.id.white_crying_face_titles);
                                        tv.setText(string);
                                        ToastUtil toastUtil = new ToastUtil(MasterSalveActivity.this, toastView, Toast.LENGTH_SHORT);
                                        toastUtil.Indefinite(MasterSalveActivity.this, "", 3000).show();
                                     }
                                }
                            }
                        }
                        // Reached only when no entry failed. It posts a refresh event, shows the
                        // saved toast, and lets the toast view finish the screen with the first
                        // entry's id and whether this was an edit.
                        if (isSuccess) {
                            com.alibaba.fastjson.JSONObject jbk = JsonUtils.getJsonObject(ja, 0);
                            EventEngine.post(new RefreshEvent("xiangguanxiang"));
                            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                            weakPromptToast.currentActivityFinish(MasterSalveActivity.this,
                                    JsonUtils.getJsonString(jbk, "id"),
                                    !StringUtils.isEmpty(recordID), loadingDialog);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    // Network failure restores the save button and its label and shows the error
                    // message with newlines removed.
                    headerbar.setRightUnClick(true);
                    headerbar.setRightTextEnabl(true);
                    loadingDialog.dismiss();
                    headerbar.clearAnim();
                    headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                    View toastView = LayoutInflater.from(MasterSalveActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView tv = toastView.findViewById(R.id.white_crying_face_titles);
                    tv.setText(t.getMessage() == null ? "" : t.getMessage().replaceAll("\n", ""));
                    ToastUtil toastUtil = new ToastUtil(MasterSalveActivity.this, toastView, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(MasterSalveActivity.this, "", 3000).show();
                }
            });
    }
    @Override
    public void onClickLeft(View v) {
        // Asks for confirmation before leaving. Only the right button finishes the activity, so
        // unsaved input survives a cancel.
        callDialog = new BackTrueDialog(this,R.style.DialogLoadingTheme);
        callDialog.show();
        callDialog.setNoTitle();
        callDialog.SetTureText(mContext.getResources().getString(R.string.exit_group));
        callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                finish();
            }

            @Override
            public void leftBt() {
            }
        });

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存页面状态
    }
    /**
     * Starts a save unless a click passed less than 2000 ms ago. Example: clicks at 5000 and 6500
     * ms give a gap of 1500, so the second is ignored. lastClickTime stays 5000, and a click at
     * 7100 ms passes.
     */
    @Override
    public void onClickRight(View v) {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;

        if (timeDiff < DEBOUNCE_DELAY_MS) {
            return;
        }

        lastClickTime = currentTime;
        // The button stays disabled until a failure path re-enables it. On success the screen
        // closes.
        headerbar.setRightUnClick(false);//防抖
        headerbar.setRightTextEnabl(false);
        loadingDialog.show();
        // The master form receives the title bar and dialog so it can restore them itself. Its
        // save output arrives in the listener set in initViewpager.
        if (iszhucong) {
            createAndEditFragment.onClickRight(iszhucong,headerbar,loadingDialog);
        } else {
            createAndEditFragment.onClickRight(iszhucong,headerbar,loadingDialog);
        }
    }

}
