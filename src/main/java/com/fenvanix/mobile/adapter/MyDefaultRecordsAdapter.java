/*
 * Shows recent records as list rows, each with a label, a name and an optional more button, and
 * sends a row tap to a screen chosen by the record's object id. getView reuses recycled rows
 * through the holder stored in each row's tag, then refills them from the record at that position.
 * A tap can open task or event details, a dashboard screen, a web page, a user page or a generic
 * detail page. For web pages the address is put in the shared AppContext field before the activity
 * starts. A file tap first asks the server for file details and opens the file screen from the
 * response callback.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.HomeGengduoDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.file.FileDetailEntity;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.view.main.DashboardDetailActivity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.view.web.NewWebView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDefaultRecordsAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getView read the caller's list directly and
     * see its current contents when the list redraws.
     */
    private ArrayList<MyRecentRecords.MyRecord> mLastRecordList;
    /**
     * Used to inflate rows, read strings, and start activities and dialogs from the click handlers
     * and network callbacks.
     */
    private Context context;

    public MyDefaultRecordsAdapter(ArrayList<MyRecentRecords.MyRecord> list, Context context) {
        this.mLastRecordList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mLastRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLastRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to reuse, so inflate one and keep its holder in
        // the tag. Otherwise the tag already holds the holder made when that view was inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_default_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyRecentRecords.MyRecord myRecord = mLastRecordList.get(position);
        // Null values fall back to an empty label and the wuzhuti string, so a recycled row never
        // keeps the previous record's text.
        viewHolder.tvRecordName.setText(myRecord.objlabel == null ? "" : myRecord.objlabel);
        viewHolder.tvRecordContent.setText(myRecord.name == null ? context.getResources().getString(R.string.wuzhuti) : myRecord.name);
        // The more button is hidden for dashboards, users, files and the listed tab ids, and shown
        // for every other record. Both branches set the visibility because a recycled row may
        // still carry the last row's state.
        if ("dashboard".equals(myRecord.getObjid()) ||  "dashboardlightning".equals(myRecord.getObjid()) || "user".equals(myRecord.getObjid()) || "acf100009".equals(myRecord.getTabid()) || "acf100000".equals(myRecord.getTabid()) || "file".equals(myRecord.getObjid()) || "acf202011accmksea".equals(myRecord.getTabid()) || "acf202011leadmksea".equals(myRecord.getTabid())) {
            viewHolder.zuijinMore.setVisibility(View.GONE);
        } else {
            viewHolder.zuijinMore.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind so that a recycled row acts on its current record,
        // which is captured here as final.
        viewHolder.llDefaultRecord.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The flag is set before routing, so it is set even if the route then fails.
                RunTimeManager.setIsToRecordPage("1");
                try {
                    String id = myRecord.getId();
                    String name = myRecord.getName();
                    String objid = myRecord.getObjid();
                    // Tasks open the shared detail screen in mode 2 and events open it in mode 1;
                    // both pass only the id.
                    if ("task".equals(objid)) {
                        SjAndRwDetailActivity.StartSjAndRw(context, 2, id);
                    } else if ("event".equals(objid)) {
                        SjAndRwDetailActivity.StartSjAndRw(context, 1, id);
                    } else if ("dashboard".equals(objid) || "dashboardlightning".equals(objid)) {
                        Intent intent = new Intent(context, DashboardDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("name", name);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if ("report".equals(objid)) {
                        // The address goes through the shared AppContext.urlString field and is
                        // set before startActivity. For example, id r1 gives the root URL plus
                        // "/weixinlistRunReport.action?reportId=r1&isapp=true". The record name
                        // goes in the webname extra.
                        AppContext.urlString = UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + myRecord.getId() + "&isapp=true";
                        Intent intent = new Intent(context, BaoBiaoWebActivity.class);
                        intent.putExtra("webname", myRecord.name);
                        context.startActivity(intent);
                    } else if ("vfpage".equals(objid)) {
                        // Builds root + "/" + vfpageurl + "?name=" + vfpagename from the record's
                        // fields and hands it over through the same shared field.
                        AppContext.urlString = UrlManager.getRootUrl() + "/" + myRecord.vfpageurl
                                + "?name=" + myRecord.vfpagename;
                        Intent intent = new Intent(context, NewWebView.class);
                        context.startActivity(intent);
                    } else if ("file".equals(objid)) {
                        // Files need a server lookup first, so the screen opens later from the
                        // response callback, not here.
                        requestFileInfo(id);
                    } else {
                        // For the remaining types, user records open the profile screen with the
                        // id. Anything else opens the generic detail page with the id and an
                        // object URL built from it.
                        if ("user".equals(myRecord.getObjid())) {
                            Intent intent = new Intent(context, Myinformation.class);
                            intent.putExtra("userId", id);
                            context.startActivity(intent);

                        } else {
                            Intent intent = new Intent(context, BeauInfoActivity.class);
                            intent.putExtra("web", id);
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                            context.startActivity(intent);
                        }

                    }
                } catch (Exception e) {
                    // Any exception while routing is only printed, so a bad record makes the tap
                    // do nothing.
                    e.printStackTrace();
                }
            }
        });


        viewHolder.zuijinMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an options dialog for this record anchored at the bottom, full width and
                // wrap-content high. Zero decor padding lets it reach the screen edges. The window
                // is set up before show, and a tap outside dismisses the dialog.
                HomeGengduoDialog mgMoreDialog = new HomeGengduoDialog(context, R.style.DialogLoadingTheme, myRecord);
                Window window = mgMoreDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.bottom_menu_animation);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mgMoreDialog.show();
                mgMoreDialog.setCanceledOnTouchOutside(true);
            }
        });

        return convertView;
    }

    /**
     * Fetches file details by id. On success with fileInfo it opens FileDetailActivity with the
     * content id, file id and type. Success without fileInfo, or an unsuccessful result, shows the
     * open-file error dialog. A null body shows nothing; a network failure shows the open-file
     * error dialog.
     */
    private void requestFileInfo(String fileId) {
        // The request names the fileDetail service and carries the current server binding and the
        // file id. It goes through the shared partner service's getFilter call.
        Map<String, Object> data = new HashMap<>();
        data.put("binding", RunTimeManager.getInstance().getServerBinding());
        data.put("serviceName", "fileDetail");
        data.put("id", fileId);
        Call<JsonObject<Object>> responseBodyCall = CCData.INSTANCE.getPartnerService().getFilter(data);
        // enqueue runs the call asynchronously. Retrofit on Android delivers these callbacks on
        // the main thread by default, so dialogs and activities can be started directly from them.
        responseBodyCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {
                    // The TypeToken tells JsonUtil which type to convert the untyped data payload
                    // into.
                    Type type = new TypeToken<FileDetailEntity.DataBean>() {
                    }.getType();
                    FileDetailEntity.DataBean fileDetailEntity = (FileDetailEntity.DataBean) JsonUtil.fromJson(response.body().getData(), type);
                    if (fileDetailEntity != null && fileDetailEntity.fileInfo != null) {

                        Intent intent = new Intent(context, FileDetailActivity.class);
                        // The content id, file id and type from fileInfo become the three extras
                        // of the file detail screen.
                        intent.putExtra("fileLoadId", fileDetailEntity.fileInfo.file_content_id);
                        intent.putExtra("fileId", fileDetailEntity.fileInfo.id);
                        intent.putExtra("fileType", fileDetailEntity.fileInfo.type);
                        context.startActivity(intent);
                    } else {
                        MakeTureDialog deleteTipsDialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
                        deleteTipsDialog.show();
                        deleteTipsDialog.setTitle(context.getString(R.string.openfileerror));
                    }
                } else {
                    MakeTureDialog deleteTipsDialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
                    deleteTipsDialog.show();
                    deleteTipsDialog.setTitle(context.getString(R.string.openfileerror));
                }


            }

            // Network failures show the open-file error dialog.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                MakeTureDialog deleteTipsDialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
                deleteTipsDialog.show();
                deleteTipsDialog.setTitle(context.getString(R.string.openfileerror));
            }
        });
    }

    /**
     * Holds a row's four views. ButterKnife fills them when the holder is built from the inflated
     * row, and the holder is kept in that row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_record_name)
        TextView tvRecordName;
        @BindView(R.id.tv_record_content)
        TextView tvRecordContent;
        @BindView(R.id.ll_default_record)
        LinearLayout llDefaultRecord;
        @BindView(R.id.zuijin_more)
        LinearLayout zuijinMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
