/*
 * Runs the main feed screen on top of DynamicFragment: a title bar, a header row of shortcut
 * buttons above the list, and two dialogs that slide up from the bottom, one of shortcuts and one
 * of feed choices. init wires the views and listeners, then initdata loads the user's groups and
 * builds listshaixuan, three sections that shaixuanDialog shows when woguanzhu is tapped. The
 * choice made there comes back through shaixuan, which stores it in inherited fields (queryTypes,
 * targitId, feedSort, feedType, targitName) and reloads the feed with initRequestData. EventBus
 * posts a DynamicGroupBean to switch groups and reload both lists, or a MessageNumX to refresh the
 * count badge. It registers for these in init and unregisters in onDestroyView.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicGengduoAdapter;
import com.fenvanix.mobile.bean.BindEmailBean;
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.bean.DynamicGroupBean;
import com.fenvanix.mobile.bean.DynamicShaiXuanBean;
import com.fenvanix.mobile.dialog.AddMemberPopupwindow;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.DynamicGengduoDialog;
import com.fenvanix.mobile.dialog.DynamicShaixuanDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.NormalCreatManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.activity.CreatGroupActivity;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.activity.EmailSendActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own click, title bar and shaixuanDialog callbacks, so every listener set below is
 * this fragment. The canBack flag from newInstance decides what the left and right title bar
 * buttons do.
 */
