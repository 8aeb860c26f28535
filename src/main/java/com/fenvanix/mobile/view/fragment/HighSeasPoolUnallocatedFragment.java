/*
 * Shows one tab of a pool of Account or Lead records as a paged, selectable list and sends batch
 * actions on the selected rows. newInstance packs the caller's settings into arguments, and init
 * unpacks them before it builds the bottom buttons and starts the first load. request fills the
 * shared JSONArray mList 50 rows at a time and adds an isChecked flag to every row. The selection
 * handlers and onClick read and write that flag, and getCheckId turns the checked rows into a
 * comma list of ids for the action requests. After a successful action the fragment posts a string
 * through EventEngine, and onEventMainThread(String) answers such strings by reloading page 1 in
 * the matching tabs.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.HighSeasPoolAllocatedAdapter;
import com.fenvanix.mobile.bean.HighSeasBean;
import com.fenvanix.mobile.bean.HighSeasPermissionBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.CommenTextDialog;
import com.fenvanix.mobile.dialog.DistributionDialog;
import com.fenvanix.mobile.dialog.SendBackDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Util;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its own bottom buttons, as the adapter's row-selection listener
 * through click(View), and as an EventEngine subscriber for permission data and reload strings.
 */
public class HighSeasPoolUnallocatedFragment extends BaseFragment implements IEventLife, View.OnClickListener, HighSeasPoolAllocatedAdapter.MyClickListener {

    /**
     * ButterKnife assigns these views from the layout; the network callbacks below test several of
     * them for null before using them.
     */
    @BindView(R.id.imgCheckAll)
    ImageView imgCheckAll;

    @BindView(R.id.tvSelectNum)
    TextView tvSelectNum;

    @BindView(R.id.llDelete)
    LinearLayout llDelete;

    @BindView(R.id.tvUserDelete)
    TextView tvUserDelete;

    @BindView(R.id.tvRecovery)
    TextView tvRecovery;

    @BindView(R.id.tvCheck)
    TextView tvCheck;

    @BindView(R.id.tvDistribution)
    TextView tvDistribution;

    @BindView(R.id.tvAbandoned)
    TextView tvAbandoned;

    @BindView(R.id.tvDelete)
    TextView tvDelete;

    @BindView(R.id.tvTransfer)
    TextView tvTransfer;

    @BindView(R.id.lvData)
    ListView lvData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page of the last list request. Load-more raises it before asking, and a failed or
     * empty-body reply lowers it again so the same page is asked for next time.
     */
    private int pageNums = 1;

    /**
     * The same array instance is handed to the adapter, so changing rows here and then calling
     * notifyDataSetChanged is how the list redraws. Each row carries an isChecked boolean that
     * request adds.
     */
    private JSONArray mList = new JSONArray();

    /**
     * Sent as pageSize. A later page that returns fewer rows than this turns off load-more; for
     * example, 30 rows on page 3 means no page 4 is requested.
     */
    private int pageSizes = 50;

    private HighSeasPoolAllocatedAdapter adapter;

    /**
     * Number of rows a normal user may still select on tab 0 when noTop is false. It arrives under
     * the "maxCount" argument and is recomputed from permission data and after a successful
     * collection.
     */
    private int maxCheckCount = 0;

    private CallLogLoadingDialog loadingDialog;

    /**
     * Only its size is read, to decide whether the transfer button is shown.
     */
    private List<HighSeasBean.DataBean> listHighSeas = new ArrayList<>();

    /**
     * "account" selects the Account object API, and any other value selects Lead. The raw value is
     * also sent as objid or objId in requests.
     */
    private String status;

    private String idTransfer = "";

    /**
     * Comma-terminated ids of the checked rows, rebuilt at the start of every onClick. Dialog
     * callbacks read this field when they fire, so they see the value from the latest onClick.
     */
    private String idCheck = "";

    //搜索关键字
    private String searchKeyWord;

    /**
     * "manager" or "normal"; it drives button visibility, the isOwner request flag and whether the
     * selection cap applies.
     */
    private String role;
    private String objectApi;
    private String highSeasId;
    /**
     * Tab index 0 to 4 given by the caller. It picks the visible buttons, the list condition and
     * which reload events apply to this instance.
     */
    private int positionTag;

    /**
     * Used only by delete.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();

    private List<HighSeasPermissionBean.DataBean.ButtonBean> listButton = new ArrayList<>();
    private List<HighSeasPermissionBean.DataBean.FieldListBean> listField = new ArrayList<>();

    /**
     * Built only for a manager on tab 0, and left null otherwise, so transfer taps elsewhere never
     * show a picker.
     */
    private OptionsPickerView pvTransferOptions;
    /**
     * This list object is handed to the picker in initTransferDialog and later refilled in place
     * by requestHighSeas.
     */
    private List<HighSeasBean.DataBean> listHighSeasTransfer = new ArrayList<>();
    /**
     * Whether the select-all box is shown as checked; onClick uses it to choose between clearing
     * all rows and checking all rows.
     */
    private boolean isAllCheck = false;

    /**
     * When true there is no selection cap for normal users on tab 0.
     */
    private boolean noTop = false;

