/*
 * Shows a flattened, date-grouped list of scheduled tasks and events, and lets the user change a
 * task's completion from its row checkbox. setScheduleData flattens each group's datalist into
 * datalistChile and flags repeated weekday headers, and getView binds rows from that list through
 * setHolderView. A checkbox click runs a chain of asynchronous steps: a permission request, then
 * setSendData, an optional status dialog, createJson and updateState. updateState posts the
 * update, broadcasts the outcome and refreshes the rows. The click stores its row position, views
 * and record id in adapter fields that each later step reads, and the static maps imageBool and
 * checkBool carry per-position state across rebinds.
 */
package com.fenvanix.mobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.PermissionEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.DialogUtils;
import com.fenvanix.mobile.util.Util;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NScheduleListAdapter extends BaseAdapter {

    public Context mContext;
    public List<ScheduleListBean.ScheduleListIten> data;
    /**
     * Static, so these maps are shared by every adapter instance and outlive any one of them.
     * Their keys are positions in the flattened datalistChile. imageBool holds positions whose
     * update is pending, and checkBool holds the completion state read from the server or
     * confirmed by an update.
     */
    public static Map<Integer, Boolean> imageBool = new HashMap<>();
    public static Map<Integer, Boolean> checkBool = new HashMap<>();
    /**
     * mIscompleted and mState hold the values sent for the row being edited. mStringJson is the
     * JSON array string that updateState posts.
     */
    public String mIscompleted, mState, mItemId, mStringJson;
    public String mEns = RunTimeManager.getInstance().getlanguage();
    List<String> listnum = new ArrayList<>();
    /**
     * Sum of all groups' datalist sizes, returned by getCount. getDataListContentSize adds to it
     * without resetting it, and setContentZero is what sets it back to 0. Example: loading groups
     * of 2 and 3 items adds 5.
     */
    public int mItemContent = 0;
    public List<ScheduleListBean.ScheduleListIten.DataList> datalistChile = new ArrayList<>();
    private ViewHolder mViewHolder = null;
    public int mInt = 0;
    public int mIntListScroll = 0;
    public int mPosition;
    ImageView mUpdataImagePermission;
    CheckBox mCheckBoxPermission;
    public static boolean isSuccess;
    List<Integer> list = new ArrayList<>();
    /**
     * Positions whose date header was hidden in mode 2. A position is appended each time it is
     * bound, so entries can repeat.
     */
    public List<Integer> mIsResect = new ArrayList<>();
    /**
     * Holds "noClick" or "yesClick". Once setIsClick runs, setHolderView takes completion from
     * checkBool instead of the server value.
     */
    public String isClickLisener = "noClick";
    /**
     * "no" shows the related-record layout and "yes" shows the assignee layout. Other values leave
     * both layouts as the recycled row had them.
     */
    public String checkFenPei = "no";
    public String upDataContent = "";
    public String chBoxString = "";

    public NScheduleListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setScheduleData(List<ScheduleListBean.ScheduleListIten> data) {
        this.data = data;
        getDataListContentSize(this.data);
    }

    /**
     * Clears and refills datalistChile by appending each group's items in order, so flattened
     * positions follow group order.
     */
    public void getDataListContentSize(List<ScheduleListBean.ScheduleListIten> data) {
        datalistChile.clear();

        for (int i = 0; i < data.size(); i++) {
            mItemContent += data.get(i).datalist.size();
            datalistChile.addAll(data.get(i).datalist);
        }
        // An item gets ishave "true" when its weekofdate equals the last non-null weekofdate seen
        // before it. Null entries neither match nor reset the comparison. Example: "Mon", null,
        // "Mon", "Tue" flags only the third item.
        String position = "11";
        for (int i = 0; i < datalistChile.size(); i++) {
            if (datalistChile.get(i).weekofdate != null) {
                if (position.equals(datalistChile.get(i).weekofdate)) {
                    datalistChile.get(i).ishave = "true";
                }
                position = datalistChile.get(i).weekofdate;
            }
        }
    }

    @Override
    public int getCount() {
        return mItemContent;
    }

    @Override
    public Object getItem(int position) {
        return datalistChile.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in its tag. Recycled rows reuse the
        // holder, so setHolderView has to set each view's state for every position.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.schedule_list_item_child,null);
            mViewHolder.mSubject = convertView.findViewById(R.id.schedule_name);
            mViewHolder.mTime = convertView.findViewById(R.id.time);
            mViewHolder.mRelativeName = convertView.findViewById(R.id.textViewRelate);
            mViewHolder.mContent = convertView.findViewById(R.id.schedule_namevalue);
            mViewHolder.mTimeRedLine = convertView.findViewById(R.id.schedule_time);
            mViewHolder.mEvent = convertView.findViewById(R.id.imgScheView);
            mViewHolder.mCheckBox = convertView.findViewById(R.id.checkMark);
            mViewHolder.mUpdataImage = convertView.findViewById(R.id.imgUpdate);
            mViewHolder.mDatalinelayout = convertView.findViewById(R.id.layoutTopline);
            mViewHolder.textViewData = convertView.findViewById(R.id.textViewData);
            mViewHolder.textViewWeek = convertView.findViewById(R.id.textViewWeek);
            mViewHolder.mRelativeLayout = convertView.findViewById(R.id.relativeLayout);
            mViewHolder.mFenpeiLayout = convertView.findViewById(R.id.fenpeiLayout);
            mViewHolder.mTextViewFenPei = convertView.findViewById(R.id.textViewFenPei);
            mViewHolder.tVstartOrEnd = convertView.findViewById(R.id.tVstartOrEnd);
            mViewHolder.mContantviewLayout = convertView.findViewById(R.id.contantviewLayout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        setHolderView(mViewHolder, position);
        return convertView;
    }

    /**
     * A value of 2 makes setHolderView hide the date header on rows flagged ishave.
     */
    public void setIsFresh(int refresh) {
        mInt = refresh;
    }

    public void setListSroll(int plRefresh) {
        mIntListScroll = plRefresh;
    }

    public void setHolderView(final ViewHolder mViewHolder, final int position) {
        // position indexes the flattened datalistChile, which getItem also reads.
        final ScheduleListBean.ScheduleListIten.DataList dataList = datalistChile.get(position);
        // Rows without a monthdate have no header. With English language the date's dashes become
        // slashes, so a-b-c shows as a/b/c.
        if (dataList.monthdate == null) {
            mViewHolder.mDatalinelayout.setVisibility(View.GONE);

        } else {
            mViewHolder.mDatalinelayout.setVisibility(View.VISIBLE);
            if ("en".equals(mEns)) {
                mViewHolder.textViewData.setText(dataList.monthdate.replace("-", "/"));
            } else {
                mViewHolder.textViewData.setText(dataList.monthdate);
            }
            mViewHolder.textViewWeek.setText(dataList.weekofdate);
            if (2 == mInt) {
                if ("true".equals(dataList.ishave)) {
                    mViewHolder.mDatalinelayout.setVisibility(View.GONE);
                    mIsResect.add(position);
                } else {
                    mViewHolder.mDatalinelayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Row 0 always shows its header, overriding any hiding above.
        if (position == 0) {
            mViewHolder.mDatalinelayout.setVisibility(View.VISIBLE);
        }

        // Tasks (istask "1") show their subject in the checkbox with the expiry time. Other items
        // show it as plain text with the start time, and no checkbox.
        if ("1".equals(dataList.istask)) {
            mViewHolder.mCheckBox.setVisibility(View.VISIBLE);
            mViewHolder.mEvent.setVisibility(View.GONE);
            mViewHolder.mTime.setText(DateUtils.StringToString5(dataList.expiredate));
            mViewHolder.mSubject.setVisibility(View.GONE);
            mViewHolder.mCheckBox.setText(dataList.subject);
            mViewHolder.tVstartOrEnd.setText(R.string.daoqotiqi);
        } else {
            mViewHolder.mCheckBox.setVisibility(View.GONE);
            mViewHolder.mEvent.setVisibility(View.VISIBLE);
            mViewHolder.mTime.setText(DateUtils.StringToString6(dataList.begintime));
            mViewHolder.mSubject.setVisibility(View.VISIBLE);
            mViewHolder.mSubject.setText(dataList.subject);
            mViewHolder.mUpdataImage.setVisibility(View.GONE);
            mViewHolder.tVstartOrEnd.setText(R.string.itemstarttime);
        }

        // Before any click, completion comes from the server value and is copied into checkBool.
        // After a click, checkBool decides, and a position with no entry uses the server value.
        if ("noClick".equals(isClickLisener)) {
            if ("1".equals(dataList.iscompleted)) {
                // Only the strike-through flag is toggled, so the paint's other flags are kept.
                mViewHolder.mCheckBox.setPaintFlags(mViewHolder.mCheckBox.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mViewHolder.mCheckBox.setChecked(true);
                checkBool.put(position, true);
            } else {
                mViewHolder.mCheckBox.setPaintFlags(mViewHolder.mCheckBox.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                mViewHolder.mCheckBox.setChecked(false);
                checkBool.put(position, false);
            }
        } else {
            // The strike-through and check are cleared only in "yesClick" mode. Any other
            // click-mode value leaves that part of the recycled row unchanged.
            if (checkBool.get(position) != null ? !checkBool.get(position) : !"1".equals(dataList.iscompleted)) {
                if ("yesClick".equals(isClickLisener)) {
                    mViewHolder.mCheckBox.setPaintFlags(mViewHolder.mCheckBox.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    mViewHolder.mCheckBox.setChecked(false);
                }

            } else {
                mViewHolder.mCheckBox.setPaintFlags(mViewHolder.mCheckBox.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mViewHolder.mCheckBox.setChecked(true);
            }
        }
        // A new listener is attached on every bind, so a click acts on this row's current position
        // and views.
        mViewHolder.mCheckBox.setTag(position);
        mViewHolder.mCheckBox.setOnClickListener(new CheckBoxClic(position, mViewHolder.mUpdataImage, mViewHolder.mCheckBox));
        if ("no".equals(checkFenPei)) {
            mViewHolder.mRelativeLayout.setVisibility(View.VISIBLE);
            mViewHolder.mFenpeiLayout.setVisibility(View.GONE);
        } else {
            if ("yes".equals(checkFenPei)) {
                mViewHolder.mRelativeLayout.setVisibility(View.GONE);
                mViewHolder.mFenpeiLayout.setVisibility(View.VISIBLE);
                mViewHolder.mTextViewFenPei.setText(dataList.belongtoidccname);
            }
        }
        mViewHolder.mRelativeName.setText(dataList.relateidccname);
        mViewHolder.mContent.setText(dataList.remark);
        // The update indicator shows only while the position is in imageBool. setSendData adds it
        // there and updateState removes it.
        if (imageBool != null) {
            if (imageBool.containsKey(position)) {
                mViewHolder.mUpdataImage.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mUpdataImage.setVisibility(View.GONE);
            }
        } else {
            mViewHolder.mUpdataImage.setVisibility(View.GONE);
        }

        final Intent intent = new Intent(mContext, BeauInfoActivity.class);

            mViewHolder.mContantviewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        // Tasks open the detail screen with type 2 and other items with type 1,
                        // each passing the record id.
                        if ("1".equals(dataList.istask)) {
                            intent.putExtra("beau.imageid", "cloudtab4");
                            SjAndRwDetailActivity.StartSjAndRw(mContext, 2, dataList.id);
                        } else {
                            intent.putExtra("beau.imageid", "cloudtabtask");
                            SjAndRwDetailActivity.StartSjAndRw(mContext, 1, dataList.id);
                        }

                }
            });

    }

    public void setContentZero() {
        mItemContent = 0;
    }


    /**
     * Captures the row's position and views at bind time. On click it copies them into adapter
     * fields that quanxian, setSendData and updateState read, so a second click before the update
     * finishes replaces the row those steps act on.
     */
    public class CheckBoxClic implements View.OnClickListener {
        int position;
        CheckBox mCheckBox;
        ImageView mUpdataImage;

        public CheckBoxClic(int position, ImageView mUpdataImage, CheckBox mCheckBox) {
            this.position = position;
            this.mUpdataImage = mUpdataImage;
            this.mCheckBox = mCheckBox;
        }

        @Override
        public void onClick(View view) {
            mUpdataImagePermission = mUpdataImage;
            mCheckBoxPermission = mCheckBox;
            mPosition = position;
            mItemId = datalistChile.get(position).id;
            // 先查询权限
            quanxian(mItemId, mCheckBox);
        }
    }

    /**
     * Runs only after permission is granted. It reads the row through mPosition and
     * mCheckBoxPermission, which CheckBoxClic set, marks the update as pending and switches
     * binding to checkBool.
     */
    public void setSendData() {
        mIscompleted = datalistChile.get(mPosition).iscompleted;
        chBoxString = datalistChile.get(mPosition).subject;
        //记录点击哪一项；
        imageBool.put(mPosition, true);
        if (imageBool != null) {
            if (imageBool.containsKey(mPosition)) {
                mUpdataImagePermission.setVisibility(View.VISIBLE);
            } else {
                mUpdataImagePermission.setVisibility(View.GONE);
            }
        } else {
            mUpdataImagePermission.setVisibility(View.GONE);
        }
        setIsClick();
        // The click has already toggled the checkbox, so checked means the user marked the task
        // done, and it is sent as completed in the current language without asking. Unchecked
        // opens the status dialog, which sets both fields.
        if (mCheckBoxPermission.isChecked()) {
            mCheckBoxPermission.setPaintFlags(mCheckBoxPermission.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mIscompleted = "1";
            if ("en".equals(mEns)) {
                mState = "Completed";
            } else {
                mState = "已结束";
            }
            createJson();
        } else {
            mCheckBoxPermission.setPaintFlags(mCheckBoxPermission.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            stateDialog();
        }
    }

    public void setCheckBoxState() {
        if (mCheckBoxPermission.isChecked()) {
            mCheckBoxPermission.setChecked(true);
        } else {
            mCheckBoxPermission.setChecked(false);
        }
    }

    /**
     * Asks the server whether the current user may edit this task. If permission is granted, it
     * continues to setSendData. If refused, it shows a toast and flips the checkbox back, undoing
     * the toggle the click already made. A null body leaves the checkbox as toggled, and a failed
     * request flips it back.
     */
    private void quanxian(String id, final CheckBox mCheckBox) {
        Map<String, Object> quanxianData = new HashMap<>();
        quanxianData.put("binding", RunTimeManager.getInstance().getServerBinding());
        quanxianData.put("serviceName", "getPermission");
        quanxianData.put("objectApiName", "Task");
        quanxianData.put("operationType", "edit");
        quanxianData.put("recordId", id);
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(quanxianData);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    PermissionEntity entity = gson.fromJson(response.body().toString(), PermissionEntity.class);
                    // Permission counts as granted only when data.permission is the string "true".
                    // A missing data object is treated as a refusal.
                    if (entity.data != null && "true".equals(entity.data.permission)) {
                        setSendData();
                    } else {
                        Util.toast_crying(mContext);
                        if (mCheckBox.isChecked()) {
                            mCheckBox.setChecked(false);
                        } else {
                            mCheckBox.setChecked(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
    }

    public void stateDialog() {
        DialogUtils dialogUtils = new DialogUtils(mContext);
        dialogUtils.showTaskDialog(mContext);
        dialogUtils.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {
            @Override
            public void confirm(String id, Dialog dialog, String text) {
                mState = text;
                // Maps the chosen status to the completion flag: not started and in progress give
                // "0", and completed gives "1". Any other text is still sent as the status, with
                // mIscompleted left as setSendData read it.
                if ("未开始".equals(text) || "Not Started".equals(text)) {
                    mIscompleted = "0";
                } else {
                    if ("进行中".equals(text) || "In Progress".equals(text)) {
                        mIscompleted = "0";
                    } else {
                        if ("已结束".equals(text) || "Completed".equals(text)) {
                            mIscompleted = "1";
                        }
                    }
                }
                createJson();
                dialog.dismiss();
            }
        });
    }

    /**
     * Wraps one object in a single-element array string, for example
     * [{"id":"x","iscompleted":"1","status":"Completed"}].
     */
    public void createJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", mItemId);
            object.put("iscompleted", mIscompleted);
            object.put("status", mState);
            mStringJson = "[" + object.toString() + "]";
            System.out.println(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateState();
    }

    public void updateState() {
        Map<String, Object> mDataMap = new HashMap<>();
        mDataMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        mDataMap.put("serviceName", "update");
        mDataMap.put("objectApiName", "Task");
        mDataMap.put("data", mStringJson);

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(mDataMap);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The pending mark is cleared before the body check, so a null body also removes
                // it, but then no broadcast or refresh follows.
                imageBool.remove(mPosition);
                if (response.body() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // A missing "result" key throws JSONException, which is caught before the
                    // subject is saved or the broadcast is sent.
                    boolean b = jsonObject.getBoolean("result");
                    // Saves the edited subject for getUpDataContent, then clears chBoxString so a
                    // later edit does not reuse it.
                    setUpDataContent(chBoxString);
                    chBoxString = "";
                    setBoolean(b);
                    // The local broadcast goes out whether the update succeeded or not. Only a
                    // success updates checkBool and refreshes the rows.
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    intent.putExtra("toast","toastList");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    if (b) {
                        if ("1".equals(mIscompleted)) {
                            checkBool.put(mPosition, true);
                        } else {
                            checkBool.put(mPosition, false);
                        }
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On failure the pending mark is dropped and the rows are rebound. The checkbox
                // then follows checkBool, or the server value where checkBool has no entry.
                imageBool.remove(mPosition);
                notifyDataSetChanged();
            }
        });
    }

    public void setBoolean(boolean b) {
        isSuccess = b;
    }

    public boolean getBoolean() {
        return isSuccess;
    }

    public void setIsClick() {
        isClickLisener = "yesClick";
    }

    public void setNoClick() {
        isClickLisener = "noClick";
    }

    public void setCheckFenPeiYes() {
        checkFenPei = "yes";
    }

    public void setCheckFenPeiNo() {
        checkFenPei = "no";
    }

    public void setUpDataContent(String chequeString) {
        upDataContent = chequeString;
    }

    public String getUpDataContent() {
        return upDataContent;
    }

    //ListView item
    public class ViewHolder {
        TextView mSubject, mTime, mRelativeName, mContent, mTimeRedLine, mEvent;
        CheckBox mCheckBox;
        ImageView mUpdataImage;
        RelativeLayout mDatalinelayout;
        TextView textViewData, textViewWeek;
        LinearLayout mRelativeLayout, mFenpeiLayout;
        TextView mTextViewFenPei, tVstartOrEnd;
        RelativeLayout mContantviewLayout;
    }
}
