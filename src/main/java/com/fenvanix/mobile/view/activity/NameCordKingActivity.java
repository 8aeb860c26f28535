/*
 * Shows a photographed business card as an editable form and saves it to the server, either as a
 * lead or as an account plus a contact. getIntentMeg fills the form from a draft JSON string or
 * from a list of recognized label/value pairs, and maps the incoming code onto "lead" or
 * "account". havePostPic meanwhile loads the scan settings that decide whether the card image is
 * uploaded after saving. Saving runs as a chain of asynchronous Retrofit calls that report back
 * through the main-thread handler, where message 0 means success and negative codes mean failure;
 * without a network the form is stored as a local draft instead. The ids of saved records collect
 * in ids and allid, which the image upload and the detail screen read.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.LeanIdBean;
import com.fenvanix.mobile.bean.NDraftbox;
import com.fenvanix.mobile.bean.Nsaoyisao;
import com.fenvanix.mobile.bean.CountryBean;
import com.fenvanix.mobile.db.CaoGaoXiangDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.CaoGaoXiangTable;
import com.fenvanix.mobile.entity.ContactEntity;
import com.fenvanix.mobile.entity.CustomerEntity;
import com.fenvanix.mobile.entity.KeHuMessage;
import com.fenvanix.mobile.entity.LeadEntity;
import com.fenvanix.mobile.entity.NameCordPostPicEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.parser.HandleParser;
import com.fenvanix.mobile.parser.KeHuParser;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.BitmapUtils;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both title bar buttons arrive here: the left one asks before closing and the right one saves,
 * while the View.OnClickListener method is left empty.
 */
