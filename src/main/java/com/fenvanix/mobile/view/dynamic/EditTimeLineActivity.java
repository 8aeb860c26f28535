/*
 * Lets the user edit an existing post, called a feed in the payloads, and send it again as plain
 * text, photos, a link, a poll or an attached file. init reads the intent extras and wires the
 * listeners, then getCChatDetail loads the stored post and setEditView fills the editor from it.
 * At send time refreshType or a non-empty fileType picks a payload builder, and each builder ends
 * in a call to the partner service with a serviceName, JSON data and the server binding. Photos
 * are uploaded first, and the ids the server returns go into the post. The fields imageArray,
 * FileArray, mDynamicType, smartFile, fileType, zentarioFileId, group_id, dwflag and
 * lastDBLocation carry the state between the pickers, onActivityResult, refreshLayout and the send
 * methods.
 */
package com.fenvanix.mobile.view.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.model.SendPhotoDynamicModel;
import com.fenvanix.cloudframe.util.PackageUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AddmicroPostGridviewAdapter;
import com.fenvanix.mobile.bean.CCChatEditdetial;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.ManyImage;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostL;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostV;
import com.fenvanix.mobile.entity.addmicropost.Option;
import com.fenvanix.mobile.event.isleft;
import com.fenvanix.mobile.event.isshow;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.file.FileSizeUtil;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.photo.PhotoUtils;
import com.fenvanix.mobile.view.activity.AtContaxtActivity;
import com.fenvanix.mobile.view.activity.GroupActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.fenvanix.mobile.view.wel.WelcomeActivity;
import com.fenvanix.mobile.weight.GridViewForListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditTimeLineActivity extends BaseActivity implements View.OnClickListener, IEventLife, View.OnFocusChangeListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Language code read once when the activity is built. Every "en" check below picks the English
     * text, and any other value picks the Chinese one.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Request code for the image picker, used by setXiangCe and the grid's add button.
     * onActivityResult reads up to 9 picked paths from its result.
     */
    private static final int SELECT_PHOTO = 5000;
    /**
     * Request code for a camera shot that goes into the photo grid. Code 1101 is used instead when
     * the camera is opened from the file dialog.
     */
    private static final int TAKE_PHOTO = 5001;
    /**
     * Request code for the contact picker. Its result is a comma-separated list of names that is
     * appended to the text as @-mentions.
     */
    private static final int ADDMICROPOST_ACTIVITY_AT = 7001;
    /**
     * Request code for the group picker. Its result replaces group_name and group_id, which decide
     * the post's target.
     */
    private static final int INTENT_QX = 7007;
    private BackTrueDialog dialog;
    private static final int FLING_MIN_DISTANCE = 20;
    private static final int FLING_MIN_VELOCITY = 200;
    ImageView userHeader;
    private AddmicroPostGridviewAdapter adapter;
    /**
     * Target id from the intent. When it is not null, not empty and not "no", initclick shows
     * groupName and uses this id as group_id.
     */
    private String targitid;
    /**
     * Latest location fix. It stays null until the listener reports one or the last known fix is
     * read, and every send method skips the location while it is null or dwflag is set.
     */
    private AMapLocation lastDBLocation;
    @BindView(R.id.title)
    TextView tvUserName;
    @BindView(R.id.tv1)
    TextView tvAddress;
    @BindView(R.id.gridview1)
    GridViewForListView containerGridViewPhoto;
    @BindView(R.id.newlinked)
    LinearLayout containerLink;
    @BindView(R.id.linkedurl)
    EditText etLinkUrl;
    @BindView(R.id.ms)
    EditText etLinkUrlDesc;
    @BindView(R.id.dynamic_content)
    EditText etDynamicContent;
    @BindView(R.id.dingwei)
    RelativeLayout dingwei;
    @BindView(R.id.toupiao)
    LinearLayout containerVote;
    @BindView(R.id.addView)
    ImageView voteAddOps;
    @BindView(R.id.buju)
    LinearLayout voteOptionLayout;
    @BindView(R.id.oneedittext1)
            EditText oneedittext1;
    @BindView(R.id.oneedittext2)
            EditText oneedittext2;
    @BindView(R.id.tableRow1)
            LinearLayout tableRow1;
    @BindView(R.id.tableRow2)
            LinearLayout tableRow2;
    @BindView(R.id.send)
            ImageView dysend;
    @BindView(R.id.dynamic_toupiao_ed)
    EditText dynamic_toupiao_ed;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    private Handler mhandler;
    @BindView(R.id.kongbai)
    TextView kongbai;
    /**
     * Parsed reply of getCChatDetail. setEditView reads only the first entry of its data list.
     */
    CCChatEditdetial editDynamic;
    @BindView(R.id.quanxian)
            TextView quanxian;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.paizhao)
    ImageView paizhao;
    private TextView toastHintContent;
    @BindView(R.id.textQuanxian)
    TextView textQuanxian;
    private RelativeLayout topLayoutBackg;
    @BindView(R.id.toupiao_sc)
    LinearLayout toupiao_sc;
    @BindView(R.id.contentview)
            View contentview;
    /**
     * Trimmed body text taken just before and just after each edit. A longer new text that ends in
     * "@" means an "@" was just typed.
     */
    String contexteditold = null;
    String contexteditnew = null;
    /**
     * The body field's own layout params, captured in initView. Handlers change its height in
     * place and apply it again, so initView must run before initclick and setViewFile use it.
     */
    private LinearLayout.LayoutParams editLayoutParams;
    /**
     * Kind of post being built. COMMON maps to AddMicroPostF, PHOTO to AddMicroPostDMany, LINK to
     * AddMicroPostL and VOTE to AddMicroPostV in the send methods.
     */
    private enum DynamicType{
        COMMON,PHOTO,LINK,VOTE
    }
    @BindView(R.id.tianjia)
    ImageView tianjia;
    @BindView(R.id.xiaolian)
    ImageView xiaolian;
    @BindView(R.id.wenjian)
    ImageView wenjian;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.back)
    ImageView dyback;
    @BindView(R.id.upfile)
    ImageView upfile;
    @BindView(R.id.deleteFile)
    ImageView deleteFile;
    @BindView(R.id.huoqu)
    Button huoqu;
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;
    @OnClick(R.id.delete)
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    public static final String KEY_PHOTO_PATH = "photo_path";
    /**
     * Starts as COMMON. The mode toggles and picker results change it, and refreshType recomputes
     * it from the visible panels just before sending.
     */
    private DynamicType mDynamicType = DynamicType.COMMON;
    /**
     * Images shown in the grid. setPhotos caps the list at 9, and each grid adapter is built over
     * this same list, so changes to it show up once the adapter is refreshed.
     */
    private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
    /**
     * Holds at most one local file, because it is cleared before each add. sendFile uploads entry
     * 0, and onClickRight checks the size of that entry.
     */
    private List<AddImageInfo> FileArray = new ArrayList<AddImageInfo>();
    /**
     * True when the user has chosen to leave the position out. While it is false and a fix exists,
     * every payload carries the latitude, longitude and address.
     */
    private boolean dwflag = false;
    /**
     * Extra poll option rows beyond the two fixed fields. There can be up to 8 of them, so a poll
     * has at most 10 options.
     */
    private ArrayList<View> editViews = new ArrayList<>();
    /**
     * Related record id, replaced by the intent extra in setupView, which may make it null. When
     * it is not null the payload targets "record", unless a non-empty group_id overrides that.
     */
    private String relevantId = "";
    private String group_id;
    private String group_name;
    public static String picPath;
    private String clinks = "";
    private String touPiao="";
    private String groupName;
    private String idFeed="";
    private String imagename;
    private float mCurPosX;
    private float mCurPosY;
    private float mPosX;
    private float mPosY;
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    isshow issh=new isshow();
    isleft isle=new isleft();
    private Uri photoUri;
    /**
     * 1 while the body has text and 0 when it is empty. setViewFile uses it to choose the editor
     * height while a file row is shown.
     */
    public int fileSmart=100;
    int voteOptionIndex = 0;
    /**
     * Set to 1000 by the camera option of the file dialog. setTakPhotos then uses request code
     * 1101, so the shot is attached as a file and not added to the grid.
     */
    public int xaingji=0;
    /**
     * 1 when a local or cloud file is attached, 0 otherwise. setFilePhoto hides the photo grid at
     * 1, and at 0 hides the file row and clears fileType.
     */
    public int smartFile=0;
    String fileDetailId="";
    /**
     * Id of a file picked from the cloud list (request 6200). While it is non-empty,
     * sendPhotoDynamic posts by id through sendloudccFile; deleteFile clears it.
     */
    public String zentarioFileId="";
    public String fileName="";
    /**
     * Type or extension of the attached file. A non-empty value makes onClickRight send through
     * sendPhotoDynamic whatever mDynamicType is.
     */
    public String fileType="";
    /**
     * Runs on the main thread. Message 1 shows the 9-image limit, and message 2 rebuilds the grid
     * adapter over imageArray and attaches the listeners again.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tools.showInfo(mContext, "最多添加9张图片");
                    break;
                case 2:
                    adapter = new AddmicroPostGridviewAdapter(EditTimeLineActivity.this, imageArray);
                    containerGridViewPhoto.setAdapter(adapter);
                    containerGridViewPhoto.setVisibility(View.VISIBLE);
                    setAdapterListener();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        junpGetData();
        initView();
        register();
        setupView();
        initLocation();
        initclick();
        initCChat();
        getCChatDetail();
        setViewFile();
        setButtonView();

    }
    @Override
    public int getLayoutId() {
        return R.layout.edit_detail_ccchat;
    }
    public void setButtonView(){
        // Hides the camera, file and upload buttons. init calls it, and so do the link, poll and
        // file-detail paths, so editing never offers them.
        paizhao.setVisibility(View.GONE);
        wenjian.setVisibility(View.GONE);
        upfile.setVisibility(View.GONE);
    }
    /**
     * Stores the draft position and puts the "content" extra into the body. A missing or empty
     * body starts with the send button disabled and greyed.
     */
    public void junpGetData(){
        SaveTemporaryData.DraftBoxPosition=getIntent().getStringExtra("POSITION");
        String  dynamic = getIntent().getStringExtra("content");
        etDynamicContent.setText(dynamic);
        if (dynamic == "" || dynamic == null || dynamic.length() == 0) {
            dysend.setEnabled(false);
            dysend.setImageResource(R.drawable.yuntie_fasong_false);
        } else {
            dysend.setEnabled(true);
            dysend.setImageResource(R.drawable.yuntie_send_true);
        }
        userName.setText(UserManager.getManager().getUser().userName);
        // mhandler schedules the staggered downloads in setEditView and receives the messages from
        // LoadImageConnection. Its handleMessage only reads the message code.
        mhandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
            }
        };
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            if (y1 - y2 > 200) {
                issh.isshow=true;
                InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                EventBus.getDefault().post(issh);
            } else if (y2 - y1 > 200) {
                issh.isshow=false;
                EventBus.getDefault().post(issh);

            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void initclick(){
        // Removing the file puts the editor back to 700 px and empties both zentarioFileId and
        // FileArray, so neither the cloud path nor sendFile picks the file up.
        deleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editLayoutParams.height = 700;
                etDynamicContent.setLayoutParams(editLayoutParams);
                fileLayout.setVisibility(View.GONE);
                zentarioFileId="";
                FileArray.clear();
            }
        });
        // A real target id from the intent wins over the group read in initView.
        if (targitid != null && !"".equals(targitid) && !"no".equals(targitid)) {
            textQuanxian.setText(groupName);
            group_id = targitid;
        }
        // Opens the group picker with the current label. The choice comes back under INTENT_QX.
        textQuanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent quanxianintent = new Intent(EditTimeLineActivity.this, GroupActivity.class);
                quanxianintent.putExtra("quanxian", textQuanxian.getText().toString());
                startActivityForResult(quanxianintent, INTENT_QX);
            }
        });
        // The border of each fixed poll option shows its focus state.
        oneedittext1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tableRow1.setBackgroundResource(R.drawable.dy_bg_true);
                }else{
                    tableRow1.setBackgroundResource(R.drawable.dy_bg_false);
                }
            }
        });
        oneedittext2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (hasfocus) {
                    tableRow2.setBackgroundResource(R.drawable.dy_bg_true);
                }else {
                    tableRow2.setBackgroundResource(R.drawable.dy_bg_false);
                }
            }
        });
        // The send button turns on only when the poll topic and both fixed options are non-empty.
        // Each of the three watchers checks this same rule, so a change in any field updates the
        // button.
        dynamic_toupiao_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (dynamic_toupiao_ed.length()!=0 && oneedittext1.length() != 0 &&oneedittext2.length()!=0){
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                }else {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        oneedittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the red hint banner once an option reaches 50 characters. The text is not
                // cut, only warned about.
                if (oneedittext1.length()>=50){
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    if ("en".equals(mEns)) {
                        toastHintContent.setText("The number of fields exceeds the limit");
                    } else {
                        toastHintContent.setText("字段数超出限制");
                    }  new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }
                if (dynamic_toupiao_ed.length()!=0 && oneedittext1.length() != 0 &&oneedittext2.length()!=0){
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                }else {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        oneedittext2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oneedittext2.length()>=50){
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    if ("en".equals(mEns)) {
                        toastHintContent.setText("The number of fields exceeds the limit");
                    } else {
                        toastHintContent.setText("字段数超出限制");
                    }  new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }
                if (dynamic_toupiao_ed.length()!=0 && oneedittext1.length() != 0 &&oneedittext2.length()!=0){
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                }else {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etDynamicContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                contexteditold = etDynamicContent.getText().toString().trim();
            }
            @Override
            public void afterTextChanged(Editable s) {
                contexteditnew = etDynamicContent.getText().toString().trim();
                // a newly typed "@" opens the contact picker
                if (contexteditnew.length() > contexteditold.length() && etDynamicContent.getText().toString().endsWith("@")) {
                    String contexteditstr1 = etDynamicContent.getText().toString().trim();
                    contexteditstr1.substring(0, contexteditstr1.length() - 1);
                    Intent intent = new Intent(EditTimeLineActivity.this, AtContaxtActivity.class);
                    startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
                }
                // An empty body disables both the send button and the title bar's right action and
                // sets fileSmart to 0. Any text enables them and sets it to 1. setViewFile then
                // resizes the editor to match.
                if (s == null || s.length() == 0) {
                    fileSmart=0;
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                    headerbar.setRightUnClick(getResources().getDrawable(R.drawable.yuntie_fasong_false), false);
                } else {
                    headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                    fileSmart=1;
                }
                setViewFile();
            }
        });

    }

    public void setViewFile(){
        // Runs only while a file row is shown. An empty body gets a fixed height from px2dip(520).
        // Otherwise the height is 100 px per line, so 3 lines give 300, and a single line also
        // gets top padding.
        if(fileLayout.getVisibility()==View.VISIBLE){
            int lineCount =etDynamicContent.getLineCount();
            if(fileSmart==0){
                editLayoutParams.height=Utils.px2dip(this,520);
            }else{
                if(1==lineCount){
                    etDynamicContent.setPadding(0,Utils.px2dip(this,20),0,0);
                }
                int smartHeight=lineCount*100;
                editLayoutParams.height=smartHeight;
            }
            etDynamicContent.setLayoutParams(editLayoutParams);
        }
    }

    public void initView() {
        // Reads the target extras. A non-empty group name with a group id other than "no" is shown
        // as is. Otherwise the post is public: the label reads Public (or its Chinese form) and
        // group_id becomes "no".
        deleteFile.setVisibility(View.GONE);
        editLayoutParams = (LinearLayout.LayoutParams) etDynamicContent.getLayoutParams();
        userHeader = (ImageView) findViewById(R.id.userHeaderss);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.editmisco));
        toastHintContent = (TextView) findViewById(R.id.message);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
        targitid = getIntent().getStringExtra("targitid");
        groupName=getIntent().getStringExtra("groupName");
        group_name=getIntent().getStringExtra("groupname");
        group_id=getIntent().getStringExtra("groupid");
        if(!"".equals(group_name)&&!"no".equals(group_id)){
            textQuanxian.setText(group_name);
        }else{
            if("en".equals(mEns)) {
                group_name = "Public";
            }
            else{
                group_name = "公开";
            }
            group_id = "no";
            textQuanxian.setText(group_name);
        }
        textQuanxian.setTextColor(Color.parseColor("#A4B3D3"));
        clinks = getIntent().getStringExtra("clinks");
        touPiao = getIntent().getStringExtra("touPiao");
        idFeed = getIntent().getStringExtra("id");
        // The visibility label is shown greyed and disabled.
        textQuanxian.setEnabled(false);
        // If the app's package is not running, the app is restarted at the welcome screen with the
        // share flag set, and this screen closes.
        if (!PackageUtils.isRunning(mContext, mContext.getPackageName())) {
            AppContext.isFenXiang = true;
            startActivity(new Intent(mContext, WelcomeActivity.class));
            this.finish();
        }
    }
    /**
     * Turns the stored HTML body back into editable text. Newlines become <br> first so that
     * Html.fromHtml keeps the line breaks. Each <a>…</a> match is appended as " @[name] ", and
     * the text before, between and after the matches is appended as HTML. The text is appended to what the view
     * already holds and is not cleared here. When the body has no anchor at all, the whole body
     * replaces the view's text.
     */
    private void setBody(String body ,TextView tv) {
        String tvFeedBodys ="";
        if (body != null && !"".equals(body)) {
            tvFeedBodys = body.replace("\n", "<br>");
        }
        if (tv != null) {
            if (tvFeedBodys != null && tvFeedBodys.length() > 0) {
                tv.setVisibility(View.VISIBLE);
                // Matches an anchor whose inner text holds no further tag. The inner text is the
                // part later turned into a mention.
                Pattern u = Pattern.compile("<a[^>]*>([^<]*)</a>");
                Matcher m1 = u.matcher(tvFeedBodys);
                int locat = 0;
                int i = 0;
                // each link becomes an " @[name] " mention
                while (m1.find()) {
                    i++;
                    if (m1.start() > locat) {
                        tv.append(Html.fromHtml(tvFeedBodys.substring(locat, m1.start())));
                    }
                    String temp = m1.group();
                    String namess = "";
                    try {

                        // With the anchor &userid=7">@Tom</a>, tem2 starts at "&userid=".
                        // indexOf(">")+2 skips the ">" and the "@", and the cut ends at "<", which
                        // gives "Tom". When "&userid=" is missing, substring(-1) throws and the
                        // "&id=" form is tried.
                        String tem2 = temp.substring(temp.indexOf("&userid="));
                        namess = tem2.substring(tem2.indexOf(">") + 2, tem2.indexOf("<"));
                    } catch (Exception e) {
                        String tem2 = temp.substring(temp.indexOf("&id="));
                        namess = tem2.substring(tem2.indexOf(">") + 2, tem2.indexOf("<"));
                    }
                    namess = " @[" + namess + "] ";
                    tv.append(namess);
                    locat = m1.end();
                }
                // No anchor was found, so the whole converted body is set as the text.
                if (i == 0) {
                    tv.setText(Html.fromHtml(tvFeedBodys));
                } else {
                    // Appends whatever follows the last anchor.
                    if (locat < tvFeedBodys.length()) {
                        String appBody = tvFeedBodys.substring(locat, tvFeedBodys.length());
                        tv.append(Html.fromHtml(appBody));
                    }
                }
            }
        }
    }

    @BindView(R.id.fileLayout)
    LinearLayout fileLayout;
    @BindView(R.id.fileNameVeiw)
    TextView fileNameVeiw;
    @BindView(R.id.fileView)
    ImageView fileView;
    private void initCChat() {
        // The clinks extra chooses the starting mode. "ccchatLinks" hides the extra panels and
        // sets LINK; "ccchatToupiao" switches to the poll topic field; "xiangji", "xiangce" and
        // "files" open the camera, the gallery or the system file picker right away.
        contentview.setVisibility(View.VISIBLE);
        etDynamicContent.setVisibility(View.VISIBLE);
        if ("ccchatLinks".equals(clinks))
        {
            contentview.setVisibility(View.GONE);
            containerVote.setVisibility(View.GONE);
            // A link panel that is already visible switches the type back to COMMON, so this acts
            // as a toggle.
            if(containerLink.getVisibility()==View.VISIBLE){
                mDynamicType=DynamicType.COMMON;
            }else{
                mDynamicType= DynamicType.LINK;
            }
            dynamic_toupiao_ed.setVisibility(View.GONE);
            dynamic_toupiao_ed.setVisibility(View.GONE);
            etDynamicContent.setVisibility(View.VISIBLE);
            etDynamicContent.setBackgroundResource(R.drawable.shap_search_biankuang);
            etDynamicContent.setHint("");
            dysend.setEnabled(true);
            dysend.setImageResource(R.drawable.yuntie_send_true);
            setButtonView();
        }else if("ccchatToupiao".equals(clinks)){
            // Same toggle for the poll. Showing the topic field hides the body, and send stays off
            // until the topic and both options have text.
            if(containerVote.getVisibility()==View.VISIBLE){
                mDynamicType=DynamicType.COMMON;
            }else{
                mDynamicType=DynamicType.VOTE;
            }
            dysend.setEnabled(false);
            if(dynamic_toupiao_ed.getVisibility() == View.VISIBLE){
                dynamic_toupiao_ed.setVisibility(View.GONE);
                etDynamicContent.setVisibility(View.VISIBLE);
                dysend.setEnabled(false);
                dysend.setImageResource(R.drawable.yuntie_fasong_false);
            }else{
                dynamic_toupiao_ed.setVisibility(View.VISIBLE);
                etDynamicContent.setVisibility(View.GONE);
            }
            setButtonView();
        }else if("xiangji".equals(clinks)){
            setTakPhotos();
        }else if("xiangce".equals(clinks)){
            setXiangCe();
        }else if("files".equals(clinks)){
            Utils.IntetnSys(this);
        }
        // Loads the user's avatar in a circle. The refreshLayout call then makes the visible
        // panels match the chosen mode.
        final String topImage = UrlTools.getTopImage(UserManager.getManager().getUser().userId);
        ImageLoader.getInstance().displayImage(topImage,userHeader,ImageLoaderUtils_circle.MyDisplayImageOptions());
        refreshLayout();

    }
    private void setupView() {

        // relevantId comes from the intent here and may become null. The address field shows a
        // placeholder until the first fix arrives.
        relevantId = getIntent().getStringExtra("relevantId");
        tvUserName.setText(UserManager.getManager().getUser().userName);
        if ("en".equals(mEns)) {
            tvAddress.setText("Is positioning......");
        }else{
            tvAddress.setText("正在定位......");
        }
        // The first grid adapter, built over imageArray. setAdapterListener must follow every new
        // adapter, because the listeners belong to the adapter.
        adapter = new AddmicroPostGridviewAdapter(this, imageArray);
        containerGridViewPhoto.setAdapter(adapter);
        setAdapterListener();
    }

    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // Error code 0 is treated as success. A latitude of Double.MIN_VALUE, whose text
                // form is "4.9E-324", counts as no real position: the user is asked to check the
                // permission, but the fix is still stored and shown.
                if (loc.getErrorCode() == 0) {
                    if (loc.getLatitude() == Double.MIN_VALUE || "4.9E-324".equals(String.valueOf(loc.getLatitude()))) {
                        if ("en".equals(mEns)) {
                            showToast("The location failed. Check that the location permission is open");
                        } else {
                            showToast("定位失败，请查看位置权限是否打开");
                        }
                    }
                    lastDBLocation = loc;
                    refreshTvAddress();
                } else {
                    // On an error the code is shown and the last known fix is used instead, which
                    // may be null.
                    showToast(getString(R.string.dingweishibai) + loc.getErrorCode());
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields from the inflated layout. The keyboard
        // starts hidden.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    @Override
    public void onClickLeft(View v) {
        // Closes right away only when the body is empty and no file row is shown. Otherwise the
        // user must confirm leaving through setTipShow.
        if("".equals(etDynamicContent.getText().toString())){
            if(fileLayout.getVisibility()==View.GONE){
                this.finish();
            }else{
                setTipShow();
            }
        }else{
            setTipShow();
        }
    }
    @Override
    public void onClickRight(View v) {

        if(FileArray.size()!=0) {
            // files over 25 MB are refused
            if (25 < FileSizeUtil.getFileOrFilesSize(FileArray.get(0).getImagePath(), 3)) {
                showCryingFace();
                return;
            }
        }
        // The type is worked out from the panels only after the file size check passes.
        refreshType();
        RunTimeManager.getInstance().setIsRefreshx(true);
        // A non-empty fileType means a file is attached, so the file path of sendPhotoDynamic is
        // taken even when mDynamicType says otherwise.
        if(!"".equals(fileType)) {
            sendPhotoDynamic();
        } else {
            if (mDynamicType == DynamicType.COMMON) {
                sendCommonDynamic();
            } else if (mDynamicType == DynamicType.PHOTO) {
                sendPhotoDynamic();
            } else if (mDynamicType == DynamicType.LINK) {
                sendLinkDynamic();
            } else if (mDynamicType == DynamicType.VOTE) {
                sendVoteDynamic();
            }
        }
    }
    private void showCryingFace() {
        // Custom toast with a crying face and the file-too-large text, shown for 3000 ms.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView titleTextView = (TextView) contentView.findViewById(R.id.white_crying_face_titles);
        titleTextView.setText(R.string.sendfileficem);
        ToastUtil mToastUtil = new ToastUtil(mContext, contentView, Toast.LENGTH_SHORT);
        mToastUtil.Indefinite(mContext, "", 3000).show();
    }

    private void refreshTvAddress() {
        // Shows the detailed address of the last fix, or a locating placeholder while there is
        // none.
        if (lastDBLocation != null) {
            tvAddress.setText(LocationManager.getDetailAddr(lastDBLocation,false));
        } else {
            if("en".equals(mEns)) {
                String loc_addrs = "Is positioning.....";
                tvAddress.setText(loc_addrs);
            }
            else{
                String loc_addrs = "正在定位.....";
                tvAddress.setText(loc_addrs);
            }
        }
    }
    private void refreshType() {
        // The checks run in this order: photos, poll, link, then plain text. If the grid is
        // visible but empty and the link panel is visible, the result is LINK. The grid counts
        // only when it holds at least one image.
        if (containerGridViewPhoto.getVisibility() == View.VISIBLE && imageArray.size()>0) {
            mDynamicType = DynamicType.PHOTO;
        }else if (containerVote.getVisibility()==View.VISIBLE) {
            mDynamicType = DynamicType.VOTE;
        } else if (containerLink.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.LINK;
        } else {
            mDynamicType = DynamicType.COMMON;
        }
    }
    private void sendVoteDynamic() {
        AddMicroPostV addMicroPostV = new AddMicroPostV();
        // The location is added only when a fix exists and the user has not turned it off.
        if (!dwflag && lastDBLocation != null) {
            addMicroPostV.setLatitude(lastDBLocation.getLatitude());
            addMicroPostV.setLongitude(lastDBLocation.getLongitude());
            addMicroPostV.setAddress(LocationManager.getDetailAddr(lastDBLocation,false));
        }

        // The record target is written first, and a non-empty group_id then replaces it. A public
        // post keeps group_id as "no", which is non-empty, so its target becomes group "no".
        if (relevantId != null) {
            addMicroPostV.setTargetType("record");
            addMicroPostV.setTargetId(relevantId);
        }

        if (group_id != null && !group_id.equals("")) {
            addMicroPostV.setTargetType("group");
            addMicroPostV.setTargetId(group_id);
        }

        List<Option> list = new ArrayList<Option>();
        String tou1 = oneedittext1.getText().toString().trim();
        String tou2 = oneedittext2.getText().toString().trim();
        String dysend=dynamic_toupiao_ed.getText().toString().trim();
        // The topic and both fixed options are required. An empty field shows a message and stops
        // without sending.
        if (StringUtils.isBlank(dysend)) {
            if("en".equals(mEns)) {
                Tools.showInfo(EditTimeLineActivity.this, "Please fill in the ballot");
            }
            else{
                Tools.showInfo(EditTimeLineActivity.this, "请填写投票主题");
            }
            return;
        }
        if (StringUtils.isBlank(tou1) || StringUtils.isBlank(tou2)) {
            if("en".equals(mEns)){
                Tools.showInfo(this, "Please fill in at least 2 options");
            }
            else{
                Tools.showInfo(this, "请至少填写2个选项");
            }
            return;
        }
        Option op0 = new Option();
        op0.setOption(tou1);
        Option op1 = new Option();
        op1.setOption(tou2);
        list.add(op0);
        list.add(op1);
        // Extra rows are read in the order they were added. Blank rows are skipped, so the option
        // list keeps no gaps.
        if (editViews.size() > 0) {
            for (int i = 0; i < editViews.size(); i++) {
                EditText edit = (EditText) editViews.get(i).findViewById(R.id.xged);
                String txt = edit.getText().toString().trim();
                if (!Tools.isNull(txt)) {
                    Option op2 = new Option();
                    op2.setOption(txt);
                    list.add(op2);
                }
            }
        }
        addMicroPostV.setBody(dysend);
        // The options go as a JSON list in the payload, and the topic text goes as the body.
        addMicroPostV.setPollOptions(Json.toJson((Object) list));

        onSend(addMicroPostV, "addMicroPostV");

    }
    private void sendLinkDynamic() {
        AddMicroPostL addMicroPostL = new AddMicroPostL();
        if (!dwflag && lastDBLocation != null) {
            addMicroPostL.setLatitude(lastDBLocation.getLatitude());
            addMicroPostL.setLongitude(lastDBLocation.getLongitude());
            addMicroPostL.setAddress(LocationManager.getDetailAddr(lastDBLocation,false));
        }

        if (relevantId != null) {
            addMicroPostL.setTargetType("record");
            addMicroPostL.setTargetId(relevantId);
        }

        if (group_id != null && !group_id.equals("")) {
            addMicroPostL.setTargetType("group");
            addMicroPostL.setTargetId(group_id);
        }

        // The link post carries the trimmed body text as well as the URL and its description.
        addMicroPostL.setBody(etDynamicContent.getText().toString().trim());

        String desc = etLinkUrlDesc.getText().toString().trim();

        String url = etLinkUrl.getText().toString().trim();
        if(url.contains("http://")){
            url = url.substring(7,url.length());
        }
        if (StringUtils.isBlank(url)) {
            if("en".equals(mEns)){
                Tools.showInfo(this, "Please enter URL");
            }
            else{
                Tools.showInfo(this, "请输入网址");
            }
            return;
        }
        // An address shorter than 8 characters is refused. For example, "a.cn" has 4.
        if(url.length()<8){
            if("en".equals(mEns)){
                Tools.showInfo(mContext, "Web site written unqualified");
            }
            else{
                Tools.showInfo(mContext, "网址写法不合格");
            }
            return ;
        }
        if(!url.startsWith("http://") && !url.startsWith("https://")){
            addMicroPostL.setLinkValue("http://"+url);
        }else{
            addMicroPostL.setLinkValue(url);
        }

        addMicroPostL.setLinkName(desc);


        onSend(addMicroPostL, "addMicroPostL");
    }

    private void sendPhotoDynamic() {
        AddMicroPostDMany addMicroPostD = new AddMicroPostDMany();
        if (!dwflag && lastDBLocation != null) {
            addMicroPostD.setLatitude(lastDBLocation.getLatitude());
            addMicroPostD.setLongitude(lastDBLocation.getLongitude());
            addMicroPostD.setAddress(LocationManager.getDetailAddr(lastDBLocation,false));
        }

        if (relevantId != null) {
            addMicroPostD.setTargetType("record");
            addMicroPostD.setTargetId(relevantId);
        }

        if (group_id != null && !group_id.equals("")) {
            addMicroPostD.setTargetType("group");
            addMicroPostD.setTargetId(group_id);
        }

        // Carries the feed id, so the server updates this post and does not create a new one.
        addMicroPostD.setBody(etDynamicContent.getText().toString().trim());
        addMicroPostD.setfeedId(idFeed);
        if("en".equals(mEns)){
            showWainting("Uploading image...");
        }
        else{
            showWainting("正在上传图片...");
        }
        // A cloud file is posted by id. The type, target and record fields set above are replaced:
        // the feed type becomes "D" and the target becomes the current user.
        if(!"".equals(zentarioFileId)){
            addMicroPostD.setFeedType("D");
            addMicroPostD.setTargetType("");
            addMicroPostD.setTargetId(RunTimeManager.getInstance().getUserId());
            addMicroPostD.setRecordId("");
            addMicroPostD.setFileInfoId(zentarioFileId);
            addMicroPostD.setBinding(RunTimeManager.getInstance().getServerBinding());
            sendloudccFile(addMicroPostD);
        }else{
            // Without a file type the grid images are uploaded. With one, the local file goes
            // through sendFile instead.
            if("".equals(fileType)) {
              sendPhotoDynamic(imageArray, addMicroPostD);
            }else{
                sendFile();
            }
        }
    }
    private void sendPhotoDynamic(List<AddImageInfo> addImageInfos, final AddMicroPostDMany addMicroPost) {
        // Each existing path adds one "file" part and one metadata entry with blank size fields. A
        // path whose file is missing is skipped silently.
        final List<ManyImage> imageList = new ArrayList();
        RequestBody requestBody;
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for (int i = 0; i < addImageInfos.size(); i++) {
            File file = new File(addImageInfos.get(i).getImagePath());
            if (file.exists()) {
                ManyImage manyImage = new ManyImage();
                manyImage.setAddress("");
                manyImage.setImgHeight("");
                manyImage.setImgWidth("");
                manyImage.setImgId("");
                // Grid images are described by their full path and sent as "jpg". A typed file
                // uses its name without the extension together with fileType.
                if("".equals(fileType)) {
                    manyImage.setImgName(addImageInfos.get(i).getImagePath());
                    manyImage.setImgType("jpg");
                }else{
                    File fileMethod=new File(addImageInfos.get(i).getImagePath());
                    String nameNow=fileMethod.getName();
                    String imgName=nameNow.substring(0,nameNow.lastIndexOf("."));
                    manyImage.setImgName(imgName);
                    manyImage.setImgType(fileType);
                }
                imageList.add(manyImage);
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), requestBody);
            }
        }

        String jsonStr = JsonUtil.toJson(imageList);
        Map<String, Object> fileMap = new HashMap<>();
        fileMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        fileMap.put("serviceName", "uploadImgMany");
        fileMap.put("data", jsonStr);
        List<MultipartBody.Part> parts = builder.build().parts();
        // The upload sends the service name, binding and metadata as a map, with the images as
        // multipart parts.
        CCData.INSTANCE.getPartnerService().uploadImgMany(fileMap, parts).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                if (null == response.body()) {
                    showCenterToast(getString(R.string.file_save_fail));
                    return;
                }

                if (response.body().isSuccess()) {
                    SendPhotoDynamicModel result = (SendPhotoDynamicModel) JsonUtil.fromJson(response.body().getData(), SendPhotoDynamicModel.class);

                    // The returned ids are joined with commas. ["a","b"] gives "a,b," and the last
                    // character is cut, which leaves "a,b". An empty or missing id list counts as
                    // a failure.
                    String[] imgIds = result.imgId;
                    if (null == imgIds || imgIds.length == 0) {
                        showCenterToast(getString(R.string.file_save_fail));
                    } else {
                        StringBuilder idsBuilder = new StringBuilder();
                        for (int i = 0; i < imgIds.length; i++) {
                            idsBuilder.append(imgIds[i] + ",");
                        }
                        String idsStr = idsBuilder.toString();
                        idsStr = idsStr.substring(0, idsStr.length() - 1);
                        addMicroPost.setFileIds(idsStr);
                        // The ids are attached and the post update is sent through onSend.
                        onSend(addMicroPost, "updateMicroPostNew");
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
     * Posts the file-by-id payload with service "addMicroPostDCloudc", reusing the result handling
     * of onSend.
     */
    private void sendloudccFile( AddMicroPostDMany addMicroPostD){
        Map<String, Object> maps = new HashMap<>();
        maps.put("serviceName", "addMicroPostDCloudc");
        maps.put("data",JsonUtil.toJson(addMicroPostD));
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                // A null body only closes the waiting dialog, and the screen stays open.
                if (null == response.body()) {
                    return;
                }
                // On success the dynamic list is told to refresh, the draft is marked for removal
                // and the screen closes.
                if (response.body().isSuccess()) {
                    EventEngine.post(new RefreshDynamicListEvent());
                    SaveTemporaryData.mSmart="deleteItems";
                    EditTimeLineActivity.this.finish();
                } else {
                    if("en".equals(mEns)){
                        Tools.showInfo(mContext, "Release micro paste failed, has been saved to the draft box");
                    }
                    else{
                        Tools.showInfo(mContext, "发布微贴失败");
                    }
                    SaveTemporaryData.mSmart="deleteItems";
                    Intent intent = new Intent("caogao_num");
                    mContext.sendBroadcast(intent);
                    EditTimeLineActivity.this.finish();
                }
            }

            // A network failure only shows a message, so the user can try again.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                Tools.showInfo(mContext, "en".equals(mEns) ? "Release micro paste failed" : "发布微贴失败");
            }
        });
    }
     public void sendFile(){

        // Reads entry 0 of FileArray, so a file must already be attached. On an empty list, get(0)
        // throws.
        File file=new File(FileArray.get(0).getImagePath());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes as "fileData", and the JSON from sendCharDatas, the service name and the
        // binding go as plain form fields.
        builder.addFormDataPart("fileData",file.getName(), requestBody);
        builder.addFormDataPart("data", sendCharDatas());
        builder.addFormDataPart("serviceName","addMicroPostDNew");
        builder.addFormDataPart("binding",RunTimeManager.getInstance().getServerBinding());
        List<MultipartBody.Part> parts = builder.build().parts();
        CCData.INSTANCE.getPartnerService().uploadMultiFile(parts).enqueue(new Callback<JsonObject<Object>>() {
            // Any reply from the server closes the screen. Only a network failure keeps it open
            // and shows a message.
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                EditTimeLineActivity.this.finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                showCenterToast(getString(R.string.file_save_fail));
            }
        });



    }
    private void sendCommonDynamic() {
        // A plain text post with the trimmed body and the feed id. Location and target follow the
        // same rules as the other builders.
        AddMicroPostF addMicroPost = new AddMicroPostF();
        if (!dwflag && lastDBLocation != null) {
            addMicroPost.setLatitude(lastDBLocation.getLatitude());
            addMicroPost.setLongitude(lastDBLocation.getLongitude());
            addMicroPost.setAddress(LocationManager.getDetailAddr(lastDBLocation,false));
        }

        if (relevantId != null) {
            addMicroPost.setTargetType("record");
            addMicroPost.setTargetId(relevantId);
        }

        if (group_id != null && !group_id.equals("")) {
            addMicroPost.setTargetType("group");
            addMicroPost.setTargetId(group_id);
        }

        addMicroPost.setBody(etDynamicContent.getText().toString().trim());
        addMicroPost.setFeedId(idFeed);

        onSend(addMicroPost, "updateMicroPostNew");
    }
    @OnClick(R.id.send)
    public void clickSend() {
        refreshType();
        RunTimeManager.getInstance().setIsRefreshx(true);
        if (mDynamicType == DynamicType.COMMON) {
            sendCommonDynamic();
        } else if (mDynamicType == DynamicType.PHOTO) {
            sendPhotoDynamic();
        } else if (mDynamicType == DynamicType.LINK) {
            sendLinkDynamic();
        } else if (mDynamicType == DynamicType.VOTE) {
            sendVoteDynamic();
        }
    }
    public void sendDeleteCaoGaoItem() {
        // The draft flag is set according to the network state: "deleteItems" when connected and
        // "noconnect" when not.
        if(NetStateUtils.isNetworkConnected(this)){
            SaveTemporaryData.mSmart="deleteItems";
        }else{
            SaveTemporaryData.mSmart="noconnect";
        }

    }
    private void onSend(Object addMicroPostd, String serverName) {
        // Shared by every send path. It shows a waiting dialog, then sends serviceName, the
        // payload as JSON and the server binding through the partner service.
        if("en".equals(mEns)) {
            showWainting("Publishing micro paste...");
        }
        else{
            showWainting("正在发布微贴...");
        }

        Map<String, Object> maps = new HashMap<>();
        maps.put("serviceName", serverName);
        maps.put("data",JsonUtil.toJson(addMicroPostd));
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                // A null body only closes the waiting dialog, and the screen stays open.
                if (null == response.body()) {
                    return;
                }
                if (response.body().isSuccess()) {
                    EventEngine.post(new RefreshDynamicListEvent());
                    SaveTemporaryData.mSmart="deleteItems";
                    EditTimeLineActivity.this.finish();
                } else {
                    if("en".equals(mEns)){
                        Tools.showInfo(mContext, "Release micro paste failed, has been saved to the draft box");
                    }
                    else{
                        Tools.showInfo(mContext, "发布微贴失败");
                    }
                    SaveTemporaryData.mSmart="deleteItems";
                    Intent intent = new Intent("caogao_num");
                    mContext.sendBroadcast(intent);
                    EditTimeLineActivity.this.finish();

                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                Tools.showInfo(mContext, "en".equals(mEns) ? "Release micro paste failed" : "发布微贴失败");
            }
        });

    }

    private void setAdapterListener() {
        // A touch that reaches the grid itself turns off delete mode. The listener returns true,
        // so the grid takes no further action on that touch.
        containerGridViewPhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adapter.setDeleteModel(false);
                return true;
            }
        });

        adapter.setOnAddImageListener(new AddmicroPostGridviewAdapter.OnAddImageListener() {
            @Override
            public void add() {
                // Records how many images are already chosen before the picker opens with a limit
                // of 9.
                AppContext.isSelectedNum = imageArray.size();
                MediaFileListActivity.startActivityResult(EditTimeLineActivity.this, 9, null, SELECT_PHOTO);
            }
        });

        adapter.setOndeleteListener(new AddmicroPostGridviewAdapter.OndeleteListener() {
            @Override
            public void delete(int index) {
                // Removes the image at that index. When the list becomes empty, delete mode is
                // turned off; otherwise the grid is redrawn.
                imageArray.remove(index);
                if (imageArray.size() == 0) {
                    adapter.setDeleteModel(false);
                } else {
                    adapter.notifyDataSetChanged();

                }
            }
        });

        adapter.setOnShowImageListener(new AddmicroPostGridviewAdapter.OnShowImageListener() {
            @Override
            public void show(int index) {
                // Opens the chosen image in an external viewer, using its local path.
                File f = new File(imageArray.get(index).getImagePath());
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The viewer reads the picture through the app's FileProvider, granted to it.
                Uri uri = ApiUpgradeUtil.getFileUri(EditTimeLineActivity.this, f);
                intent.setDataAndType(uri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_del) {
            removeView((View) v.getTag());
        }
    }

    @OnClick(R.id.huoqu)
    public void clickHuoQu() {
        for (int i = 0; i < editViews.size(); i++) {
            View view = editViews.get(i);
            EditText et = (EditText) view.findViewById(R.id.xged);
        }

    }

    @OnClick(R.id.addView)
    public void clickVoteAddOps() {
        // Outside poll mode the button only applies the current layout and adds no row.
        if (mDynamicType != DynamicType.VOTE) {
            refreshLayout();
            return;
        }
        // Labels for the extra rows. The two fixed options come first, so the first added row
        // reads option 3 and the eighth reads option 10.
        String[] ch = new String[] {"三", "四", "五", "六", "七", "八", "九", "十", "", "", ""};
        String[] num = new String[] {"3", "4", "5", "6", "7", "8", "9", "10", "", "", ""};
        // Up to 8 extra rows are allowed. Adding the eighth hides the add button, and any later
        // tap only shows the 10-option limit.
        if (editViews.size() < 8) {
            View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.toupiao_item, null);
            Button btdel = (Button) view.findViewById(R.id.bt_del);
            btdel.setTag(view);
            btdel.setOnClickListener(this);
            EditText edit = (EditText) view.findViewById(R.id.xged);
            // The row gets the 50-character warning and the focus border. Its text is read only at
            // send time.
            edit.addTextChangedListener(new EdittextChange());
            if("en".equals(mEns)) {
                edit.setHint("Choice" + num[voteOptionIndex] +":");
            }
            else{
                edit.setHint("选项" + ch[voteOptionIndex] + ":");
            }

            // Index into the label arrays. It grows with each add and removing a row steps it back.
            voteOptionIndex++;
            edit.setTag(view);
            edit.setOnFocusChangeListener(this);
            ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            voteOptionLayout.addView(view, para);
            editViews.add(view);
            if (editViews.size() == 8) {
                voteAddOps.setVisibility(View.GONE);
            }
        }
        else {
            if("en".equals(mEns)) {
                Tools.showInfo(mContext, "Up to 10 voting options");
            }
            else{
                Tools.showInfo(mContext, "亲~ 最多可有10个投票选项");
            }
        }
    }
    @OnClick(R.id.dingwei)
    public void clickLocation() {
        if (dwflag) {
            if("en".equals(mEns)) {
                tvAddress.setText(lastDBLocation == null ? "Is positioning..." : LocationManager.getDetailAddr(lastDBLocation,false));
            }
            else{
                tvAddress.setText(lastDBLocation == null ? "正在定位..." : LocationManager.getDetailAddr(lastDBLocation,false));
            }
            dwflag = false;
        } else {
            if("en".equals(mEns)) {
                tvAddress.setText("Insert position");
            }
            else{
                tvAddress.setText("插入当前位置");
            }
            dwflag = true;
        }
    }
    @OnClick(R.id.toupiao)
    public void clickVote() {
       // Toggles poll mode. The topic field and the body field swap visibility, and send starts
       // disabled until the poll watchers enable it.
       if(containerVote.getVisibility()==View.VISIBLE){
           mDynamicType=DynamicType.COMMON;
       }else{
           mDynamicType= DynamicType.VOTE;
       }
       dysend.setEnabled(false);
        if(dynamic_toupiao_ed.getVisibility() == View.VISIBLE){
            dynamic_toupiao_ed.setVisibility(View.GONE);
            etDynamicContent.setVisibility(View.VISIBLE);
            dysend.setEnabled(false);
            dysend.setImageResource(R.drawable.yuntie_fasong_false);
        }else{
            dynamic_toupiao_ed.setVisibility(View.VISIBLE);
            etDynamicContent.setVisibility(View.GONE);
        }
        refreshLayout();
    }
    @OnClick(R.id.wenjian)
    public void clickFile() {
         setShowDialog();
    }
    /**
     * A centred dialog that cannot be closed by touching outside it. The camera option sets
     * xaingji so that the shot is attached as a file (code 1101), and the cloud option opens the
     * file list under request 6200.
     */
    public void setShowDialog(){

        View v = getLayoutInflater().inflate(R.layout.send_ccchat_dialog,null);
        ImageView dismiss = (ImageView)v.findViewById(R.id.imgDismiss);
        TextView paizhao = (TextView)v.findViewById(R.id.textPaizhao);
        TextView xiangce = (TextView)v.findViewById(R.id.textXiangce);
        TextView zentario = (TextView)v.findViewById(R.id.textZentario);
        TextView showfile = (TextView)v.findViewById(R.id.textShowfile);



        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyledraft);

        dialog.setContentView(v,  new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);


        window.getAttributes();

        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);


        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);


        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xaingji=1000;
                setTakPhotos();
                dialog.dismiss();
            }
        });
        zentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(EditTimeLineActivity.this,FileListSearchActivity.class);
                startActivityForResult(intent,6200);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.newlinked)
    public void clickLink() {
        // Toggles link mode. The body field is shown and send is enabled, because a link post
        // needs only the URL, which is checked later.
        if(containerLink.getVisibility() == View.VISIBLE){
            mDynamicType=DynamicType.COMMON;
        }else{
            mDynamicType= DynamicType.LINK;
        }

        dynamic_toupiao_ed.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        dysend.setEnabled(true);
        dysend.setImageResource(R.drawable.yuntie_send_true);
        refreshLayout();
    }

    @OnClick(R.id.tianjia)
    public void clickAiTe() {
        dysend.setEnabled(true);
        dysend.setImageResource(R.drawable.yuntie_send_true);
        Intent intent = new Intent(EditTimeLineActivity.this, com.fenvanix.mobile.view.activity.AtContaxtActivity.class);
        startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
    }
    @OnClick(R.id.paizhao)
    public void clickCamera() {
        setTakPhotos();
    }

    /**
     * Hides the poll panel and shows the body before opening the camera. xaingji decides whether
     * the result lands as a file (1101) or in the grid (TAKE_PHOTO).
     */
    public void setTakPhotos() {
        containerVote.setVisibility(View.GONE);
        dysend.setEnabled(true);
        dynamic_toupiao_ed.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        if(xaingji==1000){
            MediaCameraCompat.getInstance().dispatchCaptureIntent(EditTimeLineActivity.this, 1101);
        }else{
            MediaCameraCompat.getInstance().dispatchCaptureIntent(EditTimeLineActivity.this, TAKE_PHOTO);
        }

    }
    @OnClick(R.id.xiaolian)
    public void clickLimit() {

    }
    @OnClick(R.id.tupian)
    public void clickGallery() {
        setXiangCe();
    }
    /**
     * Hides the poll panel and topic field, then opens the image picker with a limit of 9.
     */
    public void setXiangCe(){
        containerVote.setVisibility(View.GONE);
        dynamic_toupiao_ed.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        MediaFileListActivity.startActivityResult(this, 9, null, SELECT_PHOTO);
    }
    private void refreshLayout() {
        // Hides every panel and then shows the one that matches mDynamicType. PHOTO keeps
        // imageArray and returns. Any other type clears imageArray, so switching away from photos
        // drops the chosen images.
        setFilePhoto();
        containerLink.setVisibility(View.GONE);
        kongbai.setVisibility(View.GONE);
        containerVote.setVisibility(View.GONE);
        containerGridViewPhoto.setVisibility(View.GONE);
        if (mDynamicType == DynamicType.PHOTO) {
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
            setFilePhoto();
            return;
        } else {
            imageArray.clear();
        }
        if (mDynamicType == DynamicType.LINK) {
            containerLink.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
            setFilePhoto();
            return;
        }
        // Poll mode starts with send disabled and shows the poll panel.
        if (mDynamicType == DynamicType.VOTE) {
            dysend.setEnabled(false);
            dysend.setImageResource(R.drawable.yuntie_fasong_false);
            containerVote.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);

        }
        // Applied last so that an attached file (smartFile 1) keeps the photo grid hidden.
        setFilePhoto();
    }
    public void setFilePhoto(){
       // With a file attached the grid is hidden. Without one the file row is hidden and fileType
       // is cleared, so sending no longer takes the file path.
       if(1==smartFile){
            containerGridViewPhoto.setVisibility(View.GONE);
       }else{
           fileLayout.setVisibility(View.GONE);
           fileType="";
       }
    }
    private void removeView(View Eview) {
        // Steps the label index back only when the row really was in the list.
        voteOptionLayout.removeView(Eview);
        if (editViews.remove(Eview)) {
            voteOptionIndex--;
        }
    }
    @OnClick(R.id.back)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed result clears smartFile and returns before refreshLayout, so the
        // screen stays as it was.
        if (resultCode != EditTimeLineActivity.this.RESULT_OK) {
            smartFile=0;
            return;
        }
        // Picker results set PHOTO and pass the paths to setPhotos, which enforces the 9-image
        // cap.
        if (requestCode == SELECT_PHOTO) {
            smartFile=0;
            mDynamicType = DynamicType.PHOTO;
            if(intent != null) {
                ArrayList<String> selectedImagePathArray = intent.getStringArrayListExtra("extra_result_selection_path");
                setPhotos(selectedImagePathArray);
            }
        }
        else if (requestCode == TAKE_PHOTO) {
            smartFile=0;
            mDynamicType = DynamicType.PHOTO;
            // With 9 images already in the grid, 9 + 1 is over the cap and the shot is refused.
            if (imageArray.size() + 1 > 9) {
                Tools.showInfo(mContext, "最多添加9张图片");
            } else {
                FileItem item = MediaCameraCompat.getInstance().getCameraFile();
                if (item != null) {
                    String imgPath = item.getPath();
                    ArrayList<String> selectedImagePathArray = new ArrayList<String>();
                    selectedImagePathArray.add(imgPath);
                    setPhotos(selectedImagePathArray);
                }
            }
            smartFile=0;
        }
        else if(requestCode ==ADDMICROPOST_ACTIVITY_AT){
            // The body is trimmed and set back before the mentions are added.
            String typedText = etDynamicContent.getText().toString();
            String content = "";
            if (null != typedText && !"".equals(typedText)) {
                content = typedText.trim();
            }
            if (null != content && !"".equals(content)) {
                String st2 = content.substring(0, content.length());
                etDynamicContent.setText(st2);
            }
            String name = intent.getStringExtra("name");

            // Names arrive comma-separated. "Ann,,Bob" adds " @[Ann] " and " @[Bob] " and skips
            // the empty entry. They go into the poll topic when that field is visible, otherwise
            // into the body.
            String[] array = name.split(",");
            for (int index = 0; index < array.length; index++) {
                if (!array[index].equals("")) {
                    if (dynamic_toupiao_ed.getVisibility() == View.VISIBLE)
                        dynamic_toupiao_ed.append(" @[" + array[index] + "] ");
                    else
                        etDynamicContent.append(" @[" + array[index] + "] ");
                }
            }
            smartFile=0;
        }
        else if( requestCode == INTENT_QX ){
            // The chosen group becomes the label and group_id, and later payloads target it.
            group_name = intent.getStringExtra("groupname");
            textQuanxian.setText(group_name);
            smartFile=0;
            group_id = intent.getStringExtra("groupid");
        }
        // A camera shot in file mode replaces any attached file. smartFile becomes 1, and setFile
        // shows the row and derives fileType from the name.
        if( requestCode == 1101 ){
            FileItem item = MediaCameraCompat.getInstance().getCameraFile();
            if (item != null) {
                String imgPath = item.getPath();
                if (imgPath != null) {
                    File file=new File(imgPath);
                    fileName=file.getName();
                    AddImageInfo info = new AddImageInfo();
                    info.setImagePath(imgPath);
                    if(!FileArray.isEmpty()){
                        FileArray.clear();
                    }
                    FileArray.add(info);
                }
                    smartFile=1;
                    setFile();
            }
        }
        // Code 1 is handled as a system file-picker result. Its URI is resolved to a path, and the
        // path becomes the single attached file.
        if (requestCode == 1 ) {
            Uri uri = intent.getData();
            LogUtils.d(TAG,"File Uri: " + uri.toString());
            String sysPath = Utils.getPathUrl(EditTimeLineActivity.this, uri);
            LogUtils.d(TAG,"File Path: " + sysPath);
            if(sysPath != null) {
                File file=new File(sysPath);
                fileName=file.getName();
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(sysPath);
                if(FileArray.size()!=0){
                    FileArray.clear();
                }
                FileArray.add(info);
            }
            smartFile=1;
            setFile();
        }
        // A file chosen from the cloud list, with its id, type and name taken from the result. A
        // non-empty zentarioFileId later makes sendPhotoDynamic post the file by id instead of
        // uploading it.
        if(requestCode==6200){
            zentarioFileId =intent.getStringExtra("FileId");
            fileType=intent.getStringExtra("FileType");
            fileName=intent.getStringExtra("FileName");
            smartFile=1;
            setZentarioFile();
        }
        if(requestCode==6200){
            zentarioFileId =intent.getStringExtra("FileId");
            fileType=intent.getStringExtra("FileType");
            fileName=intent.getStringExtra("FileName");
            fileDetailId=intent.getStringExtra("FileDatilId");
            smartFile=1;
            setZentarioFile();
        }
        // The layout is reapplied after every successful result, so the visible panels follow
        // mDynamicType and smartFile.
        refreshLayout();
    }
    public void setFile(){
        // Shows the file row and shrinks the editor to 160 px. fileType is the text after the last
        // dot: "report.pdf" gives "pdf", and a name with no dot gives the whole name.
        if(!"".equals(fileName)){
            fileLayout.setVisibility(View.VISIBLE);
            fileNameVeiw.setText(fileName);
            fileView.setBackgroundResource(R.drawable.icom_ai);
            editLayoutParams.height=160;
            etDynamicContent.setLayoutParams(editLayoutParams);
            fileType=fileName.substring(fileName.lastIndexOf(".")+1,fileName.length());
            ImageUtils.setImage(fileView,fileType,"");

        }else{
            fileLayout.setVisibility(View.GONE);
        }
    }
    public void setZentarioFile(){
        // Like setFile, but the type comes from the picker result and is not taken from the name.
        if(!"".equals(fileName)){
            fileLayout.setVisibility(View.VISIBLE);
            fileNameVeiw.setText(fileName);
            ImageUtils.setImage(fileView,fileType,"");
            editLayoutParams.height=160;
            etDynamicContent.setLayoutParams(editLayoutParams);
        }else{
            fileLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Reads the file at the given path fully into memory, 1 KB at a time. The parameter is a path,
     * not a stream.
     */
    public static byte[] readStream(String inputStream) throws Exception {
        FileInputStream fs = new FileInputStream(inputStream);
        ByteArrayOutputStream bouts = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = fs.read(buffer)) != -1) {
            bouts.write(buffer, 0, len);
        }
        bouts.close();
        fs.close();
        return bouts.toByteArray();
    }
    public void savePhotoToSDCard(String path, String photoName,
                                  Bitmap photoBitmap) {
        // Runs only while external storage is mounted. It creates the folder when needed and
        // writes the bitmap as JPEG at quality 100. The file is created before the null check, so
        // a null bitmap leaves an empty file.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    if (photoBitmap != null) {
                        if (photoBitmap.compress(Bitmap.CompressFormat.JPEG,
                                100, fileOutputStream)) {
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
     * The 9-image cap applies to the whole selection: 7 existing plus 3 picked is 10, so none of
     * the 3 are added. Each picked image is scaled with bounds 720 and 1280 and saved as a new
     * JPEG under files/ZentaRio/photo. The grid then points at the copy, not at the picked file.
     */
    private void setPhotos(ArrayList<String> selectedImagePathArray) {

        if (imageArray.size() + selectedImagePathArray.size() > 9) {

            selectedImagePathArray.clear();
            if("en".equals(mEns)){
                Tools.showInfo(mContext, "Add up to 9 images");
            }
            else{
                Tools.showInfo(mContext, "最多添加9张图片");
            }
            dismissWainting();

            return;
        }

        int num = 0;
        for (String path : selectedImagePathArray) {
            if (!imageArray.contains(path)) {
                num++;
                AddImageInfo image = new AddImageInfo();
                // The time name plus a running counter keeps the names of several images saved in
                // the same moment apart.
                String filename = Tools.getTimeName(System.currentTimeMillis()) + num;
                Bitmap in = PhotoUtils.zoomImg2(path, 720, 1280);
                savePhotoToSDCard(getFilesDir() + "/ZentaRio/photo", filename + ".jpg", in);
                String imgPath = getFilesDir() + "/ZentaRio/photo/" + filename + ".jpg";
                image.setImagePath(imgPath);
                imageArray.add(image);
            }
        }

        // The grid gets a fresh adapter over imageArray, and the listeners are attached to it
        // again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new AddmicroPostGridviewAdapter(mContext, imageArray);
                containerGridViewPhoto.setAdapter(adapter);
                setAdapterListener();
                selectedImagePathArray.clear();
            }
        });
    }

    private void shareImage() {
        // Runs on each resume. An image shared into the activity is added to the grid unless its
        // path is already there; a match sets the share flag to false and stops the loop.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Uri uri = bundle.getParcelable(Intent.EXTRA_STREAM);
            String pathUrl = getAbsoluteImagePath(uri);
            AddImageInfo image = new AddImageInfo();
            image.setImagePath(pathUrl);
            if (imageArray.size() != 0) {
                for (int i = 0; i < imageArray.size(); i++) {
                    if (pathUrl.equals(imageArray.get(i).getImagePath())) {
                        AppContext.isFenXiang = false;
                        break;
                    } else {
                        AppContext.isFenXiang = true;
                    }
                }
            } else {
                AppContext.isFenXiang = true;
            }

            if (AppContext.isFenXiang) {
                imageArray.add(image);
                adapter.changeData(imageArray);
            }
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
            AppContext.isBundle = null;
        } else {
            // Without intent extras, a bundle kept in AppContext is used instead. It is added only
            // while the share flag is set.
            if (AppContext.isBundle != null) {
                Uri uri = AppContext.isBundle.getParcelable(Intent.EXTRA_STREAM);
                String pathUrl = getAbsoluteImagePath(uri);
                AddImageInfo image = new AddImageInfo();
                image.setImagePath(pathUrl);
                if (AppContext.isFenXiang) {
                    imageArray.add(image);
                    adapter.changeData(imageArray);
                }
                containerGridViewPhoto.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
                AppContext.isBundle = null;
            }
        }
    }

    @Override
    protected void onStop() {
        // Location updates stop when the screen leaves view, and the share flag is cleared.
        LocationManager.getInstance().destroyLocation();
        try {
            AppContext.isFenXiang = false;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {

        // Any error from the shared-image import is passed to Tools.handle, so resuming still goes
        // on.
        try {
            shareImage();
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onResume();
    }

    public String getAbsoluteImagePath(Uri uri) {
        // Looks up the file path stored in the media store's DATA column for the URI, read from
        // the first row.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj,
                null,
                null,
                null);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventEngine, pairing with register in init, and resets the selection
        // count and the share flag.
        unRegister();
        try {
            AppContext.isSelectedNum = 0;
            AppContext.isFenXiang = true;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Used only by the extra poll rows, whose EditText holds the row as a tag. The border
        // follows the focus.
        View view = (View) v.getTag();
        EditText ed = (EditText) view.findViewById(R.id.xged);
        switch (v.getId()) {
            case R.id.xged:
                if (hasFocus) {
                    ed.setBackgroundResource(R.drawable.dy_bg_true);
                } else {
                    ed.setBackgroundResource(R.drawable.dy_bg_false);
                }
                break;
        }

    }


    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

   /**
    * Gives the extra poll rows the same 50-character warning. Unlike the fixed options, these rows
    * do not affect the send button.
    */
   class EdittextChange implements TextWatcher{
        @Override
       public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length()>=50){
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                if ("en".equals(mEns)) {
                    toastHintContent.setText("The number of fields exceeds the limit");
                } else {
                    toastHintContent.setText("字段数超出限制");
                }  new AnimViewUtils().appearToast(layoutTop);
                new AnimViewUtils().setHintToast(layoutTop);
            }
        }
        @Override
       public void beforeTextChanged(CharSequence s, int start, int count, int after) {
       }
        @Override
       public void afterTextChanged(Editable s) {
       }
   }
    public void setTipShow(){
        // Confirms leaving with unsaved content. The right button closes the screen, and the left
        // button takes no action here.
        dialog=new BackTrueDialog(this, R.style.DialogLoadingTheme,true);
        SaveTemporaryData.Generall="yes";
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void leftBt() {

            }

            @Override
            public void rightBt() {
                EditTimeLineActivity.this.finish();
            }
        });
    }
    public String createJson(){
        // Query for a single post by idFeed, sorted by last change with limit 1 and skip 0. It
        // yields JSON such as {"queryType":"findone","feedId":"…","limit":1,…}.
        JSONObject object = new JSONObject();
        try {
            object.put("queryType", "findone");
            object.put("feedId", idFeed);
            object.put("feedSort", "lastModifyDate");
           object.put("limit", 1);
            object.put("skip", 0);
            object.put("showlimit", "20");
            object.put("showskip", "0");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
    public void getCChatDetail(){
        Map<String, Object> fileMap = new HashMap<>();
        fileMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        fileMap.put("serviceName", "getChatters01");
        fileMap.put("data",createJson()) ;

        // The reply's text form is parsed by Gson into CCChatEditdetial and shown by setEditView.
        // A failure is ignored, and the editor keeps what came from the intent.
        CCData.INSTANCE.getPartnerService().getFilter(fileMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response){
                if (null == response.body()) {
                    return;
                }
                if (response.body().isSuccess()) {

                    String OBJECT = response.body().toString();
                    Gson gson =new Gson();
                editDynamic=gson.fromJson(OBJECT,CCChatEditdetial.class);
                setEditView();
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }
    public void setEditView(){
        // The grid list is cleared before the stored post is loaded into it.
        if(imageArray.size()>=0){
            imageArray.clear();
        }
        if(editDynamic==null||editDynamic.data==null||editDynamic.data.size()==0){
            return ;
        }
        CCChatEditdetial.CCCdata cc=editDynamic.data.get(0);
        // A group target whose id and name are both present replaces the visibility label and
        // group_id.
        if("group".equals(cc.targetType)){
            if(!TextUtils.isEmpty(cc.targetId)&&!TextUtils.isEmpty(cc.targetIdname)){
              group_name = cc.targetIdname;
              group_id =cc.targetId;
              textQuanxian.setText(group_name);

            }
        }
        setBody(cc.body, etDynamicContent);

        // A stored link name shows the link panel filled with the stored URL and name.
        if(cc.linkName!=null){
            containerLink.setVisibility(View.VISIBLE);
            etLinkUrl.setText(cc.linkValue);
            etLinkUrlDesc.setText(cc.linkName);
        }else{
            containerLink.setVisibility(View.GONE);
        }
        if(cc.feedFile==null||cc.feedFile.size()==0){
            return ;
        }
        containerLink.setVisibility(View.GONE);
        List<CCChatEditdetial.CCChatFeedType> res =cc.feedFile;
        // A single attachment with an image type and no slaveType is downloaded into the grid. Any
        // other attachment is shown as a file row with its type icon.
        if(res.size()==1){
            String contentType =res.get(0).contentType;
            String fileLength=res.get(0).fileLength;
            String fileId =res.get(0).fileid;
            String fileName =res.get(0).filename;
            if(isImageMima(contentType)&& TextUtils.isEmpty(res.get(0).slaveType)){
                fileLayout.setVisibility(View.GONE);
                String url = UrlManager.viewImg(fileId);
                new LoadImageConnection(mhandler, url).start();
                containerGridViewPhoto.setVisibility(View.VISIBLE);

            }else{
                setButtonView();
                String url = UrlManager.viewImg(fileId);
                fileLayout.setVisibility(View.VISIBLE);
                ImageUtils.setImage(fileView,contentType,url);
                containerGridViewPhoto.setVisibility(View.GONE);

            }

        }else{
            // Several attachments are all downloaded into the grid, started 1 s apart: the first
            // at 0 ms, the second at 1000 ms, the third at 2000 ms.
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            for(int i=0;i<res.size();i++){
                final String url = UrlManager.viewImg(res.get(i).fileid);
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new LoadImageConnection(mhandler, url).start();
                    }
                }, i * 1000L);
                containerGridViewPhoto.setVisibility(View.VISIBLE);

            }
        }

    }
    /**
     * True only for an exact match with the listed extensions, so "JPEG" or "image/png" gives
     * false, and so do null and empty.
     */
    private boolean isImageMima(String mimaType){
        boolean rs =false;
        if(!TextUtils.isEmpty(mimaType)) {
            if (mimaType.equals("jpg") || mimaType.equals("JPG") || mimaType.equals("png")|| mimaType.equals("PNG") || mimaType.equals("jpeg") || mimaType.equals("bmp")
                    || mimaType.equals("gif"))

                rs = true;
        }
        return rs;
    }

    /**
     * Downloads one image on its own thread. On HTTP 200 the bitmap is saved, which also adds it
     * to the grid on the UI thread, and message 291 is sent to the handler. Other codes and errors
     * add nothing.
     */
    public class LoadImageConnection extends Thread {
        String ImageUrl;
        Handler mhandler;
        Bitmap bitmap;

        public LoadImageConnection(Handler handler, String url) {
            mhandler = handler;
            ImageUrl = url;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(ImageUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // Waits at most 5 seconds to connect.
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; Shuame)");
                int code = conn.getResponseCode();
                if (code == 200)
                {
                    InputStream inputStream = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();



                    saveImageToPhotos(EditTimeLineActivity.this, bitmap);
                    Message msg = new Message();
                    msg.what = 291;
                    msg.obj = inputStream;
                    mhandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    }
    /**
     * Blocking download that returns null on a bad URL or an IO error. Android does not allow
     * network calls on the main thread, so this must run on a worker thread.
     */
    public static final Bitmap returnBitMap(String url) {
        try {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            return BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    private String saveImageToPhotos(Context context, Bitmap bmp) {
        // Saves the bitmap as a timestamp-named JPEG in the app's files folder. It then adds the
        // file to the media store and asks the scanner to index it.
        File appDir = new File(getFilesDir(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        final AddImageInfo image = new AddImageInfo();
        image.setImagePath(file.getPath());
        // Called from the download thread, so the grid change is posted to the UI thread. The path
        // is appended and the current adapter is set on the grid again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageArray.add(image);
                containerGridViewPhoto.setAdapter(adapter);
            }
        });
        return file.getPath();
    }

    public String imageToBase64(String path) {
        // An empty path gives null. Otherwise the file is read as one block sized by available()
        // and returned as Base64. An IOException also gives null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            data = new byte[is.available()];
            is.read(data);
            result = Base64.encodeToString(data,Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null !=is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * JSON for the local file upload in sendFile. Location is included only when a position exists
     * and dwflag is false. "group" is added only for a non-empty group_id.
     */
    public String  sendCharDatas(){

        JSONObject object = new JSONObject();
            try {
                object.put("binding", "findone");
                object.put("body", etDynamicContent.getText().toString().trim());
                object.put("feedType", "D");
                object.put("fileNmae",fileName);
                object.put("fileType", fileType);
                object.put("recordId", "");
                object.put("targetId", RunTimeManager.getInstance().getUserId());
                // The file post targets a record owned by the current user, with an empty record
                // id.
                object.put("targetType", "record");
                if (!dwflag && lastDBLocation != null) {
                    object.put("address", LocationManager.getDetailAddr(lastDBLocation,false) );
                }
                object.put("id", 0);
                object.put("isClickable", false);
                if (!dwflag && lastDBLocation != null) {
                    object.put("latitude", lastDBLocation.getLatitude());
                    object.put("longitude", lastDBLocation.getLongitude());
                }
                if (group_id != null && !group_id.equals("")) {
                    object.put("group", group_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return object.toString();
    }
}
