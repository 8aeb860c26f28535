/*
 * Shows the record types passed in by the caller, keeps one of them selected, and on Next opens
 * the record creation screen with the chosen type id. The list and all routing values come in as
 * Intent extras in initData. Selection state lives in the static map returned by
 * RecorderAdapter.getIsSelected(), keyed by list position; setOneCheck seeds it and the item click
 * listener overwrites it. nextStep either starts the system contact picker and carries on in
 * onActivityResult, or goes straight to CloudWebViewActivity or MasterSalveActivity depending on
 * RunTimeManager's H5 flag, and both paths build a similar query string from name, number and
 * selectid.
 */
package com.fenvanix.mobile.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RecorderAdapter;
import com.fenvanix.mobile.bean.BeauToCreateForZhuanhuanBean;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoTwoFragment;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @Description: 选择记录类型
 */
public class RecordtypeActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Set to the most recently created instance in onCreate.
     */
    public static RecordtypeActivity instance = null;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar heardbar;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Positions in this list are the keys of the adapter's selection map, so the list and the map
     * must stay aligned.
     */
    public List<BeauRecordTypeEntity.DataBean> mxList;
    public RecorderAdapter mAdapter;
    private String mNewUrl1;
    private String mEntityId;
    private String mNewUrlx;
    /**
     * selectid holds the id of the selected record type and is sent as selectedRecordType in URLs
     * or as the RecordTypeID extra.
     */
    private String drlxrurl, selectid;
    private String drlxr;
    private Cursor cursor;
    /**
     * Starts from the "name" extra and is replaced by the picked contact's display name in
     * onActivityResult.
     */
    protected String username;
    private Cursor phone;
    private String caeid;
    private UtilsShowDialog showDialog;
    private String objapiname;
    private String isdaizhizhashicae;
    /**
     * Starts from the "number" extra and is replaced by the picked contact's number in
     * onActivityResult.
     */
    protected String usernumber;
    private String form;
    private String relationFieldId;
    private int comeFrom;
    /**
     * Read once when the activity object is built; "en" selects the English loading text in
     * initData.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private String prefix;
    private String apiname;
    private String caename;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ButterKnife.bind(this);
        heardbar.setOnTitleBarClickListener(this);
        heardbar.setTitle(mContext.getResources().getString(R.string.xuzejilu));
        // Order matters: initData creates the adapter that initView attaches, and setOneCheck must
        // run after initListener, because initListener calls cancelCH, which would clear the
        // default selection.
        initData();
        initView();
        initListener();
        setOneCheck();
    }
    @OnClick(R.id.btnNext)
    public void btnNext() {
        // Next does nothing unless at least one position is flagged in the selection map.
        boolean state = getstatecheck();
        if (state) {
            nextStep();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_recordtype;
    }
    public void initData() {
        showDialog = new UtilsShowDialog(this);
        if ("en".equals(mEns)) {
            showDialog.onShowLoadingDialog("loading...");
        } else {
            showDialog.onShowLoadingDialog("正在加载...");
        }
        // The whole list arrives as one Serializable extra under "JLLX" and is cast without a
        // check.
        mxList = (List) getIntent().getSerializableExtra("JLLX");
        relationFieldId = getIntent().getStringExtra("relationfieldid");
        mNewUrl1 = getIntent().getStringExtra("MURL");
        mEntityId = getIntent().getStringExtra("mRecordId");
        drlxr = getIntent().getStringExtra("drlxr");
        username = getIntent().getStringExtra("name");
        usernumber = getIntent().getStringExtra("number");
        form = getIntent().getStringExtra("form");
        prefix = getIntent().getStringExtra("prefix");
        apiname = getIntent().getStringExtra("apiname");
        caeid = getIntent().getStringExtra("caeid");
        caename = getIntent().getStringExtra("caename");
        objapiname = getIntent().getStringExtra("objapiname");
        isdaizhizhashicae = getIntent().getStringExtra("isdaizhizhashicae");
        comeFrom = getIntent().getIntExtra("comeFrom", 0);
        if (usernumber != null) {
            // Spaces are removed so the length test in nextStep counts digits, for example "138
            // 1234 5678" becomes "13812345678", length 11.
            usernumber = usernumber.replaceAll(" ", "");
        }
        // The adapter is given the same list reference that mxList holds.
        mAdapter = new RecorderAdapter(this, mxList);
    }
    public void initView() {
        listView.setAdapter(mAdapter);
        // The loading dialog shown in initData is closed here, once the adapter is attached; all
        // of this runs synchronously inside onCreate.
        showDialog.onDismissLoadingDialog();
    }
    public void initListener() {
        cancelCH();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
                // The ViewHolder is read from the row's tag, which the adapter is expected to have
                // set.
                RecorderAdapter.ViewHolder holder = (RecorderAdapter.ViewHolder) view.getTag();
                selectid = mxList.get(pos).getId();
                // Clearing every flag first makes this a single choice: only the tapped position
                // ends up true.
                cancelCH();
                // Both branches mark the tapped position; only the unchecked branch also recolours
                // and enables btnNext.
                if (holder.checkBox.isChecked()) {
                    RecorderAdapter.getIsSelected().put(pos, true);
                } else {
                    RecorderAdapter.getIsSelected().put(pos, true);
                    btnNext.setTextColor(mContext.getResources().getColor(R.color.color_E5851A));
                    btnNext.getPaint().setFakeBoldText(false);
                    btnNext.setEnabled(true);
                }
                // Redraws the rows so their checkboxes follow the updated map.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Every position from 0 to size-1 must already have an entry in the map, because each Boolean
     * is unboxed in the if test.
     */
    public void cancelCH() {
        for (int i = 0; i < mxList.size(); i++) {
            if (RecorderAdapter.getIsSelected().get(i)) {
                RecorderAdapter.getIsSelected().put(i, false);
            }
        }
    }

    /**
     * Flags every item whose isdefault is the string "true", so several can be flagged while
     * selectid keeps the last one: with defaults at positions 1 and 3, both are checked and
     * selectid is item 3's id. With no default, position 0 is used. A null or empty list leaves
     * the map untouched and selectid null.
     */
    public void setOneCheck() {
        if (mxList != null) {
            if (mxList.size() > 0) {
                boolean defalutCheck = false;
                for (int i = 0; i < mxList.size(); i++) {
                    if ("true".equals(mxList.get(i).getIsdefault())) {
                        RecorderAdapter.getIsSelected().put(i, true);
                        defalutCheck = true;
                        selectid = mxList.get(i).getId();
                    }
                }
                if (!defalutCheck) {
                    RecorderAdapter.getIsSelected().put(0, true);
                    selectid = mxList.get(0).getId();
                }
            }
        }
    }

    public void nextStep() {
        // In contact-import mode the contact picker is started with request code 0, and the flow
        // continues in onActivityResult.
        if ("drlxr".equals(drlxr)) {//导入联系人
            Intent intent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
        } else {
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent mIntent = new Intent(this, CloudWebViewActivity.class) ;
                if (usernumber != null) {
                    // An 11-digit number goes under shouji when mEntityId is "003" and under phone
                    // otherwise. For example, name "Li Lei" and number "13812345678" with
                    // mEntityId "003" append
                    // &name=Li%20Lei&shouji=13812345678&selectedRecordType=<selectid>.
                    // mEntityId.equals requires mEntityId to be non-null here.
                    if (usernumber.length() == 11) {
                        mNewUrlx = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + (mEntityId.equals("003") ? "&shouji=" : "&phone=") + usernumber+ "&selectedRecordType=" + selectid;
                    } else {
                        // Any other length goes under dianhua. The name is URL-encoded but the
                        // number is appended as it is.
                        mNewUrlx = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + "&dianhua=" + (TextUtils.isEmpty(usernumber) ? "" : usernumber)+ "&selectedRecordType=" + selectid;
                    }
                } else {
                    // When there is no number, only the record type is appended and the name is
                    // left out.
                    mNewUrlx = UrlManager.getManager().addReturnUrl(mNewUrl1)+ "&selectedRecordType=" + selectid;
                }
                mIntent.putExtra("extra.url", mNewUrlx);
                // The same built URL is passed under both keys.
                mIntent.putExtra("daoruurl",mNewUrlx);
                // The callback proxy given to the web view is set up with the m=save and m=query
                // URL markers, plus a home monitor.
                WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                        new String[]{"m=query"}, true, 3);
                mIntent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(param).addHomeMonitor());
                mIntent.putExtra("form", form);
                startActivity(mIntent);
                // Finishing here removes this screen from the back stack.
                finish();
            } else {
                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                intent.putExtra("RecordTypeID", selectid);
                intent.putExtra("prefix", prefix);
                intent.putExtra("apiname", apiname);
                intent.putExtra("from", getIntent().getStringExtra("from"));
                intent.putExtra("isdaizhizhashicae", isdaizhizhashicae);
                intent.putExtra("caeid", caeid);
                // weburl is forwarded only when the incoming extra is non-empty.
                if(!TextUtils.isEmpty(getIntent().getStringExtra("weburl"))){
                    intent.putExtra("weburl",getIntent().getStringExtra("weburl"));
                }
                intent.putExtra("caename", caename);
                intent.putExtra("objapiname", objapiname);
                intent.putExtra("relationfieldid", relationFieldId);
                // Name and dianhua are sent together whenever either one is non-empty, so one of
                // them may be null.
                if (!StringUtils.isEmpty(username)||!StringUtils.isEmpty(usernumber)){
                    intent.putExtra("name",username);
                    intent.putExtra("dianhua",usernumber);
                }
                // For these three prefixes, extra data comes from the static
                // BeauInfoTwoFragment.infoTwoFragment, which must be non-null. It is keyed by the
                // first three characters of caeid, so a non-empty caeid must be at least three
                // characters long.
                if ("032".equals(prefix) || "021".equals(prefix) || "011".equals(prefix)) {
                    if(!TextUtils.isEmpty(caeid)){
                        String mCaeIdCut = caeid.substring(0, 3);
                        Map<String, List<Map<String, BeauToCreateForZhuanhuanBean>>> mapData = BeauInfoTwoFragment.infoTwoFragment.getMapData(mCaeIdCut, prefix);
                        // The map is attached only when it is non-empty.
                        if (mapData != null && mapData.size() > 0) {
                            intent.putExtra("zhuanhuan", (Serializable) mapData);
                        }
                    }

                }
                intent.putExtra("comeFrom", comeFrom);
                startActivity(intent);
                finish();
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            cursor = getContentResolver().query(contactData, null, null, null, null);
            // A null cursor is reported as missing contacts permission, and nothing else happens.
            if (cursor == null) {
                Toast.makeText(this, R.string.contacts_permission_not_enabled, Toast.LENGTH_SHORT).show();
                return;
            }
            // The first row of the picked contact gives its display name and its _ID, and the _ID
            // is used to look up phone numbers.
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            username = name;
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            cursor.close();
            phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            // The loop keeps the last number found, with spaces removed. If the contact has no
            // numbers, usernumber keeps the value from the Intent extras.
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                usernumber = usernumber.replaceAll(" ", "");
            }
            phone.close();

            if (usernumber != null && !usernumber.equals(" ")) {
                if (usernumber.length() == 11) {
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + ("003".equals(mEntityId) ? "&shouji=" : "&phone=") + usernumber+ "&selectedRecordType=" + selectid;
                } else {
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + "&dianhua=" + (TextUtils.isEmpty(usernumber) ? "" : usernumber) + "&selectedRecordType=" + selectid;
                }
            } else {
                // Unlike nextStep, the name is still sent when there is no number.
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username))+ "&selectedRecordType=" + selectid;
            }
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent mIntent = new Intent(this, CloudWebViewActivity.class) ;
                mIntent.putExtra("extra.url", drlxrurl);
                // Here daoruurl is the raw MURL extra, not the built URL that nextStep passes.
                mIntent.putExtra("daoruurl",mNewUrl1);
                WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                        new String[]{"m=query"}, true, 3);
                mIntent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(param).addHomeMonitor());
                // Unlike nextStep, this path does not finish, and it does not forward the form
                // extra.
                startActivity(mIntent);
            } else {
                Intent intent1 = new Intent(mContext, MasterSalveActivity.class);
                intent1.putExtra("prefix", prefix);
                intent1.putExtra("name", username);
                intent1.putExtra("dianhua", usernumber);
                intent1.putExtra("apiname", apiname);
                intent1.putExtra("from", getIntent().getStringExtra("from"));
                intent1.putExtra("RecordTypeID", selectid);
                intent1.putExtra("caeid", caeid);
                intent1.putExtra("caename", caename);
                intent1.putExtra("objapiname", objapiname);
                intent1.putExtra("relationfieldid", relationFieldId);
                if ("032".equals(prefix) || "021".equals(prefix) || "011".equals(prefix)) {
                    if(!TextUtils.isEmpty(caeid)){
                        String mCaeIdCut = caeid.substring(0, 3);
                        Map<String, List<Map<String, BeauToCreateForZhuanhuanBean>>> mapData = BeauInfoTwoFragment.infoTwoFragment.getMapData(mCaeIdCut, prefix);
                        if (mapData != null && mapData.size() > 0) {
                            intent1.putExtra("zhuanhuan", (Serializable) mapData);
                        }
                    }

                }
                intent1.putExtra("comeFrom", comeFrom);
                // Unlike nextStep, this path does not finish, and it does not forward weburl or
                // isdaizhizhashicae.
                startActivity(intent1);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClickLeft(View titleBar) {
        finish();
    }

    @Override
    public void onClickRight(View titleBar) {

    }
    /**
     * Returns true if any position from 0 to size-1 is flagged; an empty list gives false.
     */
    private boolean getstatecheck() {
        boolean shuju = false;
        for (int i = 0; i < mxList.size(); i++) {
            if (RecorderAdapter.getIsSelected().get(i)) {
                shuju = true;
            }
        }
        return shuju;
    }
}
