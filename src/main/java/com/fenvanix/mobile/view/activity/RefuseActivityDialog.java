/*
 * Shows a form for entering a rejection comment on one work item, whose id, required-comment flag
 * and mode flag arrive as intent extras. The confirm button checks the comment and the network,
 * then sends one of two request shapes through the shared partner service and shows a loading
 * dialog. Every callback outcome dismisses that dialog, posts a SendData event through EventEngine
 * and finishes this activity. Success also broadcasts "taskfinish" and finishes
 * ApprovalPendingActivity.instance. onClick stores the comment in a field, and createJson reads
 * that field, so the field must be set before a request is built.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.SendData;
import com.fenvanix.cloudframe.util.NumberUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.NetworkDetector;
import com.fenvanix.mobile.util.ToastUtil;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RefuseActivityDialog extends Activity implements View.OnClickListener {

	private EditText mContent;
	private Button mCancel;
	private Button mSure;
	private RelativeLayout mLayout;


	/**
	 * Created in initViews, shown after a request is enqueued, and dismissed in every callback
	 * branch of both requests.
	 */
	CallLogLoadingDialog callLogLoadingDialog;
	/**
	 * Goes into both request bodies. It is null when the intent lacks the extra.
	 */
	private String workItemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refuse_activity_dialog);
		// Stops an outside touch from closing the activity, so it only closes through cancel or a
		// request callback.
		setFinishOnTouchOutside(false);
		Intent intent=this.getIntent();
		workItemId=intent.getStringExtra("workItemId");
		// getStringExtra returns null for a missing extra, which replaces the field defaults. A
		// null isRequired still fails "true".equals, so the comment stays optional. A null isNew
		// fails "xiangqing".equals, so the new request path is taken.
		isRequired=intent.getStringExtra("isRequired");
		isNew=intent.getStringExtra("weizhi");
		initViews();
		initListener();
	}

	private void initViews() {
		callLogLoadingDialog=new CallLogLoadingDialog(this);
		mContent= (EditText) findViewById(R.id.editTextContent);
		mCancel = (Button) findViewById(R.id.quxiaocanle);
		mSure = (Button) findViewById(R.id.quedingsure);
		mLayout = (RelativeLayout) findViewById(R.id.layoutLine);
		mLayout.setVisibility(View.VISIBLE);
		mSure.setText(getResources().getString(R.string.jujue));
		//编辑的时候监听是否到达500
		mContent.addTextChangedListener(new TextWatcher()  {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				//存储点内容数量不能超过500
				if(mContent.getText().length() >= 500){
					View view = LayoutInflater.from(RefuseActivityDialog.this).inflate(R.layout.toast_white_crying_face_child, null);
					TextView v = (TextView) view.findViewById(R.id.white_crying_face_titles);
					v.setText(getResources().getString(R.string.beizhuzishu));
					new ToastUtil(RefuseActivityDialog.this, view, Toast.LENGTH_SHORT)
							.Indefinite(RefuseActivityDialog.this, "", 3000).show();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void initListener() {
		mCancel.setOnClickListener(this);
		mSure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.quxiaocanle:
				this.finish();
				break;
			case R.id.quedingsure:
				// Stored in the field because createJson reads it from there.
				content = mContent.getText().toString().trim();
				if("true".equals(isRequired)){
					// After trim, input made only of spaces counts as empty. The hint turns red
					// and no request is sent.
					if(content.length() <= 0){
						mContent.setHint(getResources().getString(R.string.tianxiebeizhu));
						mContent.setHintTextColor(getResources().getColor(R.color.red));
						return;
					}
				}
				//当前网络可用
				if(NetworkDetector.detect(RefuseActivityDialog.this)){
					// Only "xiangqing" uses setDataNetWork. Any other value, including "" and
					// null, uses setDataNetWorkNew.
					if (!"xiangqing".equals(isNew)) {

						mSure.setText("处理中");
						setDataNetWorkNew(content);

						callLogLoadingDialog.show();
						callLogLoadingDialog.settext(getString(R.string.chulidian));
					}else {
						mSure.setText("处理中");
						setDataNetWork(content);

						callLogLoadingDialog.show();
						callLogLoadingDialog.settext(getString(R.string.chulidian));
					}


				}else{
					Toast.makeText(this,"当前网络不可用....", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	private String content;
	private String isRequired="false";
	private String isNew="";

	/**
	 * The request body comes from createJson, which reads the content field rather than pt. A
	 * request needs content set first.
	 */
	public void setDataNetWork(final String pt){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "doRejected");
		map.put("data", createJson());

		Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(map);
		call.enqueue(new retrofit2.Callback<JsonObject<Object>>() {

			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// A missing body is handled like a failure: the event posts "finish" and the
				// activity closes.
				if (null == response.body()) {
					callLogLoadingDialog.dismiss();
					SendData data=new SendData();
					data.data="finish";
					EventEngine.post(data);
					RefuseActivityDialog.this.finish();
					return;
				}
				if(response.body().isSuccess()) { //网络请求成功
					JsonObject<Object> bean = response.body();
					String json=bean.toString();
					String msg="";
					JsonParser jsonParser=new JsonParser();
					try {
						// If parsing throws, msg stays "", so the event below carries an empty
						// message.
						JSONObject jsonObject=new JSONObject(json);
						jsonParser.parse(json).getAsJsonObject();
						boolean result = jsonObject.optBoolean("result");
						int returnCode = NumberUtils.toInt(jsonObject.optString("returnCode"), -1000);
						msg = jsonObject.optString("returnInfo");

					} catch (Exception e) {
					}

					sendBroadcast(new Intent().setAction("taskfinish"));
					callLogLoadingDialog.dismiss();
					SendData data=new SendData();
					data.data="xiangqingpizhun";
					data.message=msg;
					EventEngine.post(data);
					// The static instance can be null. The resulting exception is caught here, and
					// this activity still finishes.
					try {
						ApprovalPendingActivity.instance.finish();

					} catch (Exception e) {
						e.printStackTrace();
					}

					RefuseActivityDialog.this.finish();
				}else{
					callLogLoadingDialog.dismiss();
					SendData data=new SendData();
					data.data="finish";
					EventEngine.post(data);
					RefuseActivityDialog.this.finish();
				}
			}
			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				callLogLoadingDialog.dismiss();
				SendData data=new SendData();
				data.data="finish";
				EventEngine.post(data);
				RefuseActivityDialog.this.finish();
			}
		});
	}

	/**
	 * For workItemId "42" and comment "no budget" this returns {"workItemId":"42","comments":"no
	 * budget"}. org.json drops a key whose value is null, so a missing id leaves that key out.
	 */
	public String createJson(){
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("workItemId", workItemId);
			jsonObject.put("comments", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * Unlike setDataNetWork, this sends each field flat in the map instead of as one JSON data
	 * string, with actionType "Rejected".
	 */
	public void setDataNetWorkNew(String pt){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", UserManager.getManager().getUser().userId);
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "ajaxProcessMassThread");
		map.put("workItemId",workItemId);
		map.put("actionType","Rejected");
		map.put("comments",pt);

		Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(map);
		call.enqueue(new retrofit2.Callback<JsonObject<Object>>() {

			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// A null body, a non-success body and a transport failure all post "chongxin" and
				// close the activity.
				if (null == response.body()) {
					callLogLoadingDialog.dismiss();
					SendData data=new SendData();
					data.data="chongxin";
					EventEngine.post(data);
					RefuseActivityDialog.this.finish();
					return;
				}
				if(response.body().isSuccess()) { //网络请求成功
					JsonObject<Object> bean = response.body();
					String json=bean.toString();

					sendBroadcast(new Intent().setAction("taskfinish"));
					callLogLoadingDialog.dismiss();
					try {
						SendData data=new SendData();
						data.data="taskfinish";
						// returnInfo is read by parsing bean.toString() as JSON. If that throws,
						// no event is posted and ApprovalPendingActivity is not finished, but this
						// activity still closes.
						data.message=new JSONObject(json).optString("returnInfo");
						EventEngine.post(data);
						// Checked for null here, so no exception is needed to skip the finish.
						if (ApprovalPendingActivity.instance!=null) {
							ApprovalPendingActivity.instance.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					RefuseActivityDialog.this.finish();
				}else{
					callLogLoadingDialog.dismiss();
					SendData data=new SendData();
					data.data="chongxin";
					EventEngine.post(data);
					RefuseActivityDialog.this.finish();
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				callLogLoadingDialog.dismiss();
				SendData data=new SendData();
				data.data="chongxin";
				EventEngine.post(data);
				RefuseActivityDialog.this.finish();
			}
		});
	}
}
