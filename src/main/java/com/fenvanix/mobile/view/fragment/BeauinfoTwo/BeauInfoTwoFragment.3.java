package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ReturnMarketseaListBean;
import com.fenvanix.mobile.bean.WorkDetailButtomButtonBean;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dialog.BeauInfoFastRecordDialog;
import com.fenvanix.mobile.dialog.DetailButtomButtonDialog;
import com.fenvanix.mobile.dialog.ReCallApprovalDialog;
import com.fenvanix.mobile.dialog.ReturnOceanPoolDialog;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.chatter.ChatterEventType;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.NewTaskOrEventUtil;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.YuyueActivity;
import com.fenvanix.mobile.view.activity.beautMore.ChangePersonActivity;
import com.fenvanix.mobile.view.activity.beautMore.ChangeRecordActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.market.MarketActivityInfoActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Record detail screen that dispatches its bottom and "more" buttons and acts as the callback
 * target for the share, request and refresh interfaces it implements.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao,
        BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest,
        BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone {
    /**
     * Static, so every instance of this fragment reads and writes the same value.
     */
    public static String caename;
    private List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private List<ChatterEventType> mTypes;
    DetailButtomButtonDialog dialogMore;
    DetailButtomButtonDialog dialogHuoDong;
    private String OwnerName;
    private String OwnerId;
    private String KhmcIDs;
    @BindView(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    @BindView(R.id.viewpager)
    NoHorizontalViewpager mViewPager;
    BeauInfoEntity beauinfoBean;
    BeauInfoEntity beauinfoOtherData;
    private String mEntityNameID;
    private String mObjId;
    public String mPersionName;
    public String mPersionNameIds;
    private String mRecordId;
    private String nametitle;
    private String prefix;
    String service_url;

    public boolean isCanEdit = true;
    public BeauInfoFastRecordDialog dialog;
    boolean  ishenpizhong= false;
    /**
     * Activity entries built from mTypes, with blank codevalues skipped; filled lazily and shown
     * by dialogHuoDong.
     */
    List<WorkDetailButtomButtonBean.DataBean> listbuttomHuoDong = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomfive = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomTop = new ArrayList<>();
    /**
     * 底部按钮的回调
     */
    public void initlistenerForButtom(WorkDetailButtomButtonBean.DataBean data, String type) {
        // This is matched on the button id before any name check and returns at once, so a button
        // with this id never reaches the name branches below.
        if ("mobilebottomone016".equals(data.getId())) {
            Intent intent = new Intent(getActivity(), MarketActivityInfoActivity.class);
            intent.putExtra("extra.name", nametitle);
            intent.putExtra("extra.id", mRecordId);
            startActivity(intent);
            return;
        }
        // Buttons are matched on getName() in this order and the first match wins. A few later
        // branches match on getLabel() or on the type argument instead, so they run only when no
        // earlier name matched.
        if ("Request Pay Online".equals(data.getName())) {
            bindEmail();
        } else if ("Email".equals(data.getName())) {
            callPhoneLayout.setVisibility(View.GONE);
            isBindEmail();
        } else if ("New Event".equals(data.getName())) {
            NewTaskOrEventUtil newTaskOrEventUtil = new NewTaskOrEventUtil();
            newTaskOrEventUtil.getinstance(getActivity(), mRecordId, caename);
            newTaskOrEventUtil.setEventOrTask("Event");
        } else if ("New Task".equals(data.getName())) {

            NewTaskOrEventUtil newTaskOrEventUtil = new NewTaskOrEventUtil();
            newTaskOrEventUtil.getinstance(getActivity(), mRecordId, caename);
            newTaskOrEventUtil.setEventOrTask("Task");
        } else if ("Unfollow".equals(data.getName())) {
            followEntity(true);
        } else if ("Follow".equals(data.getName())) {
            followEntity(false);
        }
        else if ("Have A Share In".equals(data.getName())) {
            callPhoneLayout.setVisibility(View.GONE);
            setRadioBtna();
            // The page changes only when needed, so tapping while already on page 1 does not
            // re-select it.
            if (mViewPager.getCurrentItem() != 1) {
                mViewPager.setCurrentItem(1);
            }
            setShare();
        }else if ("Call".equals(data.getName())) {
            callPhone();
        }else if ("Return Pool".equals(data.getName())) {
            getQueryMarketSeaList();
        }else if ("Activity".equals(data.getName())) {
            callPhoneLayout.setVisibility(View.GONE);
            setRadioBtnb();
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
            }
            // The "more" dialog is closed first so the activity dialog does not stack on top of
            // it.
            if (null != dialogMore) {
                dialogMore.dismiss();
            }
            // The activity dialog is built once and reused. Its list is filled from mTypes only
            // while it is empty, so later changes to mTypes do not reach an existing dialog. If
            // the list is still empty here, the tap is dropped without the toast the first-time
            // path shows.
            if (null != dialogHuoDong) {
                if (ListUtils.isEmpty(listbuttomHuoDong)) {
                    if (!ListUtils.isEmpty(mTypes)) {
                        for (ChatterEventType eventType : mTypes) {
                            if (StringUtils.isBlank(eventType.codevalue)) {
                                continue;
                            }
                            WorkDetailButtomButtonBean.DataBean dataBean = new WorkDetailButtomButtonBean.DataBean();
                            dataBean.setLabel(eventType.codevalue);
                            listbuttomHuoDong.add(dataBean);
                        }
                    }
                    if (ListUtils.isEmpty(listbuttomHuoDong))
                        return;
                }
                dialogHuoDong.show();
            } else {
                if (!ListUtils.isEmpty(mTypes)) {
                    for (ChatterEventType eventType : mTypes) {
                        if (StringUtils.isBlank(eventType.codevalue)) {
                            continue;
                        }
                        WorkDetailButtomButtonBean.DataBean dataBean = new WorkDetailButtomButtonBean.DataBean();
                        dataBean.setLabel(eventType.codevalue);
                        listbuttomHuoDong.add(dataBean);
                    }
                }
                if (listbuttomHuoDong.isEmpty()) {
                    showCenterToast(mContext.getResources().getString(R.string.tips_no_active));
                    return;
                }
                // "buttom" taps index listbuttomfive and re-enter with an empty type. "top" taps
                // index listbuttomHuoDong with type "activity", so they reach the activity branch
                // below, unless the item's name matches an earlier branch first.
                dialogHuoDong = new DetailButtomButtonDialog(getActivity(), "true", listbuttomTop,listbuttomfive, listbuttomHuoDong, new DetailButtomButtonDialog.onItemClick() {
                    @Override
                    public void itemclick(int i, String s) {
                        if ("buttom".equals(s)) {
                            initlistenerForButtom(listbuttomfive.get(i),"");
                        }
                        if ("top".equals(s)) {
                            initlistenerForButtom(listbuttomHuoDong.get(i),"activity");
                        }


                    }

                }, R.style.DialogLoadingTheme);
                // Zero decor padding, full width, wrap height and bottom gravity make the dialog
                // span the screen edge to edge at the bottom.
                Window dialogWindow = dialogHuoDong.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogHuoDong.setCanceledOnTouchOutside(true);
                dialogHuoDong.show();
            }
        }
        else if ("Lead_Convers".equals(data.getName())) {
            zhuanhuan();
        } else if ("Edit".equals(data.getName())) {
            if (!isCanEdit) {
                faildToast(mContext.getResources().getString(R.string.no_edit_permission));
                return;
            }
            // Ids with prefix "023" open YuyueActivity; all other ids open MasterSalveActivity
            // with the prefix and record type.
            if (mRecordId.startsWith("023")) {
                Intent intent = new Intent(mContext, YuyueActivity.class);
                intent.putExtra("recordID", mRecordId);
                intent.putExtra("BINAJI", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                intent.putExtra("recordID", mRecordId);
                intent.putExtra("prefix", prefix);
                // Only the first record type id is passed, and only when the list is non-empty;
                // otherwise the extra is left out.
                if (null != DataBean_x && DataBean_x.size() > 0) {
                    intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(intent);
            }
        } else if ("Submit".equals(data.getName())) {
            // The flag is set before the request starts, so repeated Submit taps are ignored while
            // it stays true.
            if (ishenpizhong)
                return;
            ishenpizhong = true;
            tijiaoshenpi(mRecordId);
        } else if ("Recall".equals(data.getName())) {
            ReCallApprovalDialog reCallApprovalDailog = new ReCallApprovalDialog();
            Bundle bundle = new Bundle();
            bundle.putString("isRequired", "false");
            bundle.putString("ids", mRecordId);
            bundle.putInt("type",3 );
            reCallApprovalDailog.setArguments(bundle);
            reCallApprovalDailog.show(getActivity().getFragmentManager(), "ReCallApprovalDialog");
        } else if ("morebutton".equals(data.getName())) {

        } else if ("Post".equals(data.getName())) {
            callPhoneLayout.setVisibility(View.GONE);
            setRadioBtnb();
            // The dialog is shown before its data is set.
            dialog.show();
            dialog.setdata(beauinfoBean, mRecordId);
            SaveTemporaryData.mBeauInfoTui = "No";
        } else if ("Change Owner".equals(data.getName())) {
            Intent intent = new Intent(getActivity(), ChangePersonActivity.class);
            intent.putExtra("mPersionName", mPersionName);
            intent.putExtra("mPersionNameIds", mPersionNameIds);
            intent.putExtra("OwerName", OwnerName);
            intent.putExtra("OwerNameID", OwnerId);
            intent.putExtra("mObjId", mObjId);
            intent.putExtra("mEntityNameIDs", mEntityNameID);
            startActivity(intent);

        } else if ("Delete".equals(data.getName())) {
            deleteDialog();
        } else if ("Change Record Type".equals(data.getName())) {
            // Changing the record type opens only when mobilebottomstatus is "1"; any other value,
            // including null, does nothing.
            if ("1".equals(beauinfoOtherData.mobilebottomstatus)) {
                Intent intent = new Intent(getActivity(), ChangeRecordActivity.class);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mType", data.getRecordDefault());
                intent.putExtra("LIST", (Serializable) data.getRecordList());
                startActivity(intent);
            }

        } else if ("记录电话".equals(data.getLabel())||"Log a Call".equals(data.getLabel())) {
            if (!CApplication.TaskPermission) {
                Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_task));
                return;
            }
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            intent.putExtra("urlId", mRecordId);
            intent.putExtra("key", "2");
            intent.putExtra("CustomerActivity",data.getLabel());
            intent.putExtra("reuevantType",data.getLabel());
            intent.putExtra("name", data.getLabel());
            intent.putExtra("caename", caename);
            intent.putExtra("from", "web");
            intent.putExtra("khmcID", KhmcIDs);
            startActivity(intent);
        } else if ("Review Approval".equals(data.getName())) {
            JinXingShenpi();
        }
        else if ("Clone".equals(data.getName())) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("recordID", mRecordId);
            intent.putExtra("prefix", prefix);
            intent.putExtra("isCopy", true);
            intent.putExtra("weburl", service_url);
            intent.putExtra("caename", nametitle);
            intent.putExtra("caeid", mPersionNameIds);
            if (null != DataBean_x && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else if ("lightning-url".equals(data.getEvent())) {

            if (!TextUtils.isEmpty(data.getMobileurl())) {
                // The mobile URL must hold "/#/" to be opened. For "a/#/b/#/c", split gives
                // ["a","b","c"] and only "a" and "b" are used. For "a/#/", the trailing empty part
                // is dropped, the length is 1, and the error toast shows.
                String[] mobileurl_s = data.getMobileurl().split("/#/");
                if (mobileurl_s.length >= 2) {
                    opnwgt(mobileurl_s[0], mobileurl_s[1]);
                } else {
                    ToastCompat.makeText(mContext, mContext.getResources().getString(R.string.nodakaiyemian), R.mipmap.ic_launcher).show();
                }

            } else {
                ToastCompat.makeText(mContext, mContext.getResources().getString(R.string.nodakaiyemian), R.mipmap.ic_launcher).show();
            }

        } else if ("activity".equals(type)) {
            if ("签到".equals(data.getLabel())||"Sign In".equals(data.getLabel())||"记录电话".equals(data.getLabel())||"Log a\u00a0Call".equals(data.getLabel())) {
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", mRecordId);
                intent.putExtra("beauinfo", "beau");
                intent.putExtra("name", data.getLabel());
                intent.putExtra("id", mRecordId);
                intent.putExtra("caename",caename);
                intent.putExtra("CustomerActivity",data.getLabel());
                intent.putExtra("reuevantType",data.getLabel());
                intent.putExtra("isSet","true");
                intent.putExtra("from", "map");
                intent.putExtra("reuevantType",data.getLabel());
                startActivity(intent);
            } else if ("记录电话".equals(data.getLabel()) || "log a call".equals(data.getLabel())) {
                if (!CApplication.TaskPermission) {
                    Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_task));
                    return;
                }
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", mRecordId);
                intent.putExtra("key", "2");
                intent.putExtra("CustomerActivity",data.getLabel());
                intent.putExtra("reuevantType",data.getLabel());
                intent.putExtra("name", data.getLabel());
                intent.putExtra("caename", caename);
                intent.putExtra("from", "web");
                intent.putExtra("khmcID", KhmcIDs);
                startActivity(intent);
            } else if ("签到拜访".equals(data.getLabel())||"Sign In".equals(data.getLabel())) {
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", mRecordId);
                intent.putExtra("key", "1");
                intent.putExtra("CustomerActivity",data.getLabel());
                intent.putExtra("reuevantType",data.getLabel());
                intent.putExtra("name", data.getLabel());
                intent.putExtra("caename", caename);
                intent.putExtra("from", "web");
                intent.putExtra("isSet","true");
                startActivity(intent);
            } else {
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", mRecordId);
                intent.putExtra("key", "1");
                intent.putExtra("CustomerActivity",data.getLabel());
                intent.putExtra("reuevantType",data.getLabel());
                intent.putExtra("name", data.getLabel());
                intent.putExtra("caename", caename);
                intent.putExtra("from", "web");
                startActivity(intent);
            }
        } else {
            // Any button no branch above recognises falls back to a web page. Its relation URL
            // passes through UrlManager's getUrlByRoot and then addReturnUrl.
            Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(data.getRelationUrl())));
            WebSyncDefaultProxy.MonitorParam params = new WebSyncDefaultProxy.MonitorParam(
                    new String[]{"m=save", "m=query", "type=remark"},
                    1,
                    new String[]{"/WeiXin_index.action", "m=query"},
                    true,2);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(params).addHomeMonitor());
            startActivity(intent);
        }

    }



    /**
     * 获取退回公海池
     */
    private void getQueryMarketSeaList() {
        // The request body is the JSON object {"id": mRecordId}.
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", mRecordId);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(param));
        Call<JsonObject<ReturnMarketseaListBean.DataBean>> call = CCData.INSTANCE.getLightServiceTwoNew().getReturnMarketseaList(body);
        call.enqueue(new Callback<JsonObject<ReturnMarketseaListBean.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ReturnMarketseaListBean.DataBean>> call, Response<JsonObject<ReturnMarketseaListBean.DataBean>> response) {
                // Retrofit returns a null body for non-2xx responses, so those are ignored. An
                // unsuccessful body and a network failure are also ignored silently.
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    ReturnMarketseaListBean.DataBean data = response.body().getData();
                    // The pool dialog needs at least one of the two lists to be non-empty; a null
                    // data object or two empty lists show the failure toast instead.
                    if (data != null && (!ListUtils.isEmpty(data.getMarketseaList()) || !ListUtils.isEmpty(data.getDatalist()))) {
                        ReturnOceanPoolDialog dialog = ReturnOceanPoolDialog.newInstance(data, mRecordId);
                        // The child fragment manager ties the dialog's lifetime to this fragment.
                        dialog.show(getChildFragmentManager(), "poolDialog");
                        dialog.setOnSubmitSuccess(new ReturnOceanPoolDialog.ReturnOceanPoolSubmitInterface() {
                            @Override
                            public void OnSuccess() {
                                // The fragment may be detached by the time the submit succeeds.
                                // The event is posted either way, after the activity is finished.
                                if (getActivity() != null)
                                    getActivity().finish();
                                EventEngine.post("Return Pool");
                            }
                        });
                    } else {
                        faildToast("退回失败，无可用公海池");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ReturnMarketseaListBean.DataBean>> call, Throwable t) {

            }
        });
    }
}
