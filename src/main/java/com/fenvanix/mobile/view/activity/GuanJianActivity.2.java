package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.SendData;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.NumberUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.GuanJianBean;
import com.fenvanix.mobile.dao.impl.TaskmanagerRefImpl;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.DataForApprovalBean;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.util.SendMessageUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class GuanJianActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private String BackShenPiID;
    private String isjujue;
    private String objid;
    private EditText shenpivalue;
    private String workItemId;
    GuanJianBean.GuanJianModel model;
    CallLogLoadingDialog callLogLoadingDialog;
    List<GuanJianBean.FieldInfoColItem> listvWrite = new ArrayList<>();
    private String pizhundata=null;
    int post=0;
    Map<String, String> pizhunmap = new HashMap<>();
    /**
     * Validates the edited fields, then submits approval or rejection. Every field name in
     * listvWrite needs an entry in pizhunmap, because each value is read with toString(). Every
     * exit dismisses callLogLoadingDialog, including both network callbacks; a new early return
     * has to do the same.
     */
    public void pizhun() {
        for (int i = 0; i < listvWrite.size(); i++) {
            // An email field passes when it is empty or when Utils.checkEmail accepts it.
            // Otherwise the first failing field is shown and nothing is sent.
            if (listvWrite.get(i).type.equals("E")) {
                if ("".equals(pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString())||Utils.checkEmail(pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString())) {
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView textview = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    textview.setText(getResources().getString(R.string.senright) + listvWrite.get(i).label);
                    new ToastUtil(this, view, 0).Indefinite(this, "", 3000).show();
                    callLogLoadingDialog.dismiss();
                    return;
                }
            }else if(listvWrite.get(i).type.equals("H")){
                if ("".equals(pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString())) {
                }
            }else if("N".equals(listvWrite.get(i).type)){
                if (pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().contains(".")) {
                    // The dot index equals the number of characters before it. A leading minus
                    // sign counts toward length here.
                    int jishu=pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().indexOf(".");
                    if(listvWrite.get(i).fieldProperty.length!=null) {
                        // Only the integer part is checked against length. With length "5", the
                        // value "123456.7" has 6 characters before the dot and is rejected.
                        if (Integer.valueOf(listvWrite.get(i).fieldProperty.length) < jishu) {
                            View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_child, null);
                            TextView textview = (TextView) view.findViewById(R.id.white_crying_face_titles);
                            textview.setText(listvWrite.get(i).label + "字段过大");
                            new ToastUtil(this, view, 0).Indefinite(this, "", 3000).show();
                            if(listvWrite.get(i).required.equals("1")){

                            }
                            callLogLoadingDialog.dismiss();
                            return;
                        } else {
                            if(listvWrite.get(i).fieldProperty.decimalPlaces==null){

                            }else if (Integer.valueOf(listvWrite.get(i).fieldProperty.decimalPlaces) + jishu + 1 < pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().length()) {
                                // Cuts the decimals rather than rounding them. For "12.3456" with
                                // decimalPlaces 2, the dot is at index 2, so 2 + 2 + 1 = 5 < 7 and
                                // substring(0, 5) gives "12.34". Writing it back into pizhunmap
                                // makes json() send the trimmed value.
                                String suimber = pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().substring(0, jishu + Integer.valueOf(listvWrite.get(i).fieldProperty.decimalPlaces) + 1);
                                pizhunmap.put(listvWrite.get(i).fieldProperty.name, suimber);
                            } else {
                                pizhunmap.put(listvWrite.get(i).fieldProperty.name, pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString());

                            }
                        }
                    }
                } else {
                    // With no dot, the whole string is measured against length, so "-1234" counts
                    // as 5.
                    if (Integer.valueOf(listvWrite.get(i).fieldProperty.length) < pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString().length()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_child, null);
                        TextView textview = (TextView) view.findViewById(R.id.white_crying_face_titles);
                        textview.setText(listvWrite.get(i).label + "字段过大");
                        new ToastUtil(this, view, 0).Indefinite(this, "", 3000).show();
                        callLogLoadingDialog.dismiss();
                        return;
                    } else {
                        pizhunmap.put(listvWrite.get(i).fieldProperty.name, pizhunmap.get(listvWrite.get(i).fieldProperty.name).toString());
                    }
                }
            }
        }
        if (model == null) {
            callLogLoadingDialog.dismiss();
            return;
        }
        Map map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "approvalProcessOperation");
        map.put("recordId", objid);
        map.put("workitemid", workItemId);

        if ("jujue".equals(isjujue)) {
            map.put("actionType", "Rejected");
            // stepId is sent only when rejecting.
            map.put("stepId", BackShenPiID);
        } else {
            map.put("actionType", "Approved");
        }
        // Appending "" turns the Editable into a String.
        map.put("comments", shenpivalue.getText() + "");
        map.put("objectApiName", model.objectApiName);
        map.put("data", json());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject < Object>>() {
            @Override
            public void onResponse(Call<JsonObject < Object >> call, Response<JsonObject < Object >> response) {
                callLogLoadingDialog.dismiss();

                if (response.body() == null)
                    return;

                if (response.body().isSuccess()) {
                    // -1000 stands for a missing or unreadable returnCode. A parse failure leaves
                    // result false, so the toast at the end shows whatever returnInfo was read,
                    // possibly "".
                    int returnCode = -1000;
                    String returnInfo = "";
                    boolean result = false;
                    try {
                        JSONObject jso = new JSONObject(response.body().toString());
                        result = jso.optBoolean("result");
                        returnCode = NumberUtils.toInt(jso.optString("returnCode"), -1000);
                        returnInfo = jso.optString("returnInfo");
                    } catch (Exception e) {
                    }
                    // When the server answers with returnCode -1 and "Manual", control moves to
                    // ChosePeopleActivity with the same comments and workItemId. The field data is
                    // not forwarded, and this screen closes.
                    if (returnCode==-1&&returnInfo.contains("Manual")){
                        Intent  intent=new Intent(GuanJianActivity.this,ChosePeopleActivity.class);
                        intent.putExtra("comments",shenpivalue.getText()+"");
                        intent.putExtra("workItemId",workItemId);
                        intent.putExtra("serviceName","doApproved");
                        startActivity(intent);
                        GuanJianActivity.this.finish();
                        return;
                    }

                    if(result){
                        DataForApprovalBean bean = new Gson().fromJson(response.body().toString(), DataForApprovalBean.class);
                        if(bean.data != null && !com.fenvanix.cloudframe.util.ListUtils.isEmpty(bean.data.cardList)){
                            for(int i=0;i<bean.data.cardList.size();i++){
                                if(!TextUtils.isEmpty(bean.data.cardList.get(i).groupId)){
                                    if(!TextUtils.isEmpty(bean.data.cardList.get(i).approvalType)){
                                        String msg = "";
                                        if("approved".equals(bean.data.cardList.get(i).approvalType)){
                                            msg = bean.data.cardList.get(i).operatorName+getString(R.string.tongguo_shenpi);
                                        }
                                        if("rejected".equals(bean.data.cardList.get(i).approvalType)){
                                            msg = bean.data.cardList.get(i).operatorName+getString(R.string.jujue_shenpi);
                                        }
                                        if("reassign".equals(bean.data.cardList.get(i).approvalType)){
                                            msg = bean.data.cardList.get(i).operatorName+getString(R.string.chongxinfenpei_shenpi)+bean.data.cardList.get(i).reassignUserNames;
                                        }
                                        // One message is sent per card that has a groupId. An
                                        // approvalType other than the three listed still sends,
                                        // with an empty text.
                                        new SendMessageUtils(getString(R.string.shenpi_message),bean.data.cardList.get(i).groupId,msg,"APPROVAL_CARD",null,bean.data.cardList.get(i).id).requestToken();
                                    }else{
                                        //发送字段卡片
                                        if(!com.fenvanix.cloudframe.util.ListUtils.isEmpty(bean.data.cardList.get(i).fieldsList)){
                                            try {
                                                List<EmTrackBean.FieldListBean> fieldListBeans = bean.data.cardList.get(i).fieldsList;
                                                // Gson output is re-parsed because SendMessageUtils
                                                // takes an org.json JSONArray.
                                                String json = new Gson().toJson(fieldListBeans);
                                                JSONArray jsonArray = new JSONArray(json);
                                                new SendMessageUtils(getString(R.string.ziduan_zhuizong),bean.data.cardList.get(i).groupId,"","TRACK_CARD",jsonArray,bean.data.cardList.get(i).id).requestToken();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // On success, the event is posted before both screens close, so listeners
                        // get it while this activity is still alive.
                        SendData data = new SendData();
                        data.data = "xiangqingpizhun";
                        if(bean != null){
                            data.message = bean.returnInfo;
                        }
                        EventEngine.post(data);
                        TaskmanagerRefImpl.getInstance().setTaskManageRefence();
                        if (ApprovalPendingActivity.instance != null) {
                            ApprovalPendingActivity.instance.finish();
                        }
                        GuanJianActivity.this.finish();
                    }else{
                        Toast.makeText(GuanJianActivity.this,returnInfo,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The same hand-off applies when the body reports failure, so both branches
                    // must stay in step.
                    if(response.body().getReturnInfo().contains("Manual")){
                        Intent  intent=new Intent(GuanJianActivity.this,ChosePeopleActivity.class);
                        intent.putExtra("comments",shenpivalue.getText()+"");
                        intent.putExtra("workItemId",workItemId);
                        intent.putExtra("serviceName","doApproved");
                        startActivity(intent);
                        GuanJianActivity.this.finish();
                        return;
                    }
                    View view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView textview = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    // Line breaks are removed so the message shows on one line.
                    textview.setText(response.body().getReturnInfo().replaceAll("\n", ""));
                    new ToastUtil(GuanJianActivity.this, view, 0).Indefinite(GuanJianActivity.this, "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject < Object >> call, Throwable t) {
                // A network failure only dismisses the dialog; the user stays on this screen with
                // no message.
                callLogLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds the "data" payload as a one-element JSON array. For objid "a1" and pizhunmap {amount:
     * "12.34"} it returns [{"id":"a1","amount":"12.34"}]. An empty map returns "[]" with no id at
     * all. Map entries are put after "id", so a field named "id" replaces objid. A failing put is
     * swallowed and the partial object is still sent.
     */
    private String json() {
        if (pizhunmap.isEmpty()) {
            return "[]";
        }
        JSONObject responseJson = new JSONObject();
        try {
            responseJson.put("id", objid);
            for (Map.Entry<String, String> entry : pizhunmap.entrySet()) {
                responseJson.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
        }
        pizhundata =responseJson.toString();
        pizhundata = "[" + pizhundata + "]";
        return pizhundata;
    }

}
