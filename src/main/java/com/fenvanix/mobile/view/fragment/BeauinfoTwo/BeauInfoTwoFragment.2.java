package com.fenvanix.mobile.view.fragment.BeauinfoTwo;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RecycleButtomAdapter;
import com.fenvanix.mobile.bean.BindEmailBean;
import com.fenvanix.mobile.bean.WorkDetailButtomButtonBean;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dialog.DetailButtomButtonDialog;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.EmailSendBillActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone {

    @BindView(R.id.beau_edit)
    ImageView beauEdit;


    @BindView(R.id.menu_foot)
    LinearLayout menu_foot;

    @BindView(R.id.footview_recycle)
    RecyclerView footview_recycle;
    List<WorkDetailButtomButtonBean.DataBean> listbuttomHuoDong = new ArrayList<>();
    RecycleButtomAdapter RecycleButtomadapter;
    List<WorkDetailButtomButtonBean.DataBean> listbuttomfive = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomTop = new ArrayList<>();
    GridLayoutManager gridLayoutManager;

    private String mRecordId;
    /**
     * initButton reads mobilebottomstatus from this without a null check, so it must be set first.
     */
    BeauInfoEntity beauinfoOtherData;
    private boolean isMeFollow = false;
    //查询我是否关注了该记录

    ////底栏后台给的集合
    public void initButton(List<WorkDetailButtomButtonBean.DataBean> list) {
        //判断是哪个底栏的样式


        if ("1".equals(beauinfoOtherData.mobilebottomstatus)) {
            //判断是否有数据，如果有就不隐藏按钮，如果没有就隐藏
            if (!ListUtils.isEmpty(list)) {
                footview_recycle.setVisibility(View.VISIBLE);
            } else {
                footview_recycle.setVisibility(View.GONE);
            }
            // In status "1", the recycler footer replaces the fixed menu and the edit icon. Any
            // other value, including null, shows them and hides the recycler.
            menu_foot.setVisibility(View.GONE);
            beauEdit.setVisibility(View.GONE);
        } else {
            beauEdit.setVisibility(View.VISIBLE);
            footview_recycle.setVisibility(View.GONE);
            menu_foot.setVisibility(View.VISIBLE);
        }
        // The lists are cleared before refilling so that repeated calls do not pile up old
        // buttons.
        listbuttomHuoDong.clear();
        listbuttomfive.clear();
        listbuttomTop.clear();
        // A null or empty list skips filtering and adapter setup entirely.
        if (!ListUtils.isEmpty(list)) {
            if (!ListUtils.isEmpty(list)) {
                // Walks backwards because entries are removed by index; walking forwards would
                // skip the element after each removal. The caller's list is changed in place.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if ("CustomButton".equals(list.get(i).getCategory())) {
                        if ("lightning-url".equals(list.get(i).getEvent()) || "URL".equals(list.get(i).getEvent())) {
                        } else {
                            //自定义按钮只保留外链和内链跳转按钮
                            list.remove(i);
                        }

                    } else {
                        //去除隐藏SystemButton：分配、转移、共享
                        if ("Allocation".equals(list.get(i).getName()) || "Share".equals(list.get(i).getName()) || "Dispatch".equals(list.get(i).getName()) || "transferOrder".equals(list.get(i).getName()) || "GenerateReport".equals(list.get(i).getName()) || "ViewKnowledge".equals(list.get(i).getName()) || "AbortClose".equals(list.get(i).getName()) || "CompleteClose".equals(list.get(i).getName()) || "finishWork".equals(list.get(i).getName()) || "Arrive".equals(list.get(i).getName()) || "Setout".equals(list.get(i).getName()) || "StartWork".equals(list.get(i).getName())) {
                            // These system buttons are dropped from the mobile footer.
                            list.remove(i);
                        } else if ("Follow".equals(list.get(i).getName())) {
                            //去除系统按钮中，关注：转换为取消关注
                            if (isMeFollow) {
                                WorkDetailButtomButtonBean.DataBean dataBeans = new WorkDetailButtomButtonBean.DataBean();
                                // getResources() throws once the fragment is detached, so the
                                // label stays unset rather than crashing.
                                if (isAdded()) {
                                    dataBeans.setLabel(getResources().getString(R.string.quxiaoguanzhu));
                                }

                                dataBeans.setName("Unfollow");
                                // Replaces the Follow entry with a new bean that carries only a
                                // label and a name, so any other fields from the server are
                                // dropped. isMeFollow picks whether it reads as follow or
                                // unfollow.
                                list.set(i, dataBeans);
                            } else {
                                WorkDetailButtomButtonBean.DataBean dataBeans = new WorkDetailButtomButtonBean.DataBean();
                                if (isAdded()) {
                                    dataBeans.setLabel(getResources().getString(R.string.guanzhu));
                                }

                                dataBeans.setName("Follow");
                                list.set(i, dataBeans);
                            }

                        } else if ("Activity".equals(list.get(i).getName())) {
                        }
                    }
                }
                //前四个按钮放在底部展示，其余的放进更多
                for (int i = 0; i < list.size(); i++) {
                    // The first four remaining buttons go to the footer and the rest go to the
                    // "more" list. For example, 6 buttons give 4 in listbuttomfive plus
                    // "morebutton", which makes 5, and 2 in listbuttomTop.
                    if (i < 4) {
                        listbuttomfive.add(list.get(i));
                    } else {
                        listbuttomTop.add(list.get(i));
                    }
                }
                //如果按钮大于4个，就多加一个更多
                if (list.size() > 4) {
                    WorkDetailButtomButtonBean.DataBean dataBeans = new WorkDetailButtomButtonBean.DataBean();
                    if (isAdded()) {
                        dataBeans.setLabel(getResources().getString(R.string.more));
                    }

                    dataBeans.setName("morebutton");
                    listbuttomfive.add(dataBeans);
                }
            }


            RecycleButtomadapter = new RecycleButtomAdapter(getActivity(), listbuttomfive);
            // The span count matches the footer item count, which is at most 5, so the buttons
            // fill the row. If filtering removed every button, the list is empty and the default
            // of 5 stays.
            gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            if (listbuttomfive.size() == 1) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            } else if (listbuttomfive.size() == 2) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            } else if (listbuttomfive.size() == 3) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            } else if (listbuttomfive.size() == 4) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            } else if (listbuttomfive.size() == 5) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            }
            footview_recycle.setLayoutManager(gridLayoutManager);
            footview_recycle.setAdapter(RecycleButtomadapter);
            RecycleButtomadapter.setOnItemClickListener(new RecycleButtomAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    //判断是点击的更多还是具体按钮
                    if ("morebutton".equals(listbuttomfive.get(position).getName())) {
                        // The dialog reports which list was tapped. "buttom" indexes
                        // listbuttomfive and "top" indexes listbuttomTop, so both lists must be
                        // unchanged while it is open.
                        dialogMore = new DetailButtomButtonDialog(getActivity(), "false", listbuttomTop, listbuttomfive, listbuttomHuoDong, new DetailButtomButtonDialog.onItemClick() {
                            @Override
                            public void itemclick(int position, String category) {
                                if ("buttom".equals(category)) {
                                    initlistenerForButtom(listbuttomfive.get(position), "");
                                } else if ("top".equals(category)) {
                                    initlistenerForButtom(listbuttomTop.get(position), "");
                                }
                            }
                        }, R.style.DialogLoadingTheme);
                        // Zero padding, full width and bottom gravity make the dialog sit as a
                        // sheet flush with the screen bottom.
                        Window window = dialogMore.getWindow();
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                        window.setGravity(Gravity.BOTTOM);
                        dialogMore.setCanceledOnTouchOutside(true);
                        dialogMore.show();
                    } else {
                        initlistenerForButtom(listbuttomfive.get(position), "");
                    }
                }
            });
        }
    }

    DetailButtomButtonDialog dialogMore;


    public void setIntentZhifu(String email) {
        Intent intent = new Intent(getActivity(), EmailSendBillActivity.class);
        // The record id is passed under the "invoiceid" key.
        intent.putExtra("invoiceid", mRecordId);
        intent.putExtra("email", email);
        startActivity(intent);
    }

    /**
     * 获取用户邮箱
     */
    private void bindEmail() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getEmailPageInfo");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("recordId", mRecordId);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body ends the call silently, and so does a network failure.
                if (response.body() == null) {
                    return;
                }
                // Responses carrying a cache_header header are ignored. Only a response without it
                // can open the email screen or show the tip.
                if (response.headers().get("cache_header") == null) {
                    if (response.body().isSuccess()) {
                        BindEmailBean bindEmailBean = JsonUtil.fromJson(response.body().getData(), BindEmailBean.class);
                        // Without an email on record, the user only gets a tip and no screen
                        // opens.
                        if (bindEmailBean != null && !TextUtils.isEmpty(bindEmailBean.email)) {
                            setIntentZhifu(bindEmailBean.email);
                        } else {
                            ToastCompat.makeText(getResources().getString(R.string.bind_email_tips)).show();
                            return;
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
