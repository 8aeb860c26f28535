/*
 * Runs the three-step test flow and the verification codes it needs. init adds the first of three
 * step fragments, and MoveNextStep and MoveNextUp swap fragments by currentStep. sendVerSMS first
 * logs in with the platform account to obtain a binding, then sendSMS or sendEmail sends a code
 * through the partner service. That code is reused from the "VerificationCode" preferences until
 * it is missing or expired. A step registers an OnSendSMSListener to hear the result, and
 * verifyVerNumber checks the user's input against the current code.
 */
package com.fenvanix.mobile.view.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.litesuits.common.utils.RandomUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分别发送手机短信或邮件验证码
 * 判断相应手机的验证码
 */
public class TestStepActivity extends BaseFragmentActivity {

    /**
     * Steps in fixed order; currentStep indexes into this list.
     */
    List<Fragment> mStepFragments;
    public String mEns = Locale.getDefault().getLanguage();
    /**
     * Preferences that hold "verNumber" and its "codetime" timestamp.
     */
    SharedPreferences Vcode;
    String verNumber = "";
    String codetime;
    /**
     * Set from the platform login and read by the step fragments through mParentActivity.
     */
    String testBinding = "";
    /**
     * The target of the code: a phone number for SMS, or the recipient address when sendEmail is
     * used.
     */
    String testPhoneMobile = "";
    String id = "" ;
    int type;
    int currentStep = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        LoginNewActivity.setInt();

        mStepFragments = new ArrayList<>();

        Vcode=getSharedPreferences("VerificationCode",Context.MODE_PRIVATE);
        // Loading the stored code here lets verifyVerNumber accept a code that was sent before the
        // activity was created.
        verNumber=Vcode.getString("verNumber","");

        Step1Fragment step1Fragment = new Step1Fragment();
        mStepFragments.add(step1Fragment);
        Step2Fragment step2Fragment = new Step2Fragment();
        mStepFragments.add(step2Fragment);
        Step3Fragment step3Fragment = new Step3Fragment();
        mStepFragments.add(step3Fragment);

