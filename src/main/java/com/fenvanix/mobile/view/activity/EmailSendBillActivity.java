/*
 * Loads an invoice summary for the invoice id passed in the intent, fills the screen with it, lets
 * the user edit recipients, subject and closing text, then sends the bill as an HTML email. init
 * finds the views before initData starts the lookup, so the async callback can write into them.
 * initListener wires the title bar so its right button checks addresses and subject before
 * sendEmail runs. The send request carries JSON from getEmailData, whose content is HTML that
 * getHtml assembles from the current text of the on-screen views. After the send reply a toast
 * reports the outcome and the activity finishes; on success a notice call fires and an
 * Isshuaxin(true) event is posted on EventBus.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.Isshuaxin;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.EmailOnlinePayModel;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields toaddress, ccaddress and zhutis are written by the title bar click handler and then
 * read by getEmailData, so they hold the values from the latest send attempt.
 */
public class EmailSendBillActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activitt_send_bill_email;
    }

    private EditText shoujianren;
    private EditText chaosong;
    private EditText zhuti;
    private ZentaRioTitleBar headerbar;
    private TextView accountName;
    private TextView contentView;
    private TextView total;
    private TextView invoiceId;
    private LinearLayout invoiceIdLayout;
    private TextView invoiceDate;
    private LinearLayout invoiceDateLayout;
    private TextView dueDate;
    private LinearLayout dueDateLayout;
    private EditText thanks;
    private EditText name;
    private EditText company;
    private CallLogLoadingDialog dialogLoading;
    /**
     * Taken from the intent and used three ways: in the lookup body, as recordId in the email
     * data, and in the emailSuccess notice.
     */
    private String invoiceid;
    /**
     * Created lazily on first need and reused for both the subject prompt and the address format
     * message.
     */
    private MakeTureDialog makeDialog;
    private String toaddress;
    private String ccaddress;
    private String zhutis;

    /**
     * 初始化视图与数据
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        invoiceid = getIntent().getStringExtra("invoiceid");
        String email = getIntent().getStringExtra("email");
        dialogLoading = new CallLogLoadingDialog(EmailSendBillActivity.this, R.style.DialogLoadingTheme);

        // Must run before setText and initData, because both use view fields that stay null until
        // they are found here.
        initView();

        // The watcher is added later in initListener, so this prefilled text does not trigger it
        // and leaves the title bar icon unchanged.
        shoujianren.setText(email);

        initData();

        initListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Shown before the request is queued and dismissed first thing in both callbacks.
        dialogLoading.show();
        dialogLoading.settext(getResources().getString(R.string.loading));
        // The body is the JSON from getJson; an invoice id of "42" gives {"invoiceid":"42"}.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        CCData.INSTANCE.getCCWSService().getMessageByNum(requestBody).enqueue(new Callback<JsonObject<EmailOnlinePayModel>>() {
            @Override
            public void onResponse(Call<JsonObject<EmailOnlinePayModel>> call, Response<JsonObject<EmailOnlinePayModel>> response) {
                dialogLoading.dismiss();
                // A reply whose body could not be parsed closes the screen, because there is
                // nothing to show.
                if(null == response.body()) {
                    finish();
                    return;
                }
                if(response.body().isSuccess()) {
                    EmailOnlinePayModel onlinePayModel = response.body().getData();
                    // A successful reply with no data returns early and leaves every view at its
                    // layout default.
                    if(null == onlinePayModel) {
                        return;
                    }
                    accountName.setText(String.format("%s%s：", getString(R.string.dear), onlinePayModel.getAccountname()));
                    // This text is later copied into the email by getHtml, so what is shown here
                    // is what gets sent.
                    total.setText(onlinePayModel.getCurrency() + onlinePayModel.getTotal());
                    // Each optional row is hidden when its value is empty, but the invoiceId text
                    // is set either way.
                    invoiceIdLayout.setVisibility(TextUtils.isEmpty(onlinePayModel.getInvoicenumber()) ? View.GONE : View.VISIBLE);
                    invoiceId.setText(onlinePayModel.getInvoicenumber());
                    invoiceDateLayout.setVisibility(TextUtils.isEmpty(onlinePayModel.getInvoice_date()) ? View.GONE : View.VISIBLE);
                    if(!TextUtils.isEmpty(onlinePayModel.getInvoice_date())) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        // Dates arrive as epoch milliseconds in a string and are formatted in the
                        // device time zone; "86400000" shows as 1970-01-02 in a UTC zone.
                        Date dateRet = new Date(Long.parseLong(onlinePayModel.getInvoice_date()));
                        invoiceDate.setText(dateFormat.format(dateRet));
                    }
                    dueDateLayout.setVisibility(TextUtils.isEmpty(onlinePayModel.getDue_date()) ? View.GONE : View.VISIBLE);
                    if(!TextUtils.isEmpty(onlinePayModel.getDue_date())) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date dateRet = new Date(Long.parseLong(onlinePayModel.getDue_date()));
                        dueDate.setText(dateFormat.format(dateRet));
                    }
                    // name and company are editable fields, prefilled here and read back when the
                    // email HTML is built.
                    name.setText(onlinePayModel.getUsername());
                    company.setText(onlinePayModel.getCompany());

                }else {
                    // Only return code 10002 shows a message and closes the screen; any other
                    // failure code leaves it open.
                    if("10002".equals(response.body().getReturnCode())) {
                        ToastCompat.makeText(getString(R.string.no_kehu_info)).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<EmailOnlinePayModel>> call, Throwable throwable) {
                // A network failure only hides the dialog; the form stays as it was and the user
                // can still send.
                dialogLoading.dismiss();
            }
        });
    }

    /**
     * Builds the request body that initData and emailSuccess share; on a JSONException it returns
     * an empty string.
     */
    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("invoiceid", invoiceid);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Binds each view field. Each cast has to match the widget type in the layout, or a
     * ClassCastException is thrown here.
     */
    private void initView() {
        shoujianren = (EditText) findViewById(R.id.shoujianren);
        chaosong = (EditText) findViewById(R.id.chaosong);
        zhuti = (EditText) findViewById(R.id.zhuti);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        accountName = (TextView) findViewById(R.id.account_name);
        contentView = (TextView) findViewById(R.id.content);
        total = (TextView) findViewById(R.id.total);
        invoiceId = (TextView) findViewById(R.id.invoice_id);
        invoiceIdLayout = (LinearLayout) findViewById(R.id.invoice_id_layout);
        invoiceDate = (TextView) findViewById(R.id.invoice_date);
        invoiceDateLayout = (LinearLayout) findViewById(R.id.invoice_date_layout);
        dueDate = (TextView) findViewById(R.id.due_date);
        dueDateLayout = (LinearLayout) findViewById(R.id.due_date_layout);
        thanks = (EditText) findViewById(R.id.thanks);
        name = (EditText) findViewById(R.id.name);
        company = (EditText) findViewById(R.id.company);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        // Swaps the title bar's right icon between send_email and send_email_no as shoujianren
        // becomes non-empty or empty.
        shoujianren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(shoujianren.getText())) {
                    headerbar.setRightImage(getDrawable(R.drawable.send_email));
                } else {
                    headerbar.setRightImage(getDrawable(R.drawable.send_email_no));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View leftImage) {
                finish();
            }

            @Override
            public void onClickRight(View tvRight) {
                toaddress = shoujianren.getText().toString().replaceAll(";", ",").replaceAll(" ", ",");
                // Input made only of separators, such as " ; ", becomes ",,," and is empty once
                // commas are removed, so the click does nothing.
                if ("".equals(toaddress.replaceAll(",", ""))) {
                    return;
                }
                // Copy addresses get the same separator rewrite but may be empty; an empty string
                // passes checkGeshi.
                ccaddress = chaosong.getText().toString().replaceAll(";", ",").replaceAll(" ", ",");
                // Both lists must pass before the subject is looked at; a bad address in either
                // list shows the format message instead.
                if (checkGeshi(toaddress) && checkGeshi(ccaddress)) {
                    zhutis = zhuti.getText().toString();
                    // Only an exactly empty subject shows the prompt and stops the send.
                    if("".equals(zhutis)) {
                        if (makeDialog == null) {
                            makeDialog = new MakeTureDialog(EmailSendBillActivity.this, R.style.DialogLoadingTheme);
                        }
                        makeDialog.show();
                        makeDialog.setTitle(getString(R.string.tianxiezhuti));
                        return;
                    }
                    sendEmail();
                }else {
                    if (makeDialog == null) {
                        makeDialog = new MakeTureDialog(EmailSendBillActivity.this, R.style.DialogLoadingTheme);
                    }
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.emailgeshierror));
                }
            }
        });

    }

    /**
     * send email
     */
    private void sendEmail(){
        // The send goes through the partner service's getFilter call, with serviceName
        // sendEmailObject, the server binding from RunTimeManager, and the email JSON as data.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "sendEmailObject");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        // Unescapes slashes in the serialized JSON. For example, org.json writes "</div>"
        // as "<\/div>", and this turns it back into "</div>".
        params.put("data", getEmailData().replace("\\/", "/"));

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Retrofit calls onResponse for any HTTP reply, whatever its status or body. So
                // the body is checked before the notice call, the success toast and the refresh
                // event run.
                if (null == response.body() || !response.body().isSuccess()) {
                    toast(true);
                    finish();
                    return;
                }
                // emailSuccess is queued without waiting for its reply; the toast, event and
                // finish below run right away.
                emailSuccess();
                toast(false);
                // Posted so EventBus subscribers learn that the bill was sent.
                Isshuaxin isshuaxins = new Isshuaxin(true);
                EventBus.getDefault().post(isshuaxins);
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                // A transport failure shows the failure toast and also closes the screen, so the
                // user's edits are discarded.
                toast(true);
                finish();
            }
        });
    }

    /**
     * Sent after every successful send response, and its result is ignored either way.
     */
    private void emailSuccess() {
        // Reuses getJson, so the notice carries the same invoiceid as the lookup did.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        CCData.INSTANCE.getCCWSService().emailSuccess(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {

            }
        });
    }

    /**
     * 获取email data
     * @return the data
     */
    private String getEmailData(){
        // Needs toaddress, ccaddress and zhutis set by the click handler first; addresses go out
        // as comma lists, bccaddress is empty and invoiceid goes out as recordId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("toaddress", toaddress);
            jsonObject.put("ccaddress", ccaddress);
            jsonObject.put("bccaddress", "");
            jsonObject.put("subject", zhutis);
            jsonObject.put("content", getHtml().replaceAll("", ""));
            jsonObject.put("recordId", invoiceid);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds the email as a style block, then a script block, then the body, appended in that
     * order; all dynamic text comes from the current view contents.
     */
    private String getHtml() {
        StringBuilder html = new StringBuilder();
        html.append("<meta name='viewport' content='width=device-width, initial-scale=1.0'>")
                .append("<style>")
                .append(".box {")
                .append("margin-left: 16px;")
                .append("margin-right: 16px;")
                .append("margin-top: 16px;")
                .append("padding-top: 20px;")
                .append("padding-bottom: 20px;")
                .append("width: 311px;")
                .append("display: inline-block;")
                .append("background: #F3F8FE; }")
                .append(".normal {")
                .append("text-align: center;")
                .append("color: #333;")
                .append("font-size: 14px;")
                .append("margin-top: 12px; }")
                .append(".bold {")
                .append("color: #333;")
                .append("font-weight:bold;")
                .append("font-size:14 px;}")
                .append(".payBtn {")
                .append("height: 44px;")
                .append("width: 186px;")
                .append("align-content: center;")
                .append("color: #fff;")
                .append("text-align: center;")
                .append("background-color: #006DD3;")
                .append("border: 0px;")
                .append("border-radius: 4px; } </style>");

        StringBuilder head = new StringBuilder();
        // Defines the onClick function that the pay button in the body calls.
        head.append("<script >")
                .append("function onClick() { window.open('"
                + "'); } </script>");

        StringBuilder body = new StringBuilder();
        // Text from the views goes through TextUtils.htmlEncode, so "A&B" becomes "A&amp;B";
        // resource strings are inserted as they are.
        body.append("<div style='margin-left: 12px;font-weight: bold;font-size: 14px;color: #333;'>" + TextUtils.htmlEncode(accountName.getText().toString()) + "</div>")
                .append("<div style='margin-top: 8px;color: #333;margin-left: 16px;font-size: 14px;'>" + TextUtils.htmlEncode(contentView.getText().toString()) + "</div>")
                .append("<div style='text-align: center;'>")
                .append("<div class='box'>")
                .append("<div style='text-align: center;color: #333;font-size: 18px;font-weight: bold;'>"+ getString(R.string.invoice_amount) + "</div>")
                .append("<div style='text-align: center;color: #FF9E2C;margin-top: 16px;font-size: 24px;font-weight: 500;'>"+ TextUtils.htmlEncode(total.getText().toString()) + "</div>")
                .append("<hr style='height:1px;border:none;border-top:1px solid #006DCC; margin-left: 28px; margin-right: 28px;margin-top: 15px;' />")
                .append("<div class='normal' style='margin-top: 30px';>"+getString(R.string.invoice_no)+"<a class='bold'>"+TextUtils.htmlEncode(invoiceId.getText().toString())+"</a>"+ "</div>");
        // Date rows are added only when their views have text, matching the rows initData hides,
        // while the invoice number row is always added.
        if(!TextUtils.isEmpty(invoiceDate.getText())) {
            body.append("<div class='normal'>"+getString(R.string.invoice_date)+"<a class='bold'>"+TextUtils.htmlEncode(invoiceDate.getText().toString())+"</a>"+ "</div>");
        }
        if(!TextUtils.isEmpty(dueDate.getText())) {
            body.append("<div class='normal'>"+getString(R.string.due_date)+"<a class='bold'>"+TextUtils.htmlEncode(dueDate.getText().toString())+"</a>"+ "</div>");
        }

        body.append("<div style='text-align: center; margin-top: 48px;'><button class='payBtn' type='button' onclick='onClick()'>" + getString(R.string.pay_now) + "</button> </div>")
                .append("</div> </div>")
                .append("<div style='font-size: 16px; font-weight: bold; color: #333; margin-left: 32px; margin-top: 16px;'>"+TextUtils.htmlEncode(thanks.getText().toString())+"</div>")
                .append("<div style='margin-left: 32px; color: #666; font-size: 14px;'>"+TextUtils.htmlEncode(name.getText().toString())+"</div>")
                .append("<div style='margin-left: 32px; color: #666; font-size: 14px;'>"+TextUtils.htmlEncode(company.getText().toString())+"</div>");
        html.append(head.toString()).append(body.toString());

        return html.toString();
    }

    /**
     * 校验邮箱格式，空项跳过
     */
    private boolean checkGeshi(String strEmail) {
        String[] strEmails = strEmail.split(",");
        boolean bIsok = true;
        for (String email : strEmails) {
            if (!TextUtils.isEmpty(email)) {
                if (!SystemUtils.isEmail(email)) {
                    // The loop does not stop at the first failure; the result is false if any
                    // piece fails SystemUtils.isEmail.
                    bIsok = false;
                }
            }
        }
        return bIsok;
    }


    /**
     * isFail picks the fail or success layout; the toast spans the top of the screen and its
     * height is 50 dp, converted to pixels by DisplayUtil.dip2px.
     */
    private void toast(boolean isFail) {
        View commonToast = isFail ? LayoutInflater.from(this).inflate(R.layout.toast_hint_email_fail, null)
                : LayoutInflater.from(this).inflate(R.layout.toast_hint_email, null);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.height = DisplayUtil.dip2px(this, 50);
        new ToastCompat.Builder(this)
                // 设置弹出消息的显示位置：顶部并横向铺满
                .gravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0)
                .view(commonToast)
                .viewParams(wlp)
                .windowAnimations(R.anim.common_scale_large_to_small).build().show();
    }
}
