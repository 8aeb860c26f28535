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

public class GuanJianActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Stays null until the first location callback arrives.
     */
    private AMapLocation lastDBLocation;

   String pic_name;
    public Bitmap photo;
    private String photoPath;
    private String picPath;
    TextView mTextView;
    ImageView mImageView;
    EditText mEditText;

    private String mXgx;
    /**
     * Read once when the activity is created. A language change made later is not picked up by
     * this instance.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();


    private String guo, sheng, shi, qu;

    /**
     * Starts as "1" unless it is changed later.
     */
    private String issend = "1";
    private String BackShenPiID;
    private String isjujue;
    private String objid;
    private String chazhaoxinjianname;



    public String mLianxirenId = "";

    public String OBJID="";
    public String OBJNAME="";

    public String mingChengObjId="";

    public String mingChengObjName="";

    public String mPrefixMingCheng = "";

    public String mPrefixXiangGuan = "";

    /**
     * 名称字段是否打开smart
     */
    public String mMchengSmart = "";

    /**
     * editIsEditMing 如果有course就显示NoMingEdit名称输入框不可编辑
     */
    public String editIsEditMing = "NoMingEdit";


    GuanJianBean.GuanJianModel model;

    List<GuanJianBean.FieldInfoColItem> listvRead = new ArrayList<>();
    List<GuanJianBean.FieldInfoColItem> listvWrite = new ArrayList<>();
    List<GuanJianBean.fieldReltaionItem> listEidtobj = new ArrayList<>();

    /**
     * 选中的
     */
    Map<String, List<NewTaskBean.mDlist>> mapxuanze = new HashMap<>();

    Map<String, List<NewTaskBean.mDlist>> mapxuanzedepend = new HashMap<>();

    List<View> viewlist = new ArrayList<>();

    List<GuanJianBean.dependContainerModel> deList = new ArrayList<>();
    List<NewTaskBean.mDlist> Dependlist;
    // 用以选择更新
    Map<String, List<NewTaskBean.mDlist>> mapitem;

    // 用以特定依赖
    Map<String, Map<String, List<NewTaskBean.mDlist>>> DependMap;
    Map<String, Map<String, Map<String, List<NewTaskBean.mDlist>>>> allmap;
    GridViewInputImgAdapter imagepustadapter;
    List<AddImageInfo> imagelist = new ArrayList<>();

    Map<String, String> chazhaomap = new HashMap<>();

    List<ViewValue> AlllistView = new ArrayList<>();
    Map<String, String> pizhunmap = new HashMap<>();
    Map<String, String> searchData = new HashMap<>();
    private String pizhundata = null;
    /**
     * 布局中的 每个字段的文本view
     */
    Map<String, TextView> ViewMap = new HashMap<>();
    Map<String, GuanJianBean.FieldInfoColItem> BackMap = new HashMap<>();
    Map<String, TextView> NameMap = new HashMap<>();

    public boolean isyilai = false;
    private LinearLayout guanjll, bianjill;

    CallLogLoadingDialog callLogLoadingDialog;

    List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();

    private List<CreateAndEditBean.jsonmsgModel> jsonmsg;
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    boolean isSelectcloudccTagList = false;

    RelativeLayout imgll1;
    TextView imgtextv;

    private TextView label_name;
    private TextView label_num_edit;

    private String workItemId;

    private List<GuanJianBean.ApprovalStepListItem> approvalStepList = new ArrayList<>();

    private LinearLayout zhidu_allview;
    private LinearLayout zhidull;
    private LinearLayout layout_all;

    private TextView back;
    private TextView bar_right;
    private TextView shenpiname;
    private EditText shenpivalue;

    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    PushImgBean pushFileBean = new PushImgBean();
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();
    private Map<String, PushImgBean> pushImgBeanMap = new HashMap<>();

    int post = 0;
    int post1 = 0;
    int postFile = 0;
    int postFile1 = 0;

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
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
            // Built on the main looper, so both branches run on the UI thread and may touch the
            // adapter and views directly, whichever thread sent the message.
            if (msg.what == 1) {
                // A new adapter is built on every refresh. The list for pushFileBean.name must be
                // non-null, because its size() is read below without a check.
                imagepustadapter = new GridViewInputImgAdapter(GuanJianActivity.this,
                        mAddImageArrayMap.get(pushFileBean.name), pushFileBean.name);
                // Every ViewValue with the same field name gets the new adapter, so later reads of
                // gridViewInputImgAdapter see the current image list.
                for (int i = 0; i < AlllistView.size(); i++) {
                    if (pushFileBean.name.equals(AlllistView.get(i).name)) {
                        AlllistView.get(i).gridViewInputImgAdapter = imagepustadapter;
                    }
                }
                pushFileBean.gridViewForScrollView.setAdapter(imagepustadapter);
                if (pushFileBean.tvname != null) {
                    pushFileBean.tvname.setText(pushFileBean.tvlabel + " (\u5171"
                            + mAddImageArrayMap.get(pushFileBean.name).size() + "\u5f20\u56fe\u7247)");
                }
                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                    @Override
                    public void show(int position, String name) {
                        // This uses the field name the adapter reports. A missing list means no
                        // preview opens.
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
                imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                    @Override
                    public void delete(int position) {
                        // The list is looked up again by pushFileBean.name when the delete
                        // happens, and the label count is updated from the shortened list.
                        mAddImageArrayMap.get(pushFileBean.name).remove(position);
                        pushFileBean.tvname.setText(pushFileBean.tvlabel + " (\u5171"
                                + mAddImageArrayMap.get(pushFileBean.name).size() + "\u5f20\u56fe\u7247)");
                    }
                });
            } else if (msg.what == 2) {
                // Message 2 only shows a notice with a close button. It changes no image list.
                MakeTureDialog dialog = new MakeTureDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitleAndBt("\u6700\u591a\u652f\u6301\u9009\u62e9\u5341\u5f20\u56fe\u7247", "\u5173\u95ed");
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though it has input fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        callLogLoadingDialog = new CallLogLoadingDialog(this,
                R.style.DialogLoadingTheme);
        CApplication.Markerposition++;
        // Location starts first so a fix can arrive while the form is built. addlistener runs last
        // because it dereferences backshenpi, shenpivalue, back and bar_right, which must already
        // be assigned.
        initLocation();
        setView();
        initdata();
        addlistener();
    }
    private void addlistener() {
        //审批
        backshenpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(GuanJianActivity.this, ShenPiJIeDianActivty.class);
                intent.putExtra("relatedId",objid);
                // The cast fails at runtime unless approvalStepList is a Serializable list. The
                // ArrayList it starts with is.
                intent.putExtra("listData", (Serializable) approvalStepList);
                // Request code 555 identifies this approval-step screen's result when it returns.
                startActivityForResult(intent,555);

            }
        });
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
        shenpivalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text of 1000 or more characters is cut to the first 999. For example, pasting
                // 1200 characters leaves 999. The setText call fires this watcher again, but 999
                // is under the limit, so it does not loop.
                if (shenpivalue.getText().length() >= 1000){
                    shenpivalue.setText(shenpivalue.getText().toString().substring(0,999));
                    View toastView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView textView = (TextView) toastView.findViewById(R.id.white_crying_face_titles);
                    textView.setText(getResources().getString(R.string.beizhuzishu));
                    ToastUtil toast = new ToastUtil(GuanJianActivity.this,toastView,Toast.LENGTH_SHORT);
                    // The notice stays for 3000 ms.
                    toast.Indefinite(GuanJianActivity.this, "", 3000).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The loading dialog is shown before pizhun() starts, so it is visible while the
                // request is sent.
                callLogLoadingDialog.settext(getString(R.string.chulidian));
                callLogLoadingDialog.show();
                pizhun();
            }
        });
    }
    private void initLocation() {
        LocationManager.getInstance().startLocation(this,new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means AMap produced a fix. Any other code falls back to the last
                // known location instead of keeping a failed result.
                if(aMapLocation.getErrorCode() == 0){//定位成功
                    lastDBLocation = aMapLocation;
                }else{
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    /**
     * Describes one rendered field on the form. As an inner class, each instance holds a reference
     * to this activity.
     */
    public class ViewValue {
        public String type; // 字段类型
        public String objname; // 该新键关联对象
        public String name;// 字段名称
        public String isRequired;// 是否是必填项字段
        public String ReturnvalueID; // 返回的id
        /**
         * The index of this field within its section.
         */
        public int position; // 自己在这一块的位置
        public boolean haveMark;  // 本地用来标记
        public GridViewInputImgAdapter gridViewInputImgAdapter;
        public View viewvalue;   //字段那一整个view
        public GuanJianBean.FieldInfoColItem fieldInfoListitem;
        public String fieldPropertyID; //字段ID 用来级联匹配用的
        public String readonly;//只读
        public String expressionType; //类型
        public String readonlyChange;//只读

        public TextView viewTextview;

        public String fieldValueId;//字段值得ID


        public int section; //字段的划分区段

    }

}
