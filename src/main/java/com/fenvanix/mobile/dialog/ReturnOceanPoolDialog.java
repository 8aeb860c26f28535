package com.fenvanix.mobile.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.SendBackAdapter;
import com.fenvanix.mobile.bean.MarketSeaListBean;
import com.fenvanix.mobile.bean.ReturnMarketseaListBean;
import com.fenvanix.mobile.bean.SendBackBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.Util;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Returns one record to a high seas pool: shows the pools it may go to (the first is checked) and
 * the return reasons of getReturnMarketseaList, with a free description. A reason is required when
 * there are reasons. Confirm sends getReturnSeasPool with the keys the pool screens send a return
 * with: {"id", "marketseaid", "rejectreason", "thyyms"}; on success the submit listener runs and the
 * dialog closes, a refusal shows the server's message.
 */
public class ReturnOceanPoolDialog extends DialogFragment {

    private ReturnOceanPoolSubmitInterface onSubmitSuccess;
    private List<MarketSeaListBean> pools = new ArrayList<>();
    private List<SendBackBean.DataBean.AddressListBean> reasons = new ArrayList<>();
    private String recordId;
    private String rejectreason;
    private ListView lvPool;
    private TagFlowLayout rlReason;

    public static ReturnOceanPoolDialog newInstance(ReturnMarketseaListBean.DataBean data, String recordId) {
        ReturnOceanPoolDialog dialog = new ReturnOceanPoolDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("recordId", recordId);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnSubmitSuccess(ReturnOceanPoolSubmitInterface onSubmitSuccess) {
        this.onSubmitSuccess = onSubmitSuccess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_return_ocean_pool, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ReturnMarketseaListBean.DataBean data = (ReturnMarketseaListBean.DataBean) args.getSerializable("data");
        recordId = args.getString("recordId");
        if (data != null && data.getMarketseaList() != null) {
            pools = data.getMarketseaList();
        }
        if (data != null && data.getDatalist() != null) {
            reasons = data.getDatalist();
        }

        lvPool = (ListView) view.findViewById(R.id.lvPool);
        List<String> names = new ArrayList<>();
        for (MarketSeaListBean pool : pools) {
            names.add(pool.getName() == null ? "" : pool.getName());
        }
        lvPool.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        if (!names.isEmpty()) {
            lvPool.setItemChecked(0, true);
        }

        rlReason = (TagFlowLayout) view.findViewById(R.id.rlReason);
        if (ListUtils.isEmpty(reasons)) {
            view.findViewById(R.id.tvReasonTitle).setVisibility(View.GONE);
        } else {
            initFlow();
        }

        final EditText etContent = (EditText) view.findViewById(R.id.etContent);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            if (!ListUtils.isEmpty(reasons) && rejectreason == null) {
                Util.toast_center_img_text(getContext(), getString(R.string.select_return_reason), R.drawable.white_crying_face);
                return;
            }
            int position = lvPool.getCheckedItemPosition();
            String marketseaid = position >= 0 && position < pools.size() ? pools.get(position).getId() : "";
            submit(marketseaid, etContent.getText().toString());
        });
        return view;
    }

    private void initFlow() {
        rlReason.removeAllViews();
        rlReason.setAdapter(new SendBackAdapter(getContext(), reasons, new SendBackAdapter.sendBackClick() {
            @Override
            public void click(int pos) {
                for (SendBackBean.DataBean.AddressListBean reason : reasons) {
                    reason.setSelected(false);
                }
                reasons.get(pos).setSelected(true);
                rejectreason = reasons.get(pos).getCodevalue();
                initFlow();
            }
        }));
    }

    private void submit(String marketseaid, String thyyms) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", recordId);
        map.put("marketseaid", marketseaid);
        map.put("rejectreason", rejectreason == null ? "" : rejectreason);
        map.put("thyyms", thyyms);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getLightServiceTwoNew().getReturnSeasPool(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    if (getContext() != null) {
                        Util.toast_center_img_text(getContext(), response.code() + " " + response.message(), R.drawable.white_crying_face);
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    if (onSubmitSuccess != null) {
                        onSubmitSuccess.OnSuccess();
                    }
                    dismissAllowingStateLoss();
                } else if (getContext() != null) {
                    Util.toast_center_img_text(getContext(), response.body().getReturnInfo(), R.drawable.white_crying_face);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (getContext() != null) {
                    Util.toast_center_img_text(getContext(), t.getMessage() == null ? t.toString() : t.getMessage(), R.drawable.white_crying_face);
                }
            }
        });
    }

    public interface ReturnOceanPoolSubmitInterface {
        void OnSuccess();
    }
}
