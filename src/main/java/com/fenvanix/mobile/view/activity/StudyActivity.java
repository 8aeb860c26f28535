/*
 * Shows a study screen with a title bar, a right-side sliding menu, a link to NewFunctionActivity
 * and a message badge. init builds the menu, registers with EventEngine and attaches the click
 * listener; onDestroy unregisters. A MenuToggleEventR whose isToggle is false toggles the menu.
 * Each onResume refreshes the badge from RunTimeManager's message count, and the right title
 * button opens the menu with a fresh fragment.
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
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class StudyActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.linearnew)
    RelativeLayout linearnew;
    /**
     * Null until initMenu runs, which is why the event handler checks it.
     */
    private SlidingMenu menu_R;//右菜单


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initMenu();
        register();
        addlistener();

    }

    private void addlistener() {
        linearnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentnew = new Intent(StudyActivity.this, NewFunctionActivity.class);
                startActivity(intentnew);
            }
        });

    }

    private void initMenu() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.study));//设置标题

        MenuRightFragment mMenuFragment_R = new MenuRightFragment();
        // Puts a MenuRightFragment into the right menu frame; onClickRight later replaces it with
        // a new instance.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, mMenuFragment_R).commit();
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);// 设置右滑菜单
        // With TOUCHMODE_NONE, swiping the content does not open the menu; it opens only through
        // showMenu or toggle calls.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);// 设置要使菜单滑动，触碰屏幕的范围
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);// 设置滑动菜单的宽度
        menu_R.setOffsetFadeDegree(0.4f);// 设置渐入渐出效果的值
        // SLIDING_CONTENT slides the activity's content view and leaves the title area in place.
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view_m = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view_m);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    /**
     * Pairs with register in init, so this activity stops receiving events once destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }


    public void onEventMainThread(MenuToggleEventR eventR) {
        if (menu_R == null) {
            return;
        }
        // Only an event with isToggle false toggles the menu; an event with true is ignored.
        if (!eventR.isToggle)
            menu_R.toggle();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the badge picks up counts that changed while the screen was
        // hidden.
        MessageSetNCL();
        super.onResume();
    }

    /**
     * The count text is always set. Then a count of 0 passes 0 to both setTzView and setNumView. A
     * count of 5 calls only setTzView(1). A count of 150 calls setTzView(1), then setTzView(0) and
     * setNumView(1).
     */
    public void MessageSetNCL() {//ncl消息提示
        long countNum = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(countNum + "");
        if (countNum > 0) {
            headerbar.setTzView(1);
            if (countNum > 99) {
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
        StudyActivity.this.finish();
    }

    @Override
    public void onClickRight(View view) {
        menu_R.showMenu();
        // Messages are cleared through a static call, and then the menu fragment is rebuilt so it
        // shows fresh content.
        MenuRightFragment.clearMessage();

        MenuRightFragment mMenuFragment_R = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, mMenuFragment_R).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.study_main;
    }


}
