package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.RoleAuthority;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the access level of a team member: lists the access levels a member may get (the levels
 * of saveOpportunityTeamInit, as the group member screen reads them) with the member's current one
 * checked; confirm hands back the chosen level.
 */
public class TeamPowerEditDialog extends Dialog {

    private final String accesslevel;
    private final OnSureClick onSureClick;
    private final List<String> levels = new ArrayList<>();
    private ListView lvData;
    private View tvEmpty;

    public TeamPowerEditDialog(Context context, int themeResId, String accesslevel, OnSureClick onSureClick) {
        super(context, themeResId);
        this.accesslevel = accesslevel;
        this.onSureClick = onSureClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_power_edit);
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
                if (position >= 0 && position < levels.size() && onSureClick != null) {
                    onSureClick.sureClick(levels.get(position));
                }
                dismiss();
            }
        });
        getLevels(new LevelsCallback() {
            @Override
            public void onLevels(List<String> list) {
                levels.clear();
                levels.addAll(list);
                lvData.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, levels));
                int current = levels.indexOf(accesslevel);
                if (current >= 0) {
                    lvData.setItemChecked(current, true);
                }
                tvEmpty.setVisibility(levels.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The access levels a member may get; each is its value, or its codetext when it has no
     * value. An unanswered request gives an empty list.
     */
    static void getLevels(final LevelsCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "saveOpportunityTeamInit");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                List<String> list = new ArrayList<>();
                if (response.body() != null && response.body().isSuccess()) {
                    RoleAuthority roleAuthority = new Gson().fromJson(response.body().toString(), RoleAuthority.class);
                    if (roleAuthority != null && roleAuthority.data != null && roleAuthority.data.levels != null) {
                        for (RoleAuthority.Levels level : roleAuthority.data.levels) {
                            String text = level.value == null ? level.codetext : level.value;
                            if (!TextUtils.isEmpty(text)) {
                                list.add(text);
                            }
                        }
                    }
                }
                callback.onLevels(list);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                callback.onLevels(new ArrayList<String>());
            }
        });
    }

    interface LevelsCallback {
        void onLevels(List<String> levels);
    }

    public interface OnSureClick {
        void sureClick(String accesslevel);
    }
}
