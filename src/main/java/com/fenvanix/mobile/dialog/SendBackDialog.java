/*
 * A dialog that asks the user to pick one reason from a tag list fetched from the server,
 * optionally type extra text, and then hands both to an OnSureClick callback. The constructor
 * stores the labels, the prompt text, the status and the callback. onCreate binds the views, wires
 * the buttons and starts the request. The response fills listBeans and builds the tags through
 * initFlow. A tag tap makes that tag the only selected one, stores its code value in rejectreason
 * and rebuilds the tags. Confirm closes the dialog only once rejectreason holds a value.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.SendBackAdapter;
import com.fenvanix.mobile.bean.SendBackBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.Util;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendBackDialog extends Dialog {

    private EditText etContent;
    private Context context;
    private TextView tvCancel, tvConfirm, tvNum, tvName, tvYy;
    /**
     * Label shown in tvYy.
     */
    private String reason;//原因
    /**
     * Shown in tvName, and compared with the localized abandoned string to choose the request's
     * code type.
     */
    private String name;//转化 被放弃
    /**
     * "account" selects the account code types; any other value selects the other pair.
     */
    private String status = "";//标识
    private String thyyms;//其他原因
    private OnSureClick onSureClick;
    private String reasonTips; //选择原因提示语

    /**
     * Code value of the tapped tag. It stays null until a tag is tapped, and confirm refuses while
     * it is empty.
     */
    private String rejectreason;//选择了什么原因
    /**
     * Shared by the network callback, which appends rows, and the tag click handler, which flips
     * their selected flags.
     */
    private List<SendBackBean.DataBean.AddressListBean> listBeans=new ArrayList<>();
    TagFlowLayout rlData;

    /**
     * Views do not exist until onCreate runs. The callback is invoked on confirm without a null
     * check, so it must be non-null.
     */
    public SendBackDialog(Context context, int themeResId, String name, String reason,String reasonTips,String status, OnSureClick onSureClick) {
        super(context, themeResId);
        this.context = context;
        this.status = status;
        this.onSureClick = onSureClick;
        this.name = name;
        this.reason = reason;
        this.reasonTips = reasonTips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_back);
        setCanceledOnTouchOutside(true);
        // Clearing these two flags lets the EditText take focus and lets the soft keyboard open
        // inside the dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden, and the window resizes when the keyboard opens so the input
        // stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        etContent = (EditText) findViewById(R.id.etContent);
        tvNum = (TextView) findViewById(R.id.tvNum);
        rlData = (TagFlowLayout) findViewById(R.id.rlData);
        tvName = (TextView) findViewById(R.id.tvName);
        tvYy = (TextView) findViewById(R.id.tvYy);
        tvName.setText(name);

        tvYy.setText(reason);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free text is read at confirm time and may be empty; it is passed on
                // unchanged.
                thyyms = etContent.getText().toString();
                // TextUtils.isEmpty treats both null and "" as no selection, so the prompt toast
                // is shown instead.
                if (TextUtils.isEmpty(rejectreason)){
                    Util.toast_center_img_text(context,reasonTips, R.drawable.icom_crying);
                }else {
                    onSureClick.sureClick(rejectreason,thyyms);
                    SendBackDialog.this.dismiss();
                }

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendBackDialog.this.dismiss();
            }
        });
        etContent.addTextChangedListener(new MyTextWatcher());

       // The request runs every time onCreate runs, and its result arrives asynchronously.
       getCountryHttpList();

    }

    public interface OnSureClick {
        /**
         * Receives the selected tag's code value and the typed text.
         */
        void sureClick(String  rejectReason,String  content);
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = s.length();
            // For example, 12 typed characters show "12/150". The watcher only displays the count
            // and does not trim the input.
            tvNum.setText(len + "/150");
        }
    }

    /**
     * 功    能：网络请求
     */
    public void getCountryHttpList() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryCountry");
        //根据转换和放弃判断，联系人和客户
        if (status.equals("account")){
            // Only an exact match with the localized abandoned string takes the first branch;
            // every other name takes the else branch.
            if (TextUtils.equals(name,getContext().getString(R.string.abandoned))){
                map.put("codetype","ffeaccountmarketsea5");
            }else {
                map.put("codetype","ffeaccountmarketsea7");
            }
        }
        else {
            if (TextUtils.equals(name,getContext().getString(R.string.abandoned))){
                map.put("codetype","ffeleadmarketsea07");
            }else {
                map.put("codetype","ffeleadmarketsea05");
            }
        }
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                // A null body is ignored without feedback, and so is a body that reports no
                // success.
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    // The anonymous TypeToken subclass keeps the generic type so Gson can rebuild
                    // DataBean from the untyped data.
                    Type type = new TypeToken<SendBackBean.DataBean>() {
                    }.getType();
                    SendBackBean.DataBean dataList = (SendBackBean.DataBean) JsonUtil.fromJson(response.body().getData(), type);
                    // An empty list leaves the tag layout untouched. New rows are appended to
                    // listBeans rather than replacing it.
                    if (dataList.getAddressList().size()>0){
                        listBeans.addAll(dataList.getAddressList());
                        initFlow();
                    }

                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {
                // The exception text itself is shown in the toast.
                Util.toast_center_img_text(context, t.toString(), R.drawable.icom_crying);
            }
        });
    }

    /**
     * Rebuilds the adapter from scratch so the selected flags on listBeans are redrawn.
     */
    private void initFlow() {
        rlData.removeAllViews();
        SendBackAdapter adapter = new SendBackAdapter(context, listBeans, new SendBackAdapter.sendBackClick() {
            @Override
            public void click(int pos) {
                // Tapping the tag that is already selected leaves it selected, so a selection
                // cannot be cleared.
                if (!listBeans.get(pos).isSelected()) {
                    // All flags are cleared before one is set, which keeps the selection to a
                    // single tag.
                    for (int jj = 0; jj < listBeans.size(); jj++) {
                        listBeans.get(jj).setSelected(false);
                    }
                    listBeans.get(pos).setSelected(true);
                    rejectreason = listBeans.get(pos).getCodevalue();
                }
                // The rebuild runs on every tap, including a tap on the tag that is already
                // selected.
                initFlow();
            }
        });

        rlData.setAdapter(adapter);

    }
}
