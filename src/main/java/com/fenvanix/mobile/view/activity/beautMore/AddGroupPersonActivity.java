/*
 * Adds one member to a business-opportunity team. On creation it asks the server for the
 * selectable roles and access levels. The user then picks a person through a child activity and a
 * role and a level through drop-down popups. Saving posts a one-element JSON array and, on
 * success, updates shared static state in other classes, posts a refresh event and closes. Fields
 * carry state between these steps: mJudge picks which list a popup shows and how its clicks are
 * read, and userName, userRole and userQuanxian gate the save.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NroleAdapter;
import com.fenvanix.mobile.adapter.NroleAdapterRole;
import com.fenvanix.mobile.bean.RoleAuthority;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGroupPersonActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.btnContent)
    Button btnContent;
    @BindView(R.id.btn_search)
    ImageView btn_search;
    @BindView(R.id.btnRole)
    Button btnRole;
    @BindView(R.id.btnQuanxian)
    Button btnQuanxian;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /**
     * Created in initView; dispose dismisses its loading dialog once the role and level data
     * arrives.
     */
    private UtilsShowDialog showDialog;

    /**
     * 提交到服务器的 json 数组串
     */
    private String mData;

    //    语言判断
    private String mEns = RunTimeManager.getInstance().getlanguage();
    //    点击选择角色和权限
    private String mJudge;

    /**
     * 选择角色和权限适配器的adapter
     */
    private NroleAdapter mAdapter;
    /**
     * Rebuilt every time the role popup opens; the level popup gets a fresh mAdapter the same way.
     */
    private NroleAdapterRole mAdapterRole;

    /**
     * 得到角色和权限列表
     */
    private List<RoleAuthority.Levels> mListLevels;
    /**
     * Null until dispose runs, and then replaced with the parsed server list.
     */
    private List<RoleAuthority.Roles> mListRoles;

    //    最外层的空白
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    //    左侧按钮
    @BindView(R.id.imgLeftBack)
    ImageView imgLeftBack;
    //    右侧按钮
    @BindView(R.id.imgRight)
    ImageView imgRight;
    //    Toast内容
    @BindView(R.id.toastHintContents)
    TextView toastHintContent;
    //    关闭Toast
    @BindView(R.id.imgDeletess)
    ImageView imgDeletes;
    /**
     * Container of the in-page toast that AnimViewUtils.appearToast animates in. It is hidden at
     * start, before the user picker opens, before any popup opens and when the close icon is
     * tapped.
     */
    @BindView(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;


    //            .用户
    private String userName;
    //            .用户的ID
    private String userId;
    //            .用户的角色
    private String userRole;
    //            .用户的权限
    private String userQuanxian;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group_person;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Binding must come before initView, which uses the bound views; without it every view
        // field would still be null there.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.yewujihuixiaozu));
        headerbar.setRightImage(getResources().getDrawable(R.drawable.icon_right_right));
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));


        // The toast area starts hidden and only appears for validation or network messages.
        topLayoutBackg.setVisibility(View.GONE);
        showDialog = new UtilsShowDialog(this);
        // mEns is read once when the activity object is built. The value "en" gives the English
        // title and any other value gives the Chinese one.
        if ("en".equals(mEns)) {
            textTitle.setText("Add a business opportunity");
        } else {
            textTitle.setText("添加业务机会小组成员");
        }

        // The same extra is sent again as "opportname" when saving.
        textName.setText(getIntent().getStringExtra("mPersionName"));
