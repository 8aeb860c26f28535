package com.fenvanix.mobile.view.test;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.AreaCodeDialog;
import com.fenvanix.mobile.util.CountDownTimerUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.widget.ClearEditText;

/**
 * First step of the forgotten-password flow (PasswordStepActivity): the login phone number (with
 * the area code picked in llCode) or e-mail gets a code through the activity's sendCode; the
 * activity reports the answer back through caltime2. "done" passes account, code and type on to
 * Password2Fragment.
 */
public class PasswordFragment extends BaseStepFragment2 {

    Button btn_done;
    FrameLayout dialogLayout;
    TextView countryState;
    ClearEditText et_test_phone;
    EditText edt_yanzheng;
    Button btn_tijiao;
    TextView tiyanMakeBt;
    LinearLayout llCode;
    TextView tvNum;
    ImageView imgDown;

    private CountDownTimerUtils countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.password_step1;
    }

    @Override
    public void init() {
        super.init();
        boolean zw = "zw".equals(SaveTemporaryData.lanuage);
        headerbar.setTitle(zw ? "找回密码" : "Reset password");
        countryState.setText(zw ? "请输入手机号码或电子邮箱" : "Enter your mobile number or email");
        llCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaCodeDialog areaCodeDialog = new AreaCodeDialog();
                areaCodeDialog.setSureClick(new AreaCodeDialog.OnSureClick() {
                    @Override
                    public void sureClick(String name) {
                        tvNum.setText(name);
                    }
                });
                areaCodeDialog.show(getFragmentMag());
            }
        });
        btn_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mParentActivity.sendCode(btn_tijiao, et_test_phone.getText().toString().trim(), tvNum.getText().toString());
            }
        });
    }

    /**
     * The activity's answer to sendCode: 1 the code was sent, 3 a code is still valid (10058) —
     * both start the 60 s wait on the button; 2 the sending failed and the button stays usable.
     */
    public void caltime2(int state) {
        if (state == 1 || state == 3) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimerUtils(btn_tijiao, 60000, 1000);
            countDownTimer.start();
        } else {
            btn_tijiao.setClickable(true);
        }
    }

    /** "done": account and code must be filled in; the server checks them with the new password. */
    void clickDone() {
        String account = et_test_phone.getText().toString().trim();
        String code = edt_yanzheng.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastCompat.makeText(mContext, "zw".equals(SaveTemporaryData.lanuage) ? "请输入手机号码或电子邮箱" : "Please enter the telephone number or Email").show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastCompat.makeText(mContext, getString(R.string.no_yanzhengma)).show();
            return;
        }
        MoveNextStep(account, code, account.contains("@") ? 2 : 1);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
