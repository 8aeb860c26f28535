package com.fenvanix.mobile.view.fragment.BeauinfoTwo;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.DaoHangAddressDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.chatter.ChatterEventType;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.UrlSeleteActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone {

    @BindView(R.id.load_more_list_view_ptr_framex)
    PtrClassicFrameLayout mRefreshLayoutx;
    @BindView(R.id.ll_information)
    RelativeLayout ll_information;
    @BindView(R.id.beau_name)
    TextView beau_name;
    @BindView(R.id.tv_beau_value)
    TextView tv_beau_value;

    @BindView(R.id.beau_list)
    LinearLayout beau_list;

    @BindView(R.id.diandiandian)
    TextView diandiandian;

    @BindView(R.id.dibull)
    FrameLayout dibull;

    @BindView(R.id.tuandui)
    RelativeLayout tuandui;


    @BindView(R.id.tuandui_2)
    TextView tuandui_2;

    @BindView(R.id.tuandui_3)
    TextView tuandui_3;

    @BindView(R.id.tuandui_4)
    TextView tuandui_4;

    //执行人
    private String OwnerName;
    //执行人id
    private String OwnerId;

    @BindView(R.id.ll_ownername)
    LinearLayout ll_ownername;

    private String mRecordId;

    private List<ChatterEventType> mTypes;

    public List<BeauInfoEntity.TallPhone> allphone;

    private boolean canEditOwner = false;

    @Override
    public void HeightRequest(BeauHeightLightBean.DataBean dataBean) {

        // A null bean makes the team view visible here, but the else branch at the end hides it
        // again.
        if (dataBean != null && "hide".equals(dataBean.getSharedButtonStatus())) {
            tuandui.setVisibility(View.GONE);
        } else {
            tuandui.setVisibility(View.VISIBLE);
        }


        if (dataBean != null) {
            if (dataBean.getOwnerid() != null) {
                // This is recomputed only when an owner id is present; otherwise the previous
                // value is kept, which starts as false.
                canEditOwner = dataBean.getOwnerid().equals(RunTimeManager.getInstance().getUserId()) ||
                        "aaa000001".equals(RunTimeManager.getInstance().getProfileId()) || dataBean.isCanEditOwner();
            }
        }

        if (dataBean != null) {

            // Entry 0 of the share group list never gets its own chip; entries 1 to 3 each show
            // the first character of their name. Five or more entries also show the ellipsis. An
            // empty list leaves the chips in whatever state they were.
            if (!ListUtils.isEmpty(dataBean.getShareGroupList())) {
                int size = dataBean.getShareGroupList().size();
                if (size == 1) {
                    tv_beau_value.setVisibility(View.VISIBLE);
                    tuandui_2.setVisibility(View.GONE);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (size == 2) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    String name2 = dataBean.getShareGroupList().get(1).getName();
                    String firstChar = getFirstChar(name2);
                    tuandui_2.setText(firstChar);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (size == 3) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);

                    String name2 = dataBean.getShareGroupList().get(1).getName();
                    String s = getFirstChar(name2);
                    String name3 = dataBean.getShareGroupList().get(2).getName();
                    String s1 = getFirstChar(name3);


                    tuandui_2.setText(s);
                    tuandui_3.setText(s1);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (size == 4) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);

                    String name2 = dataBean.getShareGroupList().get(1).getName();
                    String s = getFirstChar(name2);
                    String name3 = dataBean.getShareGroupList().get(2).getName();
                    String s1 = getFirstChar(name3);
                    String s2 = getFirstChar(dataBean.getShareGroupList().get(3).getName());

                    tuandui_2.setText(s);
                    tuandui_3.setText(s1);
                    tuandui_4.setText(s2);
                    diandiandian.setVisibility(View.GONE);
                } else if (size >= 5) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);
                    diandiandian.setVisibility(View.VISIBLE);
                    String name2 = dataBean.getShareGroupList().get(1).getName();
                    String s = getFirstChar(name2);
                    String name3 = dataBean.getShareGroupList().get(2).getName();
                    String s1 = getFirstChar(name3);
                    String s2 = getFirstChar(dataBean.getShareGroupList().get(3).getName());
                    tuandui_2.setText(s);
                    tuandui_3.setText(s1);
                    tuandui_4.setText(s2);

                }
            }


            if (beau_list != null) {
                if (!ListUtils.isEmpty(dataBean.getHeigthLight())) {
                    beau_list.setVisibility(View.VISIBLE);
                    // Old rows are cleared first so a pull-to-refresh does not append duplicates.
                    beau_list.removeAllViews();
                    List<BeauHeightLightBean.DataBean.HeigthLightBean> heigthLight = dataBean.getHeigthLight();
                    for (int i = 0; i < heigthLight.size(); i++) {
                        View view = View.inflate(mContext, R.layout.beau_fubiaoti_item, null);
                        // Inside this loop beau_name and tv_beau_value are the row's own views and
                        // hide the fields of the same name.
                        TextView beau_name = (TextView) view.findViewById(R.id.tv_beau_name);
                        TextView tv_beau_value = (TextView) view.findViewById(R.id.tv_beau_value);
                        beau_name.setText(heigthLight.get(i).getFieldLabel());
                        tv_beau_value.setText(heigthLight.get(i).getFieldValue());

                        CheckBox beau_value = (CheckBox) view.findViewById(R.id.guanjianvalue);

                        beau_list.addView(view);
                        // Type "B" rows show a checkbox, checked only when the value is exactly
                        // "true"; the text is hidden.
                        if ("B".equals(heigthLight.get(i).getFieldType())) {
                            //将值赋值给checkbox
                            beau_value.setVisibility(View.VISIBLE);
                            tv_beau_value.setVisibility(View.GONE);
                            beau_value.setChecked(("true".equals(heigthLight.get(i).getFieldValue())));
                        } else {
                            beau_value.setVisibility(View.GONE);
                            tv_beau_value.setText(heigthLight.get(i).getFieldValue());
                            tv_beau_value.setVisibility(View.VISIBLE);
                        }

                        if ("ownerid".equals(heigthLight.get(i).getFieldName()) || "U".equals(heigthLight.get(i).getFieldType()) || "Y".equals(heigthLight.get(i).getFieldType()) || "M".equals(heigthLight.get(i).getFieldType()) || "AD".equals(heigthLight.get(i).getFieldType()) || "H".equals(heigthLight.get(i).getFieldType())) {
                            // 公海池字段和非用户的所有人不可点击，也不设置长按复制
                            if ("marketsea".equals(heigthLight.get(i).getLookupObj()) || heigthLight.get(i).getFieldValueId() != null && "ownerid".equals(heigthLight.get(i).getFieldName()) && !heigthLight.get(i).getFieldValueId().startsWith("005")) {
                                continue;
                            }
                            tv_beau_value.setTextColor(mContext.getResources().getColor(R.color.color_cloudccblue));
                            // The listener reads the row by index from heigthLight, so that list
                            // must not be changed after the rows are built.
                            final int finalI = i;
                            tv_beau_value.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if ("ownerid".equals(heigthLight.get(finalI).getFieldName())) {//点击执行人
                                        Intent intent = new Intent(mContext, Myinformation.class);
                                        intent.putExtra("userId", heigthLight.get(finalI).getFieldValueId());
                                        intent.putExtra("name", heigthLight.get(finalI).getFieldValue());
                                        mContext.startActivity(intent);

                                    } else {
                                        if ("U".equals(heigthLight.get(finalI).getFieldType())) {
                                            String url = heigthLight.get(finalI).getFieldValue();
                                            UrlChuli(url);
                                        } else if ("Y".equals(heigthLight.get(finalI).getFieldType()) || "M".equals(heigthLight.get(finalI).getFieldType())) {//长文本富文本
                                            Intent intent = new Intent(mContext, BeauInfoActivity.class);
                                            intent.putExtra("web", heigthLight.get(finalI).getFieldValueId());
                                            mContext.startActivity(intent);
                                        } else if ("AD".equals(heigthLight.get(finalI).getFieldType())) {
                                            AMapLocation lastKnownLocation = LocationManager.getInstance().getLastKnownLocation();//获取地址信息
                                            DaoHangAddressDialog noTitleDialog = new DaoHangAddressDialog(mContext, R.style.DialogLoadingTheme, heigthLight.get(finalI).getFieldValue(), heigthLight.get(finalI).getFieldValue(), mRecordId, lastKnownLocation);
                                            noTitleDialog.show();

                                        } else if ("H".equals(heigthLight.get(finalI).getFieldType())) {
                                            callPhoneOne(heigthLight.get(finalI).getFieldValue());
                                        }
                                    }

                                }
                            });
                        }
                        // Returning false leaves the long press unconsumed, so on a clickable row
                        // the click listener above may also run when the finger lifts.
                        tv_beau_value.setOnLongClickListener(
                                new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                cmb.setText(tv_beau_value.getText());
                                        Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                }

                        );
                    }
                }
            }

            if (!TextUtils.isEmpty(dataBean.getOwneridccname())) {
                ll_ownername.setVisibility(View.VISIBLE);
                OwnerName = dataBean.getOwneridccname();
                OwnerId = dataBean.getOwnerid();
                // Only names longer than one character set the initial; a one-character name
                // leaves the field showing its previous text.
                if (dataBean.getOwneridccname().length() > 1) {
                    tv_beau_value.setVisibility(View.VISIBLE);
                    String substring = dataBean.getOwneridccname().substring(0, 1);
                    tv_beau_value.setText(substring);
                }


            } else {
                ll_ownername.setVisibility(View.INVISIBLE);
            }

            if (beau_name != null) {
                if (!TextUtils.isEmpty(dataBean.getName())) {
                    beau_name.setText(dataBean.getName());
                }

            }
        } else {
            if (beau_list != null) {
                beau_list.setVisibility(View.GONE);
            }

            if (tuandui != null) {
                tuandui.setVisibility(View.GONE);
            }

        }

        // Runs for both null and non-null beans, so the loading dialog and the pull-to-refresh
        // always end once this callback arrives.
        dismissWainting();
        mRefreshLayoutx.refreshComplete();
        if (ll_information != null) {
            ll_information.setVisibility(View.VISIBLE);
        }

    }

    private void UrlChuli(String url) {

        List<String> data = new ArrayList<String>();
        data.add(getString(R.string.copyurl));
        data.add(getString(R.string.open_url_liulanqi));

        Intent intent = new Intent(getContext(), UrlSeleteActivity.class);
        // The cast works only because data is created as an ArrayList above.
        intent.putStringArrayListExtra("data", (ArrayList<String>) data);
        intent.putExtra("URL", url);
        startActivity(intent);


    }

    private BackTrueDialog callBackTrueDialog;

    /**
     * 拨打电话 传入号码
     *
     * @param numbers
     */
    public void callPhoneOne(final String numbers) {              //调用打电话功能
        final MakeTureDialog makeDialog = new MakeTureDialog(getContext(), R.style.DialogLoadingTheme);
        // The field is reassigned on every call, and rightBt dismisses whatever dialog the field
        // holds when it runs.
        callBackTrueDialog = new BackTrueDialog(getContext(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                if (StringUtils.isNotBlank(numbers)) {
                    SystemUtils.sendCall(getContext(), numbers);
                    callBackTrueDialog.dismiss();
                } else {
                    // The "no phone" dialog is created on every call but shown only when the
                    // number is blank.
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }
            }

            @Override
            public void leftBt() {

            }
        });
        callBackTrueDialog.show();
        // The title and button text are set after show().
        callBackTrueDialog.setTextTitle(numbers);
        callBackTrueDialog.SetTureText(getString(R.string.call2));
        callBackTrueDialog.setNoTitle();
    }

    @Override
    public void BackData(List<BeauInfoEntity.TallPhone> modellist) {
        // The existing list object is refilled rather than replaced, so anything holding a
        // reference to allphone sees the new numbers. A null modellist throws in addAll.
        if (allphone != null) {
            allphone.clear();
            allphone.addAll(modellist);
        } else {
            allphone = new ArrayList<>();
            allphone.addAll(modellist);
        }
    }

    /**
     * 初始化聊天事件的类型的基本信息
     */
    private void initChatterEventTypes() {
        // The cached list is used first so the menu has content before the network answer arrives;
        // refreshEventTypes then replaces it.
        mTypes = CacheManager.getInstance().getEventTypes();
        refreshEventTypes();

    }

    /**
     * 刷新事件类型
     */
    private void refreshEventTypes() {
        final Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getPickListValue");
        params.put("data", "{objectApiName:\"Event\",fieldApi:\"type\"}");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {


                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            final Type type = new TypeToken<List<ChatterEventType>>() {
                            }.getType();
                            // A good answer replaces the cached types; a bad answer or a failure
                            // falls back to the cached copy.
                            mTypes = JsonUtil.fromJson(response.body().getData(), type);
                            CacheManager.getInstance().cacheEventTypes(mTypes);
                        } else {
                            mTypes = CacheManager.getInstance().getEventTypes();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        mTypes = CacheManager.getInstance().getEventTypes();

                    }
                });
    }

    /**
     * 填充chatterEventTypes的数据
     */

    private List<String> fillEventTypes() {
        List<String> chatterEventTypes = new ArrayList<>();
        boolean isLogACallExist = false;
        // The list always starts with "new task" then "new event". Non-blank picklist values
        // follow, and the call entry is added last only if no entry matches the call label
        // exactly.
        chatterEventTypes.add(mContext.getResources().getString(R.string.xinjian) + CApplication.taskNameForPc);
        chatterEventTypes.add(mContext.getResources().getString(R.string.xinjian) + CApplication.eventNameForPc);
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            if (!ListUtils.isEmpty(mTypes)) {
                for (final ChatterEventType type : mTypes) {
                    if (StringUtils.isBlank(type.codevalue)) continue;
                    chatterEventTypes.add(type.codevalue);
                }
            }
            // The match is exact and case-sensitive. Example: types ["Meeting", "log a call"] give
            // [new task, new event, Meeting, log a call] and no extra call entry. ["Log A Call"]
            // still gets the extra entry.
            for (int i = 0; i < chatterEventTypes.size(); i++) {
                isLogACallExist = isLogACallExist || chatterEventTypes.get(i).equals("log a call");
            }
            if (!isLogACallExist) {
                chatterEventTypes.add(mContext.getResources().getString(R.string.dianhua_xiangqing));
            }
            return chatterEventTypes;
        } else {
            if (!ListUtils.isEmpty(mTypes)) {
                for (final ChatterEventType type : mTypes) {
                    if (StringUtils.isBlank(type.codevalue)) continue;
                    chatterEventTypes.add(type.codevalue);
                }
            }
            for (int i = 0; i < chatterEventTypes.size(); i++) {
                isLogACallExist = isLogACallExist || chatterEventTypes.get(i).equals("记录电话");
            }
            if (!isLogACallExist) {
                chatterEventTypes.add(mContext.getResources().getString(R.string.dianhua_xiangqing));
            }
            return chatterEventTypes;
        }


    }

    private void refreshInfoData() {
        // A null id or one shorter than 3 characters returns without any callback, so a loading
        // dialog or refresh spinner already showing is not ended here.
        if (mRecordId != null && mRecordId.length() >= 3) { // 如果记录ID不正确，不刷新数据
            try {
                if (NetStateUtils.isNetworkConnected(mContext)) { // 有网络的时候刷新数据

                    // Two separate requests are sent for the same record; each reports back to
                    // this fragment through its own callback.
                    BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHead(mRecordId, BeauInfoTwoFragment.this);
                    BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHeadList(mRecordId, BeauInfoTwoFragment.this);

                } else { // 无网络停止刷新，并提示。
                    // With no network the refresh is ended here, because neither request was sent.
                    dismissWainting();
                    mRefreshLayoutx.refreshComplete();
                    faildToast(mContext.getResources().getString(R.string.zanwus));
                }
            } catch (Exception e) {
                dismissWainting();
                mRefreshLayoutx.refreshComplete();
                if (dibull != null) {
                    dibull.setVisibility(View.GONE);
                }
                e.printStackTrace();
            }

        }
    }

}
