/*
 * Shows the members of one chat group, lets the user check some of them and removes the checked
 * members through a server request. init reads the group id and role from the launching Intent,
 * builds the views and adapter, then loads members with a "getChatterGroupUsers" request whose
 * result is given sort letters, sorted with PinyinComparator2 and handed to the adapter. Each
 * checkbox change rebuilds SaveSourceDateList, which enables or disables the title bar's right
 * button. That button opens a confirm dialog whose confirm action sends
 * "removeChatterGroupMembers" with the checked ids. Typing in the search box filters the list, and
 * a rightward swipe wider than half the screen closes the screen.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DeleteMemberAdapter;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.MemberEntity;
import com.fenvanix.mobile.entity.User;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.CharacterParser;
import com.fenvanix.mobile.util.PinyinComparator2;
import com.fenvanix.mobile.util.PinyinUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.CustomListView;
import com.fenvanix.mobile.weight.LoadingView;
import com.fenvanix.mobile.weight.SideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteMemberActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * 返回图标
     */
    private ImageView finish;
    /**
     * 右侧图标
     */
    private ImageView set;
    /**
     * 无数据时显示的TextView
     */
    private TextView no_contaxt;
    /**
     * 数据错误时显示的ImageView
     */
    private ImageView no_network;
    /**
     * 界面的背景
     */
    private LinearLayout contaxt_bg;
    /**
     * 加载动画
     */
    private LoadingView mLoadingView;
    /**
     * 有数据时显示的右侧查找拼音首字母SideBar
     */
    private SideBar sideBar;
    /**
     * 屏幕正中弹出的按下时对应字母的提示
     */
    private TextView dialog;
    /**
     * 有数据时用listview显示的ListView
     */
    public CustomListView sortListView;
    /**
     * 查询Edittext对应的类
     */
    private EditText mClearEditText;
    /**
     * 搜索Textview
     */
    private TextView addMemberSearch;
    /**
     * 查询界面删除Edittext内容对应的ImageView
     */
    private ImageView addMemberEditclean;
    /**
     * Overlay shown instead of the list when the list is empty after a load or a failed load; it
     * holds the empty-text and no-network views.
     */
    private FrameLayout frame;
    /**
     * X coordinate of the last ACTION_DOWN, paired with ux in dispatchTouchEvent to detect a swipe
     * to close.
     */
    private float dx;
    private float ux;
    /**
     * 取出语言
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Its contents are returned as the "name" result extra when the back icon is tapped.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * ListView的适配器
     */
    public DeleteMemberAdapter adapter;
    private Map<String, User> callRecords;//存入数据的Map
    /**
     * 成员数据列表
     */
    private List<MemberEntity> SourceDateList;
    /**
     * Checked members, rebuilt from SourceDateList on every checkbox change; getUserData reads
     * their ids and the success toast shows their count.
     */
    private List<MemberEntity> SaveSourceDateList;
    /**
     * 汉子转拼音对应的类
     */
    private CharacterParser characterParser;
    /**
     * 对应的View
     */
    private TextView title;
    private PinyinComparator2 pinyinComparator;

    /**
     * Read from the "GROUPID" Intent extra and sent with both the load and the delete requests.
     */
    private String groupid;  //群聊id
    /**
     * Read from the "userRole" Intent extra and passed only to DeleteMemberAdapter.
     */
    private String userRole;

    @Override
    public int getLayoutId() {
        return R.layout.chat_contaxt4;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        groupid = getIntent().getStringExtra("GROUPID");
        userRole = getIntent().getStringExtra("userRole");
        // setupView must run first: initData uses sideBar and dialog, and addListener attaches to
        // views that setupView looks up.
        setupView();
        initData();
        addListener();
    }


    /**
     * Swipe-to-close check that sees every touch before child views do; the event is always passed
     * on to super, so lists and buttons still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dx = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            ux = ev.getX();
            int width = (int) (ux - dx);
            // Closes only for a rightward swipe wider than half the screen; e.g. on a 1080 px wide
            // screen, down at 100 and up at 700 gives 600 > 540, so the screen finishes with a
            // slide-out-right animation.
            if (width > DensityUtils.getScreenWidth(mContext) / 2.0F && ux > dx) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Clears the app-wide contactmap when this screen goes away; any exception from the clear
        // or from super.onDestroy is passed to Tools.handle.
        try {
            // 清理全局变量
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
    }


    private void addListener() {
        // Every edit refilters the list, and afterTextChanged swaps the search label for the clear
        // icon while the box holds text.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            /**
             * edittext内容发生变化时的回掉方法
             * 传进结果过滤下面的ListView
             * @param s
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 根据输入框中的值来过滤数据并更新ListView
                filterData(s.toString());
            }

            /**
             * edittext改变之后的回掉方法
             * 当输入值不为空时显示对应的clear
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {
                // 根据EditText控件中内容是否为空，判断删除文本图标是否显示
                if (s.toString().length() > 0) {
                    addMemberEditclean.setVisibility(View.VISIBLE);
                    addMemberSearch.setVisibility(View.GONE);
                } else {
                    addMemberEditclean.setVisibility(View.GONE);
                    addMemberSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

        });
        /**
         * 删除所输入的查询内容，并弹出搜索图标
         */
        addMemberEditclean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text fires the TextWatcher, so filterData("") restores the full
                // member list.
                mClearEditText.setText("");
                addMemberEditclean.setVisibility(View.GONE);
                addMemberSearch.setVisibility(View.VISIBLE);
            }
        });

        /**
         * 点击返回图标时返回结果并关闭界面
         */
        finish.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK to the caller with the "name" extra before closing.
                Intent i = new Intent();
                i.putExtra("name", sb.toString());
                setResult(RESULT_OK, i);
                finish();
            }
        });
        // Setting a listener makes the overlay clickable, so taps on it are consumed and do not
        // reach views beneath it.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        set.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result.
                finish();
            }
        });
        /**
         * 右边sideBar被按下动作对应的方法
         */
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no member has that letter; the list is
                // then left where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh ends at once and does not reload members.
                sortListView.onRefreshComplete();
            }
        });
    }

    private void setupView() {
        frame = (FrameLayout) findViewById(R.id.frame);
        headerbar = findViewById(R.id.headerbar);
        // The right (delete) button starts disabled with the grey icon until at least one member
        // is checked.
        headerbar.setRightUnClick(getResources().getDrawable(R.drawable.yuntie_fasong_false), false);
        headerbar.setTitle(getString(R.string.delete_member));
        headerbar.setOnTitleBarClickListener(this);
        finish = (ImageView) findViewById(R.id.finish);
        set = (ImageView) findViewById(R.id.chatcontact_menubtn);
        set.setImageResource(R.drawable.fujin_back);
        no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
        no_network = (ImageView) findViewById(R.id.contaxt_no_work);
        contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
        mLoadingView = (LoadingView) findViewById(R.id.contactloading);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
        mClearEditText = (EditText) findViewById(R.id.add_member_edittext);
        addMemberSearch = (TextView) findViewById(R.id.add_member_search);
        addMemberEditclean = findViewById(R.id.add_member_editclean);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator2();
        SourceDateList = new ArrayList<MemberEntity>();
        SaveSourceDateList = new ArrayList<MemberEntity>();
        // Created once and reused every time the right button is tapped.
        backTrueDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
        // The adapter starts with the empty SourceDateList; getMember later replaces the data
        // through updateListView.
        adapter = new DeleteMemberAdapter(this, SourceDateList, userRole);
        adapter.setListener(new DeleteMemberAdapter.DeleteMembercheck() {
            @Override
            public void checkmemberdelete(String useid, boolean check) {
                // Rebuilds the checked list from scratch on each change so unchecks are dropped;
                // e.g. A and B checked, then A unchecked, leaves only B. The loop reads the
                // current SourceDateList field, so it follows the list loaded by getMember.
                SaveSourceDateList.clear();
                for (MemberEntity memberinfo : SourceDateList) {
                    if (useid.equals(memberinfo.id)) {
                        memberinfo.ischeck = check;
                    }
                    if (memberinfo.ischeck) {
                        SaveSourceDateList.add(memberinfo);
                    }
                }
                // No checked members disables the right button with the grey icon; one or more
                // enables it with the active icon.
                if (ListUtils.isEmpty(SaveSourceDateList)) {
                    headerbar.setRightUnClick(getResources().getDrawable(R.drawable.yuntie_fasong_false), false);
                } else {
                    headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
                }
            }
        });
        sortListView.setAdapter(adapter);
    }

    /**
     * 没有数据时调用的方法
     */
    private void noData() {
        // Acts only when no members are loaded; it then hides the list background and shows the
        // empty-text view.
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.VISIBLE);
            no_network.setVisibility(View.GONE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }


    /**
     * 无网络时调用的方法
     */
    private void noNetWork() {
        // Same check as noData but shows the no-network image; when members are already loaded the
        // visible list stays as it is.
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.GONE);
            no_network.setVisibility(View.VISIBLE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }


    /**
     * 显示加载框并从服务器获取群成员
     */
    public void initData() {
        // Lets the side bar show the touched letter in the centre popup TextView.
        sideBar.setTextView(dialog);
        showDialogTy(getString(R.string.loading));
        getMember();
    }

    protected void showDialogTy(String string) {
        // Dismisses any open loading dialog first so only one is held in callLogLoadingDialogx.
        dismissWainting();
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(string);
    }

    /**
     * LoadDialog Disappear
     */
    @Override
    protected void dismissWainting() {
        // Nulling the reference makes repeated calls no-ops, which matters because both response
        // paths of getMember call this.
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }

    }

    BackTrueDialog backTrueDialog;
    CallLogLoadingDialog callLogLoadingDialogx;
    ZentaRioTitleBar headerbar;

    /**
     * Loads the group's members; both callbacks dismiss the loading dialog and end any refresh
     * before updating the view.
     */
    private void getMember() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramsMap.put("serviceName", "getChatterGroupUsers");
        paramsMap.put("groupId", groupid);
        CCData.INSTANCE.getPartnerService().getFilter(paramsMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                sortListView.onRefreshComplete();
                // A null body returns after the dialog is dismissed, leaving the screen unchanged.
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<MemberEntity>>() {
                    }.getType();
                    List<MemberEntity> listwork = (List<MemberEntity>) JsonUtil.fromJson(response.body().getData(), type);
                    // Replaces the field with the parsed list; filledData runs on it before it is
                    // sorted and handed to the adapter.
                    SourceDateList = listwork;
                    filledData();
                    Collections.sort(SourceDateList, pinyinComparator);
                    adapter.updateListView(SourceDateList);
                    // Shows the list and hides the overlay first; noData then brings the overlay
                    // back if the parsed list is empty.
                    contaxt_bg.setVisibility(View.VISIBLE);
                    frame.setVisibility(View.GONE);
                    sortListView.setCanRefresh(true);
                    noData();
                } else {
                    // An unsuccessful reply is shown like a network failure.
                    sortListView.setCanRefresh(true);
                    noNetWork();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                sortListView.onRefreshComplete();
                sortListView.setCanRefresh(true);
                noNetWork();
            }
        });
    }


    /**
     * 根据成员姓名的拼音首字母设置排序字母
     */
    @SuppressWarnings("unchecked")
    private void filledData() {
        // Gives each member a sortLetters value from the first letter of the pinyin of its name: a
        // name whose pinyin starts with "z" gets "Z", and one starting with "1" gets "#".
        for (int i = 0; i < SourceDateList.size(); i++) {
            MemberEntity sortModel = SourceDateList.get(i);
            // 取出汉字的首字母
            String name = sortModel.name;
            // Null, blank and literal "null" names are skipped, so those members keep whatever
            // sortLetters they had.
            if (name == null) {
                // 该联系人姓名为空，name值为null
                continue;
            }
            if (name.trim().equals("")) {
                // 该联系人姓名为空，name值为空白
                continue;
            }
            if (name.trim().equals("null")) {
                // 该联系人姓名为空，name值为“null”
                continue;
            }
            String pinyin = PinyinUtils.getPingYin(name);
            // Only the first character of the pinyin is used, upper-cased before the A–Z test.
            String firstLetter = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            //  拼音首字母
            if (firstLetter.matches("[A-Z]")) {
                SourceDateList.get(i).sortLetters = firstLetter.toUpperCase();
            } else {
                SourceDateList.get(i).sortLetters = "#";
            }
        }

    }

    /**
     * 根据输入内容按姓名或拼音过滤成员列表
     *
     * @param filterStr Edittext输入的内容
     */
    private void filterData(String filterStr) {
        // Empty input shows the full SourceDateList itself, which is then sorted in place;
        // otherwise a new list holds the matches.
        List<MemberEntity> filterDateList = new ArrayList<MemberEntity>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (MemberEntity sortModel : SourceDateList) {
                String name = sortModel.name;
                // A member matches when its name contains the input ignoring case ("li" matches
                // "Lily"), or when getSelling(name) starts with the input as typed, which is
                // case-sensitive; members with a null name never match a non-empty filter.
                if (name != null && (name.toLowerCase().contains(filterStr.toLowerCase()) || characterParser.getSelling(name).startsWith(filterStr))) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Matches are kept in pinyin order before the adapter is refreshed.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    public void onClickLeft(View view) {
        // Title bar back closes without setting a result.
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // The dialog is shown before its texts are set, and the same instance is reused on each
        // tap.
        backTrueDialog.show();
        backTrueDialog.setNoTitle();
        backTrueDialog.setTextTitle(getString(R.string.isor_dlete_member));
        backTrueDialog.SetTureText(getString(R.string.delete));
        backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                // On confirm the title bar starts its animation and hides its right image, so the
                // delete button cannot be tapped again while the request is in flight.
                headerbar.initAnimation();
                headerbar.setRightImageGone();
                DeleteMember();
                backTrueDialog.dismiss();
            }

            @Override
            public void leftBt() {

            }
        });
    }

    /**
     * Sends the removal request for all checked members; the group id goes under the "groupid" key
     * and the ids under "userids".
     */
    private void DeleteMember() {
        headerbar.startAnim();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramsMap.put("serviceName", "removeChatterGroupMembers");
        paramsMap.put("groupid", groupid);
        paramsMap.put("userids", getUserData());
        CCData.INSTANCE.getPartnerService().getFilter(paramsMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // With no response body, the request is handled as a failure.
                if (response.body() != null && response.body().isSuccess()) {
                    // On success the toast shows how many members were checked, through the
                    // delete_member_success format string, and the screen closes.
                    headerbar.clearAnim();
                    // 自定义一个 toast 提示部分
                    View toastRoot = LayoutInflater.from(DeleteMemberActivity.this).inflate(R.layout.toast_green_and_red, null);
                    TextView message = toastRoot.findViewById(R.id.message);
                    message.setBackgroundResource(R.drawable.toast_hint_beau);
                    message.setText(String.format(getString(R.string.delete_member_success), SaveSourceDateList.size()));
                    ToastUtil s = new ToastUtil(DeleteMemberActivity.this, toastRoot, Toast.LENGTH_SHORT);
                    s.Indefinite(DeleteMemberActivity.this, "", 3000).show(Gravity.TOP | Gravity.FILL_HORIZONTAL, DeleteMemberActivity.this);
                    finish();
                } else {
                    // On an unsuccessful reply the right button is enabled again so the user can
                    // retry with the same checked members.
                    headerbar.clearAnim();
                    headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
                    // 自定义一个 toast 提示部分
                    View toastRoot = LayoutInflater.from(DeleteMemberActivity.this).inflate(R.layout.toast_green_and_red, null);
                    TextView message = (TextView) toastRoot.findViewById(R.id.message);
                    message.setBackgroundResource(R.drawable.toast_hint_red);
                    message.setText(R.string.delete_member_fail);
                    ToastUtil s = new ToastUtil(DeleteMemberActivity.this, toastRoot, Toast.LENGTH_SHORT);
                    s.Indefinite(DeleteMemberActivity.this, "", 3000).show(Gravity.TOP | Gravity.FILL_HORIZONTAL, DeleteMemberActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure is handled the same way as an unsuccessful reply: animation
                // stopped, button re-enabled, red failure toast.
                headerbar.clearAnim();
                headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
                // 自定义一个 toast 提示部分
                View toastRoot = LayoutInflater.from(DeleteMemberActivity.this).inflate(R.layout.toast_green_and_red, null);
                TextView message = (TextView) toastRoot.findViewById(R.id.message);
                message.setBackgroundResource(R.drawable.toast_hint_red);
                message.setText(R.string.delete_member_fail);
                ToastUtil s = new ToastUtil(DeleteMemberActivity.this, toastRoot, Toast.LENGTH_SHORT);
                s.Indefinite(DeleteMemberActivity.this, "", 3000).show(Gravity.TOP | Gravity.FILL_HORIZONTAL, DeleteMemberActivity.this);
            }
        });
    }

    /**
     * Joins the checked members' ids, each followed by a comma, e.g. ids 7 and 9 give "7,9,"; no
     * checked members gives an empty string.
     */
    private String getUserData() {
        // Local builder that shadows the field of the same name; the field is not touched here.
        StringBuffer sb = new StringBuffer();
        for (MemberEntity memberinfo : SaveSourceDateList) {
            sb.append(memberinfo.id + ",");
        }
        return sb.toString();
    }

}
