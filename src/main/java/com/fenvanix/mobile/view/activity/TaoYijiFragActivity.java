/*
 * Hosts one fragment in the erji_fragment container, picked from the KEYWORD extra that a
 * startYiJiActivity launcher sets, along with an optional POSITION int and a serializable BEAN.
 * init starts a location request and seeds lastDBLocation. It then lets getfragment map the
 * keyword to a new fragment, gives keywords outside a fixed list a KEYWORD/POSITION argument
 * bundle, and adds the fragment in one transaction. lastDBLocation is shared by the location
 * listener and signIsCN, which uses it to choose between two map fragments. The activity is
 * registered with EventEngine from onCreate to onDestroy, and showClearLogin runs a logout flow
 * that clears user state and opens the login screen.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.mobile.AppManager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.im_huanxin.ui.ConversationListFragment;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.presenter.PushPresenter;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.statusbar.StatusBarUtil;
import com.fenvanix.mobile.view.attendance.AttendanceMainFragment;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.dynamic.dynamic.DynamicMainFragment;
import com.fenvanix.mobile.view.fragment.BaobiaoDetailActivity;
import com.fenvanix.mobile.view.fragment.BeauListFragmentType;
import com.fenvanix.mobile.view.fragment.FileListFragment;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.fragment.DashboardFragment;
import com.fenvanix.mobile.view.main.fragment.FunnelsFragment;
import com.fenvanix.mobile.view.main.fragment.HomeFragment;
import com.fenvanix.mobile.view.main.fragment.MineFragment;
import com.fenvanix.mobile.view.main.fragment.NewCoworkerListFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.schedule.ScheduleMainFragment;
import com.fenvanix.mobile.weight.DialogUtilsZhuXiao;
import com.hyphenate.EMCallBack;

public class TaoYijiFragActivity extends BaseFragmentActivity implements IEventLife  {

    @BindView(R.id.erji_fragment)
    FrameLayout erjiFragment;
    /**
     * Set to this activity in onCreate; null before that.
     */
    public TaoYijiFragActivity instances = null;
    /**
     * The logout confirmation last shown. showClearLogin replaces it, and onDestroy dismisses and
     * clears it while it is visible.
     */
    private Dialog logoutDialog = null;
    /**
     * Written by init from the last known location and then by the listener in initLocation: a
     * successful fix replaces it, and a failed one resets it to the last known location. Null, or
     * latitude 0, counts as no usable fix in signIsCN.
     */
    private AMapLocation lastDBLocation;
    /**
     * Taken from the BEAN extra in init and null unless the third launcher was used. Only when it
     * is non-null does getfragment allow dashboard, report and the BeauListFragmentType fallback.
     */
    MainMoreEntity.DataBean.TopListBean bean;


    /**
     * Only KEYWORD is sent, so init reads POSITION as its default 0 and BEAN as null.
     */
    public static void startYiJiActivity(Context mContext,String keyword){
        Intent intent = new Intent(mContext, TaoYijiFragActivity.class);
        intent.putExtra("KEYWORD",keyword);
        mContext.startActivity(intent);
    }

    /**
     * POSITION is read only by keyword zentario_mobile_008. For keywords outside the list in init,
     * it is also copied into the fragment's arguments.
     */
    public static void startYiJiActivity(Context mContext,String keyword,int position){
        Intent intent = new Intent(mContext, TaoYijiFragActivity.class);
        intent.putExtra("KEYWORD",keyword);
        intent.putExtra("POSITION",position);
        mContext.startActivity(intent);
    }

    /**
     * Sends the element under BEAN without POSITION, so init reads position 0.
     */
    public static void startYiJiActivity(Context mContext,String keyword,MainMoreEntity.DataBean.TopListBean element){
        Intent intent = new Intent(mContext, TaoYijiFragActivity.class);
        intent.putExtra("KEYWORD",keyword);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BEAN",element);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up erji_fragment in the window's view tree and throws if it is absent,
        // so this must follow super.onCreate.
        ButterKnife.bind(this);
        // Paired with unRegister in onDestroy.
        register();
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        instances = this;

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_taoyijifrag;
    }


    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        // menu_R is inherited. When it is null, every event is ignored.
        if (menu_R == null) {
            return;
        }
        // Reacts only to a toggle event whose open flag is false: it flips menu_R and then calls
        // initRequestDataTz.
        if (event.isToggle && !event.open) {
            menu_R.toggle();// 相反操作
            initRequestDataTz();
        }
    }
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The fix arrives through a callback, later than signIsCN runs, so signIsCN starts from the
        // last known fix; only with none at all does it pick MapsActivity2.
        initLocation();
        lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
        String keyword = getIntent().getStringExtra("KEYWORD");
        // With no POSITION extra this is 0, so keyword zentario_mobile_008 then gets
        // FunnelsFragment position 0.
        int position = getIntent().getIntExtra("POSITION",0);
        // Null when the launcher did not put a BEAN. getfragment reads this field, so it must be
        // set before the call below.
        bean = (MainMoreEntity.DataBean.TopListBean) getIntent().getSerializableExtra("BEAN");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = getfragment(keyword, position);
        // Keywords in this list keep whatever arguments getfragment gave them, and
        // zentario_mobile_006 relies on this to keep its canBack bundle. "dashboard" sent without a
        // BEAN falls back to HomeFragment and then gets no arguments at all.
        if (!"zentario_mobile_003".equals(keyword) &&
                !"zentario_mobile_004".equals(keyword) &&
                !"zentario_mobile_005".equals(keyword)&&
                !"zentario_mobile_006".equals(keyword) &&
                !"zentario_mobile_007".equals(keyword) &&
                !"zentario_mobile_016".equals(keyword) &&
                !"zentario_mobile_010".equals(keyword) &&
                !"attendance".equals(keyword) &&
                !"zentario_mobile_015".equals(keyword) &&
                !"dashboard".equals(keyword) &&
                !"zentario_mobile_002".equals(keyword) &&
                !"zentario_mobile_008".equals(keyword)){

            // Reached by 001, 011, 013, 075, report, the bean fallback and any unknown keyword. A
            // null keyword matches no check and ends up with a null KEYWORD string here.
            // setArguments replaces any bundle getfragment attached.
            Bundle bundle = new Bundle();
            bundle.putString("KEYWORD",keyword);
            bundle.putInt("POSITION",position);
            fragment.setArguments(bundle);
        }
        // add rather than replace. commit only schedules the transaction, so the fragment's view
        // exists once it has run.
        transaction.add(R.id.erji_fragment,fragment);
        transaction.commit();

    }

    /**
     * Compares the keyword against each literal in order, by exact, case-sensitive match, and
     * always returns a new fragment. For example, report with a bean gives
     * BaobiaoDetailActivity(bean, true), while report without one fails the bean check at the end
     * and becomes HomeFragment. Any unmatched keyword becomes BeauListFragmentType when bean is
     * set. Example: zentario_mobile_008 with position 3 gives FunnelsFragment.newInstance(true,
     * 3).
     */
    private Fragment getfragment(String keyword,int position) {
        Fragment fragment;
        if ("zentario_mobile_001".equals(keyword)){
            fragment = new HomeFragment();
        }else if ("zentario_mobile_002".equals(keyword)){
            fragment = DynamicMainFragment.newInstance(true);
        }else if ("zentario_mobile_003".equals(keyword)){
            fragment = NewCoworkerListFragment.newInstance(true);
        }else if ("zentario_mobile_004".equals(keyword)){
            fragment = MineFragment.newInstance(true);
        } else if ("zentario_mobile_005".equals(keyword)) {
            fragment = ScheduleMainFragment.newInstance(true);
        } else if ("zentario_mobile_006".equals(keyword)) {
            fragment = new ApprovalFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("canBack", true);
            fragment.setArguments(bundle);
        } else if ("zentario_mobile_007".equals(keyword)) {
            fragment = BusinesscardScanningActivity.newInstance(true);
        } else if ("zentario_mobile_016".equals(keyword)) {
            // The map fragment is fixed here from lastDBLocation as it stands at this moment.
            fragment = signIsCN();
        } else if ("zentario_mobile_010".equals(keyword)) {
            fragment = TaskListActivity.newInstance(true);
        } else if ("zentario_mobile_011".equals(keyword)) {
            fragment = new EventListActivity();
        } else if ("zentario_mobile_013".equals(keyword)) {
            fragment = new CallLogActivity();
        } else if ("zentario_mobile_075".equals(keyword)) {
            fragment = new ConversationListFragment();
        }else if ("attendance".equals(keyword)) {
            fragment = AttendanceMainFragment.newInstance(true);
        } else if ("zentario_mobile_015".equals(keyword)) {
            fragment = FileListFragment.newInstance(true);
        } else if ("dashboard".equals(keyword) && bean != null) {
            fragment = DashboardFragment.newInstance(true);
        }else if ("report".equals(keyword) && bean != null) {
            fragment = new BaobiaoDetailActivity(bean,true);
        }else if ("zentario_mobile_008".equals(keyword)){
            fragment = FunnelsFragment.newInstance(true,position);
        }else if (bean != null){
            fragment = new BeauListFragmentType(bean);
        }else {
            fragment = new HomeFragment();
        }
        return fragment;
    }

    /**
     * 基于lastdblocation 去给坐标系判断
     * 假如界面首先开启 则直接跳转到高德地图
     */
    private Fragment signIsCN() {
        MapsActivity2.newInstance(true);
        // A null fix, or a latitude exactly 0 or Double.MIN_VALUE, is treated as no location.
        // Longitude is not checked, so latitude 0 with any longitude still gives MapsActivity2.
        if(lastDBLocation==null||lastDBLocation.getLatitude()==0||lastDBLocation.getLatitude()==Double.MIN_VALUE){
            return MapsActivity2.newInstance(true);
        }else{
            // isInChina decides from both coordinates. Inside China, MapsActivity2 is returned
            // whether or not Google Play services are present.
            boolean mChina = GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            if(mChina){//如果是国内地址
                return MapsActivity2.newInstance(true);
            }else{//如果是国外地址
                // Example: a fix outside China on a device where Tools reports Google Play
                // services unavailable returns MapsActivity2.
                boolean isGoogleMapWork = Tools.isGooglePlayServiceAvailable(TaoYijiFragActivity.this);
                if(isGoogleMapWork){//宿主能否打开google
                    return MapaGoogleActivity.newInstance(true);
                }else{
                    return MapsActivity2.newInstance(true);//不能则默认
                }
            }
        }
    }





    /**
     * 初始化定位
     */
    private void initLocation() {
        // Uses this activity as the context, and onDestroy stops it with destroyLocation. The
        // listener only updates lastDBLocation, so a fix that arrives after init has added the
        // fragment does not change which map fragment was chosen.
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 is success. Any other code falls back to the last known location
                // and shows a toast of the dingweishibai text followed by the numeric code.
                if (amapLocation.getErrorCode() == 0) {
                    lastDBLocation = amapLocation;
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + amapLocation.getErrorCode());
                }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery and location updates so that neither keeps reaching this destroyed
        // activity.
        unRegister();
        LocationManager.getInstance().destroyLocation();
        // Dismisses a logout dialog still on screen so it does not outlive the activity's window.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }
    /**
     * The positive button logs out through DemoHelper, and loginOut runs only on success. An error
     * or the negative button only cancels the dialog, so the user stays signed in.
     */
    public void showClearLogin() {//注销账号
        RunTimeManager.getInstance().getlanguage();
        String title = getString(R.string.zhuxiaozhanghao);
        String msg = getString(R.string.shifouzhuxiao);

        //加上判断是否是已经有dialog显示了
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
        //正常dialog显示
        logoutDialog = DialogUtilsZhuXiao.showWarn(mContext, title, msg, new DialogUtilsZhuXiao.DialogOnClickListeners() {
            @Override
            public void onClickPositive(Dialog dialog) {
                DemoHelper.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // loginOut starts an activity and finishes this one, so it is posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loginOut();
                            }
                        });

                    }

                    @Override
                    public void onError(int i, String s) {
                        dialog.cancel();
                    }

                    @Override
                    public void onProgress(int i, String s) {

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
     * Order matters: unbind the push token, clear caches, user, run-time and contact data, save
     * the zhuxiao flag, update the last login record, start LoginNewActivity, finish this
     * activity, and only then call AppExit.
     */
    private void loginOut() {
        /**
         * 解绑设备和token
         */
        PushPresenter pushPresenter = new PushPresenter();
        pushPresenter.cancleBind(CApplication.tokens);
        CacheManager.getInstance().clear();
        UserManager.getManager().clearUser();
        RunTimeManager.getInstance().clearUserCache();
        ContactsManager.getInstance().clearContactCache();
        UserManager.getManager().savezhuxiao(true);


        LoginPresenter presenter = new LoginPresenter();
        // The result is dereferenced without a check, so a last-login record must exist when this
        // runs.
        LoginDBModel last = presenter.getLastLogin();
        last.isAutoLogin = false;
        presenter.updateLogin(last);
        Intent intent = new Intent(mContext, LoginNewActivity.class);
        // CLEAR_TOP reuses an existing LoginNewActivity in the task and drops the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        finish();
        AppManager.getInstance().AppExit();

    }
}
