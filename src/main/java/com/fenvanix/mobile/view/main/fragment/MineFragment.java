/*
 * Shows the signed-in user's own profile: the title bar, avatar, name and role, above a three-page
 * pager holding a feed, a detail page and an about page. init sets up the title bar and menu, then
 * fetches the user with getChatterUserInfo; a response is stored in user and drives
 * refreshUIAndData and initdatas, which build the pager once the profile id is known.
 * Pull-to-refresh only reruns initdatas on the stored user. Tapping the avatar lets the owner take
 * or pick a photo, which onActivityResult decodes, rounds, shows, caches and uploads. The canBack
 * argument picks the host activity, title-bar layout and menu handling, and message counts feed a
 * badge in the title bar.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.DataEvent;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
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
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MineFragAdapter;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.MineMenuDialog;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.UserPresenter;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.activity.ZentarioActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.MineDetailFragment;
import com.fenvanix.mobile.view.fragment.MyinforAdboutFragment;
import com.fenvanix.mobile.view.fragment.MyinformationDynamicFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.PagerSlidingNewTabStrip;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.litesuits.android.async.AsyncExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的页面 fragment
 */
public class MineFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        IEventLife, IContactUserInfo, PtrHandler, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.viewpager_my)
    NoHorizontalViewpager mViewPager;

    @BindView(R.id.change_tabs)
    PagerSlidingNewTabStrip changeTabs;
    @BindView(R.id.imageView8)
    ImageView logoimage;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    /**
     * Its PtrHandler is this fragment (see initRefresh), and each completed initdatas pass calls
     * refreshComplete on it so the refresh header retracts.
     */
    @BindView(R.id.load_more_list_view_ptr_framex)
    PtrClassicFrameLayout mRefreshLayoutx;//下拉刷新


    /**
     * Header-collapsing container; it has to point at the scrollable child of the visible page,
     * which initviewpager and its page listener keep in step.
     */
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.shexiangtou)
    ImageView shexiangtou;

    MineMenuDialog popupwindow;
    private MineFragAdapter viewPagerAdapter;
    /**
     * Pages in fixed order: index 0 is the dynamic feed, 1 the detail page, 2 the about page; the
     * page listener, the first scroll container and setCurrentItem(1) all depend on this order.
     */
    private ArrayList<Fragment> views;


    public Bitmap photo;
    public Bitmap imgphoto;
    /**
     * Set by startPhotoZoom to the file URI the crop screen is asked to write to.
     */
    private Uri cropUri;
    MyinformationDynamicFragment mDynamicFragment;
    private MineDetailFragment mDetailFragment;
    private MyinforAdboutFragment aboutEvent;
    public String mMobile, mEmail, mNumber;
    String mStrId;
    public int mSmart;
    private CallLogLoadingDialog loadingDialog;
    public String chatter;
    private ChatUser user;
    private LinearLayout.LayoutParams lp;
    public MakeTureDialog makeDialog;
    public static Myinformation instance;
    public SlidingMenu menu_R;
    /**
     * Read from the arguments in initview. True means the fragment is hosted in
     * TaoYijiFragActivity with a back button, false means MainUIActivity; it selects the title-bar
     * layout, the left and right click actions, the search-slot behaviour and the cast used on
     * logout.
     */
    private boolean canBack = false;
    private String picPath;
    String name;

    /**
     * Gate for refreshLogo: only the value 1 lets it load the avatar, and nothing in this class
     * changes it.
     */
    int isshuaxinlogo = 1;//用来判断是否初始化logo

    private UserPresenter userPresenter = new UserPresenter();
    /**
     * Language read once when the fragment is constructed; only "en" switches the collect prompt
     * to English text.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    TextView name_my;
    TextView tvIdentity;
    /**
     * Request codes for the camera and the gallery picker; onActivityResult routes on these next
     * to the literal codes 3 (crop), 309 and 1.
     */
    private final int REQUEST_CODE_CAMERA = 300;
    private final int REQUEST_CODE_PHOTO = 301;

    /**
     * Both strings are passed to the child fragments as initviewpager creates them.
     */
    String isme = "me";
    String Ownoneself = "YES";
    private boolean isUserNull = false;
    private boolean isFirsttransfer = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These two views are looked up by id here instead of through @BindView; refreshUIAndData
        // and initdatas write to them.
        name_my = (TextView) findViewById(R.id.name_my);
        tvIdentity = (TextView) findViewById(R.id.tvIdentity);
    }

    /**
     * canBack goes into the arguments bundle, which Android keeps when it re-creates the fragment;
     * initview reads it back.
     */
    public static MineFragment newInstance(Boolean canBack) {
        MineFragment msf = new MineFragment();
        Bundle b = new Bundle();
        b.putBoolean("canBack", canBack);
        msf.setArguments(b);
        return msf;
    }

    @Override
    public void init() {
        super.init();
        // Order matters: initview creates loadingDialog, and initData shows it immediately when it
        // starts the request; listeners and refresh setup follow.
        initview();
        initData();
        initlistener();
        initRefresh();
    }


    private void initData() {
        refreshUserInfoFromNet();
    }

    /* 从网络请求个人信息 */
    private void refreshUserInfoFromNet() {
        // Without a signed-in user nothing is requested, and the header stays as laid out.
        if (UserManager.getManager().getUser() == null) {
            return;
        }
        // The dialog is dismissed in both callbacks, so a response with an empty body or a network
        // failure still closes it.
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.zhengzaijiazais));
        String serverBinding = RunTimeManager.getInstance().getServerBinding();
        //加载用户信息
        HashMap<String, Object> paramsUser = new HashMap<>();

        // Request map for getChatterUserInfo: the signed-in user id, the service name and the
        // server binding from RunTimeManager, with isReturnChatter sent as false.
        paramsUser.put("isReturnChatter", false);
        paramsUser.put("userId", UserManager.getManager().getUser().userId);
        paramsUser.put("serviceName", "getChatterUserInfo");
        paramsUser.put("binding", serverBinding);
        CCData.INSTANCE.getPartnerService().getChatterUserInfo(paramsUser).enqueue(new Callback<JsonObject<ChatUser>>() {
            @Override
            public void onResponse(Call<JsonObject<ChatUser>> call, Response<JsonObject<ChatUser>> response) {
                loadingDialog.dismiss();
                JsonObject<ChatUser> body = response.body();
                // A null body or null data leaves user and the screen unchanged; only a non-null
                // data object replaces user and triggers a redraw.
                if (body == null) {
                    return;
                }
                if (body.getData() != null) {
                    user = body.getData();
                    refreshUIAndData();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ChatUser>> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    /**
     * 刷新消息个数
     *
     * @param event
     */
    public void onEventMainThread(MessageNumX event) {
        // Badge rules: above 99 the count view is hidden and the num view shown; from 1 to 99 the
        // count view is shown; 0 or below hides both. Example: 150 gives setTzView(0) then
        // setNumView(1), while 5 gives setTzView(1).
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

    private void refreshUIAndData() {
        //刷新logo
        refreshLogo();

        // An empty role name hides the identity label instead of leaving a blank line.
        if (StringUtils.isEmpty(user.getRolename())) {
            tvIdentity.setVisibility(View.GONE);
        } else {
            tvIdentity.setText(user.getRolename());
            tvIdentity.setVisibility(View.VISIBLE);
        }

        // Kept in a static field of SaveTemporaryData, so it outlives this fragment.
        SaveTemporaryData.mUserName = user.getName();
         /*加载数据显示头部 */

        initdatas();
    }

    /**
     * Rebuilds the header and tabs from the last fetched user and does not call the network. Any
     * exception ends the pass silently. A null user, before the first response, only ends the refresh.
     */
    private void initdatas() {
        if (user == null) {
            mRefreshLayoutx.refreshComplete();
            return;
        }
        try {
            // A fresh snapshot is built on every pass, but the detail and about pages receive
            // mUserBasicInfo only when initviewpager first creates them.
            mUserBasicInfo = new UserBasicInfoForUpdate();
            mUserBasicInfo.setEmail(user.getEmail());
            mUserBasicInfo.setMobile(user.getMobile());
            mUserBasicInfo.setPhone(user.getPhone());
            mUserBasicInfo.setTitle(user.getTitle());
            mUserBasicInfo.setAddress(user.getAddress());
            mUserBasicInfo.setName(user.getName());
            mUserBasicInfo.userId = user.getUserid();

            name_my.setText(mUserBasicInfo.getName());
            // id is the profile owner's user id: the avatar click handler compares it with the
            // runtime user id, and an empty id skips building the pager.
            id = mUserBasicInfo.userId;

            headerbar.setTitle(getResources().getString(R.string.wode));
            if (!TextUtils.isEmpty(id)) {
                initviewpager();
            }

            // Reached on each pass that gets this far, which ends a pull-to-refresh started
            // through onRefreshBegin.
            mRefreshLayoutx.refreshComplete();

            // Skipped until initviewpager has created the about page; after that, each pass
            // reloads both follow lists and the member count.
            if (aboutEvent != null) {
                aboutEvent.initguanzhuData("followme");
                aboutEvent.initguanzhuData("mefollow");
                aboutEvent.getMemberNumbew(getActivity());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取并设置消息个数
     */
    public void MessageSetNCL() {
        // Same badge rules as onEventMainThread, but the count comes from RunTimeManager, and the
        // headerbar null check covers calls made before the views are bound.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        if (headerbar != null) {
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
    }

    private void refreshLogo() {
        try {
            // Prefers the bitmap cached in UserManager under the signed-in user's id, rounded by
            // ImageUtils; with no cached bitmap it loads the avatar by URL with circle display
            // options. Any exception, such as having no signed-in user, is swallowed and the
            // previous image stays.
            if (isshuaxinlogo == 1) {
                String str_TopLog = UserManager.getManager().getUser().userId;
                Bitmap widthImg = UserManager.getManager().getLogoId(str_TopLog);
                if (UserManager.getManager().getLogoId(str_TopLog) != null) {
                    Bitmap bitmap = ImageUtils.toRoundBitmap(widthImg);
                    logoimage.setImageBitmap(bitmap);
                } else {
                    // The URL fallback keys on RunTimeManager's user id, while the cache lookup
                    // above uses UserManager's user.
                    String userId = RunTimeManager.getInstance().getUserId();
                    String userIds = UrlTools.getTopImage(userId);
                    ImageLoader.getInstance().displayImage(userIds, logoimage, ImageLoaderUtils_circle.MyDisplayImageOptions());
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 剪切图片
     */
    private void startPhotoZoom(Uri uri) {
        /* 调用系统中自带的图片剪裁 */
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Hands the image to the system crop activity; its result comes back to onActivityResult
        // with request code 3.
        intent.setDataAndType(uri, "image/*");
        /* 进行修剪 */
        intent.putExtra("crop", "true");
        /* aspectX aspectY 是宽高的比例 */
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        /* outputX outputY 是裁剪图片宽高 */
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The crop output is written to small.jpg in the app files directory, and cropUri keeps that
        // URI. The crop is 1:1 at 150 x 150.
        String mCurrentPath = getActivity().getFilesDir().getPath() + "/small.jpg";
        Uri fileUri = Uri.parse("file:///" + mCurrentPath);
        intent.putExtra("output", fileUri);
        cropUri = fileUri;
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        // return-data asks for the bitmap in the result extras as well, and the code-3 branch
        // reads it from "data".
        intent.putExtra("return-data", true);
        // From API 24 the read-permission flag is added so the crop activity can open the given
        // URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, 3);
    }

    /**
     * startActivityForResult的回调 返回用户选择的图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the file comes from MediaCameraCompat's pending capture, not from the
        // intent, so a null data intent does not matter here. The bitmap is decoded, rounded for
        // display, cached in UserManager and AppContext.topicon, then uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            FileItem cameraFile = MediaCameraCompat.getInstance().getCameraFile();
            if (cameraFile != null) {
                String filePath = cameraFile.getPath();
                File file = new File(filePath);
                Bitmap bitmap = ImageUtil.getDiskBitmap(file.getPath());
                photo = bitmap;
                imgphoto = ImageUtils.toRoundBitmap(photo);
                logoimage.setImageBitmap(imgphoto);
                UserManager.getManager().saveLogo(photo);
                AppContext.topicon = imgphoto;
                UpdateLogo(photo);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            if (data != null) {
                // The picker returns a list under extra_result_selection; only the first item is
                // used, and a missing or empty list does nothing.
                ArrayList<FileItem> fileItems = data.getParcelableArrayListExtra("extra_result_selection");
                if (fileItems != null && !fileItems.isEmpty()) {
                    FileItem fileItem = fileItems.get(0);
                    File file = new File(fileItem.getPath());
                    Bitmap bitmap = ImageUtil.getDiskBitmap(file.getPath());
                    photo = bitmap;
                    imgphoto = ImageUtils.toRoundBitmap(photo);
                    logoimage.setImageBitmap(imgphoto);
                    UserManager.getManager().saveLogo(photo);
                    AppContext.topicon = imgphoto;
                    UpdateLogo(photo);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // Crop result: the old avatar is cleared first. When extras exist the bitmap comes
            // from the "data" extra; otherwise it is read from picPath and passed through
            // loadBitmap with 100 and 100.
            logoimage.setImageBitmap(null);
            try {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        photo = extras.getParcelable("data");
                    } else {
                        Bitmap readSdcard = ImageUtils.readSdcard(picPath);
                        photo = ImageUtils.loadBitmap(readSdcard, 100, 100);
                    }
                    imgphoto = ImageUtils.toRoundBitmap(photo);
                    logoimage.setImageBitmap(imgphoto);
                    UserManager.getManager().saveLogo(photo);
                    AppContext.topicon = imgphoto;
                    UpdateLogo(photo);
                } else {
                    // Without a result intent the image is read from picPath; this branch displays
                    // and uploads it but does not update the UserManager cache or
                    // AppContext.topicon.
                    Bitmap readSdcard = ImageUtils.readSdcard(picPath);
                    photo = ImageUtils.loadBitmap(readSdcard, 100, 100);
                    imgphoto = ImageUtils.toRoundBitmap(photo);
                    logoimage.setImageBitmap(imgphoto);
                    UpdateLogo(photo);
                }
            } catch (Exception e) {
                // Failures are only printed, and because the image was cleared first, the avatar
                // may stay empty.
                e.printStackTrace();
            }

        } else if (requestCode == 309 && resultCode == 101) {
            // Edit result for request 309 with result code 101: the three contact fields and a
            // smart flag, defaulting to 0, come back as extras.
            if (data != null) {
                mEmail = data.getStringExtra("Email");
                mNumber = data.getStringExtra("Number");
                mMobile = data.getStringExtra("Mobile");
                mSmart = data.getIntExtra("smart", 0);
            }
            // Only smart == 1 pushes the values into the detail page and SaveTemporaryData; the
            // reset to 0 stops a later result without extras from applying the same values again.
            if (mSmart == 1) {
                //一条一条的修改字段
                mDetailFragment.settextChage(mSmart, mEmail, mNumber, mMobile);
                SaveTemporaryData.aboutEmail = mEmail;
                SaveTemporaryData.aboutNumber = mNumber;
                SaveTemporaryData.aboutMobile = mMobile;
                mSmart = 0;
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Request 1 with RESULT_OK reloads the profile from the network.
            initData();
        }
    }

    private void UpdateLogo(Bitmap photo) {
        // Uploads through UserPresenter for the signed-in user. Only a response leads to
        // refreshLogo, which is told whether the body reported success; a network failure is
        // ignored.
        userPresenter.UpdateLogo(photo, UserManager.getManager().getUser(), new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                boolean isSuccess = false;
                if (response.body() != null) {
                    isSuccess = response.body().isSuccess();
                }
                refreshLogo(isSuccess);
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
                // Only the owner may change the avatar: the runtime user id must equal id from the
                // last profile response. Before any response id is null, so equals returns false
                // and no dialog opens.
                String userId1 = RunTimeManager.getInstance().getUserId();
                if (userId1.equals(id)) {
                    // A camera capture comes back as REQUEST_CODE_CAMERA and a gallery pick as
                    // REQUEST_CODE_PHOTO, and onActivityResult handles both.
                    FileSelectDialog fileSelectDialog = new FileSelectDialog(getContext(), 0, 1);
                    fileSelectDialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                        @Override
                        public void shoot() {
                            super.shoot();
                            MediaCameraCompat.getInstance().dispatchCaptureIntent(MineFragment.this, REQUEST_CODE_CAMERA);
                        }

                        @Override
                        public void selectPhoto() {
                            super.selectPhoto();
                            MediaFileListActivity.startActivityResult(MineFragment.this, REQUEST_CODE_PHOTO);
                        }
                    });
                    fileSelectDialog.show();
                }
            }
        });
    }

    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;
    String id;

    private void initview() {
        // canBack stays false when the fragment was created without arguments.
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        // This fragment answers all of the title bar's click hooks: left, right, create and
        // search.
        headerbar.setmOnTitleBarCreateClickListener(this);//创建
        popupwindow = new MineMenuDialog(getActivity());
        // Each menu action dismisses the popup after it acts.
        popupwindow.setListener(new MineMenuDialog.onMineMenuDialog() {
            @Override
            public void onAbout() {
                Intent aboutcloudcc = new Intent(getActivity(), ZentarioActivity.class);
                startActivity(aboutcloudcc);
                popupwindow.dismiss();
            }

            @Override
            public void onSet() {
                Intent settings = new Intent(getActivity(), SettingFragment.class);
                getActivity().startActivity(settings);
                popupwindow.dismiss();
            }

            @Override
            public void onNotify() {
                Toast.makeText(getActivity(), R.string.no_update, Toast.LENGTH_SHORT).show();
                popupwindow.dismiss();
            }

            @Override
            public void onLogOut() {
                // The cast depends on canBack matching the host: true expects TaoYijiFragActivity
                // and false MainUIActivity, and any other host throws ClassCastException.
                if (canBack) {
                    ((TaoYijiFragActivity) getActivity()).showClearLogin();
                    popupwindow.dismiss();
                } else {
                    ((MainUIActivity) getActivity()).showClearLogin(null);
                    popupwindow.dismiss();
                }

            }
        });
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setTitle(getString(R.string.wode));
        // With a back button, the search slot shows the more icon and opens the menu; without one,
        // the create slot shows it, and the search slot opens search.
        if (canBack) {
            //有返回按钮
            headerbar.setLeftImageVisi();
            headerbar.setSearchImgNew(R.drawable.ic_more_gray);
            headerbar.setCreateGoneView(0);
            popupwindow.setImaVisible(true);
        } else {
            //无返回按钮
            headerbar.setLeftImageGone();
            headerbar.setSearchGoneView(1);
            headerbar.setCreateImageView(R.drawable.ic_more_gray);
            popupwindow.setImaVisible(false);
        }
        loadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
    }

    private void initviewpager() {
        // Pages and adapter are each created only while still null, so repeated calls from
        // refreshes keep the pages built with their first-run arguments.
        if (views == null) {
            views = new ArrayList<>();
        }
        if (mDynamicFragment == null) {
            mDynamicFragment = new MyinformationDynamicFragment(id, user, isme);
            views.add(mDynamicFragment);
        }

        if (mDetailFragment == null) {
            mDetailFragment = new MineDetailFragment(getActivity(), mUserBasicInfo, user,
                    Ownoneself, isme, "");
            views.add(mDetailFragment);
        }
        if (aboutEvent == null) {
            aboutEvent = new MyinforAdboutFragment(mUserBasicInfo, mStrId, id, isUserNull);
            views.add(aboutEvent);
        }
        //切换viewpage
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(1));
        // On each page change the header follows the new page's scroll container; page 0 reloads
        // the feed, and page 2 reloads the follow lists and the member count.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
                if (position == 0) {
                    if (mDynamicFragment != null) {
                        mDynamicFragment.requestData();
                    }
                } else if (position == 2) {
                    if (aboutEvent != null) {
                        aboutEvent.initguanzhuData("followme");
                        aboutEvent.initguanzhuData("mefollow");
                        aboutEvent.getMemberNumbew(getActivity());
                    }
                }
            }
        });
        // The adapter and tab strip are bound once; later calls only return the pager to page 1.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new MineFragAdapter(this, views, getActivity());
            mViewPager.setAdapter(viewPagerAdapter);
            mViewPager.setOffscreenPageLimit(0);
            changeTabs.setViewPager(mViewPager);
        }
        mViewPager.setCurrentItem(1);

        //微贴/取消微贴的操作
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                // Returns before reloading the feed when weakPromptToast is null.
                if(weakPromptToast == null){
                    return;
                }
                mDynamicFragment.requestData();
            }
        });
        //微贴/取消微贴的提示
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTieTiShi(new BeauInfoWeiTieDao.BeauInfoTiShi() {
            @Override
            public void WeiTieTishi() {
                // Shows the toast, then picks its text from mDynamicFragment.oldCollect, where
                // true means saved and false means cancelled; English text is used only when mEns
                // is "en".
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                if ("en".equals(mEns)) {
                    if(mDynamicFragment.oldCollect)
                    {
                        weakPromptToast.setTextTitle("Collection saved");
                    }else {
                        weakPromptToast.setTextTitle("Cancel the collection saved");
                    }
                } else {
                    if(mDynamicFragment.oldCollect)
                    {
                        weakPromptToast.setTextTitle("收藏" + getString(R.string.success));
                    }else {
                        weakPromptToast.setTextTitle("取消收藏" + getString(R.string.success));
                    }
                }
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when PtrDefaultHandler finds that scrollableLayout cannot scroll
        // up further; a missing layout or any exception refuses it.
        if (scrollableLayout != null) {
            try {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh redraws from the stored user instead of fetching again; initdatas calls
        // refreshComplete to end it.
        initdatas();
    }

    private void initRefresh() {
        // The header stays visible for at least 1000 ms even when initdatas finishes sooner.
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(mContext);
        // Key under which the header stores its last update time.
        ptrClassicDefaultHeader.setLastUpdateTimeKey("refreshdownfou");
        getResources().getIntArray(R.array.google_colors);
        mRefreshLayoutx.setHeaderView(ptrClassicDefaultHeader);
        mRefreshLayoutx.addPtrUIHandler(ptrClassicDefaultHeader);
    }

    @Override
    public void onClickLeft(View v) {
        // With a back button this finishes the host activity; without one the left button opens
        // TaoYijiFragActivity with a fixed code string.
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(),"zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View v) {
        // Posts a menu toggle on EventEngine, using the R variant when the fragment is hosted with
        // a back button.
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Being offline only raises a toast; the feed reload below still runs.
            if (!NetStateUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
            }
        }
        // Each resume reloads the feed page once it exists.
        if (mDynamicFragment != null) {
            mDynamicFragment.requestData();
        }
        // Within this class smartInt only goes from 0 to 1, so the badge is refreshed on the first
        // resume; the reset at 10 needs some other writer of this public field.
        if (smartInt == 0) {
            smartInt = smartInt + 1;
            MessageSetNCL();
        } else if (smartInt == 10) {
            smartInt = 0;
        }
    }

    public int smartInt = 0;

    /**
     * Sets the pager height to height plus 200 pixels, so 800 gives 1000; the change is posted
     * through AsyncExecutor.handler instead of running in place.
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
        // onEventMainThread receives MessageNumX through this EventEngine registration; onDestroy
        // calls unRegister.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickSearch(View v) {
        if (canBack) {
            // The menu is anchored under the title bar, 145 dp in from its right edge; at a width
            // of 1080 px and density 3 the x offset is 1080 - 435 = 645.
            popupwindow.showPopupWindow(mViewPager, headerbar.getWidth() - DensityUtils.dpToPixel(mContext, 145), headerbar.getHeight());
        } else {
            // Search gets the menu list from MainUIActivity, passed as a Serializable under
            // sort.filter; the new ArrayList is replaced by that list at once.
            menusend = new ArrayList<>();
            menusend = ((MainUIActivity) getActivity()).getSendmenus();
            Intent search = new Intent(mContext, SearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sort.filter", (Serializable) menusend);
            search.putExtras(bundle);
            startActivity(search);
        }
    }

    private List<MenuModel> menusend;

    @Override
    public void onClickCreate(View v) {
        // Same placement as the menu in onClickSearch; initview gives the create slot the more
        // icon when there is no back button.
        popupwindow.showPopupWindow(mViewPager, headerbar.getWidth() - DensityUtils.dpToPixel(mContext, 145), headerbar.getHeight());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Built in initdatas from the fetched user and handed to the detail and about pages when they
     * are first created.
     */
    private UserBasicInfoForUpdate mUserBasicInfo;
}
