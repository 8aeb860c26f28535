/*
 * Creates a new task record or edits an existing one, then sends it to the server. onCreate finds
 * the views and calls initEditData, setTimeStr and initOpen, in that order. Those fill the form
 * from intent extras, from the logged-in user and from today's date. Picker activities return
 * through onActivityResult, which writes the chosen ids into the shared fields: userId,
 * mingchengId, mXinagGuan and mState. Saving runs setEnable(false), a network check, getContent
 * and createJson, which builds mJsonData and calls sendDataHttp for an insert or update for an
 * edit. On success, setIntentBeauIf opens the detail screen or returns the id to the caller.
 */
package com.fenvanix.mobile.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ZhuTiBean;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.widget.EaseSwitchButton;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SendMessageUtils;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.activity.EventTaskBusinessActivity;
import com.fenvanix.mobile.view.activity.GuanJStateActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.activity.beautMore.ConvertPersionActivity;
import com.fenvanix.mobile.view.datedialog.WDateUtils;
import com.fenvanix.mobile.view.datedialog.WJudgeDate;
import com.fenvanix.mobile.view.datedialog.WScreenInfo;
import com.fenvanix.mobile.view.datedialog.WheelWeekMain;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.Watermark;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新建/编辑 任务界面
 */
public class NewTaskActivity extends FragmentActivity implements View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so it stays null until that call and must not be
     * touched before it.
     */
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Root view that showWeekBottoPopupWindow uses as the anchor for its bottom popup.
     */
    private RelativeLayout layout; //根布局
    /**
     * mTime holds the due date text that createJson sends as expiredate. mingchengBtn shows the
     * chosen name record.
     */
    private TextView beifenpeireneditText, zhuangtaieditText, xiangguanxiangeditText, mTime, mBtnBack,
            mingchengBtn;//备份拍人名字 mTime时间控件
    private EditText zhutieditText, beizhuedit;
    private RelativeLayout dataLayout, nameLayout;
    private BackTrueDialog dialog;//取消返回提示框
    /**
     * mGetTime comes from the "clickTime" extra and seeds the due date in setTimeStr. beginTime
     * holds the raw wheel value read when the popup is confirmed.
     */
    private String mGetTime, beginTime;
    /**
     * mState is the status code that createJson sends. It stays null until the status picker
     * returns or an editType extra is given, and createJson then falls back to the default status
     * text. mingchengId and mXinagGuan are record ids, and the first three characters of each are
     * sent as the object prefix.
     */
    String mTheme, mFenPeiRen, mDateTime, mState, mContent, mJsonData,
            mingchengId, mXinagGuan;
    private Button remindTime;
    /**
     * Request codes for the owner picker (1) and the status picker (2), which onActivityResult
     * matches in cases 1 and 2.
     */
    private int mPerson = 1, mStateCode = 2;
    /**
     * Owner id, sent as belongtoid. It defaults to the logged-in user and is replaced by the
     * beifenpei extras, by the edit extras or by the owner picker result.
     */
    private String userId;
    private ImageView zhutiimg, updateImageProgress;
    private String mXgx = "";// 相关项Id
    WeakPromptToast weakPromptToast;

    /**
     * The language is read once, when the activity object is built. Later code compares it with
     * "en" to choose English or Chinese formatting.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    private EaseSwitchButton setTime;     //设置提醒
    private EaseSwitchButton setEmail;     //接受邮件提醒

    /**
     * Records which field opened EventTaskBusinessActivity, either "mingcheng" or
     * "xiangguanxiang", so that case 9 in onActivityResult can route the returned mId to the right
     * field.
     */
    private String jumbAnother = "";

    /**
     * Object type id and name from the last name pick. setMingCheng sends them back when the name
     * field is not empty; otherwise it sends the "lead" defaults.
     */
    public String mingChengObjId = "", mingChengObjName = "";

    /**
     * The edit* fields below are copied from intent extras in initEditData and stay null when the
     * screen is opened to create a task.
     */
    public String editWhoobj;
    private String editId, editTheme, editRelateobj, editRelateobjccname, editRemindTime, editContent, editType;
    private String editMingChengName, editMingChengId, editXiangGuanName, editXiangGuanId, editFenpeirenName, editFenpeirenId, stateString;
    private boolean editRemindEmail = false;
    /**
     * True means createJson calls sendDataHttp (insert) and adds Not_insert_chatter_flag.
     * initEditData sets it to false only when an editRemindTime extra is present, which routes the
     * save to update.
     */
    public boolean isSend = true;//是否是编辑提示是发送还是复用
    private LinearLayout loadLayout;
    private WheelWeekMain wheelWeekMainDate;
    /**
     * Flags passed to EventTaskBusinessActivity. editIsEdit becomes "YesEdit" when a non-USA
     * reminder time longer than 18 characters is trimmed; editIsEditMing becomes "YesMingEdit"
     * when editFenpeirenName is given.
     */
    public String editIsEdit = "NoEdit", editIsEditMing = "NoMingEdit";//是否是编辑提，编辑提醒
    private UtilsShowDialog showDialog;
    private Button newtaskbtn;
    /**
     * isRemindTime gates the reminder time picker and decides whether createJson sends
     * remindertime. isRemindEmail is sent as isemailnotification.
     */
    public boolean isRemindTime = false, isRemindEmail = false;//判断是否设置准确时间；判断了否选择接受邮件提醒
    private LinearLayout redTipLayout;

    private ImageView asrVoice;

    /**
     * Object prefixes returned by the pickers and passed back as mPrefix. An empty value makes
     * setMingCheng send "004" and setXiangGuanActivity send "002".
     */
    public String mLianxirenId = "", mPrefixMingCheng = "",
            mPrefixXiangGuan = "";
    /**
     * Holds the last "mMchengSmart" extra returned by a picker, which decides whether the returned
     * prefix belongs to the name field or to the related field.
     */
    public String mMchengSmart = "";//名称或相关项的选择搜索联系人功能
    /**
     * Owner name and id from the "beifenpei" and "beifenpeiids" extras. When the name is given,
     * both are shown and used in place of the logged-in user.
     */
    private String beifenpeirenName, beifenpeirenId;//备份拍人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newtask);

        // 需要时加上水印
        if (CApplication.isshuiyin) {
            // The watermark text is the user name, two spaces, the department (empty when there is
            // none), a line break and the user id. It is shown only when the user id is not empty.
            String str = (TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment()) ? "" : RunTimeManager.getInstance().getDepartment());
            str = RunTimeManager.getInstance().getUserName() + "  " + str + "\n" + RunTimeManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(str)
                        .setTextColor(0xFF404040)
                        .setTextSize(13)
                        .show(this);
            }
        }

        // Must run before headerbar is used below, because binding is what assigns it.
        ButterKnife.bind(this);
        showDialog = new UtilsShowDialog(this);

        //设置标题
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setLeftImageGone();
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.save));

        updateImageProgress = (ImageView) findViewById(R.id.updateImageProgress);
        weakPromptToast = (WeakPromptToast) findViewById(R.id.name_cord_weaktoast);//自定义Toast
        weakPromptToast.setGoneDelete();

        redTipLayout = (LinearLayout) findViewById(R.id.redTipLayoutEvent);
        layout = (RelativeLayout) findViewById(R.id.layout);
        remindTime = (Button) findViewById(R.id.remindTime);
        setTime = (EaseSwitchButton) findViewById(R.id.setTime);//设置提醒
        setEmail = (EaseSwitchButton) findViewById(R.id.setEmail);//接受邮件提醒
        // Read before setTimeStr, which converts it to the due date.
        mGetTime = getIntent().getStringExtra("clickTime");
        mBtnBack = (TextView) findViewById(R.id.mBtnBack);
        zhutieditText = (EditText) findViewById(R.id.zhutieditText);
        zhutiimg = (ImageView) findViewById(R.id.zhutiimg);//主题右侧选择图片
        mingchengBtn = (TextView) findViewById(R.id.mingchengBtn);
        beifenpeireneditText = (TextView) findViewById(R.id.beifenpeireneditText);
        zhuangtaieditText = (TextView) findViewById(R.id.zhuangtaieditText);
        xiangguanxiangeditText = (TextView) findViewById(R.id.xiangguanxiangeditText);
        mTime = (TextView) findViewById(R.id.daoqiriqieditText);//设置默认到期时间
        dataLayout = (RelativeLayout) findViewById(R.id.dataLayout);//备注边框
        beizhuedit = (EditText) findViewById(R.id.beizhuedit);//备注eidTex
        newtaskbtn = (Button) findViewById(R.id.newtaskbtn);
        nameLayout = (RelativeLayout) findViewById(R.id.nameLayout);//任务名称
        loadLayout = (LinearLayout) findViewById(R.id.newtask_load_layout);//加载布局
        asrVoice = findViewById(R.id.asr_voice);//语音

        // Runs after every findViewById, because it writes text into these views. It also sets
        // editId, which the title choice below reads.
        initEditData();//跳转编辑提醒自动获取备注信息
        // The title follows editId, while insert or update follows editRemindTime through isSend,
        // so the two checks can differ.
        if (TextUtils.isEmpty(editId)) {
            headerbar.setTitle(getString(R.string.xinjian) + CApplication.taskNameForPc);
        } else {
            headerbar.setTitle(getString(R.string.edit_task));
        }
        // Runs after initEditData because it reads editType and the editFenpeiren extras, and it
        // can override the owner that initEditData chose.
        setTimeStr();//设置默认时间

        mingchengBtn.setOnClickListener(this);//名称
        remindTime.setOnClickListener(this);//时间选择
        setEmail.setOnClickListener(this);
        setTime.setOnClickListener(this);//设置提醒
        mBtnBack.setOnClickListener(this);//返回
        zhutieditText.setOnClickListener(this);//主题输入框
        zhutiimg.setOnClickListener(this);//主题图片框
        beifenpeireneditText.setOnClickListener(this);//备份人员
        zhuangtaieditText.setOnClickListener(this);//状态
        xiangguanxiangeditText.setOnClickListener(this);//相关联项
        dataLayout.setOnClickListener(this);
        beizhuedit.setOnClickListener(this);
        newtaskbtn.setOnClickListener(this);
        // initLis replaces this listener on mTime with its own, so clicks on the due date open
        // UtilsDate's picker and never reach onClick.
        mTime.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        asrVoice.setOnClickListener(this);

        //设置监听获取数据进行相应的响应
        initLis();
        // Must follow initEditData because it reads editTheme, editRemindTime and editRemindEmail.
        initOpen();
        loadLayout.setVisibility(View.GONE);
    }

    /**
     * 跳转编辑提醒自动获取备注信息
     */
    public void initEditData() {
        // Copies every edit extra. Each missing extra stays null, and nulls mean the related
        // prefill below is skipped.
        Intent intent = getIntent();
        //编辑提醒是获取先关信息
        editWhoobj = intent.getStringExtra("whoobj");
        editRelateobjccname = intent.getStringExtra("relateobjccname");
        editRelateobj = intent.getStringExtra("relateobj");
        editId = intent.getStringExtra("editId");
        editTheme = intent.getStringExtra("editTheme");
        editFenpeirenName = intent.getStringExtra("editFenpeirenName");
        editFenpeirenId = intent.getStringExtra("editFenpeirenId");
        editType = intent.getStringExtra("editType");
        editMingChengName = intent.getStringExtra("editMingChengName");
        editMingChengId = intent.getStringExtra("editMingChengId");

        editXiangGuanName = intent.getStringExtra("editXiangGuanName");
        editXiangGuanId = intent.getStringExtra("editXiangGuanId");
        editContent = intent.getStringExtra("editContent");

        editRemindTime = intent.getStringExtra("editRemindTime");
        editRemindEmail = intent.getBooleanExtra("editRemindEmail", false);

        beifenpeirenName = intent.getStringExtra("beifenpei");
        beifenpeirenId = intent.getStringExtra("beifenpeiids");

        // The beifenpei extra takes priority; otherwise the logged-in user becomes the owner, both
        // on screen and in userId.
        String username = RunTimeManager.getInstance().getUserName();
        if (beifenpeirenName != null) {
            beifenpeireneditText.setText(beifenpeirenName);
            userId = beifenpeirenId;
        } else {
            beifenpeireneditText.setText(username);//提醒负责人默认是登陆人的名字
            userId = RunTimeManager.getInstance().getUserId();
        }

        // The name record is prefilled only when both the display name and the id are present.
        if (editMingChengName != null && editMingChengId != null) {
            mingchengBtn.setText(editMingChengName);
            mingchengId = editMingChengId;
        }
        // The related record id goes into both mXinagGuan, which createJson reads, and mXgx.
        if (editXiangGuanName != null && editXiangGuanId != null) {
            xiangguanxiangeditText.setText(editXiangGuanName);
            mXinagGuan = mXgx = editXiangGuanId;
        }

        // Without a remind time extra the screen stays in create mode: isSend stays true and the
        // theme, content and related prefix are not prefilled.
        if (editRemindTime == null) {
            return;
        }

        if (editFenpeirenName != null) {
            editIsEditMing = "YesMingEdit";
        }
        isSend = false;
        // Outside the USA, a value longer than 18 characters loses its last three. For example,
        // "yyyy-MM-dd HH:mm:ss" (19 characters) becomes "yyyy-MM-dd HH:mm" (16 characters), and
        // editIsEdit is flagged.
        if (!"USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            if (editRemindTime.length() > 18) {
                editIsEdit = "YesEdit";
                editRemindTime = editRemindTime.substring(0, editRemindTime.length() - 3);
            }
        }

        if (editTheme != null) {
            zhutieditText.setText(editTheme);
        }
        if (editContent != null) {
            beizhuedit.setText(editContent);
            // Puts the cursor after the prefilled note so that typing appends to it.
            beizhuedit.setSelection(beizhuedit.length());
        }

        if (editRelateobj != null) {
            // The related object type from the caller becomes the prefix that setXiangGuanActivity
            // passes on.
            mPrefixXiangGuan = editRelateobj;
        }
    }

    /**
     * Sets the two reminder switches. By default both are off and the email switch is disabled;
     * when editTheme is present, it restores the state passed in from the edited task.
     */
    public void initOpen() {
        //设置编辑状态
        isRemindTime = false;
        // These defaults apply on every call and are overridden below only in edit mode.
        setTime.closeSwitch();
        setEmail.closeSwitch();
        setEmail.setEnabled(false);

        if (editTheme == null) {
            return;
        }
        // A non-empty remind time shows that time, turns the reminder on and sets isRemindTime, so
        // the time picker becomes usable.
        if (!"".equals(editRemindTime) && editRemindTime != null) {
            remindTime.setText(editRemindTime);
            isRemindTime = true;
            setTime.openSwitch();
            setTime.setEnabled(true);
        } else {
            isRemindTime = false;
            setTime.closeSwitch();
            setTime.setEnabled(true);
        }

        // In edit mode the email switch is enabled in both branches; only whether it opens depends
        // on editRemindEmail.
        if (editRemindEmail) {
            setEmail.openSwitch();
            setEmail.setEnabled(true);
        } else {
            setEmail.closeSwitch();
            setEmail.setEnabled(true);
        }
    }

    /**
     * Fills the default status and due date, then applies the edit extras for status and owner.
     */
    public void setTimeStr() {
        //默认状态为未开始、时间为今天
        stateString = getString(R.string.weikaishi);

        //设置到期时间
        if (mGetTime != null && !mGetTime.equals("")) {
            // The clicked date is first normalized to yyyy-MM-dd. For a USA country code it is
            // then shown through DateUtils.StringToString5; otherwise it is shown as is.
            mGetTime = DateChangeUtil.stringToChangeDate(mGetTime, "yyyy-MM-dd");
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                mTime.setText(DateUtils.StringToString5(mGetTime));
            } else {
                mTime.setText(mGetTime);
            }
        } else {
            // Without a clicked date, today's date is shown as MM/dd/yyyy for the USA and as
            // yyyy-MM-dd elsewhere, using DateChangeUtil's time zone conversion.
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                mTime.setText(DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy", new Date()));
            } else {
                mTime.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date()));
            }
        }
        // Only the status text is set here. mState stays null, so createJson sends the same
        // default status text.
        zhuangtaieditText.setText(stateString);

        // An editType extra is both shown and used as the status code that is sent.
        if (editType != null) {
            zhuangtaieditText.setText(editType);
            mState = editType;
        }

        // The edit owner is applied only when both its name and its id are present, and it
        // overrides the owner chosen in initEditData.
        if (editFenpeirenName != null) {
            if (editFenpeirenId != null) {
                userId = editFenpeirenId;
                beifenpeireneditText.setText(editFenpeirenName);
            }
        }
    }

    public void initLis() {
        // Replaces the listener set in onCreate. The due date uses picker mode 2, while the
        // reminder button uses mode 1.
        mTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilsDate.initDatePicker(NewTaskActivity.this,
                        mTime, 2);
            }
        });

        zhutieditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Clears the red error state that getContent set for an empty theme, but only once
            // some text is present.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    redTipLayout.setVisibility(View.GONE);
                    zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });
        // The theme box turns blue while it has focus and returns to the normal border when it
        // loses focus.
        zhutieditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape_blue);
                } else {
                    zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });
        // Gives the note box the same focus highlight as the theme box.
        beizhuedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    beizhuedit.setBackgroundResource(R.drawable.create_event_task_shape_blue);
                } else {
                    beizhuedit.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker opens only while the reminder switch is on. SaveTemporaryData.General is
            // cleared first because the shared picker reads that global flag.
            case R.id.remindTime:// 设置提醒时间
                if (isRemindTime) {
                    SaveTemporaryData.General = false;
                    UtilsDate.initDatePicker(NewTaskActivity.this,
                            remindTime, 1);
                }

                break;
            case R.id.newtaskbtn:
                // Save is disabled before anything else to block a double submit. Every failure
                // path below, or in the network callbacks, enables it again.
                setEnable(false);
                if (!NetStateUtils.isNetworkConnected(this)) {
                    Utils.setFaceToast(NewTaskActivity.this,
                            getString(R.string.nonetworkmobile));
                    setEnable(true);
                    return;
                }

                // Validation continues in getContent, which either stops with a message or goes on
                // to createJson and the request.
                getContent();

                break;
            case R.id.setEmail:

                // Flips only the email flag and its switch. The reminder time itself is left
                // unchanged.
                if (setEmail.isSwitchOpen()) {
                    isRemindEmail = false;
                    setEmail.closeSwitch();
                } else {
                    isRemindEmail = true;
                    setEmail.openSwitch();
                }

                break;
            case R.id.setTime:

                // Switching the reminder off clears the time and both flags, and locks the email
                // switch so that email cannot be on without a reminder.
                if (setTime.isSwitchOpen()) {
                    remindTime.setText("");
                    isRemindTime = false;
                    isRemindEmail = false;
                    setTime.closeSwitch();
                    setEmail.closeSwitch();
                    setEmail.setEnabled(false);
                } else {
                    // Switching it on turns email on as well and prefills the due date followed by
                    // " 09:00:00", with " AM" added for the USA. A due date of "yyyy-MM-dd"
                    // therefore becomes "yyyy-MM-dd 09:00:00".
                    isRemindTime = true;
                    isRemindEmail = true;

                    if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                        remindTime.setText(mTime.getText() + " 09:00:00 AM");
                    } else {
                        remindTime.setText(mTime.getText() + " 09:00:00");
                    }
                    setTime.openSwitch();
                    setEmail.openSwitch();
                    setEmail.setEnabled(true);
                }

                break;
            case R.id.nameLayout:
                Toast.makeText(this, getString(R.string.taskname), Toast.LENGTH_SHORT).show();
                break;
            case R.id.zhutiimg:
                getZhuTiData();
                break;
            // jumbAnother is set before the picker starts so that the result can be routed to the
            // name field.
            case R.id.mingchengBtn:

                setViewBackGround(mingchengBtn);
                jumbAnother = "mingcheng";
                setMingCheng();
                break;
            case R.id.beifenpeireneditText:
                // Each picker field is highlighted blue when clicked, and onResume turns it gray
                // again after the picker closes.
                setViewBackGround(beifenpeireneditText);
                setFenPeiActivity();
                break;
            case R.id.zhuangtaieditText:
                setViewBackGround(zhuangtaieditText);
                setStateActivity();
                break;
            // Marks the pick as being for the related field, so that case 9 in onActivityResult
            // writes mXinagGuan.
            case R.id.xiangguanxiangeditText:
                setViewBackGround(xiangguanxiangeditText);
                jumbAnother = "xiangguanxiang";
                setXiangGuanActivity();
                break;
            case R.id.asr_voice:
                AsrRecognizerService.Companion.openAsrDialog(NewTaskActivity.this, 1000, new SpeechToTextDialog.SpeechTextListener() {
                    @Override
                    public void onResult(CharSequence result) {
                        // Inserts the recognized text at the current cursor in the note, then
                        // moves the cursor to the end of the note.
                        int index = beizhuedit.getSelectionStart();
                        Editable editable = beizhuedit.getText();
                        editable.insert(index, result);
                        beizhuedit.setSelection(beizhuedit.getText().length());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Enables or disables the save text in the title bar and the save button.
     */
    public void setEnable(boolean isClick) {
        // Keeps the title bar save and the bottom save button in the same state, because both
        // start the same save path.
        headerbar.setRightTextEnabl(isClick);
        newtaskbtn.setEnabled(isClick);
    }

    /**
     * 点击TextView后显示退出提示框
     */
    public void setShow() {
        // Builds the leave confirmation, which onClickLeft opens. Its right button finishes the
        // activity without saving, and its left button does nothing.
        dialog = new BackTrueDialog(NewTaskActivity.this,
                R.style.DialogLoadingTheme, true);
        // Sets the global SaveTemporaryData.Generall to "yes" each time the dialog opens.
        SaveTemporaryData.Generall = "yes";
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {

            @Override
            public void rightBt() {
                finish();
            }

            @Override
            public void leftBt() {

            }
        });
    }

    /**
     * 获取想要数据的内容
     */
    public void getContent() {
        // Messages for the empty owner, empty date and empty status checks below.
        String mT = getString(R.string.time_null);//时间为空判断
        String mB = getString(R.string.beifenpeiren_null);//备份人员为空判断
        String mZ = getString(R.string.zhuangtai_null);//状态为空判断

        // All four values are trimmed, so input made only of spaces counts as empty.
        mTheme = zhutieditText.getText().toString().trim();//主题判断
        mFenPeiRen = beifenpeireneditText.getText().toString().trim();
        mDateTime = mTime.getText().toString().trim();
        mContent = beizhuedit.getText().toString().trim();
        // An empty theme shows the red border and the tip row instead of a toast, and save is
        // enabled again so the user can retry.
        if ("".equals(mTheme)) {
            zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape_red);
            redTipLayout.setVisibility(View.VISIBLE);
            setEnable(true);
            return;
        }
        if ("".equals(mFenPeiRen)) {
            Toast.makeText(this, mB, Toast.LENGTH_SHORT).show();
            setEnable(true);
            return;
        }
        if ("".equals(mDateTime)) {
            Toast.makeText(this, mT, Toast.LENGTH_SHORT).show();
            setEnable(true);
            return;
        }

        // Only an empty string stops here. A null mState passes and is replaced by the default in
        // createJson.
        if ("".equals(mState)) {
            Toast.makeText(this, mZ, Toast.LENGTH_SHORT).show();
            setEnable(true);
            return;
        }
        createJson();
    }

    /**
     * 将获得的值进行封装进Json
     */
    public void createJson() {

        JSONObject jsonObject = new JSONObject();

        try {
            // iscompleted is "1" only when the status equals one of these two literals; any other
            // status sends "0".
            String completedCN = "已结束";
            String completedEN = "Completed";
            // The default status text is assigned to the field itself, so it persists for later
            // saves.
            if (mState == null || "".equals(mState)) {
                mState = getString(R.string.weikaishi);//默认状态未开始
            }
            if (mState.equals(completedCN)
                    || mState.equals(completedEN)) {
                jsonObject.put("iscompleted", "1");
            } else {
                jsonObject.put("iscompleted", "0");
            }
            //提交数据项
            jsonObject.put("subject", mTheme);//主题
            //负责人
            jsonObject.put("belongtoid", userId);
            jsonObject.put("name", mTheme);
            jsonObject.put("expiredate", mDateTime);//到期时间
            jsonObject.put("status", mState);//状态
            //相关联项
            if (mXinagGuan != null && mXinagGuan.length() > 5) {
                jsonObject.put("relateid", mXinagGuan);
                jsonObject.put("relateobj", mXinagGuan.substring(0, 3));
            }
            //名称
            if (mingchengId != null && mingchengId.length() > 5) {
                jsonObject.put("whoid", mingchengId);
                jsonObject.put("whoobj", mingchengId.substring(0, 3));
            }
            //任务标记
            jsonObject.put("istask", "1");
            if (mContent == null) {
                jsonObject.put("remark", mContent);
            } else {
                jsonObject.put("remark", mContent);
            }

            // Sent as a JSON boolean, while isremider below is sent as the string "true" or
            // "false".
            jsonObject.put("isemailnotification", isRemindEmail);
            if (isRemindTime) {
                String time = "";
                // If the conversion throws, the exception is printed and an empty remindertime is
                // still sent with isremider "true".
                try {
                    time = DateUtils.StringToString2(remindTime
                            .getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                jsonObject.put("remindertime", time);
                jsonObject.put("isremider", "true");
            } else {
                jsonObject.put("isremider", "false");
                jsonObject.put("remindertime", "");
            }
            // The id is present only when editing, which tells the update service which record to
            // change.
            if (editId != null) {
                jsonObject.put("id", editId);
            }

            // Added only for inserts. Update requests do not carry this flag.
            if (isSend) {
                jsonObject.put("Not_insert_chatter_flag", "false");
            }

            // The service takes a JSON array, so the single record is wrapped, giving "[{...}]".
            mJsonData = "[" + jsonObject.toString() + "]";
            System.out.println(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request type follows isSend, which comes from the editRemindTime extra in
        // initEditData.
        if (isSend) {
            sendDataHttp();
        } else {
            update();
        }

    }

    /**
     * 发送的到服务器参数
     */
    public void sendDataHttp() {
        // Shows the spinner. The success, server failure, null body and network failure paths
        // below each hide it again.
        updateImageProgress.setVisibility(View.VISIBLE);
        final Map<String, Object> mapobject = new HashMap<>();
        mapobject.put("binding", RunTimeManager.getInstance().getServerBinding());
        mapobject.put("serviceName", "insert");
        mapobject.put("objectApiName", "Task");
        mapobject.put("data", mJsonData);
        // The same getFilter endpoint serves insert, update and picklist requests, with the
        // operation chosen by serviceName.
        Call<JsonObject<Object>> getRelateObjName = CCData.INSTANCE.getPartnerService().getFilter(mapobject);
        getRelateObjName.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A response with no body is treated as a failed save: spinner hidden, save
                // enabled again and a toast shown.
                if (response.body() == null) {
                    updateImageProgress.setVisibility(View.GONE);
                    setEnable(true);
                    Toast.makeText(NewTaskActivity.this, getString(R.string.taskfail), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().isSuccess()) {
                    EmTrackBean emTrackBean;
                    Type targetType = new TypeToken<EmTrackBean>() {
                    }.getType();//返回可操作字段
                    // The data field is parsed into EmTrackBean, whose first ids entry carries the
                    // new record id and its card data.
                    emTrackBean = JsonUtil.fromJson(response.body().getData(), targetType);
                    // 发送卡片消息
                    if (TextUtils.isEmpty(getIntent().getStringExtra("easechat")) && emTrackBean != null && !ListUtils.isEmpty(emTrackBean.getIds()) &&
                            !ListUtils.isEmpty(emTrackBean.getIds().get(0).cardList) && !ListUtils.isEmpty(emTrackBean.getIds().get(0).cardList.get(0).fieldsList) &&
                            !TextUtils.isEmpty(emTrackBean.getIds().get(0).cardList.get(0).groupId) && !TextUtils.isEmpty(emTrackBean.getIds().get(0).id)) {
                        try {
                            List<EmTrackBean.FieldListBean> fieldsList = emTrackBean.getIds().get(0).cardList.get(0).fieldsList;
                            List<EmTrackBean.FieldListBean> fieldsListdatanew = new ArrayList<>();
                            List<EmTrackBean.FieldListBean> fieldsListdata = new ArrayList<>();
                            // When there are more than five fields, "id" entries are dropped
                            // first. Then the subject, expiredate and belongtoid fields are
                            // collected, in that order, and capped at five.
                            if (fieldsList.size() > 5) {
                                fieldsListdatanew.clear();
                                for (int i = 0; i < fieldsList.size(); i++) {
                                    if ("id".equals(fieldsList.get(i).fieldName)) {
                                        fieldsList.remove(i);
                                    }
                                }

                                for (int i = 0; i < fieldsList.size(); i++) {
                                    if ("subject".equals(fieldsList.get(i).fieldName)) {
                                        fieldsListdatanew.add(fieldsList.get(i));
                                    }
                                }
                                for (int i = 0; i < fieldsList.size(); i++) {
                                    if ("expiredate".equals(fieldsList.get(i).fieldName)) {
                                        fieldsListdatanew.add(fieldsList.get(i));
                                    }
                                }

                                for (int i = 0; i < fieldsList.size(); i++) {
                                    if ("belongtoid".equals(fieldsList.get(i).fieldName)) {
                                        fieldsListdatanew.add(fieldsList.get(i));
                                    }
                                }
                                // subList returns a view of the collected list, not a copy, so the
                                // cap is applied without copying.
                                if (fieldsListdatanew.size() >= 5) {
                                    fieldsListdata = fieldsListdatanew.subList(0, 5);
                                } else {
                                    fieldsListdata.addAll(fieldsListdatanew);
                                }
                                fieldsList = fieldsListdata;
                            }

                            Gson gson = new Gson();
                            // Gson serializes the field beans, and the result is reparsed into an
                            // org.json JSONArray for SendMessageUtils, which is built as a
                            // NORMAL_CARD for the group and record.
                            String str = gson.toJson(fieldsList);
                            JSONArray array = new JSONArray(str);
                            SendMessageUtils sendobject = new SendMessageUtils(emTrackBean.getIds().get(0).cardList.get(0).objName, emTrackBean.getIds().get(0).cardList.get(0).groupId,
                                    "", "NORMAL_CARD", array, emTrackBean.ids.get(0).id);
                            // The card send is started here and is not awaited. Navigation below
                            // runs right after it.
                            sendobject.requestToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    showDialog.onDismissLoadingDialog();
                    updateImageProgress.setVisibility(View.GONE);
                    // Navigation happens after the card message is queued. Save stays disabled
                    // because the activity finishes.
                    setIntentBeauIf(emTrackBean);
                } else {
                    // The server replied but reported failure: the weak toast shows the failure
                    // text and save is enabled again.
                    weakPromptToast.setAllBg(R.drawable.toast_hint);
                    weakPromptToast
                            .setTextTitle(getString(R.string.taskfail));

                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    showDialog.onDismissLoadingDialog();
                    updateImageProgress.setVisibility(View.GONE);
                    setEnable(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                updateImageProgress.setVisibility(View.GONE);
                setEnable(true);
                Toast.makeText(NewTaskActivity.this, getString(R.string.taskfail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 保存成功后打开详情或返回结果
     */
    public void setIntentBeauIf(EmTrackBean emTrackBean) {

        // The record id comes from the first ids entry of the response, or from editId when the
        // response has no ids. A non-null editId always wins.
        String id = emTrackBean == null || emTrackBean.ids == null ? editId : emTrackBean.ids.get(0).id;
        if (editId != null) {
            id = editId;
        }
        // Any open detail screen is closed through its static instance before a new one is
        // started.
        if (SjAndRwDetailActivity.instance != null) {
            SjAndRwDetailActivity.instance.finish();
        }
        // When opened from chat with "easechat" set to "true", the id is returned as the activity
        // result instead of opening the detail screen.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("easechat")) && "true".equals(getIntent().getStringExtra("easechat"))) {
            Intent intent = new Intent();
            intent.putExtra("eventortaskid", id);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(NewTaskActivity.this,
                    SjAndRwDetailActivity.class);
            // The detail screen is opened with CODE 2, the record id and SIGN true.
            intent.putExtra("CODE", 2);
            intent.putExtra("mRecordId", id);
            intent.putExtra("SIGN", true);
            startActivity(intent);
        }

        // The form closes after both branches.
        finish();

    }

    /**
     * Sends mJsonData with serviceName "update" and otherwise mirrors sendDataHttp, except that no
     * card message is sent.
     */
    public void update() {
        updateImageProgress.setVisibility(View.VISIBLE);
        final Map<String, Object> mapobject = new HashMap<>();
        mapobject.put("binding", RunTimeManager.getInstance().getServerBinding());
        mapobject.put("serviceName", "update");
        mapobject.put("objectApiName", "Task");
        mapobject.put("data", mJsonData);
        Call<JsonObject<Object>> getRelateObjName = CCData.INSTANCE.getPartnerService().getFilter(mapobject);
        getRelateObjName.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    updateImageProgress.setVisibility(View.GONE);
                    setEnable(true);
                    Toast.makeText(NewTaskActivity.this, getString(R.string.taskfail), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().isSuccess()) {
                    EmTrackBean emTrackBean;
                    Type targetType = new TypeToken<EmTrackBean>() {
                    }.getType();//返回可操作字段
                    emTrackBean = JsonUtil.fromJson(response.body().getData(), targetType);
                    showDialog.onDismissLoadingDialog();
                    updateImageProgress.setVisibility(View.GONE);
                    // Save is enabled again after navigation, although setIntentBeauIf has already
                    // finished the activity.
                    setIntentBeauIf(emTrackBean);
                    setEnable(true);
                } else {
                    weakPromptToast.setAllBg(R.drawable.toast_hint);
                    weakPromptToast
                            .setTextTitle(getString(R.string.taskfail));

                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    showDialog.onDismissLoadingDialog();
                    updateImageProgress.setVisibility(View.GONE);
                    setEnable(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                updateImageProgress.setVisibility(View.GONE);
                setEnable(true);
                Toast.makeText(NewTaskActivity.this, getString(R.string.taskfail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 启动活动选择某个人来给这个任务负责
     */
    public void setFenPeiActivity() {
        // Passes the current owner name so the picker can show it. The result arrives in case 1
        // with "Name" and "mId".
        Intent intent = new Intent(this, ConvertPersionActivity.class);
        intent.putExtra("riCheng", "riCheng");
        intent.putExtra("fenPeiRen",
                beifenpeireneditText.getText().toString().trim());// 分配人
        startActivityForResult(intent, mPerson);
    }

    /**
     * 启动活动用于接收活动选择的状态code值判断
     */
    public void setStateActivity() {
        // Request code 2. The result is handled by setRsultData, either through case 2 or through
        // resultCode 1.
        Intent intent = new Intent();
        intent.setClass(NewTaskActivity.this, NewStateActivity.class);
        intent.putExtra("m", "t");
        intent.putExtra("content", zhuangtaieditText.getText().toString().trim());
        startActivityForResult(intent, mStateCode);
    }

    /**
     * 名称的选择
     */
    public void setMingCheng() {

        // When the name field is empty, the picker opens on the "lead" object with prefix "004".
        // Otherwise it reopens the last picked object and prefix.
        String mT = mingchengBtn.getText().toString().trim();

        Intent intent = new Intent(NewTaskActivity.this, EventTaskBusinessActivity.class);
        intent.setClass(NewTaskActivity.this, EventTaskBusinessActivity.class);
        if ("".equals(mT) || mT.length() == 0) {
            intent.putExtra("NewObjId", "lead");//关联项对象id
            intent.putExtra("NewObjName", getString(R.string.qianzaikehus));//关联项项对象名字
        } else {
            intent.putExtra("NewObjId", mingChengObjId);
            intent.putExtra("NewObjName", mingChengObjName);
        }
        intent.putExtra("mMcheng", jumbAnother);
        if ("".equals(mPrefixMingCheng)) {
            intent.putExtra("mPrefix", "004");
        } else {
            intent.putExtra("mPrefix", mPrefixMingCheng);
        }
        intent.putExtra("iSnull", mT);
        intent.putExtra("editIsEditMing", editIsEditMing);
        // Request code 100 is handled by case 100 in onActivityResult, which stores the object,
        // prefix and record id.
        startActivityForResult(intent, 100);

    }

    /**
     * 相关联项的选择
     */
    public void setXiangGuanActivity() {

        // When the related field is empty, the picker gets an empty object id and name in both
        // language branches and the default prefix "002".
        String mT = xiangguanxiangeditText.getText().toString().trim();

        Intent intent = new Intent(NewTaskActivity.this, EventTaskBusinessActivity.class);
        intent.setClass(NewTaskActivity.this, EventTaskBusinessActivity.class);

        if ("".equals(mT) || mT.length() == 0) {
            intent.putExtra("NewObjId", "");//关联项对象id
            if ("en".equals(mEns)) {
                intent.putExtra("NewObjName", "");//关联项项对象名字
            } else {
                intent.putExtra("NewObjName", "");//关联项项对象名字
            }
        } else {
            // A filled field reopens the object last returned by case 9 or passed in through the
            // edit extras.
            intent.putExtra("NewObjId", editRelateobj);
            intent.putExtra("NewObjName", editRelateobjccname);
        }
        intent.putExtra("mMcheng", jumbAnother);
        if ("".equals(mPrefixXiangGuan)) {
            intent.putExtra("mPrefix", "002");
        } else {
            intent.putExtra("mPrefix", mPrefixXiangGuan);
        }
        intent.putExtra("iSnull", mT);
        intent.putExtra("editIsEdit", editIsEdit);
        // Request code 9 is handled by case 9, which routes the result through jumbAnother.
        startActivityForResult(intent, 9);

    }

    /**
     * 主题内容
     */
    public void getZhuTiData() {
        // Fetches the picklist values of the Task subject field. A response with no body, a failed
        // response and a network failure are all ignored without a message.
        final Map<String, Object> mapobject = new HashMap<>();
        mapobject.put("binding", RunTimeManager.getInstance().getServerBinding());
        mapobject.put("serviceName", "getPickListValue");
        mapobject.put("data", createJsonsubject());
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(mapobject);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    List<ZhuTiBean.ZhuTiItemdata> picklist;
                    Type targetType = new TypeToken<List<ZhuTiBean.ZhuTiItemdata>>() {
                    }.getType();//返回可操作字段
                    picklist = JsonUtil.fromJson(response.body().getData(), targetType);
                    List<CreateAndEditBean.optionsModel> mListPick = new ArrayList<>();
                    mListPick.clear();
                    // Only codevalue and sortorder are copied into the options passed to the
                    // chooser.
                    for (int i = 0; i < picklist.size(); i++) {
                        CreateAndEditBean.optionsModel creatbean = new CreateAndEditBean.optionsModel();
                        creatbean.codevalue = picklist.get(i).codevalue;
                        creatbean.sortorder = picklist.get(i).sortorder;
                        mListPick.add(creatbean);
                    }
                    // A non-empty list opens GuanJStateActivity under request code 10009 with the
                    // current theme. An empty list shows a toast instead.
                    if (mListPick.size() > 0) {
                        Intent intent = new Intent(NewTaskActivity.this, GuanJStateActivity.class);
                        intent.putExtra("leixing", "zhuti");
                        intent.putExtra("listcreatandedit", (Serializable) mListPick);
                        intent.putExtra("content", zhutieditText.getText().toString());
                        startActivityForResult(intent, 10009);
                    } else {
                        Toast.makeText(NewTaskActivity.this, "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Returns the picklist request body,
     * {"objectApiName":"Task","fieldApi":"subject","recordType":""}, or an empty string if
     * building the JSON throws.
     */
    public String createJsonsubject() {
        String strObjectJson = "";
        try {
            JSONObject jsonObjectSubject = new JSONObject();
            jsonObjectSubject.put("objectApiName", "Task");
            jsonObjectSubject.put("fieldApi", "subject");
            jsonObjectSubject.put("recordType", "");
            strObjectJson = jsonObjectSubject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strObjectJson;
    }

    /**
     * 改变背景色
     */
    public void setViewBackGround(View v) {
        // Blue highlight marks the picker field that was just clicked.
        v.setBackgroundResource(R.drawable.create_event_task_shape_blue);

    }

    public void setViewBackGroundGray(View v) {
        // Called from onResume to clear the highlight on every picker field.
        v.setBackgroundResource(R.drawable.create_event_task_shape);
    }

    /**
     * 处理各选择界面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored, so a picker that closes without sending data
        // changes nothing.
        if (data == null) {
            return;
        }
        // resultCode 1 is treated as a status result whatever the request code was.
        if (1 == resultCode) {
            setRsultData(data);
            return;
        }
        switch (requestCode) {
            case 1://负责人

                String riChengName = data.getStringExtra("Name");

                // Only an empty name is ignored. A null name passes and is written to the field.
                if ("".equals(riChengName)) {
                    return;
                }
                beifenpeireneditText.setText(riChengName);
                userId = data.getStringExtra("mId");

                break;
            case 2:
                setRsultData(data);
                break;
            case 9://关联项
                // The returned object type and name are saved so that the next
                // setXiangGuanActivity call reopens the same object.
                String ns = data.getStringExtra("mName");
                if ("".equals(ns)) {

                    return;
                }
                editRelateobj = data.getStringExtra("objid");//关联项对象id
                editRelateobjccname = data.getStringExtra("mName");
                //判断请求
                if ("xiangguanxiang".equals(jumbAnother)) {
                    mXinagGuan = data.getStringExtra("mId");
                    xiangguanxiangeditText.setText(ns);
                } else if ("mingcheng".equals(jumbAnother)) {
                    mingchengId = data.getStringExtra("mId");
                    mingchengBtn.setText(ns);
                }

                // The returned prefix is stored for the field named by mMchengSmart, and it is
                // passed back on the next pick.
                if ("mingcheng".equals(mMchengSmart = data
                        .getStringExtra("mMchengSmart"))) {
                    mPrefixMingCheng = data.getStringExtra("prefix");
                } else if ("xiangguanxiang".equals(mMchengSmart)) {
                    mPrefixXiangGuan = data.getStringExtra("prefix");
                }

                break;
            case 1000:
                // Request 1000 sets the due date from the "endTime" extra.
                String endTime = data.getStringExtra("endTime");
                mTime.setText(endTime);
                break;

            case 100:// 名称的搜索联系人
                // The object id and name are stored before the empty-name check, so an empty
                // result still replaces them while leaving mingchengId and the field text
                // unchanged.
                if ("mingcheng".equals(mMchengSmart = data
                        .getStringExtra("mMchengSmart"))) {
                    mPrefixMingCheng = data.getStringExtra("prefix");
                } else if ("xiangguanxiang".equals(mMchengSmart)) {
                    mPrefixXiangGuan = data.getStringExtra("prefix");
                }
                mingChengObjId = data.getStringExtra("objid");//关联项对象id
                mingChengObjName = data.getStringExtra("mName");//关联项项对象名字

                if ("".equals(mingChengObjName)) {
                    return;
                }
                mingchengId = data.getStringExtra("mId");
                mingchengBtn.setText(mingChengObjName);

                break;
            case 10009:
                // Writes the chosen subject into the theme box and puts the cursor at its end.
                String content = data.getStringExtra("guanjianname");
                if (zhutieditText != null && content != null) {
                    zhutieditText.setText(content);
                    zhutieditText.setSelection(content.length());
                }
                break;

            case 11:
                if (data == null) {
                    return;
                }
                // Case 11 writes the returned name into the name field and keeps its id in
                // mLianxirenId, not in mingchengId.
                mingchengBtn.setText(data.getStringExtra("Name"));
                mLianxirenId = data.getStringExtra("mId");
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置状态数据
     */
    public void setRsultData(Intent data) {
        // "nameName" is the display text and "name" is the code. The code goes into mState, which
        // createJson sends.
        String Name = data.getStringExtra("nameName");
        String mCode = data.getStringExtra("name");
        stateString = mCode;
        mState = mCode;
        zhuangtaieditText.setText(Name);
    }

    /**
     * 选择时间的弹出框
     */
    @SuppressWarnings("deprecation")
    public void showWeekBottoPopupWindow(final Button timer,
                                         final String strTimer) {
        // Reads display metrics, although screenWidth is not read afterwards.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;

        final View popupWindowView;
        // "tixing" selects the reminder layout. Any other value uses the task layout and copies
        // the button text unchanged.
        if ("tixing".equals(strTimer)) {

            popupWindowView = LayoutInflater.from(NewTaskActivity.this)
                    .inflate(R.layout.wshow_week_popup_window, null);

            String timeText = timer.getText().toString();
            // Pads a single-digit nine o'clock hour, so " 9:30" becomes " 09:30". Text containing
            // "19:" is left alone.
            if (timeText.contains("9:") && !timeText.contains("19:")) {
                timeText = timeText.replace("9:", "09:");
            }

            // The starting text goes into the global SaveTemporaryData.ChuShiTime before the wheel
            // is built.
            SaveTemporaryData.ChuShiTime = timeText;

        } else {

            SaveTemporaryData.ChuShiTime = timer.getText().toString();
            popupWindowView = LayoutInflater.from(NewTaskActivity.this)
                    .inflate(R.layout.wshow_week_popup_window_task, null);
        }

        final PopupWindow mPopupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT); // 创建

        WScreenInfo screenInfo = new WScreenInfo(NewTaskActivity.this);
        wheelWeekMainDate = new WheelWeekMain(popupWindowView, true);
        wheelWeekMainDate.screenheight = screenInfo.getHeight();
        // The wheel starts at the current time unless WDateUtils.currentMonth() passes the
        // WJudgeDate check and parses into a Date.
        String time = WDateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        if (WJudgeDate.isDate(time, "yyyy-MM-DD")) {
            try {
                calendar.setTime(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        wheelWeekMainDate.initDateTimePicker(year, month, day, h, min);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // With a background drawable set, the focusable popup can be dismissed by an outside touch
        // or the back key on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
        poponDismissListener pop = new poponDismissListener();
        mPopupWindow.setOnDismissListener(pop);
        // Dims the window to 0.6. Cancel, ensure and the dismiss listener each set it back to 1.
        backgroundAlpha(0.6f);
        TextView cancel = (TextView) popupWindowView
                .findViewById(R.id.tv_cancle);
        TextView ensure = (TextView) popupWindowView
                .findViewById(R.id.tv_ensure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                timer.setBackgroundResource(R.drawable.create_event_task_shape);
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.setBackgroundResource(R.drawable.create_event_task_shape);
                // The picked time is read only when the user confirms, then formatted according to
                // the timer type and the language.
                beginTime = wheelWeekMainDate.getTime().toString();
                if ("tixing".equals(strTimer)) {

                    if ("en".equals(mEns)) {
                        String formatted = WDateUtils.formateStringH(beginTime,
                                "yyyy-MM-dd HH:mm");
                        // When the formatted text contains "Today" or "今天", that word is replaced
                        // by setGetSystemTime's text, and the first four characters are cut before
                        // Utils.getTime.
                        if (formatted.contains("Today")) {

                            String datedText = formatted.replace("Today",
                                    setGetSystemTime());

                            timer.setText(Utils.getTime(datedText.substring(4,
                                    datedText.length())));
                        } else {
                            timer.setText(Utils.getEnglishTime(formatted));
                        }
                    } else {

                        String formatted = WDateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm");
                        if (formatted.contains("今天")) {
                            String datedText = formatted.replace("今天",
                                    setGetSystemTime());
                            timer.setText(Utils.getTime(datedText.substring(4,
                                    datedText.length())));
                        } else {
                            // Other Chinese reminder times get setGetSystemTimeYear's year prefix
                            // before Utils.getTime.
                            timer.setText(Utils.getTime(setGetSystemTimeYear() + formatted));
                        }
                    }
                } else {
                    // Due date mode skips the Today handling. English uses
                    // Utils.getTaskEnglishTime, and Chinese formats the time and passes it through
                    // Utils.getTimedata.
                    if ("en".equals(mEns)) {
                        timer.setText(Utils.getTaskEnglishTime(beginTime));
                    } else {
                        timer.setText(Utils.getTimedata(WDateUtils
                                .formateStringH(beginTime, "yyyy-MM-dd HH:mm")));// 设置获取的格式时间
                    }
                }
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });

    }

    // 设置屏幕背景透明效果
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which dims the content behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 监听popupwindow取消
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Restores full opacity however the popup closes, including taps outside it.
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onClickLeft(View v) {
        // The title bar cancel asks for confirmation before leaving.
        setShow();
    }

    @Override
    public void onClickRight(View v) {
        // Title bar save. It disables save, checks the network and validates like the bottom
        // button.
        setEnable(false);
        if (!NetStateUtils.isNetworkConnected(this)) {
            Utils.setFaceToast(NewTaskActivity.this,
                    getString(R.string.nonetworkmobile));
            setEnable(true);
            return;
        }

        getContent();
    }

    @Override
    protected void onResume() {
        // The "h" value in SaveTemporaryData.mToastStr, set elsewhere in the app, clears the
        // status text once and is then reset.
        if ("h".equals(SaveTemporaryData.mToastStr)) {
            zhuangtaieditText.setText("");
            SaveTemporaryData.mToastStr = "";
        }

        // Warns about a missing network on every return to the screen, without disabling save.
        if (!NetStateUtils.isNetworkConnected(this)) {
            Utils.setFaceToast(NewTaskActivity.this,
                    getString(R.string.nonetworkmobile));
        }
        // Clears the blue highlight that was applied when a picker was launched.
        setViewBackGroundGray(beifenpeireneditText);
        setViewBackGroundGray(zhuangtaieditText);
        setViewBackGroundGray(xiangguanxiangeditText);
        setViewBackGroundGray(mingchengBtn);
        super.onResume();
    }

    /**
     * 当前时间的年月日，后接“增加”
     */
    public String setGetSystemTime() {
        String getSystemTime = null;
        // Uses DateChangeUtil's time zone conversion, while setGetSystemTimeRemind formats with
        // SimpleDateFormat in the device default zone.
        getSystemTime = DateChangeUtil.changeTimeZoneToString("yyyy年MM月dd日", new Date(System.currentTimeMillis())) + " 增加";
        return getSystemTime;
    }

    /**
     * 当前时间的年月日
     */
    public String setGetSystemTimeRemind() {
        String getSystemTime = null;
        // A new SimpleDateFormat is created on every call, with the yyyy-MM-dd pattern and the
        // device's default time zone.
        SimpleDateFormat formatterData = new SimpleDateFormat("yyyy-MM-dd");
        getSystemTime = formatterData.format(new Date(System.currentTimeMillis()));
        return getSystemTime;
    }

    /**
     * 当前时间的年份
     */
    public String setGetSystemTimeYear() {
        String getSystemTime = null;
        // Returns the four-digit year followed by "年", which the Chinese reminder branch puts in
        // front of the formatted time.
        getSystemTime = DateChangeUtil.changeTimeZoneToString("yyyy年",
                new Date(System.currentTimeMillis()));
        return getSystemTime;
    }
}
