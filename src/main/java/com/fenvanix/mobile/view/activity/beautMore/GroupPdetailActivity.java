/*
 * Shows one group member record read from the starting Intent's string extras and routes taps on
 * it to other screens. onCreate binds the views, then initView fills the texts and loads a
 * circular avatar from url plus the mUserid extra. Edit and delete open their screens only when
 * the permission extra is exactly "true"; otherwise a custom toast is shown. The lifecycle
 * callbacks share the static SaveTemporaryData.mIsnet flag: onResume shows a no-network banner
 * when it reads "no", and onPause overwrites it. Results coming back through onActivityResult
 * replace the role and permission texts, which the edit screen later receives from the views.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupPdetailActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.imgLeftBack)
    ImageView imgLeftBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.inTextLine)
    TextView inTextLine;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.deleteBtn)
    Button deleteBtn;
    @BindView(R.id.coustomName)
    TextView coustomName;
    @BindView(R.id.createPerson)
    TextView createPerson;
    @BindView(R.id.createPersonName)
    TextView createPersonName;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.changeName)
    TextView changeName;
    @BindView(R.id.roleName)
    TextView roleName;
    @BindView(R.id.textQuanxian)
    TextView textQuanxian;
    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.message)
    TextView toastHintContent;
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;
    @BindView(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Set from the permission extra in initView; only the exact string "true" unlocks editing and
     * deleting, so null, "TRUE" or any other value takes the toast branch.
     */
    public String permission;
    /**
     * Built once when the instance is created, from the server URL and binding RunTimeManager
     * holds at that moment; it ends with id= so initView can append the user id, e.g. id 42 gives
     * ...&type=user&id=42.
     */
    public String url = UrlManager.getInterfaceUrl()+"?binding=" +
            RunTimeManager.getInstance().getServerBinding() +
            "&serviceName=showChatterImage&type=user&id=";
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Points at the most recently created instance. It is assigned in onCreate and cleared in
     * onDestroy when it still points at the destroyed instance.
     */
    public static GroupPdetailActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which writes to every bound view; binding later would
        // leave those fields null when initView runs.
        ButterKnife.bind(this);
        instance = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void initView() {
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        headerbar.setOnTitleBarClickListener(this);
        inTextLine.setText(R.string.u_ser);
        headerbar.setTitle(getString(R.string.yewujihui_xiaozu));
        coustomName.setText(getIntent().getStringExtra("mName"));
        roleName.setText(getIntent().getStringExtra("mZhiWei"));
        textQuanxian.setText(getIntent().getStringExtra("mQuanXian"));
        createPersonName.setText(getIntent().getStringExtra("mCreate"));
        String time = getIntent().getStringExtra("mCreateTime");
        permission = getIntent().getStringExtra("permission");
        // The time is shown after a fixed separator, and that combined text is what the edit
        // screen later receives as mCreateTime.
        createTime.setText("   ,   " + time);
        changeName.setText(getIntent().getStringExtra("mAppor"));
        ImageLoader.getInstance().displayImage(url + getIntent().getStringExtra("mUserid"), imgHeader, ImageLoaderUtils_circle.MyDisplayImageOptions());
    }

    @OnClick({R.id.imgLeftBack, R.id.btnEdit, R.id.deleteBtn, R.id.createPersonName, R.id.changeName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgLeftBack:
                finish();
                break;
            case R.id.btnEdit:
                // Edit forwards the texts currently shown for time, approver, permission and role
                // rather than the original extras, so values replaced in onActivityResult travel
                // on; mCreate is filled from the mName extra.
                if ("true".equals(permission)) {
                    Intent intencontreator = new Intent(this, EditGroupActivity.class);
                    intencontreator.putExtra("mCreate", getIntent().getStringExtra("mName"));
                    intencontreator.putExtra("mCreateTime", createTime.getText().toString());
                    intencontreator.putExtra("mAppor", changeName.getText().toString());
                    intencontreator.putExtra("mQuanXian", textQuanxian.getText().toString());
                    intencontreator.putExtra("mZhiWei", roleName.getText().toString());
                    intencontreator.putExtra("mOpportunity", getIntent().getStringExtra("mOpportunity"));
                    intencontreator.putExtra("mCreateId", getIntent().getStringExtra("mCreateId"));
                    intencontreator.putExtra("mUserid", getIntent().getStringExtra("mUserid"));
                    intencontreator.putExtra("mId", getIntent().getStringExtra("mId"));
                    startActivity(intencontreator);
                } else {
                    // Without permission, a toast built from the crying-face layout with the
                    // permission message is shown, and ToastUtil.Indefinite is asked for a 3000 ms
                    // display; the delete branch repeats this.
                    LayoutInflater inflate = LayoutInflater.from(this);
                    View toast = inflate.inflate(R.layout.toast_white_crying_face, null);
                    TextView titles = (TextView) toast.findViewById(R.id.white_crying_face_titles);
                    titles.setText(R.string.quanxian_contact);
                    ToastUtil toastUtil = new ToastUtil(mContext, toast, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(mContext, "", 3000).show();
                }
                break;
            case R.id.deleteBtn:
                if ("true".equals(permission)) {
                    // Delete passes only identifiers and the name; both mId and name carry the mId
                    // extra.
                    Intent deleteIntent = new Intent(this, DeleteGroupActivity.class);
                    deleteIntent.putExtra("mId", getIntent().getStringExtra("mId"));
                    deleteIntent.putExtra("name", getIntent().getStringExtra("mId"));
                    deleteIntent.putExtra("mCreate", getIntent().getStringExtra("mName"));
                    startActivity(deleteIntent);
                } else {
                    LayoutInflater inflate = LayoutInflater.from(this);
                    View toast = inflate.inflate(R.layout.toast_white_crying_face, null);
                    TextView titles = (TextView) toast.findViewById(R.id.white_crying_face_titles);
                    titles.setText(R.string.quanxian_contact);
                    ToastUtil toastUtil = new ToastUtil(mContext, toast, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(mContext, "", 3000).show();
                }
                break;
            case R.id.createPersonName:
                // The shared SaveTemporaryData fields are reset before Myinformation opens, since
                // that static state outlives this screen; the creator's id goes over as userId.
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = true;
                Intent mainMenuFrag = new Intent(this, Myinformation.class);
                mainMenuFrag.putExtra("userId", getIntent().getStringExtra("mCreateId"));
                startActivity(mainMenuFrag);
                break;
            case R.id.changeName:
                // The opportunity extra is passed through as web, together with the fixed value
                // opportunity under beau.nameid.
                Intent changeIntent = new Intent(this, BeauInfoActivity.class);
                changeIntent.putExtra("web", getIntent().getStringExtra("mOpportunity"));
                changeIntent.putExtra("beau.nameid", "opportunity");
                startActivity(changeIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned Intent is applied regardless of requestCode or resultCode; a null one
        // leaves the texts untouched and also skips the superclass call.
        if (data == null) {
            return;
        }
        roleName.setText(data.getStringExtra("roleName"));
        textQuanxian.setText(data.getStringExtra("quanName"));
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the first 10 characters as the day, the trimmed text from index 10 to length-6 as the
     * hour and from index 14 to length-3 as minutes, then labels hours 12 and above 下午 and the
     * rest 上午. For a 19-character stamp with hour 14 and minutes 30, i is 2, giving day 下午 2:30;
     * hour 12 gives 下午 12:30; hour 09 gives 上午 09:30. Too short input throws
     * StringIndexOutOfBoundsException, a non-numeric hour NumberFormatException.
     */
    public String getFormatTime(String theday) {
        String stday = theday.substring(0, 10) + " ";
        String realTime = theday.substring(10, theday.length() - 6).toString().trim();
        String realMinuto = theday.substring(14, theday.length() - 3);
        int i = Integer.valueOf(realTime).intValue() - 12;

        if (i > 0) return stday + "下午 " + String.valueOf(i) + ":" + realMinuto;
        if (i == 0) return stday + "下午 " + realTime + ":" + realMinuto;
        else return stday + "上午 " + realTime + ":" + realMinuto;
    }

    /**
     * Closing the banner hides the whole top layout that setToast made visible.
     */
    @OnClick(R.id.imgDeletes)
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Only the exact value no triggers the banner, and it is shown before super.onResume runs.
        if ("no".equals(SaveTemporaryData.mIsnet)) {
            setToast();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pausing overwrites the shared flag with a value other than no, so the banner reappears
        // on a later resume only if something sets no again in between.
        SaveTemporaryData.mIsnet = "qqq";
        super.onPause();
    }

    /**
     * Makes the outer banner container visible but hides its inner layout, then hands that inner
     * layout to AnimViewUtils.appearToast with the no-network message already set.
     */
    public void setToast() {
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        toastHintContent.setText(R.string.meg_net_no);
        AnimViewUtils animViewUtils = new AnimViewUtils();
        animViewUtils.appearToast(topLayoutBackg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_pdetail;
    }

    /**
     * The title bar's left action closes the screen just like imgLeftBack.
     */
    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
