package com.fenvanix.mobile.im_huanxin.ui;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.im_huanxin.model.EaseDingMessageHelper;
import com.fenvanix.mobile.im_huanxin.parse.EaseChatRowPresenter;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;
import com.fenvanix.mobile.im_huanxin.utils.EaseUserUtils;
import com.fenvanix.mobile.im_huanxin.widget.EaseCustomChatRowProvider;
import com.fenvanix.mobile.im_huanxin.widget.emojicon.EaseEmojiconMenu;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen: title bar, the messages of the conversation and the input with its emoji panel
 * and extend menu. Arguments: userId (peer, group or room id), chatType (1 one-to-one, 2 group,
 * 3 chat room), and the CRM record the chat belongs to (recordId, recordName).
 */
public class EaseChatFragment extends Fragment implements EMMessageListener, ZentaRioTitleBar.OnTitleBarClickListener {

    protected static final int REQUEST_CODE_CONTEXT_MENU = 14;
    /** The file entry of the extend menu; the helper handles it. */
    protected static final int ITEM_FILE = 12;
    private static final int TYPING_INTERVAL = 5000;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected String recordId;
    protected String recordName;
    protected boolean isRoaming;
    protected ZentaRioTitleBar headerbar;
    protected final EaseTitleBar titleBar = new EaseTitleBar();
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected EMMessage contextMenuMessage;
    protected MyItemClickListener extendMenuItemClickListener;
    private EaseChatFragmentHelper chatFragmentHelper;
    private long lastTypingTime;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xfff2f2f2);
        headerbar = new ZentaRioTitleBar(context, null);
        root.addView(headerbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageList = new EaseChatMessageList(context);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(context);
        root.addView(inputMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt("chatType", 1);
        toChatUsername = fragmentArgs.getString("userId");
        recordId = fragmentArgs.getString("recordId");
        recordName = fragmentArgs.getString("recordName");
        setUpView();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    protected void setUpView() {
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (chatType == 2 && EMClient.getInstance().groupManager().getGroup(toChatUsername) == null) {
            // a group this device has not seen yet (opened from the CRM): record it here
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().joinGroup(toChatUsername);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();
        for (EMMessage message : conversation.getAllMessages()) {
            EaseDingMessageHelper.get().sendAckMessage(message);
        }
        if (!TextUtils.isEmpty(recordId)) {
            try {
                JSONObject ext = new JSONObject();
                ext.put("recordId", recordId);
                ext.put("recordName", recordName);
                conversation.setExtField(ext.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        headerbar.setTitle(getChatTitle());
        headerbar.setRightText(getString(R.string.setup));
        headerbar.setOnTitleBarClickListener(this);

        extendMenuItemClickListener = new MyItemClickListener();
        inputMenu.init();
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
        inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    sendTypingBegin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        messageList.init(this, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.refreshSelectLast();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    private String getChatTitle() {
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                return group.getGroupName();
            }
        } else if (chatType == 1) {
            return EaseUserUtils.getUserNickName(toChatUsername);
        }
        return toChatUsername;
    }

    /** The entries of the extend menu; subclasses add theirs. */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem(R.string.attach_file, R.drawable.icon_file_folder, ITEM_FILE, extendMenuItemClickListener);
    }

    /** Whether the peer of a one-to-one chat is told that the user is typing. */
    protected boolean turnOnTyping() {
        return false;
    }

    private void sendTypingBegin() {
        if (chatType != 1 || !turnOnTyping() || System.currentTimeMillis() - lastTypingTime < TYPING_INTERVAL) {
            return;
        }
        lastTypingTime = System.currentTimeMillis();
        EMMessage typing = EMMessage.createSendMessage(EMMessage.Type.CMD);
        typing.addBody(new EMCmdMessageBody("TypingBegin"));
        typing.setTo(toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(typing);
    }

    protected void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    /** A video as a custom message with its path, thumbnail and length. */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        message.addBody(new EMCustomMessageBody("video"));
        message.setTo(toChatUsername);
        message.setAttribute("VIDEOPATH", videoPath);
        message.setAttribute("THUMBPATH", thumbPath);
        message.setAttribute("DURATION", videoLength);
        message.setAttribute("FILENAME", new File(videoPath).getName());
        sendMessage(message);
    }

    protected void sendVideoMessage(Uri videoUri, String thumbPath, int videoLength) {
        String path = EaseCompat.getPath(getActivity(), videoUri);
        if (path != null) {
            sendVideoMessage(path, thumbPath, videoLength);
        }
    }

    /** A picked local file as a custom message with its path, name and size. */
    protected void sendFileByUri(Uri uri) {
        String path = EaseCompat.getPath(getActivity(), uri);
        if (path == null || !new File(path).exists()) {
            Toast.makeText(getActivity(), R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        message.addBody(new EMCustomMessageBody("file"));
        message.setTo(toChatUsername);
        message.setAttribute("FILEPATH", path);
        message.setAttribute("FILENAME", file.getName());
        message.setAttribute("FILESIZE", String.valueOf(file.length()));
        sendMessage(message);
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    /** Puts "@name " into the input of a group chat. */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (chatType != 2 || TextUtils.isEmpty(username) || username.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        String text = EaseUserUtils.getUserNickName(username) + " ";
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        editText.getText().insert(editText.getSelectionStart(), autoAddAtSymbol ? "@" + text : text);
    }

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClickLeft(View view) {
        if (titleBar.leftClickListener != null) {
            titleBar.leftClickListener.onClick(view);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onClickRight(View view) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onEnterToChatDetails();
        }
    }

    /** The long-press menu of a message; its choice comes back as REQUEST_CODE_CONTEXT_MENU result 1 to 4. */
    private void showContextMenu(final EMMessage message) {
        contextMenuMessage = message;
        final List<String> items = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        if (message.getBody() instanceof EMTextMessageBody) {
            items.add("复制");
            codes.add(1);
        }
        items.add(getString(R.string.delete));
        codes.add(2);
        items.add("转发");
        codes.add(3);
        if (message.direct() == EMMessage.Direct.SEND) {
            items.add("撤回");
            codes.add(4);
        }
        new AlertDialog.Builder(getActivity())
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onActivityResult(REQUEST_CODE_CONTEXT_MENU, codes.get(which), null);
                    }
                }).show();
    }

    private boolean isThisConversation(EMMessage message) {
        return toChatUsername != null && toChatUsername.equals(message.conversationId());
    }

    private void refreshForMessages(List<EMMessage> messages) {
        boolean mine = false;
        for (EMMessage message : messages) {
            if (isThisConversation(message)) {
                conversation.markMessageAsRead(message.getMsgId());
                EaseDingMessageHelper.get().sendAckMessage(message);
                mine = true;
            }
        }
        if (mine && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList.refreshSelectLast();
                }
            });
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        refreshForMessages(messages);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refreshForMessages(messages);
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshForMessages(messages);
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    /**
     * What a chat screen adds to this one.
     */
    public interface EaseChatFragmentHelper {
        /** Sets attributes on every message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when the click is handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** True hides the extend menu after the click. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /**
     * The back action of the chat title; by default it closes the chat.
     */
    public static class EaseTitleBar {
        private View.OnClickListener leftClickListener;

        public void setLeftLayoutClickListener(View.OnClickListener listener) {
            this.leftClickListener = listener;
        }
    }

    /**
     * Hands extend menu clicks to the helper.
     */
    class MyItemClickListener implements EaseChatInputMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                inputMenu.hideExtendMenuContainer();
            }
        }
    }

    /**
     * The messages of the conversation, oldest first.
     */
    public static class EaseChatMessageList extends ListView {
        private final List<EMMessage> messages = new ArrayList<>();
        private final MessageAdapter adapter = new MessageAdapter();
        private EaseChatFragment fragment;
        private EaseCustomChatRowProvider provider;

        public EaseChatMessageList(Context context) {
            super(context);
            setDivider(null);
            setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
        }

        void init(EaseChatFragment fragment, EaseCustomChatRowProvider provider) {
            this.fragment = fragment;
            this.provider = provider;
            setAdapter(adapter);
        }

        /** Reloads the messages of the conversation. */
        public void refresh() {
            messages.clear();
            if (fragment != null && fragment.conversation != null) {
                messages.addAll(fragment.conversation.getAllMessages());
            }
            adapter.notifyDataSetChanged();
        }

        public void refreshSelectLast() {
            refresh();
            if (!messages.isEmpty()) {
                setSelection(messages.size() - 1);
            }
        }

        private class MessageAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public EMMessage getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return provider == null ? 1 : provider.getCustomChatRowTypeCount() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                return provider == null ? 0 : provider.getCustomChatRowType(messages.get(position));
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final EMMessage message = messages.get(position);
                Context context = parent.getContext();
                EaseChatRowPresenter presenter = null;
                if (provider != null && provider.getCustomChatRowType(message) > 0) {
                    presenter = provider.getCustomChatRow(message, position, this);
                }
                if (presenter != null) {
                    return presenter.createChatRow(context, message, position, this);
                }
                return createDefaultRow(context, message);
            }

            private View createDefaultRow(Context context, final EMMessage message) {
                final EaseChatFragmentHelper helper = fragment.chatFragmentHelper;
                int padding = DisplayUtils.dp2px(context, 8);
                boolean send = message.direct() == EMMessage.Direct.SEND;
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setGravity(send ? Gravity.END : Gravity.START);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                TextView name = new TextView(context);
                name.setTextColor(Color.GRAY);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                name.setText(EaseUserUtils.getUserNickName(message.getFrom()));
                name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helper != null) {
                            helper.onAvatarClick(message.getFrom());
                        }
                    }
                });
                name.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (helper != null) {
                            helper.onAvatarLongClick(message.getFrom());
                        }
                        return true;
                    }
                });
                TextView bubble = new TextView(context);
                bubble.setPadding(padding, padding, padding, padding);
                bubble.setTextColor(Color.BLACK);
                bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                bubble.setBackgroundColor(send ? 0xffa0e759 : 0xffffffff);
                bubble.setText(getBubbleText(message));
                bubble.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helper != null && helper.onMessageBubbleClick(message)) {
                            return;
                        }
                        String path = message.getStringAttribute("FILEPATH", null);
                        if (path == null) {
                            path = message.getStringAttribute("VIDEOPATH", null);
                        }
                        if (path != null && new File(path).exists()) {
                            EaseCompat.openFile(new File(path), fragment.getActivity());
                        }
                    }
                });
                bubble.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (helper != null) {
                            helper.onMessageBubbleLongClick(message);
                        }
                        fragment.showContextMenu(message);
                        return true;
                    }
                });
                row.addView(name);
                row.addView(bubble);
                return row;
            }

            private String getBubbleText(EMMessage message) {
                if (message.getBody() instanceof EMTextMessageBody) {
                    return ((EMTextMessageBody) message.getBody()).getMessage();
                }
                if (message.getBody() instanceof EMCustomMessageBody) {
                    String title = message.getStringAttribute("title", null);
                    if (title != null) {
                        // a task or event card
                        String end = message.getStringAttribute("endtime", "");
                        return "[" + (message.getStringAttribute("TASK", null) != null ? getContext().getString(R.string.renwu)
                                : getContext().getString(R.string.sevent)) + "] " + title + "\n" + end;
                    }
                    String fileName = message.getStringAttribute("FILENAME", null);
                    if (fileName != null) {
                        return "[" + getContext().getString(R.string.attach_file) + "] " + fileName;
                    }
                    return "[" + ((EMCustomMessageBody) message.getBody()).event() + "]";
                }
                return "";
            }
        }
    }

    /**
     * The input under the messages: a text field with send, emoji and more buttons; the emoji panel
     * and the extend menu open below it.
     */
    public static class EaseChatInputMenu extends LinearLayout {
        private PrimaryMenu primaryMenu;
        private EaseEmojiconMenu emojiconMenu;
        private GridView extendMenu;
        private final List<ExtendItem> extendItems = new ArrayList<>();
        private ChatInputMenuListener listener;

        public EaseChatInputMenu(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);
        }

        void init() {
            if (primaryMenu != null) {
                return;
            }
            primaryMenu = new PrimaryMenu(getContext());
            addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            emojiconMenu = new EaseEmojiconMenu(getContext());
            emojiconMenu.setVisibility(GONE);
            emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenu.EaseEmojiconMenuListener() {
                @Override
                public void onExpressionClicked(String emojicon) {
                    EditText editText = primaryMenu.getEditText();
                    editText.getText().insert(editText.getSelectionStart(), emojicon);
                }
            });
            addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            extendMenu = new GridView(getContext());
            extendMenu.setNumColumns(4);
            extendMenu.setVisibility(GONE);
            extendMenu.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return extendItems.size();
                }

                @Override
                public ExtendItem getItem(int position) {
                    return extendItems.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return extendItems.get(position).id;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    final ExtendItem item = extendItems.get(position);
                    LinearLayout view = new LinearLayout(parent.getContext());
                    view.setOrientation(VERTICAL);
                    view.setGravity(Gravity.CENTER);
                    int padding = DisplayUtils.dp2px(parent.getContext(), 8);
                    view.setPadding(padding, padding, padding, padding);
                    ImageView icon = new ImageView(parent.getContext());
                    icon.setImageResource(item.drawableRes);
                    TextView name = new TextView(parent.getContext());
                    name.setText(item.nameRes);
                    name.setGravity(Gravity.CENTER);
                    view.addView(icon, new LayoutParams(DisplayUtils.dp2px(parent.getContext(), 48), DisplayUtils.dp2px(parent.getContext(), 48)));
                    view.addView(name);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.listener != null) {
                                item.listener.onClick(item.id, v);
                            }
                        }
                    });
                    return view;
                }
            });
            addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public void setChatInputMenuListener(ChatInputMenuListener listener) {
            this.listener = listener;
        }

        public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
            extendItems.add(new ExtendItem(nameRes, drawableRes, itemId, listener));
            ((BaseAdapter) extendMenu.getAdapter()).notifyDataSetChanged();
        }

        public PrimaryMenu getPrimaryMenu() {
            return primaryMenu;
        }

        public View getEmojiconMenu() {
            return emojiconMenu;
        }

        public void hideExtendMenuContainer() {
            extendMenu.setVisibility(GONE);
            emojiconMenu.setVisibility(GONE);
        }

        private void toggle(View shown, View hidden) {
            hidden.setVisibility(GONE);
            shown.setVisibility(shown.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }

        /**
         * Text field, emoji button, more button and send button.
         */
        public class PrimaryMenu extends LinearLayout {
            private final EditText editText;

            PrimaryMenu(Context context) {
                super(context);
                setOrientation(HORIZONTAL);
                setGravity(Gravity.CENTER_VERTICAL);
                int padding = DisplayUtils.dp2px(context, 6);
                setPadding(padding, padding, padding, padding);
                editText = new EditText(context);
                editText.setMaxLines(4);
                addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                ImageView emoji = new ImageView(context);
                emoji.setImageResource(R.drawable.smile_face);
                emoji.setPadding(padding, padding, padding, padding);
                emoji.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(emojiconMenu, extendMenu);
                    }
                });
                addView(emoji, new LayoutParams(DisplayUtils.dp2px(context, 40), DisplayUtils.dp2px(context, 40)));
                ImageView more = new ImageView(context);
                more.setImageResource(R.drawable.icon_add);
                more.setPadding(padding, padding, padding, padding);
                more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(extendMenu, emojiconMenu);
                    }
                });
                addView(more, new LayoutParams(DisplayUtils.dp2px(context, 40), DisplayUtils.dp2px(context, 40)));
                Button send = new Button(context);
                send.setText(R.string.fasong);
                send.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = editText.getText().toString();
                        editText.setText("");
                        if (listener != null) {
                            listener.onSendMessage(content);
                        }
                    }
                });
                addView(send);
            }

            public EditText getEditText() {
                return editText;
            }
        }

        private static class ExtendItem {
            final int nameRes;
            final int drawableRes;
            final int id;
            final EaseChatExtendMenuItemClickListener listener;

            ExtendItem(int nameRes, int drawableRes, int id, EaseChatExtendMenuItemClickListener listener) {
                this.nameRes = nameRes;
                this.drawableRes = drawableRes;
                this.id = id;
                this.listener = listener;
            }
        }

        public interface EaseChatExtendMenuItemClickListener {
            void onClick(int itemId, View view);
        }

        public interface ChatInputMenuListener {
            void onSendMessage(String content);
        }
    }
}
