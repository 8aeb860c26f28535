/*
 * Shows the rows related to one record in a list; each row carries user, owner, role and access
 * fields. The rows are fetched by layoutId, recordId and relatedlistId, and dispose parses the
 * response into SmallGroup rows. init sets up the views and the row click, then requests
 * permissions keyed by the record's three-character prefix and makes the first data load. It also
 * registers a callback that reloads the list whenever BeauInfoRequestInterface signals a change,
 * and onDestroy unregisters that callback. Tapping a row opens GroupPdetailActivity and remembers
 * the member's name, which setToast uses in a result banner driven by the static SaveTemporaryData
 * flags.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NsmallGroupAdapter;
import com.fenvanix.mobile.bean.QuanXian;
import com.fenvanix.mobile.bean.SmallGroup;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.beautMore.AddGroupPersonActivity;
import com.fenvanix.mobile.view.activity.beautMore.GroupPdetailActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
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

/**
 ** 商机
 */

public class BusinChangeFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.showOrhint)
    TextView showOrhint;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.listGroup)
    ListView listGroup;
    @BindView(R.id.btnTextCreate)
    TextView btnTextCreate;
    @BindView(R.id.rlAdd)
    RelativeLayout rlAdd;
    /**
     * Bound to R.id.message; setToast writes the banner text here.
     */
    @BindView(R.id.message)
    TextView toastHintContent;
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;
    /**
     * Outer banner container; setToast shows it, and the delete icon and the later-resume path in
     * onResume hide it.
     */
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    /**
     * Inner banner background that AnimViewUtils fades in; it stays GONE until setToast runs that
     * animation.
     */
    @BindView(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    /**
     * Display name of the last tapped row, set by the item click handler and read by setToast to
     * build the saved or deleted message; it is null until a row is tapped.
     */
    private String mUserName;
    /**
     * JSON body for the relation-data request, rebuilt by createJson before each getHttpData call.
     */
    private String mData;
    private AnimationSet set;
    private ScaleAnimation sa;
    private AlphaAnimation appearAnimator;
    private NsmallGroupAdapter mAdapter;
    private LayoutAnimationController lac;
    /**
     * Rows from the last successful response; the item click handler indexes this list by
     * position, so it must hold what the adapter shows.
     */
    private List<SmallGroup.GroupData.Sgroup> mList;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Request keys and flags passed in by the constructor; permission is compared with the literal
     * string "true".
     */
    public String layoutId;
    public String recordId;
    public String relatedlistId;
    public String permission;
    public String nametitle;
    /**
     * Static, so every instance shares it; onResume builds the banner only while it is true, and
     * onPause sets it to false.
     */
    public static boolean mToastBool = true;
    /**
     * Permission data parsed from the getQuanXian response; it stays null until that request
     * succeeds.
     */
    public QuanXian mCallBackData;
    /**
     * First three characters of recordId, sent as the prefix parameter of the permission request.
     */
    public String prefix;

    public BusinChangeFragment() {
        super();
    }

    /**
     * Stores the request keys; prefix is set only when recordId is longer than three characters,
     * e.g. "abcdef" gives "abc", while "abc" or an empty id leaves prefix null.
     */
    public BusinChangeFragment(String layoutId, String recordId, String relatedlistId, String permission, String nametitle) {
        this.layoutId = layoutId;
        this.recordId = recordId;
        this.relatedlistId = relatedlistId;
        this.permission = permission;
        this.nametitle = nametitle;

        if (!TextUtils.isEmpty(recordId)) {
            if (this.recordId.length() > 3)
                prefix = this.recordId.substring(0, 3);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.busin_change_fragment;
    }

    /**
     * The views are configured before any request is sent, so dispose, which runs when a response
     * arrives later, finds the layout animation and the list ready.
     */
    @Override
    public void init() {
        // 初始化视图
        initeView();
        // 初始化监听
        initListener();
        // 获取权限
        getQuanXian();
        // 获取网络数据
        getHttpData();
        // 业务数据变更后刷新
        BeauInfoRequestInterface.getInstance().addBeauInfoYeWuRefrence(yeWuRefrence = new BeauInfoRequestInterface.BeauInfoYeWuRefrence() {
            @Override
            public void yewurefrence() {
                // Each business-data change signalled through BeauInfoRequestInterface reloads the
                // whole list from the server.
                getHttpData();
            }
        });
    }

    // The refresh callback registered in init, let go in onDestroy.
    private BeauInfoRequestInterface.BeauInfoYeWuRefrence yeWuRefrence;

    @Override
    public void onDestroy() {
        // Unregisters the callback so the shared interface stops calling into this destroyed
        // fragment.
        BeauInfoRequestInterface.getInstance().removeBeauInfoYeWuRefrence(yeWuRefrence);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }
    /**
     * Builds the row entrance animation: each row grows from its top-left corner and fades in over
     * 400 ms. The controller's 0.5 delay starts each row half a duration (200 ms) after the one
     * before, so the third row begins at 400 ms.
     */
    public void initeView() {
        // 创建动画事件
        set = new AnimationSet(true);
        // The banner background stays hidden until setToast fades it in.
        topLayoutBackg.setVisibility(View.GONE);
        sa = new ScaleAnimation(0f, 1.0f, 0f, 1f);
        sa.setDuration(400);
        appearAnimator = new AlphaAnimation(0, 1.0f);
        appearAnimator.setDuration(400);
        set.addAnimation(sa);
        set.addAnimation(appearAnimator);
        set.setDuration(400);
        //第一个参数为Animation
        lac = new LayoutAnimationController(set, 0.5f);
        rlAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // While the flag is still true, the banner is built from SaveTemporaryData; after that,
        // resumes keep both banner layers hidden.
        if (mToastBool) {
            layoutTop.setVisibility(View.GONE);
            setToast();
        } else {
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.GONE);
        }

        super.onResume();

    }

    @OnClick(R.id.btnTextCreate)
    public void btnTextCreate() {
        // Only the exact string "true" grants access; null or any other value shows the
        // no-permission toast instead.
        if ("true".equals(permission)) {
            Intent mIntent = new Intent(getActivity(), AddGroupPersonActivity.class);
            mIntent.putExtra("recordId", recordId);
            mIntent.putExtra("mPersionName", nametitle);
            startActivity(mIntent);
        } else {
            // Inflated with no parent because the view only serves as the toast's content.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face, null);
            TextView context = view.findViewById(R.id.white_crying_face_titles);
            context.setText(R.string.quanxian_contact);
            new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
        }
    }

    // 获取服务器数据
    private void getHttpData() {
        // 将请求的参数拼成json数据
        createJson();
        // 请求方法
        Map<String, Object> params = new HashMap<>();
        // createJson must run before this line because mData, sent as the data parameter, is built
        // there.
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getRelationDataByRelationId");
        params.put("data", mData);
        // 发起请求
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        //异步
        call.enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body or an unsuccessful result leaves the current list as it is, and so
                // does onFailure.
                if (response.body() == null) {
                    //网络异常
                    return;
                }
                if (response.body().isSuccess()) {
                    // dispose parses the body's toString() text as a SmallGroup document.
                    dispose(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    // 组装请求参数
    public void createJson() {
        // Builds an object with layoutId, recordId and relatedlistId; a null value leaves its key
        // out, and on JSONException mData keeps its previous value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("layoutId", layoutId);
            jsonObject.put("recordId", recordId);
            jsonObject.put("relatedlistId", relatedlistId);
            mData = jsonObject.toString();
            System.out.println(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 处理数据
    public void dispose(String str) {
        // An empty string yields an empty list, which takes the no-data branch below.
        if (!TextUtils.isEmpty(str)) {
            // json解析
            Gson gson = new Gson();
            mList = gson.fromJson(str, SmallGroup.class).data.relationData;
        } else {
            mList = new ArrayList<>();
        }
        // A new adapter is built for every response, but it is attached to the list only when
        // there are rows.
        mAdapter = new NsmallGroupAdapter(getActivity(), mList);
        if (mList.size() == 0) {
            // With no rows, the hint and the divider take the place of the list.
            showOrhint.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            listGroup.setVisibility(View.GONE);
        } else {
            showOrhint.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            listGroup.setVisibility(View.VISIBLE);
            listGroup.setAdapter(mAdapter);
            // Setting the layout animation together with the new adapter replays the staggered
            // entrance for the fresh rows.
            listGroup.setLayoutAnimation(lac);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void initListener() {
        listGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(getActivity(), GroupPdetailActivity.class);
                // Every extra comes from the tapped row; position maps straight into mList because
                // the adapter was built from that same list.
                mIntent.putExtra("mCreateId", mList.get(position).createbyid);
                mIntent.putExtra("mOpport", mList.get(position).ownerid);
                mIntent.putExtra("mId", mList.get(position).id);
                mIntent.putExtra("mOpportunity", mList.get(position).opportunityid);
                mIntent.putExtra("mUserid", mList.get(position).userid);
                mIntent.putExtra("mName", mList.get(position).username);
                mIntent.putExtra("mQuanXian", mList.get(position).opportunityaccesslevel);
                mIntent.putExtra("mZhiWei", mList.get(position).teammemberrole);
                mIntent.putExtra("mCreate", mList.get(position).createbyname);
                mIntent.putExtra("mCreateTime", mList.get(position).createdate);
                mIntent.putExtra("mAppor", nametitle);
                mIntent.putExtra("permission", permission);
                // Kept so that setToast can name this member in its message.
                mUserName = mList.get(position).useridccname;
                startActivity(mIntent);
            }
        });
    }

    @OnClick(R.id.imgDeletes)
    public void onViewClicked() {
        // Hides the whole banner; the SaveTemporaryData flags are cleared separately in onPause.
        layoutTop.setVisibility(View.GONE);

    }

    /**
     * Chooses the banner text from SaveTemporaryData.mSmart. "smart" and "delete" show mToastStr,
     * or a message built around mUserName when mToastStr is the empty string. "create" always
     * shows mToastStr. Any other value, including null, leaves the container visible with its
     * background hidden.
     */
    public void setToast() {
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        if ("smart".equals(SaveTemporaryData.mSmart)) {
            if ("".equals(SaveTemporaryData.mToastStr)) {
                // E.g. with mUserName "X" the text is the uwxzcy string, then "X", then the
                // yibaocun string.
                toastHintContent.setText(getString(R.string.uwxzcy) + mUserName + getString(R.string.yibaocun));
                // The background drawable is set only in the built-message branches and for
                // "create"; a supplied mToastStr keeps the view's current background.
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            } else {
                toastHintContent.setText(SaveTemporaryData.mToastStr);
            }
            layoutTop.setVisibility(View.VISIBLE);
            //渐现动画
            new AnimViewUtils().appearToast(topLayoutBackg);
        } else if ("delete".equals(SaveTemporaryData.mSmart)) {
            if ("".equals(SaveTemporaryData.mToastStr)) {
                toastHintContent.setText(getString(R.string.uwxzcy) + mUserName + getString(R.string.yishanchu));
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            } else {
                toastHintContent.setText(SaveTemporaryData.mToastStr);
            }
            layoutTop.setVisibility(View.VISIBLE);
            //渐现动画
            new AnimViewUtils().appearToast(topLayoutBackg);
        } else if ("create".equals(SaveTemporaryData.mSmart)) {
            // "create" has no fallback text, so mToastStr is shown exactly as stored.
            toastHintContent.setText(SaveTemporaryData.mToastStr);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            layoutTop.setVisibility(View.VISIBLE);
            //渐现动画
            new AnimViewUtils().appearToast(topLayoutBackg);
        }
    }

    @Override
    public void onPause() {
        // Clearing the flags keeps a later resume from showing the same result again; setting
        // mToastBool to false also moves onResume to the hidden path for every instance.
        SaveTemporaryData.mToastStr = null;
        SaveTemporaryData.mSmart = null;
        mToastBool = false;
        super.onPause();
    }

    /**
     * Sends prefix as the object key and stores the parsed QuanXian in mCallBackData; a failure or
     * a null body leaves that field unchanged.
     */
    public void getQuanXian() {
        // 请求方法
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjectPermissionByPrefix");
        params.put("prefix", prefix);
        // 发起请求
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        //异步
        call.enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    //网络异常
                    return;
                }
                if (response.body().isSuccess()) {
                    mCallBackData = new Gson().fromJson(response.body().toString(), QuanXian.class);

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Returns the list as the scrollable view this fragment exposes to HeaderScrollHelper.
     */
    @Override
    public View getScrollableView() {
        return listGroup;
    }
}
