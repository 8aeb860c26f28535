package com.fenvanix.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.model.ServiceContactModel;
import com.fenvanix.mobile.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The contacts a report can be shared with, one page at a time, each with a check box. The checked
 * state of every contact (by id) is kept across pages and handed to refButton on each change.
 */
public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.Holder> {

    private List<ServiceContactModel.DataBean> list;
    private final Map<String, Boolean> modelMap = new LinkedHashMap<>();
    private refButton refButton;

    public SheetAdapter(List<ServiceContactModel.DataBean> list) {
        this.list = list;
    }

    public void setRefButton(refButton refButton) {
        this.refButton = refButton;
    }

    /** Shows another page of contacts. */
    public void ChangeData(List<ServiceContactModel.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** Starts every contact of the full list unchecked. */
    public void addCheckBox(List<ServiceContactModel.DataBean> all) {
        modelMap.clear();
        for (ServiceContactModel.DataBean bean : all) {
            modelMap.put(bean.getId(), false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final ServiceContactModel.DataBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.email.setText(bean.getEmail());
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(Boolean.TRUE.equals(modelMap.get(bean.getId())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                modelMap.put(bean.getId(), holder.checkBox.isChecked());
                if (refButton != null) {
                    refButton.changebutton(modelMap);
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelMap.put(bean.getId(), holder.checkBox.isChecked());
                if (refButton != null) {
                    refButton.changebutton(modelMap);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView name;
        TextView email;

        Holder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_sheet_contact);
            name = itemView.findViewById(R.id.tv_sheet_name);
            email = itemView.findViewById(R.id.tv_sheet_email);
        }
    }

    public interface refButton {
        void changebutton(Map<String, Boolean> modelMap);
    }
}
