/*
 * Composes and publishes a post that can be plain text, up to nine photos, a link, a vote, or one
 * attached file, with an optional location and an optional record or group target. init runs the
 * setup steps in a fixed order: it reads intent extras, binds views, starts location updates,
 * installs listeners and sets the publish button's state. Results from pickers, the camera, the
 * map and the group screen arrive in onActivityResult. That method fills imageArray, FileArray and
 * the fileName and fileType fields, plus the static SaveTemporaryData and AppContext fields shared
 * with other screens, and then calls refreshLayout to show the matching container. On publish,
 * refreshType works out mDynamicType from which container is visible. The click handler then sends
 * one request object through onSend or a multipart upload, and a successful send refreshes the
 * list and finishes the screen.
 */
package com.fenvanix.mobile.view.dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.model.SendPhotoDynamicModel;
import com.fenvanix.cloudframe.util.PackageUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AddmicroPostGridviewAdapter;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.ManyImage;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostL;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostV;
import com.fenvanix.mobile.entity.addmicropost.Option;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.event.isshow;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.BeauinfoIDBean;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.MyImageView;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.file.FileSizeUtil;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.photo.PhotoUtils;
import com.fenvanix.mobile.view.activity.AtContaxtActivity;
import com.fenvanix.mobile.view.activity.GroupActivity;
import com.fenvanix.mobile.view.activity.MapsActivityAddress2;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.wel.WelcomeActivity;
import com.fenvanix.mobile.weight.GridViewForListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布微讯
 */
