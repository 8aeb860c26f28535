/*
 * Lists the contacts related to a record. It posts a "getRelationDataByRelationId" request through
 * the partner service, turns each returned JSON row into a ContactData whose missing fields
 * default to "", and shows the rows in a ListView through a NewContactAdapter, or shows an
 * empty-state text when there are none. init registers a refresh callback with
 * BeauInfoRequestInterface that re-runs the same load, and onDestroy removes it again. A "new"
 * button opens CreatContact only when permission is "true". A top banner shows a hint whose text
 * depends on the last action marker and its outcome.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewContactAdapter;
import com.fenvanix.mobile.entity.MultipleListmodel;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.model.ContactData;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.CreatContact;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewContactFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Static, and assigned only in init, so it refers to the most recently initialised fragment.
     */
    public static NewContactFragment instance;
    @BindView(R.id.tishitu)
    ImageView tishitu;
    @BindView(R.id.tishiyu)
    TextView tishiyu;
    @BindView(R.id.topSynchLayout)
    RelativeLayout topSynchLayout;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    private ImageView imgDeletes;
    private TextView toastHintContent;
    private RelativeLayout topLayoutBackg;


    /**
     * Action marker read by initView and onResume. "bianji", "shanchu" and "xinjian" choose the
     * banner text; "" means no banner is pending.
     */
    private String tag = "";

    private boolean isRelated = false;

    private String recordId;
    private String layoutId;
    private String relatedlistId;
    private String permission;
    /**
     * noeName is quoted in the banner text. ischengg set to "chengg" selects the success wording
     * for edit and create.
     */
    private String noeName = "";
    private String ischengg = "";

    List<ContactData> list = null;
    private NewContactAdapter adapter = null;
    private TextView newcontact_xinjian;
    private ListView listView;
    private TextView kongTv;
    // The refresh callback registered in init, let go in onDestroy.
    private BeauInfoRequestInterface.BeauInfoLianXiRefrence lianXiRefrence;

    public NewContactFragment() {
        super();
    }

    /**
     * These values go into the relation request, the adapter and the create screen. The
     * no-argument constructor leaves all four null.
     */
    public NewContactFragment(String layoutId, String recordId, String relatedlistId, String permission) {
        this.layoutId = layoutId;
        this.recordId = recordId;
        this.relatedlistId = relatedlistId;
        this.permission = permission;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    @Override
    public void onDestroy() {
        // Removes the same callback object that init registered, so a destroyed fragment is no
        // longer asked to reload.
        BeauInfoRequestInterface.getInstance().removeBeauInfoLianXiRefrence(lianXiRefrence);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_fragment;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    public void init() {
        // initView must come before addListener and initdata, because both use the views it looks
        // up. The refresh callback is only registered once those views exist.
        super.init();
        instance = this;

        initView();
        addListener();

        initdata();

        // Reload the contact list whenever a refresh is requested
        BeauInfoRequestInterface.getInstance().addBeauInfoLianXiRefrence(lianXiRefrence = new BeauInfoRequestInterface.BeauInfoLianXiRefrence() {
            @Override
            public void lianxirefrence() {
                initdata();
            }
        });

    }

    /**
     * The request JSON is turned into a string and sent as the "data" entry next to the service
     * name. The reply is handled asynchronously in the callback, which replaces the list on
     * success.
     */
    private void initdata() {

        JsonObject json = new JsonObject();
        json.addProperty("layoutId", layoutId);
        json.addProperty("recordId", recordId);
        json.addProperty("relatedlistId", relatedlistId);
        if (isRelated) {
            json.addProperty("isMobile", true);
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("serviceName", "getRelationDataByRelationId");
        body.put("data", JsonUtil.toJson(json));

        CCData.INSTANCE.getPartnerService().getFilter(body).enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                // A missing body, or a reply that is not successful, leaves the current list and
                // adapter as they were.
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {
                    MultipleListmodel data = JsonUtil.fromJson(response.body().getData(), MultipleListmodel.class);
                    // A fresh list and a new adapter are built on every successful reply, so a
                    // refresh replaces the rows rather than adding to them.
                    list = new ArrayList<ContactData>();
                    List<JsonObject> dataarray = data.getRelationData();
                    try {
                        for (int i = 0; i < dataarray.size(); i++) {
                            ContactData contacdata = new ContactData();
                            // Each field is read in its own try. A missing key makes get return
                            // null, and a JSON null or non-primitive makes getAsString throw;
                            // either way the field falls back to "", so one bad field does not
                            // drop the whole row.
                            try {
                                contacdata.juese = dataarray.get(i).get("rolename").getAsString();
                            } catch (Exception e) {
                                contacdata.juese = "";
                            }
                            try {
                                contacdata.dianhua = dataarray.get(i).get("dianhua").getAsString();
                            } catch (Exception e) {
                                contacdata.dianhua = "";
                            }

                            try {
                                contacdata.name = dataarray.get(i).get("contactname").getAsString();
                            } catch (Exception e) {
                                contacdata.name = "";
                            }
                            try {
                                contacdata.id = dataarray.get(i).get("id").getAsString();
                            } catch (Exception e) {
                                contacdata.id = "";
                            }
                            try {
                                contacdata.zhuwu = dataarray.get(i).get("zhiwu").getAsString();
                            } catch (Exception e) {
                                contacdata.zhuwu = "";
                            }
                            try {
                                contacdata.kehu_name = dataarray.get(i).get("accountname").getAsString();
                            } catch (Exception e) {
                                contacdata.kehu_name = "";
                            }
                            try {
                                contacdata.kehu_id = dataarray.get(i).get("accountid").getAsString();
                            } catch (Exception e) {
                                contacdata.kehu_id = "";
                            }
                            try {
                                contacdata.creatName = dataarray.get(i).get("createbyname").getAsString();
                            } catch (Exception e) {
                                contacdata.creatName = "";
                            }
                            try {
                                contacdata.creatId = dataarray.get(i).get("createbyid").getAsString();
                            } catch (Exception e) {
                                contacdata.creatId = "";
                            }
                            try {
                                contacdata.creatTime = dataarray.get(i).get("createdate").getAsString();
                            } catch (Exception e) {
                                contacdata.creatTime = "";
                            }
                            try {
                                contacdata.isdefault = dataarray.get(i).get("isdefault").getAsString();
                            } catch (Exception e) {
                                contacdata.isdefault = "";
                            }

                            try {
                                contacdata.lianxiId = dataarray.get(i).get("contactid").getAsString();
                            } catch (Exception e) {
                                contacdata.lianxiId = "";
                            }
                            try {
                                contacdata.jueseId = dataarray.get(i).get("role").getAsString();
                            } catch (Exception e) {
                                contacdata.jueseId = "";
                            }

                            // accountpermiss is the only field that falls back to "0" instead of
                            // "".
                            try {
                                contacdata.accountpermiss = dataarray.get(i).get("accountpermiss").getAsString();
                            } catch (Exception e) {
                                contacdata.accountpermiss = "0";
                            }
                            list.add(contacdata);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // kongTv is the empty-state text, shown only when no row was parsed.
                    if (list.size() > 0) {
                        kongTv.setVisibility(View.GONE);
                    } else {
                        kongTv.setVisibility(View.VISIBLE);
                    }

                    adapter = new NewContactAdapter(getActivity(), list, recordId, layoutId, relatedlistId, permission);
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no pending action the banner container is hidden. Otherwise the marker is reset to
        // "", so the next resume hides it.
        if ("".equals(tag)) {
            layoutTop.setVisibility(View.GONE);
        } else {
            tag = "";
        }
    }

    private void addListener() {
        newcontact_xinjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "true" allows creating a contact. Any other value,
                // including null, shows the no-permission toast instead.
                if ("true".equals(permission)) {
                    Intent intent = new Intent(getActivity(), CreatContact.class);
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("layoutId", layoutId);
                    intent.putExtra("permission", permission);
                    intent.putExtra("relatedlistId", relatedlistId);
                    startActivity(intent);
                } else {
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face, null);
                    TextView titles = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
                    titles.setText(R.string.quanxian_contact);
                    new ToastUtil(mContext,inflate, Toast.LENGTH_SHORT).Indefinite(mContext,"",3000).show();
                }
            }
        });
    }

    private void initView() {
        newcontact_xinjian = (TextView) findViewById(R.id.newcontact_xinjian);
        listView = (ListView) findViewById(R.id.contact_list);
        kongTv = (TextView) findViewById(R.id.kongbuju);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
        // tag is never null in this class, so the banner setup always runs. When tag is "", none
        // of the branches below sets any text.
        if (tag != null) {
            toastHintContent = (TextView) findViewById(R.id.message);
            imgDeletes = (ImageView) findViewById(R.id.imgDeletes);
            // Pressing the close icon swaps it to its pressed drawable and hides the whole banner
            // container.
            imgDeletes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgDeletes.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_close_pressed));
                    layoutTop.setVisibility(View.GONE);
                }
            });
            // Hint text depends on the last action (edit, delete, create) and its outcome
            if ("bianji".equals(tag)) {
                if ("chengg".equals(ischengg)) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName + getString(R.string.successbianji));
                } else {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName + getString(R.string.bianjifaile));
                }
            } else if ("shanchu".equals(tag)) {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName + getString(R.string.shanchucon));
            } else if ("xinjian".equals(tag)) {
                if ("chengg".equals(ischengg)) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName + getString(R.string.baocuncon));
                } else {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    // A failed create starts its message with the creatcontact string instead of
                    // ContactList.
                    toastHintContent.setText(getString(R.string.creatcontact) + "“" + noeName + getString(R.string.shibaicon));
                }
            }
            // The banner background starts hidden while its container is made visible, and then
            // topLayoutBackg is passed to AnimViewUtils.appearToast.
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }
    }
}
