/*
 * Runs a two-step password flow: a PasswordFragment first, then a Password2Fragment, shown one at
 * a time in the activity's container. sendCode() treats the input as an email or a phone number,
 * validates it, sends a JSON request through LoginPresenter, and reports back by toasts and by
 * calling caltime2 on the first-step fragment with 1, 2 or 3. MoveNextStep() and MoveNextUp() move
 * currentStep through mStepFragments. init() must run before sendCode(), because it creates the
 * dialog and the first fragment.
 */
package com.fenvanix.mobile.view.test;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.LoginCodeBean;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.login.LoginNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordStepActivity extends BaseFragmentActivity{

	public String mEns = Locale.getDefault().getLanguage();

	/**
	 * Step fragments in display order: index 0 is the step init() shows, index 1 the step
	 * MoveNextStep() opens from it.
	 */
	List<Fragment> mStepFragments;
	String verNumber = "";
	String testBinding = "";
	String testPhoneMobile = "";
	String id = "";
	/**
	 * Set by sendCode(): 2 when the input contains '@', otherwise 1.
	 */
	int type;
	int currentStep = 0;//当前显示的界面
	/**
	 * Private preferences file from which init() reads verNumber, which is an empty string when
	 * the key is missing.
	 */
	SharedPreferences Vcode;
	private PasswordFragment mPasswordFragment=null;
	private LoginPresenter loginPresenter = new LoginPresenter();

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		LoginNewActivity.setInt();
		mStepFragments = new ArrayList<>();
		Vcode = getSharedPreferences("VerificationCode", MODE_PRIVATE);
		verNumber = Vcode.getString("verNumber", "");
		mPasswordFragment = new PasswordFragment();
		mStepFragments.add(mPasswordFragment);
		mStepFragments.add(new Password2Fragment());
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Only index 0 is attached here; the second fragment exists but is not shown until
		// MoveNextStep().
		ft.add(getContainerId(), mStepFragments.get(currentStep)).commit();
		// Created here, so sendCode() depends on init() to show its validation messages.
		dialog = new MakeTureDialog(this,R.style.DialogLoadingTheme);
	}

	private OnSendSMSListener mOnSendSMSListener;
	public interface OnSendSMSListener{
		void onSuccess();
		void onFailure();
	}
	//设置短信发送结果监听接口
	public void sendVerSMS(OnSendSMSListener onSendSMSListener) {
		this.mOnSendSMSListener = onSendSMSListener;
	}
	public void resetSMSListener(){
		mOnSendSMSListener = null;
	}

	/**
	 * Builds the body from the trimmed testPhoneMobile: type 1 gives mobile plus countryCode with
	 * every '+' removed ("+44" becomes "44"), any other type gives loginName; both add lang.
	 * regionKey must be non-null for type 1, since replace() on null throws outside the catch. A
	 * JSONException yields an empty string.
	 */
	private String getAddJsonData2(int type, String regionKey) {
		JSONObject object = new JSONObject();
		try {
			if (type == 1) {
				object.put("mobile", testPhoneMobile.toString().trim());
				object.put("countryCode", regionKey.replace("+",""));
			} else {
				object.put("loginName", testPhoneMobile.toString().trim());
			}
			object.put("lang", RunTimeManager.getInstance().getlanguage());
			return (object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	MakeTureDialog dialog;
	public boolean isEmail(String email) {
		String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\." +
				"[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * testPhones must be non-null, as contains() runs before any empty check. Input that fails its
	 * type's check opens the dialog and returns without sending.
	 */
	public void sendCode(TextView emailfasong, String testPhones, String regionKey) {

		testPhoneMobile = testPhones;
		if (testPhoneMobile.contains("@")) {
			type = 2;
			if (TextUtils.isEmpty(testPhoneMobile) || !isEmail(testPhoneMobile)) {
				dialog.show();
				// "zw" in SaveTemporaryData.lanuage selects the Chinese message; any other value
				// selects the English one.
				if ("zw".equals(SaveTemporaryData.lanuage)) {
					dialog.setTitleAndBt("请输入正确的电子邮箱地址", "确定");
				}else{
					dialog.setTitleAndBt("Please enter the Email", "Confirm");
				}
				return;
			}
		} else {
			type = 1;
			if (TextUtils.isEmpty(testPhoneMobile) || testPhoneMobile.trim().length() < 1) {
				dialog.show();
				if ("zw".equals(SaveTemporaryData.lanuage)) {
					dialog.setTitleAndBt("请输入完整的手机号码", "确定");
				}else{
					dialog.setTitleAndBt("Please enter the telephone number", "Confirm");
				}
				return;
			}
		}
		if(type==1){
			// Phone input goes to the SMS request; the email branch below handles its response in
			// the same way.
			loginPresenter.sendMessageForChangePassword(getAddJsonData2(type, regionKey),
					new Callback<JsonObject<Object>>() {
						@Override
						public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
							JsonObject<Object> result = response.body();
							// Under Retrofit a non-2xx response has no body, so it ends here with
							// no toast and no caltime2 call.
							if (result == null) {
								return;
							}
							try {
								// caltime2(1) only when isSuccess(), getResult() and the data's
								// result is not "false"; return code "10058" calls caltime2(3)
								// before any toast; every other failure calls caltime2(2) and
								// shows the server's message.
								if (result.isSuccess()) {
									if (result.getResult()) {
										// The data's own result can still be "false"; then its
										// returnInfo is shown and caltime2 is not called.
										LoginCodeBean loginCodeBean = (LoginCodeBean) JsonUtil.fromJson(result.getData(), LoginCodeBean.class);
										if(TextUtils.equals("false",loginCodeBean.getResult())){
											Toast.makeText(PasswordStepActivity.this, loginCodeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
										}else{
											if (mPasswordFragment != null) {
												mPasswordFragment.caltime2(1);
											}
										}
									} else {
										Toast.makeText(PasswordStepActivity.this,result.getReturnInfo(),Toast.LENGTH_SHORT).show();
									}
								} else if(TextUtils.equals("10058",result.getReturnCode())){
									if (mPasswordFragment != null) {
										mPasswordFragment.caltime2(3);
									}
									if(result.getResult()){
										LoginCodeBean loginCodeBean = (LoginCodeBean) JsonUtil.fromJson(result.getData(), LoginCodeBean.class);
										if(TextUtils.equals("false",loginCodeBean.getResult())){
											Toast.makeText(PasswordStepActivity.this, loginCodeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
										}
									}else{
										Toast.makeText(PasswordStepActivity.this,result.getReturnInfo(),Toast.LENGTH_SHORT).show();
									}
								}else {
									if (mPasswordFragment != null) {
										mPasswordFragment.caltime2(2);
									}
									Toast.makeText(PasswordStepActivity.this,result.getReturnInfo(),Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (mPasswordFragment != null) {
									mPasswordFragment.caltime2(2);
								}
								showToast(getString(R.string.myqingqiu));
							}
						}

						@Override
						public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
							// A transport failure shows only the generic message; unlike the
							// exception path above, caltime2 is not called.
							showToast(getString(R.string.myqingqiu));
						}
					});

		}else{
			loginPresenter.sendEmailForChangePassword(getAddJsonData2(type, regionKey),
					new Callback<JsonObject<Object>>() {
						@Override
						public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
							JsonObject<Object> result = response.body();
							if (result == null) {
								return;
							}
							try {
								if (result.isSuccess()) {
									if (result.getResult()) {
										LoginCodeBean loginCodeBean = (LoginCodeBean) JsonUtil.fromJson(result.getData(), LoginCodeBean.class);
										if(TextUtils.equals("false",loginCodeBean.getResult())){
											Toast.makeText(PasswordStepActivity.this, loginCodeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
										}else{
											if (mPasswordFragment != null) {
												mPasswordFragment.caltime2(1);
											}
										}
									} else {
										Toast.makeText(PasswordStepActivity.this,result.getReturnInfo(),Toast.LENGTH_SHORT).show();
									}
								} else if(TextUtils.equals("10058",result.getReturnCode())){
									if (mPasswordFragment != null) {
										mPasswordFragment.caltime2(3);
									}
									if(result.getResult()){
										LoginCodeBean loginCodeBean = (LoginCodeBean) JsonUtil.fromJson(result.getData(), LoginCodeBean.class);
										if(TextUtils.equals("false",loginCodeBean.getResult())){
											Toast.makeText(PasswordStepActivity.this, loginCodeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
										}
									}else{
										Toast.makeText(PasswordStepActivity.this,result.getReturnInfo(),Toast.LENGTH_SHORT).show();
									}
								}else {
									if (mPasswordFragment != null) {
										mPasswordFragment.caltime2(2);
									}
									Toast.makeText(PasswordStepActivity.this,result.getReturnInfo(),Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (mPasswordFragment != null) {
									mPasswordFragment.caltime2(2);
								}
								showToast(getString(R.string.myqingqiu));
							}
						}

						@Override
						public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
							showToast(getString(R.string.myqingqiu));
						}
					});
		}


	}

	private String generSMSContentByNumber(String code) {
		return "CloudCC用户体验，验证码："+code+"，有效时间2分钟，请您尽快完成操作.";
	}

	/**
	 * Shows a short custom toast with the fail string, its title limited to 6 ems wide.
	 */
	public void setToast() {
		View layout = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
		TextView title=(TextView) layout.findViewById(R.id.white_crying_face_titles);
		title.setText(getString(R.string.fail));
		title.setMaxEms(6);
		ToastUtil toastUtil = new ToastUtil(this, layout, Toast.LENGTH_SHORT);
		toastUtil.show();
	}

	/***
	 * @breif 跳转到下一个界面
	 */
	protected void MoveNextStep(String username,String email,int type) {
		// Valid only from index 0: the increment makes it 1, while from index 1 it would reach 2,
		// past the list's end, and get() would throw. The email argument travels under the key
		// "code".
		currentStep++;
		Bundle bundle = new Bundle();
		bundle.putInt("type",type);
		bundle.putString("phone", username);
		bundle.putString("code", email);
		startFragment(mStepFragments.get(currentStep), false, bundle);
	}
	/***
	 * @breif 向上回退
	 */
	protected void MoveNextUp() {
		// Valid only from index 1; no bundle is passed to the earlier step.
		currentStep--;
		startFragment(mStepFragments.get(currentStep), false, null);
	}

	public void setTestBinding(String testBinding) {
		this.testBinding = testBinding;
	}

	public String getId() {
		return id;
	}

	public String getTestBinding() {
		return testBinding;
	}

	/**
	 * Returns the input last given to sendCode(), untrimmed.
	 */
	public String getTestPhoneMobile() {
		return testPhoneMobile;
	}

}
