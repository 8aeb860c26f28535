package com.fenvanix.mobile.view.test;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.CountDownTimerUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.CountrySelectorAdreaaActivity;

/**
 * First step of the trial sign-up (TestStepActivity): a phone number (with its country code) or an
 * e-mail address gets a verification code (tijiao); the code typed in is checked on "done"
 * before the next step. A number counts as phone (numberEmail 1), an address with "@" as e-mail
 * (numberEmail 2), which Step2Fragment reads.
 */
public class Step1Fragment extends BaseStepFragment {

    private static final int REQUEST_COUNTRY = 12;

    TextView tiyanInformationText;
    Button btn_done;
    RelativeLayout areaLayout;
    EditText editText_countryNum;
    TextView lineText;
    FrameLayout dialogLayout;
    TextView countryState;
    TextView tv_countryName;
    EditText et_test_phone;
    EditText edt_yanzheng;
    Button btn_tijiao;
    TextView tiyanMakeBt;

    private CountDownTimerUtils countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.test_step1;
    }

    @Override
    public void init() {
        super.init();
        boolean zw = "zw".equals(SaveTemporaryData.lanuage);
        headerbar.setTitle(zw ? "申请体验" : "Free trial");
        tiyanInformationText.setText(zw ? "请输入手机号码或电子邮箱获取验证码" : "Enter your mobile number or email to get a verification code");
        countryState.setText(zw ? "国家/地区" : "Country/Region");
        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), CountrySelectorAdreaaActivity.class), REQUEST_COUNTRY);
            }
        });
        btn_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    private void sendCode() {
        String account = et_test_phone.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastCompat.makeText(mContext, "zw".equals(SaveTemporaryData.lanuage) ? "请输入手机号码或电子邮箱" : "Please enter the telephone number or Email").show();
            return;
        }
        final int type = account.contains("@") ? 2 : 1;
        SaveTemporaryData.numberEmail = type;
        mParentActivity.sendVerSMS(new TestStepActivity.OnSendSMSListener() {
            @Override
            public void onSuccess() {
                countDownTimer = new CountDownTimerUtils(btn_tijiao, 60000, 1000);
                countDownTimer.start();
            }

            @Override
            public void onFailure() {
                ToastCompat.makeText(mContext, getString(R.string.failed_send_code_try_again)).show();
            }
        });
        mParentActivity.sendVerSMS(account, type);
    }

    /** "done": the code must be there, not expired and equal to the one sent. */
    void clickDone() {
        String code = edt_yanzheng.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastCompat.makeText(mContext, getString(R.string.no_yanzhengma)).show();
            return;
        }
        if (mParentActivity.codeChaoshi() || !mParentActivity.verifyVerNumber(code)) {
            ToastCompat.makeText(mContext, getString(R.string.wrong_mobile_code)).show();
            return;
        }
        mParentActivity.resetSMSListener();
        MoveNextStep();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK && data != null) {
            tv_countryName.setText(data.getStringExtra("countryName"));
            editText_countryNum.setText(data.getStringExtra("countryId"));
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
