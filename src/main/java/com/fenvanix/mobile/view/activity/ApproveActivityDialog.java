/*
 * Collects an approval comment for one work item in a dialog-styled screen, lets the user
 * optionally pick a person, and submits the approval to the server through one of two service
 * calls. The "weizhi" extra or a completed person pick decides the call: "xiangqing" sends a
 * doApproved request with a JSON data field, anything else sends ajaxProcessMassThread with flat
 * fields. Submission reads the shared fields workItemId, content and personId, so they must be set
 * before a request is built. Every outcome posts an EventEngine event ("chongxin" on failure, a
 * completion event otherwise) and finishes this activity.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.fenvanix.mobile.weight.CustomProgressDialog;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApproveActivityDialog extends Activity  implements View.OnClickListener {
	private Button mCancel,mSure,mPerson;
	private EditText mContent;
	/**
	 * content is filled from the text box on submit, and personId only comes from the person
	 * picker, so it stays null until a pick succeeds.
	 */
	private String url="www.baidu.com",workItemId,content,personId;
	
	/**
	 * A missing extra leaves this null, which the submit check treats the same as "false".
	 */
	private String isRequired="false";//是否必填（false代表不必填，true代表必填）
	CallLogLoadingDialog callLogLoadingDialog;
	
	/**
	 * Holds "xiangqing" to route submits through netWor2, and is forced to that value after a
	 * person is picked.
	 */
	private String isNew="";
	Context context;
	/**
	 * Created in onCreate, set to null by stopProgressDialog and recreated on demand by
	 * startProgressDialog.
	 */
	private CustomProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.approval_dialog);
		progressDialog = CustomProgressDialog.createDialog(this);
		// Tapping outside does not close the screen, so it ends only through the cancel button or
		// a request callback.
		setFinishOnTouchOutside(false);
		
		Intent in=getIntent();
		
		
		
		workItemId=in.getStringExtra("workItemId");
		isRequired=in.getStringExtra("isRequired");
		isNew=in.getStringExtra("weizhi");
		
		initViews();
		initListener();
	}
	
	/**
	 * Reuses the existing progress dialog and builds a new one only after stopProgressDialog has
	 * cleared it.
	 */
	private void   startProgressDialog(){
        if (progressDialog == null){
        	progressDialog = CustomProgressDialog.createDialog(context);
        	progressDialog.setCancelable(true);
        	progressDialog.setCanceledOnTouchOutside(false);
        }

        progressDialog.show();
   }
	
	private void   stopProgressDialog(){
        if (progressDialog != null){
        	progressDialog.dismiss();
        	progressDialog = null;
        }
   }
	
	private void initViews() {
		callLogLoadingDialog=new CallLogLoadingDialog(this);
		mCancel=(Button) findViewById(R.id.quxiaocanle);
		mSure=(Button) findViewById(R.id.quedingsure);
		mPerson=(Button) findViewById(R.id.btnSelectorPerson);
		
		
		mContent=(EditText) findViewById(R.id.editTextContent);
		mSure.setText(getResources().getString(R.string.pizhun));
		// For English the hint is blanked rather than translated.
		if("en".equals(RunTimeManager.getInstance().getlanguage())){
			mContent.setHint("");
		}

		
		mContent.addTextChangedListener(new android.text.TextWatcher() {
			
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length comes from the EditText itself, and nothing caps the input here, so the
                // warning toast shows again on every change at 500 or more characters, for example
                // when typing the 501st.
                int  contentSize =mContent.getText().length();
                String cua="";
                if(contentSize>=500){
                	
                	LayoutInflater inflater = LayoutInflater.from(ApproveActivityDialog.this);
               	 	View  customView = inflater.inflate(R.layout.toast_white_crying_face_child, null);
               	    TextView white_crying_face_title=(TextView) customView.findViewById(R.id.white_crying_face_titles);
               	    white_crying_face_title.setText(ApproveActivityDialog.this.getResources().getString(R.string.beizhuzishu));
               	  	ToastUtil toasts= new ToastUtil(ApproveActivityDialog.this,customView,android.widget.Toast.LENGTH_SHORT);
               	  	// The visible text comes from customView; cua is empty and 3000 is the display
               	  	// time handed to ToastUtil.
               	  	toasts.Indefinite(ApproveActivityDialog.this,cua,3000).show();
                }
            }
           

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                    int arg2, int arg3) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });
	
	}

	private void initListener() {
		mCancel.setOnClickListener(this);
		mSure.setOnClickListener(this);
		mPerson.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quedingsure:
				content=mContent.getText().toString().trim();
				// Example: isRequired "true" and a comment of "   " trims to "", so the hint turns
				// red and no request is sent.
				if("true".equals(isRequired) && content.length()<=0){
					mContent.setHint(getResources().getString(R.string.tianxiebeizhu));
					mContent.setHintTextColor(getResources().getColor(R.color.red));
					return;
				}
			
			
			// When offline, only a toast appears; the button text stays unchanged and the screen
			// stays open for a retry.
			if(!NetworkDetector.detect(this)){
				Toast.makeText(this, "当前网络不可用....", Toast.LENGTH_SHORT).show();
			}else if("xiangqing".equals(isNew)){
				mSure.setText("处理中");
				// The request is enqueued before the dialogs are shown, but Retrofit delivers
				// callbacks on the main thread, so a callback's dismiss cannot run until this
				// click handler has returned.
				netWor2(content,personId);
				progressDialog.setCanceledOnTouchOutside(false);
				startProgressDialog();
				callLogLoadingDialog.show();
				callLogLoadingDialog.settext(this.getString(R.string.chulidian));
			}else{
				mSure.setText("处理中");
				netWor2New(content,personId);
				progressDialog.setCanceledOnTouchOutside(false);
				startProgressDialog();
				callLogLoadingDialog.show();
				callLogLoadingDialog.settext(this.getString(R.string.chulidian));
			}
			
			break;
		case R.id.quxiaocanle:
			ApproveActivityDialog.this.finish();
			break;
		// The picked person arrives in onActivityResult under request code 0.
		case R.id.btnSelectorPerson:
			Intent intent=new Intent();
			intent.setClass(this, AtContaxtActivity_.class);
			startActivityForResult(intent, 0);
			break;
		}
	}
	
	/**
	 * Resubmits through the doApproved path with the stored content and personId, skipping the
	 * required-comment and network checks and the button text change.
	 */
	public void zidong(){
		netWor2(content,personId);
		startProgressDialog();
		callLogLoadingDialog.show();
		callLogLoadingDialog.settext(this.getString(R.string.chulidian));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==Activity.RESULT_OK){
			String name=data.getStringExtra("name");
			personId=data.getStringExtra("userId");
			
			// Drops the last character of the returned name, so name must be at least one
			// character long.
			mPerson.setText(name.substring(0, name.length()-1));
			isNew="xiangqing";
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * The two parameters are not read; the request body comes from the fields through createJson.
	 */
	public void netWor2(String comments,String approverId){
		Map<String,Object> params = new HashMap<String,Object>();
		
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		
		params.put("serviceName", "doApproved");
		
		params.put("data", createJson());
		CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// A null body, as Retrofit returns for a non-2xx reply, is handled like a failure:
				// dialogs closed, "chongxin" posted, screen finished.
				if(response.body()==null){
					stopProgressDialog();
					callLogLoadingDialog.dismiss();
					SendData data=new SendData() ;
					data.data="chongxin";
					EventEngine.post(data);
					ApproveActivityDialog.this.finish();
					return;
				}
				if(response.body().isSuccess()){
							// The body's string form is parsed again; if any step throws,
							// returnCode stays -1000 and returnInfo stays "", which falls through
							// to the normal completion branch.
							String str=response.body().toString();
							JsonParser jsonParser=new JsonParser();
							JSONObject jsonObject;
							boolean resulted=false;
							int returnCode=-1000;
							String returnInfo="";
							try {
								jsonObject = new JSONObject(str);
								jsonParser.parse(str).getAsJsonObject();
								resulted = jsonObject.optBoolean("result");
								
								// Example: "-1" becomes -1, while "" or "abc" becomes -1000.
								returnCode = NumberUtils.toInt(jsonObject.optString("returnCode"), -1000);
								returnInfo = jsonObject.optString("returnInfo");
							} catch (Exception e) {
							}
							
							
							// 需要手动选择审批人时，转到选人页面
							if(returnCode==-1&&returnInfo.contains("Manual")){
								// Example: returnCode -1 with returnInfo containing "Manual" opens
								// the person chooser and passes it the comment, work item and
								// service name.
								Intent intent=new Intent(ApproveActivityDialog.this,ChosePeopleActivity.class);
								intent.putExtra("comments", content);
								intent.putExtra("workItemId", workItemId);
								intent.putExtra("serviceName", "doApproved");
								startActivity(intent);
								callLogLoadingDialog.dismiss();
								ApproveActivityDialog.this.finish();
							}else{
								// Otherwise completion is announced twice: a "taskfinish"
								// broadcast and an "xiangqingpizhun" event carrying the server's
								// returnInfo.
								Intent intent=new Intent();
								intent.setAction("taskfinish");
								ApproveActivityDialog.this.sendBroadcast(intent);
								SendData data=new SendData() ;
								data.data="xiangqingpizhun";
								data.message=returnInfo;
								EventEngine.post(data);
								// ApprovalPendingActivity.instance is a static reference; any
								// exception from finishing it, such as when it is null, is caught
								// so this screen still closes.
								try {
									ApprovalPendingActivity.instance.finish();
								} catch (Exception e) {
									e.printStackTrace();
								}
								stopProgressDialog();
								callLogLoadingDialog.dismiss();
								ApproveActivityDialog.this.finish();
							}
				}else{
					// isSuccess false is reported with the same "chongxin" event as a transport
					// failure.
					stopProgressDialog();
					SendData data=new SendData() ;
					data.data="chongxin";
					EventEngine.post(data);
					ApproveActivityDialog.this.finish();
				}
					
			}
			// Network errors and exceptions thrown while building or decoding the call land here.
			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				stopProgressDialog();
				SendData data=new SendData() ;
				data.data="chongxin";
				EventEngine.post(data);
				ApproveActivityDialog.this.finish();
			}
		});
	
	}
	
	
	
	
	/**
	 * Builds the doApproved data string from the fields; on Android, putting a null value removes
	 * the key, so fprId is left out when no person was picked.
	 */
	public String createJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("workItemId", workItemId);
			jo.put("comments", content);
			jo.put("fprId", personId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
		
	}
	
	
	/**
	 * 审批
	 */
	public void netWor2New(String comments,String approverId) {
		// Sends the fields flat instead of as a JSON string and, unlike netWor2, uses the comments
		// argument.
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("userId", UserManager.getManager().getUser().userId);
		params.put("binding",RunTimeManager.getInstance().getServerBinding());

		params.put("serviceName", "ajaxProcessMassThread");
		params.put("workItemId", workItemId);
		params.put("actionType", "Approved");
		params.put("comments", comments);
		if (approverId != null) { // no approver picked: Retrofit refuses a null field
			params.put("fprId", approverId);
		}
		CCData.INSTANCE.getPartnerService().getFilter(params)
				.enqueue(new retrofit2.Callback<JsonObject<Object>>() {

					@Override
					public void onResponse(Call<JsonObject<Object>> call,
							Response<JsonObject<Object>> response) {
						if(response.body()==null){
							stopProgressDialog();
							callLogLoadingDialog.dismiss();
							SendData data=new SendData() ;
							data.data="chongxin";
							EventEngine.post(data);
							ApproveActivityDialog.this.finish();
							return;
						}
						if(response.body().isSuccess()){
								// Both dialogs are closed before parsing, so a parse exception
								// cannot leave them open.
								String str = response.body().toString();
								callLogLoadingDialog.dismiss();
								stopProgressDialog();
								JSONObject obj;
								try {
									// Finishing the pending list comes first in this try, so an
									// exception from it also skips the "taskfinish" event below.
									ApprovalPendingActivity.instance
											.finish();
									obj = new JSONObject(str);
									SendData data = new SendData();
									data.data = "taskfinish";
									data.message = obj.optString("returnInfo");
									EventEngine.post(data);

								} catch (Exception e) {
									e.printStackTrace();
								}
								ApproveActivityDialog.this.finish();
						}else{
							stopProgressDialog();
							SendData data=new SendData() ;
							data.data="chongxin";
							EventEngine.post(data);
							ApproveActivityDialog.this.finish();
						}
						
					}

					@Override
					public void onFailure(Call<JsonObject<Object>> call,
							Throwable t) {
						stopProgressDialog();
						SendData data=new SendData() ;
						data.data="chongxin";
						EventEngine.post(data);
						ApproveActivityDialog.this.finish();
					}
				});

	}
	
}
