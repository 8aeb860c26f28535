/*
 * Shows today's attendance record from a partner service and lets the user sign in, sign out or
 * just view their current position. A button click checks the network, sets mCurrentOpsIndex and
 * isThisLocation, and starts a single location request. The listener stores the fix in
 * lastDBLocation and calls onLocalFinish, which opens a confirmation dialog with the address and
 * the distance to the check point. Confirming calls check, which uses the check point coordinates
 * and the inner/outer choice to decide whether checkToNet posts the record; a successful post
 * reloads the home data. The title bar handles back, menu and history, and shows the unread
 * message count.
 */
package com.fenvanix.mobile.view.attendance;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.AttendanceHomeEntity;
import com.fenvanix.mobile.entity.AttendanceEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.GPSUtil;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.weight.DialogUtils;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.fancybuttons.FancyButton;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment state shared across the flow: mHomeEntity holds the last server snapshot,
 * lastDBLocation the last fix, attendanceTypeIndex the user's inner/outer choice and
 * mCurrentOpsIndex the pending action.
 */
public class AttendanceMainFragment extends BaseFragment
		implements ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener {
	@BindView(R.id.indexselect)
	RelativeLayout indexselect;
	@BindView(R.id.imageView3)
	ImageView imageView3;
	@BindView(R.id.textView1)
	TextView title;
	/*sign in*/
	@BindView(R.id.attendance_qd_location_)
	ImageView attendance_qd_location_;
	@BindView(R.id.attendance_now)
	TextView attendance_now;
	@BindView(R.id.attendance_title)
	TextView attendance_title;
	@BindView(R.id.attendance_time)
	TextView attendance_time;
	@BindView(R.id.attendance_location)
	TextView attendance_location;
	@BindView(R.id.attendance_qd_check)
	FancyButton btn_checkIn;
	@BindView(R.id.attendance_qd_check_)
	ImageView attendance_qd_check_;
	/*sign out*/
	@BindView(R.id.attendance_qd_out_)
	ImageView attendance_qd_out_;
	@BindView(R.id.headerbar)
	ZentaRioTitleBar headerbar;
	@BindView(R.id.attendance_qt_title)
	TextView attendance_qt_title;
	@BindView(R.id.attendance_qt_time)
	TextView attendance_qt_time;
	@BindView(R.id.attendance_qt_location)
	TextView attendance_qt_location;
	@BindView(R.id.attendance_locationImg)
	ImageView attendance_locationImg;
	@BindView(R.id.attendance_timeImg)
	ImageView attendance_timeImg;
	@BindView(R.id.attendance_qt_locationImg)
	ImageView attendance_qt_locationImg;
	@BindView(R.id.attendance_qt_timeImg)
	ImageView attendance_qt_timeImg;
	private AttendanceHomeEntity mHomeEntity;
	private static final int TYPE_INNER = 1;
	private static final int TYPE_OUTTER = 2;
	private AMapLocation lastDBLocation;
	/**
	 * Read once when the fragment is constructed; initView compares it with "en" to pick the
	 * English sign-in and sign-out images.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	@BindView(R.id.container)
	LinearLayout alllayout;
	private PopupWindow attendanceType;
	/**
	 * Starts as inner and changes only through the popup in showWindow; checkToNet sends it as the
	 * "type" parameter.
	 */
	private int attendanceTypeIndex = TYPE_INNER;
	/**
	 * Stays -1 until one of the three buttons is clicked; onLocalFinish dispatches on it after the
	 * location result arrives.
	 */
	private int mCurrentOpsIndex = -1;
	private static final int OPS_CHECK_LOGIN = 1;
	private static final int OPS_CHECK_LOGINOUT = 2;
	private static final int OPS_LOC = 3;
	/**
	 * Set just before a location request and cleared by the first callback, so only one callback
	 * is handled per click.
	 */
	private boolean isThisLocation = false;
	private boolean canBack = false;
	/**
	 * Remembers whether startLocal opened the waiting dialog, so onLocalFinish dismisses only what
	 * it opened.
	 */
	private boolean shouldShowWaiting = false;


	/**
	 * The flag travels in the arguments bundle and is read back in initView; it decides whether
	 * the left title button closes the activity and which menu event the right button posts.
	 */
	public static AttendanceMainFragment newInstance(Boolean canBack) {

		AttendanceMainFragment fragment = new AttendanceMainFragment();
		Bundle args = new Bundle();
		args.putBoolean("canBack", canBack);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * The waiting dialog shown here is dismissed in both callbacks of refreshHome.
	 */
	@Override
	public void init() {
		super.init();
		initView();
		showWainting();
		refreshHome();
	}

	public void initView() {
		// Sets the unread count from RunTimeManager before any bus event arrives;
		// onEventMainThread applies the same rules for later updates.
		MessageSetNCL();

		if (getArguments() != null) {
			canBack = getArguments().getBoolean("canBack");
		}

		if ("en".equals(mEns)) {
			attendance_qd_check_.setImageResource(R.drawable.aaqian_dao_en);
			attendance_qd_out_.setImageResource(R.drawable.aaqian_tui_en);
		} else {
			attendance_qd_check_.setImageResource(R.drawable.aaqian_dao);
			attendance_qd_out_.setImageResource(R.drawable.aaqian_tui);
		}
		headerbar.setOnTitleBarClickListener(this);
		headerbar.setmOnTitleBarSearchClickListener(this);
		// With canBack the left image is only made visible; otherwise setHeader configures the bar
		// for this fragment.
		headerbar.setSearchGoneView(1);
		if (canBack) {
			headerbar.setLeftImageVisi();
		} else {
			setHeader(headerbar, this);
		}
		headerbar.setSearchBnt(R.drawable.icon_attendance_hostory);
		headerbar.setRightImage(getResources().getDrawable(R.drawable.title_bar_lingdang));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The visibility of both the time icon and the location icon follows the time text alone:
	 * sign-in icons follow attendance_time, and sign-out icons follow attendance_qt_time.
	 */
	private void setShowOrHint() {
		String qd = attendance_time.getText().toString();
		String qdw = attendance_location.getText().toString();
		String qt = attendance_qt_time.getText().toString();
		String qtw = attendance_qt_location.getText().toString();
		if (qd != null && !qd.isEmpty()) {
			attendance_timeImg.setVisibility(View.VISIBLE);
			attendance_locationImg.setVisibility(View.VISIBLE);
		} else {
			attendance_timeImg.setVisibility(View.GONE);
			attendance_locationImg.setVisibility(View.GONE);
		}
		if (qt != null && !qt.isEmpty()) {
			attendance_qt_timeImg.setVisibility(View.VISIBLE);
			attendance_qt_locationImg.setVisibility(View.VISIBLE);
		} else {
			attendance_qt_timeImg.setVisibility(View.GONE);
			attendance_qt_locationImg.setVisibility(View.GONE);
		}
	}


	/**
	 * Requests the "checkinHome" service and replaces mHomeEntity with the parsed data. A null
	 * body or a network failure shows the init-failed toast; an unsuccessful body leaves the old
	 * snapshot and UI unchanged.
	 */
	private void refreshHome() {
		Map<String, Object> map = new HashMap<>();
		map.put("serviceName", "checkinHome");
		CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				dismissWainting();
				if (response.body() == null) {
					showToast(AttendanceMainFragment.this.getString(R.string.chushihua_faild));
					return;
				}
				if (response.body().isSuccess()) {
					mHomeEntity = (AttendanceHomeEntity) JsonUtil.fromJson(response.body().getData(), AttendanceHomeEntity.class);
					fillUI();
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				dismissWainting();
				showToast(AttendanceMainFragment.this.getString(R.string.chushihua_faild));
			}
		});

	}

	@OnClick(R.id.indexselect)
	public void onClickIndex() {
		showWindow();
	}

	/**
	 * Each action button shows the offline toast through noNetDialog, then checks the network
	 * again and stops when offline, so no location request starts without a connection.
	 */
	@OnClick(R.id.attendance_qd_check)
	public void onClickCheckIn() {
		noNetDialog();
		if (!NetStateUtils.isNetworkConnected(getActivity())) {
			return;
		}
		isThisLocation = true;
		mCurrentOpsIndex = OPS_CHECK_LOGIN;
		startLocal(true);
	}

	@OnClick(R.id.attendance_qd_out)
	public void onClickOut() {
		noNetDialog();
		if (!NetStateUtils.isNetworkConnected(getActivity())) {
			return;
		}
		isThisLocation = true;
		mCurrentOpsIndex = OPS_CHECK_LOGINOUT;
		startLocal(true);
	}

	@OnClick(R.id.attendance_qd_location)
	public void onClickLoc() {
		noNetDialog();
		if (!NetStateUtils.isNetworkConnected(getActivity())) {
			return;
		}
		isThisLocation = true;
		mCurrentOpsIndex = OPS_LOC;
		startLocal(true);
	}

	/**
	 * Shows a custom crying-face toast with the no-network text for 3000 ms, only when no network
	 * is available.
	 */
	private void noNetDialog() {
		View view;
		if (!NetStateUtils.isNetworkConnected(getActivity())) {//没有可用网络
			view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face, null);
			TextView white_crying_face_title = (TextView) view.findViewById(R.id.white_crying_face_titles);
			white_crying_face_title.setText(getString(R.string.sign_in_no_address_crying));
			ToastUtil doraemonToast = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
			doraemonToast.Indefinite(getActivity(), "", 3000).show();

		}
	}

	/**
	 * True only when today's check-in time string is non-blank; unlike hasCheckIn, coordinates
	 * alone do not count.
	 */
	private boolean hasCheckInToday() {
		return mHomeEntity != null &&
				mHomeEntity.todaycheck != null
				&& StringUtils.isNotBlank(mHomeEntity.todaycheck.qdsj);
	}


	@Override
	public LayoutInflater getLayoutInflater(Bundle bundle) {
		return super.getLayoutInflater(bundle);
	}

	/**
	 * Returns without touching the views when there is no todaycheck record, so earlier text stays
	 * visible.
	 */
	private void fillUI() {

		if (mHomeEntity == null || mHomeEntity.todaycheck == null) {

			return;

		}

		AttendanceEntity data = mHomeEntity.todaycheck;

		ViewUtils.setText(attendance_now, data.rq);

		// The titles use hasCheckIn and hasCheckOut, which count a record as signed when either
		// its time or its coordinates are non-blank.
		ViewUtils.setText(attendance_title, getString(hasCheckIn() ? R.string.yiqiandao : R.string.weiqiandao));

		ViewUtils.setText(attendance_time, data.qdsj);

		ViewUtils.setText(attendance_location, data.qdwz);

		ViewUtils.setText(attendance_qt_title, getString(hasCheckOut() ? R.string.yiqiantui : R.string.weiqiantui));

		ViewUtils.setText(attendance_qt_time, data.qtsj);

		ViewUtils.setText(attendance_qt_location, data.qtwz);
		setShowOrHint();
	}

	/**
	 * True when today's record has a non-blank check-in time or check-in coordinates; false when
	 * there is no snapshot or no todaycheck.
	 */
	private boolean hasCheckIn() {
		return mHomeEntity != null &&
				mHomeEntity.todaycheck != null
				&& (!StringUtils.isBlank(mHomeEntity.todaycheck.qdsj)
				|| !StringUtils.isBlank(mHomeEntity.todaycheck.qdzb));
	}

	private boolean hasCheckOut() {
		return mHomeEntity != null &&
				mHomeEntity.todaycheck != null
				&& (!StringUtils.isBlank(mHomeEntity.todaycheck.qtsj)
				|| !StringUtils.isBlank(mHomeEntity.todaycheck.qtzb));
	}

	/**
	 * Runs after the user confirms the location dialog. It needs a fix and a checkloc, and a
	 * missing checkloc triggers refreshHome. getUserAttTypeNumber then decides the rule: 1 posts
	 * directly, 2 allows only an outer check, and 3 requires being in range unless checkloc.type
	 * is 1 and outer is selected.
	 */
	private void check(final int opsIndex) {
		showWainting();
		if (lastDBLocation == null) {
			dismissWainting();
			showToast(AttendanceMainFragment.this.getString(R.string.chongxindingwei));
			return;
		}

		if (mHomeEntity == null || mHomeEntity.checkloc == null) {
			dismissWainting();
			showToast(AttendanceMainFragment.this.getString(R.string.canshucuowu));
			refreshHome();
			return;
		}

		int typeInt = getUserAttTypeNumber();

		// Example: checkloc lat -1, lon 120 gives 1, so the record is posted whatever inner/outer
		// choice is set.
		if (typeInt == 1) {
			checkToNet(opsIndex);

		} else if (typeInt == 2) {
			if (attendanceTypeIndex == TYPE_INNER) {
				dismissWainting();
				showToast(getString(R.string.qiandao_waiqin));
			} else {
				checkToNet(opsIndex);
			}
		} else if (typeInt == 3) {
			// When isInCenter returns false it has already dismissed the waiting dialog and shown
			// the distance toast, so no else branch is needed here.
			if (2 == mHomeEntity.checkloc.type) {
				//只允许在考勤点签到
				if (isInCenter()) {
					checkToNet(opsIndex);
				}
			} else if (1 == mHomeEntity.checkloc.type) {
				// 若选择为内勤，则在考勤点需处于考勤范围内
				if (attendanceTypeIndex == TYPE_INNER) {
					if (isInCenter()) {
						checkToNet(opsIndex);
					}
				} else {
					// 若选择为外勤，则不各种必要的判断
					checkToNet(opsIndex);
				}
			}
		}

	}

	/**
	 * Parses checkloc.ranges into meters and defaults to 200 when it is empty. Both "km" and "m"
	 * are stripped, and the "km" case is multiplied: "2km" gives 2000 and "500m" gives 500.
	 * Returns false and shows the measured distance when the user is farther away than the range.
	 */
	private boolean isInCenter() {
		int range = 200;
		if (!TextUtils.isEmpty(mHomeEntity.checkloc.ranges)) {
			String s = mHomeEntity.checkloc.ranges.replaceAll("km", "").
					replaceAll("m", "");
			if (mHomeEntity.checkloc.ranges.contains("km")) {
				range = Integer.parseInt(s.trim()) * 1000;

			} else {
				range = Integer.parseInt(s.trim());
			}

		}
		int distance = distanceBetweenCenter();
		if (range < distance) {
			dismissWainting();
			showToast(AttendanceMainFragment.this.getString(R.string.noqiandao_xiangcha) + String.valueOf(distance));
			return false;

		}

		return true;
	}

	/**
	 * Returns -1 without a fix or when the check point has a non-positive coordinate. Otherwise
	 * the fix is converted with GPSUtil.gcj02_To_Bd09 and the straight-line distance to the stored
	 * check point is truncated to whole meters.
	 */
	private int distanceBetweenCenter() {
		if (lastDBLocation == null) {
			return -1;
		}
		if (mHomeEntity.checkloc.lat <= 0 || mHomeEntity.checkloc.lon <= 0) {
			return -1;
		}
		double bd[] = GPSUtil.gcj02_To_Bd09(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
		return (int) AMapUtils.calculateLineDistance(
				new LatLng(bd[0], bd[1]),
				new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon));
	}

	/**
	 * Posts "checkin" for OPS_CHECK_LOGIN and "checkout" for every other index, with the fix
	 * coordinates, the inner/outer type, the detailed address and the server binding.
	 * lastDBLocation must be non-null, which check ensures before calling.
	 */
	private void checkToNet(final int opsIndex) {
		String locDes = LocationManager.getDetailAddr(lastDBLocation, false);
		Map<String, Object> map = new HashMap<>();
		map.put("serviceName", opsIndex == OPS_CHECK_LOGIN ? "checkin" : "checkout");
		map.put("lng", String.valueOf(lastDBLocation.getLongitude()));
		map.put("lat", String.valueOf(lastDBLocation.getLatitude()));
		map.put("type", String.valueOf(attendanceTypeIndex));
		map.put("position", locDes);
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				dismissWainting();
				if (response.body() == null) {
					return;
				}
				if (response.body().isSuccess()) {
					// The success text is chosen from the mCurrentOpsIndex field, set by the
					// button click, rather than from the opsIndex argument.
					if (mCurrentOpsIndex == OPS_CHECK_LOGIN) {
						showToast(AttendanceMainFragment.this.getString(R.string.sign_in_success));
					} else {
						showToast(AttendanceMainFragment.this.getString(R.string.sign_out_success));
					}


					refreshHome();
				} else {
					// On an unsuccessful body the server's own return info is shown to the user.
					ToastCompat.makeText(response.body().getReturnInfo()).show();

				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				dismissWainting();
				showToast(AttendanceMainFragment.this.getString(R.string.Network_error));
			}
		});

	}

	/**
	 * Classifies the check point by its coordinates, and zero takes precedence. Examples: lat 0,
	 * lon 120 gives 2; lat -1, lon 120 gives 1; lat 31.2, lon 121.5 gives 3. Without a snapshot or
	 * checkloc it returns -1.
	 */
	private int getUserAttTypeNumber() {
		if (mHomeEntity == null || mHomeEntity.checkloc == null) {
			return -1;
		}
		if (mHomeEntity.checkloc.lat == 0 || mHomeEntity.checkloc.lon == 0) {
			return 2;
		} else if (mHomeEntity.checkloc.lat < 0 || mHomeEntity.checkloc.lon < 0) {
			return 1;
		} else if (mHomeEntity.checkloc.lat > 0 && mHomeEntity.checkloc.lon > 0) {
			return 3;
		}
		return 0;
	}

	/**
	 * True only when a check point with both coordinates positive exists, the same case in which
	 * getUserAttTypeNumber returns 3.
	 */
	private boolean hasCheckCenter() {
		return mHomeEntity != null && mHomeEntity.checkloc != null &&
				mHomeEntity.checkloc.lat > 0 && mHomeEntity.checkloc.lon > 0;
	}

	/**
	 * The flag is stored before locOper runs, because the callback that reads it in onLocalFinish
	 * arrives later.
	 */
	private void startLocal(boolean shouldShowWaiting) {
		this.shouldShowWaiting = shouldShowWaiting;
		if (shouldShowWaiting) {
			showDialogTy(getString(R.string.dingweishaodeng));

		}
		locOper();
	}

	/**
	 * On failure only the toast is shown and no dialog opens, so check is not reached. On success
	 * the pending action picks which dialog appears.
	 */
	private void onLocalFinish(boolean success) {
		if (shouldShowWaiting) {
			dismissWainting();
		}
		if (!success) {
			showToast(getString(R.string.faild_dingwei));
			return;
		}
		switch (mCurrentOpsIndex) {
			case OPS_CHECK_LOGIN:
				showCheckInResult();
				break;
			case OPS_CHECK_LOGINOUT:
				showCheckOutResult();
				break;
			case OPS_LOC:
				showLocResult();
				break;
		}
	}

	private void showCheckInResult() {
		showLocalResult(new DialogUtils.DialogOnClickListener() {
			@Override
			public void onClickPositive(Dialog dialog) {
				dialog.cancel();
				check(OPS_CHECK_LOGIN);
			}

			@Override
			public void onClickNegative(Dialog dialog) {
				dialog.cancel();
			}
		});
	}

	private void showCheckOutResult() {
		showLocalResult(new DialogUtils.DialogOnClickListener() {
			@Override
			public void onClickPositive(Dialog dialog) {
				dialog.cancel();
				check(OPS_CHECK_LOGINOUT);
			}

			@Override
			public void onClickNegative(Dialog dialog) {
				dialog.cancel();
			}
		});
	}

	/**
	 * For the location-only action both buttons just close the dialog, and nothing is sent to the
	 * server.
	 */
	private void showLocResult() {
		showLocalResult(new DialogUtils.DialogOnClickListener() {
			@Override
			public void onClickPositive(Dialog dialog) {
				dialog.cancel();

			}

			@Override
			public void onClickNegative(Dialog dialog) {
				dialog.cancel();
			}
		});
	}

	/**
	 * The dialog shows the detailed address and, when there is a fix and a check point with
	 * positive coordinates, the distance in meters. The distance is left out for an outer check
	 * against a checkloc of type 1. When the address is empty no dialog appears, so the confirm
	 * step and check never run.
	 */
	private void showLocalResult(DialogUtils.DialogOnClickListener listener) {
		String mlatLongdecc = LocationManager.getDetailAddr(lastDBLocation, true);
		String mDistance = "";
		if (lastDBLocation == null
				|| !hasCheckCenter()
				|| (attendanceTypeIndex == TYPE_OUTTER && mHomeEntity.checkloc.type == 1)) {

		} else {
			double bd[] = GPSUtil.gcj02_To_Bd09(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
			mDistance = "距离签到点:" + String.valueOf((int) AMapUtils.calculateLineDistance(
					new LatLng(bd[0], bd[1]),
					new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon))) + "m";
		}


		if (TextUtils.isEmpty(mlatLongdecc)) {
			return;
		}

		String msg = mlatLongdecc + "\n" + mDistance;

		try {
			DialogUtils.showWarn(mContext, getString(R.string.tishi), msg,
					listener);
		} catch (Exception ex) {
		}


	}

	/**
	 * Any earlier popup is dismissed first, so only one type selector is open at a time. The arrow
	 * flips up while the popup is shown and back down on selection or dismissal.
	 */
	private void showWindow() {
		PopuWindowUtils.dissmiss(attendanceType);
		imageView3.setImageResource(R.drawable.navigationbar_arrow_up);
		RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(getActivity()).inflate(R.layout.attendance_type_pop, null);

		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

		// The popup is half the screen width; a transparent background together with
		// outside-touchable lets a tap outside close it.
		attendanceType = new PopupWindow(radioGroup, width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
		attendanceType.setFocusable(true);
		attendanceType.setOutsideTouchable(true);
		attendanceType.setBackgroundDrawable(new ColorDrawable(0x00000000));
		//水平偏移为:选择栏宽度的一半-弹出窗口的宽度的一半
		int xPos = indexselect.getWidth() / 2 - attendanceType.getWidth() / 2;
		attendanceType.showAsDropDown(indexselect, xPos, 12);
		radioGroup.check(attendanceTypeIndex == TYPE_INNER ? R.id.attendance_type_in : R.id.attendance_type_out);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the inner button counts as outer; the chosen button's label
				// becomes the bar title.
				if (checkedId == R.id.attendance_type_in) {
					attendanceTypeIndex = TYPE_INNER;
				} else {
					attendanceTypeIndex = TYPE_OUTTER;
				}
				PopuWindowUtils.dissmiss(attendanceType);
				imageView3.setImageResource(R.drawable.navigationbar_arrow_down);
				RadioButton rbn = (RadioButton) group.findViewById(checkedId);
				title.setText(rbn.getText());
			}
		});
		attendanceType.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				imageView3.setImageResource(R.drawable.navigationbar_arrow_down);
			}
		});

	}

	/**
	 * Only the first callback after a click is handled because isThisLocation is cleared at once.
	 * On an error code, lastDBLocation falls back to the last known location and the code is
	 * appended to the toast, but the result is still reported as failed.
	 */
	private void locOper() {

		LocationManager.getInstance().startLocation(this, new AMapLocationListener() {

			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				if (!isThisLocation) {
					return;
				}
				isThisLocation = false;
				if (amapLocation.getErrorCode() != 0) {
					lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
					showToast(AttendanceMainFragment.this.getString(R.string.dingweishibai) + amapLocation.getErrorCode());
					onLocalFinish(false);
					return;
				}
				lastDBLocation = amapLocation;
				onLocalFinish(true);
			}

		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding has to run on the view returned by super before any @BindView field is used.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	@Override
	public int getLayoutId() {
		return R.layout.attendance_main;
	}


	/**
	 * With canBack the host activity is finished; otherwise another screen is opened with the
	 * "zentario_mobile_004" key.
	 */
	@Override
	public void onClickLeft(View view) {
		if (canBack) {
			getActivity().finish();
		} else {
			TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
		}
	}

	/**
	 * Posts MenuToggleEventR when canBack is set and MenuToggleEvent otherwise, both built with
	 * (false, true).
	 */
	@Override
	public void onClickRight(View view) {
		//设置右侧点击事件
		if (canBack) {
			EventEngine.post(new MenuToggleEventR(false, true));
		} else {
			EventEngine.post(new MenuToggleEvent(false, true));
		}
	}

	@Override
	public void onClickSearch(View view) {
		Intent it = new Intent(mContext, AttendanceHistoryActivity.class);
		startActivity(it);
	}

	/**
	 * Example: a count of 5 shows the badge; 150 turns the badge on, then off, and shows the
	 * number view instead; 0 hides both.
	 */
	public void onEventMainThread(MessageNumX messageNumX) {
		headerbar.setTzText(messageNumX.messageNumX + "");
		if (messageNumX.messageNumX > 0) {
			headerbar.setTzView(1);
			if (messageNumX.messageNumX > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}

	/**
	 * Applies the same badge rules as onEventMainThread, but to the count stored in RunTimeManager
	 * at setup time.
	 */
	private void MessageSetNCL() {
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

	@Override
	protected boolean hasEventLife() {
		return true;
	}

}
