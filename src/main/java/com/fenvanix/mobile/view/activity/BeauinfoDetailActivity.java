package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AllJieDuanAdapter;
import com.fenvanix.mobile.adapter.BusinessProductAutomaticListAdapter;
import com.fenvanix.mobile.adapter.BusinessStageAdapter;
import com.fenvanix.mobile.bean.JieDuanBean;
import com.fenvanix.mobile.bean.MasterExtralBean;
import com.fenvanix.mobile.bean.SalveExtralBean;
import com.fenvanix.mobile.bean.beaudetailmodel;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.BeauDetailTable;
import com.fenvanix.mobile.entity.beau.GetColorEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.weight.ListViewForScrollView;
import com.fenvanix.mobile.widget.NewMyScroLL;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeauinfoDetailActivity extends BaseFragment implements
        HeaderScrollHelper.ScrollableContainer {
    GridLayout label_value;
    public String objectApiName;
    public String data;
    public BeauDetailTable table;
    LinearLayout label_ll;
    TextView groupName;
    LinearLayout addgroup;
    public MakeTureDialog makeDialog;
    public String ishuancun;
    beauDetailDB db;
    ListViewForScrollView beaudetialChanpinlist;
    BusinessProductAutomaticListAdapter busi_adapter;

    CallLogLoadingDialog callLogLoadingDialog;
    private AllJieDuanAdapter allJieDuanAdapter;

    LinearLayout ll_zichanpindong;
    TextView shouqilai;

    private BackTrueDialog callDialog;

    public String hotLevel;
    public String coldLevel;

    // Handed from getbeauinfodetail() to init() without going through the Bundle
    private static BeauDetailTable TEMP_TABLE;
    private static String TEMP_HUANCUN_DATA;
    private String origin = "";

    LinearLayout guanjll;
    LinearLayout allview;
    String zhekou_zhi,tiaozheng_zhi,shui_zhi,xiaoji_zhi,leiji_zhi;
    public String bizhong="";
    TextView zhekouName,tiaozhengName,shuiName,xiaojiName,leijiName;
    TextView zhekouValue,tiaozhengValue,shuiValue,xiaojiValue,leijiValue;
    TextView  zhekouBizhong,tiaozhengBizhong,shuiBizhong,xiaojiBizhong,leijiBizhong;
    private boolean isshowallView=false;

    private long lastClickTime = 0;

    TextView tvSelectFinishedStage;
    TextView tvChangeFinishedStage;

    TextView tvMarkStageCompleted;
    TextView tvTriggerMessage;
    LinearLayout llBusinessStages;

    private beaudetailmodel.JsonmsgItem closeItem;
    private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems;
    private String fieldLabelName;
    private String fieldName;
    private String fieldvalueJieduan;
    private LinearLayout groupll;
    beaudetailmodel.BeauModel model;
    private String operateStage;
    private String recordType;
    private String recordid;
    private List<beaudetailmodel.SectionsItem> sections;
    private int isBeforeClose = 0;
    private int existGoing = 0;
    private int selectedPosition = -1;
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSectionOutDongTai = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequis = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequisNo = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionAboutRequ = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnly = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnlyNo = new ArrayList<>();
    List<CreateAndEditFragment.ViewValue> yemianBujuLayoutData = new ArrayList<>();
    List<JSONObject> listproductjson = new ArrayList<>();
    MasterExtralBean masterExtralBean = new MasterExtralBean();
    SalveExtralBean salveExtralBean = new SalveExtralBean();
    String zhekou_baifenbi = "0";
    String shui_baifenbi = "0";
    public boolean isShowCallView = true;
    public Bitmap bitmap = null;
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();
    List<CreateAndEditFragment.TwoView> twoAllList = new ArrayList<>();

    private static final int FAST_CLICK_DELAY_TIME = 1000;

    @Override
    public void init() {
        super.init();

        if (getArguments() != null) {
            recordid = getArguments().getString("recordid");
            table = TEMP_TABLE;
            data = TEMP_HUANCUN_DATA;
            db = new beauDetailDB(mContext);
            ishuancun = getArguments().getString("ishuancun");
            origin = getArguments().getString("origin");
            isshowallView = getArguments().getBoolean("alwaysShow", false);

            // init() takes the handed-over table and cached data once and then clears them, so a
            // later init() without a fresh getbeauinfodetail() call gets null for both.
            TEMP_TABLE = null;
            TEMP_HUANCUN_DATA = null;
        }

        callLogLoadingDialog = new CallLogLoadingDialog(getActivity(),
                R.style.DialogLoadingTheme);

        setdata(recordid);
        setView();

        // With alwaysShow the toggle is hidden, and otherwise each click flips isshowallView
        // before re-applying it.
        if (isshowallView) {
            shouqilai.setVisibility(View.GONE);
        }else {
            shouqilai.setVisibility(View.VISIBLE);
        }

        // initAdapter() creates stageItems and both stage adapters, which the milestone response
        // refills in place, so it has to run before initJieduan().
        initAdapter();
        initLocation();

        shouqilai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isshowallView=!isshowallView;
                showAllViewOrGoneView();

            }
        });

        // Ids starting with "002" get the BusinessStageAdapter and no milestone request.
        if (!recordid.startsWith("002"))
            initJieduan();
    }

    public void GetColor(){
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getLeadScoreSetup");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(map);

        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body skips initdata(). Success, an unsuccessful reply and a network
                // failure all call it, and on success hotLevel and coldLevel are set first so
                // initdata() can read them.
                if (response.body()==null){
                    return;
                }
                if(response.body().isSuccess()){
                    Type type = new TypeToken<GetColorEntity.ColorSeting>(){}.getType();
                    GetColorEntity.ColorSeting colorSeting= (GetColorEntity.ColorSeting) JsonUtil.fromJson(response.body().getData(),type);
                    hotLevel=colorSeting.hotLevel;
                    coldLevel=colorSeting.coldLevel;
                    initdata();
                } else {
                    initdata();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                initdata();
            }
        });
    }

    private AMapLocation lastLocation;


    private void initLocation() {
        lastLocation = LocationManager.getInstance().getLastKnownLocation();
    }


    private void initAdapter() {


        closeStageItems = new ArrayList<>();
        stageItems = new ArrayList<>();
        stageAdapter = new BusinessStageAdapter(getActivity(), stageItems);
        allJieDuanAdapter = new AllJieDuanAdapter(getActivity(), stageItems);


        // Follows the same prefix rule as init(): "002" ids get the stage adapter, and all others
        // get the adapter that initJieduan() fills.
        if (recordid.startsWith("002"))
            rvBusinessChanceStages.setAdapter(stageAdapter);
        else
            rvBusinessChanceStages.setAdapter(allJieDuanAdapter);


        String operate_type = "";
        // operate_type is the first three characters of recordid, so "002abc" gives "002". A
        // non-empty id shorter than three characters makes substring throw.
        if (recordid != null && recordid.length() > 0) {
            operate_type = recordid.substring(0, 3);
        }


        busi_adapter = new BusinessProductAutomaticListAdapter(getActivity(), operate_type);
        beaudetialChanpinlist.setAdapter(busi_adapter);
        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBusinessChanceStages.setLayoutManager(ms);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    public String setData(String key) {
        // Returns the key's value from the first object of the cached JSON array, or "" when data
        // is null or empty or fails to parse. optString also gives "" for a missing key. For
        // example, data [{"name":"A"}] with key "name" gives "A".
        if (!"".equals(data) && data != null) {
            try {
                JSONArray dataarr = new JSONArray(data);
                org.json.JSONObject jsStr = dataarr.optJSONObject(0);
                return jsStr.optString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        } else {
            return "";
        }

    }


    public static BeauinfoDetailActivity getbeauinfodetail(String id, BeauDetailTable table, String huancundata, String ishuancun, String origin) {
        BeauinfoDetailActivity f = new BeauinfoDetailActivity();
        Bundle bdl = new Bundle();

        bdl.putString("recordid", id);
        bdl.putString("ishuancun", ishuancun);
        bdl.putString("origin", origin);
        f.setArguments(bdl);

        // These statics are read by the next init() of any instance, so two factory calls before
        // the first init() leave the first fragment with the second call's table and data.
        TEMP_TABLE = table;
        TEMP_HUANCUN_DATA = huancundata;

        return f;
    }


    /**
     * This form puts table and huancundata into the Bundle and leaves the statics untouched, while
     * init() reads table and data only from the statics.
     */
    public static BeauinfoDetailActivity getbeauinfodetail(String id, BeauDetailTable table, String huancundata, String ishuancun, String origin, boolean alwaysShow) {
        BeauinfoDetailActivity f = new BeauinfoDetailActivity();
        Bundle bdl = new Bundle();

        bdl.putString("recordid", id);
        bdl.putSerializable("table", table);
        bdl.putString("huancundata", huancundata);
        bdl.putString("ishuancun", ishuancun);
        bdl.putString("origin", origin);
        bdl.putBoolean("alwaysShow", alwaysShow);
        f.setArguments(bdl);

        return f;
    }



    /**
     * Lets the user copy the url or open it in a browser.
     */
    private void UrlChuli(String urlold) {
        ArrayList<String> urllist = new ArrayList<String>();
        urllist.add(getString(R.string.copyurl));
        urllist.add(getString(R.string.open_url_liulanqi));
        Intent intent = new Intent(getActivity(), UrlSeleteActivity.class);
        intent.putStringArrayListExtra("data", urllist);
        intent.putExtra("URL", urlold);
        startActivity(intent);
    }

    NewMyScroLL scrollviewbeau;

    RecyclerView rvBusinessChanceStages;


    TextView tvMarkStage;
    TextView tvMarkStageFinish;

    TextView tvMarkSaving;

    private FrameLayout flState;

    private ArrayList<beaudetailmodel.JsonmsgItem> stageItems;
    private BusinessStageAdapter stageAdapter;

    public void initJieduan() {
        org.json.JSONObject object = new org.json.JSONObject();
        String operate_type = "";
        try {
            // The body is {"id": recordid, "ismobileter": "true"}. If building it throws, an empty
            // string is sent instead.
            object.put("id", recordid);
            object.put("ismobileter", "true");
            operate_type = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),operate_type);

        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getMilestones(body);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body()==null){
                    return;
                }
                if(response.body().isSuccess()){
                    Type type = new TypeToken<JieDuanBean.DataBeanX>(){}.getType();
                    JieDuanBean.DataBeanX datas= (JieDuanBean.DataBeanX) JsonUtil.fromJson(response.body().getData(),type);

                    // Each of these three cases hides the stage bar and keeps the previous items.
                    // A null body or a failed request returns without touching the bar's
                    // visibility.
                    if (null==datas){
                        llBusinessStages.setVisibility(View.GONE);
                        return;
                    }
                    if (ListUtils.isEmpty(datas.getData())){
                        llBusinessStages.setVisibility(View.GONE);
                        return;
                    }
                    if ("noPermission".equals(datas.getIsEditForField())) {
                        llBusinessStages.setVisibility(View.GONE);
                        return;
                    }

                    // Both adapters were built on this same list, so clearing and refilling it is
                    // what the attached adapter shows.
                    stageItems.clear();
                    llBusinessStages.setVisibility(View.VISIBLE);
                    for (int i =0;i<datas.getData().size();i++){
                        beaudetailmodel.JsonmsgItem bean=new beaudetailmodel.JsonmsgItem(datas.getData().get(i).getValue(),datas.getData().get(i).getLabel(),datas.getData().get(i).getValue(),datas.getData().get(i).getSortNo()+"",datas.getData().get(i).isIsChecked()+"",false);
                        stageItems.add(bean);
                    }

                    // Step of the last checked stage; every earlier stage counts as completed
                    int currentStage = 0;

                    // Later matches overwrite earlier ones, so the last checked item in list order
                    // wins, and with none checked it stays 0. For example, steps 1 to 4 with step
                    // 3 checked give 3, and the next loop marks steps 1 and 2 as completed.
                    for (int i = 0; i < stageItems.size(); i++) {
                        // The checked flag was turned into text when the items were built, so it
                        // is compared with "true".
                        if ("true".equals(stageItems.get(i).stepStatus)) {
                            currentStage = Integer.valueOf(stageItems.get(i).step);
                        }
                    }

                    for (int i = 0; i < stageItems.size(); i++) {
                        // step holds the sort number as text, and Integer.valueOf throws on
                        // anything that is not a whole number.
                        if (Integer.valueOf(stageItems.get(i).step) < currentStage) {
                            stageItems.get(i).isyiwancheng = true;
                        }

                    }


                    // Only allJieDuanAdapter is notified because this request is sent only for ids
                    // not starting with "002", and those ids are the ones given this adapter.
                    allJieDuanAdapter.notifyDataSetChanged();


                    // Only "edit" attaches the listeners and shows the mark button, and any other
                    // value hides it. Every successful response calls initListener() again.
                    if ("edit".equals(datas.getIsEditForField())) {
                        initListener();
                        tvMarkStage.setVisibility(View.VISIBLE);
                    } else {
                        tvMarkStage.setVisibility(View.GONE);
                    }


                    fieldName = datas.getFieldName();
                    fieldLabelName = datas.getLabelname();
                    tvMarkStage.setText(getString(R.string.biaojidangqian)  + fieldLabelName);
                    tvMarkStageCompleted.setText(getString(R.string.jiang) + fieldLabelName + getString(R.string.biaojiweiwanhceng));

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });



    }





}
