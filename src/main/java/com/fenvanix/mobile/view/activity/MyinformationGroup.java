/*
 * Drives a group detail screen: a header with the group image, name and member count above a
 * three-page tabbed pager, plus pull-to-refresh, a right sliding menu, a notification badge and a
 * phone-number picker. onCreate finds the views, wires listeners and registers with EventEngine
 * for badge and file-count events. initdata then reads the launching Intent and either builds the
 * pager at once from a passed UserBasicInfoForUpdate or first fetches the user from the server.
 * Pull-to-refresh reruns initdata, and initviewpager reuses the fragments it has already made.
 * Much state is shared through static fields of SaveTemporaryData and the static instance field,
 * and the inner MyDetailWeb fragment reads this activity's fields directly.
 */
package com.fenvanix.mobile.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fenvanix.cloudframe.ui.viewgroup.VerticalScrollView;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.adapter.RelevantChatAdatper;
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.FileListEntity;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.IsFollowmem;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.presenter.UserPresenter;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.ImageLoaderUtilsGroup;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.fragment.MyGroupAdboutFragment;
import com.fenvanix.mobile.view.fragment.MyGroupDetailFragment;
import com.fenvanix.mobile.view.fragment.MyinformationGroupDynamicFragment;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.PagerSlidingNewTabStrip;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.litesuits.android.async.AsyncExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyinformationGroup extends BaseActivity implements IEventLife, PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Set to the activity in onCreate and left pointing at it afterwards, so other classes can
     * reach the most recently created screen through it.
     */
    public static MyinformationGroup instance;
    public SlidingMenu menu_R;
    ImageView logoimage;
    ImageView groupImage;
    RadioGroup radioGroup;
    public TextView title;
    PagerSlidingNewTabStrip changeTabs;
    NoHorizontalViewpager mViewPager;
    private RelevantChatAdatper viewPagerAdapter;

    private ArrayList<Fragment> views;
    public String chatter;
    View checkLine;
    /**
     * Tab index the check line currently rests on; topBarChange starts each slide from lineWidth
     * times this value and then stores the new index.
     */
    private int currentIndex = 0;
    private UserBasicInfoForUpdate mUserBasicInfo;
    private ChatUser user;
    MyinformationGroupDynamicFragment mDynamicFragment;
    private MyGroupAdboutFragment aboutEvent;
    private MyDetailWeb mDetailFragment;

    /**
     * One third of the screen width in pixels. initview computes it with integer division before
     * widening to float, so a 1081-pixel-wide screen gives 360.
     */
    private float lineWidth;

    TextView name_my;
    public TextView groupMember;
    private TextView member;
    private LinearLayout layoutMember;
    private LinearLayout qunzu;
    private TextView qunzu_tv;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * file_文件
     */
    private LinearLayout file_group;
    private TextView file_group_tv;

    /**
     * User id this page shows. It comes from the passed info for "me" and from the "userId" extra
     * otherwise, and every ownership check compares it with RunTimeManager's user id.
     */
    String id;
    String name;
    String Ownoneself;

    private LinearLayout guanzhu;
    private LinearLayout beiguanzhu;
    private TextView guanzhu_tv;
    private TextView beiguanzhu_tv;

    private List<IsFollowmem.followitem> guanzhuData;
    private List<IsFollowmem.followitem> beiguanzhuData;

    private TextView btn_guanzhu_tv;
    private LinearLayout ll_guanzhu;
    private BeauPresenter mBeauPresenter = new BeauPresenter();

    /**
     * Read from RunTimeManager once, when the activity object is constructed, not on each use.
     */
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();
    String mStrId;
    public LinearLayout layoutLinearInfo;
    public int mSmart;
    ImageView shexiangtou;
    HeaderViewPager scrollableLayout;
    private List<BeauInfoEntity.ObjRelation> relationList;
    private MyGroupDetailFragment groupFragment;

    public MakeTureDialog makeDialog;
    /**
     * Rounded version of the last cropped image; requestData copies it into the info it builds, so
     * it is null until a crop has finished.
     */
    public Bitmap imgphoto;
    public Bitmap photo;
    private String picPath;
    /**
     * Request codes passed to the camera and photo-picker screens; onActivityResult matches them
     * to route the chosen image into the crop step, which itself reports back under request code
     * 3.
     */
    private final int REQUEST_CODE_CAMERA = 300;
    private final int REQUEST_CODE_PHOTO = 301;
    private UserPresenter userPresenter = new UserPresenter();
    /**
     * Language captured at construction; initGuanzhu compares it with "en" to pick literal English
     * follow labels instead of string resources.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * PullToRefresh
     */
    private PtrClassicFrameLayout mRefreshLayoutx;

    /**
     * Contact values returned by the update screen under request code 309; MyDetailWeb.onResume
     * copies them into its views when mSmart is 1.
     */
    public String mEmail;
    public String mNumber;
    public String mMobile;
    private VerticalScrollView sv_myin;
    private LinearLayout.LayoutParams lp;
    ScrollView layoutLinear;
    private CallPhoneAdapter adapter;
    @BindView(R.id.call_phone_disview)
    View callPhoneDisview;
    @BindView(R.id.call_phone_listview)
    ListView callPhoneListview;

    @BindView(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    /**
     * True while the multi-number list is hidden. callPhone and the backdrop click flip it, so the
     * next tap knows whether to show or hide the list.
     */
    public boolean isShowCallDialog = true;

    //通知数量
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;

    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;

    //拨打电话
    public List<BeauInfoEntity.TallPhone> allphone;
    public String groupDynamicId;
    private ArrayList<FileListEntity.listFile> listFile;
    private BackTrueDialog callDialog;
    String isme = "";
    private String offtime;
    /**
     * Lets initviewpager ask the dynamic fragment to load only on the first build; onResume issues
     * its own loads afterwards.
     */
    private boolean isFirsttransfer = true;
    private UtilsShowDialog showDialog = new UtilsShowDialog(this);
    private String numbers;

    /**
     * 接受消息更新数量
     *
     * @param md
     */
    public void onEventMainThread(MessageNumX md) {
        // The text is set in every case. A count of 0 or less hides both badge views; 1 to 99, say
        // 5, shows the count badge with "5"; above 99, say 150, hides the count badge and shows
        // the number view instead.
        headerbar.setTzText("" + md.messageNumX);
        if (md.messageNumX > 0) {
            headerbar.setTzView(1);
            if (md.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * 消息数量设置
     */
    public void MessageSetNCL() {
        // Same badge rules as the MessageNumX handler, but reads the stored count from
        // RunTimeManager, so onCreate can show the badge before any event arrives.
        long Nx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + Nx);
        if (Nx > 0) {
            headerbar.setTzView(1);
            if (Nx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * 刷新logo
     */
    private void refreshLogo() {
        try {
            // For another user, the image is requested from the top-image URL and, in the same
            // pass, a cached bitmap from UserManager is rounded and set. For the current user this
            // happens only when AppContext.topicon is empty, because initview already put that
            // shared icon on logoimage. Any exception is printed and the logo is left as it is.
            if (!RunTimeManager.getInstance().getUserId().equals(id)) {
                String uri = UrlTools.getTopImage(id);
                ImageLoader.getInstance().displayImage(uri, logoimage,
                        ImageLoaderUtils_circle.MyDisplayImageOptions());
                Bitmap bitmap = UserManager.getManager().getLogoId(id);
                bitmap = ImageUtils.toRoundBitmap(bitmap);
                logoimage.setImageBitmap(bitmap);
            } else {
                if (AppContext.topicon == null) {
                    String uri = UrlTools.getTopImage(id);
                    ImageLoader.getInstance().displayImage(uri, logoimage,
                            ImageLoaderUtils_circle.MyDisplayImageOptions());
                    Bitmap bitmap = UserManager.getManager().getLogoId(id);
                    bitmap = ImageUtils.toRoundBitmap(bitmap);
                    logoimage.setImageBitmap(bitmap);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a small JSON string such as {"userId":"u1","followType":"people"} from
     * mUserBasicInfo; a JSONException is only printed, so the string holds whatever keys were
     * added before it.
     */
    public String createJson(String followType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", mUserBasicInfo.userId);
            obj.put("followType", followType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    /**
     * Launches the system crop action on the chosen image with a 1:1 aspect and a 150 by 150
     * output, and asks for the result bitmap inside the returned Intent; that result arrives in
     * onActivityResult under request code 3.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera path: the file just captured by MediaCameraCompat is turned into a Uri through
        // ApiUpgradeUtil and handed to the crop step; if no file is recorded, nothing happens.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            FileItem fileItem = MediaCameraCompat.getInstance().getCameraFile();
            if (fileItem != null) {
                File file = new File(fileItem.getPath());
                Uri uri = ApiUpgradeUtil.getFileUri(this, file);
                startPhotoZoom(uri);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO && data != null) {
            // Picker path: only the first selected item is cropped, and an empty or missing
            // selection is ignored.
            ArrayList<FileItem> selected = data.getParcelableArrayListExtra("extra_result_selection");
            if (selected != null && !selected.isEmpty()) {
                FileItem fileItem = selected.get(0);
                File file = new File(fileItem.getPath());
                Uri uri = ApiUpgradeUtil.getFileUri(this, file);
                startPhotoZoom(uri);
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            // Crop result: the logo is cleared first, then the returned bitmap is rounded for
            // display, saved through UserManager, shared as AppContext.topicon and uploaded. The
            // unrounded bitmap is the one that gets saved and uploaded.
            logoimage.setImageBitmap(null);
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    photo = extras.getParcelable("data");
                    imgphoto = ImageUtils.toRoundBitmap(photo);
                    logoimage.setImageBitmap(imgphoto);
                    //存图
                    UserManager.getManager().saveLogo(photo);
                    AppContext.topicon = imgphoto;

                    // 上传服务器
                    UpdateLogo(photo);
                }

            } else {

                // 对图片宽大小处理
                Bitmap mBitmap = ImageUtils.loadBitmap(ImageUtils.readSdcard(picPath), 100,
                        100);
                // This bitmap comes from picPath scaled to 100 by 100. It is shown and uploaded
                // but, unlike the branch with returned data, it is not saved locally or put into
                // AppContext.topicon.
                photo = mBitmap;
                imgphoto = ImageUtils.toRoundBitmap(photo);
                logoimage.setImageBitmap(imgphoto);

                UpdateLogo(photo);
            }
        } else if (requestCode == 309 && resultCode == UpdateInfoActivity.RESULT_UPDATED && data != null) {
            // Update screen result: stores the edited contact fields and the smart flag for
            // MyDetailWeb.onResume. A missing "smart" extra leaves mSmart at 0, so nothing is
            // applied.
            mEmail = data.getStringExtra("Email");
            mNumber = data.getStringExtra("Number");
            mMobile = data.getStringExtra("Mobile");
            mSmart = data.getIntExtra("smart", 0);

        }

    }

    private void UpdateLogo(Bitmap photo) {
        // Fire-and-forget upload for the current user: both callbacks are empty, so the outcome is
        // not shown and the locally set image stays as it is.
        userPresenter.UpdateLogo(photo, UserManager.getManager().getUser(), new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published first, so instance refers to this screen during the setup calls below.
        instance = this;
        // The refresh layout must be found before initRefresh and initdata, which both use it.
        // These findViewById calls depend on the layout from getLayoutId being in place once
        // super.onCreate returns.
        mRefreshLayoutx = findViewById(R.id.load_more_list_view_ptr_framex);

        listFile = new ArrayList<>();
        // initview must run first, because initlistener, MessageSetNCL and initdata all write to
        // the views it finds.
        initview();
        initlistener();
        register();
        initMenu();
        initRefresh();
        MessageSetNCL(); // 消息数量设置
        initdata();
        //设置群头像
        groupImage.setImageResource(R.drawable.icomgroupdetail);
        String uri = UrlManager.getInterfaceUrl() + "?serviceName=showChatterImage&type=group&id=" + SaveTemporaryData.ID + "&binding=" + RunTimeManager.getInstance().getServerBinding();
        ImageLoader.getInstance().displayImage(uri, groupImage,
                ImageLoaderUtilsGroup.MyDisplayImageOptionsGroup());
    }


    private void refreshInfoData() {
        // Posts autoRefresh 150 ms later on the refresh layout instead of calling it at once; the
        // refresh then runs onRefreshBegin and so initdata.
        mRefreshLayoutx.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayoutx.autoRefresh(true);
            }
        }, 150);
    }

    private void initdata() {
        Ownoneself = getIntent().getStringExtra("Ownoneself");
        // The member count is requested on every call, so each pull-to-refresh updates it as well.
        getGroupMember();
        // Any exception in this block, for instance a missing "chatuser" extra, is swallowed. The
        // steps after the failing line, including the camera icon visibility, are then skipped.
        try {
            isme = getIntent().getStringExtra("isme");
            // "me" means the caller passed a ready UserBasicInfoForUpdate as "chatuser", so the
            // pager and logo are built at once with no request. Any other value takes the user id
            // and name from the Intent and waits for requestData to build the pager.
            if ("me".equals(isme)) {
                mUserBasicInfo = (UserBasicInfoForUpdate) getIntent().getSerializableExtra("chatuser");
                name_my.setText(mUserBasicInfo.getName());
                id = mUserBasicInfo.userId;
                headerbar.setTitle(getResources().getString(R.string.gerenxinxi));
                initviewpager();
                refreshLogo();
                mRefreshLayoutx.refreshComplete();
            } else {
                headerbar.setTitle("");
                // "shouye" and "cowme" get the same title as the current user's own page; any
                // other caller gets an empty title unless the id turns out to be the current
                // user's.
                if ("shouye".equals(isme) || "cowme".equals(isme)) {
                    headerbar.setTitle(getResources().getString(R.string.gerenxinxi));
                }


                id = getIntent().getStringExtra("userId");
                mStrId = getIntent().getStringExtra("userId");
                name = getIntent().getStringExtra("name");
                name_my.setText(name);
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    headerbar.setTitle(getResources().getString(R.string.gerenxinxi));
                }
                requestData(id);

            }
            // The camera icon is shown only when the page belongs to the current user, the same
            // check that gates the avatar click in initlistener.
            if (RunTimeManager.getInstance().getUserId().equals(id)) {
                shexiangtou.setVisibility(View.VISIBLE);
            } else {
                shexiangtou.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private void requestData(String userId) {
        // The request wraps {"isReturnChatter":false,"userId":...} as a JSON string under "data",
        // next to the service name and the server binding.
        String binding = RunTimeManager.getInstance().getServerBinding();
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("isReturnChatter", false);
        data.put("userId", userId);
        params.put("serviceName", "getChatterUserInfo");
        params.put("binding", binding);
        params.put("data", JsonUtil.toJson(data));
        CCData.INSTANCE.getPartnerService().getChatterUserInfo(params).enqueue(new Callback<JsonObject<ChatUser>>() {
            @Override
            public void onResponse(Call<JsonObject<ChatUser>> call, Response<JsonObject<ChatUser>> response) {
                // A null body, an unsuccessful result or onFailure all leave the screen as it is,
                // with no pager built for a non-"me" caller.
                if (response.body() == null)
                    return;
                if (response.body().isSuccess()) {
                    user = response.body().getData();
                    UserBasicInfoForUpdate userBasicInfo = new UserBasicInfoForUpdate();
                    // A space is appended to the email before it is stored, so the pages built
                    // from this info receive it with that trailing space.
                    userBasicInfo.setEmail(user.getEmail() + " ");
                    userBasicInfo.setMobile(user.getMobile());
                    userBasicInfo.setPhone(user.getPhone());
                    userBasicInfo.setProfilename(user.getProfilename());
                    userBasicInfo.setRolename(user.getRolename());
                    userBasicInfo.setName(user.getName());
                    userBasicInfo.userId = user.getUserid();
                    userBasicInfo.setImgphoto(imgphoto);
                    mUserBasicInfo = userBasicInfo;
                    // initviewpager may run only after mUserBasicInfo is set here, because the
                    // about fragment is built from it.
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
            }
        });
    }

    private void initview() {
        layoutLinearInfo = (LinearLayout) findViewById(R.id.layoutLinearInfo);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080-pixel-wide screen gives 360, the width of one tab slide in topBarChange.
        lineWidth = displayMetrics.widthPixels / 3;
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        mViewPager = (NoHorizontalViewpager) findViewById(R.id.viewpager_my);
        name_my = (TextView) findViewById(R.id.name_my);
        logoimage = (ImageView) findViewById(R.id.imageView8);
        groupImage = findViewById(R.id.imageView9);
        groupMember = findViewById(R.id.groupMember);
        shexiangtou = (ImageView) findViewById(R.id.shexiangtou);
        title = (TextView) findViewById(R.id.textView1);

        changeTabs = (PagerSlidingNewTabStrip) findViewById(R.id.change_tabs);
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);

        // Starts from the shared AppContext.topicon, so an icon cropped earlier shows without a
        // request.
        logoimage.setImageBitmap(AppContext.topicon);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.gerenxinxi));
        adapter = new CallPhoneAdapter(this);
        callPhoneListview.setAdapter(adapter);
        // Tapping the backdrop behind the number list hides it and resets the toggle, so the next
        // callPhone call shows the list again.
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallDialog = true;
            }
        });
        allphone = new ArrayList<>();


        // The header shows the group image and member count, and the personal logo view is hidden.
        groupMember.setVisibility(View.VISIBLE);
        logoimage.setVisibility(View.GONE);
        groupImage.setVisibility(View.VISIBLE);
    }

    public void callPhone() {
        // The no-number dialog is made once and reused, while callDialog is built anew on each
        // call.
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
        }
        if (allphone == null || allphone.size() == 0) {
            makeDialog.show();
            makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
        } else {
            callDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme, true);
            // With several numbers, the list toggles open or shut and a row tap opens a confirm
            // dialog for that number; with exactly one number, the confirm dialog opens straight
            // away. The item listener and list data are set again on each call, so they follow the
            // current allphone.
            if (allphone.size() > 1) {
                callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        numbers = allphone.get(position).phoneNum;
                        callDialog.show();
                        callDialog.setTextTitle(numbers);
                        callDialog.SetTureText("呼叫");
                        callDialog.setNoTitle();
                        callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                            @Override
                            public void rightBt() {
                                // Dials only a non-blank number; otherwise it shows the no-phone
                                // toast.
                                if (StringUtils.isNotBlank(numbers)) {
                                    SystemUtils.sendCall(mContext, numbers);
                                } else {
                                    Toast.makeText(mContext, getString(R.string.beau_info_fragment_no_phone), Toast.LENGTH_SHORT).show();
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
                // One tap shows the list and the next hides it, flipping isShowCallDialog each
                // time.
                if (isShowCallDialog) {
                    isShowCallDialog = false;

                    callPhoneLayout.setVisibility(View.VISIBLE);
                } else {
                    isShowCallDialog = true;

                    callPhoneLayout.setVisibility(View.GONE);
                }
            } else {
                // Single-number path: the same confirm dialog as a list row, for the only entry in
                // allphone.
                numbers = allphone.get(0).phoneNum;
                callDialog.show();
                callDialog.setTextTitle(numbers);
                callDialog.SetTureText("呼叫");
                callDialog.setNoTitle();
                callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                    @Override
                    public void rightBt() {
                        if (StringUtils.isNotBlank(numbers)) {
                            SystemUtils.sendCall(mContext, numbers);

                        } else {
                            Toast.makeText(mContext, getString(R.string.beau_info_fragment_no_phone), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void leftBt() {
                    }
                });

            }
            // Cleared whenever at least one number exists, whatever the dialog outcome.
            SaveTemporaryData.mSmart = "";
        }
    }

    private void initviewpager() {
        // Each fragment is created only once and appended in a fixed order: dynamic at index 0,
        // group detail at 1, about at 2, which is the tab order. Later calls, such as from
        // pull-to-refresh, reuse them, so the about fragment keeps the mUserBasicInfo it was first
        // built with.
        if (views == null) {
            views = new ArrayList<Fragment>();
        }
        if (mDynamicFragment == null) {
            mDynamicFragment = new MyinformationGroupDynamicFragment(id, user, isme);
            views.add(mDynamicFragment);
        }
        // Only the first build asks the dynamic fragment to load; onResume asks again each time
        // the screen resumes.
        if (isFirsttransfer) {
            isFirsttransfer = false;
            mDynamicFragment.requestData();
        }
        if (groupFragment == null) {
            groupFragment = new MyGroupDetailFragment(groupMember, name_my, this);
            views.add(groupFragment);
        }
        if (aboutEvent == null) {
            aboutEvent = new MyGroupAdboutFragment(mUserBasicInfo, mStrId);
            views.add(aboutEvent);
        }

        // HeaderViewPager needs the scrolling view of the visible page. Page 0 is set here and the
        // listener below switches it on each page change, so every fragment in views must
        // implement ScrollableContainer or the cast fails.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));
        // The adapter and page listener are created only on the first call, so repeated calls do
        // not stack listeners. An offscreen limit of 2 keeps all three pages alive, and
        // setCurrentItem(0) returns to the first tab on every call.
        if (viewPagerAdapter == null) {
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
                }
            });
            viewPagerAdapter = new RelevantChatAdatper(getSupportFragmentManager(), views, this);
            mViewPager.setAdapter(viewPagerAdapter);
            mViewPager.setOffscreenPageLimit(2);
            changeTabs.setViewPager(mViewPager);
        }
        mViewPager.setCurrentItem(0);
    }

    private void topBarChange(int i) {
        // Slides checkLine from the current tab to tab i. With lineWidth 360, going from tab 0 to
        // tab 2 moves it from 0 to 720 pixels over 300 ms; fill-after keeps it there, and
        // currentIndex is updated so the next slide starts from that spot.
        Animation animation = new TranslateAnimation(lineWidth * currentIndex,
                lineWidth * i, 0, 0);
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        checkLine.startAnimation(animation);
        currentIndex = i;
    }



    public void initGuanzhu() {
        // Needs user from requestData; the label reflects its follow flag.
        if (user.isIsfollowme()) {
            btn_guanzhu_tv.setText(getResources().getString(R.string.yiguanzhu));
        } else {
            btn_guanzhu_tv.setText(getResources().getString(R.string.guanzhu));
        }
        btn_guanzhu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Following oneself is refused with a toast before any request is sent.
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    Toast.makeText(MyinformationGroup.this, R.string.noguanzhu, Toast.LENGTH_SHORT).show();
                    return;
                }
                OperateFollowRelation ofr = new OperateFollowRelation();
                ofr.setFollowType("people");
                ofr.setParentId(id);
                // Status "0" is sent when the user is already followed and "1" otherwise, so each
                // tap asks the server to toggle. The local flag flips only after a successful
                // reply.
                ofr.setFollowStatus(user.isIsfollowme() ? "0" : "1");
                Map<String, Object> paramsurl = new HashMap<String, Object>();
                paramsurl.put("data", JsonUtil.toJson(ofr));
                paramsurl.put("serviceName", "operateFollowRelation");
                CCData.INSTANCE.getPartnerService().getFilter(paramsurl).enqueue(new Callback<JsonObject<Object>>() {

                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body().isSuccess()) {
                            user.setIsfollowme(!user.isIsfollowme());
                            // English uses literal labels chosen by mEns; other languages use
                            // string resources.
                            if ("en".equals(mEns)) {
                                if (user.isIsfollowme()) {
                                    btn_guanzhu_tv.setText("Following");
                                } else {
                                    btn_guanzhu_tv.setText("Follow");
                                }
                            } else {
                                if (user.isIsfollowme()) {
                                    btn_guanzhu_tv.setText(R.string.yiguanzhu);
                                } else {
                                    btn_guanzhu_tv.setText(R.string.guanzhu);
                                }
                            }

                        } else {
                            // If the server refuses, its returnInfo text is toasted and the flag
                            // is not changed.
                            ToastCompat.makeText(response.body().getReturnInfo()).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });

            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // Pull-to-refresh may start only when scrollableLayout cannot scroll further up, so a pull
        // inside a scrolled page scrolls the page instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
    }


    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // The indicator is closed before initdata reloads, so it does not wait for the network
        // replies; requestData calls refreshComplete again on success.
        mRefreshLayoutx.refreshComplete();
        initdata();
    }

    private void initRefresh() {
        // Sets a minimum loading time of 1000 ms; the header stores its last-update time under the
        // key "refreshdownfou".
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);
        final PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(mContext);
        mPtrClassicHeader.setLastUpdateTimeKey("refreshdownfou");
        getResources().getIntArray(R.array.google_colors);
        mRefreshLayoutx.setHeaderView(mPtrClassicHeader);
        mRefreshLayoutx.addPtrUIHandler(mPtrClassicHeader);
    }

    private void initlistener() {

        logoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the current user's own avatar opens the picker; taps on other pages do
                // nothing. The dialog offers a camera shot or a picked file, and both return
                // through onActivityResult into the crop step.
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    FileSelectDialog fileSelectDialog =
                            new FileSelectDialog(MyinformationGroup.this, 0, 1);
                    fileSelectDialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                        @Override
                        public void shoot() {
                            super.shoot();
                            MediaCameraCompat.getInstance().dispatchCaptureIntent(MyinformationGroup.this,REQUEST_CODE_CAMERA);
                        }

                        @Override
                        public void selectPhoto() {
                            super.selectPhoto();
                            MediaFileListActivity.startActivityResult(MyinformationGroup.this,REQUEST_CODE_PHOTO);
                        }
                    });
                    fileSelectDialog.show();
                }
            }
        });
    }


    public void setBack() {
        // setBack and setMobileBack write the same SaveTemporaryData values except General, which
        // is true here and false there; setBack also finishes the activity.
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = true;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        finish();
    }

    @Override
    public void onClickLeft(View v) {
        // An intTongShiIn value of 1 is consumed once and leads to setMobileBack. Any other value
        // takes setBack, which already calls finish, so in that case finish is called a second
        // time below.
        if (1 == SaveTemporaryData.intTongShiIn) {
            SaveTemporaryData.intTongShiIn = 0;
            setMobileBack();
        } else {
            setBack();
        }
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Each tap opens the right menu, clears the menu's message state and swaps in a fresh
        // MenuRightFragment.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mrf = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mrf).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Each resume, including the first after onCreate and returns from the crop or update
        // screens, reloads the dynamic list and goes back to the first tab. mDynamicFragment stays
        // null until initviewpager has run.
        if (mDynamicFragment != null) {
            mDynamicFragment.requestData();
        }
        mViewPager.setCurrentItem(0);
    }

    /**
     * 设置高度
     *
     * @param rcmHeight
     */
    public void setHeight(final int rcmHeight) {

        // The layout change is posted through AsyncExecutor.handler rather than applied inline.
        // The pager gets the full width and a height of rcmHeight plus 200 pixels, so 800 becomes
        // 1000.
        AsyncExecutor.handler.post(new Runnable() {
            @Override
            public void run() {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rcmHeight + 200);
                mViewPager.setLayoutParams(lp);
            }
        });

    }


    @Override
    public void register() {
        // Subscribes this activity to EventEngine, so the onEventMainThread methods receive
        // MessageNumX and GroupFileListEvent posts; unRegister reverses it.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);

    }

    /**
     * 获取文件列表
     *
     * @param event
     */
    public void onEventMainThread(BeauEventList.GroupFileListEvent event) {
        // The count goes to the about page's file row (MyGroupAdboutFragment's), as in getGroupMember.
        file_group_tv = findViewById(R.id.file_group_tv);
        // An error result shows a count of 0 and leaves listFile unchanged.
        if (event.isError()) {
            file_group_tv.setText(getResources().getString(R.string.attach_files) + "(0)");
            return;
        }
        FileListEntity.GroupFileList fileList = event.getData();
        if (fileList != null) {
            // listFile is replaced only when the event carries data.
            listFile = fileList.filelist;
        }
        // totalSize is a string: "12" shows "(12)", "150" shows "(99+)", and a null or empty value
        // shows "(0)". A non-numeric value makes parseInt throw.
        if (fileList != null && !TextUtils.isEmpty(fileList.totalSize)) {
            int filenum = Integer.parseInt(fileList.totalSize);
            if (filenum > 99) {
                file_group_tv.setText(getResources().getString(R.string.attach_files) + "(99+)");
            } else {
                file_group_tv.setText(getResources().getString(R.string.attach_files) + "(" + filenum + ")");
            }
        } else {
            file_group_tv.setText(getResources().getString(R.string.attach_files) + "(0)");
        }
    }

    public void getGroupMember() {
        Map<String, Object> params = new HashMap<>();
        // Asks getChatterGroupUsers for the members of the group id in SaveTemporaryData.ID; only
        // the size of the returned list is used.
        params.put("binding", RunTimeManager.getInstance().getServerBinding());

        params.put("serviceName", "getChatterGroupUsers");
        params.put("groupId", SaveTemporaryData.ID);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // The untyped data is converted to a list of NumberData through a TypeToken,
                    // so its size gives the member count; null data shows 0.
                    Type type = new TypeToken<List<CnumberBean.NumberData>>() {
                    }.getType();
                    List<CnumberBean.NumberData> entities = (List<CnumberBean.NumberData>) JsonUtil.fromJson(response.body().getData(), type);

                    // The count goes to the about page's member row (MyGroupAdboutFragment's), so a
                    // pull-to-refresh brings it up to date.
                    member = findViewById(R.id.tvContentMember);
                    // Any exception while writing the count, such as when that row is not found,
                    // is swallowed, and the count is left as it was.
                    try {
                        if (entities == null) {
                            member.setText(getString(R.string.chengyuan) + "(0)");
                        } else {
                            member.setText(getString(R.string.chengyuan) + "(" + entities.size() + ")");

                        }
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    private void initMenu() {
        menu_R = new SlidingMenu(this);
        // The touch mode below stops the right-side menu from opening by a swipe, so in this class
        // it opens through onClickRight.
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        /**
         * SLIDING_WINDOW will include the Title/Actionbar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 为侧滑菜单设置布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(inflate);

    }

    @Override
    public void onBackPressed() {
        // Resets the shared SaveTemporaryData values before the default back handling finishes the
        // activity.
        setMobileBack();
        super.onBackPressed();
    }

    public void setMobileBack() {
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = false;
        SaveTemporaryData.detailDyamic = "detailDyamic";
    }

    @Override
    public int getLayoutId() {
        // The findViewById calls in onCreate and the BindView fields rely on this layout.
        return R.layout.activity_myinformation_group_detail;
    }

    /**
     * Inner, non-static fragment that shows the name, email, phone, mobile and two further text
     * fields, taken from the activity's mUserBasicInfo and user. It offers copy and dial on tap
     * and serves HeaderViewPager through getScrollableView.
     */
    public class MyDetailWeb extends Fragment implements HeaderScrollHelper.ScrollableContainer {

        private TextView tv_name;
        private TextView tv_email;
        private TextView tv_jiaose;
        private TextView tv_jiandang;
        private TextView tv_phone;
        private TextView tv_shouji;
        LinearLayout linearLayout;
        ScrollView layoutLinearDetail;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = View.inflate(getActivity(), R.layout.about_me_xiangxi, null);
            linearLayout = view.findViewById(R.id.ll_xiangxi);
            layoutLinearDetail = view.findViewById(R.id.layoutLinearDetail);
            tv_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_email = (TextView) view.findViewById(R.id.tv_email);
            tv_jiaose = (TextView) view.findViewById(R.id.tv_jiaose);
            tv_jiandang = (TextView) view.findViewById(R.id.tv_jiandang);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_shouji = (TextView) view.findViewById(R.id.tv_shouji);

            //计算宽高
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // Measures the container at its natural size with unspecified constraints.
            linearLayout.measure(w, h);
            //复制邮箱
            tv_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the shown email to the clipboard and confirms with a custom toast
                    // layout.
                    ClipboardManager cmb = (ClipboardManager) MyinformationGroup.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tv_email.getText());

                    View view = LayoutInflater.from(MyinformationGroup.this).inflate(R.layout.copy_toast_layout, null);

                    ToastUtil duration = new ToastUtil(MyinformationGroup.this, view, Toast.LENGTH_SHORT);
                    duration.show();
                }
            });
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a number dials it only when its text is not blank.
                    if (StringUtils.isNotBlank(tv_phone.getText())) {
                        SystemUtils.sendCall(MyinformationGroup.this, tv_phone.getText().toString());
                    }
                }
            });
            tv_shouji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isNotBlank(tv_shouji.getText())) {
                        SystemUtils.sendCall(MyinformationGroup.this, tv_shouji.getText().toString());
                    }
                }
            });


            initData();
            return view;
        }

        private void initData() {
            // Needs mUserBasicInfo to be set by the time the view is created. The name also fills
            // the header's name_my when that is empty.
            tv_name.setText(mUserBasicInfo.getName());
            if ("".equals(name_my.getText()) || name_my.getText() == null) {
                name_my.setText(mUserBasicInfo.getName());
            }
            tv_phone.setText(mUserBasicInfo.getPhone());
            tv_shouji.setText(mUserBasicInfo.getMobile());
            // The current contact values are also kept in SaveTemporaryData's about fields.
            SaveTemporaryData.aboutEmail = mUserBasicInfo.getEmail();
            SaveTemporaryData.aboutNumber = mUserBasicInfo.getPhone();
            SaveTemporaryData.aboutMobile = mUserBasicInfo.getMobile();
            // When Ownoneself is "YES", the two fields come from CApplication. Otherwise they come
            // from user, and only while SaveTemporaryData.GeneralOne is true; this branch clears
            // that flag, so later calls skip it.
            if ("YES".equals(Ownoneself)) {
                tv_jiandang.setText(CApplication.jiandang);
                tv_jiaose.setText(CApplication.juese);
            } else {
                if (SaveTemporaryData.GeneralOne) {
                    SaveTemporaryData.GeneralOne = false;
                    tv_jiandang.setText(user.getProfilename());
                    if ("".equals(user.getRolename())) {
                        tv_jiaose.setText("");
                    } else {
                        tv_jiaose.setText(user.getRolename());
                    }
                }
            }
            tv_email.setText(mUserBasicInfo.getEmail());
        }

        @Override
        public void onResume() {
            super.onResume();
            // Applies contact edits from the update screen once: onActivityResult sets mSmart to
            // 1, and this copies the values and sets it back to 0.
            if (mSmart == 1) {
                tv_email.setText(mEmail);
                tv_phone.setText(mNumber);
                tv_shouji.setText(mMobile);
                SaveTemporaryData.aboutEmail = mEmail;
                SaveTemporaryData.aboutNumber = mNumber;
                SaveTemporaryData.aboutMobile = mMobile;
                mSmart = 0;
            }
        }

        @Override
        public View getScrollableView() {
            // The container that HeaderViewPager scrolls together with the header while this page
            // is visible.
            return layoutLinearDetail;
        }
    }


}
