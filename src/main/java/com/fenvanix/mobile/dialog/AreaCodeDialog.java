package com.fenvanix.mobile.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AreaCodeAdapter;
import com.fenvanix.mobile.bean.AreaCodeBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the dialling codes of the country_code_list arrays ("name*number", Chinese or English by
 * the device language). A tap hands "+number" to the listener and closes the list.
 */
public class AreaCodeDialog extends DialogFragment {

    private OnSureClick sureClick;
    private final List<AreaCodeBean> list = new ArrayList<>();

    public void setSureClick(OnSureClick sureClick) {
        this.sureClick = sureClick;
    }

    public void show(FragmentManager manager) {
        show(manager, "AreaCodeDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_area_code, container, false);
        ListView listView = (ListView) view.findViewById(R.id.area_code_list);
        String[] codes = getResources().getStringArray("zh".equals(Locale.getDefault().getLanguage())
                ? R.array.country_code_list_ch : R.array.country_code_list_en);
        list.clear();
        Gson gson = new Gson();
        for (String code : codes) {
            String[] cou = code.split("\\*");
            JsonObject object = new JsonObject();
            object.addProperty("name", cou[0].trim());
            object.addProperty("num", "+" + cou[1].trim());
            list.add(gson.fromJson(object, AreaCodeBean.class));
        }
        listView.setAdapter(new AreaCodeAdapter(getContext(), list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (sureClick != null) {
                    sureClick.sureClick(list.get(position).getNum());
                }
                dismiss();
            }
        });
        return view;
    }

    public interface OnSureClick {
        void sureClick(String name);
    }
}
