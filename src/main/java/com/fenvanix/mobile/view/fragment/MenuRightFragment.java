/*
 * Right-side sliding panel that lists notification messages from the server and keeps the badge
 * counts in step. init registers for bus events, builds the adapter and refresh listener, then
 * starts an auto refresh. Each refresh or load-more goes through initMessage to
 * queryMessageForCenter, whose reply handleMessage renders into messsageList and the adapter.
 * isAllData (latest ten or the paged full list), pageNum and messsageList are shared across these
 * calls. Tapping a list item deletes that message on the server and renders the reply; a reply of
 * type MessageCenter also triggers delMessageForCenter, which recounts the bell and app badge.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.BeauTongzhi;
import com.fenvanix.mobile.util.AppShortCutUtil;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.base.SlidingRightAdapter;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuRightFragment extends BaseFragment implements IEventLife, View.OnClickListener {
    /**
     * Read from the arguments in init and passed to the adapter unchanged.
     */
    private String from;
    // 第一次进入消息布局
    public boolean isFirstIn;

    public SlidingMenu menu;
    // 消息
    @BindView(R.id.messagee_lv_x)
    ListView messagee_lv_x;
    /**
     * The adapter shows this list: page 1 replaces its contents and later pages append to it.
     */
    private List<BeauTongzhi> messsageList = new ArrayList<BeauTongzhi>();
    //消息侧拉菜单
    public SlidingRightAdapter tzadapter_x;
    //右侧启动面板
    @BindView(R.id.llRight)
    LinearLayout llRight;
    //选择消息
    @BindView(R.id.msg_check)
    ImageView msgCheck;
    // 无消息提示
    @BindView(R.id.nodata_img)
    ImageView nodataImg;
    // 无消息提示2
    @BindView(R.id.nodata_tv1)
    TextView nodataTv1;
    // 无消息背景
    @BindView(R.id.nodata_ll)
    RelativeLayout nodataLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    // false：取最新10条，true：取全部
    public boolean isAllData = false;
    // 当前页数
    public int pageNum = 1;


    @Override
    public int getLayoutId() {
        return R.layout.right_menu_sl;
    }

    @Override
    public void init() {
        // Arguments are optional; without them from stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }

        // The adapter must exist before the refresh below, because handleMessage ends by calling
        // tzadapter_x.changeData.
        register();
        initAdapter();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is bumped before the query; replies then use pageNum to choose
                // finishLoadMore over finishRefresh.
                pageNum++;
                initMessage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initMessage();
            }
        });
        // Triggers onRefresh above, so the first load is always page 1 in the current mode.
        refreshLayout.autoRefresh();
        initListener();
    }

    /**
     * 标记已不是第一次进入
     */
    public void saveFirst() {
        // commit writes synchronously; once it runs, later empty first pages hide the hint.
        SharedPreferences sp = mContext.getSharedPreferences("msgfirst", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstIn", false);
        editor.commit();
    }

    private void initAdapter() {
        tzadapter_x = new SlidingRightAdapter(messsageList,mContext,null,from);
        messagee_lv_x.setAdapter(tzadapter_x);
        tzadapter_x.setItemClickListener(new SlidingRightAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items that resolve to null are ignored; otherwise only the id is sent to the
                // server.
                BeauTongzhi item = (BeauTongzhi) tzadapter_x.getItem(position);
                if (item != null) {
                    deleteReadMessage(item.id);
                }
            }
        });
    }

    private void initListener() {
        msgCheck.setOnClickListener(this);
        llRight.setOnClickListener(this);
    }

    private void initMessage() {
        // Replies are rendered only if this flag is still true when they arrive.
        CApplication.isMainui = true;
        if (isAllData) {
            // "other" is the paged full list; "theLatestTen" takes no page and returns at most the
            // latest ten.
            queryMessageForCenter("other", pageNum);
        } else {
            queryMessageForCenter("theLatestTen", pageNum);
        }
    }

    private void queryMessageForCenter(String type, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryMessageForCenter");
        params.put("type", type);
        // The page parameter is sent only for the paged query.
        if ("other".equals(type)) {
            params.put("page", page);
        }
        params.put("messagetype", "notification");

		CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// Stops whichever spinner was started, judged by pageNum at the time the reply
				// arrives.
				if (pageNum == 1) {
					refreshLayout.finishRefresh();
				} else {
					refreshLayout.finishLoadMore();
				}
				if (!CApplication.isMainui){
					return;
				}

				handleMessage(response.body());
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				// Re-enables the two toggles that onClick disabled, so a failed request does not
				// leave them locked.
				if (pageNum == 1) {
					refreshLayout.finishRefresh();
				} else {
					refreshLayout.finishLoadMore();
				}
				msgCheck.setEnabled(true);
				llRight.setEnabled(true);
			}
		});
	}

    /**
     * 展示消息
     */
    private void handleMessage(JsonObject<Object> jsonObject) {
        if (jsonObject != null && jsonObject.isSuccess()) {
            // The reply is serialized back to text to read returnType; "MessageCenter" starts the
            // separate badge recount.
            String returnType = JsonUtil.fromField(jsonObject.toString(), "returnType").getAsString();
            if (!TextUtils.isEmpty(returnType)) {
                if ("MessageCenter".equals(returnType)) {
                    delMessageForCenter();

                }
            }

            SharedPreferences sp = mContext.getSharedPreferences("msgfirst", Context.MODE_PRIVATE);
            isFirstIn = sp.getBoolean("isFirstIn", true);
            msgCheck.setEnabled(true);
            llRight.setEnabled(true);
            if (pageNum == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }

            // The anonymous subclass keeps the generic List<BeauTongzhi> type so Gson can build
            // the list.
            Type listType = new TypeToken<List<BeauTongzhi>>() {
            }.getType();
            List<BeauTongzhi> temp = (List<BeauTongzhi>) JsonUtil.fromJson(jsonObject.getData(), listType);
            // An empty first page swaps the list for the empty panel. Its hint image and text show
            // only in latest-ten mode on the first visit, and saveFirst then hides them on later
            // visits.
            if (pageNum == 1 && ListUtils.isEmpty(temp)) {
                nodataLl.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                if (isAllData) {
                    nodataImg.setVisibility(View.INVISIBLE);
                    nodataTv1.setVisibility(View.INVISIBLE);
                } else {
                    if (isFirstIn) {
                        nodataImg.setVisibility(View.VISIBLE);
                        nodataTv1.setVisibility(View.VISIBLE);
                        saveFirst();
                    } else {
                        nodataImg.setVisibility(View.INVISIBLE);
                        nodataTv1.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                nodataLl.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (temp != null) {
                    if (!temp.isEmpty()) {
                        // Each non-empty page overwrites the cached JSON, so after load-more the
                        // cache holds only the most recent page.
                        SharedPreferencesHelper.putString(mContext, "TongZhiZhongXin", Json.toJson(temp));
                    }
                    // Page size is taken as 10. A short page, e.g. 7 items, counts as the last one
                    // and turns load-more off; a full page of 10 leaves it on in all-data mode, the
                    // only paged query. Page 1 replaces the
                    // list and later pages append to it.
                    if (pageNum == 1 && temp.size() < 10) {
                        messsageList.clear();
                        messsageList.addAll(temp);
                        refreshLayout.setEnableLoadMore(false);
                    } else if (pageNum == 1) {
                        messsageList.clear();
                        messsageList.addAll(temp);
                        refreshLayout.setEnableLoadMore(isAllData);
                    } else {
                        if (temp.size() < 10) {
                            messsageList.addAll(temp);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            messsageList.addAll(temp);
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                    // The adapter receives the same list instance this fragment keeps editing.
                    tzadapter_x.changeData(messsageList);
                }
            }
        }
    }

    /**
     * Fetches the notification list again only to count it for the badges.
     */
    private void delMessageForCenter() {
        Map<String,Object> params = new HashMap<>();
        params.put("messagetype", "notification");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "delMessageForCenter");

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    Type listType = new TypeToken<List<BeauTongzhi>>() {
                    }.getType();
                    List<BeauTongzhi> temp = (List<BeauTongzhi>) JsonUtil.fromJson(response.body().getData(), listType);
                    if (temp != null) {
                        // The count is capped at 20: 35 messages give 20, and with 3 unread chat
                        // messages the app badge becomes 23.
                        int numMessage = Math.min(temp.size(), 20);
                        RunTimeManager.setMessageNx(numMessage);
                        EventEngine.post(new MessageNumX(numMessage));
                        CApplication.LingdangNumber = numMessage;
                        CApplication.appCutNumber = numMessage + getUnreadMsgCountTotal();
                        AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
                    }
                } else {
                    // A missing or unsuccessful body clears the bell count, which clearMessage
                    // also removes from the app badge.
                    clearMessage();
                    EventEngine.post(new MessageNumX(0));
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 获取未读消息数总数
     */
    public int getUnreadMsgCountTotal() {
        // Unread total from the chat SDK, added to the bell count for the app icon badge.
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /**
     * 删除消息
     */
    private void deleteReadMessage(String id) {
        // Deletes one message by id. The reply is rendered through handleMessage with the current
        // pageNum, so on page 1 it replaces the list and on later pages it is appended.
        Map<String,Object> params = new HashMap<>();
        params.put("id", id);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "deleteReadMessage");

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (!CApplication.isMainui){
                    return;
                }
                handleMessage(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
			}
		});

	}

    private void initRequestDataTz() {
        // autoRefresh resets pageNum to 1 through onRefresh before querying.
        refreshLayout.autoRefresh();
    }

    /**
     * Subtracts the bell count from the app badge before zeroing it; the order matters. With
     * appCutNumber 23 and LingdangNumber 20 the badge becomes 3.
     */
    public static void clearMessage() {
        RunTimeManager.setMessageNx(0);
        EventEngine.post(new MessageNumX(0));
        CApplication.appCutNumber = CApplication.appCutNumber - CApplication.LingdangNumber;
        CApplication.LingdangNumber = 0;
        AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
    }

    public void onEventMainThread(MenuToggleEvent event) {
        boolean isToggle = event.isToggle;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void register() {
        // Paired with unRegister, which onDestroy calls.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    public void onEventMainThread(MenuToggleEventR event) {
        // A MenuToggleEventR reloads the panel from page 1 in the current mode.
        initRequestDataTz();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields onto the view the base class inflated; they are null before
        // this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Both the check icon and the panel switch the mode. Both are re-enabled when a
        // successful reply is handled or the request fails.
        switch (v.getId()) {
            case R.id.msg_check:
            case R.id.llRight:
                // Both toggles stay disabled until a reply is handled or the request fails, so
                // clicks cannot overlap requests.
                msgCheck.setEnabled(false);
                llRight.setEnabled(false);
                if (isAllData) {
                    // The icon is chosen from the mode being left: leaving all-data shows
                    // msg_select and entering it shows msg_null.
                    msgCheck.setImageResource(R.drawable.msg_select);
                } else {
                    msgCheck.setImageResource(R.drawable.msg_null);
                }
                isAllData = !isAllData;
                // A mode switch always restarts at page 1, so handleMessage replaces the list
                // instead of appending.
                pageNum = 1;
                initMessage();
                break;
        }
    }
}
