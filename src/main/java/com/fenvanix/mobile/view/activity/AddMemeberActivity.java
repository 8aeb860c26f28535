/*
 * Lets the user search, by keyword, for users who are not yet in a group, page through the
 * results, tick several of them and add them to the group in one request. The search text drives
 * getMember. It asks the server for "queryNonGroupUser" one page at a time and appends each page
 * to allmemberList. Two pieces of state must stay in step: the ischeck flag on rows of
 * allmemberList, and savememberList, which holds the chosen users and lasts across searches.
 * changeAdapter shows savememberList as removable chips and enables the title bar's right button,
 * and that button calls AddMember with the chosen ids.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AddMemberAdapter;
import com.fenvanix.mobile.adapter.tabFollowAdapter;
import com.fenvanix.mobile.entity.ItemMemberEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMemeberActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.add_member_edittext)
    EditText addMemberEdittext;
    @BindView(R.id.add_member_editclean)
    ImageView addMemberEditclean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.add_member_listview)
    ListView addMemberListview;
    @BindView(R.id.add_member_konglayout)
    LinearLayout addMemberKonglayout;

    @BindView(R.id.add_member_flowlayout)
    TagFlowLayout addMemberFlowlayout;
    AddMemberAdapter addMemberAdapter;
    @BindView(R.id.all_dibulayout)
    LinearLayout allDibulayout;
    @BindView(R.id.add_member_search)
    TextView addMemberSearch;

    /**
     * Group id taken from the "GROUPID" extra; it is sent as "groupId" in searches and as
     * "groupid" when adding members.
     */
    private String groupid;
    /**
     * One-based page counter. It is reset to 1 for a new search or a refresh, raised before each
     * load-more, and lowered again when a later page fails, so that the next load-more asks for
     * the same page again.
     */
    private int pageNums = 1;
    private int pageSizes = 20;

    private String userRole;

    /**
     * Rows of the current search, built up page by page. It is cleared only when page 1 is
     * requested, so a new search replaces the rows and a load-more appends to them.
     */
    List<ItemMemberEntity.UserList> allmemberList = new ArrayList<>();
    /**
     * Users chosen so far, kept across searches. The chip bar, the enabled state of the right
     * button, the submitted ids and the count in the success message all come from this list.
     */
    List<ItemMemberEntity.UserList> savememberList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_member;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        groupid = getIntent().getStringExtra("GROUPID");
        userRole = getIntent().getStringExtra("userRole");

        addMemberAdapter = new AddMemberAdapter(this);

        // One listener handles both gestures: pulling down repeats the search from page 1, and
        // scrolling to the end fetches the next page.
        refreshLayout.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNums++;
                getMember(addMemberEdittext.getText().toString());

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down with an empty search box only stops the spinner and sends no
                // request.
                if (!TextUtils.isEmpty(addMemberEdittext.getText().toString())) {
                    pageNums = 1;
                    getMember(addMemberEdittext.getText().toString());
                } else {
                    refreshLayout.finishRefresh();
                }

            }
        });

        addMemberListview.setAdapter(addMemberAdapter);

        // The send button starts grey and not clickable; changeAdapter enables it once at least
        // one user is chosen.
        headerbar.setRightUnClick(getResources().getDrawable(R.drawable.yuntie_fasong_false), false);

        headerbar.setOnTitleBarClickListener(this);

        addMemberListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes allmemberList directly, which works because the adapter
                // is always given that same list. For example, tapping an unticked row with id "7"
                // sets ischeck, appends that object to savememberList and rebuilds the chips.
                // Tapping it again clears ischeck and removes every saved entry with id "7".
                if (allmemberList.get(i).ischeck) {
                    allmemberList.get(i).ischeck = false;
                    addMemberAdapter.changeData(allmemberList);
                    removeItem(allmemberList.get(i).id);
                } else {
                    allmemberList.get(i).ischeck = true;
                    addMemberAdapter.changeData(allmemberList);
                    savememberList.add(allmemberList.get(i));
                    changeAdapter(savememberList);
                }
            }
        });

        addMemberEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true consumes that
                // action. Typing alone sends nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    pageNums = 1;
                    getMember(addMemberEdittext.getText().toString());

                    return true;
                }
                return false;
            }
        });
        addMemberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only swaps the clear icon and the hint text as the box goes from empty to
                // non-empty and back.
                if (s.toString().length() > 0) {
                    addMemberEditclean.setVisibility(View.VISIBLE);
                    //添加成员-常驻文字隐藏
                    addMemberSearch.setVisibility(View.GONE);
                } else {
                    addMemberEditclean.setVisibility(View.GONE);
                    //添加成员-常驻文字显示
                    addMemberSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        addMemberEditclean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box hides the results and shows the empty page, but allmemberList
                // and the saved choices are left as they are.
                addMemberEdittext.setText("");
                addMemberEditclean.setVisibility(View.GONE);
                //添加成员-常驻文字显示
                addMemberSearch.setVisibility(View.VISIBLE);
                //添加成员-搜索结果列表隐藏
                refreshLayout.setVisibility(View.GONE);
                //添加成员-空页面显示
                addMemberKonglayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Unticks every row in the current results whose id matches, then refreshes the list. This is
     * used when a chip is deleted, so the list row loses its tick as well.
     */
    private void ChangeItem(String id) {

        if (!ListUtils.isEmpty(allmemberList)) {

            for (int i = allmemberList.size() - 1; i >= 0; i--) {
                if (id.equals(allmemberList.get(i).id)) {
                    allmemberList.get(i).ischeck = false;
                }
            }
        }
        addMemberAdapter.changeData(allmemberList);
    }


    /**
     * Walks backwards so that removing index i does not shift entries that have not been visited
     * yet. It drops every saved entry with this id, then rebuilds the chip bar.
     */
    private void removeItem(String id) {
        if (!ListUtils.isEmpty(savememberList)) {

            for (int i = savememberList.size() - 1; i >= 0; i--) {
                if (id.equals(savememberList.get(i).id)) {
                    savememberList.remove(i);
                }
            }
        }
        changeAdapter(savememberList);
    }


    /**
     * Only sets ticks and never clears them. Example: if savememberList holds id "7" and a newly
     * loaded page contains id "7", that row comes back ticked. It runs after each page is
     * appended, because the server's rows arrive without ischeck set.
     */
    private void InitCheck() {

        if (!ListUtils.isEmpty(allmemberList) && !ListUtils.isEmpty(savememberList)) {
            for (int i = allmemberList.size() - 1; i >= 0; i--) {
                for (ItemMemberEntity.UserList ws : savememberList) {
                    if (ws.id.equals(allmemberList.get(i).id)) {
                        allmemberList.get(i).ischeck = true;
                    }
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * An empty keyword stops both indicators, shows the empty page and sends no request. The page
     * number and page size are sent as strings.
     */
    private void getMember(String input) {
        if (TextUtils.isEmpty(input)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setVisibility(View.GONE);
            addMemberKonglayout.setVisibility(View.VISIBLE);
            return;
        }
        if (pageNums == 1) {
            allmemberList.clear();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryNonGroupUser");
        map.put("groupId", groupid);
        map.put("keyword", input);
        map.put("pageNum", pageNums + "");
        map.put("pageSize", pageSizes + "");
        // The request runs asynchronously; Retrofit on Android calls these callbacks on the main
        // thread, so they can touch the views directly.
        CCData.INSTANCE.getPartnerService().getFilter(map)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // The load-more indicator is stopped for every answer. The refresh
                        // indicator is stopped only on the paths that handle page 1 or a missing
                        // body.
                        refreshLayout.finishLoadMore();
                        // A missing body steps the page counter back, except on page 1, so that
                        // the next load-more retries the same page.
                        if (response.body() == null) {
                            refreshLayout.finishRefresh();
                            if (pageNums > 1) {
                                pageNums--;
                            }
                            return;
                        }
                        if (response.body().isSuccess()) {
                            // The generic data field is converted into an ItemMemberEntity through
                            // the Gson type token.
                            Type memberType = new TypeToken<ItemMemberEntity>() {
                            }.getType();
                            ItemMemberEntity itemMemberEntity = (ItemMemberEntity) JsonUtil.fromJson(response.body().getData(), memberType);
                            if (pageNums == 1) {
                                refreshLayout.finishRefresh();
                            }
                            //判断是否为空
                            if (!ListUtils.isEmpty(itemMemberEntity.userList)) {
                                allmemberList.addAll(itemMemberEntity.userList);
                                //每次请求完成后都需要重新初始化
                                InitCheck();
                                addMemberAdapter.changeData(allmemberList);
                                //显示列表 隐藏空页面
                                refreshLayout.setVisibility(View.VISIBLE);
                                addMemberKonglayout.setVisibility(View.GONE);
                                // Load-more is turned back on here because an earlier empty first
                                // page turns it off.
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                // An empty later page leaves the list and the page counter
                                // unchanged. Only an empty first page shows the empty page and
                                // turns off load-more.
                                if (pageNums == 1) {
                                    //显示空页面 隐藏列表
                                    refreshLayout.setVisibility(View.GONE);
                                    addMemberKonglayout.setVisibility(View.VISIBLE);
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } else {
                            // An unsuccessful answer on page 1 shows the empty page. On later
                            // pages it steps the page counter back.
                            if (pageNums == 1) {
                                //显示空页面 隐藏列表
                                refreshLayout.finishRefresh();
                                refreshLayout.setVisibility(View.GONE);
                                addMemberKonglayout.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                pageNums--;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // A network failure follows the same rule as an unsuccessful
                        // answer.
                        refreshLayout.finishLoadMore();
                        if (pageNums == 1) {
                            //显示空页面 隐藏列表
                            refreshLayout.finishRefresh();
                            refreshLayout.setVisibility(View.GONE);
                            addMemberKonglayout.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            pageNums--;
                        }
                    }
                });

    }

    /**
     * Rebuilds the chip bar from scratch on every call. An empty list greys out the send button
     * and hides the bottom bar; a non-empty list enables the button and shows one chip per user.
     */
    private void changeAdapter(List<ItemMemberEntity.UserList> userList) {
        addMemberFlowlayout.removeAllViews();
        if (ListUtils.isEmpty(userList)) {
            headerbar.setRightUnClick(getResources().getDrawable(R.drawable.yuntie_fasong_false), false);
            allDibulayout.setVisibility(View.GONE);
        } else {
            headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
            allDibulayout.setVisibility(View.VISIBLE);
            // In the delete callback, position indexes savememberList, which is the list passed in
            // at every call site here. The id is read before the removal, so the matching list row
            // is unticked before the position would point to a different user.
            tabFollowAdapter adapter = new tabFollowAdapter(userList, AddMemeberActivity.this, new tabFollowAdapter.DeleteIcon() {
                @Override
                public void delete(int position) {
                    //1、取消选中
                    ChangeItem(savememberList.get(position).id);
                    //2、移除列表
                    savememberList.remove(position);
                    //3、更新底部条
                    changeAdapter(savememberList);
                }
            });
            addMemberFlowlayout.setAdapter(adapter);
        }
    }


    @Override
    public void onClickLeft(View leftView) {
        finish();
    }

    @Override
    public void onClickRight(View rightView) {
        // The right image is hidden and the animation is prepared before the request. Every
        // failure path in AddMember clears the animation and restores the clickable button.
        headerbar.initAnimation();
        headerbar.setRightImageGone();
        AddMember();
    }

    /**
     * Sends the chosen users with join type "normal". On success it shows a toast with the number
     * of users added and closes the screen; on any failure the selection is kept, so the user can
     * press send again.
     */
    private void AddMember() {
        headerbar.startAnim();
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "addChatterGroupMembers");
        map.put("groupid", groupid);
        map.put("joinType", "normal");
        map.put("userids", getUserData());
        CCData.INSTANCE.getPartnerService().getFilter(map)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A missing body is passed to onFailure, so it gets the same
                        // restore-and-warn handling as a network error.
                        if (response.body() == null) {
                            onFailure(call, new Throwable());
                            return;
                        }
                        if (response.body().isSuccess()) {
                            headerbar.clearAnim();
                            LayoutInflater inflater = LayoutInflater.from(AddMemeberActivity.this);
                            View toastView = inflater.inflate(R.layout.toast_green_and_red, null);
                            TextView message = (TextView) toastView.findViewById(R.id.message);
                            message.setBackgroundResource(R.drawable.toast_hint_beau);
                            // The count comes from savememberList.size(), which is the number of
                            // ids that were sent.
                            message.setText(String.format(getString(R.string.add_member_success), savememberList.size()));
                            ToastUtil toastUtil = new ToastUtil(AddMemeberActivity.this, toastView, Toast.LENGTH_SHORT);
                            toastUtil.Indefinite(AddMemeberActivity.this, "", 3000)
                                    .show(55, AddMemeberActivity.this);

                            finish();
                        } else {
                            headerbar.clearAnim();
                            // The send button is re-enabled with the same selection still in
                            // place, so a retry sends the same ids.
                            headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
                            LayoutInflater inflater = LayoutInflater.from(AddMemeberActivity.this);
                            View toastView = inflater.inflate(R.layout.toast_green_and_red, null);
                            TextView message = (TextView) toastView.findViewById(R.id.message);
                            message.setBackgroundResource(R.drawable.toast_hint_red);
                            message.setText(R.string.add_member_fail);
                            ToastUtil toastUtil = new ToastUtil(AddMemeberActivity.this, toastView, Toast.LENGTH_SHORT);
                            toastUtil.Indefinite(AddMemeberActivity.this, "", 3000)
                                    .show(55, AddMemeberActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        headerbar.clearAnim();
                        headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
                        LayoutInflater inflater = LayoutInflater.from(AddMemeberActivity.this);
                        View toastView = inflater.inflate(R.layout.toast_green_and_red, null);
                        TextView message = (TextView) toastView.findViewById(R.id.message);
                        message.setBackgroundResource(R.drawable.toast_hint_red);
                        message.setText(R.string.add_member_fail);
                        ToastUtil toastUtil = new ToastUtil(AddMemeberActivity.this, toastView, Toast.LENGTH_SHORT);
                        toastUtil.Indefinite(AddMemeberActivity.this, "", 3000)
                                .show(55, AddMemeberActivity.this);
                    }
                });
    }

    /**
     * Puts a comma after each id, so the string ends with a comma. For example, ids "3" and "9"
     * give "3,9,", and an empty selection gives "".
     */
    private String getUserData() {
        StringBuffer buf = new StringBuffer();
        for (ItemMemberEntity.UserList user : savememberList) {
            buf.append(user.id+",");
        }
        return buf.toString();
    }
}
