package com.fenvanix.mobile.view.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.model.UserModel;
import com.fenvanix.cloudframe.util.PackageUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.db.CaoGaoXiangDB;
import com.fenvanix.mobile.db.DraftBoxDB;
import com.fenvanix.mobile.db.MessageDB;
import com.fenvanix.mobile.db.myInformationDB;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.Message;
import com.fenvanix.mobile.entity.MyInformationTable;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.entity.chat.DraftBox;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.http.MainCallBack;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.NotificationUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.ZentarioActivity;
import com.fenvanix.mobile.view.activity.DraftBoxGetDataActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.NewDraftBoxActivity;
import com.fenvanix.mobile.view.activity.StudyActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Callback;

/**
 * 我的界面的fragment
 *
 */
public class Newmainmefragments extends BaseFragment implements
        ZentaRioTitleBar.OnTitleBarSearchClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    private TextView user_name, user_company;
    private ChatUser user;
    /**
     * Read once, when the fragment is created.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public FrameLayout updatelayout;
    private ImageView user_follow;
    private RelativeLayout ll1, ll2, ll4, ll5, ll6;
    private LinearLayout chat_userinfo;
    private LinearLayout ll3;
    private CaoGaoXiangDB caoGaoDB;
    private myInformationDB infoDB;
    private MyInformationTable infoTable;
    private RelativeLayout relaxinxi;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * The layout is inflated directly in onCreateView rather than through this value.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.newmainme, container, false);
        // Binds the @BindView fields; headerbar and the message views are null before this line.
        ButterKnife.bind(this, view);

        // Must be set before initDb, which opens the message and draft databases with this
        // context.
        context = getActivity();
        initDb();
        updatelayout = (FrameLayout) view.findViewById(R.id.updatelayout);
        ll1 = (RelativeLayout) view.findViewById(R.id.linearguanyu);
        ll2 = (RelativeLayout) view.findViewById(R.id.linearjiance);
        ll3 = (LinearLayout) view.findViewById(R.id.linearyanshi);
        ll4 = (RelativeLayout) view.findViewById(R.id.linearshezhi);
        ll5 = (RelativeLayout) view.findViewById(R.id.linearzhuxiao);
        ll6 = (RelativeLayout) view.findViewById(R.id.linearstudy);
        relaxinxi = (RelativeLayout) view.findViewById(R.id.chat_me_info);
        chat_userinfo = (LinearLayout) view.findViewById(R.id.chat_userinfo);
        user_name = (TextView) view.findViewById(R.id.user_name);
        user_company = (TextView) view.findViewById(R.id.user_company);
        user_follow = (ImageView) view.findViewById(R.id.user_follow);

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.wode));
        headerbar.setLeftImageGone();
        setHeader(headerbar,this);
        infoTable = new MyInformationTable();
        infoDB = new myInformationDB(getActivity());
        addlistener();
        register();
        initData();
        return view;
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Requires the host to be MainUIActivity. Its menu list is passed to search under
     * "sort.filter", so the list must be Serializable.
     */
    @Override
    public void onClickSearch(View view) {
        List<MenuModel> sendmenus = new ArrayList<>();
        MainUIActivity pMainUIActivity = (MainUIActivity) getActivity();
        sendmenus = pMainUIActivity.getSendmenus();
        Intent sitenames = new Intent(getActivity(), SearchActivity.class);
        Bundle mysltBundle = new Bundle();
        mysltBundle.putSerializable("sort.filter",
                (Serializable) sendmenus);
        sitenames.putExtras(mysltBundle);
        startActivity(sitenames);
    }

    /**
     * Every time the fragment resumes, it refreshes the profile, the message and draft counts and
     * the title bar badge. Without a network connection it first shows a toast.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && !NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus,
                    Toast.LENGTH_SHORT).show();
        }
        refreshUserInfoFromNet();
        checjUpdata();
        MessageSetNCL();
        // A database error here is only logged, and the counts keep their previous values.
        try {
            setMessageNum();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测最新的版本
     */
    public void checjUpdata() {
        PackageUtils.getVersionCode(getActivity());

        Request request = new Request.Builder()
                .get()
                .url("http://www.update.example/android/1.html")
                .build();

        RetrofitProvider.defaultRetrofit().callFactory().newCall(request).enqueue(new MainCallBack() {
            @Override
            public void onMainFailure(Call call, IOException e) {

            }

            @Override
            public void onMainResponse(Call call, Response response) throws IOException {

            }
        });

    }

    private void noUpdata() {
        ll2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), R.string.no_update,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setListener() {
        // 检测更新
        ll2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                PackageUtils.getVersionCode(getActivity());
                PackageUtils.getVersionName(getActivity());

                Request request = new Request.Builder()
                        .get()
                        .url("http://www.update.example/android/1.html")
                        .build();

                RetrofitProvider.defaultRetrofit().callFactory().newCall(request).enqueue(new MainCallBack() {
                    @Override
                    public void onMainFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onMainResponse(Call call, Response response) throws IOException {

                    }
                });
            }
        });

    }

    private void addlistener() {
        relaxinxi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                UserBasicInfoForUpdate cu = new UserBasicInfoForUpdate();
                Intent mainintent = new Intent(getActivity(), Myinformation.class);
                // These shared temporary values are cleared before the profile page opens.
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = false;
                cu.setEmail(user.getEmail() + " ");
                cu.setMobile(user.getMobile());
                cu.setPhone(user.getPhone());
                cu.setName(user.getName());
                cu.userId = user.getUserid();
                mainintent.putExtra("chatuser", cu);
                mainintent.putExtra("isme", "me");
                mainintent.putExtra("Ownoneself", "YES");
                // Request code 1 is matched in onActivityResult, which reloads the profile when
                // the page returns RESULT_OK.
                startActivityForResult(mainintent, 1);

            }
        });

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mainintent = new Intent(getActivity(),
                        ZentarioActivity.class);
                startActivity(mainintent);
            }

        });

        ll3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainintent = new Intent(getActivity(),
                        SettingFragment.class);
                getActivity().startActivity(mainintent);

            }
        });
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout is delegated to the host activity, which must be MainUIActivity.
                final MainUIActivity ma = (MainUIActivity) getActivity();
                ma.showClearLogin(null);
            }
        });

        ll6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainintent = new Intent(getActivity(),
                        StudyActivity.class);
                getActivity().startActivity(mainintent);

            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or outside touch; only the cancel button closes it.
     * Confirm opens the link with ACTION_VIEW and leaves the dialog open.
     */
    public void showUpdateDialog(Context context, String remoteVersion,
                                 String updateContent) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.setCancelable(false);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = (View) mInflater.inflate(R.layout.zhuxiao, null);
        dlg.setView(view);
        dlg.show();
        Button confirm = (Button) view.findViewById(R.id.queren);
        Button cancel = (Button) view.findViewById(R.id.quxiao);

        TextView titleText = (TextView) view.findViewById(R.id.titlename);
        TextView nametext = (TextView) view.findViewById(R.id.bodyname);
        titleText.setText(remoteVersion);
        nametext.setText(updateContent);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse("https://beta.bugly.qq.com/x7q8");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1 (the profile page) with RESULT_OK triggers a reload; all other results
        // are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    initData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The cached profile fills the screen at once. The network call replaces it only when the
     * server reports success.
     */
    private void initData() {
        refreshUserfromCache();
        refreshUserInfoFromNet();
    }

    /**
     * Builds a ChatUser from the logged-in UserModel. The counts and dates are "0" and address and
     * about-me are empty, since the cache holds no values for them.
     */
    private void refreshUserfromCache() {
        UserModel userModel = UserManager.getManager().getUser();
        ChatUser user = new ChatUser();
        String str = String.valueOf(0);
        user.setCommentednum(str);
        user.setPhone(userModel.phone);
        user.setFeedandcomnum(str);
        user.setPraisenum(str);
        user.setTitle(userModel.roleName);
        user.setEmail(userModel.email);
        user.setName(userModel.userName);
        user.setLastModifyDate(str);
        user.setCreateDate(str);
        user.setMobile(userModel.mobilePhone);
        user.setAddress("");
        user.setAboutme("");
        this.user = user;
        refreshUIAndData();
    }

    /**
     * Asks the partner service for the current user's chatter profile without chatter data. The
     * request carries the server binding and a JSON "data" field with userId.
     */
    private void refreshUserInfoFromNet() {
        String binding = RunTimeManager.getInstance().getServerBinding();
        HashMap<String, Object> parameMap = new HashMap<String, Object>();
        HashMap<String, Object> getUserInfoMap = new HashMap<String, Object>();
        getUserInfoMap.put("isReturnChatter", false);
        getUserInfoMap.put("userId", UserManager.getManager().getUser().userId);

        parameMap.put("serviceName", "getChatterUserInfo");
        parameMap.put("binding", binding);
        parameMap.put("data", JsonUtil.toJson(getUserInfoMap));
        CCData.INSTANCE.getPartnerService()
                .getChatterUserInfo(parameMap)
                .enqueue(
                        new Callback<JsonObject<ChatUser>>() {
                            @Override
                            public void onResponse(retrofit2.Call<JsonObject<ChatUser>> call,
                                                   retrofit2.Response<JsonObject<ChatUser>> response) {
                                // The user is replaced only when there is a body and it reports
                                // success. Otherwise the cached user stays on screen, and only a
                                // transport failure shows a toast.
                                if (response.body() != null) {
                                    JsonObject<ChatUser> jsonObject = response.body();
                                    if (jsonObject.isSuccess()) {
                                        user = jsonObject.getData();
                                        refreshUIAndData();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<JsonObject<ChatUser>> call, Throwable t) {
                                ToastCompat.makeText(R.string.Network_error).show();
                            }
                        });
    }

    /**
     * Pairs with register() in onCreateView, so the fragment stops receiving bus events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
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
     * The company line shows the user's email. The name is also copied to
     * SaveTemporaryData.mUserName for use elsewhere.
     */
    private void refreshUIAndData() {
        refreshLogo();
        user_name.setText(user.getName());
        user_company.setText(user.getEmail());
        SaveTemporaryData.mUserName = user.getName();
    }

    int isshuaxinlogo = 1;

    /**
     * Runs only while isshuaxinlogo is 1. Any exception is swallowed, leaving the avatar as it
     * was.
     */
    private void refreshLogo() {
        try {
            if (isshuaxinlogo == 1) {
                final String userId = UserManager.getManager().getUser().userId;
                String url = UrlTools.getTopImage(userId);
                ImageLoader.getInstance().displayImage(url, user_follow,
                        ImageLoaderUtils_circle.MyDisplayImageOptions(),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                storeLogo(userId, true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                storeLogo(userId, false);
                            }
                        });

            }

        } catch (Exception e) {

        }
    }

    private void storeLogo(String userId, boolean loaded) {
        try {
            if (loaded || !NetStateUtils.isNetworkConnected(getActivity())) {
                // Takes the view's drawing cache as a bitmap so setHeaderImg can store it, then
                // turns the cache off again.
                user_follow.buildDrawingCache(true);
                user_follow.buildDrawingCache();
                Bitmap bitmap = user_follow.getDrawingCache();
                setHeaderImg(bitmap, userId);
                user_follow.setDrawingCacheEnabled(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Online: stores the bitmap, converted to a string, under userId in the local info table.
     * Offline: loads the stored string for userId and shows it in user_follow instead.
     */
    public void setHeaderImg(Bitmap bitmap, String userId) {
        if (NetStateUtils.isNetworkConnected(getActivity())) {
            String string = Utils.convertIconToString(bitmap);
            infoTable.setUserId(userId);
            infoTable.setUserdata1(string);
            try {
                infoDB.addData(infoTable);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            try {
                MyInformationTable mMyInformationTable = infoDB
                        .queryData(userId);
                String userlogoinfo = mMyInformationTable.getUserdata1();
                Bitmap mbitmap = Utils.convertStringToIcon(userlogoinfo);
                user_follow.setImageBitmap(mbitmap);

            } catch (DbException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * RGB_565 uses 2 bytes per pixel with no alpha. EXACTLY scales the image to the target size.
     */
    private DisplayImageOptions getUserLogoDisplayImageOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
        return options;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initDb() {
        caoGaoDB = new CaoGaoXiangDB(getActivity());
        UserModel userModel = UserManager.getManager().getUser();
        // Each account gets its own files, named from its user id: user id "u1" gives "u1message"
        // and "u1box.db".
        db = new MessageDB(context, userModel.userId + "message");
        db2 = new DraftBoxDB(context, userModel.userId + "box.db");
    }

    // 初始化View

    @BindView(R.id.systemmes_chat)
    LinearLayout systemmes;

    @BindView(R.id.systemmessnum)
    TextView messagenum;

    @BindView(R.id.timetext)
    TextView timetext;

    @BindView(R.id.message_text)
    TextView messagetext;

    @BindView(R.id.caogao_timetext)
    TextView caogaotime;

    @BindView(R.id.caogaonum)
    TextView caogaonum;

    @BindView(R.id.caogao_text)
    TextView caogaotext;


    @BindView(R.id.errorSendimg)
    ImageView errorSendimg;

    public Bitmap imgphoto;

    private Context context;

    private MessageDB db;

    private DraftBoxDB db2;

    public long draftnum = 0;

    @BindView(R.id.caogaoxiang_chat)
    LinearLayout caogaoxiang;

    @BindView(R.id.message_num_tz)
    TextView message_num_tz;

    @BindView(R.id.message_num_99)
    TextView message_num_99;

    /**
     * Refreshes both entry rows from the local stores: the unread system-message count, the latest
     * message, the draft count and the latest draft. Any count above 99 is shown as "99".
     */
    private void setMessageNum() throws DbException {
        long messageNum = db.getNewMessageNum();
        if (caoGaoDB.isExit()) {
            // The draft count is the number of rows in the draft table. It is recomputed on every
            // call.
            draftnum = caoGaoDB.queryAll().size();
        }
        // 如果没有数据必须设置成0，不然draftnum会记录第一次计算的值
        else {
            draftnum = 0;
        }
        // The unread count is published app-wide as an int.
        AppContext.mesnum = (int) messageNum;
        if (messageNum > 0) {
            messagenum.setVisibility(View.VISIBLE);
            if (messageNum > 99) {
                messagenum.setText("" + "99");
            } else {
                messagenum.setText("" + messageNum);
            }
        } else {
            messagenum.setVisibility(View.INVISIBLE);
        }
        Message mMessage = db.getLastMessage();
        if (mMessage != null) {
            timetext.setVisibility(View.VISIBLE);
            timetext.setText(mMessage.getTime());
            messagetext.setText(mMessage.getContext());
        } else {
            timetext.setVisibility(View.INVISIBLE);
            messagetext.setText(R.string.xitong_miaoshu);
        }
        // 如果草稿箱条数大于0
        if (draftnum > 0) {

            caogaonum.setVisibility(View.VISIBLE);
            if (draftnum > 99) {
                caogaonum.setText("" + "99");
            } else {
                caogaonum.setText("" + draftnum);
            }

        } else {
            caogaonum.setText("");
            caogaonum.setVisibility(View.INVISIBLE);
        }

        // Must run after the draft count label is set above, because errorTip overrides the
        // count's visibility. With drafts present and a network connection, the error icon
        // replaces the count.
        errorTip();
        DraftBox mDraftBox = db2.getLastDraftBox();
        if (mDraftBox != null) {
            caogaotext.setVisibility(View.VISIBLE);
            caogaotime.setVisibility(View.VISIBLE);
            caogaotime.setText(mDraftBox.getTime());
            String type = mDraftBox.getType();
            // Draft type "1", "2" and "3" each map to a label. Any other type leaves the text
            // unchanged.
            if (type.equals("1")) {
                caogaotext.setText(R.string.qiandao);
            } else if (type.equals("2")) {
                caogaotext.setText(R.string.weitie_newmainme);
            } else if (type.equals("3")) {
                caogaotext.setText(R.string.huifus);
            }

        } else {
            caogaotime.setVisibility(View.INVISIBLE);
            caogaotext.setText(R.string.caogao_miaoshu);
        }

    }

    /**
     * With drafts present, the error icon shows only while online, and the count shows only while
     * offline. With no drafts the icon is hidden and the count is left as set by setMessageNum.
     */
    public void errorTip() {
        if (draftnum > 0) {// 草稿箱设置错误提示
            if (NetStateUtils.isNetworkConnected(getActivity())) {
                errorSendimg.setVisibility(View.VISIBLE);
                caogaonum.setVisibility(View.GONE);
            } else {
                errorSendimg.setVisibility(View.GONE);
                caogaonum.setVisibility(View.VISIBLE);
            }
        } else if (draftnum == 0) {
            errorSendimg.setVisibility(View.GONE);
        }

    }

    // 注册控件监听器
    @OnClick({R.id.caogaoxiang_chat, R.id.systemmes_chat})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.caogaoxiang_chat:
                Intent mainintent = new Intent(getActivity(),
                        NewDraftBoxActivity.class);
                startActivity(mainintent);
                break;
            // Clears the stored unread count if the message table exists and removes notification
            // 2000. It then sends the MESSAGE_SYSTEM_NUM broadcast before opening the message
            // list.
            case R.id.systemmes_chat:
                try {
                    if (db.isExit()) {
                        db.clearMessageNum();
                    }
                } catch (DbException e) {
                    Tools.handle(e);
                }
                NotificationUtils.clearNotification(getActivity(), 2000);
                Intent messageNumBroadcast = new Intent("MESSAGE_SYSTEM_NUM");
                getActivity().sendBroadcast(messageNumBroadcast);
                Intent chatintent = new Intent(getActivity(),
                        DraftBoxGetDataActivity.class);
                startActivity(chatintent);
                break;

        }

    }

    /**
     * Badge rule for the title bar: the text always holds the full count. For 1 to 99 the small
     * badge shows. Above 99 (e.g. 150) the small badge is hidden and the number view is shown
     * instead. At 0 or below, both are hidden.
     */
    public void MessageSetNCL() {
        long messageCount = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(""+messageCount);
        if(messageCount > 0){
            headerbar.setTzView(1);
            if(messageCount>99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        }else{
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }

    /**
     * 订阅通知消息
     */
    public void onEventMainThread(MessageNumX x) {
        headerbar.setTzText(""+x.messageNumX);
        if(x.messageNumX > 0){
            headerbar.setTzView(1);
            if(x.messageNumX >99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        }else{
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }


    @Override
    public void onClickLeft(View view) {

    }

    @Override
    public void onClickRight(View view) {
        // Opens the side menu through the event bus rather than calling the host directly.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

}
