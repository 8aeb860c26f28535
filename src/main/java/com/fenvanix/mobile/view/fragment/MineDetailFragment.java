/*
 * Shows one user's profile details (name, landline, mobile with its area code, email and two
 * further text rows) inside a scroll view that the fragment hands to HeaderScrollHelper. The
 * constructor only stores the data; init then runs initView, which decides whether the profile is
 * the signed-in user's and sets isMeBo, and initData, which reads isMeBo to choose between the
 * bind-phone prompt and the mobile row. Clicks copy the email, dial a number, or open
 * UpdateInfoActivity (request 309) or BindPhoneActivity (request 409). onActivityResult writes the
 * returned values back into the views, mUserBasicInfo and, for 309, the static SaveTemporaryData
 * fields.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.activity.BindPhoneActivity;
import com.fenvanix.mobile.view.activity.UpdateInfoActivity;
import com.fenvanix.mobile.view.base.BaseFragment;

/**
 * As a ScrollableContainer, it gives the header-scroll helper layoutLinearDetail to track; as its
 * own click listener, it handles every click in the one onClick switch.
 */
public class MineDetailFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer, View.OnClickListener {
    @BindView(R.id.layoutLinearDetail)
    ScrollView layoutLinearDetail;
    @BindView(R.id.ll_xiangxi)
    LinearLayout linearLayout;
    @BindView(R.id.tv_user_name)
    TextView tv_name;
    @BindView(R.id.tv_jiaose)
    TextView tv_jiaose;
    @BindView(R.id.tv_jiandang)
    TextView tv_jiandang;
    @BindView(R.id.tvEmai)
    TextView tvEmai;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.imgEdit)
    ImageView imgEdit;
    @BindView(R.id.textViewyouxiang)
    TextView textViewyouxiang;
    @BindView(R.id.linearguanyu)
    LinearLayout linearguanyu;
    @BindView(R.id.textView12)
    TextView textView12;
    @BindView(R.id.linearyanshi)
    LinearLayout linearyanshi;
    @BindView(R.id.linearshezhi)
    LinearLayout linearshezhi;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.linearjiance)
    LinearLayout linearjiance;
    @BindView(R.id.linearzhuxiao)
    LinearLayout linearzhuxiao;
    @BindView(R.id.mobile_phone_bind)
    TextView mobilePhoneBind;
    @BindView(R.id.xiugai_phone)
    TextView xiugaiPhone;
    @BindView(R.id.mobile_phone_layout)
    LinearLayout mobilePhoneLayout;
    @BindView(R.id.lineartuichu)
    LinearLayout lineartuichu;
    @BindView(R.id.llCenter)
    LinearLayout llCenter;
    @BindView(R.id.mobile_phone_tishi)
    TextView mobilePhoneTishi;
    @BindView(R.id.tvAreaCode)
    TextView tvAreaCode;

    /**
     * Read only in initData, and only when Ownoneself is not "YES" and
     * SaveTemporaryData.GeneralOne is set.
     */
    private ChatUser user;
    private Context mcontext;
    private String Ownoneself;
    private String userId;
    private String isme;
    private UserBasicInfoForUpdate mUserBasicInfo;
    /**
     * True when the profile is the current user's; set in initView and read in initData, so
     * initView must run first.
     */
    private boolean isMeBo = false;
    /**
     * Latest mobile number, seeded in initData and replaced by either activity result; it is the
     * "PHONE" extra sent when changing the phone.
     */
    private String mobile;
    /**
     * Last values returned from UpdateInfoActivity; photo holds the "Number" extra, not an image.
     */
    private String email;
    private String photo;

    /**
     * With this constructor every field stays null: isme is not "me", the user id check does not
     * match null, so isMeBo is false, and initData returns at its null check.
     */
    public MineDetailFragment() {
    }

    public MineDetailFragment(Context context, UserBasicInfoForUpdate userBasicInfo, ChatUser userd, String Ownoneself, String me, String userId) {
        mcontext = context;
        mUserBasicInfo = userBasicInfo;
        user = userd;
        this.Ownoneself = Ownoneself;
        this.userId = userId;
        isme = me;
    }


    @Override
    public void init() {
        super.init();
        // Order matters: initView sets isMeBo, which initData reads.
        initView();
        initData();
    }

    private void initView() {
        // Depends only on the server address, but the prompt visibility set here can be overridden
        // by the ownership checks below and again by initData.
        if (UrlManager.SERVER.contains(getString(R.string.gongyouyunGuoWai))) {
            lineartuichu.setVisibility(View.GONE);
            mobilePhoneTishi.setVisibility(View.GONE);
        } else {
            lineartuichu.setVisibility(View.VISIBLE);
            mobilePhoneTishi.setVisibility(View.VISIBLE);
        }

        //  测量详情布局的宽高
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(w, h);

        //是否是自己
        if (TextUtils.equals(isme, "me")) {
            imgEdit.setVisibility(View.VISIBLE);
            mobilePhoneBind.setVisibility(View.VISIBLE);
            xiugaiPhone.setVisibility(View.VISIBLE);
            mobilePhoneTishi.setVisibility(View.VISIBLE);
            isMeBo = true;
        } else {
            //是否是自己
            if (RunTimeManager.getInstance().getUserId().equals(userId)) {
                imgEdit.setVisibility(View.VISIBLE);
                mobilePhoneBind.setVisibility(View.VISIBLE);
                xiugaiPhone.setVisibility(View.VISIBLE);
                mobilePhoneTishi.setVisibility(View.VISIBLE);
                isMeBo = true;
            } else {
                imgEdit.setVisibility(View.GONE);
                mobilePhoneBind.setVisibility(View.GONE);
                xiugaiPhone.setVisibility(View.GONE);
                mobilePhoneTishi.setVisibility(View.GONE);
                isMeBo = false;
            }
        }
        // Applied after the ownership checks, so it hides the change-phone button even on the
        // user's own profile.
        if (!CApplication.is13) {
            xiugaiPhone.setVisibility(View.GONE);
        }


        // Hidden views get listeners too, but a GONE view receives no clicks, so the edit and
        // phone actions only fire on the user's own profile.
        tvEmai.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvMobile.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        mobilePhoneBind.setOnClickListener(this);
        xiugaiPhone.setOnClickListener(this);

    }

    public void initData() {
        // Without basic info every text view keeps its layout default.
        if(null == mUserBasicInfo)
        {
            return;
        }
        // Only on the user's own profile: an empty or null mobile shows the bind button and prompt
        // and hides the mobile row, for example "" gives bind visible and row GONE; a number gives
        // the reverse.
        if (isMeBo) {
            if (TextUtils.isEmpty(mUserBasicInfo.getMobile())) {
                mobilePhoneBind.setVisibility(View.VISIBLE);
                mobilePhoneLayout.setVisibility(View.GONE);
                mobilePhoneTishi.setVisibility(View.VISIBLE);
            }
            else {
                mobilePhoneBind.setVisibility(View.GONE);
                mobilePhoneLayout.setVisibility(View.VISIBLE);
                mobilePhoneTishi.setVisibility(View.GONE);
            }
        }
        mobile = mUserBasicInfo.getMobile();
        //设置名称
        tv_name.setText(mUserBasicInfo.getName());
        //电话
        tvPhone.setText(mUserBasicInfo.getPhone());
        //手机号
        tvMobile.setText(mUserBasicInfo.getMobile());
        //区号
        tvAreaCode.setText(Utils.checkPhoneAreaCode(mUserBasicInfo.getMobile()));
        //邮箱
        tvEmai.setText(mUserBasicInfo.getEmail() == null || mUserBasicInfo.getEmail().trim().equals("null") ? "" : mUserBasicInfo.getEmail());

        // Unlike the email view, these keep the raw value, so a null email or the text "null" is
        // stored as is.
        SaveTemporaryData.aboutEmail = mUserBasicInfo.getEmail();
        SaveTemporaryData.aboutNumber = mUserBasicInfo.getPhone();
        SaveTemporaryData.aboutMobile = mUserBasicInfo.getMobile();


        // If Ownoneself is not "YES" and the flag is off, both rows keep their layout text; the
        // flag is cleared before use, so the next initData with it still off skips this branch.
        if ("YES".equals(Ownoneself)) {
            tv_jiandang.setText(CApplication.jiandang);
            tv_jiaose.setText(CApplication.juese);
        } else if (SaveTemporaryData.GeneralOne) {
            SaveTemporaryData.GeneralOne = false;
            tv_jiandang.setText(user.getProfilename());
            if ("".equals(user.getRolename())) {
                tv_jiaose.setText("");// 角色
            } else {
                tv_jiaose.setText(user.getRolename());// 角色
            }
        }


    }


    /**
     * Only status 1 applies the values, and any other value leaves the views unchanged. The area
     * code is recomputed from the new mobile.
     */
    public void settextChage(int status, String Emails, String Number, String mobile) {
        if (status == 1) {
            tvEmai.setText(Emails);
            tvPhone.setText(Number);
            tvMobile.setText(mobile);
            tvAreaCode.setText(Utils.checkPhoneAreaCode(mobile));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The helper uses this view to decide whether the content is scrolled.
     */
    @Override
    public View getScrollableView() {
        return layoutLinearDetail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgEdit:
                // Opening the editor needs the current values, so without them the click does
                // nothing.
                if(null == mUserBasicInfo)
                {
                    return;
                }
                Intent intent = new Intent(getContext(), UpdateInfoActivity.class);
                // A fresh object carrying six fields is sent under "chatuser", so the editor never
                // changes mUserBasicInfo itself; only the 309 result does.
                UserBasicInfoForUpdate info = new UserBasicInfoForUpdate();
                info.setEmail(mUserBasicInfo.getEmail());
                info.setMobile(mUserBasicInfo.getMobile());
                info.setPhone(mUserBasicInfo.getPhone());
                info.setTitle(mUserBasicInfo.getTitle());
                info.setAddress(mUserBasicInfo.getAddress());
                info.setName( mUserBasicInfo.getName());
                intent.putExtra("chatuser", info);
                startActivityForResult(intent, 309);
                break;
            case R.id.mobile_phone_bind:
                // Binding sends no extra while changing sends "PHONE"; both share request 409, so
                // one result branch handles either.
                Intent bindIntent = new Intent(getContext(), BindPhoneActivity.class);
                startActivityForResult(bindIntent, 409);
                break;
            case R.id.tvEmai:
                // Copies the displayed text, which initData already turned from "null" into "",
                // then shows a toast built from a custom layout.
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tvEmai.getText());
                View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout, null);
                new ToastUtil(getActivity(), toastRoot, Toast.LENGTH_SHORT).show();
                break;
            case R.id.tvMobile:
                // Dials only when the shown number has non-blank text.
                if (StringUtils.isNotBlank(tvMobile.getText())) {
                    SystemUtils.sendCall(getActivity(), tvMobile.getText().toString());
                }
                break;
            case R.id.tvPhone:
                if (StringUtils.isNotBlank(tvPhone.getText())) {
                    SystemUtils.sendCall(getActivity(), tvPhone.getText().toString());
                }
                break;

            case R.id.xiugai_phone:
                Intent phoneIntent = new Intent(getContext(), BindPhoneActivity.class);
                phoneIntent.putExtra("PHONE", mobile);
                startActivityForResult(phoneIntent, 409);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result carrying data is applied. The screen,
        // SaveTemporaryData and mUserBasicInfo take the saved values, so the next edit starts
        // from them.
        if (requestCode == 309 && null != data) {
            // A missing extra comes back as null and overwrites the stored value.
            email = data.getStringExtra("Email");
            photo = data.getStringExtra("Number");
            mUserBasicInfo.setEmail(email);
            mUserBasicInfo.setPhone(photo);
            mobile = data.getStringExtra("Mobile");
            mUserBasicInfo.setMobile(mobile);
            mUserBasicInfo.setTitle(data.getStringExtra("Title"));
            mUserBasicInfo.setAddress(data.getStringExtra("Address"));
            SaveTemporaryData.aboutEmail = email;
            SaveTemporaryData.aboutNumber = photo;
            SaveTemporaryData.aboutMobile = mobile;
            tvEmai.setText(email);
            tvPhone.setText(photo);
            tvMobile.setText(mobile);
            tvAreaCode.setText(Utils.checkPhoneAreaCode(mobile));

        }
        // 更换手机回调
        if (requestCode == 409 && null != data) {
            // The mobile row is shown and the bind controls are hidden whatever isMeBo is; unlike
            // the 309 path, SaveTemporaryData.aboutMobile is left unchanged.
            mobile = data.getStringExtra("PHONE");
            if (mUserBasicInfo != null) {
                mUserBasicInfo.setMobile(mobile);
            }
            tvMobile.setText(mobile);
            tvAreaCode.setText(Utils.checkPhoneAreaCode(mobile));
            mobilePhoneBind.setVisibility(View.GONE);
            mobilePhoneLayout.setVisibility(View.VISIBLE);
            mobilePhoneTishi.setVisibility(View.GONE);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from this view; before this they are null.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this fragment; the ids bound through ButterKnife are looked up in
        // the view built from it.
        return R.layout.frag_mine_detail;
    }
}
