package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.entity.UserJurisdictionEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoTabEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.ui.ChatActivity;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.SelectActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener,
        BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest
        , BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone {
    public String mPersionName;
    public String mPersionNameIds;
    public String from;
    private String mRecordId;
    private String isexit;
    private String isjoin;
    private String groupId;
    private String nametitle;
    private List<BeauRecordTypeEntity.DataBean> DataBean_x;
    String service_url;


    //加群：已有群则加入，否则新建群聊
    public void addQunCe() {
        // Only the exact string "true" counts as set, so null or any other value takes the create
        // branch. When the group exists and the user is already a member, nothing happens at all.
        if ("true".equals(isexit)) {
            if (!"true".equals(isjoin)) {
                // joinGroup is a blocking Hyphenate call that throws HyphenateException, so it
                // runs on a worker thread. Every view or activity step is posted back with
                // runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().joinGroup(groupId);
                            // Membership is reported to the backend with role "member" only after
                            // the chat server join has returned without throwing.
                            EaseForPcRequestMangager.getInstance().requestJoinQunCE(groupId, RunTimeManager.getInstance().getUserId(), "member");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONArray jsonid = new JSONArray();
                                    jsonid.put(ContactsManager.getInstance().getUserEaseId());
                                    EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + mContext.getResources().getString(R.string.joinqunce), groupId);
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    // The JOIN attribute holds a one-element JSON array with the
                                    // joining user's ease id, sent along with the visible join
                                    // notice.
                                    message.setAttribute("JOIN", jsonid);
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", groupId);
                                    intent.putExtra("recordId", mRecordId);
                                    intent.putExtra("recordName", mPersionName);
                                    startActivityForResult(intent, 0);
                                    // The host activity is closed right after the chat is started,
                                    // so the chat does not return here.
                                    getActivity().finish();
                                }
                            });
                        } catch (HyphenateException e1) {
                            e1.printStackTrace();
                        }
                    }
                }).start();
            }
        } else {
            new Thread(new Runnable() {

                // Kept as a field so the UI runnable can read the group id after createGroup
                // returns on this worker thread.
                private EMGroup group;

                @Override
                public void run() {
                    try {
                        // The current user id is encoded into the chat server's user name form and
                        // becomes the only initial member.
                        String userId = ContactsManager.getInstance().encodeHXuserName(RunTimeManager.getInstance().getUserId());
                        String[] members = new String[]{userId};
                        EMGroupOptions option = new EMGroupOptions();
                        option.maxUsers = 200;
                        // The group holds at most 200 users and uses the public open-join style,
                        // which lets later users join without approval.
                        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                        group = EMClient.getInstance().groupManager().createGroup(nametitle, "", members, "", option);
                        // The new group id is registered with the backend together with the title
                        // and the mRecordId record, before the chat opens.
                        EaseForPcRequestMangager.getInstance().requestCreatChatForPC(group.getGroupId(), userId, nametitle, mRecordId, "true");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", group.getGroupId());
                                intent.putExtra("recordId", mRecordId);
                                intent.putExtra("recordName", mPersionName);
                                startActivityForResult(intent, 0);
                                getActivity().finish();
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String s1 = mContext.getResources().getString(R.string.Failed_to_create_chat_room);

                                Toast.makeText(getActivity(), s1 + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }


    @Override
    public void onClickSearch(View v) {
        // Only ids starting with "s42" go through the permission check before scanning. All others
        // open SelectActivity, whose result comes back under request code 10004.
        if (!TextUtils.isEmpty(mRecordId) && mRecordId.startsWith("s42")) {
            requestJurisdiction();
        } else {
            Intent intent = new Intent(getActivity(), SelectActivity.class);
            startActivityForResult(intent, 10004);
        }
    }

    //求权限
    private void requestJurisdiction() {

        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getObjectPermissionByPrefix");
        // The permission asked for always uses prefix "s60", whatever the current record is.
        params.put("prefix", "s60");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A response with no body is dropped without any message.
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<UserJurisdictionEntity.JurisdictionBean>() {
                    }.getType();
                    UserJurisdictionEntity.JurisdictionBean jurisdictionBean = JsonUtil.fromJson(response.body().getData(),
                            type);
                    // Scanning needs both query and add. With query but no add, a no-permission
                    // toast is shown. Without query, nothing is shown.
                    if (jurisdictionBean.query) {
                        if (jurisdictionBean.add) {

                            IntentIntegrator.forSupportFragment(BeauInfoTwoFragment.this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                                    .setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(true).initiateScan();
                        } else {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                            TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                            mTextView.setText(mContext.getResources().getString(R.string.quanxian_contact));
                            new ToastUtil(mContext, view, 0).Indefinite(mContext, "", 3000).show();
                        }

                    }
                } else {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                    TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    mTextView.setText(getActivity().getResources().getString(R.string.myqingqiu));
                    new ToastUtil(getActivity(), view, 0).Indefinite(getActivity(), "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                mTextView.setText(getActivity().getResources().getString(R.string.myqingqiu));
                new ToastUtil(getActivity(), view, 0).Indefinite(getActivity(), "", 3000).show();
            }
        });

    }

    /**
     * 在网页中打开新建页面
     */
    public void newEvery(String urlPath) {
        // These URL markers and the broadcast action are passed to the web view through the
        // "callback" extra.
        String refresh[] = new String[]{"m=save"};
        String stop[] = new String[]{"m=query"};
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(refresh, 1, stop, true, 2);
        Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
        WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule");
        intent.putExtra("callback", defaultProxy.addMonitorParam(param).addHomeMonitor());
        intent.putExtra("extra.url", urlPath);
        startActivity(intent);

    }


    public void setHttp(String weltype) {
        final String weltypeflag = weltype;
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix",weltype);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A response with no body is dropped without any message, so no screen opens.
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<BeauRecordTypeEntity>() {
                    }.getType();
                    BeauRecordTypeEntity beauRecordTypeEntity = JsonUtil.fromJson(response.body().getData(),
                            type);

                    // Parsing or navigation errors are only logged, so a null entity ends the flow
                    // silently.
                    try {
                        // Each response replaces the stored list, and createOtherObjects reads it
                        // from this field.
                        DataBean_x = beauRecordTypeEntity.getData();
                        createOtherObjects(weltypeflag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                    TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    mTextView.setText(mContext.getResources().getString(R.string.myqingqiu));
                    new ToastUtil(mContext, view, 0).Indefinite(mContext, "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                mTextView.setText(mContext.getResources().getString(R.string.myqingqiu));
                new ToastUtil(mContext, view, 0).Indefinite(mContext, "", 3000).show();
            }
        });

    }

    // 多个记录类型时先选记录类型，否则直接进入新建页
    private void createOtherObjects(String prefix) {
        // Two or more record types open the picker. Exactly one type opens the new-record page
        // with that type's id. Null or an empty list opens the same page with no RecordTypeID
        // extra.
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(getActivity(), RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            // putSerializable needs the list object itself to be Serializable, which holds when it
            // is an ArrayList.
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            bundle.putString("prefix", prefix);
            bundle.putString("weburl", service_url);
            bundle.putString("caename", nametitle);
            bundle.putString("caeid", mPersionNameIds);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("weburl", service_url);
            intent.putExtra("caename", nametitle);
            intent.putExtra("caeid", mPersionNameIds);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }


    @Override
    public void onClickCreate(View v) {
        // Unlike the search path, this scan skips the permission request. forSupportFragment
        // delivers the scan result to this fragment rather than to the activity.
        IntentIntegrator.forSupportFragment(BeauInfoTwoFragment.this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(true).initiateScan();
    }


    @Override
    public void HeadRequest(BeauInfoEntity beauinfoBean, String jsonstr) {
        HeadDataDeal(beauinfoBean, jsonstr);
    }

    @Override
    public void OtherRequest(BeauInfoEntity beauinfoOtherData, String data) {
        OtherDataBack(beauinfoOtherData, data);
    }

    @Override
    public void PermissionRequest(boolean is9) {
        // When the check fails, the host activity is closed. When it passes, refresh is set up
        // first, then the tab is chosen, then the data is loaded.
        if (is9) {
            initRefresh();
            // A "position" extra of exactly "0" selects the radio button path. A missing extra or
            // any other value falls back to selectTab.
            if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("position") != null
                    && "0".equals(getActivity().getIntent().getStringExtra("position"))) {
                setRadioBtnb();
            } else {
                selectTab();
            }
            refreshInfoData();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void TabRequest(BeauInfoTabEntity beauInfoTabEntity) {
        // Null tab data is ignored, leaving the current tabs as they are.
        if (beauInfoTabEntity == null) return;
        SelectTab(beauInfoTabEntity, null);
    }
}