public class DynamicMainFragment extends DynamicFragment implements View.OnClickListener,
        DynamicShaixuanDialog.DynamicShaiXuanListen, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {
    /**
     * Header row views found in headview. They are distinct from the inherited xinjianRenwu,
     * xinjianShijian, juliPhone and gengduo, yet onClick treats each pair the same way.
     */
    LinearLayout headxinjianRenwu, headxinjianShijian, headjuliPhone, headgengduo;
    TextView headwoguanzhu;
    View headview;
    DynamicGengduoDialog gengduoDialog;
    CallLogLoadingDialog loadingDialog;
    /**
     * The first shaixuan section. Four fixed entries with id "no" come first, then the groups from
     * the server or the cache. It stays null until the first initdata response arrives.
     */
    public List<CnumberBean.NumberData> listdata = null;
    /**
     * Holds the three sections passed to shaixuanDialog. It is empty until initdata gets a
     * response with a body, and onClick refuses to open the dialog while it is empty.
     */
    public List<DynamicShaiXuanBean> listshaixuan = new ArrayList<>();
    DynamicShaixuanDialog shaixuanDialog;
    AddMemberPopupwindow popupwindow;
    /**
     * Read from the arguments in init. When true, the screen is hosted with a back arrow: the left
     * button finishes the activity and the right button posts MenuToggleEventR instead of
     * MenuToggleEvent.
     */
    private boolean canBack = false;

    /**
     * Stores isBack under the "canBack" key, which init reads back. The Boolean is unboxed by
     * putBoolean, so passing null throws a NullPointerException.
     */
    public static DynamicMainFragment newInstance(Boolean isBack) {
        DynamicMainFragment fragment = new DynamicMainFragment();
        Bundle args = new Bundle();
        args.putBoolean("canBack", isBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // Called first because the code below uses inherited views such as headerbar,
        // dynamicTopLayout and mListView.
        super.init();
        // Needed so the two onEventMainThread methods get DynamicGroupBean and MessageNumX posts;
        // onDestroyView undoes this registration.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }

        dynamicTopLayout.setVisibility(View.GONE);
        headerbar.setVisibility(View.VISIBLE);
        // Sets the badge from the current count at once; after that, MessageNumX events keep it up
        // to date.
        MessageSetNCL();
        initHeaderBar();

        // Both dialogs are made once here and then shown again on each tap, so their state carries
        // over between openings.
        shaixuanDialog = new DynamicShaixuanDialog(getActivity(), R.style.DialogLoadingTheme);

        gengduoDialog = new DynamicGengduoDialog(getActivity(), R.style.DialogLoadingTheme);

        // The header is inflated without a parent and added to mListView below, so it scrolls with
        // the list rows.
        headview = View.inflate(getActivity(), R.layout.dynamic_head_layout, null);
        headxinjianRenwu = (LinearLayout) headview.findViewById(R.id.xinjian_renwu);
        headxinjianShijian = (LinearLayout) headview.findViewById(R.id.xinjian_shijian);
        headjuliPhone = (LinearLayout) headview.findViewById(R.id.juli_phone);
        headgengduo = (LinearLayout) headview.findViewById(R.id.gengduo);
        headwoguanzhu = (TextView) headview.findViewById(R.id.woguanzhu);

        dynamicTopLayout.setVisibility(View.VISIBLE);
        mListView.addHeaderView(headview);

        dynamicTopLayout.setVisibility(View.VISIBLE);
        buttomLayout.setVisibility(View.GONE);
        lineViewShow.setVisibility(View.GONE);
        weakPromptToast.setVisibility(View.GONE);

        // Maps each position in gengduoDialog to an action. The order must match the item order
        // inside DynamicGengduoAdapter, or a tap runs the wrong action.
        gengduoDialog.setListen(new DynamicGengduoAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(View view, int postion) {
                switch (postion) {
                    case 0:
                        // Positions 0 and 1 do the same as the task and event buttons in onClick,
                        // handing "Task"/"bfa" or "Event"/"bef" to NormalCreatManager.
                        NormalCreatManager.getInstance(getActivity()).setObjapiname("Task", "bfa");
                        break;
                    case 1:
                        NormalCreatManager.getInstance(getActivity()).setObjapiname("Event", "bef");
                        break;
                    case 2:
                        // Builds the same EditorActivity intent, with the same extras, as the
                        // juliPhone branch of onClick. Change both together.
                        Intent intent2 = new Intent(getActivity(), EditorActivity.class);
                        intent2.putExtra("urlId", "");
                        intent2.putExtra("key", "2");
                        intent2.putExtra("CustomerActivity", getString(R.string.jiludianhua));
                        intent2.putExtra("reuevantType", getString(R.string.jiludianhua));
                        intent2.putExtra("name", getString(R.string.jiludianhua));
                        intent2.putExtra("caename", "");
                        intent2.putExtra("from", "web");
                        intent2.putExtra("khmcID", "");
                        startActivity(intent2);
                        break;
                    case 3:
                        // Opens email only after a server check; see isBindEmail.
                        isBindEmail();
                        break;
                    case 4:
                        Intent mIntent = new Intent(mContext, CreatGroupActivity.class);
                        startActivity(mIntent);
                        break;
                    case 5:
                        // intentSend is an inherited Intent that is reused. Positions 5, 7 and 8
                        // each overwrite the same three extras, so values from an earlier tap do
                        // not leak through. Position 5 takes this fragment's targitId and
                        // targitName, while 7 and 8 take them from DynamicMainFragmentOld.
                        intentSend.putExtra("targitid", targitId);
                        intentSend.putExtra("groupName", targitName);
                        intentSend.putExtra("clinks", "sends");
                        getActivity().startActivity(intentSend);
                        break;
                    case 6:
                        showDialogFile();
                        break;
                    case 7:
                        // Same as position 8 except for the "clinks" value. Both read the target
                        // from DynamicMainFragmentOld's static getters, not from this fragment's
                        // fields.
                        intentSend.putExtra("targitid", DynamicMainFragmentOld.getTargitId());
                        intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                        intentSend.putExtra("clinks", "ccchatLinks");
                        startActivity(intentSend);
                        break;
                    case 8:
                        intentSend.putExtra("targitid", DynamicMainFragmentOld.getTargitId());
                        intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                        intentSend.putExtra("clinks", "ccchatToupiao");
                        startActivity(intentSend);
                        break;
                }

            }
        });

        headxinjianRenwu.setOnClickListener(this);
        headxinjianShijian.setOnClickListener(this);
        headjuliPhone.setOnClickListener(this);
        headgengduo.setOnClickListener(this);
        woguanzhu.setOnClickListener(this);
        xinjianRenwu.setOnClickListener(this);
        xinjianShijian.setOnClickListener(this);
        juliPhone.setOnClickListener(this);
        gengduo.setOnClickListener(this);
        initdata();
    }

    /**
     * Asks the server for email settings with an empty recordId. It opens EmailSendActivity with
     * the returned address and signature when relatedActiveMailSetting is true. If not, it shows
     * an info dialog.
     */
    private void isBindEmail() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("serviceName", "getEmailPageInfo");
        String url = RunTimeManager.getInstance().getServerBinding();
        stringObjectMap.put("binding", url);
        stringObjectMap.put("recordId", "");
        CCData.INSTANCE.getPartnerService().getFilter(stringObjectMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body, or a body whose isSuccess is false, ends the callback without
                // any message to the user.
                if (response.body() == null)
                    return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<BindEmailBean>() {
                    }.getType();
                    BindEmailBean bindEmailBean = (BindEmailBean) JsonUtil.fromJson(response.body().getData(), type);
                    // A null bean from JsonUtil.fromJson is treated like an unlinked mailbox and
                    // leads to the info dialog.
                    if (bindEmailBean != null && bindEmailBean.relatedActiveMailSetting) {
                        EmailSendActivity.startEmailSendActivity(getActivity(), bindEmailBean.email, null, "", null, "", bindEmailBean.signContent);
                    } else {
                        // setTitleAndBt runs after show(), so the text is set on a dialog that is
                        // already on screen.
                        MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                        makeTureDialog.show();
                        makeTureDialog.setTitleAndBt(getString(R.string.guanlian_emailt_title), getString(R.string.guanlian_email_content), getString(R.string.zhidaole));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * The title comes from the resources. The left button and the search view depend on canBack:
     * with a back arrow, the shared setHeader setup is skipped.
     */
    private void initHeaderBar() {
        headerbar.setTitle(getString(R.string.dynamic));
        headerbar.setOnTitleBarClickListener(this);
        if (canBack) {
            headerbar.setSearchGoneView(0);
            headerbar.setLeftImageVisi();
        } else {
            headerbar.setSearchGoneView(1);
            //头部按钮
            setHeader(headerbar, this);
        }
    }

    /**
     * Loads the group list with feedSort "createDate" for the current user, then builds listdata
     * and listshaixuan. It runs from init and again for each DynamicGroupBean event, so two
     * requests can be in flight at the same time.
     */
    private void initdata() {
        // Kept in a final local as well as the field, so each callback closes the dialog its own
        // call opened, even after a later call has replaced loadingDialog.
        final CallLogLoadingDialog requestDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        loadingDialog = requestDialog;
        loadingDialog.show();
        Map<String, Object> stringObjectMap = new HashMap<>();
        String url = RunTimeManager.getInstance().getServerBinding();
        stringObjectMap.put("binding", url);
        stringObjectMap.put("serviceName", "getChatterGroupList");
        stringObjectMap.put("feedSort", "createDate");
        stringObjectMap.put("userId", RunTimeManager.getInstance().getUserId());
        CCData.INSTANCE.getPartnerService().getFilter(stringObjectMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Dismissed before any check, so the loading dialog closes on every response,
                // including ones with a null body.
                requestDialog.dismiss();
                if (response.body() == null)
                    return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<CnumberBean.NumberData>>() {
                    }.getType();
                    List<CnumberBean.NumberData> numberDatas = (List<CnumberBean.NumberData>) JsonUtil.fromJson(response.body().getData(), type);
                    // Stops when the fragment has left its activity. Without this, the SpUtil and
                    // getString calls below would fail on a detached fragment.
                    if (getActivity() == null) {
                        return;
                    }
                    // Stores the body's toString() under "dynamicgroup"; the failure branch below
                    // parses it back into a CnumberBean.
                    SpUtil.putString(getActivity(), "dynamicgroup", response.body().toString());
                    // When the server sent a list, listdata is replaced by that list, so the clear
                    // only matters when numberDatas is null.
                    if (listdata == null) {
                        listdata = new ArrayList<>();
                    } else {
                        listdata.clear();
                    }
                    listshaixuan.clear();
                    if (numberDatas != null) {
                        listdata = numberDatas;
                    }
                    // The four fixed entries use id "no". shaixuan and the DynamicGroupBean
                    // handler check for that value so these entries are not taken for a group.
                    CnumberBean.NumberData data = new CnumberBean.NumberData();
                    data.name = getString(R.string.dynamic_follew);
                    data.queryType = "myFollows";
                    data.id = "no";

                    CnumberBean.NumberData data1 = new CnumberBean.NumberData();
                    data1.name = getString(R.string.dynamic_me);
                    data1.queryType = "me";
                    data1.id = "no";

                    CnumberBean.NumberData data2 = new CnumberBean.NumberData();
                    data2.name = getString(R.string.dynamic_mark);
                    data2.queryType = "mark";
                    data2.id = "no";

                    CnumberBean.NumberData data3 = new CnumberBean.NumberData();
                    data3.name = getString(R.string.dynamic_company);
                    data3.queryType = "company";
                    data3.id = "no";
                    // Inserted at the front, so the server groups come after them. For example, 3
                    // groups give a listdata of 7 items with the fixed ones at 0 to 3.
                    listdata.add(0, data);
                    listdata.add(1, data1);
                    listdata.add(2, data2);
                    listdata.add(3, data3);
                    // The first section holds the listdata object itself, so later changes to
                    // listdata can show up in this section.
                    DynamicShaiXuanBean shaiXuanBean = new DynamicShaiXuanBean(getString(R.string.shaixuan_dynamic), listdata);
                    listshaixuan.add(shaiXuanBean);

                    // The second section has two nameless entries, nowref then nowfabu. Their
                    // order is their position in the dialog.
                    List<CnumberBean.NumberData> numberDatas1 = new ArrayList<>();
                    CnumberBean.NumberData data4 = new CnumberBean.NumberData();
                    data4.name = getString(R.string.nowref);
                    CnumberBean.NumberData data5 = new CnumberBean.NumberData();
                    data5.name = getString(R.string.nowfabu);
                    numberDatas1.add(data4);
                    numberDatas1.add(data5);
                    DynamicShaiXuanBean shaiXuanBean1 = new DynamicShaiXuanBean(getString(R.string.paixu), numberDatas1);
                    listshaixuan.add(shaiXuanBean1);

                    // The third section has five entries: quanbu, zhangtie, sendfile, sendlink and
                    // sendtoupiao.
                    List<CnumberBean.NumberData> numberDatas2 = new ArrayList<>();
                    CnumberBean.NumberData data6 = new CnumberBean.NumberData();
                    data6.name = getString(R.string.quanbu);
                    CnumberBean.NumberData data7 = new CnumberBean.NumberData();
                    data7.name = getString(R.string.zhangtie);
                    CnumberBean.NumberData data8 = new CnumberBean.NumberData();
                    data8.name = getString(R.string.sendfile);
                    CnumberBean.NumberData data9 = new CnumberBean.NumberData();
                    data9.name = getString(R.string.sendlink);
                    CnumberBean.NumberData data10 = new CnumberBean.NumberData();
                    data10.name = getString(R.string.sendtoupiao);
                    numberDatas2.add(data6);
                    numberDatas2.add(data7);
                    numberDatas2.add(data8);
                    numberDatas2.add(data9);
                    numberDatas2.add(data10);
                    DynamicShaiXuanBean shaiXuanBean2 = new DynamicShaiXuanBean(getString(R.string.leixinga), numberDatas2);
                    listshaixuan.add(shaiXuanBean2);

                } else {
                    // Same detached check as in the success branch. Here it runs first, because
                    // this branch reads SpUtil and resources right away.
                    if (getActivity() == null) {
                        return;
                    }
                    // Falls back to the last cached group list when the server reports failure. If
                    // nothing was cached, bean is null and listdata keeps its previous groups or
                    // becomes empty, so the filter still gets the four fixed entries.
                    listshaixuan.clear();
                    String json = SpUtil.getString(getActivity(), "dynamicgroup");
                    Gson gson = new Gson();
                    CnumberBean bean = gson.fromJson(json, CnumberBean.class);
                    if (bean != null) {
                        listdata = bean.data;
                    } else if (listdata != null) {
                        List<CnumberBean.NumberData> groups = new ArrayList<>();
                        for (CnumberBean.NumberData item : listdata) {
                            if (!"no".equals(item.id)) {
                                groups.add(item);
                            }
                        }
                        listdata = groups;
                    }
                    if (listdata == null) {
                        listdata = new ArrayList<>();
                    }
                    CnumberBean.NumberData data = new CnumberBean.NumberData();
                    data.name = getString(R.string.dynamic_follew);
                    data.queryType = "myFollows";
                    data.id = "no";

                    CnumberBean.NumberData data1 = new CnumberBean.NumberData();
                    data1.name = getString(R.string.dynamic_me);
                    data1.queryType = "me";
                    data1.id = "no";

                    CnumberBean.NumberData data2 = new CnumberBean.NumberData();
                    data2.name = getString(R.string.dynamic_mark);
                    data2.queryType = "mark";
                    data2.id = "no";

                    CnumberBean.NumberData data3 = new CnumberBean.NumberData();
                    data3.name = getString(R.string.dynamic_company);
                    data3.queryType = "company";
                    data3.id = "no";

                    listdata.add(0, data);
                    listdata.add(1, data1);
                    listdata.add(2, data2);
                    listdata.add(3, data3);
                    // Rebuilds the same three sections, in the same order, as the success branch.
                    // Keep both branches in step when changing a section.
                    DynamicShaiXuanBean shaiXuanBean3 = new DynamicShaiXuanBean(getString(R.string.shaixuan_dynamic), listdata);
                    listshaixuan.add(shaiXuanBean3);

                    List<CnumberBean.NumberData> numberDatas11 = new ArrayList<>();
                    CnumberBean.NumberData data4 = new CnumberBean.NumberData();
                    data4.name = getString(R.string.nowref);
                    CnumberBean.NumberData data5 = new CnumberBean.NumberData();
                    data5.name = getString(R.string.nowfabu);
                    numberDatas11.add(data4);
                    numberDatas11.add(data5);
                    DynamicShaiXuanBean shaiXuanBean11 = new DynamicShaiXuanBean(getString(R.string.paixu), numberDatas11);
                    listshaixuan.add(shaiXuanBean11);

                    List<CnumberBean.NumberData> numberDatas22 = new ArrayList<>();
                    CnumberBean.NumberData data6 = new CnumberBean.NumberData();
                    data6.name = getString(R.string.quanbu);
                    CnumberBean.NumberData data7 = new CnumberBean.NumberData();
                    data7.name = getString(R.string.zhangtie);
                    CnumberBean.NumberData data8 = new CnumberBean.NumberData();
                    data8.name = getString(R.string.sendfile);
                    CnumberBean.NumberData data9 = new CnumberBean.NumberData();
                    data9.name = getString(R.string.sendlink);
                    CnumberBean.NumberData data10 = new CnumberBean.NumberData();
                    data10.name = getString(R.string.sendtoupiao);
                    numberDatas22.add(data6);
                    numberDatas22.add(data7);
                    numberDatas22.add(data8);
                    numberDatas22.add(data9);
                    numberDatas22.add(data10);
                    DynamicShaiXuanBean shaiXuanBean22 = new DynamicShaiXuanBean(getString(R.string.leixinga), numberDatas22);
                    listshaixuan.add(shaiXuanBean22);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On a network failure, listshaixuan keeps what it held before. If nothing ever
                // loaded, taps on woguanzhu do nothing.
                requestDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == headxinjianRenwu) {
            NormalCreatManager.getInstance(getActivity()).setObjapiname("Task", "bfa");
        }
        if (v == headxinjianShijian) {
            NormalCreatManager.getInstance(getActivity()).setObjapiname("Event", "bef");
        }
        // The window is set before show(): stuck to the bottom, full width, no decor padding, with
        // the bottom_menu_animation. The gengduo branch below sets it up the same way, but after
        // show().
        if (v == headgengduo) {
            Window window = gengduoDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_menu_animation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            gengduoDialog.show();
            gengduoDialog.setCanceledOnTouchOutside(true);
        }
        if (v == woguanzhu) {
            // Returns without a message while listshaixuan is empty, that is, before initdata has
            // had a response with a body.
            if (ListUtils.isEmpty(listshaixuan))
                return;
            shaixuanDialog.show();
            shaixuanDialog.setCanceledOnTouchOutside(true);
            // Passes the current queryTypes, feedSort, feedType and targitId along with this
            // fragment as the listener, so the choice comes back through shaixuan.
            shaixuanDialog.setDataAndListen(listshaixuan, this, queryTypes, feedSort, feedType, targitId);
            Window window = shaixuanDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_menu_animation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        if (v == xinjianRenwu) {
            NormalCreatManager.getInstance(getActivity()).setObjapiname("Task", "bfa");
        }
        if (v == xinjianShijian) {
            NormalCreatManager.getInstance(getActivity()).setObjapiname("Event", "bef");
        }

        if (v == juliPhone) {
            // The call log editor opens only when CApplication.TaskPermission is true; otherwise a
            // toast shows nopermission_task.
            if (!CApplication.TaskPermission) {
                Utils.setFaceToast(getActivity(), getString(R.string.nopermission_task));

            } else {
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", "");
                intent.putExtra("key", "2");
                intent.putExtra("CustomerActivity", getString(R.string.jiludianhua));
                intent.putExtra("reuevantType", getString(R.string.jiludianhua));
                intent.putExtra("name", getString(R.string.jiludianhua));
                intent.putExtra("caename", "");
                intent.putExtra("from", "web");
                intent.putExtra("khmcID", "");
                startActivity(intent);
            }
        }

        // Opens the same gengduoDialog as headgengduo, so both buttons lead to the same position
        // actions set in init.
        if (v == gengduo) {
            gengduoDialog.show();
            Window window = gengduoDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_menu_animation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    public String getQueryType() {
        return queryTypes;
    }

    @Override
    public void shaixuan(String queryTypess, String targitIds, String feedSorts, String feedTypes, String targitNames, String userRole) {
        queryTypes = queryTypess;
        targitId = targitIds;
        feedSort = feedSorts;
        feedType = feedTypes;
        targitName = targitNames;
        headwoguanzhu.setText(targitName);
        woguanzhu.setText(targitName);
        // An empty type falls back to "myFollows". A real targitId then overrides it: for example,
        // ("", "g1") ends as "group", while ("me", "no") stays "me".
        if (TextUtils.isEmpty(queryTypes))
            queryTypes = "myFollows";
        if (!TextUtils.isEmpty(targitId) && !"no".equals(targitId)) {
            queryTypes = "group";
        }

        // Only an owner or manager of a real group gets the create button. The popupwindow is made
        // in the same branch that sets the create listener, so onClickCreate has one to show.
        if (!TextUtils.isEmpty(targitId) && !"no".equals(targitId) && ("owner".equals(userRole) || "manager".equals(userRole))) {
            headerbar.setCreateImageView(R.drawable.dynamic_add_group);
            popupwindow = new AddMemberPopupwindow(getActivity(), targitId, userRole);
            headerbar.setmOnTitleBarCreateClickListener(this);
        } else {
            headerbar.setCreateGoneView(0);
        }
        // initRequestData is inherited; it reloads the feed with the fields set above.
        initRequestData();
    }

    /**
     * Switches to a group posted on the EventBus. Unlike shaixuan, it leaves feedSort and feedType
     * alone and keeps queryTypes unless targitId is a real group.
     */
    public void onEventMainThread(DynamicGroupBean event) {
        targitId = event.targitid;
        if (!TextUtils.isEmpty(targitId) && !"no".equals(targitId)) {
            queryTypes = "group";
        }
        headwoguanzhu.setText(event.targitname);
        woguanzhu.setText(event.targitname);
        targitName = event.targitname;

        if (!TextUtils.isEmpty(targitId) && !"no".equals(targitId) && ("owner".equals(event.userRole) || "manager".equals(event.userRole))) {
            headerbar.setCreateImageView(R.drawable.dynamic_add_group);
            popupwindow = new AddMemberPopupwindow(getActivity(), targitId, event.userRole);
            headerbar.setmOnTitleBarCreateClickListener(this);
        } else {
            headerbar.setCreateGoneView(0);
        }
        // Reloads the group list and then the feed. Each initdata call shows its own loading
        // dialog.
        initdata();
        initRequestData();
    }

    @Override
    public void onClickLeft(View v) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View v) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    /**
     * Runs on the main thread for each MessageNumX post and redraws the badge from RunTimeManager.
     */
    public void onEventMainThread(MessageNumX eventActiveBall) {
        MessageSetNCL();
    }

    /**
     * Reads the count from RunTimeManager instead of the event, so any caller gets the current
     * value. The null check covers calls made before headerbar exists.
     */
    public void MessageSetNCL() {
        long bucket = RunTimeManager.getInstance().getMessageNx();
        if (headerbar != null) {
            headerbar.setTzText("" + bucket);
            // For example: 0 gives setTzView(0) and setNumView(0); 5 gives setTzView(1); 150 gives
            // setTzView(1), then setTzView(0) and setNumView(1). The text is set to the full
            // number in every case.
            if (bucket > 0) {
                headerbar.setTzView(1);
                if (bucket > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }

    @Override
    public void onClickSearch(View v) {
        List<MenuModel> jItem = new ArrayList<>();
        // Replaces the empty list made on the line above, so jItem is whatever getSendmenus
        // returns.
        jItem = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intentgo = new Intent(mContext, SearchActivity.class);
        Bundle bmd = new Bundle();
        bmd.putSerializable("sort.filter", (Serializable) jItem);
        intentgo.putExtras(bmd);
        startActivity(intentgo);
    }

    @Override
    public void onClickCreate(View v) {
        // Anchored to mRefreshLayout, 160dp in from the right edge of headerbar and just below it.
        // For example, if dpToPixel returns 480, a 1080-wide bar gives x = 600.
        popupwindow.showPopupWindow(mRefreshLayout, headerbar.getWidth() - DensityUtils.dpToPixel(mContext, 160), headerbar.getHeight());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
