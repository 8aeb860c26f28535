package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.BeauInfoFastRecordDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.WgtFileBean;
import com.fenvanix.mobile.entity.beau.BeauInfoTabEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.ParseJson;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.uni.UniMPInterfaceImpl;
import com.fenvanix.mobile.uni.bean.UniExtraData;
import com.fenvanix.mobile.uni.bean.UniMPOpenConfigurationExt;
import com.fenvanix.mobile.uni.http.UniWgtRepository;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.FileUtil;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.okbus.OkBus;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.ApprovalPendingActivity;
import com.fenvanix.mobile.view.activity.MyApproval;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.Watermark;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;

import java.io.File;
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

public class BeauInfoTwoFragment extends BaseFragment  implements
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener,
        EaseForPcRequestMangager.requestGroupBack, //创建群聊回调
        ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu,
        PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest,
        BeauInfoRequestInterface.BeauInfoTabRequest,
        BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest,
        BeauInfoShareSet.GetBackDataForPhone {
    public String callLog =null; // 为 "addphone" 时默认选中 "0001" 页签
    private String prefix;

    @BindView(R.id.return_jidi)
    TextView return_jidi;
    @BindView(R.id.arrival_xianchang)
    TextView arrival_xianchang;
    @BindView(R.id.goaway_xianchang)
    TextView goaway_xianchang;
    @BindView(R.id.goaway_jidi)
    TextView goaway_jidi;

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.load_more_list_view_ptr_framex)
    PtrClassicFrameLayout mRefreshLayoutx;
    private String mRecordId;

    @BindView(R.id.ll_qunce)
    LinearLayout ll_qunce;

    private String mEntityNameID;
    private String checkviewpager="0001";

    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;


    boolean ishenpizhong = false;//审批中，false 没有 true 工作流审批中
    beauDetailDB db;
    private String title;

    public BeauInfoFastRecordDialog dialog;
    private BeauInfoTabEntity beauInfoTabEntity;

    /**
     * Opens a mini program package for the current record, from the local cache when present or
     * from the server list.
     */
    private void opnwgt(String wgtid,String basePath){
        UniMPOpenConfigurationExt uniMPOpenConfiguration = new UniMPOpenConfigurationExt();
        UniMPInterfaceImpl uniMPInterface = new UniMPInterfaceImpl();
        final File dir = getActivity().getExternalCacheDir();
        File files = new File(dir,"download");
        // The local package is looked for at <external cache>/download/<wgtid>.wgt, the same name
        // checked below.
        uniMPOpenConfiguration.wgtPath = files.getPath()+ "/" + wgtid + ".wgt";
        try{
            // If the default extra data fails to parse, the exception is only printed and
            // extraData keeps its earlier value.
            uniMPOpenConfiguration.extraData = new JSONObject(UniExtraData.INSTANCE.defaultExtra(mRecordId));
        }catch (JSONException e){
            e.printStackTrace();
        }

        // The record id is joined with "&" when basePath already has a query and with "?"
        // otherwise, so "pages/a" becomes "pages/a?recordId=X" and "pages/a?b=1" becomes
        // "pages/a?b=1&recordId=X".
        uniMPOpenConfiguration.path = basePath + (basePath.contains("?")?"&":"?") +"recordId="+mRecordId;
        // A cached .wgt is released from the download folder; otherwise the organisation's file
        // list is fetched and the matching file is opened from its server path. The release
        // callback ignores its result.
        if (FileUtil.getFileNames(files).contains(wgtid+".wgt")) {
            uniMPInterface.releaseWgtToRunPath(getActivity(), wgtid, uniMPOpenConfiguration, new IUniMPReleaseCallBack() {
                @Override
                public void onCallBack(int i, Object o) {

                }
            });
        }else {
            UniWgtRepository uniWgtRepository = new UniWgtRepository();
            Map<String,Object> param = new HashMap<>();
            // The file list is requested for the current user's organisation.
            param.put("orgId", UserManager.getManager().getUser().orgId);
            uniWgtRepository.getWgtFile(param).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body()!=null&&response.body().getResult()){

                        Type type = new TypeToken<List<WgtFileBean>>(){}.getType();
                        List<WgtFileBean> files = JsonUtil.fromJson(response.body().getData(),type);
                        for (WgtFileBean file : files){
                            // Every entry named "<wgtid>.wgt" is opened, one open per match.
                            if ((wgtid + ".wgt").equals(file.getName())){
                                uniMPInterface.openUniWgt(getActivity(), file.getPath(), file.getName(), uniMPOpenConfiguration.path,uniMPOpenConfiguration.extraData.toString());
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                }
            });
        }


    }
    /*
        删除
     */
    private void deleteDialog() {
        BackTrueDialog backTrueDialog = new BackTrueDialog(getActivity(),
                R.style.DialogLoadingTheme);
        backTrueDialog.show();
        backTrueDialog.SetTureText(mContext.getResources().getString(R.string.queding));
        backTrueDialog.setTextTitle(mContext.getResources().getString(R.string.quedingdeletedata));
        backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                deleteEntity();
            }

            @Override
            public void leftBt() {
                backTrueDialog.dismiss();
            }
        });
    }

    /**
     * Deletes the record; on success it broadcasts the refresh and closes the screen, otherwise it
     * shows the server message.
     */
    private void deleteEntity() {
        new BeauPresenter().deleteEntity(mRecordId, mEntityNameID, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (TextUtils.isEmpty(prefix)) {
                        // The refresh event carries the first three characters of the record id
                        // when no prefix was set, e.g. "a01xyz" gives "a01"; mRecordId needs at
                        // least three characters here.
                        prefix = mRecordId.substring(0, 3);
                    }
                    // The refresh event is posted before the activity finishes, so listeners get
                    // the prefix while this screen is still closing.
                    OkBus.getInstance().onEvent(CApplication.BUS.REFRESH_BEAU_XG, prefix);
                    getActivity().finish();
                } else {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /*
        提交审批
     */
    private void tijiaoshenpi(String relatedid) {
        final CallLogLoadingDialog callLogLoadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        callLogLoadingDialog.show();
        Map<String, Object> body = new HashMap<>();
        body.put("relatedId", relatedid);// 记录 id
        // The message field is always sent empty.
        body.put("comments", "");// 留言，传空
        RequestBody mBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(body));
        CCData.INSTANCE.getCCWSService().postSubmitApproval(mBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                callLogLoadingDialog.dismiss();
                // The submitting flag is cleared on both response and failure, so it is reset
                // however the call ends.
                ishenpizhong = false;
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (!jsonObject.optBoolean("result")) {
                        // A false result with "Manual" is not an error: it opens the approval list
                        // and finishes this activity instead of showing a toast.
                        if ("Manual".equals(jsonObject.optString("returnInfo"))) {  //如果返回 Manual 则跳 到 我的 审批界面去
                            tiaozhuanshenpi(getActivity());
                        }else {
                            faildToast(jsonObject.optString("returnInfo"));
                        }
                    } else {
                        // On success the related lists and bottom buttons of the record are
                        // reloaded with this fragment as callback.
                        BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanAndButtom(mRecordId, BeauInfoTwoFragment.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                callLogLoadingDialog.dismiss();
                ishenpizhong = false;
            }
        });
    }

    /**
     * 跳转到我的审批界面，并关闭当前界面
     */
    private void tiaozhuanshenpi(Activity con) {
        // The record id is passed as the work item id, and the given activity is finished right
        // after starting the approval list.
        Intent mIntent = new Intent(getActivity(), MyApproval.class);
        mIntent.putExtra("workItemId", mRecordId);
        mIntent.putExtra("TYPE", 2);
        startActivity(mIntent);
        con.finish();
    }

    private Boolean isrefrse = false;

    /* 进行审批 */
    public void JinXingShenpi() {
        HashMap<String, Object> wherelike = new HashMap<>();
        wherelike.put("serviceName", "getmangeAllAppRequest");
        wherelike.put("sv_num", "15");
        wherelike.put("record_id", mRecordId);
        CCData.INSTANCE.getPartnerService().getFilter2(wherelike).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ParseJson mParseJson = JsonUtil.fromJson(response.body().getData(), ParseJson.class);
                    List pendingApprovalList = new ArrayList<>();
                    pendingApprovalList = mParseJson.resultList;
                    // Only the first item of the first group is passed on, and isrefrse is set
                    // before the approval screen starts.
                    if (pendingApprovalList != null && pendingApprovalList.size() > 0) {
                        my mPendingApproval = ((ParseJson.Zu) pendingApprovalList.get(0)).data.get(0);
                        isrefrse = true;
                        // 启动新的页面
                        Intent intent = new Intent(getActivity(), ApprovalPendingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra", mPendingApproval);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 申请失败 居中显示 toast
     */
    public void faildToast(String failstring) {
        // Inflating with a null root drops the root layout params of the toast layout.
        View viewtoast_white_crying_face_center = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);

        TextView viewtoast_white_crying_face = viewtoast_white_crying_face_center.findViewById(R.id.white_crying_face_titles);
        // An empty message falls back to the generic request-failed text.
        if (TextUtils.isEmpty(failstring)) {
            viewtoast_white_crying_face.setText(mContext.getResources().getString(R.string.myqingqiu));
        } else {
            viewtoast_white_crying_face.setText(failstring);
        }
        // The toast stays for 3000 ms.
        new ToastUtil(mContext, viewtoast_white_crying_face_center, 0)
                .Indefinite(mContext, "", 3000).show();
    }

    /**
     * 请求 页签
     */
    public void selectTab() {
        //如果无网络 优先拿数据库的存的数据
        try {
            // Offline, the tab data stored for this record in the local database is used and
            // nothing happens when none is stored; online the tabs are requested with this
            // fragment as callback.
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                if (db.queryData(mRecordId) == null || "".equals(db.queryData(mRecordId))) {
                    return;
                }
                if (db.queryData(mRecordId).getUserdata1() == null && "".equals(db.queryData(mRecordId).getUserdata1())) {
                    return;
                }
                SelectTab(null, db.queryData(mRecordId).getUserdata1());
            } else {

                BeauinfoHttpRequest.getInstance(getActivity()).requestTable(mRecordId, this);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the tab entity and picks the tab to select, also stopping the title bar progress.
     */
    public void SelectTab(BeauInfoTabEntity beauInfoTabEntity, String beaudata1) {
        if (headerbar != null) {
            headerbar.completeProgress();
        }

        // The cached string only matters offline: online the passed entity is kept, offline the
        // string is parsed into the entity, and with no string the passed entity is used as is.
        if (beaudata1 != null && NetStateUtils.isNetworkConnected(mContext)) {
            this.beauInfoTabEntity = beauInfoTabEntity;
        } else if (beaudata1 != null && NetStateUtils.isNetworkConnected(mContext) == false) {   //没有网络 拿 数据库存的
            JsonParser parser = new JsonParser();  //创建json解析器
            com.fenvanix.mobile.http.JsonObject json = null;  //创建jsonObject对象
            json = parser.parse(beaudata1).getAsJsonObject();
            Gson gson = new Gson();
            this.beauInfoTabEntity = gson.fromJson(json, BeauInfoTabEntity.class);
        } else {
            this.beauInfoTabEntity = beauInfoTabEntity;
        }
        // With no entity, checkviewpager keeps its previous value, "0001" at start.
        if(this.beauInfoTabEntity == null){
            return;
        }
        // The record's default tab is taken first, so the "addphone" override below must stay
        // after it to win.
        checkviewpager =this.beauInfoTabEntity.defaultTabId;
        if(callLog!=null&&callLog.equals("addphone")){ // addphone 时默认选中 "0001" 页签
            checkviewpager = "0001";
        }

    }
    /**
     * 刷新 (下拉刷新 底层是 PtrClassicFrameLayout  )
     */
    private void initRefresh() {
        if (null == mRefreshLayoutx) {
            return;
        }
        // The refresh indicator stays at least 1000 ms even when loading ends sooner.
        mRefreshLayoutx.setLoadingMinTime(1000);
        // 下拉刷新回调
        mRefreshLayoutx.setPtrHandler(this);
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);

        // This key stores the header's last refresh time for this screen apart from other screens
        // using the same header.
        header.setLastUpdateTimeKey("refreshdownseven");
        mRefreshLayoutx.setHeaderView(header);
        mRefreshLayoutx.addPtrUIHandler(header);
    }

    /**
     * Sets up the watermark, shared callbacks, the quick record dialog and the group chat button.
     */
    public void initViews() {

        // 水印显示 ： 用户名称 + 部门 + 用户 id
        if (CApplication.isshuiyin) {   // 水印
            String mBumen ;
            // An empty department becomes "" so the watermark never shows "null", giving "Name
            // Dept\nUserId".
            if(TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment())){
                mBumen ="";
            }else{
                mBumen = RunTimeManager.getInstance().getDepartment();
            }

            String mInfo = RunTimeManager.getInstance().getUserName() + "  " +mBumen+ "\n" + RunTimeManager.getInstance().getUserId();
            // The watermark is shown only when a user id is present.
            if(!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())){
                // The color -0xbfbfc0 is the ARGB int 0xFF404040, an opaque dark grey.
                Watermark.getInstance()
                        .setText(mInfo)
                        .setTextColor(-0xbfbfc0)
                        .setTextSize(13)
                        .show(getActivity());
            }
        }
        // This fragment is registered with the shared BeauInfoShareSet for share, change and phone
        // data callbacks.
        BeauInfoShareSet.getInstance().addBeauInfoShare(this);
        BeauInfoShareSet.getInstance().addBeauInfoChange(this);
        //刷新团队成员
        BeauInfoRequestInterface.getInstance().addBeauInfoTeam(new BeauInfoRequestInterface.BeauInfoTeam() {
            @Override
            public void TeamRef() {
                BeauinfoHttpRequest instance = BeauinfoHttpRequest.getInstance(getActivity());
                instance.requestDataForHeadList(mRecordId, BeauInfoTwoFragment.this);

            }
        });
        BeauInfoRequestInterface.getInstance().addBeauInfoToast(new BeauInfoRequestInterface.BeauInfoToast() {
            @Override
            public void toastrefrence(String s) {
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                if (weakPromptToast != null) {
                    weakPromptToast.setTextTitle(s);
                }
            }
        });

        BeauInfoShareSet.getInstance().setBackData(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog = new BeauInfoFastRecordDialog(getActivity(), R.style.DialogLoadingTheme);


        // Alpha 50 of 255 leaves the background about 20% opaque.
        ll_qunce.getBackground().setAlpha(50);//0~255透明度值

        ll_qunce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group callback is set before the request so the result comes back to this
                // fragment.
                EaseForPcRequestMangager.getInstance().setRequestGroupBack(BeauInfoTwoFragment.this);
                EaseForPcRequestMangager.getInstance().requestGroupForRecordID(mRecordId, title);
            }
        });
    }

    /**
     * 清除服务
     */
    public void ResetServiceSignIn(){
        // Only the arrival button is disabled; all four buttons get the grey style.
        arrival_xianchang.setEnabled(false);
        goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));
        arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
        goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
        return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        return_jidi.setTextColor(getResources().getColor(R.color.color_888888));
    }
    /**
     * 选择 服务
     */
    public void SelectService(String gotowhere){
        // Keys ending in "no" grey a button and bare keys paint it orange with white text; unknown
        // keys change nothing, and a null key throws NullPointerException.
        switch (gotowhere){
            case "arrival_xianchangno":  //到达现场 no
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "goaway_xianchangno":  //离开现场 no
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "goaway_jidino":   //离开机地 no
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "return_jidino":   //返回机地 no
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                return_jidi.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "return_jidi":   //返回机地
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                return_jidi.setTextColor(getResources().getColor(R.color.white));
                break;
            case "goaway_jidi":   //离开机地
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_jidi.setTextColor(getResources().getColor(R.color.white));
                break;
            case "goaway_xianchang":   //离开现场
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.white));
                break;
            case "arrival_xianchang":  //到达现场
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
