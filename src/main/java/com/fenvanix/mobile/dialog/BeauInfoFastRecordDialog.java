/*
 * A dialog for adding a quick entry to the record whose id is in mEntityId, either as typed text
 * or as a recorded voice clip. Typed text goes from the send button through QiaoDaoChatputong,
 * which builds an AddMicroPostF payload, serializes it and passes it to SendTiezi for the
 * "addMicroPostF" service call. A finished recording is Base64-encoded and packed by createJson
 * into mData with a generated name, the type and a rounded length. sendVoice posts it as
 * "uploadYY", and parseJson then issues a "downloadYY" request with the returned id. Contacts
 * picked for @-mentions arrive through onEventMainThread while the dialog is registered with
 * EventEngine, between onStart and onStop.
 */
package com.fenvanix.mobile.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.NameEntity;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.parser.AddMicroPostMessageParser;
import com.fenvanix.mobile.parser.ReturnCodeParser;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.NotificationUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.VoiceAudioRecordButton;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.AtContaxtActivity;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.google.gson.JsonObject;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives plain strings through the BeauInfoActivity.getUserID callback, which getUser
 * appends to the input field.
 */
public class BeauInfoFastRecordDialog extends Dialog implements BeauInfoActivity.getUserID {

    private View conentView;// 布局view
    /*
     * 定义后，在onCreate()方法中获取已经存在的view
     */
    private ImageView leixings, leixing, btnVoice, relevantFasong;
    /**
     * Sent as the post's target id for text entries and as "recordId" for voice uploads; set
     * through setdata.
     */
    public String mEntityId;
    /**
     * Both constructors cast the given Context, so a context that is not an Activity throws
     * ClassCastException at construction.
     */
    private Activity mcontext;
    private VoiceAudioRecordButton button;
    /**
     * Rebuilt on each finished recording; only its time is read, to derive mVoiceTimeLength.
     */
    private Recorder recorder;
    private RelativeLayout relevent_dibu;
    private EditText contextText;
    /**
     * These three heights are refreshed by the global layout listener on the text field each time
     * the layout changes.
     */
    private int editHeight = 0;
    private int pingmuHeight = 0;
    private int jianpanHeight = 0;// 虚拟键盘 高度
    /**
     * True while the voice record button is shown in place of the text field and the send icon.
     */
    private boolean mJudge = false;// 语音和键盘 标示
    /**
     * Sent as "YYType" in the voice upload JSON.
     */
    private String mType = "amr"; // 音频格式
    /**
     * Voice upload state: mVoiceBaseCode, mName and mVoiceTimeLength are filled in the recording
     * callback, mData is built from them by createJson, and voiceId and returnCode come from the
     * upload reply.
     */
    private String mData, mVoiceBaseCode, mName, mVoiceTimeLength, returnCode,
            voiceId;
    /**
     * Trimmed text snapshots taken before and after each edit, compared so the @ picker opens only
     * when the text grew.
     */
    String contexteditold ;
    String contexteditnew ;
    private BeauInfoEntity mBeauInfo1;
    /**
     * Holds the PermissionX result, and voice mode can be entered only when it is true.
     */
    private boolean isluyin = false;

