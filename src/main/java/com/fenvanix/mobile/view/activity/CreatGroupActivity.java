/*
 * Screen for creating a group: the user types a name and description, picks an access type and a
 * status on a separate chooser screen, then saves. Tapping the access or status field builds a
 * two-entry option list in the current language and starts GuanJStateActivity for a result;
 * onActivityResult writes the picked text back into a field. On save, onClickRight checks the
 * three required fields, and only when all are filled does setSaveHttp send the JSON from
 * createJson to the saveChatterGroup service. A successful reply passes the new group id to
 * NewCreatGroupPersionActivity and closes this screen.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.Data;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建圈子
 */
public class CreatGroupActivity extends FragmentActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private EditText zuname;
    private ZentaRioTitleBar headerbar;
    /**
     * The access-type and status fields are filled only from the chooser result, and createJson
     * later matches their text against the label strings.
     */
    private TextView fangwenvalue;
    private TextView zhuangtaivalue;
    private EditText beizhuvalue;
    private LinearLayout container;

    /**
     * 公用
     */
    private String mGongYong;
    /**
     * 专用
     */
    private String mZhuanYong;
    /**
     *启用
     */
    private String mQiYong;
    /**
     * 归档
     */
    private String mGuiDang;
    /**
     * Read once when the activity object is constructed, before onCreate; only the exact value
     * "en" selects the English labels in initLanguage, and any other value, null included, gives
     * the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_group);
        headerbar= (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(getResources().getString(R.string.baocun));
        headerbar.setmLeftText(getResources().getString(R.string.quxiaonew));
        zuname= (EditText) findViewById(R.id.zuname);//圈子名称
        beizhuvalue= (EditText) findViewById(R.id.beizhuvalue);//描述
        fangwenvalue= (TextView) findViewById(R.id.fangwenvalue);//访问
        zhuangtaivalue= (TextView) findViewById(R.id.zhuangtaivalue);//状态
        container= (LinearLayout) findViewById(R.id.container);
        asrVoice = findViewById(R.id.asr_voice);
        tvNum = findViewById(R.id.tvNum);
        // initLanguage must run before any click can happen, because the click handlers and
        // createJson read the label fields it sets.
        initLanguage();
        initlistener();
    }

    private void initLanguage() {
        if("en".equals(mEns)){
            mGongYong="Public";
            mZhuanYong="Private";
            mQiYong="Activity";
            mGuiDang="Archive";
        }else {
            mGongYong="公用";
            mZhuanYong="专用";
            mQiYong="启用";
            mGuiDang="归档";
        }
    }

    private void initlistener(){
        fangwenvalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<NewTaskBean.mDlist> mdList=new ArrayList<NewTaskBean.mDlist>();
                NewTaskBean.mDlist mgongbean=new NewTaskBean.mDlist();
                // The same string is used as label, value and default value of each option, so the
                // text returned by the chooser is exactly the text createJson compares against.
                mgongbean.label=mGongYong;
                mgongbean.value=mGongYong;
                mgongbean.deflangval=mGongYong;
                NewTaskBean.mDlist mzhuanyongbean=new NewTaskBean.mDlist();
                mzhuanyongbean.label=mZhuanYong;
                mzhuanyongbean.value=mZhuanYong;
                mzhuanyongbean.deflangval=mZhuanYong;
                mdList.add(mgongbean);
                mdList.add(mzhuanyongbean);
                Intent intent=new Intent(CreatGroupActivity.this,GuanJStateActivity.class);
                intent.putExtra("guanjian", (Serializable) mdList);
                intent.putExtra("content",fangwenvalue.getText().toString());
                // Request code 1111 marks an access-type pick; onActivityResult uses it to choose
                // which field to update.
                startActivityForResult(intent,1111);
            }
        });
        zhuangtaivalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<NewTaskBean.mDlist> mdList=new ArrayList<NewTaskBean.mDlist>();
                NewTaskBean.mDlist mqibean=new NewTaskBean.mDlist();
                mqibean.label=mQiYong;
                mqibean.value=mQiYong;
                mqibean.deflangval=mQiYong;
                NewTaskBean.mDlist mduixiangbean=new NewTaskBean.mDlist();
                mduixiangbean.label=mGuiDang;
                mduixiangbean.value=mGuiDang;
                mduixiangbean.deflangval=mGuiDang;
                mdList.add(mqibean);
                mdList.add(mduixiangbean);
                Intent intent=new Intent(CreatGroupActivity.this,GuanJStateActivity.class);
                intent.putExtra("guanjian", (Serializable) mdList);
                intent.putExtra("content",zhuangtaivalue.getText().toString());
                // Request code 2222 is never tested by value: onActivityResult sends every
                // RESULT_OK other than 1111 to the status field.
                startActivityForResult(intent,2222);
            }
        });
        asrVoice.setOnClickListener(v -> {
            int maxLength = 255;
            // The room left under the 255-character cap is passed to the speech dialog; for
            // example, with 200 characters typed the dialog gets 55.
            int maxNumber = maxLength - beizhuvalue.getText().length();
            AsrRecognizerService.Companion.openAsrDialog(CreatGroupActivity.this, maxNumber, result -> {
                // Recognised text is inserted at the selection start, then the cursor moves to the
                // end of the whole text, not to the end of the inserted part.
                int index = beizhuvalue.getSelectionStart();
                beizhuvalue.getText().insert(index, result);
                beizhuvalue.setSelection(beizhuvalue.getText().length());
            });
        });

        beizhuvalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int maxLength = 255;
                int maxNumber = maxLength - s.length();
                // Shows typed length over remaining room, not over the cap; for example, 40
                // characters show "40/215".
                tvNum.setText(s.length() + "/" + maxNumber);
                // At 255 or more characters the mic icon turns grey and is disabled, so no further
                // dictation can start; below that it is re-enabled with its normal tint.
                asrVoice.setColorFilter(maxNumber <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                asrVoice.setEnabled(maxNumber > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // guanjianming stays empty when no data Intent comes back, so a RESULT_OK without data
        // clears the target field.
        String guanjianming="";
        if(data!=null){
            guanjianming = data.getStringExtra("guanjianname");
        }
        // A cancelled result changes neither field; any RESULT_OK that is not request 1111 updates
        // the status field.
        if(resultCode==RESULT_OK&&requestCode== 1111){
            fangwenvalue.setText(guanjianming);
        }else  if(resultCode==RESULT_OK){
            zhuangtaivalue.setText(guanjianming);
        }
    }
    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Each empty required field gets the highlight background; backgrounds of fields that are
        // now filled are not reset here.
        if(zuname.getText()==null||"".equals(zuname.getText())||zuname.getText().length()<=0){
            zuname.setBackgroundResource(R.drawable.bitianmeitian);
        }
        if(fangwenvalue.getText()==null||"".equals(fangwenvalue.getText())||fangwenvalue.getText().length()<=0){
            fangwenvalue.setBackgroundResource(R.drawable.bitianmeitian);
        }
        if(zhuangtaivalue.getText()==null||"".equals(zhuangtaivalue.getText())||zhuangtaivalue.getText().length()<=0){
            zhuangtaivalue.setBackgroundResource(R.drawable.bitianmeitian);
        }
        // If any required field is empty, the container is shown and nothing is sent; the
        // description is optional.
        if(zuname.getText()==null||"".equals(zuname.getText())||zuname.getText().length()<=0
                ||fangwenvalue.getText().length()<=0||zhuangtaivalue.getText().length()<=0
                ||fangwenvalue.getText()==null||"".equals(fangwenvalue.getText())
                ||zhuangtaivalue.getText()==null||"".equals(zhuangtaivalue.getText())){
            container.setVisibility(View.VISIBLE);
        }else {
            setSaveHttp();
            // setCreatgroup runs right after the request is queued, before any reply arrives, so
            // it runs whatever the server answers.
            NewCreateSaveIml.getInstance().setCreatgroup();
        }
    }
    //保存请求
    private void setSaveHttp(){
        // The generic getFilter call selects the operation through serviceName and the server
        // binding, and data carries the JSON text.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "saveChatterGroup");
        params.put("data", createJson());
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A reply with no body, or one whose isSuccess is false, leaves the user on this
                // screen.
                if (response.body()==null){
                    return;
                }
                if(response.body().isSuccess()){
                    Type type = new TypeToken<Data>() {
                    }.getType();
                    // The untyped data payload is converted through a Gson type token into Data so
                    // that groupid can be read.
                    Data datas = (Data) JsonUtil.fromJson(response.body().getData(), type);
                    Intent intent=new Intent(CreatGroupActivity.this,NewCreatGroupPersionActivity.class);
                    intent.putExtra("groupid",datas.groupid);
                    // The name is read from the field again when the reply arrives, so any edit
                    // made while the request was pending is what the next screen gets.
                    intent.putExtra("groupname",zuname.getText().toString());
                    startActivity(intent);
                    // finish removes this form, so Back from the member screen does not return to
                    // it.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }
    /**
     * Builds the data text for setSaveHttp and maps the localized labels back to fixed server
     * values: Public/公用 to public, Private/专用 to private, Activity/启用 to archived false, and
     * Archive/归档 to archived true.
     */
    public  String createJson(){
        JSONObject mJson=new JSONObject();
        try {
            mJson.put("name",zuname.getText());
            mJson.put("description",beizhuvalue.getText());

            // Only the current language's label texts are matched. Any other text leaves groupType
            // out of the payload.
            if (mGongYong.equals(fangwenvalue.getText().toString())){
                mJson.put("groupType","public");
            }else if(mZhuanYong.equals(fangwenvalue.getText().toString())){
                mJson.put("groupType","private");
            }
            // archived is sent as the string "false" or "true", not as a JSON boolean, and like
            // groupType it is left out when the status text matches neither label.
            if (mQiYong.equals(zhuangtaivalue.getText().toString())){
                mJson.put("archived","false");
            }else if(mGuiDang.equals(zhuangtaivalue.getText().toString())){
                mJson.put("archived","true");
            }
        } catch (JSONException e) {
            // A JSONException is only printed; the keys put before it still go into the returned
            // text.
            e.printStackTrace();
        }
        return mJson.toString();
    }
    //语音控件
    private ImageView asrVoice;
    private TextView tvNum;
}
