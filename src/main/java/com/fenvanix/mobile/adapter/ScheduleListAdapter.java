/*
 * Binds schedule entities into list rows: tasks show as check boxes with a due date, events show a
 * start time, and a current-time marker row can appear between two events. Tapping a task's check
 * box stores the task, its id and its row in adapter fields, then asks the server for edit
 * permission. If permission is granted, setSendData either marks the task completed at once or
 * opens a status dialog, and both routes end in createJson and then updateState. mId,
 * mIscompleted, mState, mJsonData, position and mPOS carry state across these asynchronous steps,
 * and each step reads whatever values they hold when it runs. imageBool is static, so every
 * instance shares it.
 */
package com.fenvanix.mobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.PermissionEntity;
import com.fenvanix.mobile.entity.schedule.ScheduleEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.DialogUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.Util;
import com.fenvanix.mobile.util.ViewUtils;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  日程列表条目
 */
public class ScheduleListAdapter extends CommonAdapter<ScheduleEntity> {
    /**
     * Receives row taps; while it is null, tapping a row does nothing.
     */
    private OnScheduleItemClickListener mOnScheduleItemClickListener;

    /**
     * Holds the positions whose task has iscompleted "1"; convert fills it and setSendData uses a
     * missing key to choose between completing at once and opening the dialog.
     */
    public Map<Integer, Boolean> isChecked = new HashMap<>();
    /**
     * Row whose time-line area is visible; refreshTimeLine sets it, and -1 hides the area on every
     * row.
     */
    private int mTimeLinePos = -1;
    /**
     * Read once when the adapter is built; setSendData uses "en" to pick the English completed
     * status.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    //定义复选框点击集合
    public static Map<Integer, Boolean> imageBool = new HashMap<>();
    /**
     * Each convert call overwrites this with the view of the row being bound, so it refers to the
     * most recently bound row.
     */
    public ImageView imgUpdate;
    //定义复选框
    public CheckBox mCheckBox;
    /**
     * Also overwritten on every bind; the end of convert uses it to set the imgUpdate visibility
     * of the same row.
     */
    public ViewHolder mViewHolder;
    /**
     * Row of the last tapped check box; after a successful update, its entry is removed from
     * imageBool.
     */
    public int position;
    public Context context;
    /**
     * Same row as position; setSendData uses it as the key into isChecked and imageBool.
     */
    public int mPOS = 0;
    /**
     * Subject of the task being updated; after a successful update it is copied into upDataContent
     * and then reset to "".
     */
    public String chBoxString = "";
    /**
     * One-element JSON array text built by createJson and sent by updateState.
     */
    String mJsonData = "";
    String mId = "";
    String mIscompleted = "";
    String mState = "";
    /**
     * Task whose check box was tapped last; setSendData reads its subject, so a check box tap must
     * come before it.
     */
    ScheduleEntity mClickedSchedule;
    public boolean isBool = true;

    /**
     * Value of "result" from the last successful update response; false until then.
     */
    public boolean isSuccess = false;

    public String upDataContent = "";

