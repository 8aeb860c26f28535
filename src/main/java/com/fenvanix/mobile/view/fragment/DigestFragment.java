/*
 * Shows the summary of one approval item together with its approval history. onCreateView fills
 * the header fields from the fragment arguments, starts the history request and then creates the
 * RecyclerView adapter. RefrenceZhaiYao is called from outside with the digest rows and shows
 * either a list or a fallback text. The history reply arrives as a list of steps, each holding its
 * own records; refreshData copies the step name into every record and passes the flat list to
 * HistoryApprovalAdapter. Tapping the name opens BeauInfoActivity, and tapping the owner or the
 * delegate opens Myinformation once the adapter holds an id.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ApprovalZhaiYaoAdapter;
import com.fenvanix.mobile.entity.approval.TaskApprovalHistoryModel;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.HistoryApprovalAdapter;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.widget.MyListView;
import com.fenvanix.mobile.widget.MyScrollView;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigestFragment extends Fragment implements MyScrollView.OnGetBottomListener, HeaderScrollHelper.ScrollableContainer {
    private View mView;
    private TextView mTextTime;
    private TextView mTextDigest;
    MyListView listzhaiyao;
    String length;
    private EditText shenpi_beizhu;
    private TextView shenpi_name;
    private TextView owner;
    NestedScrollView mMainScroll;
    private LinearLayout weipaill;
    private String weipaiid;
    private RecyclerView recyclerView;
    private HistoryApprovalAdapter historyApprovalAdapter;
    /**
     * The receiver compares incoming actions against this string.
     */
    private String ACTION = "com.zentario.mobile.syncWeb";
    private String actorId;
    private String relatedId;
    private String workItemId;
    private String ownerid;
    private String isdl;
    private TextView weipaitv;
    private String ownername;
    private String weipai;
    Map<String, List<Map<String, String>>> map = new HashMap<>();
    private TextView shenpi_leixing;
    List<Map<String, String>> list = new ArrayList<>();
    Map<String, String> mapdata = new HashMap<>();
    /**
     * Rebuilt on each refreshData call: modellist2 holds the steps as received, and modellist3
     * holds the flattened records given to the adapter.
     */
    private ArrayList<TaskApprovalHistoryModel> modellist2;
    private ArrayList<TaskApprovalHistoryModel.Instancehis> modellist3;
    private String objecttype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initframeViews must come before initadapter, which uses the recyclerView found there.
        // initframeViews already starts the history request, before the adapter exists. Retrofit
        // on Android delivers callbacks on the main thread, so onResponse cannot run until this
        // method has returned and the adapter is set.
        mView = View.inflate(getActivity(), R.layout.digest_fragment, null);
        initframeViews(mView);
        initadapter();
        initReceiver();
        return mView;
    }


    /**
     * 审批摘要列表适配器
     *
     * @param zhaiyaoListModels 摘要列表集合
     * @return void
     */
    public void RefrenceZhaiYao(JsonArray zhaiyaoListModels) {
        // May run before the views exist or after the fragment is detached, so each view is
        // null-checked. Null input, an empty array or a missing activity hide the list and show
        // mTextDigest. Otherwise a new adapter replaces the old one and the text is hidden.
        if (zhaiyaoListModels == null || zhaiyaoListModels.size() <= 0 || getActivity() == null) {
            if (listzhaiyao != null) {
                listzhaiyao.setVisibility(View.GONE);
            }
            if (mTextDigest != null) {
                mTextDigest.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (listzhaiyao != null) {
            listzhaiyao.setVisibility(View.VISIBLE);
            ApprovalZhaiYaoAdapter zhaiyaoListModelAdapter = new ApprovalZhaiYaoAdapter(zhaiyaoListModels);
            listzhaiyao.setAdapter(zhaiyaoListModelAdapter);
        }
        if (mTextDigest != null) {
            mTextDigest.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化广播
     *
     * @return void
     */
    public void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 初始化控件
     *
     * @param mView
     * @return void
     */
    private void initframeViews(View mView) {
        mMainScroll = (NestedScrollView) mView.findViewById(R.id.main_scroll);
        shenpi_name = (TextView) mView.findViewById(R.id.approval_xinxi_name);
        owner = (TextView) mView.findViewById(R.id.approval_xinxi_owner_value);
        mTextTime = (TextView) mView.findViewById(R.id.approval_xinxi_shijian_value);
        mTextDigest = (TextView) mView.findViewById(R.id.textDigest);
        listzhaiyao = mView.findViewById(R.id.list_zhaiyao);
        shenpi_leixing = (TextView) mView.findViewById(R.id.approval_leixing_value);
        weipaitv = (TextView) mView.findViewById(R.id.approval_xinxi_weipai_value);
        weipaill = (LinearLayout) mView.findViewById(R.id.approval_xinxi_weipai);
        // Arguments must be set; objecttype, ownername, sendTime and name go straight into the
        // header views.
        shenpi_leixing.setText(getArguments().getString("objecttype"));
        owner.setText(getArguments().getString("ownername"));
        mTextTime.setText(getArguments().getString("sendTime"));
        shenpi_name.setText(getArguments().getString("name"));
        // A null or empty gigest argument falls back to the wuzhaiyao string resource.
        if (getArguments().getString("gigest") != null && !"".equals(getArguments().getString("gigest")))
            mTextDigest.setText(getArguments().getString("gigest"));
        else
            mTextDigest.setText(getResources().getString(R.string.wuzhaiyao));
        relatedId = getArguments().getString("relatedId");
        workItemId = getArguments().getString("workItemid");
        actorId = getArguments().getString("actorid");
        ownername = getArguments().getString("ownername");
        ownerid = getArguments().getString("ownerid");
        weipai = getArguments().getString("weipai");
        weipaiid = getArguments().getString("weipaiid");
        isdl = getArguments().getString("isdl");
        // Only the exact string "true" in isdl shows the delegate row with the weipai name; any
        // other value, null included, hides it.
        if ("true".equals(isdl)) {
            weipaill.setVisibility(View.VISIBLE);
            weipaitv.setText(weipai);
        } else {
            weipaill.setVisibility(View.GONE);
        }
        recyclerView = mView.findViewById(R.id.recyclerView);
        // Runs before initadapter has created historyApprovalAdapter; onCreateView explains why
        // the reply still finds it.
        refreshData();
        shenpi_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this item's detail by passing relatedId as the web extra, the same extra
                // DetailFragment fills from a parsed link.
                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                intent.putExtra("web", relatedId);
                startActivity(intent);
            }
        });
        weipaitv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Myinformation.class);
                intent.putExtra("userId", weipaiid);
                // No profile opens until the history adapter reports an id. That id, not the
                // delegate's, decides isme: cowme when it equals the signed-in user id from
                // RunTimeManager, and lyj otherwise.
                if (historyApprovalAdapter.getId() == null) {
                    return;
                }
                if (RunTimeManager.getInstance().getUserId().equals(historyApprovalAdapter.getId())) {
                    intent.putExtra("isme", "cowme");
                } else {
                    intent.putExtra("isme", "lyj");
                }
                intent.putExtra("userId", weipaiid);
                intent.putExtra("name", weipai);
                // Resets the shared SaveTemporaryData values just before launching, as
                // DetailFragment does for user links, but here General is also set to false.
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.General = false;
                SaveTemporaryData.GeneralOne = true;
                startActivity(intent);

            }
        });
        owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Myinformation.class);
                // Same guard and isme rule as the delegate click, but the profile opened is the
                // owner's, built from ownerid and ownername.
                if (historyApprovalAdapter.getId() == null) {
                    return;
                }
                if (RunTimeManager.getInstance().getUserId().equals(historyApprovalAdapter.getId())) {
                    intent.putExtra("isme", "cowme");
                } else {
                    intent.putExtra("isme", "lyj");
                }
                intent.putExtra("userId", ownerid);
                intent.putExtra("name", ownername);
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.General = false;
                SaveTemporaryData.GeneralOne = true;
                startActivity(intent);
            }
        });

    }

    private void initadapter() {
        // Needs recyclerView, so it runs after initframeViews; the adapter stays empty until the
        // reply calls changeData.
        historyApprovalAdapter = new HistoryApprovalAdapter(getActivity());
        recyclerView.setAdapter(historyApprovalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void refreshData() {
        // Fresh lists on every call, so a repeated refresh replaces the shown records instead of
        // adding to them. The request sends this item's relatedId with serviceName
        // getApprovalHistory.
        modellist2 = new ArrayList();
        modellist3 = new ArrayList<>();
        HashMap<String, Object> params = new HashMap();
        params.put("relatedId", relatedId);
        params.put("serviceName", "getApprovalHistory");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body or an unsuccessful reply leaves the list unchanged and shows
                // nothing. Only a transport failure while the screen is shown gets a toast.
                if (response.body() != null && response.body().isSuccess()) {
                    Type itemType = new TypeToken<List<TaskApprovalHistoryModel>>() {
                    }.getType();
                    // getData() is parsed as a list of TaskApprovalHistoryModel steps.
                    List<TaskApprovalHistoryModel> dataRowsT = JsonUtil.fromJson(response.body().getData(), itemType);
                    // 解析历史审批流程，把每一步的审批记录带上步骤名后平铺
                    for (TaskApprovalHistoryModel taskApprovalHistoryModel : dataRowsT) {
                        modellist2.add(taskApprovalHistoryModel);
                    }
                    // For example, step A with two records and step B with one give modellist3
                    // three records in step order: the first two tagged stepName A and the last
                    // tagged B.
                    for (int i = 0; i < modellist2.size(); i++) {
                        for (int j = 0; j < modellist2.get(i).getInstancehis().size(); j++) {
                            modellist2.get(i).getInstancehis().get(j).stepName = modellist2.get(i).getStepName();
                            modellist3.add(modellist2.get(i).getInstancehis().get(j));
                        }
                    }
                    // The adapter is updated once per reply, after every step has been flattened.
                    historyApprovalAdapter.changeData(modellist3);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // The request can finish after the fragment has left its activity; getString needs
                // an attached fragment, so the toast is skipped then.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getString(R.string.Network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 广播接收
     *
     * @return void
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the hosting activity when a broadcast carrying ACTION arrives.
            if (intent.getAction().equals(ACTION)) {
                getActivity().finish();
            }
        }

    };

    @Override
    public void onBottom() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View getScrollableView() {
        // Hands HeaderScrollHelper the main NestedScrollView found in initframeViews.
        return mMainScroll;
    }

    // 空实现，广播并未真正注册
    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    }
}
