/*
 * Shows a screen of rows that each open a help page in TopLingDangWebviewActivity, choosing an
 * English or Chinese page from the language read when the activity object is created. init builds
 * a right-side sliding menu holding MenuRightFragment, registers with EventEngine, then attaches
 * the row listeners. MenuToggleEventR events toggle that menu, and the right title button opens it
 * with a fresh fragment. Each resume refreshes the message badge in the title bar from
 * RunTimeManager's count.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.web.TopLingDangWebviewActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class NewFunctionActivity extends BaseActivity
        implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.function970)
    RelativeLayout       function970;
    @BindView(R.id.function950)
    RelativeLayout       function950;
    @BindView(R.id.function930)
    RelativeLayout       function930;
    @BindView(R.id.function920)
    RelativeLayout       function920;
    @BindView(R.id.function900)
    RelativeLayout       function900;
    @BindView(R.id.function880)
    RelativeLayout       function880;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar      headerbar;
    @BindView(R.id.message_num_tz)
    TextView             message_num_tz;
    @BindView(R.id.message_num_99)
    TextView             message_num_99;
    @BindView(R.id.functionsixone)
    RelativeLayout       functionsixone;
    @BindView(R.id.functionfour)
    RelativeLayout       functionfour;
    @BindView(R.id.function870)
    RelativeLayout       function870;
    /**
     * Right-side sliding menu created in initMenu; it stays null until then, which
     * onEventMainThread checks.
     */
    private SlidingMenu     menu_R;
    /**
     * The language code is read once, when the activity object is made, so a later change is not
     * seen by this instance.
     */
    private String          mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The menu is built before registering, so an event delivered after registration already
        // finds menu_R created.
        initMenu();
        register();
        addlistener();
    }


    private void addlistener() {
        // Each row opens the same web activity with a "URL" extra. Only the exact code "en" picks
        // the English page; any other value, null included, picks the Chinese one.
        functionsixone.setOnClickListener(new View.OnClickListener() {  //8.6.1
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_en_8.6.1.html");
                } else {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_zh_8.6.1.html");
                }
                startActivity(intent);
            }
        });
        // Same pattern as the row above, each with its own page.
        functionfour.setOnClickListener(new View.OnClickListener() {    //8.6.0
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_en_8.6.0.html");
                } else {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_zh_8.6.0.html");
                }
                startActivity(intent);
            }
        });
        function870.setOnClickListener(new View.OnClickListener() {    //8.7.1
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_en_8.7.1.html");
                } else {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_zh_8.7.1.html");
                }
                startActivity(intent);
            }
        });
        function880.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_en_8.8.0.html");
                } else {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_zh_8.8.0.html");
                }
                startActivity(intent);
            }
        });
        function900.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_en_9.0.0.html");
                } else {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_zh_9.0.0.html");
                }
                startActivity(intent);
            }
        });
        function920.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_en_9.2.0.html");
                } else {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_zh_9.2.0.html");
                }
                startActivity(intent);

            }
        });
        function930.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_en_9.3.0.html");
                } else {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_zh_9.3.0.html");
                }
                startActivity(intent);
            }
        });
        function950.setOnClickListener(new View.OnClickListener() {  //950

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_en_9.5.0.html");
                } else {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_zh_9.5.0.html");
                }
                startActivity(intent);
            }
        });
        function970.setOnClickListener(new View.OnClickListener() {  //970

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewFunctionActivity.this, TopLingDangWebviewActivity.class);
                if ("en".equals(mEns)) {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_en_9.7.0.html");
                } else {
                    intent.putExtra("URL", "http://help.vendor.example/weistudycentre/studycentre_zh_9.7.0.html");
                }
                startActivity(intent);
            }
        });
    }


    private void initMenu() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getResources().getString(R.string.newfunction));
        MenuRightFragment mFragment = new MenuRightFragment();
        // commit() only schedules the transaction, so it runs after the rest of this method.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mFragment).commit();
//创建SlidingMenu
        menu_R = new SlidingMenu(this);
        //菜单从右侧滑出
        menu_R.setMode(SlidingMenu.RIGHT);
//内容区域不响应滑动打开菜单
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
//设置SlidingMenu视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
//设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
//使SlidingMenu附加在Activity上
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // The menu layout is inflated without a parent and handed to the sliding menu as the view
        // shown when it opens.
        View right = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_function_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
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
        // Unregisters after super.onDestroy, so this activity gets no more events once it is
        // destroyed.
        unRegister();
    }

    /**
     * Receives MenuToggleEventR from EventEngine. The menu toggles only when isToggle is false; an
     * event with isToggle true does nothing, and so does any event that arrives before initMenu.
     */
    public void onEventMainThread(MenuToggleEventR event) {
        if (menu_R == null) {
            return;
        }
        if (!event.isToggle) {
            menu_R.toggle();
        }
    }

    @Override
    protected void onResume() {
        // The badge is refreshed on every resume, so a count changed on another screen shows when
        // the user comes back.
        MessageSetNCL();
        super.onResume();
    }

    /**
     * The text is always the full count. Worked values: 0 hides both views, 5 shows the tz view
     * with "5", and 150 hides the tz view and shows the num view. For 1 to 99 the num view is
     * hidden.
     */
    public void MessageSetNCL() {
        // The count is a long; any value at or below zero takes the branch that hides both views.
        long messageSum = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + messageSum);
        if (messageSum > 0l) {
            headerbar.setTzView(1);
            if (messageSum > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Opening the menu clears the message state through MenuRightFragment's static
        // clearMessage. A new fragment is then swapped in, so the menu is rebuilt after the clear.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mFragment = new MenuRightFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mFragment).commit();
    }
}