public class SendTimeLineActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Request code for the contact picker; its result appends " @[name] " tokens to the content
     * box, and it is launched both by typing a trailing '@' and by the clickAiTe button.
     */
    private static final int ADDMICROPOST_ACTIVITY_AT = 7001;
    public static final String KEY_PHOTO_PATH = "photo_path";
    /**
     * Request code for the multi-image picker; the result goes through setPhotos into the photo
     * grid, not into the single-file attachment.
     */
    private static final int SELECT_PHOTO = 5000;//相册请求码

    /**
     * Request code for a camera shot that joins the photo grid; a shot taken as an attachment uses
     * 1101 instead, and xaingji chooses between the two.
     */
    private static final int TAKE_PHOTO = 5001;//拍照请求码
    public static String picPath;
    /**
     * Snapshots taken before and after each edit of the content box; afterTextChanged compares
     * their trimmed lengths so the '@' picker opens only when text grew.
     */
    String contexteditold = null;
    String contexteditnew = null;
    /**
     * Starts as COMMON and is rewritten by initCChat, onActivityResult and refreshType;
     * refreshLayout reads it to decide which container to show, and the publish handler reads it
     * to pick the send method.
     */
    private DynamicType mDynamicType = DynamicType.COMMON;

    /**
     * Photos shown in the grid; setPhotos and the camera branch keep it at no more than nine, and
     * the grid adapter is built on this same list, so changes need notifyDataSetChanged or a
     * rebuilt adapter.
     */
    private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
    /**
     * Holds the single attached file: every add clears it first, so index 0 is the attachment read
     * by the size check, sendFile and setFile.
     */
    private List<AddImageInfo> FileArray = new ArrayList<AddImageInfo>();
    private AddmicroPostGridviewAdapter adapter;
    /**
     * Set to true when the user removes the location, which makes every send method leave out
     * latitude, longitude and address; choosing a place on the map sets it back to false.
     */
    private boolean dwflag = false;
    @BindView(R.id.related_tv)
    TextView relatedtv;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.contentview)
    View contentview;

    /**
     * Rows of extra vote options beyond the two fixed fields, capped at eight by clickVoteAddOps;
     * sendVoteDynamic reads the R.id.xged field of each row.
     */
    private ArrayList<View> editViews = new ArrayList<View>();
    @BindView(R.id.buju)
    LinearLayout voteOptionLayout;
    @BindView(R.id.addView)
    ImageView voteAddOps;//投票选项
    @BindView(R.id.dingwei_delete)
    ImageView dingweiDelete;//定位按钮
    @BindView(R.id.lefttext)
    TextView tvAddress;//定位文本
    /**
     * Loaded first from the "recordid" extra in initView, then replaced in setupView by the
     * "relevantId" extra, which may be null; when non-null, the send methods target that record.
     */
    private String relevantId = "";
    //获取上一各界面传过来的值
    private String recordid;
    private String recordName;
    /**
     * Compared with "true" throughout: share mode changes the title, locks the visibility
     * selector, targets recordid when sending, and opens the created post after success.
     */
    private String isfenxiang;
    /**
     * Preselected group from the caller; null, empty or "no" all mean public, which initclick
     * turns into an empty group_id.
     */
    private String targitid;
    private String groupName;
    private String imagename;
    @BindView(R.id.oneedittext1)
    EditText oneedittext1;//投票
    @BindView(R.id.oneedittext2)
    EditText oneedittext2;//投票
    @BindView(R.id.linkedurl)
    EditText etLinkUrl;//链接网址EditText
    @BindView(R.id.ms)
    EditText etLinkUrlDesc;//链接描述EditText
    @BindView(R.id.paizhao)
    ImageView paizhao;
    @BindView(R.id.wenjian)
    ImageView wenjian;
    @BindView(R.id.upfile)
    ImageView upfile;
    @BindView(R.id.textQuanxian)
    TextView textQuanxian;
    @BindView(R.id.kongbai)
    TextView kongbai;
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;
    /**
     * Static reference to the newest instance, set at the start of init.
     */
    public static SendTimeLineActivity instances;
    /**
     * An empty group_id means no group target; a non-empty value replaces the record target in the
     * send methods that set it after relevantId.
     */
    private String  group_id, group_name;
    /**
     * Layout params of the content EditText, captured once in initView; the height helpers change
     * its height and apply it again with setLayoutParams.
     */
    private LinearLayout.LayoutParams llpp;

    @BindView(R.id.leftr)
    LinearLayout dingwei;
    private BackTrueDialog dialog;
    /**
     * True once a cloud document has been picked (request 6200); deleting the attachment or
     * leaving the screen resets it, and setSaveEnable counts it as attached content.
     */
    public boolean iscloudcc = false;
    private TextView toastHintContent;//Toast的内容
    private RelativeLayout topLayoutBackg;//Toast的布局
    /**
     * Launch mode from the caller; initCChat matches it against fixed keys to open the link or
     * vote form, the camera, the gallery, the file picker or the cloud document list.
     */
    private String clinks = "";
    /**
     * Gates the publish click; the text watchers and setSaveEnable keep it in step with the
     * button's background.
     */
    private boolean canClick = false;//发布按钮是否可用
    /**
     * 1 while the attachment panel is in use and 0 after photo, mention or group results;
     * setFilePhoto reads it to choose between hiding the grid and hiding the file panel.
     */
    public int smartFile = 0;
    /**
     * Index into the hint labels for the next added vote row; adding a row increments it, and
     * removeView decrements it when a row is really removed.
     */
    int optionIndex = 0;//投票选项序号

    /**
     * The order matters: initclick reads targitid and groupName, which initView loads, and
     * setupView replaces the relevantId that initView set. junpGetData fills the content box
     * before initclick adds the text watchers, so prefilled text triggers neither the '@' picker
     * nor the button logic.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instances = this;
        junpGetData();
        initView();
        setupView();
        initLocation();
        initclick();
        initCChat();
        setSaveEnable();
        MessageSetNCL();
        initMenu();

        // textQuanxian must be made unclickable again after initclick, because
        // View.setOnClickListener makes a view clickable, which undoes the call in initView.
        if ("true".equals(isfenxiang)) {
            textQuanxian.setClickable(false);
        }
    }

    /**
     * Reads the intent extras and sets the title and visibility label for share or normal mode. If
     * PackageUtils reports that the app package is not running, it sets AppContext.isFenXiang,
     * starts the welcome screen and finishes this one.
     */
    public void initView() {
        recordid = getIntent().getStringExtra("recordid");
        relevantId = getIntent().getStringExtra("recordid");
        recordName = getIntent().getStringExtra("recordname");
        isfenxiang = getIntent().getStringExtra("isfenxiang");
        //获取EditText的布局
        llpp = (LinearLayout.LayoutParams) etDynamicContent.getLayoutParams();
        //设置标题
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        // In share mode the related record's name is shown, and the selector is fixed to the
        // public label in a muted colour.
        if ("true".equals(isfenxiang)) {
            headerbar.setTitle(getString(R.string.share_dynamic));
            relatedtv.setVisibility(View.VISIBLE);
            relatedtv.setText(recordName);


            textQuanxian.setText(R.string.openpublic);
            textQuanxian.setTextColor(getResources().getColor(R.color.color_A4B3D3));
            textQuanxian.setClickable(false);
        } else {
            headerbar.setTitle(getString(R.string.weitiefas));
            relatedtv.setVisibility(View.GONE);

        }
        // The banner's text and background are found by id rather than bound, and the 50-character
        // warnings reuse them.
        toastHintContent = (TextView) findViewById(R.id.message);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);

        targitid = getIntent().getStringExtra("targitid");
        groupName = getIntent().getStringExtra("groupName");
        clinks = getIntent().getStringExtra("clinks");

        if (!PackageUtils.isRunning(mContext, mContext.getPackageName())) {
            AppContext.isFenXiang = true;
            Intent  indt = new Intent(mContext, WelcomeActivity.class);
            startActivity(indt);
            finish();
        }

    }

    /**
     * INVISIBLE rather than GONE hides the camera, file and upload buttons while keeping their
     * space in the layout, so the link and vote forms do not shift.
     */
    public void setButtonView() {

        paizhao.setVisibility(View.INVISIBLE);
        wenjian.setVisibility(View.INVISIBLE);
        upfile.setVisibility(View.INVISIBLE);
    }

    /**
     * Acts on the clinks launch mode, then calls refreshLayout to apply whatever mDynamicType it
     * chose. The picker branches only launch an activity; their results come back later through
     * onActivityResult.
     */
    private void initCChat() {
        contentview.setVisibility(View.VISIBLE);
        etDynamicContent.setVisibility(View.VISIBLE);
        if ("ccchatLinks".equals(clinks)) {
            contentview.setVisibility(View.GONE);
            containerVote.setVisibility(View.GONE);
            // Works as a toggle: if the link container is already visible the type becomes COMMON,
            // otherwise LINK, and refreshLayout then shows or hides the link form to match.
            mDynamicType = (containerLink.getVisibility() == View.VISIBLE ? DynamicType.COMMON : DynamicType.LINK);
            etDynamicContent.setVisibility(View.VISIBLE);
            etDynamicContent.setHint("");
            setButtonView();

        } else if ("ccchatToupiao".equals(clinks)) {
            mDynamicType = (containerVote.getVisibility() == View.VISIBLE ? DynamicType.COMMON : DynamicType.VOTE);
            etDynamicContent.setHint(getString(R.string.addmiaoshu));
            etDynamicContent.setVisibility(View.VISIBLE);
            asrVoice.setVisibility(View.VISIBLE);
            setButtonView();
        } else if ("xiangji".equals(clinks)) {
            // Setting xaingji to 1000 makes setTakPhotos use request code 1101, so the shot
            // becomes the single attachment rather than a grid photo.
            xaingji = 1000;
            setTakPhotos();

        } else if ("xiangce".equals(clinks)) {
            // Request code 1 is handled by the requestCode == 1 branch of onActivityResult, which
            // turns the returned URI into a path and makes it the attachment.
            ApiUpgradeUtil.openGallery(this, 1, true);//打开相册，获取相册中的图片
        } else if ("files".equals(clinks)) {
            ApiUpgradeUtil.openGallery(this, 1, false);//打开文件
        } else if ("cloudccfiles".equals(clinks)) {
            Intent newIntent = new Intent(this, FileListSearchActivity.class);
            // Request code 6200 returns a cloud document's id, type and name, which
            // setZentarioFile then shows.
            startActivityForResult(newIntent, 6200);
        }
        refreshLayout();
    }

    /**
     * The content extra prefills the text box, and the POSITION extra is stored in the static
     * SaveTemporaryData.DraftBoxPosition for other screens to read.
     */
    public void junpGetData() {
        SaveTemporaryData.DraftBoxPosition = getIntent().getStringExtra("POSITION");//判断是微讯列表跳转过来的
        String contenttext = getIntent().getStringExtra("content");
        etDynamicContent.setText(contenttext);
    }

    /**
     * Pointer coordinates from the last ACTION_DOWN and ACTION_UP, compared to detect a vertical
     * swipe.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;

    /**
     * Watches every touch before it reaches the children. An upward swipe of more than 200 px
     * (down at y = 900, up at y = 650 gives 250) hides the keyboard and posts isshow = true. A
     * downward swipe of the same size posts isshow = false. The event is always passed on to
     * super, so normal touch handling continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //当手指按下的时候
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //当手指离开的时候
            x2 = event.getX();
            y2 = event.getY();
            if (y1 - y2 > 200) {
                issh.isshow = true;
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                EventBus.getDefault().post(issh);

            } else if (y2 - y1 > 200) {
                issh.isshow = false;
                EventBus.getDefault().post(issh);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * One shared event object is changed and posted again on each swipe, so subscribers should
     * read isshow at once rather than keep the object.
     */
    isshow issh = new isshow();


    /**
     * intShow records whether the file panel was visible when the group picker opened (1 visible,
     * 0 hidden), and setFilePhoto uses it to bring the panel back afterwards. fileSmart is 1 when
     * the content box has text and 0 when it is empty, and it selects the height rule in
     * setViewFile and setViewHeight.
     */
    public int intShow = 100;
    public int fileSmart = 100;

    private void initclick() {


        // Removing the attachment returns the editor to its default 700 px height and clears every
        // trace of the file, both in this screen and in the static SaveTemporaryData fields, so
        // the next publish takes the non-file route.
        deleteFile.setOnClickListener(new View.OnClickListener() {//删除附件
            @Override
            public void onClick(View view) {

                llpp.height = 700;//EditText的默认高度
                etDynamicContent.setLayoutParams(llpp);
                fileLayout.setVisibility(View.GONE);
                zentarioFileId = "";
                FileArray.clear();
                iscloudcc = false;
                SaveTemporaryData.ccchatfile = "";
                SaveTemporaryData.cloudfile = "";
                fileType = "";
                setSaveEnable();//判断发布按钮是否可用
            }
        });

        // Chooses the starting visibility label: no usable targitid shows the public label with an
        // empty group_id; otherwise the caller's group name and id are used.
        if (targitid == null || "".equals(targitid) || "no".equals(targitid)) {
            textQuanxian.setText(R.string.openpublic);
            group_id = "";
        } else {
            textQuanxian.setText(groupName);
            group_id = targitid;
        }
        // Before opening the group picker, it stores whether the file panel is showing;
        // onActivityResult calls refreshLayout, and setFilePhoto uses intShow to restore the
        // panel.
        textQuanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (fileLayout.getVisibility() == View.VISIBLE) {
                    intShow = 1;

                } else {
                    intShow = 0;
                }
                Intent i = new Intent(SendTimeLineActivity.this, GroupActivity.class);
                i.putExtra("quanxian", textQuanxian.getText().toString());
                i.putExtra("groupId", group_id);
                startActivityForResult(i, INTENT_QX);
            }
        });


        // Validates the first fixed vote option: at 50 or more characters it shows the red banner,
        // and the publish button is enabled only when the content and both fixed options are
        // non-empty.
        oneedittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change while the length is at least 50, so each extra keystroke
                // shows the banner again.
                if (oneedittext1.length() >= 50) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    toastHintContent.setText(R.string.zishu_more);
                    new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }

                if (etDynamicContent.length() == 0 || oneedittext1.length() == 0 || oneedittext2.length() == 0) {
                    tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                    canClick = false;
                } else {
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    canClick = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same rules as the first option's watcher, applied to the second fixed vote option.
        oneedittext2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oneedittext2.length() >= 50) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    toastHintContent.setText(R.string.zishu_more);
                    new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }

                if (etDynamicContent.length() == 0 || oneedittext1.length() == 0 || oneedittext2.length() == 0) {
                    tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                    canClick = false;
                } else {
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    canClick = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Updates the character counter and the voice button on every change, and after the change
        // re-checks publish readiness and opens the '@' picker.
        etDynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the trimmed text before the change, so afterTextChanged can tell growth
                // from deletion.
                contexteditold = etDynamicContent.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int count, int before) {

                //显示输入字数
                int charsSurplus = 500 - cs.length();
                // Shows the typed count and what is left of 500, e.g. 120 characters gives
                // "120/380".
                String size = String.valueOf(cs.length()) + "/" + charsSurplus;
                tvNum.setText(size);
                //设置语音识别图标
                asrVoice.setColorFilter(charsSurplus <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                // Once nothing is left of the 500, the voice button is greyed and disabled, so
                // dictation cannot go past the limit.
                asrVoice.setEnabled(charsSurplus > 0);

            }

            @Override
            public void afterTextChanged(Editable cs) {

                // With the vote form visible, the content and both fixed options must all be
                // non-empty; otherwise any text at all enables publishing.
                if (containerVote.getVisibility() == View.VISIBLE) {
                    if (etDynamicContent.getText().length() <= 0
                            || oneedittext1.getText().length() <= 0
                            || oneedittext2.getText().length() <= 0) {
                        tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                        canClick = false;
                    } else {
                        tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                        canClick = true;
                    }
                } else {
                    if (etDynamicContent.getText().length() > 0) {
                        tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                        canClick = true;
                    } else {
                        tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                        canClick = false;
                    }

                    contexteditnew = etDynamicContent.getText().toString().trim();

                    // The picker opens only when the trimmed text got longer and the untrimmed
                    // text ends in '@'; deleting back to a trailing '@' does not reopen it.
                    if (contexteditnew.length() > contexteditold.length()) {
                        //@功能
                        String content = etDynamicContent.getText().toString();
                        if (content.endsWith("@")) {
                            Intent intent = new Intent(SendTimeLineActivity.this, AtContaxtActivity.class);
                            startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
                        }
                    }
                    // fileSmart mirrors whether the box holds text, and setViewFile reads it
                    // straight after.
                    if (cs != null && cs.length() != 0) {
                        fileSmart = 1;
                    } else {
                        fileSmart = 0;
                    }

                    // setSaveEnable can override the canClick value just set above, and
                    // setViewFile resizes the box only while the file panel is visible.
                    setSaveEnable();//判断发布按钮是否可用
                    setViewFile();//判断editText高度的设置

                }
            }
        });


        //语音输入功能
        asrVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remaining allowance (e.g. 380 when 120 characters are typed) goes to the
                // speech dialog as its limit.
                int charsSurplus = 500 - etDynamicContent.getText().length();
                AsrRecognizerService.Companion.openAsrDialog(SendTimeLineActivity.this, charsSurplus, new SpeechToTextDialog.SpeechTextListener() {
                    @Override
                    public void onResult(CharSequence speechText) {
                        // Recognised text is inserted at the cursor, not appended, and the cursor
                        // then moves to the end of the whole text.
                        int index = etDynamicContent.getSelectionStart();
                        etDynamicContent.getText().insert(index, speechText);
                        etDynamicContent.setSelection(etDynamicContent.getText().length());
                    }
                });
            }
        });

        //微信发布按钮
        tvFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled-looking button does nothing, since canClick mirrors its background.
                if (canClick) {
                    if (FileArray.size() != 0) {
                        // Refuses the send when the attached file is larger than 25 in the unit
                        // FileSizeUtil reports for mode 3, and shows the crying-face toast
                        // instead.
                        double num = 25;//文件大小限制
                        if (num < FileSizeUtil.getFileOrFilesSize(FileArray.get(0).getImagePath(), 3)) {
                            showCryingFace();
                            return;
                        }
                    }

                    // mDynamicType is worked out again from the visible containers just before
                    // routing, so the send method matches what the user sees.
                    refreshType();//判断当前属于哪种格式处理

                    // Tells the list screen to refresh; the flag is set before the request
                    // finishes, whatever its outcome.
                    RunTimeManager.getInstance();//发布成功跳转到微讯列表刷新
                    RunTimeManager.setIsRefreshx(true);
                    // A non-empty fileType, or a leftover static file or cloud marker, sends
                    // through sendPhotoDynamic, which then chooses the file, cloud or image
                    // upload; only with no file state does mDynamicType pick the send method.
                    if (!"".equals(fileType)) {
                        sendPhotoDynamic();
                    } else if ("".equals(SaveTemporaryData.ccchatfile) && "".equals(SaveTemporaryData.cloudfile)) {
                        if (mDynamicType == DynamicType.COMMON) {
                            //发布文本微信
                            sendCommonDynamic();
                        } else if (mDynamicType == DynamicType.PHOTO) {
                            //发布图片微信
                            sendPhotoDynamic();
                        } else if (mDynamicType == DynamicType.LINK) {
                            //发布链接微信
                            sendLinkDynamic();
                        } else if (mDynamicType == DynamicType.VOTE) {
                            //发布投票微信
                            sendVoteDynamic();
                        }
                    } else {
                        sendPhotoDynamic();
                    }
                }
            }
        });
    }

    /**
     * 判断发布按钮是否可用
     */
    public void setSaveEnable() {

        // Vote readiness is handled by the option watchers, so this returns at once for VOTE.
        // Otherwise, any text enables publishing. With no text, the button is disabled if nothing
        // is attached or if share mode is off. For example, one photo with empty text and
        // isfenxiang null still disables it, while share mode with an attachment enables it.
        if (mDynamicType == DynamicType.VOTE) {
            return;
        }

        String content = etDynamicContent.getText().toString();
        String dengji = content;
        if (dengji != null && dengji.length() != 0) {
            //如果有文本内容，则发布按钮为亮色
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
            fileSmart = 1;
        } else if ((imageArray.size() == 0 && FileArray.size() == 0 && !iscloudcc) || !"true".equals(isfenxiang)) {
            //如果没有文本内容，且图片/文件/isCLoucc内容都没有，则发布按钮为暗色
            tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
            canClick = false;
            fileSmart = 1;
        } else {
            fileSmart = 0;
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
        }
    }

    /**
     * Applies only while the file panel is showing. With an empty box (fileSmart 0) it uses the
     * fixed px2dip(520) height; otherwise 100 px per line, e.g. 3 lines gives 300, and a single
     * line gets extra top padding.
     */
    public void setViewFile() {
        //设置EditText高度判断
        if (fileLayout.getVisibility() == View.VISIBLE) {
            int lineCount = etDynamicContent.getLineCount();
            if (fileSmart == 0) {
                llpp.height = Utils.px2dip(SendTimeLineActivity.this, 520);
            } else {
                if (1 == lineCount) {
                    etDynamicContent.setPadding(0, Utils.px2dip(SendTimeLineActivity.this, 20), 0, 0);

                }
                llpp.height = 100 * lineCount;//一行的高度
            }
            etDynamicContent.setLayoutParams(llpp);
        }
    }

    /**
     * Same rule as setViewFile, but it counts lines from the cursor's line plus one and does not
     * check the file panel. Any exception, for example before layout, is ignored and leaves the
     * height as it was.
     */
    public void setViewHeight() {
        //设置EditText高度判断
        try {
            int lineCount = Utils.getCurrentCursorLine(etDynamicContent) + 1;
            if (fileSmart == 0) {
                llpp.height = Utils.px2dip(SendTimeLineActivity.this, 520);
            } else {

                if (1 == lineCount) {
                    etDynamicContent.setPadding(0, Utils.px2dip(SendTimeLineActivity.this, 20), 0, 0);

                }

                llpp.height = 100 * lineCount;//一行的高度
            }
            etDynamicContent.setLayoutParams(llpp);
        } catch (Exception e) {

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Tapping the warning text hides the banner container.
     */
    @OnClick(R.id.message)
    public void onClick() {
        //点击提示隐藏LayoutTop
        layoutTop.setVisibility(View.GONE);
    }

    /**
     * Created in initMenu; onClickRight needs it, so initMenu must have run first.
     */
    private SlidingMenu menu_R;//定义右侧菜单

    //点击返回键
    @Override
    public void onClickLeft(View v) {
        // Leaves at once only when the text is empty and no attachment panel is showing, clearing
        // the local and static file state first; otherwise it asks for confirmation through
        // setTipShow.
        if ("".equals(etDynamicContent.getText().toString())) {
            if (fileLayout.getVisibility() == View.GONE) {
                zentarioFileId = "";
                FileArray.clear();
                iscloudcc = false;
                SaveTemporaryData.ccchatfile = "";
                SaveTemporaryData.cloudfile = "";
                fileType = "";
                finish();
            } else {
                setTipShow();
            }
        } else {
            setTipShow();
        }
    }

    //点击右侧键&戳一下
    @Override
    public void onClickRight(View v) {
        //设置右侧菜单显示
        menu_R.showMenu();
        // Clears the unread count, then swaps in a new fragment so the menu shows fresh data each
        // time it opens.
        MenuRightFragment.clearMessage();//信息管理清空未读消息数
        MenuRightFragment fragmentMessage = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragmentMessage).commit();//替换当前界面
    }

    /**
     * Shows a custom toast with the oversize message for 3000 ms through ToastUtil.
     */
    private void showCryingFace() {
        //文件超过大小限制时的提示
        View aceviews = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView textViews = (TextView) aceviews.findViewById(R.id.white_crying_face_titles);
        textViews.setText(R.string.sendfileficem);
        new ToastUtil(mContext, aceviews, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }

    /**
     * Sets the placeholder location text, hides the location delete button until a fix arrives,
     * and attaches a grid adapter that shares the imageArray list.
     */
    private void setupView() {

        relevantId = getIntent().getStringExtra("relevantId");

        tvAddress.setText(R.string.zhengzaidingwei);//刚打开页面定位文本的默认显示
        dingweiDelete.setVisibility(View.GONE);//刚打开页面定位按钮的默认隐藏
        adapter = new AddmicroPostGridviewAdapter(this, imageArray);
        containerGridViewPhoto.setAdapter(adapter);
        setAdapterListener();//gridview 的GridViewForListView监听
    }

    private AMapLocation lastDBLocation;

    /**
     * Error code 0 counts as success. A latitude equal to Double.MIN_VALUE, checked both as a
     * number and in text form, triggers the failed-location toast. On an error it falls back to
     * LocationManager's last known location and shows the code in a toast.
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) {//如果地址解析没问题
                    if (location.getLatitude() == Double.MIN_VALUE || "4.9E-324".equals(String.valueOf(location.getLatitude()))) {
                        showToast(getString(R.string.dingwei_faild));
                        dingweiDelete.setVisibility(View.GONE);
                    }

                    // lastDBLocation supplies the coordinates sent with a post, and currentLoc
                    // supplies the address shown and sent; both come from the same fix here.
                    lastDBLocation = location;
                    currentLoc = new MapLocation();
                    currentLoc.setAddress(LocationManager.getDetailAddr(location, false));
                    currentLoc.setLatitude(location.getLatitude());
                    currentLoc.setLongitude(location.getLongitude());
                    currentLoc.setName(LocationManager.getDetailAddr(location, false));
                    refreshTvAddress();//重新设置显示定位地址
                    dingweiDelete.setVisibility(View.VISIBLE);
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + location.getErrorCode());
                }
            }
        });
    }

    /**
     * 在发布状态下，改变微信数据类型 mDynamicType
     */
    private void refreshType() {
        // Checks in a fixed priority: photos (only if the grid is visible and holds at least one
        // image), then vote, then link, otherwise COMMON. A visible but empty grid therefore falls
        // through to the later checks.
        if (containerGridViewPhoto.getVisibility() == View.VISIBLE && imageArray.size() > 0) {
            mDynamicType = DynamicType.PHOTO;
        } else if (containerVote.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.VOTE;
        } else if (containerLink.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.LINK;
        } else {
            mDynamicType = DynamicType.COMMON;
        }
    }

    /**
     * 发布投票微信
     */
    private void sendVoteDynamic() {

        // Location is added unless the user removed it. The target is set to record first and then
        // group, so a group replaces a record.
        AddMicroPostV detail = new AddMicroPostV();
        if (!dwflag && lastDBLocation != null) {
            //设置经纬度By位置，获取到最新的位置就定位
            detail.setLatitude(lastDBLocation.getLatitude());
            detail.setLongitude(lastDBLocation.getLongitude());
            detail.setAddress(currentLoc.getAddress());
        }
        if (null != relevantId) {
            detail.setTargetType("record");
            detail.setTargetId(relevantId);
        }

        if (null != group_id && !group_id.equals("")) {
            detail.setTargetType("group");
            detail.setTargetId(group_id);
        }
        List<Option> list = new ArrayList<Option>();

        String et1 = oneedittext1.getText().toString().trim();
        String et2 = oneedittext2.getText().toString().trim();
        String context = etDynamicContent.getText().toString().trim();

        // Validation comes after the target fields are set; a blank subject or either blank fixed
        // option stops the send with a message.
        if (StringUtils.isBlank(context)) {
            Tools.showInfo(this, getString(R.string.zhuti_toupiao));
            return;
        }

        if (StringUtils.isBlank(et1) || StringUtils.isBlank(et2)) {
            Tools.showInfo(this, getString(R.string.xuanxiang_lasttwo));
            return;
        }

        Option o = new Option();
        o.setOption(et1);
        Option o1 = new Option();
        o1.setOption(et2);

        list.add(o);
        list.add(o1);

        // Extra rows add an option only when their text is non-blank, so fixed "A", "B" plus
        // extras "C", "" and "D" give four options, serialised to a JSON string for pollOptions.
        if (editViews.size() > 0) {
            for (int i = 0; i < editViews.size(); i++) {
                EditText et = (EditText) editViews.get(i).findViewById(R.id.xged);
                if (!Tools.isNull(et.getText().toString().trim())) {
                    Option op = new Option();
                    op.setOption(et.getText().toString().trim());
                    list.add(op);
                }
            }
        }
        detail.setBody(context);
        String pollOptions = Json.toJson((Object) list);
        detail.setPollOptions(pollOptions);
        onSend(detail, "addMicroPostV");
    }

    /**
     * 发布链接微信
     */
    private void sendLinkDynamic() {
        // Builds a link post with the same location and target rules as the vote post; a group
        // replaces a record.
        AddMicroPostL detail = new AddMicroPostL();
        if (!dwflag && lastDBLocation != null) {
            //设置经纬度By位置，获取到最新的位置就定位
            detail.setLatitude(lastDBLocation.getLatitude());
            detail.setLongitude(lastDBLocation.getLongitude());
            detail.setAddress(currentLoc.getAddress());
        }
        if (null != relevantId) {
            detail.setTargetType("record");
            detail.setTargetId(relevantId);
        }

        if (null != group_id && !group_id.equals("")) {
            detail.setTargetType("group");
            detail.setTargetId(group_id);
        }
        detail.setBody(etDynamicContent.getText().toString().trim());

        String linkName = etLinkUrlDesc.getText().toString().trim();
        String linkWebsite = etLinkUrl.getText().toString().trim();
        //判断链接描述是否输入
        if (linkName == null || "".equals(linkName)) {
            linkName = linkWebsite;
        }

        if (StringUtils.isBlank(linkWebsite)) {
            Tools.showInfo(this, getString(R.string.shuru_wangzhi));
            return;
        } else {
            if (linkWebsite.contains("http://") || linkWebsite.contains("https://")) {
                if (Patterns.WEB_URL.matcher(linkWebsite).matches()) {
                    detail.setLinkValue(linkWebsite);
                } else {
                    Tools.showInfo(mContext, getString(R.string.wangzhi_error));
                    return;
                }
            } else {
                linkWebsite = "http://" + linkWebsite;
                detail.setLinkValue(linkWebsite);
            }
            detail.setLinkName(linkName);
            onSend(detail, "addMicroPostL");
        }
    }


    /**
     * 发布图片微信
     */
    private void sendPhotoDynamic() {
        // Target precedence here is record, then group, then the share record (last write wins).
        // The waiting dialog opens before the upload branches, and their callbacks dismiss it.
        AddMicroPostDMany detail = new AddMicroPostDMany();
        if (!dwflag && lastDBLocation != null) {
            //设置经纬度By位置，获取到最新的位置就定位
            detail.setLatitude(lastDBLocation.getLatitude());
            detail.setLongitude(lastDBLocation.getLongitude());
            detail.setAddress(currentLoc.getAddress());
        }
        if (null != relevantId) {
            detail.setTargetType("record");
            detail.setTargetId(relevantId);
        }

        if (null != group_id && !group_id.equals("")) {
            detail.setTargetType("group");
            detail.setTargetId(group_id);
        }

        if ("true".equals(isfenxiang)) {
            detail.setTargetType("record");
            detail.setTargetId(recordid);
        }
        detail.setBody(etDynamicContent.getText().toString().trim());
        showWainting(getString(R.string.shangchuantu));
        // A pending cloud document is taken from the static field and cleared so it is sent only
        // once. In this branch relevantId is applied after the group, so a record replaces a
        // group, the reverse of the order above.
        if (!"".equals(SaveTemporaryData.cloudfile)) {
            zentarioFileId = SaveTemporaryData.cloudfile;
            SaveTemporaryData.cloudfile = "";
            if (!"".equals(zentarioFileId)) {
                detail.setFeedType("D");
                if (!"no".equals(group_id) && !group_id.equals("")) {
                    detail.setTargetId(group_id);
                    detail.setTargetType("group");
                }

                if (null != relevantId) {
                    detail.setTargetId(relevantId);
                    detail.setTargetType("record");
                }

                detail.setFileInfoId(zentarioFileId);
                detail.setBinding(RunTimeManager.getInstance().getServerBinding());
                sendloudccFile(detail);
                return;
            }
        }
        // A pending camera or picker file moves its type from the static field into fileType and
        // goes through sendFile. With no fileType the grid images are uploaded, and any other
        // fileType also uses sendFile.
        if (!"".equals(SaveTemporaryData.ccchatfile)) {
            fileType = SaveTemporaryData.ccchatfile;
            SaveTemporaryData.ccchatfile = "";
            sendFile();
        } else if ("".equals(fileType)) {
            sendPhotoDynamic(imageArray, detail);
        } else {
            sendFile();
        }


    }

    /**
     * 关联文件图片新建微信
     * 接口 ：uploadImgMany
     *
     * @param list
     * @param detail
     */
    private void sendPhotoDynamic(List<AddImageInfo> list, AddMicroPostDMany detail) {


        // Uploads every image that still exists as a "file" form part, with a JSON list of
        // metadata built the same way; missing paths are skipped silently. When fileType is empty,
        // the name sent is the full path with type jpg; otherwise it is the base name without its
        // extension.
        List<ManyImage> mlist = new ArrayList<>();
        // FORM 文件提交
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).getImagePath());
            if (file.exists()) {//如果图片文件存在
                ManyImage mf = new ManyImage();
                mf.setAddress("");
                mf.setImgHeight("");
                mf.setImgWidth("");
                mf.setImgId("");

                if ("".equals(fileType)) {
                    mf.setImgName(list.get(i).getImagePath());
                    mf.setImgType("jpg");
                } else {
                    String str = new File(list.get(i).getImagePath()).getName();
                    str = str.substring(0, str.lastIndexOf("."));
                    mf.setImgName(str);
                    mf.setImgType(fileType);
                }
                mlist.add(mf);

                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), requestBody);
            }
        }


        String strImgMessage = JsonUtil.toJson(mlist);
        HashMap<String, Object> data = new HashMap<>();
        data.put("binding", RunTimeManager.getInstance().getServerBinding());
        data.put("serviceName", "uploadImgMany");
        data.put("data", strImgMessage);
        List<MultipartBody.Part> parts = builder.build().parts();
        // The metadata and service fields go into the map argument, and the files go as multipart
        // parts.
        CCData.INSTANCE.getPartnerService().uploadImgMany(data, parts).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                if (response.body() == null) {
                    showCenterToast(getString(R.string.file_save_fail));
                    return;
                }
                if (response.body().isSuccess()) {//文件上传成功
                    SendPhotoDynamicModel dataimages = JsonUtil.fromJson(response.body().getData(), SendPhotoDynamicModel.class);
                    // The returned image ids are joined with commas and the last comma is cut,
                    // e.g. ["a","b"] gives "a,b,", then "a,b". These ids are set on the post,
                    // which is then created through onSend.
                    if (dataimages.imgId != null && dataimages.imgId.length != 0) {
                        StringBuilder imagesBuilder = new StringBuilder();
                        for (int i = 0; i < dataimages.imgId.length; i++) {
                            imagesBuilder.append(dataimages.imgId[i] + ",");
                        }
                        String result = imagesBuilder.toString();
                        String imageIds = result.substring(0, result.length() - 1);

                        detail.setFileIds(imageIds);//设置图片的ID
                        onSend(detail, "updateMicroPostNew");
                    } else {
                        showCenterToast(getString(R.string.file_save_fail));
                    }
                } else {
                    showCenterToast(getString(R.string.file_save_fail));
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                showCenterToast(getString(R.string.file_save_fail));
            }
        });
    }

    /**
     * 云发布云文档
     */
    private void sendloudccFile(AddMicroPostDMany detail) {
        // Creates the post for a cloud document by sending the serialised detail under the
        // "addMicroPostDCloudc" service name; only the failure callback dismisses the waiting
        // dialog and shows an error.
        HashMap<String, Object> data = new HashMap<>();
        data.put("serviceName", "addMicroPostDCloudc");
        data.put("data", JsonUtil.toJson(detail));
        data.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(data).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                showCenterToast(getString(R.string.file_save_fail));
            }
        });
    }


    /**
     * 关联文件新建微信
     * 接口 ：addMicroPostDNew
     */
    public void sendFile() {

        // Sends the single attachment as the "fileData" part, with the post JSON from
        // sendCharDatas, the service name and the binding as plain form fields in the same
        // request.
        File file = new File(FileArray.get(0).getImagePath());

        // FORM 文件提交
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("fileData", file.getName(), requestBody);
        builder.addFormDataPart("data", sendCharDatas());
        builder.addFormDataPart("serviceName", "addMicroPostDNew");
        builder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding());

        List<MultipartBody.Part> parts = builder.build().parts();
        CCData.INSTANCE.getPartnerService().uploadMultiFile(parts).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                // On success in share mode it opens the created post's detail using the returned
                // id, and in every success case it posts a list refresh event.
                if (response.body() != null && response.body().isSuccess()) {
                    BeauinfoIDBean.DataBean data = JsonUtil.fromJson(response.body().getData(), BeauinfoIDBean.DataBean.class);
                    if ("true".equals(isfenxiang)) {
                        String getId = data.id;
                        BeauInfoWeiTieDao.getInstance().setweiTie();
                        Intent email1 = new Intent(mContext, DynamicActivity.class);//跳转至分享过来的微信详情
                        email1.putExtra("chatId", getId);
                        email1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(email1);
                        finish();
                    }
                    EventEngine.post(new RefreshDynamicListEvent());
                }
                // The screen finishes for any server response, including a null or unsuccessful
                // body; only a transport failure keeps it open.
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
            }
        });
    }

    /**
     * 获取发送的消息数据
     * 接口 ：addMicroPostDNew
     *
     * @return
     */
    public String sendCharDatas() {
        // Builds the post JSON for sendFile. fileName loses its extension only when the last dot
        // is past index 0: "report.pdf" gives "report", while ".bashrc" and names without a dot
        // are kept whole.
        JSONObject obj = new JSONObject();
        try {
            obj.put("binding", RunTimeManager.getInstance().getServerBinding());
            obj.put("body", etDynamicContent.getText().toString().trim());
            obj.put("feedType", "D");
            if (fileName.lastIndexOf(".") > 0) {
                obj.put("fileName", fileName.substring(0, fileName.lastIndexOf(".")));
            } else {
                obj.put("fileName", fileName);
            }

            obj.put("fileType", fileType);
            obj.put("recordId", "");

            // targetId and targetType are written up to three times (share record, relevantId,
            // group), and the last write wins, so a non-empty group_id decides the target.
            if ("true".equals(isfenxiang)) {
                obj.put("targetId", recordid);
                obj.put("targetType", "record");
            }

            if (!dwflag && lastDBLocation != null) {
                //设置经纬度By位置，获取到最新的位置就定位
                obj.put("address", currentLoc.getAddress());
                obj.put("latitude", lastDBLocation.getLatitude());
                obj.put("longitude", lastDBLocation.getLongitude());
            }
            obj.put("id", 0);
            obj.put("isClickable", false);
            if (null != relevantId) {
                obj.put("targetId", relevantId);
                obj.put("targetType", "record");
            }

            if (!"no".equals(group_id) && !group_id.equals("")) {
                obj.put("targetId", group_id);
                obj.put("targetType", "group");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 发布文本微信
     */
    private void sendCommonDynamic() {
        // Plain text post: location unless removed, and a target that is the record, then the
        // group, then the share record, each one replacing the one before.
        AddMicroPostF detail = new AddMicroPostF();
        if (!dwflag && lastDBLocation != null) {
            //设置经纬度By位置，获取到最新的位置就定位
            detail.setLatitude(lastDBLocation.getLatitude());
            detail.setLongitude(lastDBLocation.getLongitude());
            detail.setAddress(currentLoc.getAddress());
        }
        if (null != relevantId) {
            detail.setTargetType("record");
            detail.setTargetId(relevantId);
        }
        if (null != group_id && !group_id.equals("")) {
            detail.setTargetType("group");
            detail.setTargetId(group_id);
        }

        if ("true".equals(isfenxiang)) {
            detail.setTargetType("record");
            detail.setTargetId(recordid);
        }

        detail.setBody(etDynamicContent.getText().toString().trim());
        onSend(detail, "addMicroPostF");
    }

    //草稿箱删除列表
    public void sendDeleteCaoGaoItem() {
        if (NetStateUtils.isNetworkConnected(this)) {
            SaveTemporaryData.mSmart = "deleteItems";
        } else {
            SaveTemporaryData.mSmart = "noconnect";
        }
    }

    /**
     * 向服务器发送请求
     */
    private void onSend(Object o, String tips) {
        // Every non-file post goes through here: the object is serialised to JSON under "data",
        // with the service name in tips and the session binding.
        showWainting(getString(R.string.fabuweitie_send));
        HashMap<String, Object> data = new HashMap<>();
        data.put("serviceName", tips);
        data.put("data", JsonUtil.toJson(o));
        data.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(data).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                // A null body closes the dialog and returns without a message, leaving the screen
                // open.
                if (response.body() == null) {
                    return;
                }
                // Success in share mode reads the new post id from the body and opens its detail.
                // Otherwise it posts a refresh event and sets the static draft flag before
                // finishing.
                if (response.body().isSuccess()) {
                    if ("true".equals(isfenxiang)) {
                        BeauinfoIDBean jsonObjects = JsonUtil.fromJson(response.body().toString(), BeauinfoIDBean.class);
                        String getId = jsonObjects.getData().id;
                        BeauInfoWeiTieDao.getInstance().setweiTie();
                        Intent email1 = new Intent(mContext, DynamicActivity.class);//跳转至分享过来的微信详情
                        email1.putExtra("chatId", getId);
                        email1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(email1);
                        finish();
                    } else {
                        EventEngine.post(new RefreshDynamicListEvent());
                        SaveTemporaryData.mSmart = "deleteItems";
                        finish();
                    }
                } else {
                    // A server-side failure still finishes the screen, after setting the draft
                    // flag and broadcasting "caogao_num" so listeners can update their count.
                    Tools.showInfo(mContext, getString(R.string.weitie_faild));
                    SaveTemporaryData.mSmart = "deleteItems";
                    Intent intentbroadcast = new Intent("caogao_num");
                    mContext.sendBroadcast(intentbroadcast);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                // A transport failure only shows a message, so the user can retry from the same
                // screen.
                Tools.showInfo(mContext, getString(R.string.weitie_faild));
            }
        });
    }

    //gridview 的GridViewForListView监听
    private void setAdapterListener() {
        // Touching the grid leaves delete mode, and returning true consumes the touch as far as
        // the grid itself is concerned.
        containerGridViewPhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adapter.setDeleteModel(false);
                return true;
            }
        });
        adapter.setOnAddImageListener(new AddmicroPostGridviewAdapter.OnAddImageListener() {//加号监听
            @Override
            public void add() {
                // The picker is told how many photos are already chosen and is given a limit of 9.
                AppContext.isSelectedNum = imageArray.size();
                MediaFileListActivity.startActivityResult(SendTimeLineActivity.this, 9, null, SELECT_PHOTO);

            }
        });
        try {
            adapter.setOndeleteListener(new AddmicroPostGridviewAdapter.OndeleteListener() {//删除监听
                @Override
                public void delete(int position) {
                    // When the last photo is removed, it leaves delete mode and re-checks the
                    // publish button; otherwise it redraws the grid. Errors from a bad position
                    // are printed and ignored.
                    try {
                        imageArray.remove(position);
                        if (imageArray.size() == 0) {
                            adapter.setDeleteModel(false);
                            setSaveEnable();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(SendTimeLineActivity.this, "请重新删除", Toast.LENGTH_SHORT).show();
        }
        adapter.setOnShowImageListener(new AddmicroPostGridviewAdapter.OnShowImageListener() {
            @Override
            public void show(int position) {
                // Opens the photo in an external viewer. From Android N a content URI is used, so
                // read permission must be granted on the intent.
                File file = new File(imageArray.get(position).getImagePath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // 由file得到uri
                Uri uri = ApiUpgradeUtil.getFileUri(SendTimeLineActivity.this, file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //FileProvider适配
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                }
                //设置intent的data和type属性
                intent.setDataAndType(uri, "image/*");
                //跳转
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each delete button's tag holds the option row it belongs to, and that row is removed.
        if (v.getId() == R.id.bt_del) {//布局删除按钮
            View vv = (View) v.getTag();
            removeView(vv);
        }
    }


    /**
     * 选项加号的监听
     */
    @OnClick(R.id.addView)
    public void clickVoteAddOps() {

        // Outside vote mode the button only refreshes the layout. Up to eight extra rows are
        // allowed, which with the two fixed fields makes ten options, and the add button is hidden
        // once the eighth is added.
        if (mDynamicType != DynamicType.VOTE) {
            refreshLayout();
            return;
        }
        // Hint numbers follow optionIndex, which grows with each add and is reduced by
        // removeView, so the extra rows are labelled 3–10.
        String[] strings = new String[]{"3", "4", "5", "6", "7", "8", "9", "10", "", "", ""};
        if (editViews.size() < 8) {
            View vv = LayoutInflater.from(getBaseContext()).inflate(R.layout.toupiao_item_new, null);
            EditText et = (EditText) vv.findViewById(R.id.xged);
            et.addTextChangedListener(new EdittextChange());
            et.setHint(getString(R.string.xuanxiang) + strings[optionIndex] + ":");
            optionIndex++;
            // The row is stored as the field's tag so onFocusChange can find it again.
            et.setTag(vv);
            et.setOnFocusChangeListener(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            voteOptionLayout.addView(vv, params);
            editViews.add(vv);
            if (editViews.size() == 8) {
                voteAddOps.setVisibility(View.GONE);
            }
        } else {
            Tools.showInfo(mContext, getString(R.string.toupiao_ten));
        }
    }

    //链接文件选项的触发功能
    @OnClick(R.id.upfile)
    public void clickFile() {
        setShowDialog();
    }

    /**
     * 设置链接文件选项
     */
    public void setShowDialog() {
        // Offers four sources: a camera shot as attachment (xaingji 1000 gives code 1101), an
        // image from the gallery (code 1), a cloud document (code 6200), or any file (code 1).
        // Tapping outside does not close it; only the dismiss icon or a choice does.
        View view = getLayoutInflater().inflate(R.layout.send_ccchat_dialog, null);
        ImageView imgDismiss = (ImageView) view.findViewById(R.id.imgDismiss);
        TextView textPaizhao = (TextView) view.findViewById(R.id.textPaizhao);//拍照
        TextView textXiangce = (TextView) view.findViewById(R.id.textXiangce);//相册
        TextView textZentario = (TextView) view.findViewById(R.id.textZentario);//云盘
        TextView textShowfile = (TextView) view.findViewById(R.id.textShowfile);//查看文件
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyledraft);


        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);


        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xaingji = 1000;
                setTakPhotos();
                dialog.dismiss();
            }
        });

        textXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiUpgradeUtil.openGallery(SendTimeLineActivity.this, 1, true);//打开相册，获取相册中的图片

                dialog.dismiss();
            }
        });
        textZentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newIntent = new Intent(SendTimeLineActivity.this, FileListSearchActivity.class);
                startActivityForResult(newIntent, 6200);
                dialog.dismiss();
            }
        });
        textShowfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApiUpgradeUtil.openGallery(SendTimeLineActivity.this, 1, false);//打开文件
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the multi-image picker with a limit of 9; the result arrives under SELECT_PHOTO.
     */
    @OnClick(2131301097)
    public void clickGallery() {
        //打开相册
        MediaFileListActivity.startActivityResult(SendTimeLineActivity.this, 9, null, SELECT_PHOTO);
    }


    /**
     * Hides every container and then shows the one for mDynamicType. PHOTO returns before
     * imageArray.clear(), so the chosen photos survive; every other type clears them. setFilePhoto
     * runs before and at each exit so the file panel stays in step.
     */
    private void refreshLayout() {
        setFilePhoto();
        containerLink.setVisibility(View.GONE);
        kongbai.setVisibility(View.GONE);
        containerVote.setVisibility(View.GONE);
        containerGridViewPhoto.setVisibility(View.GONE);
        if (mDynamicType == DynamicType.PHOTO) {
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);//定位显示
            setFilePhoto();
            return;
        }
        imageArray.clear();

        if (mDynamicType == DynamicType.LINK) {
            containerLink.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);//定位显示
            setFilePhoto();
            return;
        }
        if (mDynamicType == DynamicType.VOTE) {
            containerVote.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);//定位显示
        }
        setFilePhoto();
    }

    /**
     * The address shown and sent with a post; it is replaced by each location fix and by a place
     * picked on the map.
     */
    public MapLocation currentLoc = new MapLocation();

    /**
     * Request code for the map picker; its result replaces currentLoc.
     */
    private int TO_LOCATION = 1001;

    /**
     * 删除当前位置
     */
    @OnClick(R.id.dingwei_delete)
    public void onClickDeleteAddress() {
        // Drops the location from any later send by setting dwflag, and shows the placeholder
        // text.
        dwflag = true;
        dingweiDelete.setVisibility(View.GONE);
        tvAddress.setText(R.string.weizhi_dangqian);
    }

    /**
     * 选择当前位置
     */
    @OnClick(R.id.lefttext)
    public void onClickAddress() {
        // Opens the map picker; onActivityResult reads the chosen place from the "Location" extra.
        Intent intent = new Intent(this, MapsActivityAddress2.class);
        startActivityForResult(intent, TO_LOCATION);
    }

    /**
     * With smartFile 0 it hides the file panel and moves fileType into atPerson, so the publish
     * route ignores the file. With intShow 1 it moves the value back and shows the panel. For
     * example, with "pdf" attached and the panel open when the group picker started, returning
     * sets smartFile 0, moves "pdf" to atPerson and back, and the panel stays visible.
     */
    public void setFilePhoto() {

        if (1 == smartFile) {
            containerGridViewPhoto.setVisibility(View.GONE);
        } else {
            fileLayout.setVisibility(View.GONE);
            atPerson = fileType;
            fileType = "";
        }
        if (1 == intShow) {

            if ("".equals(atPerson)) {

            } else {
                fileType = atPerson;
                atPerson = "";
            }
            fileLayout.setVisibility(View.VISIBLE);

        } else if (intShow == 0) {
            fileLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 1000 sends the next camera shot to the attachment (code 1101), and 0 sends it to the photo
     * grid (TAKE_PHOTO).
     */
    public int xaingji = 0;

    /**
     * 拍照
     */
    @OnClick(R.id.paizhao)
    public void clickCamera() {
        // The camera button always adds to the photo grid.
        xaingji = 0;
        setTakPhotos();
    }

    /**
     * Hides the vote form before starting the camera, whichever request code is used.
     */
    public void setTakPhotos() {
        containerVote.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        if (xaingji == 1000) {//拍照作为附件
            MediaCameraCompat.getInstance().dispatchCaptureIntent(this, 1101);
        } else {
            MediaCameraCompat.getInstance().dispatchCaptureIntent(this, TAKE_PHOTO);
        }
    }

    /**
     * 删除投票选项
     *
     * @param v
     */
    private void removeView(View v) {
        // optionIndex is decremented only when the row was in editViews, so the hints stay in
        // sequence: with rows labelled 3 and 4, removing one means the next row added is labelled
        // 4.
        voteOptionLayout.removeView(v);
        if (editViews.remove(v)) {
            optionIndex--;
        }
    }

    /**
     * 选择权限分组
     */
    private static final int INTENT_QX = 7007;


    /**
     * Results other than RESULT_OK return before refreshLayout, so the layout stays as it was. The
     * request-code branches fill the state, and refreshLayout then shows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {//不是OK就直接返回
            return;
        }

        // Photo decoding, scaling and writing run off the main thread in setPhotos, which returns
        // to the UI thread to update the grid.
        if (requestCode == SELECT_PHOTO) {//选择照片
            mDynamicType = DynamicType.PHOTO;
            showWainting(getString(R.string.xsearch_loading));
            final List<String> list = data.getStringArrayListExtra("extra_result_selection_path");
            if (list == null) {
                return;
            }
            new Thread() {
                @Override
                public void run() {
                    setPhotos(list);//设置展示图片
                }
            }.start();

            smartFile = 0;
        } else if (requestCode == TAKE_PHOTO) {
            //系统相机返回
            mDynamicType = DynamicType.PHOTO;
            // With nine photos already, 9 + 1 > 9 rejects the shot. Otherwise the shot runs
            // through setPhotos on the main thread.
            if (imageArray.size() + 1 > 9) {
                Tools.showInfo(mContext, "最多添加9张图片");
            } else {
                FileItem fi = MediaCameraCompat.getInstance().getCameraFile();
                if (fi != null) {
                    String imagePath = fi.getPath();
                    List<String> list = new ArrayList<String>();
                    list.add(imagePath);
                    setPhotos(list);//设置展示图片
                }
            }
            smartFile = 0;
        } else if (requestCode == ADDMICROPOST_ACTIVITY_AT) {
            //@功能
            String old = etDynamicContent.getText().toString();
            // The text is replaced by its trimmed form, and setText keeps the watchers from
            // reopening the picker because the text did not grow.
            if (old != null && !"".equals(old)) {
                old = old.trim();
            }
            if (old != null && !"".equals(old)) {
                String s = old.substring(0, old.length());
                etDynamicContent.setText(s);
            }

            // Names come back comma-separated and each non-empty one is appended as " @[name] ",
            // so "a,,b" adds " @[a]  @[b] ". The text then ends in a space, not '@', so the picker
            // is not triggered again.
            String names = data.getStringExtra("name");
            String[] byid = names.split(",");
            int length = byid.length;
            for (int i = 0; i < length; i++) {
                if (!byid[i].equals("")) {
                    etDynamicContent.append(" @[" + byid[i] + "] ");
                }
            }
            smartFile = 0;
        } else if (requestCode == INTENT_QX) {
            // A group name containing the literal checked here shows the public label; the
            // returned group id is stored either way.
            group_name = data.getStringExtra("groupname");
            if (group_name.contains("默认")) {
                textQuanxian.setText(R.string.openpublic);
            } else {
                textQuanxian.setText(group_name);
            }
            group_id = data.getStringExtra("groupid");
            smartFile = 0;
        } else if (requestCode == TO_LOCATION && resultCode == RESULT_OK) {
            MapLocation m = (MapLocation) data.getSerializableExtra("Location");
            currentLoc = m;
            if (currentLoc != null && currentLoc.getAddress() != null) {
                tvAddress.setText(currentLoc.getAddress());
            }
            dwflag = false;
            dingweiDelete.setVisibility(View.VISIBLE);
        }

        // A separate if rather than else-if: a camera shot taken as attachment replaces any
        // earlier file, turns on the attachment state and shows it through setFile.
        if (requestCode == 1101) {

            FileItem fi = MediaCameraCompat.getInstance().getCameraFile();
            if (fi != null) {
                String filePath = fi.getPath();
                if (filePath != null) {
                    fileName = new File(filePath).getName();
                    AddImageInfo addImageInfo = new AddImageInfo();
                    addImageInfo.setImagePath(filePath);
                    if (!FileArray.isEmpty()) {
                        FileArray.clear();
                    }
                    FileArray.add(addImageInfo);
                }
                smartFile = 1;
                setFile();//设置文件选择
            }

        }

        // Converts the picked URI to a file path with Utils.getPathUrl. A null path leaves
        // FileArray and fileName as they were, and setFile still runs with them.
        if (requestCode == 1) {
            Uri uri = data.getData();
            LogUtils.d(TAG, "File Uri: " + uri.toString());
            // 使用方法获得Path
            String path = Utils.getPathUrl(this, uri);
            LogUtils.d(TAG, "File Path: " + path);
            // 根据得到Path尝试创建文件的实例
            if (path != null) {
                fileName = new File(path).getName();
                AddImageInfo addImageInfo = new AddImageInfo();
                addImageInfo.setImagePath(path);
                if (FileArray.size() != 0) {
                    FileArray.clear();
                }
                FileArray.add(addImageInfo);
            }
            smartFile = 1;
            setFile();//设置文件选择

        }

        // A cloud document is kept by id only. setZentarioFile copies the id to the static
        // cloudfile field, which sends the post through sendloudccFile.
        if (requestCode == 6200) {//云文档传来的FileId
            String idString = data.getStringExtra("FileId");
            fileType = data.getStringExtra("FileType");
            fileName = data.getStringExtra("FileName");
            fileDetailId = data.getStringExtra("FileDatilId");
            smartFile = 1;
            iscloudcc = true;
            zentarioFileId = idString;
            setZentarioFile();
        }
        refreshLayout();

    }

    String fileDetailId = "";
    /**
     * Id of the picked cloud document; the delete, back and discard paths reset it to empty.
     */
    String zentarioFileId = "";

    /**
     * 判断文件是图片还是文件类型
     */
    public void setFile() {
        // Takes the text after the last dot as the type, e.g. "scan.JPG" gives "JPG"; a name with
        // no dot gives the whole name. The type is also copied into the static ccchatfile field,
        // which routes the publish to sendFile. Image types get a preview from the file path, and
        // others get a type icon.
        if (!"".equals(fileName)) {
            fileLayout.setVisibility(View.VISIBLE);
            fileNameVeiw.setText(fileName);
            setViewHeight();
            fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());

            SaveTemporaryData.ccchatfile = fileType;
            if (ImageUtils.isImageMima(fileType)) {
                setShowPicture();
                ImageUtils.setimagePath(fileViewPicture, fileType, FileArray.get(0).getImagePath());
            } else {
                setShowFile();
                ImageUtils.setImage(fileView, fileType, "");
            }
        } else {
            fileLayout.setVisibility(View.GONE);
        }


    }

    /**
     * 显示图片状态
     */
    public void setShowPicture() {
        fileViewPicture.setVisibility(View.VISIBLE);
        fileView.setVisibility(View.GONE);
    }

    /**
     * 显示文件状态
     */
    public void setShowFile() {
        fileViewPicture.setVisibility(View.GONE);
        fileView.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty fileType sends publishing down the file route; setFilePhoto can move it into
     * atPerson and back.
     */
    public String fileName = "";
    public String fileType = "";

    /**
     * 云发布文件的判断状态
     */
    public void setZentarioFile() {
        // Copies the id to the static cloudfile field, which sendPhotoDynamic later reads and
        // clears. It shows the name with a type icon, or hides the panel when no name came back.
        SaveTemporaryData.cloudfile = zentarioFileId;
        if (!"".equals(fileName)) {
            fileLayout.setVisibility(View.VISIBLE);
            fileNameVeiw.setText(fileName);
            setShowFile();
            ImageUtils.setImage(fileView, fileType, "");
            setViewHeight();
        } else {
            fileLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 100, creating the folder if needed. A null bitmap
     * leaves an empty file, and the stream is closed in finally on every path.
     */
    public void savePhotoToSDCard(String path, String photoName, Bitmap photoBitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    if (photoBitmap != null) {
                        if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }


    /**
     * Created on the main thread with the activity, so the background thread in setPhotos can post
     * the nine-photo limit message here for display.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tools.showInfo(mContext, getString(R.string.zuiduonine));
                    break;
            }
        }
    };

    /**
     * 设置显示的图片
     *
     * @param list 传入的集合
     */
    private void setPhotos(final List<String> list) {
        // A batch that would take the total past nine is dropped entirely: 7 existing plus 3
        // picked is 10, so nothing is added.
        if (imageArray.size() + list.size() > 9) {//判断存放的图片数量是不是超过九张
            list.clear();
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            dismissWainting();
            return;
        }

        final List<AddImageInfo> added = new ArrayList<AddImageInfo>();
        int i = 0;
        for (String path : list) {
            if (imageArray.contains(path)) {
                continue;
            }
            i++;
            //根据当前时间得出新文件的名字
            String oldName = Tools.getTimeName(System.currentTimeMillis()) + i;
            // The name is the current time plus a running counter, so photos saved in the same
            // millisecond still get different names. Each image is scaled by PhotoUtils.zoomImg2
            // with 720 and 1280 before being saved as a JPEG in the app's external "photo" folder.
            Bitmap bitmap = PhotoUtils.zoomImg2(path, 720, 1280);//生成缩放后的Bitmap
            savePhotoToSDCard(getExternalFilesDir(null) + "/photo", oldName + ".jpg", bitmap);
            String imagePath = getExternalFilesDir(null) + "/photo" + "/" + oldName + ".jpg";
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(imagePath);
            added.add(addImageInfo);

        }
        dismissWainting();
        // The new photos are added and the adapter and its listeners rebuilt on the UI thread,
        // since the grid can only be touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageArray.addAll(added);
                adapter = new AddmicroPostGridviewAdapter(mContext, imageArray);
                containerGridViewPhoto.setAdapter(adapter);
                setAdapterListener();//gridview 的GridViewForListView监听
                list.clear();
            }
        });
    }


    /**
     * 获取分享的图片
     */
    private void shareImage() {
        // Runs on every resume. It takes a shared image from the intent's EXTRA_STREAM, or else
        // from the static AppContext.isBundle. AppContext.isFenXiang acts as the "add it" flag,
        // and isBundle is cleared after use so the same share is not added twice.
        Bundle bundle = getIntent().getExtras();
        Uri uri;
        String imagePath;

        if (bundle != null) { // 系统界面分享来的图片
            uri = (Uri) bundle.getParcelable(Intent.EXTRA_STREAM);//获取从组件传过来的Uri值
            imagePath = getAbsoluteImagePath(uri);
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(imagePath);
            if (imageArray.size() != 0) {
                // The flag is cleared when any image already in the grid has the same path.
                AppContext.isFenXiang = true;
                for (int i = 0; i < imageArray.size(); i++) {
                    if (imagePath.equals(imageArray.get(i).getImagePath())) {
                        AppContext.isFenXiang = false;
                        break;
                    }
                }
            } else {
                AppContext.isFenXiang = true;
            }
            if (AppContext.isFenXiang) {
                imageArray.add(addImageInfo);
                adapter.changeData(imageArray);
            }
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);//定位显示
            AppContext.isBundle = null;
        } else {

            if (AppContext.isBundle != null) {
                uri = (Uri) AppContext.isBundle.getParcelable(Intent.EXTRA_STREAM);
                imagePath = getAbsoluteImagePath(uri);
                AddImageInfo addImageInfo = new AddImageInfo();
                addImageInfo.setImagePath(imagePath);
                if (AppContext.isFenXiang) {
                    imageArray.add(addImageInfo);
                    adapter.changeData(imageArray);
                }
                containerGridViewPhoto.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);//定位显示
                AppContext.isBundle = null;
            }

        }

    }


    /**
     * @人
     */
    @OnClick(2131300270)
    public void clickAiTe() {
        // Opens the contact picker directly; its result takes the same path as the '@' trigger.
        Intent intent = new Intent(SendTimeLineActivity.this, AtContaxtActivity.class);
        startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
    }

    /**
     * Stops location updates and clears the static share flag each time the screen leaves the
     * foreground.
     */
    @Override
    protected void onStop() {
        LocationManager.getInstance().destroyLocation();
        try {
            AppContext.isFenXiang = false;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onStop();
    }

    /**
     * Any exception from shareImage, such as a missing stream, is passed to Tools.handle so resume
     * carries on, and then the publish button state is re-checked.
     */
    @Override
    protected void onResume() {
        try {
            shareImage();
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onResume();
        setSaveEnable();
    }

    /**
     * @param contentUri
     * @return 获取分享过来的图片
     */
    public String getAbsoluteImagePath(Uri contentUri) {
        // Reads the MediaStore DATA column of the first row for the given content URI as the
        // image's file path.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Resets the static photo count and sets the share flag back to true when the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {

        try {
            AppContext.isSelectedNum = 0;
            AppContext.isFenXiang = true;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    /**
     * The tag holds the row, and the field inside it gets the same background whether it gains or
     * loses focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View vv = (View) v.getTag();
        EditText et = (EditText) vv.findViewById(R.id.xged);
        if (v.getId() == R.id.xged) {
            if (hasFocus) {
                et.setBackgroundResource(R.drawable.icom_toupiao_cchat);
            } else {
                et.setBackgroundResource(R.drawable.icom_toupiao_cchat);
            }
        }
    }


    /**
     * 刷新定位
     */
    private void refreshTvAddress() {
        // Shows the address only when a fix exists and currentLoc has a non-empty address;
        // otherwise it shows the prompt to insert the current location.
        if (lastDBLocation != null) {
            if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                tvAddress.setText(currentLoc.getAddress());
                return;
            }
        }
        tvAddress.setText(R.string.charudangqianweizhi);
    }

    /**
     * The right button discards the attachment state, local and static, and finishes; the left
     * button's handler does nothing. Generall is set to "yes" in SaveTemporaryData when the dialog
     * opens.
     */
    public void setTipShow() {
        dialog = new BackTrueDialog(this, R.style.DialogLoadingTheme, true);
        SaveTemporaryData.Generall = "yes";
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void leftBt() {
            }
            @Override
            public void rightBt() {
                zentarioFileId = "";
                FileArray.clear();
                iscloudcc = false;
                SaveTemporaryData.ccchatfile = "";
                SaveTemporaryData.cloudfile = "";
                fileType = "";
                finish();
            }

        });
    }

    /**
     * Holds fileType while setFilePhoto has the file panel hidden.
     */
    public String atPerson = "";

    /**
     * The right-side menu opens only through onClickRight, because TOUCHMODE_NONE turns off the
     * swipe gesture; a message fragment is placed in its frame.
     */
    private void initMenu() {
        //信息管理右菜单
        MenuRightFragment fragmentMessage = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragmentMessage).commit();
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);

        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        menu_R.setOffsetFadeDegree(0.4f);

        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view1 = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view1);
    }

    /**
     * 标题通知展示未读消息数
     */
    public void MessageSetNCL() {
        // Shows the unread count on the title bar. Counts from 1 to 99 show it, and above 99 the
        // count view is turned off and the number view turned on, e.g. 150 gives setTzView(0) and
        // setNumView(1).
        long noReads = RunTimeManager.getInstance().getMessageNx();
        String noRead = "" + noReads;
        headerbar.setTzText(noRead);
        if (noReads > 0) {
            headerbar.setTzView(1);
            if (noReads > 99) {//如果小于99条消息，则显示，大于99条消息，则不显示
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_sendtimeling;
    }

    /**
     * The four post kinds the publish handler can send; PHOTO also covers the file and cloud
     * document routes.
     */
    private enum DynamicType {
        COMMON,// 普通动态
        PHOTO,// 图片动态
        LINK,// 链接动态
        VOTE,// 投票动态
    }

    @BindView(R.id.newlinked)
    LinearLayout containerLink;
    /**
     * Vote form holding the two fixed options and, through voteOptionLayout, the extra rows.
     */
    @BindView(R.id.toupiao)
    LinearLayout containerVote;
    @BindView(R.id.toupiao_sc)
    LinearLayout toupiao_sc;

    @BindView(R.id.gridview1)
    GridViewForListView containerGridViewPhoto;

    @BindView(R.id.dynamic_content)
    EditText etDynamicContent;//编辑的文字区域
    @BindView(R.id.tvFabu)
    TextView tvFabu;//微信发布按钮

    @BindView(R.id.deleteFile)
    ImageView deleteFile;//删除的文本按钮


    @BindView(R.id.asr_voice)
    ImageView asrVoice;//语音搜索按钮

    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;

    @BindView(R.id.tvNum)
    TextView tvNum;
    /**
     * Attachment panel; its visibility drives setViewFile, the back-button check and intShow.
     */
    @BindView(R.id.fileLayout)
    LinearLayout fileLayout;

    @BindView(R.id.fileView)
    ImageView fileView;
    @BindView(R.id.fileViewPicture)
    MyImageView fileViewPicture;
    @BindView(R.id.fileNameVeiw)
    TextView fileNameVeiw;


    //投票选项输入框字数改变的监听
    class EdittextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // Extra option rows show the same 50-character warning but leave the publish button
            // state unchanged.
            if (s.length() >= 50) {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                toastHintContent.setText(R.string.zishu_more);
                new AnimViewUtils().appearToast(layoutTop);
                new AnimViewUtils().setHintToast(layoutTop);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
