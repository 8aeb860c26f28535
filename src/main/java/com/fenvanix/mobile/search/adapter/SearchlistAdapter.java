/*
 * Feeds a search result list by turning two MenuTabModel lists into one NewSearch list, with
 * object entries first and history entries after. getView builds or reuses a row and shows either
 * the object layout or the history layout. Each row's click listeners pick what to do from objID
 * or prefix: open an activity, post an event, or call requestFileInfo, which fetches file details
 * before opening the file screen. The shared toOtherFragment bean carries the chosen menu tab to
 * MainUIActivity or to the event bus. Object rows come first, so a position below the object count
 * also indexes duixiang directly, and the object click path relies on this.
 */
package com.fenvanix.mobile.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.file.FileDetailEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.model.NewSearch;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.schedule.ScheduleMainActivity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.view.web.NewWebView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchlistAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Object menu tabs, kept so the object click path can read the full MenuTabModel at the row's
     * position.
     */
    private List<MenuTabModel> duixiang;
    /**
     * Flattened rows built by initdata; each changeData call replaces this list.
     */
    private List<NewSearch> mData;
    private Context context;
    /**
     * Current search text, used to highlight its first match in history rows.
     */
    private String sousuo;
    /**
     * One bean reused by every click that goes to a menu tab; each click overwrites only the
     * fields it sets, and the card path sets only the object id.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    public SearchlistAdapter(Context context, List<MenuTabModel> duixiang, List<MenuTabModel> lishi, String sousuo) {
        mInflater = LayoutInflater.from(context);
        this.duixiang = duixiang;
        this.context = context;
        this.sousuo = sousuo;
        initdata(duixiang, lishi);
    }

    @Override
    public int getCount() {
        // Returns the number of flattened rows, or zero when there are none.
        return mData.size() > 0 ? mData.size() : 0;
    }

    /**
     * Assigns a new list instead of appending, so repeated calls never stack duplicate rows.
     * Object rows take positions 0 to duixiang.size()-1 with an empty prefix, and history rows
     * follow with their own prefix, entity id and title. With two objects and three history items,
     * positions 0-1 are objects and 2-4 are history.
     */
    public void initdata(List<MenuTabModel> duixiang, List<MenuTabModel> lishi) {
        mData = new ArrayList<>();
        if (duixiang.size() > 0) {
            for (int i = 0; i < duixiang.size(); i++) {
                NewSearch mSearch = new NewSearch();
                mSearch.duixiangname = duixiang.get(i).tabName;
                mSearch.isduixiang = true;
                mSearch.imageID = duixiang.get(i).tab_style;
                mSearch.objID = duixiang.get(i).objId;
                mSearch.url = duixiang.get(i).url;
                mSearch.prefix = "";

                mData.add(mSearch);
            }
        }

        if (lishi.size() > 0) {
            for (int i = 0; i < lishi.size(); i++) {
                NewSearch mSearch = new NewSearch();
                mSearch.lishiname = lishi.get(i).search_name1;
                mSearch.isduixiang = false;
                mSearch.lishiTitle = lishi.get(i).search_name;
                mSearch.mEntityId = lishi.get(i).search_nameID;
                mSearch.prefix = lishi.get(i).prefix;
                mSearch.imageID = lishi.get(i).tab_style;
                mData.add(mSearch);
            }
        }
    }

    /**
     * Refreshes the list for a new search: copies the new object tabs into the kept duixiang list,
     * stores the new search text, rebuilds mData and asks the list view to redraw.
     */
    public void changeData(List<MenuTabModel> duixiang, List<MenuTabModel> lishi, String sousuo) {
        if (this.duixiang != null) {
            this.duixiang.clear();
        }
        this.duixiang.addAll(duixiang);
        this.sousuo = sousuo;
        initdata(duixiang, lishi);
        mData.size();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Standard view holder: a new row inflates search_item and caches its views in the tag,
        // and a reused row reads them back, so findViewById runs once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.search_item, null);
            holder.textViewlishiname = (TextView) convertView.findViewById(R.id.search_lishi_name);
            holder.textViewlishineir = (TextView) convertView.findViewById(R.id.search_lishi_value);
            holder.textviewduixName = (TextView) convertView.findViewById(R.id.search_duixiang_name);
            holder.relativeLayout_duixiang = (RelativeLayout) convertView.findViewById(R.id.search_duixiang);
            holder.relativeLayout_lishi = (RelativeLayout) convertView.findViewById(R.id.search_lishi);
            holder.imageView = (ImageView) convertView.findViewById(R.id.search_duixiang_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row shows one layout and hides the other, since a reused view may have shown the
        // other kind before.
        if (mData.get(position).isduixiang) {

            holder.relativeLayout_duixiang.setVisibility(View.VISIBLE);
            holder.relativeLayout_lishi.setVisibility(View.GONE);
            holder.textviewduixName.setText(mData.get(position).duixiangname);
            // Clears any background left by a reused row, then shows relevant_edit as the default
            // image.
            holder.imageView.setBackgroundResource(0);
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.relevant_edit));
            try {
                // Finds a drawable id by name through reflection on R.drawable: tab_style "abc"
                // becomes the field "abc_1_select". If no such field exists, the exception is
                // caught and the default image stays. Otherwise the image is cleared so only the
                // matched background shows.
                Field field = R.drawable.class.getField(mData.get(position).imageID + "_1_select");
                int drawableId = field.getInt(field.getName());
                holder.imageView.setImageBitmap(null);
                holder.imageView.setBackgroundResource(drawableId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.relativeLayout_duixiang.setVisibility(View.GONE);
            holder.relativeLayout_lishi.setVisibility(View.VISIBLE);
            try {
                // Highlights the first match of the search text. For lishiname "Project Alpha" and
                // sousuo "Alpha", the span covers 8 to 13. With no match indexOf gives -1 and
                // setSpan throws, so the catch below shows the text without highlight, or 无主题 when
                // the name is null.
                SpannableString spannableString = new SpannableString(mData.get(position).lishiname);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gaoliang)), mData.get(position).lishiname.indexOf(sousuo), mData.get(position).lishiname.indexOf(sousuo) + sousuo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.textViewlishineir.setText(spannableString);
            } catch (Exception e) {
                if (mData.get(position).lishiname == null) {
                    holder.textViewlishineir.setText("无主题");
                } else {
                    holder.textViewlishineir.setText(mData.get(position).lishiname);
                }
            }

            holder.textViewlishiname.setText(mData.get(position).lishiTitle);
        }

        // Both listeners are attached to every row, but only the visible layout can be clicked, so
        // this one acts on object rows. objIDs starting with android: open built-in screens: task
        // opens the schedule; approval sets AppContext.urlString and opens NewWebView; card posts
        // the bean with a fixed id on EventEngine and closes the search screen. Any other android:
        // id does nothing.
        holder.relativeLayout_duixiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(mData.get(position).objID) && mData.get(position).objID.startsWith("android:")) {
                    if (mData.get(position).objID.startsWith("android:task")) {//日程
                        Intent intent = new Intent(context, ScheduleMainActivity.class);
                        context.startActivity(intent);
                    } else if (mData.get(position).objID.startsWith("android:approval")) {//我的审批
                        // NewWebView gets no url extra here; the url goes through the static
                        // AppContext.urlString, so it must be set before startActivity.
                        AppContext.urlString = UrlManager.getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
                        Intent intent = new Intent(context, NewWebView.class);
                        context.startActivity(intent);
                    } else if (mData.get(position).objID.startsWith("android:card")) {//卡包
                        toOtherFragment.setObj_id("zentario_mobile_007");
                        EventEngine.post(toOtherFragment);
                        if (SearchActivity.instance != null) {
                            SearchActivity.instance.finish();
                        }
                    }
                } else {
                    if ("report".equals(mData.get(position).prefix)) {
                        Intent intent = new Intent(context, BaoBiaoWebActivity.class);
                        intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + mData.get(position).objID + "&&returnId=0&&purview=1");
                        context.startActivity(intent);
                    } else if ("005".equals(mData.get(position).prefix)) {
                        if (mData.size() > position) {
                            Intent intent = new Intent(context, Myinformation.class);
                            intent.putExtra("userId", mData.get(position).mEntityId);
                            context.startActivity(intent);
                        }
                    } else {
                        // Reads duixiang at the row position, which matches mData only because
                        // initdata places object rows first.
                        toOtherFragment.setObj_id(duixiang.get(position).objId);
                        toOtherFragment.setTabName(duixiang.get(position).tabName);
                        toOtherFragment.setTab_name(duixiang.get(position).tabName);
                        toOtherFragment.setTable_style(duixiang.get(position).tab_style);
                        toOtherFragment.setUrl(duixiang.get(position).url);

                        Intent intent = new Intent(context, MainUIActivity.class);
                        Bundle bundle = new Bundle();
                        // The filled bean goes as a Serializable extra. The search activity,
                        // reached through its static instance, is then finished so it leaves the
                        // back stack.
                        bundle.putSerializable("moreDataBean", toOtherFragment);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        if (SearchActivity.instance != null) {
                            SearchActivity.instance.finish();
                        }
                    }
                }
            }
        });
        // History rows act on prefix: report, bfa, bef, bdb, fil and 005 each open their own
        // screen, and any other prefix opens BeauInfoActivity with the entity id. bfa and bef open
        // the same detail activity with type 2 and type 1.
        holder.relativeLayout_lishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("report".equals(mData.get(position).prefix)) {
                    Intent intent = new Intent(context, BaoBiaoWebActivity.class);
                    intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + mData.get(position).mEntityId + "&&returnId=0&&purview=1");
                    context.startActivity(intent);
                } else if ("bfa".equals(mData.get(position).prefix)) {
                    SjAndRwDetailActivity.StartSjAndRw(context, 2, mData.get(position).mEntityId);
                } else if ("bef".equals(mData.get(position).prefix)) {
                    SjAndRwDetailActivity.StartSjAndRw(context, 1, mData.get(position).mEntityId);
                } else if ("bdb".equals(mData.get(position).prefix)) {
                    // Like the approval path, the dashboard url goes through AppContext.urlString,
                    // and the dashboard extra marks the kind of page.
                    AppContext.urlString = UrlManager.getRootUrl() + "/weiviewDashboardDetail.action?dashboardId=" + mData.get(position).mEntityId;
                    Intent intent = new Intent(context, NewWebView.class);
                    intent.putExtra("dashboard", "dashboard");
                    context.startActivity(intent);
                } else if ("fil".equals(mData.get(position).prefix)) {
                    // A file needs a server lookup first, so this only starts the request; the
                    // file screen opens later from the callback.
                    requestFileInfo(mData.get(position).mEntityId);
                } else if ("005".equals(mData.get(position).prefix)) {
                    Intent intent = new Intent(context, Myinformation.class);
                    intent.putExtra("userId", mData.get(position).mEntityId);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, BeauInfoActivity.class);
                    intent.putExtra("web", mData.get(position).mEntityId);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Asks the partner service for fileDetail of the given id with the current server binding, and
     * enqueues the call so the response arrives on a callback and does not block the click.
     */
    private void requestFileInfo(String fileLoadId) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("binding", RunTimeManager.getInstance().getServerBinding());
        parms.put("serviceName", "fileDetail");
        parms.put("id", fileLoadId);

        CCData.INSTANCE.getPartnerService().getFilter(parms).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // An empty body ends handling with no message. A non-success flag, or a payload
                // without fileInfo, shows the openfileerror dialog instead.
                if (response.body() == null) return;

                if (!response.body().isSuccess()) {
                    String error = context.getString(R.string.openfileerror);
                    MakeTureDialog dialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitle(error);
                    return;
                }

                // Converts the generic data payload to FileDetailEntity.DataBean with a TypeToken.
                // The content id, file id and type from fileInfo become the extras
                // FileDetailActivity starts with.
                Type type = new TypeToken<FileDetailEntity.DataBean>() {
                }.getType();
                FileDetailEntity.DataBean dataBean = (FileDetailEntity.DataBean) JsonUtil.fromJson(response.body().getData(), type);
                if (dataBean != null && dataBean.fileInfo != null) {
                    Intent intent = new Intent(context, FileDetailActivity.class);
                    intent.putExtra("fileLoadId", dataBean.fileInfo.file_content_id);
                    intent.putExtra("fileId", dataBean.fileInfo.id);
                    intent.putExtra("fileType", dataBean.fileInfo.type);
                    context.startActivity(intent);
                } else {
                    String error = context.getString(R.string.openfileerror);
                    MakeTureDialog dialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitle(error);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 判断 url 是否为对象菜单（报表除外）
     */
    public boolean isEntityMenuTab(String url) {
        // Checked first because a report url such as /query.action?obj=rep also contains
        // /query.action?obj=, which would otherwise return true.
        if (StringUtils.contains(url, "query.action?obj=rep")) {
            return false;
        }
        if (StringUtils.contains(url, "/query.action?obj=")) {
            return true;
        }
        return false;
    }

    /**
     * Caches a row's views so getView can rebind a reused row without looking them up again.
     */
    class ViewHolder {
        public TextView textViewlishiname;
        public TextView textViewlishineir;
        public TextView textviewduixName;
        public RelativeLayout relativeLayout_duixiang, relativeLayout_lishi;
        public ImageView imageView;
    }

}
