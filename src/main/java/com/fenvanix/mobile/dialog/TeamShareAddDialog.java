package com.fenvanix.mobile.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.Util;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds members to a record's team: searches the users and groups to share with (searchGroup,
 * {"searchWord": text}, the key the share screens search with; each answer row has an id and a
 * name), lets several be checked and one access level be chosen (the levels of
 * TeamPowerEditDialog). Confirm hands back the checked ids joined by "," and the level.
 */
public class TeamShareAddDialog extends DialogFragment {

    private OnSureClick onSureClick;
    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    /** The checked rows, kept across searches. */
    private final List<String> selectedIds = new ArrayList<>();
    private ListView lvMember;
    private RadioGroup rgLevel;

    public void setSureClick(OnSureClick onSureClick) {
        this.onSureClick = onSureClick;
    }

    public void show(FragmentManager manager) {
        show(manager, "TeamShareAddDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_team_share_add, container, false);
        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        lvMember = (ListView) view.findViewById(R.id.lvMember);
        rgLevel = (RadioGroup) view.findViewById(R.id.rgLevel);
        lvMember.setOnItemClickListener((parent, v, position, id) -> {
            String memberId = ids.get(position);
            if (lvMember.isItemChecked(position)) {
                if (!selectedIds.contains(memberId)) {
                    selectedIds.add(memberId);
                }
            } else {
                selectedIds.remove(memberId);
            }
        });
        view.findViewById(R.id.tvSearch).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> confirm());
        TeamPowerEditDialog.getLevels(new TeamPowerEditDialog.LevelsCallback() {
            @Override
            public void onLevels(List<String> levels) {
                if (getContext() == null) {
                    return;
                }
                rgLevel.removeAllViews();
                for (int i = 0; i < levels.size(); i++) {
                    RadioButton button = new RadioButton(getContext());
                    button.setId(View.generateViewId());
                    button.setText(levels.get(i));
                    rgLevel.addView(button);
                    if (i == 0) {
                        rgLevel.check(button.getId());
                    }
                }
            }
        });
        search("");
        return view;
    }

    private void confirm() {
        if (selectedIds.isEmpty()) {
            Util.toast_center_img_text(getContext(), getString(R.string.selector_user), R.drawable.white_crying_face);
            return;
        }
        View checked = rgLevel.findViewById(rgLevel.getCheckedRadioButtonId());
        if (!(checked instanceof RadioButton)) {
            Util.toast_center_img_text(getContext(), getString(R.string.selector_quan), R.drawable.white_crying_face);
            return;
        }
        if (onSureClick != null) {
            onSureClick.sureClick(TextUtils.join(",", selectedIds), ((RadioButton) checked).getText().toString());
        }
        dismiss();
    }

    private void search(String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("searchWord", text);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getCCWSService().searchGroup(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (getContext() == null || response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                List<com.google.gson.JsonObject> rows = JsonUtil.fromJson(response.body().getData(),
                        new TypeToken<List<com.google.gson.JsonObject>>() {
                        }.getType());
                ids.clear();
                names.clear();
                if (rows != null) {
                    for (com.google.gson.JsonObject row : rows) {
                        ids.add(text(row, "id"));
                        names.add(text(row, "name"));
                    }
                }
                lvMember.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
                for (int i = 0; i < ids.size(); i++) {
                    lvMember.setItemChecked(i, selectedIds.contains(ids.get(i)));
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private static String text(com.google.gson.JsonObject row, String key) {
        JsonElement element = row.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public interface OnSureClick {
        void sureClick(String mSelect, String accesslevel);
    }
}