//        右侧按钮
        imgRight.setImageResource(R.drawable.selector_back_left);


        // Asynchronous: the role and level lists only exist after the response reaches dispose, so
        // the popups have no data before then.
        getRoleOrQuan();

    }


    /**
     * @param view 被点击的控件
     */
    @OnClick({R.id.btnContent, R.id.btn_search, R.id.imgLeftBack, R.id.imgRight, R.id.btnRole, R.id.btnQuanxian})
    public void onViewClicked(View view) {
        // btnContent and btn_search both open the user picker. imgRight runs the same network
        // check and save as the title bar's right action.
        switch (view.getId()) {
            case R.id.btnContent:
                startAct();
                break;
            case R.id.btn_search:
                startAct();
                break;
            case R.id.imgLeftBack:
                //左侧取消
                finish();
                break;
            case R.id.imgRight:
//                右侧保存
                if (NetStateUtils.isNetworkConnected(this)) {
                    saveDataHttp();


                } else {
                    // With no connection nothing is sent; the no-network message is shown in the
                    // in-page toast instead.
                    layoutTop.setVisibility(View.VISIBLE);
                    toastHintContent.setText(R.string.meg_net_no);
                    AnimViewUtils mAnim = new AnimViewUtils();
                    mAnim.appearToast(topLayoutBackg);

                }


                break;
//            点击选择角色
            case R.id.btnRole:

                // mJudge must be set before the popup opens, because setShowListView and the item
                // click listener both branch on it.
                mJudge = "role";
                showPopupWindow(btnRole);

                break;

//            选择权限
            case R.id.btnQuanxian:

                mJudge = "quanXian";
                showPopupWindow(btnQuanxian);
                break;


        }
    }

    /**
     * 打开用户的新界面
     */
    public void startAct() {
        // Request code 1 is passed, but onActivityResult does not check it.
        Intent intent = new Intent(this, BusinCreateGroupPerson.class);
        if ("en".equals(mEns)) {
            intent.putExtra("User", "User");
        } else {
            intent.putExtra("User", "用户");
        }
        // Passes on the record id this screen received, so the picker works on the same
        // opportunity.
        intent.putExtra("recordId", getIntent().getStringExtra("recordId"));
        // Hides any message still showing from an earlier failed save before leaving the screen.
        layoutTop.setVisibility(View.GONE);
        topLayoutBackg.setVisibility(View.GONE);
        startActivityForResult(intent, 1);
    }

    /**
     * 设置按钮显示所选的用户
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns on null data, for example when the picker closes without a result. Any non-null
        // data is accepted whatever the request or result code.
        if (data == null) {
            return;
        }
        // Setting userName here is what lets saveDataHttp pass its first check.
        userName = data.getStringExtra("Name");
        btnContent.setText(data.getStringExtra("Name"));
        // Black text marks the button as holding a real choice.
        btnContent.setTextColor(0xff000000);
        userId = data.getStringExtra("mId");
        super.onActivityResult(requestCode, resultCode, data);
    }

    //弹出数据样式
    public void showPopupWindow(View popView) {
        {
            layoutTop.setVisibility(View.GONE);
            topLayoutBackg.setVisibility(View.GONE);
            View contentView = View.inflate(this, R.layout.popup_role, null);
            // The last argument makes the popup focusable, so it takes touches and the back key
            // until it is dismissed.
            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            ListView lv = (ListView) contentView.findViewById(R.id.popList);
            popupWindow.setTouchable(true);
            // A background drawable is what lets a focusable PopupWindow close on an outside touch
            // on older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            setShowListView(lv, popupWindow);

            // Drops the list down directly under the button that was tapped.
            popupWindow.showAsDropDown(popView);
        }
    }

    /**
     * Any mJudge value other than "role" or "quanXian" leaves the list without an adapter, but the
     * click listener is still attached.
     */
    public void setShowListView(ListView listView, PopupWindow popupWindow) {
        if ("role".equals(mJudge)) {
            mAdapterRole = new NroleAdapterRole(this, mListRoles);
            listView.setAdapter(mAdapterRole);

        } else if ("quanXian".equals(mJudge)) {
            mAdapter = new NroleAdapter(this, mListLevels);
            listView.setAdapter(mAdapter);
        }
        setPopListnener(listView, popupWindow);
    }


    /**
     * 弹出窗口里的点击事件
     */
    public void setPopListnener(ListView listView, final PopupWindow popupWindow) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then records the chosen entry.
                popupWindow.dismiss();
                if ("role".equals(mJudge)) {
                    // Shows and stores value when it is non-null, otherwise codetext. For example,
                    // an entry whose value is null puts its codetext on the button and into
                    // userRole.
                    if (mListRoles.get(position).value == null) {
                        btnRole.setText(mListRoles.get(position).codetext);
                        userRole = mListRoles.get(position).codetext;

                    } else {
                        btnRole.setText(mListRoles.get(position).value);
                        userRole = (mListRoles.get(position).value);
                    }

                    btnRole.setTextColor(0xff000000);


                } else if ("quanXian".equals(mJudge)) {
                    // Same fallback as for roles. The stored text matches the button text, which
                    // createJson reads back.
                    if (mListLevels.get(position).value == null) {
                        btnQuanxian.setText(mListLevels.get(position).codetext);
                        userQuanxian = mListLevels.get(position).codetext;
                    } else {
                        btnQuanxian.setText(mListLevels.get(position).value);
                        userQuanxian = mListLevels.get(position).value;

                    }

                    btnQuanxian.setTextColor(0xff000000);
                }

            }

        });

    }

    //得到所有角色和权限
    public void getRoleOrQuan() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "saveOpportunityTeamInit");

        // Both server calls use the same endpoint; only the serviceName and the optional "data"
        // parameter differ.
        Call<JsonObject<Object>> data = CCData.INSTANCE.getPartnerService().getFilter(params);

        data.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body or an unsuccessful result is ignored, and onFailure does nothing.
                // In those cases the role and level lists stay unset.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // The body's string form is what dispose parses with Gson.
                    dispose(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    /**
     * 得到数据进行处理
     */
    public void dispose(String data) {
        // These empty lists are overwritten two lines below by the parsed lists.
        mListLevels = new ArrayList<>();
        mListRoles = new ArrayList<>();

        showDialog.onDismissLoadingDialog();
        Gson mGson = new Gson();
        // Expects a top-level data object holding levels and roles arrays.
        RoleAuthority mRoleAuth = mGson.fromJson(data, RoleAuthority.class);
        mListLevels = mRoleAuth.data.levels;
        mListRoles = mRoleAuth.data.roles;


    }

    /**
     * 创建传送到服务器的json串
     */
    public void createJson() {

        // The level and the user name come from trimmed button text, the role from untrimmed
        // button text, and the user id from the picker result.
        JSONObject object = new JSONObject();
        try {
            object.put("opportunity", getIntent().getStringExtra("recordId"));
            object.put("opportunityaccesslevel", btnQuanxian.getText().toString().trim());
            object.put("teammemberrole", btnRole.getText().toString());
            object.put("userid", userId);
            object.put("username", btnContent.getText().toString().trim());
            object.put("opportname", getIntent().getStringExtra("mPersionName"));

            // Wraps the single object in brackets, giving a one-element array such as
            // [{"opportunity":…}].
            mData = "[" + object.toString() + "]";
        } catch (JSONException e) {
            // On failure mData keeps whatever it held before: null on the first save, or the last
            // built array.
            e.printStackTrace();
        }
    }

    /**
     * 保存传送数据到服务器
     */
    public void saveDataHttp() {
        // Checks the user, then the role, then the level. The first one missing shows its own
        // message and stops the save.
        if (userName == null || "".equals(userName)) {
            layoutTop.setVisibility(View.VISIBLE);
            toastHintContent.setText(R.string.selector_user);
            AnimViewUtils mAnim = new AnimViewUtils();
            mAnim.appearToast(topLayoutBackg);
            return;
        }
        if (userRole == null || "".equals(userRole)) {
            layoutTop.setVisibility(View.VISIBLE);
            toastHintContent.setText(R.string.selector_role);
            AnimViewUtils mAnim = new AnimViewUtils();
            mAnim.appearToast(topLayoutBackg);
            return;
        }
        if (userQuanxian == null || "".equals(userQuanxian)) {
            layoutTop.setVisibility(View.VISIBLE);
            toastHintContent.setText(R.string.selector_quan);
            AnimViewUtils mAnim = new AnimViewUtils();
            mAnim.appearToast(topLayoutBackg);
            return;
        }
        // Must run before the parameters are built, because "data" reads mData.
        createJson();


        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "saveOpportunityTeam");
        params.put("data", mData);

        Call<JsonObject<Object>> data = CCData.INSTANCE.getPartnerService().getFilter(params);

        data.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body or an unsuccessful result leaves the screen open with no message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    parseJson(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A transport failure reuses the no-network message.
                layoutTop.setVisibility(View.VISIBLE);
                toastHintContent.setText(R.string.meg_net_no);
                AnimViewUtils mAnim = new AnimViewUtils();
                mAnim.appearToast(topLayoutBackg);
            }
        });
    }

    /**
     * 处理保存数据到服务器的返回数据
     */

    public void parseJson(String data) {
        // Set before parsing, so it stays true even when the reply has no "returnInfo".
        BusinChangeActivity.mToastBool = true;
        try {
            JSONObject json = new JSONObject(data);
            // Only checks that "returnInfo" exists. A missing key throws and skips every success
            // step below, including finish.
            json.getString("returnInfo");

            // The confirmation text is two string resources with the chosen user's name between
            // them; it is also passed to getBeauInfoToast below.
            SaveTemporaryData.mToastStr = getString(R.string.uwxzcy) + userName + getString(R.string.saveName);
            SaveTemporaryData.mSmart = "create";
            BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
            BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.uwxzcy) + userName + getString(R.string.saveName));
            // Other screens listening on the event bus receive a refresh event tagged
            // "xiangguanxiang".
            EventEngine.post(new RefreshEvent("xiangguanxiang"));
            // Closes only after the static flags, the callbacks and the event are all set.
            finish();


        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides both the toast's outer area and its inner container.
     */
    @OnClick(R.id.imgDeletess)
    public void onClick() {
//           关闭toast
        layoutTop.setVisibility(View.GONE);
        topLayoutBackg.setVisibility(View.GONE);
    }


    //标题栏监听
    @Override
    public void onClickLeft(View v) {
        // Cancels without saving; a choice in progress is simply discarded.
        finish();
    }

    /**
     * Same network check and save as the imgRight branch of onViewClicked.
     */
    @Override
    public void onClickRight(View v) {
        if (NetStateUtils.isNetworkConnected(this)) {
            saveDataHttp();
        } else {
            layoutTop.setVisibility(View.VISIBLE);
            toastHintContent.setText(R.string.meg_net_no);
            AnimViewUtils mAnim = new AnimViewUtils();
            mAnim.appearToast(topLayoutBackg);

        }
    }



}
