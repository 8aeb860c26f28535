/*
 * Shows a company's detail record on this screen and can pass it on to MasterSalveActivity.
 * initData reads a SearchEntity from the launching intent, and when its id is non-zero requestData
 * asks the partner service ("queryTycDetail") for the full record and fills the labels. When the
 * service does not report success, the labels come from the intent's SearchEntity instead. The
 * data.result object of a successful response is kept in the json field, and GetHT
 * ("queryTycRelation") later reads it, or the "JsonData" intent string, to build a field map for
 * MasterSalveActivity. Both network calls are asynchronous, and transport failures are ignored.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.SearchEntity;
import com.fenvanix.mobile.model.SearchEyeDetailEntity;
import com.fenvanix.mobile.model.SearchEyeDuiYingEntity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own title-bar listener: the left button closes the screen.
 */
public class SkyEyeResultActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.skyname)
    TextView skyname;
    @BindView(R.id.skyperson)
    TextView skyperson;
    @BindView(R.id.skymoney)
    TextView skymoney;
    @BindView(R.id.zuzhi_value)
    TextView zuzhi_value;
    @BindView(R.id.shehui_value)
    TextView shehui_value;
    @BindView(R.id.zhuceadd_easy_value)
    TextView zhuceadd_easy_value;
    @BindView(R.id.zhuceadd_value)
    TextView zhuceadd_value;
    @BindView(R.id.zhucetime_value)
    TextView zhucetime_value;
    @BindView(R.id.company_code_value)
    TextView company_code_value;
    @BindView(R.id.company_type_value)
    TextView company_type_value;
    @BindView(R.id.dengji_value)
    TextView dengji_value;
    @BindView(R.id.jingying_value)
    TextView jingying_value;
    @BindView(R.id.hezhun_time_value)
    TextView hezhun_time_value;
    @BindView(R.id.zhuce_value)
    TextView zhuce_value;
    @BindView(R.id.yewu_value)
    TextView yewu_value;
    @BindView(R.id.dianhua_value)
    TextView dianhua_value;
    @BindView(R.id.chuanzhen_value)
    TextView chuanzhen_value;
    @BindView(R.id.email_value)
    TextView email_value;
    @BindView(R.id.url_value)
    TextView url_value;
    @BindView(R.id.weibo_value)
    TextView weibo_value;
    @BindView(R.id.youbian_value)
    TextView youbian_value;
    @BindView(R.id.khmc_ht)
    TextView khmc_ht;
    @BindView(R.id.qbsj_ht)
    TextView qbsj_ht;

    /**
     * Company id taken from the intent's SearchEntity; it stays 0 when no entity is passed, which
     * keeps requestData from running, and it is forwarded as the "id" extra to
     * MasterSalveActivity.
     */
    public long id;
    /**
     * Name from the SearchEntity, shown whenever the service's result has no name of its own.
     */
    String names;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sky_eye_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The request is enqueued, so its callback runs after init returns and after initListener
        // has attached the click handlers.
        initData();
        initListener();
    }

    private void initListener() {
        // khmc_ht opens MasterSalveActivity with tag "1", passing only the id and the name
        // currently shown; CLEAR_TOP closes any activities above an existing MasterSalveActivity
        // in the task instead of stacking a new one.
        headerbar.setOnTitleBarClickListener(this);
        khmc_ht.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            Intent intent = new Intent(SkyEyeResultActivity.this, MasterSalveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("tag","1");
            intent.putExtra("id",id);
            intent.putExtra("name",""+skyname.getText());
            startActivity(intent);
        }});

        // qbsj_ht first asks for confirmation; only the confirm button (rightBt) starts GetHT, and
        // both buttons close the dialog.
        qbsj_ht.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            final BackTrueDialog backTrueDialog = new BackTrueDialog(SkyEyeResultActivity.this, R.style.DialogLoadingTheme);
            backTrueDialog.show();
            backTrueDialog.setNoTitle();
            backTrueDialog.setTextTitle(getString(R.string.tianyanchahuitian));
            backTrueDialog.SetTureText(getString(R.string.queding));

            backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    backTrueDialog.dismiss();
                    GetHT();
                }

                @Override
                public void leftBt() {
                    backTrueDialog.dismiss();
                }
            });
        }});

    }

    /**
     * Kept so the unsuccessful branch of requestData can still fill the labels from the search
     * result.
     */
    SearchEntity searchEntity;
    /**
     * Raw JSON text passed as "JsonData"; GetHT reads mapped values from it only when no detail
     * result is stored in json.
     */
    String jsondata;
    private void initData() {
        searchEntity = (SearchEntity) getIntent().getSerializableExtra("DATA");
        jsondata = getIntent().getStringExtra("JsonData");
        // Without a SearchEntity, or with id 0, nothing is requested and the labels keep the text
        // set in the layout.
        if(searchEntity != null) {
            id = searchEntity.id;
            names = searchEntity.name;

            if(id != 0){
                requestData();
            }
        }
    }
    /**
     * Its data is set inside the same try block as json, so it stays unset if re-parsing the
     * response body throws.
     */
    SearchEyeDetailEntity dataAll = new SearchEyeDetailEntity();
    private void requestData() {
        // binding comes from RunTimeManager, serviceName selects the detail query and id names the
        // company to fetch.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryTycDetail");
        params.put("id", id);

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                    // An empty body, a null parsed payload, a reason other than "ok" or a missing
                    // result each end the callback with no label changes.
                    if(response.body() == null){
                        return;
                    }

                    if(response.body().isSuccess()){
                        Type classBeanType = new TypeToken<SearchEyeDetailEntity.SearchEyeDetailChild>() {
                        }.getType();

                        SearchEyeDetailEntity.SearchEyeDetailChild data = (SearchEyeDetailEntity.SearchEyeDetailChild) JsonUtil.fromJson(((JsonObject<Object>) response.body()).getData(),classBeanType);

                        if(data == null){
                            return;
                        }

                        if(!"ok".equals(data.reason)){
                            return;
                        }

                        if(data.result == null){
                            return;
                        }

                        // The body is parsed again from its toString text so that data.result is
                        // also kept as a JSONObject for GetHT; any exception is swallowed, leaving
                        // json null or at its earlier value.
                        try {
                            JSONObject j = new JSONObject(response.body().toString());
                            json = j.optJSONObject("data");
                            json = json.optJSONObject("result");

                            dataAll.data = data ;

                        }catch (Exception e){
                        }

                        // Each label below is set only when its field has text, so an absent field
                        // leaves that label's existing text.
                        if(!TextUtils.isEmpty(data.result.creditCode)){
                            shehui_value.setText(data.result.creditCode);
                        }

                        // Concatenating with an empty string gives at least one character, so this
                        // check passes for any id and the id is always shown.
                        if(!TextUtils.isEmpty(""+data.result.id) ){
                            company_code_value.setText(""+data.result.id);
                        }

                        if(!TextUtils.isEmpty(data.result.regNumber)){
                            zhuce_value.setText(data.result.regNumber);
                        }

                        if(!TextUtils.isEmpty(data.result.phoneNumber) ){
                            dianhua_value.setText(data.result.phoneNumber);
                        }

                        if(!TextUtils.isEmpty(data.result.regCapital) ){
                            // Capital and legal person are shown behind a prefix taken from string
                            // resources.
                            skymoney.setText(getString(R.string.ziben) + data.result.regCapital);
                        }

                        if(!TextUtils.isEmpty(data.result.regInstitute)){
                            dengji_value.setText(data.result.regInstitute);
                        }

                        // When the result has no name, the name from the launching SearchEntity is
                        // shown instead.
                        if(!TextUtils.isEmpty(data.result.name)){
                            skyname.setText(data.result.name);
                        }else{
                            skyname.setText(names);
                        }

                        if(!TextUtils.isEmpty(data.result.regLocation) ){
                            zhuceadd_easy_value.setText(data.result.regLocation);
                            zhuceadd_value.setText(data.result.regLocation);
                        }

                        if(TextUtils.isEmpty(data.result.industry)){

                        }

                        // As with the id, this check passes for any value; approvedTime is
                        // formatted as yyyy-MM-dd by DateUtils.longToString, and a ParseException
                        // clears the label.
                        if(!TextUtils.isEmpty(""+data.result.approvedTime)){
                            try {
                                hezhun_time_value.setText(DateUtils.longToString(data.result.approvedTime, "yyyy-MM-dd"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                hezhun_time_value.setText("");
                            }
                        }

                        if(TextUtils.isEmpty(data.result.orgApprovedInstitute)){
                        }

                        if(!TextUtils.isEmpty(data.result.businessScope)) {
                            yewu_value.setText(data.result.businessScope);
                        }

                        if(!TextUtils.isEmpty(data.result.orgNumber) ){
                            zuzhi_value.setText(data.result.orgNumber);
                        }

                        // Same handling as approvedTime: formatted as yyyy-MM-dd, with the label
                        // cleared on a ParseException.
                        if(!TextUtils.isEmpty(""+data.result.estiblishTime)){
                            try {
                                zhucetime_value.setText(DateUtils.longToString(data.result.estiblishTime, "yyyy-MM-dd"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                zhucetime_value.setText("");
                            }
                        }

                        if(!TextUtils.isEmpty(data.result.regStatus)) {
                            jingying_value.setText(data.result.regStatus);
                        }

                        if(TextUtils.isEmpty(data.result.actualCapital)){
                        }

                        if(!TextUtils.isEmpty(data.result.websiteList) ){
                            url_value.setText(data.result.websiteList);
                        }

                        if(!TextUtils.isEmpty(data.result.companyOrgType) ){
                            company_type_value.setText(data.result.companyOrgType);
                        }

                        if(!TextUtils.isEmpty(data.result.legalPersonName)){
                            skyperson.setText(getString(R.string.daibiao_faren) + data.result.legalPersonName);
                        }
                    }else{
                        // When the service does not report success, the labels are filled from the
                        // intent's SearchEntity without the empty-text checks used above.
                        skyname.setText(names);
                        if(searchEntity != null){
                            jingying_value.setText(searchEntity.regStatus);
                            zhuce_value.setText(searchEntity.regNumber);
                            zuzhi_value.setText(searchEntity.orgNumber);
                            shehui_value.setText(searchEntity.creditCode);
                            company_code_value.setText(""+searchEntity.id);
                            skymoney.setText(getString(R.string.ziben) + searchEntity.regCapital);

                            if(!TextUtils.isEmpty(searchEntity.name)){
                                skyname.setText(searchEntity.name);
                            }else{
                                skyname.setText(names);
                            }

                            // Here estiblishTime is a string converted by StringToString5; when a
                            // stored result exists, the converted text is also written into json
                            // so GetHT reads the same value.
                            if(!TextUtils.isEmpty(searchEntity.estiblishTime)){
                                try {
                                    zhucetime_value.setText(DateUtils.StringToString5(searchEntity.estiblishTime));
                                    if (json != null) {
                                        try {
                                            json.put("estiblishTime",DateUtils.StringToString5(searchEntity.estiblishTime));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    zhucetime_value.setText("");
                                }
                            }

                            skyperson.setText(getString(R.string.daibiao_faren) + searchEntity.legalPersonName);
                        }
                    } }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) { } });
    }
    /**
     * data.result object of the last successful detail response, or null; GetHT reads mapped
     * values from it ahead of jsondata.
     */
    JSONObject json = null;
    /**
     * Fetches the field relation list and builds a map from accountFieldId to value, then opens
     * MasterSalveActivity: with tag "2" and that map when relations and a value source exist,
     * otherwise with tag "1", the id and the shown name, as khmc_ht does.
     */
    private void GetHT() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryTycRelation");

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if(response.body() == null){
                    return;
                }

                if(response.body().isSuccess()) {
                    Type classBeanType = new TypeToken<SearchEyeDuiYingEntity.SearchEyeDuiYingChild>() {
                    }.getType();

                    SearchEyeDuiYingEntity.SearchEyeDuiYingChild data = (SearchEyeDuiYingEntity.SearchEyeDuiYingChild) JsonUtil.fromJson(((JsonObject<Object>) response.body()).getData(), classBeanType);
                    Map<String, Object> params1 = new HashMap<String, Object>();

                    // Falls back to the tag "1" path when there are no relations, or when neither
                    // json nor jsondata can supply values.
                    if (data == null || data.relation == null || data.relation.size() <= 0 || (json == null && TextUtils.isEmpty(jsondata))) {
                        Intent intent = new Intent(SkyEyeResultActivity.this, MasterSalveActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("tag", "1");
                        intent.putExtra("id", id);
                        intent.putExtra("name", "" + skyname.getText());
                        startActivity(intent);
                        return;
                    }

                    // Copy each linked Tianyancha field value into its mapped account field
                    for (int i = 0; i < data.relation.size(); i++) {

                        // Each relation is compared with every list_tyc entry by tianyanchaFieldId
                        // against the entry id; with R relations and L entries this makes R×L
                        // comparisons, and if one relation matches several entries the last match
                        // overwrites its key.
                        for (int j = 0; j < data.list_tyc.size(); j++) {

                            if (!TextUtils.isEmpty(data.relation.get(i).tianyanchaFieldId)) {
                                if (data.relation.get(i).tianyanchaFieldId.equals(data.list_tyc.get(j).id)) {
                                    // A stored json takes precedence; without it, jsondata is
                                    // parsed once per match into a local that shadows the field,
                                    // its optString value is copied as text with no date
                                    // conversion, and continue skips the type check below.
                                    if (json != null) {

                                    } else if (data != null && !TextUtils.isEmpty(jsondata)) {
                                        JSONObject json = null;
                                        try {
                                            json = new JSONObject(jsondata);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        if (json != null) {
                                            params1.put(data.relation.get(i).accountFieldId, json.optString(data.list_tyc.get(j).apiname));
                                        }
                                        continue;
                                    }

                                    // Type "D" entries are read with optLong and formatted as
                                    // yyyy-MM-dd, and skipped when the api name or its value is
                                    // empty; a stored 0 reads as the text "0", which is not empty,
                                    // so it is still formatted. Any exception is rethrown as a
                                    // RuntimeException.
                                    if ("D".equals(data.list_tyc.get(j).type)) {
                                        try {
                                            if (!TextUtils.isEmpty(data.list_tyc.get(j).apiname) && !TextUtils.isEmpty(json.optString(data.list_tyc.get(j).apiname))) {
                                                params1.put(data.relation.get(i).accountFieldId, DateUtils.longToString(json.optLong(data.list_tyc.get(j).apiname), "yyyy-MM-dd"));
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    } else {
                                        // All other types copy optString, which gives an empty
                                        // string for a missing key.
                                        params1.put(data.relation.get(i).accountFieldId, json.optString(data.list_tyc.get(j).apiname));
                                    }
                                }
                            }
                        }
                    }

                    Intent intent = new Intent(SkyEyeResultActivity.this, MasterSalveActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("tag", "2");
                    // HashMap is Serializable, so the whole map travels as a single extra.
                    intent.putExtra("data", (Serializable) params1);
                    startActivity(intent);

                }else{
                    // An unsuccessful relation response opens the same tag "1" path as khmc_ht.
                    Intent intent = new Intent(SkyEyeResultActivity.this, MasterSalveActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("tag","1");
                    intent.putExtra("id",id);
                    intent.putExtra("name",""+skyname.getText());
                    startActivity(intent);
                }

            }

            // Failures are ignored, so no screen is opened.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) { }
        });
    }


    @Override
    public void onClickLeft(View view) {
        // The left title-bar button closes this screen.
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
