/*
 * Backs a list of extra actions for one record's detail screen: it builds a list of labels, shows
 * each with an icon, and turns a tap back into an action. The constructor fills mList from the
 * call flag, menu entries, change buttons, follow state, entity type and standard buttons, and
 * records each optional group in counters (mJump, guanzhucod, sharecod, fapiao). getView binds
 * every row to setNoBtn, which uses those counters to find which group a position falls in. Most
 * actions start another activity or enqueue a Retrofit call, and many finish the host activity.
 * Creating a task or event runs as a chain: setEventOrTask, setCreteHttp, setHttp, then
 * createOtherObjects.
 */
package com.fenvanix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.BindEmailBean;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.event.refresh.RefreshEntiityListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.EmailSendBillActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.MyApproval;
import com.fenvanix.mobile.view.activity.NewMoreActivity;
import com.fenvanix.mobile.view.activity.NewNotesActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.activity.beautMore.AddGroupPersonActivity;
import com.fenvanix.mobile.view.activity.beautMore.ChangePersonActivity;
import com.fenvanix.mobile.view.activity.beautMore.ChangeRecordActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.fenvanix.mobile.view.market.MarketActivityInfoActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.NewWebView;
import com.fenvanix.mobile.view.web.NewWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMoreAdapter extends BaseAdapter {
    /**
     * Labels in display order; getCount, getItem and getView read it, and setNoBtn's position
     * arithmetic depends on its order.
     */
    List<String> mList = null;
    /**
     * Besides the session use, this id is sent as recordId to the notes screen, and its first
     * three characters pick which extras setCreteHttp sets.
     */
    private String caeid;//会话用的
    private String caename;//会话用的

    /**
     * Only the number of names and the text of the first one or two are used, to decide which
     * change items the constructor adds.
     */
    List<String> btnList = null;
    /**
     * Default record type taken from a change entry and passed as "mType" to ChangeRecordActivity.
     */
    public String mType;
    /**
     * 1 means the first change item changes the owner, 2 means it changes the record type; when
     * several branches assign it, the last assignment wins.
     */
    public int mTypes;
    private Context context;
    List<BeauInfoEntity.ObjMenu> mObjMenus;
    List<BeauInfoEntity.ObjChange> mObjChanges;
    /**
     * Record types offered by ChangeRecordActivity, passed as the "LIST" extra; stays null when no
     * record-type change item was built.
     */
    public List<BeauInfoEntity.ObjChange.TypeChange> recordList;
    /**
     * Current follow state; it picks the follow or unfollow label and the followStatus sent, and
     * followEntity flips it after a successful call.
     */
    boolean isMeFollow = false;
    private String mEntityId;
    private String mEntityNameID;
    private BeauInfoEntity mBeauInfo;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private String from;
    private int jilusize;
    /**
     * Must be set through setListener before a successful delete or a recall-approval tap reaches
     * it, since both call it without a null check.
     */
    BeauMoreListener listener;
    public List<BeauInfoEntity.TabLabel> tabLabel;
    private String Mshijian;
    public String mObjId;
    public String mObjName;
    public String mPname;
    public String mPersionName;
    public String mPersionNameIds;
    public String OwerName;
    public String OwerNameID;
    private String jsonname;
    /**
     * Number of change items in the list (0, 1 or 2); each later group's position is shifted by
     * this amount.
     */
    public int mJump = 0;
    private List<BeauInfoEntity.Custom> customButton;
    private List<BeauInfoEntity.Standard> standardButton;

    /**
     * True only when the share item was added; setNoBtn requires it before treating a position as
     * share.
     */
    private boolean ishaveshare = false;
    /**
     * 1 when the share item exists, else 0; it shifts the positions of the pay and delete items.
     */
    private int sharecod = 0;
    /**
     * 1 when a follow or unfollow item exists, else 0; it shifts the share, pay and delete
     * positions.
     */
    private int guanzhucod = 0;
    /**
     * 1 when a "Request Pay Online" button was found; it shifts the delete position and enables
     * bindEmail.
     */
    private int fapiao = 0;
    /**
     * A value of 1 leaves out the follow item; a value of 2 skips the first custom button.
     */
    private int guanzhuOrcustom;
    /**
     * Record types loaded by setHttp for the object being created; createOtherObjects branches on
     * how many there are.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * These defaults are replaced with localized resource strings in the constructor before any of
     * them is added to mList.
     */
    String fenxiang = "分享";
    String qxgz = "取消关注";
    String gzjl = "关注记录";
    String scjl = "删除记录";
    String gdcz = "更多操作";
    /**
     * Set from SaveTemporaryData in the constructor; setNoBtn reads it to decide whether position
     * 0 is the call item.
     */
    private boolean boolShowCall = false;


    public void setListener(BeauMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the labels in mList in a fixed order: the optional call item, the menu entries from
     * mObjMenus, zero to two change items (counted in mJump), follow or unfollow, share, online
     * pay, then delete. setNoBtn maps a tapped position back to an action by counting these
     * groups. Any change to this order or to the flags set here must be mirrored there.
     */
    public NewMoreAdapter(String mPersionName, String mPersionNameIds, List<BeauInfoEntity.ObjChange> mObjChanges, Context context, String mEntityId, String mEntityNameID, List<BeauInfoEntity.ObjMenu> mObjMenus, String from, boolean isMeFollow, String Mshijian, String jsonname, List<BeauInfoEntity.TabLabel> tabLabel, String mPname, String mObjId, String mObjName, int guanzhuOrcustom, BeauInfoEntity.DetailBt detailButton, String id, String name) {
        this.mPersionName = mPersionName;
        this.mPersionNameIds = mPersionNameIds;
        this.mObjChanges = mObjChanges;
        this.context = context;
        this.mEntityId = mEntityId;
        this.mEntityNameID = mEntityNameID;
        this.mObjMenus = mObjMenus;
        this.from = from;
        this.Mshijian = Mshijian;
        this.isMeFollow = isMeFollow;
        this.jsonname = jsonname;
        this.tabLabel = tabLabel;
        this.mPname = mPname;
        this.mObjId = mObjId;
        this.mObjName = mObjName;
        this.caeid = id;
        this.caename = name;
        // With no detail buttons both button lists stay null, so no custom menus, pay item or
        // delete item are added.
        if (detailButton != null) {
            this.customButton = detailButton.customButton;
            this.standardButton = detailButton.standardButton;
        }
        this.guanzhuOrcustom = guanzhuOrcustom;
        mList = new ArrayList<>();
        btnList = new ArrayList<>();
        // The constructor casts context to NewMoreActivity here, so any other context throws
        // ClassCastException during construction.
        dialog = new BackTrueDialog((NewMoreActivity) context, R.style.DialogLoadingTheme);
        // The call label is added only when the call mode is "showCall" and a call is in progress;
        // "hintCall" clears the flag.
        if ("showCall".equals(SaveTemporaryData.mBeauInfoTui)) {
            boolShowCall = true;
            if (SaveTemporaryData.isCalling) {
                mList.add(context.getString(R.string.tonghua));
            }
        } else if ("hintCall".equals(SaveTemporaryData.mBeauInfoTui)) {
            boolShowCall = false;
        }
        // Custom buttons are appended to the mObjMenus list passed in, which the caller also
        // holds, so they share its indices with the built-in menus. An exception such as a null
        // mObjMenus is printed and the rest of the constructor carries on.
        if (customButton != null) {
            try {
                if (guanzhuOrcustom != 2) {
                    for (int i = 0; i < customButton.size(); i++) {
                        mObjMenus.add(
                                new BeauInfoEntity.ObjMenu(customButton.get(i).relationName, customButton.get(i).relationUrl, null, null));
                    }
                } else {
                    // With guanzhuOrcustom equal to 2, the loop starts at 1, so the first custom
                    // button is never shown.
                    for (int i = 1; i < customButton.size(); i++) {
                        mObjMenus.add(
                                new BeauInfoEntity.ObjMenu(customButton.get(i).relationName, customButton.get(i).relationUrl, null, null));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If mObjChanges is null, the exception is caught, btnList stays empty and no change item is
        // added.
        try {
            for (int i = 0; i < mObjChanges.size(); i++) {
                btnList.add(mObjChanges.get(i).buttonName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Walking backwards lets remove(i) run without shifting entries the loop has yet to
            // visit; entries marked isCreateButton "true" are dropped before any labels are built.
            for (int i = mObjMenus.size() - 1; i >= 0; i--) {
                if (mObjMenus.get(i).isCreateButton != null) {
                    if ("true".equals(mObjMenus.get(i).isCreateButton)) {
                        mObjMenus.remove(i);
                    }
                }
            }
            // Labels are appended in mObjMenus order, so a menu position (after the call offset)
            // is also the index into mObjMenus in setNoBtn.
            for (int i = 0; i < mObjMenus.size(); i++) {
                if (!"true".equals(mObjMenus.get(i).isCreateButton)) {
                    mList.add(mObjMenus.get(i).relationName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // first stays null when there are no change buttons; the size checks below keep it from
        // being read in that case.
        String first = null;
        if (btnList == null || btnList.size() == 0) {
            mJump = 0;
        }
        if (btnList != null && btnList.size() != 0) {
            first = btnList.get(0);
        }
        if (btnList.size() == 1) {
            mJump = 1;
            // Owner change is recognised from the button text (containing 人, "owner" or "Owner"),
            // and record-type change from 型, "record" or "Record".
            if (first.contains("人") || first.contains("owner") || first.contains("Owner")) {
                mList.add(context.getString(R.string.changeower));// 更改所有人
                if (mObjChanges.get(0).ownerList != null && mObjChanges.get(0).ownerList.size() > 0) {
                    OwerName = mObjChanges.get(0).ownerList.get(0).ownerccname;
                    OwerNameID = mObjChanges.get(0).ownerList.get(0).ownerid;
                }
                mTypes = 1;
            }
            if (first.contains("型") || first.contains("record") || first.contains("Record")) {
                mList.add(context.getString(R.string.changejiluleixing));// 更改记录类型
                recordList = mObjChanges.get(0).recordList;
                mType = mObjChanges.get(0).recordDefault;
                mTypes = 2;
            }
        } else if (btnList.size() == 2) {
            // With two change buttons, one label comes from the second name and one from the
            // first. For example, names ["更改所有人", "更改记录类型"] add the record-type label first
            // (mTypes 2, recordList from entry 1), then the owner label with the owner from entry
            // 0.
            mJump = 2;
            String oner = btnList.get(0);
            if (btnList.get(1).contains("人") || first.contains("owner")) {
                mList.add(context.getString(R.string.changeower));// 更改所有人
                // The owner list is read from whichever entry's name contains 人, falling back to
                // entry 0.
                int ownerIndex = btnList.get(1).contains("人") ? 1 : 0;
                if (mObjChanges.get(ownerIndex).ownerList != null && mObjChanges.get(ownerIndex).ownerList.size() > 0) {
                    OwerName = mObjChanges.get(ownerIndex).ownerList.get(0).ownerccname;
                    OwerNameID = mObjChanges.get(ownerIndex).ownerList.get(0).ownerid;
                }
                mTypes = 1;
            } else {
                mList.add(context.getString(R.string.changejiluleixing));// 更改记录类型
                recordList = mObjChanges.get(1).recordList;
                mType = mObjChanges.get(1).recordDefault;
                mTypes = 2;
            }
            if (oner.contains("人") || first.contains("Owner")) {
                mList.add(context.getString(R.string.changeower));// 更改所有人
                if (mObjChanges.size() > 0) {
                    if (mObjChanges.get(0).ownerList != null && mObjChanges.get(0).ownerList.size() > 0) {
                        OwerName = mObjChanges.get(0).ownerList.get(0).ownerccname;
                        OwerNameID = mObjChanges.get(0).ownerList.get(0).ownerid;
                    }
                }
            } else {
                mList.add(context.getString(R.string.changejiluleixing));// 更改记录类型
                recordList = mObjChanges.get(1).recordList;
                mType = mObjChanges.get(1).recordDefault;
            }
        }
        qxgz = context.getString(R.string.quxiaoguanzhu);
        gzjl = context.getString(R.string.guanzhujilu);
        scjl = context.getString(R.string.deletejilu);
        gdcz = context.getString(R.string.morecaozuo);
        fenxiang = context.getString(R.string.fenxiangshare);
        // Any value other than 1 adds exactly one follow or unfollow label and sets guanzhucod,
        // which moves later items by one.
        if (guanzhuOrcustom != 1) {
            guanzhucod = 1;
            if (isMeFollow) {
                mList.add(qxgz);
            } else {
                mList.add(gzjl);
            }
        }
        // Share is offered only for contact, lead and account entities, compared without regard to
        // case.
        if (StringUtils.equalsIgnoreCase(mEntityNameID, "contact") || StringUtils.equalsIgnoreCase(mEntityNameID, "lead") || StringUtils.equalsIgnoreCase(mEntityNameID, "account")) {
            mList.add(fenxiang);
            ishaveshare = true;
            sharecod = 1;
        }
        boolean delet = false;
        // Pay labels are added in the order the buttons are scanned; the delete label is added
        // after the loop, so it is always the last item.
        if (standardButton != null) {
            for (BeauInfoEntity.Standard standard : standardButton) {
                if (standard.buttonname.equals("delete")) {
                    delet = true;
                }
                if (standard.buttonname.equals("Request Pay Online")) {
                    fapiao = 1;
                    mList.add(standard.buttonlabel);
                }
            }
        }
        if (delet) {
            mList.add(scjl);
        }
        setBtn();
    }

    public void setBtn() {
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewCache cache;
        // Holder pattern: a new row is inflated and its views cached in the tag, while a recycled
        // row reuses its cached views.
        if (view == null) {
            cache = new ViewCache();
            view = LayoutInflater.from(context).inflate(R.layout.new_select_list_item, null);

            cache.name = (TextView) view.findViewById(R.id.new_select_item_name);
            cache.imageView = (ImageView) view.findViewById(R.id.huodong_tupian);
            cache.name.setTag(position);
            view.setTag(cache);
        } else {
            cache = (ViewCache) view.getTag();
        }
        cache.name.setText(mList.get(position));
        String listName = mList.get(position);
        try {
            // 默认图标在 tu0 ~ tu5 之间循环
            Field iconField = R.drawable.class.getField("tu" + position % 6);
            int defaultIconRes = iconField.getInt(iconField.getName());

            // Unfollow must be tested before follow because "取消关注" contains "关注" and "Stop
            // Following" contains "Follow"; otherwise unfollow rows would get the follow icon.
            if (mList.get(position).contains("取消关注") || mList.get(position).contains("Stop Following")) {
                cache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.quxiaoguanzhu));
            } else if (mList.get(position).contains("关注") || mList.get(position).contains("Follow")) {
                cache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guanzhu));
            } else if (mList.get(position).contains("删除") || mList.get(position).contains("Delete")) {
                cache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shanchujilu));
            } else if (mList.get(position).contains("通话") || mList.get(position).contains("Call")) {
                cache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.detail_phone));
            } else if (mList.get(position).contains("分享") || mList.get(position).contains("Share")) {
                cache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.fenxiang_black));
            } else if (mList.get(position).contains("转换") || mList.get(position).contains("Convert")) {
                cache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icomchange));
            } else if (mList.get(position).contains("更改所有人") || mList.get(position).contains("Change owner")) {
                cache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.changeowener));
            } else if (mList.get(position).contains("更改记录类型") || mList.get(position).contains("Change the record type")) {
                cache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.changeleixing));
            } else {
                // The bitmap is cleared first so a recycled row does not keep an icon from another
                // label.
                cache.imageView.setImageBitmap(null);
                cache.imageView.setImageResource(defaultIconRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener is set on each bind so a recycled row dispatches its current position,
        // not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoBtn(position, mJump);
            }
        });
        return view;
    }

    /**
     * 关注实体/取消关注实体
     */
    private void followEntity() {

        // followStatus "0" is sent when already following, to unfollow, and "1" otherwise, to
        // follow.
        final OperateFollowRelation follow = new OperateFollowRelation();
        follow.setFollowType("record");
        follow.setParentId(mEntityId);
        follow.setFollowStatus(isMeFollow ? "0" : "1");//新增
        final Map<String, Object> map = new HashMap<>();
        map.put("data", JsonUtil.toJson(follow));
        map.put("serviceName", "operateFollowRelation");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body or a network failure ends silently: no toast, and isMeFollow
                        // is unchanged.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            // The state is flipped before the toast and the event, so both report
                            // the new state; the event carries the entity id and that state as a
                            // string.
                            isMeFollow = !isMeFollow;
                            Toast.makeText(context,
                                    isMeFollow ? context.getString(R.string.guanzhusuccess) : context.getString(R.string.quxiaosuccess), Toast.LENGTH_SHORT)
                                    .show();
                            RefreshEntiityListEvent refreshEntiityListEvent = new RefreshEntiityListEvent();
                            refreshEntiityListEvent.setOk(true);
                            refreshEntiityListEvent.setData(new String[]{mEntityId, String.valueOf(isMeFollow)});
                            EventEngine.post(refreshEntiityListEvent);
                            ((Activity) context).finish();
                        } else {
                            ToastCompat.makeText(response.body().getReturnInfo()).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });
    }

    /**
     * Created in the constructor, so it is non-null unless reassigned; deleteEntity dismisses it
     * on every path.
     */
    BackTrueDialog dialog;

    /**
     * Shows a confirmation dialog; the right button calls getrefTaskModel and then starts the
     * delete, and the left button only dismisses. The dialog stays open until deleteEntity gets a
     * result.
     */
    private void deleteDialog() {

        if (dialog == null) {
            return;
        }
        dialog.show();
        dialog.SetTureText(context.getString(R.string.queding));
        dialog.setTextTitle(context.getString(R.string.quedingdeletedata));
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {//同意

                BeauInfoShareSet.getInstance().getrefTaskModel();
                deleteEntity();
            }

            @Override
            public void leftBt() {
                dialog.dismiss();
            }
        });
    }

    private void deleteEntity() {

        // The delete request needs the object API name of the first tab label; without one, the
        // failure toast is shown and nothing is sent.
        if (ListUtils.isEmpty(tabLabel) || tabLabel.get(0) == null) {
            Toast.makeText(context, R.string.shanchufaild, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }
        final BeauInfoEntity.TabLabel beauInfoEntity = tabLabel.get(0);
        mBeauPresenter.deleteEntity(mEntityId, beauInfoEntity.objectapiname, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                try {
                    dialog.dismiss();
                    // A null body or an unsuccessful result shows the failure toast and finishes
                    // the host activity.
                    if (response.body() == null || !response.body().isSuccess()) {
                        Toast.makeText(context, R.string.shanchufaild, Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                        return;
                    }
                    // The delete broadcast is sent before any navigation, so listeners learn of
                    // the deletion whichever branch follows.
                    Intent intent = new Intent("com.zentario.mobile.delete");
                    context.sendBroadcast(intent);
                    // Setting Mshijian to "p" here keeps the "matter" branch below from running as
                    // well; likewise from = "o" after each branch keeps the "newwebview" branch
                    // from firing a second time.
                    if ("webview".equals(from)) {
                        NewWebViewActivity.instance.finish();
                        intent = new Intent(context, NewWebViewActivity.class);
                        intent.putExtra("MyPushMessageReceiver", "event");
                        Mshijian = "p";
                        context.startActivity(intent);
                    }

                    if ("matter".equals(Mshijian)) {
                        NewWebViewActivity.instance.finish();
                        intent = new Intent(context, NewWebViewActivity.class);
                        intent.putExtra("MyPushMessageReceiver", "task");
                        from = "o";
                        context.startActivity(intent);
                    }
                    if ("newwebview".equals(from)) {
                        intent = new Intent(context, NewWebView.class);
                        from = "o";
                        context.startActivity(intent);
                    }
                    // All of this sits inside the try, so any exception here is printed and the
                    // later finish calls are skipped.
                    listener.delete();

                    ((Activity) (context)).finish();

                    // These static instances are finished only when present, closing the detail
                    // screens behind the deleted record.
                    if (BeauInfoActivity.inatance != null) {
                        BeauInfoActivity.inatance.finish();
                    }
                    if (SjAndRwDetailActivity.inatance != null) {
                        SjAndRwDetailActivity.inatance.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure shows an error toast, then closes both the dialog and the host
                // activity.
                ToastCompat.makeText(R.string.Network_error).show();
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Callbacks to the screen that owns the list: delete after a successful deletion,
     * reCallApproval when the recall item is tapped.
     */
    public interface BeauMoreListener {
        void delete();

        void reCallApproval();
    }

    // 处理列表项点击
    public void setNoBtn(int position, int mJump) {
        // When the call item is active, position 0 starts the phone request, and every other
        // position is moved down by one so the rest of the method sees the same layout as without
        // the call item.
        if ("add".equals(SaveTemporaryData.mSmart) && boolShowCall) {
            if (position == 0) {
                ((Activity) context).finish();
                BeauInfoRequestInterface.getInstance().getBeauInfoPhone();
                return;
            } else {
                position--;
            }
        }
        // Positions below the menu count are menu entries, looked up in mObjMenus by the same
        // index.
        if (position < ListUtils.getSize(mObjMenus)) {
            Activity activity = (Activity) context;
            BeauInfoEntity.ObjMenu objMenu = mObjMenus.get(position);
            String way = "";
            if (objMenu.relationUrl != null) {
                way = objMenu.relationUrl.toString();
            }
            // 市场活动
            if (StringUtils.equals(way, "www.campaign.com")) {
                String name = jsonname;
                Intent intent2 = new Intent(context, MarketActivityInfoActivity.class);
                intent2.putExtra("extra.name", name);
                intent2.putExtra("extra.id", mEntityId);
                context.startActivity(intent2);
                activity.finish();
            } else if ("submitApproval".equals(objMenu.attachementType)) {
                // 提交审批
                if (ishenpizhong) {
                    return;
                }
                ishenpizhong = true;
                tijiaoshenpi(mEntityId, activity);

            } else if ("recalledApproval".equals(objMenu.attachementType)) {
                // 撤回审批
                listener.reCallApproval();
            } else {
                if (way.contains("tel:")) {
                    Intent intentpho = new Intent();
                    intentpho.setAction(Intent.ACTION_CALL);
                    intentpho.setData(Uri.parse("tel:"
                            + way.substring(way.indexOf("tel://") + 6, way.length() - 2)));
                    context.startActivity(intentpho);
                    activity.finish();
                    return;
                }
                // The host activity is finished before any of the branches below, so they launch
                // their screens or requests without returning to it.
                activity.finish();
                // Task and event creation are told apart by the menu's name, in Chinese or
                // English, when the URL points at the task query action.
                if (way.contains("wx_taskquery.action") && !(way == null) && (objMenu.relationName.contains("任务") || objMenu.relationName.contains("Task"))) {
                    setEventOrTask("Task", way);//新建
                    return;
                } else if (way.contains("wx_taskquery.action") && !(way == null) && (objMenu.relationName.contains("事件") || objMenu.relationName.contains("Event"))) {
                    setEventOrTask("Event", way);//新建
                    return;
                } else {
                    Intent intent = new Intent(context, CloudWebViewActivity.class);
                    if (way.contains("/controller.action")) {
                        // replace swaps every "/" in the URL, so "/controller.action?x=1" becomes
                        // "/weixincontroller.action?x=1".
                        way = way.replace("/", "/weixin");
                        intent.putExtra("extra.url", UrlManager.getManager().getUrlByRoot(way));
                    } else {
                        if (way.contains("obj=opt")) {
                            Intent intent1 = new Intent(context, AddGroupPersonActivity.class);
                            intent1.putExtra("recordId", mEntityId);
                            intent1.putExtra("mPersionName", mPersionName);
                            context.startActivity(intent1);
                            return;
                        } else if (way.contains("obj=") && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            // The prefix is the three characters after "obj="; for
                            // "...obj=bfa&id=1" it is "bfa". This path is taken only when the
                            // runtime flag selects native screens over H5.
                            String prefix = way.substring(way.indexOf("obj=") + 4, way.indexOf("obj=") + 7);
                            setHttp(prefix, way);
                            return;
                        }else if (way.contains("remark")) {

                            Intent intent1 = new Intent(context, NewNotesActivity.class);
                            intent1.putExtra("recordId", caeid);
                            context.startActivity(intent1);
                            return;
                        } else {
                            intent.putExtra("extra.url",
                                    UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(way)));
                        }
                    }
                    // Attaches the same refresh callback proxy that intentH5 builds, made from the
                    // refresh action and these URL fragments.
                    WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                            new String[]{"m=save", "m=query", "type=remark"}, 1,
                            new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                    intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")//刷新
                            .addMonitorParam(monitorParam).addHomeMonitor());
                    context.startActivity(intent);
                }
            }
        } else if (mJump == 1 && position == ListUtils.getSize(mObjMenus)) {
            tiaozhuanJllxOrSyr();
        } else if (mJump == 2 && position == ListUtils.getSize(mObjMenus)) {
            tiaozhuanJllxOrSyr();
        } else if (mJump == 2 && position == ListUtils.getSize(mObjMenus) + 1) {
            ((Activity) context).finish();
            if (mTypes == 2) {
                setsetIntentPerson();
            } else if (mTypes == 1) {
                BeauInfoShareSet.getInstance().setChangeDao("ChangeJILU");
                setIntentRecord();
            }
        }
        // This chain is checked separately from the one above, and each position adds the counts
        // of the groups before it. With 3 menus, one change item, follow and share, but no pay:
        // follow is at 4, share at 5 and delete at 6 (3 + 1 + 1 + 1 + 0).
        if (position == ListUtils.getSize(mObjMenus) + mJump && guanzhucod == 1) {
            followEntity();
        } else if (position == ListUtils.getSize(mObjMenus) + 0 + guanzhucod + mJump && ishaveshare) {
            ((Activity) context).finish();
            BeauInfoShareSet.getInstance().setShareDao();//分享
        } else if (position == ListUtils.getSize(mObjMenus) + sharecod + guanzhucod + mJump && fapiao == 1) {

            bindEmail();
        } else if (position == ListUtils.getSize(mObjMenus) + 0 + sharecod + guanzhucod + mJump + fapiao) {
            deleteDialog();
        }
    }

    /**
     * 提交审批
     */
    boolean ishenpizhong = false;

    /**
     * Shows a loading dialog and posts relatedId with empty comments as JSON. On success it posts
     * a refresh event and finishes; on any failure it opens the approval screen instead.
     */
    private void tijiaoshenpi(String mEntityId, final Activity activity) {
        final CallLogLoadingDialog calllog = new CallLogLoadingDialog(activity, R.style.DialogLoadingTheme);
        calllog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("relatedId", mEntityId);
        map.put("comments", "");
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getCCWSService().postSubmitApproval(body).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        calllog.dismiss();
                        if (response.body() == null) {
                            tiaozhuanshenpi(activity);
                            ishenpizhong = false;
                            return;
                        }
                        try {
                            // The body's string form is parsed as JSON; a missing "result" counts
                            // as false through optBoolean, and a parse error is handled the same
                            // as a failed submit.
                            JSONObject object = new JSONObject(response.body().toString());
                            if (!object.optBoolean("result")) {
                                tiaozhuanshenpi(activity);
                                ishenpizhong = false;
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            tiaozhuanshenpi(activity);
                            ishenpizhong = false;
                            return;
                        }
                        EventEngine.post(new RefreshEvent("xiangqingmore"));//提交审批
                        ishenpizhong = false;
                        activity.finish();
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        calllog.dismiss();
                        tiaozhuanshenpi(activity);
                        ishenpizhong = false;
                    }
                });
    }

    /**
     * 没有提交到审批
     */
    private void tiaozhuanshenpi(Activity activity) {
        // TYPE 2 and the entity id as workItemId are passed to MyApproval, after which the host
        // activity is finished.
        Intent intent = new Intent(context, MyApproval.class);
        intent.putExtra("workItemId", mEntityId);
        intent.putExtra("TYPE", 2);//2没有提交到审批
        context.startActivity(intent);
        activity.finish();
    }

    /**
     * 更改记录类型和所有人并且只有一个更改按钮
     */
    private void tiaozhuanJllxOrSyr() {
        // 此时只需要跳转
        ((Activity) context).finish();
        // mTypes 1 opens the owner screen; 2 marks the change mode as "ChangeJILU" before opening
        // the record-type screen. Any other value only finishes the activity.
        if (mTypes == 1) {
            setsetIntentPerson();

        } else if (mTypes == 2) {
            BeauInfoShareSet.getInstance().setChangeDao("ChangeJILU");
            setIntentRecord();
        }
    }

    /**
     * 弹出记录类型
     */
    public void setIntentRecord() {
        // Passes recordList, the entity id and the default type; recordList can be null when no
        // record-type change item was built.
        Intent intent = new Intent(context, ChangeRecordActivity.class);
        // 注入
        intent.putExtra("LIST", (Serializable) recordList);
        intent.putExtra("mRecordId", mEntityId);
        intent.putExtra("mType", mType);
        context.startActivity(intent);
    }

    /**
     * 跳转推送账单
     */
    public void setIntentZhifu(String email) {
        // Opens the bill-sending screen with the invoice id and the bound email found by
        // bindEmail.
        Intent intent = new Intent(context, EmailSendBillActivity.class);
        // 注入
        intent.putExtra("invoiceid", mEntityId);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }


    /**
     * 弹出所有人
     */
    public void setsetIntentPerson() {
        // OwerName and OwerNameID stay null when the change entry had no owner list, and are sent
        // as null.
        Intent intent = new Intent(context, ChangePersonActivity.class);
        intent.putExtra("mPersionName", mPersionName);
        intent.putExtra("mPersionNameIds", mPersionNameIds);
        intent.putExtra("OwerName", OwerName);
        intent.putExtra("OwerNameID", OwerNameID);
        intent.putExtra("mPname", mPname);
        intent.putExtra("mObjId", mObjId);
        intent.putExtra("mObjName", mObjName);
        intent.putExtra("mEntityNameIDs", mEntityNameID);
        intent.putExtra("mEntityIds", mEntityId);
        context.startActivity(intent);
    }

    /**
     * 绑定邮箱
     */
    private void bindEmail() {
        // Fetches the email info for this record; a bound email opens the bill screen, an empty
        // one shows a tip. A response with a "cache_header" header, a null body, an unsuccessful
        // result or a network failure does nothing.
        final Map<String, Object> filerMap = new HashMap<>();
        filerMap.put("serviceName", "getEmailPageInfo");
        filerMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        filerMap.put("recordId", mEntityId);
        CCData.INSTANCE.getPartnerService().getFilter(filerMap).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        final String data = response.headers().get("cache_header");
                        if (data == null) {
                            if (response.body().isSuccess()) {
                                BindEmailBean bean = JsonUtil.fromJson(response.body().getData(), BindEmailBean.class);
                                if (bean != null && !TextUtils.isEmpty(bean.email)) {
                                    setIntentZhifu(bean.email);
                                } else {
                                    ToastCompat.makeText(context.getString(R.string.bind_email_tips)).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }



    /**
     * Holds the row views so getView avoids repeating findViewById on recycled rows.
     */
    class ViewCache {
        TextView name;
        ImageView imageView;
    }


    /**
     * Read once when the adapter is created; "en" selects the English permission toasts in
     * setEventOrTask.
     */
    private String mEn = RunTimeManager.getInstance().getlanguage();

    /**
     * 新建任务 或者 事件
     */
    public void setEventOrTask(final String objectApiName, final String url1) {
        // Asks whether the user may add the given object type; only an allowed answer goes on to
        // setCreteHttp, and a refusal shows a localized toast.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getPermission");
        map.put("objectApiName", objectApiName);
        map.put("operationType", "add");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response.body().toString());
                                JSONObject dataObject = object.getJSONObject("data");
                                // Boolean.valueOf gives true only for "true", ignoring case; a
                                // missing "permission" key throws JSONException, which is printed,
                                // and no toast appears.
                                if (Boolean.valueOf(dataObject.getString("permission"))) {
                                    setCreteHttp(objectApiName, url1);//存在新建任务权限
                                } else {
                                    if (objectApiName.equals("Task")) {
                                        if ("en".equals(mEn)) {
                                            Utils.setFaceToast(context, "No permission to create new task.");
                                        } else {
                                            Utils.setFaceToast(context, "无新建任务权限");
                                        }
                                    } else {
                                        if ("en".equals(mEn)) {
                                            Utils.setFaceToast(context, "No permission to create new event.");
                                        } else {
                                            Utils.setFaceToast(context, "无新建事件权限");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }

    /**
     * 根据权限判断是否走新建事件或任务
     */
    public void setCreteHttp(final String objectApiName, final String url1) {
        // Asks the server whether native creation screens are used; true opens NewTaskActivity or
        // NewEventActivity. Otherwise the H5 flag decides between the web page and the record-type
        // lookup in setHttp, and a network failure always falls back to the web page.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(
                new Callback<JsonObject<Object>>() {

                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        Type listType = new TypeToken<IsWebBean.Datasa>() {
                        }.getType();
                        IsWebBean.Datasa data = JsonUtil.fromJson(response.body().getData(), listType);
                        boolean istask = false;
                        if (data != null) {
                            istask = data.istask;

                        }
                        if (istask) {
                            if (objectApiName.equals("Task")) {
                                Intent intent = new Intent(context, NewTaskActivity.class);
                                if (StringUtils.isNotEmpty(caeid)) {
                                    // The first three characters of caeid choose the extras: "003"
                                    // or "004" fill the editMingCheng pair, any other id fills the
                                    // editXiangGuan pair.
                                    if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                                        intent.putExtra("editMingChengName", caename);
                                        intent.putExtra("editMingChengId", caeid);
                                    } else {
                                        intent.putExtra("editXiangGuanName", caename);
                                        intent.putExtra("editXiangGuanId", caeid);
                                    }
                                }
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, NewEventActivity.class);
                                if (StringUtils.isNotEmpty(caeid)) {
                                    if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                                        intent.putExtra("editMingChengName", caename);
                                        intent.putExtra("editMingChengId", caeid);
                                    } else {
                                        intent.putExtra("editXiangGuanName", caename);
                                        intent.putExtra("editXiangGuanId", caeid);
                                    }
                                }



                                // Events also receive the current time, formatted as yyyy-MM-dd
                                // HH:mm:ss, as the default clickTime.
                                long time = new Date().getTime();
                                Date date = new Date(time);
                                String datetime = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");//默认时间
                                intent.putExtra("clickTime", datetime);
                                context.startActivity(intent);

                            }
                            return;
                        }
                        if (objectApiName.equals("Task")) {
                            //h5
                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {//是否加载h5
                                intentH5(url1);
                            } else {
                                // With native screens, task creation looks up record types for
                                // prefix "bfa" and event creation for "bef".
                                String prefix = "bfa";//任务
                                setHttp(prefix, url1);
                            }
                        } else {
                            //h5
                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                intentH5(url1);
                            } else {
                                String prefix = "bef";//事件
                                setHttp(prefix, url1);
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        //h5
                        intentH5(url1);
                    }
                });

    }

    /**
     * Loads the record types for the prefix, stores them in DataBean_x, takes the relation field
     * id from the URL, then routes through createOtherObjects. A null list makes size() throw,
     * which is caught, so no screen opens.
     */
    public void setHttp(final String prefix, final String url1) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                        Type listType = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                        }.getType();
                        List<BeauRecordTypeEntity.DataBean> list = JsonUtil.fromJson(response.body().getData(), listType);
                        try {
                            jilusize = list.size();
                            DataBean_x = list;
                            String relationFieldId = "";
                            try {
                                // relationFieldId is the text between the positions Tools.getCharacterPosition
                                // gives for "?" and "=". If that fails, relationFieldId stays empty and is
                                // still passed on as relationfieldid.
                                relationFieldId = url1.substring(Tools.getCharacterPosition(url1, "\\?", 1) + 1, Tools.getCharacterPosition(url1, "=", 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            createOtherObjects(prefix, relationFieldId);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }

    /**
     * h5
     *
     * @param url1
     */
    private void intentH5(String url1) {
        // Opens the URL, resolved against the root and given a return URL, in the web view with
        // the refresh callback proxy attached.
        Intent intent = new Intent(context, CloudWebViewActivity.class);
        intent.putExtra("extra.url",
                UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(url1)));
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save", "m=query", "type=remark"}, 1,
                new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                .addMonitorParam(monitorParam).addHomeMonitor());
        context.startActivity(intent);
    }

    /**
     * 路由到相应的新建页面
     *
     * @param prefix
     */
    private void createOtherObjects(String prefix, String relationFieldId) {

        // Fewer than two record types opens the create screen directly, adding RecordTypeID only
        // when exactly one type exists; two or more open the record-type picker first.
        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent intent = new Intent(context, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("caeid", caeid);
            intent.putExtra("caename", caename);
            intent.putExtra("objapiname", mEntityNameID);
            intent.putExtra("relationfieldid", relationFieldId);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            context.startActivity(intent);
        } else {
            // 记录类型多于一个时先选择记录类型
            Intent intent = new Intent(context, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("caeid", caeid);
            bundle.putString("caename", caename);
            bundle.putString("prefix", prefix);
            bundle.putString("objapiname", mEntityNameID);
            // relationfieldid is put on the intent directly, and putExtras then merges the
            // bundle's entries alongside it.
            intent.putExtra("relationfieldid", relationFieldId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
