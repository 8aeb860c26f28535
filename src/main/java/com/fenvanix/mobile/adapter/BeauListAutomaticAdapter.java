/*
 * Builds each list row from a per-position map of fields, inflating one sub-view per field and
 * choosing its look from the field key, the field type, the entity id and the lead score
 * thresholds. The rows come from the adapter data, and the field maps come from fieldList, matched
 * by the same position. In task mode, each row also gets a checkbox. Clicking it first calls
 * quanxian to ask the server for edit permission, then calls setUpdate, which sends the status
 * JSON built by createJson and reports the outcome through a WeakPromptToast. The network
 * callbacks and convert share the map of completion flags, the isCanClick and permission flags,
 * and mDatajson.
 */
package com.fenvanix.mobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvanix.cloudframe.adapter.CommonAdapterL;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.impl.BeauListInterFaceSet;
import com.fenvanix.mobile.entity.PermissionEntity;
import com.fenvanix.mobile.entity.beau.BeauListEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.Field;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.DialogUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ProgressBarView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类备注 列表的数据适配
 */
public class BeauListAutomaticAdapter extends CommonAdapterL<BeauListEntity> {
    Context mContext;
    private mOnClickItem mOnClickItem;
    /**
     * Two-slot marker that resetMenu restores to -1 and -2; nothing else in this class reads or
     * writes it.
     */
    private int[] mSlideItemArray = new int[]{-1, -2};

    /**
     * Set only by the six-argument constructor; setUpdate writes every update result message into
     * it and animates it in.
     */
    private WeakPromptToast weakPromptToast;
    /**
     * One field map per row, read in convert by the row's position, so it must hold at least as
     * many entries as there are rows bound; setFields appends to it and clear empties it.
     */
    private List<Map<Field, JsonElement>> fieldList = new ArrayList<Map<Field, JsonElement>>();


    String mEntityId;
    /**
     * Filled by createJson and read right after by setUpdate when it builds the request; it holds
     * the payload of the most recent update.
     */
    String mDatajson;
    /**
     * Turns on the completion checkbox in each row and the subject header row.
     */
    public boolean istask = false;
    /**
     * Kept as strings and parsed in convert only for the lead score row; the cold level is the
     * upper bound of the cold band and the hot level is the upper bound of the middle band.
     */
    String hotLevel;
    String coldLevel;
    /**
     * Cleared when the server denies edit permission; the next checkbox click then only sets it
     * back to true and sends no request.
     */
    boolean isCanClick = true;
    /**
     * Result of the latest permission reply; quanxian reads it right after setting it.
     */
    boolean permission = true;
    /**
     * Record id to completed flag, written in convert from item.iscompleted and read by quanxian
     * to choose between a direct update and the status dialog.
     */
    Map<String, Boolean> map = new HashMap<>();

    /**
     * Non-task constructor: istask stays false and weakPromptToast stays null.
     */
    public BeauListAutomaticAdapter(Context context, String mEntityId, String hotLeval, String coldLeval) {
        super(context);
        mContext = context;
        this.mEntityId = mEntityId;
        this.hotLevel = hotLeval;
        this.coldLevel = coldLeval;
    }

    /**
     * Task-mode constructor; it also supplies the toast view that setUpdate reports into.
     */
    public BeauListAutomaticAdapter(Context context, String mEntityId, String hotLeval, String coldLeval,
                                    boolean istask, WeakPromptToast weakPromptToast) {
        super(context);
        mContext = context;
        this.mEntityId = mEntityId;
        this.hotLevel = hotLeval;
        this.coldLevel = coldLeval;
        this.istask = istask;
        this.weakPromptToast = weakPromptToast;
    }

    /**
     * Restores the marker pair and refreshes the list only when either slot differs from its
     * default, so repeated calls cost nothing.
     */
    public void resetMenu() {
        if (mSlideItemArray[0] != -1 || mSlideItemArray[1] != -2) {
            mSlideItemArray[0] = -1;
            mSlideItemArray[1] = -2;
            notifyDataSetChanged();
        }

    }

    /**
     * Appends rather than replaces, and ignores null; call clear first when rebuilding, or the
     * positions will drift from the data.
     */
    public void setFields(List<Map<Field, JsonElement>> fields) {
        if (fields != null) {
            fieldList.addAll(fields);
        }
    }

