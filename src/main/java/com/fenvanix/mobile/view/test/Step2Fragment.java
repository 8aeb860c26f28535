/*
 * Collects a name, a contact value and a company name, checks them, and sends them to the partner
 * service as a Lead record. onResume sets labels, input type and hints from
 * SaveTemporaryData.lanuage and numberEmail. Three text watchers keep one flag per field, and
 * setSubmit enables the button only when all three hold text. The button's click trims the inputs,
 * validates them in order and stops at the first failure. A passing click picks insert or update
 * by whether the parent activity already has an id, and the step advances whether the request
 * succeeds or fails.
 */
package com.fenvanix.mobile.view.test;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.AlertDialog;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.VerificateUtils;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Step2Fragment extends BaseStepFragment {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.xinxitijiao)
    Button xinxitijiao;
    @BindView(R.id.edtmyname)
    EditText edtmyname;
    @BindView(R.id.edtemail)
    EditText edtemail;
    @BindView(R.id.edtname)
    EditText edtname;
    @BindView(R.id.emailPhone)
    TextView emailPhone;
    @BindView(R.id.trueName)
    TextView trueName;
    @BindView(R.id.TrueconpanyName)
    TextView TrueconpanyName;
    /**
     * mEns is read once, when the fragment is created. The empty-field toasts, labels and
     * dialogs all follow SaveTemporaryData.lanuage.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Chosen on each valid click as "insert" or "update"; requst builds a different payload for
     * each and sends the value as serviceName.
     */
    String servicename = "";
    /**
     * The trimmed inputs, captured at click time so requst sends exactly what was validated.
     */
    String myname = "";
    String email = "";
    String name = "";
    /**
     * One flag per required field, kept by that field's text watcher; setSubmit enables the button
     * only when all three are true.
     */
    boolean booName = false;
    boolean booEmail = false;
    boolean booCompany = false;


    @Override
    public int getLayoutId() {
        return R.layout.test_step2;
    }
    @Override
    public void init() {
        // addlistener, called just below, replaces this title-bar listener with its own, which
        // likewise calls MoveNextUp on a left tap.
        super.init();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.chushixinxi));
        addlistener();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Labels are refreshed on every resume rather than once, so a change to
        // SaveTemporaryData.lanuage or numberEmail made while the fragment was away shows on
        // return.
        initView();
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            setViewLangue("必填");
            xinxitijiao.setText("下一步");
        } else {
            setViewLangue("Required");
            xinxitijiao.setText("Next");
        }

    }

    /**
     * t becomes the hint of all three inputs; any value other than "zw" in
     * SaveTemporaryData.lanuage gets the English labels.
     */
    public void setViewLangue(String t) {
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            trueName.setText("真实姓名");
            TrueconpanyName.setText("公司名称");
        } else {
            trueName.setText("Name");
            TrueconpanyName.setText("Company name");
        }
        edtmyname.setHint(t);
        edtemail.setHint(t);
        edtname.setHint(t);
    }

    /**
     * 初始化的提示信息
     */
    private void initView() {
        //numberEmail为1时输入电话，否则输入邮箱
        if (1 == SaveTemporaryData.numberEmail) {
            if ("zw".equals(SaveTemporaryData.lanuage)) {
                emailPhone.setText("联系电话");
            } else {
                emailPhone.setText("Mobile");
            }
            // Only numberEmail 1 switches the contact field to phone input; every other value gets
            // email input and an email label.
            edtemail.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            edtemail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if ("zw".equals(SaveTemporaryData.lanuage)) {
                emailPhone.setText("电子邮箱");
            } else {
                emailPhone.setText("Email");
            }
        }
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            headerbar.setTitle("初始信息");
        } else {
            headerbar.setTitle("Details");
        }
    }

    public void setShowDialog(String s) {
        // The dialog's only button is labelled by language, and its listener does nothing itself.
        String confirmText = "zw".equals(SaveTemporaryData.lanuage) ? "确认" : "Confirm";
        new AlertDialog(getActivity()).builder().setTitle(" ")
                .setMsg(s)
                .setNegativeButton(confirmText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void addlistener() {
        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                // A left title-bar tap calls MoveNextUp; a right tap is ignored.
                MoveNextUp();
            }

            @Override
            public void onClickRight(View view) {

            }
        });

        //判断真实姓名
        edtmyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag follows whether the field has any characters, so spaces alone set it;
                // the click handler trims before its own checks.
                if (!"".equals(s) && s.length() != 0) {
                    booName = true;
                } else {
                    booName = false;
                }
                setSubmit();
            }
        });
        //判断公司名称
        edtname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s) && s.length() != 0) {
                    booCompany = true;
                } else {
                    booCompany = false;
                }
                setSubmit();
            }
        });
        //判断邮箱
        edtemail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s) && s.length() != 0) {
                    booEmail = true;
                } else {
                    booEmail = false;
                }
                setSubmit();
            }
        });
        xinxitijiao.setOnClickListener(new View.OnClickListener() {
            private boolean isMobile;
            @Override
            public void onClick(View v) {
                myname = edtmyname.getText().toString().trim();
                email = edtemail.getText().toString().trim();
                name = edtname.getText().toString().trim();
                String msg;
                // Names are measured after trimming: "A" or " A " fails, "Al" passes.
                if (myname.length() < 2) {
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        msg = "真实姓名请\u2f84少输\u2f0a2个字";
                        setShowDialog(msg);
                    } else {
                        msg = "Please enter TWO words of your name at least.";
                        setShowDialog(msg);
                    }
                    return;
                }
                //判断是否有邮箱或电话号码
                if (2 == SaveTemporaryData.numberEmail) {
                    // numberEmail 2 means email here; any other value takes the phone branch
                    // below.
                    if ("".equals(email)) {
                        if (!"zw".equals(SaveTemporaryData.lanuage)) {
                            Toast.makeText(mContext, "Please enter your email!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "请输入邮箱", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } else {
                        // A non-empty email must match isEmail's pattern; otherwise a dialog is
                        // shown and nothing is sent.
                        boolean matches = isEmail(email);
                        if (!matches) {
                            if ("zw".equals(SaveTemporaryData.lanuage)) {
                                msg = "请填写正确的邮箱格式";
                                setShowDialog(msg);
                            } else {
                                msg = "Enter a valid email address";
                                setShowDialog(msg);
                            }
                            return;
                        }
                    }
                } else {        //电话
                    if ("".equals(email)) {
                        if (!"zw".equals(SaveTemporaryData.lanuage)) {
                            Toast.makeText(mContext, "Please enter your number!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } else {
                        isMobile = VerificateUtils.isMobile(edtemail.getText().toString().trim());
                        // The phone check only requires at least five characters after trimming:
                        // "1234" is rejected, "12345" passes.
                        if (edtemail.getText().toString().trim().length() < 5) {
                            if ("zw".equals(SaveTemporaryData.lanuage)) {
                                msg = "请输入正确的号码格式";
                                setShowDialog(msg);
                            } else {
                                msg = "Enter a valid phone number";
                                setShowDialog(msg);
                            }
                            return;
                        }
                    }
                }
                // The company name gets the same two-character minimum as the personal name,
                // checked last, so its error shows only once the name and contact checks pass.
                if (name.length() < 2) {
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        msg = "公司名称请至少输入2个字";
                        setShowDialog(msg);
                    } else {
                        msg = "Please enter TWO words of the company name at least.";
                        setShowDialog(msg);
                    }
                    return;
                }
                //判断是否提交过
                if ("".equals(mParentActivity.getId())) {
                    // An empty id from the parent activity means no record exists yet, so a new
                    // one is inserted; otherwise the record with that id is updated.
                    servicename = "insert";
                } else {
                    servicename = "update";
                }
                requst();
            }

            //提交信息
            private void requst() {
                // The payload is a one-element list holding the field map, sent as a JSON string
                // under the data key.
                List data = new ArrayList();
                if (servicename.equals("insert")) {
                    // Insert adds a source, a status, the registering phone from the parent
                    // activity and a mobile-register flag to the three inputs. Update sends only
                    // the three inputs plus the record id.
                    HashMap insert = new HashMap();
                    insert.put("name", myname);
                    insert.put("email", email);
                    insert.put("company", name);
                    insert.put("qzkhly", "ZentaRio");
                    insert.put("qzkhzt", "1，原始进入系统尚未处理");
                    insert.put("phone", mParentActivity.getTestPhoneMobile());
                    insert.put("isMobileRegister", "true");
                    data.add(insert);
                } else if(servicename.equals("update")) {
                    HashMap update= new HashMap();
                    update.put("name", myname);
                    update.put("email", email);
                    update.put("company", name);
                    update.put("id", mParentActivity.getId());
                    data.add(update);
                } else {
                    return;
                }
                // Request parameters: the operation name, the target object type Lead, the JSON
                // data and the parent activity's testBinding.
                HashMap<String, Object> map = new HashMap<>();
                map.put("serviceName", servicename);
                map.put("objectApiName", "Lead");
                map.put("data", GsonUtil.Object2Json(data));
                map.put("binding", mParentActivity.testBinding);
                CCData.INSTANCE.getPartnerService().getFilter(map)
                        .enqueue(new Callback<JsonObject<Object>>() {
                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                // Success and failure are handled alike: the waiting indicator is
                                // dismissed and the flow advances, so a failed save never blocks
                                // the user at this step.
                                dismissWainting();
                                MoveNextStep();
                            }

                            @Override
                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                                dismissWainting();
                                MoveNextStep();
                            }

                        });
            }
        });
    }

    /**
     * 必填项都有内容时启用提交按钮
     */
    public void setSubmit() {
        // Enabled state and background change together, so the button's look always matches
        // whether it can be pressed.
        if (booName && booEmail && booCompany) {
            xinxitijiao.setEnabled(true);
            xinxitijiao.setBackgroundResource(R.drawable.tijiaotiyan);
        } else {
            xinxitijiao.setEnabled(false);
            xinxitijiao.setBackgroundResource(R.drawable.mobilesubmit);
        }
    }

    public boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        // The pattern is compiled anew on each call.
        Pattern p = Pattern.compile(str);        //正则表达式
        Matcher m = p.matcher(email);
        return m.matches();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onClickLeft(View view) {
        MoveNextUp();
    }
    @Override
    public void onClickRight(View view) {
    }
}
