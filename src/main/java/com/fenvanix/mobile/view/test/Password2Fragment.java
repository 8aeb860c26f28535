/*
 * Second step of a password reset: it fetches the account's password policy, validates a new
 * password typed twice, then submits it. init reads type, phone and code from the arguments, which
 * choose between mobile and login-name request fields, and starts the policy request whose answer
 * overwrites minPswLength and pswComplexReq. On submit the two fields must match and pass
 * checkPasswordRule; commitPassword then asks the server whether to encrypt, builds the body with
 * getAddJsonData2 in that mode, and on success opens LoginNewActivity and finishes the host. The
 * eye and clear icons toggle masking and clear each field.
 */
package com.fenvanix.mobile.view.test;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.net.model.LoginRequestModel3;
import com.fenvanix.cloudframe.net.model.LoginRequestModel4;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.RSAUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Password2Fragment extends BaseStepFragment2 implements View.OnClickListener {
	
	/**
	 * Read once, when the fragment object is created.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private boolean isHide = true;
	private boolean isHide2 = true;

	/**
	 * Declared again here, so it hides the base class's headerbar field; the base init sets its
	 * own field, while the code in this class uses this bound one.
	 */
	@BindView(R.id.headerbar)
	com.fenvanix.mobile.widget.ZentaRioTitleBar headerbar;
	/**
	 * Holds the new password: its text is validated and sent as newPw.
	 */
	@BindView(R.id.edtmyname)
	EditText edtmyname;
	/**
	 * Holds the repeated password, compared with edtmyname on submit.
	 */
	@BindView(R.id.edtemail)
	EditText edtemail;
	@BindView(R.id.xinxitijiao)
	Button xinxitijiao;
	@BindView(R.id.trueName)
	TextView trueName;
	@BindView(R.id.emailPhone)
	TextView emailPhone;
	@BindView(R.id.tv_chosed_country)
	TextView titleText;
	@BindView(R.id.imgEye)
	ImageView imgEye;
	@BindView(R.id.imgEye2)
	ImageView imgEye2;
	@BindView(R.id.imgCloseTwo)
	ImageView imgCloseTwo;
	@BindView(R.id.imgCloseTwo2)
	ImageView imgCloseTwo2;
	/**
	 * 1 means the account is identified by mobile number; any other value uses a login name with
	 * different request keys.
	 */
	int type=1;
	String phone;
	String code;
	/**
	 * Both stay "0" until the policy response arrives, so until then any non-empty password passes
	 * checkPasswordRule; both are parsed with Integer.parseInt, so they must hold decimal
	 * integers.
	 */
	public String pswComplexReq = "0";  //密码复杂度,0:灵活复杂度，1：必须混合使用字母和数字，2：必须包含大小写字母及数字，3：必须包含大小写字母数字及符号
	public  String minPswLength = "0";  //密码最小长度

	/**
	 * Each pattern is used with String.matches, which must match the whole string, so the
	 * surrounding .* turns it into "contains at least one": "abc1" matches REG_NUMBER, "abc" does
	 * not.
	 */
	public final static String REG_NUMBER = ".*\\d+.*";
	public final static String REG_UPPERCASE = ".*[A-Z]+.*";
	public final static String REG_LOWERCASE = ".*[a-z]+.*";
	public final static String REG_SYMBOL = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";

	/**
	 * Indexed by pswComplexReq to build the policy text; entries 1 to 3 are replaced with
	 * localized strings in init, while entry 0 keeps this literal.
	 */
	public String[] strPsw = new String[] {"无要求","必须混合使用字母和数字","必须包含大小写字母及数字","必须包含大小写字母数字及符号"};

	@Override
	public void init() {
		// The base init sets up its header bar first; this class then sets this on its own bound
		// header bar, and addlistener registers another title bar listener whose left button goes
		// back a step.
		super.init();

		headerbar.setOnTitleBarClickListener(this);
		addlistener();
		// Read here without a null check, so the fragment must be created with arguments; onStart
		// reads them again.
		type= getArguments().getInt("type");
		phone= getArguments().getString("phone");
		code= getArguments().getString("code");



		// Must run before getPasswordPolicy, whose response builds text from this array.
		strPsw[1] = getString(R.string.password_unit6);
		strPsw[2] = getString(R.string.password_unit4);
		strPsw[3] = getString(R.string.password_unit5);
		// Asynchronous; until its response arrives the "0" defaults apply.
		getPasswordPolicy();
		imgEye.setOnClickListener(this);
		imgCloseTwo.setOnClickListener(this);
		imgEye2.setOnClickListener(this);
		imgCloseTwo2.setOnClickListener(this);

	}
	@Override
	public void onStart() {
		super.onStart();
		// Read again on each start, this time guarded against missing arguments.
		if (getArguments() != null) {
			type= getArguments().getInt("type");
			phone= getArguments().getString("phone");
			code= getArguments().getString("code");
		}
	}

	/**
	 * 密码验证规则
	 * @param password 用户输入密码，不能为空，长度不小于最小长度
	 * @param confPsw  用户再次确认输入的密码
	 * @return
	 */
	public boolean checkPasswordRule(String password, String confPsw) {
		// Null and too-short passwords fail first: with minPswLength "8", "abc1234" (7 characters)
		// fails here at any complexity level.
		if(password == null || password.length() < Integer.parseInt(minPswLength)){
			return false;
		}
		boolean flag = true;
		int rules = 0;
		// Any level outside 0 to 3 falls to default and fails.
		switch (Integer.parseInt(pswComplexReq)) {
			case 0:
				//灵活复杂度
				if (TextUtils.isEmpty(password)) {
					flag = false;
				}
				break;
			// Level 1 needs a digit plus a letter of either case: "abc123" passes, "abcdef" fails.
			case 1:
				//须混合使用字母和数字
				if (password.matches(REG_NUMBER)
						&& (password.matches(REG_LOWERCASE) || password.matches(REG_UPPERCASE))) {
				} else {
					flag = false;
				}
				break;
			// Level 2 needs a digit, an uppercase and a lowercase letter: "Abc123" passes,
			// "abc123" fails.
			case 2:
				//必须包含大小写字母和数字
				if (password.matches(REG_NUMBER)
						&& (password.matches(REG_UPPERCASE))
						&& (password.matches(REG_LOWERCASE))) {
				} else {
					flag = false;
				}
				break;
			// Level 3 counts the four character classes and needs all of them: "Abc123!" scores 4
			// and passes, "Abc123" scores 3 and fails.
			case 3:
				//必须包含大小写字母、数字和符号

				if (password.matches(REG_NUMBER)) {
					rules++;
				}
				if (password.matches(REG_LOWERCASE)) {
					rules++;
				}
				if (password.matches(REG_UPPERCASE)) {
					rules++;
				}
				if (password.matches(REG_SYMBOL)) {
					rules++;
				}
				if (rules != 4) {
					flag = false;
				}
				break;
			default:
				flag = false;
		}

		// A password identical to confPsw fails; the submit handler passes "" here.
		if (password.equals(confPsw)) {
			flag = false;
		}
		return flag;
	}


	@Override
	public int getLayoutId() {
		return R.layout.password_step2;
	}
	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so the label follows the current SaveTemporaryData values.
		initView();
	}

	/**初始化控件*/
	private void initView() {
		// numberEmail 1 selects the mobile label, anything else the email label; "zw" picks the
		// Chinese text and any other language the English one.
		if(1 == SaveTemporaryData.numberEmail){
			if("zw".equals(SaveTemporaryData.lanuage)){
				emailPhone.setText("联系电话");
			}else{
				emailPhone.setText("Mobile");
			}
		}else {
			if("zw".equals(SaveTemporaryData.lanuage)){
				emailPhone.setText("电子邮箱");
			}else{
				emailPhone.setText("Email");
			}
		}
	}

	//显示自定义提示框
	public void setShowDialog(String msg){
		// Inflated without a parent, then shown through ToastUtil with a 3000 duration argument
		// rather than as a dialog.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_white_crying_face, null);
		ImageView imgCryingRight  = view.findViewById(R.id.imgCryingRight);
		imgCryingRight.setImageResource(R.drawable.warn_white);
		TextView whiteCryingFaceTitle  = view.findViewById(R.id.white_crying_face_titles);
		whiteCryingFaceTitle.setText(msg);

		new ToastUtil(getContext(), view, Toast.LENGTH_SHORT).Indefinite(getContext(), "", 3000).show();

	}

	/**
	 * Set by the submit handler from the trimmed field texts and from the host's id.
	 */
	String servicename = "";
	String myname = "";
	String email = "";
	private void addlistener() {
		// Sends the left header button back a step instead of finishing the host.
		headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
			@Override
			public void onClickLeft(View v) {
				MoveNextUp();
			}
			@Override
			public void onClickRight(View v) { }
		});

		edtmyname.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			@Override
			public void afterTextChanged(Editable s) {
				// Tracks whether the field has any text; the eye and clear icons show only while
				// it does.
				if ("".equals(s)||s.length()==0){
					booName = false;
				}else {
					booName = true;
				}
				imgEye.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
				imgCloseTwo.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}
		});

		edtemail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			@Override
			public void afterTextChanged(Editable s) {
				// Same tracking for the repeat field and its own icons.
				if ("".equals(s)||s.length()==0){
					booEmail = false;
				}else {
					booEmail = true;
				}
				imgEye2.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
				imgCloseTwo2.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}
		});


		// 信息提交
		xinxitijiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Both texts are trimmed before they are compared and validated.
				myname = edtmyname.getText().toString().trim();
				email = edtemail.getText().toString().trim();
				// A mismatch stops here with a localized message, and nothing is sent.
				if (!myname.equals(email)) {
					if (("zw").equals(SaveTemporaryData.lanuage)) {
						setShowDialog("两次密码输入不一致");
					} else {
						setShowDialog("The two passwords are inconsistent");
					}
				} else {
					// An empty id on the host picks "insert", any other id "update".
					if ("".equals(mParentActivity.getId())) {
						servicename = "insert";
					} else {
						servicename = "update";
					}
					// On failure the toast repeats the policy: minPswLength "8" and pswComplexReq
					// "2" give password_tip + "8" + password_unit2 + strPsw[2], while level 0 uses
					// password_unit and adds no complexity text.
					if (checkPasswordRule(myname,"")) {
						commitPassword();
					} else {
						if (Integer.parseInt(pswComplexReq) == 0) {
							showToast(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit));
						} else {
							showToast(getString(R.string.password_tip) + minPswLength
									+ getString(R.string.password_unit2) + strPsw[Integer.parseInt(pswComplexReq)]);
						}
						return;
					}
				}
			}
		});
	}


	/**
	 * 对字符串进行MD5加密
	 *
	 * @param string
	 * @return hashString by MD5
	 */
	public static String md5(String string) {
		// Null and "" both return "" without hashing.
		if (TextUtils.isEmpty(string)) {
			return "";
		}
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			// String.getBytes() with no argument uses the platform default charset, so the digest
			// of non-ASCII text depends on it.
			byte[] bytes = md5.digest(string.getBytes());
			String result = "";
			for (byte b : bytes) {
				// Masking with 0xff maps a negative byte to 0–255, and single digits get a leading
				// zero, so each byte yields two hex characters: 0x0A becomes "0a", -1 becomes
				// "ff", and the 16-byte digest a 32-character string.
				String temp = Integer.toHexString(b & 0xff);
				if (temp.length() == 1) {
					temp = "0" + temp;
				}
				result += temp;
			}

			return result;
		} catch (NoSuchAlgorithmException e) {
			// Reached only if MD5 is unavailable; the method then returns "".
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Builds the reset body; both modes send noCheckOldPw "1", type 1 identifies by mobile with
	 * verificationCodePass, other types by loginName with verificationCode.
	 */
	private String getAddJsonData2(boolean encrypted) {

		JSONObject jsonObj = new JSONObject();
		if (encrypted){
			try {
				// A new random AES key per call encrypts the inner JSON holding the plain new
				// password; the key itself is RSA-encrypted with the public key and sent as sks
				// beside the cipher text rp.
				String key = AESUtils.generateRandomKey();
				JSONObject data = new JSONObject();
				if (type==1){
					data.put("newPw",edtmyname.getText().toString());
					data.put("verificationCodePass", code);
					// For type 1 the code travels inside the encrypted data; for other types it
					// stays in the outer object.
					jsonObj.put("mobile", phone.trim());
				}else {
					data.put("newPw",edtmyname.getText().toString());
					jsonObj.put("loginName", phone.trim());
					jsonObj.put("verificationCode", code);
				}
				String encryptedData = AESUtils.encryptAes(data.toString(), key);
				String encryptedKey=RSAUtils.encryptByPublicKey(key);
				jsonObj.put("rp", encryptedData);
				jsonObj.put("sks", encryptedKey);
				jsonObj.put("noCheckOldPw","1");
			} catch (JSONException e) {
				// A JSON error here is rethrown as a RuntimeException, whereas the unencrypted
				// branch returns "".
				throw new RuntimeException(e);
			}

			return jsonObj.toString();
		}else {
			try {
				if (type==1){
					jsonObj.put("mobile", phone.trim());
					jsonObj.put("verificationCodePass", code);
				}else {
					jsonObj.put("loginName", phone.trim());
					jsonObj.put("verificationCode", code);
				}
				// The unencrypted body carries the MD5 hex of the untrimmed field text instead of
				// the password itself.
				jsonObj.put("newPw", md5(edtmyname.getText().toString()));
				jsonObj.put("noCheckOldPw","1");
			} catch (JSONException e) {
				e.printStackTrace();

				return "";
			}
			return jsonObj.toString();
		}
	}




	/**
	 * Updated by the two text watchers.
	 */
	boolean booName = false;
	boolean booEmail = false;


	/**
	 * One presenter serves both the policy request and the password change.
	 */
	private LoginPresenter loginPresenter = new LoginPresenter();

	/**
	 * 提交密码
	 */
	private void commitPassword() {
		JSONObject jsonObj = new JSONObject();
		try {
			// The encryption-state query always sends this fixed organizationId value.
			jsonObj.put("organizationId", "string");
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonObj.toString());
		// Two chained calls: this one decides the encryption mode, and its callback starts the
		// actual change through userPwModify.
		CCData.INSTANCE.getCCWSService().getPwdEncryptState(requestBody).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				JsonObject<Object> responseData = response.body();
				// Only a non-null body with result true selects encryption; an empty body or a
				// false result falls back to the MD5 form instead of stopping.
				if (responseData != null && responseData.getResult()) {
					userPwModify(true);
				} else {
					userPwModify(false);
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				dismissWainting();
				showToast(("zw").equals(SaveTemporaryData.lanuage) ? "网络请求失败，请稍后重试" : "Network request failed, please try again");
			}

			private void userPwModify(boolean encrypted) {
				loginPresenter.userPwModify(getAddJsonData2(encrypted), new Callback<JsonObject<LoginRequestModel3>>() {
					@Override
					public void onResponse(Call<JsonObject<LoginRequestModel3>> call,
										   Response<JsonObject<LoginRequestModel3>> response) {
						JsonObject<LoginRequestModel3> responseData = response.body();
						dismissWainting();

						// A missing body ends silently once the wait indicator is hidden.
						if (responseData == null) return;

						if (responseData.isSuccess()) {
							if (responseData.getResult()) {
								// 只有请求成功后才能解析
								LoginRequestModel3 resultObject = JsonUtil.fromJson(responseData.getData(), LoginRequestModel3.class);
								// Success needs isSuccess, getResult and a data result other than
								// "false"; only then does it open LoginNewActivity and finish the
								// host activity.
								if (TextUtils.equals("false", resultObject.getResult())) {
									showToast(resultObject.getResultInfo());
								} else {
									showToast(resultObject.getResultInfo());
									Intent intent = new Intent(getActivity(), LoginNewActivity.class);
									startActivity(intent);
									if (getActivity() != null) {
										getActivity().finish();
									}
								}
							} else {
								showToast(responseData.getReturnInfo());
							}

						} else {
							// Return code "10054" is the one failure code whose data is parsed,
							// and a toast shows only when that data result is "false".
							if (TextUtils.equals("10054", responseData.getReturnCode())) {
								if (responseData.getResult()) {
									LoginRequestModel3 resultObject = JsonUtil.fromJson(responseData.getData(), LoginRequestModel3.class);
									if (TextUtils.equals("false", resultObject.getResult())) {
										showToast(resultObject.getResultInfo());
									}
								} else {
									showToast(responseData.getReturnInfo());
								}
							} else {
								showToast(responseData.getReturnInfo());
							}
						}
					}

					@Override
					public void onFailure(Call<JsonObject<LoginRequestModel3>> call, Throwable t) {
						dismissWainting();
						showToast(("zw").equals(SaveTemporaryData.lanuage) ? "网络请求失败，请稍后重试" : "Network request failed, please try again");
					}
				});
			}
		});
	}



	/**
	 * Body for the policy request, holding only the mobile number or login name chosen by type.
	 */
	private String getAddJsonData3() {
		JSONObject jsonObj = new JSONObject();
		try {
			if (type==1){
				jsonObj.put("mobile", phone.toString().trim());
			}else {
				jsonObj.put("loginName", phone.toString().trim());

			}
			return jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}




	private void getPasswordPolicy() {
		loginPresenter.getPasswordPolicy(getAddJsonData3(), new Callback<JsonObject<LoginRequestModel4>>() {
			@Override
			public void onResponse(Call<JsonObject<LoginRequestModel4>> call,
								   Response<JsonObject<LoginRequestModel4>> response) {
				JsonObject<LoginRequestModel4> responseData = response.body();
				dismissWainting();

				// Without a body or data nothing changes, and the "0" defaults remain.
				if (responseData == null) return;
				if (responseData.getData() != null) {
					// Only a "true" result replaces the defaults, and the hint in titleText is
					// built the same way as the submit failure toast.
					if (responseData.getData().result.equals("true")) {
						minPswLength = responseData.getData().minPswLength;
						pswComplexReq = responseData.getData().pswComplexReq;
						if (Integer.parseInt(pswComplexReq) == 0) {
							titleText.setText(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit));
						} else {
							titleText.setText(getString(R.string.password_tip) + minPswLength
									+ getString(R.string.password_unit2) + strPsw[Integer.parseInt(pswComplexReq)]);
						}
					} else {
						// Any other result string is shown as it is.
						showToast(responseData.getData().result);
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject<LoginRequestModel4>> call, Throwable t) {
				dismissWainting();
				showToast(("zw").equals(SaveTemporaryData.lanuage) ? "获取密码规则失败，请稍后重试" : "Failed to get password policy, please try again");
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgEye:
				// Toggles between visible and masked text; setSelection after each input type
				// change puts the cursor back at the end.
				if (isHide) {
					imgEye.setImageResource(R.drawable.ic_eye_open);
					edtmyname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					edtmyname.setSelection(edtmyname.getText().length());
					isHide = false;
				} else {
					imgEye.setImageResource(R.drawable.ic_eye_close);
					edtmyname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					edtmyname.setSelection(edtmyname.getText().length());
					isHide = true;
				}
				break;
			case R.id.imgEye2:
				if (isHide2) {
					imgEye2.setImageResource(R.drawable.ic_eye_open);
					edtemail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					edtemail.setSelection(edtemail.getText().length());
					isHide2 = false;
				} else {
					imgEye2.setImageResource(R.drawable.ic_eye_close);
					edtemail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					edtemail.setSelection(edtemail.getText().length());
					isHide2 = true;
				}
				break;
			// Clearing a field also returns it to masked mode with the closed-eye icon; its text
			// watcher then hides both icons because the text is empty.
			case R.id.imgCloseTwo:
				edtmyname.setText("");
				imgEye.setImageResource(R.drawable.ic_eye_close);
			   edtmyname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			  edtmyname.setSelection(edtmyname.getText().length());
				isHide = true;
				break;
			case R.id.imgCloseTwo2:
				edtemail.setText("");
				imgEye2.setImageResource(R.drawable.ic_eye_close);
				edtemail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				edtemail.setSelection(edtemail.getText().length());
				isHide2 = true;
				break;


		}
	}


    @Override
    public void onDestroy() {
        super.onDestroy();
	}
	/**
	 * The left header button goes back a step instead of finishing the host as the base class
	 * does.
	 */
	@Override
	public void onClickLeft(View v) {
		 MoveNextUp();	

	}
	@Override
	public void onClickRight(View v) {

	}
}