    /**
     * Empties the data and the field maps together, so the position pairing between them starts
     * over.
     */
    @Override
    public void clear() {
        super.clear();
        fieldList.clear();
    }

    /**
     * Asks the getPermission service whether the Task record id may be edited. If denied, it
     * undoes the checkbox toggle, blocks the next click and shows the no-permission toast. If
     * allowed, an item not yet completed is updated straight away with an empty status, which
     * createJson turns into completed; a completed item opens the status dialog instead. A null
     * body, an unsuccessful reply or a network failure does nothing, so the checkbox keeps the
     * user's toggle.
     */
    private void quanxian(final String id, final CheckBox checkbox, final ImageView imageView, final String subject) {
        final Map<String, Object> param = new HashMap<>();
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("serviceName", "getPermission");
        param.put("objectApiName", "Task");
        param.put("operationType", "edit");
        param.put("recordId", id);
        Call<com.fenvanix.mobile.http.JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(param);
        call.enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, retrofit2.Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // The body's string form is parsed again into PermissionEntity; permission
                    // holds only when data is present and its permission field is exactly the
                    // string "true".
                    PermissionEntity permissionEntity = new Gson().fromJson(response.body().toString(), PermissionEntity.class);
                    if (permissionEntity.data == null || !"true".equals(permissionEntity.data.permission)) {
                        permission = false;
                        isCanClick = false;
                        // A CheckBox toggles itself before its click listener runs, so flipping it
                        // here puts it back to its state before the click.
                        checkbox.setChecked(!checkbox.isChecked());
                    } else {
                        isCanClick = true;
                        permission = true;
                    }
                    if (permission) {
                        // False in map means the row was shown as not completed, so no status
                        // choice is needed and the record is marked done directly.
                        if (!map.get(id)) {
                            imageView.setVisibility(View.VISIBLE);
                            setUpdate(id, "", imageView, subject);
                        } else {
                            final DialogUtils dialogUtils = new DialogUtils(mContext);
                            dialogUtils.showTaskDialog(mContext);
                            dialogUtils.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {
                                @Override
                                public void confirm(String value, Dialog dialog, String status) {
                                    dialog.dismiss();
                                    setUpdate(id, status, imageView, subject);
                                    // An empty status from the dialog leaves the checkbox alone;
                                    // otherwise it is checked only for the finished status "已结束"
                                    // and unchecked for every other status.
                                    if (!"".equals(status)) {
                                        if (!"已结束".equals(status)) {
                                            checkbox.setChecked(false);
                                        } else {
                                            checkbox.setChecked(true);
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        toast_crying();
                    }
                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a one-element JSON array string into mDatajson. A given status is sent as is, with
     * iscompleted "1" only for "已结束" or "Completed". An empty status means complete: for id "a1"
     * with language "en", this gives an array holding one object with iscompleted "1", status
     * "Completed" and id "a1"; other languages send "已结束" as the status.
     */
    public void createJson(String id, String statu) {
        JSONObject object = new JSONObject();
        try {
            if (!"".equals(statu)) {
                object.put("status", statu);
                if ("已结束".equals(statu) || "Completed".equals(statu)) {
                    object.put("iscompleted", "1");
                } else {
                    object.put("iscompleted", "0");
                }
            } else {
                //不绑定状态，默认传已结束状态
                object.put("iscompleted", "1");
                if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                    object.put("status", "Completed");
                } else {
                    object.put("status", "已结束");
                }
            }
            object.put("id", id);
            mDatajson = object.toString();
            System.out.println(object);
            // Wrapping the serialized object in brackets turns it into a JSON array of one record.
            mDatajson = "[" + mDatajson + "]";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends mDatajson to the update service for Task. On a successful reply, it hides the spinner,
     * sends the local CART_BROADCAST intent, and reads the boolean "result" to choose between the
     * success and failure messages. An unsuccessful reply shows the failure message on a different
     * background. A null body or a network failure leaves the spinner visible and shows nothing.
     */
    private void setUpdate(String id, String statu, final ImageView imageView, final String title) {
        // Must run before the parameters are built, because the data entry reads mDatajson at this
        // point.
        createJson(id, statu);
        final Map<String, Object> param = new HashMap<>();
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("serviceName", "update");
        param.put("objectApiName", "Task");
        param.put("data", mDatajson);
        Call<com.fenvanix.mobile.http.JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(param);
        call.enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, retrofit2.Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    imageView.setVisibility(View.GONE);
                    Intent broadcastIntent = new Intent("android.intent.action.CART_BROADCAST");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
                    // Defaults to false, so a body that cannot be parsed, or one without "result",
                    // takes the failure branch.
                    boolean string = false;
                    try {
                        JSONObject json = new JSONObject(response.body().toString());
                        string = json.optBoolean("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (string) {
                        // The success message quotes the title in straight single quotes; both
                        // failure messages use curly double quotes.
                        weakPromptToast.setTextTitle(mContext.getResources().getString(R.string.rtask) + "'" + title + "'" + mContext.getResources().getString(R.string.tasktoast));
                        weakPromptToast.setAllBg(R.drawable.toast_hint_green);
                        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                        // Only a true result calls BeauListInterFaceSet's getBeauListRef.
                        BeauListInterFaceSet.getInstance().getBeauListRef();
                    } else {
                        weakPromptToast.setTextTitle(mContext.getResources().getString(R.string.rtask) + "“" + title + "”" + mContext.getResources().getString(R.string.tasktoastfaild));
                        weakPromptToast.setAllBg(R.drawable.toast_hint);
                        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    }

                } else {
                    imageView.setVisibility(View.GONE);
                    weakPromptToast.setTextTitle(mContext.getResources().getString(R.string.rtask) + "“" + title + "”" + mContext.getResources().getString(R.string.tasktoastfaild));
                    weakPromptToast.setAllBg(R.drawable.toast_hint_beau);
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                }

            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    /**
     * Inflates the crying-face toast layout, sets the no_permission_update text and shows it
     * through ToastUtil for 3000 ms.
     */
    private void toast_crying() {
        View toastRoot = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView deleteTask = toastRoot.findViewById(R.id.white_crying_face_titles);
        deleteTask.setText(mContext.getResources().getString(R.string.no_permission_update));
        ToastUtil toastUtil = new ToastUtil(mContext, toastRoot, Toast.LENGTH_SHORT);
        toastUtil.Indefinite(mContext, "", 3000).show();
    }

    @Override
    public void convert(ViewHolder holder, final BeauListEntity item, int postion) {
        final LinearLayout mContainer1 = (LinearLayout) holder.getView(R.id.container1);
        final CheckBox taskcheck = (CheckBox) holder.getView(R.id.taskcheck);
        final ImageView taskupdate = (ImageView) holder.getView(R.id.taskupdate);
        if (istask) {
            taskcheck.setVisibility(View.VISIBLE);
            // Only the exact string "1" counts as completed; any other value, including null,
            // shows the checkbox unchecked and records false in map.
            if ("1".equals(item.iscompleted)) {
                taskcheck.setChecked(true);
                map.put(item.getId(), true);
            } else {
                taskcheck.setChecked(false);
                map.put(item.getId(), false);
            }
            taskcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCanClick) {
                        // The toast title prefers the subject and falls back to the name when the
                        // subject is empty or null.
                        if (!TextUtils.isEmpty(item.subject)) {
                            quanxian(item.getId(), taskcheck, taskupdate, item.subject);
                        } else {
                            quanxian(item.getId(), taskcheck, taskupdate, item.getName());
                        }
                    } else {
                        // A click that arrives while clicks are blocked after a denial only
                        // unblocks and sends nothing.
                        isCanClick = true;
                    }
                }
            });
        } else {
            taskcheck.setVisibility(View.GONE);
        }
        // When this id check matches, the field container is hidden and the method returns before
        // any fields or the row click listener are bound.
        if (item.getId() == "NODATE757") {
            mContainer1.setVisibility(View.GONE);
            return;
        } else {
            mContainer1.setVisibility(View.VISIBLE);
        }
        List<String> labels = new ArrayList<String>();
        List<String> mKey = new ArrayList<>();
        List<String> view = new ArrayList<String>();
        List<String> fieldtypes = new ArrayList<>();

        // Null values add nothing to view, while non-null keys still add to the other three lists,
        // so index i refers to the same field in all four lists only when every entry has both a
        // key and a value.
        for (Map.Entry<Field, JsonElement> entry : fieldList.get(postion).entrySet()) {
            Field key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value != null) {
                view.add(value.getAsString());
            }
            if (key != null) {
                mKey.add(key.getKey());
                labels.add(key.getValue());
                fieldtypes.add(key.getFieldtype());
            }
        }
        if (labels.size() >= 1) {
            // Recycled rows keep their old children, so the container is emptied and rebuilt on
            // every bind.
            mContainer1.removeAllViews();
            for (int widgetCount = 0; widgetCount < labels.size(); widgetCount++) {
                View more_main_view = LayoutInflater.from(mContext).inflate(R.layout.beau_list_one_automatic, null);
                TextView txt1 = (TextView) more_main_view.findViewById(R.id.tv1_item);
                TextView txt2 = (TextView) more_main_view.findViewById(R.id.tv2_item);


                LinearLayout ll1 = (LinearLayout) more_main_view.findViewById(R.id.ll1);
                LinearLayout dafenll = (LinearLayout) more_main_view.findViewById(R.id.dafenll);
                TextView pingfenname = (TextView) more_main_view.findViewById(R.id.pingfenname);
                TextView fenshu = (TextView) more_main_view.findViewById(R.id.fenshu);
                LinearLayout progressback = (LinearLayout) more_main_view.findViewById(R.id.progress_back);
                ProgressBarView dafenProgressBar = (ProgressBarView) more_main_view.findViewById(R.id.dafenprogress);
                LinearLayout llname = (LinearLayout) more_main_view.findViewById(R.id.llname);
                TextView tvname = (TextView) more_main_view.findViewById(R.id.tvname);
                LinearLayout llClew = (LinearLayout) more_main_view.findViewById(R.id.label_ll);
                TextView label_name = (TextView) more_main_view.findViewById(R.id.label_name);
                GridLayout label_value = (GridLayout) more_main_view.findViewById(R.id.label_value);
                LinearLayout label_value2 = (LinearLayout) more_main_view.findViewById(R.id.label_value2);

                LinearLayout llCheckbox = (LinearLayout) more_main_view.findViewById(R.id.llCheckbox);
                TextView tvName = (TextView) more_main_view.findViewById(R.id.tvName);
                CheckBox checkbox = (CheckBox) more_main_view.findViewById(R.id.checkbox);
                if (mKey.get(widgetCount) != null) {
                    // The first field is drawn bold and dark unless its key is name; every later
                    // field is drawn normal and grey.
                    if (widgetCount == 0 && !"name".equals(mKey.get(widgetCount))) {
                        txt1.setTypeface(null, Typeface.BOLD);
                        txt1.setTextColor(mContext.getColor(R.color.color_333333));
                        txt2.setTypeface(null, Typeface.BOLD);
                        txt2.setTextColor(mContext.getColor(R.color.color_333333));
                    } else {
                        txt1.setTypeface(null, Typeface.NORMAL);
                        txt1.setTextColor(mContext.getColor(R.color.color_999999));
                        txt2.setTypeface(null, Typeface.NORMAL);
                        txt2.setTextColor(mContext.getColor(R.color.color_999999));
                    }

                    // Most branches show exactly one of the five sub-layouts (name header, score
                    // bar, tag chips, checkbox, plain label and value) and hide the rest.
                    if (istask && widgetCount == 0 && "subject".equals(mKey.get(widgetCount))) {
                        llname.setVisibility(View.VISIBLE);
                        tvname.setText(item.subject);
                        ll1.setVisibility(View.GONE);
                        dafenll.setVisibility(View.GONE);
                        llClew.setVisibility(View.GONE);
                        llCheckbox.setVisibility(View.GONE);
                        //第一行名称
                    } else if ((widgetCount == 0 && "name".equals(mKey.get(widgetCount)))) {
                        llname.setVisibility(View.VISIBLE);
                        tvname.setText(item.getName());
                        ll1.setVisibility(View.GONE);
                        dafenll.setVisibility(View.GONE);
                        llClew.setVisibility(View.GONE);
                        llCheckbox.setVisibility(View.GONE);
                        //刷新进度
                    } else if ("lead".equals(mEntityId) && "leadscore".equals(mKey.get(widgetCount))) {
                        if (view.get(widgetCount) != null && !"".equals(view.get(widgetCount))) {
                            dafenProgressBar.setVisibility(View.VISIBLE);
                            progressback.setVisibility(View.VISIBLE);
                            ll1.setVisibility(View.GONE);
                            llname.setVisibility(View.GONE);
                            dafenll.setVisibility(View.VISIBLE);
                            llClew.setVisibility(View.GONE);
                            llCheckbox.setVisibility(View.GONE);

                            int fakeCold = 0;
                            int fakeHot = 0;
                            int leadProgress = 0;
                            // Parsing stops at the first failure, in order: cold, then score, then
                            // hot. If hotLevel is "abc", fakeHot stays 0, so a score of 45 with
                            // cold 30 lands in the hot band.
                            try {
                                fakeCold = Integer.valueOf(coldLevel);
                                float leadProgress1 = Float.valueOf(view.get(widgetCount));
                                // The cast truncates toward zero, so "89.9" becomes 89.
                                leadProgress = (int) leadProgress1;
                                fakeHot = Integer.valueOf(hotLevel);
                            } catch (Exception e) {
                                // values that cannot be parsed stay 0
                            }
                            //根据值设置进度条颜色
                            fenshu.setText("" + view.get(widgetCount));
                            pingfenname.setText(labels.get(widgetCount));
                            if (leadProgress <= fakeCold) {
                                progressback.setBackground(mContext.getResources().getDrawable(R.drawable.progressbar_background));
                                setColorInit(dafenProgressBar, R.color.color_4A90E2, R.color.quan_touming, leadProgress);
                                fenshu.setTextColor(mContext.getResources().getColor(R.color.color_4A90E2));
                            } else if (leadProgress > fakeCold && leadProgress <= fakeHot) {
                                progressback.setBackground(mContext.getResources().getDrawable(R.drawable.progressbar_background_center));
                                setColorInit(dafenProgressBar, R.color.color_F5A623, R.color.quan_touming, leadProgress);
                                fenshu.setTextColor(mContext.getResources().getColor(R.color.color_F5A623));
                            } else if (leadProgress > fakeHot) {
                                progressback.setBackground(mContext.getResources().getDrawable(R.drawable.progressbar_background_hot));
                                setColorInit(dafenProgressBar, R.color.color_DA542C, R.color.quan_touming, leadProgress);
                                fenshu.setTextColor(mContext.getResources().getColor(R.color.color_DA542C));

                            }
                        } else {
                            // An empty score clears the text and hides the bar, but it does not
                            // change the visibility of the other sub-layouts.
                            fenshu.setText("");
                            dafenProgressBar.setVisibility(View.GONE);
                            progressback.setVisibility(View.GONE);
                        }
                        //标签
                    } else if (mKey.get(widgetCount) != null && "cloudcctag".equals(mKey.get(widgetCount))
                            && !ListUtils.isEmpty(item.cloudcctagList)) {
                        llClew.setVisibility(View.VISIBLE);
                        dafenll.setVisibility(View.GONE);
                        ll1.setVisibility(View.GONE);
                        llname.setVisibility(View.GONE);
                        llCheckbox.setVisibility(View.GONE);

                        label_value.removeAllViews();
                        for (int i = 0; i < item.cloudcctagList.size(); i++) {
                            View more_main_view2 = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
                            TextView txt3 = more_main_view2.findViewById(R.id.label_value_name);
                            txt3.setText(item.cloudcctagList.get(i).name);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(params);
                            // Margins in GridLayout.LayoutParams are in pixels, so each chip gets
                            // 10 px on the left, right and bottom.
                            layoutParams.rightMargin = (10);
                            layoutParams.leftMargin = (10);
                            layoutParams.bottomMargin = (10);
                            more_main_view2.setLayoutParams(layoutParams);
                            label_value.addView(more_main_view2);
                            // Each of the five colour codes picks a matching rounded-corner
                            // drawable; any other code keeps the background from label_item.
                            if ("hong".equals(item.cloudcctagList.get(i).color)) {
                                txt3.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                            } else if ("huang".equals(item.cloudcctagList.get(i).color)) {
                                txt3.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                            } else if ("lv".equals(item.cloudcctagList.get(i).color)) {
                                txt3.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                            } else if ("lan".equals(item.cloudcctagList.get(i).color)) {
                                txt3.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                            } else if ("hui".equals(item.cloudcctagList.get(i).color)) {
                                txt3.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                            }
                        }
                        label_name.setText("" + labels.get(widgetCount));
                        //复选框
                    } else if (mKey.get(widgetCount) != null && "fuxuankuang".equals(mKey.get(widgetCount))) {
                        llname.setVisibility(View.GONE);
                        ll1.setVisibility(View.GONE);
                        dafenll.setVisibility(View.GONE);
                        llClew.setVisibility(View.GONE);
                        llCheckbox.setVisibility(View.VISIBLE);
                        tvName.setText("" + labels.get(widgetCount));
                        // The checkbox is ticked only when the value string is exactly "true".
                        checkbox.setChecked(TextUtils.equals("true", view.get(widgetCount)));
                        //不让多行的
                    } else if ("X".equals(fieldtypes.get(widgetCount))
                            || "J".equals(fieldtypes.get(widgetCount))) {
                        llCheckbox.setVisibility(View.GONE);
                        llname.setVisibility(View.GONE);
                        ll1.setVisibility(View.VISIBLE);
                        txt2.setMaxLines(2);
                        dafenll.setVisibility(View.GONE);
                        llClew.setVisibility(View.GONE);
                        //其他情况
                    } else {
                        llCheckbox.setVisibility(View.GONE);
                        llname.setVisibility(View.GONE);
                        ll1.setVisibility(View.VISIBLE);
                        dafenll.setVisibility(View.GONE);
                        llClew.setVisibility(View.GONE);
                    }
                }

                // The label and value texts are set for every field, whatever branch ran; they
                // show only where ll1 is visible.
                txt1.setText("" + labels.get(widgetCount));
                if (!labels.get(widgetCount).equals("无")) {
                    txt2.setText("" + view.get(widgetCount));
                } else {
                    label_value2.removeAllViews();
                    // Under the label "无", the value is split on single spaces into red chips, and
                    // empty pieces show "--". For example, "a  b" becomes a, --, b.
                    String values[] = view.get(widgetCount).split(" ");
                    for (String value : values) {
                        View more_main_view2 = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
                        TextView txt3 = more_main_view2.findViewById(R.id.label_value_name);
                        txt3.setText(TextUtils.isEmpty(value) ? "--" : value);
                        label_value2.addView(more_main_view2);
                        txt3.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                    }
                }
                mContainer1.addView(more_main_view);
            }
        }


        // The position is taken at bind time and handed to the listener with the item when the row
        // is tapped.
        final int itemPosition = holder.getPostion();
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnClickItem != null) {
                    mOnClickItem.onClickItem(itemPosition, item);
                }
            }
        });
    }

    /**
     * Resolves the two colour resource ids against mContext before applying them, then sets the
     * progress value.
     */
    public void setColorInit(ProgressBarView progressBar, int reachedBarColor, int unreachedBarColor, int progress) {
        progressBar.setReachedBarColor(mContext.getResources().getColor(reachedBarColor));
        progressBar.setUnreachedBarColor(mContext.getResources().getColor(unreachedBarColor));
        progressBar.setProgress(progress);
    }

    /**
     * Replaces the data contents in place, or creates the list if it is null, resets the inherited
     * conut counter and redraws. It does not touch fieldList, so the field maps must be replaced
     * separately to keep the positions paired.
     */
    public void changeData(List<BeauListEntity> listData) {
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        mData.addAll(listData);
        conut = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_item_automatic;
    }

    /**
     * Replaces any previous listener; with none set, row taps are ignored.
     */
    public void setmOnClickItem(mOnClickItem listener) {
        this.mOnClickItem = listener;

    }

    public interface mOnClickItem {
        public void onClickItem(int pos, BeauListEntity item);
    }

}
