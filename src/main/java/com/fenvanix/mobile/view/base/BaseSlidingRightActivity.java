/*
 * Adds a right-side sliding drawer to an activity. The drawer lists notification messages fetched
 * from the partner service, supports pull-to-refresh and load-more, and deletes a message when it
 * is tapped. init builds the drawer and its views before it wires the adapter, because the adapter
 * needs both the list view and the drawer. Refresh, load-more and the mode toggle each set pageNum
 * and go through initMessage to queryMessageForCenter. handleMessage renders each response into
 * the shared messsageList. A delete request also passes its response to handleMessage, and a
 * "MessageCenter" return type starts a separate request that updates the badge counts.
 */
package com.fenvanix.mobile.view.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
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
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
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

public class BaseSlidingRightActivity extends BaseActivity{
    public List xx = new ArrayList();
    public ListView xmListview;
    public SlidingRightAdapter tzadapter_x;
    public boolean isFirstIn;
    /**
     * Backing list handed to the adapter: handleMessage clears and refills it for page 1 and
     * appends to it for later pages.
     */
    private List<BeauTongzhi> messsageList = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    /**
     * False selects the "theLatestTen" query, which sends no page number. True selects "other",
     * which is paged.
     */
    public boolean isAllData = false;
    /**
     * One-based page of the current request. Load-more increments it before the request, and a
     * failed load-more decrements it back.
     */
    public int pageNum = 1;
    ImageView msgCheck, nodataImg;
    RelativeLayout nodataLl;
    TextView nodataTv1;
    public SlidingMenu menu_R;

