package com.fenvanix.mobile.im_huanxin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.fenvanix.mobile.im_huanxin.domain.HuiHuaEntity;
import com.fenvanix.mobile.im_huanxin.domain.ZhidingBean;
import com.fenvanix.mobile.im_huanxin.model.EaseZhidingManager;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;
import com.fenvanix.mobile.im_huanxin.utils.EaseUserUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chat list: the pending-approval and calendar rows, then the chat conversations of this device
 * with the pinned ones first and the others by their last message. It follows the chat manager's
 * messages and shows an error row while the chat user is not logged in. The subclass answers the
 * title bar's clicks.
 */
public abstract class EaseConversationListFragment extends BaseFragment implements EMMessageListener,
        ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener {

    protected ZentaRioTitleBar headerbar;
    protected FrameLayout errorItemContainer;
    protected EaseConversationList conversationListView;
    /** The main screen that holds this list. */
    protected Activity instances;
    protected final List<HuiHuaEntity> conversationList = new ArrayList<>();
    private HuiHuaEntity daishenpiRow;
    private HuiHuaEntity riliRow;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        if (convertView == null) {
            Context context = inflater.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            headerbar = new ZentaRioTitleBar(context, null);
            root.addView(headerbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            errorItemContainer = new FrameLayout(context);
            root.addView(errorItemContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            conversationListView = new EaseConversationList(context);
            root.addView(conversationListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            convertView = root;
        }
        ViewGroup parent = (ViewGroup) convertView.getParent();
        if (parent != null) {
            parent.removeView(convertView);
        }
        return convertView;
    }

    @Override
    public void init() {
        super.init();
        initView();
        setUpView();
    }

    protected void initView() {
        headerbar.setOnTitleBarClickListener(this);
    }

    protected void setUpView() {
        conversationListView.init(conversationList);
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    /** Shows the error row and lets the subclass log in again while the chat user is not logged in. */
    private void checkConnection() {
        if (!EMClient.getInstance().isConnected()) {
            errorItemContainer.setVisibility(View.VISIBLE);
            onConnectionDisconnected();
        }
    }

    /** A search row above the list; it opens the chat search. */
    protected void addHeadView() {
        TextView search = new TextView(getActivity());
        int padding = DisplayUtils.dp2px(getActivity(), 12);
        search.setPadding(padding, padding, padding, padding);
        search.setText(R.string.search_huihua);
        search.setTextColor(Color.GRAY);
        search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_press, 0, 0, 0);
        search.setCompoundDrawablePadding(padding / 2);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchQunceCheckActivity.class));
            }
        });
        conversationListView.addHeaderView(search, null, false);
    }

    /** A line under the last row. */
    protected void addFootView() {
        View line = new View(getActivity());
        line.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 1)));
        line.setBackgroundColor(0xffe5e5e5);
        conversationListView.addFooterView(line, null, false);
    }

    /** Reloads the rows; does nothing before the view exists. */
    public void refresh() {
        if (conversationListView == null) {
            return;
        }
        errorItemContainer.setVisibility(EMClient.getInstance().isConnected() ? View.GONE : View.VISIBLE);
        conversationList.clear();
        if (daishenpiRow != null) {
            conversationList.add(daishenpiRow);
        }
        if (riliRow != null) {
            conversationList.add(riliRow);
        }
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    /** The chat user is not logged in; subclasses try again. */
    protected void onConnectionDisconnected() {
    }

    public void onEventMainThread(MessageNumX messageNumX) {
    }

    /**
     * The conversations that hold messages: pinned ones first, then the newest. The CRM record a
     * conversation belongs to is kept in its ext field by the chat screen.
     */
    protected List<HuiHuaEntity> loadConversationList() {
        final Set<String> pinned = new HashSet<>();
        for (ZhidingBean bean : EaseZhidingManager.getInstance().getListdata()) {
            if (bean != null && bean.getConversationId() != null) {
                pinned.add(bean.getConversationId());
            }
        }
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMsgCount() > 0) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                boolean pa = pinned.contains(a.conversationId());
                boolean pb = pinned.contains(b.conversationId());
                if (pa != pb) {
                    return pa ? -1 : 1;
                }
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        List<HuiHuaEntity> list = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            HuiHuaEntity entity = new HuiHuaEntity(HuiHuaEntity.HuiHuaType.HUIHUA);
            entity.emConversation = conversation;
            if (!TextUtils.isEmpty(conversation.getExtField())) {
                try {
                    JSONObject ext = new JSONObject(conversation.getExtField());
                    entity.recordId = ext.optString("recordId", null);
                    entity.recordName = ext.optString("recordName", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            list.add(entity);
        }
        return list;
    }

    /** Fetches the approval and calendar counts; the rows show once they are known. */
    private void requestDaishenAndRili() {
        CCData.INSTANCE.getCCWSService().getApprolPendingSizeAndCalendarSize().enqueue(new Callback<JsonObject<DaishenAndRiliBean>>() {
            @Override
            public void onResponse(Call<JsonObject<DaishenAndRiliBean>> call, Response<JsonObject<DaishenAndRiliBean>> response) {
                JsonObject<DaishenAndRiliBean> body = response.body();
                if (body == null || !body.isSuccess() || body.getData() == null || conversationListView == null) {
                    return;
                }
                daishenpiRow = new HuiHuaEntity(HuiHuaEntity.HuiHuaType.DAISHENPI);
                daishenpiRow.size = parseSize(body.getData().approlPendingSize);
                riliRow = new HuiHuaEntity(HuiHuaEntity.HuiHuaType.RILI);
                riliRow.size = parseSize(body.getData().calendarSize);
                refresh();
            }

            @Override
            public void onFailure(Call<JsonObject<DaishenAndRiliBean>> call, Throwable t) {
            }
        });
    }

    private static int parseSize(String size) {
        try {
            return Integer.parseInt(size);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void refreshOnUiThread() {
        Activity host = getActivity() != null ? getActivity() : instances;
        if (host != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversationListView != null) {
            checkConnection();
            refresh();
            requestDaishenAndRili();
        }
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    /**
     * The list of chat rows.
     */
    public static class EaseConversationList extends ListView {
        private final ConversationAdapter adapter = new ConversationAdapter();
        private List<HuiHuaEntity> rows = new ArrayList<>();

        public EaseConversationList(Context context) {
            super(context);
        }

        public void init(List<HuiHuaEntity> rows) {
            this.rows = rows;
            setAdapter(adapter);
        }

        public HuiHuaEntity getItem(int position) {
            return rows.get(position);
        }

        public void refresh() {
            adapter.notifyDataSetChanged();
        }

        private class ConversationAdapter extends BaseAdapter {
            private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public HuiHuaEntity getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RowHolder holder;
                if (convertView == null) {
                    holder = new RowHolder(parent.getContext());
                    convertView = holder.root;
                    convertView.setTag(holder);
                } else {
                    holder = (RowHolder) convertView.getTag();
                }
                HuiHuaEntity entity = rows.get(position);
                Context context = parent.getContext();
                holder.time.setText("");
                if (HuiHuaEntity.HuiHuaType.DAISHENPI.equals(entity.type)) {
                    holder.name.setText(R.string.shenpi);
                    holder.message.setText("");
                    setCount(holder.unread, entity.size);
                } else if (HuiHuaEntity.HuiHuaType.RILI.equals(entity.type)) {
                    holder.name.setText(R.string.myricheng);
                    holder.message.setText("");
                    setCount(holder.unread, entity.size);
                } else {
                    EMConversation conversation = entity.emConversation;
                    String name;
                    if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                        name = EaseUserUtils.getUserNickName(conversation.conversationId());
                    } else {
                        EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
                        name = group != null ? group.getGroupName() : conversation.conversationId();
                    }
                    if (!TextUtils.isEmpty(entity.recordName)) {
                        name = name + " (" + entity.recordName + ")";
                    }
                    holder.name.setText(name);
                    EMMessage last = conversation.getLastMessage();
                    holder.message.setText(last == null ? "" : digest(last));
                    holder.time.setText(last == null ? "" : timeFormat.format(new Date(last.getMsgTime())));
                    setCount(holder.unread, conversation.getUnreadMsgCount());
                }
                return convertView;
            }

            private void setCount(TextView view, int count) {
                view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                view.setText(count > 99 ? "99+" : String.valueOf(count));
            }

            private String digest(EMMessage message) {
                if (message.getBody() instanceof EMTextMessageBody) {
                    return ((EMTextMessageBody) message.getBody()).getMessage();
                }
                String text = message.getStringAttribute("FILENAME", null);
                if (text == null) {
                    text = message.getStringAttribute("title", null);
                }
                return text == null ? "" : "[" + text + "]";
            }
        }

        private static class RowHolder {
            final LinearLayout root;
            final TextView name;
            final TextView message;
            final TextView time;
            final TextView unread;

            RowHolder(Context context) {
                int padding = DisplayUtils.dp2px(context, 12);
                root = new LinearLayout(context);
                root.setOrientation(LinearLayout.HORIZONTAL);
                root.setGravity(Gravity.CENTER_VERTICAL);
                root.setPadding(padding, padding, padding, padding);
                LinearLayout texts = new LinearLayout(context);
                texts.setOrientation(LinearLayout.VERTICAL);
                name = new TextView(context);
                name.setTextColor(Color.BLACK);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                name.setSingleLine(true);
                message = new TextView(context);
                message.setTextColor(Color.GRAY);
                message.setSingleLine(true);
                texts.addView(name);
                texts.addView(message);
                root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                LinearLayout right = new LinearLayout(context);
                right.setOrientation(LinearLayout.VERTICAL);
                right.setGravity(Gravity.END);
                time = new TextView(context);
                time.setTextColor(Color.GRAY);
                time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                unread = new TextView(context);
                unread.setTextColor(Color.WHITE);
                unread.setBackgroundColor(0xfff04848);
                unread.setPadding(padding / 3, 0, padding / 3, 0);
                right.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                right.addView(unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                root.addView(right);
            }
        }
    }
}
