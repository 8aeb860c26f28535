/*
 * Runs an approval step for one record. It loads the record's approval field layout from the
 * server, builds an input row for each editable field and a display row for each read-only one,
 * then sends the approve or reject action with the edited values. Each picker returns through
 * onActivityResult keyed by request code. It writes into the row held in mTextView, or the field
 * named by SelectID or pushFileBean.name. On submit, onClickRight runs isSend to check required
 * fields and gather values into pizhunmap, sendImagePush uploads new images, sendFileData uploads
 * new files, and SendData calls pizhun to post pizhunmap as JSON. The image and file stages are
 * chained through counters: post/post1 for images, postFile/postFile1 for files.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.GuanJianBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.GuanJSelectBean;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.text.TextUtils;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.SendData;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.NumberUtils;
import com.fenvanix.mobile.dao.impl.TaskmanagerRefImpl;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.model.DataForApprovalBean;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.util.SendMessageUtils;
import com.fenvanix.mobile.util.Utils;
import com.google.gson.Gson;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.adapter.RecycleInputFileAdapter;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.FieldHelpTextUtil;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Date;
import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.MediaStore;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.permissionx.guolindev.PermissionX;
import java.io.File;
import android.os.StrictMode;
import checkauto.camera.com.util.SharedPreferencesHelper;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.Tools;
import java.io.FileNotFoundException;
import com.fenvanix.cloudframe.model.SendPhotoDynamicModel;
import com.fenvanix.mobile.bean.SearchForData;
import com.fenvanix.mobile.entity.ManyImage;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import android.content.ContentResolver;
import android.util.Log;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.mobile.bean.UpdateImageBean;
import com.fenvanix.mobile.dialog.ChangeMapDialog;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.util.DateChangeUtil;
import java.io.ByteArrayOutputStream;

/**
 * Approval screen. It loads the approval's field layout, shows editable fields in bianjill and
 * read-only fields in zhidull, and routes each picker's result back to its row by request code.
 *
 * 说明：关键字设置页
 */