    public ScheduleListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.schedule_list_item;
    }

    @Override
    public void convert(final ViewHolder holder, final ScheduleEntity tt) {
        mViewHolder = holder;
        final boolean isTask = tt.isTask();
        // Captured as final so the click listeners below report the row that was bound here.
        final int pos = holder.getPostion();
        TextView textView1 = holder.getView(R.id.textViewRelate);
        ImageView type_image = holder.getView(R.id.type_image);
        TextView time = holder.getView(R.id.time);
        TextView tVstartOrEnd = holder.getView(R.id.tVstartOrEnd);
        //更新修改后的图片
        imgUpdate = holder.getView(R.id.imgUpdate);
        //定义复选框
        mCheckBox = holder.getView(R.id.checkMark);
        TextView schedule_name = holder.getView(R.id.schedule_name);
        TextView schedule_remark = holder.getView(R.id.schedule_namevalue);
        // The type icon shows only for tasks, and the event branch below uses the same flag.
        if (isTask){
            type_image.setVisibility(View.VISIBLE);
        }else {
            type_image.setVisibility(View.GONE);
        }
        final TextView imgScheView = (TextView) holder.getView(R.id.imgScheView);
        final boolean jieshu = TextUtils.equals(tt.status, "已结束");
        final boolean jieshuen = TextUtils.equals(tt.status, "completed");
        if (isTask) {
            //隐藏指定区域
            imgScheView.setVisibility(View.GONE);
            mCheckBox.setVisibility(View.VISIBLE);
            schedule_name.setVisibility(View.GONE);
            ViewUtils.setText(mCheckBox, tt.subject);

            // Only the exact string "1" counts as completed. Only the strike-through flag is
            // toggled, so the paint's other flags are kept.
            if ("1".equals(tt.iscompleted)) {
                // The key is removed for any other value (null included), so a row that is rebound
                // after leaving the completed state no longer counts as checked.
                isChecked.put(pos, true);
                mCheckBox.setPaintFlags(mCheckBox.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mCheckBox.setButtonDrawable(R.drawable.icon_state_checked);
            } else {
                isChecked.remove(pos);
                mCheckBox.setPaintFlags(mCheckBox.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                mCheckBox.setButtonDrawable(R.drawable.icon_state_normal);
            }

            // Tasks show their expiry date; when it is null, the time text is not set in this
            // branch.
            Date timeDate = tt.getExpiredateForDate();
            if (timeDate != null) {
                //判断时间国家财区分
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    time.setText(DateUtils.dateToString(timeDate, "MM/dd/yyyy"));
                } else {
                    time.setText(DateUtils.dateToString(timeDate, "yyyy-MM-dd"));
                }
            }
            tVstartOrEnd.setText(R.string.daoqotiqi);

        } else {
            //显示指定区域
            imgScheView.setVisibility(View.VISIBLE);
            mCheckBox.setVisibility(View.GONE);
            schedule_name.setVisibility(View.VISIBLE);
            imgUpdate.setVisibility(View.GONE);

            // Events show their begin time. The "start time" label is set only when that date
            // exists.
            Date timeDate = tt.getBegintimeForDate();
            if (timeDate != null) {
                //判断时间国家财区分
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    // The US pattern uses a 12-hour clock with an am/pm marker (hh, aa); the other
                    // pattern uses a 24-hour clock (HH).
                    time.setText(DateUtils.dateToString(timeDate, "MM/dd/yyyy hh:mm aa"));
                } else {
                    time.setText(DateUtils.dateToString(timeDate, "yyyy-MM-dd HH:mm"));
                }

                tVstartOrEnd.setText(R.string.itemstarttime);
            }

            ViewUtils.setText(schedule_name, tt.subject);

        }

        // The text reads "label-name" only when recordName is non-null and non-empty; otherwise it
        // is cleared.
        if (tt.relatedItemInfo != null) {
            String name = tt.relatedItemInfo.recordName;
            if (name != null && !"".equals(name)) {
                textView1.setText(tt.relatedItemInfo.objectLabel + "-" + tt.relatedItemInfo.recordName);
            }else {
                textView1.setText("");
            }
        } else {
            textView1.setText("");
        }
        // Only the exact empty string hides the remark; any other value, null included, makes the
        // view visible and is passed to ViewUtils.setText.
        if ("".equals(tt.remark)) {
            schedule_remark.setVisibility(View.GONE);
        } else {
            schedule_remark.setVisibility(View.VISIBLE);
            ViewUtils.setText(schedule_remark, tt.remark);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnScheduleItemClickListener != null) {
                    mOnScheduleItemClickListener.onItemScheduleClick(pos, tt);
                }
            }
        });
        //设置时间线区域可见性
        holder.setVisibility(R.id.schedule_time_area, mTimeLinePos == pos ? View.VISIBLE : View.GONE);
        //获取当前时间
        Date currentTime = new Date();
        // The current time goes through DateChangeUtil.changeTimeZone before it is formatted for
        // the time-line marker.
        Date date = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", currentTime);

        //判断时间国家财区分
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            holder.setText(R.id.schedule_time, DateUtils.dateToString(date, "hh:mm aa"));//当前时间
        } else {
            holder.setText(R.id.schedule_time, DateUtils.dateToString(date, "HH:mm"));//当前时间
        }

        // The tap only records the task and its row and then starts the permission check; the
        // status changes only after the server replies.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveTemporaryData.isSchedule = "rili";
                mClickedSchedule = tt;
                mId = tt.id;
                position = pos;
                mPOS = pos;
                quanxian(mId);
            }
        });

        // A row shows imgUpdate while its position is a key in imageBool. setSendData adds the
        // key, and a successful updateState removes it.
        if (imageBool != null && imageBool.containsKey(pos)) {
            mViewHolder.setVisibility(R.id.imgUpdate, View.VISIBLE);
        } else {
            mViewHolder.setVisibility(R.id.imgUpdate, View.GONE);
        }
    }

    /**
     * 修改数据
     */
    public void setSendData() {
        // Must run after a check box tap, because mClickedSchedule and mPOS come from that tap. If
        // the row is not in isChecked, the task is marked completed straight away; otherwise the
        // status dialog opens.
        chBoxString = mClickedSchedule.subject;
        //判断是否选中
        if (!isChecked.containsKey(mPOS)) {
            //选中之后的操作
            imageBool.put(mPOS, true);
            // Refreshes the list so the newly added imageBool entry shows imgUpdate before the
            // server replies.
            notifyDataSetChanged();
            mIscompleted = "1";
            if ("en".equals(mEns)) {
                mState = "Completed";
            } else {
                mState = "已结束";
            }
            createJson();
        } else {
            uodataDialog();
        }
    }

    /**
     * 查询编辑权限
     */
    private void quanxian(String mRecordId) {
        // Asks whether the Task record can be edited. setSendData runs only on a successful reply
        // whose permission equals "true". A null body, a network failure or an unsuccessful reply
        // does nothing, and a denial shows a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getPermission");
        params.put("objectApiName", "Task");
        params.put("operationType", "edit");
        params.put("recordId", mRecordId);
        CCData.INSTANCE.getPartnerService()
                .getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                        if (response.body() == null) {
                            return;
                        }

                        boolean success = response.body().isSuccess();
                        if (success) {
                            Gson gson = new Gson();
                            // The body's string form is parsed again with Gson into
                            // PermissionEntity to reach data.permission.
                            String data = response.body().toString();
                            PermissionEntity userResponse = gson.fromJson(data, PermissionEntity.class);
                            if (userResponse.data != null && "true".equals(userResponse.data.permission)) {
                                setSendData();
                            } else {
                                Util.toast_crying(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }

                });
    }

    /**
     * Scans neighbouring pairs and takes the first index i where both items are events with begin
     * times and now is strictly after item i-1 and at or before item i. For example, with begins
     * at 09:00 and 11:00 and now 10:00, i is 1, so the marker shows on row 1. With fewer than two
     * items, or no matching pair, the value stays -1.
     */
    public void refreshTimeLine() {
        Date date = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());
        int position = -1;
        for (int i = 1; i < getCount(); i++) {
            ScheduleEntity oldEntity = getItem(i - 1);
            ScheduleEntity newEntity = getItem(i);
            Date oldDate = oldEntity.getBegintimeForDate();
            Date newDate = newEntity.getBegintimeForDate();
            if (!oldEntity.isTask() && oldDate != null && !newEntity.isTask() && newDate != null && date.after(oldDate) && (date.before(newDate) || date.equals(newDate))) {
                position = i;
                break;
            }
        }

        mTimeLinePos = position;
        notifyDataSetChanged();
    }

    /**
     * Only onItemScheduleClick is called in this adapter.
     */
    public interface OnScheduleItemClickListener {
        void OnItemClickHeader(int position, ScheduleEntity entity);

        void onItemScheduleClick(int position, ScheduleEntity entity);
    }

    public OnScheduleItemClickListener getOnScheduleItemClickListener() {
        return mOnScheduleItemClickListener;
    }

    public void setOnScheduleItemClickListener(OnScheduleItemClickListener mOnScheduleItemClickListener) {
        this.mOnScheduleItemClickListener = mOnScheduleItemClickListener;
    }

    //弹出框 修改主题状态
    public void uodataDialog() {
        //加载弹出框
        final DialogUtils dialogUtils = new DialogUtils(context);
        dialogUtils.showTaskDialog(context);
        dialogUtils.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {
            @Override
            public void confirm(String content, Dialog dialog, String aStringValue) {
                // "未开始" and "进行中" set iscompleted to "0", while "已结束" and "Completed" set it to
                // "1". Any other value keeps the previous mIscompleted, but mState still takes the
                // new value.
                mState = aStringValue;
                if ("未开始".equals(mState)) {
                    mIscompleted = "0";
                } else if ("进行中".equals(mState)) {
                    mIscompleted = "0";
                } else if ("已结束".equals(mState) || "Completed".equals(mState)) {
                    mIscompleted = "1";
                }
                createJson();
                dialog.dismiss();
            }
        });
    }

    /**
     * 拼接字符串
     */
    public void createJson() {
        // Builds text such as [{"id":"…","iscompleted":"1","status":"Completed"}], which the
        // update service receives as its data parameter.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", mId);
            jsonObject.put("iscompleted", mIscompleted);
            jsonObject.put("status", mState);
            mJsonData = "[" + jsonObject.toString() + "]";
            System.out.println(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, and in that case mJsonData keeps its earlier value.
        updateState();
    }


    /**
     * 执行修改状态接口
     */
    public void updateState() {
        // Sends mJsonData as a Task update. A null body, a failure or an unsuccessful reply leaves
        // imageBool, upDataContent and isSuccess unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "update");
        params.put("objectApiName", "Task");
        params.put("data", mJsonData);
        CCData.INSTANCE.getPartnerService()
                .getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }

                        boolean success = response.body().isSuccess();
                        if (success) {
                            // The imageBool entry is removed but the list is not refreshed here,
                            // so imgUpdate hides at the next bind.
                            imageBool.remove(position);
                            try {
                                //解析数据
                                JSONObject resultJson = new JSONObject(response.body().toString());
                                // If "result" is missing or is not a boolean, the JSONException
                                // skips storing the subject, storing the result and sending the
                                // broadcast.
                                boolean resultValue = resultJson.getBoolean("result");
                                setUpDataContent(chBoxString);
                                chBoxString = "";//清空主题
                                setBoolean(resultValue);
                                // Tells local receivers of this action that the update finished;
                                // the extra "toast" is sent with the value "toast".
                                Intent boocastIntent = new Intent("android.intent.action.CART_BROADCAST");
                                boocastIntent.putExtra("toast","toast");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(boocastIntent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }


    public void  setBoolean(boolean booleanResult) {
        this.isSuccess = booleanResult;
    }

    public boolean getBoolean() {
        return isSuccess;
    }


    public void setUpDataContent(String content) {
        this.upDataContent = content;
    }


    /**
     * Subject of the most recently updated task; "" until the first successful update.
     */
    public String getUpDataContent() {
        return upDataContent;
    }

}
