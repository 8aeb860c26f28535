package com.fenvanix.mobile.view.activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AllJieDuanAdapter;
import com.fenvanix.mobile.adapter.BusinessStageAdapter;
import com.fenvanix.mobile.bean.PermissionBean;
import com.fenvanix.mobile.bean.beaudetailmodel;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.entity.beau.BusinessStageEntity;
import com.fenvanix.mobile.entity.beau.StageMarkEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.SendMessageUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.google.gson.Gson;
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

public class BeauinfoDetailActivity extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    private BusinessStageAdapter stageAdapter;
    private AllJieDuanAdapter allJieDuanAdapter;
    RecyclerView rvBusinessChanceStages;
    private ArrayList<beaudetailmodel.JsonmsgItem> stageItems;
    private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems;
    beaudetailmodel.BeauModel model;
    TextView tvMarkStage, tvMarkStageCompleted, tvSelectFinishedStage,
            tvMarkSaving, tvChangeFinishedStage;
    private String operateStage;
    private int isBeforeClose = 0;
    private String recordid, recordType;
    public String objectApiName;
    private beaudetailmodel.JsonmsgItem closeItem;
    /**
     * This value is shared by the mark-completed, select-finished and change-finished buttons. A
     * tap on any one of them blocks the other two for 1000 ms. The mark-stage button is not
     * debounced.
     */
    private long lastClickTime = 0;




    private void initListener() {
        stageAdapter.setOnItemClickLitener(new BusinessStageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(stageItems)) {
                        return;
                    }
                    resetStageOperationStatus();
                    beaudetailmodel.JsonmsgItem jsonItem = stageItems.get(position);
                    // The last position is the closing stage. Its action uses the first
                    // close-stage code instead of the tapped item's own code. An empty
                    // closeStageItems throws here and is swallowed by the catch below.
                    if (position == (stageItems.size() - 1)) {
                        operateStage = "";
                        operateStage = closeStageItems.get(0).codevalue;
                        tvMarkStageCompleted.setVisibility(View.GONE);
                        if ("nextStepWillBegin".equals(jsonItem.stepStatus)) {
                            tvSelectFinishedStage.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                        }
                    } else if (stageItems.size() > 1 && position == stageItems.size() - 2 ) {
                        operateStage = "";
                        operateStage = jsonItem.codevalue;
                        if (!"currentStepOnGoing".equals(jsonItem.stepStatus)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStage.setVisibility(View.VISIBLE);
                            isBeforeClose = 0;
                        } else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                            tvMarkStage.setVisibility(View.GONE);
                            isBeforeClose = 1;
                        }
                    } else {
                        isBeforeClose = 0;
                        operateStage = "";
                        operateStage = jsonItem.codevalue;
                        if (!"currentStepOnGoing".equals(jsonItem.stepStatus)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStage.setVisibility(View.VISIBLE);
                        } else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                            tvMarkStage.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        allJieDuanAdapter.setOnItemClickLitener(new AllJieDuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(stageItems)) {
                        return;
                    }
                    resetStageOperationStatus();
                    // If the tapped stage is not "true", the target is that stage itself.
                    // Otherwise the target moves to the next stage, and the last stage targets
                    // itself.
                    if (!"true".equals(stageItems.get(position).stepStatus)) {
                        fieldvalueJieduan = stageItems.get(position).codevalue;
                        tvMarkStageCompleted.setVisibility(View.GONE);
                        tvMarkStage.setVisibility(View.VISIBLE);
                    } else {
                        tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        tvMarkStage.setVisibility(View.GONE);
                        if (position != (stageItems.size() - 1)) {
                            fieldvalueJieduan = stageItems.get(position + 1).codevalue;
                        } else {
                            fieldvalueJieduan = stageItems.get(position).codevalue;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvMarkStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Record ids starting with "002" take the opportunity permission path. All other
                // records get a permission check and then a direct field update through
                // saveJieduandata.
                if (recordid.startsWith("002")) {
                    getOpportunityPermission("markStage", 0);
                } else {
                    getPermissionHttp(recordid);
                }


            }
        });

        tvMarkStageCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                if (recordid.startsWith("002")) {
                    // Only the stage right before closing, when model.expand is not "true", asks
                    // for mode 1. Every other case asks for mode 0.
                    if (isBeforeClose == 1) {
                        if ("true".equals(model.expand)) {
                            getOpportunityPermission("markStageCompleted", 0);
                        } else {
                            getOpportunityPermission("markStageCompleted", 1);
                        }
                    } else {
                        getOpportunityPermission("markStageCompleted", 0);
                    }
                } else {
                    getPermissionHttp(recordid);
                }

            }
        });

        tvSelectFinishedStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                getOpportunityPermission("selectFinishedStage", 2);
            }
        });

        tvChangeFinishedStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                getOpportunityPermission("selectFinishedStage", 2);
            }
        });
    }

    private String fieldvalueJieduan;
    private String fieldName;


    /**
     * Checks permission on the record before saving the selected stage value. A missing body or a
     * failed call ends without any message.
     */
    public void getPermissionHttp(String recordid) {
        org.json.JSONObject jsonObject1 = new org.json.JSONObject();
        try {
            jsonObject1.put("id", recordid);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonObject1.toString());
        Call<JsonObject<Object>> filter = CCData.INSTANCE.getCCWSService().getPermissionById(body);
        filter.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                } else {
                    if (response.body().isSuccess()) {
                        Gson gson = new Gson();
                        PermissionBean permissionBean = gson.fromJson(response.body().toString(), PermissionBean.class);
                        if (permissionBean != null && permissionBean.isResult() && permissionBean.getData() != null) {
                            // A locked record blocks the save unless the current profile id is
                            // "aaa000001".
                            if (permissionBean.getData().isIsLocked() && !"aaa000001".equals(RunTimeManager.getInstance().getProfileId())) {
                                String laidupLock = getActivity().getString(R.string.jilusuoding);
                                faildToast(laidupLock);
                            } else {
                                // This is stored before the save because saveJieduandata sends
                                // objectApiName with the request.
                                objectApiName = permissionBean.getData().getObjectApi();
                                try {
                                    // The payload is a one-element JSON array, shaped like [{"id":
                                    // recordid, fieldName: fieldvalueJieduan}].
                                    String data = "[" + new org.json.JSONObject().put("id", BeauinfoDetailActivity.this.recordid).put(fieldName, fieldvalueJieduan) + "]";
                                    saveJieduandata(data);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    } else {
                        faildToast(response.body().getReturnInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    public void setObjApiName(String name) {
        this.objectApiName = name;
    }

    /**
     * Sends the update with serviceName "updateWithAllRule". On success it reloads the stage bar,
     * the detail data and the team data.
     */
    private void saveJieduandata(String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "updateWithAllRule");
        params.put("objectApiName", objectApiName);
        params.put("data", data);
        Call<JsonObject<Object>> filter = CCData.INSTANCE.getPartnerService().getFilter(params);
        filter.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                } else {
                    if (response.body().isSuccess()) {
                        initJieduan();
                        initdata();
                        BeauInfoRequestInterface.getInstance().getBeauInfoTeam();

                    } else {
                        JSONObject jsonObject = JsonUtils.parseJsonObject(response.body().toString());
                        // A failure that returns duplicate-catcher ids shows a confirmation dialog
                        // instead of a toast.
                        String cloudccdupecatcherids = JsonUtils.getJsonString(jsonObject, "cloudccdupecatcherids");
                        if (!TextUtils.isEmpty(cloudccdupecatcherids)) {
                            BackTrueDialog backTrueDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
                            backTrueDialog.show();
                            // Newline characters are removed so the message displays as one block
                            // in the dialog title.
                            String mingliu = JsonUtils.getJsonString(jsonObject, "returnInfo").replaceAll("\\n", "");
                            backTrueDialog.SetTitle(getString(R.string.duplicate_filter_info));
                            backTrueDialog.setTextTitle(mingliu);
                            backTrueDialog.SetTureText(getString(R.string.queren));
                            backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                                @Override
                                public void rightBt() {
                                    try {
                                        // Confirming resends the same change with the duplicate
                                        // ids attached. The reply is handled again by this same
                                        // callback.
                                        String data = "[" + new org.json.JSONObject().put("id", recordid).put(fieldName, fieldvalueJieduan).put("cloudccdupecatcherids", cloudccdupecatcherids) + "]";
                                        saveJieduandata(data);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                    backTrueDialog.dismiss();
                                }

                                @Override
                                public void leftBt() {
                                    backTrueDialog.dismiss();
                                }
                            });

                        } else {
                            faildToast(response.body().getReturnInfo());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Shows nothing once the fragment is detached, because the inflater and resources need the
     * host activity.
     */
    public void faildToast(String errortish) {
        if (this.isAdded()) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
            TextView tvTips = (TextView) view.findViewById(R.id.white_crying_face_titles);
            if (!TextUtils.isEmpty(errortish)) {
                String qingqiu = getResources().getString(R.string.myqingqiu);
                tvTips.setText(qingqiu);
                // The second setText overrides the first, so a non-empty message is always what
                // shows. An empty message keeps the layout's default text.
                tvTips.setText(errortish);
            }
            ToastUtil toast = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
            // The toast is shown for 3000 ms.
            toast.Indefinite(mContext, "", 3000).show();
        }
    }

    /**
     * Hides all four action buttons so each tap starts from none and shows only the ones that
     * apply.
     */
    private void resetStageOperationStatus() {
        tvMarkStage.setVisibility(View.GONE);
        tvMarkStageCompleted.setVisibility(View.GONE);
        tvSelectFinishedStage.setVisibility(View.GONE);
        tvChangeFinishedStage.setVisibility(View.GONE);
    }

    /**
     * code is "signcur", "signcomplete" or another value that is treated like change-finished.
     * Both success and failure reset the ending-stage selection flag to "0".
     */
    public void markBusinessStage(String code, String jieduan) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "stepOperate");
        params.put("recordid", recordid);
        params.put("btnid", code);
        params.put("jieduan", jieduan);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        Call<JsonObject<Object>> filter = CCData.INSTANCE.getPartnerService().getFilter(params);
        filter.enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                } else {
                    if (response.body().isSuccess()) {
                        Type type = new TypeToken<StageMarkEntity.CurrentStageBean>() {
                        }.getType();
                        StageMarkEntity.CurrentStageBean result = (StageMarkEntity.CurrentStageBean) JsonUtil.fromJson(response.body().getData(), type);
                        // A tracking card is sent only when the result carries a non-empty field
                        // list and a group id.
                        if (result != null && result.cardValue != null && !ListUtils.isEmpty(result.cardValue.fieldsList) && !TextUtils.isEmpty(result.cardValue.groupId)) {
                            List<EmTrackBean.FieldListBean> fieldsList = result.cardValue.fieldsList;
                            try {
                                // The fields are round-tripped through Gson because
                                // SendMessageUtils takes an org.json JSONArray.
                                JSONArray array = new JSONArray(new Gson().toJson(fieldsList));
                                SendMessageUtils sendMessageUtils = new SendMessageUtils(getString(R.string.ziduan_zhuizong), result.cardValue.groupId, "",
                                        "TRACK_CARD", array,result.cardValue.id);
                                sendMessageUtils.requestToken();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        BeauInfoRequestInterface.getInstance().getBeauInfoTeam();
                        // The stage list is requested again for the stage returned by the server,
                        // not the one that was tapped.
                        requsetBusinessStageInfo(result.jieduan, code);
                        RunTimeManager.setIsSelectingEndingStage("0");

                    } else {
                        showCryingFace(response.body().getReturnInfo());
                        // On failure the button that matches code is shown again, the stage bar is
                        // reset and the saving indicator is hidden.
                        if ("signcur".equals(code)) {
                            tvMarkStage.setVisibility(View.VISIBLE);
                        } else if ("signcomplete".equals(code)) {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                        }
                        resetBusinessStages();
                        RunTimeManager.setIsSelectingEndingStage("0");
                        tvMarkSaving.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    /**
     * Reloads the stages after an operation. Both lists are cleared first. When model.expand is
     * not "true", closeItem is added back to stageItems. operatingType decides which button is
     * shown again.
     */
    public void requsetBusinessStageInfo(String currentJieDuan, String operatingType) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "queryOpportunityStep");
        params.put("recordtype", recordType);
        params.put("jieduan", currentJieDuan);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        Call<JsonObject<Object>> filter = CCData.INSTANCE.getPartnerService().getFilter(params);
        filter.enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                } else {
                    if (response.body().isSuccess()) {
                        Type type = new TypeToken<BusinessStageEntity.StageData>() {
                        }.getType();
                        BusinessStageEntity.StageData cardValue = (BusinessStageEntity.StageData) JsonUtil.fromJson(response.body().getData(), type);
                        stageItems.clear();
                        closeStageItems.clear();
                        tvMarkSaving.setVisibility(View.GONE);
                        // After "signcur" and after "signcomplete" the mark-completed button is
                        // offered. After "choosejieduan" only the change-finished button is
                        // offered.
                        if ("signcur".equals(operatingType)) {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        } else if ("signcomplete".equals(operatingType)) {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        } else if ("choosejieduan".equals(operatingType)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                        }
                        if (!"true".equals(model.expand)) {
                            stageItems.add(closeItem);
                        }
                        for (beaudetailmodel.JsonmsgItem item : stageItems) {
                            if ("currentStepOnGoing".equals(item.stepStatus)) {

                                operateStage = item.codevalue;
                                // A current stage whose code is "关闭" is replaced by the first
                                // close-stage code, so closeStageItems must not be empty here.
                                operateStage = "关闭".equals(operateStage) ? closeStageItems.get(0).codevalue : operateStage;
                                String currentStep = item.step;
                                // step must be a numeric string, or parseInt throws inside the
                                // callback. With five items and step 3, isBeforeClose becomes 1
                                // and the list scrolls to position 4.
                                if ( Integer.parseInt(currentStep) == stageItems.size()-2){
                                    isBeforeClose = 1;
                                }
                                if (Integer.parseInt(currentStep) < stageItems.size() - 1) {

                                    rvBusinessChanceStages.scrollToPosition(Integer.parseInt(currentStep) + 1);
                                }
                            }

                        }
                        initdataAgain();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }
}
