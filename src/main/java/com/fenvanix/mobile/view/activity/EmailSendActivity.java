/*
 * Lets the user write and send an email: recipients, CC, subject, an HTML body in a rich editor,
 * attachments and an open-tracking switch. Callers start it through startEmailSendActivity, and
 * setweb copies those launch extras into the form during init. Each attachment is either uploaded
 * through sendFileByUri and uploadFile or taken from the ZentaRio file picker, and is added to
 * lists; getEmailData joins the attachment ids into the send request. onClickRight validates the
 * form and calls sendEmail, which posts the JSON, shows a result toast, broadcasts refresh events
 * on success and closes the page in every outcome. The isPosting flag stops a send from starting
 * while an upload is still running.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.EmailFileAdapter;
import com.fenvanix.mobile.bean.EmailFileBean;
import com.fenvanix.mobile.bean.Isshuaxin;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.FileUtil;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.file.FileSizeUtil;
import com.fenvanix.mobile.util.file.StringUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.fenvanix.mobile.weight.GridViewForListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.hyphenate.util.EMLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邮件编辑页面
 */
public class EmailSendActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener {

    /**
     * Hidden in init and shown by onClickRight just before sendEmail; each sendEmail callback
     * hides it again.
     */
    @BindView(R.id.layoutBack)
    LinearLayout layoutBack;
    /**
     * Recipient field; the watcher set in setListener swaps the title bar send icon between active
     * and greyed as this text changes.
     */
    @BindView(R.id.shoujianren)
    EditText shoujianren;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.chaosong)
    EditText chaosong;
    @BindView(R.id.zhuti)
    EditText zhuti;
    @BindView(R.id.content_edit)
    RichEditor contentEdit;
    @BindView(R.id.email_zuizong)
    ImageView emailZuizong;
    @BindView(R.id.email_moban)
    ImageView emailMoban;
    @BindView(R.id.email_yuyue)
    ImageView emailYuyue;
    @BindView(R.id.email_lianjie)
    ImageView emailLianjie;
    /**
     * Shows lists through adapter; it starts empty and grows as uploads or picker results add
     * entries.
     */
    @BindView(R.id.file_fujian_gv)
    GridViewForListView fileFujianGv;
    @BindView(R.id.email_xiangguan_layout)
    LinearLayout emailXiangguanLayout;
    /**
     * Shows the name returned by the related-object picker once one has been chosen.
     */
    @BindView(R.id.email_xiangguan_text)
    TextView emailXiangguanText;
    @BindView(R.id.email_xiangguan_line)
    View emailXiangguanLine;
    @BindView(R.id.toastHintContents)
    TextView toastHintContents;
    @BindView(R.id.toast_icon)
    ImageView toastIcon;
    /**
     * Made visible when the first attachment is added, and never hidden again on this page.
     */
    @BindView(R.id.fujian_line)
    View fujianLine;

    /**
     * Preference key that keeps the tracking state across launches; init reads it and setZhuiSui
     * writes it.
     */
    private static final String ZUISUI = "ZUISUI";
    private static final int REQUEST_CODE_SELECT_FILE_EMAIL = 1005;
    /**
     * Request code for the ZentaRio file list opened from the chooser dialog; its result is read
     * in onActivityResult.
     */
    public static final int REQUEST_CODE_ZENTARIO_FILE_EMAIL = 1006;
    /**
     * Used by both the schedule picker and the template picker, so onActivityResult tells the two
     * apart only through isyuyue.
     */
    private static final int REQUEST_CODE_YUYUE_EMAIL = 1007;
    private static final int REQUEST_CODE_XIANGGUAN_EMAIL = 1008;
    /**
     * These fields first hold the launch extras; onClickRight overwrites them with the widget
     * contents right before sending, and getEmailData serializes them.
     */
    private String shoujianrens;
    private String chaosongs;
    private String misongs;
    private String zhutis;
    private String emailcontents;
    /**
     * Tracking state; it mirrors the stored ZUISUI value and changes only when setZhuiSui gets a
     * server response.
     */
    boolean iszuisui = false;
    /**
     * Comes from the launch extra or from the related-object picker; the template button needs it,
     * the request sends it as recordId, and the home redirect uses it.
     */
    private String recordid;
    private String signContents;
    /**
     * Only the eight-argument starter sets this; the value "home" makes a successful send open the
     * record view.
     */
    private String froms;
    private BackTrueDialog callDialog;
    private CallLogLoadingDialog dialogLoading;
    /**
     * Created on first use and shared by every warning on this page; each use shows it and then
     * sets a new title.
     */
    private MakeTureDialog makeDialog;

    private EmailFileAdapter adapter;
    /**
     * Set right before either picker launches with REQUEST_CODE_YUYUE_EMAIL, so the result handler
     * knows which one answered.
     */
    private boolean isyuyue = false;
    /**
     * Attachments in the order they were added; the adapter displays this same list, so each add
     * is followed by notifyDataSetChanged.
     */
    private List<EmailFileBean> lists = new ArrayList<>();

    /**
     * Runs once the views are bound: it restores the tracking icon, wires the listeners, fills the
     * form from the launch extras, attaches the attachment grid and focuses the editor.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        layoutBack.setVisibility(View.GONE);
        // Defaults to false when the key has never been stored, so tracking starts off on a fresh
        // install.
        iszuisui = SharedPreferencesHelper.getBoolean(this, ZUISUI, false);
        if (iszuisui) {
            emailZuizong.setImageResource(R.drawable.eye_zuizong);
        } else {
            emailZuizong.setImageResource(R.drawable.eye_zuizong_no);
        }
        // One loading dialog is built here and reused by every upload; the upload callbacks
        // dismiss it.
        dialogLoading = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        setListener();
        setweb();
        // The adapter gets the lists instance itself, so adding to lists is enough before a
        // refresh.
        adapter = new EmailFileAdapter(this, lists);
        fileFujianGv.setAdapter(adapter);
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        contentEdit.focusEditor();
        contentEdit.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                //正则表达式屏蔽emoje表情符号
                String filter = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
                Pattern compile = Pattern.compile(filter, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher match = compile.matcher(text);
                // A match only shows a toast and the text is left as it is; because the whole text
                // is scanned on every change, the toast comes back on each edit while such a
                // character remains.
                if (match.find()) {
                    Toast.makeText(EmailSendActivity.this, "不能输入表情符号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 启动邮件发送页面
     *
     * @param context
     * @param shoujianren   收件人地址
     * @param chaosong      抄送地址
     * @param zhuti         邮件主题
     * @param content       邮件内容
     * @param recordId      关联对象ID
     * @param signContent   签名
     */
    public static void startEmailSendActivity(Context context, String shoujianren, String chaosong, String zhuti, String content, String recordId, String signContent) {
        // Leaves FROM unset, so froms stays null and a successful send just closes the page.
        Intent intent = new Intent(context, EmailSendActivity.class);
        intent.putExtra("SHOUJIANREN", shoujianren);
        intent.putExtra("CHAOSONG", chaosong);
        intent.putExtra("ZHUTI", zhuti);
        intent.putExtra("CONTENT", content);
        intent.putExtra("RECORDID", recordId);
        intent.putExtra("SIGNCONTENT", signContent);
        context.startActivity(intent);
    }

    /**
     * 启动邮件发送页面
     *
     * @param context
     * @param shoujianren   收件人地址
     * @param chaosong      抄送地址
     * @param zhuti         邮件主题
     * @param content       邮件内容
     * @param recordId      关联对象ID
     * @param signContent   签名
     * @param from          来源
     */
    public static void startEmailSendActivity(Context context, String shoujianren, String chaosong, String zhuti, String content, String recordId, String signContent, String from) {
        // Same extras as the other starter plus FROM; passing "home" makes sendEmail open the
        // record view after success.
        Intent intent = new Intent(context, EmailSendActivity.class);
        intent.putExtra("SHOUJIANREN", shoujianren);
        intent.putExtra("CHAOSONG", chaosong);
        intent.putExtra("ZHUTI", zhuti);
        intent.putExtra("CONTENT", content);
        intent.putExtra("RECORDID", recordId);
        intent.putExtra("SIGNCONTENT", signContent);
        intent.putExtra("FROM", from);
        context.startActivity(intent);
    }

    /**
     * Wires the title bar, the toolbar icons and the related-object row to this activity's
     * handlers, and adds the recipient watcher.
     */
    private void setListener() {
        headerbar.setOnTitleBarClickListener(this);
        emailZuizong.setOnClickListener(this);
        emailMoban.setOnClickListener(this);
        emailYuyue.setOnClickListener(this);
        emailLianjie.setOnClickListener(this);
        emailXiangguanLayout.setOnClickListener(this);
        shoujianren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole field, so any text at all, even a lone separator, lights the
                // icon; onClickRight still ignores input made only of separators.
                if (!TextUtils.isEmpty(shoujianren.getText() + "")) {
                    headerbar.setRightImage(getDrawable(R.drawable.send_email));
                } else {
                    headerbar.setRightImage(getDrawable(R.drawable.send_email_no));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies the launch extras into fields and widgets; an empty extra leaves its widget as the
     * layout defines it.
     */
    private void setweb() {
        shoujianrens = getIntent().getStringExtra("SHOUJIANREN");
        chaosongs = getIntent().getStringExtra("CHAOSONG");
        emailcontents = getIntent().getStringExtra("CONTENT");
        zhutis = getIntent().getStringExtra("ZHUTI");
        recordid = getIntent().getStringExtra("RECORDID");
        signContents = getIntent().getStringExtra("SIGNCONTENT");
        froms = getIntent().getStringExtra("FROM");

        if (!TextUtils.isEmpty(shoujianrens)) {
            shoujianren.setText(shoujianrens);
        }
        if (!TextUtils.isEmpty(chaosongs)) {
            chaosong.setText(chaosongs);
        }
        // The editor always starts with three line breaks above any text, and the signature is
        // placed before the passed content: signature "S" with content "C" gives
        // "<br/><br/><br/>SC".
        if (!TextUtils.isEmpty(emailcontents)) {
            if (!TextUtils.isEmpty(signContents)) {
                emailcontents = signContents + emailcontents;
            }
            contentEdit.setHtml("<br/><br/><br/>" + emailcontents);
        } else {
            if (!TextUtils.isEmpty(signContents)) {
                contentEdit.setHtml("<br/><br/><br/>" + signContents);
            } else {
                contentEdit.setHtml("<br/><br/><br/>");
            }
        }
        if (!TextUtils.isEmpty(zhutis)) {
            zhuti.setText(zhutis);
        }
        // With no record id the related-object row is shown so the user can pick one; with an id
        // the row stays hidden and that id is used.
        if (TextUtils.isEmpty(recordid)) {
            emailXiangguanLayout.setVisibility(View.VISIBLE);
            emailXiangguanLine.setVisibility(View.VISIBLE);
        } else {
            emailXiangguanLayout.setVisibility(View.GONE);
            emailXiangguanLine.setVisibility(View.GONE);
        }

        // Zoom is turned off on the editor's web settings.
        contentEdit.getSettings().setSupportZoom(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they stay null until this call runs.
        ButterKnife.bind(this);
    }


    @Override
    public void onClickLeft(View v) {
        // Closes the page without keeping the draft.
        finish();
    }

    /**
     * Checks run in a fixed order: no send while an upload runs; then recipients are required;
     * both address lists are normalized and validated; a subject is required; only then is the
     * editor HTML captured and sendEmail called.
     */
    @Override
    public void onClickRight(View v) {
        if (isPosting) {
            Toast.makeText(EmailSendActivity.this, R.string.fujianshangchuan, Toast.LENGTH_SHORT).show();
            return;
        }
        // Read from the widget at tap time, so edits made after launch replace the launch extra.
        shoujianrens = shoujianren.getText() + "";
        // An empty recipient field, or one of separators only, returns without any message. The
        // greyed send icon is the only hint.
        if (TextUtils.isEmpty(shoujianrens.replaceAll("[;, ]", ""))) {
            return;
        }
        shoujianrens = shoujianrens.replaceAll(";", ",");
        shoujianrens = shoujianrens.replaceAll(" ", ",");
        // CC may be empty: "" splits into one empty piece, which checkGeshi skips, so an empty CC
        // passes.
        chaosongs = chaosong.getText() + "";
        chaosongs = chaosongs.replaceAll(";", ",");
        chaosongs = chaosongs.replaceAll(" ", ",");

        boolean checkshou = checkGeshi(shoujianrens);
        boolean checkchao = checkGeshi(chaosongs);
        if (checkshou && checkchao) {
            zhutis = zhuti.getText() + "";
            // An empty subject stops the send with a prompt; nothing is posted and the overlay
            // stays hidden.
            if (TextUtils.isEmpty(zhutis)) {
                if (makeDialog == null) {
                    makeDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
                }
                makeDialog.show();
                makeDialog.setTitle(getString(R.string.tianxiezhuti));
                return;
            }

            // The HTML is read only at this point, so every edit made up to the tap is included.
            emailcontents = contentEdit.getHtml();

            layoutBack.setVisibility(View.VISIBLE);
            sendEmail();
        } else {
            //格式错误提示
            if (makeDialog == null) {
                makeDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
            }
            makeDialog.show();
            makeDialog.setTitle(getString(R.string.emailgeshierror));
        }
    }


    /**
     * 判断收件人格式是否正确
     */
    private boolean checkGeshi(String geshi) {
        // Returns false if any non-empty comma-separated piece fails SystemUtils.isEmail; empty
        // pieces are skipped, so "" or ",," returns true. The loop keeps checking after a failure,
        // and the result is the same either way.
        boolean flag = true;
        String[] splits = geshi.split(",");
        for (int i = 0; i < splits.length; i++) {
            if (!TextUtils.isEmpty(splits[i])) {
                if (!SystemUtils.isEmail(splits[i])) {
                    flag = false;
                }
            }
        }
        return flag;
    }


    /**
     * A single handler for the toolbar icons and the related row; it tells them apart by comparing
     * the clicked view with the bound fields.
     */
    @Override
    public void onClick(View v) {
        if (v == emailZuizong) {
            // The icon changes at once, while iszuisui and the stored value change only after
            // setZhuiSui's response arrives.
            if (!iszuisui) {
                setZhuiSui("1");
                emailZuizong.setImageResource(R.drawable.eye_zuizong);
            } else {
                setZhuiSui("0");
                emailZuizong.setImageResource(R.drawable.eye_zuizong_no);
            }
        }
        if (v == emailMoban) {
            //模板
            if (TextUtils.isEmpty(recordid)) {
                if (makeDialog == null) {
                    makeDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
                }
                makeDialog.show();
                makeDialog.setTitle(getString(R.string.email_xiangguan));
                return;
            }
            // Cleared before launch, so the shared request code is read as a template result.
            isyuyue = false;
            Intent intent = new Intent(this, EmailYuyueAndMobanActivity.class);
            intent.putExtra("YUYUE", false);
            intent.putExtra("RECORDID", recordid);
            startActivityForResult(intent, REQUEST_CODE_YUYUE_EMAIL);
        }
        if (v == emailYuyue) {
            // Set before launch, so the shared request code is read as a schedule result; no
            // record id is passed here.
            isyuyue = true;
            Intent intent = new Intent(this, EmailYuyueAndMobanActivity.class);
            intent.putExtra("YUYUE", true);
            startActivityForResult(intent, REQUEST_CODE_YUYUE_EMAIL);

        }
        if (v == emailLianjie) {
            selectFileFromLocal();
        }
        if (v == emailXiangguanLayout) {
            // The picker runs in "xiangguanxiang" mode and answers with result code 11, which
            // onActivityResult handles outside the RESULT_OK branch.
            Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
            intent.setClass(mContext, EventTaskBusinessActivity.class);
            intent.putExtra("mMcheng", "xiangguanxiang");
            startActivityForResult(intent, REQUEST_CODE_XIANGGUAN_EMAIL);
        }
    }

    /**
     * Routes picker results: schedule link or template, ZentaRio file, local file, and the related
     * object, which comes back with the custom result code 11.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String stringExtra;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_YUYUE_EMAIL:
                    //邮件预约或模板返回结果
                    if (data != null) {
                        // Runs the editor's JavaScript to insert a lead-in sentence at the cursor,
                        // then inserts a link whose target is the returned schedule value.
                        if (isyuyue) {
                            stringExtra = data.getStringExtra("RICHENGYUYUE");
                            contentEdit.loadUrl("javascript:RE.prepareInsert();RE.insertHTML('这里是我的日程安排，请您');");
                            contentEdit.insertLink(stringExtra, "选择\u2f00个合适的时间");
                        } else {

                            // A template replaces the subject and the whole body, including any
                            // signature, but only when the user confirms; the left button does
                            // nothing here.
                            callDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
                                @Override
                                public void rightBt() {
                                    zhutis = data.getStringExtra("ZHUTI");
                                    String conteneds = data.getStringExtra("CONTENT");
                                    contentEdit.setHtml(conteneds);
                                    zhuti.setText(zhutis);
                                    callDialog.dismiss();
                                }

                                @Override
                                public void leftBt() {

                                }
                            });
                            callDialog.show();
                            callDialog.setTextTitle(getString(R.string.charu_moban));
                            callDialog.SetTureText(getString(R.string.charu));
                            callDialog.setNoLine();
                        }

                    }
                    break;
                case REQUEST_CODE_ZENTARIO_FILE_EMAIL:
                    //从cloudcc里选择文件

                    String fileId = data.getStringExtra("FileId");
                    String fileType = data.getStringExtra("FileType");
                    String fileNames = data.getStringExtra("FileName");
                    String fileInfoId = data.getStringExtra("FileDatilId");
                    String fileSize = data.getStringExtra("FileSize");
                    // The file chosen from the ZentaRio list is added directly, without an upload.
                    // It takes its id, type and size from the picker's result.
                    EmailFileBean emailFileBean = new EmailFileBean(fileNames, fileId, fileType, fileSize);
                    lists.add(emailFileBean);
                    fujianLine.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                // The chosen Uri goes to sendFileByUri, which checks it and uploads it; a missing
                // Uri is ignored.
                case REQUEST_CODE_SELECT_FILE_EMAIL://选择本地文件
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }

                    break;
                default:
                    break;
            }
        } else if (resultCode == 11 && requestCode == REQUEST_CODE_XIANGGUAN_EMAIL) {
            //关联相关对象
            if (data == null) {
                // The related-object result is only read when data is present.
                return;
            }
            // recordid is replaced even when the returned name is empty, so later template lookups
            // and the send use the new id.
            recordid = data.getStringExtra("mId");
            stringExtra = data.getStringExtra("mName");
            if (!TextUtils.isEmpty(stringExtra)) {
                emailXiangguanText.setText(stringExtra);
            }
        }
    }


    /**
     * 上传文件至服务器
     */
    protected void sendFileByUri(Uri uri) {
        // Resolves the Uri to a file path, rejects missing or oversized files, and otherwise shows
        // the loading dialog and starts uploadFile.
        String path = EaseCompat.getPath(this, uri);
        EMLog.i(TAG, "sendFileByUri: " + path);
        // An unresolved Uri returns silently, with no message.
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        String fileName = FileUtil.getFileName(path);
        String shualei = null;
        // The suffix is taken only when the name contains a dot; otherwise the type passed on is
        // null.
        if (fileName.contains(".")) {
            shualei = StringUtils.getSuffixWithoutContent(fileName);
        }
        String autoFileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(path);
        boolean islarge = false;
        // Only sizes reported in MB are checked: "25.3MB" becomes "25.3", which is at least 20, so
        // the size warning shows; "850KB" goes straight to upload.
        if (autoFileOrFilesSize.contains("MB")) {
            String substring = autoFileOrFilesSize.substring(0, autoFileOrFilesSize.length() - 2);
            if (Float.valueOf(substring) >= 20) {
                islarge = true;
            }
        }

        if (islarge) {
            //文件尺寸过大提示
            if (makeDialog == null) {
                makeDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
            }
            makeDialog.show();
            makeDialog.setTitle(getString(R.string.email_fujian_chaobiao));
        } else {
            // The dialog stays up until uploadFile's callback dismisses it.
            dialogLoading.show();
            dialogLoading.settext(getResources().getString(R.string.loading));
            uploadFile(fileName, path, shualei, autoFileOrFilesSize);
        }
    }


    /**
     * cloudcc选择本地文件 or 相册文件
     */
    protected void selectFileFromLocal() {
        // Builds the attachment chooser; with the photo and album rows hidden, the visible choices
        // are the ZentaRio file list and a local file.
        final View view = getLayoutInflater().inflate(R.layout.send_ccchat_dialog, null);
        ImageView imgDismiss = (ImageView) view.findViewById(R.id.imgDismiss);
        RelativeLayout textPaizhao = (RelativeLayout) view.findViewById(R.id.textPaizhao_layout);
        RelativeLayout textXiangce = (RelativeLayout) view.findViewById(R.id.textXiangce_layout);
        TextView zentarioFile = (TextView) view.findViewById(R.id.textZentario);
        TextView showFile = (TextView) view.findViewById(R.id.textShowfile);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyledraft);
        // 隐藏拍照和相册入口
        textPaizhao.setVisibility(View.GONE);
        textXiangce.setVisibility(View.GONE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Touches outside are ignored, so only the close icon or a choice dismisses the dialog.
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        textXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUpgradeUtil.openGallery(EmailSendActivity.this, 1, true);
                dialog.dismiss();
            }
        });
        zentarioFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked file comes back under REQUEST_CODE_ZENTARIO_FILE_EMAIL and is added
                // without an upload.
                Intent intent = new Intent(EmailSendActivity.this, FileListSearchActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ZENTARIO_FILE_EMAIL);
                dialog.dismiss();
            }
        });
        showFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the local file picker; its result comes back under
                // REQUEST_CODE_SELECT_FILE_EMAIL and goes to sendFileByUri.
                ApiUpgradeUtil.openGallery(EmailSendActivity.this, REQUEST_CODE_SELECT_FILE_EMAIL, false);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Set when an upload starts and cleared in both upload callbacks; onClickRight refuses to send
     * while it is set.
     */
    private boolean isPosting = false;

    /**
     * Posts one file as a multipart form carrying the service name, session binding and file name,
     * with the file bytes in the "Filedata" part; a stored file becomes an entry in lists.
     */
    private void uploadFile(final String filename, String filePath, final String filetype, final String fileSize) {
        isPosting = true;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart("description", "");
        builder.addFormDataPart("serviceName", "uploadMultiFile");
        builder.addFormDataPart("name", filename);
        builder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding());

        File file = new File(filePath);
        // The whole file is used as the request body of the "Filedata" part.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("Filedata", file.getName(), imageBody);

        List<MultipartBody.Part> parts = builder.build().parts();
        CCData.INSTANCE.getPartnerService().uploadMultiFile(parts)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        dialogLoading.dismiss();
                        isPosting = false;
                        // An HTTP error status comes without a body: no attachment is added.
                        if (null == response.body()) {
                            return;
                        }
                        // The body is turned back into JSON text and parsed; an entry is added
                        // only when result is true and data is non-empty, using the first data
                        // item's fileId. Otherwise nothing is added and no message is shown.
                        FileInfoSaveEntity saveEntity = new Gson().fromJson(response.body().toString(), FileInfoSaveEntity.class);
                        if (saveEntity.result && !ListUtils.isEmpty(saveEntity.data)) {
                            fujianLine.setVisibility(View.VISIBLE);
                            EmailFileBean emailFileBean = new EmailFileBean(filename, saveEntity.data.get(0).fileId, filetype, fileSize);
                            lists.add(emailFileBean);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // A network failure only resets the state, so the user sees the dialog
                        // close with no attachment added.
                        dialogLoading.dismiss();
                        isPosting = false;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_email;
    }


    /**
     * Asks the server to turn tracking on ("1") or off ("0").
     */
    private void setZhuiSui(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "changeEmailTrackFlag");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("istrackopen", type);
        CCData.INSTANCE.getPartnerService().getFilter(map)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // Any HTTP response flips the flag and stores it, whatever the body says;
                        // onFailure leaves both unchanged.
                        iszuisui = !iszuisui;
                        SharedPreferencesHelper.putBoolean(EmailSendActivity.this, ZUISUI, iszuisui);
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });

    }

    /**
     * Shows a custom toast from the failure layout when isfail is true and from the success layout
     * otherwise.
     */
    private void toast_crying(boolean isfail) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View root;
        if (isfail) {
            root = inflater.inflate(R.layout.toast_hint_email_fail, null);
        } else {
            root = inflater.inflate(R.layout.toast_hint_email, null);
        }
        // The toast uses the short duration and is shown through ToastUtil with the value 50.
        ToastUtil toastUtil = new ToastUtil(this, root, Toast.LENGTH_SHORT);
        toastUtil.show(50, this);
    }


    /**
     * 邮件发送
     */
    private void sendEmail() {
        // Posts the JSON from getEmailData as the "data" field of the sendEmailObject service
        // call, along with the session binding.
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "sendEmailObject");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("data", getEmailData());
        CCData.INSTANCE.getPartnerService().getFilter(map)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // Both outcomes hide the overlay, show a result toast and close the page.
                        // After a failure (no body or a failed result), the draft is not kept.
                        layoutBack.setVisibility(View.GONE);
                        if (null == response.body() || !response.body().isSuccess()) {
                            toast_crying(true);
                            finish();
                            return;
                        }
                        toast_crying(false);
                        // Only when the page was started with "home": the record view opens with
                        // position "0", the record id and a URL built from the root URL and the
                        // object path.
                        if ("home".equals(froms)) {
                            Intent intent = new Intent(EmailSendActivity.this, BeauInfoActivity.class);
                            intent.putExtra("position", "0");
                            intent.putExtra("web", recordid);
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordid));
                            startActivity(intent);
                        }
                        //刷新相关动态列表
                        Isshuaxin isshuaxin = new Isshuaxin(true);
                        // Both refresh events are posted only after a successful send, one for the
                        // related activity list and one tagged "email".
                        EventBus.getDefault().post(isshuaxin);
                        //eventbus通知刷新邮件数据
                        EventBus.getDefault().post(new RefreshEvent("email"));
                        finish();
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // A network failure is handled like a server failure: the overlay is
                        // hidden, the failure toast is shown and the page closes.
                        layoutBack.setVisibility(View.GONE);
                        toast_crying(true);
                        finish();
                    }
                });
    }

    /**
     * Serializes the form fields captured by onClickRight, plus the attachment ids and recordid,
     * into one JSON string.
     */
    private String getEmailData() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("toaddress", shoujianrens);
            jsonObject.put("ccaddress", chaosongs);
            jsonObject.put("bccaddress", misongs);
            jsonObject.put("subject", zhutis);
            jsonObject.put("content", emailcontents);
            // Tracking is sent as a JSON boolean here, while setZhuiSui sends it as the string "1"
            // or "0".
            jsonObject.put("istrackopen", iszuisui);
            String attachment = "";
            // Joins the fileInfoId values with commas and skips empty ones: ids "a", "" and "b"
            // give "a,b", and an empty list gives "".
            if (!ListUtils.isEmpty(lists)) {
                for (EmailFileBean emailFileBean : lists) {
                    if (!TextUtils.isEmpty(attachment)) {
                        if (!TextUtils.isEmpty(emailFileBean.fileInfoId)) {
                            attachment = attachment + "," + emailFileBean.fileInfoId;
                        }
                    } else {
                        if (!TextUtils.isEmpty(emailFileBean.fileInfoId)) {
                            attachment = attachment + emailFileBean.fileInfoId;
                        }
                    }
                }
            }
            jsonObject.put("attachment", attachment);
            jsonObject.put("recordId", recordid);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException, in which case the request carries an empty data
        // string.
        return "";
    }
}
