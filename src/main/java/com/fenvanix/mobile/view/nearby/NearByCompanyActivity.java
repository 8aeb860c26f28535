/*
 * Shows the details of one company record passed in by intent, and turns several of its fields
 * into actions. init reads a TianYanEntity.DataBean from the intent, fills the text views, wires
 * the click listeners and builds a right-side SlidingMenu. onClick then picks an action from the
 * clicked view: dial, open a URL, show a map, copy the email or open the menu. The title bar's
 * message badge is refreshed from RunTimeManager on every resume, and from MessageNumX events
 * while the activity is registered with EventEngine, which lasts until onDestroy.
 */
package com.fenvanix.mobile.view.nearby;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.TianYanEntity;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class NearByCompanyActivity extends BaseActivity implements View.OnClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    public SlidingMenu menu_R; // 右菜单
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    @BindView(R.id.near_by_com_state)
    TextView nearByComState;//状态

    @BindView(R.id.defualt_topbar_back)
    ImageView defualtTopbarBack;
    @BindView(R.id.defualt_topbar_title)
    TextView defualtTopbarTitle;//标题
    @BindView(R.id.near_by_com_name)
    TextView nearByComName;  //公司名
    @BindView(R.id.near_by_com_hangye)
    TextView nearByComHangye;//行业

    @BindView(R.id.near_by_com_callphone_tv)
    TextView nearByComCallphoneTv;//电话
    @BindView(R.id.near_by_com_wangzhi_tv)
    TextView nearByComWangzhiTv;//网址
    @BindView(R.id.near_by_com_dizhi_tv)
    TextView nearByComDizhiTv;//地址
    @BindView(R.id.near_by_com_email_tv)
    TextView nearByComEmailTv;//邮箱
    @BindView(R.id.near_by_com_farenname_tv)
    TextView nearByComFarennameTv;//法人
    @BindView(R.id.near_by_com_ziben_tv)
    TextView nearByComZibenTv;//注册资本
    @BindView(R.id.near_by_com_datetime_tv)
    TextView nearByComDatetimeTv;//成立日期

    @BindView(R.id.menu_filter)
    ImageView menuFilter;

    /**
     * Company record read from the intent in init. onClick reads the phone, website and address
     * from it, so it must be set before any click is handled.
     */
    private TianYanEntity.DataBean dataBean;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initLister();
        initMenu();

        headerbar.setOnTitleBarClickListener(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("databundle");
        dataBean = (TianYanEntity.DataBean) bundle.getSerializable("data");

        // The name may carry <em> highlight tags. Both tags are stripped, so "<em>Star</em> Tools"
        // shows as "Star Tools".
        String name = (dataBean.getName()).replaceAll("<em>", "").replaceAll("</em>", "");
        nearByComName.setText(name);//公司名

        nearByComState.setText(dataBean.getRegStatus());//状态
        nearByComHangye.setText(dataBean.getBusinessScope());//行业
        nearByComCallphoneTv.setText(dataBean.getPhone());//电话
        nearByComWangzhiTv.setText(dataBean.getWebsites());//网址
        nearByComDizhiTv.setText(dataBean.getRegLocation());//地址
        nearByComEmailTv.setText(dataBean.getEmails());//邮箱
        nearByComFarennameTv.setText(dataBean.getLegalPersonName());//法人
        nearByComZibenTv.setText(dataBean.getRegCapital());//注册资本
        nearByComDatetimeTv.setText(DateUtils.getYYYYMMDDTime(dataBean.getEstiblishTime()));//成立日期

    }

    /**
     * Registers with EventEngine first; unRegister in onDestroy is the matching call. Then makes
     * this activity the click handler for the back icon, the menu icon and the four contact
     * fields.
     */
    private void initLister() {
        register();
        defualtTopbarBack.setOnClickListener(this);
        nearByComCallphoneTv.setOnClickListener(this);
        menuFilter.setOnClickListener(this);
        nearByComWangzhiTv.setOnClickListener(this);
        nearByComDizhiTv.setOnClickListener(this);
        nearByComEmailTv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageSetNCL(); //展示消息数量
    }

    //根据消息数量进行布局展示
    private void MessageSetNCL() {
        // Sets the badge text from the RunTimeManager count, then picks the flags. A count of 5
        // gives setTzView(1). A count of 150 gives setTzView(0) and setNumView(1). Zero or less
        // gives 0 to both.
        long MessageNumX = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(MessageNumX + "");
        if (MessageNumX > 0) {
            headerbar.setTzView(1);
            if (MessageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    //收到消息数量变化后更新标题栏
    public void onEventMainThread(MessageNumX messageNumX) {
        // Uses the same flag choice as MessageSetNCL, but with the count carried in the event, so
        // the badge follows changes while the screen is open.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and fills the @BindView fields from the content view. Any code
        // that reads those fields depends on this step.
        ButterKnife.bind(this);
    }

    private void initMenu() {
        // The menu is attached over the activity content on the right. TOUCHMODE_NONE turns off
        // swipe-opening, so the menu opens only through showMenu.
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);// 设置菜单在右边
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);
        menu_R.attachToActivity(this,
                SlidingMenu.SLIDING_CONTENT);
        View menuR = LayoutInflater.from(this).inflate(
                R.layout.right_menu_id, null);
        menu_R.setMenu(menuR);
    }

    @Override
    public void onClick(View v) {
        // Each branch is a separate if that compares the view by identity. Only one can match,
        // because each listened view is a distinct object.
        if (v == defualtTopbarBack) {
            finish();
        }
        if (v == menuFilter) {
            menu_R.showMenu();
            // Clears MenuRightFragment's message state through its static method, then puts a
            // fresh fragment into id_Right_menu_frame. onClickRight repeats these same steps.
            MenuRightFragment.clearMessage();
            MenuRightFragment fragment = new MenuRightFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
        }
        if (v == nearByComCallphoneTv) {//跳转到打电话页面
            String phone = dataBean.getPhone();
            if (phone != null) {
                // 多个号码以";"分隔，只取第一个
                int end = phone.indexOf(";");
                // With "0571-1;0571-2", indexOf returns 6 and only "0571-1" is dialled. Without a
                // ';' the whole string is used. A null phone places no call.
                String phoneo = end >= 0 ? phone.substring(0, end) : phone;
                SystemUtils.sendCall(this, phoneo);
            }
        }
        if (v == nearByComWangzhiTv) {//跳转到网址
            String url = dataBean.getWebsites();
            SystemUtils.startUrl(this, url);
        }
        if (v == nearByComDizhiTv) {//跳转到地址
            String address = dataBean.getRegLocation();
            SystemUtils.sendMap(this, 0, 0, address);
        }
        if (v == nearByComEmailTv) {//复制邮箱
            // Copies the text shown in the email view, which init set from getEmails. It then
            // shows a toast built from copy_toast_layout.
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); //获取cl剪切板管理器
            cmb.setText(nearByComEmailTv.getText()); //存储文本信息
            //这之后就可以进行粘贴操作了。
            View toastView;
            // 加载Toast布局
            toastView = LayoutInflater.from(this).inflate(R.layout.copy_toast_layout, null);
            // 实例化自定义的ToastUtil类
            ToastUtil copyToast = new ToastUtil(this, toastView, Toast.LENGTH_SHORT);
            //显示Toast
            copyToast.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventEngine registration made in initLister.
        unRegister();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_company;
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment fragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
    }
}