public class NameCordKingActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener,View.OnClickListener {
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;
    /**
     * Shown after an offline draft is stored; its confirm button closes the screen.
     */
    MakeTureDialog caogaodialog;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_more)
    ImageView topMore;
    @BindView(R.id.top_bar_routine_layout)
    RelativeLayout topBarRoutineLayout;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.name_cord_image)
    ImageView nameCordImage;
    @BindView(R.id.name_cord_name_tv1)
    TextView nameCordNameTv1;
    @BindView(R.id.name_cord_name_ed1)
    EditText nameCordNameEd1;
    @BindView(R.id.name_cord_name_tv2)
    TextView nameCordNameTv2;
    @BindView(R.id.name_cord_name_ed2)
    EditText nameCordNameEd2;
    @BindView(R.id.name_cord_shouji_tv)
    TextView nameCordShoujiTv;
    @BindView(R.id.name_cord_shouji_ed)
    EditText nameCordShoujiEd;
    @BindView(R.id.name_cord_zhiwu_tv)
    TextView nameCordZhiwuTv;
    @BindView(R.id.name_cord_zhiwu_ed)
    EditText nameCordZhiwuEd;
    @BindView(R.id.name_cord_company_name_tv)
    TextView nameCordCompanyNameTv;
    @BindView(R.id.name_cord_company_name_ed)
    EditText nameCordCompanyNameEd;
    @BindView(R.id.name_cord_company_address_tv)
    TextView nameCordCompanyAddressTv;
    @BindView(R.id.name_cord_company_address_ed)
    EditText nameCordCompanyAddressEd;
    @BindView(R.id.name_cord_dianhua_tv)
    TextView nameCordDianhuaTv;
    @BindView(R.id.name_cord_dianhua_ed)
    EditText nameCordDianhuaEd;
    @BindView(R.id.name_cord_fax_tv)
    TextView nameCordFaxTv;
    @BindView(R.id.name_cord_fax_ed)
    EditText nameCordFaxEd;
    @BindView(R.id.name_cord_email_tv)
    TextView nameCordEmailTv;
    @BindView(R.id.name_cord_email_ed)
    EditText nameCordEmailEd;
    @BindView(R.id.name_cord_wangzhi_tv)
    TextView nameCordWangzhiTv;
    @BindView(R.id.name_cord_wangzhi_ed)
    EditText nameCordWangzhiEd;
    @BindView(R.id.name_cord_youbian_tv)
    TextView nameCordYoubianTv;
    @BindView(R.id.name_cord_youbian_ed)
    EditText nameCordYoubianEd;
    /**
     * Sent as objectApiName when the lead is inserted; read from the "apiName" extra, or from the
     * DATA bundle when one is present.
     */
    private String apiNames;

    /**
     * Retry dialog for a failed save or image upload; showErrorDialog sets its text and button
     * callbacks each time it is shown.
     */
    private BackTrueDialog backTruedialog;
    /**
     * Id of the record the detail screen opens. The lead path sets it from the lead insert; the
     * account path sets it from a newly created account, or from the contact when no account was
     * created here, because insertContact only fills it while it is empty.
     */
    private String ids;
    /**
     * Parsed form of saoData, used once to refill the form fields.
     */
    private NDraftbox draftData;
    private Nsaoyisao caoGaoEntity;
    /**
     * Local draft store: save writes an offline draft into it, and the success message and offline
     * save delete the draft being edited from it.
     */
    private CaoGaoXiangDB caoGaoDB;
    /**
     * 草稿箱
     */
    private CaoGaoXiangTable caoGaoTable;
    /**
     * Set only by insertAccount: true after the account insert failed, false after it succeeded.
     * The retry dialog reads it to choose between repeating the account step and repeating only
     * the contact insert.
     */
    private boolean iskehuError;
    /**
     * Draft JSON passed in the "saoData" extra; null or "" means the form is not refilled from a
     * draft.
     */
    private String saoData;
    // lead  account  接收名片的代码
    private  String codes;
    /**
     * Scan settings from getScanSetup; only the exact string "true" turns a setting on. They stay
     * null until havePostPic gets a successful reply, and null counts as off in every check.
     */
    private String zentario_scan_lead,zentario_scan_account,zentario_scan_contact;
    /**
     * Recognized card fields, each a map with "Name" and "Val" keys, supplied only by the DATA
     * bundle.
     */
    private ArrayList<HashMap<String, String>> list;
    /**
     * 是否有客户权限
     */
    private boolean kehuqx;
    /**
     * 是否有联系人权限
     */
    private boolean contastqx;
    /**
     * Rebuilt on every save; on the lead path it also receives a status from getQiankeZhuangtai
     * before it is sent.
     */
    private LeadEntity lead;
    /**
     * Path of the card photo: shown in the image view, stored with an offline draft and compressed
     * for the upload.
     */
    private String imagepath;
    /**
     * Account built from the company-level form fields; its name is the search text in saveKehu.
     */
    private CustomerEntity kehu;
    /**
     * Comma-separated ids of saved records the image is attached to, filled only when the matching
     * scan setting is on; an upload sends it as relatedIds.
     */
    private String allid;
    /**
     * 客户集合
     */
    private KeHuMessage kmg;
    /**
     * The account search asks for the first page of 15 rows.
     */
    private int pageSize = 15;
    private int pageNUM = 1;
    /**
     * Contact built on the account path and serialised when the handler receives INSERT_CONTACT.
     */
    private ContactEntity contact;
    /**
     * All drafts in reverse order, used to turn the draft box position into a draft id.
     */
    private List<CaoGaoXiangTable> deleList;
    /** The id of the draft opened from the draft box; it is deleted once the card is saved. */
    private String draftId;
    /**
     * Confirmation dialog shown when the title bar back button is pressed.
     */
    private BackTrueDialog dialog;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Defaults are set before getIntentMeg runs, so the permission flags stay true and the
        // field list stays empty when no DATA bundle arrives.
        caoGaoDB = new CaoGaoXiangDB(this);
        caoGaoTable = new CaoGaoXiangTable();
        saoData = "";
        list = new ArrayList<>();
        kehuqx = true;
        contastqx = true;
        // initLanuge runs first so that the title and save text set by initListener use the chosen
        // locale.
        initLanuge();
        getIntentMeg();
        initListener();
        // Starts the scan-settings request; a save made before its reply arrives sees the settings
        // as off.
        havePostPic();
    }

    public static final int INSERT_CONTACT = 100;
    /**
     * Bound to the main looper, so results posted from the network callbacks do their view work
     * and navigation on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // draftId is set only when the draft box screen exists at save time;
                        // deleting it here keeps a saved card from staying in the draft list.
                        if (draftId != null) {
                            caoGaoDB.deleteData(draftId);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Case 0 is a successful save, which removes the draft it came from. The card
                    // image is uploaded only when the scan setting for this path is "true".
                    // Otherwise the screen goes straight to the detail view of the saved record.
                    if (codes.equals("lead") && "true".equals(zentario_scan_lead)) {
                        PostPic();
                        return;
                    }
                    // Unlike the lead check, this one also needs allid, which can be empty: with
                    // only the account setting on and an existing account matched by name, no id
                    // is added, so the screen goes to the detail view without uploading.
                    if (codes.equals("account") && ("true".equals(zentario_scan_account) || "true".equals(zentario_scan_contact)) && !TextUtils.isEmpty(allid)) {
                        PostPic();
                        return;
                    }
                     // The detail screen receives the record id in "web" and the fixed type
                     // "contact"; PostPic and the retry dialog's cancel button open it with the
                     // same extras.
                     Tools.showInfo(NameCordKingActivity.this,getString(R.string.name_cord_save_success));
                        Intent intent = new Intent(NameCordKingActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", ids);
                        intent.putExtra("beau.nameid", "contact");
                        intent.putExtra("callLog", "home");
                        startActivity(intent);
                        finish();
                    break;
                // Codes -1 to -5 each show their own failure text and close the screen. In this
                // class -1 comes from a failed account search request, -2 from an expired session
                // on the lead insert and -4 from an unsuccessful account search reply. The retry
                // dialog only appears when the scan setting for the path is on.
                case -1:
                    showErrorDialog(false);
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this,getString(R.string.name_cord_fail1));
                    finish();
                    break;
                case -2:
                    showErrorDialog(false);
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this,getString(R.string.name_cord_fail2));
                    finish();
                    break;
                case -3:
                    showErrorDialog(false);
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this,getString(R.string.name_cord_fail3));
                    finish();
                    break;
                case -4:
                    showErrorDialog(false);
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this,getString(R.string.name_cord_fail4));
                    finish();
                    break;
                case -5:
                    showErrorDialog(false);
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this,getString(R.string.name_cord_fail5));
                    finish();
                    finish();
                    break;
                // Codes -6 to -8 come from the checks in save: empty first name, empty mobile
                // number and, on the account path only, empty company name. They keep the form
                // open so the user can correct it.
                case -6:
                    dismissWainting();
                    weakPromptToast.setTextTitle(getString(R.string.name_cord_fail6));
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    break;
                case -7:
                    dismissWainting();
                    weakPromptToast.setTextTitle(getString(R.string.name_cord_fail7));
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    break;
                case -8://客户名称不能为空
                    dismissWainting();
                    weakPromptToast.setTextTitle(getString(R.string.name_cord_fail8));
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    break;
                // The contact is serialised when the message is handled, so the account id that
                // saveKehu or insertAccount stored in khmc is part of the JSON.
                case INSERT_CONTACT:
                    String json = Json.toJson(contact);
                    insertContact( json);
                    break;
                // With the scan setting on, the retry dialog is shown instead of the server text.
                // Network failures send -9 without a bundle, so no message is found and only the
                // toast from onFailure remains.
                case -9:
                    dismissWainting();
                    if (codes.equals("lead") && "true".equals(zentario_scan_lead)) {
                        showErrorDialog(false);
                        return;
                    }
                    if (codes.equals("account") && ("true".equals(zentario_scan_account) || "true".equals(zentario_scan_contact))) {
                        showErrorDialog(false);
                        return;
                    }
                    String message = msg.getData().getString("ErrorMsg");
                    if (!TextUtils.isEmpty(message)) {
                        weakPromptToast.setTextTitle(message);
                        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    }
                    break;
            }
        }
    };
    /**
     * Picks English when the runtime language is "en" and Simplified Chinese otherwise, writing
     * the choice into the resource configuration so that later getString calls return text in that
     * language. It also creates the entity that save fills and registers the title bar listener.
     */
    private void initLanuge() {
        caoGaoEntity = new Nsaoyisao();
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            Resources resources = getResources();//获得res资源对象
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = Locale.ENGLISH; // 英文
            resources.updateConfiguration(config, dm);
        } else {
            Resources resources = getResources();//获得res资源对象
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = Locale.SIMPLIFIED_CHINESE;//简体
            resources.updateConfiguration(config, dm);
        }
        headerbar.setOnTitleBarClickListener(this);
    }

    private void initListener() {
        headerbar.setTitle(getString(R.string.name_cord_title));
        headerbar.setRightText(getString(R.string.save));
    }

    /**
     * Reads the scan data from the intent and creates the three dialogs used later.
     */
    private void getIntentMeg() {
        backTruedialog = new BackTrueDialog(this,R.style.DialogLoadingTheme);
        dialog = new BackTrueDialog( this, R.style.DialogLoadingTheme);
        caogaodialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
        saoData = getIntent().getStringExtra("saoData");
        imagepath = getIntent().getStringExtra("imagepath");
         codes = getIntent().getStringExtra("codes");
        apiNames = getIntent().getStringExtra("apiName");
        Bundle bundlereplace = getIntent().getBundleExtra("DATA");
        // A DATA bundle replaces codes, apiName and imagepath and supplies the permission flags
        // and the recognized field list; saoData is read only from the plain extras.
        if (bundlereplace != null) {
            codes = bundlereplace.getString("codes");
            apiNames = bundlereplace.getString("apiName");
            imagepath = bundlereplace.getString("imagepath");
            kehuqx = bundlereplace.getBoolean("kehuqx", true);
            contastqx = bundlereplace.getBoolean("contastqx", true);
            list = (ArrayList<HashMap<String, String>>) bundlereplace.getSerializable("data");
        }
        // A draft string becomes an NDraftbox by removing every square bracket and wrapping the
        // rest as the value of "data"; for example [{"name00":"Li"}] becomes
        // {"data":{"name00":"Li"}}.
        if (!"".equals(saoData)&& null != saoData) {
            saoData = saoData.replace("[", "");
            saoData = saoData.replace("]", "");
            String saoData1 = "{\n" +
                    "    \"data\":" + saoData + "}";
            draftData = new Gson().fromJson(saoData1, NDraftbox.class);
            nameCordNameEd1.setText(draftData.data.name00);
            nameCordNameEd2.setText(draftData.data.name01);
            nameCordZhiwuEd.setText(draftData.data.zhiwu);
            nameCordShoujiEd.setText(draftData.data.shouji);
            nameCordCompanyNameEd.setText(draftData.data.conpanyName);
            nameCordCompanyAddressEd.setText(draftData.data.companyAdress);
            nameCordDianhuaEd.setText(draftData.data.dianhua);
            nameCordFaxEd.setText(draftData.data.fax);
            nameCordEmailEd.setText(draftData.data.email);
            nameCordWangzhiEd.setText(draftData.data.wangzhi);
            nameCordYoubianEd.setText(draftData.data.youbian);
        }
        // Each recognized entry is matched by its Chinese label (name, title/department, mobile,
        // company, address, phone, fax, email, website, postal code) and copied into the matching
        // field. Unmatched labels are ignored, and the name goes only into the first name field.
        // These entries are applied after the draft values, so they win where both set a field.
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, String> hashMap = list.get(i);
            if (hashMap.get("Name").equals("姓名")) {
                nameCordNameEd1.setText(hashMap.get("Val"));
            }
            if (hashMap.get("Name").equals("职务/部门")) {
                nameCordZhiwuEd.setText(hashMap.get("Val"));
            }
            if (hashMap.get("Name").equals("手机")) {
                nameCordShoujiEd.setText(hashMap.get("Val"));
            }
            if (hashMap.get("Name").equals("公司")) {
                nameCordCompanyNameEd.setText(hashMap.get("Val"));
            }
            if (hashMap.get("Name").equals("地址")) {
                nameCordCompanyAddressEd.setText(hashMap.get("Val"));
            }
            if (hashMap.get("Name").equals("电话")) {
                nameCordDianhuaEd.setText(hashMap.get("Val"));
            }
            if (hashMap.get("Name").equals("传真")) {
                nameCordFaxEd.setText(hashMap.get("Val"));
            }
            if (hashMap.get("Name").equals("电子邮箱")) {
                nameCordEmailEd.setText(hashMap.get("Val"));
            }
            if (hashMap.get("Name").equals("网址")) {
                nameCordWangzhiEd.setText(hashMap.get("Val"));
            }
            if (hashMap.get("Name").equals("邮编")) {
                nameCordYoubianEd.setText(hashMap.get("Val"));
            }
        }
        // Scan codes are reduced to the two paths save handles: "saoyisaoqk" becomes "lead", and
        // "saoyisaolxr" or "saoyisaokh" become "account". The draft types that save writes offline
        // are "saoyisaoqk" and "saoyisaokh", which map back onto the same paths.
        if ("saoyisaoqk".equals(codes)) {
            codes = "lead";
        } else if ("saoyisaolxr".equals(codes) || "saoyisaokh".equals(codes)) {
            codes = "account";
        }
        // The preview is loaded only when a file exists at the path; otherwise the image view is
        // left unchanged, while imagepath is still kept for the draft and the upload.
        if (imagepath != null) {
            File file = new File(imagepath);
            if (file.exists()) {// 如果图片存在
                Uri uri = Uri.fromFile(file);
                nameCordImage.setImageURI(uri);
            }
        }

    }
    /**
     * Validates the form, then either stores it as a local draft when there is no network or
     * starts the server chain for the current path.
     */
    private void save(){
        lead = new LeadEntity();
        lead.setOwnerid(UserManager.getManager().getUser().userId);
        // Offline, only the first name and mobile number are required; the whole form goes into
        // one draft row, and the dialog that follows closes the screen when confirmed.
        if (!NetStateUtils.isNetworkConnected(mContext)) { // 没有网络
            String name = nameCordNameEd1.getText().toString();
            String name00 = nameCordNameEd2.getText().toString();
            String phone = nameCordShoujiEd.getText().toString();
            if (name == null || name.length() == 0) {
                handler.sendEmptyMessage(-6);
                return;
            } else if (phone == null || phone.length() == 0) {
                handler.sendEmptyMessage(-7);
                return;
            }
            NDraftbox.Draft data = new NDraftbox.Draft();
            // The full name joins both name parts without a separator, so "Li" and "Ming" give
            // "LiMing"; the parts are also kept separately so the form can be refilled from them.
            data.setPersonName(name + name00);
            data.setName00(name);
            data.setName01(name00);
            data.setConpanyName(nameCordCompanyNameEd.getText().toString());
            data.setEmail(nameCordEmailEd.getText().toString());
            data.setShouji(nameCordShoujiEd.getText().toString());
            data.setDianhua(nameCordDianhuaEd.getText().toString());
            data.setCompanyAdress(nameCordCompanyAddressEd.getText().toString());
            data.setWangzhi(nameCordWangzhiEd.getText().toString());
            data.setZhiwu(nameCordZhiwuEd.getText().toString());
            data.setFax(nameCordFaxEd.getText().toString());
            data.typeSmart = "saoyisaoSmart";
            caoGaoTable.setSaveData(Json.toJson(data));
            caoGaoTable.setPhotoPath(imagepath);
            caoGaoTable.setIsRenwuAndsj("false");
            // Any code other than "lead" is stored as an account draft.
            if (codes.equals("lead")) {
                caoGaoTable.setXxkName(getString(R.string.qianzaikehus));
                caoGaoTable.setTypes("saoyisaoqk");
            } else {
                caoGaoTable.setXxkName(getString(R.string.kehus) + getString(R.string.and) + getString(R.string.lianxirens));
                caoGaoTable.setTypes("saoyisaokh");
            }

            // A failed insert is only logged; the draft dialog below is shown either way. The
            // draft the card came from is replaced by this one.
            try {
                if (draftId != null) {
                    caoGaoDB.deleteData(draftId);
                }
                caoGaoDB.addData(caoGaoTable);
            } catch (DbException e) {
                e.printStackTrace();
            }

            // Closes the waiting indicator opened by onClickRight before the draft dialog appears.
            dismissWainting();
            caogaodialog.show();
            caogaodialog.setTitle(getString(R.string.senderror_savecaogao));
            caogaodialog.setClick(new MakeTureDialog.MakeTure() {
                @Override
                public void maketure() {
                    finish();
                }
            });
            return;
        }
        // Lead path: after the same two checks the form is copied into the lead, then
        // getQiankeZhuangtai adds a status and calls saveQianke.
        if (codes.equals("lead")) {
            String name = nameCordNameEd1.getText().toString();
            String name00 = nameCordNameEd2.getText().toString();
            String phone = nameCordShoujiEd.getText().toString();
            if (name == null || name.length() == 0) {
                handler.sendEmptyMessage(-6);
                return;
            } else if (phone == null || phone.length() == 0) {
                handler.sendEmptyMessage(-7);
                return;
            }
            caoGaoEntity.setMyName(name+name00);
            caoGaoEntity.setMyCompanyName(nameCordCompanyNameEd.getText().toString());
            caoGaoEntity.setMyEmail(nameCordEmailEd.getText().toString());
            caoGaoEntity.setMyShouji(nameCordShoujiEd.getText().toString());
            caoGaoEntity.setMyDianhua(nameCordDianhuaEd.getText().toString());
            caoGaoEntity.setMyCompanyAdress(nameCordCompanyAddressEd.getText().toString());
            caoGaoEntity.setMyWangzi(nameCordWangzhiEd.getText().toString());
            caoGaoEntity.setMyBumen(nameCordZhiwuEd.getText().toString());
            caoGaoEntity.setMyChuanzhen(nameCordFaxEd.getText().toString());

            lead.setName00(name);
            lead.setName01(name00);
            lead.setCompany(nameCordCompanyNameEd.getText().toString());
            lead.setEmail(nameCordEmailEd.getText().toString());
            lead.setPhone(nameCordShoujiEd.getText().toString());
            lead.setDianhua(nameCordDianhuaEd.getText().toString());
            lead.setAddress(nameCordCompanyAddressEd.getText().toString());
            lead.setWangzhi(nameCordWangzhiEd.getText().toString());
            lead.setZhiwu(nameCordZhiwuEd.getText().toString());
            lead.setFax(nameCordFaxEd.getText().toString());
            lead.setCreatebyid(UserManager.getManager().getUser().userId);
            getQiankeZhuangtai();
        } else if (codes.equals("account")) {//联系人
            // Account path: the company name is also required, because it is both the account name
            // and the search text in saveKehu.
            contact = new ContactEntity();
            String name = nameCordNameEd1.getText().toString();
            String name00 = nameCordNameEd2.getText().toString();
            String phone = nameCordShoujiEd.getText().toString();
            String conpanyName = nameCordCompanyNameEd.getText().toString();
            if (name == null || name.length() == 0) {
                handler.sendEmptyMessage(-6);
                return;
            } else if (phone == null || phone.length() == 0) {
                handler.sendEmptyMessage(-7);
                return;
            } else if (conpanyName == null || conpanyName.length() == 0) {
                handler.sendEmptyMessage(-8);
                return;
            }
            caoGaoEntity.setMyName(name+name00);
            caoGaoEntity.setMyCompanyName(nameCordCompanyNameEd.getText().toString());
            caoGaoEntity.setMyEmail(nameCordEmailEd.getText().toString());
            caoGaoEntity.setMyShouji(nameCordShoujiEd.getText().toString());
            caoGaoEntity.setMyDianhua(nameCordDianhuaEd.getText().toString());
            caoGaoEntity.setMyCompanyAdress(nameCordCompanyAddressEd.getText().toString());
            caoGaoEntity.setMyWangzi(nameCordWangzhiEd.getText().toString());
            caoGaoEntity.setMyBumen(nameCordZhiwuEd.getText().toString());
            caoGaoEntity.setMyChuanzhen(nameCordFaxEd.getText().toString());
            contact.setName00(name);
            contact.setName01(name00);
            // khmc holds the company name only until saveKehu or insertAccount replaces it with an
            // account id; without account permission it is sent as the name.
            contact.setKhmc(conpanyName);
            contact.setEmail(nameCordEmailEd.getText().toString());
            contact.setShouji(phone);
            contact.setDianhua(nameCordDianhuaEd.getText().toString());
            contact.setZhiwu(nameCordZhiwuEd.getText().toString());
            contact.setFax(nameCordFaxEd.getText().toString());
            contact.setYjdz(nameCordCompanyAddressEd.getText().toString());
            // Personal name, mobile number and title stay on the contact; the account gets only
            // company name, phone, address, website, fax and email.
            kehu = new CustomerEntity();
            kehu.setName(nameCordCompanyNameEd.getText().toString());
            kehu.setDianhua(nameCordDianhuaEd.getText().toString());
            kehu.setKddz(nameCordCompanyAddressEd.getText().toString());
            kehu.setWangzhi(nameCordWangzhiEd.getText().toString());
            kehu.setFax(nameCordFaxEd.getText().toString());
            kehu.setEmail(nameCordEmailEd.getText().toString());
            if (kehuqx) {//有客户权限
                saveKehu();
            } else {
                // Without account permission there is no search or account insert, and the contact
                // is inserted at once.
                handler.sendEmptyMessage(INSERT_CONTACT);
            }
        }
    }

    /**
     * 获取千客状态列表
     */
    private void getQiankeZhuangtai() {
        // Fetches a code list and picks the lead status from it. The first entry's codevalue is
        // taken, then any entry whose isdefaultvalue is "1" replaces it, so for entries A and B
        // with B marked default the status is B. Every outcome, including a network failure, ends
        // in saveQianke.
        Map<String, Object> anMap = new HashMap<>();
        anMap.put("serviceName", "queryCountry");
        anMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        anMap.put("codetype", "ffe201100003816MteDd");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(anMap);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                // A null or unsuccessful response saves the lead without a status. A parse
                // exception below still goes on to save, with whatever
                // status was set so far.
                if (object == null) {
                    saveQianke();
                    return;
                }
                if (!object.isSuccess()) {
                    saveQianke();
                    return;
                }
                try {
                    CountryBean countryBean = JsonUtil.fromJson(object, CountryBean.class);
                    if (!ListUtils.isEmpty(countryBean.data.addressList)) {
                        for (int i = 0; i < countryBean.data.addressList.size(); i++) {
                            if (i == 0) {
                                lead.setQzkhzt(countryBean.data.addressList.get(i).codevalue);
                            }
                            if ("1".equals(countryBean.data.addressList.get(i).isdefaultvalue)) {
                                lead.setQzkhzt(countryBean.data.addressList.get(i).codevalue);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after a parse error too, so the lead is saved with whatever status was
                // set before the error.
                saveQianke();//保存千客
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                saveQianke();
            }
        });
    }
    /**
     * 保存千客版千客数据
     */
    private void saveQianke() {
        // Sends the lead as a one-element JSON array through insertScan, using AppContext.binding
        // as the session binding. A successful reply leads to handler code 0, an unsuccessful one
        // to -9 with the server text, and an expired session to -2.
        List<LeadEntity> leadEntities = new ArrayList<>();
        leadEntities.add(lead);
        String leadsJson = JsonUtil.toJson(leadEntities);
        Map<String, Object> anMap = new HashMap<>();
        anMap.put("serviceName", "insertScan");
        anMap.put("objectApiName", apiNames);
        anMap.put("data", leadsJson);
        anMap.put("binding", AppContext.binding);
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter2(anMap);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    if ("-2".equals(response.body().getCode())) {//session过期
                        handler.sendEmptyMessage(-2);
                        return;
                    }
                    if (response.body().isSuccess()) {
                        // The new id is read from data.ids[0].id; if that structure cannot be
                        // read, HandleParser parses the raw data text instead. A null id sends no
                        // message. allid is set to the lead id so that an upload attaches the
                        // image to the lead.
                        String ids = null;
                        try {
                            JsonArray jsonArray = JsonUtil.fromField(response.body().getData(), "ids").getAsJsonArray();
                            if (jsonArray != null && !jsonArray.isEmpty()) {
                                ids = JsonUtil.fromField(jsonArray.get(0), "id").getAsString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ids = HandleParser.insertLeadInfo(response.body().getData().toString());
                        }
                        if (ids != null) {
                            NameCordKingActivity.this.ids = ids;
                            allid = ids;
                            handler.sendEmptyMessage(0);
                        }
                    } else {//保存返回的失败消息，通过handler发送消息进行弹窗操作

                        String errorMsg =response.body().getReturnInfo();
                        Message m = new Message();
                        m.what = -9;
                        Bundle data = new Bundle();
                        data.putString("ErrorMsg",errorMsg);
                        m.setData(data);
                        handler.sendMessage(m);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure here shows a toast and closes the waiting indicator. The form
                // stays as it is.
                ToastCompat.makeText(R.string.Network_error).show();
                dismissWainting();
            }
        });
    }
    /**
     * 查询账户
     */
    private void saveKehu() {
        // 单引号转义，避免名称中的引号破坏查询表达式
        String expressions = "name like'%" + kehu.getName().replace("'", "''") + "%' ORDER BY createdate Desc";
        // Searches accounts whose name contains the company name, newest first. A quote is doubled
        // before the name is inserted, so A'B becomes A''B inside like'%...%'.
        Map<String, Object> accountMap = new HashMap<>();
        accountMap.put("objectApiName", "Account");
        accountMap.put("expressions", expressions);
        accountMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        accountMap.put("serviceName", "pageQueryWithRoleRight");
        accountMap.put("pageNUM", pageNUM);
        accountMap.put("pageSize", pageSize);
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(accountMap);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if(null == response.body()){
                    // A null body ends the chain here without a handler message.
                    return;
                }
                if (response.body().isSuccess()) {
                    kmg = KeHuParser.getKeHu(response.body().toString());
                    // A total of zero means no account with that name was found, so one is
                    // created.
                    if (kmg.getTotalCount() == 0) {//查询不到需要新建
                       insertAccount(Json.toJson(kehu));
                    }else{
                        // Otherwise the newest match is reused. ids is not set on this branch, so
                        // the detail screen later opens the contact.
                        String str = kmg.getList().get(0).getId();
                        contact.setKhmc(str);
                        handler.sendEmptyMessage(INSERT_CONTACT);
                    }
                } else {
                    handler.sendEmptyMessage(-4);
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                handler.sendEmptyMessage(-1);
            }
        });
    }


    /**
     * 创建客户返回 id
     */
    private void insertAccount(String json) {
        // Inserts the account as a one-element array. On success the returned id becomes ids, is
        // added to allid when the account scan setting is on, and is stored in the contact's khmc
        // so the contact belongs to the new account.
        Map<String, Object> accountInsert = new HashMap<>();
        accountInsert.put("objectApiName", "Account");
        accountInsert.put("data", "[" + json + "]");

        accountInsert.put("binding", RunTimeManager.getInstance().getServerBinding());
        accountInsert.put("serviceName", "insertScan");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(accountInsert);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if(null == response.body()){
                    return;
                }
                if (response.body().isSuccess()) {
                    LeanIdBean leanbean = JsonUtil.fromJson(response.body().getData(), LeanIdBean.class);
                    if (leanbean != null && leanbean.ids != null && !leanbean.ids.isEmpty()) {
                        String ids = leanbean.ids.get(0).id; // 创建客户成功，返回id
                        if (ids != null) {
                            iskehuError = false;
                            NameCordKingActivity.this.ids = ids;
                            if ("true".equals(zentario_scan_account)) {
                                allid = ids;
                            }
                            contact.setKhmc(ids);//使得客户属于刚插入的客户
                            // Without contact permission the save finishes after the account
                            // insert.
                            if (!contastqx) {//如果没有联系人权限，则不执行创建联系人操作
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(INSERT_CONTACT);
                            }
                        }
                    }
                } else {
                    // Marks the account step as failed so that a retry from the dialog runs the
                    // search and account insert again.
                    iskehuError = true;

                    String errorMsg =response.body().getReturnInfo();
                    Message m = new Message();
                    m.what = -9;
                    Bundle data = new Bundle();
                    data.putString("ErrorMsg",errorMsg);
                    m.setData(data);
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                iskehuError = true;
                ToastCompat.makeText(R.string.Network_error).show();
                handler.sendEmptyMessage(-9);
            }
        });
    }

    /**
     * 创建联系人客户返回 id
     */
    private void insertContact(String json) {
        // Inserts the contact as a one-element array; on success handler code 0 finishes the save.
        Map<String, Object> accountInsert = new HashMap<>();
        accountInsert.put("objectApiName", "Contact");
        accountInsert.put("data", "[" + json + "]");
        accountInsert.put("binding", RunTimeManager.getInstance().getServerBinding());
        accountInsert.put("serviceName", "insertScan");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(accountInsert);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if(null ==response.body()){
                    return;
                }
                if (response.body().isSuccess()) {
                    LeanIdBean leanbean = JsonUtil.fromJson(response.body().getData(), LeanIdBean.class);
                    if (leanbean != null && leanbean.ids != null && !leanbean.ids.isEmpty()) {
                        String ids = leanbean.ids.get(0).id; // 创建联系人成功，返回id
                        if (ids != null) {
                            // ids keeps an account id set earlier, so the detail screen opens the
                            // account when one was created here.
                            if(TextUtils.isEmpty(NameCordKingActivity.this.ids)){
                                NameCordKingActivity.this.ids = ids;
                            }
                            // With the contact setting on, the contact id is appended: account
                            // "a1" then contact "c1" gives allid "a1,c1", which PostPic sends as
                            // relatedIds.
                            if ("true".equals(zentario_scan_contact)) {
                                if (TextUtils.isEmpty(allid)) {
                                    allid = ids;
                                } else {
                                    allid += "," + ids;
                                }

                            }
                            handler.sendEmptyMessage(0);
                        }
                    }
                } else {
                    String errorMsg =response.body().getReturnInfo();
                    Message m = new Message();
                    m.what = -9;
                    Bundle data = new Bundle();
                    data.putString("ErrorMsg",errorMsg);
                    m.setData(data);
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
                handler.sendEmptyMessage(-9);
            }
        });
    }

    /**
     * Shows the retry dialog only when the scan setting for the current path is on; otherwise
     * failures rely on the caller's toasts and finish calls. ispic selects the upload-failure text
     * instead of the save-failure text.
     */
    private void showErrorDialog(final boolean ispic) {
        if (codes.equals("lead") && !"true".equals(zentario_scan_lead)) {
            return;
        }
        if (codes.equals("account") && !"true".equals(zentario_scan_account)
                && !"true".equals(zentario_scan_contact)) {
            return;
        }
        if (backTruedialog == null) {
            return;
        }
        backTruedialog.show();
        backTruedialog.setNoTitle();
        if (ispic) {
            backTruedialog.setTitleAndBt(getString(R.string.namecord_picsave_error),
                    getString(R.string.namecord_save_error_cancle),
                    getString(R.string.namecord_save_error_agian));
        } else {
            backTruedialog.setTitleAndBt(getString(R.string.namecord_save_error),
                    getString(R.string.namecord_save_error_cancle),
                    getString(R.string.namecord_save_error_agian));
        }

        // setLeftClick registers both buttons: the right one retries the failed step and the left
        // one cancels.
        backTruedialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                if (ispic) {
                    PostPic();
                } else {
                    // A save retry reuses the objects built by save, so the lead keeps its status
                    // and the contact keeps its khmc.
                    if (codes.equals("lead")) {
                        saveQianke();// 保存线索

                    } else {
                        // The account path repeats the account search and insert when that step
                        // failed, and otherwise only the contact insert; both run only with the
                        // contact setting on.
                        if (iskehuError) {
                            if ("true".equals(zentario_scan_contact)) {
                                saveKehu();// 客户创建出错，继续保存
                            }
                        } else {
                            if ("true".equals(zentario_scan_contact)) {
                                handler.sendEmptyMessage(INSERT_CONTACT);
                            }

                        }
                    }
                }
                backTruedialog.dismiss();
            }

            @Override
            public void leftBt() {//取消
                // Cancelling after a failed upload still opens the detail view because the records
                // are already saved; cancelling after a failed save only closes the dialog.
                if (ispic) {
                    Intent intent = new Intent(NameCordKingActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", ids);
                    intent.putExtra("beau.nameid", "contact");
                    intent.putExtra("callLog", "home");
                    startActivity(intent);
                    NameCordKingActivity.this.finish();
                }
                backTruedialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields to the views after super.onCreate.
        ButterKnife.bind(this);

    }
    @Override
    public void onClickLeft(View v) {
        // Asks before leaving: only the right button closes the screen, and the left button does
        // nothing here.
        dialog.show();
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                finish();
            }

            @Override
            public void leftBt() {

            }
        });
    }
    /**
     * Shows the waiting indicator, notes the draft being edited if one was opened from the draft
     * box (the save removes it once it succeeds), then saves.
     */
    @Override
    public void onClickRight(View v) {
        showWainting(getString(R.string.name_cord_saving));
        /**
         * 草稿箱中当前选中的草稿，保存成功后删除
         */
        if (NewDraftBoxActivity.instances != null) {
            // The draft box's current item position identifies the draft being edited.
            int itemPosition = NewDraftBoxActivity.instances.getItemPosition();
            try{
                deleList = caoGaoDB.queryAll();
                if (deleList != null) {
                    // The index comes from the draft box list, which shows queryAll reversed.
                    // Any failure, such as an index out of range, is only logged, and saving goes
                    // on.
                    Collections.reverse(deleList);
                    // The numeric draft id becomes a string, e.g. 12 becomes "12", which is the
                    // form deleteData takes in this class.
                    draftId = "" + deleList.get(itemPosition).getId();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // save runs with the waiting indicator still shown; the validation codes, the draft
        // branch, the handler's failure codes and the upload callbacks close it.
        save();
    }



    @Override
    public void onClick(View v) {
    }
    /**
     * 查询名片扫描设置
     */
    private void havePostPic(){
        // Fetches the scan settings that decide whether the card image is uploaded after a lead,
        // account or contact is saved. On a failure or a null body the fields keep their previous
        // values.
        showWainting(getString(R.string.jiazai_zhuanhuan));
        Map<String, Object> anMap = new HashMap<>();
        anMap.put("serviceName", "getScanSetup");
        anMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(anMap);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                if(null ==response.body()){
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<NameCordPostPicEntity>() {
                    }.getType();
                    NameCordPostPicEntity nameCordPostPicEntity = JsonUtil.fromJson(response.body().getData(), type);
                    zentario_scan_account = nameCordPostPicEntity.zentario_scan_account;
                    zentario_scan_contact = nameCordPostPicEntity.zentario_scan_contact;
                    zentario_scan_lead = nameCordPostPicEntity.zentario_scan_lead;

                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
            }
        });
    }
    private void PostPic() {
        // Compresses the card image into a file and uploads it as a multipart form, with the ids
        // in allid as relatedIds so that the image is attached to each record listed there.
        File file = BitmapUtils.commpressImage(imagepath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("fileData", file.getName(), requestBody);
        builder.addFormDataPart("relatedIds", allid);
        builder.addFormDataPart("serviceName", "addScanAttachment");
        builder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding());
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().uploadMultiFile(parts);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                try {
                    if (response.body() == null) {
                        showErrorDialog(true);
                        return;
                    }
                    // Success needs both result true and returnCode "1" in the body's JSON form;
                    // any other value, a null body or unparsable text shows the upload retry
                    // dialog.
                    String s = response.body().toString();
                    JSONObject result = new JSONObject(s);
                    boolean resultOk = result.optBoolean("result", false);
                    String returnCode = result.optString("returnCode");
                    if (resultOk && "1".equals(returnCode)) {
                        Tools.showInfo(NameCordKingActivity.this,getString(R.string.name_cord_save_success));
                        Intent intent = new Intent(NameCordKingActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", ids);
                        intent.putExtra("beau.nameid", "contact");
                        intent.putExtra("callLog", "home");
                        startActivity(intent);
                        finish();
                    } else {
                        showErrorDialog(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorDialog(true);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure offers the upload retry; the records themselves are already
                // saved.
                showErrorDialog(true);
                dismissWainting();
            }
        });
    }
    /**
     * Layout whose view ids the BindView fields refer to.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_name_cord;
    }
}