    /**
     * The lists are cast to Serializable for the Bundle, so callers must pass serializable list
     * types such as ArrayList. The keys here must match the ones initData reads, including
     * "maxCount" for maxCheckCount.
     */
    public static HighSeasPoolUnallocatedFragment newInstance(List<HighSeasPermissionBean.DataBean.ButtonBean> listButton,
                                                              List<HighSeasPermissionBean.DataBean.FieldListBean> listField,
                                                              String highSeasId,
                                                              int position,
                                                              String role,
                                                              int maxCheckCount,
                                                              List<HighSeasBean.DataBean> listHighSeas,
                                                              String status,
                                                              boolean noTop) {
        HighSeasPoolUnallocatedFragment fragment = new HighSeasPoolUnallocatedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("listButton", (Serializable) listButton);
        bundle.putSerializable("listField", (Serializable) listField);
        bundle.putString("highSeasId", highSeasId);
        bundle.putInt("position", position);
        bundle.putString("role", role);
        bundle.putInt("maxCount", maxCheckCount);
        bundle.putSerializable("listHighSeas", (Serializable) listHighSeas);
        bundle.putString("status", status);
        bundle.putBoolean("noTop", noTop);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initData must run first because initView, through initBottom, reads role, listButton,
     * positionTag and listHighSeas. initView also starts the first load.
     */
    @Override
    public void init() {
        super.init();
        initData();
        register();
        initView();
    }

    /**
     * Without arguments every field keeps its default and status stays null, so the equals check
     * below would throw. Callers are expected to build the fragment through newInstance.
     */
    private void initData() {
        if (getArguments() != null) {
            listButton = (List<HighSeasPermissionBean.DataBean.ButtonBean>) getArguments().getSerializable("listButton");
            listField = (List<HighSeasPermissionBean.DataBean.FieldListBean>) getArguments().getSerializable("listField");
            highSeasId = getArguments().getString("highSeasId");
            positionTag = getArguments().getInt("position");
            role = getArguments().getString("role");
            maxCheckCount = getArguments().getInt("maxCount");
            status = getArguments().getString("status");
            listHighSeas = (List<HighSeasBean.DataBean>) getArguments().getSerializable("listHighSeas");
            noTop = getArguments().getBoolean("noTop");
        }

        // For example, "account" gives Account, while "lead" or any other value gives Lead.
        // objectApi is sent with delete, receive, abandon, transfer and send-back requests.
        if (status.equals("account")) {
            objectApi = "Account";
        } else {
            objectApi = "Lead";
        }
    }

    /**
     * Wires the refresh layout, the action buttons, the adapter and the row taps, then builds the
     * transfer picker where it can be shown.
     */
    private void initView() {

        // Runs before any data arrives so the button set matches role and tab from the start.
        initBottom();

        loadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh clears the selection label, the button state and the
                // select-all box. Row flags are cleared because the page-1 reply replaces mList
                // with rows whose isChecked is false.
                pageNums = 1;
                tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                changeButtonBc(false);
                isAllCheck = false;
                imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                request(pageNums);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, and request lowers it again on a
                // null body or a failure.
                pageNums++;
                request(pageNums);
            }
        });
        // Triggers onRefresh, and so the first page request. Retrofit delivers the reply later on
        // the main thread, after the adapter below has been assigned.
        refreshLayout.autoRefresh();

        tvDistribution.setOnClickListener(this);
        tvAbandoned.setOnClickListener(this);
        tvTransfer.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRecovery.setOnClickListener(this);
        tvUserDelete.setOnClickListener(this);
        // The adapter receives mList and listField by reference, plus this fragment as the target
        // for row checkbox clicks handled in click(View).
        adapter = new HighSeasPoolAllocatedAdapter(getContext(), mList, listField, this);
        lvData.setAdapter(adapter);

        // Managers can always open a row. Normal users get a no-permission toast on tab 0 and can
        // open rows on other tabs. The row id is passed as the "web" extra.
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (role.equals("manager")) {
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", mList.getJSONObject(i).getString("id"));
                    intent.putExtra("origin", "highseaspool");
                    startActivity(intent);
                } else {
                    if (positionTag == 0) {
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.no_permission_to_view), R.drawable.icom_crying);
                    } else {
                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        intent.putExtra("web", mList.getJSONObject(i).getString("id"));
                        intent.putExtra("origin", "highseaspool");
                        startActivity(intent);
                    }
                }
            }
        });

        imgCheckAll.setOnClickListener(this);

        // The picker is needed only where the transfer button can appear, which initBottom limits
        // to managers on tab 0.
        if (TextUtils.equals(role, "manager") && positionTag == 0) {
            initTransferDialog();
        }
    }

    /**
     * Joins every permitted button label into one string and tests it with contains against the
     * localized action labels; for example, labels "Receive" and "Transfer" give
     * "ReceiveTransfer", which matches both. Managers on tab 0 get distribute, abandon, delete and
     * possibly transfer. Managers on tabs 1, 3 and 4 get recovery, and on tab 2 get renew. Normal
     * users get receive on tab 0 and send-back on tabs 1 to 3. onClick later reads the button text
     * to decide which request to send.
     */
    private void initBottom() {
        String str = "";
        if (listButton != null && listButton.size() > 0) {
            for (int i = 0; i < listButton.size(); i++) {
                str = str + listButton.get(i).getLabel();
            }
        }
        if (role.equals("manager")) {
            tvUserDelete.setVisibility(View.GONE);
            if (positionTag == 0) {
                llDelete.setVisibility(View.VISIBLE);
                tvDistribution.setVisibility(View.VISIBLE);
                tvAbandoned.setVisibility(View.VISIBLE);
                // Transfer needs more than one pool to move records between and the transfer
                // permission label. listHighSeas must be non-null here.
                if (listHighSeas.size() > 1 && str.contains(getContext().getString(R.string.transfer))) {
                    tvTransfer.setVisibility(View.VISIBLE);
                } else {
                    tvTransfer.setVisibility(View.GONE);
                }
                tvDelete.setVisibility(View.VISIBLE);
                tvRecovery.setVisibility(View.GONE);
            } else if (positionTag == 1) {
                tvRecovery.setVisibility(View.VISIBLE);
                tvRecovery.setText(getContext().getString(R.string.recovery));
            } else if (positionTag == 2) {
                tvRecovery.setVisibility(View.VISIBLE);
                tvRecovery.setText(getContext().getString(R.string.renew));
            } else if (positionTag == 3) {
                tvRecovery.setVisibility(View.VISIBLE);
                tvRecovery.setText(getContext().getString(R.string.recovery));
            } else if (positionTag == 4) {
                tvRecovery.setVisibility(View.VISIBLE);
                tvRecovery.setText(getContext().getString(R.string.recovery));
            }
        } else if (TextUtils.equals(role, "normal")) {
            llDelete.setVisibility(View.GONE);
            tvRecovery.setVisibility(View.GONE);
            if (positionTag == 0) {
                // Tab 0 for normal users shows the receive action only when that permission label
                // is present.
                if (str.contains(getContext().getString(R.string.receive))) {
                    if (str.contains(getContext().getString(R.string.receive))) {
                        tvUserDelete.setText(getContext().getString(R.string.receive));
                        tvUserDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvUserDelete.setVisibility(View.GONE);
                }
            } else if (positionTag == 1 || positionTag == 2 || positionTag == 3) {
                tvUserDelete.setText(getContext().getString(R.string.send_back));
                tvUserDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the keyword that strToJson sends. The reload happens only while the fragment is
     * attached to an activity; otherwise the keyword is used by the next request.
     */
    public void searchValue(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
        if (getActivity() != null) {
            pageNums = 1;
            request(1);
        }
    }


    /**
     * nowPage is captured per call, so each reply finishes the correct indicator, refresh or
     * load-more, for the page it asked for.
     */
    private void request(int nowPage) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), strToJson(nowPage));
        CCData.INSTANCE.getCCWSService().queryDataByMarketId(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (nowPage == 1) {
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                } else {
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore();
                }
                // With no body, the page counter is lowered only if it still equals the page asked
                // for. For example, a load of page 3 with pageNums still 3 sets it back to 2, so
                // the next load-more asks for page 3 again.
                if (response.body() == null) {
                    if (nowPage > 1 && pageNums == nowPage) {
                        pageNums--;
                    }
                    return;
                }
                // The rows sit in the array at data.data of the parsed body.
                JSONObject jsonObject = JSONObject.parseObject(response.body().toString()).getJSONObject("data");

                if (jsonObject != null && !jsonObject.getJSONArray("data").isEmpty()) {
                    if (imgCheckAll != null) {
                        imgCheckAll.setClickable(true);
                    }

                    if (lvData != null) {
                        for (int i = 0; i < jsonObject.getJSONArray("data").size(); i++) {
                            // Every incoming row starts unchecked. getCountCheck, getCheckId and
                            // the adapter read this key, so each row must have it.
                            jsonObject.getJSONArray("data").getJSONObject(i).put("isChecked", false);
                        }
                        // Page 1 replaces the list and always turns load-more back on, even when
                        // it holds fewer than 50 rows. The next load-more then comes back empty
                        // and turns it off.
                        if (nowPage == 1) {
                            mList.clear();

                            if (refreshLayout != null)
                                refreshLayout.setEnableLoadMore(true);

                        } else {
                            // For later pages, a short page means the end has been reached.
                            if (jsonObject.getJSONArray("data").size() < pageSizes) {
                                if (refreshLayout != null)
                                    refreshLayout.setEnableLoadMore(false);
                            } else {
                                if (refreshLayout != null)
                                    refreshLayout.setEnableLoadMore(true);
                            }
                        }

                        mList.addAll(jsonObject.getJSONArray("data"));

                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty first page clears the list and makes select-all unclickable. An
                    // empty later page keeps the loaded rows and stops further loading without
                    // lowering pageNums.
                    if (nowPage == 1) {
                        mList.clear();
                        if (imgCheckAll != null) {
                            imgCheckAll.setClickable(false);
                        }

                        if (lvData != null) {
                            if (refreshLayout != null)
                                refreshLayout.setEnableLoadMore(false);

                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (imgCheckAll != null) {
                            imgCheckAll.setClickable(true);
                        }

                        if (lvData != null) {
                            if (refreshLayout != null)
                                refreshLayout.setEnableLoadMore(false);

                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // This branch tests the field pageNums, not nowPage. After a failed load-more it
                // lowers the counter so the same page is retried next time.
                if (pageNums == 1) {
                    if (lvData != null) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    pageNums--;
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * true paints every action button blue and makes it clickable; false paints it grey and blocks
     * taps. Callers pass true once any row is checked and false after the selection is cleared.
     */
    private void changeButtonBc(boolean flag) {
        if (flag) {
            tvDistribution.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvAbandoned.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvTransfer.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvDelete.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvRecovery.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvUserDelete.setBackgroundResource(R.drawable.shape_corner2_6294ff);
        } else {
            tvDistribution.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvAbandoned.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvTransfer.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvDelete.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvRecovery.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvUserDelete.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
        }

        tvDistribution.setClickable(flag);
        tvAbandoned.setClickable(flag);
        tvTransfer.setClickable(flag);
        tvDelete.setClickable(flag);
        tvRecovery.setClickable(flag);
        tvUserDelete.setClickable(flag);
    }

    /**
     * Sets the flag on the first num rows; every caller passes mList.size(), so all rows change.
     */
    private void changeData(boolean isChecked, int num) {
        for (int i = 0; i < num; i++) {
            mList.getJSONObject(i).put("isChecked", isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With a cap in force (normal role, tab 0, noTop false), the box counts as full when the
     * checked count reaches the cap or covers every row. For example, with cap 5 and 20 rows, 5
     * checked gives true, and a cap of 0 always gives false. In every other case all rows must be
     * checked, so an empty list with nothing checked also gives true.
     */
    private boolean getAllCheck() {
        boolean isAllCheck = true;
        int countCheck = getCountCheck();
        if (TextUtils.equals(role, "normal") && positionTag == 0) {
            if (noTop) {
                if (countCheck == mList.size()) {
                    isAllCheck = true;
                } else {
                    isAllCheck = false;
                }
            } else {
                if (maxCheckCount == 0) {
                    isAllCheck = false;
                } else {
                    if (countCheck == maxCheckCount || countCheck == mList.size()) {
                        isAllCheck = true;
                    } else {
                        isAllCheck = false;
                    }
                }
            }
        } else {
            if (countCheck == mList.size()) {
                isAllCheck = true;
            } else {
                isAllCheck = false;
            }
        }

        return isAllCheck;
    }

    /**
     * Walks every row each time it is called, so the count always reflects the current flags.
     */
    private int getCountCheck() {
        int countCheck = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.getJSONObject(i).getBoolean("isChecked")) {
                countCheck++;
            }
        }

        return countCheck;
    }

    @Override
    public void onClick(View v) {
        // Rebuilt before the switch so every branch and every dialog opened below works on the
        // current selection. The length > 1 guards then mean at least one id plus its comma, such
        // as "7,", is present.
        idCheck = getCheckId();
        switch (v.getId()) {
            // A tap on a full box clears every row. Otherwise, with rows present, noTop checks
            // them all; the capped case fills up to the cap; and every other role or tab checks
            // them all.
            case R.id.imgCheckAll:
                if (isAllCheck) {
                    isAllCheck = false;
                    imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                    changeData(false, mList.size());
                    tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                    changeButtonBc(false);
                } else {
                    if (mList.size() > 0) {
                        if (noTop) {
                            changeData(true, mList.size());
                            tvSelectNum.setText(getContext().getString(R.string.selected) + mList.size() + getContext().getString(R.string.tiao));
                            changeButtonBc(true);
                            isAllCheck = true;
                            imgCheckAll.setImageResource(R.drawable.ic_square_blue);
                        } else {
                            if (TextUtils.equals(role, "normal") && positionTag == 0) {
                                // Nothing more can be checked once the cap is reached, so the user
                                // gets the max-selection toast instead.
                                if (getCountCheck() < maxCheckCount) {
                                    // When the list is smaller than the cap, every row can be
                                    // checked; for example, 3 rows with cap 5 checks all 3.
                                    if (mList.size() < maxCheckCount) {
                                        changeData(true, mList.size());
                                        tvSelectNum.setText(getContext().getString(R.string.selected) + mList.size() + getContext().getString(R.string.tiao));
                                    } else {
                                        // Checks unchecked rows in list order until the remaining
                                        // allowance is used. For example, with cap 5, 2 already
                                        // checked and 20 rows, the allowance is 3, so the first 3
                                        // unchecked rows are checked.
                                        int canCheckCount = maxCheckCount - getCountCheck();
                                        int countAfterCheck = 0;
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (countAfterCheck < canCheckCount) {
                                                if (!mList.getJSONObject(i).getBoolean("isChecked")) {
                                                    mList.getJSONObject(i).put("isChecked", true);
                                                    countAfterCheck++;
                                                }
                                            }
                                        }
                                        // The list holds at least maxCheckCount rows here, so
                                        // enough unchecked rows exist to reach the cap, and the
                                        // label can show the cap itself.
                                        tvSelectNum.setText(getContext().getString(R.string.selected) + maxCheckCount + getContext().getString(R.string.tiao));
                                        adapter.notifyDataSetChanged();
                                    }
                                    changeButtonBc(true);
                                    isAllCheck = true;
                                    imgCheckAll.setImageResource(R.drawable.ic_square_blue);
                                } else {
                                    faildToast(getContext().getString(R.string.max_select));
                                }
                            } else {
                                changeData(true, mList.size());
                                tvSelectNum.setText(getContext().getString(R.string.selected) + mList.size() + getContext().getString(R.string.tiao));
                                changeButtonBc(true);
                                isAllCheck = true;
                                imgCheckAll.setImageResource(R.drawable.ic_square_blue);
                            }
                        }
                    }
                }

                break;
            // The button text picks the endpoint. The recovery label goes through sendBack with
            // type "recovery". The renew label, shown on tab 2, goes through abandoned with type
            // "recovery".
            case R.id.tvRecovery:
                if (idCheck.length() > 1) {
                    loadingDialog.show();
                    loadingDialog.settext(getString(R.string.zhengzaijiazais));

                    if (tvRecovery.getText().toString().equals(getContext().getString(R.string.recovery))) {
                        sendBack(idCheck, "", "", "recovery");
                    } else if (tvRecovery.getText().toString().equals(getContext().getString(R.string.renew))) {
                        abandoned(idCheck, "recovery", "", "");
                    }
                }

                break;
            case R.id.tvTransfer:
                // The first tap, with no pools loaded yet, fetches them, and requestHighSeas shows
                // the picker when they arrive. Later taps show the picker directly, but only when
                // rows are selected.
                if (listHighSeasTransfer.size() > 0) {
                    if (idCheck.length() > 1) {
                        if (pvTransferOptions != null) {
                            pvTransferOptions.show();
                        }
                    }

                } else {
                    requestHighSeas();
                }
                break;
            // Deletion waits for a confirmation dialog. The trailing comma is removed here because
            // delete passes its id to the presenter unchanged.
            case R.id.tvDelete:
                if (idCheck.length() > 1) {
                    CommenTextDialog dialog = new CommenTextDialog(getContext(), R.style.DialogLoadingTheme);
                    dialog.setMsg(getContext().getString(R.string.are_you_sure_to_delete));
                    dialog.setSure(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadingDialog.show();
                            loadingDialog.settext(getString(R.string.zhengzaijiazais));

                            // idCheck is read when the user confirms, not when the dialog was
                            // opened.
                            delete(idCheck.substring(0, idCheck.length() - 1));

                            dialog.dismiss();
                        }
                    });
                    dialog.create();
                    dialog.show();
                }
                break;
            case R.id.tvDistribution:
                // The dialog returns the chosen assignee id, and an empty id sends nothing. The
                // request goes through receive with type "distribution".
                if (idCheck.length() > 1) {

                    DistributionDialog distributionDialog = new DistributionDialog(getContext(), R.style.DialogLoadingTheme, highSeasId, new DistributionDialog.OnSureClick() {
                        @Override
                        public void sureClick(String distributeId) {
                            if (!TextUtils.isEmpty(distributeId)) {
                                loadingDialog.show();
                                loadingDialog.settext(getString(R.string.zhengzaijiazais));
                                receive(idCheck, "distribution", distributeId);
                            }
                        }
                    });

                    // After showing, the window is pinned to the bottom with full width and
                    // wrapped height, so the dialog opens as a bottom sheet with its own
                    // animation.
                    distributionDialog.show();
                    distributionDialog.setCanceledOnTouchOutside(true);
                    Window window = distributionDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.bottom_menu_animation);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.tvAbandoned:
                if (idCheck.length() > 1) {

                    // Collects an abandon reason and a description from the dialog and sends them
                    // through abandoned with type "abandon".
                    SendBackDialog dialog = new SendBackDialog(getContext(), R.style.DialogLoadingTheme, getContext().getString(R.string.abandoned), getContext().getString(R.string.reason_abandoned), getContext().getString(R.string.select_abandoned_reason), status, new SendBackDialog.OnSureClick() {
                        @Override
                        public void sureClick(String rejectReason, String returnReason) {
                            loadingDialog.show();
                            loadingDialog.settext(getString(R.string.zhengzaijiazais));

                            abandoned(idCheck, "abandon", rejectReason, returnReason);
                        }
                    });
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.bottom_menu_animation);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.tvUserDelete:
                if (idCheck.length() > 1) {

                    // The button text picks the action. Receive sends a "collection" request at
                    // once, with no confirmation and no loading dialog. Send-back first asks for
                    // reasons and then calls sendBack with type "return".
                    if (TextUtils.equals(tvUserDelete.getText().toString(), getContext().getString(R.string.receive))) {
                        receive(idCheck, "collection", null);
                    } else if (TextUtils.equals(tvUserDelete.getText().toString(), getContext().getString(R.string.send_back))) {
                        SendBackDialog sendBackDialog = new SendBackDialog(getContext(), R.style.DialogLoadingTheme, getContext().getString(R.string.send_back), getContext().getString(R.string.reason_return), getContext().getString(R.string.select_return_reason), status, new SendBackDialog.OnSureClick() {
                            @Override
                            public void sureClick(String rejectReason, String returnReason) {
                                loadingDialog.show();
                                loadingDialog.settext(getString(R.string.zhengzaijiazais));

                                sendBack(idCheck, rejectReason, returnReason, "return");
                            }
                        });
                        sendBackDialog.show();
                        sendBackDialog.setCanceledOnTouchOutside(true);
                        Window window = sendBackDialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setWindowAnimations(R.style.bottom_menu_animation);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
        }
    }

    private void requestHighSeas() {
        // The body is built by string concatenation, and only the status value is inserted.
        String jsonStr = "{\"objid\":\"" + status + "\"}";
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonStr);
        CCData.INSTANCE.getCCWSService().selMarketsea(requestBody).enqueue(new Callback<JsonObject<List<HighSeasBean.DataBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<HighSeasBean.DataBean>>> call, Response<JsonObject<List<HighSeasBean.DataBean>>> response) {
                JsonObject<List<HighSeasBean.DataBean>> jsonObject = response.body();
                if (jsonObject != null) {
                    List<HighSeasBean.DataBean> listResult = jsonObject.getData();
                    // A non-empty reply replaces the picker's data in place and opens the picker.
                    // An empty reply shows a no-pool toast and leaves the old list as it was.
                    if (listResult.size() > 0) {
                        listHighSeasTransfer.clear();
                        listHighSeasTransfer.addAll(listResult);
                        if (pvTransferOptions != null) {
                            pvTransferOptions.show();
                        }

                    } else {
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.no_high_pool), R.drawable.white_crying_face);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<List<HighSeasBean.DataBean>>> call, Throwable t) {

            }
        });
    }

    /**
     * Expects ids that have already lost their trailing comma. On success it clears the selection
     * UI and posts notifyPage0, which onEventMainThread(String) handles by reloading page 1. The
     * loader is closed in every outcome.
     */
    private void delete(String id) {
        mBeauPresenter.deleteEntity(id, objectApi, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (response.body() != null && response.body().isSuccess()) {
                    Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                    isAllCheck = false;
                    imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                    changeButtonBc(false);
                    tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));

                    EventEngine.post("notifyPage0");
                } else {
                    Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
            }
        });
    }

    /**
     * Builds the pool picker for a manager on tab 0. Confirm calls returnData, which reports the
     * current wheel position to the select listener, and then closes the picker. Cancel only
     * closes it, and tapping outside does nothing because outside cancel is turned off.
     */
    private void initTransferDialog() {
        pvTransferOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                idTransfer = listHighSeasTransfer.get(options1).getId();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // idCheck is passed as getCheckId built it, and strToJsonTransfer sends it without
                // removing the last character.
                transfer(idCheck, idTransfer);
            }
        })
                .setLayoutRes(R.layout.dialog_transfer, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                        //确定选择条件
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTransferOptions.returnData();
                                pvTransferOptions.dismiss();
                            }
                        });

                        //关闭dialog
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTransferOptions.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .build();

        //初始化数据
        pvTransferOptions.setPicker(listHighSeasTransfer);
    }

    /**
     * Reads the "result" boolean from the body's JSON text. true gives the success toast, a
     * selection reset and notifyPage0; false gives a failure toast. When isSuccess is false, it
     * only finishes the refresh indicator while on page 1.
     */
    private void transfer(String id, String highSeasId) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), strToJsonTransfer(id, highSeasId));
        CCData.INSTANCE.getCCWSService().marketseaTransfer(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {
                    JSONObject result = JSONObject.parseObject(response.body().toString());
                    if (result.getBoolean("result")) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                        tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));

                        EventEngine.post("notifyPage0");
                        changeButtonBc(false);
                    } else {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                    }
                } else {
                    if (pageNums == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (pageNums == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * type is "abandon" from the abandon dialog or "recovery" from the renew button.
     */
    private void abandoned(String id, String type, String rejectReason, String returnReason) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), strToJsonAbandoned(id, type, rejectReason, returnReason));
        CCData.INSTANCE.getCCWSService().marketseaAbandonmentAndRecovery(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }

                if (response.body().isSuccess()) {
                    JSONObject result = JSONObject.parseObject(response.body().toString());
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (result.getBoolean("result")) {
                        // A successful abandon posts notifyPage2 so the tab-2 list reloads. This
                        // tab is not tab 2 and does not answer that event, so it reloads its own
                        // page 1 directly.
                        if (TextUtils.equals("abandon", type)) {
                            Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                            isAllCheck = false;
                            imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                            tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));

                            EventEngine.post("notifyPage2");

                            changeButtonBc(false);
                            pageNums = 1;
                            request(pageNums);
                        } else {
                            // A successful recovery posts notifyPage0, which reloads every tab,
                            // and it also requests page 1 here.
                            if (type.equals("recovery")) {
                                Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                                isAllCheck = false;
                                imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                                tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                                changeButtonBc(false);

                                EventEngine.post("notifyPage0");

                                pageNums = 1;
                                request(pageNums);
                            }
                        }
                    } else {
                        // A false result shows a toast only for "collection" or "recovery"; the
                        // callers here pass "abandon" or "recovery", so a rejected abandon just
                        // closes the loader.
                        if (TextUtils.equals("collection", type)) {
                            Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                        } else {
                            if (TextUtils.equals("recovery", type)) {
                                Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                            }
                        }
                    }
                } else {
                    // When isSuccess is false, the loader is closed, and on page 1 the refresh
                    // indicator is finished and load-more is turned off.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (pageNums == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (pageNums == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * Builds the checked ids in list order, each followed by a comma; for example, rows "a1" and
     * "b2" give "a1,b2,". An empty selection gives an empty string. Most request builders drop the
     * last character to remove the final comma.
     */
    private String getCheckId() {
        String strId = "";
        for (int i = 0; i < mList.size(); i++) {
            JSONObject object = mList.getJSONObject(i);
            if (object.getBoolean("isChecked")) {
                strId = strId + object.getString("id") + ",";
            }
        }

        return strId;
    }

    /**
     * type is "return" from the send-back dialog or "recovery" from the recovery button. The
     * loader is closed first, so every reply, even one with no body, hides it.
     */
    private void sendBack(String id, String rejectReason, String returnReason, String type) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), strToJsonSendBack(id, rejectReason, returnReason, type));
        CCData.INSTANCE.getCCWSService().marketseaReturnAndRecovery(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    JSONObject result = JSONObject.parseObject(response.body().toString());
                    // Both successful types reset the selection, post notifyPage0 and reload page
                    // 1. A false result shows the same failure toast for either type.
                    if (result.getBoolean("result")) {
                        if (TextUtils.equals(type, "return")) {
                            Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                            isAllCheck = false;
                            imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                            tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));

                            changeButtonBc(false);

                            EventEngine.post("notifyPage0");

                            pageNums = 1;
                            request(pageNums);
                        } else {
                            if (TextUtils.equals(type, "recovery")) {
                                Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                                isAllCheck = false;
                                imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                                tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                                changeButtonBc(false);

                                EventEngine.post("notifyPage0");

                                pageNums = 1;
                                request(pageNums);
                            }
                        }
                    } else {
                        if (TextUtils.equals(type, "return")) {
                            Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                        } else {
                            Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * type is "collection" when a normal user receives rows and "distribution" when a manager
     * assigns them to distributeId. Success posts notifyPage01, which reloads tabs 0 and 1, so
     * this fragment reloads through that event rather than directly.
     */
    private void receive(String id, String type, String distributeId) {

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), strToJsonReceive(id, type, distributeId));
        CCData.INSTANCE.getCCWSService().marketseaCollectionAndDistribution(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }

                if (response.body().isSuccess()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    JSONObject result = JSONObject.parseObject(response.body().toString());
                    if (result.getBoolean("result")) {
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                        tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                        changeButtonBc(false);

                        EventEngine.post("notifyPage01");

                        // After receiving rows while a cap is in force, the remaining allowance
                        // becomes data.num minus the value under the literal key "query.size"; for
                        // example, 20 and 8 give 12.
                        if (TextUtils.equals("collection", type) && !noTop) {
                            maxCheckCount = result.getJSONObject("data").getInteger("num") - result.getJSONObject("data").getInteger("query.size");
                        }
                    } else {
                        // A rejected request shows the server's returnInfo text.
                        Util.toast_center_img_text(getContext(), result.getString("returnInfo"), R.drawable.white_crying_face);
                    }
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // When isSuccess is false, the returnInfo from the response wrapper is shown
                    // instead.
                    Util.toast_center_img_text(getContext(), response.body().getReturnInfo(), R.drawable.white_crying_face);

                    if (pageNums == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                Util.toast_center_img_text(getContext(), "", R.drawable.white_crying_face);

                if (pageNums == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * id must end with the comma from getCheckId, and an empty id would make substring throw; the
     * callers' length > 1 guard rules that out. distributeid is null for collections, and fastjson
     * leaves null values out of toString by default.
     */
    private String strToJsonReceive(String id, String type, String distributeId) {
        JSONObject json = new JSONObject();
        try {
            json.put("marketseaId", highSeasId);
            json.put("objectApi", objectApi);
            json.put("objid", status);

            json.put("id", id.substring(0, id.length() - 1));
            json.put("type", type);

            json.put("distributeid", distributeId);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * rejectReason is sent as abandonreason and returnReason as fqyyms. Both are empty strings
     * when the renew button calls abandoned.
     */
    private String strToJsonAbandoned(String id, String type, String rejectReason, String returnReason) {
        JSONObject json = new JSONObject();
        try {
            json.put("objectApi", objectApi);

            json.put("id", id.substring(0, id.length() - 1));

            json.put("type", type);

            json.put("abandonreason", rejectReason);

            json.put("fqyyms", returnReason);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike the other builders, this one puts id exactly as given.
     */
    private String strToJsonTransfer(String id, String highSeasId) {
        JSONObject json = new JSONObject();
        try {
            json.put("objectApi", objectApi);
            json.put("marketseaid", highSeasId);

            json.put("id", id);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * page and pageSize go out as strings, for example "2" and "50". searchKeyWord stays null, and
     * so is left out, until searchValue sets it.
     */
    private String strToJson(int nowPage) {
        JSONObject json = new JSONObject();
        try {

            json.put("marketSeaId", highSeasId);
            json.put("objId", status);
            json.put("page", nowPage + "");
            json.put("pageSize", pageSizes + "");
            json.put("searchKeyWord", searchKeyWord);

            // Managers always send isOwner false. Normal users send false on tab 0 and true on
            // other tabs, and any other role sends no isOwner.
            if (TextUtils.equals("manager", role)) {
                json.put("isOwner", false);
            } else if (TextUtils.equals("normal", role)) {
                if (positionTag == 0) {
                    json.put("isOwner", false);
                } else {
                    json.put("isOwner", true);
                }
            }

            // Each tab maps to a fixed condition label. Manager tab 3 and normal tab 2 share the
            // status-dependent label, with one value for "account" and another for "lead" and none
            // for any other status. Manager tab 4 and normal tab 3 share the final label, and
            // normal users have no fifth tab.
            if (TextUtils.equals("manager", role)) {
                if (positionTag == 0) {
                    json.put("condition", "未分配");
                } else if (positionTag == 1) {
                    json.put("condition", "已分配");
                } else if (positionTag == 2) {
                    json.put("condition", "已废弃");
                } else if (positionTag == 3) {
                    if (status.equals("account")) {
                        json.put("condition", "已成交");
                    } else if (status.equals("lead")) {
                        json.put("condition", "已转换");
                    }
                } else if (positionTag == 4) {
                    json.put("condition", "自建");
                }

            } else {
                if (positionTag == 0) {
                    json.put("condition", "未分配");
                } else if (positionTag == 1) {
                    json.put("condition", "已分配");
                } else {
                    if (positionTag == 2) {
                        if (status.equals("account")) {
                            json.put("condition", "已成交");
                        } else if (status.equals("lead")) {
                            json.put("condition", "已转换");
                        }
                    } else if (positionTag == 3) {

                        json.put("condition", "自建");
                    }
                }
            }

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * returnReason is sent as thyyms and rejectReason as rejectreason. The recovery path passes
     * both as empty strings.
     */
    private String strToJsonSendBack(String id, String rejectReason, String returnReason, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("marketseaid", highSeasId);
            json.put("objectApi", objectApi);
            json.put("thyyms", returnReason);

            json.put("id", id.substring(0, id.length() - 1));

            json.put("type", type);

            json.put("rejectreason", rejectReason);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Applies new permission data: role, buttons, at most six display fields, the cap and the pool
     * id. It then redraws the buttons and reloads page 1. listField is the list shared with the
     * adapter, so it is cleared and refilled in place before setFiledList.
     */
    public void onEventMainThread(HighSeasPermissionBean.DataBean permissionData) {

        if (permissionData != null) {
            role = permissionData.getRole();
            listButton = permissionData.getButton();

            listField.clear();
            // Only the first six fields are shown; for example, nine fields from the server leave
            // six.
            if (permissionData.getFieldList().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    listField.add(permissionData.getFieldList().get(i));
                }
            } else {
                listField.addAll(permissionData.getFieldList());
            }
            adapter.setFiledList(listField);

            // With noTop (the new pool's num is empty) there is no cap, so maxCheckCount is left
            // untouched. Managers never have a cap.
            noTop = TextUtils.isEmpty(permissionData.getNum());
            // getNum must hold an integer string whenever it is not empty, or parseInt throws. For
            // example, num "30" with a query size of 12 gives a cap of 18.
            if (role.equals("normal") && !noTop) {

                if (!TextUtils.isEmpty(permissionData.get_$QuerySize46() + "")) {
                    maxCheckCount = Integer.parseInt(permissionData.getNum()) - permissionData.get_$QuerySize46();
                } else {
                    maxCheckCount = Integer.parseInt(permissionData.getNum());
                }
            }

            // Reruns the visibility rules so the buttons match the new role and permission labels.
            initBottom();

            highSeasId = permissionData.getHighSeasId();
            pageNums = 1;
            request(1);

        }
    }

    /**
     * notifyPage01 reloads only tabs 0 and 1, notifyPage2 reloads only tab 2, and notifyPage0
     * reloads every tab whatever its index.
     */
    public void onEventMainThread(String event) {
        if (event.equals("notifyPage01")) {
            if (positionTag == 1 || positionTag == 0) {
                pageNums = 1;
                request(1);
            }
        } else if (TextUtils.equals(event, "notifyPage0")) {
            pageNums = 1;
            request(1);
        } else if (TextUtils.equals(event, "notifyPage2")) {
            if (positionTag == 2) {
                pageNums = 1;
                request(1);
            }
        }
    }

    /**
     * 注册事件监听
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    /**
     * 反注册
     */
    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the parent teardown stops reload events from reaching this fragment
        // after it is destroyed.
        unRegister();
        super.onDestroy();
    }

    /**
     * Called by the adapter when a row's select control is tapped.
     */
    @Override
    public void click(View v) {
        // The adapter must tag each of these views with its row index as an Integer, or this
        // unboxing cast throws.
        int pos = (int) v.getTag();
        switch (v.getId()) {

            case R.id.imgSelect:
            case R.id.llSelect:
                // With a cap in force, unchecking is always allowed, and checking is allowed only
                // below the cap. For example, with cap 3 and 3 rows checked, a fourth tap shows
                // the max-selection toast and leaves the row unchecked.
                if (TextUtils.equals(role, "normal") && positionTag == 0) {
                    if (mList.getJSONObject(pos).getBoolean("isChecked")) {
                        mList.getJSONObject(pos).put("isChecked", false);

                        adapter.notifyDataSetChanged();
                    } else {
                        if (noTop) {
                            mList.getJSONObject(pos).put("isChecked", true);

                            adapter.notifyDataSetChanged();
                        } else {
                            if (getCountCheck() < maxCheckCount) {
                                mList.getJSONObject(pos).put("isChecked", true);

                                adapter.notifyDataSetChanged();
                            } else {
                                faildToast(getContext().getString(R.string.max_select));
                            }
                        }
                    }

                    // After each change, the select-all box, the selected-count label and the
                    // button state are recomputed from the row flags, so they cannot drift from
                    // the list.
                    if (getAllCheck()) {
                        isAllCheck = true;
                        imgCheckAll.setImageResource(R.drawable.ic_square_blue);
                    } else {
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                    }

                    int countSelected = getCountCheck();
                    tvSelectNum.setText(getContext().getString(R.string.selected) + countSelected + getContext().getString(R.string.tiao));

                    if (countSelected > 0) {
                        changeButtonBc(true);
                    } else {
                        changeButtonBc(false);
                    }
                } else {
                    // Without a cap, the row's flag is simply flipped.
                    mList.getJSONObject(pos).put("isChecked", !mList.getJSONObject(pos).getBoolean("isChecked"));

                    adapter.notifyDataSetChanged();

                    int countSelected = getCountCheck();
                    tvSelectNum.setText(getContext().getString(R.string.selected) + countSelected + getContext().getString(R.string.tiao));

                    if (countSelected > 0) {
                        changeButtonBc(true);
                    } else {
                        changeButtonBc(false);
                    }

                    if (getAllCheck()) {
                        isAllCheck = true;
                        imgCheckAll.setImageResource(R.drawable.ic_square_blue);
                    } else {
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                    }
                }

                break;
        }

    }

    /**
     * Inflates the crying-face toast layout and shows a default request-failure string when msg is
     * empty.
     */
    public void faildToast(String msg) {

        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
        TextView errotext = view1.findViewById(R.id.white_crying_face_titles);
        if (TextUtils.isEmpty(msg)) {
            errotext.setText(mContext.getResources().getString(R.string.myqingqiu));
        } else {
            errotext.setText(msg);
        }
        new ToastUtil(mContext, view1, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }

    /**
     * Lets outside callers reload page 1 with the current keyword and settings.
     */
    public void notifyDatas() {
        pageNums = 1;
        request(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_high_seas_pool_unallocated;
    }
}