    /**
     * Read once when the dialog is constructed; "en" selects the English messages, any other value
     * the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    public BeauInfoFastRecordDialog(Context context, int theme) {
        super(context, theme);
        mcontext = (Activity) context;
    }

    public BeauInfoFastRecordDialog(Context context) {
        super(context);
        mcontext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initview, because initview looks up every child view
        // by id.
        setContentView(R.layout.layout_fast_send);
        initview();
        setViewLocation();
        setCanceledOnTouchOutside(true);
        // Clearing these flags lets the dialog window take focus and show the soft keyboard for
        // the text field; ADJUST_RESIZE then resizes the window when the keyboard opens.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so picked contacts are delivered
        // only while the dialog is visible.
        EventEngine.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventEngine.uregister(this);
    }

    /**
     * Makes the window full width and as tall as its content, sets a vertical offset equal to the
     * full display height, and applies the change through onWindowAttributesChanged.
     */
    private void setViewLocation() {
        DisplayMetrics dm;
        int screenHeight = 0;
        dm = new DisplayMetrics();
        mcontext.getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率

        screenHeight = dm.heightPixels;
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值
        p.x = 0;   //新位置X坐标
        p.y = screenHeight;   //新位置Y坐标
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; //新宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

    /**
     * 送数据的方法
     */
    public void setdata(BeauInfoEntity mBeauInfo, String mEntityId) {
        mBeauInfo1 = mBeauInfo;
        this.mEntityId = mEntityId;

    }

    /**
     * 关闭键盘的方法
     */
    public void close() {
        InputMethodManager imm = (InputMethodManager) mcontext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.isActive();
        imm.hideSoftInputFromWindow(getWindow()
                .getDecorView().getWindowToken(), 0);

    }

    /**
     * 初始化组件
     */
    private void initview() {
        btnVoice = findViewById(R.id.btnVoice);
        button = findViewById(R.id.recordButton);
        leixings = findViewById(R.id.leixings);
        leixing = findViewById(R.id.leixing);
        relevantFasong = (ImageView) findViewById(R.id.relevant_fasong);
        contextText = (EditText) findViewById(R.id.context_text);

        relevent_dibu = (RelativeLayout) findViewById(R.id.relevent_dibu);
        //获取权限
        if (mcontext instanceof FragmentActivity) {
            PermissionX.init((FragmentActivity) mcontext)
                    .permissions(Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onBeforeRequestExplain(
                            (scope, deniedList) -> {
                                ToastCompat.makeTipToast(mcontext.getString(R.string.permission_audio))
                                        .show();
                                scope.showRequestAgain(deniedList);
                            })
                    .onForwardToSettings(
                            (scope, deniedList) ->
                                    scope.showForwardToSettingsDialog(
                                            deniedList,
                                            mcontext.getString(R.string.permission_from_setting),
                                            mcontext.getString(R.string.permission_ok),
                                            mcontext.getString(R.string.permission_cancel)
                                    ))
                    .request((allGranted, grantedList, deniedList) -> {
                        isluyin = allGranted;
                    });
        }


        // The keyboard height is the root view height minus the bottom of the visible frame; for
        // example, a root of 2000 px with the visible frame ending at 1200 px gives 800 px.
        contextText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        mcontext.getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);
                        int screenHeight = mcontext.getWindow()
                                .getDecorView().getRootView().getHeight();
                        int heightDifference = screenHeight - r.bottom;
                        pingmuHeight = screenHeight;
                        jianpanHeight = heightDifference;

                        editHeight = contextText.getHeight();
                    }

                });
        btnVoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In voice mode this switches back to text input; otherwise it switches to the
                // record button only if recording was granted.
                if (mJudge) {
                    btnVoice.setImageResource(R.drawable.voices);
                    contextText.setVisibility(View.VISIBLE);
                    button.setVisibility(View.INVISIBLE);
                    relevantFasong.setVisibility(View.VISIBLE);
                    mJudge = false;
                } else {
                    if (isluyin) {
                        btnVoice.setImageResource(R.drawable.keyboards);
                        contextText.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                        relevantFasong.setVisibility(View.GONE);
                        mJudge = true;
                    } else {
                        if ("en".equals(mEns))
                            Tools.showInfo(mcontext, "No authority");
                        else
                            Tools.showInfo(mcontext, "无权限");
                    }
                }
            }
        });// 录音

        // Runs when the record button reports a finished clip, with its length in seconds and its
        // file path.
        button.setAudioFinishRecorderListener(new VoiceAudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                // The dialog is dismissed and the keyboard hidden before the upload starts, so the
                // network reply arrives after the dialog is gone.
                BeauInfoFastRecordDialog.this.dismiss();
                close();
                recorder = new Recorder(seconds, filePath);
                // For example, a 3.76-second clip is stored as "4" (see setSetTimeInt).
                mVoiceTimeLength = setSetTimeInt(String.valueOf(recorder.time));

                mName = UUID.randomUUID().toString();
                // Any failure while preparing the folder or reading and encoding the file ends the
                // callback here, so nothing is uploaded.
                try {
                    String voiceDir = mcontext.getFilesDir() + "/yuyina";// 1.如果没有对应的文件夹，则创建文件夹;
                    File file = new File(voiceDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    mVoiceBaseCode = encodeBase64File(filePath);
                    String path = mcontext.getFilesDir() + "/yuyina/hha.amr";

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                String tt = mcontext.getFilesDir() + "/yuyina/hha.amr";
                // createJson must run first because it writes mData, which sendVoice sends.
                createJson();
                sendVoice(mData);

            }
        });

        relevantFasong.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // blank-content message.
                String content = contextText.getText().toString().trim();

                if (content.equals("")) {
                    if ("en".equals(mEns))
                        Tools.showInfo(mcontext, "The content can not be blank！");
                    else
                        Tools.showInfo(mcontext, "内容不能为空！");
                } else {
                    List<AddImageInfo> list = new ArrayList<AddImageInfo>();
                    String mAddMicroPostTitle = null;
                    JsonObject usein;
                    try {
                        // The title takes its name from the first record entry. Any exception
                        // here, such as a missing entity, an empty list or a missing field, falls
                        // back to the bare title.
                        usein = mBeauInfo1.recordInformationList
                                .get(0);
                        mAddMicroPostTitle = "汇报记录"
                                + "【" + GsonUtil.getStringByJson("name", usein) + "】";
                        // The same name is also stored in the shared AppContext.relevantName.
                        AppContext.relevantName = GsonUtil.getStringByJson("name", usein);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mAddMicroPostTitle = "汇报记录";
                    }


                    close();
                    // No location is passed, so the post is sent with an empty address. The field
                    // is cleared and the dialog closed at once, without waiting for the reply.
                    QiaoDaoChatputong(null, mEntityId, mAddMicroPostTitle, list,
                            content, "1", "汇报记录");
                    contextText.setText("");
                    dismiss();

                }
            }
        });

        contextText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //记录修改前的文本
                contexteditold = contextText.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                contexteditnew = contextText.getText().toString().trim();
                //输入文字比原有文字长
                if (contexteditnew.length() > contexteditold.length()) {
                    //以@结尾时才打开联系人选择
                    if (contextText.getText().toString().endsWith("@")) {
                        //去掉文本框中最后的@
                        String content = contextText.getText().toString().trim();
                        content = content.substring(0, content.length() - 1);
                        contextText.setText(content);
                        //跳转通讯录界面
                        Intent intent = new Intent(mcontext, AtContaxtActivity.class);
                        // The picked contacts come back through the EventEngine event handled in
                        // onEventMainThread, not through this request code.
                        mcontext.startActivityForResult(intent, 2222);
                    }
                }
            }

        });
    }

    /**
     * Posts a text entry to the given target, with an optional location.
     */
    public void QiaoDaoChatputong(MapLocation mMap, String mTargetId,
                                  String mAddMicroPostTitle, List<AddImageInfo> list, String content,
                                  String string, String abstractcontent) {
        // A "sending" notification is shown unless the shared flag is "No", and the flag is then
        // reset, so the next send shows the notification again.
        if (!"No".equals(SaveTemporaryData.mBeauInfoTui)) {
            NotificationUtils.showNotification(mcontext, "发送中...", "微贴",
                    "微贴发送中...", Tools.getNum());
        }
        SaveTemporaryData.mBeauInfoTui = "";

        // 数据请求接口
        AddMicroPostF addMicroPostF = new AddMicroPostF();
        // With a location the address and coordinates are copied; without one only an empty
        // address is set.
        if (null != mMap) {
            addMicroPostF.setAddress(mMap.getAddress());
            addMicroPostF.setLatitude(mMap.getLatitude());
            addMicroPostF.setLongitude(mMap.getLongitude());
        } else {
            addMicroPostF.setAddress("");
        }
        AppContext.ADDMICROPOST = "addMicroPostF";
        addMicroPostF.setBody(content);
        addMicroPostF.setTargetId(mTargetId);
        // The target type is always "record", so mTargetId must be a record id.
        addMicroPostF.setTargetType("record");
        AppContext.ADDMICROPOST = "addMicroPostF";
        String date = Json.toJson(addMicroPostF);
        SendTiezi(date);
    }

    /**
     * 发帖接口
     */
    private void SendTiezi(String url) {

        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "addMicroPostF");
        params.put("data", url);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        Call<com.fenvanix.mobile.http.JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        call.enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                // A reply with no body is ignored, so the sending notification is not cleared on
                // this path.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    boolean result;
                    try {
                        result = response.body().getResult();
                        if (result) {

                            // A return code of "-2" shows the specific failure message and stops.
                            // Any other code goes on to the post parser's result flag.
                            String mReturnCode = ReturnCodeParser.getReturnCode(response.body().toString());
                            if (mReturnCode.equals("-2")) {
                                Tools.showInfo(mcontext, mcontext.getString(R.string.name_cord_fail2));
                                return;
                            } else {
                                if (AddMicroPostMessageParser
                                        .addMicroPost(response.body().toString()).isResult()) {
                                    // On success, an "index_shuaxin" broadcast is sent for
                                    // receivers to refresh, a success message is shown, the
                                    // notification is cleared and the DAO is updated through
                                    // setweiTie.
                                    Intent intents = new Intent("index_shuaxin");
                                    mcontext.sendBroadcast(intents);
                                    Tools.showInfo(mcontext, mcontext.getString(R.string.weitiefabiaochenggongs));
                                    NotificationUtils.clearNotification(mcontext,
                                            Tools.getNum());
                                    BeauInfoWeiTieDao.getInstance().setweiTie();
                                }
                            }
                        } else {
                            // A body whose result flag is false is reported with the same network
                            // message as a transport failure.
                            Tools.showInfo(mcontext, mcontext.getString(R.string.wangluochaoshi));
                        }
                    } catch (Exception e) {
                        Tools.handle(e);
                    }

                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {
                // On a transport failure the notification is cleared and the network timeout
                // message shown.
                NotificationUtils.clearNotification(mcontext,
                        Tools.getNum());
                Tools.showInfo(mcontext, mcontext.getString(R.string.wangluochaoshi));
            }
        });
    }

    /**
     * 选择@联系人后将联系人追加到输入框
     *
     * @param entity
     */
    public void onEventMainThread(NameEntity entity) {
        String content = contextText.getText().toString();
        if (content != null && !"".equals(content)) {
            // The trimmed text is written back only when it ends with "@"; otherwise the field
            // keeps its original spacing.
            content = content.trim();
        }
        if (content != null && content.endsWith("@")) {
            content = content.substring(0, content.length() - 1);
            contextText.setText(content);
        }
        // The names arrive comma-separated, and empty pieces are skipped; for example "Ann,,Bo"
        // appends " @[Ann] " and then " @[Bo] ". Each append grows the text, but it ends in a
        // space rather than "@", so the watcher does not reopen the picker.
        String str[] = entity.getName().split(",");
        for (int i = 0; i < str.length; i++) {
            if (!str[i].equals("")) {
                contextText.append(" @[" + str[i] + "] ");
            }
        }
    }

    /**
     * Holds the length in seconds and the file path of one finished recording.
     */
    class Recorder {
        float time;
        String filePathString;

        public Recorder(float time, String filePathString) {
            super();
            this.time = time;
            this.filePathString = filePathString;
        }

        public float getTime() {
            return time;
        }

        public void setTime(float time) {
            this.time = time;
        }

        public String getFilePathString() {
            return filePathString;
        }

        public void setFilePathString(String filePathString) {
            this.filePathString = filePathString;
        }
    }

    // Base64编码
    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Builds the voice upload JSON from the fields filled in the recording callback. If a put
     * fails, mData keeps whatever it held before.
     */
    public void createJson() {
        JSONObject object = new JSONObject();
        try {
            // The Base64 audio, the random UUID name, the "amr" type and the rounded length in
            // whole seconds, tied to the record by recordId.
            object.put("YYData", mVoiceBaseCode);
            object.put("YYName", mName);
            object.put("YYType", mType);
            object.put("YYTimeLength", mVoiceTimeLength);
            object.put("recordId", mEntityId);

            mData = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the JSON from createJson to the "uploadYY" service; replies with a success flag are
     * passed to parseJson.
     */
    public void sendVoice(String data) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("data", data);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "uploadYY");
        Call<com.fenvanix.mobile.http.JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        call.enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    parseJson(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Reads data.id and returnCode from the upload reply; a returnCode of "1" shows the success
     * toast and sends the refresh broadcast, and any other value shows the failure toast.
     */
    private void parseJson(String json) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject obj1 = obj.getJSONObject("data");
            voiceId = obj1.optString("id");
            returnCode = obj.getString("returnCode");
            if (returnCode.equals("1")) {
                Toast.makeText(mcontext,
                        mcontext.getString(R.string.yuyin_success), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("index_shuaxin");
                mcontext.sendBroadcast(intent);

            } else {
                Toast.makeText(mcontext,
                        mcontext.getString(R.string.yuyin_fail), Toast.LENGTH_SHORT).show();
            }

            // The download request is made with the returned id whether the upload reported
            // success or failure.
            downLoadVoice(voiceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the "downloadYY" service for the given voice id; replies with a success flag go to
     * getId.
     */
    public void downLoadVoice(String id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "downloadYY");
        params.put("id", id);
        Call<com.fenvanix.mobile.http.JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        call.enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    getId(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Parses the download reply and reads the id from its data object.
     */
    private void getId(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject obj1;
            String ids = null;
            try {
                obj1 = obj.getJSONObject("data");
                ids = obj1.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Truncates to one decimal with BigDecimal rounding mode 1 (ROUND_DOWN), then rounds half up
     * to a whole number. For example, "3.76" becomes 3.7 and then "4", while "2.45" becomes 2.4
     * and then "2".
     */
    private String setSetTimeInt(String time) {
        BigDecimal b = new BigDecimal(time);
        double num = b.setScale(1, 1).doubleValue();

        num = Math.round(num);
        time = String.valueOf((int) num);
        return time;
    }

    @Override
    public void getUser(String str) {
        // Appends the given string as is, after any text already typed.
        contextText.append(str);
    }
}
