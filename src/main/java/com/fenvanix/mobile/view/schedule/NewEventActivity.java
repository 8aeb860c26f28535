package com.fenvanix.mobile.view.schedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * New event, the event side of NewTaskActivity: subject, start and end (from "clickTime", a Date
 * or "yyyy-MM-dd HH:mm:ss" text, else now; the end one hour later), the name ("editMingCheng*")
 * and related record ("editXiangGuan*") it was opened for, and a remark. Save inserts an Event
 * owned by the user and opens its detail, or, when opened from chat ("easechat" = "true"), hands
 * the new id back.
 */
public class NewEventActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private ZentaRioTitleBar headerbar;
    private EditText subjectEdit;
    private TextView beginText;
    private TextView endText;
    private EditText remarkEdit;

    private final Calendar begin = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private String mingChengId;
    private String xiangGuanId;
    private boolean saving;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_event;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setLeftImageGone();
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.save));
        headerbar.setTitle(getString(R.string.xinjian) + (CApplication.eventNameForPc == null ? getString(R.string.sevent) : CApplication.eventNameForPc));
        subjectEdit = (EditText) findViewById(R.id.new_event_subject);
        beginText = (TextView) findViewById(R.id.new_event_begin);
        endText = (TextView) findViewById(R.id.new_event_end);
        remarkEdit = (EditText) findViewById(R.id.new_event_remark);
        TextView nameText = (TextView) findViewById(R.id.new_event_name);
        TextView relatedText = (TextView) findViewById(R.id.new_event_related);

        Intent intent = getIntent();
        Date start = clickTime(intent.getSerializableExtra("clickTime"));
        begin.setTime(start);
        end.setTime(start);
        end.add(Calendar.HOUR_OF_DAY, 1);
        mingChengId = intent.getStringExtra("editMingChengId");
        xiangGuanId = intent.getStringExtra("editXiangGuanId");
        nameText.setText(intent.getStringExtra("editMingChengName") == null ? "" : intent.getStringExtra("editMingChengName"));
        relatedText.setText(intent.getStringExtra("editXiangGuanName") == null ? "" : intent.getStringExtra("editXiangGuanName"));
        nameText.setVisibility(TextUtils.isEmpty(mingChengId) ? View.GONE : View.VISIBLE);
        relatedText.setVisibility(TextUtils.isEmpty(xiangGuanId) ? View.GONE : View.VISIBLE);
        showTimes();
        beginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(begin, true);
            }
        });
        endText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(end, false);
            }
        });
    }

    private static Date clickTime(Serializable value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof String) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse((String) value);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    private void showTimes() {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.getDefault());
        beginText.setText(getString(R.string.itemstarttime) + "  " + format.format(begin.getTime()));
        endText.setText(getString(R.string.end_time) + "  " + format.format(end.getTime()));
    }

    /** Date, then time; moving the start keeps the event's length. */
    private void pickTime(final Calendar target, final boolean isBegin) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                new TimePickerDialog(NewEventActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        long length = end.getTimeInMillis() - begin.getTimeInMillis();
                        target.set(year, month, day, hour, minute, 0);
                        if (isBegin) {
                            end.setTimeInMillis(begin.getTimeInMillis() + Math.max(length, 0));
                        }
                        showTimes();
                    }
                }, target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE), true).show();
            }
        }, target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        String subject = subjectEdit.getText().toString().trim();
        if (TextUtils.isEmpty(subject)) {
            ToastCompat.makeText(getString(R.string.tianxiezhuti)).show();
            return;
        }
        if (end.before(begin)) {
            ToastCompat.makeText(getString(R.string.end_time) + "：" + getString(R.string.enter_time)).show();
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String data;
        try {
            JSONObject object = new JSONObject();
            object.put("subject", subject);
            object.put("name", subject);
            object.put("begintime", format.format(begin.getTime()));
            object.put("endtime", format.format(end.getTime()));
            object.put("belongtoid", RunTimeManager.getInstance().getUserId());
            if (xiangGuanId != null && xiangGuanId.length() > 5) {
                object.put("relateid", xiangGuanId);
                object.put("relateobj", xiangGuanId.substring(0, 3));
            }
            if (mingChengId != null && mingChengId.length() > 5) {
                object.put("whoid", mingChengId);
                object.put("whoobj", mingChengId.substring(0, 3));
            }
            object.put("remark", remarkEdit.getText().toString().trim());
            object.put("Not_insert_chatter_flag", "false");
            data = "[" + object.toString() + "]";
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (saving) {
            return;
        }
        saving = true;
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "insert");
        map.put("objectApiName", "Event");
        map.put("data", data);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                saving = false;
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                EmTrackBean bean = JsonUtil.fromJson(response.body().getData(), EmTrackBean.class);
                String id = bean == null || bean.ids == null || bean.ids.isEmpty() ? null : bean.ids.get(0).id;
                sendBroadcast(new Intent("com.zentario.mobile.refresh.schedule"));
                if ("true".equals(getIntent().getStringExtra("easechat"))) {
                    Intent intent = new Intent();
                    intent.putExtra("eventortaskid", id);
                    setResult(RESULT_OK, intent);
                } else if (id != null) {
                    if (SjAndRwDetailActivity.instance != null) {
                        SjAndRwDetailActivity.instance.finish();
                    }
                    SjAndRwDetailActivity.StartSjAndRw(NewEventActivity.this, SjAndRwDetailActivity.CODE_EVENT, id);
                }
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                saving = false;
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        save();
    }
}
