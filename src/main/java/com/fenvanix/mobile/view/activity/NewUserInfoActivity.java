/*
 * Shows the profile of the user whose userId arrives in the intent extras, and wires the back,
 * call, message, follow and posts buttons. init rejects a missing id. It then draws the profile
 * from the local contacts cache and starts a server request whose reply replaces the same user
 * field, saves it to the contacts database and redraws the same views through refreshUIAndData.
 * Every label and toast comes in English or Chinese, depending on the runtime language read once
 * when the activity object is created.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.UserUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.dynamic.DynamicOneListActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 聊天人员 好友 信息
// 依据userId获取好友信息

public class NewUserInfoActivity extends BaseActivity {

	@BindView(R.id.tv_newuser_name_value)
	TextView tv_newuser_name_value;
	@BindView(R.id.tv_newuser_juese_value)
	TextView tv_newuser_juese_value;

	@BindView(R.id.tv_newuser_jiandang_value)
	TextView tv_newuser_jiandang_value;
	@BindView(R.id.tv_newuser_thname_value)
	TextView tv_newuser_thname_value;
	@BindView(R.id.tv_newuser_bumen_value)
	TextView tv_newuser_bumen_value;
	@BindView(R.id.tv_newuser_dianhua_value)
	TextView tv_newuser_dianhua_value;
	@BindView(R.id.tv_newuser_phone_value)
	TextView tv_newuser_phone_value;

	@BindView(R.id.user_email)
	TextView user_email;
	@BindView(R.id.user_name)
	TextView user_name;

	@BindView(R.id.btn_newuser_dianhua)
	TextView btn_newuser_dianhua;
	@BindView(R.id.btn_newuser_xiaoxi)
	TextView btn_newuser_xiaoxi;
	@BindView(R.id.btn_newuser_guanzhu)
	TextView btn_newuser_guanzhu;
	@BindView(R.id.btn_newuser_tiezi)
	TextView btn_newuser_tiezi;

	@BindView(R.id.user_follow_newuser)
	ImageView user_follow_newuser;
	@BindView(R.id.backuser)
	ImageView backuser;


	/**
	 * The profile on screen. It stays null until the cache or the server supplies one, and the
	 * call, follow and posts handlers return early while it is null.
	 */
	private ChatUser user;



	/**
	 * Target user id from the extras; init finishes the activity when it is null or empty.
	 */
	private String userId;
	// 是否有网络刷新
	private boolean isFromNetWork = false;
	// 中英文置换
	private boolean mIsEnglish;
	//判断中英文
	private String mEns = RunTimeManager.getInstance().getlanguage();
	
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		// Only the exact code "en" selects English; any other value, null included, gives Chinese
		// text.
		if ("en".equals(mEns)){
			mIsEnglish = true;
		} else {
			mIsEnglish = false;
		}

		Bundle extras = getIntent().getExtras();
		// With no extras, userId stays null, and the empty check below catches that as well.
		if (extras != null) {
			userId = extras.getString("userId", "");
		}
		
		if (TextUtils.isEmpty(userId)) {
			if (mIsEnglish){
				Toast.makeText(mContext, "Get user details failed...", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, "获取用户详情失败...", Toast.LENGTH_SHORT).show();
			}
			// Returning right after finish keeps initdata and the listeners from running without
			// an id.
			finish();
			return;
		}
		initdata();
		addlistener();
	}

	private void initdata() {
		// The cache is read first so a known contact shows at once; the network reply later
		// overwrites the same views.
		refreshUserfromCache();
		refreshUserInfoFromNet();
	}

	private void refreshUserfromCache() {
		// An id that is not in the cache returns null here, and the screen stays blank until the
		// server answers.
		CoworkerEntity contactEntity = ContactsManager.getInstance().getContactById(userId);
		if (contactEntity != null) {
			user = ContactsManager.getInstance().covert2ChatUser(contactEntity);
			refreshUIAndData();
		}
	}

	private void refreshUIAndData() {
		if (null == user) {
			return;
		}
		// 设置关注
		if (mIsEnglish){
			// Followed shows the blue rgb(51,153,255) background, not followed shows white; the
			// follow click handler repeats this same mapping after a toggle.
			if (user.isIsfollowme()) {
				btn_newuser_guanzhu.setText("Has been concerned");
				btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
			} else {
				btn_newuser_guanzhu.setText("attention");
				btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
			}
		} else {
			if (user.isIsfollowme()) {
				btn_newuser_guanzhu.setText("已关注");
				btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
			} else {
				btn_newuser_guanzhu.setText("关注");
				btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
			}
		}


		// The department view is emptied on every refresh rather than filled from user.
		tv_newuser_bumen_value.setText("");

		tv_newuser_dianhua_value.setText(user.getPhone());
		tv_newuser_jiandang_value.setText(user.getProfilename());
		tv_newuser_juese_value.setText(user.getRolename());

		user_name.setText(user.getName());
		tv_newuser_phone_value.setText(user.getMobile());
		user_email.setText(user.getEmail());

		// The avatar URL is built from userId. setLogoRound_z also receives a background colour
		// taken from a hash of the id and a short name taken from user.getName().
		String imgurl = UrlTools.getTopImage(userId);
		user_follow_newuser.postInvalidate();
		UserUtils.setLogoRound_z(imgurl, user_follow_newuser, UserUtils.getBackGroudColorByUserIdHash(userId, mContext),
				UserUtils.getNickRowName(user.getName()), mContext);
	}

	private void refreshUserInfoFromNet() {
		// Marks that the next successful reply should be written to the contacts database; the
		// callback clears the flag after saving.
		isFromNetWork = true;
		String binding = RunTimeManager.getInstance().getServerBinding();
		HashMap<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> datamap = new HashMap<String, Object>();
		// The request sends serviceName and the server binding, plus data: a JSON string holding
		// userId with isReturnChatter set to false.
		datamap.put("isReturnChatter",false);
		datamap.put("userId",userId);//需要获取好友详情的userid
		map.put("serviceName", "getChatterUserInfo");
		map.put("binding", binding);
		map.put("data",JsonUtil.toJson(datamap));

		CCData.INSTANCE.getPartnerService().getChatterUserInfo(map).enqueue(new Callback<JsonObject<ChatUser>>() {
			@Override
			public void onResponse(Call<JsonObject<ChatUser>> call, Response<JsonObject<ChatUser>> response) {
				// A reply with no body, or with isSuccess false, leaves whatever the cache already
				// showed.
				if (response.body() == null) {
					return;
				}
				if (response.body().isSuccess()) {
					user = response.body().getData();
					if (isFromNetWork) {
						// The server's ChatUser is converted back to a CoworkerEntity, so the next
						// visit can draw it from the cache.
						CoworkerEntity coworkerEntity = ContactsManager.covert2ContactEntity(user);
						ContactsManager.getInstance().saveContactesToDB(coworkerEntity);
						isFromNetWork = false;
					}
					refreshUIAndData();
				}
			}

			// A failed request changes nothing, so the cached profile stays on screen.
			@Override
			public void onFailure(Call<JsonObject<ChatUser>> call, Throwable t) {

			}
		});
	}

	private void addlistener() {
		// 返回
		backuser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 打电话
		btn_newuser_dianhua.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null == user) {
					return;
				}
                // Mobile is tried before phone. A null or empty value counts as missing here.
                if (TextUtils.isEmpty(user.getMobile())) {
                    if (TextUtils.isEmpty(user.getPhone())) {
                        // This toast appears only when both mobile and phone are null or empty.
                        if (mIsEnglish){
                            Toast.makeText(mContext, "The phone number is empty", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext,  "手机号码为空", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        SystemUtils.sendCall(mContext,user.getPhone());
                    }
                } else {
                    SystemUtils.sendCall(mContext,user.getMobile());
                }

			}
		});

		// 发消息
		btn_newuser_xiaoxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the current org id equals this fixed id, chat is refused with a toast
				// saying the trial version cannot use chat.
				if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId())) {
					Toast.makeText(NewUserInfoActivity.this, "您好，体验版本无法使用聊天功能", Toast.LENGTH_LONG)
							.show();
				} else {
					if (user != null) {
						SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE).edit();

						// Removes every entry in the private "data" preferences file; commit
						// writes the change synchronously before the self check below.
						edit.clear();
						edit.commit();

						// Opening the user's own id only shows a toast saying one cannot chat with
						// oneself.
						boolean me = UserUtils.isMe(userId);
						if (me) {
							if (mIsEnglish){
								Toast.makeText(mContext, "I'm sorry I can not chat with myself...", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(mContext, "对不起不能自己跟自己聊天...", Toast.LENGTH_SHORT).show();
							}
						}

					}
				}
			}
		});

		// 添加关注人
		btn_newuser_guanzhu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The self check comes before the null check, so the self toast shows even before
				// any profile has loaded.
				boolean me = UserUtils.isMe(userId);
				if (me) {
					if (mIsEnglish){
						Toast.makeText(mContext, "I can not afford to focus on myself...", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, "对不起不能自己关注自己...", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (null == user) {
						return;
					}
					OperateFollowRelation followAddEntity = new OperateFollowRelation();
					followAddEntity.setFollowType("people");
					followAddEntity.setParentId(userId);
					// The requested status is the opposite of the current one: "0" when already
					// followed, "1" when not, so each click asks for a toggle.
					followAddEntity.setFollowStatus(user.isIsfollowme() ? "0" : "1");

					Map<String, Object> map = new HashMap<>();
					map.put("data", JsonUtil.toJson(followAddEntity));
					map.put("serviceName", "operateFollowRelation");

					CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
						@Override
						public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
							if (response.body() == null) {
								return;
							}
							if (response.body().isSuccess()) {
								// The local flag flips only after the server confirms; the button
								// is then repainted with the same texts and colours as
								// refreshUIAndData.
								user.setIsfollowme(!user.isIsfollowme());

								if (mIsEnglish){
									if (user.isIsfollowme()) {
										btn_newuser_guanzhu.setText("Has been concerned");
										btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
									} else {
										btn_newuser_guanzhu.setText("attention");
										btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
									}
								} else {
									if (user.isIsfollowme()) {
										btn_newuser_guanzhu.setText("已关注");
										btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
									} else {
										btn_newuser_guanzhu.setText("关注");
										btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
									}
								}

							} else {
								// On a rejected request the server's returnInfo text is shown, and
								// the follow state stays unchanged.
								ToastCompat.makeText(response.body().getReturnInfo()).show();
							}
						}

						@Override
						public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

						}
					});
				}
			}
		});

		// 查看动态柱子
		btn_newuser_tiezi.setOnClickListener(new View.OnClickListener() {//查看动态

			@Override
			public void onClick(View v) {
				if (null == user) {
					return;
				}
				Intent intent = new Intent(mContext, DynamicOneListActivity.class);
				intent.putExtra("userName", user.getName());
				// Sends userId, or user.getUserid() when userId is empty, together with the
				// display name.
				intent.putExtra("userId",TextUtils.isEmpty(userId)? user.getUserid(): userId );
				mContext.startActivity(intent);
			}
		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.newact_userinfo;
	}

}
