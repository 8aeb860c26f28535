/*
 * Shows one email in detail and lets the user act on it. onCreate reads the "emailId" intent extra
 * and, when it is non-empty, initData fetches the mail from the getEmailDetailInfo service
 * asynchronously. A successful reply is stored in eamilDetailEntity and fills the body, the
 * subject, the sender and To summaries, the expandable recipient list built by setDataForList, the
 * attachment grid and the visibility of huifuall_email. The "recordId" extra decides whether the
 * bottom bar is shown, and isBindEmail sends it to check a mail setting before opening
 * EmailSendActivity with a quoted copy of the mail. Click handlers read eamilDetailEntity, so what
 * they can do depends on initData having finished.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.EmailFileAdapter;
import com.fenvanix.mobile.adapter.EmailUsersDetailListAdapter;
import com.fenvanix.mobile.bean.BindEmailBean;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.beau.EamilDetailEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.view.web.NormalWebviewActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.HtmlView;
import com.fenvanix.mobile.widget.MyGridView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own title-bar listener: the left action closes the screen and the right action does
 * nothing.
 */
public class EmailDetailActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.listview_users_detail)
    ListView listview_users_detail;
    @BindView(R.id.subject_email)
    TextView subject_email;
    @BindView(R.id.guanlian_email)
    TextView guanlian_email;
    @BindView(R.id.line_guanlian)
    View line_guanlian;
    @BindView(R.id.user_image)
    ImageView user_image;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.users_name)
    TextView users_name;
    @BindView(R.id.eamil_value)
    RichEditor eamil_value;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.huifu_email)
    TextView huifu_email;
    @BindView(R.id.huifuall_email)
    TextView huifuall_email;
    @BindView(R.id.zhuanfa_email)
    TextView zhuanfa_email;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.eamil_value1)
    HtmlView eamil_value1;
    @BindView(R.id.fujian_gridview)
    MyGridView fujian_gridview;
    /**
     * Whether the recipient detail list is expanded; it starts false, so the one-line users_name
     * summary shows first, and each tap on open_detail_users flips it.
     */
    public boolean isZhankai=false;
    @BindView(R.id.open_detail_users)
    TextView open_detail_users;
    @BindView(R.id.ll_buttom)
    RelativeLayout ll_buttom;

    private String emailId;
    /**
     * Copied from the "recordId" extra in onCreate; sent as recordId to getEmailPageInfo and
     * passed on to EmailSendActivity.
     */
    private String recordids;
    EmailUsersDetailListAdapter adapter;
    /**
     * Set only by a successful initData whose detail is non-null, and null until then.
     */
    EamilDetailEntity eamilDetailEntity;
    /**
     * usersList becomes the full ordered row list given to the adapter; usersToList and
     * usersCcList are staging lists appended to it, and all three are cleared at the start of each
     * setDataForList.
     */
    List<EamilDetailEntity.AddressNameListBean> usersList=new ArrayList<>();
    List<EamilDetailEntity.AddressNameListBean> usersToList=new ArrayList<>();
    List<EamilDetailEntity.AddressNameListBean> usersCcList=new ArrayList<>();

    /**
     * Holds the HTML body of the last loaded mail; starts as an empty string.
     */
    public String htmlText="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right title-bar image is hidden, matching the empty onClickRight.
        headerbar.setRightImageGone();
        headerbar.setOnTitleBarClickListener(this);
        // Without a non-empty "emailId" no request is made and the screen keeps its layout
        // defaults.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("emailId"))){
            initData(getIntent().getStringExtra("emailId"));
        }

        // The guanlian link and its divider start hidden, and nothing in this class sets them
        // visible again.
        line_guanlian.setVisibility(View.GONE);
        guanlian_email.setVisibility(View.GONE);
        recordids= getIntent().getStringExtra("recordId");
        // The bottom bar is hidden when there is no recordId, the value isBindEmail would send as
        // the record id.
        if(TextUtils.isEmpty(recordids)){
            ll_buttom.setVisibility(View.GONE);
        }else{
            ll_buttom.setVisibility(View.VISIBLE);
        }

        // Listeners are attached after the detail request is queued; since the response arrives
        // asynchronously, taps can come before eamilDetailEntity is set.
        addListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_detail;
    }
    /**
     * Hides the soft keyboard for the window that holds view; the Context is needed only to get
     * the input method service.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    private void addListener() {
        guanlian_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EmailDetailActivity.this,BeauInfoActivity.class);
                // Passes the same "recordId" extra on under the key "web".
                intent.putExtra("web",getIntent().getStringExtra("recordId"));
                startActivity(intent);
            }
        });
        open_detail_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing shows the summary line and hides the list; expanding does the reverse
                // and swaps the label between R.string.zhankaixiangqing and
                // R.string.shouqixiangqing.
                if(isZhankai){
                    users_name.setVisibility(View.VISIBLE);
                    open_detail_users.setText(R.string.zhankaixiangqing);
                    listview_users_detail.setVisibility(View.GONE);
                }else {
                    users_name.setVisibility(View.GONE);
                    open_detail_users.setText(R.string.shouqixiangqing);
                    listview_users_detail.setVisibility(View.VISIBLE);
                }
                isZhankai=!isZhankai;
            }
        });
        huifu_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three buttons calls isBindEmail with its own type; the type only
                // changes the recipients and subject given to EmailSendActivity, not the quoted
                // content.
                isBindEmail(0);
            }
        });
        huifuall_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBindEmail(1);
            }
        });
        zhuanfa_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBindEmail(2);
            }
        });

        fujian_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(EmailDetailActivity.this,FileDetailActivity.class);
                // position indexes eamilDetailEntity.attachment directly because the grid's
                // adapter is built from that same list in initData.
                intent.putExtra("fileLoadId",eamilDetailEntity.attachment.get(position).fileContentId);
                intent.putExtra("fileId",eamilDetailEntity.attachment.get(position).fileInfoId);
                // fileType removes every dot from the suffix: ".pdf" gives "pdf", while a suffix
                // with no dot, such as "pdf", gives "" just as a null suffix does.
                intent.putExtra("fileType",eamilDetailEntity.attachment.get(position).fileSuffix!=null?(eamilDetailEntity.attachment.get(position).fileSuffix.contains(".")?eamilDetailEntity.attachment.get(position).fileSuffix.replace(".",""):""):"");
                startActivity(intent);
            }
        });
    }
    /**
     * Called with type 0, 1 or 2 from huifu_email, huifuall_email and zhuanfa_email. It asks
     * getEmailPageInfo about recordids, and only a successful body with relatedActiveMailSetting
     * true opens EmailSendActivity. Otherwise the MakeTureDialog notice is shown. A null body, an
     * unsuccessful result, a network failure or a mail whose detail has not loaded ends silently.
     */
    private void isBindEmail(final int type){
            // The request is rebuilt on every tap, so the mail setting is checked again each time.
            Map<String,Object> map=new HashMap<>();
            map.put("serviceName","getEmailPageInfo");
            map.put("binding",RunTimeManager.getInstance().getServerBinding());
            map.put("recordId",recordids);
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if(response.body()==null){
                        return;
                    }
                    if (response.body().isSuccess()) {
                        Type dataType = new TypeToken<BindEmailBean>() {
                        }.getType();
                        BindEmailBean bindEmailBean = JsonUtil.fromJson(response.body().getData(), dataType);
                        // A null bean and a false relatedActiveMailSetting both lead to the dialog
                        // in the else branch.
                        if(bindEmailBean!=null&&bindEmailBean.relatedActiveMailSetting){
                            if(eamilDetailEntity==null){
                                return;
                            }
                            String date="";
                            // The USA country code selects a 12-hour, month-first pattern, and any
                            // other code or none gets the 24-hour, year-first one; any exception,
                            // such as a non-numeric time, is swallowed and leaves date empty, so
                            // the quote shows an empty Sent At.
                            try {
                                if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                                    date=DateUtils.longToString(Long.valueOf(eamilDetailEntity.detail.emaildatetime.time),"MM/dd/yyyy hh:mm aa");
                                }else{
                                    date=DateUtils.longToString(Long.valueOf(eamilDetailEntity.detail.emaildatetime.time),"yyyy-MM-dd HH:mm");
                                }

                            }catch (Exception e){


                            }

                            // Type 1 addresses the sender plus the original To list, keeps the
                            // original Cc and prefixes the subject with R.string.zhuanfa.
                            if(type==1){

                                // The quoted block is a separator, then From, Sent At, To, Cc and
                                // Subject lines joined with "</p>" tags, followed by the original
                                // HTML body.
                                String content="------------------------------------------</p> </p> </p> </p>From:"+eamilDetailEntity.detail.fromaddress+"</p> </p>Sent At:"+date+"</p>To:"+eamilDetailEntity.detail.toaddress+"</p>Cc:"+eamilDetailEntity.detail.ccaddress+"</p>Subject:"+eamilDetailEntity.detail.name+"</p>"+eamilDetailEntity.detail.htmlbody;
                                EmailSendActivity.startEmailSendActivity(EmailDetailActivity.this,eamilDetailEntity.detail.fromaddress+","+eamilDetailEntity.detail.toaddress,eamilDetailEntity.detail.ccaddress,getString(R.string.zhuanfa)+eamilDetailEntity.detail.name,content,recordids,bindEmailBean.signContent);
                            }
                            // Type 0 addresses only the sender, with an empty Cc and the
                            // R.string.huifu subject prefix.
                            if(type==0){
                                String content="------------------------------------------</p> </p> </p> </p>From:"+eamilDetailEntity.detail.fromaddress+"</p> </p>Sent At:"+date+"</p>To:"+eamilDetailEntity.detail.toaddress+"</p>Cc:"+eamilDetailEntity.detail.ccaddress+"</p>Subject:"+eamilDetailEntity.detail.name+"</p>"+eamilDetailEntity.detail.htmlbody;
                                EmailSendActivity.startEmailSendActivity(EmailDetailActivity.this,eamilDetailEntity.detail.fromaddress,"",getString(R.string.huifu)+eamilDetailEntity.detail.name,content, recordids,bindEmailBean.signContent);
                            }
                            // Type 2 leaves recipients and subject empty and carries only the
                            // quoted content.
                            if(type==2){
                                String content="------------------------------------------</p> </p> </p> </p>From:"+eamilDetailEntity.detail.fromaddress+"</p> </p>Sent At:"+date+"</p>To:"+eamilDetailEntity.detail.toaddress+"</p>Cc:"+eamilDetailEntity.detail.ccaddress+"</p>Subject:"+eamilDetailEntity.detail.name+"</p>"+eamilDetailEntity.detail.htmlbody;
                                EmailSendActivity.startEmailSendActivity(EmailDetailActivity.this,"","","",content,recordids,bindEmailBean.signContent);
                            }
                        }else{
                            // Shown when the setting is off; its title, text and button label all
                            // come from string resources.
                            final MakeTureDialog dialog=new MakeTureDialog(EmailDetailActivity.this,R.style.DialogLoadingTheme);
                            dialog.show();
                            dialog.setTitleAndBt(getString(R.string.guanlian_emailt_title),getString(R.string.guanlian_email_content),getString(R.string.zhidaole));
                            }
                    }
                }
                // Network failures are ignored, so the tap gives no feedback.
                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                }
            });
    }
    /**
     * Fetches the mail by id and fills the screen; called once from onCreate.
     */
    private void initData(String emailId) {
        Map<String,Object> map=new HashMap<>();
        map.put("binding",RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName","getEmailDetailInfo");
        map.put("id",emailId);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body or an unsuccessful result leaves the screen as laid out and
                // eamilDetailEntity unchanged.
                if(response.body()==null){
                    return;
                }
                if (response.body().isSuccess()) {
                    Type dataType = new TypeToken<EamilDetailEntity>() {
                    }.getType();
                    // The parsed value is a local that shadows the field, so it is copied into the
                    // field explicitly, and only when detail is present.
                    EamilDetailEntity eamilDetailEntity = JsonUtil.fromJson(response.body().getData(), dataType);
                    if(eamilDetailEntity!=null&&eamilDetailEntity.detail!=null){
                        EmailDetailActivity.this.eamilDetailEntity=eamilDetailEntity;
                        htmlText=eamilDetailEntity.detail.htmlbody;
                        // Image taps and long presses get empty handlers; a link tap opens
                        // NormalWebviewActivity with the URL as "normalurl" and returns true.
                        eamil_value1.imageClick((urlList, position) -> {
                        }).urlClick(url -> {
                            Intent intent=new Intent(EmailDetailActivity.this, NormalWebviewActivity.class);
                            intent.putExtra("normalurl",url);
                            startActivity(intent);
                            return true;
                        }).imageLongClick(url -> {
                        }).setHtml(eamilDetailEntity.detail.htmlbody);
                        // A null or empty subject shows R.string.wuzhuti instead.
                        if(TextUtils.isEmpty(eamilDetailEntity.detail.name)){
                            subject_email.setText(R.string.wuzhuti);
                        }else{
                            subject_email.setText(eamilDetailEntity.detail.name);
                        }

                        // user_name shows the sender names and users_name the To names, both built
                        // by setUsersText.
                        user_name.setText(setUsersText(eamilDetailEntity.addressNameList,eamilDetailEntity.detail.fromaddress));
                        users_name.setText(setUsersText(eamilDetailEntity.addressNameList,eamilDetailEntity.detail.toaddress));
                        // Cc addresses and the send time appear only in the expandable list, not
                        // in the summary lines.
                        setDataForList(eamilDetailEntity.addressNameList,eamilDetailEntity.detail.fromaddress,eamilDetailEntity.detail.toaddress,eamilDetailEntity.detail.ccaddress,eamilDetailEntity.detail.emaildatetime.time);
                        // The grid gets an adapter only when there are attachments, so a null or
                        // empty list leaves it without items.
                        if (!ListUtils.isEmpty(eamilDetailEntity.attachment)) {
                            EmailFileAdapter emailFileAdapter = new EmailFileAdapter(EmailDetailActivity.this, eamilDetailEntity.attachment, true);
                            fujian_gridview.setAdapter(emailFileAdapter);
                        }
                        // huifuall_email is shown only when the To field holds more than one
                        // address, separated by a comma or a semicolon.
                        if(eamilDetailEntity.detail.toaddress!=null&&(eamilDetailEntity.detail.toaddress.contains(",")||eamilDetailEntity.detail.toaddress.contains(";"))){
                            huifuall_email.setVisibility(View.VISIBLE);
                        }else{
                            huifuall_email.setVisibility(View.GONE);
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
     * Splits addressNote on commas, maps each part through getQGName and rejoins them with commas;
     * addressNameList is not consulted. The -1 limit keeps empty parts, so "x," gives "x,", a null
     * note gives "", and a semicolon-separated note counts as one address.
     */
    public String setUsersText(List<EamilDetailEntity.AddressNameListBean> addressNameList, String addressNote){
        StringBuilder builder=new StringBuilder();
       if(addressNote!=null){
            if(addressNote.contains(",")){
                String[] split=addressNote.split(",",-1);
                for(int j=0;j<split.length;j++){
                    if(j==split.length-1){
                        builder.append(getQGName(split[j]));
                    }else{
                        builder.append(getQGName(split[j])+",");
                    }
                }
            }else{
                builder.append(getQGName(addressNote));
            }
        }
        return builder.toString();
    }
    /**
     * Builds the rows for listview_users_detail in a fixed order: sender rows tagged "fajianren",
     * To rows "shoujianren", Cc rows "chaosongren", then one "shijian" row carrying the formatted
     * send time. The first row of each group gets isfirst set to "isfirst", and every call
     * replaces the list's adapter with a new one.
     */
    public void setDataForList(List<EamilDetailEntity.AddressNameListBean> addressNameList, String fromaddress, String toaddress, String ccaddress,String date){
        // The lists are fields, so they are cleared first; otherwise a second call would append to
        // the rows of the first.
        usersList.clear();
        usersToList.clear();
        usersCcList.clear();
        if(!ListUtils.isEmpty(addressNameList)){
            for(int i=0;i<addressNameList.size();i++){
                // Every entry whose email equals fromaddress is copied, so duplicates in
                // addressNameList give several sender rows.
                if(fromaddress!=null&&fromaddress.equals(addressNameList.get(i).email)) {
                    EamilDetailEntity.AddressNameListBean addressNameListBean=new EamilDetailEntity.AddressNameListBean();
                    addressNameListBean.email=addressNameList.get(i).email;
                    addressNameListBean.name=addressNameList.get(i).name;
                    addressNameListBean.type="fajianren";
                    addressNameListBean.isfirst="isfirst";
                    usersList.add(addressNameListBean);
                }
            }
        }
        // With no matching entry, a single sender row is built from the address itself and named
        // by getNameForList.
        if(usersList.size()<=0&&fromaddress!=null){
            EamilDetailEntity.AddressNameListBean addressNameListBean=new EamilDetailEntity.AddressNameListBean();
            addressNameListBean.email=fromaddress;
            addressNameListBean.name=getNameForList(fromaddress,addressNameList);
            addressNameListBean.type="fajianren";
            addressNameListBean.isfirst="isfirst";
            usersList.add(addressNameListBean);
        }

        if(toaddress!=null){
            if(toaddress.contains(",")){
                // The -1 limit keeps empty parts, so "x," yields a row for "x" and a row with an
                // empty email and empty name.
                String[] split=toaddress.split(",",-1);
                for(int j=0;j<split.length;j++){
                    EamilDetailEntity.AddressNameListBean addressNameListBean=new EamilDetailEntity.AddressNameListBean();
                    addressNameListBean.email=split[j];
                    addressNameListBean.name=getNameForList(split[j],addressNameList);
                    addressNameListBean.type="shoujianren";
                    usersToList.add(addressNameListBean);
                }
            }else{
                EamilDetailEntity.AddressNameListBean addressNameListBean=new EamilDetailEntity.AddressNameListBean();
                addressNameListBean.email=toaddress;
                addressNameListBean.name=getNameForList(toaddress,addressNameList);
                addressNameListBean.type="shoujianren";
                usersToList.add(addressNameListBean);
            }
        }
        if(ccaddress!=null){
            if(ccaddress.contains(",")) {
                String[] split=ccaddress.split(",",-1);
                for(int j=0;j<split.length;j++){
                    EamilDetailEntity.AddressNameListBean addressNameListBean=new EamilDetailEntity.AddressNameListBean();
                    addressNameListBean.email=split[j];
                    addressNameListBean.name=getNameForList(split[j],addressNameList);
                    addressNameListBean.type="chaosongren";
                    usersCcList.add(addressNameListBean);
                }
            }else{
                EamilDetailEntity.AddressNameListBean addressNameListBean=new EamilDetailEntity.AddressNameListBean();
                addressNameListBean.email=ccaddress;
                addressNameListBean.name=getNameForList(ccaddress,addressNameList);
                addressNameListBean.type="chaosongren";
                usersCcList.add(addressNameListBean);
            }
        }

            // Marking isfirst here still affects the list shown, because these same objects are
            // appended to usersList below.
            if(usersCcList.size()>0){
                usersCcList.get(0).isfirst="isfirst";

            }
        if(usersToList.size()>0){
            usersToList.get(0).isfirst="isfirst";
        }

        usersList.addAll(usersToList);
        usersList.addAll(usersCcList);
        // The time row reuses the address bean: email holds the formatted time and name stays
        // empty.
        EamilDetailEntity.AddressNameListBean addressNameListBean=new EamilDetailEntity.AddressNameListBean();
        try {
            if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                addressNameListBean.email= DateUtils.longToString(Long.valueOf(date),"MM/dd/yyyy hh:mm aa");
            }else{
                addressNameListBean.email= DateUtils.longToString(Long.valueOf(date),"yyyy-MM-dd HH:mm");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        addressNameListBean.name="";
        addressNameListBean.type="shijian";
        addressNameListBean.isfirst="isfirst";
        usersList.add(addressNameListBean);
        EmailUsersDetailListAdapter adapter=new EmailUsersDetailListAdapter(this,usersList);
        listview_users_detail.setAdapter(adapter);
        listview_users_detail.setDivider(null);
    }
    /**
     * Returns the name of the first entry whose email matches exactly and case-sensitively. With
     * no match, an empty list or an empty email, it returns the part before "@", or the whole
     * address when it has none.
     */
    private String getNameForList(String email, List<EamilDetailEntity.AddressNameListBean> addressNameList) {
        if(ListUtils.isEmpty(addressNameList)||TextUtils.isEmpty(email)){
            return getQGName(email);
        }
        for(int i=0;i<addressNameList.size();i++){
            if(email.equals(addressNameList.get(i).email)){
                return addressNameList.get(i).name;
            }
        }
        return getQGName(email);
    }

    private String getQGName(String email) {
        if(email.contains("@")){
            return email.substring(0,email.indexOf("@"));
        }else{
            return email;
        }
    }
}
