/*
 * Hosts five feed pages in a pager beneath a title bar that shows the group name, an
 * unread-message badge and a search or add button. init runs setupView and then addlistener.
 * setupView reads the fragment arguments, configures the title bar, builds the pages, selects the
 * first page from the "tag" argument, registers a broadcast receiver and handles a one-time hint.
 * Page switches and filter callbacks from NewCreateSaveIml each post a RefreshDynamicListEvent
 * through EventEngine. The badge is refreshed from RunTimeManager in onResume and from MessageNumX
 * events. onDestroy unregisters the receiver and the event subscription.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.adapter.CommonPagerAdapter;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.param.DynamicType;
import com.fenvanix.cloudframe.ui.viewgroup.CustomViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.LazyViewPager;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.dialog.AddMemberPopupwindow;
import com.fenvanix.mobile.entity.MyChatter;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.activity.SelectDynamicActivity;
import com.fenvanix.mobile.view.base.BaseTabFragment;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

public class DynamicMainFragmentOld extends BaseTabFragment
        implements IEventLife, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener
        , ZentaRioTitleBar.OnTitleClickListener, NewCreateSaveIml.Refrence {
    @BindView(R.id.imageView3)
    ImageView mimageView3;

    /**
     * List edited by IndexReceiver at the index held in AppContext.isclieck.
     */
    private List<MyChatter> total = new ArrayList<>();

    /**
     * Static, so the value set by the latest setupView is shared by every instance and read
     * through getGroupName. It keeps an earlier instance's value when a fragment has no arguments.
     */
    private static String groupName;
    private IndexReceiver receiver;

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.indexselect)
    RelativeLayout indexselect;
    @BindView(R.id.reselectdyna)
    RelativeLayout reselectdyna;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar_h;

    @BindView(R.id.new_filter_edit)
    ClearEditText mClearEditText;

    //页面标题
    @BindView(R.id.textView1)
    TextView title;
    /**
     * Filled by initTitle in page order, with each entry pairing a page index, a tag and a
     * displayed title.
     */
    private List<DynamicType> titles;
    /**
     * Set by setCurrentItem. initTitle and the title watcher read its page and tag, so a match
     * must exist before they use it.
     */
    private DynamicType currentType;
    @BindView(R.id.dynamic_yindao)
    RelativeLayout dynamic_yindao;
    @BindView(R.id.recreatdyna)
    RelativeLayout recreatdyna;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99d)
    TextView message_num_99d;

    private PopupWindow dynamicTypePopu;

    @BindView(R.id.viewpager)
    CustomViewpager mViewPager;
    /**
     * Group id from the arguments, where empty or "no" means no group. It is static and is passed
     * to page 4's refresh event and to new posts.
     */
    private static String targitId;
    private String tag;
    String userRole;
    /**
     * Last feed type and sort received through refrence. Both are forwarded to
     * SelectDynamicActivity when the title is clicked.
     */
    String leixing = "";
    String paixu = "";

    /**
     * Created in setupView only for a group owner or manager. onClickSearch shows it.
     */
    AddMemberPopupwindow popupwindow;


    @Override
    public int getLayoutId() {
        return R.layout.chat_index2;
    }

    @Override
    public void init() {
        setupView();
        addlistener();
    }

    private void addlistener() {
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Compares tag with each type's tag or its title and keeps the first match. For example,
     * "follow" selects entry 0. When nothing matches, currentType keeps its previous value.
     */
    private void setCurrentItem(String tag) {
        for (DynamicType type : titles) {
            String key = type.tag;
            String value = type.title;
            if (StringUtils.equals(key, tag) || StringUtils.equals(value, tag)) {
                currentType = type;
                break;
            }
        }

    }

    private void setupView() {
        // Subscribes to EventEngine so MessageNumX events reach onEventMainThread. It also
        // registers for NewCreateSaveIml's refrence callback.
        EventEngine.register(this);
        NewCreateSaveIml.getInstance().addRefrence(this);
        headerbar.setOnTitleBarClickListener(DynamicMainFragmentOld.this);
        headerbar.setmOnTitleBarSearchClickListener(DynamicMainFragmentOld.this);
        headerbar.setOnTitleClickListener(DynamicMainFragmentOld.this);
        headerbar.setSearchGoneView(0);
        headerbar.setSearchImgNewDy();
        // Without arguments the instance fields keep their defaults, while the static targitId and
        // groupName keep values from an earlier instance.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            targitId = getArguments().getString("targitid");
            groupName = getArguments().getString("groupName");
            userRole = getArguments().getString("userRole");
        }
        // Example: targitid "g1" with userRole "manager" switches the bar's button to group mode
        // and builds the add-member popup. A targitid of "no", an empty one, or any other role
        // leaves popupwindow null.
        if (!TextUtils.isEmpty(targitId) && !"no".equals(targitId) && ("owner".equals(userRole) || "manager".equals(userRole))) {

            headerbar.setSearchGoneView(2);
            headerbar.setSearchImgNewZu();
            popupwindow = new AddMemberPopupwindow(getActivity(), targitId, userRole);


        }

        // Shows groupName, which may be null, next to a drop-down arrow.
        headerbar.setTitleRightImg(groupName, R.drawable.downdyna);
        // initTitle sets the pager's current item, so the pages are added first.
        initPages();
        initTitle();

        // Registered on the activity for the single action index_shuaxin. onDestroy unregisters
        // it.
        receiver = new IndexReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("index_shuaxin");
        getActivity().registerReceiver(receiver, filter);

        // One-time hint: if the flag is unset, reselectdyna is shown and the flag is stored, so
        // later runs hide all three hint views. The click handlers below then step from
        // reselectdyna to recreatdyna, and from there to hidden.
        if (SharedPreferencesHelper.getBoolean(mContext, "defaultdynamic", false)) {
            dynamic_yindao.setVisibility(View.GONE);
            recreatdyna.setVisibility(View.GONE);
            reselectdyna.setVisibility(View.GONE);
        } else {
            dynamic_yindao.setVisibility(View.GONE);
            recreatdyna.setVisibility(View.GONE);
            reselectdyna.setVisibility(View.VISIBLE);
            SharedPreferencesHelper.putBoolean(mContext, "defaultdynamic", true);
        }
        reselectdyna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reselectdyna.setVisibility(View.GONE);
                recreatdyna.setVisibility(View.VISIBLE);
            }
        });
        recreatdyna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recreatdyna.setVisibility(View.GONE);
                dynamic_yindao.setVisibility(View.GONE);
            }
        });
        dynamic_yindao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline only adds a toast; the badge refresh below still runs.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }
        MessageSetNCL();

    }


    /**
     * Page order must match the switch below and the page numbers in initTitle: 0 follow, 1 me, 2
     * mark, 3 company, 4 group.
     */
    private void initPages() {
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new DynamicFollowFragment());
        mFragments.add(new DynamicMeFragment());
        mFragments.add(new DynamicMarkFragment());
        mFragments.add(new DynamicCompanyFragment());
        mFragments.add(new DynamicAiteFragment());
        CommonPagerAdapter mAdapter = new CommonPagerAdapter(this, mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selection posts a refresh naming that page's feed type, and only page 4
                // also carries targitId. A position outside 0 to 4 posts an event with types
                // unset.
                RefreshDynamicListEvent dynamicListEvent = new RefreshDynamicListEvent();
                switch (position) {
                    case 0:
                        dynamicListEvent.types = "myFollows";
                        break;
                    case 1:
                        dynamicListEvent.types = "me";
                        break;
                    case 2:
                        dynamicListEvent.types = "mark";
                        break;
                    case 3:
                        dynamicListEvent.types = "company";
                        break;
                    case 4:
                        dynamicListEvent.types = "group";
                        dynamicListEvent.targitId = targitId;
                        break;
                }
                EventEngine.post(dynamicListEvent);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.zentario_dy_fabu)
    public void clickNew() {
        Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
        intent.putExtra("targitid", targitId);
        intent.putExtra("groupName", groupName);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.imageView3)
    public void clickShowWindow() {

    }

    /**
     * Dismisses the popup and drops it, so a second call does nothing.
     */
    private void dismissWindow() {
        if (dynamicTypePopu != null) {
            dynamicTypePopu.dismiss();
            dynamicTypePopu = null;
        }
    }

    // 初始化标题方法
    private void initTitle() {
        titles = new ArrayList<>();
        titles.add(new DynamicType(0, "follow", getString(R.string.dynamic_follew)));
        titles.add(new DynamicType(1, "me", getString(R.string.dynamic_me)));
        titles.add(new DynamicType(2, "mark", getString(R.string.dynamic_mark)));
        titles.add(new DynamicType(3, "company", getString(R.string.dynamic_company)));
        titles.add(new DynamicType(4, "group", getString(R.string.dy_aiteyou)));
        // Any change to the title text moves the pager to currentType's page without animation and
        // records its tag in RunTimeManager. The text itself is never read.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewPager.setCurrentItem(currentType.page, false);
                RunTimeManager.getInstance().setDynamicType(currentType.tag);
            }
        });

        // 设置当前选中的标题
        if (tag != null && !"".equals(tag)) {
            if ("myFollows".equals(tag)) {
                setCurrentItem("follow");
            } else if ("me".equals(tag) || "mark".equals(tag) || "company".equals(tag)) {
                setCurrentItem(tag);
            } else {
                setCurrentItem("group");
            }
        } else {
            setCurrentItem("follow");
        }
        // The setText below also fires the watcher, which repeats this page change and stores the
        // tag in RunTimeManager.
        mViewPager.setCurrentItem(currentType.page, false);
        title.setText(currentType.title);
    }


    /**
     * Static accessor returning the targitId from the most recent setupView of any instance.
     */
    public static String getTargitId() {
        return targitId;
    }

    public static String getGroupName() {
        return groupName;
    }

    @Override
    public void onClickLeft(View v) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEventR(false,true));
    }
    @Override
    public void onClickSearch(View v) {
        popupwindow.showPopupWindow(mViewPager, headerbar.getWidth() - DensityUtils.dpToPixel(mContext, 145),headerbar.getHeight()
               );

    }



    @Override
    public void onClickTitle(View v) {
        Intent intent = new Intent(getActivity(), SelectDynamicActivity.class);
        if (paixu != null) {
            intent.putExtra("paixu", paixu);
        }
        if (leixing != null) {
            intent.putExtra("leixing", leixing);
        }
        startActivity(intent);
    }

    @Override
    public void refrence(String leixing, String paixu) {
        RefreshDynamicListEvent dynamicListEvent = new RefreshDynamicListEvent();
        dynamicListEvent.feedSort = paixu;
        dynamicListEvent.feedType = leixing;
        this.paixu = paixu;
        this.leixing = leixing;


        EventEngine.post(dynamicListEvent);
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
    public void onDestroy() {
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            Tools.handle(e);
        }
        EventEngine.uregister(this);
        super.onDestroy();
    }


    // 接受广播
    class IndexReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action.equals("liuyan")) {
                } else if (action.equals("xihuan")) {
                    total.get(AppContext.isclieck).setIspraised(AppContext.islike);
                }
                //收藏更改
                else if (action.equals("shoucang")) {
                    total.get(AppContext.isclieck).setIsfavorited(AppContext.isshoucang);
                } else if (action.equals("shanchu")) {
                    total.remove(AppContext.isclieck);
                } else if (action.equals("index_shuaxin")) {

                }
            } catch (Exception e) {
                Tools.handle(e);
            }
        }
    }


    /**
     * For example, 5 shows TzView, 120 hides TzView and shows NumView, and 0 or less hides both.
     * Between 1 and 99, NumView is hidden.
     */
    public void MessageSetNCL() {
        // Reads the count from RunTimeManager so the badge is current after a resume even if no
        // MessageNumX event arrived.
        long nums = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(nums+"");
        if (nums > 0) {
            headerbar.setTzView(1);
            // For counts from 1 to 99 only setTzView(1) is called.
            if(nums > 99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);

            }
        }else{
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }
    /**
     * Applies the same badge rules as MessageSetNCL, using the count carried by the posted
     * MessageNumX event rather than RunTimeManager.
     */
    public void onEventMainThread(MessageNumX numEvent){
        headerbar.setTzText(numEvent.messageNumX+"");
        if (numEvent.messageNumX > 0) {
            headerbar.setTzView(1);
            if(numEvent.messageNumX > 99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        }else{
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

}
