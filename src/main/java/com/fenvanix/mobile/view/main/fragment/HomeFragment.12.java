package com.fenvanix.mobile.view.main.fragment;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import checkauto.camera.com.util.SharedPreferencesHelper;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.HomeTopAdapter;
import com.fenvanix.mobile.bean.mydaishenpi;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.home.TimeBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.view.activity.ChangeHoneActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.SavingNoNetworkToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen fragment. It routes new-record creation, imports a picked phone contact into a
 * create form, keeps the task tab selection in step with stored preferences, and refreshes the
 * message and approval badges.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;



    private ContentResolver contentResolver;


    private boolean lxrqx;

    private String drlxrurl;
    protected String username;
    protected String usernumber;
    private Cursor cursor;

    private Cursor phone;
    private int jilusize;



    /**
     * Record types offered for creation. clickNewContact and the contact import pass the id of the
     * first entry when the list is not empty.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    private String mNewUrl;
    private TextView louDoutype;
    private TextView louText;
    private TextView moneyText;
    private TextView timeLineCon;
    private TextView tv_briefing_time;
    private TextView tv_forecast_time;
    private TextView tv_performance_time;
    private ArrayList<TimeBean> mBriefingTimeList;
    private ArrayList<TimeBean> mForecastTimeList;
    private ArrayList<TimeBean> mPerformanceSeasonTimeList;
    private ArrayList<TimeBean> mPerformanceTimeList;
    public int mBriefingPosition = 0;
    public int mForecastPosition = 0;
    public int mPerformancePosition = 0;
    public int mPerformanceSeasonPosition = 0;
    /**
     * Read by selectData through Uri.parse. The first URI is the raw contacts table and the second
     * is the phone data rows.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    private String task_type = "future_task";
    private String timeSampleLoudou = "month";
    private String timeLineSample = "month";
    private String timeLineMoney = "month";
    public String louType = "all";
    /**
     * These cache flags are strings, not booleans. onActivityResult sets the matching one to
     * "false" before each reload.
     */
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";


    /**
     * With fewer than 2 record types there is nothing to choose, so the form opens directly with
     * the first type if one exists. Otherwise the picker gets the whole list and mNewUrl.
     */
    private void clickNewContact(String prefix) {
        if (jilusize < 2) {
            Intent i = new Intent(mContext, MasterSalveActivity.class);
            i.putExtra("prefix", prefix);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                i.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }

            startActivity(i);
        } else {
            Intent i = new Intent(mContext, RecordtypeActivity.class);
            Bundle b = new Bundle();
            b.putString("prefix", prefix);
            b.putSerializable("JLLX", (Serializable) DataBean_x);
            b.putString("MURL", mNewUrl);
            i.putExtras(b);
            startActivity(i);
        }
    }

    /**
     * Reads one contact and its phone numbers into a single map, with keys "_id", "display_Name"
     * and "data1".
     */
    private List<Map<String, String>> selectData() {
        contentResolver = mContext.getContentResolver();
        //raw_contacts表的地址
        Uri raw_uri = Uri.parse(uri_raw);
        //data表的地址
        Uri date_uri = Uri.parse(uri_phone);
        //1 获取raw_contacts表中的联系人id信息
        //插叙raw_contacts哪一列？
        String[] raw_contactsColums = new String[]{"_id", "display_name"};
        Cursor raw_contactsCursor = contentResolver.query(raw_uri, raw_contactsColums, null, null, null);

        //创建一个集合对象
        List<Map<String, String>> list = new ArrayList<>();
        // This is an if, not a loop, so only the first raw contact row is read. A null or empty
        // cursor sets lxrqx and returns an empty list.
        if (raw_contactsCursor != null && raw_contactsCursor.moveToNext()) {
            //获取 contact_id
            String contact_id = raw_contactsCursor.getString(0);
            //获取 display_name
            String display_name = raw_contactsCursor.getString(1);
            //声明一个map集合

            Map<String, String> map = new HashMap<>();
            map.put("_id", contact_id);
            map.put("display_Name", display_name);
            //2.拿到联系人ID后去Data表中查找数据
            Cursor cursor1 = contentResolver.query(date_uri, new String[]{"data1"}, "raw_contact_id=?", new String[]{contact_id}, null);
            // Each number is followed by a newline. Two numbers a and b give "a\nb\n", and a
            // contact with no numbers gives "".
            StringBuffer sb = new StringBuffer();
            while (cursor1 != null && cursor1.moveToNext()) {
                String data1 = cursor1.getString(0);
                sb.append(data1 + "\n");
            }
            map.put("data1", sb.toString());
            list.add(map);
        } else {
            lxrqx = true;
        }

        return list;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Contact import runs only for request 666 with RESULT_OK and only when mNewUrl carries
        // "obj=003" or "obj=004". The other request codes below are checked separately, not as
        // else-branches.
        if (resultCode == Activity.RESULT_OK && (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) && requestCode == 666) {
            ContentResolver reContentResolverol = mContext.getContentResolver();
            Uri contactData = data.getData();
            cursor = mContext.getContentResolver().query(contactData, null, null, null, null);
            if (cursor == null) return;
            cursor.moveToFirst();
            username = cursor.getString(cursor.getColumnIndex("display_name")).replaceAll(" ", "");
            String hasPhone = cursor.getString(cursor.getColumnIndex("_id"));
            phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{hasPhone}, null);
            // Each phone row overwrites usernumber, so when a contact has several numbers the last
            // one read wins.
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex("data1")).replaceAll(" ", "");
            }
            if (usernumber == null) {
                usernumber = "";
            }
            // Spaces are stripped above, so "138 1234 5678" counts as 11 characters. Exactly 11
            // characters goes out as the shouji parameter; any other length goes out as dianhua.
            if (usernumber.length() == 11) {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + username + "&shouji=" + usernumber;
            } else {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + username + "&dianhua=" + usernumber;
            }
            // Chooses between the web form and the native MasterSalveActivity form.
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent loadWeb = new Intent(mContext, CloudWebViewActivity.class);
                loadWeb.putExtra("extra.url", drlxrurl);
                loadWeb.putExtra("daoruurl", mNewUrl);
                String[] strs_save = new String[]{"m=save"};
                String[] strs_web = new String[]{"m=query"};
                WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(strs_save, 1, strs_web, true, 3);
                loadWeb.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
                startActivity(loadWeb);
            } else {
                // The prefix is the three characters after "obj=". For example, "...obj=003&m=add"
                // yields "003".
                String prefix = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, mNewUrl.indexOf("obj=") + 7);
                Intent i = new Intent(mContext, MasterSalveActivity.class);
                i.putExtra("prefix", prefix);
                i.putExtra("name", username);
                i.putExtra("dianhua", usernumber);
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    i.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(i);

            }


        }
        if (requestCode == 900 && resultCode == 909) {
            requestQuickCreateObjects();
        }
        if (requestCode == 333 && resultCode == 111) {
            LookLLTask();
        }

        // Requests 1 to 4 return a chosen index with resultCode 100. The index selects the label
        // from the matching time list and then reloads that card.
        if (requestCode == 1 && resultCode == 100) {
            mBriefingPosition = data.getIntExtra("index", -1);
            tv_briefing_time.setText(mBriefingTimeList.get(mBriefingPosition).Time);
            requestBriefingData();
        } else if (requestCode == 2 && resultCode == 100) {
            mPerformancePosition = data.getIntExtra("index", -1);
            tv_performance_time.setText(mPerformanceTimeList.get(mPerformancePosition).Time);
            requestContractPerformanceData();
        } else if (requestCode == 3 && resultCode == 100) {
            mForecastPosition = data.getIntExtra("index", -1);
            tv_forecast_time.setText(mForecastTimeList.get(mForecastPosition).Time);
            // Forecast index 1 loads the forecast period first instead of the forecast data
            // directly.
            if (mForecastPosition == 1) {
                requestForecastPeriodForForecast();
            } else {
                requestForecastData();
            }
        } else if (requestCode == 4 && resultCode == 100) {
            mPerformanceSeasonPosition = data.getIntExtra("index", -1);
            // The season list shares tv_performance_time with request 2. The label shows whichever
            // of the two was picked last.
            tv_performance_time.setText(mPerformanceSeasonTimeList.get(mPerformanceSeasonPosition).Time);
            requestContractPerformanceData();
        }
        // Request 1024 only updates the label. Unlike 3048, it does not store an id or reload.
        if (requestCode == 1024 && data != null) {
            louDoutype.setText(data.getStringExtra("name"));
        } else if (requestCode == 1048 && data != null) {
            timeLineCon.setText(data.getStringExtra("name"));
            int tempInt = data.getIntExtra("position", 0);
            // The picker position maps to a sampling unit: 0 is "month", 1 is "season", and any
            // other value is "year". The same mapping is used for 2048 and 4080.
            if (tempInt == 0) {
                timeLineSample = "month";
            } else if (1 == tempInt) {
                timeLineSample = "season";
            } else {
                timeLineSample = "year";
            }
            isCahceContracts = "false";
            getContractsData();
        } else if (requestCode == 2048 && data != null) {
            moneyText.setText(data.getStringExtra("name"));
            int tempInt = data.getIntExtra("position", 0);
            if (tempInt == 0) {
                timeLineMoney = "month";
            } else if (1 == tempInt) {
                timeLineMoney = "season";
            } else {
                timeLineMoney = "year";
            }
            isCahceMoney = "false";
            getMoneyHttp();
        } else if (requestCode == 3048 && data != null) {
            louDoutype.setText(data.getStringExtra("name"));
            louType = data.getStringExtra("id");
            isCahceLoudou = "false";
            getLouDouData();
        } else if (requestCode == 4080 && data != null) {
            louText.setText(data.getStringExtra("name"));
            int tempInt = data.getIntExtra("position", 0);
            if (tempInt == 0) {
                timeSampleLoudou = "month";
            } else if (1 == tempInt) {
                timeSampleLoudou = "season";
            } else {
                timeSampleLoudou = "year";
            }
            isCahceLoudou = "false";
            getLouDouData();
        }
    }

    /**
     * commit() writes synchronously, so the value is on disk before this returns.
     */
    private void saveRefreshTime(String refreshFlag, String text) {
        SharedPreferences.Editor preferencesEditor = mContext.getSharedPreferences("refreshTime", Context.MODE_PRIVATE).edit();
        preferencesEditor
                .putString(refreshFlag, text);
        preferencesEditor.commit();
    }

    private String readLastRefreshTime(String refreshFlag) {
        SharedPreferences pref = mContext.getSharedPreferences("refreshTime",
                Context.MODE_PRIVATE);
        // A missing key yields "", not the fallback date below.
        String times = pref.getString(refreshFlag, "");
        if (times == null) {
            times = "2018年6月6日";
        }
        return times;
    }

    @OnClick({R.id.rl_configure_homepage})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.rl_configure_homepage:
                // The config-page flag is set before ChangeHoneActivity starts.
                RunTimeManager.setIsToConfigPage("1");
                startActivity(new Intent(mContext, ChangeHoneActivity.class));
                break;
        }
    }


    TextView jijiang_num;
    TextView jijiang_line;
    ImageView jijiang_99;
    ImageView weichuli_99;
    TextView weichuli_num;
    TextView weichuli_line;
    ImageView yuqi_99;
    TextView yuqi_num;
    TextView task_num;
    TextView yuqi_line;
    TextView task_line;
    ImageView task_99;
    TextView text_intent;
    LinearLayout jijiang_ll;
    LinearLayout weichuli_ll;
    LinearLayout yuqi_ll;
    LinearLayout task_ll;

    /**
     * Picks the focused task tab from stored flags in a fixed order: jijiang, weichuli, yuqi, then
     * task. Missing keys default to true, so with nothing stored the jijiang tab wins. If all four
     * flags are false, nothing changes.
     */
    public void jujiaoFirst() {

        boolean isjijiangSelect = SharedPreferencesHelper.getBoolean(mContext, "isjijiangSelect", true);

        if (isjijiangSelect) {
            // Only jijiang_line is checked. All four tab view groups are assumed to be bound
            // together, before any of them is used.
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.VISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));


            jijiang_99.setImageResource(R.drawable.filter_add);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);


            // task_type records the focused tab. LookLLTask compares against these exact strings.
            task_type = "future_task";
            text_intent.setText(R.string.quanbu_jijiang);
            setTaskModule(task_type);

        } else if (SharedPreferencesHelper.getBoolean(mContext, "isweichuliSelect", true)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.VISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));


            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.filter_add);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            task_type = "unsolve_task";
            text_intent.setText(R.string.quanbu_weichuli);
            setTaskModule(task_type);

        } else if (SharedPreferencesHelper.getBoolean(mContext, "isyuqiSelect", true)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.VISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));


            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.filter_add);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            task_type = "postunsolve_task";
            text_intent.setText(R.string.quanbu_yuqi);
            setTaskModule(task_type);

        } else if (SharedPreferencesHelper.getBoolean(mContext, "istaskSelect", true)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.VISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));


            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.filter_add);

            task_type = "todayStart_event";
            text_intent.setText(R.string.quanbu_task);
            setTaskModule(task_type);

        }


    }


    /**
     * Shows or hides each tab's container from its stored flag. If the currently focused tab is
     * still visible, its data is reloaded. If it has just been hidden, jujiaoFirst moves focus to
     * the next enabled tab.
     */
    private void LookLLTask() {
        if (SharedPreferencesHelper.getBoolean(mContext, "isweichuliSelect", true)) {
            if (weichuli_ll != null) {
                weichuli_ll.setVisibility(View.VISIBLE);
                if ("unsolve_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (weichuli_ll != null) {
                weichuli_ll.setVisibility(View.GONE);
                if ("unsolve_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "isjijiangSelect", true)) {
            if (jijiang_ll != null) {
                jijiang_ll.setVisibility(View.VISIBLE);
                if ("future_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (jijiang_ll != null) {
                jijiang_ll.setVisibility(View.GONE);
                if ("future_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "isyuqiSelect", true)) {
            if (yuqi_ll != null) {
                yuqi_ll.setVisibility(View.VISIBLE);
                if ("postunsolve_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (yuqi_ll != null) {
                yuqi_ll.setVisibility(View.GONE);
                if ("postunsolve_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }

        if (SharedPreferencesHelper.getBoolean(mContext, "istaskSelect", true)) {
            if (task_ll != null) {
                task_ll.setVisibility(View.VISIBLE);
                if ("todayStart_event".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (task_ll != null) {
                task_ll.setVisibility(View.GONE);
                if ("todayStart_event".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }

    }

    /**
     * Each message-count event refreshes both the notice badge and the pending-approval count.
     */
    public void onEventMainThread(MessageNumX numX) {
        MessageSetNCL();
        requestApprovalPendingNum();
    }

    public void MessageSetNCL() {
        // Examples: a size of 5 shows the notice view. A size of 150 swaps to the number view. A
        // size of 0 hides both.
        final long size = RunTimeManager.getInstance().getMessageNx();
        if (headerbar == null) {
            return;
        }
        // The count text is set before the visibility choice, so the number view shows the same
        // figure when size is over 99.
        headerbar.setTzText(size + "");

        // 设置数量
        if (size > 0) {
            headerbar.setTzView(1);
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
        // This runs after the branch above, so it overrides the notice view whenever size is over
        // 99.
        if (size > 99) {
            headerbar.setTzView(0);
            headerbar.setNumView(1);
        }
    }

    private HomeTopAdapter topAdapter;

    /**
     * Asks the partner service for the approval pending size and pushes it into topAdapter. A null
     * body, a null bean, a null data field or a network failure leaves the current count
     * unchanged.
     */
    public void requestApprovalPendingNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getApprovalPendingSize");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                mydaishenpi pendingBean = (mydaishenpi) JsonUtil.fromJson(body, mydaishenpi.class);
                try {
                    if (topAdapter!=null&&pendingBean!=null&&pendingBean.data!=null){
                        topAdapter.setNum(pendingBean.data.aprvpendingsize);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    @BindView(R.id.saving_draft)
    SavingNoNetworkToast savingDraft;

    @Override
    public void saveDataMain() {
        // The draft toast is shown only when both the bound view and the context are present, so a
        // call after the views are unbound does nothing.
        if (savingDraft != null && mContext != null) {
            savingDraft.setTextTitle(mContext.getResources().
                    getString(R.string.saving_to_draft_box));
            AnimViewUtils.getInstance().appearToast2(savingDraft);
        }

    }


}
