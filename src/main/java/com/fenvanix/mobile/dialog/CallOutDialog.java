/*
 * Shows one call-log entry in a dialog with up to two action buttons, whose meaning depends on the
 * mode chosen by setbt1 or setbt2 and on the two permission flags given to the constructor. Each
 * mode setter goes through initShow, which stores the entry's id, name, number and computed start
 * and end times and shows the dialog before any text is set. In mode 1 a button asks the server
 * for the record types of a prefix, and creatLianxiren then opens a web form, a native form or a
 * record-type picker depending on how many types came back. In mode 2 the buttons open
 * BeauInfoActivity for the entry's id, either to view it or to record the call with the stored
 * times.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CallLogEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallOutDialog extends Dialog implements View.OnClickListener {

    TextView callLogDialogName;
    TextView callLogDialogTime;
    TextView callLogDialogBt1;
    View callLogDialogBt1Line;
    TextView callLogDialogBt2;
    View callLogDialogBt2Line;
    /**
     * Record types from the last successful setHttp response; creatLianxiren reads the first id
     * from it or hands the whole list to the picker.
     */
    public List<BeauRecordTypeEntity.DataBean>DataBean_x;

    private Context mcontext;
    /**
     * Only the value 1 enables the first button's action; setbt2 also uses it to decide whether
     * the second button is shown.
     */
    private int jurisdiction;
    /**
     * Only the value 1 enables the second button in mode 1; any other value hides it there.
     */
    private int jurisdiction4;
    /**
     * Either 1 or 2, set by setbt1 or setbt2 and read by onClick to decide what each button does.
     */
    private int whatBt = 1;
    private String ids;
    private String names;
    private String number;
    private String startTime;
    private String endTime;
    /**
     * Number of record types returned by setHttp; creatLianxiren branches on fewer than two versus
     * two or more.
     */
    private int jilusize;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the dialog.
     */
    Handler handler;

    public CallOutDialog(Context context, int themeResId, int jurisdiction, int jurisdiction4) {
        super(context, themeResId);
        this.mcontext = context;
        handler = new Handler();
        this.jurisdiction = jurisdiction;
        this.jurisdiction4 = jurisdiction4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_callout);
        setCanceledOnTouchOutside(true);

        // These lookups run in onCreate, which Dialog calls on the first show, so the view fields
        // stay null until show() has run.
        callLogDialogName = (TextView) findViewById(R.id.call_log_dialog_name);
        callLogDialogTime = (TextView) findViewById(R.id.call_log_dialog_time);
        callLogDialogBt1 = (TextView) findViewById(R.id.call_log_dialog_bt1);
        callLogDialogBt1Line = findViewById(R.id.call_log_dialog_bt1_line);
        callLogDialogBt2Line = findViewById(R.id.call_log_dialog_bt2_line);
        callLogDialogBt2 = (TextView) findViewById(R.id.call_log_dialog_bt2);

        callLogDialogBt1.setOnClickListener(this);
        callLogDialogBt2.setOnClickListener(this);
    }

    /**
     * Mode 1: each button appears only when its flag is 1 and is otherwise set to GONE together
     * with its divider line.
     */
    public void setbt1(CallLogEntity model) {
        whatBt = 1;
        initShow(model);
        callLogDialogTime.setText(DateUtils.howMuchDay(mcontext, model.date) + " " + DateUtils.getHHMMTime(model.date));
        if (jurisdiction == 1) {
            callLogDialogBt1.setText(mcontext.getString(R.string.call_log_dialog_make));
        } else {
            callLogDialogBt1Line.setVisibility(View.GONE);
            callLogDialogBt1.setVisibility(View.GONE);
        }
        if (jurisdiction4 == 1) {
            callLogDialogBt2.setText(mcontext.getString(R.string.creat_qianzai_custom));
        } else {
            callLogDialogBt2Line.setVisibility(View.GONE);
            callLogDialogBt2.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 2 explicitly sets both buttons VISIBLE because an earlier setbt1 call on the same
     * instance may have hidden them; the first button is always shown here.
     */
    public void setbt2(CallLogEntity model) {
        whatBt = 2;
        initShow(model);
        callLogDialogTime.setText(DateUtils.howMuchDay(mcontext, model.date) + " " + DateUtils.getHHMMTime(model.date));
        callLogDialogBt1Line.setVisibility(View.VISIBLE);
        callLogDialogBt1.setVisibility(View.VISIBLE);
        callLogDialogBt1.setText(mcontext.getString(R.string.call_log_dialog_move_contacts));
        if (jurisdiction == 1) {
            callLogDialogBt2Line.setVisibility(View.VISIBLE);
            callLogDialogBt2.setVisibility(View.VISIBLE);
            callLogDialogBt2.setText(mcontext.getString(R.string.call_log_dialog_record_call));
        } else {
            callLogDialogBt2Line.setVisibility(View.GONE);
            callLogDialogBt2.setVisibility(View.GONE);
        }
    }

    /**
     * Long.decode also reads a leading 0 as octal and 0x as hex, so a duration of "010" becomes 8,
     * and a non-numeric duration throws NumberFormatException before the dialog is shown.
     */
    private void initShow(CallLogEntity model) {
        ids = model.id;
        names = model.name;
        number = model.number;
        startTime = DateUtils.StringToString(model.date);
        endTime = DateUtils.addStartTime(startTime, Long.decode(model.duration));
        // show() must come before the setText calls below, because the first show runs onCreate,
        // which is where the views are found.
        show();
        // Types 1, 2 and 3 pick the label prefix; any other type leaves the name view unchanged.
        // An empty or null name falls back to the number.
        switch (model.type) {
            case 1:
                callLogDialogName.setText(mcontext.getString(R.string.call_log_dialog_callin) + " " + (TextUtils.isEmpty(names) ? number : names));
                break;
            case 2:
                callLogDialogName.setText(mcontext.getString(R.string.call_log_dialog_callout) + " " + (TextUtils.isEmpty(names) ? number : names));
                break;
            case 3:
                callLogDialogName.setText(mcontext.getString(R.string.call_log_dialog_callmiss) + " " + (TextUtils.isEmpty(names) ? number : names));
                break;
        }
    }

    /**
     * Both button checks fall through to the dismiss at the bottom, so every click closes the
     * dialog, even after an activity or a request has been started.
     */
    @Override
    public void onClick(View view) {
        if (view == callLogDialogBt1) {
            if (whatBt == 1) {
                if (jurisdiction == 1) {
                    // Starts an asynchronous request; the dialog is dismissed right away and the
                    // follow-up activity is opened later from the response.
                    setHttp("003");
                } else {
                    dismiss();
                }
            } else if (whatBt == 2) {
                //移动联系人
                Intent intt = new Intent(mcontext, BeauInfoActivity.class);
                // The entry id goes in "web"; "callLog" is set to "home" only when the first flag
                // is 1.
                intt.putExtra("web", ids);
                intt.putExtra("beau.nameid", "contact");
                if (jurisdiction == 1) {
                    intt.putExtra("callLog", "home");
                }
                mcontext.startActivity(intt);

            }
        }
        if (view == callLogDialogBt2) {
            if (whatBt == 1) {
                if (jurisdiction4 == 1) {
                    setHttp("004");
                } else {
                    dismiss();
                }
            } else if (whatBt == 2) {
                //记录通话
                Intent intt = new Intent(mcontext, BeauInfoActivity.class);
                intt.putExtra("web", ids);
                intt.putExtra("callLog", "addphone");
                intt.putExtra("beau.nameid", "contact");
                intt.putExtra("beau.name", names);
                // Start and end times are the strings computed in initShow.
                intt.putExtra("startTime", startTime);
                intt.putExtra("endTime", endTime);
                mcontext.startActivity(intt);
            }

        }
        dismiss();
    }
    /**
     * 获取该对象的记录类型列表，然后创建记录
     */

    public void setHttp(final String prefix){
        // The request carries the server binding, the service name and the prefix, and is sent
        // asynchronously through Retrofit's enqueue.
        final  Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("binding",RunTimeManager.getInstance().getServerBinding());
        requestMap.put("serviceName","getObjRecordTypeList");
        requestMap.put("prefix",prefix);
        CCData.INSTANCE.getPartnerService().getFilter(requestMap)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body, an unsuccessful result or a network failure all end here
                        // without any message or follow-up.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            Type listType = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                            }.getType();
                            List<BeauRecordTypeEntity.DataBean>rows=    (List<BeauRecordTypeEntity.DataBean>) JsonUtil.fromJson(response.body().getData(), listType);
                            // If the parsed list is null, rows.size() throws, the catch swallows
                            // it, and no screen is opened.
                            try {
                                jilusize = rows.size();
                                DataBean_x = rows;
                                // creatLianxiren is posted to the handler so it runs on the thread
                                // that created the dialog rather than in the callback.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        creatLianxiren(prefix);
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });

    }

    /**
     * The record URL is built from the prefix, and the rest of the request is decided by jilusize.
     */
    private void creatLianxiren(String prefix){
        String mUrl = UrlManager.getManager().getNewRecordUrl(prefix);
        // Covers zero or one record type.
        if (jilusize < 2) {//少于两种记录类型
            String mUrlx = "";
            // An 11-character number goes as "shouji" when the prefix is "003" and as "phone"
            // otherwise; any other length goes as "dianhua". For example, prefix "004" with an
            // 11-character number appends &phone=<number>. Only the name is URI-encoded.
            if (number.length() == 11) {
                mUrlx = UrlManager.getManager().addReturnUrl(mUrl) + "&name=" + (TextUtils.isEmpty(names) ? "" : Uri.encode(names)) + ((prefix.equals("003")) ? "&shouji=" : "&phone=") + number;
            } else {
                mUrlx = UrlManager.getManager().addReturnUrl(mUrl) + "&name=" + (TextUtils.isEmpty(names) ? "" : Uri.encode(names)) + "&dianhua=" + (TextUtils.isEmpty(number) ? "" : number);
            }
            // The runtime flag chooses between the web form and the native form.
            if(RunTimeManager.getInstance().getCaeIsH5OrAPP()){
                Intent intt = new Intent(mcontext, CloudWebViewActivity.class);

                intt.putExtra("extra.url", mUrlx);

                // The callback extra carries a proxy with a monitor built from the URL fragments
                // m=save and m=query, plus a home monitor.
                WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"m=save"},
                        1, new String[]{"m=query"}, true,
                        3);

                intt.putExtra("callback",
                        WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());


                intt.putExtra("form", "calllog");
                mcontext.startActivity(intt);
            }else {
                Intent intt = new Intent(mcontext, MasterSalveActivity.class);
                intt.putExtra("prefix", prefix);
                intt.putExtra("name", names);
                intt.putExtra("dianhua", number);
                // A RecordTypeID is passed only when exactly one type came back; with zero types
                // the extra is left out.
                if (jilusize > 0) {
                    intt.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                mcontext.startActivity(intt);
            }
        } else {//两种及以上记录类型
            Intent intent = new Intent(mcontext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", prefix);
            bundle.putString("prefix", prefix);
            bundle.putString("MURL", mUrl);
            bundle.putString("name", names);
            bundle.putString("number", number);
            bundle.putString("form", "calllog");
            intent.putExtras(bundle);
            mcontext.startActivity(intent);

        }
    }
}
