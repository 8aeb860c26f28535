/*
 * Shows one level of the file library as a vertical list. init reads the items and an is_empty
 * flag from the arguments and hands the same list object to FileAdapter. Each bound row shows a
 * type-specific icon and name, and layout and enabled state depend on whether the row is the
 * disabled header or a library row. A tap on an enabled row forwards its item to the listener the
 * activity sets.
 */
package com.fenvanix.mobile.view.file;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ZentaRioFileBean;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.MediaType;
import com.fenvanix.mobile.view.base.BaseFragment;

import java.util.ArrayList;

public class ZentaRioFileListFragment extends BaseFragment {

    private ArrayList<ZentaRioFileBean.ZentaRioFileItem> list;
    private ZentaRioFileActivity.FileItemClickListener clickListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fragments stack in one container, so this view consumes taps on its empty area instead
        // of passing them to the listing underneath.
        view.setClickable(true);
    }

    @Override
    public void init() {
        super.init();
        // Without arguments the list stays null, the adapter shows no rows and the empty layout
        // keeps its layout-file visibility.
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("list");
            boolean isEmpty = getArguments().getBoolean("is_empty");
            findViewById(R.id.empty_layout).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FileAdapter adapter = new FileAdapter();
        // The adapter holds the same list object, including any header row the activity inserted.
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
    }

    private class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {

        private ArrayList<ZentaRioFileBean.ZentaRioFileItem> list;

        public void setData(ArrayList<ZentaRioFileBean.ZentaRioFileItem> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_zentario_file, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            final ZentaRioFileBean.ZentaRioFileItem fileItem = list.get(position);
            if ("file".equals(fileItem.type)) {
                // Example: name "report" and fileType "pdf" show "report.pdf"; an empty fileType
                // shows "report.".
                holder.name.setText(String.format("%s.%s", fileItem.name, fileItem.fileType));
                // The checks are exact, case-sensitive matches, so "PDF" misses the pdf branch and
                // goes on to the MediaType checks.
                if (TextUtils.isEmpty(fileItem.fileType)){
                    holder.icon.setImageResource(R.drawable.icon_unknown_new);
                } else if ("doc".equals(fileItem.fileType) || "docx".equals(fileItem.fileType) || "dot".equals(fileItem.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_word);
                } else if ("pdf".equals(fileItem.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_pdf_new);
                } else if ("xls".equals(fileItem.fileType) || "xlsx".equals(fileItem.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_excel);
                }else if (MediaType.isVideoContains(fileItem.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_video);
                } else if ("ofd".equals(fileItem.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_ofd);
                } else if ("rtf".equals(fileItem.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_rtf);
                } else if ("wps".equals(fileItem.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_wps);
                } else if ("ppt".equals(fileItem.fileType) || "pptx".equals(fileItem.fileType) || "pps".equals(fileItem.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_ppt_new);
                } else if (MediaType.isImageContains(fileItem.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_pic);
                } else {
                    holder.icon.setImageResource(R.drawable.icon_unknown_new);
                }
            } else {
                // Every row that is not a "file" (folders, "lib", "preFolder") shows the folder
                // icon and its bare name.
                holder.name.setText(fileItem.name);
                holder.icon.setImageResource(R.drawable.icon_file_folder);
            }
            // Header and library rows hide the time and have no indent; other rows are indented
            // 15dp, converted to pixels for this device.
            holder.time.setVisibility("preFolder".equals(list.get(position).type) || "lib".equals(list.get(position).type) ? View.GONE : View.VISIBLE);
            // Holders are recycled, so the margin is set on every bind; otherwise a reused row
            // would keep the previous row's indent.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMarginStart(Utils.dip2px(
                    requireContext(), "preFolder".equals(list.get(position).type) || "lib".equals(list.get(position).type) ? 0.0F : 15.0F));
            holder.itemView.setLayoutParams(layoutParams);
            // A disabled view does not run its click listener, so tapping the header row does
            // nothing.
            holder.itemView.setEnabled(!"preFolder".equals(fileItem.type));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so it may be set any time before a tap; if
                    // none is set, the tap is ignored.
                    if (null != clickListener) {
                        clickListener.onClick(fileItem);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    public void setFileItemClickListener(ZentaRioFileActivity.FileItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Caches the icon, name and time views once per row, so binding does not search the row's
     * views again.
     */
    private static class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView time;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zentario_file_list;
    }
}
