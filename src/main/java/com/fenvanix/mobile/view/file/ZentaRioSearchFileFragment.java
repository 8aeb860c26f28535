/*
 * Shows the results of a keyword file search in a list. init reads the search word from the
 * arguments, builds the RecyclerView with its adapter and starts the first search;
 * updateSearchWord later reruns the search for a new word. Each search posts the word as JSON and
 * cancels any earlier request still in flight. On a successful reply it replaces the adapter's
 * list and toggles the empty view. Tapping a row hands that row's item to the listener set through
 * setFileItemClickListener.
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
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.media.MediaType;
import com.fenvanix.mobile.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZentaRioSearchFileFragment extends BaseFragment {

    /**
     * Read once from the "searchWord" argument in init; it stays null when there are no arguments,
     * and the first search is then sent with a null word.
     */
    private String searchWord;

    private FileAdapter fileAdapter;

    /**
     * May stay null; taps on rows are then ignored.
     */
    private ZentaRioFileActivity.FileItemClickListener clickListener;

    /**
     * Holds only the latest request; each search replaces it, and the next search or onDetach
     * cancels it.
     */
    private Call<JsonObject<ArrayList<ZentaRioFileBean.ZentaRioFileItem>>> call;

    private View emptyLayout;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches that hit no child, so they do not fall through to
        // views lying under this fragment.
        view.setClickable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zentario_file_list;
    }

    @Override
    public void init() {
        super.init();
        if (getArguments() != null) {
            searchWord = getArguments().getString("searchWord");
        }
        emptyLayout = findViewById(R.id.empty_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Assigning the adapter here is what updateSearchWord checks to know that init has run.
        recyclerView.setAdapter(fileAdapter = new FileAdapter());
        searchFile(searchWord);
    }

    public void updateSearchWord(String searchWord) {
        // Does nothing before init has created the adapter, or when the word is null or empty; the
        // searchWord field is left unchanged.
        if (fileAdapter != null && !TextUtils.isEmpty(searchWord)) {
            searchFile(searchWord);
        }
    }

    private void searchFile(String searchWord) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("searchWord", searchWord);
        RequestBody body = RequestBody.create(JsonUtil.toJson(postMap), CCData.INSTANCE.getMediaType());
        // Cancelling the earlier call keeps a slow reply for an old word from overwriting the list
        // for a newer word; the cancelled call reports to onFailure, which ignores it.
        if (call != null) {
            call.cancel();
        }
        call = CCData.INSTANCE.getUpLoadFileService().queryFileByKeyWord(body);
        call.enqueue(new Callback<JsonObject<ArrayList<ZentaRioFileBean.ZentaRioFileItem>>>() {
            @Override
            public void onResponse(Call<JsonObject<ArrayList<ZentaRioFileBean.ZentaRioFileItem>>> call, Response<JsonObject<ArrayList<ZentaRioFileBean.ZentaRioFileItem>>> response) {
                // A missing body, or a reply not marked as a success, leaves the current list and
                // the empty view as they are.
                if (response.body() != null && response.body().isSuccess()) {
                    ArrayList<ZentaRioFileBean.ZentaRioFileItem> data = response.body().getData();
                    fileAdapter.setData(data);
                    fileAdapter.notifyDataSetChanged();
                    if (emptyLayout != null) {
                        // Example: a successful reply with null data gives the adapter an empty
                        // list, so no rows are drawn and the empty layout is shown.
                        emptyLayout.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            }

            // Failures, cancellations included, are ignored; the screen keeps its last results.
            @Override
            public void onFailure(Call<JsonObject<ArrayList<ZentaRioFileBean.ZentaRioFileItem>>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a pending reply from updating the views of a fragment that is no longer attached.
        if (call != null) {
            call.cancel();
        }
    }

    public void setFileItemClickListener(ZentaRioFileActivity.FileItemClickListener listener) {
        clickListener = listener;
    }

    private class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {

        private ArrayList<ZentaRioFileBean.ZentaRioFileItem> list;

        public void setData(ArrayList<ZentaRioFileBean.ZentaRioFileItem> data) {
            // Replacing null with an empty list means that after the first reply the other adapter
            // methods never see a null list; the given list is stored as it is, not copied.
            list = data == null ? new ArrayList<>() : data;
        }

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_zentario_file, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            ZentaRioFileBean.ZentaRioFileItem bean = list.get(position);
            // Only entries of type "file" get an extension and a type icon; every other type is
            // drawn as a folder with its bare name.
            if ("file".equals(bean.type)) {
                // Example: name "report" with fileType "pdf" shows "report.pdf" and the PDF icon;
                // an empty fileType shows "report." and the unknown icon.
                holder.name.setText(String.format("%s.%s", bean.name, bean.fileType));
                if (TextUtils.isEmpty(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_unknown_new);
                } else if ("doc".equals(bean.fileType) || "docx".equals(bean.fileType) || "dot".equals(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_word);
                } else if ("pdf".equals(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_pdf_new);
                } else if ("xls".equals(bean.fileType) || "xlsx".equals(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_excel);
                } else if (MediaType.isVideoContains(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_video);
                } else if ("ofd".equals(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_ofd);
                } else if ("rtf".equals(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_rtf);
                } else if ("wps".equals(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_wps);
                } else if ("ppt".equals(bean.fileType) || "pptx".equals(bean.fileType) || "pps".equals(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_ppt_new);
                } else if (MediaType.isImageContains(bean.fileType)) {
                    holder.icon.setImageResource(R.drawable.icon_pic);
                } else {
                    holder.icon.setImageResource(R.drawable.icon_unknown_new);
                }
            } else {
                holder.name.setText(bean.name);
                holder.icon.setImageResource(R.drawable.icon_file_folder);
            }
            // Set on every bind because holders are reused; the date string is shown just as it
            // was received.
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(bean.createdate);

            // Each bind adds a new listener that captures this row's item; clickListener is read
            // at click time, so a listener set after binding still applies.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(bean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the first successful reply sets the list.
            return list == null ? 0 : list.size();
        }
    }

    /**
     * Looks up the three row views once for each inflated row, so binding does not search the row
     * layout again.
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
}
