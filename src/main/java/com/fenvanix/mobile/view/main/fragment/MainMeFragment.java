/*
 * Shows the signed-in user's profile. It first fills the views from the locally saved user with
 * zeroed counts, then replaces that with the profile fetched from the server. A popup opened from
 * the title bar or a text view leads either to a background picker or to an edit page. The picker
 * path goes from a mode chooser to the camera or gallery, then to a square crop saved under the
 * user's id in the cache directory. The edit page's returned fields are written back into the
 * shown profile, and for email and mobile into the saved user. The fragment registers with the
 * event engine in init and unregisters in onDestroy.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.EventList;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.model.UserModel;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.ImageUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.UserUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.UpdateInfoActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.crop.Crop;
import com.fenvanix.mobile.view.crop.ShowSelectPictureModeActivity;
import com.fenvanix.mobile.view.dynamic.DynamicOneListActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//"关于我"模块
public class MainMeFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener,
    IEventLife {

  /**
   * Header area whose background is replaced by the cached or freshly cropped picture.
   */
  @BindView(R.id.chat_me_info)
  RelativeLayout chat_me_info;


  @BindView(R.id.user_follow)
  ImageView user_follow;
  @BindView(R.id.user_logo)
  ImageView user_logo;

  @BindView(R.id.user_message)
  ImageView user_message;
  // 用戶的名字
  @BindView(R.id.user_name)
  TextView user_name;
  // 用戶的公司
  @BindView(R.id.user_company)
  TextView user_company;
  /**
   * Made visible on every refreshUIAndData call.
   */
  @BindView(R.id.user_attr_container)
  LinearLayout user_attr_container;


  /**
   * These three show the profile's count fields; the cached profile sets them all to "0" until the
   * server copy replaces it.
   */
  @BindView(R.id.chat_me_liuyannum)
  TextView chat_me_liuyannum;
  @BindView(R.id.chat_me_zhushinum)
  TextView chat_me_zhushinum;
  @BindView(R.id.chat_me_likenum)
  TextView chat_me_likenum;

  @BindView(R.id.user_email)
  TextView user_email;

  @BindView(R.id.user_phone)
  TextView user_phone;
  @BindView(R.id.user_mobile_phone)
  TextView user_mobile_phone;

  @BindView(R.id.user_address)
  TextView user_address;


  // 用戶的动态布局
  @BindView(R.id.user_dynamices)
  TextView user_dynamices;

  @BindView(R.id.headerbar)
  ZentaRioTitleBar headerbar;

  private ImageView photo;


  private ImageView location;

  /**
   * Profile currently shown: built from the saved user during init, replaced by the server copy on
   * success, and edited in place when the update page returns.
   */
  private ChatUser user;
  /**
   * Camera capture and gallery pick both use CAT_PHOTO, so their results go through the same crop
   * branch.
   */
  private int TAKE_PHOTO = 100, CAT_PHOTO = 101;
  private int SETTING_BEIJING = 102;
  private int CAT_SETTING_BEIJING = 103;
  /**
   * At most one popup is kept, because showWindow dismisses the previous one before creating
   * another.
   */
  private PopupWindow popupWindow;
  private String picPath;

  private Bitmap imgresult;
  private Button allBtn;
  private TextView mText;
  /**
   * Last logo bitmap received through the update event; it is forwarded to the update page and
   * stays null until an event arrives.
   */
  public Bitmap imgphoto;

  @Override
  public int getLayoutId() {
    return R.layout.act_userinfo;
  }


  @Override
  public void init() {
    super.init();
    // Registering first lets logo events arrive; the views and header are set up before initData
    // fills them, and the cached profile is shown before the network request is sent.
    register();
    initViews();
    initHeader();
    initData();
    initBackground();
  }

  private void initViews() {
    // Posts the same menu toggle as the title bar's left button.
    allBtn = (Button) findViewById(R.id.allmenubtn);
    allBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventEngine.post(new MenuToggleEvent(false, false));

      }
    });

    mText = (TextView) findViewById(R.id.individuation);
    // Opens the same popup as the title bar's right text.
    mText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showWindow(v);
      }

    });
  }


  private void initHeader() {
    headerbar.setTitle("关于我");
    headerbar.setRightText("个性化");
    headerbar.setRightText("个性化");
    headerbar.setLeftImageResource(R.drawable.menu_btn);
    headerbar.setOnTitleBarClickListener(this);
    // Progress is completed again when the profile request finishes, on success and on failure.
    headerbar.completeProgress();
    // INVISIBLE hides these icons but keeps the space they take in the layout.
    user_message.setVisibility(View.INVISIBLE);
    user_follow.setVisibility(View.INVISIBLE);

  }


  private void initData() {
    // The cached profile appears at once; the asynchronous request below replaces it only when the
    // server answers with success.
    refreshUserfromCache();
    refreshUserInfoFromNet();
  }

  private void initBackground() {

    // Reads the same cache file that beginCrop writes, so a cropped background survives a restart;
    // when getBitmap returns null, the layout's own background stays.
    Bitmap background = ImageUtils
        .getBitmap(mContext.getCacheDir().getAbsolutePath() + File.separator + UserManager.getManager().getUser().userId + ".png");
    if (background != null) {
      chat_me_info.setBackgroundDrawable(new BitmapDrawable(background));
    }

  }


  private DisplayImageOptions getUserLogoDisplayImageOptions() {
    // RGB_565 stores two bytes per pixel instead of four, halving memory, and EXACTLY scales the
    // image down to the exact target size.
    DisplayImageOptions options = new DisplayImageOptions.Builder()
        .bitmapConfig(Bitmap.Config.RGB_565).
            imageScaleType(ImageScaleType.EXACTLY)
        .build();
    return options;
  }

  private void refreshUserInfoFromNet() {

    //初始化请求地址
    String url = RunTimeManager.getInstance().getServerBinding();

    // The request nests two maps: the inner one, with the user id and the isReturnChatter flag, is
    // serialised to a JSON string under "data", while the outer one names the service and the
    // binding.
    HashMap<String, Object> paramAll = new HashMap<String, Object>();
    HashMap<String, Object> paramsmap = new HashMap<String, Object>();
    paramsmap.put("isReturnChatter", false);
    paramsmap.put("userId", UserManager.getManager().getUser().userId);
    paramAll.put("serviceName", "getChatterUserInfo");
    paramAll.put("binding", url);
    paramAll.put("data", JsonUtil.toJson(paramsmap));

    Call<JsonObject<ChatUser>> call = CCData.INSTANCE.getPartnerService()
        .getChatterUserInfo(paramAll);
    // enqueue runs the call asynchronously, and Retrofit on Android delivers the callback on the
    // main thread, so the views can be updated directly.
    call.enqueue(new Callback<JsonObject<ChatUser>>() {

      @Override
      public void onResponse(Call<JsonObject<ChatUser>> call, Response<JsonObject<ChatUser>> response) {
        headerbar.completeProgress();
        // A missing body, or a body without success, leaves the cached profile on screen and shows
        // no message.
        if (response.body() != null && response.body().isSuccess()) {
          user = response.body().getData();
          refreshUIAndData();
        }
      }

      @Override
      public void onFailure(Call<JsonObject<ChatUser>> call, Throwable throwable) {
        headerbar.completeProgress();
        ToastCompat.makeText(R.string.Network_error).show();
      }
    });

  }

  private void refreshUserfromCache() {

    UserModel user = UserManager.getManager().getUser();
    // Only the name, title, email and phone numbers come from the saved user; the counts and dates
    // are "0" and the address and about text are empty, so those views show 0 or blank until the
    // server copy arrives.
    ChatUser chatUser = new ChatUser();
    chatUser.setCommentednum(String.valueOf(0));
    chatUser.setPhone(user.phone);
    chatUser.setFeedandcomnum(String.valueOf(0));
    chatUser.setPraisenum(String.valueOf(0));
    chatUser.setTitle(user.roleName);
    chatUser.setEmail(user.email);
    chatUser.setName(user.userName);
    chatUser.setLastModifyDate(String.valueOf(0));
    chatUser.setCreateDate(String.valueOf(0));
    chatUser.setMobile(user.mobilePhone);
    chatUser.setAddress("");
    chatUser.setAboutme("");
    this.user = chatUser;
    refreshUIAndData();
  }

  // 更新logo
  public void onEventMainThread(EventList.UpdateUserEvent event) {
    // The host activity must be a MainUIActivity or this cast throws; the bitmap itself is read
    // from a static field of that class.
    MainUIActivity mainUIActivity = (MainUIActivity) getActivity();
    imgphoto = MainUIActivity.imgphoto;
    user_logo.setImageBitmap(imgphoto);
  }

  private void refreshLogo() {
    String userId = UserManager.getManager().getUser().userId;

    // The round logo takes its image URL and background colour from the logged-in user's id and
    // its nick text from the shown profile's name, so user must be set before this runs.
    UserUtils.setLogoRound(UrlTools.getTopImage(userId),
        user_logo,
        UserUtils.getBackGroudColorByUserIdHash(userId,mContext),
        UserUtils.getNickRowName(user.getName()), mContext);
  }

  // 刷新界面
  private void refreshUIAndData() {
    refreshLogo();
    user_attr_container.setVisibility(View.VISIBLE);
    chat_me_liuyannum.setText(user.getFeedandcomnum());
    chat_me_zhushinum.setText(user.getCommentednum());
    chat_me_likenum.setText(user.getPraisenum());

    user_name.setText(user.getName());
    user_company.setText(user.getTitle());
    user_email.setText(user.getEmail());
    user_phone.setText(user.getPhone());
    user_mobile_phone.setText(user.getMobile());
    user_address.setText(user.getAddress());
    user_dynamices.setEnabled(true);
  }

  // 我的动态部分
  @OnClick(R.id.user_dynamices)
  public void clickDynamices() {
    // Without a profile there is no name to pass, so the click is ignored.
    if (user == null) {
      return;
    }

    Intent intent = new Intent(mContext, DynamicOneListActivity.class);
    intent.putExtra("userName", user.getName());
    intent.putExtra("userId", UserManager.getManager().getUser().userId);
    mContext.startActivity(intent);
  }

  @Override
  public void onClickLeft(View v) {
    EventEngine.post(new MenuToggleEvent(false, false));
  }

  @Override
  public void onClickRight(View v) {
    showWindow(v);
  }

  private void showWindow(View parent) {
    // Dismissing first keeps a single popup open when the title bar and the text view both trigger
    // it.
    dissmissPopuWindow();
    View view = View.inflate(mContext, R.layout.popup_item2, null);
    TextView setting_bg = (TextView) view.findViewById(R.id.setting_bg);// 设置背景
    TextView update_info = (TextView) view.findViewById(R.id.update_info);// 更新资料
    // The popup is four ninths of the screen width in integer arithmetic: on a 1080 pixel screen,
    // 1080 * 4 / 9 = 480 pixels.
    popupWindow = new PopupWindow(view, DensityUtils.getScreenWidth(getActivity()) * 4 / 9,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);//触摸外界，退出
    //设置点击外界，popeWindow消失的话，必须给它设置背景，虽然我们不需要，但是必须给它设置背景
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    // 得到屏幕的宽
    int width = manager.getDefaultDisplay().getWidth();
    // For an anchor at the screen's left edge this puts the popup's right edge 2 pixels from the
    // screen edge: with 1080 and 480 the x offset is 1080 - 480 - 2 = 598.
    int xpos = width - popupWindow.getWidth() - 2;
    popupWindow.showAsDropDown(parent, xpos, 2);
    setting_bg.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dissmissPopuWindow();
        // The chooser's result comes back under 1001, where its pic.type extra decides between the
        // camera and the gallery.
        Intent intent = new Intent(getActivity(), ShowSelectPictureModeActivity.class);
        startActivityForResult(intent, 1001);
      }
    });
    update_info.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dissmissPopuWindow();
        // Its result returns under 701, where the edited fields are copied back.
        openUpdatePage();
      }
    });
  }

  private void openUpdatePage() {
    // The update page gets a separate object holding the profile fields plus the last logo bitmap;
    // nothing here changes until it returns RESULT_OK.
    UserBasicInfoForUpdate basicInfoForUpdate = new UserBasicInfoForUpdate();
    Intent intent = new Intent(mContext, UpdateInfoActivity.class);
    basicInfoForUpdate.setEmail(user.getEmail());
    basicInfoForUpdate.setMobile(user.getMobile());
    basicInfoForUpdate.setPhone(user.getPhone());
    basicInfoForUpdate.setTitle(user.getTitle());
    basicInfoForUpdate.setAddress(user.getAddress());
    basicInfoForUpdate.setAbout(user.getAboutme());
    basicInfoForUpdate.setImg(user.getImg());
    basicInfoForUpdate.setName(user.getName());
    basicInfoForUpdate.setImgphoto(imgphoto);
    intent.putExtra("chatuser", basicInfoForUpdate);
    startActivityForResult(intent, 701);
  }

  private void dissmissPopuWindow() {
    if (popupWindow != null) {
      popupWindow.dismiss();
      popupWindow = null;
    }
  }

  private void beginCrop(Uri source) {
    // The crop is written to userId.png in the cache directory, the same path initBackground
    // loads, so it replaces any earlier background.
    Uri destination = Uri.fromFile(
        new File(mContext.getCacheDir(), UserManager.getManager().getUser().userId + ".png"));
    new Crop(source).output(destination).asSquare().start(this);
  }

  private void takeCam() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    startActivityForResult(intent, CAT_PHOTO);
  }

  private void pickPic() {
    /* 开启Pictures画面Type设定为image */
    Intent intent = new Intent();
    intent.setType("image/*");
    /* 使用Intent.ACTION_PICK这个Action */
    intent.setAction(Intent.ACTION_PICK);
    intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

    // Uses the same request code as takeCam, so either picture goes through the same crop branch.
    startActivityForResult(intent, CAT_PHOTO);
  }

  private void handleCrop(int resultCode, Intent result) {
    if (resultCode == Activity.RESULT_OK) {
      Crop.getOutput(result);
      try {
        // The crop output is decoded through the content resolver and set as the header
        // background; a failed read is only logged and the background stays unchanged.
        Bitmap bitmap = MediaStore.Images.Media
            .getBitmap(mContext.getContentResolver(), Crop.getOutput(result));
        chat_me_info.setBackgroundDrawable(new BitmapDrawable(bitmap));
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else if (resultCode == 404) {
      // 裁剪出错
      Toast.makeText(mContext, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results without an intent, such as a cancelled picker, are ignored, and this includes a 701
    // result.
    if (data == null) {
      return;
    }

    if (requestCode == 1001) {
      // pic.type 1 starts the camera and 2 the gallery; any other value, including the default 0
      // for a missing extra, does nothing.
      int beijing_type = data.getIntExtra("pic.type", 0);
      if (beijing_type == 1) {
        takeCam();
      } else if (beijing_type == 2) {
        pickPic();
      }
    } else if (requestCode == CAT_PHOTO && resultCode == Activity.RESULT_OK) {
      // The returned data URI becomes the crop source.
      beginCrop(data.getData());
    } else if (requestCode == CAT_PHOTO && resultCode == Activity.RESULT_OK) {
      beginCrop(data.getData());
    } else if (requestCode == 6709) {
      // 裁剪结果
      handleCrop(resultCode, data);
    } else if (requestCode == 701 && resultCode == Activity.RESULT_OK) {

      // The edited copy comes back under user.new; its fields overwrite the shown profile, while
      // the name and image are not copied back.
      UserBasicInfoForUpdate basicInfoForUpdate = (UserBasicInfoForUpdate) data
          .getSerializableExtra("user.new");
      user.setEmail(basicInfoForUpdate.getEmail());
      user.setMobile(basicInfoForUpdate.getMobile());
      user.setPhone(basicInfoForUpdate.getPhone());
      user.setTitle(basicInfoForUpdate.getTitle());
      user.setAddress(basicInfoForUpdate.getAddress());
      user.setAboutme(basicInfoForUpdate.getAbout());

      // This local user shadows the field, hence this.user below; only email and mobile are stored
      // through saveUser, so the other edited fields live only in the shown profile.
      UserModel user = UserManager.getManager().getUser();
      user.email = this.user.getEmail();
      user.mobilePhone = this.user.getMobile();
      UserManager.getManager().saveUser(user);
      refreshUIAndData();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with register in init so that the event engine stops delivering to a destroyed
    // fragment.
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

}
