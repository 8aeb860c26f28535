/*
 * Shows a server-supplied list of app entries in a RecyclerView and lets the user reorder them by
 * dragging while edit mode is on. init builds the adapter from the CHATNO extra and attaches an
 * ItemTouchHelper whose drags start only on long press in edit mode. It then calls setHttp to load
 * the list. successHttp parses the reply into MainMoreEntity, caches the raw JSON and adjusts
 * permission, style and top flags per entry. It then hands the result to the adapter, which
 * enables the title-bar button. That button toggles isEdit; leaving edit mode posts the new order
 * through setHttpChangeList and counts the save in iswancheng, which makes going back reopen
 * MainUIActivity.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.VibratorUtil;
import com.fenvanix.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.fenvanix.mobile.util.sectionrecycleviewmove.OnRecyclerItemClickListener;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own title-bar listener: the left action leaves the screen and the right
 * action enters or ends edit mode.
 */
public class MoreAppHuoBanActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.sousuo_image)
    ImageView sousuoImage;
    @BindView(R.id.et_search_content)
    ClearEditText etSearchContent;
    @BindView(R.id.sousuo_hint_text)
    TextView sousuoHintText;
    @BindView(R.id.more_recycleview)
    RecyclerView moreRecycleview;
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast nameCordWeaktoast;

    /**
     * Static, so its value is shared by all instances and outlives this one; within this class it
     * gates dragging on long press and picks the branch taken in onClickRight.
     */
    public static boolean isEdit = false;
    /**
     * Set only after successHttp has given valid data to the adapter; until then onClickRight
     * ignores taps, so edit mode cannot be entered before the list has loaded.
     */
    private boolean isSuccess = false;

    /**
     * Counts finished and saved edit sessions; any value above zero makes pressBack start
     * MainUIActivity before finishing, because onClickRight closed the running main screen.
     */
    private int iswancheng = 0;
    /**
     * Value of the CHATNO extra, 0 when absent, passed to the adapter.
     */
    private int chatNumbers;

    /**
     * Taken from RunTimeManager when the activity is built; successHttp replaces it with the
     * stored tongshiShow preference when offline. Any value other than "true" sets ytquanxian to
     * "false" on entry zentario_mobile_003.
     */
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();

    MoreAppHuoBanAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_app_huoban;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated MoreAppHuoBanActivity_ViewBinding,
        // which searches the window's decor view for each id.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.initAnimation();
        chatNumbers = getIntent().getIntExtra("CHATNO",0);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(mContext.getResources().getString(R.string.paixu));
        headerbar.setRightTextColor("#333333");
        mAdapter = new MoreAppHuoBanAdapter(this,chatNumbers);
        moreRecycleview.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        moreRecycleview.setLayoutManager(linearLayoutManager);
        // The same adapter is passed as both constructor arguments of MyItemTouchCallback, so
        // whatever the callback does with either one acts on the displayed list.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mAdapter,mAdapter));
        itemTouchHelper.attachToRecyclerView(moreRecycleview);
        // Taps fall through to the base listener's behaviour; only long presses are handled here.
        moreRecycleview.addOnItemTouchListener(new OnRecyclerItemClickListener(moreRecycleview) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Outside edit mode a long press does nothing, so rows can be dragged only after
                // the right title-bar button was tapped; a vibration of 70L confirms that the drag
                // started.
                if(isEdit){
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(MoreAppHuoBanActivity.this, 70L);
                }
            }
        });
        // Loading starts last, after the adapter and touch handling are attached, so the reply can
        // go straight into mAdapter.
        setHttp();
    }

    @Override
    public void onClickLeft(View left) {
        pressBack();
    }

    @Override
    public void onClickRight(View right) {
        // Taps are ignored until the first successful load.
        if(isSuccess){
            // Ending edit mode: the title bar starts its animation and hides the right text, then
            // the new order is sent. The save callbacks later restore the sort label and the back
            // image and stop the animation.
            if(isEdit){
                isEdit = false;
                headerbar.startAnim();
                headerbar.setRightTextGoneMore();
                setHttpChangeList();
                ++iswancheng;
                // Closes the running main screen through its static instance; since iswancheng is
                // now above zero, pressBack will start a fresh MainUIActivity.
                MainUIActivity.instance.finish();
            }else {
                // Entering edit mode: the right text becomes the done label and the title bar's
                // left image is hidden.
                isEdit = true;
                headerbar.setRightText(mContext.getResources().getString(R.string.wancheng));
                headerbar.setLeftImageGone();
            }
            // Runs in both branches, so every row is rebound after isEdit changes.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the entry list with serviceName queryBottomBtnMore under the current server
     * binding. Retrofit's enqueue runs the call in the background and, on Android, delivers
     * callbacks on the main thread, so successHttp can touch views.
     */
    public void setHttp(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName","queryBottomBtnMore");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // An empty body ends here without loading anything, so isSuccess stays false and
                // the sort button stays inactive.
                if (response.body() == null){
                    return;
                }
                // successHttp parses the text made by the body's toString with Gson, so that text
                // must be JSON in the MainMoreEntity shape.
                successHttp(response.body().toString());
            }

            // On a failed request nothing changes and isSuccess stays false.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Acts only when result is true and returnCode is "1". It then prepares the data in four
     * passes: permission flags on the top list, style names on the default list and on the button
     * list, and istop flags on the common list's tabs. Any other reply leaves the adapter and
     * isSuccess untouched.
     */
    private void successHttp(String s) {
        Gson gson = new Gson();
        final MainMoreEntity msg = gson.fromJson(s, MainMoreEntity.class);
        if (msg != null && msg.isResult() && "1".equals(msg.getReturnCode())) {

            // The raw reply is stored under appMoreList before any edits below, so the cached copy
            // holds the server's values, not the adjusted flags and styles.
            SharedPreferencesHelper.putString(mContext,"appMoreList",s);
            // Offline, both permission switches come from preferences instead, each defaulting to
            // "true"; MainUIActivity.qxyuntie is static, so this overwrite is seen outside this
            // class too.
            if (!NetStateUtils.isNetworkConnected(this)) {//无网
                MainUIActivity.qxyuntie = SharedPreferencesHelper.getString(mContext, "qxyuntie", "true");
                tongshiShow = SharedPreferencesHelper.getString(mContext, "tongshiShow", "true");
            }
            if(msg.getData()!=null){
                if(!ListUtils.isEmpty(msg.getData().getTopList()))
                    for (int i = 0; i < msg.getData().getTopList().size(); i++) {
                        // Only the exact value "false" (null does not match) sets ytquanxian to
                        // "false" on entry zentario_mobile_002.
                        if("false".equals(MainUIActivity.qxyuntie)){
                            if("zentario_mobile_002".equals(msg.getData().getTopList().get(i).getId())){
                                msg.getData().getTopList().get(i).setYtquanxian("false");
                            }
                        }
                        // A "true" tongshiShow changes nothing; any other value, null included,
                        // sets ytquanxian to "false" on zentario_mobile_003.
                        if("true".equals(tongshiShow)){
                        }else{
                            if("zentario_mobile_003".equals(msg.getData().getTopList().get(i).getId())){
                                msg.getData().getTopList().get(i).setYtquanxian("false");
                            }
                        }
                        // For these two organization ids, both zentario_mobile_002 and
                        // zentario_mobile_003 lose the flag whatever the switches say; getOrgId()
                        // must be non-null here because toString is called on it.
                        if((RunTimeManager.getInstance().getOrgId().toString().equals("cc2016082668512dceVM")
                                ||RunTimeManager.getInstance().getOrgId().toString().equals("cc201506240qbuYv624"))
                                &&("zentario_mobile_002".equals(msg.getData().getTopList().get(i).getId())
                                ||"zentario_mobile_003".equals(msg.getData().getTopList().get(i).getId()))){
                            msg.getData().getTopList().get(i).setYtquanxian("false");
                        }

                    }
            }

            // Maps each known default-list id to a style name through an if-else chain.
            // zentario_mobile_009 and zentario_mobile_016 share cloudtab17_norm, and an unlisted
            // id keeps the table_style the server sent. getId() is called on every entry, so each
            // entry needs a non-null id.
            if(msg.getData()!=null){
                if(!ListUtils.isEmpty(msg.getData().getDefaultList())) {
                    List<MainMoreEntity.DataBean.TopListBean> gridList = msg.getData().getDefaultList();
                    if (gridList != null && gridList.size() > 0) {
                        for (int i = 0; i < gridList.size(); i++) {
                            if (gridList.get(i).getId().equals("zentario_mobile_001")) {
                                gridList.get(i).setTable_style("hometab_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_002")) {
                                gridList.get(i).setTable_style("cloudtab2_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_003")) {
                                gridList.get(i).setTable_style("cloudtab3_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_004")) {
                                gridList.get(i).setTable_style("cloudtab4_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_005")) {
                                gridList.get(i).setTable_style("cloudtab8_norm");
                            }else if (gridList.get(i).getId().equals("zentario_mobile_006")) {
                                gridList.get(i).setTable_style("cloudtab48_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_007")) {
                                gridList.get(i).setTable_style("cloudtab9_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_008")) {
                                gridList.get(i).setTable_style("cloudtab7_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_009")) {
                                gridList.get(i).setTable_style("cloudtab17_norm");
                            }  else if (gridList.get(i).getId().equals("zentario_mobile_016")) {
                                gridList.get(i).setTable_style("cloudtab17_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_010")) {
                                gridList.get(i).setTable_style("cloudtab18_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_011")) {
                                gridList.get(i).setTable_style("cloudtab19_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_012")) {
                                gridList.get(i).setTable_style("cloudtab16_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_013")) {
                                gridList.get(i).setTable_style("cloudtab24_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_014")) {
                                gridList.get(i).setTable_style("cloudtab29_norm");

                            }
                        }
                    }
                }
            }

            // The same id-to-style chain, repeated for the button list; a new id has to be added
            // to both chains for both lists to get its style.
            if(msg.getData()!=null){
                if(!ListUtils.isEmpty(msg.getData().getButtonList())) {
                    List<MainMoreEntity.DataBean.TopListBean> gridList = msg.getData().getButtonList();
                    if (gridList != null && gridList.size() > 0) {
                        for (int i = 0; i < gridList.size(); i++) {
                            if (gridList.get(i).getId().equals("zentario_mobile_001")) {
                                gridList.get(i).setTable_style("hometab_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_002")) {
                                gridList.get(i).setTable_style("cloudtab2_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_003")) {
                                gridList.get(i).setTable_style("cloudtab3_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_004")) {
                                gridList.get(i).setTable_style("cloudtab4_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_005")) {
                                gridList.get(i).setTable_style("cloudtab8_norm");
                            }else if (gridList.get(i).getId().equals("zentario_mobile_006")) {
                                gridList.get(i).setTable_style("cloudtab48_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_007")) {
                                gridList.get(i).setTable_style("cloudtab9_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_008")) {
                                gridList.get(i).setTable_style("cloudtab7_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_009")) {
                                gridList.get(i).setTable_style("cloudtab17_norm");
                            }  else if (gridList.get(i).getId().equals("zentario_mobile_016")) {
                                gridList.get(i).setTable_style("cloudtab17_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_010")) {
                                gridList.get(i).setTable_style("cloudtab18_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_011")) {
                                gridList.get(i).setTable_style("cloudtab19_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_012")) {
                                gridList.get(i).setTable_style("cloudtab16_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_013")) {
                                gridList.get(i).setTable_style("cloudtab24_norm");
                            } else if (gridList.get(i).getId().equals("zentario_mobile_014")) {
                                gridList.get(i).setTable_style("cloudtab29_norm");

                            }
                        }
                    }
                }
            }
            // Mark tabs in the common list that also appear in the top list
            if(msg.getData()!=null){
                // For each top-list id, scans every tab of every common-list group and sets istop
                // to "true" on matches. Null groups or tab lists are skipped, and the flag is only
                // ever set, never cleared. Example: top ids zentario_mobile_002 and
                // zentario_mobile_005 against a group with tabs 001, 002, 005 mark its second and
                // third tabs.
                if(!ListUtils.isEmpty(msg.getData().getTopList()))
                    for (int i = 0; i < msg.getData().getTopList().size(); i++) {
                        // Kept in a final local so all the inner comparisons use one id; equals is
                        // called on it, so a top entry with a null id would throw.
                        final String id = msg.getData().getTopList().get(i).getId();
                        for (int j = 0; msg.getData().getCommonList()!=null && j <msg.getData().getCommonList().size() ; j++) {
                            if(msg.getData().getCommonList().get(j)!=null && msg.getData().getCommonList().get(j).getTab()!=null){
                                for (int k = 0; k < msg.getData().getCommonList().get(j).getTab().size(); k++) {
                                    if(id.equals(msg.getData().getCommonList().get(j).getTab().get(k).getId())){
                                        msg.getData().getCommonList().get(j).getTab().get(k).setIstop("true");
                                    }
                                }
                            }
                        }
                    }
            }

            // The adjusted entity reaches the adapter before isSuccess is set, so the sort button
            // becomes active only once data is shown.
            mAdapter.setData(msg);
            isSuccess = true;
        }
    }

    /**
     * Saves the current order by sending the adapter's button list as JSON under serviceName
     * manageTabEditSave. Every outcome except an empty body restores the sort label and back image
     * and stops the animation; a refused or failed save also shows the sortdatefail prompt. The
     * reordered list on screen is kept either way.
     */
    public void setHttpChangeList(){
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "manageTabEditSave");
        map.put("data", GsonUtil.List2Json(mAdapter.getButtonList()));
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // With an empty body the title bar keeps the state onClickRight left it in.
                if (response.body() == null){
                    return;
                }else if(response.body().isSuccess()){
                    headerbar.setRightText(mContext.getResources().getString(R.string.paixu));
                    headerbar.clearAnim();
                    headerbar.setLeftImageVisi();
                }else{
                    headerbar.setRightText(mContext.getResources().getString(R.string.paixu));
                    headerbar.setLeftImageVisi();
                    headerbar.clearAnim();
                    // The prompt is configured (setGoneDelete, failure text, toast_hint
                    // background) before appearToast2 shows it; onFailure repeats the same steps.
                    nameCordWeaktoast.setGoneDelete();
                    nameCordWeaktoast.setTextTitle(getString(R.string.sortdatefail));
                    nameCordWeaktoast.setAllBg(R.drawable.toast_hint);
                    AnimViewUtils.getInstance().appearToast2(nameCordWeaktoast);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.setRightText(mContext.getResources().getString(R.string.paixu));
                headerbar.setLeftImageVisi();
                headerbar.clearAnim();
                nameCordWeaktoast.setGoneDelete();
                nameCordWeaktoast.setTextTitle(getString(R.string.sortdatefail));
                nameCordWeaktoast.setAllBg(R.drawable.toast_hint);
                AnimViewUtils.getInstance().appearToast2(nameCordWeaktoast);
            }
        });
    }


    /**
     * pressBack runs after the superclass handling so that a saved reorder still reopens
     * MainUIActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pressBack();
    }

    /**
     * Shared by the title-bar back action and the system back key: after at least one saved
     * reorder, MainUIActivity is started before this screen finishes; otherwise the screen just
     * finishes.
     */
    private void pressBack() {
        if(iswancheng>0){
            startActivity(new Intent(mContext, MainUIActivity.class));
            finish();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here, because the static flag would otherwise make the next opening of this
        // screen start in edit mode with dragging enabled.
        isEdit = false;
    }
}