public class GuanJianActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Newest location fix from initLocation. When a fix fails, LocationManager's last known
     * location is kept instead. openmapactivity reads it to decide which map screen to open.
     */
    private AMapLocation lastDBLocation;

   /**
    * File name for the photo taken by takePhotos: the user id plus ".jpg". Every shot reuses this
    * name in photoPath. On SDK 28 and below, the request 1 result rebuilds the photo path as
    * photoPath + pic_name.
    */
   String pic_name;
    public Bitmap photo;
    /**
     * Directory for camera photos, set by takePhotos under the app's external files dir.
     */
    private String photoPath;
    /**
     * Absolute path of the last captured image. The request 1 and request 70 result branches set
     * it.
     */
    private String picPath;
    /**
     * Value view of the row whose picker was opened most recently. The result branches for
     * requests 111, 541, 222, 333, 12, 100, 10 and 1000, and onNewIntent, write their answer into
     * this view.
     */
    TextView mTextView;
    ImageView mImageView;
    EditText mEditText;

    /**
     * Record id returned by the related-item picker (request 10). isSend stores it as relateid
     * only when it is longer than five characters, and stores its first three characters as
     * relateobj.
     */
    private String mXgx;
    /**
     * Current app language. When it is "en", the default object names passed to the name and
     * related-item pickers are the English ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();


    /**
     * Country, province, city and district parts received from a region picker, either through
     * onNewIntent or the request 12 result.
     */
    private String guo, sheng, shi, qu;

    /**
     * Submit flag. isSend and changeRed set it to "-1" when a required value is missing, and
     * onClickRight then refuses to send. After a refused attempt onClickRight sets it to "2", so
     * the next press is blocked only if isSend flags a field again.
     */
    private String issend = "1";
    /**
     * Step id sent as stepId when rejecting. It starts as the first entry of the model's
     * approvalStepList and is replaced when the step picker (request 555) returns.
     */
    private String BackShenPiID;
    /**
     * Intent extra "jujue". When it equals "jujue", the field query and the final action are both
     * sent with actionType Rejected, every field is shown read-only, and the title bar's right
     * button uses the jujue text.
     */
    private String isjujue;
    /**
     * Record id from the intent. It is sent as objid/recordId. Its first three characters are the
     * object prefix checked against "bef"/"bfa" in initdata and sent as objId by GetDependData.
     */
    private String objid;
    /**
     * Set by putObject when the stored field name is "sessionfieldname".
     */
    private String chazhaoxinjianname;



    /**
     * Contact id returned by the name picker (request 100). isSend writes it as whoid only when it
     * is longer than five characters, with its first three characters as whoobj.
     */
    public String mLianxirenId = "";


    /**
     * Object id and display name chosen in the related-item picker (request 10). When the row
     * already has text and OBJID is set, the next opening of that picker starts on this object
     * instead of the default opportunity object.
     */
    public String OBJID = "";
    public String OBJNAME = "";

    //保存关联的名称
    public String mingChengObjId = "";
    public String mingChengObjName = "";

    /**
     * Prefix returned by the name picker. While empty, the picker is opened with prefix "004".
     */
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = ""; // 相关项前缀

    /**
     * 名称字段是否打开smart
     */
    public String mMchengSmart = "";

    /**
     * editIsEditMing 如果有course就显示NoMingEdit名称输入框不可编辑
     */
    public String editIsEditMing = "NoMingEdit";


    /**
     * Field layout parsed from the queryApprovalFieldsInfo response. It stays null until a
     * successful response, and pizhun then dismisses the loading dialog and returns without
     * sending.
     */
    GuanJianBean.GuanJianModel model;


    /**
     * Read-only part of model.fieldInfoList. With isjujue "jujue" every field lands here;
     * otherwise a field goes here unless its readonly is "0" and its name is not recordtype.
     */
    List<GuanJianBean.FieldInfoColItem> listvRead = new ArrayList<GuanJianBean.FieldInfoColItem>();
    /**
     * Editable fields in display order. viewlist holds one view per entry at the same index, so
     * isSend can walk both lists with one counter.
     */
    List<GuanJianBean.FieldInfoColItem> listvWrite = new ArrayList<GuanJianBean.FieldInfoColItem>();
    /**
     * Non-null fieldReltaion entries of the model. getKeyForSearch reads their lookupvalues to
     * find which other fields filter a lookup.
     */
    List<GuanJianBean.fieldReltaionItem> listEidtobj = new ArrayList<GuanJianBean.fieldReltaionItem>();
    /**
     * Option lists of single-choice, currency and multi-choice fields, keyed by field id.
     */
    Map<String, List<NewTaskBean.mDlist>> mapxuanze = new HashMap<String, List<NewTaskBean.mDlist>>();
    /**
     * Options for one dependent field, rebuilt by isDependlist just before its picker opens. Any
     * entry here means the picker uses dependent options instead of mapxuanze.
     */
    Map<String, List<NewTaskBean.mDlist>> mapxuanzedepend = new HashMap<String, List<NewTaskBean.mDlist>>();


    /**
     * Name of the field whose picker was opened last. Results are stored under this key in
     * pizhunmap, chazhaomap and searchData, and onNewIntent appends "00" to "03" to it for region
     * parts.
     */
    String SelectID;
    /**
     * One view per listvWrite entry in the same order. Address fields get an empty placeholder
     * view so the indices stay aligned.
     */
    List<View> viewlist = new ArrayList<View>();
    /**
     * Dependency records from the model. Each links a dependent field (id) to the field that
     * controls it (controlfieldid).
     */
    List<GuanJianBean.dependContainerModel> deList = new ArrayList<GuanJianBean.dependContainerModel>();
    /**
     * Scratch option list, reused while allmap is built and again in isDependlist.
     */
    List<NewTaskBean.mDlist> Dependlist;//查找依赖关系
    // 用以选择更新
    Map<String, List<NewTaskBean.mDlist>> mapitem;

    // 用以特定依赖
    Map<String, Map<String, List<NewTaskBean.mDlist>>> DependMap;
    /**
     * Dependency table built in initdata: control field id, then control value, then dependent
     * field id, then allowed options. For example, if control field X has value "A" and that value
     * allows options p and q for field Y, then allmap.get(X).get("A").get(Y) holds [p, q].
     */
    Map<String, Map<String, Map<String, List<NewTaskBean.mDlist>>>> allmap;//依赖关系

    /**
     * Latest image grid adapter built. Both the handler and the editable image rows in initdata
     * reassign it.
     */
    GridViewInputImgAdapter imagepustadapter;
    /**
     * Image list used only by the request 70 branch, which rebuilds it with the single returned
     * photo before uploading.
     */
    List<AddImageInfo> imagelist = new ArrayList<AddImageInfo>();
    /**
     * Field name to looked-up record id(s). It is filled by the lookup results (requests 222 and
     * 333) and by read-only lookup rows. isSend copies every entry into pizhunmap, and
     * getKeyForSearch reads it for Y, M and MR fields.
     */
    Map<String, String> chazhaomap = new HashMap<String, String>();

    /**
     * One ViewValue per rendered row: editable rows first in listvWrite order, then read-only
     * rows. Only editable rows get a viewTextview. So getValueForApiId and getViewForApiName,
     * which scan from the front and skip rows without one, only return editable values.
     */
    List<ViewValue> AlllistView = new ArrayList<ViewValue>();
    /**
     * Field name to value sent as the data of the approval action. The build step, the pickers,
     * isSend, the uploads and the file stage all write into it, and json() turns it into the
     * request body.
     */
    Map<String, String> pizhunmap = new HashMap<String, String>();
    /**
     * Field name to lookup id(s). It is passed as the "value" extra when a lookup picker opens, so
     * the picker can show the current choice. The multi-lookup result (request 333) updates it.
     */
    Map<String, String> searchData = new HashMap<String, String>();
    /**
     * Last JSON array string produced by json().
     */
    private String pizhundata = null;
    /**
     * Field id to value view. Checkboxes are stored here too, since CheckBox is a TextView.
     * isDependlist reads control values from it, and GetDependData and the country result write
     * into it.
     */
    Map<String, TextView> ViewMap = new HashMap<String, TextView>();
    /**
     * Field name to field item for editable rows. The single-choice result (request 111) uses it
     * to find whether the chosen field is a currency field.
     */
    Map<String, GuanJianBean.FieldInfoColItem> BackMap = new HashMap<String, GuanJianBean.FieldInfoColItem>();
    /**
     * Field name to value view, for both editable and read-only rows.
     */
    Map<String, TextView> NameMap = new HashMap<String, TextView>();
    /**
     * Whether the last option picker was opened with dependent options. The multi-choice result
     * then joins each option's deflangval instead of its label.
     */
    public boolean isyilai = false;
    /**
     * Container views. bianjill receives the editable rows built in initdata.
     */
    private LinearLayout guanjll, bianjill;

    /**
     * Loading dialog shown when sending starts. pizhun dismisses it on every exit: validation
     * failure, missing model, response or failure.
     */
    CallLogLoadingDialog callLogLoadingDialog;

    List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();

    /**
     * Stage/probability pairs from the model. jieduankeneng looks up the code chosen in a
     * single-choice picker here.
     */
    private List<CreateAndEditBean.jsonmsgModel> jsonmsg;
    /**
     * Current tag selection. It is passed to the label picker as its starting selection. After a
     * picker result it is replaced and written into pizhunmap as comma-joined ids under the tag
     * field's key.
     */
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    /**
     * Set to true on the first label picker result. While false, the build step seeds
     * zentarioTagList from the tag field's stored tags.
     */
    boolean isSelectcloudccTagList = false;

    /**
     * Image row views toggled by the request 70 branch, which also hides imgtextv once
     * sendPhotoGuanJ gets ids back.
     */
    RelativeLayout imgll1;

    TextView imgtextv ;

    /**
     * Chip and count views of the tag row, captured when the row is tapped. The label picker
     * result updates them and does nothing while they are null.
     */
    private TextView label_name;
    private TextView label_num_edit;

    /**
     * Work item id from the intent. It is sent as workitemid in both server requests, passed to
     * the label picker as recordId, and passed to ChosePeopleActivity.
     */
    private String workItemId;

    /**
     * Copy of the model's approval steps, passed to the step picker as its list data.
     */
    private List<GuanJianBean.ApprovalStepListItem> approvalStepList = new ArrayList<>();

    //显示只读的信息
    private LinearLayout zhidu_allview;
    /**
     * zhidull receives the read-only rows. layout_all stays INVISIBLE from setView until the field
     * query returns successfully.
     */
    private LinearLayout zhidull;
    private LinearLayout layout_all;

    private TextView back;
    /**
     * Plain right-hand button. It submits through the same onClickRight path as the title bar.
     */
    private TextView bar_right;
    /**
     * Label of the approval comment box. It gets the required marker when the model's
     * opinionRequried is "1".
     */
    private TextView shenpiname;
    /**
     * Approval comment input, sent as comments. It is checked in isSend when a comment is
     * required.
     */
    private EditText shenpivalue;
    /**
     * Field name to images. Stored images carry an imageID and new local ones do not;
     * sendImagePush uploads a field's list when any item lacks an id.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();// 选中图片实体
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    /**
     * Target of the current image or file pick. It holds the field name, label, label view and
     * grid or list view. It is overwritten each time an add button is pressed, so setphotos,
     * setFileRecycle and the handler put new items into the field whose button was pressed last.
     */
    PushImgBean pushFileBean = new PushImgBean();
    /**
     * Field name to file items. Items with a uri are local and need uploading; items without one
     * carry a server id.
     */
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();// 选中附件集合
    private Map<String, PushImgBean> pushImgBeanMap = new HashMap<>();

    /**
     * Image upload counters: post counts finished uploads and post1 counts started ones. Both are
     * reset in sendImagePush. For example, with two fields to upload, post1 is 2 and the second
     * callback raises post to 2, which starts sendFileData once.
     */
    int post = 0;
    int post1 = 0;
    /**
     * File upload counters: postFile counts started uploads and postFile1 counts finished ones.
     * When they match in a callback, SendData runs.
     */
    int postFile = 0;
    int postFile1 = 0;

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Shown again when validation fails, hidden when sending starts.
     */
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.backshenpi)
    TextView backshenpi;
    @BindView(R.id.rela_backshenpi)
    LinearLayout rela_backshenpi;

    // 1: 刷新图片列表  2: 图片数量超出提示
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 rebinds the image grid of field pushFileBean.name. setphotos posts this
            // message, sometimes from a background thread (request 90), and the main-looper
            // handler keeps the view work on the UI thread.
            if (msg.what == 1) {
                // A new adapter is built on every refresh. A field with no list yet gets an empty
                // one first, because its size() is read below without a check.
                if (mAddImageArrayMap.get(pushFileBean.name) == null) {
                    mAddImageArrayMap.put(pushFileBean.name, new ArrayList<ImageFolderBean>());
                }
                // The new adapter is also stored on every AlllistView row with this field name, so
                // later lookups see the current grid.
                imagepustadapter = new GridViewInputImgAdapter(GuanJianActivity.this,
                        mAddImageArrayMap.get(pushFileBean.name), pushFileBean.name);
                // The loop compares against ViewValue.name, which the shown build code never
                // assigns.
                for (int i = 0; i < AlllistView.size(); i++) {
                    if (pushFileBean.name.equals(AlllistView.get(i).name)) {
                        AlllistView.get(i).gridViewInputImgAdapter = imagepustadapter;
                    }
                }
                // The grid attached here is the one captured in pushFileBean when the field's add
                // button was pressed.
                pushFileBean.gridViewForScrollView.setAdapter(imagepustadapter);
                if (pushFileBean.tvname != null) {
                    pushFileBean.tvname.setText(pushFileBean.tvlabel + " (\u5171"
                            + mAddImageArrayMap.get(pushFileBean.name).size() + "\u5f20\u56fe\u7247)");
                }
                // The preview reads the list by name at tap time, so it shows the images as they
                // are then, including later additions.
                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                    @Override
                    public void show(int position, String name) {
                        List<ImageFolderBean> list = mAddImageArrayMap.get(name);
                        if (list != null) {
                            ArrayList<FileItem> fileItems = new ArrayList<>();
                            for (ImageFolderBean bean : list) {
                                fileItems.add(new FileItem(bean.imageID, bean.imageType, bean.fileName,
                                        Uri.parse(bean.path)));
                            }
                            PreviewFileActivity.startActivityResult(GuanJianActivity.this, position, fileItems);
                        }
                    }
                });
                // Copies taken now, because pushFileBean is overwritten by the next add-button
                // press. The delete listener below keeps acting on this field even after another
                // field becomes the upload target.
                final String fieldName = pushFileBean.name;
                final TextView fieldTvName = pushFileBean.tvname;
                final String fieldTvLabel = pushFileBean.tvlabel;
                imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                    @Override
                    public void delete(int position) {
                        // The list is looked up by the field name this adapter was built for when
                        // the delete happens, and the label count is updated from the shortened list.
                        mAddImageArrayMap.get(fieldName).remove(position);
                        fieldTvName.setText(fieldTvLabel + " (\u5171"
                                + mAddImageArrayMap.get(fieldName).size() + "\u5f20\u56fe\u7247)");
                    }
                });
            } else if (msg.what == 2) {
                // Message 2 comes from setphotos when a field would hold more than 10 images. It
                // only shows the notice dialog; the list is left unchanged.
                MakeTureDialog dialog = new MakeTureDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitleAndBt("\u6700\u591a\u652f\u6301\u9009\u62e9\u5341\u5f20\u56fe\u7247", "\u5173\u95ed");
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        // Base init runs first. The steps after it use views it has set up, such as the bound
        // headerbar and container.
        super.init(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, even though many rows are text inputs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        callLogLoadingDialog = new CallLogLoadingDialog(this,
                R.style.DialogLoadingTheme);
        // Raised here and lowered in onDestroy, so it counts open instances of this screen.
        CApplication.Markerposition++;
        // Location starts before anything else, so a fix may already be stored when a location
        // field's map button is tapped.
        initLocation();
        // setView must run before initdata: it reads objid, workItemId and isjujue from the
        // intent, which initdata sends, and finds the containers the response fills.
        setView();
        initdata();
        addlistener();
    }
    /**
     * Wires the step picker, the comment box and the two buttons. It runs after setView because
     * these views are found there.
     */
    private void addlistener() {
        //审批
        backshenpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the record id and the current step list. The chosen step comes back on
                // request 555 and replaces BackShenPiID.
                Intent intent=new Intent(GuanJianActivity.this, ShenPiJIeDianActivty.class);
                intent.putExtra("relatedId",objid);
                intent.putExtra("listData", (Serializable) approvalStepList);
                startActivityForResult(intent,555);

            }
        });
        // Highlights the comment box while it has focus, like the other inputs.
        shenpivalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    shenpivalue.setBackgroundResource(R.drawable.blue_white_shape);
                } else {
                    shenpivalue.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }
        });
        // Caps the approval comment. When the text reaches 1000 characters it is cut to the first
        // 999 and a toast explains why. For example, pasting 1200 characters leaves 999. The
        // setText call fires the watcher again, but the new length is below 1000, so it stops
        // there.
        shenpivalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (shenpivalue.getText().length() >= 1000){
                    shenpivalue.setText(shenpivalue.getText().toString().substring(0,999));
                    View toastView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView textView = (TextView) toastView.findViewById(R.id.white_crying_face_titles);
                    textView.setText(getResources().getString(R.string.beizhuzishu));
                    ToastUtil toast = new ToastUtil(GuanJianActivity.this,toastView,Toast.LENGTH_SHORT);
                    toast.Indefinite(GuanJianActivity.this, "", 3000).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Closes the screen without sending anything.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Goes through the same checks and uploads as the title bar's right button, which
                // shows the loading dialog before the request chain starts.
                onClickRight(view);
            }
        });
    }
    /**
     * Starts AMap location updates. Each callback replaces lastDBLocation, so the newest result
     * wins.
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this,new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means the fix succeeded. Any other code falls back to the
                // manager's last known location, which may itself be null.
                if(aMapLocation.getErrorCode() == 0){//定位成功
                    lastDBLocation = aMapLocation;
                }else{
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    /**
     * Per-row record kept in AlllistView. The build step sets fieldInfoListitem, viewvalue and,
     * for editable rows with a single value control, viewTextview. The image handler sets
     * gridViewInputImgAdapter. The lookups in this class read these fields.
     */
    public class ViewValue {
        public String type; // 字段类型
        public String objname; // 该新键关联对象
        public String name;// 字段名称
        public String isRequired;// 是否是必填项字段
        public String ReturnvalueID; // 返回的id
        public int position; // 自己在这一块的位置
        public boolean haveMark;  // 本地用来标记
        public GridViewInputImgAdapter gridViewInputImgAdapter;
        public View viewvalue;   //字段那一整个view
        public GuanJianBean.FieldInfoColItem fieldInfoListitem;
        public String fieldPropertyID; //字段ID 用来级联匹配用的
        public String readonly;//只读
        public String expressionType;//url显示的逻辑
        public String readonlyChange;//只读

        /**
         * Value control of an editable row. It stays null for tag-less rows without one, such as
         * checkboxes and file rows, so such rows are skipped by getValueForApiId and
         * getViewForApiName.
         */
        public TextView viewTextview;

        public String fieldValueId;//字段值得ID


        public int section; //字段的划分区段

    }

    /**
     * @param addstr
     * @TODO 打开地图
     */
    private void openmapactivity(GuanJianBean.FieldInfoColItem addstr) {

        // The location counts as known only when a fix exists and its latitude is neither 0 nor
        // Double.MIN_VALUE. Known locations are split into inside and outside China. When the
        // location is unknown, the same choice is made as for inside China. Every map screen
        // opened here reports back on request 5212.
        if (lastDBLocation != null && lastDBLocation.getLatitude() != 0
                && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
            //判断当前地图的位置是否在中国
            boolean isInChina = GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            // Inside China: with a non-empty apiname, Google Play services lead to the
            // ChangeMapDialog; otherwise the AMap screen opens with apiname. An empty apiname
            // opens nothing.
            if (isInChina == true) {
                /**
                 * 国内地址
                 */
                /**
                 * 判断是否安装了google服务
                 */
                if (!TextUtils.isEmpty(addstr.fieldProperty.apiname)) {
                    // This dialog starts no activity here, so no 5212 result comes from this
                    // branch of this method.
                    if (Tools.isGooglePlayServiceAvailable(mContext)) {
                        ChangeMapDialog changeMapDialog = new ChangeMapDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                        changeMapDialog.show();


                    } else {


                        // apiname is the address field's base name. The 5212 result uses it to
                        // find the sub-field rows to fill.
                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                        intent.putExtra("apiname", addstr.fieldProperty.apiname);
                        startActivityForResult(intent, 5212);


                    }
                }

            } else {
                /**
                 * 国外地址
                 */
                /**
                 * 判断是否安装了google服务
                 */
                if(Tools.isGooglePlayServiceAvailable(mContext)){
                    // Outside China with Google Play services, the Google map screen opens without
                    // apiname, so its result must supply apiname itself for the sub-fields to be
                    // found.
                    Intent intent = new Intent(mContext, GooGleMapActivity.class);
                    startActivityForResult(intent, 5212);
                } else {
                    // Outside China without Google Play services, the AMap screen is used, but
                    // only when the field has an apiname.
                    if (!TextUtils.isEmpty(addstr.fieldProperty.apiname)) {


                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                        intent.putExtra("apiname", addstr.fieldProperty.apiname);
                        startActivityForResult(intent, 5212);


                    }
                }


            }
        } else {
            // With no usable fix, the choice is the same as the inside-China branch.
            if (!TextUtils.isEmpty(addstr.fieldProperty.apiname)) {
                /**
                 * 判断是否安装了google服务
                 */
                if (Tools.isGooglePlayServiceAvailable(mContext)) {
                    ChangeMapDialog changeMapDialog = new ChangeMapDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                    changeMapDialog.show();



                } else {
                    Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                    intent.putExtra("apiname", addstr.fieldProperty.apiname);
                    startActivityForResult(intent, 5212);


                }
            }

        }
    }

    /**
     * 通过apiID查询到相应的内容
     *
     * @param apiID
     * @return
     */
    public String getValueForApiId(String apiID) {
        // Finds the editable row whose field property id equals apiID and returns its current
        // text. It returns "" when no row matches or the list is empty, and null only when apiID
        // is null and at least one row exists. The image watermark step uses it to read another
        // field's value by id.
        for (int i = 0; i < AlllistView.size(); i++) {
            if (apiID == null) {
                return null;
            }
            // Read-only rows are matched too, but they have no viewTextview, so the scan moves on
            // past them.
            if (apiID.equals(AlllistView.get(i).fieldInfoListitem.fieldProperty.id)) {
                if (AlllistView.get(i).viewTextview != null) {
                    return AlllistView.get(i).viewTextview.getText().toString();
                }
            }
        }
        return "";
    }
    /**
     * Final checks and the approval request. Each editable E field must be empty or a valid email.
     * Each N field with a dot must have no more integer digits than its length, and its decimals
     * are cut to decimalPlaces. Each N field without a dot must be no longer than its length. Any
     * failure toasts the field label, dismisses the loading dialog and returns without sending.
     * These checks read pizhunmap with toString(), so every E and N field needs an entry there
     * first; isSend puts one for each such row.
     */
    public void pizhun() {
        for (int i = 0; i < listvWrite.size(); i++) {
            // Type E fields are checked as email addresses. An empty value passes.
            if (listvWrite.get(i).type.equals("E")) {
                if ("".equals(pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString())||Utils.checkEmail(pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString())) {
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView textview = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    textview.setText(getResources().getString(R.string.senright) + listvWrite.get(i).label);
                    new ToastUtil(this, view, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
                    callLogLoadingDialog.dismiss();
                    return;
                }
            }else if(listvWrite.get(i).type.equals("H")){
                if ("".equals(pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString())) {
                }
            }else if("N".equals(listvWrite.get(i).type)){
                // The index of the dot is the count of integer digits. For example, "123.45" gives
                // 3.
                if (pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().contains(".")) {
                    int jishu=pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().indexOf(".");
                    if(listvWrite.get(i).fieldProperty.length!=null) {
                        // For example, a length of 2 with "123.45" gives 2 < 3, which is rejected.
                        if (Integer.valueOf(listvWrite.get(i).fieldProperty.length) < jishu) {
                            View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_child, null);
                            TextView textview = (TextView) view.findViewById(R.id.white_crying_face_titles);
                            textview.setText(listvWrite.get(i).label + "字段过大");
                            new ToastUtil(this, view, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
                            if(listvWrite.get(i).required.equals("1")){

                            }
                            callLogLoadingDialog.dismiss();
                            return;
                        } else {
                            // With no decimalPlaces the value is kept as typed.
                            if(listvWrite.get(i).fieldProperty.decimalPlaces==null){

                            }else if (Integer.valueOf(listvWrite.get(i).fieldProperty.decimalPlaces) + jishu + 1 < pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().length()) {
                                // Keeps the integer part, the dot and decimalPlaces digits.
                                // Example: "123.4567" with 2 places: 2 + 3 + 1 = 6 is less than
                                // the length 8, so "123.45" is stored.
                                String trimmedValue = pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().substring(0, jishu + Integer.valueOf(listvWrite.get(i).fieldProperty.decimalPlaces) + 1);
                                pizhunmap.put(listvWrite.get(i).fieldProperty.name, trimmedValue);
                            } else {
                                pizhunmap.put(listvWrite.get(i).fieldProperty.name, pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString());

                            }
                        }
                    }
                } else {
                    // Without a dot the whole string length counts. For example, "12345" with
                    // length 4 is rejected.
                    if (listvWrite.get(i).fieldProperty.length != null && Integer.valueOf(listvWrite.get(i).fieldProperty.length) < pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().length()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_child, null);
                        TextView textview = (TextView) view.findViewById(R.id.white_crying_face_titles);
                        textview.setText(listvWrite.get(i).label + "字段过大");
                        new ToastUtil(this, view, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
                        callLogLoadingDialog.dismiss();
                        return;
                    } else {
                        pizhunmap.put(listvWrite.get(i).fieldProperty.name, pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString());
                    }
                }
            }
        }
        // No layout was loaded, so there is no objectApiName to send.
        if (model == null) {
            callLogLoadingDialog.dismiss();
            return;
        }
        // Request for the approval action: server binding, record id, work item id, action type,
        // comment, object API name and the edited values.
        Map map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "approvalProcessOperation");
        map.put("recordId", objid);
        map.put("workitemid", workItemId);

        // A rejection also sends the chosen step id, which defaults to the first returned step.
        if ("jujue".equals(isjujue)) {
            map.put("actionType", "Rejected");
            map.put("stepId", BackShenPiID);
        } else {
            map.put("actionType", "Approved");
        }
        // Appending "" turns the Editable into a String.
        map.put("comments", shenpivalue.getText() + "");
        map.put("objectApiName", model.objectApiName);
        // json() serialises pizhunmap as a one-element array holding the record id and every
        // collected value.
        map.put("data", json());
        // Retrofit delivers these callbacks on the Android main thread, so they can touch the
        // views directly.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject < Object>>() {
            @Override
            public void onResponse(Call<JsonObject < Object >> call, Response<JsonObject < Object >> response) {
                // Dismissed first so that every response path, including the early returns, clears
                // the loading dialog.
                callLogLoadingDialog.dismiss();

                // A null body, such as an error status, ends silently; the screen stays open for
                // another try.
                if (response.body() == null)
                    return;

                if (response.body().isSuccess()) {
                    // -1000 marks "no code": it is used when the code is missing or not a number,
                    // and it also stays when the body does not parse as JSON.
                    int returnCode = -1000;
                    String returnInfo = "";
                    boolean result = false;
                    try {
                        JSONObject jso = new JSONObject(response.body().toString());
                        result = jso.optBoolean("result");
                        returnCode = NumberUtils.toInt(jso.optString("returnCode"), -1000);
                        returnInfo = jso.optString("returnInfo");
                    } catch (Exception e) {
                    }
                    // A return code of -1 whose info mentions Manual hands over to
                    // ChosePeopleActivity, passing the comment, the work item and the doApproved
                    // service name, then closes this screen.
                    if (returnCode==-1&&returnInfo.contains("Manual")){
                        Intent  intent=new Intent(GuanJianActivity.this,ChosePeopleActivity.class);
                        intent.putExtra("comments",shenpivalue.getText()+"");
                        intent.putExtra("workItemId",workItemId);
                        intent.putExtra("serviceName","doApproved");
                        startActivity(intent);
                        GuanJianActivity.this.finish();
                        return;
                    }

                    // On success, each card in the response that has a group id is sent as a chat
                    // message, then the change is announced and the screen closes.
                    if(result){
                        DataForApprovalBean bean = new Gson().fromJson(response.body().toString(), DataForApprovalBean.class);
                        // Cards are optional. Without a data object or with an empty card list,
                        // only the event and the close below happen.
                        if(bean.data != null && !com.fenvanix.cloudframe.util.ListUtils.isEmpty(bean.data.cardList)){
                            for(int i=0;i<bean.data.cardList.size();i++){
                                if(!TextUtils.isEmpty(bean.data.cardList.get(i).groupId)){
                                    // A card with an approvalType becomes an approval message.
                                    // approved, rejected and reassign each build their text from
                                    // the operator name; reassign also appends the reassigned user
                                    // names. Any other type sends an empty text.
                                    if(!TextUtils.isEmpty(bean.data.cardList.get(i).approvalType)){
                                        String msg = "";
                                        if("approved".equals(bean.data.cardList.get(i).approvalType)){
                                            msg = bean.data.cardList.get(i).operatorName+getString(R.string.tongguo_shenpi);
                                        }
                                        if("rejected".equals(bean.data.cardList.get(i).approvalType)){
                                            msg = bean.data.cardList.get(i).operatorName+getString(R.string.jujue_shenpi);
                                        }
                                        if("reassign".equals(bean.data.cardList.get(i).approvalType)){
                                            msg = bean.data.cardList.get(i).operatorName+getString(R.string.chongxinfenpei_shenpi)+bean.data.cardList.get(i).reassignUserNames;
                                        }
                                        // A card without an approvalType but with a field list
                                        // becomes a field-tracking card. The list is turned into a
                                        // JSONArray through Gson; a JSON error skips just that
                                        // card.
                                        new SendMessageUtils(getString(R.string.shenpi_message),bean.data.cardList.get(i).groupId,msg,"APPROVAL_CARD",null,bean.data.cardList.get(i).id).requestToken();
                                    }else{
                                        //发送字段卡片
                                        if(!com.fenvanix.cloudframe.util.ListUtils.isEmpty(bean.data.cardList.get(i).fieldsList)){
                                            try {
                                                List<EmTrackBean.FieldListBean> fieldListBeans = bean.data.cardList.get(i).fieldsList;
                                                String json = new Gson().toJson(fieldListBeans);
                                                JSONArray jsonArray = new JSONArray(json);
                                                new SendMessageUtils(getString(R.string.ziduan_zhuizong),bean.data.cardList.get(i).groupId,"","TRACK_CARD",jsonArray,bean.data.cardList.get(i).id).requestToken();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Other screens receive the "xiangqingpizhun" event with the server's
                        // returnInfo. The task manager refresh and closing ApprovalPendingActivity
                        // (when it is open) follow, then this screen closes.
                        SendData data = new SendData();
                        data.data = "xiangqingpizhun";
                        if(bean != null){
                            data.message = bean.returnInfo;
                        }
                        EventEngine.post(data);
                        TaskmanagerRefImpl.getInstance().setTaskManageRefence();
                        if (ApprovalPendingActivity.instance != null) {
                            ApprovalPendingActivity.instance.finish();
                        }
                        GuanJianActivity.this.finish();
                    }else{
                        // A success status with result false shows the server's returnInfo and
                        // keeps the screen open.
                        Toast.makeText(GuanJianActivity.this,returnInfo,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A failed status whose info mentions Manual is handed to ChosePeopleActivity,
                    // just like the returnCode -1 case above.
                    if(response.body().getReturnInfo().contains("Manual")){
                        Intent  intent=new Intent(GuanJianActivity.this,ChosePeopleActivity.class);
                        intent.putExtra("comments",shenpivalue.getText()+"");
                        intent.putExtra("workItemId",workItemId);
                        intent.putExtra("serviceName","doApproved");
                        startActivity(intent);
                        GuanJianActivity.this.finish();
                        return;
                    }
                    View view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView textview = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    // Line breaks are removed so the message fits the single-line toast.
                    textview.setText(response.body().getReturnInfo().replaceAll("\n", ""));
                    new ToastUtil(GuanJianActivity.this, view, Toast.LENGTH_SHORT).Indefinite(GuanJianActivity.this, "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject < Object >> call, Throwable t) {
                // A network failure only clears the dialog; the user can press the button again.
                callLogLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds the data field. An empty pizhunmap gives "[]" with no record id. Otherwise the result
     * is one object: "id" set to objid, then every pizhunmap entry. For example, {amount=5} gives
     * [{"id":"<objid>","amount":"5"}]. A pizhunmap key "id" would replace the record id.
     */
    private String json() {
        if (pizhunmap.isEmpty()) {
            return "[]";
        }
        JSONObject responseJson = new JSONObject();
        try {
            responseJson.put("id", objid);
            // A put failure is swallowed, so the object then holds only the entries added before
            // it.
            for (Map.Entry<String, String> entry : pizhunmap.entrySet()) {
                responseJson.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
        }
        // The result is also kept in pizhundata.
        pizhundata =responseJson.toString();
        pizhundata = "[" + pizhundata + "]";
        return pizhundata;
    }


    /**
     * Loads the approval's fields with queryApprovalFieldsInfo, then builds every row. It splits
     * fields into editable and read-only lists, collects dependency data into deList and allmap,
     * renders rows into bianjill and zhidull, and records each one in AlllistView. The rows are
     * built only once, in this callback.
     */
    private void initdata() {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "queryApprovalFieldsInfo");
        params.put("objid", objid);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        // For a rejection the server is asked for the rejected action's fields, and every field is
        // then shown read-only.
        if ("jujue".equals(isjujue)) {
            params.put("actionType", "Rejected");
        }

        params.put("workitemid", workItemId);
        // "showMarke" is sent as "1" on every load.
        params.put("showMarke", "1");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body or a failed status leaves layout_all invisible, so the screen stays
                // blank.
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {
                    Type type = new TypeToken<GuanJianBean.GuanJianModel>() {
                    }.getType();
                    // The data part is parsed into the layout model with Gson through JsonUtil.
                    GuanJianBean.GuanJianModel model = (GuanJianBean.GuanJianModel) JsonUtil.fromJson(response.body().getData(), type);
                    // The layout becomes visible before the null check, so an empty model shows an
                    // empty form.
                    layout_all.setVisibility(View.VISIBLE);
                    GuanJianActivity.this.model = model;

                    // Without a field list nothing is built, and model stays set.
                    if (GuanJianActivity.this.model == null || GuanJianActivity.this.model.fieldInfoList == null) {
                        return;
                    }

                    // A null jsonmsg leaves any earlier list in place.
                    if (model.jsonmsg != null) {
                        jsonmsg = model.jsonmsg;
                    }


                    /*
                     * 地理定位字段
                     */
                    GuanJianBean.FieldInfoColItem fieldInfo = null;
                    GuanJianBean.FieldProperty fieldProperty = null;
                    // Adds a location row before each field whose fieldEntity is "country". The
                    // row is an S field with the location expression type, whose name is the
                    // country field's name plus "1". When that name ends in "00", apiname is the
                    // name without the last two characters. For example, "addr00" gives apiname
                    // "addr" and the row name "addr001", which the 5212 result fills with the full
                    // address.
                    for (int i = 0; i < model.fieldInfoList.size(); i++) {
                        //地理定位布局
                        if (model.fieldInfoList.get(i).fieldEntity != null && "country".equals(model.fieldInfoList.get(i).fieldEntity)) {
                            fieldInfo = new GuanJianBean.FieldInfoColItem();
                            fieldProperty = new GuanJianBean.FieldProperty();

                            fieldProperty.label = getString(R.string.dilidingwei);
                            fieldProperty.type = "S";
                            fieldProperty.expressionType = CreateAndEditFragment.LOCATION_DINGWEI_TYPE;

                            fieldInfo.label = getString(R.string.dilidingwei);
                            fieldInfo.type = "S";

                            // Names not ending in "00" leave apiname null, and openmapactivity
                            // then opens a map only in the outside-China, Google services branch.
                            if (model.fieldInfoList.get(i).fieldProperty.name != null && model.fieldInfoList.get(i).fieldProperty.name.endsWith("00")) {
                                fieldProperty.apiname = model.fieldInfoList.get(i).fieldProperty.name.substring(0, model.fieldInfoList.get(i).fieldProperty.name.length() - 2);
                            }
                            // Both the property and the item get the new name. The item name is
                            // what getViewForApiName matches.
                            fieldProperty.name = model.fieldInfoList.get(i).fieldProperty.name + "1";
                            fieldProperty.readonly = model.fieldInfoList.get(i).fieldProperty.readonly;
                            fieldProperty.required = model.fieldInfoList.get(i).fieldProperty.required;

                            fieldInfo.name = model.fieldInfoList.get(i).fieldProperty.name + "1";
                            fieldInfo.readonly = model.fieldInfoList.get(i).fieldProperty.readonly;
                            fieldInfo.required = model.fieldInfoList.get(i).fieldProperty.required;
                            fieldInfo.fieldProperty = fieldProperty;
                            // Inserting at i pushes the country field to i + 1. The i++ here, plus
                            // the loop's own increment, steps past it, so each country field gets
                            // exactly one location row.
                            model.fieldInfoList.add(i, fieldInfo);
                            // Without this step the loop would find the same country field again
                            // and insert rows forever.
                            i++;
                        }
                    }



                    /*审批人
                     */
                    if (!ListUtils.isEmpty(model.approvalStepList)) {
                        // The first step is shown and preselected as the step to send on
                        // rejection; the step picker can replace it.
                        approvalStepList.clear();
                        approvalStepList.addAll(model.approvalStepList);
                        rela_backshenpi.setVisibility(View.VISIBLE);
                        // The row shows the step's user name and step name, separated by a comma.
                        backshenpi.setText(model.approvalStepList.get(0).username + "," + model.approvalStepList.get(0).name);
                        BackShenPiID = model.approvalStepList.get(0).id;
                    } else {
                        rela_backshenpi.setVisibility(View.GONE);
                    }

                    // Null entries are dropped. The readonly flag on the item, not on its
                    // property, decides whether a field goes into the editable list.
                    for (int i = 0; i < model.fieldInfoList.size(); i++) {
                        if (model.fieldInfoList.get(i) != null) {
                            // A rejection shows every field without editing.
                            if ("jujue".equals(isjujue)) {
                                listvRead.add(model.fieldInfoList.get(i));
                            } else {
                                // The record type stays read-only even when it is marked editable.
                                if ("0".equals(model.fieldInfoList.get(i).readonly) && !"recordtype".equals(model.fieldInfoList.get(i).name)) {
                                    listvWrite.add(model.fieldInfoList.get(i));
                                } else {
                                    listvRead.add(model.fieldInfoList.get(i));
                                }
                            }
                        }
                    }


                    // Only non-null relation entries are kept for getKeyForSearch.
                    if (!ListUtils.isEmpty(model.fieldReltaion)) {
                        for (int i = 0; i < model.fieldReltaion.size(); i++) {
                            if (model.fieldReltaion != null) {
                                if (model.fieldReltaion.get(i) != null) {
                                    listEidtobj.add(model.fieldReltaion.get(i));
                                }
                            }
                        }
                    }
                    // The required marker on the comment label mirrors the check isSend makes on
                    // the comment.
                    if ("1".equals(model.opinionRequried)) {
                        SetLeftImg(shenpiname, true);
                    } else {
                        SetLeftImg(shenpiname, false);
                    }
                    // Dependency records are kept in server order.
                    if (model.dependContainer != null) {
                        for (int i = 0; i < model.dependContainer.size(); i++) {
                            deList.add(model.dependContainer.get(i));
                        }
                    }
                    // Builds allmap level by level. For each control field, for each of its
                    // values, the options of each dependent field are collected. Every
                    // controlVals, dependFields and vals list is read without null checks, so the
                    // server must send them all.
                    allmap = new HashMap<String, Map<String, Map<String, List<NewTaskBean.mDlist>>>>();
                    if (model != null) {
                        if (model.controlContainer != null) {
                            for (int i = 0; i < model.controlContainer.size(); i++) {
                                // A fresh map for each control field, so the field's values do not
                                // share entries with other control fields.
                                DependMap = new HashMap<String, Map<String, List<NewTaskBean.mDlist>>>();
                                for (int j = 0; j < model.controlContainer.get(i).controlVals.size(); j++) {
                                    mapitem = new HashMap<String, List<NewTaskBean.mDlist>>();
                                    for (int k = 0; k < model.controlContainer.get(i).controlVals.get(j).dependFields.size(); k++) {
                                        Dependlist = new ArrayList<NewTaskBean.mDlist>();
                                        GuanJianBean.DependFields dependFields = (GuanJianBean.DependFields) model.controlContainer.get(i).controlVals.get(j).dependFields.get(k);
                                        for (int m = 0; m < dependFields.vals.size(); m++) {
                                            Dependlist.add((NewTaskBean.mDlist) dependFields.vals.get(m));
                                        }
                                        // A later dependent entry with the same id replaces the
                                        // earlier one for this value.
                                        mapitem.put(dependFields.dependfieldid, Dependlist);
                                    }
                                    // Values are stored as the server sent them; isDependlist
                                    // trims the control field's text before looking it up.
                                    DependMap.put(model.controlContainer.get(i).controlVals.get(j).val, mapitem);
                                }
                                allmap.put(model.controlContainer.get(i).controlfield, DependMap);
                            }
                        }
                    }

                    //只读字段
                    if (ListUtils.isEmpty(listvRead)) {
                        zhidu_allview.setVisibility(View.GONE);
                    } else {
                        zhidu_allview.setVisibility(View.VISIBLE);
                    }

                    // Builds one editable row per listvWrite entry. The field type picks the
                    // layout, the picker and the request code; the tag row is chosen by field name
                    // first. Each row is added to viewlist, to the id and name maps and, except
                    // for address fields, to AlllistView.
                    for (int i = 0; i < listvWrite.size(); i++) {

                        // For records whose id starts with "bef" or "bfa" (ids longer than four
                        // characters), the relateid and whoid fields are switched to the
                        // related-item type XGXMC. That makes them open the name or related-item
                        // picker below.
                        if (objid != null && objid.length() > 4) {
                            if ("bef".equals(objid.substring(0, 3)) || "bfa".equals(objid.substring(0, 3))) {
                                if ("relateid".equals(listvWrite.get(i).fieldProperty.name)) {
                                    listvWrite.get(i).type = "XGXMC";
                                } else if ("whoid".equals(listvWrite.get(i).fieldProperty.name)) {
                                    listvWrite.get(i).type = "XGXMC";
                                }
                            }
                        }
                        // Listeners capture the index and read listvWrite again when tapped, so a
                        // picker sees the field's current values.
                        final int finalI = i;
                        View view = null;
                        TextView textview = null;
                        // value control kept in ViewValue.viewTextview
                        TextView valueView = null;
                        // Tag row, chosen by field name before any type check.
                        if ("cloudcctag".equals(listvWrite.get(i).fieldProperty.name)) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);

                            TextView label_tu_name = view.findViewById(R.id.label_tu_name);
                            TextView label_num = view.findViewById(R.id.label_num);
                            TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                            ImageView required_img = view.findViewById(R.id.required_img);
                            TextView type_l_name = view.findViewById(R.id.type_l_name);
                            valueView = type_l_inpute;

                            if ("1".equals(listvWrite.get(i).fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            // The chip shows the first tag's name. With more tags, the count shows
                            // "+N more"; for example, three tags give "+2 more".
                            if (!ListUtils.isEmpty(listvWrite.get(i).cloudcctagList)) {
                                if (listvWrite.get(i).cloudcctagList.size() > 1) {
                                    label_tu_name.setText(listvWrite.get(i).cloudcctagList.get(0).name + "");
                                    label_num.setText("+" + (listvWrite.get(i).cloudcctagList.size() - 1) + " more");
                                } else {
                                    label_tu_name.setText(listvWrite.get(i).cloudcctagList.get(0).name + "");
                                    label_num.setText("");
                                }
                                // Color keys hong, huang, lv, lan and hui pick the chip
                                // background. Any other color keeps the layout's default.
                                if ("hong".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                                } else if ("huang".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                                } else if ("lv".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                                } else if ("lan".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                                } else if ("hui".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                                }
                            }
                            // Tags are gathered into zentarioTagList only while
                            // isSelectcloudccTagList is false. That list is what the label picker
                            // receives as its current selection.
                            if (!isSelectcloudccTagList) {
                                if (!ListUtils.isEmpty(listvWrite.get(i).cloudcctagList)) {
                                    zentarioTagList.addAll(listvWrite.get(i).cloudcctagList);
                                }
                            }
                            // The tag row's value view is its input; the stored label and help
                            // text are put on its name view.
                            viewlist.add(view);
                            ChangeBackGround(type_l_inpute);
                            String mlabel = listvWrite.get(i).fieldProperty.label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, type_l_name, null, mlabel, helpText);
                            // Before opening the label picker, the tap stores this row's chip and
                            // count views so the request 10010 result can update them.
                            type_l_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    label_name = label_tu_name;
                                    label_num_edit = label_num;
                                    setBackGroud(type_l_inpute, listvWrite.get(finalI).type);
                                    Intent intent = new Intent(mContext, SelectLabelActivity.class);
                                    // An empty selection sends no data extra, so the picker opens
                                    // with nothing selected.
                                    if (!ListUtils.isEmpty(zentarioTagList)) {
                                        intent.putExtra("data", (Serializable) zentarioTagList);
                                    }
                                    intent.putExtra("objId", objid);
                                    intent.putExtra("recordId", workItemId);

                                    startActivityForResult(intent, 10010);
                                }
                            });
                        } else if (listvWrite.get(i).type.equals("D")) { //日期

                            // Date row: a tap opens the date picker in mode 2 (the time row uses
                            // mode 1), which writes straight into the value view.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel1, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String name = "";
                            name = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);

                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    UtilsDate.initDatePickerTV(GuanJianActivity.this, guanjianvalue, 2);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            // Registered by id for dependency lookups and by name for address and
                            // map lookups. BackMap keeps the field item.
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);

                        } else if ("XGXMC".equals(listvWrite.get(i).type)) { //相关项目

                            // Related-item row. The stored lookup id is seeded into searchData and
                            // pizhunmap, so an untouched field is still sent with its current id.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel5, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String labelname = "";
                            labelname = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, labelname, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            searchData.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);
                            pizhunmap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    Intent intent = new Intent(GuanJianActivity.this, EventTaskBusinessActivity.class);
                                    intent.setClass(GuanJianActivity.this, EventTaskBusinessActivity.class);
                                    // whoid, or a row labelled with the name text in Chinese or
                                    // English, opens the name picker (request 100). Any other row
                                    // opens the related-item picker (request 10).
                                    if ("whoid".equals(listvWrite.get(finalI).name) || "名称".equals(listvWrite.get(finalI).label) || "Name".equals(listvWrite.get(finalI).label)) {
                                        // With an empty row the name picker starts on the lead
                                        // object; after a pick, the object last chosen is reused.
                                        if (StringUtils.isEmpty(guanjianvalue.getText().toString())) {
                                            intent.putExtra("NewObjId", "lead");
                                            if ("en".equals(mEns)) {
                                                intent.putExtra("NewObjName", "Lead1");
                                            } else {
                                                intent.putExtra("NewObjName", "潜在客户");

                                            }
                                        } else {
                                            intent.putExtra("NewObjId", mingChengObjId);
                                            intent.putExtra("NewObjName", mingChengObjName);
                                        }
                                        intent.putExtra("mMcheng", "mingcheng");
                                        // "004" is the prefix used until the picker returns one.
                                        if ("".equals(mPrefixMingCheng)) {
                                            intent.putExtra("mPrefix", "004");
                                        } else {
                                            intent.putExtra("mPrefix", mPrefixMingCheng);
                                        }
                                        intent.putExtra("iSnull", guanjianvalue.getText().toString());
                                        intent.putExtra("editIsEditMing", editIsEditMing);
                                        startActivityForResult(intent, 100);
                                    } else {
                                        // The related-item picker reuses the last chosen object
                                        // when the row already has text. Otherwise it starts on
                                        // the opportunity object.
                                        if (!StringUtils.isEmpty(guanjianvalue.getText().toString()) && !StringUtils.isEmpty(OBJID)) {
                                            intent.putExtra("NewObjId", OBJID);
                                            intent.putExtra("NewObjName", OBJNAME);
                                        } else {
                                            intent.putExtra("NewObjId", "opportunity");
                                            if ("en".equals(mEns)) {
                                                intent.putExtra("NewObjName", "Opportunities");
                                            } else {
                                                intent.putExtra("NewObjName", "业务机会");
                                            }
                                        }
                                        intent.putExtra("editIsEdit", "YesEdit");
                                        intent.putExtra("mMcheng", "xiangguanxiang");
                                        intent.putExtra("iSnull", guanjianvalue.getText().toString());
                                        if (!"".equals(mPrefixXiangGuan)) {
                                            intent.putExtra("mPrefix", mPrefixXiangGuan);
                                        }
                                        startActivityForResult(intent, 10);
                                    }
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("F")) {// 时间
                            // Time row: the same as the date row, but the picker runs in mode 1.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel1, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String name = "";
                            if (listvWrite.get(i).label != null) {
                                name = listvWrite.get(i).label;
                            }
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    UtilsDate.initDatePickerTV(GuanJianActivity.this, guanjianvalue, 1);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("IMG") && !"url".equals(listvWrite.get(i).fieldProperty.expressionType)) {
                            // Editable image row, except for URL-type image fields, which fall
                            // through to the plain text row. The stored value is split on ";" into
                            // images that already have ids. For example, "a;b" gives two images
                            // with ids a and b and a count of 2 after the label.
                            view = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);

                            viewlist.add(view);
                            TextView textnamex = view.findViewById(R.id.textname);
                            TextView pushImg = view.findViewById(R.id.pushImg);
                            GridViewForScrollView gridView = (GridViewForScrollView) view.findViewById(R.id.gridview_pushimg);

                            ImageView required_img = view.findViewById(R.id.required_img);
                            if ("1".equals(listvWrite.get(i).required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();
                            if (!TextUtils.isEmpty(listvWrite.get(i).fieldValue)) {
                                String[] imgIds = listvWrite.get(i).fieldValue.split(";");
                                for (int j = 0; j < imgIds.length; j++) {
                                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                                    // Stored images are shown through their server view URL.
                                    // Because their imageID is set, sendImagePush will not upload
                                    // them again.
                                    imageFolderBean.path = UrlManager.viewImg(imgIds[j]);
                                    imageFolderBean.imageID = imgIds[j];
                                    listimg.add(imageFolderBean);
                                }
                            }

                            String mLabel = "";
                            if (listvWrite.get(i).label != null) {
                                mLabel = listvWrite.get(i).label + " (共" + listimg.size() + "张图片)";
                            }
                            textnamex.setText(mLabel);
                            // An adapter is attached here only when images exist. An empty field
                            // gets its grid later from the handler, after the first pick.
                            if (!ListUtils.isEmpty(listimg)) {
                                // The same list object stays in mAddImageArrayMap, so later
                                // deletes and adds change what this preview listener shows.
                                mAddImageArrayMap.put(listvWrite.get(i).fieldProperty.name, listimg);
                                imagepustadapter = new GridViewInputImgAdapter(GuanJianActivity.this, listimg, false, listvWrite.get(i).fieldProperty.name);
                                gridView.setAdapter(imagepustadapter);
                                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                    @Override
                                    public void show(int pos, String url) {
                                        if (listimg != null) {
                                            ArrayList<FileItem> fileItems = new ArrayList<FileItem>();
                                            for (ImageFolderBean data : listimg) {
                                                fileItems.add(new FileItem(data.imageID, data.imageType, data.fileName, Uri.parse(data.path)));
                                            }
                                            PreviewFileActivity.startActivityResult(GuanJianActivity.this, pos, fileItems);
                                        }
                                    }
                                });

                                // A delete looks up the field's current list by name. An
                                // out-of-range position or a missing list only resets the count to
                                // 0.
                                imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                                    @Override
                                    public void delete(int positon) {

                                        List<ImageFolderBean> listimgs = mAddImageArrayMap.get(listvWrite.get(finalI).fieldProperty.name);
                                        if (listimgs == null || positon < 0 || positon >= listimgs.size()) {//说明没有图片了
                                            String mLabels = listvWrite.get(finalI).label != null ? listvWrite.get(finalI).label + " (共0张图片)" : "";
                                            textnamex.setText(mLabels);

                                        } else {
                                            listimgs.remove(positon);
                                            String mLabels = listvWrite.get(finalI).label != null ? listvWrite.get(finalI).label + " (共" + listimgs.size() + "张图片)" : "";
                                            textnamex.setText(mLabels);
                                        }

                                    }
                                });
                            }

                            // CheckImgNum gives the free slots: defaultvalue is the limit (blank
                            // means 1), minus the images already held. For example, a limit of "3"
                            // with 3 images gives 0, so the limit dialog shows instead of the
                            // picker.
                            pushImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CheckImgNum(listvWrite.get(finalI).fieldProperty.defaultvalue, mAddImageArrayMap.get(listvWrite.get(finalI).fieldProperty.name)) <= 0) {
                                        final MakeTureDialog makeTureDialog = new MakeTureDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                                        makeTureDialog.show();
                                        String count = TextUtils.isEmpty(listvWrite.get(finalI).fieldProperty.defaultvalue) ? "1" : listvWrite.get(finalI).fieldProperty.defaultvalue;
                                        makeTureDialog.setTitleAndBt("最多支持选择" + count + "张图片", "关闭");
                                    } else {
                                        FileSelectDialog selectH5 = null;
                                        List<String> addpinyin = new ArrayList<>();
                                        Boolean isAddress = false;

                                        //需要水印
                                        if ("1".equals(listvWrite.get(finalI).fieldProperty.watermarkstatus)) {

                                            //是否配置了水印字段
                                            if (!TextUtils.isEmpty(listvWrite.get(finalI).fieldProperty.watermarkfield)) {
                                                //  "currenttime012345678"当前时间  currentaddress012345定位地址  currentuser0123456当前用户
                                                String[] watermarkfield = listvWrite.get(finalI).fieldProperty.watermarkfield.split(",");
                                                if (watermarkfield != null) {
                                                    for (int j = 0; j < watermarkfield.length; j++) {
                                                        String item = watermarkfield[j];
                                                        if (!TextUtils.isEmpty(item)) {
                                                            if (TextUtils.equals("currenttime012345678", item)) {
                                                                String time = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm");
                                                                addpinyin.add(time);
                                                            } else if (TextUtils.equals("currentaddress012345", item)) {
                                                                isAddress = true;
                                                                addpinyin.add(item);
                                                            } else if (TextUtils.equals("currentuser0123456", item)) {
                                                                addpinyin.add(UserManager.getManager().getUser().userName);
                                                            } else {
                                                                if (!TextUtils.isEmpty(getValueForApiId(item))) {
                                                                    addpinyin.add(getValueForApiId(item));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            selectH5 = new FileSelectDialog(GuanJianActivity.this, 0);
                                        } else {
                                            selectH5 = new FileSelectDialog(GuanJianActivity.this, 0, 1);
                                        }

                                        // pushFileBean is set on every press, so results 300 and
                                        // 301 and the handler refresh land in this field.
                                        PushImgBean pushImgBean = new PushImgBean();
                                        pushImgBean.gridViewForScrollView = gridView;
                                        pushImgBean.tvname = textnamex;
                                        pushImgBean.tvlabel = listvWrite.get(finalI).fieldProperty.label;
                                        pushImgBean.name = listvWrite.get(finalI).fieldProperty.name;
                                        pushImgBeanMap.put(listvWrite.get(finalI).fieldProperty.name, pushImgBean);

                                        pushFileBean.gridViewForScrollView = gridView;
                                        pushFileBean.tvname = textnamex;
                                        pushFileBean.tvlabel = listvWrite.get(finalI).fieldProperty.label;
                                        pushFileBean.name = listvWrite.get(finalI).fieldProperty.name;
                                        selectH5.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                                            @Override
                                            public void shoot() {
                                                super.shoot();
                                                // The field name travels with the capture and comes
                                                // back as cameraFile.extra on request 300.
                                                MediaCameraCompat.getInstance().dispatchCaptureIntent(GuanJianActivity.this, 300, listvWrite.get(finalI).fieldProperty.name);
                                            }

                                            @Override
                                            public void selectPhoto() {
                                                super.selectPhoto();
                                                // The gallery opens with the field's current images
                                                // already selected, so the request 301 result is the
                                                // full new selection and replaces the list.
                                                List<ImageFolderBean> imageFolder = mAddImageArrayMap.get(listvWrite.get(finalI).fieldProperty.name);
                                                ArrayList<FileItem> fileItems = new ArrayList<>();
                                                if (imageFolder != null) {
                                                    for (ImageFolderBean data : imageFolder) {
                                                        fileItems.add(new FileItem(data.imageID, data.imageType, data.fileName, Uri.parse(data.path)));
                                                    }
                                                }
                                                Intent intent = new Intent(GuanJianActivity.this, MediaFileListActivity.class);
                                                // max_select is passed only when defaultvalue is
                                                // made of digits only; otherwise the gallery uses
                                                // its own limit.
                                                if (canParseInt(listvWrite.get(finalI).fieldProperty.defaultvalue)) {
                                                    intent.putExtra("max_select", Integer.valueOf(listvWrite.get(finalI).fieldProperty.defaultvalue));
                                                }
                                                intent.putParcelableArrayListExtra("select_data", fileItems);
                                                intent.putExtra("extra_data", listvWrite.get(finalI).fieldProperty.name);

                                                startActivityForResult(intent, 301);
                                            }
                                        });
                                        selectH5.show();
                                    }

                                }
                            });

                        } else if ("FL".equals(listvWrite.get(i).type)) {
                            // Editable file row. Stored files are wrapped as items with no uri,
                            // which marks them as already on the server. Their list is kept in
                            // mAddFileArrayMap under the field name.
                            view = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);

                            LinearLayout viewhardcount = view.findViewById(R.id.viewhardcount);
                            TextView textnamex = view.findViewById(R.id.textname);
                            TextView pushImgs = view.findViewById(R.id.pushfield);
                            TextView tv_xianzhi = view.findViewById(R.id.tv_xianzhi);
                            RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycleview_pushfile);
                            TextView xian_line = view.findViewById(R.id.xian_line);
                            String xianzhi = getResources().getString(R.string.zuiduozhichi);
                            String afields = listvWrite.get(i).fieldProperty.label;
                            // The limit text is filled with defaultvalue; a blank value is shown
                            // as it is.
                            String xianzhi1 = String.format(xianzhi, listvWrite.get(i).fieldProperty.defaultvalue);
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyFileFieldLabelWithHelp(GuanJianActivity.this, textnamex, afields, xianzhi1, helpText, 10);
                            ImageView required_img = view.findViewById(R.id.required_img);
                            if ("1".equals(listvWrite.get(i).fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            List<FileItem> listfile = new ArrayList<FileItem>();
                            // An adapter is attached here only when files exist; otherwise
                            // setFileRecycle attaches one after the first pick.
                            if (!ListUtils.isEmpty(listvWrite.get(i).filesList)) {
                                for (int j = 0; j < listvWrite.get(i).filesList.size(); j++) {
                                    listfile.add(new FileItem(listvWrite.get(i).filesList.get(j).id, listvWrite.get(i).filesList.get(j).type, listvWrite.get(i).filesList.get(j).name,
                                            listvWrite.get(i).filesList.get(j).fileSize + "", 0L, 0L, 0L, null, listvWrite.get(i).filesList.get(j).fileContentId));
                                }
                                mAddFileArrayMap.put(listvWrite.get(i).fieldProperty.name, listfile);


                                RecycleInputFileAdapter recycleInputFileAdapter = new RecycleInputFileAdapter(GuanJianActivity.this, mAddFileArrayMap.get(listvWrite.get(i).fieldProperty.name));
                                recycleInputFileAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
                                    @Override
                                    public void onItemDeleteClicked(View view, int position) {
                                        if (mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name) != null) {
                                            mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).remove(position);
                                        }
                                    }
                                });
                                recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClicked(View view, int position) {
                                        //----------------------预览文件--------------------------

                                        if (mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name) != null) {
                                            if (!TextUtils.isEmpty(mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).id)) {
                                                Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                                intent.putExtra("ID", mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).id);
                                                intent.putExtra("TYPE", mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).mimeType);
                                                intent.putExtra("fileContentId", mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).extra);
                                                intent.putExtra("iscreat", "true");
                                                intent.putExtra("type", 2);
                                                startActivity(intent);
                                            } else {
                                                if (isPicType(mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).mimeType)) {
                                                    Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                                    intent.putExtra("TYPE", mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).mimeType);
                                                    intent.putExtra("URL", mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).uri);
                                                    intent.putExtra("fileContentId", listvWrite.get(finalI).filesList.get(position).fileContentId);
                                                    intent.putExtra("iscreat", "true");
                                                    startActivity(intent);
                                                } else {
                                                    EaseCompat.openFile(mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).uri, GuanJianActivity.this);

                                                }
                                            }
                                        }

                                        //----------------------------------------------------------

                                    }
                                });
                                if (recycleView != null) {
                                    recycleView.setAdapter(recycleInputFileAdapter);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GuanJianActivity.this);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recycleView.setLayoutManager(linearLayoutManager);
                                }

                            }
                            // Checks the free slots the same way as images (a blank limit means
                            // 1). It then makes this field the upload target and opens the source
                            // chooser with the remaining count.
                            pushImgs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pushImgs.setBackgroundResource(R.drawable.onblue);
                                    if (CheckImgNum(listvWrite.get(finalI).fieldProperty.defaultvalue, mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name)) <= 0) {
                                        final MakeTureDialog makeTureDialog = new MakeTureDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                                        makeTureDialog.show();
                                        String count = TextUtils.isEmpty(listvWrite.get(finalI).fieldProperty.defaultvalue) ? "1" : listvWrite.get(finalI).fieldProperty.defaultvalue;
                                        makeTureDialog.setTitleAndBt(getString(R.string.file_count_max, count), "关闭");
                                    } else {
                                        pushFileBean.recyclerView = recycleView;
                                        pushFileBean.tvname = textnamex;
                                        pushFileBean.tvlabel = listvWrite.get(finalI).fieldProperty.label;
                                        pushFileBean.name = listvWrite.get(finalI).fieldProperty.name;
                                        uploadFileNewVersion(CheckImgNum(listvWrite.get(finalI).fieldProperty.defaultvalue, mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name)));
                                    }
                                }
                            });
                            viewlist.add(view);


                            // File rows have no single value view, so they are not in ViewMap or
                            // NameMap, and AlllistView gets a null viewTextview for them.
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));

                        } else if (listvWrite.get(i).type.equals("L") || listvWrite.get(i).type.equals("ct")) { // 单选,币种
                            // Single-choice and currency row. A missing value shows the literal
                            // "-无-" placeholder. The field's options are kept in mapxuanze under
                            // its id.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel3, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String textname = "";
                            if (listvWrite.get(i).label != null) {
                                textname = listvWrite.get(i).label;
                            }
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, textname, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "-无-");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            mapxuanze.put(listvWrite.get(i).id, listvWrite.get(i).options);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    // Fields whose entity is country open the country picker
                                    // (request 12) instead of the option picker.
                                    if ("country".equals(listvWrite.get(finalI).fieldEntity)) {
                                        //选择国家地区
                                        Intent intent = new Intent(GuanJianActivity.this, CountrySelectorAdreaaActivity.class);
                                        startActivityForResult(intent, 12);
                                    } else {
                                        // Rebuilds the dependent options from the control field's
                                        // current text. Any entry in mapxuanzedepend makes the
                                        // picker use those options and sets isyilai.
                                        isDependlist(listvWrite.get(finalI).id);
                                        Intent intent = new Intent(GuanJianActivity.this, GuanJStateActivity.class);
                                        // Currency fields open the picker in bizhong mode; all
                                        // other fields use qita mode.
                                        if (listvWrite.get(finalI).type.equals("ct")) {
                                            intent.putExtra("leixing", "bizhong");
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }
                                        if (mapxuanzedepend.size() > 0) {
                                            intent.putExtra("guanjian", (Serializable) mapxuanzedepend.get(listvWrite.get(finalI).id));
                                            intent.putExtra("yilai", "yilai");
                                            isyilai = true;
                                        } else {
                                            // A field with no option list shows a "no data" toast
                                            // and does not open the picker.
                                            if (mapxuanze.get(listvWrite.get(finalI).id) == null) {
                                                Toast.makeText(GuanJianActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            if (mapxuanze.get(listvWrite.get(finalI).id).size() > 0) {
                                                intent.putExtra("guanjian", (Serializable) mapxuanze.get(listvWrite.get(finalI).id));
                                            }
                                            isyilai = false;
                                        }
                                        // The current text is passed so the picker can mark the
                                        // present choice. The answer comes back on request 111.
                                        intent.putExtra("content", mTextView.getText().toString());
                                        startActivityForResult(intent, 111);
                                    }
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);

                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("AD")) { // 地址，不展示
                            // Address fields are skipped here, so they get no editable row and no
                            // ViewValue entry. An empty placeholder in viewlist keeps its indices
                            // in step with listvWrite.
                            viewlist.add(new View(GuanJianActivity.this));
                            continue;
                        } else if (listvWrite.get(i).type.equals("Y")) { // 引用

                            // Lookup row. The stored lookup id is seeded into searchData and
                            // pizhunmap. A tap opens the lookup picker (request 222), filtered by
                            // getKeyForSearch when that returns a non-empty value.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel5, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String labelname = "";
                            labelname = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, labelname, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            searchData.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);
                            pizhunmap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);


                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    Intent intent = new Intent(GuanJianActivity.this, GuanJianSelectActivity.class);
                                    if (listvWrite.get(finalI).fieldProperty != null) {
                                        intent.putExtra("lktp", listvWrite.get(finalI).fieldProperty.lookupObj);
                                    }
                                    String search = getKeyForSearch(listvWrite.get(finalI).id);
                                    if (search != null && !"".equals(search)) {
                                        intent.putExtra("lkdp", search);
                                    }
                                    // lknm is the field property id; lktp is the object being
                                    // looked up.
                                    intent.putExtra("lknm", listvWrite.get(finalI).fieldProperty.id);
                                    intent.putExtra("objectApiName", listvWrite.get(finalI).objectApiName);
                                    intent.putExtra("name", listvWrite.get(finalI).label);
                                    intent.putExtra("objname", listvWrite.get(finalI).objectName);
                                    intent.putExtra("search", guanjianvalue.getText().toString());
                                    intent.putExtra("value", searchData.get(listvWrite.get(finalI).name));
                                    startActivityForResult(intent, 222);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("MR")) { // 多选


                            // Multi-lookup row. It is the same as the lookup row, but duoxuan "1"
                            // asks for several records, and the result comes back on request 333
                            // as a JSON list.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel8, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String labelname = "";
                            labelname = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, labelname, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);


                            pizhunmap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);
                            searchData.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    Intent intent = new Intent(GuanJianActivity.this, GuanJianSelectActivity.class);
                                    if (listvWrite.get(finalI).fieldProperty != null) {
                                        intent.putExtra("lktp", listvWrite.get(finalI).fieldProperty.lookupObj);
                                    }
                                    String search = getKeyForSearch(listvWrite.get(finalI).id);
                                    if (search != null && !"".equals(search)) {
                                        intent.putExtra("lkdp", search);
                                    }

                                    intent.putExtra("lknm", listvWrite.get(finalI).fieldProperty.id);
                                    intent.putExtra("objectApiName", listvWrite.get(finalI).objectApiName);
                                    intent.putExtra("duoxuan", "1");
                                    intent.putExtra("objname", listvWrite.get(finalI).objectName);
                                    intent.putExtra("name", listvWrite.get(finalI).label);
                                    intent.putExtra("value", searchData.get(listvWrite.get(finalI).name));
                                    startActivityForResult(intent, 333);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);


                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("Q")) { //  多选

                            // Multi-choice row. It opens GuanJDuoXuanActivity (request 541) with
                            // dependent or own options, chosen the same way as the single-choice
                            // row. An empty own list shows a "no data" toast instead.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel6, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String labelname = "";
                            labelname = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, labelname, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            mapxuanze.put(listvWrite.get(i).id, listvWrite.get(i).options);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    isDependlist(listvWrite.get(finalI).id);
                                    Intent intent = new Intent(GuanJianActivity.this, GuanJDuoXuanActivity.class);
                                    if (mapxuanzedepend.size() > 0) {
                                        intent.putExtra("guanjian", (Serializable) mapxuanzedepend.get(listvWrite.get(finalI).id));
                                        intent.putExtra("yilai", "yilai");
                                        isyilai = true;
                                    } else {
                                        if (mapxuanze.get(listvWrite.get(finalI).id) == null || mapxuanze.get(listvWrite.get(finalI).id).size() <= 0) {
                                            Toast.makeText(GuanJianActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        intent.putExtra("guanjian", (Serializable) mapxuanze.get(listvWrite.get(finalI).id));
                                        isyilai = false;
                                    }
                                    intent.putExtra("content", mTextView.getText().toString());
                                    startActivityForResult(intent, 541);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("B")) { // checkbox

                            // Checkbox row. pizhunmap is seeded with "true" or "false" now and
                            // updated on every toggle. It has no value view in AlllistView and no
                            // focus highlight.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel9, null);
                            textview = view.findViewById(R.id.textname);
                            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.guanjianvalue);
                            String Boolmname = "";
                            if (listvWrite.get(i).label != null) {
                                Boolmname = listvWrite.get(i).label;
                            }
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, Boolmname, helpText);
                            checkBox.setChecked("true".equals(listvWrite.get(i).fieldValue));
                            checkBox.setTag(view);
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, checkBox);
                            NameMap.put(listvWrite.get(i).fieldProperty.name, checkBox);

                            // Any stored value other than "true", including null, starts unchecked
                            // and is sent as "false".
                            pizhunmap.put(listvWrite.get(i).fieldProperty.name, "true".equals(listvWrite.get(i).fieldValue) ? "true" : "false");
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                    if (isChecked) {
                                        pizhunmap.put(listvWrite.get(finalI).name, "true");
                                    } else {
                                        pizhunmap.put(listvWrite.get(finalI).name, "false");
                                    }
                                }
                            });

                        } else if (listvWrite.get(i).type.equals("U")) { // 文本域

                            // Multi-line text row. Its text is gathered by isSend from the value
                            // view under the field name.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel7, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";
                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));

                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);
                            final EditText finalGuanjianvalue = guanjianvalue;
                            guanjianvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(finalGuanjianvalue, listvWrite.get(finalI).type);
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("SCORE")) { // 分值

                            // Score row with a numeric keyboard. After each edit, an integer value
                            // greater than the field length is replaced by the length and a toast
                            // names the maximum. For example, with length "100", typing 150
                            // becomes 100. A decimal such as "1.5" cannot be read as an integer,
                            // so the check is skipped.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel11, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";
                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);

                            final EditText finalGuanjianvalue = guanjianvalue;
                            guanjianvalue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            guanjianvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(finalGuanjianvalue, listvWrite.get(finalI).type);
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });

                            guanjianvalue.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (!s.toString().equals("")) {
                                        try {
                                            if (Integer.valueOf(s.toString()) > Integer.valueOf(listvWrite.get(finalI).fieldProperty.length)) {
                                                finalGuanjianvalue.setText(listvWrite.get(finalI).fieldProperty.length);
                                                View mView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView toast_content_txt = mView.findViewById(R.id.white_crying_face_titles);
                                                toast_content_txt.setText(listvWrite.get(finalI).label + "最大值为" + listvWrite.get(finalI).fieldProperty.length);
                                                ToastUtil toastUtil = new ToastUtil(GuanJianActivity.this, mView, Toast.LENGTH_SHORT);
                                                toastUtil.Indefinite(GuanJianActivity.this, "", 3000).show();

                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            });

                        } else if (listvWrite.get(i).type.equals("N")
                                || listvWrite.get(i).type.equals("c")
                                || listvWrite.get(i).type.equals("P")
                                || listvWrite.get(i).type.equals("H")) {//数值 大额货币 百分数

                            // Number, big currency, percent and H rows. The watcher limits integer
                            // digits and decimals using the field's length and decimalPlaces.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel11, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";

                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");

                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);

                            guanjianvalue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                            final EditText finalGuanjianvalue = guanjianvalue;
                            guanjianvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(finalGuanjianvalue, listvWrite.get(finalI).type);
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });

                            EditText finalGuanjianvalue1 = guanjianvalue;
                            int finalI1 = i;

                            guanjianvalue.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (!s.toString().equals("")) {
                                        // A lone "." is cleared at once.
                                        if (s.toString().contains(".") && s.toString().length() == 1) {
                                            finalGuanjianvalue1.setText("");
                                        } else {
                                            // A blank decimalPlaces is replaced with "0" on the
                                            // field itself, so later checks, including pizhun, see
                                            // 0.
                                            if (TextUtils.isEmpty(listvWrite.get(finalI1).fieldProperty.decimalPlaces)) {
                                                listvWrite.get(finalI1).fieldProperty.decimalPlaces = "0";
                                            }
                                            // Without a dot, the integer digits may number length
                                            // - decimalPlaces. For example, length 18 with 2
                                            // decimals allows 16 digits, and a 17th digit is cut
                                            // off with a toast.
                                            if (s.toString().indexOf(".") < 0) {
                                                int maxLength = Integer.valueOf(listvWrite.get(finalI1).fieldProperty.length) - Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces);
                                                if (s.toString().length() > maxLength) {
                                                    finalGuanjianvalue1.setText(s.toString().substring(0, maxLength));
                                                    View mView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                    TextView toast_content_txt = mView.findViewById(R.id.white_crying_face_titles);
                                                    toast_content_txt.setText(listvWrite.get(finalI1).label + getString(R.string.ziduanchang));
                                                    ToastUtil toastUtil = new ToastUtil(GuanJianActivity.this, mView, Toast.LENGTH_SHORT);
                                                    toastUtil.Indefinite(GuanJianActivity.this, "", 3000).show();
                                                }
                                            } else {
                                                // With a dot, one more place goes to the dot itself.
                                                // For example, length 10 with 2 decimals allows 7
                                                // integer digits: "12345678.999" becomes
                                                // "1234567.99". The setText fires the watcher again,
                                                // and the shortened text passes.
                                                int maxLength = Integer.valueOf(listvWrite.get(finalI1).fieldProperty.length) - Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces) - 1;

                                                String zsFront = s.toString().substring(0, s.toString().indexOf("."));
                                                String zsBack = s.toString().substring(s.toString().indexOf("."), s.toString().length());

                                                String zshaodian = s.toString();
                                                String[] split = zshaodian.split("\\.");

                                                String newss = "";
                                                if (split != null && split.length > 1) {
                                                    String s1 = split[0];
                                                    String s2 = split[1];
                                                    if (zsFront.length() > maxLength) {
                                                        s1 = s1.substring(0, maxLength);
                                                    }
                                                    // zsBack still holds the dot, so its length minus
                                                    // one is the decimal count.
                                                    if (zsBack.length() - 1 > Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces)) {
                                                        s2 = s2.substring(0, Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces));
                                                    }
                                                    newss = s1 + "." + s2;
                                                }


                                                if (zsFront.length() > maxLength || zsBack.length() - 1 > Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces)) {
                                                    finalGuanjianvalue1.setText(newss);
                                                    View mView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                    TextView toast_content_txt = mView.findViewById(R.id.white_crying_face_titles);
                                                    toast_content_txt.setText(listvWrite.get(finalI1).label + getString(R.string.ziduanchang));
                                                    ToastUtil toastUtil = new ToastUtil(GuanJianActivity.this, mView, Toast.LENGTH_SHORT);
                                                    toastUtil.Indefinite(GuanJianActivity.this, "", 3000).show();
                                                }

                                            }
                                        }


                                    }

                                    // Keeps the field focusable after a programmatic setText.
                                    finalGuanjianvalue1.setFocusable(true);
                                }
                            });

                        } else if (listvWrite.get(i).type.equals("J")
                                || "X".equals(listvWrite.get(i).type)) {

                            // Long text row for types J and X. The watcher cuts the text to the
                            // field length and names the limit in a toast.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel12, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";

                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");

                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);

                            EditText finalGuanjianvalue2 = guanjianvalue;
                            guanjianvalue.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Stops the scrolling parent from taking the gesture while a
                                    // finger is on the box, so the box scrolls its own text.
                                    // Lifting the finger hands scrolling back to the page.
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                    return false;
                                }
                            });

                            guanjianvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(finalGuanjianvalue2, listvWrite.get(finalI).type);
                                        finalGuanjianvalue2.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        finalGuanjianvalue2.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });

                            guanjianvalue.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // This check sees the text after the edit, and cuts it back to
                                    // length when it is longer. The setText call fires this watcher
                                    // again, but the text is then within length, so it stops.
                                    if (!s.toString().equals("") && s.toString().length() > Integer.valueOf(listvWrite.get(finalI).fieldProperty.length)) {
                                        finalGuanjianvalue2.setText(s.toString().substring(0, Integer.valueOf(listvWrite.get(finalI).fieldProperty.length)));
                                        View mView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                        TextView toast_content_txt = mView.findViewById(R.id.white_crying_face_titles);
                                        toast_content_txt.setText(listvWrite.get(finalI).label + getString(R.string.best_num) + listvWrite.get(finalI).fieldProperty.length);
                                        ToastUtil toastUtil = new ToastUtil(GuanJianActivity.this, mView, Toast.LENGTH_SHORT);
                                        toastUtil.Indefinite(GuanJianActivity.this, "", 3000).show();
                                    }
                                }
                            });

                        } else {//字符串
                            // Any other type becomes a one-line text row. Type C gets a numeric
                            // keyboard, and location rows open the map instead of the keyboard.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel7, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";

                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);

                            if (listvWrite.get(i).type.equals("C") || listvWrite.get(i).type.equals("P")) {
                                guanjianvalue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            }

                            // The added location rows carry this expression type. They are not
                            // focusable, and a tap opens the map choice for the row's field.
                            if (CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(listvWrite.get(i).fieldProperty.expressionType)) {
                                guanjianvalue.setFocusable(false);
                                guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openmapactivity(listvWrite.get(finalI));
                                    }
                                });

                            }
                        }


                        // Every row fills the width and wraps its height. Address fields never
                        // reach here because of the continue.
                        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        bianjill.addView(view, params1);

                        // Row record used by the name and id lookups, and by sendImagePush to find
                        // image fields.
                        ViewValue viewValue = new ViewValue();
                        viewValue.fieldInfoListitem = listvWrite.get(i);
                        viewValue.viewvalue = view;
                        viewValue.viewTextview = valueView;
                        viewValue.gridViewInputImgAdapter = null;
                        AlllistView.add(viewValue);

                    }


                    // 只读字段

                    for (int i = 0; i < listvRead.size(); i++) {
                        View view = null;
                        // Read-only tag row. It is drawn the same way as the editable one.
                        if ("cloudcctag".equals(listvRead.get(i).fieldProperty.name)) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);

                            TextView label_tu_name = view.findViewById(R.id.label_tu_name);
                            TextView label_num = view.findViewById(R.id.label_num);
                            TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                            ImageView required_img = view.findViewById(R.id.required_img);
                            TextView type_l_name = view.findViewById(R.id.type_l_name);
                            // Same chip rendering as the editable tag row, but with no click
                            // handler and no addition to zentarioTagList.
                            if (!ListUtils.isEmpty(listvRead.get(i).cloudcctagList)) {
                                if (listvRead.get(i).cloudcctagList.size() > 1) {
                                    label_tu_name.setText(listvRead.get(i).cloudcctagList.get(0).name + "");
                                    label_num.setText("+" + (listvRead.get(i).cloudcctagList.size() - 1) + " more");
                                } else {
                                    label_tu_name.setText(listvRead.get(i).cloudcctagList.get(0).name + "");
                                    label_num.setText("");
                                }
                                if ("hong".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                                } else if ("huang".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                                } else if ("lv".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                                } else if ("lan".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                                } else if ("hui".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                                }
                            }
                            String mlabel = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, type_l_name, null, mlabel, helpText);
                        } else if (listvRead.get(i).type.equals("D") || listvRead.get(i).type.equals("F")) {
                            // Read-only date and time. The value view is hidden when the value is
                            // empty.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            SetLeftImg(textview, false);
                        } else if ("IMG".equals(listvRead.get(i).type) && listvRead.get(i).fieldProperty != null && !"url".equals(listvRead.get(i).fieldProperty.expressionType)) {
                            //  图片
                            view = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                            // Read-only image row. The add button and required marker are hidden,
                            // and stored ids are split on ";" into previewable images. They are
                            // also kept in mAddImageArrayMap; sendImagePush skips them because
                            // their item is not readonly "0".
                            TextView textnamex = view.findViewById(R.id.textname);
                            TextView pushImg = view.findViewById(R.id.pushImg);
                            GridViewForScrollView gridView = (GridViewForScrollView) view.findViewById(R.id.gridview_pushimg);
                            ImageView required_img = view.findViewById(R.id.required_img);
                            if (required_img != null) {
                                required_img.setVisibility(View.GONE);
                            }
                            if (pushImg != null) {
                                pushImg.setVisibility(View.GONE);
                            }
                            List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();

                            if (!TextUtils.isEmpty(listvRead.get(i).fieldValue)) {
                                String[] imgIds = listvRead.get(i).fieldValue.split(";");
                                for (int j = 0; j < imgIds.length; j++) {
                                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                                    imageFolderBean.path = UrlManager.viewImg(imgIds[j]);
                                    imageFolderBean.imageID = imgIds[j];
                                    listimg.add(imageFolderBean);
                                }
                            }
                            String mLabel = "";

                            if (listvRead.get(i).fieldProperty != null && listvRead.get(i).fieldProperty.label != null) {
                                mLabel = listvRead.get(i).fieldProperty.label + " (共" + listimg.size() + "张图片)";
                            }
                            textnamex.setText(mLabel);
                            if (!ListUtils.isEmpty(listimg)) {
                                if (listvRead.get(i).fieldProperty != null) {
                                    mAddImageArrayMap.put(listvRead.get(i).fieldProperty.name, listimg);
                                }

                                // A missing field property gives an empty field name to the
                                // adapter.
                                GridViewInputImgAdapter imagepustadapter = new GridViewInputImgAdapter(GuanJianActivity.this, listimg, true, listvRead.get(i).fieldProperty == null ? "" : listvRead.get(i).fieldProperty.name);
                                gridView.setAdapter(imagepustadapter);
                                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                    @Override
                                    public void show(int pos, String url) {
                                        if (listimg != null) {
                                            ArrayList<FileItem> fileItems = new ArrayList<FileItem>();
                                            for (ImageFolderBean data : listimg) {
                                                fileItems.add(new FileItem(data.imageID, data.imageType, data.fileName, Uri.parse(data.path)));
                                            }
                                            PreviewFileActivity.startActivityResult(GuanJianActivity.this, pos, fileItems);
                                        }
                                    }
                                });
                            }
                            SetLeftImg(textnamex, false);
                        } else if (listvRead.get(i).type.equals("L")) {  // 单选
                            // Read-only single choice shows its stored text, hidden when empty.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("AD")) {  // 地址
                            // Read-only address shows its full text. Editable address fields get
                            // no row at all.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);

                            textview.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("Y")) { // 引用
                            // Read-only lookup. Its lookup id goes into chazhaomap, and isSend
                            // copies chazhaomap into pizhunmap, so this id is sent with the
                            // approval.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            chazhaomap.put(listvRead.get(i).fieldProperty.name, listvRead.get(i).lookupfieldid);
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("MR")) {  // 多选
                            // Read-only multi-lookup: text only. Its ids are not put into
                            // chazhaomap.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("Q")) {  // 多选
                            // Read-only multi-choice: text only, hidden when empty.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("B")) {// checkbox

                            // Read-only checkbox. It shows the separator line and hides the box
                            // when no value is stored.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel9, null);
                            TextView textview = view.findViewById(R.id.textname);
                            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.guanjianvalue);
                            View xian = view.findViewById(R.id.xian);

                            String Boolmname = "";
                            Boolmname = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, Boolmname, helpText);
                            checkBox.setChecked("true".equals(listvRead.get(i).fieldValue));
                            xian.setVisibility(View.VISIBLE);
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                checkBox.setVisibility(View.VISIBLE);
                            } else {
                                checkBox.setVisibility(View.GONE);
                            }
                        } else if ("FL".equals(listvRead.get(i).type)) {

                            // Read-only files. Each file is a name.type line, and a tap opens
                            // FileDetailActivity with file permission granted.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjian_wenjian, null);
                            TextView textview = view.findViewById(R.id.textname);
                            LinearLayout file_layout = view.findViewById(R.id.file_layout);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            if (!ListUtils.isEmpty(listvRead.get(i).filesList)) {
                                for (int k = 0; k < listvRead.get(i).filesList.size(); k++) {
                                    View filedate = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.beaudetail_item_file, null);
                                    TextView file_name = filedate.findViewById(R.id.file_name);
                                    file_name.setText(listvRead.get(i).filesList.get(k).name + "." + listvRead.get(i).filesList.get(k).type);
                                    GuanJianBean.FilesList fileitemdata = listvRead.get(i).filesList.get(k);
                                    file_name.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(GuanJianActivity.this, FileDetailActivity.class);
                                            intent.putExtra("fileId", fileitemdata.id);
                                            intent.putExtra("fileType", fileitemdata.type);
                                            intent.putExtra("filepermission", true);
                                            startActivity(intent);
                                        }
                                    });
                                    file_layout.addView(filedate);
                                }

                            }
                        } else {
                            // Any other read-only type: a disabled text view. Location expression
                            // rows can still open the map.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            guanjianvalue.setEnabled(false);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            SetLeftImg(textview, false);
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                            if (CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(listvRead.get(i).fieldProperty.expressionType)) {
                                guanjianvalue.setFocusable(false);
                                final int finalI = i;
                                guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openmapactivity(listvRead.get(finalI));
                                    }
                                });
                            }

                        }
                        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Read-only rows are recorded without a viewTextview, so text lookups by
                        // id or name skip them.
                        if (view != null) {
                            zhidull.addView(view, params1);
                            ViewValue viewValue = new ViewValue();
                            viewValue.fieldInfoListitem = listvRead.get(i);
                            viewValue.viewvalue = view;
                            AlllistView.add(viewValue);
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 判断图片添加的数量
     * @param num
     * @param urlList
     * @return
     */
    public  Integer CheckImgNum(String num, List urlList) {
        // Returns the free slots for a field. A blank limit means 1, so the result is 1 minus the
        // count. A set limit gives limit minus count, or the whole limit when the list is empty.
        // For example, "5" with 2 items gives 3. A non-numeric limit, or a blank limit with a null
        // list, throws inside the try, and 1 is returned.
        Integer res=1;
        try {
            if (TextUtils.isEmpty(num)) {
                res = 1 - urlList.size();
            } else {
                if (ListUtils.isEmpty(urlList)) {
                    res = Integer.valueOf(num);
                } else {
                    res = Integer.valueOf(num) - urlList.size();
                }
            }
        }catch (Exception e){
            res=1;
        }
        return res;
    }


    /**
     * 验证数字是否为合法
     * @param str
     * @return
     */
    public boolean canParseInt(String str) {
        // True only for one or more ASCII-style digits, so "", "-1" and "2.5" are all false.
        if (str == null)
            return false;
        else
            return str.matches("\\d+");
    }


    /**
     * Treats a type as a picture when it contains one of the listed extensions. Only jpg and png
     * are also matched in upper case.
     */
    private boolean isPicType(String type) {
        return type != null && !TextUtils.isEmpty(type) && (
                type.contains("jpg") || type.contains("JPG") || type.contains("png") || type.contains("PNG")
                        || type.contains("jpeg")
                        || type.contains("bmp")
                        || type.contains("gif")
                        || type.contains("heic") || type.contains("heif") || type.contains("hevc")
                        || type.contains("tif") || type.contains("tiff")
        );

    }

    /**
     * 上传文件弹出
     */
    private void uploadFileNewVersion(final int num) {

        // Offers four sources for file fields. Each reports back on its own request code: camera
        // 1, local pictures 2, system documents 3, cloud files 1006. Every result ends in
        // setFileRecycle for the field held in pushFileBean.
        FileSelectDialog selectDialog = new FileSelectDialog(this);
        selectDialog.show();

        selectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
            @Override
            public void closeDialog() {
                selectDialog.dismiss();
            }

            @Override
            public void shoot() { // 拍摄
                // The photo is written to photoPath + pic_name and returns on request 1.
                takePhotos();
            }

            @Override
            public void selectPhoto() { //本地图片
                // num is the free slot count from CheckImgNum, passed as the picker's maximum.
                selectPhotos(num);
            }

            @Override
            public void selectFile() {//系统文件
                // From Android R the storage request asks for MANAGE_EXTERNAL_STORAGE instead of
                // WRITE_EXTERNAL_STORAGE, along with READ.
                String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
                }
                PermissionX.init(GuanJianActivity.this).permissions(permission, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList);
                        })
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                        .request((allGranted, grantedList, deniedList) -> {
                            // The document picker opens only when every permission was granted;
                            // any denial ends silently after PermissionX's dialogs.
                            if (allGranted) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                startActivityForResult(intent, 3);
                            }
                        });
            }

            @Override
            public void selectZentarioFile() {//云端文件
                Intent intent = new Intent(GuanJianActivity.this, FileListSearchActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
    }

    /**
     * Makes sure the photo directory exists, then opens the camera with request code 1. The result
     * branch reads the file back from the same path.
     */
    private void takePhotos() {
        photoPath = getExternalFilesDir(null) + "/ZentaRio/photo/";
        pic_name = UserManager.getManager().getUser().userId + ".jpg";
        File dir = new File(photoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ApiUpgradeUtil.openCamera(this, 1, new File(photoPath, pic_name));
    }

    /**
     * Starts the camera for a given file and request code. It grants read access to the returned
     * uri from Android N, and shows a message instead when there is no SD card.
     */
    public void startCamera(Activity activity, int RequestCode, File path) {
        if (ApiUpgradeUtil.hasSdcard()) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = ApiUpgradeUtil.getFileUri(activity, path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, RequestCode);
        } else {
            ApiUpgradeUtil.showMsg(activity,activity.getString(R.string.no_sdcord));
        }
    }

    /**
     * Opens the local media picker limited to num items, with request code 2.
     */
    private void selectPhotos(int num) {
        MediaFileListActivity.startActivityResult(this, num, null, 2);
    }


    /**
     * 焦点
     * @param edittext
     */
    private void ChangeBackGround(TextView edittext) {
        // Replaces any earlier focus listener with one that switches between the focused and
        // normal backgrounds.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // 此处为得到焦点时的处理内容
                    edittext.setBackgroundResource(R.drawable.blue_white_shape);

                } else {
                    edittext.setBackgroundResource(R.drawable.a_convert_et_shape);

                }

            }
        });
    }

    /**
     * 默认显示 蓝色那个设置焦点
     * @param view
     * @param str
     */
    public void setBackGroud(TextView view, String str) {
        // Shows the focused background at once. The type argument does not change the result.
        view.setBackground(getResources().getDrawable(R.drawable.blue_white_shape));
    }

    /**
     * Returns the index in deList of the first record for this dependent field whose control field
     * is an editable field, or -1. Dependencies controlled by read-only fields are therefore not
     * applied.
     */
    private int isDepend(String id) {//判断赋值项一有没有依赖关系(找赋值项一)
        if (deList != null && deList.size() > 0) {
            for (int i = 0; i < deList.size(); i++) {
                String did = deList.get(i).id;
                if (id.equals(did)) {
                    for (int j = 0; j < listvWrite.size(); j++) {
                            String  idd=listvWrite.get(j).id;
                            if (deList.get(i).controlfieldid.equals(idd)){
                                return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Converts the images to preview items and opens the previewer at the given position. A null
     * list opens nothing.
     */
    public  void intentImageActivity(List<ImageFolderBean> images, int position){
        if (images != null) {
            ArrayList<FileItem> li = new ArrayList<>();
            for (ImageFolderBean album : images) {
                FileItem item = new FileItem(album.imageID, album.imageType, album.fileName, Uri.parse(album.path));
                li.add(item);
            }
            PreviewFileActivity.startActivityResult(this,position, li);
        }
    }

    private int isDependC(String id) {//判断赋值项二有没有依赖关系(找赋值项二)
        if (deList != null && deList.size() > 0) {
            // 只检查开头连续匹配该控制字段的依赖项
            for (int i = 0; i < deList.size(); i++) {
                if (!id.equals(deList.get(i).controlfieldid)) {
                    break;
                }
                for (int j = 0; j < listvWrite.size(); j++) {
                    String idd=listvWrite.get(j).id;
                    if (deList.get(i).id.equals(idd)){
                        return j;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Fills mapxuanzedepend for one field from its control field's current text, using allmap. For
     * example, if control X shows "A " and allmap has X, "A", this field, then [p, q], the field
     * gets [p, q]. An empty control text leaves no entry, so the caller falls back to the field's
     * own options. A value with no match gives an empty list, and the picker then opens with it.
     */
    private void isDependlist(String id) {//根据控制字段当前的值收集依赖项的可选值
        mapxuanzedepend.clear();
        int positionx = isDepend(id);
        if (positionx != -1) {
            Dependlist = new ArrayList<>();
            for (int i = 0; i < deList.size(); i++) {
                if (id.equals(deList.get(i).id)) {
                    // The control field's current text is the key into allmap; it is trimmed
                    // before the lookup.
                    String value = ViewMap.get(deList.get(i).controlfieldid).getText().toString();
                    if (value != null && value.length() > 0) {
                        if (allmap.get(deList.get(i).controlfieldid)!=null&&allmap.get(deList.get(i).controlfieldid).get(value.trim()) != null) {
                            if ((allmap.get(deList.get(i).controlfieldid).get(value.trim()).get(id)) != null)
                            Dependlist.addAll(allmap.get(deList.get(i).controlfieldid).get(value.trim()).get(id));
                        }
                        mapxuanzedepend.put(id, Dependlist);
                    }
                }

            }
        }
    }

    /**
     * Shows or clears the required marker to the left of a label. The drawable needs bounds before
     * setCompoundDrawables will draw it.
     */
    public void SetLeftImg(TextView view, boolean isleft) {
        if (isleft) {
            Drawable drawable = getResources().getDrawable(R.drawable.smart_start);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * Finds the views, reads the intent extras and sets up the title bar. objid, workItemId and
     * isjujue must be read here, before initdata sends them.
     */
    private void setView() {//初始化
        bianjill = (LinearLayout) findViewById(R.id.bianjiziduan);
        zhidull = (LinearLayout) findViewById(R.id.zhiduziduan);
        zhidu_allview= (LinearLayout) findViewById(R.id.zhidu_allview);
        //设置右导航栏
        bar_right = (TextView)findViewById(R.id.bar_right);
        shenpiname=findViewById(R.id.shenpiyijian);
        shenpivalue=findViewById(R.id.shenpivalue);
        back=findViewById(R.id.back);
        guanjll=findViewById(R.id.guanjll);
        layout_all = findViewById(R.id.layout_all);
        // Kept invisible until the field query succeeds.
        layout_all.setVisibility(View.INVISIBLE);

        workItemId = getIntent().getStringExtra("workItemId");
        objid = getIntent().getStringExtra("objid");
        isjujue=getIntent().getStringExtra("jujue");
        // The right title button reads as reject or approve, matching the action pizhun will send.
        if("jujue".equals(isjujue)){
            headerbar.setRightText(getResources().getString(R.string.jujue));
        }else{
            headerbar.setRightText(getString(R.string.pizhun));
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setTitle(getString(R.string.gjzu));

    }
    @Override
    protected void onNewIntent(Intent intent) {//接收选择的地区并显示
        // Region results arriving as a new intent. Without a country, the province, city and
        // district are shown and stored as SelectID plus "01", "02" and "03". With a country, it
        // is stored as SelectID plus "00". For example, SelectID "addr" gives "addr01", "addr02"
        // and "addr03". Nothing is stored when no row was tapped.
        super.onNewIntent(intent);

        String guozhi=intent.getStringExtra("guo");
        if (TextUtils.isEmpty(guozhi)) {
            sheng = intent.getStringExtra("sheng");
            shi = intent.getStringExtra("shi");
            qu = intent.getStringExtra("qu");
            if(mTextView!=null) {
                mTextView.setText(sheng + " " + shi + " " + qu);

                pizhunmap.put(SelectID+"01",sheng);
                pizhunmap.put(SelectID+"02",shi);
                pizhunmap.put(SelectID+"03",qu);
            }
        } else {
            guo = intent.getStringExtra("guo");
            if(mTextView!=null) {
                mTextView.setText(guo);
                pizhunmap.put(SelectID+"00",guo);
            }
        }
    }
    /**
     * Builds the lookup filter for one field; the argument is a field id, despite its name. The
     * first value is objid, followed by the current value of each field listed in that field's
     * lookupvalues (split on ";"). For example, "f1;f2", with f1 showing "A" and f2 holding lookup
     * id "B", gives ["<objid>","A","B"]. An empty result means no filter.
     */
    public String getKeyForSearch(String workItemId) {//得到查询关键字的后台参数
        List<String> listid = new ArrayList<>();
        List<String> listvalue = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[\"");
        listvalue.add(objid != null ? objid : "");
        if(listEidtobj.size()==0){
            return "";
        }
        for (int i = 0; i < listEidtobj.size(); i++) {
            //反查对象过滤出当前查询关键字的所有关联字段ID：listid
            if (workItemId.equals(listEidtobj.get(i).id)) {//workItemId查询关键字的Id，listEidtobj字段关联！！
                // A relation entry for this field with no lookupvalues means no filter at all,
                // even if other entries exist.
                if (listEidtobj.get(i).lookupvalues == null || "".equals(listEidtobj.get(i).lookupvalues)){
                    return "";
                }
               if (listEidtobj.get(i).lookupvalues.contains(";")) {
                    String[] str = listEidtobj.get(i).lookupvalues.split(";");
                    for (int j = 0; j < str.length; j++) {
                        listid.add(str[j]);
                    }
                } else {
                    listid.add(listEidtobj.get(i).lookupvalues);
                }
            }
        }

        if(AlllistView.size()==0){
            return "";
        }
        if(listid.size()==0){
            return "";
        }
        //遍历第一步筛选出所有与查询关键字所有关联的值
        for (int i = 0; i < listid.size(); i++) {
            String value = "";
            for (int j = 0; j < AlllistView.size(); j++) {
                if(listid.get(i)==null){
                    return "";
                }
                // For each listed id the last matching row wins. Lookup types give their chosen
                // ids from chazhaomap; others give the text of their value view.
                if (listid.get(i).equals(AlllistView.get(j).fieldInfoListitem.id)) {//关联的值_字段ID
                    try {
                        if ("Y".equals(AlllistView.get(j).fieldInfoListitem.type) || "M".equals(AlllistView.get(j).fieldInfoListitem.type) || "MR".equals(AlllistView.get(j).fieldInfoListitem.type)) {
                            value = chazhaomap.get(AlllistView.get(j).fieldInfoListitem.name);
                        } else {
                            value = ((TextView) AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue)).getText().toString();
                        }
                    }catch (Exception e){
                        return "";
                    }
                }
            }
            // A listed field that is not shown, or has no value, still takes its place as "".
            if (StringUtils.isEmpty(value)) {
                value = "";
            }
            listvalue.add(value);//输入的值
        }
        // Values are joined as quoted strings with "," between them, inside brackets.
        for (int i = 0; i < listvalue.size(); i++) {
            if (i == listvalue.size() - 1) {
                stringBuffer.append(listvalue.get(i) + "\"");
            } else {
                stringBuffer.append(listvalue.get(i) + "\",\"");
            }
        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // zentarioTagList
        // huang 黄 yello   hui 灰hui
        // lan蓝blue  hong 红red  lv 绿green
        if (Activity.RESULT_OK == resultCode && requestCode == 555) {
            // The step picker returns the step id to send and a name and step label for the row.
            BackShenPiID = data.getStringExtra("backId");
            String backName = data.getStringExtra("backName");
            String buzhou = data.getStringExtra("buzhou");
            backshenpi.setText(backName + "," + buzhou);
        } else if (Activity.RESULT_OK == resultCode && requestCode == 10010) {
            // From now on the build step will not reseed zentarioTagList from stored tags.
            isSelectcloudccTagList = true;
            if (label_name != null && label_num_edit != null) {
                // The extra holds the whole current selection, not a change, so it replaces
                // zentarioTagList outright.
                List<CreateAndEditBean.zentarioLabelModel> selectList = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
                if (ListUtils.isEmpty(selectList)) {
                    zentarioTagList.clear();
                    label_name.setVisibility(View.GONE);
                    label_num_edit.setText("");
                    label_name.setText("");
                } else {
                    label_name.setVisibility(View.VISIBLE);
                    zentarioTagList.clear();
                    zentarioTagList.addAll(selectList);
                    if ("hong".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                    } else if ("huang".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                    } else if ("lv".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                    } else if ("lan".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                    } else if ("hui".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                    }
                    if (selectList.size() > 1) {
                        label_name.setText(selectList.get(0).name);
                        label_num_edit.setText("+" + (selectList.size() - 1) + " more");
                    } else {
                        label_name.setText(selectList.get(0).name);
                        label_num_edit.setText("");
                    }
                }
                // Joins the selected tag ids with ",". For example, [t1, t2] gives "t1,t2", and an
                // empty selection stores "".
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < zentarioTagList.size(); i++) {
                    if (i != zentarioTagList.size() - 1) {
                        ids.append(zentarioTagList.get(i).id + ",");
                    } else {
                        ids.append(zentarioTagList.get(i).id);
                    }
                }
                pizhunmap.put("cloudcctag", ids.toString());
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1000) {
            if (mTextView != null && data != null) {
                // The picked time comes back as the endTime extra.
                String filedname = data.getStringExtra("endTime");
                mTextView.setText("" + filedname);
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 111) {
            // Single-choice result: guanjianname is shown and guanjianvalue is the code. Only
            // currency fields store the code in pizhunmap here, because isSend skips ct rows.
            // Other choices are taken from the shown text later.
            String gjName = data.getStringExtra("guanjianname");
            String gj = data.getStringExtra("guanjianvalue");
            for (Map.Entry<String, GuanJianBean.FieldInfoColItem> entry : BackMap.entrySet()) {
                if (entry.getKey().equals(SelectID)) {
                    if (entry.getValue().type.equals("ct")) {
                        pizhunmap.put(SelectID, gj);
                    }
                }
            }
            if (mTextView != null) {
                mTextView.setText(gjName);
                // The chosen code may also fill the probability fields through jieduankeneng.
                jieduankeneng(gj);
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 541) {
            // Multi-choice result. The options are joined with ";", using deflangval after a
            // dependent pick and label otherwise. For example, [a, b] gives "a;b". An empty or
            // missing result clears the row.
            List<NewTaskBean.mDlist> gjValuelist = new ArrayList<>();
            try {
                gjValuelist = (List<NewTaskBean.mDlist>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }
            if (gjValuelist != null && gjValuelist.size() > 0) {
                String labelvalue = "";
                if (mTextView != null) {
                    for (int i = 0; i < gjValuelist.size(); i++) {
                        if (isyilai) {
                            if (i == gjValuelist.size() - 1) {
                                labelvalue += gjValuelist.get(i).deflangval;
                            } else {
                                labelvalue += gjValuelist.get(i).deflangval + ";";
                            }
                        } else {
                            if (i == gjValuelist.size() - 1) {
                                labelvalue += gjValuelist.get(i).label;
                            } else {
                                labelvalue += gjValuelist.get(i).label + ";";
                            }
                        }

                    }
                    mTextView.setText(labelvalue);
                }
            } else {
                mTextView.setText("");
                return;
            }


        } else if (Activity.RESULT_OK == resultCode && requestCode == 70) {
            if (data != null) {
                // Single photo from the request 70 screen. The path is wrapped, shown in
                // mImageView and uploaded at once with sendPhotoGuanJ under SelectID.
                imagelist = new ArrayList<AddImageInfo>();
                picPath = data.getStringExtra("photo_path");
                AddImageInfo addImageInfo = new AddImageInfo();
                addImageInfo.setImagePath(picPath);
                imagelist.add(addImageInfo);
                mImageView.setImageBitmap(null);
                if (data.getExtras() != null) {
                    mImageView.setImageBitmap(ImageUtils.getimage(picPath));
                }
                if (imgtextv != null) {
                    imgtextv.setVisibility(View.VISIBLE);
                    imgll1.setVisibility(View.VISIBLE);
                } else {
                    imgtextv.setVisibility(View.GONE);
                    imgll1.setVisibility(View.GONE);
                }
                sendPhotoGuanJ(imagelist, SelectID);
            } else {
                // Without data, the photo is read back from picPath and shown at 100 by 100.
                photo = ImageUtils.loadBitmap(ImageUtils.readSdcard(picPath), 100, 100);
                mImageView.setImageBitmap(photo);
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 222) {
            if (mTextView != null && data != null) {
                // The literal text "null" and empty names both clear the row.
                if ("null".equals(data.getStringExtra("Name")) || TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText("");
                } else {
                    mTextView.setText(data.getStringExtra("Name"));
                }
                // The record id is stored under SelectID; isSend later copies it into pizhunmap.
                chazhaomap.put(SelectID, data.getStringExtra("ID") + "");
                // Fills fields that copy a value from the picked record. For each relation with
                // expressionType "true" whose fieldList entry has iscover "true", the expression
                // is split on ",". When its first part equals SelectID, GetDependData fetches the
                // value for that entry's field id. For example, the expression "acc,xyz" fires
                // when the lookup field "acc" changes.
                if (isSearchForData()) {
                    if (model == null){
                        return;
                    }
                    for (int i = 0; i < model.fieldReltaion.size(); i++) {
                        if ("true".equals(model.fieldReltaion.get(i).expressionType)) {
                            for (int j = 0; j < model.fieldList.size(); j++) {
                                if (model.fieldReltaion.get(i).id.equals(model.fieldList.get(j).id)) {
                                    if ("true".equals(model.fieldList.get(j).iscover)) {
                                        String expression = model.fieldList.get(j).expression;
                                        String[] split = expression.split(",");
                                        if (split.length > 1) {
                                            if (SelectID.equals(split[0])) {
                                                GetDependData(data.getStringExtra("ID"), model.fieldList.get(j).id, expression);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        } else if (Activity.RESULT_OK == resultCode && requestCode == 333) {
            if (mTextView != null && data != null) {
                // Multi-lookup result. Names and ids are each joined with a ";" after every item,
                // so [n1, n2] gives "n1;n2;" and "i1;i2;". The ids go to both searchData and
                // chazhaomap.
                com.alibaba.fastjson.JSONArray jsonArray = JsonUtils.parseJsonArray(data.getStringExtra("list"));
                String Name = "";
                String ID = "";
                for (int i = 0; i < jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.getJsonObject(jsonArray, i);
                    Name += JsonUtils.getJsonString(jsonObject, "name") + ";";
                    ID += JsonUtils.getJsonString(jsonObject, "id") + ";";
                }
                searchData.put(SelectID, ID);
                chazhaomap.put(SelectID, ID + "");
                mTextView.setText(Name);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (mTextView != null && data != null) {
                // Country result. The country is shown, and the row's field id is found by
                // matching mTextView against the recorded value views.
                guo = data.getStringExtra("countryName");
                mTextView.setText(guo);
                String fieldid = "";
                for (int o = 0; o < AlllistView.size(); o++) {
                    if (mTextView == AlllistView.get(o).viewTextview) {
                        fieldid = AlllistView.get(o).fieldInfoListitem.id;
                    }
                }
                isDependlist(fieldid);
                //有控制字段的位置才查值。
                boolean YiLai = false;
                String KongZhiP = "";
                String KongZhiID = "";
                // Finds the dependent field controlled by this country field. KongZhiP is the
                // control field's text, which is the country just set; with several records, the
                // last one wins.
                for (int j = 0; j < deList.size(); j++) {
                    if (fieldid.equals(deList.get(j).controlfieldid)) {
                        KongZhiID = deList.get(j).id;
                        KongZhiP = ViewMap.get(deList.get(j).controlfieldid).getText().toString();
                    }
                }
                if (KongZhiP != null) {
                    if (mapxuanzedepend != null && mapxuanzedepend.get(fieldid) != null && mapxuanzedepend.get(fieldid).size() > 0) {
                        for (int g = 0; g < mapxuanzedepend.get(fieldid).size(); g++) {
                            getKeyForSearch("");
                            // If the country is not among the options in mapxuanzedepend for this
                            // field, the dependent field found above is cleared below.
                            if (KongZhiP.equals(mapxuanzedepend.get(fieldid).get(g).deflangval)) {
                                YiLai = true;
                            }
                        }
                    }
                }
                if (!YiLai) {
                    if (ViewMap.get(KongZhiID) != null) {
                        ViewMap.get(KongZhiID).setText("");
                    }
                }
            }
        } else if (resultCode == 11 && requestCode == 100) {
            // Name picker result, marked by the custom result code 11. It stores the object id and
            // name, the contact id used as whoid, and the returned prefix for the matching picker
            // kind.
            mingChengObjId = data.getStringExtra("objid");
            mingChengObjName = data.getStringExtra("mName");
            mTextView.setText(mingChengObjName);
            mLianxirenId = data.getStringExtra("mId");
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)) {
                //名称
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                //相关项
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
            if ("".equals(mingChengObjName)) {
                return;
            }
        } else if (resultCode == 11 && requestCode == 10) {
            // Related-item result, also code 11. An empty name returns before anything else
            // changes; otherwise mXgx becomes the relateid sent by isSend.
            if (data == null) return;
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");
            if ("".equals(OBJNAME)) {
                return;
            }
            mXgx = data.getStringExtra("mId");
            mTextView.setText(OBJNAME);
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)) {
                //名称
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                //相关项
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
        } else if (RESULT_OK == resultCode && requestCode == 5212) {
            try {
                // Map result. The address parts are written into the rows named apiname plus 00
                // (country), 01 (province), 02 (city), 05 (postcode), 04 (street) and 001 (the
                // added location row). Rows that are not shown are skipped.
                AmapListBean bean = (AmapListBean) data.getSerializableExtra("amapbean");
                String mApiname = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");
                if (bean != null) {
                    //国家
                    if (getViewForApiName(mApiname + "00") != null && country != null) {
                        getViewForApiName(mApiname + "00").setText(country);
                    }
                    //省
                    if (getViewForApiName(mApiname + "01") != null && bean.sheng != null) {
                        getViewForApiName(mApiname + "01").setText(bean.sheng);
                    }
                    //市
                    if (getViewForApiName(mApiname + "02") != null && bean.shi != null) {
                        getViewForApiName(mApiname + "02").setText(bean.shi);
                    }
                    //邮编
                    if (getViewForApiName(mApiname + "05") != null && bean.youbian != null) {
                        getViewForApiName(mApiname + "05").setText(bean.youbian);
                    }
                    //街道
                    if (getViewForApiName(mApiname + "04") != null && bean.jiedao != null) {
                        getViewForApiName(mApiname + "04").setText(bean.jiedao);
                    }
                    //省市街道
                    if (getViewForApiName(mApiname + "001") != null) {
                        // The full address is country, province, city and street joined with no
                        // separator, and any "null" from a missing part is removed. For example,
                        // with no province, "C" + null + "X" + "S" gives "CXS".
                        String all = country + bean.sheng + bean.shi + bean.jiedao;
                        if (all != null && all.contains("null")) {
                            all = all.replace("null", "");
                        }
                        getViewForApiName(mApiname + "001").setText(all);
                    }
                    // Only the country goes into pizhunmap here; the other parts are read from
                    // their rows by isSend.
                    pizhunmap.put(mApiname + "00", country);
                }
            } catch (Exception e) {

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            // Camera result for an image field. The photo is added to the field named in
            // cameraFile.extra's target (pushFileBean), counted against the 10-image limit
            // together with the images already there.
            FileItem cameraFile = MediaCameraCompat.getInstance().getCameraFile();
            if (cameraFile != null) {
                List<ImageFolderBean> files = new ArrayList<>();
                ImageFolderBean fileItem = new ImageFolderBean();
                fileItem.path = cameraFile.getPath();
                fileItem.imageType = "jpg";
                fileItem.imageForPhoto = true;
                fileItem.fieldname = cameraFile.extra;
                files.add(fileItem);
                setphotos(files, true);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            if (data != null) {
                ArrayList<FileItem> resultList = data.getParcelableArrayListExtra("extra_result_selection");
                String extraData = data.getStringExtra("extra_data");
                if (!TextUtils.isEmpty(extraData)) {
                    // The field name returned by the gallery becomes the target, so the selection
                    // lands in the field that opened it.
                    pushFileBean.name = extraData;
                }
                if (resultList != null) {
                    List<ImageFolderBean> ivItems = new ArrayList<>();
                    for (FileItem item : resultList) {
                        ImageFolderBean fileItem = new ImageFolderBean();
                        fileItem.path = item.getPath();
                        fileItem.imageType = "jpg";
                        fileItem.imageForPhoto = item.isLocal();
                        fileItem.fieldname = extraData;
                        // Server images keep their ids so they are not uploaded again. The list
                        // replaces the field's images, since the gallery returned the full
                        // selection.
                        if (!fileItem.imageForPhoto) {
                            fileItem.imageID = item.id;
                        }
                        ivItems.add(fileItem);
                    }
                    setphotos(ivItems, false);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 90) {
            if (data != null) {
                List<ImageFolderBean> ivItems = new ArrayList<>();
                String paths = data.getStringExtra("photo_path");
                // One photo path, or else a serialised list of images. Every item is tagged with
                // the current target field.
                if (!TextUtils.isEmpty(paths)) {
                    ImageFolderBean fileItem = new ImageFolderBean();
                    fileItem.path = paths;
                    fileItem.imageType = "jpg";
                    fileItem.imageForPhoto = true;
                    fileItem.fieldname = pushFileBean.name;
                    ivItems.add(fileItem);
                } else {
                    ivItems = (List<ImageFolderBean>) data.getSerializableExtra("list");
                }
                if (ivItems == null) return;
                for (int i = 0; i < ivItems.size(); i++) {
                    ivItems.get(i).fieldname = pushFileBean.name;
                }
                List<ImageFolderBean> finalIvItems = ivItems;
                // setphotos runs off the UI thread here; its grid refresh still happens on the
                // main looper through the handler.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        setphotos(finalIvItems, false);
                    }
                };
                thread.start();
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1) {//拍照
            // Above SDK 28 the path is resolved from the uri the camera wrote to. Earlier versions
            // use the fixed photoPath + pic_name.
            if (Build.VERSION.SDK_INT > 28) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                picPath = ImageUtil.getAbsoluteImagePath(ApiUpgradeUtil.imageuri, this);
            } else {
                picPath = photoPath + pic_name;
            }
            File fileT = new File(picPath);
            try {
                // Also adds the photo to the system gallery.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), fileT.getAbsolutePath(), null, null));
                ImageUtil.getAbsoluteImagePath(uri, this);
                // The size limit comes from the stored queryLimit text, 200MB by default,
                // converted to bytes by Utils.reverseSize. A larger photo is dropped with a toast.
                String queryLimit = SharedPreferencesHelper.getString(GuanJianActivity.this, "queryLimit", "200MB");// 200MB
                long reverseSize2 = Utils.reverseSize(queryLimit.toLowerCase());
                if (fileT.length() > reverseSize2) {
                    ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                    return;
                }
                // A local item gets the current time as a temporary id. Its uri marks it as still
                // to be uploaded.
                String id = "" + System.currentTimeMillis();
                String extension = "jpg";
                FileItem mFileItem = new FileItem(id, extension, pic_name, fileT.length() + "", 0, 0, 0, uri);
                List<FileItem> fileItemList = new ArrayList<>();
                fileItemList.add(mFileItem);
                setFileRecycle(fileItemList);
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 2) {//我的相册
            try {

                ArrayList<FileItem> selectedFiles = data.getParcelableArrayListExtra("extra_result_selection");
                data.getStringArrayListExtra("extra_result_selection_path");
                String queryLimit = SharedPreferencesHelper.getString(this, "queryLimit", "200MB");
                long reverseSize2 = Utils.reverseSize(queryLimit.toLowerCase());
                // Walks backwards so removing an oversized item does not shift the items not yet
                // checked. Each removal shows the size toast.
                for (int i = selectedFiles.size() - 1; i >= 0; i--) {
                    FileItem fileItem = selectedFiles.get(i);
                    long length2 = Long.parseLong(fileItem.size);
                    if (length2 > reverseSize2) {
                        selectedFiles.remove(i);
                        ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                    }
                }
                setFileRecycle(selectedFiles);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 3) {// 其他应用
            ArrayList<FileItem> selectedFiles = data.getParcelableArrayListExtra("extra_result_selection");
            // Document picker result. Without a selection list, one item is built from the
            // returned uri. Its path is tried as a file path, then through ImageUtil, then as the
            // decoded encoded path.
            if (ListUtils.isEmpty(selectedFiles)) {
                selectedFiles = new ArrayList<>();
                Uri uri = data.getData();
                String path;
                if ("file".equalsIgnoreCase(uri.getScheme())) {//使用第三方应用打开
                    path = uri.getPath();
                } else if (Build.VERSION.SDK_INT > 19) {
                    path = ImageUtil.getPath(GuanJianActivity.this, uri);
                } else {
                    //4.4以下下系统调用方法
                    path = ImageUtil.getRealPathFromURI(uri, GuanJianActivity.this);
                }
                if (path == null) {
                    path = uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                File file = new File(path);
                // The extension is the text after the last dot of the file name, or "" when there
                // is none.
                String ext = file.getName().contains(".") ? file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()) : "";
                FileItem mFileItem;
                try {
                    mFileItem = new FileItem("", ext, file.getName(), file.length() + "", 0, 0, 0, uri);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                selectedFiles.add(mFileItem);
            }
            data.getStringArrayListExtra("extra_result_selection_path");
            String queryLimit = SharedPreferencesHelper.getString(this, "queryLimit", "200MB");
            long reverseSize2 = Utils.reverseSize(queryLimit.toLowerCase());
            for (int i = selectedFiles.size() - 1; i >= 0; i--) {
                FileItem fileItem = selectedFiles.get(i);
                long length2 = Long.parseLong(fileItem.size);
                if (length2 > reverseSize2) {
                    selectedFiles.remove(i);
                    ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                }
            }
            setFileRecycle(selectedFiles);
        } else if (requestCode == 1006) {
            if (data == null) return;
            String fileId = data.getStringExtra("FileId");//id
            String fileCategory = data.getStringExtra("FileType");//文件后缀
            String fileCSTitle = data.getStringExtra("FileName");//文件名
            String DatailId = data.getStringExtra("FileDatilId");//文件ID
            String length = data.getStringExtra("FileSize");//文件大小
            FileItem sFileItem = new FileItem(fileId, fileCategory, fileCSTitle, length, 0, 0, 0, null, DatailId);
            List<FileItem> list = new ArrayList<>();
            list.add(sFileItem);
            String queryLimit = SharedPreferencesHelper.getString(this, "queryLimit", "200MB");
            long reverseSize2 = Utils.reverseSize(queryLimit.toLowerCase());
            // The file size text is converted with the same helper as the limit before the two are
            // compared.
            long reverseSize1 = Utils.reverseSize(sFileItem.size.toLowerCase());
            if (reverseSize1 > reverseSize2) {
                list.remove(0);
                ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
            }
            setFileRecycle(list);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds picked files to the field named by pushFileBean.name and rebuilds its list. When the
     * field has no list yet, the given list itself is stored. The new adapter goes on the recycler
     * view captured when that field's button was pressed.
     */
    public void setFileRecycle(List<FileItem> data) {
        if (mAddFileArrayMap.get(pushFileBean.name) != null) {
            mAddFileArrayMap.get(pushFileBean.name).addAll(data);
        } else {
            mAddFileArrayMap.put(pushFileBean.name, data);
        }
        final RecycleInputFileAdapter mAdapter = new RecycleInputFileAdapter(GuanJianActivity.this, mAddFileArrayMap.get(pushFileBean.name));
        mAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClicked(View view, int position) {
                // Delete and tap both look up the list by pushFileBean.name when they happen.
                if (mAddFileArrayMap.get(pushFileBean.name) != null) {
                    mAddFileArrayMap.get(pushFileBean.name).remove(position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                if (mAddFileArrayMap.get(pushFileBean.name)!=null)
                {
                    // An item with an extra (a file content id) is a server file and opens the
                    // server preview.
                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(pushFileBean.name).get(position).extra)) {
                        Intent intent = new Intent(mContext, FliePreviewActivity.class);
                        intent.putExtra("ID", mAddFileArrayMap.get(pushFileBean.name).get(position).id);
                        intent.putExtra("TYPE", mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType);
                        intent.putExtra("fileContentId", mAddFileArrayMap.get(pushFileBean.name).get(position).extra);
                        intent.putExtra("iscreat", "true");
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        if (isPicType(mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType)) {
                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                            intent.putExtra("TYPE", mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType);
                            intent.putExtra("URL", mAddFileArrayMap.get(pushFileBean.name).get(position).uri);
                            intent.putExtra("fileContentId", mAddFileArrayMap.get(pushFileBean.name).get(position).extra);
                            intent.putExtra("iscreat", "true");
                            // A local picture's uri is turned into a file path for the previewer.
                            // The lookup tries ImageUtil and then the decoded encoded path.
                            if (mAddFileArrayMap.get(pushFileBean.name).get(position).uri != null) {
                                //这里开始的第二个参数需要传入一个Uri
                                String imgPath = null;
                                //适配不同版本，4.4之后真实地址获取方式改变。
                                if (Build.VERSION.SDK_INT > 19) {
                                    imgPath = ImageUtil.getPath(
                                            GuanJianActivity.this,
                                            mAddFileArrayMap.get(pushFileBean.name).get(position).uri);
                                } else {
                                    imgPath = ImageUtil
                                            .getRealPathFromURI(
                                                    mAddFileArrayMap.get(pushFileBean.name).get(position).uri,
                                                    GuanJianActivity.this);
                                }
                                // 异常处理
                                if (imgPath == null) {
                                    imgPath = mAddFileArrayMap.get(pushFileBean.name).get(position).uri.getEncodedPath();
                                    if (imgPath != null) {
                                        imgPath = Uri.decode(imgPath);
                                    }
                                }
                                intent.putExtra("URL",imgPath);
                            }
                            startActivity(intent);
                        } else {
                            EaseCompat.openFile(mAddFileArrayMap.get(pushFileBean.name).get(position).uri,GuanJianActivity.this);
                        }
                    }
                }
            }
        });
	    if (pushFileBean.recyclerView!=null) {
            pushFileBean.recyclerView.setAdapter(mAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(GuanJianActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            pushFileBean.recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Each field holds at most 10 images, counting those already stored. For example, 7 stored
     * plus 4 new gives 11, which is rejected with message 2 and leaves the list unchanged. The
     * count includes stored images only when isAdd is true; otherwise they are replaced.
     */
    public void setphotos(List<ImageFolderBean> data, boolean isAdd) {
	    // Appending adds the held images to the count. A replacement counts only the new list.
	    // Either way, more than 10 is rejected.
	    if (isAdd && mAddImageArrayMap.get(pushFileBean.name)!=null) {
		    if (mAddImageArrayMap.get(pushFileBean.name).size() + data.size() > 10) {
			    handler.sendEmptyMessage(2);
			    return;
		    }
	    } else {
		    if (data.size() > 10) {
			    handler.sendEmptyMessage(2);
			    return;
		    }
	    }
	    // An empty list changes nothing, but the grid is still refreshed.
	    if(data.size()>0) {
		    List<ImageFolderBean> list = mAddImageArrayMap.get(pushFileBean.name);
		    if (list==null){
			    list = new ArrayList<>();
		    }
		    // A replacement clears the existing list object instead of swapping it, so adapters
		    // and listeners holding that list see the change.
		    if (!isAdd)list.clear();
		    list.addAll(data);
		    mAddImageArrayMap.put(pushFileBean.name, list);
	    }
        handler.sendEmptyMessage(1);
    }
    /**
     * Returns the value view of the first editable row whose item name matches, such as "addr01"
     * for a province row, or null. The map result uses it to fill address parts.
     */
    public TextView getViewForApiName(String zizd){
        for (int i = 0 ; i< AlllistView.size();i++){
            if (zizd==null){
                return null;
            }
            if (zizd.equals(AlllistView.get(i).fieldInfoListitem.name)){
                if (AlllistView.get(i).viewTextview!=null){
                    return AlllistView.get(i).viewTextview;
                }
            }
        }
        return null;
    }

    /**
     * For every jsonmsg entry whose codevalue matches, writes its probability into the views of
     * the two fields with these ids. Both readonly branches look the view up as a TextView.
     */
    private void jieduankeneng(String codevalue) {
        // Writes the probability for the matching code into both probability fields, whether they
        // are editable or read-only. A null code or empty jsonmsg does nothing.
        if (codevalue!=null){
            if (jsonmsg==null||jsonmsg.isEmpty()) return;
            for (int i = 0 ; i <jsonmsg.size();i++){
                if (codevalue.equals(jsonmsg.get(i).codevalue)){
                    for (int j = 0 ; j< AlllistView.size();j++){
                        if ("ffe201100003956Mg8kH".equals(AlllistView.get(j).fieldInfoListitem.id)){
                            if ("1".equals(AlllistView.get(j).readonly)) {     //只读
                                TextView tv = AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue);
                                if (tv!=null)
                                    tv.setText(jsonmsg.get(i).probability);
                            }else{
                                TextView tv = AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue);
                                if (tv!=null)
                                    tv.setText(jsonmsg.get(i).probability);
                            }
                        }
                        if ("ffe201320292aalexYM".equals(AlllistView.get(j).fieldInfoListitem.id)){
                            if ("1".equals(AlllistView.get(j).readonly)) {     //只读
                                TextView tv = AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue);
                                if (tv!=null)
                                    tv.setText(jsonmsg.get(i).probability);
                            }else{
                                TextView tv = AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue);
                                if (tv!=null)
                                    tv.setText(jsonmsg.get(i).probability);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * True as soon as one relation entry with expressionType "true" matches a fieldList entry with
     * iscover "true". The request 222 result then goes on to fetch dependent values.
     */
    private boolean isSearchForData(){
        boolean hasField = false;
        if(model==null){
            return hasField;
        }
        for (int i = 0; i < model.fieldReltaion.size(); i++) {
            if ("true".equals(model.fieldReltaion.get(i).expressionType)) {
                for (int j = 0; j < model.fieldList.size(); j++) {
                    if (model.fieldReltaion.get(i).id.equals(model.fieldList.get(j).id)) {
                        if ("true".equals(model.fieldList.get(j).iscover)) {   //需要查找的id
                            hasField=true;
                            return hasField;
                        }
                    }
                }
            }
        }
        return hasField;
    }

    /**
     * Checks required values and gathers editable values into pizhunmap before sending. It walks
     * viewlist and listvWrite together by index. Any failure sets issend to "-1" and turns the row
     * red through changeRed or the file button background. Lookup ids in chazhaomap are copied in
     * first, so they are included even for read-only rows.
     */
    private void isSend() {
        /**
         * 判断是否必录
         */
        for (Map.Entry<String, String> entry : chazhaomap.entrySet()) {
            /*字段的唯一id*/
            String mapKey = entry.getKey();
            /*字段的影响字段的id，这里原样返回*/
            String mapValue = entry.getValue();
            pizhunmap.put(mapKey,mapValue);
        }
        boolean ischecked = true;
        for (int j = 0; j < viewlist.size(); j++) {
            // A required file field with no items turns its add button red.
            if ("1".equals(listvWrite.get(j).required) && "FL".equals(listvWrite.get(j).type)){       //必填附件
                if (mAddFileArrayMap.get(listvWrite.get(j).fieldProperty.name)==null||mAddFileArrayMap.get(listvWrite.get(j).fieldProperty.name).isEmpty()) {
                    TextView fieldName = viewlist.get(j).findViewById(R.id.pushfield);
                    fieldName.setBackgroundResource(R.drawable.ic_red_stroke_blue);
                    issend = "-1";
                    headerbar.setRightTextIsClick(true);
                }
            }else if ("1".equals(listvWrite.get(j).required) && "IMG".equals(listvWrite.get(j).type)&&!"url".equals(listvWrite.get(j).fieldProperty.expressionType)){       //必填图片
                // A required image field with no images only blocks sending; no row is turned red.
                if (mAddImageArrayMap.get(listvWrite.get(j).fieldProperty.name)==null||
                        ListUtils.isEmpty(mAddImageArrayMap.get(listvWrite.get(j).fieldProperty.name))) {
                    issend = "-1";
                    headerbar.setRightTextIsClick(true);
                }
            }else if ("cloudcctag".equals(listvWrite.get(j).fieldProperty.name)){  //标签字段
                // A required tag field with no selected tags turns its input red.
                TextView labelV = (TextView) viewlist.get(j).findViewById(R.id.type_l_inpute);
                if ("1".equals(listvWrite.get(j).required)){        //必填
                    if (ListUtils.isEmpty(zentarioTagList)){
                        changeRed(labelV);
                    }
                }
            }else{
                try {
                    // Address views are looked up on every other row. When a row lacks them, the
                    // first getText throws, and the catch skips this block. ischecked is shared
                    // across rows, so once it is false no later address row is stored.
                    TextView guojiatv = (TextView) viewlist.get(j).findViewById(R.id.update_address_guojia_tv);
                    TextView ssqtv = (TextView) viewlist.get(j).findViewById(R.id.update_address_ssq_tv);
                    TextView adresstv = (TextView) viewlist.get(j).findViewById(R.id.update_address_more_et);
                    TextView citytv = (TextView) viewlist.get(j).findViewById(R.id.update_address_more_city);
                    if (StringUtils.isEmpty(guojiatv.getText().toString().trim())&&"1".equals(listvWrite.get(j).required)){
                        changeRed(guojiatv);
                        ischecked = false;
                    }
                    if (StringUtils.isEmpty(ssqtv.getText().toString().trim())&&"1".equals(listvWrite.get(j).required)){
                        changeRed(ssqtv);
                        ischecked = false;
                    }
                    if (StringUtils.isEmpty(adresstv.getText().toString().trim())&&"1".equals(listvWrite.get(j).required)){
                        changeRed(adresstv);
                        ischecked = false;
                    }
                    if (StringUtils.isEmpty(citytv.getText().toString().trim())&&"1".equals(listvWrite.get(j).required)){
                        changeRed(citytv);
                        ischecked = false;
                    }
                    if (ischecked){
                        // The four address parts are stored as the field name plus 00 to 03.
                        pizhunmap.put(listvWrite.get(j).fieldProperty.name+"03",adresstv.getText().toString());
                        pizhunmap.put(listvWrite.get(j).fieldProperty.name+"01",ssqtv.getText().toString());
                        pizhunmap.put(listvWrite.get(j).fieldProperty.name+"00",guojiatv.getText().toString());
                        pizhunmap.put(listvWrite.get(j).fieldProperty.name+"02",citytv.getText().toString());
                    }
                }catch (Exception e){}

                try {
                    TextView selectotext = (TextView) viewlist.get(j).findViewById(R.id.guanjianvalue);
                    // relateid and whoid send the ids chosen in their pickers, plus a
                    // three-character object prefix, and only for ids longer than five characters.
                    if ("relateid".equals(listvWrite.get(j).fieldProperty.name)){   //关联对象
                        if (mXgx!=null&&mXgx.length()>5){
                            pizhunmap.put("relateid",mXgx);
                            pizhunmap.put("relateobj",mXgx.substring(0, 3));
                        }
                    }else if ("whoid".equals(listvWrite.get(j).fieldProperty.name)){  //联系人
                        if (mLianxirenId!=null&&mLianxirenId.length()>5){
                            pizhunmap.put("whoid",mLianxirenId);
                            pizhunmap.put("whoobj",mLianxirenId.substring(0, 3));
                        }
                    }
                    else if ("B".equals(listvWrite.get(j).type) || "Y".equals(listvWrite.get(j).type)|| "MR".equals(listvWrite.get(j).type)||"ct".equals(listvWrite.get(j).type)) {  //这些类型不在这里取值
                    } else{
                        if (selectotext.getText().toString().trim() !=null){
                            // Other rows send their trimmed text. For example, "  12 " is sent as
                            // "12".
                            pizhunmap.put(listvWrite.get(j).fieldProperty.name, selectotext.getText().toString().trim());//普通类型字段数据
                        }
                    }
                    if ("1".equals(listvWrite.get(j).required)){ //必填校验
                        // Checkbox and lookup types count as filled when pizhunmap has any entry
                        // for them. Other types need non-blank text.
                        if ("B".equals(listvWrite.get(j).type) || "Y".equals(listvWrite.get(j).type)|| "MR".equals(listvWrite.get(j).type)) {
                            if (pizhunmap.get(listvWrite.get(j).fieldProperty.name) == null) {
                                changeRed(selectotext);
                            }
                        }else{
                            if ("".equals(selectotext.getText().toString().trim())||selectotext.getText().toString()==null){
                                changeRed(selectotext);
                            }
                        }
                    }
                }catch (Exception e){

                }
            }
        }
        // The comment box is required only when the model says so; it is then checked like a text
        // field.
        if (model != null) {
            if ("1".equals(model.opinionRequried)){       //审批意见必填
                if ("".equals(shenpivalue.getText().toString().trim())||shenpivalue.getText()==null) {
                    changeRed(shenpivalue);
                }
            }
        }
    }
    /**
     * Marks a view red and blocks sending. headerbar.setRightTextIsClick(true) is called on the
     * same path.
     */
    private void changeRed(TextView tv){
        tv.setBackgroundResource(R.drawable.bitianred);
        issend = "-1";
        headerbar.setRightTextIsClick(true);
    }

    /**
     * 根据id查找关联的值
     * relatedId   模板id
     * tag         待填入结果的 TextView 的 key
     * @param relatedId
     * @param tag
     * @param expression
     */
    private void GetDependData(String relatedId, final String tag, String expression) {
        // Asks queryRelatedField for the value that the picked record gives to field tag. The
        // object id is the first three characters of objid, and the result is written into that
        // field's view in ViewMap. A failure or empty reply changes nothing.
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        dataMap.put("serviceName","queryRelatedField");
        dataMap.put("relatedId",relatedId);
        dataMap.put("objId",objid.substring(0, 3));
        dataMap.put("expression",expression);

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(dataMap);
        call.enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {  //网络超时等
                    return;
                }
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    SearchForData searchForData = gson.fromJson(response.body().toString(), SearchForData.class);
                    if (searchForData.data!=null) {
                        if (ViewMap.get(tag)!=null) {
                            ViewMap.get(tag).setText("" + searchForData.data.fieldValue);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    //发请求上传图片
    private void sendPhotoGuanJ(List<AddImageInfo> listimage,String  stringarg) {
        // Uploads the given image files that exist on disk with uploadImgMany. It stores the
        // returned ids under stringarg, each followed by ",": for example, ids a and b give
        // "a,b,". No ids shows a save-failure toast.
        List<ManyImage> retult = new ArrayList<>();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < listimage.size(); i++) {
            File file = new File(listimage.get(i).getImagePath());
            if (file.exists()) {
                ManyImage manyImage = new ManyImage();
                manyImage.setAddress("");
                manyImage.setImgHeight("");
                manyImage.setImgWidth("");
                manyImage.setImgId("");
                manyImage.setImgType("jpg");
                manyImage.setImgName(listimage.get(i).getImagePath());
                retult.add(manyImage);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                requestBody.addFormDataPart("file", file.getName(), fileBody); //添加图片数据，body创建的请求体
            }
        }
        String ndown = JsonUtil.toJson(retult);
        HashMap<String, Object> lightMap = new HashMap<>();
        lightMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        lightMap.put("serviceName", "uploadImgMany");  //调用那个接口
        lightMap.put("data", ndown);
        List<MultipartBody.Part> parts = requestBody.build().parts();
        Call<JsonObject<Object>> call2 = CCData.INSTANCE.getPartnerService().uploadImgMany(lightMap,parts);
        call2.enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    SendPhotoDynamicModel sendPhotoDynamicModel = JsonUtil.fromJson(
                            response.body().getData(), SendPhotoDynamicModel.class);//等号右边，json数据关联的的类
                    final String[] imgId = sendPhotoDynamicModel.imgId;
                    if (imgId==null||imgId.length==0){
                        showCenterToast(getString(R.string.file_save_fail));
                        return;
                    }
                    StringBuilder arg = new StringBuilder();
                    for (int i = 0 ; i < imgId.length;i++){
                        arg.append(imgId[i] + ",");
                    }
                    String imgid = arg.toString();
                    imgtextv.setVisibility(View.GONE);
                    pizhunmap.put(stringarg,imgid);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Layout used by the base activity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_guan_jian;
    }

    /**
     * Lowered here after being raised in init.
     */
    @Override
    protected void onDestroy() {
        CApplication.Markerposition--;
        super.onDestroy();
    }

    /**
     * Left title button closes without sending.
     */
    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * Runs the checks, then either starts the image, file and send chain under the loading dialog,
     * or shows the container and resets issend to "2".
     */
    @Override
    public void onClickRight(View v) {
        isSend();
        if (!"-1".equals(issend)) {
            container.setVisibility(View.GONE);
            callLogLoadingDialog.show();
            callLogLoadingDialog.settext(getString(R.string.chulidian));
            sendImagePush();
        } else {
            issend = "2";
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图片上传
     */
    public void sendImagePush() {
        // Starts the submit chain. Each editable image field whose images all have ids gets those
        // ids joined with ";" in pizhunmap; for example, [a, b] gives "a;b", and an empty field
        // gives "". A field with any image lacking an id has its whole list uploaded, and post1
        // counts these uploads.
        post = 0;
        post1 = 0;
        boolean uploadImage = false;
        for (int i = 0; i < AlllistView.size(); i++) {
            ViewValue viewVlaue = AlllistView.get(i);
            if ("0".equals(viewVlaue.fieldInfoListitem.readonly)
                    && "IMG".equals(viewVlaue.fieldInfoListitem.type)
                    && !"url".equals(viewVlaue.fieldInfoListitem.fieldProperty.expressionType)) { // 非只读值读取所有图片
                // 全部都有图片ID时直接拼装ID
                boolean hasNotUploadedImage = false;
                StringBuffer imageIDs = new StringBuffer();
                if (!ListUtils.isEmpty(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name))) {
                    for (int k = 0; k < mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).size(); k++) {
                        if (TextUtils.isEmpty(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(k).imageID)) {
                            hasNotUploadedImage = true;
                            break;
                        } else {
                            if (k == mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).size() - 1) {
                                imageIDs.append(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(k).imageID);
                            } else {
                                imageIDs.append(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(k).imageID + ";");
                            }
                        }
                    }
                }
                if (hasNotUploadedImage) {//有图片需要上传
                    uploadImage = true;
                    post1++;
                    for (int j = 0; j < mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).size(); j++) {
                        Log.d("imagenum准备上传", "key是：" + viewVlaue.fieldInfoListitem.name + "   "
                                + mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(j).path + " 名字： "
                                + mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(j).fileName);
                    }
                    sendPhotoCreateForLixinghang(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name), viewVlaue.fieldInfoListitem.name);
                } else {
                    putObject(viewVlaue.fieldInfoListitem.name, imageIDs.toString(), true);
                }
            }

        }
        // If no upload was started, both counters are still 0. In that case the file stage begins
        // at once instead of from a callback. It also begins here when every started upload
        // already finished without sending a request.
        if (uploadImage == false || post == post1) {//所有图片ID都已经包含，不需要上传
            if (post == post1) {//是否添加图片
                sendFileData();
            }
        }
    }

    /**
     * @param fieldName 字段名称 key
     * @TODO：发送图片
     */
    public void sendPhotoCreateForLixinghang(final List<ImageFolderBean> imagePath, final String fieldName) {
        // Uploads one field's images with uploadImgMany. Each image that exists on disk is
        // compressed when possible, otherwise sent as the raw file. Missing files are skipped. Its
        // name and type are split at the last dot, keeping the dot with the type: "p.jpg" gives
        // "p" and ".jpg".
        List<ManyImage> list = new ArrayList<>();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        for (int i = 0; i < imagePath.size(); i++) {
            File file = new File(imagePath.get(i).path);
            if (file.exists()) {
                ManyImage manyImage = new ManyImage();
                manyImage.setAddress("");
                manyImage.setImgHeight("");
                manyImage.setImgWidth("");
                manyImage.setImgId("");
                String fileName = file.getName();
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    int lastPos = fileName.lastIndexOf(".");
                    manyImage.setImgName(fileName.substring(0, lastPos));
                    manyImage.setImgType(fileName.substring(lastPos));
                }
                list.add(manyImage);
                ByteArrayOutputStream out = ImageUtils.yasuoImageByte(ImageUtil.getDiskBitmap(imagePath.get(i).path));//压缩获得图片的byte数组填充到requestFile中
                RequestBody requestFile;
                if (out != null) {
                    requestFile = RequestBody.create(
                            MediaType.parse("multipart/form-data"), out.toByteArray());
                } else {
                    requestFile = RequestBody.create(
                            MediaType.parse("multipart/form-data"), file);
                }
                multipartBodyBuilder.addFormDataPart("file", file.getName(), requestFile);
            }
        }
        String data = JsonUtil.toJson(list);
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("data", data);
        bodyParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        bodyParams.put("serviceName", "uploadImgMany");
        List<MultipartBody.Part> multipartBoy = null;
        try {
            multipartBoy = multipartBodyBuilder.build().parts();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no parts there is nothing to send, so no request is made. The field still counts
        // as finished.
        if (ListUtils.isEmpty(multipartBoy)) {
            // Counts as finished without a request; the file stage then starts from
            // sendImagePush's check when the counters match.
            post++;
            return;
        }

        Call<JsonObject<Object>> jsonObjectCall = CCData.INSTANCE.getPartnerService().uploadImgMany(bodyParams, multipartBoy);
        jsonObjectCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Every callback path raises post once and starts the file stage only when it
                // matches post1, so sendFileData runs once, after the last upload.
                post++;
                if (response.body() == null) {
                    if (post == post1) {//再调用文件上传
                        sendFileData();
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    UpdateImageBean updateImageBean = gson.fromJson(response.body().toString(), UpdateImageBean.class);

                    if (updateImageBean == null) {
                        if (post == post1) {//再调用文件上传
                            sendFileData();
                        }
                        return;
                    }
                    if (updateImageBean.getData() == null) {
                        if (post == post1) {//再调用文件上传
                            sendFileData();
                        }
                        return;
                    }

                    List<String> imgId = updateImageBean.getData().getImgId();
                    if (ListUtils.isEmpty(imgId)) {
                        if (post == post1) {//再调用文件上传
                            sendFileData();
                        }
                        return;
                    }

                    // Stored ids come first, then the new ones, joined with ";". For example, [s1,
                    // local] with new id n1 gives "s1;n1".
                    StringBuffer stringBuffer = new StringBuffer();
                    //先处理已经上传的imageID
                    if (!ListUtils.isEmpty(imagePath)) {
                        for (int i = 0; i < imagePath.size(); i++) {
                            if (!TextUtils.isEmpty(imagePath.get(i).imageID)) {
                                if (i == imagePath.size() - 1) {
                                    stringBuffer.append(imagePath.get(i).imageID);
                                } else {
                                    stringBuffer.append(imagePath.get(i).imageID + ";");
                                }
                            }
                        }
                    }
                    //在处理新上传的imageId
                    for (int j = 0; j < imgId.size(); j++) {
                        if (j == imgId.size() - 1) {
                            stringBuffer.append(imgId.get(j));
                        } else {
                            stringBuffer.append(imgId.get(j) + ";");
                        }
                    }
                    String imageIds = stringBuffer.toString();
                    if (!TextUtils.isEmpty(imageIds)) {
                        putObject(fieldName, imageIds, true);
                    }
                }

                if (post == post1) {//再调用文件上传
                    sendFileData();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                post++;
                if (post == post1) {//再调用文件上传
                    sendFileData();
                }
            }
        });
    }

    /**
     * 文件上传
     */
    public void sendFileData() {
        // File stage. Each field holding any local item (with a uri) is uploaded, and an empty
        // field is stored as "". Fields holding only server items are handled later in SendData.
        // When no upload starts, SendData runs at once.
        boolean UploadFiles = false;
        if (mAddFileArrayMap.size() > 0) {
            for (String key : mAddFileArrayMap.keySet()) {
                if (mAddFileArrayMap.get(key) != null) {
                    if (mAddFileArrayMap.get(key).size() > 0) {
                        //判断集合中是否都是id，都是id就满足了
                        boolean u = false;
                        for (int i = 0; i < mAddFileArrayMap.get(key).size(); i++) {
                            if (mAddFileArrayMap.get(key).get(i).uri != null) {
                                u = true;
                            }
                        }
                        if (u) {
                            UploadFiles = true;
                            uploadFiles(mAddFileArrayMap.get(key), key);
                        }
                    } else {
                        try {
                            pizhunmap.put(key, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (UploadFiles == false) {
            SendData(true);
        }
    }

    /**
     * @param key 字段名称
     * @TODO: 上传文件
     */
    private void uploadFiles(List<FileItem> upload_file_map, final String key) {
        // Uploads one field's local files with uploadMultiFile. Server-held ids are stored first,
        // joined with ",". On success the new fileInfoIds are appended after a ",". For example,
        // stored f1 plus new g1 and g2 gives "f1,g1,g2".
        postFile++;
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("serviceName", "uploadMultiFile");
        multipartBodyBuilder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding());
        List<String> idList = new ArrayList<>();
        for (int j = 0; j < upload_file_map.size(); j++) {
            if (upload_file_map.get(j).uri != null) {
                String path = null;
                // A local file's path is resolved from its uri, falling back to the decoded
                // encoded path.
                if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(upload_file_map.get(j).uri.getScheme())) {
                    path = upload_file_map.get(j).uri.getPath();
                }
                if (Build.VERSION.SDK_INT > 19) {
                    path = ImageUtil.getPath(this, upload_file_map.get(j).uri);
                } else {
                    path = ImageUtil.getRealPathFromURI(upload_file_map.get(j).uri, this);
                }
                if (path == null) {
                    path = upload_file_map.get(j).uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                File file = new File(path);
                RequestBody fileBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                multipartBodyBuilder.addFormDataPart("Filedata", file.getName(), fileBody1);
            } else {
                idList.add(upload_file_map.get(j).id);
            }
        }
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < idList.size(); i++) {
                if (i == idList.size() - 1) {
                    stringBuffer.append(idList.get(i));
                } else {
                    stringBuffer.append(idList.get(i) + ",");
                }
            }
            pizhunmap.put(key, stringBuffer + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<MultipartBody.Part> multipartBoy = multipartBodyBuilder.build().parts();
        Call<JsonObject<Object>> jsonObjectCall = CCData.INSTANCE.getPartnerService().uploadMultiFile(multipartBoy);
        jsonObjectCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Each callback raises postFile1 once; SendData runs when it matches the started
                // count.
                postFile1++;
                if (response.body() == null) {
                    if (postFile1 == postFile) {
                        SendData(false);
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    FileInfoSaveEntity mFileInfoSaveEntity = gson.fromJson(response.body().toString(), FileInfoSaveEntity.class);
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!ListUtils.isEmpty(mFileInfoSaveEntity.data)) {
                        try {
                            for (int j = 0; j < mFileInfoSaveEntity.data.size(); j++) {
                                if (j == mFileInfoSaveEntity.data.size() - 1) {
                                    stringBuffer.append(mFileInfoSaveEntity.data.get(j).fileInfoId);
                                } else {
                                    stringBuffer.append(mFileInfoSaveEntity.data.get(j).fileInfoId + ",");
                                }
                            }
                            if (!TextUtils.isEmpty(pizhunmap.get(key))) {
                                pizhunmap.put(key, pizhunmap.get(key) + "," + stringBuffer);
                            } else {
                                pizhunmap.put(key, stringBuffer + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (postFile1 == postFile) {
                    SendData(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                postFile1++;
                if (postFile1 == postFile) {
                    SendData(false);
                }
            }
        });
    }

    /**
     * @TODO：数据发送
     */
    public void SendData(boolean isSave) {
        // This runs after all uploads have settled. Item ids of fields that needed no upload are
        // merged into pizhunmap before pizhun() sends the data; uploaded fields already hold theirs.
        if (mAddFileArrayMap.size() > 0) {
            //存入文件字段内容，多个附件ID之间用逗号分隔
            for (String key : mAddFileArrayMap.keySet()) {
                // Only fields whose items are all server files are joined here; fields with local
                // files already got their ids in uploadFiles.
                if (mAddFileArrayMap.get(key) != null) {
                    if (mAddFileArrayMap.get(key).size() > 0) {
                        if (!hasLocalFile(mAddFileArrayMap.get(key))) {
                            addFileObject(mAddFileArrayMap.get(key), key);
                        }
                    } else {
                        try {
                            pizhunmap.put(key, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        pizhun();
    }

    /**
     * True when any item has a uri, meaning it is still local.
     */
    private boolean hasLocalFile(List<FileItem> items) {
        for (FileItem item : items) {
            if (item.uri != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param upload_file_map 文件item 实体
     * @TODO: 新增文件 id存入值
     */
    public void addFileObject(List<FileItem> upload_file_map, String key) {
        // Joins the items' ids with ",". If the field already has a value, a non-empty join is
        // appended after a ","; otherwise it becomes the value.
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < upload_file_map.size(); i++) {
                if (i == upload_file_map.size() - 1) {
                    stringBuffer.append(upload_file_map.get(i).id);
                } else {
                    stringBuffer.append(upload_file_map.get(i).id + ",");
                }
            }
            if (null != pizhunmap.get(key)) {
                if (stringBuffer.length() > 0) {
                    pizhunmap.put(key, pizhunmap.get(key) + "," + stringBuffer);
                }
            } else {
                pizhunmap.put(key, stringBuffer + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @TODO:键值对存储工具
     */
    private void putObject(String name, String value, boolean isSave) {
        // Stores the value only when isSave is true. "sessionfieldname" is also kept in
        // chazhaoxinjianname.
        if (isSave) {
            try {
                if ("sessionfieldname".equals(name)) {
                    chazhaoxinjianname = value;
                }

                pizhunmap.put(name, value);
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param f :透明度
     * @TODO: 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float f) {
        // Sets the window alpha: 1 is opaque, lower values dim the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);

    }

    /**
     * @return String 格式化后的当前时间
     */
    public String setGetSystemTime() {
        // Formats the current time with a year-month-day pattern and appends a fixed suffix.
        String format = "yyyy年MM月dd日";
        String ctime;
        ctime = DateChangeUtil.changeTimeZoneToString(format, new Date(System.currentTimeMillis()));
        return ctime + " " + "增加";
    }

    /**
     * @return String 格式化后的当前时间
     */
    public String setGetSystemTimeYear() {
        // Current time formatted as the year with its suffix.
        String format = "yyyy年";
        String ctime;
        ctime = DateChangeUtil.changeTimeZoneToString(format, new Date(System.currentTimeMillis()));
        return ctime;
    }

}
