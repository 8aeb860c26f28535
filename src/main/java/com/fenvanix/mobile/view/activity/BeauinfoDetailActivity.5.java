package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BusinessStageAdapter;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.beaudetailmodel;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.schedule.BusinessStageSelectActivity;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseFragment and shows one record's detail. Opportunity records also get a stage bar
 * built from the server's stage list.
 */
public class BeauinfoDetailActivity extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    beaudetailmodel.BeauModel model;
    private String recordid;
    private LinearLayout groupll;
    private int isBeforeClose = 0;
    private String operateStage;
    private List<beaudetailmodel.SectionsItem> sections;
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    private String recordType;
    private int existGoing = 0;
    private BusinessStageAdapter stageAdapter;
    private ArrayList<beaudetailmodel.JsonmsgItem> stageItems;
    private beaudetailmodel.JsonmsgItem closeItem;
    private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems;
    TextView tvMarkSaving;
    TextView tvMarkStage;
    TextView tvMarkStageCompleted;
    TextView tvMarkStageFinish;
    TextView tvChangeFinishedStage;
    RecyclerView rvBusinessChanceStages;
    LinearLayout llBusinessStages;


    /**
     * Re-fetches the detail and rebuilds only stageItems. Buttons, closeStageItems, sections and
     * scroll position are left unchanged, and failures are ignored.
     */
    public void resetBusinessStages() {
        Map<String, Object> detailmap = new HashMap<>();
        detailmap.put("serviceName", "detailForMobile");
        detailmap.put("recordid", recordid);
        detailmap.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(detailmap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<beaudetailmodel.BeauModel>() {
                    }.getType();
                    // The field is replaced before the opportunity check, so later handlers read
                    // this response even for other record types.
                    beaudetailmodel.BeauModel model = (beaudetailmodel.BeauModel) JsonUtil.fromJson(response.body().getData(), type);
                    BeauinfoDetailActivity.this.model = model;
                    // The stage bar applies when the record id starts with "002" or the tab label
                    // matches in Chinese or English.
                    if (recordid.startsWith("002") || "业务机会".equals(BeauinfoDetailActivity.this.model.tablabel) || "Opportunities".equals(BeauinfoDetailActivity.this.model.tablabel)) {
                        if (BeauinfoDetailActivity.this.model.jsonmsg != null && BeauinfoDetailActivity.this.model.jsonmsg.size() > 0) {
                            // The list is refilled in place and announced with
                            // notifyDataSetChanged. closeStageItems is not touched here, so
                            // indices from an open picker stay valid.
                            stageItems.clear();
                            for (int i = 0; i < BeauinfoDetailActivity.this.model.jsonmsg.size(); i++) {
                                // Stages whose probability is neither "100" nor "0" are open
                                // stages and are kept in server order. Stages at 100 or 0 are
                                // closing stages.
                                if (!"100".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability) && !"0".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability)) {
                                    stageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                } else {
                                    // Unless expand is "true", closing stages collapse into one
                                    // synthetic "关闭" item. Here only the 100-probability stage
                                    // sets it, and a later match overwrites an earlier one.
                                    if (!"true".equals(BeauinfoDetailActivity.this.model.expand)) {
                                        if ("100".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability)) {
                                            if ("previousStepCompleted".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).stepStatus)) {
                                                // "previousStepCompleted" and "currentStepOnGoing"
                                                // both give an ongoing close item. Any other status
                                                // gives "nextStepWillBegin".
                                                closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                            } else if ("currentStepOnGoing".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).stepStatus)) {
                                                closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                            } else {
                                                closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");
                                            }
                                        }
                                    } else {
                                        stageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                    }
                                }
                            }
                            // Added after the loop so the close item is always the last position.
                            if (!"true".equals(BeauinfoDetailActivity.this.model.expand))
                                stageItems.add(closeItem);
                            stageAdapter.notifyDataSetChanged();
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
     * 指定上移动到当前步骤
     *
     * @param mLinearLayout
     * @param index
     */
    public void moveToCurrentStage(LinearLayoutManager mLinearLayout, int index) {
        // Puts index at the top edge with zero offset. stackFromEnd then fills short lists from
        // the bottom.
        mLinearLayout.scrollToPositionWithOffset(index, 0);
        mLinearLayout.setStackFromEnd(true);
    }

    //获取商机的编辑权限
    public void getOpportunityPermission(String button, int type) {
        Map<String, Object> permap = new HashMap<>();
        permap.put("binding", RunTimeManager.getInstance().getServerBinding());
        permap.put("serviceName", "getPermission");
        permap.put("objectApiName", "Opportunity");
        permap.put("operationType", "edit");
        permap.put("recordId", recordid);
        CCData.INSTANCE.getPartnerService().getFilter(permap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    try {
                        // returnCode is read back from the body's toString, so that text must be
                        // JSON holding returnCode and data.
                        org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                        if ("1".equals(object.getString("returnCode"))) {
                            org.json.JSONObject data = object.getJSONObject("data");
                            // Boolean.valueOf is true only for "true" in any case. Any other text
                            // counts as no permission.
                            if (Boolean.valueOf(data.getString("permission"))) {
                                //标记当前阶段
                                if ("markStage".equals(button)) {
                                    // The button is hidden and the saving label shown while the
                                    // mark request runs.
                                    tvMarkStage.setVisibility(View.GONE);
                                    tvMarkSaving.setVisibility(View.VISIBLE);
                                    markBusinessStage("signcur", operateStage);
                                }
                                //标记阶段完成
                                else if ("markStageCompleted".equals(button) && type != 1) {
                                    tvMarkStageCompleted.setVisibility(View.GONE);
                                    tvMarkSaving.setVisibility(View.VISIBLE);
                                    markBusinessStage("signcomplete", operateStage);
                                }
                                //选择结束阶段
                                else if ("markStageCompleted".equals(button) && type == 1) {
                                    // The flag is set before launching the picker.
                                    // onActivityResult clears it when the picker returns 99.
                                    RunTimeManager.setIsSelectingEndingStage("1");
                                    Intent intent = new Intent(getActivity(), BusinessStageSelectActivity.class);
                                    intent.putExtra("closeStages", closeStageItems);
                                    // Request code 66 must match the check in onActivityResult.
                                    startActivityForResult(intent, 66);
                                }
                                //选择结束阶段
                                else if ("selectFinishedStage".equals(button)) {
                                    RunTimeManager.setIsSelectingEndingStage("1");
                                    Intent intent = new Intent(getActivity(), BusinessStageSelectActivity.class);
                                    intent.putExtra("closeStages", closeStageItems);
                                    startActivityForResult(intent, 66);
                                }
                            } else {
                                showCryingFace("");
                            }
                        } else {
                            // A returnCode other than "1" shows the default message, reloads the
                            // stage list and hides the mark-stage button.
                            showCryingFace("");
                            resetBusinessStages();
                            tvMarkStage.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showCryingFace(response.body().getReturnInfo());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    //显示无权限或错误提示
    private void showCryingFace(String msg) {
        View mwhite_crying_face_viewface = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView white_crying_face_titles = (TextView) mwhite_crying_face_viewface.findViewById(R.id.white_crying_face_titles);
        // Null or empty msg falls back to the no-access text.
        if (TextUtils.isEmpty(msg)) {
            white_crying_face_titles.setText(getResources().getString(R.string.no_access_to_operate));
        } else {
            white_crying_face_titles.setText(msg);
        }
        ToastUtil mtoastview = new ToastUtil(mContext, mwhite_crying_face_viewface, 0);
        // Shown for 3000 ms.
        mtoastview.Indefinite(mContext, "", 3000).show();
    }

    //进入选择结束阶段activity返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 88 means a closing stage was picked, with its position under "index". A missing extra
        // gives -1 and only resets the buttons.
        if (requestCode == 66 && resultCode == 88) {
            int index = data.getIntExtra("index", -1);
            resetStageOperationStatus();
            //将选择的阶段设置为结束阶段
            if (index != -1) {
                // The index refers to closeStageItems as it was sent to the picker, so that list
                // must keep its order until the result comes back.
                operateStage = closeStageItems.get(index).codevalue;
                tvChangeFinishedStage.setVisibility(View.VISIBLE);
                markBusinessStage("choosejieduan", closeStageItems.get(index).codevalue);
            }
        }
        if (requestCode == 66 && resultCode == 99) {
            RunTimeManager.setIsSelectingEndingStage("0");
        }
    }

    //重新加载详情数据
    public void initdataAgain() {

        Map<String, Object> detailmap = new HashMap<>();

        detailmap.put("serviceName", "detailForMobile");
        detailmap.put("recordid", recordid);
        detailmap.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(detailmap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<beaudetailmodel.BeauModel>() {
                    }.getType();
                    beaudetailmodel.BeauModel model = (beaudetailmodel.BeauModel) JsonUtil.fromJson(response.body().getData(), type);
                    // Cleared before the detach check, so a late response still drops old field
                    // views.
                    viewMap.clear();
                    // The response can arrive after the fragment leaves its activity. Stop before
                    // touching any views.
                    if (getActivity() == null) return;
                    BeauinfoDetailActivity.this.model = model;
                    groupll.removeAllViews();
                    // groupll is emptied first, so a null model leaves the page blank.
                    if (BeauinfoDetailActivity.this.model == null)
                        return;
                    if (recordid.startsWith("002") || "业务机会".equals(BeauinfoDetailActivity.this.model.tablabel) || "Opportunities".equals(BeauinfoDetailActivity.this.model.tablabel)) {
                        if (BeauinfoDetailActivity.this.model.jsonmsg != null && BeauinfoDetailActivity.this.model.jsonmsg.size() > 0) {
                            recordType = BeauinfoDetailActivity.this.model.recordtype;
                            llBusinessStages.setVisibility(View.VISIBLE);
                            stageItems.clear();
                            // Unlike resetBusinessStages, this collects every closing stage
                            // (probability 100 or 0) for the picker and sets the stage buttons.
                            closeStageItems.clear();
                            for (int i = 0; i < BeauinfoDetailActivity.this.model.jsonmsg.size(); i++) {
                                if (!"100".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability) && !"0".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability)) {
                                    stageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                } else {
                                    if (!"true".equals(BeauinfoDetailActivity.this.model.expand)) {
                                        closeStageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                        if ("previousStepCompleted".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).stepStatus)) {
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                            // A reached or ongoing closing stage shows the
                                            // change-finished-stage button. Otherwise
                                            // mark-completed is shown.
                                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                        } else if ("currentStepOnGoing".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).stepStatus)) {
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                        } else {
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");
                                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        stageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                    }
                                }
                            }
                            if (!"true".equals(BeauinfoDetailActivity.this.model.expand))
                                stageItems.add(closeItem);
                            stageAdapter.notifyDataSetChanged();
                            for (beaudetailmodel.JsonmsgItem stageItem : stageItems) {
                                if (stageItem != null && null != stageItem.stepStatus) {
                                    if ("currentStepOnGoing".equals(stageItem.stepStatus)) {
                                        existGoing = 1;
                                        // When the ongoing item is the synthetic close item,
                                        // operateStage becomes the first real closing stage's
                                        // code.
                                        operateStage = "关闭".equals(stageItem.codevalue) ? closeStageItems.get(0).codevalue : stageItem.codevalue;
                                        String step = stageItem.step;
                                        // step is parsed as an integer and scrolled to step-1.
                                        // With 5 items, step "3" scrolls to position 2, while step
                                        // "4" or more scrolls to the last position, 4. A
                                        // non-numeric step throws NumberFormatException.
                                        if (Integer.parseInt(step) < (stageItems.size() - 1))
                                            rvBusinessChanceStages.scrollToPosition(Integer.parseInt(step) - 1);
                                        else rvBusinessChanceStages.scrollToPosition(stageItems.size() - 1);
                                    }
                                    // Before an ongoing stage is found, each stage with a status
                                    // scrolls to the end.
                                    if (existGoing == 0 && stageItems.size() > 0)
                                        rvBusinessChanceStages.scrollToPosition(stageItems.size() - 1);
                                }
                            }
                            // With the close item appended, the second-to-last entry is the last
                            // open stage. If it is ongoing, the next step is closing.
                            if (stageItems.size() > 1 && "currentStepOnGoing".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {
                                isBeforeClose = 1;
                            }

                            // If the last open stage is completed, the mark-completed button is
                            // swapped for the finish button.
                            if (stageItems.size() > 1 && "previousStepCompleted".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {
                                tvMarkStageCompleted.setVisibility(View.GONE);
                                tvMarkStageFinish.setVisibility(View.VISIBLE);
                            }
                            // Listeners are attached only when updateStepBtn is "true". Otherwise
                            // the completion button stays hidden.
                            if ("true".equals(BeauinfoDetailActivity.this.model.updateStepBtn)) {
                                initListener();
                            } else {
                                tvMarkStageCompleted.setVisibility(View.GONE);
                            }
                        } else {
                            llBusinessStages.setVisibility(View.GONE);
                        }
                    }
                    // Without sections, no fields, labels, activity feed or call data are
                    // refreshed.
                    if (BeauinfoDetailActivity.this.model.sections == null || BeauinfoDetailActivity.this.model.sections.size() <= 0) {

                    } else {
                        sections = BeauinfoDetailActivity.this.model.sections;
                        setdata();
                        initLabel();
                        if (!ListUtils.isEmpty(BeauinfoDetailActivity.this.model.dynamicList))
                            refdontai(model.dynamicList, "");//刷新动态
                        showAllViewOrGoneView();
                        getBackPhoneData();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    /**
     * 预览图片文件
     *
     * @param imageList
     * @param type
     */
    public void intentImageActivity(List<ImageFolderBean> imageList, int type) {

        // A null list opens nothing. Each path is parsed as a Uri for the preview.
        if (imageList != null) {
            ArrayList<FileItem> list = new ArrayList<>();
            for (ImageFolderBean imageBean : imageList) {
                list.add(new FileItem(imageBean.imageID, imageBean.imageType, imageBean.fileName, Uri.parse(imageBean.path)));
            }
            PreviewFileActivity.startActivityResult(BeauinfoDetailActivity.this, type, list);
        }
    }
}
