/*
 * Hands an approval work item to another person. The user picks that person through ChosePerson,
 * types a comment whose length is shown out of 500, and submits with the bottom button or the
 * title bar's right button. The TYPE and weizhi extras choose one of three requests, and each is
 * built from the shared fields workItemId, personId and content. Both submit controls stay
 * disabled until onActivityResult stores a non-empty personId. Every response callback closes the
 * progress dialog, and most outcomes also finish the screen and notify other screens through
 * broadcasts and EventEngine posts.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.bus.SendData;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.DataForApprovalBean;
import com.fenvanix.mobile.util.NetworkDetector;
import com.fenvanix.mobile.util.SendMessageUtils;
import com.fenvanix.mobile.weight.CustomProgressDialog;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：转移审批
 */
public class MyApproval extends Activity implements View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
	private ImageView mBack;
	private TextView mApprovalPerson;
	private EditText edit;
	Context context;
	private String personId;
	private String content;
	private TextView count;
	private String workItemId;
	private ZentaRioTitleBar headerbar;
	private TextView titleRight;
	private TextView textView;
	private String personname;
	private TextView submit;
	private TextView title;
	/**
	 * Holds the weizhi extra; only the value "xiangqing" selects the older doReassign request.
	 */
	private String isNew = "";
	/**
	 * Defaults to 1 when the TYPE extra is absent. Type 1 shows fenpeilayout and reassigns the
	 * item; any other value hides it and submits through postSubmitApproval.
	 */
	private int type = 1;
	private TextView mAlerdyAppPerson;
	private RelativeLayout fenpeilayout;
	private CustomProgressDialog progressDialog;
	/**
	 * True while a postSubmitApproval request is pending, so repeated taps send only one request;
	 * only the path for types other than 1 checks it.
	 */
	private boolean ishenpizhong = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_approval);
		workItemId = getIntent().getStringExtra("workItemId");
		personname = getIntent().getStringExtra("personname");
		isNew = getIntent().getStringExtra("weizhi");
		type = getIntent().getIntExtra("TYPE", 1);
		// This first dialog keeps createDialog's defaults; after stopProgressDialog clears the
		// field, startProgressDialog builds a replacement that can be cancelled.
		progressDialog =  CustomProgressDialog.createDialog(MyApproval.this);
		initViews();
		initListener();
	}

	/**
	 * Reuses the current dialog if there is one; otherwise it creates a dialog that a back press
	 * can cancel but a tap outside cannot.
	 */
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(MyApproval.this);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field makes the next startProgressDialog create a new dialog instead of
			// showing the dismissed one.
			progressDialog = null;
		}
	}

	private void initViews() {
		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		mBack = (ImageView) findViewById(R.id.bar_back);
		mAlerdyAppPerson = findViewById(R.id.textViewAdmin);
		mApprovalPerson = (TextView) findViewById(R.id.btnApprovalPerson);
		edit = (EditText) findViewById(R.id.descEditText);
		count = (TextView) findViewById(R.id.count);
		textView = (TextView) findViewById(R.id.desTextView);
		title = (TextView) findViewById(R.id.bar_title_textchongxin);
		titleRight = (TextView) findViewById(R.id.bar_right);
		submit = (TextView) findViewById(R.id.submit);
		fenpeilayout = findViewById(R.id.yifenpei_layout);
		if (type == 1) {
			fenpeilayout.setVisibility(View.VISIBLE);
			headerbar.setTitle(getString(R.string.chongxin));
		}else {
			fenpeilayout.setVisibility(View.GONE);
			headerbar.setTitle(getString(R.string.checkshenpiren));
		}
		RunTimeManager.getInstance().getUserName();
		mAlerdyAppPerson.setText(RunTimeManager.getInstance().getUserName());
		titleRight.setEnabled(false);
		headerbar.setOnTitleBarClickListener(this);
		headerbar.setRightImageGone();
		// Enabled only by onActivityResult once a non-empty person id arrives.
		submit.setEnabled(false);
	}

	private void initListener() {
		mBack.setOnClickListener(this);
		mApprovalPerson.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Recounts the length after each edit; for example, 12 characters show "12/500".
				int temp = edit.getText().length();
				count.setText(String.format(Locale.getDefault(), "%d/500", temp));
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label switches to the processing text at once and goes back to the submit
				// text only when no network is found.
				submit.setText(getResources().getString(R.string.chulizhong));
				// netWork receives this value as its argument, while netWorkOld and
				// postSubmitApproval read the field, so it must be assigned before either call.
				content = edit.getText().toString().trim();
				if (NetworkDetector.detect(MyApproval.this)) {
					if (type == 1) {
						if ("xiangqing".equals(isNew)) {
							netWorkOld(content);
						} else {
							netWork(content);
						}
					}else {
						// A second tap while a postSubmitApproval request is pending returns
						// before the progress dialog is shown again.
						if (ishenpizhong) {
							return;
						}
						ishenpizhong = true;
						postSubmitApproval();
					}
					// startProgressDialog sets outside-tap behaviour only on dialogs it creates,
					// so the existing dialog is set here.
					if (progressDialog != null) {
						progressDialog.setCanceledOnTouchOutside(false);
					}
					startProgressDialog();
				} else {
					Toast.makeText(MyApproval.this, "当前网络不可用....", Toast.LENGTH_SHORT).show();
					submit.setText(getResources().getString(R.string.tijiao));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnApprovalPerson:
				Intent it = new Intent();
				it.setClass(this, ChosePerson.class);
				// Request code 0 is the only one started here, and onActivityResult does not check
				// it.
				startActivityForResult(it, 0);
				break;
			case R.id.bar_back:
				finish();
				break;
			// The title bar's right button runs the type 1 submission without looking at type or
			// the ishenpizhong flag.
			case R.id.bar_right:
				titleRight.setText(getResources().getString(R.string.chulizhong));
				content = edit.getText().toString().trim();
				if (NetworkDetector.detect(MyApproval.this)) {
					if ("xiangqing".equals(isNew)) {
						netWorkOld(content);
					} else {
						netWork(content);
					}
					if (progressDialog != null) {
						progressDialog.setCanceledOnTouchOutside(false);
					}
					startProgressDialog();
				} else {
					Toast.makeText(MyApproval.this, "当前网络不可用....", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves the earlier choice and the button states as they were.
		if (resultCode == RESULT_OK) {
			String name = data.getStringExtra("name");
			personId = data.getStringExtra("userId");
			// An empty id disables both submit controls, even if a person had been chosen before,
			// because personId has already been overwritten.
			if (personId.length() > 0) {
				mApprovalPerson.setText(name);
				mApprovalPerson.setBackgroundColor(Color.TRANSPARENT);
				mApprovalPerson.setTextColor(getResources().getColor(R.color.login_bg));
				titleRight.setBackground(getResources().getDrawable(R.drawable.biankuang_tijiaoan));
				titleRight.setTextColor(getResources().getColor(R.color.color_6294ff));
				submit.setEnabled(true);
				titleRight.setEnabled(true);
			}else {
				titleRight.setTextColor(getResources().getColor(R.color.color_6294ff));
				titleRight.setBackground(getResources().getDrawable(R.drawable.biankuang_tijiaoan));
				titleRight.setEnabled(false);
				mApprovalPerson.setBackgroundColor(getResources().getColor(R.color.dingbu_color));
				mApprovalPerson.setTextColor(getResources().getColor(R.color.shenpiren));
				submit.setEnabled(false);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClickLeft(View view) {
		finish();
	}

	@Override
	public void onClickRight(View view) {

	}

	/**
	 * Sends the Reassign action through the ajaxProcessMassThread service, with the trimmed
	 * comment as comments and the chosen person as fprId.
	 */
	public void netWork(String json) {
		Map<String, Object> params = new HashMap<>();
		params.put("userId", UserManager.getManager().getUser().userId);
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		params.put("serviceName", "ajaxProcessMassThread");
		params.put("workItemId", workItemId);
		params.put("actionType", "Reassign");
		params.put("comments", json);
		params.put("fprId", personId);
		CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// A null body is handled like a failed reassignment.
				if (response.body() == null) {
					stopProgressDialog();
					// Result code -2 is set on every failed outcome of this request: a null body,
					// an unsuccessful body or a network failure.
					setResult(-2);
					finish();
					return;
				}
				boolean isSuccess = response.body().isSuccess();
				if (isSuccess) {
					// An exception at any step here, for example body text that is not a JSON
					// object, is logged and skips the remaining steps, but the activity still
					// finishes below.
					try {
						Intent intent = new Intent().setAction("taskfinish");
						sendBroadcast(intent);
						stopProgressDialog();
						SendData sendData = new SendData();
						sendData.data = "taskfinish";
						// returnInfo is read from the body's string form, so a body without that
						// key gives an empty message.
						sendData.message = new JSONObject(response.body().toString()).optString("returnInfo");
						EventEngine.post(sendData);
						EventEngine.post(new RefreshEvent("xiangqingmore"));
						ApprovalPendingActivity.instance.finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
					finish();
				} else {
					stopProgressDialog();
					setResult(-2);
					finish();
				}

			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				stopProgressDialog();
				setResult(-2);
				finish();
			}
		});
	}

	/**
	 * Older doReassign request: all inputs travel as one JSON string in data, built by createJson
	 * from the workItemId, content and personId fields.
	 */
	public void netWorkOld(String json) {
		Map<String, Object> params = new HashMap<>();
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		params.put("serviceName", "doReassign");
		params.put("data", createJson());
		CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// Unlike netWork, this request sets no result code on any outcome.
				if (response.body() == null) {
					stopProgressDialog();
					finish();
					return;
				}
				boolean isSuccess = response.body().isSuccess();
				if (isSuccess) {
					// The body's string form is parsed again into DataForApprovalBean to reach the
					// card list and returnInfo.
					DataForApprovalBean bean = new Gson().fromJson(response.body().toString(), DataForApprovalBean.class);
					if (bean.data != null && !ListUtils.isEmpty(bean.data.cardList)) {
						for (int i = 0; i < bean.data.cardList.size(); i++) {
							// Cards without a groupId are skipped; each remaining card sends one
							// message of type APPROVAL_CARD that carries the card's id.
							if (!TextUtils.isEmpty(bean.data.cardList.get(i).groupId)) {
								String msg = "";
								// msg depends on approvalType. For example, operatorName "A" with
								// type "approved" gives "A" followed by the approved text, and
								// reassign also appends reassignUserNames. A missing or unknown
								// type leaves msg empty, and the message is still sent.
								if (!TextUtils.isEmpty(bean.data.cardList.get(i).approvalType)) {
									if ("approved".equals(bean.data.cardList.get(i).approvalType)) {
										msg = bean.data.cardList.get(i).operatorName + getString(R.string.tongguo_shenpi);
									}
									if ("rejected".equals(bean.data.cardList.get(i).approvalType)) {
										msg = bean.data.cardList.get(i).operatorName + getString(R.string.jujue_shenpi);
									}
									if ("reassign".equals(bean.data.cardList.get(i).approvalType)) {
										msg = bean.data.cardList.get(i).operatorName + getString(R.string.chongxinfenpei_shenpi) +
												bean.data.cardList.get(i).reassignUserNames;
									}
								}
								SendMessageUtils sendMessageUtils = new SendMessageUtils(getString(R.string.shenpi_message),
										bean.data.cardList.get(i).groupId, msg, "APPROVAL_CARD", null, bean.data.cardList.get(i).id);
								sendMessageUtils.requestToken();
							}
						}
					}
					Intent intent = new Intent().setAction("taskfinish");
					sendBroadcast(intent);
					stopProgressDialog();
					SendData sendData = new SendData();
					// This path posts xiangqingpizhun as its data, while netWork posts taskfinish.
					sendData.data = "xiangqingpizhun";
					sendData.message = bean.returnInfo;
					EventEngine.post(sendData);
					EventEngine.post(new RefreshEvent("xiangqingmore"));
					try {
						ApprovalPendingActivity.instance.finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
					finish();
				} else {
					stopProgressDialog();
					SendData sendData = new SendData();
					// An unsuccessful body is reported with data chongxin and no message.
					sendData.data = "chongxin";
					EventEngine.post(sendData);
					finish();
				}

			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				stopProgressDialog();
				finish();
			}
		});
	}

	/**
	 * Reads the fields at call time, so content and personId must already be set. For example,
	 * "w1", "ok" and "u2" give an object with workItemId "w1", comments "ok" and fprId "u2".
	 * org.json drops a key whose value is null, and a JSONException is only logged, with the
	 * object built so far returned.
	 */
	public String createJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("workItemId", workItemId);
			json.put("comments", content);
			json.put("fprId", personId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Posts relatedId, fprId and comments as a JSON request body to the CCWS service; every
	 * outcome clears ishenpizhong so another submission can go out.
	 */
	private void postSubmitApproval() {
		Map<String, Object> map = new HashMap<>();
		map.put("relatedId", workItemId);
		map.put("fprId", personId);
		map.put("comments", content);
		final RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
		CCData.INSTANCE.getCCWSService().postSubmitApproval(body)
				.enqueue(new Callback<JsonObject<Object>>() {
					@Override
					public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
						stopProgressDialog();
						// A null body closes the dialog but keeps the screen open so the user can
						// submit again.
						if (response.body() == null) {
							ishenpizhong = false;
							return;
						}
						try {
							JSONObject json = new JSONObject(response.body().toString());
							// A false or missing result shows returnInfo and keeps the screen
							// open. If the body text is not JSON, the exception is logged and the
							// code continues to the success steps.
							if (!json.optBoolean("result")) {
								Toast.makeText(MyApproval.this, json.optString("returnInfo"), Toast.LENGTH_SHORT).show();
								ishenpizhong = false;
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						EventEngine.post(new RefreshEvent("xiangqingmore"));
						finish();
						ishenpizhong = false;
					}

					@Override
					public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
						// A network failure closes the screen instead of leaving it open for a
						// retry.
						stopProgressDialog();
						finish();
						ishenpizhong = false;
					}
				});
	}
}
