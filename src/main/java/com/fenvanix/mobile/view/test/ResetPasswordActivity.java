/*
 * Screen where the user sets a new password: it reads the starting values passed in the intent,
 * fetches the server's password policy asynchronously, checks the three input fields when OK is
 * tapped, and submits the old and new passwords as MD5 hex to the modify endpoint. The policy
 * reply fills minPswLength and pswComplexReq. Both the rule text and checkPasswordRule read these
 * two fields, so until the reply arrives their "0" defaults mean no length or complexity
 * requirement. After a successful change the screen returns RESULT_OK with the new password, the
 * flow type and, for the phone flows, the mobile number, then finishes. Each eye icon and clear
 * icon changes the masking of one field through that field's own hide flag.
 */
package com.fenvanix.mobile.view.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.cloudframe.net.model.LoginRequestModel3;
import com.fenvanix.cloudframe.net.model.LoginRequestModel4;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 该activity处理4种情况处忘记密码界面 <p>
 * 1、忘记密码--》账号密码--》修改密码 <p>
 * 2、忘记密码--》账号密码--》syy版本用 <p>
 * 3、忘记密码--》验证码登录--》修改密码<p>
 * 4、忘记密码--》密码登录--》修改密码<p>
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each pattern wraps a character class in .* on both sides because String.matches must match
     * the whole string. So REG_NUMBER is true when at least one digit appears anywhere, e.g.
     * "ab3c" matches.
     */
    public static final String REG_NUMBER = ".*\\d+.*";
    public static final String REG_LOWERCASE = ".*[a-z]+.*";
    public static final String REG_UPPERCASE = ".*[A-Z]+.*";
    /**
     * Symbol set for the strictest complexity level. Characters outside this list, such as a space
     * or '-', do not count, so "Ab1 -" fails this pattern.
     */
    public static final String REG_SYMBOL = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";
    /**
     * The views below are injected from activity_reset_password. Each password field has gray,
     * blue and red underline views, and the blue one is shown while that field has focus.
     */
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.imgEyeOldPassword)
    ImageView imgEyeOldPassword;
    @BindView(R.id.imgCloseOldPassword)
    ImageView imgCloseOldPassword;
    @BindView(R.id.tvHintOldPassword)
    TextView tvHintOldPassword;
    @BindView(R.id.viewOldGray)
    View viewOldGray;
    @BindView(R.id.viewOldBlue)
    View viewOldBlue;
    @BindView(R.id.viewOldRed)
    View viewOldRed;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.imgEyeNewPassword)
    ImageView imgEyeNewPassword;
    @BindView(R.id.imgCloseNewPassword)
    ImageView imgCloseNewPassword;
    @BindView(R.id.tvHintNewPassword)
    TextView tvHintNewPassword;
    @BindView(R.id.viewPassWordGray)
    View viewPassWordGray;
    @BindView(R.id.viewPassWordBlue)
    View viewPassWordBlue;
    @BindView(R.id.viewPassWordRed)
    View viewPassWordRed;
    @BindView(R.id.etNewPasswordAgain)
    EditText etNewPasswordAgain;
    @BindView(R.id.imgEyeNewPasswordAgain)
    ImageView imgEyeNewPasswordAgain;
    @BindView(R.id.imgCloseNewPasswordAgain)
    ImageView imgCloseNewPasswordAgain;
    @BindView(R.id.tvHintNewPasswordAgain)
    TextView tvHintNewPasswordAgain;
    @BindView(R.id.viewAgainGray)
    View viewAgainGray;
    @BindView(R.id.viewAgainBlue)
    View viewAgainBlue;
    @BindView(R.id.viewAgainRed)
    View viewAgainRed;
    @BindView(R.id.btnOk)
    Button btnOk;
    /**
     * Flow tag from the launching intent's "type" extra. It decides which extras init reads and
     * which extras go into the result intent. The values compared are userPassWord,
     * userPassWordSyy, phoneCode and phonePassWord.
     */
    private String typeOrigin;
    /**
     * Masking state for each field: true while the field shows dots. The eye icon flips it and the
     * clear icon resets it to true. isHide2 belongs to the new-password field and isHide3 to the
     * confirmation field.
     */
    private boolean isHide = true;
    private boolean isHide2 = true;
    private boolean isHide3 = true;
    /**
     * Prefilled into the old-password field at the end of init. It stays null for phoneCode and
     * unknown types, so that field starts with no text.
     */
    private String password;
    int type = 1;
    /**
     * Complexity level as a decimal string, read as 0 to 3. It is the switch key in
     * checkPasswordRule and the index into strPsw, and it stays "0" until the policy reply
     * arrives.
     */
    public String pswComplexReq = "0";
    /**
     * Minimum length as a decimal string, parsed on every check, so "8" rejects a seven-character
     * password.
     */
    public String minPswLength = "0";
    /**
     * Rule descriptions indexed by complexity level. Entries 1 to 3 are replaced by localized
     * strings in init before the policy request is sent.
     */
    public String[] strPsw = {"无要求", "必须混合使用字母和数字", "必须包含大小写字母及数字", "必须包含大小写字母数字及符号"};
    /**
     * Read only in the two phone flows and passed back in the result intent.
     */
    private String mobile;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The flow type is read first because it selects which extras follow. A missing or unknown
        // type leaves both password and mobile null.
        typeOrigin = getIntent().getStringExtra("type");
        if (TextUtils.equals(typeOrigin, "userPassWord") || TextUtils.equals(typeOrigin, "userPassWordSyy")) {
            password = getIntent().getStringExtra("password");
        } else if (TextUtils.equals(typeOrigin, "phoneCode")) {
            mobile = getIntent().getStringExtra("mobile");
        } else if (TextUtils.equals(typeOrigin, "phonePassWord")) {
            mobile = getIntent().getStringExtra("mobile");
            password = getIntent().getStringExtra("password");
        }
        // The localized texts go into strPsw before the policy request is sent, because the
        // response builds the rule line from these entries.
        strPsw[1] = getString(R.string.password_unit6);
        strPsw[2] = getString(R.string.password_unit4);
        strPsw[3] = getString(R.string.password_unit5);
        //获取密码长度和复杂度
        getPasswordPolicy();


        // One shared onClick serves all six icons and the OK button, dispatching by view id.
        imgEyeOldPassword.setOnClickListener(this);
        imgCloseOldPassword.setOnClickListener(this);
        imgEyeNewPassword.setOnClickListener(this);
        imgCloseNewPassword.setOnClickListener(this);
        imgEyeNewPasswordAgain.setOnClickListener(this);
        imgCloseNewPasswordAgain.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // The left title-bar button closes the screen without setting a result. The right button
        // does nothing.
        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                //返回
                finish();
            }

            @Override
            public void onClickRight(View view) {

            }
        });

        // The blue underline shows only while this field has focus. The same pattern repeats for
        // the two new-password fields.
        etOldPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewOldBlue.setVisibility(View.VISIBLE);
            } else {
                viewOldBlue.setVisibility(View.GONE);
            }
        });

        etNewPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewPassWordBlue.setVisibility(View.VISIBLE);
            } else {
                viewPassWordBlue.setVisibility(View.GONE);
            }

        });
        etNewPasswordAgain.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewAgainBlue.setVisibility(View.VISIBLE);
            } else {
                viewAgainBlue.setVisibility(View.GONE);
            }

        });


        // After every edit, the eye and clear icons show only when the field has text, and all
        // three error hints are hidden. A validation message therefore disappears as soon as the
        // user types in any field. INVISIBLE keeps the hint's layout space.
        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                imgEyeOldPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);//密码眼睛
                imgCloseOldPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);//清除按钮
                tvHintOldPassword.setVisibility(View.INVISIBLE);
                tvHintNewPassword.setVisibility(View.INVISIBLE);
                tvHintNewPasswordAgain.setVisibility(View.INVISIBLE);
            }
        });

        // Same watcher behaviour as the old-password field: it drives this field's icons and hides
        // all hints.
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                imgCloseNewPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);//清除按钮
                imgEyeNewPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);//密码眼睛
                tvHintOldPassword.setVisibility(View.INVISIBLE);
                tvHintNewPassword.setVisibility(View.INVISIBLE);
                tvHintNewPasswordAgain.setVisibility(View.INVISIBLE);
            }
        });

        // Same watcher again for the confirmation field.
        etNewPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                imgCloseNewPasswordAgain.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);//清除按钮
                imgEyeNewPasswordAgain.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);//密码眼睛
                tvHintOldPassword.setVisibility(View.INVISIBLE);
                tvHintNewPassword.setVisibility(View.INVISIBLE);
                tvHintNewPasswordAgain.setVisibility(View.INVISIBLE);
            }
        });
        // The fields are filled after the watchers are attached. Setting a non-empty old password
        // here therefore already shows its eye and clear icons, and clearing the two new fields
        // runs their watchers too.
        etOldPassword.setText(password);//默认显示旧密码
        etNewPassword.setText("");//新密码默认为空
        etNewPasswordAgain.setText("");//再次确认密码默认为空

    }

    //获取密码策略
    private void getPasswordPolicy() {
        // Asynchronous request whose callbacks run later, so the rule text stays unset and the
        // policy fields keep "0" until a reply comes. A null body changes nothing, and a reply
        // whose result is not "true" shows that result string as a toast.
        CCData.INSTANCE.getCCWSService().getPasswordPolicyNew().enqueue(new Callback<JsonObject<LoginRequestModel4>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginRequestModel4>> call, Response<JsonObject<LoginRequestModel4>> response) {
                // dismissWainting runs first on both the success path and the failure path.
                dismissWainting();


                final JsonObject<LoginRequestModel4> bodyJsonObject = response.body();
                if (bodyJsonObject == null) {
                    return;
                }
                if (bodyJsonObject.getData() != null) {
                    if (bodyJsonObject.getData().result.equals("true")) {//查询成功

                        minPswLength = bodyJsonObject.getData().minPswLength;
                        pswComplexReq = bodyJsonObject.getData().pswComplexReq;


                        // Builds the rule line. Level 0 shows only the minimum length. Any other
                        // level also appends strPsw at that index, e.g. minPswLength "8" with
                        // level 2 gives password_tip + "8" + password_unit2 + strPsw[2].
                        if (Integer.parseInt(pswComplexReq) == 0) {
                            tvRule.setText(getString(R.string.password_tip) + minPswLength +
                                    getString(R.string.password_unit));
                        } else {
                            tvRule.setText(getString(R.string.password_tip) + minPswLength +
                                    getString(R.string.password_unit2) +
                                    strPsw[Integer.parseInt(pswComplexReq)]);
                        }


                    } else {
                        showToast(bodyJsonObject.getData().result);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginRequestModel4>> call, Throwable t) {
                // On a network failure the throwable's message is shown if it has one; otherwise
                // nothing is shown.
                dismissWainting();
                if (t.getMessage() != null) {
                    showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * Returns true only when the new password meets the current policy and differs from the old
     * one. Length against minPswLength is checked first. Then pswComplexReq picks the rule: 0
     * needs any non-empty text; 1 needs a digit plus a letter of either case; 2 needs a digit, a
     * lowercase letter and an uppercase letter; 3 needs all of those plus a REG_SYMBOL character.
     * A level outside 0 to 3 leaves isRight false. Example: "Abc123" at level 2 with minimum 6
     * passes, but fails at level 3.
     */
    public boolean checkPasswordRule(String newPassword, String oldPassword) {
        //先判断长度
        if (newPassword == null || newPassword.length() < Integer.parseInt(minPswLength)) {
            return false;
        }
        //复杂度校验规则分4种情况
        boolean isRight = false;
        switch (Integer.parseInt(pswComplexReq)) {
            case 0:
                if (!TextUtils.isEmpty(newPassword))
                    isRight = true;
                break;
            case 1:
                if (newPassword.matches(REG_NUMBER)) {
                    if (newPassword.matches(REG_LOWERCASE) || newPassword.matches(REG_UPPERCASE)) {
                        isRight = true;
                    }
                }
                break;
            case 2:
                if (newPassword.matches(REG_NUMBER)) {
                    if (newPassword.matches(REG_LOWERCASE)) {
                        if (newPassword.matches(REG_UPPERCASE)) {
                            isRight = true;
                        }
                    }
                }
                break;
            case 3:
                // Counts how many of the four character classes are present, and only a count of 4
                // passes. E.g. "Ab1!" counts 4, while "Ab12" counts 3 and fails.
                int rule = 0;
                rule = newPassword.matches(REG_NUMBER) ? ++rule : rule;
                rule = newPassword.matches(REG_LOWERCASE) ? ++rule : rule;
                rule = newPassword.matches(REG_UPPERCASE) ? ++rule : rule;
                rule = newPassword.matches(REG_SYMBOL) ? ++rule : rule;
                isRight = rule == 4;
                break;
        }
        //校验新旧密码是否一致
        if (newPassword.equals(oldPassword)) return false;
        // Reached only when old and new differ, so the result here is just the complexity outcome.
        return isRight;
    }

    //修改密码
    private void commitPassword() {

        // The body is the JSON from getAddJsonData3, hashed from the current field text at send
        // time. getAddJsonData3 yields "" if building the JSON throws.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData3());
        CCData.INSTANCE.getCCWSService().userPwModifyNew(requestBody).enqueue(new Callback<JsonObject<LoginRequestModel3>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginRequestModel3>> call, Response<JsonObject<LoginRequestModel3>> response) {
                dismissWainting();


                final JsonObject<LoginRequestModel3> bodyJsonObject = response.body();
                if (bodyJsonObject == null) {
                    return;
                }
                // Success has two levels: the envelope's getResult must be true, and the data's
                // own result must not be "false". A false envelope shows getReturnInfo and a
                // "false" inner result shows getResultInfo; in both cases the screen stays open.
                if (bodyJsonObject.getResult()) {//成功
                    // The data field is converted again into LoginRequestModel3 through JsonUtil
                    // before its result is read.
                    LoginRequestModel3 networkData = (LoginRequestModel3) JsonUtil.fromJson(bodyJsonObject.getData(), LoginRequestModel3.class);
                    if (TextUtils.equals("false", networkData.getResult())) {
                        showToast(networkData.getResultInfo());
                        return;
                    }
                    showToast(getString(R.string.reset_password_succssfully));
                    // The result intent carries the flow type so the caller can tell which path
                    // finished. The new password is taken from the field as typed, without
                    // trimming, and the phone flows also return the mobile number.
                    Intent intent = new Intent();
                    intent.putExtra("typeOrigin", typeOrigin);
                    if (TextUtils.equals(typeOrigin, "userPassWord") || TextUtils.equals(typeOrigin, "userPassWordSyy")) {
                        intent.putExtra("passWord", etNewPassword.getText().toString());
                    } else if (TextUtils.equals(typeOrigin, "phonePassWord") || TextUtils.equals(typeOrigin, "phoneCode")) {
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("passWord", etNewPassword.getText().toString());
                    }
                    // Setting RESULT_OK and then finishing hands this intent back to the launching
                    // activity.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(bodyJsonObject.getReturnInfo());
                }
            }


            @Override
            public void onFailure(Call<JsonObject<LoginRequestModel3>> call, Throwable t) {
                dismissWainting();
                if (t.getMessage() != null) {
                    showToast(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids not listed match no case and do nothing.
        switch (v.getId()) {
            // Switches between the visible and the masked password variation. setSelection then
            // puts the caret back at the end of the text after the input type change.
            case R.id.imgEyeOldPassword://切换明文/密文
                if (isHide) {
                    imgEyeOldPassword.setImageResource(R.drawable.ic_eye_open);
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etOldPassword.setSelection(etOldPassword.getText().length());
                    isHide = false;
                } else {
                    imgEyeOldPassword.setImageResource(R.drawable.ic_eye_close);
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etOldPassword.setSelection(etOldPassword.getText().length());
                    isHide = true;
                }
                break;
            // Clearing also forces the field back to masked mode and resets its flag, so the icon,
            // the input type and isHide stay in step.
            case R.id.imgCloseOldPassword:
                etOldPassword.setText("");
                imgEyeOldPassword.setImageResource(R.drawable.ic_eye_close);
                etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etOldPassword.setSelection(etOldPassword.getText().length());
                isHide = true;
                break;
            // Same toggle for the new-password field, tracked by isHide2.
            case R.id.imgEyeNewPassword://切换明文/密文
                if (isHide2) {
                    imgEyeNewPassword.setImageResource(R.drawable.ic_eye_open);
                    etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etNewPassword.setSelection(etNewPassword.getText().length());
                    isHide2 = false;
                } else {
                    imgEyeNewPassword.setImageResource(R.drawable.ic_eye_close);
                    etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etNewPassword.setSelection(etNewPassword.getText().length());
                    isHide2 = true;
                }
                break;
            // Clearing the new-password field likewise returns it to masked mode and resets
            // isHide2.
            case R.id.imgCloseNewPassword:
                etNewPassword.setText("");
                imgEyeNewPassword.setImageResource(R.drawable.ic_eye_close);
                etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etNewPassword.setSelection(etNewPassword.getText().length());
                isHide2 = true;
                break;
            // Same toggle for the confirmation field, tracked by isHide3.
            case R.id.imgEyeNewPasswordAgain://切换明文/密文
                if (isHide3) {
                    imgEyeNewPasswordAgain.setImageResource(R.drawable.ic_eye_open);
                    etNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().length());
                    isHide3 = false;
                } else {
                    imgEyeNewPasswordAgain.setImageResource(R.drawable.ic_eye_close);
                    etNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().length());
                    isHide3 = true;
                }
                break;
            // Clearing the confirmation field resets it to masked mode and resets isHide3.
            case R.id.imgCloseNewPasswordAgain:
                etNewPasswordAgain.setText("");
                imgEyeNewPasswordAgain.setImageResource(R.drawable.ic_eye_close);
                etNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().length());
                isHide3 = true;
                break;
            case R.id.btnOk://修改密码
                // Checks use trimmed text, so spaces around a password are ignored here, while
                // getAddJsonData3 hashes the untrimmed field text.
                String temOldPassword = etOldPassword.getText().toString().trim();
                String temNewPassword = etNewPassword.getText().toString().trim();
                String temNewPasswordAgain = etNewPasswordAgain.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure, showing one hint:
                // empty old password, empty new password, empty confirmation, new equal to old,
                // then confirmation mismatch. The policy check runs last.
                if (TextUtils.isEmpty(temOldPassword)) {
                    tvHintOldPassword.setText(getString(R.string.input_old_password));
                    tvHintOldPassword.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvHintOldPassword.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.isEmpty(temNewPassword)) {
                    tvHintNewPassword.setText(getString(R.string.please_confirm_new_password));
                    tvHintNewPassword.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvHintNewPassword.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.isEmpty(temNewPasswordAgain)) {
                    tvHintNewPasswordAgain.setText(getString(R.string.new_password_again));
                    tvHintNewPasswordAgain.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvHintNewPasswordAgain.setVisibility(View.INVISIBLE);
                }
                //以上判空完毕
                if (TextUtils.equals(temOldPassword, temNewPassword)) {
                    tvHintNewPassword.setText(getString(R.string.old_new_passwords_duplicated));
                    tvHintNewPassword.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvHintNewPassword.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.equals(temNewPassword, temNewPasswordAgain)) {
                    tvHintNewPasswordAgain.setText(getString(R.string.passwords_twice_inconsistent_re_enter));
                    tvHintNewPasswordAgain.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvHintNewPasswordAgain.setVisibility(View.INVISIBLE);
                }
                // A policy failure is shown as a toast that repeats the rule line, not as a field
                // hint. Only a passing check sends the request.
                if (checkPasswordRule(temNewPassword, temOldPassword)) {
                    commitPassword();
                } else {
                    if (Integer.parseInt(pswComplexReq) == 0) {
                        showToast(getString(R.string.password_tip) + minPswLength +
                                getString(R.string.password_unit));
                    } else {
                        showToast(getString(R.string.password_tip) + minPswLength +
                                getString(R.string.password_unit2) +
                                strPsw[Integer.parseInt(pswComplexReq)]);
                    }

                }
                break;
        }
    }

    //修改密码时的请求体3
    private String getAddJsonData3() {
        // Builds the modify request from both passwords as lowercase MD5 hex of the untrimmed
        // field text, plus a fixed modifyPwType. Any exception is printed and an empty string is
        // returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldPassword", md5(etOldPassword.getText().toString()));
            jsonObject.put("newPassword", md5(etNewPassword.getText().toString()));
            jsonObject.put("modifyPwType", "passwordExpire");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Hex-encodes the MD5 digest of the string's bytes in the platform default charset, two
     * lowercase digits per byte, 32 characters in total. A null or empty input returns "" instead
     * of a hash.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 becomes 255, which
                // gives "ff". Values below 16 give one hex digit, so a leading 0 is added; for
                // example 10 becomes "0a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is not available.
        return "";
    }


    @Override
    public int getLayoutId() {
        // Layout resource for this screen. It must contain every view id bound by the @BindView
        // fields above.
        return R.layout.activity_reset_password;
    }
}
