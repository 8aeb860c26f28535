package com.fenvanix.mobile.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The overseas sign-up form: name, company, job, e-mail, phone, number of employees, country and
 * province go to the overseas register address (UrlManager.getInterfaceUrlHaiWai). A missing
 * name, company or phone, or a malformed e-mail, is shown in the field's tip.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvName)
    EditText tvName;
    @BindView(R.id.tvCompany)
    EditText tvCompany;
    @BindView(R.id.tvEmail)
    EditText tvEmail;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.inputJob)
    EditText inputJob;
    @BindView(R.id.country)
    EditText country;
    @BindView(R.id.province)
    EditText province;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNameTip)
    TextView tvNameTip;
    @BindView(R.id.tvEmailTip)
    TextView tvEmailTip;
    @BindView(R.id.tvCompanyTip)
    TextView tvCompanyTip;
    @BindView(R.id.tvZhiweiTip)
    TextView tvZhiweiTip;
    @BindView(R.id.tvPhoneTip)
    TextView tvPhoneTip;
    @BindView(R.id.tvNumberTip)
    TextView tvNumberTip;
    @BindView(R.id.tvLanguageTip)
    TextView tvLanguageTip;
    @BindView(R.id.tvContryTip)
    TextView tvContryTip;
    @BindView(R.id.tvProvanceTip)
    TextView tvProvanceTip;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /** Number of employees, chosen through workNumber. */
    private String workNumber = "";
    private boolean submitting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setVisibility(View.GONE);
        tvLanguageTip.setText(RunTimeManager.getInstance().getlanguage());
        hideTips();
    }

    private void hideTips() {
        tvNameTip.setVisibility(View.GONE);
        tvCompanyTip.setVisibility(View.GONE);
        tvEmailTip.setVisibility(View.GONE);
        tvPhoneTip.setVisibility(View.GONE);
        tvZhiweiTip.setVisibility(View.GONE);
        tvContryTip.setVisibility(View.GONE);
        tvProvanceTip.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgBack, R.id.btnSubmit, R.id.workNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnSubmit:
                submit();
                break;
            case R.id.workNumber:
                chooseWorkNumber();
                break;
            default:
                break;
        }
    }

    private void chooseWorkNumber() {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(workNumber);
        new AlertDialog.Builder(this).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        workNumber = input.getText().toString().trim();
                        tvNumberTip.setText(workNumber);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private boolean check() {
        hideTips();
        boolean ok = true;
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            tvNameTip.setText(R.string.name_cord_fail6);
            tvNameTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        if (TextUtils.isEmpty(tvCompany.getText().toString().trim())) {
            tvCompanyTip.setText(R.string.name_cord_fail8);
            tvCompanyTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(tvEmail.getText().toString().trim()).matches()) {
            tvEmailTip.setText(R.string.emailgeshierror);
            tvEmailTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
            tvPhoneTip.setText(R.string.shouij_null);
            tvPhoneTip.setVisibility(View.VISIBLE);
            ok = false;
        }
        return ok;
    }

    private void submit() {
        if (submitting || !check()) {
            return;
        }
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrlHaiWai());
        params.addBodyParameter("name", tvName.getText().toString().trim());
        params.addBodyParameter("company", tvCompany.getText().toString().trim());
        params.addBodyParameter("job", inputJob.getText().toString().trim());
        params.addBodyParameter("email", tvEmail.getText().toString().trim());
        params.addBodyParameter("phone", tvPhone.getText().toString().trim());
        params.addBodyParameter("employees", workNumber);
        params.addBodyParameter("country", country.getText().toString().trim());
        params.addBodyParameter("province", province.getText().toString().trim());
        params.addBodyParameter("language", RunTimeManager.getInstance().getlanguage());
        submitting = true;
        btnSubmit.setEnabled(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                com.alibaba.fastjson.JSONObject json = JsonUtils.parseJsonObject(result);
                if (json != null && json.getBooleanValue("result")) {
                    finish();
                } else {
                    showToast(json == null ? result : json.getString("returnInfo"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast(getString(R.string.Network_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                submitting = false;
                btnSubmit.setEnabled(true);
            }
        });
    }
}
