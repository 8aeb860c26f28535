package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.CreateSearchEvent;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.net.async.ZentarioXutilCallBack;
import com.fenvanix.cloudframe.net.async.HttpXutil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.impl.BeauListInterFaceSet;
import com.fenvanix.mobile.entity.market.MarketActivityEntity;
import com.fenvanix.mobile.event.MarketActivityEventList;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.presenter.MarketActivityPresenter;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.SendMessageUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.http.RequestParams;

public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener,IEventLife, GeocodeSearch.OnGeocodeSearchListener {
    private ZentaRioTitleBar headerbar ;
    private WeakPromptToast weakPromptToast;// 弹出的Toast
    private Dialog builderx;
    private String recordID;
    private String caeDate;
    private String objectApiName;
    private String objectnames = "";
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private String chazhaoxinjianname;
    private boolean idthisget = false;
    int post;

    /**
     * Saves the form data in caeDate through the interface URL. An empty recordID means insert,
     * otherwise update. The save button is disabled and the progress dialog shown until a callback
     * returns.
     */
    private void setHttpUpData() {
        headerbar.startAnim();
        headerbar.setRightTextGoneMore();
        builderx.show();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        if (StringUtils.isEmpty(recordID)) {
            params.addBodyParameter("serviceName", "insertWithAllRule");
        } else {
            params.addBodyParameter("serviceName", "updateWithAllRule");
        }

        params.addBodyParameter("objectApiName", objectApiName);
        params.addBodyParameter("data", caeDate);

        // The binding is masked so the session token stays out of the log.
        LogUtils.d("request-------------------------",UrlManager.getInterfaceUrl()+"?binding=***"+"&serviceName=insertWithAllRule&objectApiName="+objectApiName+"&data="+caeDate);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean st, String result) {
                LogUtils.d("列表值接口成功1-------------------------",result);
                // Success sets clickCount to 2. Failure and exceptions set it to 1.
                clickCount = 2;
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightTextIsClick(true);
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                try {
                    // English builds the message as name plus "saved". Other languages wrap the
                    // name in the save and success resource strings.
                    if ("en".equals(mEns)) {
                        weakPromptToast.setTextTitle(objectnames + " saved");
                    } else {
                            weakPromptToast.setTextTitle(getString(R.string.save)+objectnames+getString(R.string.success));

                    }
                    // On create the new id is the first id in the response. On update it is
                    // recordID. An empty ids list throws here, so the handler ends in the catch
                    // block with no toast and no finish.
                    if(StringUtils.isEmpty(recordID)&&st!=null){
                        newId = st.getIds().get(0).id;}
                    else{
                        newId = recordID;
                    };


                    // A tracking card is sent only when cardValue has both fields and a groupId.
                    // All of its fields go out untrimmed.
                    if(st!=null&&!ListUtils.isEmpty(st.getIds())&&st.getIds().get(0).cardValue!=null&&!ListUtils.isEmpty(st.getIds().get(0).cardValue.fieldsList)&&!TextUtils.isEmpty(st.getIds().get(0).cardValue.groupId))
                    {
                        try{
                            List fields=st.getIds().get(0).cardValue.fieldsList;
                            String fieldsJson = new Gson().toJson(fields);  // 转化为json格式的字符串
                            JSONArray jsonNews = new JSONArray(fieldsJson);  // fedlistBean上传成功的字段
                            new SendMessageUtils(getString(R.string.ziduan_zhuizong),st.getIds().get(0).cardValue.groupId,"","TRACK_CARD",jsonNews,newId, RunTimeManager.getInstance().getUserName()).requestToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    BeauListInterFaceSet.getInstance().getBeauListRef();

                    // The normal card is built from the first cardList entry only, and needs both
                    // fields and a groupId.
                    if(st!=null&&!ListUtils.isEmpty(st.getIds())&&!ListUtils.isEmpty(st.getIds().get(0).cardList)&&!ListUtils.isEmpty(st.getIds().get(0).cardList.get(0).fieldsList)&&!TextUtils.isEmpty(st.getIds().get(0).cardList.get(0).groupId))
                    {
                        try{
                            List fields=st.getIds().get(0).cardList.get(0).fieldsList;
                            List list=new ArrayList<EmTrackBean.FieldListBean>();
                            List list1=new ArrayList<EmTrackBean.FieldListBean>();
                            // Trimming runs only when the card has more than five fields. With
                            // five or fewer, every field is sent as is, including any "id" entry.
                            if(fields.size()>5){
                                list.clear();
                                for(int i=0;i<fields.size();i++){
                                    if("id".equals(((EmTrackBean.FieldListBean)fields.get(i)).fieldName)){
                                        fields.remove(i);
                                    }
                                }
                                // For ids starting with "bfa" the card lists subject, expiredate
                                // and belongtoid, in that order. Each loop adds every match, so a
                                // repeated field name shows up more than once.
                                if(newId!=null&&newId.startsWith("bfa")) {
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("subject".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("expiredate".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("belongtoid".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                } else   if(newId!=null&&newId.startsWith("bef")){
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("subject".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("begintime".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("endtime".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("belongtoid".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                }else{
                                    // For any other id, fields with a value come first and empty
                                    // ones after, each group in its original order. Then
                                    // sessionfieldname is inserted at index 0 on top of that.
                                    for (int i = 0; i < fields.size(); i++) {
                                        if(!TextUtils.isEmpty(((EmTrackBean.FieldListBean) fields.get(i)).fieldValue)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if(TextUtils.isEmpty(((EmTrackBean.FieldListBean) fields.get(i)).fieldValue)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if("sessionfieldname".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)){
                                            list.add(0,(EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                }



                                // The card is capped at five entries. For example, eight remaining
                                // fields give eight ordered entries and only the first five are
                                // sent. subList is a view backed by list, so list must not change
                                // after this point.
                                if(list.size()>=5){
                                    fields=list.subList(0,5);
                                }else{
                                    list1.addAll(list);
                                    fields=list1;
                                }
                            }
                            String fieldsJson = new Gson().toJson(fields);  // 转化为json格式的字符串
                            JSONArray jsonNews = new JSONArray(fieldsJson);  // fedlistBean上传成功的字段
                            SendMessageUtils sendMessageUtils = null;
                            // "bef" and "bfa" ids use the bare object name as the card title. All
                            // other ids get the new-record prefix from resources.
                            if(newId!=null&&(newId.startsWith("bef")||newId.startsWith("bfa"))) {
                                sendMessageUtils = new SendMessageUtils(st.getIds().get(0).cardList.get(0).objName, st.getIds().get(0).cardList.get(0).groupId, "", "NORMAL_CARD", jsonNews, newId);
                            }else{
                                sendMessageUtils = new SendMessageUtils(getString(R.string.newcreat)+st.getIds().get(0).cardList.get(0).objName, st.getIds().get(0).cardList.get(0).groupId, "", "NORMAL_CARD", jsonNews, newId);
                            }
                            sendMessageUtils.requestToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    // Closes the record-type picker if it is still open, so back navigation does
                    // not return to it.
                    if(RecordtypeActivity.instance != null){
                        RecordtypeActivity.instance.finish();
                    }
                    // When Markerposition is 2 or more, the new record is handed back through a
                    // CreateSearchEvent rather than opened. The literal text "null" counts as no
                    // name.
                    if(CApplication.Markerposition>=2){
                        // If no display name is known yet, it is fetched first. idthisget marks
                        // the reply as one this screen asked for.
                        if(!TextUtils.isEmpty(newId)&&(TextUtils.isEmpty(chazhaoxinjianname)||"null".equals(chazhaoxinjianname))) {
                            MarketActivityPresenter marketActivityPresenter = new MarketActivityPresenter();
                            idthisget = true;
                            marketActivityPresenter.queryMarketActivityInfo(newId, objectApiName);
                        }else{
                            EventEngine.post(new CreateSearchEvent(newId,chazhaoxinjianname));
                            if(RecordtypeActivity.instance != null){
                                RecordtypeActivity.instance.finish();
                            }
                        }
                        finish();
                    }else{
                        // Otherwise the toast finishes this screen. It is told whether this was an
                        // edit, meaning recordID was set.
                        RunTimeManager.getInstance().setIsXinjian(true);
                        weakPromptToast.currentActivityFinish(CreateAndEditActivity.this,newId,!StringUtils.isEmpty(recordID)?true:false);
                    }
                    // Screens opened from a related list ask that list to refresh.
                    if("xiangguanxiang".equals(getIntent().getStringExtra("from"))){
                        EventEngine.post(new RefreshEvent("xiangguanxiang"));
                    }
                } catch (Exception e) {
                    clickCount = 1;
                }
            }

            @Override
            public void handleFailure(String errormsg) {
                clickCount = 1;
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));

                LayoutInflater inflater = LayoutInflater.from(CreateAndEditActivity.this);
                View view = inflater.inflate(R.layout.toast_white_crying_face_child, null);
                TextView white_crying_face_title = (TextView) view.findViewById(R.id.white_crying_face_titles);
                white_crying_face_title.setText(errormsg.replaceAll("\n",""));
                new ToastUtil(CreateAndEditActivity.this,view,0).Indefinite(CreateAndEditActivity.this,"",3000).show();

                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightTextIsClick(true);
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
            }
        });
    }

    public int clickCount = 1;
    private String newId;

    /**
     * Handles the name lookup started on save. Events arriving when no lookup is pending are
     * ignored. The flag is cleared so only one reply is used.
     */
    public void onEventMainThread(MarketActivityEventList.MarketEventInfoEvent event) {
        if(!idthisget){return;}
        idthisget = false;
        // On error, an empty result or a blank name, it falls back to chazhaoxinjianname.
        if(event.isError()|| event.getData()==null||event.getData().size()==0){
            EventEngine.post(new CreateSearchEvent(newId,chazhaoxinjianname));}else{
            MarketActivityEntity marketActivityEntity = event.getData().get(0);
            if (marketActivityEntity!=null&&!TextUtils.isEmpty(marketActivityEntity.name)){
                EventEngine.post(new CreateSearchEvent(newId,marketActivityEntity.name));
            }else{EventEngine.post(new CreateSearchEvent(newId,chazhaoxinjianname));}
        }
        if(RecordtypeActivity.instance != null){
            RecordtypeActivity.instance.finish();
        }
        finish();
    }

}
