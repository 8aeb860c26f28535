/*
 * Shows a searchable list of either appointments or email templates and returns the user's choice
 * to the calling screen as an activity result; the "YUYUE" intent extra picks the mode. init sets
 * up the adapter, starts the matching load and wires the search box and row clicks. Each load
 * replaces lists and then re-sets the search text, so the text watcher filters lists into listshai
 * and hands the right list to the adapter. A click reads from that same list: in appointment mode
 * it returns the invitation URL at once, while in template mode it first requests the template
 * body and finishes only when that succeeds. The right title button opens YuyueActivity for a
 * result, and on return the appointments are loaded again.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.EmailMobanYuyueAdapter;
import com.fenvanix.mobile.bean.EmailMobanDetialBean;
import com.fenvanix.mobile.bean.EmailYuyueAndMobanBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邮件模版以及约会
 */

public class EmailYuyueAndMobanActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.email_search_query)
    EditText emailSearchQuery;
    @BindView(R.id.email_search_delete)
    ImageView emailSearchDelete;
    @BindView(R.id.email_search_listview)
    ListView emailSearchListview;
    /**
     * Full set from the last successful load; each load replaces the reference rather than
     * changing its contents, and it starts empty, so a search before any load shows no rows.
     */
    List<EmailYuyueAndMobanBean> lists = new ArrayList<>();
    /**
     * Filtered subset, reused: cleared and refilled on every change to non-empty search text.
     */
    List<EmailYuyueAndMobanBean> listshai = new ArrayList<>();
    EmailMobanYuyueAdapter adapter;
    /**
     * Read once from the intent in init and fixed for the screen's life; it decides the title,
     * which list is loaded and what a click returns.
     */
    private boolean isyuyue;
    /**
     * Sent as "recordId" with the template body request.
     */
    private String recordid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields through EmailYuyueAndMobanActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        adapter = new EmailMobanYuyueAdapter(this);
        emailSearchListview.setAdapter(adapter);
        // A missing "YUYUE" extra defaults to false, so template mode.
        isyuyue = getIntent().getBooleanExtra("YUYUE", false);
        recordid = getIntent().getStringExtra("RECORDID");
        if (isyuyue) {
            headerbar.setTitle(getString(R.string.appointments));
            headerbar.setRightText(getString(R.string.xinjian));
            // 获取约会目录
            getAppointmentData();
        } else {
            headerbar.setTitle(getString(R.string.chioce_moban));
            // 获取模版数据
            getMoBanData();
        }
        headerbar.setOnTitleBarClickListener(this);
        emailSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides this icon and gives the full
                // list back to the adapter.
                emailSearchQuery.setText("");
            }
        });
        emailSearchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(emailSearchQuery.getText())) {
                    emailSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    emailSearchDelete.setVisibility(View.GONE);
                }
                // Appending "" turns the Editable into a String.
                String searchtxt = emailSearchQuery.getText() + "";
                if (TextUtils.isEmpty(searchtxt)) {
                    adapter.changeData(lists);
                } else {
                    // Example: names "Meeting" and "Demo" with query "MEE" leave only "Meeting" in
                    // listshai, since both sides are lower-cased; null beans and beans with an
                    // empty name never match.
                    listshai.clear();
                    for (EmailYuyueAndMobanBean emailYuyueAndMobanBean : lists) {
                        if (emailYuyueAndMobanBean != null && !TextUtils.isEmpty(emailYuyueAndMobanBean.name) && emailYuyueAndMobanBean.name.toLowerCase().contains(searchtxt.toLowerCase())) {
                            listshai.add(emailYuyueAndMobanBean);
                        }
                    }
                    adapter.changeData(listshai);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        emailSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 搜索时列表显示的是筛选结果
                List<EmailYuyueAndMobanBean> shown = TextUtils.isEmpty(emailSearchQuery.getText()) ? lists : listshai;
                if (isyuyue) {    // 约会
                    Intent mIntent = new Intent();
                    mIntent.putExtra("RICHENGYUYUE", shown.get(i).invitationurl);
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    // 获取模版详情内容
                    getMobanXiangQing(shown.get(i).id);
                }
            }
        });
    }

    private void getMoBanData() {
        Map<String, Object> params = new HashMap<>();
        // Every request goes through getFilter; serviceName picks the server operation and binding
        // carries the current server binding.
        params.put("serviceName", "getEmailTemplates");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body, an unsuccessful response or a failure (onFailure is empty) leaves
                // lists and the screen unchanged.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<EmailYuyueAndMobanBean>>() {
                    }.getType();
                    List<EmailYuyueAndMobanBean> emailYuyueAndMobanBeen = JsonUtil.fromJson(response.body().getData(), type);
                    // Replaces the list reference outright, then applies the search typed so far
                    // again, so the rows shown and the rows a click reads stay the same.
                    lists = emailYuyueAndMobanBeen;
                    emailSearchQuery.setText(emailSearchQuery.getText().toString());
                    // setText puts the cursor at the start, so it is moved back to the end of the
                    // text.
                    emailSearchQuery.setSelection(emailSearchQuery.length());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    private void getAppointmentData() {
        // Same flow as getMoBanData, with only the serviceName differing.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getAppointments");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<EmailYuyueAndMobanBean>>() {
                    }.getType();
                    List<EmailYuyueAndMobanBean> emailYuyueAndMobanBeen = JsonUtil.fromJson(response.body().getData(), type);
                    lists = emailYuyueAndMobanBeen;
                    // 重新应用当前搜索条件
                    emailSearchQuery.setText(emailSearchQuery.getText().toString());
                    emailSearchQuery.setSelection(emailSearchQuery.length());

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for the body of template id in the context of recordid; on success it returns the
     * subject as "ZHUTI" and the body as "CONTENT" and closes the screen.
     */
    private void getMobanXiangQing(final String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getTemplateBody");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("recordId", recordid);
        params.put("templateId", id);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<EmailMobanDetialBean>() {
                    }.getType();
                    // If the response is empty or unsuccessful the screen stays open, so the user
                    // can pick again.
                    EmailMobanDetialBean emailMobanDetialBean = JsonUtil.fromJson(response.body().getData(), type);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("ZHUTI", emailMobanDetialBean.subject);
                    mIntent.putExtra("CONTENT", emailMobanDetialBean.content);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Appointments are reloaded whatever the request and result codes are, so one created in
        // YuyueActivity shows up; template mode ignores results.
        if (isyuyue) {
            // 获取约会目录
            getAppointmentData();
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // "FROM" is set to "email" and the request code is 1001, but onActivityResult does not
        // check that code.
        Intent mIntent = new Intent(mContext, YuyueActivity.class);
        mIntent.putExtra("FROM", "email");
        startActivityForResult(mIntent, 1001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_moban_yuyue;
    }
}
