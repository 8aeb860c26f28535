/*
 * Binds a fastjson array of notice objects to RecyclerView rows and opens a detail screen on tap.
 * Each row reads the "theme", "content", "createdate" and "img" fields of its object. A tap hands
 * the whole object, as a JSON string in the "data" extra, to GongGaoDetailActivity. The adapter
 * keeps the array it was given and a context, which onCreateViewHolder replaces with the parent's
 * context.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.view.activity.GongGaoDetailActivity;
import com.google.gson.JsonParser;

import java.util.Date;

public class GongGaoAdapter extends RecyclerView.Adapter<GongGaoAdapter.ViewHolder> {
    /**
     * Replaced by the constructor argument; the row count is read from this array.
     */
    private JSONArray dataList = new JSONArray();
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llAll;
        ImageView imgLeft;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            llAll = view.findViewById(R.id.llAll);
            imgLeft = view.findViewById(R.id.imgLeft);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent = view.findViewById(R.id.tvContent);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }

    /**
     * 构造方法，传入数据
     *
     * @param dataList
     */
    public GongGaoAdapter(Context context, JSONArray dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public GongGaoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept so the click handler below starts the activity from the
        // list's own context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_gonggao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GongGaoAdapter.ViewHolder holder, final int position) {
        final JSONObject data = (JSONObject) dataList.get(position);
        holder.tvTitle.setText(JsonUtils.getJsonString(data, "theme"));
        holder.tvContent.setText(JsonUtils.getJsonString(data, "content"));
        // The object is serialized and parsed again with Gson to read "createdate" as a long,
        // which the Date constructor takes as milliseconds since the epoch.
        long createDate = JsonParser.parseString(data.toString()).getAsJsonObject().get("createdate").getAsLong();
        String chageTime = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(createDate));
        // An empty formatted time clears the text so a recycled holder does not keep an older
        // row's time.
        if (!TextUtils.isEmpty(chageTime)) {
            holder.tvTime.setText(chageTime);
        } else {
            holder.tvTime.setText("");
        }

        // With no image name the thumbnail is hidden; otherwise UrlManager.viewImg turns the name
        // into a URL and Glide loads it.
        if (TextUtils.isEmpty(JsonUtils.getJsonString(data, "img"))) {
            holder.imgLeft.setVisibility(View.GONE);
        } else {
            holder.imgLeft.setVisibility(View.VISIBLE);
            GlideUtil.load(UrlManager.viewImg(JsonUtils.getJsonString(data, "img")), holder.imgLeft);
        }
        // data is final, so the listener captures this row's object and sends it as a string under
        // "data".
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GongGaoDetailActivity.class);
                intent.putExtra("data", data.toString());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the positions, so an item's id changes when rows shift.
        return i;
    }
}
