/*
 * Shows the list of related contacts for one record, plus a result banner after a create, edit or
 * delete. init calls initView first, which reads the ids, the permission and the banner extras
 * from the launching intent. It then calls addListener to wire the create button, and initdata,
 * which posts a getRelationDataByRelationId request. On success the callback turns each returned
 * JSON object into a ContactData, using empty-string defaults, and hands the list to
 * NewContactAdapter. The ids and permission read in initView are shared by the request, the
 * adapter and the CreatContact intent, so initView must run before the other two. onResume hides
 * the banner on later returns and refreshes the message badge.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewContactAdapter;
import com.fenvanix.mobile.entity.MultipleListmodel;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.ContactData;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives title-bar clicks through onClickLeft and onClickRight; only the left one does anything.
 */
public class NewContact extends BaseActivity implements  ZentaRioTitleBar.OnTitleBarClickListener{

    /**
     * Record context taken from the intent extras of the same names and null when an extra is
     * missing; it is sent in the request and passed to the adapter and to CreatContact.
     */
    private String layoutId;
    private String recordId;
    private String relatedlistId;
    private ImageView newcontact_xinjian;
    /**
     * Banner marker that starts as "" and is overwritten by the "tag" extra, which is null when
     * absent; the first onResume resets it to "", so later resumes hide the banner.
     */
    private String tag = "";
    private TextView kongTv;
    private RelativeLayout topLayoutBackg;
    private TextView num,paixu,toastHintContent;
    private ListView listView;
    private ImageView imgDeletes;
    /**
     * Name and result code read from the "name" and "chengg" extras; they are used only to compose
     * the banner text in initView.
     */
    private String contactName="",ischengg="";
    private LinearLayout newcontact_tishi;
    /**
     * Set in init to the most recently initialised instance.
     */
    public static NewContact instance;
    /**
     * Compared with the exact string "true"; any other value, including null, blocks creating a
     * contact.
     */
    private String permission;
    /**
     * When true, the request also carries isMobile = true.
     */
    private boolean isRelated = false;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.topSynchLayout)
    RelativeLayout topSynchLayout;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    @BindView(R.id.tishitu)
    ImageView tishitu;
    @BindView(R.id.tishiyu)
    TextView tishiyu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Replaced by a new list on each successful response and shared with the adapter built from
     * it.
     */
    List<ContactData> list = null;
    private NewContactAdapter adapter = null;
    /**
     * The order matters: initView reads the extras and finds the views that addListener and
     * initdata then use.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        initView();
        addListener();
        initdata();
    }

    /**
     * Sends the record ids as one JSON string under "data", with "serviceName" choosing the server
     * operation, and fills the list asynchronously in the callback.
     */
    private void initdata() {
        JsonObject param = new JsonObject();
        param.addProperty("layoutId", layoutId);
        param.addProperty("recordId", recordId);
        param.addProperty("relatedlistId", relatedlistId);
        if (isRelated){
            param.addProperty("isMobile", true);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "getRelationDataByRelationId");
        map.put("data", JsonUtil.toJson(param));
        CCData.INSTANCE
                .getPartnerService()
                .getFilter(map)
                .enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
                    @Override
                    public void onResponse( Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                        // A response without a body is ignored, which leaves any earlier list on
                        // screen.
                        if (response.body() == null)
                            return;

                        if (response.body().isSuccess()) {
                            // The "data" payload is parsed into a MultipleListmodel whose
                            // relationData holds one JSON object per related contact.
                            MultipleListmodel allRelated = (MultipleListmodel) JsonUtil.fromJson(response.body().getData(), MultipleListmodel.class);
                            list = new ArrayList<>();
                            // If relationData is null, size() throws inside the outer try and the
                            // catch swallows it; the list stays empty, so the empty view is shown.
                            List<JsonObject> relationData = allRelated.getRelationData();
                            try {
                                // Each field is read in its own try. A missing key makes get
                                // return null and getAsString throw, and a JSON null also makes
                                // getAsString throw, so that field falls back to "" while the
                                // other fields still load. Example: an object holding only
                                // "contactname" gives a ContactData with name set and every other
                                // string field "".
                                for(int i = 0; i < relationData.size(); i++){
                                    ContactData internal = new ContactData();
                                    String juese = "";
                                    try {
                                        internal.juese = relationData.get(i).get("rolename").getAsString();
                                    }catch (Exception e){
                                        internal.juese = juese;
                                    }
                                    String dianhua = "";
                                    try {
                                        internal.dianhua= relationData.get(i).get("dianhua").getAsString();
                                    }catch (Exception e){
                                        internal.dianhua = dianhua;
                                    }
                                    String contactname = "";
                                    try {
                                        internal.name = relationData.get(i).get("contactname").getAsString();
                                    }catch (Exception e){
                                        internal.name = contactname;
                                    }
                                    String Id = "";
                                    try {
                                        internal.id= relationData.get(i).get("id").getAsString();
                                    }catch (Exception e){
                                        internal.id = Id;
                                    }
                                    String zhiwu = "";
                                    try {
                                        internal.zhuwu = relationData.get(i).get("zhiwu").getAsString();
                                    }catch (Exception e){
                                        internal.zhuwu = zhiwu;
                                    }
                                    String kehuname = "";
                                    try {
                                        internal.kehu_name = relationData.get(i).get("accountname").getAsString();
                                    }catch (Exception e){
                                        internal.kehu_name = kehuname;
                                    }
                                    String kehuid = "";
                                    try {
                                        internal.kehu_id = relationData.get(i).get("accountid").getAsString();
                                    }catch (Exception e){
                                        internal.kehu_id = kehuid;
                                    }
                                    String creatName = "";
                                    try {
                                        internal.creatName = relationData.get(i).get("createbyname").getAsString();
                                    }catch (Exception e){
                                        internal.creatName = creatName;
                                    }
                                    String creatId = "";
                                    try {
                                        internal.creatId = relationData.get(i).get("createbyid").getAsString();
                                    }catch (Exception e){
                                        internal.creatId = creatId;
                                    }
                                    String creatTime = "";
                                    try {
                                        internal.creatTime = relationData.get(i).get("createdate").getAsString();
                                    }catch (Exception e){
                                        internal.creatTime = creatTime;
                                    }
                                    String isdefault= "";
                                    try {
                                        internal.isdefault = relationData.get(i).get("isdefault").getAsString();
                                    }catch (Exception e){
                                        internal.isdefault = isdefault;
                                    }
                                    String lianxiId = "";
                                    try {
                                        internal.lianxiId = relationData.get(i).get("contactid").getAsString();
                                    }catch (Exception e){
                                        internal.lianxiId = lianxiId;
                                    }
                                    String jueseId = "";
                                    try {
                                        internal.jueseId = relationData.get(i).get("role").getAsString();
                                    }catch (Exception e){
                                        internal.jueseId = jueseId;
                                    }
                                    // Unlike the other fields, this one falls back to "0" rather
                                    // than "".
                                    try {
                                        internal.accountpermiss = relationData.get(i).get("accountpermiss").getAsString();
                                    }catch (Exception e){
                                        //假如没有拿到accountpermiss的默认值为false
                                        internal.accountpermiss = "0";
                                    }
                                    // Reached for every element, since each field's exceptions are
                                    // caught above.
                                    list.add(internal);

                                }
                            }catch (Exception e){

                            }


                            // Example: 3 contacts hide the empty view and show "3 " in the count
                            // header; 0 contacts hide the header and show the empty view.
                            if (list.size() > 0) {
                                kongTv.setVisibility(View.GONE);
                                num.setText(list.size() + " ");
                                newcontact_tishi.setVisibility(View.VISIBLE);
                            } else {
                                newcontact_tishi.setVisibility(View.GONE);
                                kongTv.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built per response, carrying the record ids and
                            // permission for its rows.
                            adapter = new NewContactAdapter(NewContact.this, list,recordId,layoutId,relatedlistId,permission);
                            listView.setAdapter(adapter);
                        } else {
                            // On a server-reported failure, the returned message is shown and the
                            // current list is kept.
                            ToastCompat.makeText( response.body().getReturnInfo()).show();
                        }
                    }

                    // A network or parse failure leaves the screen unchanged and shows no message.
                    @Override
                    public void onFailure( Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable error) {
                    }
                });
    }


    /**
     * Example: when the screen is opened with tag "xinjian", the first onResume keeps the banner
     * and clears tag; returning later from CreatContact finds tag "" and hides layoutTop. When no
     * "tag" extra was passed, tag is null, so the first resume only clears it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("".equals(tag)){
            layoutTop.setVisibility(View.GONE);
        }else{
            tag = "";
        }
        // Restores the normal icon that was swapped to the pressed one when the create button was
        // tapped.
        newcontact_xinjian.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_new_default));
        // Refreshes the message badge each time the screen returns to the front.
        MessageSetNCL();
    }

    private void addListener() {
        newcontact_xinjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact value "true" opens CreatContact with the record context.
                // Otherwise a toast inflated from toast_white_crying_face shows the
                // quanxian_contact text.
                if ("true".equals(permission)){
                    newcontact_xinjian.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_new_pressed));
                    // The pressed icon stays in place until onResume puts the default back.
                    Intent intent = new Intent(NewContact.this,CreatContact.class);
                    intent.putExtra("recordId",recordId);
                    intent.putExtra("layoutId",layoutId);
                    intent.putExtra("permission",permission);
                    intent.putExtra("relatedlistId",relatedlistId);
                    startActivity(intent);
                }else{
                    LayoutInflater inflater = LayoutInflater.from(NewContact.this);
                    View myView = inflater.inflate(R.layout.toast_white_crying_face, null);
                    TextView titles = (TextView) myView.findViewById(R.id.white_crying_face_titles);
                    titles.setText(R.string.quanxian_contact);
                    ToastUtil toastCommom = new ToastUtil(NewContact.this.mContext, myView, Toast.LENGTH_SHORT);
                    toastCommom.Indefinite(NewContact.this.mContext, "", 3000).show();

                }



            }
        });
    }

    private void initView(){
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.ContactList));
        newcontact_xinjian = (ImageView) findViewById(R.id.newcontact_xinjian);
        num = (TextView) findViewById(R.id.contact_num);
        paixu = (TextView) findViewById(R.id.contact_paixu);
        listView = (ListView) findViewById(R.id.contact_list);
        newcontact_tishi = (LinearLayout) findViewById(R.id.newcontact_tishi);
        kongTv = (TextView) findViewById(R.id.kongbuju);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);

        // Missing extras give null strings, and false for isRelated.
        Intent intent = getIntent();
        layoutId = intent.getStringExtra("layoutId");
        recordId = intent.getStringExtra("recordId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        tag = intent.getStringExtra("tag");
        contactName = intent.getStringExtra("name");
        ischengg = intent.getStringExtra("chengg");
        permission = intent.getStringExtra("permission");
        isRelated = intent.getBooleanExtra("isRelated",false);
        newcontact_xinjian.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_new_default));

        // Result hint bar after edit, delete or create
        if (tag != null ){
            // These views are looked up only when a tag was passed.
            toastHintContent = (TextView) findViewById(R.id.message);
            imgDeletes = (ImageView) findViewById(R.id.imgDeletes);
            // The close button swaps to its pressed icon and hides the whole banner container.
            imgDeletes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgDeletes.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_close_pressed));
                    layoutTop.setVisibility(View.GONE);
                }
            });
            // For "bianji" and "xinjian", an ischengg value of "chengg" picks the success text and
            // anything else picks the failure text. "shanchu" has a single text. Any other tag
            // leaves the message text unset, although the banner is still shown.
            if(("bianji").equals(tag)){
                if(("chengg").equals(ischengg)){
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + contactName + getString(R.string.successbianji));
                }else{
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + contactName + getString(R.string.bianjifaile));
                }

            }else if (("shanchu").equals(tag)){
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                toastHintContent.setText(getString(R.string.ContactList) + "“" + contactName + getString(R.string.shanchucon));
            }else if (("xinjian").equals(tag)){
                if(("chengg").equals(ischengg)){
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + contactName + getString(R.string.baocuncon));
                }else{
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    // This failure text uses the creatcontact prefix instead of ContactList.
                    toastHintContent.setText(getString(R.string.creatcontact) + "“" + contactName + getString(R.string.shibaicon));
                }

            }
            // The background is hidden while its container is made visible, and the hidden
            // background is then handed to appearToast.
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);

            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }
    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact;
    }

    /**
     * Example: a count of 5 shows "5" in message_num_tz. A count of 150 sets that text to "150"
     * but hides it and shows message_num_99 instead. A count of 0 or less hides both views.
     */
    private void MessageSetNCL() {
        long num = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(num + "");

        if (num > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (num > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }
}
