/*
 * Lets the user move one record to a new owner. It reads the record, object and current owner from
 * the launching intent, loads the record's related lists into a checkable list, and sends the
 * chosen owner, the checked related field ids and a mail flag to the server. onResume reloads the
 * related lists each time the screen comes back, including after the owner picker, whose answer
 * arrives through onActivityResult. On an accepted change it hands the result text on, closes and
 * broadcasts; otherwise it fades in a message bar at the top. The selected ids, mail flag and
 * owner id live in fields shared by the listeners and both requests.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NchangeListAdapter;
import com.fenvanix.mobile.bean.RelatedListBean;
import com.fenvanix.mobile.bean.UpdatePersonBean;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.util.SendMessageUtils;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 变更所有人
 */
public class ChangePersonActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.btnImgBack)
    ImageView btnImgBack;
    @BindView(R.id.btnImgRight)
    ImageView btnImgRight;
    @BindView(R.id.etSearchContent)
    Button etSearchContent;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.listCheck)
    ListView listCheck;
    @BindView(R.id.chEmain)
    CheckBox chEmain;
    @BindView(R.id.textListtext)
    TextView textListtext;
    @BindView(R.id.message)
    TextView toastHintContent;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Compared with "event" and "task" in updateData to choose where the result text is delivered.
     */
    public String mEntityNameIDs;
    public String mEntityIds;
    public String mPersionName;
    /**
     * Id of the record being reassigned, sent as recordId in both requests.
     */
    public String mPersionNameIds;
    /**
     * Sent as the string "true" or "false" in the sendMail entry of the update request.
     */
    public boolean mEmail;
    public List<RelatedListBean.RelatedData.mRelatedList> mList;
    public String mPname;
    public String mObjId;
    public String mObjName;
    public String OwerName;
    /**
     * Id sent as newOwnerId; starts from the intent and is replaced by the owner picker's result.
     */
    public String OwerNameID;
    public NchangeListAdapter mAdapter;
    public String mData;
    private AlphaAnimation disappearAnimator2, appearAnimator2, disappearAnimator, appearAnimator;
    private UtilsShowDialog showDialog;
    /**
     * While true, the next click on the mail box turns mEmail on; each click flips both fields.
     */
    public boolean mState = true;
    /**
     * Duration in milliseconds given to every fade animation built in initData.
     */
    public int ts = 3000;
    public String Ids;
    /**
     * Comma-terminated ids of the checked related lists. It stays null until a row is tapped, so
     * the first append yields a text starting with "null", which updateData strips.
     */
    private String mStrRelated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_person);
        ButterKnife.bind(this);
        headerbar.setOnTitleBarClickListener(this);
        showDialog = new UtilsShowDialog(this);
        //接收上个页面传过来的信息
        mEntityNameIDs = getIntent().getStringExtra("mEntityNameIDs");
        mEntityIds = getIntent().getStringExtra("mEntityNameIDs");
        mPersionName = getIntent().getStringExtra("mPersionName");
        mPersionNameIds = getIntent().getStringExtra("mPersionNameIds");
        OwerName = getIntent().getStringExtra("OwerName");
        OwerNameID = getIntent().getStringExtra("OwerNameID");
        // OwerName is read above because initData writes it onto the owner button.
        initData();
        initListenr();

    }

    public void initData() {
        mPname = getIntent().getStringExtra("mPname");
        mObjId = getIntent().getStringExtra("mObjId");
        mObjName = getIntent().getStringExtra("mObjName");
        etSearchContent.setText(OwerName);
        appearAnimator = new AlphaAnimation(0.0f, 1.0f);
        appearAnimator.setDuration(ts);
        appearAnimator2 = new AlphaAnimation(0.0f, 1.0f);
        appearAnimator2.setDuration(ts);
        disappearAnimator = new AlphaAnimation(1.0f, 0.0f);
        disappearAnimator.setDuration(ts);
        disappearAnimator2 = new AlphaAnimation(1.0f, 0.0f);
        disappearAnimator2.setDuration(ts);
    }

    public void initListenr() {
        chEmain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Follows the number of clicks rather than reading the box: the first click sets
                // mEmail true, the second false, and so on.
                if (mState) {
                    mEmail = true;
                    mState = false;
                } else {
                    mEmail = false;
                    mState = true;
                }
            }
        });
        listCheck.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's tag holds the adapter's holder, and its checked state before this tap
                // picks the branch.
                NchangeListAdapter.HolderView holder = (NchangeListAdapter.HolderView) view.getTag();
                if (holder.checkBox.isChecked()) {
                    NchangeListAdapter.getIsSelected().put(position, false);
                    // Unselecting appends the id and then removes every "id," piece. Example:
                    // "a1,b2," with id "a1" becomes "a1,b2,a1," and then "b2,". A null id is left
                    // behind as "null,", which updateData removes.
                    mStrRelated = mStrRelated + mList.get(position).fieldId + ",";
                    if (mList.get(position).fieldId != null) {
                        if (mStrRelated.contains(mList.get(position).fieldId)) {
                            mStrRelated = mStrRelated.replace(mList.get(position).fieldId + ",", "");
                        }
                    }
                } else {
                    // Selecting marks the position in the adapter's shared map and appends "id,"
                    // to the list.
                    NchangeListAdapter.getIsSelected().put(position, true);
                    mStrRelated = mStrRelated + mList.get(position).fieldId + ",";
                }
                // Redraws the rows so their boxes match the updated selection map.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The four image buttons all arrive here and are told apart by view id.
     */
    @OnClick({R.id.imgDelete, R.id.imgDeletes, R.id.btnImgBack, R.id.btnImgRight})
    public void setBtn(ImageView img) {
        switch (img.getId()) {
            case R.id.btnImgBack:
                finish();
                break;
            case R.id.btnImgRight:
                // The response handlers in updateData dismiss this dialog.
                showDialog.onShowLoadingDialog(getString(R.string.gengxinnow));
                updateData();
                break;
            case R.id.imgDelete:
                // Only the shown name is cleared; OwerNameID keeps its value and is still sent.
                etSearchContent.setText("");
                break;
            case R.id.imgDeletes:
                setHintToast();
                break;

            default:
                break;
        }
    }

    //输入新所有人
    @OnClick(R.id.etSearchContent)
    public void etSearchContent() {
        // Request code 1 is the one onActivityResult matches to read the picked owner.
        Intent in = new Intent(this, NewInputNameActivity.class);
        in.putExtra("User", getString(R.string.xinsuoyouren));
        startActivityForResult(in, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A null intent leaves the owner unchanged and returns before
        // super is called.
        if (requestCode == 1) {
            if (data == null)
                return;
            String name = data.getStringExtra("Name");
            OwerNameID = data.getStringExtra("mId");
            etSearchContent.setText(name);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Also runs on first display, because onResume follows onCreate, so the list is loaded on
        // entry and after every return.
        getDataHttp();
        super.onResume();
    }

    // 获取相关数据
    public void getDataHttp() {
        // Each branch of the callback below dismisses this dialog.
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryRelatedListCountApp");
        params.put("recordId", mPersionNameIds);
        params.put("objId", mObjId);
        // The same getFilter call serves both requests; only the entries in the map differ.
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // An empty body dismisses the loading dialog and returns.
                if (response.body() == null) {
                    showDialog.onDismissLoadingDialog();
                    return;
                }
                if (response.body().isSuccess()) {
                    // The body is turned back into text and parsed again with Gson into the
                    // related-list bean.
                    RelatedListBean bean = new Gson().fromJson(response.body().toString(), RelatedListBean.class);
                    mList = bean.data.relatedlist;
                    // With no list, the caption is hidden but keeps its space, and any adapter
                    // from an earlier load stays in place.
                    if (mList == null) {
                        textListtext.setVisibility(View.INVISIBLE);
                        showDialog.onDismissLoadingDialog();
                        return;
                    } else {
                        textListtext.setVisibility(View.VISIBLE);
                    }
                    // A fresh adapter is built on every load over the newly parsed list.
                    mAdapter = new NchangeListAdapter(mList, ChangePersonActivity.this);
                    listCheck.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                } else {
                    showDialog.onDismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                showDialog.onDismissLoadingDialog();
            }
        });
    }

    // 更新相关数据
    public void updateData() {
        // Cleans the id list before sending. Example: after one tap on id "a1", mStrRelated is
        // "nulla1,"; removing "null" gives "a1,", and the substring below gives "a1".
        String related = mStrRelated;
        if (related != null) {
            related = related.replace("null", "");
            if (related.length() > 0) {
                // Drops the trailing comma left by the last append.
                related = related.substring(0, related.length() - 1);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "updatRecordOwner");
        params.put("objId", mObjId);
        params.put("recordname", mPersionName);
        params.put("recordId", mPersionNameIds);
        params.put("sendMail", String.valueOf(mEmail));
        params.put("newOwnerId", OwerNameID);
        // mStrRelated is null when no row was ever tapped; a field map refuses null, so none is sent as "".
        params.put("relatedids", related == null ? "" : related);
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    showDialog.onDismissLoadingDialog();
                    return;
                }
                if (response.body().isSuccess()) {
                    UpdatePersonBean updatePersonBean = new Gson().fromJson(response.body().toString(), UpdatePersonBean.class);

                    if (updatePersonBean != null && updatePersonBean.data != null) {
                        if (!ListUtils.isEmpty(updatePersonBean.data.updateResult)) {
                            // A tracking card is sent only when the first result carries a card
                            // with non-empty fields and a non-empty group id.
                            if (updatePersonBean.data.updateResult.get(0).cardValue != null && !ListUtils.isEmpty(updatePersonBean.data.updateResult.get(0).cardValue.fieldsList)
                                    && !TextUtils.isEmpty(updatePersonBean.data.updateResult.get(0).cardValue.groupId)) {
                                List<EmTrackBean.FieldListBean> listApp = updatePersonBean.data.updateResult.get(0).cardValue.fieldsList;
                                try {
                                    // The field list goes through Gson into a JSON string and then
                                    // into an org.json array, the form SendMessageUtils receives
                                    // here.
                                    String result = new Gson().toJson(listApp);
                                    JSONArray array = new JSONArray(result);
                                    new SendMessageUtils(getString(R.string.belongto_biangeng), updatePersonBean.data.updateResult.get(0).cardValue.groupId, "", "TRACK_CARD", array, updatePersonBean.data.updateResult.get(0).cardValue.id).requestToken();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The card step above does not stop this path. With no result entry, the
                    // dialog closes with no message shown.
                    if (updatePersonBean == null || updatePersonBean.data == null || ListUtils.isEmpty(updatePersonBean.data.updateResult)) {
                        showDialog.onDismissLoadingDialog();
                        return;
                    }
                    String updateResultInfoapp = updatePersonBean.data.updateResult.get(0).updateResultInfo;
                    // Success is decided from the result text, which must contain either the
                    // Chinese or the English phrase.
                    if (updateResultInfoapp.contains("已变更为新所有人") || updateResultInfoapp.contains("changed to the new")) {
                        if (updatePersonBean.data.updateResult.get(0).updateRP) {
                            // For events and tasks the text goes to the detail screen's static
                            // instance; for other entities it goes to BeauInfoShareSet.
                            if ("event".equals(mEntityNameIDs) || "task".equals(mEntityNameIDs)) {
                                SjAndRwDetailActivity.instance.setToastString(updateResultInfoapp);
                            } else {
                                BeauInfoShareSet.getInstance().setChangeDao(updateResultInfoapp);
                            }

                        }
                        if ("event".equals(mEntityNameIDs) || "task".equals(mEntityNameIDs)) {
                            SjAndRwDetailActivity.instance.setWebType();
                        }
                        showDialog.onDismissLoadingDialog();
                        finish();
                        // finish does not end this method, so the broadcast is still sent after
                        // the screen is closed.
                        Intent in = new Intent("com.zentario.mobile.delete");
                        sendBroadcast(in);
                    } else {
                        // A rejected change shows the server's text in the top bar instead of
                        // closing.
                        toastHintContent.setText(updateResultInfoapp);
                        appearToast();
                        // Called right after the bar was made visible, so the 3000 ms fade-out
                        // starts at once.
                        setHintToast();
                    }
                } else {
                    showDialog.onDismissLoadingDialog();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                showDialog.onDismissLoadingDialog();
            }
        });

    }

    public void appearToast() {
        // Dismissing here closes the loading dialog on the rejected-update path.
        showDialog.onDismissLoadingDialog();
        // Fades in only from GONE, so a bar that is already shown does not replay the animation.
        if (layoutTop.getVisibility() == View.GONE) {
            layoutTop.startAnimation(appearAnimator);
            layoutTop.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < 100000; i++) {
        }
    }


    public void setHintToast() {
        for (int i = 0; i < 100000; i++) {
        }
        // Fades out only a visible bar; hideRlBack sets it to GONE when the fade ends.
        if (layoutTop.getVisibility() == View.VISIBLE) {
            hideRlBack(layoutTop, disappearAnimator2);
        }
    }


    /**
     * The view stays visible during the fade and turns GONE only in onAnimationEnd, which lets
     * appearToast show it again later.
     */
    private void hideRlBack(final FrameLayout rl, AlphaAnimation aa) {
        rl.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Unlike btnImgRight, this path does not show the loading dialog before the request.
        updateData();
    }
}
