/*
 * Shows one user's profile and its actions: a header with name, role and round avatar, a
 * three-page pager, pull-to-refresh, calling, chat, changing one's own avatar, and logging out.
 * onCreate only finds views, wires listeners, registers for message-count events and builds the
 * sliding menu and refresh header; data loading starts on the first onResume through initdata,
 * which runs again on every pull-to-refresh. With "isme" equal to "me", initdata takes the profile
 * from the intent; otherwise requestData fetches it from the server, and both paths then call
 * initviewpager and refreshLogo. A new avatar goes from the camera or picker, through a crop
 * request, into the view, local storage and an upload. The fields id, user, mUserBasicInfo and
 * isme are shared by these steps and passed into the page fragments, and leaving the screen writes
 * static flags into SaveTemporaryData.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.AppManager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.adapter.RelevantChatAdatper2;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.db.myInformationDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.MineMenuDialog;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.MyInformationTable;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.im_huanxin.ui.ChatActivity;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.PushPresenter;
import com.fenvanix.mobile.presenter.UserPresenter;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.UserUtils;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.fragment.MineDetailFragment;
import com.fenvanix.mobile.view.fragment.MyinforAdboutFragment;
import com.fenvanix.mobile.view.fragment.MyinformationDynamicFragment;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.fragment.SettingFragment;
import com.fenvanix.mobile.weight.DialogUtilsZhuXiao;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.PagerSlidingNewTabStrip;
import com.hyphenate.EMCallBack;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.exception.DbException;
import com.litesuits.android.async.AsyncExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 个人信息
 */
