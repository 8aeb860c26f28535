package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.HighMemberBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the member of a high seas pool that the selected records are given to. The members come
 * from getMarketseaSpecMem for the pool ({"marketseaId": id}, the key the pool's distribution call
 * uses); confirm hands back the chosen member's id, or "" when none is chosen.
 */
public class DistributionDialog extends Dialog {

    private final String highSeasId;
    private final OnSureClick onSureClick;
    private final List<HighMemberBean.DataBean> members = new ArrayList<>();
    private ListView lvData;
    private View tvEmpty;

    public DistributionDialog(Context context, int themeResId, String highSeasId, OnSureClick onSureClick) {
        super(context, themeResId);
        this.highSeasId = highSeasId;
        this.onSureClick = onSureClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_distribution);
        lvData = (ListView) findViewById(R.id.lvData);
        tvEmpty = findViewById(R.id.tvEmpty);
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = lvData.getCheckedItemPosition();
                String distributeId = position >= 0 && position < members.size() ? members.get(position).getId() : "";
                if (onSureClick != null) {
                    onSureClick.sureClick(distributeId == null ? "" : distributeId);
                }
                dismiss();
            }
        });
        getMembers();
    }

    private void getMembers() {
        Map<String, Object> map = new HashMap<>();
        map.put("marketseaId", highSeasId);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getCCWSService().getMarketseaSpecMem(body).enqueue(new Callback<JsonObject<List<HighMemberBean.DataBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<HighMemberBean.DataBean>>> call, Response<JsonObject<List<HighMemberBean.DataBean>>> response) {
                members.clear();
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    members.addAll(response.body().getData());
                }
                List<String> names = new ArrayList<>();
                for (HighMemberBean.DataBean member : members) {
                    names.add(member.getName() == null ? "" : member.getName());
                }
                lvData.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
                tvEmpty.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject<List<HighMemberBean.DataBean>>> call, Throwable t) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    public interface OnSureClick {
        void sureClick(String distributeId);
    }
}