    @Override
    public void init(Bundle savedInstanceState) {
        // initMenu must run first, because it assigns menu_R and xmListview, and initAdapter uses
        // both.
        super.init(savedInstanceState);
        initMenu();
        initAdapter();
    }
    /**
     * 中间列表适配
     */
    private void initAdapter() {
        tzadapter_x = new SlidingRightAdapter(messsageList, mContext,menu_R);
        xmListview.setAdapter(tzadapter_x);
        tzadapter_x.setItemClickListener(new SlidingRightAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped message's id is sent to deleteReadMessage, and that request's
                // response redraws the list through handleMessage.
                BeauTongzhi msg = (BeauTongzhi) tzadapter_x.getItem(position);
                if (msg != null) {
                    deleteReadMessage(msg.id);
                }
            }
        });
    }

    public void initMenu() {
        menu_R = new SlidingMenu(BaseSlidingRightActivity.this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式,这里设置为不可滑动打开
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.40f);
        menu_R.attachToActivity(BaseSlidingRightActivity.this, SlidingMenu.SLIDING_CONTENT);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_base_sliding_right,null);
        menu_R.setMenu(view);
        // This is looked up in the activity's own content, not in the inflated drawer view. The
        // activity's layout must therefore contain R.id.refreshLayout, while the remaining views
        // come from the drawer layout.
        refreshLayout=findViewById(R.id.refreshLayout);

        xmListview = view.findViewById(R.id.messagee_lv_x);
        msgCheck = view.findViewById(R.id.msg_check);
        nodataImg = view.findViewById(R.id.nodata_img);
        nodataTv1 = view.findViewById(R.id.nodata_tv1);
        nodataLl = view.findViewById(R.id.nodata_ll);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. onFailure undoes the increment, so the
                // next load-more asks for the same page again.
                pageNum++;
                initMessage();

            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //消息置零
                RunTimeManager.setMessageNx(0);
                // Tells subscribers that the unread notification count is now zero.
                EventEngine.post(new MessageNumX(0));
                pageNum = 1;
                initMessage();

            }
        });
        msgCheck.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Stays disabled until handleMessage gets a successful response or the request
                // fails, so repeated taps cannot flip the mode mid-request.
                msgCheck.setEnabled(false);
                // The icon shows the mode being switched to. For example, a tap while isAllData is
                // true sets msg_select and leaves isAllData false, which matches the icon set by
                // initRequestDataTz.
                if (isAllData) {
                    msgCheck.setImageResource(R.drawable.msg_select);
                } else {
                    msgCheck.setImageResource(R.drawable.msg_null);
                }
                isAllData = !isAllData;
                pageNum = 1;
                initMessage();
            }
        });
    }



    /**
     * 保存通知消息第一次进入
     */
    public void saveFirst() {
        // The "msgfirst" flag is read by handleMessage. Once it is saved as false, the empty-state
        // hint is hidden on later empty first pages.
        SharedPreferences settings = mContext.getSharedPreferences("msgfirst",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
//把变量值存起来
        editor.putBoolean("isFirstIn", false);
//提交
        editor.commit();
    }

    /**
     * 右侧滑动框
     *
     * @param event 侧滑栏
     */
    public void onEventMainThread(MenuToggleEventR event) {
        if (menu_R == null) {
            return;
        }
        if (event.isToggle) {
            boolean open = event.open;
        } else {
            // A non-toggle event flips the drawer and starts an auto refresh, which reaches
            // onRefresh and reloads page 1. onStop posts such an event while the drawer is
            // showing.
            menu_R.toggle();
            refreshLayout.autoRefresh();
        }
    }


    public void initRequestDataTz() {
        // Returns to latest-ten mode with its matching icon. autoRefresh then triggers onRefresh,
        // which resets pageNum and loads.
        isAllData = false;
        msgCheck.setImageResource(R.drawable.msg_select);
        refreshLayout.autoRefresh();
    }

    /**
     * 通知
     */
    private void initMessage() {
        // Cleared before each request. If the flag is true when a response arrives, that response
        // is not rendered.
        CApplication.isMainui = false;
        if (isAllData) {
            queryMessageForCenter("other", pageNum);
        } else {
            queryMessageForCenter("theLatestTen", pageNum);
        }
    }

    /**
     * 获取通知消息
     */
    private void queryMessageForCenter(String paramEntity, final int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMessageForCenter");
        map.put("type", paramEntity);
        // Only the paged "other" query carries a page number. "theLatestTen" always returns one
        // unpaged set.
        if ("other".equals(paramEntity)) {
            map.put("page", pageNum);
        }
        map.put("messagetype","notification");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Uses the activity's current pageNum, not the parameter, to decide whether the
                // refresh or the load-more indicator is stopped.
                if (BaseSlidingRightActivity.this.pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (CApplication.isMainui) {
                    return;
                }
                handleMessage(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (BaseSlidingRightActivity.this.pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment made in onLoadMore so the failed page can be requested
                    // again.
                    BaseSlidingRightActivity.this.pageNum--;
                }
                // Re-enables the mode toggle that its click handler disabled.
                msgCheck.setEnabled(true);
            }
        });
    }

    private void delMessageForCenter() {
        Map<String, Object> map = new HashMap<>();
        map.put("messagetype","notification");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "delMessageForCenter");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    Type type = new TypeToken<List<BeauTongzhi>>() {
                    }.getType();
                    List<BeauTongzhi> chatMessages = JsonUtil.fromJson(response.body().getData(), type);
                    if (chatMessages != null) {
                        int messageNumSize = chatMessages.size();
                        // The badge count is capped at 20: 35 messages give 20, and 7 give 7.
                        if (chatMessages.size() >= 20) {
                            messageNumSize = 20;
                        }
                        //保存
                        RunTimeManager.setMessageNx(messageNumSize);
                        //消息布局
                        EventEngine.post(new MessageNumX(messageNumSize));
                        //铃铛数量
                        CApplication.LingdangNumber = messageNumSize;
                        // The app icon count adds unread chat messages to the notification count.
                        // For example, 5 notifications and 3 chats give 8.
                        CApplication.appCutNumber = messageNumSize + getUnreadMsgCountTotal();
                        // 右上角显示信息数量
                        AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
                    }
                } else {
                    //消息布局
                    MenuRightFragment.clearMessage();
                    EventEngine.post(new MessageNumX(0));
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 消息处理
     */
    @SuppressWarnings("unchecked")
    private void handleMessage(JsonObject<Object> response) {
        if (response != null && response.isSuccess()) {
            // The returnType is read from the serialized response. "MessageCenter" starts
            // delMessageForCenter to refresh the badge counts, and the list is still rendered
            // below.
            String returnType = JsonUtil.fromField(response.toString(), "returnType").getAsString();
            if (!TextUtils.isEmpty(returnType)) {
                switch (returnType) {
                    case "MessageCenter":
                        delMessageForCenter();
                        break;
                    default:
                        break;
                }
            }
            SharedPreferences settings = mContext.getSharedPreferences("msgfirst",
                    MODE_PRIVATE);
            // Defaults to true, so the hint appears on the first empty first page until saveFirst
            // stores false.
            isFirstIn = settings.getBoolean("isFirstIn", true);
            msgCheck.setEnabled(true);
            Type type = new TypeToken<List<BeauTongzhi>>() {
            }.getType();
            List<BeauTongzhi> chatMessages = JsonUtil.fromJson(response.getData(), type);
            // An empty first page hides the list and shows the no-data layout. The hint image and
            // text are visible only in latest-ten mode and only on the first visit.
            if (pageNum == 1) {
                if (ListUtils.isEmpty(chatMessages)) {
                    nodataLl.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    xmListview.setVisibility(View.GONE);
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
                    return;
                }

            }

            nodataLl.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            xmListview.setVisibility(View.VISIBLE);
            // A null result leaves the current list and the adapter unchanged.
            if (chatMessages != null) {
                if (!chatMessages.isEmpty()) {
                    //保存消息集合
                    SharedPreferencesHelper.putString(mContext, "TongZhiZhongXin", Json.toJson(chatMessages));
                }
                if (pageNum == 1) {
                    // Fewer than 10 items means there are no more pages. On page 1, 10 or more
                    // items enable load-more only in all-data mode, because the latest-ten query
                    // is not paged: 10 items in all-data mode enable it, and 6 items disable it.
                    if (chatMessages.size() < 10) {
                        messsageList.clear();
                        messsageList.addAll(chatMessages);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        messsageList.clear();
                        messsageList.addAll(chatMessages);
                        refreshLayout.setEnableLoadMore(isAllData);
                    }
                } else {
                    if (chatMessages.size() < 10) {
                        messsageList.addAll(chatMessages);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        messsageList.addAll(chatMessages);
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
                // Pushes the updated shared list into the adapter.
                tzadapter_x.changeData(messsageList);
            }
        }
    }

    public int getUnreadMsgCountTotal() {
        // Reads the chat library's total unread message count across conversations.
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /**
     * Removes one message by id. A successful response is rendered through handleMessage, and
     * pageNum keeps its current value.
     */
    private void deleteReadMessage(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "deleteReadMessage");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (CApplication.isMainui) {
                    return;
                }
                handleMessage(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }
    @Override
    protected void onStop() {
        super.onStop();
        //右侧打开则关闭
        if (menu_R.isMenuShowing()) {
            EventEngine.post(new MenuToggleEventR(false, false));
        }
    }
}
