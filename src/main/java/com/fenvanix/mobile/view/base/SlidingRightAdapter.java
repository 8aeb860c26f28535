/*
 * List adapter that shows notification records in a row layout and turns a row tap into
 * navigation. getView fills in text, date, read-state background and icon. For rows with a user id
 * it installs a click handler that dispatches on the record's function and operatetype. The
 * handler opens a detail activity, posts to the event bus, or calls initTongzhi. initTongzhi asks
 * a partner service for a pending approval record and opens the approval screen with the first
 * result, falling back to a web detail page. The adapter keeps its own copy of the records,
 * replaced by changeData, and an optional item click listener that is told before navigation
 * starts.
 */
package com.fenvanix.mobile.view.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.model.BeauTongzhi;
import com.fenvanix.mobile.model.ParseJson;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.ApprovalPendingActivity;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.EmailDetailActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.dynamic.DynamicActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlidingRightAdapter extends BaseAdapter {

    /**
     * Adapter-owned copy of the records; every constructor and changeData copy into it instead of
     * keeping the caller's list.
     */
    private List<BeauTongzhi> tongzhil;
    /**
     * Optional menu that is switched back to its content after an approval web detail opens; the
     * two-argument constructor leaves it null.
     */
    private SlidingMenu menu;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Source tag; only the value approval changes how approvedBatch rows navigate. It is null
     * unless the four-argument constructor is used.
     */
    private String from;
    /**
     * Holds the first approval record from the latest successful initTongzhi response.
     */
    private my model;

    /**
     * The field is always null at this point, so a fresh list is made and the given records are
     * copied into it; a null list throws from addAll.
     */
    public SlidingRightAdapter(List<BeauTongzhi> tongzhil, Context con,SlidingMenu menu,String from) {

        if(this.tongzhil==null) {
            this.tongzhil = new ArrayList<>();
        }
        this.tongzhil.addAll(tongzhil);
        this.mContext = con;
        this.menu=menu;
        this.from=from;
        this.inflater = LayoutInflater.from(con);
    }

    /**
     * Same as above without a source tag, so approvedBatch rows take the non-approval path.
     */
    public SlidingRightAdapter(List<BeauTongzhi> tongzhil, Context con,SlidingMenu menu) {

        if(this.tongzhil==null) {
            this.tongzhil = new ArrayList<>();
        }
        this.tongzhil.addAll(tongzhil);
        this.mContext = con;
        this.menu=menu;
        this.inflater = LayoutInflater.from(con);
    }

    /**
     * No sliding menu, so taps that would close it skip that step.
     */
    public SlidingRightAdapter(List<BeauTongzhi> tongzhil, Context con) {

        if(this.tongzhil==null) {
            this.tongzhil = new ArrayList<>();
        }
        this.tongzhil.addAll(tongzhil);
        this.mContext = con;
        this.inflater = LayoutInflater.from(con);
    }

/**
 * Clears the list, copies the new records and redraws; later changes to the passed list are not
 * seen.
 */
public void changeData(List<BeauTongzhi> list) {
    if(this.tongzhil==null) {
        this.tongzhil = new ArrayList<>();
    }
    this.tongzhil.clear();
    this.tongzhil.addAll(list);
    notifyDataSetChanged();
}

    @Override
    public int getCount() {
        return tongzhil.size();
    }

    @Override
    public Object getItem(int position) {
        return tongzhil.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a record across changeData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The list recycles row views; the holder caches child lookups so only newly inflated rows
        // call findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sliding_right_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
            holder.image = (ImageView) convertView.findViewById(R.id.cower_image);
            // Keeps the layout's original icon so a recycled row that showed the service icon can
            // be reset.
            holder.defaultImage = holder.image.getDrawable();
            holder.ll = (RelativeLayout) convertView.findViewById(R.id.childll);
            holder.timex = (TextView) convertView.findViewById(R.id.time_xm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(tongzhil.get(position).content);
        holder.timex.setText(tongzhil.get(position).createdate);
        //0是未读   1是已读
        if ("0".equals(tongzhil.get(position).status)) {
            // Status 0 gets the unread background; any other value, including null, gets the read
            // background.
            holder.ll.setBackgroundResource(R.color.messagebg);
        } else {
            holder.ll.setBackgroundResource(R.color.tzll);
        }
        // Both branches set the icon, so a recycled row never keeps the previous row's image.
        if ("ServiceAppointment".equals(tongzhil.get(position).function)) {
            holder.image.setImageResource(R.drawable.service_icon);
        } else {
            holder.image.setImageDrawable(holder.defaultImage);
        }
        // Rows without a user id are not clickable. Their listener is cleared so a recycled view
        // does not keep another row's handler. The listener is rebuilt on each bind, so the
        // captured position matches the current row.
        if (tongzhil.get(position).userid != null) {
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the row view is recolored; the record's status is unchanged, so a
                    // rebind colors it by status again unless the click listener updates the data.
                    holder.ll.setBackgroundResource(R.color.tzll);
                    // The listener runs before any navigation.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                    // Approval rows branch on operatetype. approvedNew, reassign and rejectedNew
                    // open the web detail page. approvedBatch opens the approval list. Any other
                    // value is looked up through initTongzhi.
                    if ("approval".equals(tongzhil.get(position).function)) {
                        if (tongzhil.get(position).operatetype.equals("approvedNew") || tongzhil.get(position).operatetype.equals("reassign") || tongzhil.get(position).operatetype.equals("rejectedNew")) {
                            Intent webIntent = new Intent(mContext, BeauInfoActivity.class);
                                webIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z( tongzhil.get(position).relatedid));
                                webIntent.putExtra("web", tongzhil.get(position).relatedid);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context
                                // is not an Activity.
                                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(webIntent);
                                if (menu != null) {
                                    menu.showContent();
                                }
                        }
                        else if("approvedBatch".equals(tongzhil.get(position).operatetype)){
                            // From the approval source, the menu is closed and a tab bean with
                            // fixed ids is posted on the event bus. Elsewhere, both menus get
                            // toggle events and the approval list activity is started directly.
                            if ("approval".equals(from)) {
                                EventEngine.post(new MenuToggleEvent(false, false));

                                MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                                bean.setObj_id("zentario_mobile_006");
                                bean.setId("zentario_mobile_006");
                                bean.setTab_name("审批");
                                bean.setTable_style("cloudtab48_norm");
                                bean.setExtraKey("position");
                                bean.setExtraValue("0");
                                EventEngine.post(bean);
                            } else {
                                EventEngine.post(new MenuToggleEvent(false, false));
                                EventEngine.post(new MenuToggleEventR(false, true));
                                TaoYijiFragActivity.startYiJiActivity(mContext, "zentario_mobile_006");
                            }

                        }else {//普通跳转详情的操作
                            initTongzhi(tongzhil.get(position).relatedid);
                        }
                    }
                    else if ("eventAlert".equals(tongzhil.get(position).function)) {//"eventAlert" / "taskAlert" 会议事件 /任务
                        Intent webIntent = new Intent(mContext, SjAndRwDetailActivity.class);
                        webIntent.putExtra("CODE", 1);
                        webIntent.putExtra("mRecordId", tongzhil.get(position).relatedid);
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(webIntent);
                    } else if ("taskAlert".equals(tongzhil.get(position).function)) {
                        Intent webIntent = new Intent(mContext, SjAndRwDetailActivity.class);
                        webIntent.putExtra("CODE", 2);
                        webIntent.putExtra("mRecordId", tongzhil.get(position).relatedid);
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(webIntent);
                    } else if ("showmsg".equals(tongzhil.get(position).function)) {
                        Intent webIntent = new Intent(mContext, DynamicActivity.class);
                        webIntent.putExtra("chatId", tongzhil.get(position).relatedid);
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(webIntent);
                    } else if ("mailToZentarioApi".equals(tongzhil.get(position).function)) {
                        Intent webIntent = new Intent(mContext, EmailDetailActivity.class);
                        webIntent.putExtra("emailId", tongzhil.get(position).relatedid);
                        mContext.startActivity(webIntent);
                    }else if ("ServiceAppointment".equals(tongzhil.get(position).function)) {
                        Intent webIntent = new Intent(mContext, BeauInfoActivity.class);
                        webIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z( tongzhil.get(position).relatedid));
                        webIntent.putExtra("web", tongzhil.get(position).relatedid);
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(webIntent);
                    }else { //其他的跳转详情
                        Intent webIntent = new Intent(mContext, BeauInfoActivity.class);
                        webIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(tongzhil.get(position).relatedid));
                        webIntent.putExtra("web",  tongzhil.get(position).relatedid);
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(webIntent);
                    }
                }
            });
        } else {
            holder.ll.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Runs asynchronously: it sends fixed service fields plus the record id, and navigation
     * happens in the Retrofit callback, which on Android is delivered on the main thread.
     */
    public void initTongzhi(final String relatedid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "getmangeAllAppRequest");
        map.put("sv_num", "15");
        map.put("record_id", relatedid);
        CCData.INSTANCE.getPartnerService().getFilter2(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body or an unsuccessful flag falls through to the web detail page for the
                // same id.
                if (response.body() != null && response.body().isSuccess()) {
                    ParseJson parseJson = (ParseJson) JsonUtil.fromJson(response.body().getData(), ParseJson.class);
                    // The first entry of the first group is used. Example: with two groups whose
                    // first holds three records, the approval screen opens with that first group's
                    // first record.
                    List<ParseJson.Zu> datas = parseJson.resultList;
                    if(!datas.isEmpty()){
                        model= datas.get(0).data.get(0);
                        // The record is passed as a Serializable extra under the key extra.
                        Intent intent = new Intent(mContext, ApprovalPendingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra",model);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else{
                        // An empty result list means no approval record, so the web detail page is
                        // shown instead.
                        Intent webIntent = new Intent(mContext, BeauInfoActivity.class);
                        webIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedid));
                        webIntent.putExtra("web", relatedid);
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(webIntent);
                    }

                } else {
                    Intent webIntent = new Intent(mContext, BeauInfoActivity.class);
                    webIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedid));
                    webIntent.putExtra("web", relatedid);
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(webIntent);
                }
            }
            // A network failure does nothing, so the tap leads to no navigation.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }
    /**
     * Caches one row's child views and is stored in that row's tag.
     */
    class ViewHolder {
        TextView textView;
        ImageView image;
        Drawable defaultImage;
        RelativeLayout ll;
        TextView timex;
    }

    /**
     * Replaces any previous listener; passing null stops the notification.
     */
    public void setItemClickListener(ItemClickListener lis) {
        mItemClickListener = lis;
    }

    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
