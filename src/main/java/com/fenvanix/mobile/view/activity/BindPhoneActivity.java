/*
 * Screen for entering a phone number and either binding it to the account or changing the one
 * already bound. onCreate picks the area code from the country code and pre-fills the field,
 * either from the PHONE extra or from the stored mobile number. That choice fixes the mode: with
 * no extra, BindMobile sends {"mobile"}; with an extra, changeMobile sends {"newMobile"}. The
 * submit button is enabled only while the field has text. A click is checked with
 * Utils.checkAreaCode, and iscaozuo blocks further submits until the request returns. On success
 * the number is handed back to the caller as PHONE with RESULT_OK.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.BindPhoneBean;
import com.fenvanix.mobile.dialog.AreaCodeDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定手机号码的页面
 */
public class BindPhoneActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.imgDown)
    ImageView imgDown;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.submit_bind)
    TextView submitBind;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Used only to validate the number; it is never sent in the request body.
     */
    private String areaCode = "+86";
    /**
     * The PHONE extra; when it is null or empty, the screen runs in bind mode.
     */
    private String phones;
    private boolean isbindphone = true;
    /**
     * True while a bind or change request is outstanding. Both callbacks of each request reset it,
     * so any outcome allows a retry.
     */
    private boolean iscaozuo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any of the view fields below are touched.
        ButterKnife.bind(this);
        // "CN" gives +86, and any other country code, including null, gives +1.
        if (TextUtils.equals("CN", RunTimeManager.getInstance().getCountryCode())) {
            areaCode = "+86";
        } else {
            areaCode = "+1";
        }
        tvNum.setText(areaCode);
        phones = getIntent().getStringExtra("PHONE");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        // Submit starts disabled; the text watcher below enables and disables it.
        submitBind.setClickable(false);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "1" shows the clear icon, turns the button blue and makes it
                // clickable. Deleting back to empty hides the icon and greys out the button again.
                if (s.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    submitBind.setBackground(getDrawable(R.drawable.shape_corner6_blue_6294ff));
                    submitBind.setClickable(true);
                } else {
                    imgClear.setVisibility(View.GONE);
                    submitBind.setBackground(getDrawable(R.drawable.shape_corner6_999999));
                    submitBind.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The field is filled after the watcher is attached, so a non-empty pre-filled number
        // enables submit straight away.
        if (!TextUtils.isEmpty(phones)) {
            phoneEdit.setText(phones);
            isbindphone = false;
        } else {
            // Falling back to the stored number keeps bind mode even when that number is
            // non-empty.
            phoneEdit.setText(RunTimeManager.getInstance().getMobilePhone());
            isbindphone = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bingphone;
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    /**
     * Sends {"mobile": number} to BindMoiblePhone asynchronously and handles the result on the
     * callback.
     */
    private void BindMobile(String phones) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(phones));
        Call<JsonObject<BindPhoneBean>> product = CCData.INSTANCE.getCCWSService().BindMoiblePhone(requestBody);
        product.enqueue(new Callback<JsonObject<BindPhoneBean>>() {

            @Override
            public void onResponse(Call<JsonObject<BindPhoneBean>> call, Response<JsonObject<BindPhoneBean>> response) {
                iscaozuo = false;
                JsonObject<BindPhoneBean> res = response.body();
                if (null != res) {
                    try {
                        BindPhoneBean bean = res.getData();
                        // A null data payload throws here, and the catch below turns that into the
                        // bind_error toast.
                        if (bean.result) {
                            Toast.makeText(BindPhoneActivity.this, bean.returnInfo, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("PHONE", phones);
                            setResult(RESULT_OK, intent);
                            finish();

                        } else {
                            // The server's returnInfo is shown when present; otherwise the generic
                            // bind_error text is shown.
                            if (!TextUtils.isEmpty(bean.returnInfo)) {
                                Toast.makeText(BindPhoneActivity.this, bean.returnInfo, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<BindPhoneBean>> call, Throwable t) {
                iscaozuo = false;
                Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same handling as BindMobile, but it calls changePhone with the number under the newMobile
     * key.
     */
    private void changeMobile(String phones) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData2(phones));
        Call<JsonObject<BindPhoneBean>> product = CCData.INSTANCE.getCCWSService().changePhone(requestBody);
        product.enqueue(new Callback<JsonObject<BindPhoneBean>>() {

            @Override
            public void onResponse(Call<JsonObject<BindPhoneBean>> call, Response<JsonObject<BindPhoneBean>> response) {
                iscaozuo = false;
                JsonObject<BindPhoneBean> res = response.body();
                if (null != res) {
                    try {
                        BindPhoneBean bean = res.getData();
                        if (bean.result) {
                            Toast.makeText(BindPhoneActivity.this, bean.returnInfo, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("PHONE", phones);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            if (!TextUtils.isEmpty(bean.returnInfo)) {
                                Toast.makeText(BindPhoneActivity.this, bean.returnInfo, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<BindPhoneBean>> call, Throwable t) {
                iscaozuo = false;
                Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds {"mobile": number}; if a JSONException occurs, it returns an empty string.
     */
    private String getAddJsonData(String phones) {
        String JsonStr = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("mobile", phones);
            JsonStr = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonStr;
    }

    /**
     * Builds {"newMobile": number}; if a JSONException occurs, it returns an empty string.
     */
    private String getAddJsonData2(String phones) {
        String JsonStr = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("newMobile", phones);
            JsonStr = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonStr;
    }

    @OnClick({R.id.imgDown, R.id.tvNum, R.id.imgClear, R.id.submit_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the arrow and the code label open the area-code dialog. The chosen value
            // replaces the label text and areaCode.
            case R.id.imgDown:
            case R.id.tvNum:
                AreaCodeDialog areaCodeDialog = new AreaCodeDialog();
                areaCodeDialog.setSureClick(new AreaCodeDialog.OnSureClick() {
                    @Override
                    public void sureClick(String bean) {
                        tvNum.setText(bean);
                        areaCode = bean;
                    }
                });
                areaCodeDialog.show(getSupportFragmentManager());
                break;
            case R.id.imgClear:
                // Clearing the text fires the watcher, which hides this icon and disables submit.
                phoneEdit.setText("");
                break;
            case R.id.submit_bind:
                // Clicks are ignored while a request is still outstanding.
                if (!iscaozuo) {
                    // The number is validated against the current area code, and a failed check
                    // shows a format toast without sending anything.
                    if (Utils.checkAreaCode(areaCode, phoneEdit.getText().toString())) {
                        iscaozuo = true;
                        if (isbindphone) {
                            BindMobile(phoneEdit.getText() + "");
                        } else {
                            changeMobile(phoneEdit.getText() + "");
                        }
                    } else {
                        showToast(getString(R.string.format_mobile_phone_incorrect));
                    }
                }
                break;
        }
    }
}