public class Myinformation extends BaseActivity implements IEventLife,
        PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarSearchClickListener {

    /**
     * Title bar; besides the title it carries the unread-message badges updated by
     * onEventMainThread and MessageSetNCL, and its left, right and search clicks come back to this
     * activity.
     */
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;// 标题栏我的

    public LinearLayout layoutLinearInfo;
    /**
     * Reused row object: refreshLogo fills it with id and the avatar encoded as a string, then
     * stores it through infoDB so the avatar can be shown offline.
     */
    private MyInformationTable infoTable;
    /**
     * Created once in initviewpager and reloaded on every onResume and whenever the WeiTie success
     * callback fires.
     */
    MyinformationDynamicFragment mDynamicFragment;
    private MyinforAdboutFragment aboutEvent;
    private MineDetailFragment mDetailFragment;

    /**
     * Raw "userId" extra, kept only in the non-"me" path and handed to the about page.
     */
    String mStrId;

    /**
     * 刷新控件
     */
    private PtrClassicFrameLayout mRefreshLayoutx;

    /**
     * Pages are added to views as dynamic, detail, about, so positions 0, 1 and 2 match that
     * order.
     */
    NoHorizontalViewpager mViewPager;

    private LinearLayout.LayoutParams lp;

    /**
     * fragment
     */
    private RelevantChatAdatper2 viewPagerAdapter;

    /**
     * Header container whose current scrollable child follows the selected page; checkCanDoRefresh
     * also asks it whether a pull may start.
     */
    HeaderViewPager scrollableLayout;

    /**
     * mSmart and the three strings below are filled from the result of request 309; mSmart equal
     * to 1 means the detail page must be updated.
     */
    public int mSmart;
    public String mEmail;
    public String mMobile;
    public String mNumber;
    
    @BindView(R.id.beau_info_loading_layout)
    LinearLayout loadingLayout;
    
    //  切换的按钮
    PagerSlidingNewTabStrip changeTabs;

    public TextView groupMember;
    ImageView groupImage;

    /**
     * Hidden whenever the shown profile is the logged-in user's own, together with the call
     * button.
     */
    public FrameLayout layoutFrame;
    TextView name_my;
    String name;
    /**
     * Intent extra passed unchanged to the detail page.
     */
    String Ownoneself;

    /**
     * In the "me" path it comes from the "chatuser" extra, otherwise it is built from the server
     * reply; it stays null until then, and the call button does nothing while it is null.
     */
    private UserBasicInfoForUpdate mUserBasicInfo;
    /**
     * Camera badge over the avatar, visible only when id equals the logged-in user id, the same
     * case in which the avatar can be changed.
     */
    ImageView shexiangtou;
    /**
     * 显示的用户id
     **/
    String id;

    public String chatter;

    /**
     * Backing list of the pager; positions in it are the page indexes used by the page-change
     * listener.
     */
    private ArrayList<Fragment> views;
    /*
        * 姓名
        */
    public TextView title;

    @BindView(R.id.message_num_tz)
    TextView message_num_tz;

    @BindView(R.id.message_num_99)
    TextView message_num_99;

    @BindView(R.id.menu_foot)
    LinearLayout menu_foot;

    @BindView(R.id.call_phone_disview)
    View callPhoneDisview;

    @BindView(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;

    @BindView(R.id.call_phone_listview)
    ListView callPhoneListview;

    /**
     * Feeds callPhoneListview, the number list shown when the user has more than one number.
     */
    private CallPhoneAdapter adapter;
    /**
     * Rebuilt on each call-button click: mobile first, then phone, each only when non-empty.
     */
    public List<BeauInfoEntity.TallPhone> allphone;
    /**
     * A new confirmation dialog is made on every callPhone that has at least one number.
     */
    private BackTrueDialog callDialog;
    /**
     * Created lazily once and shown only when there is no number to call.
     */
    public MakeTureDialog makeDialog;
    /**
     * Number the confirm button dials; it holds the last number chosen, read when the button is
     * pressed.
     */
    private String numbers;

    private LinearLayout ll_dianhua;
    private LinearLayout ll_yunxin;
    /**
     * Chat partner from the server reply; null until requestData answers, and the chat button does
     * nothing while it is null.
     */
    private ChatUser user;
    /**
     * Read once when the activity is created; chat opens only when this is the string "true".
     */
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();

    /**
     * 右侧弹出框
     **/
    public SlidingMenu menu_R;

    ImageView logoimage;
    /*
     * 图片相关
     */
    private String picPath;
    /**
     * Content URI of small.jpg in the app's files folder, set by startPhotoZoom; the crop result
     * is always decoded from here.
     */
    private Uri cropUri;
    /**
     * Full crop result as decoded; imgphoto below holds its round copy, which is shown, copied
     * into AppContext.topicon and into built profiles.
     */
    public Bitmap photo;
    public Bitmap imgphoto;
    /**
     * Request codes used here: 300 camera, 301 picker, 3 crop, 309 profile update.
     */
    private final int REQUEST_CODE_CAMERA = 300;
    private final int REQUEST_CODE_PHOTO = 301;

    private myInformationDB infoDB;


    /**
     * Sends the new avatar bitmap to the server in UpdateLogo.
     */
    private UserPresenter userPresenter = new UserPresenter();

    /**
     * Small toast that reports collect or un-collect results from the dynamic page.
     */
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;

    /**
     * Language read once; "en" picks fixed English texts in the collect toast, anything else uses
     * string resources.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    TextView tvIdentity;

    /**
     * Menu opened from the more icon with about, settings, update notice and logout entries.
     */
    MineMenuDialog popupwindow;

    /**
     * Toggle for the number list: true means the list is hidden and the next call click with
     * several numbers shows it.
     */
    public boolean isShowCallDialog = true;

    /**
     * Only the value 0 runs the first-time setup in onResume (then it becomes 1); the value 10
     * makes onResume re-request the user data only.
     */
    public int smartInt = 0;


    /**
     * Intent extra choosing the mode: "me" uses the passed profile, "shouye" and "cowme" hide call
     * and chat, any other value shows them.
     */
    String isme = "";

    /**
     * True when the server reply had no user data; passed to the about page.
     */
    private boolean isUserNull = false;

    /**
     * Makes the dynamic page's initial requestData happen only in the first initviewpager call;
     * later reloads come from onResume and the WeiTie callback.
     */
    private boolean isFirsttransfer = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinformation_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The refresh layout is looked up before initview because initdata and initRefresh use it;
        // initview must run before initlistener since the listeners attach to views it finds, and
        // no data is loaded here.
        super.onCreate(savedInstanceState);
        // 获取控件
        mRefreshLayoutx = (PtrClassicFrameLayout) this.findViewById(R.id.load_more_list_view_ptr_framex);
        initview();
        initlistener();
        register();
        initMenu();
        initRefresh();
    }

    //接收到分发到事件
    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    //设置消息数量
    public void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    // 头像图片加载
    private void refreshLogo() {
        if (NetStateUtils.isNetworkConnected(this)) {
            try {

                String trim = UrlTools.getTopImage(id);
                ImageLoader.getInstance().displayImage(trim, logoimage,
                        ImageLoaderUtils_circle.MyDisplayImageOptions());
                if (UserManager.getManager().getLogoId(id) != null) {
                    Bitmap roundBitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogoId(id));
                    logoimage.setImageBitmap(roundBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The drawing cache is built, read and then disabled, so the bitmap taken is whatever
            // the view shows at this moment.
            logoimage.buildDrawingCache(true);
            logoimage.buildDrawingCache();
            Bitmap bitmap = logoimage.getDrawingCache();
            logoimage.setDrawingCacheEnabled(false);

            // Encoded form goes into userdata1, the column the offline branch reads back.
            String iconData = Utils.convertIconToString(bitmap);

            infoTable.setUserId(id);
            infoTable.setUserdata1(iconData);
            try {
                infoDB.addData(infoTable);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Nothing is shown from storage when no row exists for id; a DbException is only
                // logged.
                if (infoDB.queryData(id) != null) {
                    MyInformationTable myInformationTable = infoDB.queryData(id);
                    String icon = myInformationTable.getUserdata1();
                    Bitmap bitmap = Utils.convertStringToIcon(icon);
                    logoimage.setImageBitmap(bitmap);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 得到Json
     */
    public String createJson(String state) {
        JSONObject object = new JSONObject();

        try {
            object.put("userId", mUserBasicInfo.userId);
            object.put("followType", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 展开图片裁剪
     */
    private void startPhotoZoom(Uri uri) {
        // 跳转裁剪程序
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置剪切
        intent.putExtra("crop", "true");
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 剪切宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The crop app writes small.jpg in this app's files through the FileProvider, granted below.
        Uri uri1 = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(getFilesDir(), "small.jpg"));
        cropUri = uri1;
        intent.putExtra("output", uri1);
        // Grant flags cover the intent's data and clip data URIs, so the output URI is also put
        // into ClipData for the write grant to reach it.
        intent.setClipData(ClipData.newRawUri("output", uri1));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 返回数据，也可以使用URi
        intent.putExtra("return-data", true);

        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 拍摄的照片
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            FileItem cameraFile = MediaCameraCompat.getInstance().getCameraFile();
            if (cameraFile != null) {
                startPhotoZoom(ApiUpgradeUtil.getFileUri(this, new File(cameraFile.getPath())));
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {

            if (data == null) {
                return;
            }
            // The picker returns a list under "extra_result_selection"; only the first item is
            // cropped, and a missing or empty list ends here.
            ArrayList<FileItem> fileItems = data.getParcelableArrayListExtra("extra_result_selection");
            if (fileItems == null || fileItems.isEmpty()) {
                return;
            }
            FileItem fileItem = fileItems.get(0);

            startPhotoZoom(ApiUpgradeUtil.getFileUri(this, new File(fileItem.getPath())));


        } else if (resultCode == RESULT_OK && requestCode == 3) {// 裁剪后的图片

            // The old avatar is cleared first, so a failed decode leaves the view empty.
            logoimage.setImageBitmap(null);
            try {
                if (cropUri != null && data != null) {
                    Bundle extras = data.getExtras();

                    if (extras != null) {
                        // 取得SDCard图片路径做显示
                        photo = extras.getParcelable("data");
                    } else {
                        photo = ImageUtils.loadBitmap(ImageUtils.readSdcard(picPath), 100, 100);
                    }
                    // The bitmap that is shown, saved and uploaded is the one decoded from the
                    // file at cropUri.
                    photo = decodeUri(cropUri);
                    Bitmap roundBitmap = ImageUtils.toRoundBitmap(photo);
                    imgphoto = roundBitmap;
                    logoimage.setImageBitmap(roundBitmap);

                    // Only this branch, with data present, saves the logo and sets
                    // AppContext.topicon; both branches upload the full-size bitmap.
                    UserManager.getManager().saveLogo(photo);

                    AppContext.topicon = imgphoto;
                    UpdateLogo(photo);

                } else {
                    // Without data the file at cropUri is still decoded; a null bitmap ends the
                    // handling with nothing uploaded.
                    photo = cropUri != null ? decodeUri(cropUri) : null;
                    if (photo == null) {
                        return;
                    }
                    Bitmap roundBitmap = ImageUtils.toRoundBitmap(photo);
                    imgphoto = roundBitmap;
                    logoimage.setImageBitmap(roundBitmap);
                    UpdateLogo(photo);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 309 && resultCode == UpdateInfoActivity.RESULT_UPDATED) {
            if (data == null) {
                return;
            }
            mEmail = data.getStringExtra("Email");
            mNumber = data.getStringExtra("Number");
            mMobile = data.getStringExtra("Mobile");
            mSmart = data.getIntExtra("smart", 0);

            if (mSmart == 1) {
                mDetailFragment.settextChage(mSmart, mEmail, mNumber, mMobile);
                SaveTemporaryData.aboutEmail = mEmail;
                SaveTemporaryData.aboutNumber = mNumber;
                SaveTemporaryData.aboutMobile = mMobile;
                mSmart = 0;
            }
        }
    }

    /**
     * Opens the URI through the ContentResolver and decodes it; BitmapFactory returns null for
     * data it cannot decode, and the stream is closed in every case.
     */
    private Bitmap decodeUri(Uri uri) throws FileNotFoundException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the bitmap for the current user; both callbacks are empty, so the result is not
     * shown.
     */
    private void UpdateLogo(Bitmap photo) {
        userPresenter.UpdateLogo(photo, UserManager.getManager().getUser(), new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, final Response<JsonObject<Object>> response) {

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void initlistener() {
        logoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the logged-in user's own avatar opens the camera or picker choice.
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    FileSelectDialog dialog = new FileSelectDialog(Myinformation.this, 0, 1);
                    dialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                        @Override
                        public void shoot() {
                            super.shoot();
                            MediaCameraCompat.getInstance().dispatchCaptureIntent(Myinformation.this, REQUEST_CODE_CAMERA);
                        }

                        @Override
                        public void selectPhoto() {
                            super.selectPhoto();
                            MediaFileListActivity.startActivityResult(Myinformation.this, REQUEST_CODE_PHOTO);
                        }
                    });
                    dialog.show();
                }
            }
        });
        ll_yunxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 体验版本组织无法使用聊天
                if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId())) {
                    Toast.makeText(Myinformation.this, "您好，体验版本无法使用聊天功能", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if ("true".equals(tongshiShow)) {
                        if (user != null) {
                            //新消息数本地存储的处理
                            SharedPreferences preferences =
                                    Myinformation.this.getSharedPreferences("data", Context.MODE_PRIVATE);
                            // 利用edit()方法获取编辑对象
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.clear(); // 使用clear方法清空所有数据
                            editor.commit(); // 提交数据
                            // Chat with oneself is refused; for anyone else the id is encoded into
                            // the chat user name passed as "userId".
                            if (UserUtils.isMe(id)) {
                                Toast.makeText(Myinformation.this, getString(R.string.nochatforower),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            } else if (user != null) {
                                String encodeHXuserName = ContactsManager.getInstance().encodeHXuserName(id);

                                Myinformation.this.startActivity(new Intent(Myinformation.this, ChatActivity.class).putExtra("userId", encodeHXuserName));

                            }
                        }
                    } else {
                        Toast.makeText(Myinformation.this, getResources().getString(R.string.yunxinqx),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        });

        ll_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each click rebuilds the list. Example: a mobile and a phone give two entries and
                // the list opens; only a mobile gives one entry and goes straight to the confirm
                // dialog. A server reply without data stores " " values, which are not empty, so
                // one blank entry is added and confirming shows the no-phone toast.
                if (allphone != null && allphone.size() != 0) {
                    allphone.clear();
                }
                if (mUserBasicInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mUserBasicInfo.getMobile())) {
                    allphone.add(new BeauInfoEntity.TallPhone(mUserBasicInfo.getMobile(),
                            getString(R.string.dianhua)));
                }
                if (!TextUtils.isEmpty(mUserBasicInfo.getPhone())) {
                    allphone.add(new BeauInfoEntity.TallPhone(mUserBasicInfo.getPhone(),
                            getString(R.string.shouji)));
                }

                boolean showCallDialog = isShowCallDialog;
                callPhone();
            }

        });

    }

    /**
     * 加载数据
     */
    private void initdata() {
        Ownoneself = getIntent().getStringExtra("Ownoneself");

        try {
            id = getIntent().getStringExtra("userId");
            /** 我的信息 **/
            isme = getIntent().getStringExtra("isme");
            // The "me" path needs no request: it builds the pager and avatar at once and ends the
            // refresh here.
            if ("me".equals(isme)) {
                mUserBasicInfo = (UserBasicInfoForUpdate) getIntent().getSerializableExtra("chatuser");

                name_my.setText(mUserBasicInfo.getName());
                if (StringUtils.isEmpty(mUserBasicInfo.getRolename())) {
                    tvIdentity.setVisibility(View.GONE);
                } else {
                    tvIdentity.setText(mUserBasicInfo.getRolename());
                    tvIdentity.setVisibility(View.VISIBLE);
                    tvIdentity.setText(mUserBasicInfo.getRolename());
                }

                ll_dianhua.setVisibility(View.GONE);
                layoutFrame.setVisibility(View.GONE);

                // From here on id is the profile's own userId, not the extra.
                id = mUserBasicInfo.userId;
                headerbar.setTitle(getResources().getString(R.string.wode));

                initviewpager();

                refreshLogo();
                mRefreshLayoutx.refreshComplete();

            } else {
                headerbar.setTitle("");
                //点击聊天,日程,动态进入个人信息
                if (!"shouye".equals(isme) && !"cowme".equals(isme)) {
                    ll_dianhua.setVisibility(View.VISIBLE);
                    layoutFrame.setVisibility(View.VISIBLE);
                } else {
                    ll_dianhua.setVisibility(View.GONE);
                    layoutFrame.setVisibility(View.GONE);

                    headerbar.setTitle(getResources().getString(R.string.wode));
                    headerbar.setSearchImgNew(R.drawable.ic_more_gray);
                }
                /** 传过来的人员信息 **/
                mStrId = getIntent().getStringExtra("userId");

                name = getIntent().getStringExtra("name");
                name_my.setText(name);

                // Viewing one's own id overrides the choices above: no call or chat and the "mine"
                // title.
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    ll_dianhua.setVisibility(View.GONE);
                    layoutFrame.setVisibility(View.GONE);
                    headerbar.setSearchImgNew(R.drawable.ic_more_gray);
                    headerbar.setTitle(getResources().getString(R.string.wode));
                }
                // Pager and avatar for this path are built in the reply callback.
                requestData(id);
            }

            if (RunTimeManager.getInstance().getUserId().equals(id)) {
                shexiangtou.setVisibility(View.VISIBLE);
            } else {
                shexiangtou.setVisibility(View.GONE);
            }

            String trim = UrlTools.getTopImage(id);
            ImageLoader.getInstance().displayImage(trim, logoimage,
                    ImageLoaderUtils_circle.MyDisplayImageOptions());
            // aboutEvent exists only after the first initviewpager, so this reload of both follow
            // lists and the member count runs on later refreshes.
            if (aboutEvent != null) {
                aboutEvent.initguanzhuData("followme");
                aboutEvent.initguanzhuData("mefollow");
                aboutEvent.getMemberNumbew(this);
            }

        } catch (Exception e) {
        }
    }

    //请求用户的初始化数据
    private void requestData(final String id) {
        // The request carries serviceName, binding and a JSON data string such as
        // {"isReturnChatter":false,"userId":"u1"}.
        String servicename = "getChatterUserInfo";
        String serverBinding = RunTimeManager.getInstance().getServerBinding();
        HashMap<String, Object> _params = new HashMap<>();

        HashMap<String, Object> param = new HashMap<>();
        /** 将不是群成员的人员包括进去 **/
        param.put("isReturnChatter", false);
        param.put("userId", id);

        _params.put("serviceName", servicename);
        _params.put("binding", serverBinding);
        _params.put("data", JsonUtil.toJson(param));
        Call<JsonObject<ChatUser>> weiTieMessage = CCData.INSTANCE.getPartnerService().getChatterUserInfo(_params);
        weiTieMessage.enqueue(new Callback<JsonObject<ChatUser>>() {
            @Override
            public void onResponse(Call<JsonObject<ChatUser>> call, Response<JsonObject<ChatUser>> response) {
                JsonObject<ChatUser> body = response.body();
                if (body == null) return;
                JsonObject<ChatUser> chatUserDoJson = body;
                if (chatUserDoJson != null) {
                    user = chatUserDoJson.getData();
                    // No data in the reply: a placeholder profile of " " strings keeps the name,
                    // role and call code from meeting nulls, and isUserNull is set.
                    if (user == null) {
                        isUserNull = true;
                        user = new ChatUser();
                        UserBasicInfoForUpdate update = new UserBasicInfoForUpdate();
                        update.setEmail(" ");
                        update.setMobile(" ");
                        update.setPhone(" ");
                        update.setProfilename(" ");
                        update.setRolename(" ");
                        update.setName(" ");
                        update.userId = " ";
                        update.setImgphoto(imgphoto);
                        mUserBasicInfo = update;
                    } else {
                        isUserNull = false;
                        UserBasicInfoForUpdate basicInformation = new UserBasicInfoForUpdate();
                        // Email is stored with a trailing space; the other fields are copied as
                        // they are.
                        basicInformation.setEmail(user.getEmail() + " ");
                        basicInformation.setMobile(user.getMobile());
                        basicInformation.setPhone(user.getPhone());
                        basicInformation.setProfilename(user.getProfilename());
                        basicInformation.setRolename(user.getRolename());
                        basicInformation.setName(user.getName());
                        basicInformation.userId = user.getUserid();
                        basicInformation.setImgphoto(imgphoto);
                        mUserBasicInfo = basicInformation;
                    }
                    // Name from the server is used only when the intent gave none.
                    if (("").equals(name_my.getText()) || name_my.getText() == null) {

                        name_my.setText(mUserBasicInfo.getName());
                    }
                    if (StringUtils.isEmpty(mUserBasicInfo.getRolename())) {
                        tvIdentity.setVisibility(View.GONE);
                    } else {
                        tvIdentity.setText(mUserBasicInfo.getRolename());
                        tvIdentity.setVisibility(View.VISIBLE);
                        tvIdentity.setText(mUserBasicInfo.getRolename());
                    }

                    // Same follow-up as the "me" path: pages, avatar, then the refresh spinner is
                    // ended.
                    initviewpager();
                    refreshLogo();
                    try {
                        mRefreshLayoutx.refreshComplete();
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<ChatUser>> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                try {
                    mRefreshLayoutx.refreshComplete();
                } catch (Exception e) {
                }
                Toast.makeText(Myinformation.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化View
     */
    private void initview() {
        // Menu actions: about, settings, an update notice, and logout, which closes the menu
        // before asking for confirmation.
        popupwindow = new MineMenuDialog(Myinformation.this);
        popupwindow.setListener(new MineMenuDialog.onMineMenuDialog() {
            @Override
            public void onAbout() {
                Intent intent = new Intent(Myinformation.this, ZentarioActivity.class);
                startActivity(intent);
                popupwindow.dismiss();
            }

            @Override
            public void onSet() {
                Intent intent = new Intent(Myinformation.this, SettingFragment.class);
                startActivity(intent);
                popupwindow.dismiss();
            }

            @Override
            public void onNotify() {
                Toast.makeText(Myinformation.this, R.string.no_update, Toast.LENGTH_SHORT).show();
                popupwindow.dismiss();
            }

            @Override
            public void onLogOut() {
                popupwindow.dismiss();
                showClearLogin();
            }
        });

        // Used only by refreshLogo to store and read the avatar string.
        infoTable = new MyInformationTable();
        infoDB = new myInformationDB(this);

        layoutLinearInfo = (LinearLayout) findViewById(R.id.layoutLinearInfo);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        layoutFrame = (FrameLayout) findViewById(R.id.layoutFrame);

        mViewPager = (NoHorizontalViewpager) findViewById(R.id.viewpager_my);

        name_my = (TextView) findViewById(R.id.name_my);

        ll_dianhua = (LinearLayout) findViewById(R.id.beau_callll);
        ll_yunxin = (LinearLayout) findViewById(R.id.yunxin);

        logoimage = (ImageView) findViewById(R.id.imageView8);
        groupImage = (ImageView) findViewById(R.id.imageView9);
        groupMember = (TextView) findViewById(R.id.groupMember);

        shexiangtou = (ImageView) findViewById(R.id.shexiangtou);

        title = (TextView) findViewById(R.id.textView1);
        tvIdentity = (TextView) findViewById(R.id.tvIdentity);

        changeTabs = (PagerSlidingNewTabStrip) findViewById(R.id.change_tabs);
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        headerbar.setOnTitleBarClickListener(this);

        headerbar.setTitle(getString(R.string.gerenxinxi));

        headerbar.setmOnTitleBarSearchClickListener(this);
        adapter = new CallPhoneAdapter(Myinformation.this);
        callPhoneListview.setAdapter(adapter);
        // Tapping the dim area hides the number list and resets the toggle, so the next call click
        // shows it again.
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallDialog = true;
            }
        });

        // Created here so the call listener can fill it; it must exist before any click.
        allphone = new ArrayList<>();

    }

    /**
     * 拨打电话，多个号码时先弹出号码列表
     */
    public void callPhone() {
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
        }
        if (allphone != null && allphone.size() != 0) {
            callDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme, true);
            if (allphone.size() > 1) {
                // Picking a row sets numbers, opens the confirm dialog for it, and hides the list
                // with the toggle reset.
                callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                        numbers = allphone.get(position).phoneNum;
                        callDialog.show();
                        callDialog.setTextTitle(numbers);
                        callDialog.SetTureText(getString(R.string.call2));
                        callDialog.setNoTitle();
                        callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                            @Override
                            public void rightBt() {
                                // A blank number, such as the placeholder " ", gives the no-phone
                                // toast instead of a call.
                                if (StringUtils.isNotBlank(numbers)) {
                                    SystemUtils.sendCall(mContext, numbers);
                                } else {
                                    Toast.makeText(mContext, getString(R.string.beau_info_fragment_no_phone),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void leftBt() {
                            }
                        });
                        isShowCallDialog = true;
                        callPhoneLayout.setVisibility(View.GONE);
                    }
                });
                adapter.changeData(allphone);
                if (isShowCallDialog) {
                    isShowCallDialog = false;
                    callPhoneLayout.setVisibility(View.VISIBLE);
                } else {
                    isShowCallDialog = true;
                    callPhoneLayout.setVisibility(View.GONE);
                }
            } else {
                numbers = allphone.get(0).phoneNum;
                callDialog.show();
                callDialog.setTextTitle(numbers);
                callDialog.SetTureText(getString(R.string.call2));
                callDialog.setNoTitle();
                callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                    @Override
                    public void rightBt() {
                        if (StringUtils.isNotBlank(numbers)) {
                            SystemUtils.sendCall(mContext, numbers);
                        } else {
                            Toast.makeText(mContext, getString(R.string.beau_info_fragment_no_phone),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void leftBt() {
                    }
                });
            }
            // The shared "smart" flag is cleared only when at least one number existed.
            SaveTemporaryData.mSmart = "";
            return;
        }
        makeDialog.show();
        makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
    }

    /**
     * Safe to call more than once: the list, each fragment and the adapter are created only when
     * missing, and the first call adds all three pages before views.get(1) is read.
     */
    private void initviewpager() {

        loadingLayout.setVisibility(View.GONE);

        if (views == null) {
            views = new ArrayList<Fragment>();
        }

        if (mDynamicFragment == null) {
            mDynamicFragment = new MyinformationDynamicFragment(id, user, isme);
            views.add(mDynamicFragment);
        }

        if (isFirsttransfer) {
            isFirsttransfer = false;
            mDynamicFragment.requestData();
        }

        if (mDetailFragment == null) {
            mDetailFragment = new MineDetailFragment(this, mUserBasicInfo, user, Ownoneself, isme, id);
            views.add(mDetailFragment);
        }

        if (aboutEvent == null) {
            aboutEvent = new MyinforAdboutFragment(mUserBasicInfo, mStrId, id, isUserNull);
            views.add(aboutEvent);
        }

        // The detail page, index 1, is the first scrollable container, matching setCurrentItem(1)
        // below.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(1));

        if (viewPagerAdapter == null) {
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views
                            .get(position));
                }
            });
            viewPagerAdapter = new RelevantChatAdatper2(getSupportFragmentManager(), views, this);

            mViewPager.setAdapter(viewPagerAdapter);

            // A limit of 2 keeps all three pages alive, so the fragments held in fields stay
            // attached.
            mViewPager.setOffscreenPageLimit(2);
            changeTabs.setViewPager(mViewPager);
        }
        mViewPager.setCurrentItem(1);

        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                // A null toast view stops the reload.
                if (weakPromptToast == null) {
                    return;
                }
                mDynamicFragment.requestData();
            }
        });
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTieTiShi(new BeauInfoWeiTieDao.BeauInfoTiShi() {
            @Override
            public void WeiTieTishi() {
                // The text depends on the dynamic page's oldCollect flag and on the language read
                // at creation.
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);

                if ("en".equals(mEns)) {
                    // ==========================================================
                    if (mDynamicFragment.oldCollect) {
                        weakPromptToast.setTextTitle("Collection saved");
                    } else {
                        weakPromptToast.setTextTitle("Cancel the collection saved");
                    }
                    // ==========================================================
                } else {
                    if (mDynamicFragment.oldCollect) {
                        weakPromptToast.setTextTitle(getString(R.string.favo) + getString(R.string.success));
                    } else {
                        weakPromptToast.setTextTitle(getString(R.string.canclefavo) + getString(R.string.success));
                    }
                }
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        //处理手动刷新时识别不了content的问题
        if (scrollableLayout != null) {
            try {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout,
                        header);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initdata();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // The spinner shows for at least 1000 ms; the key stores the header's last update time.
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdownfou");
        mRefreshLayoutx.setHeaderView(header);
        mRefreshLayoutx.addPtrUIHandler(header);
    }

    @Override
    public void onClickLeft(View v) {
        if (1 == SaveTemporaryData.intTongShiIn) {
            SaveTemporaryData.intTongShiIn = 0;
            setMobileBack();
        } else {
            setBack();
        }
        finish();
    }

    /**
     * 手机端点击我按钮
     **/
    public void setBack() {
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = true;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        finish();
    }

    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment fragment = new MenuRightFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, fragment).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDynamicFragment != null) {
            mDynamicFragment.requestData();
        }
        if (smartInt == 0) {
            smartInt++;
            MessageSetNCL();
            initdata();
            if (mSmart == 1) {
                mViewPager.setCurrentItem(0);
            } else {
                mViewPager.setCurrentItem(0);
            }
        } else if (10 == smartInt) {

            requestData(id);
        }
    }

    /**
     * Posts to the AsyncExecutor handler and sets the pager to full width and 200 px more than the
     * given height; for example 800 gives 1000.
     */
    public void setHeight(final int height) {
        AsyncExecutor.handler.post(new Runnable() {
            @Override
            public void run() {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height + 200);
                mViewPager.setLayoutParams(lp);
            }
        });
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
     * 初始化菜单
     */
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        //设置要使用的右边界面
        View v = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(v);
    }

    /**
     * 返回键.手机端点击我按钮
     */
    @Override
    public void onBackPressed() {
        // Back writes the shared flags with General false before the default back handling.
        setMobileBack();
        super.onBackPressed();
    }

    /**
     * 手机端点击我按钮
     **/
    public void setMobileBack() {
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = false;
        SaveTemporaryData.detailDyamic = "detailDyamic";
    }

    @Override
    public void onClickSearch(View v) {
        popupwindow.showPopupWindow(mViewPager, headerbar.getWidth() - DensityUtils.dpToPixel(mContext, 145), headerbar.getHeight());
    }

    /**
     * 注销登录账号
     */
    public void showClearLogin() {
        // Positive answer logs out of the chat service first; only on its success, back on the UI
        // thread, does loginOut run. An error just cancels the dialog and keeps the session.
        String shifouzhuxiao = getString(R.string.shifouzhuxiao);
        String zhuxiaozhanghao = getString(R.string.zhuxiaozhanghao);
        DialogUtilsZhuXiao.showWarn(mContext,
                zhuxiaozhanghao,
                shifouzhuxiao, new DialogUtilsZhuXiao.DialogOnClickListeners() {
                    @Override
                    public void onClickPositive(final Dialog dialog) {
                        //清空连接环信信息
                        DemoHelper.getInstance().logout(false,new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        loginOut();
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String error) {
                                dialog.cancel();
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });

                    }

                    @Override
                    public void onClickNegative(Dialog dialog) {
                        dialog.cancel();
                    }
                });
    }

    /**
     * 注销登录
     */
    private void loginOut() {
        // Order: unbind push with the stored token, clear caches, user, run-time and contact data,
        // mark the account as logged out, open the login screen with CLEAR_TOP, then finish and
        // exit the app.
        new PushPresenter().cancleBind(CApplication.tokens);

        CacheManager.getInstance().clear();
        UserManager.getManager().clearUser();
        RunTimeManager.getInstance().clearUserCache();
        ContactsManager.getInstance().clearContactCache();
        //注销登录账号
        UserManager.getManager().savezhuxiao(true);

        Intent intent = new Intent(mContext, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        finish();
        AppManager.getInstance().AppExit();
    }


}