        // Only the first step is added here; later steps are shown through startFragment.
        getSupportFragmentManager().beginTransaction()
                .add(getContainerId(), mStepFragments.get(currentStep)).commit();

    }

    /**
     * type 1 sends an SMS; any other value sends an email to phoneMobile. Both values are stored
     * in fields before the login, because the callbacks read them.
     */
    public void sendVerSMS(final String phoneMobile,final int type) {
        this.type=type;
        this.testPhoneMobile=phoneMobile;

        showWainting(getString(R.string.qingshaodeng));
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.loginAgin("platform@demo.example", "<platform-password>",Tools.getAppVersion(this),
                null, new Callback<JsonObject<LoginInfo>>() {
                    @Override
                    public void onResponse(Call<JsonObject<LoginInfo>> call,
                                           Response<JsonObject<LoginInfo>> response) {
                        System.out.println("收到消息了"+currentStep);
                        // Once the flow has reached the third step (index 2), a late login reply
                        // is dropped.
                        if (currentStep>=2) {
                            dismissWainting();
                            return;
                        }
                        if (response.body() == null) {
                            dismissWainting();
                            return;
                        }
                        if (response.body().isSuccess()) { // 成功
                            LoginInfo loginInfo = response.body().getData();

                            if (loginInfo == null) {
                                dismissWainting();
                                return;
                            }

                            testBinding = loginInfo.getBinding();//保存试用

                            // The waiting dialog stays open, and the send methods close it when
                            // their own calls finish.
                            if (type==1) {
                                sendSMS(testBinding);
                            }else {
                                sendEmail(testBinding);
                            }
                        }else{
                            // A login reply that reports no success closes the dialog but does not
                            // notify the listener.
                            dismissWainting();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                        dismissWainting();
                        if (mOnSendSMSListener != null) {
                            mOnSendSMSListener.onFailure();
                        }
                    }
                });

    }

    private OnSendSMSListener mOnSendSMSListener;

    /**
     * Despite its name, this overload only registers the listener; resetSMSListener clears it so
     * later replies are ignored.
     */
    public void sendVerSMS(OnSendSMSListener onSendSMSListener) {
        this.mOnSendSMSListener = onSendSMSListener;
    }

    public void resetSMSListener() {
        this.mOnSendSMSListener = null;

    }

    private void sendSMS(final String binding) {
        // Makes sure verNumber holds a stored, unexpired code before it goes into the message.
        getverNum();
        String content = generSMSContentByNumber(verNumber);

        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNum", testPhoneMobile);
        map.put("content", content);

        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", "telMessage");
        // The phone number and text are sent to the "telMessage" service as a JSON string in
        // "data".
        String data = GsonUtil.Object2Json(map);
        params.put("data", data);
        params.put("binding", binding);

        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        dismissWainting();
                        // A null body or a reply without success calls neither listener method.
                        if (null != response.body()) {
                            if (response.body().isSuccess() && mOnSendSMSListener != null) {
                                mOnSendSMSListener.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        dismissWainting();
                        if (mOnSendSMSListener != null) {
                            mOnSendSMSListener.onFailure();
                        }
                    }
                });
    }

    private void sendEmail(final String binding) {
        getverNum();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // set before it.
        JSONObject json = new JSONObject();
        try {
            json.put("toAddress", testPhoneMobile);
            json.put("ccAddress", "");
            json.put("bccAddress", "");
            // The language comes from the device locale: "zh" selects the Chinese text, and any
            // other value gets English.
            if("zh".equals(mEns)){
                json.put("subject", "Acme CRM 邮箱验证");
                json.put("content", "尊敬的客户，您好！欢迎使用Acme CRM，验证码为：" + verNumber + "，请在2分钟内进行验证。");
            }else{
                json.put("subject", "Acme CRM Email verification code");
                json.put("content", "Dear customer：<br/>Thank you for choosing Acme." +
                        "Your verification code is "+verNumber+"，The verification code is valid for 2 minutes. <br/>Best Regards!");
            }
            json.put("isText", false);
            json.put("apiCode", "");  //apicode 为空
            json.put("templateStr", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", "sendEmail");
        params.put("data", JsonUtil.toJson(json));
        params.put("binding", binding);

        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        dismissWainting();
                        // Success is reported only while the first step is showing, unlike
                        // sendSMS, which does not check the step.
                        if (null != response.body() && response.body().isSuccess()
                                && currentStep==0&&mOnSendSMSListener != null) {
                            mOnSendSMSListener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        dismissWainting();
                        if (mOnSendSMSListener != null) {
                            mOnSendSMSListener.onFailure();
                        }
                    }
                });
    }

    public interface OnSendSMSListener {
        void onSuccess();
        void onFailure();
    }

    //检查验证码是否超时
    public boolean codeChaoshi(){
        // Reads the timestamp fresh from preferences, and DateUtils.isHalfhour decides whether it
        // has expired.
        codetime=Vcode.getString("codetime","");
        return DateUtils.isHalfhour(codetime);
    }

    //检查用户输入验证码是否正确
    public boolean verifyVerNumber(String num){

        // Compares against the code held in memory, which was set in init or by the latest
        // getverNum.
        return StringUtils.equals(num, verNumber);//简单比较下
    }

    /**
     * Keeps the stored code while both values are present and unexpired; otherwise it makes a new
     * code and saves it together with the current time. Example: a second send within the valid
     * period resends the same code.
     */
    private void getverNum() {
        verNumber=Vcode.getString("verNumber","");
        codetime=Vcode.getString("codetime","");
        if (TextUtils.isEmpty(verNumber)||TextUtils.isEmpty(codetime)||DateUtils.isHalfhour(codetime)){//不存在或超时
            verNumber=generVerNumber();
            saveCode(verNumber);
        }
    }

    public void setTestBinding(String n) {
        testBinding = n;
    }

    public void SetId(String n){
        id = n;
    }
    public String getId(){
        return id;
    }

    public String getTestBinding() {
        return testBinding;
    }
    /**
     * Shows a short custom toast with the "fail" text, and the title is limited to 6 ems wide.
     */
    public void setToast(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View vCustomToast = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView title = (TextView) vCustomToast
                .findViewById(R.id.white_crying_face_titles);
        title.setText(getString(R.string.fail));
        title.setMaxEms(6);
        new ToastUtil(this, vCustomToast, Toast.LENGTH_SHORT).show();
    }

    public String getTestPhoneMobile() {
        return testPhoneMobile;
    }

    /**
     * Callers must only advance while currentStep is below 2, since the list holds three
     * fragments.
     */
    protected void MoveNextStep() {
        currentStep ++;
        startFragment(mStepFragments.get(currentStep), false, null);
    }

    /**
     * Callers must only go back while currentStep is above 0.
     */
    protected void MoveNextUp() {
        currentStep --;
        startFragment(mStepFragments.get(currentStep), false, null);
    }

    /**
     * 生成6位验证码
     */
    private String generVerNumber() {
        // The code is the six values from RandomUtil joined as text, in call order.
        int num1 = RandomUtil.getRandom(9);
        int num2 = RandomUtil.getRandom(9);
        int num3 = RandomUtil.getRandom(9);
        int num4 = RandomUtil.getRandom(9);
        int num5 = RandomUtil.getRandom(9);
        int num6 = RandomUtil.getRandom(9);
        return String.valueOf(num1) + String.valueOf(num2) + String.valueOf(num3) + String.valueOf(num4) + String.valueOf(num5) + String.valueOf(num6);
    }

    private void saveCode(String num) {
        // commit writes the pair synchronously, so getverNum and codeChaoshi always read a code
        // together with its own timestamp.
        SharedPreferences.Editor edit=Vcode.edit();
        edit.putString("verNumber",num);
        edit.putString("codetime", DateUtils.getNow(null));
        edit.commit();

    }

    /**
     * Builds the Chinese SMS text with the code embedded in it.
     */
    private String generSMSContentByNumber(String number) {
        return "Acme用户体验，验证码：" + number + "，有效时间2分钟，请您尽快完成操作.";
    }

}
