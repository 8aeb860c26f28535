/*
 * Shows a user's detail card: name, email, desk phone, mobile, and two more fields whose source
 * depends on whether the profile is the viewer's own. onCreateView inflates the layout, wires the
 * click actions and then calls initData. initData fills the text views from the
 * UserBasicInfoForUpdate passed to the constructor and copies email, phone and mobile into static
 * SaveTemporaryData fields. settextChage lets a caller overwrite the three contact fields later,
 * and getScrollableView hands the ScrollView to HeaderScrollHelper.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;

/**
 * 用户详情界面
 */
public class MyinforDetailFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer  {

	/**
	 * Read only when Ownoneself is not "YES", and then only on the first fill after
	 * SaveTemporaryData.GeneralOne is set.
	 */
	private ChatUser user;
	ScrollView layoutLinearDetail;
	private Context mcontext;
	/**
	 * "YES" marks the viewer's own profile; the jiandang and jiaose fields then come from the
	 * CApplication statics instead of user.
	 */
	private String Ownoneself;
	private TextView tv_name;
	private TextView tv_email;
	private TextView tv_jiandang;
	private TextView tv_jiaose;
	private TextView tv_phone;
	private TextView tv_shouji;
	private UserBasicInfoForUpdate mUserBasicInfo;
	LinearLayout linearLayout;

	/**
	 * All four values are only stored here; no view is touched until onCreateView.
	 */
	public MyinforDetailFragment(Context mcontext,UserBasicInfoForUpdate userBasicInfo,ChatUser user,String Ownoneself) {

		this.mcontext=mcontext;
		this.mUserBasicInfo=userBasicInfo;
		this.user=user;
		this.Ownoneself=Ownoneself;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=View.inflate(getActivity(), R.layout.about_me_xiangxi,null);
		linearLayout=view.findViewById(R.id.ll_xiangxi);
		layoutLinearDetail=view.findViewById(R.id.layoutLinearDetail);
		tv_name=view.findViewById(R.id.tv_user_name) ;
		tv_email=view.findViewById(R.id.tv_email) ;
		tv_jiaose=view.findViewById(R.id.tv_jiaose) ;
		tv_jiandang=view.findViewById(R.id.tv_jiandang) ;
		tv_phone=view.findViewById(R.id.tv_phone) ;
		tv_shouji=view.findViewById(R.id.tv_shouji) ;

		// Both specs are UNSPECIFIED with size 0, so the layout is measured at its content size
		// with no limit from a parent.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		linearLayout.measure(w, h);
		tv_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the email exactly as displayed, which is an empty string when initData
				// blanked it, then shows a toast inflated from copy_toast_layout.
				ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

				cm.setText(tv_email.getText());

				View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout, null);
				ToastUtil mToast = new ToastUtil(getActivity(),dialog, Toast.LENGTH_SHORT);
				mToast.show();
			}
		});
		tv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dials only when the field holds non-blank text; a tap on an empty number does
				// nothing.
				if (StringUtils.isNotBlank(tv_phone.getText())) {

					SystemUtils.sendCall(getActivity(), tv_phone.getText().toString());
				}
			}
		});
		tv_shouji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isNotBlank(tv_shouji.getText())) {

					SystemUtils.sendCall(getActivity(), tv_shouji.getText().toString());
				}
			}
		});
		// Must run after the findViewById calls above, because initData writes straight into the
		// TextView fields.
		initData();
		return view;
	}

	public void initData() {
		// With no basic info, every field keeps its layout text and SaveTemporaryData is left
		// unchanged.
		if (mUserBasicInfo==null){
             return;
		}
			tv_name.setText(mUserBasicInfo.getName());
			tv_phone.setText(mUserBasicInfo.getPhone());
			tv_shouji.setText(mUserBasicInfo.getMobile());
			// These are static fields, so whichever profile was filled last is what any other
			// reader of SaveTemporaryData sees.
			SaveTemporaryData.aboutEmail=mUserBasicInfo.getEmail();
			SaveTemporaryData.aboutNumber=mUserBasicInfo.getPhone();
			SaveTemporaryData.aboutMobile=mUserBasicInfo.getMobile();

		if ("YES".equals(Ownoneself)){
			tv_jiandang.setText(CApplication.jiandang);
			tv_jiaose.setText(CApplication.juese);
		}else{
			// GeneralOne works as a one-shot flag: the first fill after it is set copies profile
			// and role names from user and clears it, so later fills leave both fields as they are
			// until it is set true again.
			if (SaveTemporaryData.GeneralOne) {
				SaveTemporaryData.GeneralOne = false;
				tv_jiandang.setText(user.getProfilename());
				if("".equals(user.getRolename())){
					tv_jiaose.setText("");
				}else {

					tv_jiaose.setText(user.getRolename());
				}
			}
		}

			// A null email or the four-letter text null both show as an empty field; any other
			// value is shown unchanged.
			tv_email.setText(mUserBasicInfo.getEmail()==null||mUserBasicInfo.getEmail().equals("null")?"":mUserBasicInfo.getEmail()+"");
	}

	/**
	 * Only status 1 writes the three values; any other status is ignored. Call this only after
	 * onCreateView, since the TextView fields are null until then.
	 */
	public void settextChage(int status,String email,String phone,String shouji){
		if(status==1){

			tv_email.setText(email);

			tv_phone.setText(phone);

			tv_shouji.setText(shouji);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View getScrollableView() {
		return layoutLinearDetail;
	}
}
