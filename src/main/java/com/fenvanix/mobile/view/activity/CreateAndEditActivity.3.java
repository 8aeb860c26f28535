package com.fenvanix.mobile.view.activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgCreateBean;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.CaoGaoXiangDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.entity.CaoGaoXiangTable;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.DynamicControl;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating or editing one record. Field values are gathered into object. Save either
 * stores a draft when offline, or uploads pending images and then submits.
 */
public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    private ZentaRioTitleBar headerbar;
    private TextView wing_cae;
    private ScrollView scrollcreatedit;
    private TextView email_wing_cae;
    private String caeDate;
    private String recordidsubp;
    private String recordID;
    private String caeid;
    private String caename;
    private String changeRecordName;
    private String chanegrecordtypeID;
    private BackTrueDialog callDialog;
    private boolean isclick;
    private int socialTag = -1;
    private String isalldone;
    private String relationFieldId;
    private String RecordTypeID;
    public String apiname;
    private String objapiname;
    private String objectApiName;
    private String prefix;
    private int comeFrom;
    private List<CaoGaoXiangTable> deleOldList;
    private CaoGaoXiangDB caoGaoDB;
    private CaoGaoXiangTable caoGaoTable;
    private List<ViewValue> viewMap = new ArrayList<ViewValue>();
    private JSONObject object = new JSONObject();
    private Map<String, String> searchMap = new HashMap<String, String>();
    /**
     * 图片
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<String, List<ImageFolderBean>>();
    private DynamicControl dynamicControl = new DynamicControl();
    Map<String, String> imgMap = new HashMap<String, String>();
    private boolean imagecheck = true;
    private String xuanXiangKaName = "";
    private int imgstate = 0;
    HashMap<String, Object> hashMapshangwu = new HashMap<String, Object>();
    int tagtag = 0;
    boolean isemailfirst = false;
    boolean istimefirst = false;

    /**
     * One form field row: its views plus the metadata that drives prefill, validation and upload.
     * readonly is "1" or "0"; type holds codes such as "M", "Y" or "IMG".
     */
    public static class ViewValue {
        public boolean haveMark;
        public LinearLayout ll_item;
        public LinearLayout ll_readonly;
        public LinearLayout ll_noreadonly;
        public View section_View;
        public View viewvalue;
        public TextView readonly_tv;
        public String fieldValue;
        public ImageView imgdeleteimg;
        public TextView imgpushtv;
        public TextView itemView_tv;
        public TextView line_xian_img;
        public ImageView imageViewBT;
        public String name;
        public String fieldPropertyID;
        public String objname;
        public String type;
        public String readonlyChange;
        public String readonly;
        public String zentarioImgType;
        public String labelName;
        public String value;
        public String ReturnvalueID;
        public String sectionId;
        public String isRequired;
        public int position;
        public int section;
        public GridViewInputImgAdapter gridViewInputImgAdapter;
        public boolean isyincang;
        public String fieldValueId;
    }

    /**
     * Prefills fields from the values this screen was opened with (caeid, caename, record type).
     * chazhaodaizhi is only called when recordID is empty, so related lookups run on create and
     * never on edit.
     */
    public void setDataView() {
        for (int i = 0; i < viewMap.size(); i++) {

            // This branch needs all three: the weburl extra, caeid and caename.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("weburl")) && !TextUtils.isEmpty(caeid) && !TextUtils.isEmpty(caename)) {
                if ("url".equals(viewMap.get(i).name)) {

                    ForbidEmojiEditText inputedit_fr_ce = (ForbidEmojiEditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);

                    inputedit_fr_ce.setText(getIntent().getStringExtra("weburl"));
                }

                if ("asset".equals(viewMap.get(i).name)) {
                    TextView chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                    chazhao.setText(caename);
                    searchMap.put(viewMap.get(i).name, caeid);
                    if (StringUtils.isEmpty(recordID)) {
                        chazhaodaizhi(caeid, viewMap.get(i).name);
                    }
                }
            }

            if (StringUtils.isNotEmpty(caeid) || StringUtils.isNotEmpty(caename)) {
                if ("0".equals(viewMap.get(i).readonly) && ("M".equals(viewMap.get(i).type) || "Y".equals(viewMap.get(i).type))) {
                    TextView chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                    // Only an empty editable lookup is filled, so a value the user already chose
                    // is never overwritten.
                    if (chazhao != null && (chazhao.getText().toString() == null || ("").equals(chazhao.getText().toString()))) { // 输入框为空时才走自动赋值

                        if (StringUtils.isNotEmpty(objapiname)) {
                            objapiname.toLowerCase();
                            // The field must belong to objapiname and its fieldPropertyID must
                            // equal relationFieldId. A record with many lookups to the same object
                            // therefore fills only the relation field.
                            if (objapiname.equals(viewMap.get(i).objname) && viewMap.get(i).fieldPropertyID.equals(relationFieldId)) {  // 关联字段存在的话 就利用关联字段赋值
                                if (!TextUtils.isEmpty(relationFieldId)) {
                                    if (relationFieldId.equals(viewMap.get(i).fieldPropertyID)) {
                                        chazhao.setText(caename);
                                        searchMap.put(viewMap.get(i).name, caeid);
                                        SetReturnvalueID(viewMap.get(i).name, caeid);
                                        if (StringUtils.isEmpty(recordID)) {
                                            chazhaodaizhi(caeid, viewMap.get(i).name);
                                        }
                                    }
                                } else {
                                    chazhao.setText(caename);
                                    searchMap.put(viewMap.get(i).name, caeid);
                                    SetReturnvalueID(viewMap.get(i).name, caeid);
                                    if (StringUtils.isEmpty(recordID)) {
                                        chazhaodaizhi(caeid, viewMap.get(i).name);
                                    }
                                }
                            }
                        }

                    }
                } else if ("bef".equals(prefix) || "bfa".equals(prefix)) {

                    TextView chazhao;
                    if ("1".equals(viewMap.get(i).readonly)) {
                        chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    } else {
                        chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);

                    }
                    if (chazhao != null) {
                        // An id whose first three characters are "003" or "004" goes into whoid.
                        // Any other id goes into relateid. haveMark records that the field was
                        // filled this way.
                        if (this.caeid != null
                                && ("003".equals(this.caeid.substring(0, 3)) || "004"
                                .equals(this.caeid.substring(0, 3)))) {
                            if ("whoid".equals(viewMap.get(i).name)) {
                                chazhao.setText(caename);
                                viewMap.get(i).haveMark = true;
                                searchMap.put(viewMap.get(i).name, caeid);
                                SetReturnvalueID(viewMap.get(i).name, caeid);
                                if (StringUtils.isEmpty(recordID)) {
                                    chazhaodaizhi(caeid, viewMap.get(i).name);
                                }
                            }
                        } else {
                            if ("relateid".equals(viewMap.get(i).name)) {
                                chazhao.setText(caename);
                                viewMap.get(i).haveMark = true;
                                searchMap.put(viewMap.get(i).name, caeid);
                                SetReturnvalueID(viewMap.get(i).name, caeid);
                                if (StringUtils.isEmpty(recordID)) {
                                    chazhaodaizhi(caeid, viewMap.get(i).name);
                                }
                            }
                        }
                    }
                } else {

                    if ("1".equals(viewMap.get(i).readonly)) {
                        TextView chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        if (chazhao != null) {
                            if (StringUtils.isNotEmpty(objapiname)) {
                                objapiname.toLowerCase();
                                if (objapiname.equals(viewMap.get(i).objname) && viewMap.get(i).fieldPropertyID.equals(relationFieldId)) {  // 关联字段存在的话 就利用关联字段赋值
                                    if (!TextUtils.isEmpty(relationFieldId)) {
                                        if (relationFieldId.equals(viewMap.get(i).fieldPropertyID)) {
                                            chazhao.setText(caename);
                                            searchMap.put(viewMap.get(i).name, caeid);
                                            SetReturnvalueID(viewMap.get(i).name, caeid);
                                            if (StringUtils.isEmpty(recordID)) {
                                                chazhaodaizhi(caeid, viewMap.get(i).name);
                                            }
                                        }
                                    } else {
                                        chazhao.setText(caename);
                                        searchMap.put(viewMap.get(i).name, caeid);
                                        SetReturnvalueID(viewMap.get(i).name, caeid);
                                        if (StringUtils.isEmpty(recordID)) {
                                            chazhaodaizhi(caeid, viewMap.get(i).name);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            }
            if (StringUtils.isNotEmpty(chanegrecordtypeID) || StringUtils.isNotEmpty(changeRecordName)) {
                if ("recordtype".equals(viewMap.get(i).name)) {
                    if ("1".equals(viewMap.get(i).readonly)) {
                        TextView recordtypename = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        recordtypename.setText(changeRecordName);
                        recordtypename.getText().toString();
                        searchMap.put("recordtype", chanegrecordtypeID);
                    }
                }
                // Runs whether or not a recordtype field exists, so the chosen record type is
                // always in searchMap.
                searchMap.put("recordtype", chanegrecordtypeID);
            }

            // Owner lookup is only triggered on create, and only when the read-only field already
            // carries an id in fieldValueId.
            if ("M".equals(viewMap.get(i).type) || "Y".equals(viewMap.get(i).type)) {  // 负责人只读且为新建时 自动赋值
                if ("ownerid".equals(viewMap.get(i).name)) {
                    if ("1".equals(viewMap.get(i).readonly) && StringUtils.isEmpty(recordID)) {
                        if (!TextUtils.isEmpty(viewMap.get(i).fieldValueId) && StringUtils.isEmpty(recordID)) {
                            chazhaodaizhi(viewMap.get(i).fieldValueId, viewMap.get(i).name);
                        }
                    }
                }
            }

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Leaving with isclick set asks for confirmation first. Only the right button closes the
     * screen; the left one just leaves the dialog.
     */
    @Override
    public void onClickLeft(View v) {

        if (isclick) {
            callDialog = new BackTrueDialog(
                    CreateAndEditActivity.this,
                    R.style.DialogLoadingTheme);
            callDialog.show();
            callDialog.setNoTitle();
            callDialog.SetTureText(CreateAndEditActivity.this
                    .mContext.getResources().getString(R.string.exit_group));
            callDialog.setLeftClick(new BackTrueDialog.BackTrue() {

                @Override
                public void rightBt() {
                    finish();
                }

                @Override
                public void leftBt() {

                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onClickRight(View v) {
        // A nonzero imgstate means an image is still loading, so Save is refused and stays
        // clickable. Otherwise Save is disabled to block a double submit until the failure path
        // re-enables it.
        if (imgstate != 0) {
            headerbar.setRightTextIsClick(true);
            Toast.makeText(CreateAndEditActivity.this, mContext.getResources().getString(R.string.waitimgload), Toast.LENGTH_SHORT).show();
            return;
        } else {
            headerbar.setRightTextIsClick(false);
        }
        fouseconter();
        isDone(null, null, null);
        // Only one message is shown, checked in this order: email, then time, then image.
        if (isemailfirst) {
            isalldone = "-1";
            email_wing_cae.setText(mContext.getResources().getString(R.string.enter_youxiang));
        } else if (istimefirst) {
            isalldone = "-1";
            email_wing_cae.setText(mContext.getResources().getString(R.string.enter_time));
        } else if (!imagecheck) {
            // Reset so the next Save re-checks images instead of failing again on the old result.
            imagecheck = true;
            isalldone = "-1";
            email_wing_cae.setText("图片字段校验失败");
        }

        // Create sends the chosen record type; edit sends the record id instead.
        if (StringUtils.isEmpty(recordID)) {
            //create
            putObject("recordtype", RecordTypeID, true);

        } else {    //edit
            putObject("id", recordID, true);

        }
        if ("bfa".equals(prefix)) {
            putObject("istask", "1", true);
        } else if ("bef".equals(prefix)) {
            putObject("istask", "0", true);

        }

        if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp)) {
            try {
                object.put("Not_insert_chatter_flag", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // 新建关联的关联关系put
        String apiid = object.optString(apiname);
        if (TextUtils.isEmpty(apiid)) {
            try {
                object.put(apiname, caeid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The payload is sent as a one-element JSON array: {"name":"x"} becomes [{"name":"x"}].
        // tagtag is reset for each attempt.
        caeDate = object.toString();
        caeDate = "[" + caeDate + "]";
        tagtag = 0;
        // When offline, the record is kept as a draft and the method returns here. That happens
        // before the validation result is shown, so invalid input is still saved as a draft.
        if (!NetStateUtils.isNetworkConnected(CreateAndEditActivity.this)) {
            // A screen reopened from the draft box deletes its old draft, found by list position,
            // so the re-saved draft replaces it rather than duplicating it.
            if ("caoGaoXiang".equals(getIntent().getStringExtra("caoGaoXiang"))) {
                int itemp = NewDraftBoxActivity.instances.getItemPosition();
                try {
                    deleOldList = caoGaoDB.queryAll();
                    if (deleOldList != null) {
                        caoGaoDB.deleteData(deleOldList.get(itemp).getId() + "");
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            Gson gson = new Gson();
            // Local image paths are kept as JSON so the draft can restore them later.
            String photopatgjson = gson.toJson(imgMap);
            if (StringUtils.isEmpty(recordID)) {
                caoGaoTable.setTypes("create");
            } else {
                caoGaoTable.setTypes("edit");
            }
            caoGaoTable.setObjectId(recordID);
            caoGaoTable.setXxkName(xuanXiangKaName);
            caoGaoTable.setXxkId(prefix);

            caoGaoTable.setJiluId(RecordTypeID);
            caoGaoTable.setSaveData(caeDate);      //草稿箱保存
            caoGaoTable.setObjectApiName(objectApiName);

            if (photopatgjson != null && !"".equals(photopatgjson)) {
                caoGaoTable.setPhotoPath(photopatgjson);
            }
            try {
                // A new record is always added. An edited record is saved or updated under
                // recordID, so it keeps at most one draft.
                if (StringUtils.isEmpty(recordID)) {
                    caoGaoDB.addData(caoGaoTable);
                } else {
                    caoGaoDB.saveOrUpdate(caoGaoTable, recordID);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            Toast.makeText(CreateAndEditActivity.this, getString(R.string.caogaosave), Toast.LENGTH_SHORT).show();
            // After a draft of a new record, the record type picker is closed and the save
            // listeners are notified. After an edit, navigation depends on the first three
            // characters of recordID.
            if (StringUtils.isEmpty(recordID)) {
                if (RecordtypeActivity.instance != null) {
                    RecordtypeActivity.instance.finish();
                }
                NewCreateSaveIml.getInstance().setSaveData();
                NewCreateSaveIml.getInstance().setSaveDataMain();
                finish();
            } else {
                String recordPrefix = recordID.substring(0, 3);
                if ("bef".equals(recordPrefix)) {
                    if (comeFrom == 1) {
                        Intent intent = new Intent(CreateAndEditActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", caeid);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CreateAndEditActivity.this, SjAndRwDetailActivity.class);
                        intent.putExtra("mRecordId", recordID);
                        intent.putExtra("CODE", 1);
                        intent.putExtra("huncundata", caeDate);
                        intent.putExtra("SIGN", true);
                        startActivity(intent);
                    }
                    finish();
                } else if ("bfa".equals(recordPrefix)) {
                    if (comeFrom == 1) {
                        Intent intent = new Intent(CreateAndEditActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", caeid);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CreateAndEditActivity.this, SjAndRwDetailActivity.class);
                        intent.putExtra("mRecordId", recordID);
                        intent.putExtra("CODE", 2);
                        intent.putExtra("huncundata", caeDate);
                        intent.putExtra("SIGN", true);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    Intent intent = new Intent(CreateAndEditActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", recordID);
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordID));
                    // CLEAR_TOP brings back an existing detail screen for the record instead of
                    // stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("huncundata", caeDate);
                    intent.putExtra("issave", "updata");
                    startActivity(intent);
                    finish();
                }
            }
            return;
        }
        // socialTag is -1 when no social field failed. Values 1, 2 and 3 choose the site named in
        // the message.
        if (socialTag != -1) {
            //有社交类型值是时
            if (socialTag == 1) {
                email_wing_cae.setText(getResources().getString(R.string.hefade) + " twitter.com" + " URL");
            } else if (socialTag == 2) {
                email_wing_cae.setText(getResources().getString(R.string.hefade) + " facebook.com" + " URL");
            } else if (socialTag == 3) {
                email_wing_cae.setText(getResources().getString(R.string.hefade) + " linkedin.com" + " URL");
            }
        }
        // Validation failed: show the messages, drop the built payload and scroll to the top. Save
        // is made clickable again. isalldone is reset so the next attempt starts out unfailed.
        if ("-1".equals(isalldone)) {
            email_wing_cae.setVisibility(View.VISIBLE);
            wing_cae.setVisibility(View.VISIBLE);
            caeDate = null;
            isalldone = "001w";
            scrollcreatedit.fullScroll(ScrollView.FOCUS_UP);
            headerbar.setRightTextIsClick(true);
            headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        } else {
            email_wing_cae.setVisibility(View.GONE);
            // 传图片
            sendImagePush();
        }


    }

    /**
     * post counts upload replies received; post1 counts uploads started. Submission happens once
     * they are equal.
     */
    int post = 0;
    int post1 = 0;

    /**
     * For each editable IMG field that is not of url type and has images: if every image already
     * has an id, the ids are joined with commas, e.g. "a1,b2,c3", and stored directly. If any id
     * is empty, the whole list is uploaded instead.
     */
    public void sendImagePush() {
        post = 0;
        post1 = 0;
        boolean isnet = false;
        for (int i = 0; i < viewMap.size(); i++) {
            ViewValue viewValue = viewMap.get(i);
            if ("0".equals(viewValue.readonly) && "IMG".equals(viewValue.type)) {
                if ("url".equals(viewValue.zentarioImgType)) {
                    continue;
                }

                if (ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))) {
                    continue;
                }
                StringBuffer stringBuffer = new StringBuffer();
                boolean imgid = false;
                for (int j = 0; j < mAddImageArrayMap.get(viewValue.name).size(); j++) {
                    if (j == mAddImageArrayMap.get(viewValue.name).size() - 1) {
                        stringBuffer.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID);
                    } else {
                        stringBuffer.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID + ",");
                    }
                    // The partly built id string is discarded once an image without an id is
                    // found, because that field's ids then come from the upload reply.
                    if (TextUtils.isEmpty(mAddImageArrayMap.get(viewValue.name).get(j).imageID)) {
                        imgid = true;
                        break;
                    }
                }
                //上传图片
                if (imgid) {
                    isnet = true;
                    post1++;
                    dynamicControl.senduploadphoto(
                            mAddImageArrayMap.get(viewValue.name), viewValue.name);
                } else {
                    putObject(viewValue.name, stringBuffer.toString(), true);
                }
            }
        }

        // No upload was started, so submit now. Otherwise onEventMainThread submits after the last
        // reply.
        if (!isnet) {
            if (post == post1) {
                caeDate = object.toString();
                caeDate = "[" + caeDate + "]";
                tagtag = 0;

            }
            // A non-empty hashMapshangwu means the caller gets the JSON back as a result instead
            // of this screen saving over HTTP.
            if (hashMapshangwu != null && hashMapshangwu.size() > 0) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("jsonObject", object.toString());
                resultIntent.putExtra("position", getIntent().getIntExtra("position", 0));
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                setHttpUpData();

            }
        }
    }

    /**
     * One call per finished upload. Failed uploads still count toward post, so submission goes
     * ahead after the last reply and failed fields simply get no ids.
     */
    public void onEventMainThread(PushImgCreateBean e) {
        post++;
        if (e.isok) {
            if (!TextUtils.isEmpty(e.imageIds)) {
                putObject(e.name, e.imageIds, true);
            }
        }
        // This runs on the main thread, as does the loop that counts post1, so post1 is final
        // before any reply is handled here.
        if (post == post1) {
            caeDate = object.toString();
            caeDate = "[" + caeDate + "]";
            tagtag = 0;
            if (hashMapshangwu != null && hashMapshangwu.size() > 0) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("jsonObject", object.toString());
                resultIntent.putExtra("position", getIntent().getStringExtra("position"));
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                setHttpUpData();
            }

        }
    }
}
