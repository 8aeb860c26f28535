/*
 * This is the chat screen, built on the base chat fragment. It adds call buttons, task and event
 * creation, file and video sending, message recall, @-mentions in groups, and custom rows for
 * call, recall, conference and live messages. The fragment is its own helper, so the base class
 * calls back into it for avatar and bubble clicks, extend-menu clicks, outgoing message attributes
 * and the row provider. Most actions start another screen with a request code and finish in
 * onActivityResult, which builds and sends the resulting message. Task and event work is shared by
 * showTaskOrEvent, getBeauInfo and its network callback through a set of fields and flags, so
 * those flags must be set before the request starts.
 */
package com.fenvanix.mobile.im_huanxin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.ImEditNameEvent;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.EMModelBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.im_huanxin.conference.ConferenceActivity;
import com.fenvanix.mobile.im_huanxin.conference.LiveActivity;
import com.fenvanix.mobile.im_huanxin.domain.EmojiconExampleGroupData;
import com.fenvanix.mobile.im_huanxin.domain.RobotUser;
import com.fenvanix.mobile.im_huanxin.model.EaseDingMessageHelper;
import com.fenvanix.mobile.im_huanxin.parse.EaseChatRowPresenter;
import com.fenvanix.mobile.im_huanxin.utils.EaseUserUtils;
import com.fenvanix.mobile.im_huanxin.widget.ChatRowConferenceInvitePresenter;
import com.fenvanix.mobile.im_huanxin.widget.ChatRowLivePresenter;
import com.fenvanix.mobile.im_huanxin.widget.EaseChatRecallPresenter;
import com.fenvanix.mobile.im_huanxin.widget.EaseChatVoiceCallPresenter;
import com.fenvanix.mobile.im_huanxin.widget.EaseCustomChatRowProvider;
import com.fenvanix.mobile.im_huanxin.widget.emojicon.EaseEmojiconMenu;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.NormalCreatManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.ImageGridActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Besides the base helper interface, it implements the event-bus lifecycle interface. Registration
 * happens in setUpView and removal in onDestroy.
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, IEventLife {

    //constant start from 11 to 16 used as ItemId of chat extend menu
    private static final int ITEM_VIDEO = 11;
    /**
     * These extend-menu item ids are passed to registerExtendMenuItem and matched in
     * onExtendMenuItemClick. They share values with the request codes below, but the two sets are
     * never compared with each other.
     */
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_CONFERENCE_CALL = 15;
    private static final int ITEM_LIVE = 16;
    private static final int ITEM_TASK = 17;
    private static final int ITEM_EVENT = 18;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The file search
     * screen uses the literal 6200 and the ding sender the literal 4, both elsewhere in the class.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    public static final int REQUEST_TASK_OR_EVENT = 16;

    /**
     * Row types returned by CustomChatRowProvider.getCustomChatRowType. That method returns 0 for
     * any message that needs no custom row, so none of these is 0.
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    private static final int MESSAGE_TYPE_CONFERENCE_INVITE = 5;
    private static final int MESSAGE_TYPE_LIVE_INVITE = 6;
    private static final int MESSAGE_TYPE_RECALL = 9;

    /**
     * Set in setUpView only for one-to-one chats whose partner is in the robot list.
     * onSetMessageAttributes then tags each outgoing message with it.
     */
    private boolean isRobot;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Comma-separated member nicknames, and matching ids, each entry followed by a comma.
     * showTaskOrEvent builds them and passes them on to the creation manager.
     */
    private String personlist;
    private String personlistId;
    /**
     * True when the task item was tapped and false for the event item. getBeauInfo reads it later
     * to choose which attributes the sent card carries.
     */
    private boolean isTaskOrEvent;
    /**
     * Created lazily by startDialog and reused afterwards. It is handed to the creation manager
     * and closed by DismissDialog when the customer lookup ends without creating anything.
     */
    private CallLogLoadingDialog dialogLoading;
    /**
     * Copy of the isTask argument of showTaskOrEvent. It is kept so the network callback can
     * choose Task or Event once the customer name arrives.
     */
    private boolean isTaskForQUanju;
    /**
     * Set just before getBeauInfo when a picked task or event comes back, so that the response is
     * turned into a card message. The callback clears it before sending.
     */
    private boolean isSendEventOrTask = false;
    /**
     * Filled from the first record of the response when a card is sent. Of these, only the
     * subject, id, owner name and time fields are put on the message.
     */
    private String EvOrTaName, EvOrTaId, begintimes, expiredates, endtimes, subjectName, belongtoName, belongtoId;
    /**
     * True while a customer lookup for a new task or event is in flight. Every branch of the
     * callback clears it, and only while it is set does an empty or failed response dismiss the
     * loading dialog.
     */
    private boolean isCheckKehu = false;


    /**
     * Roaming is requested only when it is enabled in the settings model and the chat type is not
     * 3. The code elsewhere maps type 3 to a chat room.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // roaming is not used for chat rooms
        return super.onCreateView(inflater, container, savedInstanceState,
                DemoHelper.getInstance().getModel().isMsgRoaming() && chatType != 3);
    }

    @Override
    protected void setUpView() {
        // Subscribes to ImEditNameEvent so that a group rename updates the title. unRegister in
        // onDestroy undoes it.
        register();
        setChatFragmentHelper(this);
        // Type 1 is the one-to-one case. Only then is the partner checked against the robot list
        // and the PC binding requested.
        if (chatType == 1) {
            Map<String, RobotUser> robotMap = DemoHelper.getInstance().getRobotList();
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                isRobot = true;
            }
            EaseForPcRequestMangager.getInstance().requestCreatPersonChatForPC(toChatUsername);//如果是单聊ICC，通知PC创建邦定
        }
        // Runs after the helper is set and the robot flag is known. titleBar and inputMenu are
        // only touched after this call.
        super.setUpView();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this is the only activity in the task, MainActivity is started before
                // onBackPressed closes the chat.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });

        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).addEmojiconGroup(EmojiconExampleGroupData.getData());
        // Only group chats (type 2) get the @ watcher, because the picker is given the group id to
        // list its members.
        if (chatType == 2) {
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires when exactly one character was inserted and it is '@'. Typing "hi @"
                    // gives start 3 and count 1, which opens the picker. Pasting "@bob" gives
                    // count 4 and does not.
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        startActivityForResult(new Intent(getActivity(), PickAtUserActivity.class)
                                .putExtra("groupId", toChatUsername), REQUEST_CODE_SELECT_AT_USER);
                    }
                }
            });
        }

    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // Voice and video call entries appear only in one-to-one conversations. Task and event
        // entries are added for every conversation type.
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            inputMenu.registerExtendMenuItem(R.string.attach_video_call, R.drawable.video_icon, ITEM_VIDEO_CALL,
                    extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.yuyin_icon, ITEM_VOICE_CALL,
                    extendMenuItemClickListener);
        }

        inputMenu.registerExtendMenuItem(R.string.renwu, R.drawable.task_icon, ITEM_TASK,
                extendMenuItemClickListener);

        inputMenu.registerExtendMenuItem(R.string.sevent, R.drawable.event_icon, ITEM_EVENT,
                extendMenuItemClickListener);
    }

    /*请求控件返回来的数据*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 to 4 from the context-menu screen act on contextMenuMessage. Any other result
        // code from that screen does nothing here.
        switch (requestCode) {
            case REQUEST_CODE_CONTEXT_MENU:
                switch (resultCode) {
                    case 1: // 复制消息
                        ClipData clip = ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                        clipboard.setPrimaryClip(clip);
                        break;
                    case 2: // 删除消息
                        // The message is removed from the conversation and the list redrawn before
                        // its entry in the ding helper is deleted.
                        conversation.removeMessage(contextMenuMessage.getMsgId());
                        messageList.refresh();
                        EaseDingMessageHelper.get().delete(contextMenuMessage);
                        break;
                    case 3: // 转发消息
                        Intent intent = new Intent(getActivity(), ForwardMessageActivity.class);
                        intent.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                        startActivity(intent);
                        break;
                    case 4: // 撤回消息
                        // The recall and the save run on a new thread. A HyphenateException is
                        // reported with a toast posted back to the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A local text message takes the recalled message's place. It
                                    // reuses the original timestamps so it sorts where the
                                    // original was, and carries message_recall so
                                    // getCustomChatRowType shows it as a recall row.
                                    EMMessage cmdMsg = EMMessage.createTxtSendMessage(" ", contextMenuMessage.getTo());
                                    cmdMsg.addBody(new EMTextMessageBody(getResources()
                                            .getString(R.string.msg_recall_by_self)));
                                    cmdMsg.setMsgTime(contextMenuMessage.getMsgTime());
                                    cmdMsg.setLocalTime(contextMenuMessage.getMsgTime());

                                    cmdMsg.setAttribute("message_recall", true);
                                    cmdMsg.setStatus(EMMessage.Status.SUCCESS);
                                    // recallMessage runs before saveMessage, so if the recall
                                    // throws, no placeholder is saved and the list is not
                                    // refreshed.
                                    EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                                    EMClient.getInstance().chatManager().saveMessage(cmdMsg);
                                    // 更新本地消息
                                    messageList.refresh();
                                } catch (final HyphenateException e) {
                                    e.printStackTrace();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }).start();

                        // Runs right after the thread starts, without waiting for the recall
                        // result, so the ding entry is deleted whether or not the recall succeeds.
                        EaseDingMessageHelper.get().delete(contextMenuMessage);
                        break;
                    default:
                        break;
                }
            default:
                break;
        }

        // The cases below run only on success.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //send the video
                    // There are two sources. A file path is thumbnailed with ThumbnailUtils;
                    // otherwise the uri string is resolved and a frame is read with
                    // MediaMetadataRetriever. Either way a JPEG thumbnail is written to the SDK
                    // video directory, and the message is sent with its absolute path and the dur
                    // extra, or 0 if absent.
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        String uri = data.getStringExtra("uri");
                        if (!TextUtils.isEmpty(videoPath)) {
                            // The thumbnail name is "thvideo" followed by the current
                            // milliseconds, so picks made at different times do not overwrite each
                            // other's files.
                            File file = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                // A null bitmap or a write error lands in the catch, which prints
                                // the trace and sends nothing.
                                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.close();
                                sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Uri localUri = UriUtils.getLocalUriFromString(uri);
                            File file = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                try {
                                    retriever.setDataSource(getContext(), localUri);
                                    Bitmap bitmap = retriever.getFrameAtTime();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                } finally {
                                    // release runs in finally so the retriever is freed even when
                                    // reading the frame throws.
                                    retriever.release();
                                }
                                fos.close();
                                sendVideoMessage(localUri, file.getAbsolutePath(), duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    break;
                case REQUEST_CODE_SELECT_FILE: //send the file
                    if (data != null) {
                        Uri uri = data.getData();
                        // A missing result intent or a null uri is ignored; otherwise
                        // sendFileByUri sends the chosen file.
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_AT_USER:
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        inputAtUsername(username, false);
                    }
                    break;
                case REQUEST_TASK_OR_EVENT:
                    // An empty id returns from onActivityResult entirely. Otherwise the extend
                    // menu is hidden and the record is fetched with isSendEventOrTask set, so the
                    // callback sends it as a card.
                    String eventortaskid = data.getStringExtra("eventortaskid");
                    if (TextUtils.isEmpty(eventortaskid)) {
                        return;
                    }
                    inputMenu.hideExtendMenuContainer();
                    isSendEventOrTask = true;
                    getBeauInfo(eventortaskid);
                    break;
                // 6200 is the request code selectFileFromLocal uses for FileListSearchActivity.
                // The picked file goes out as a custom message with event "files", and the FILE
                // attributes carry the id, type, name, size and detail id from the extras.
                case 6200:
                    String fileId = data.getStringExtra("FileId");
                    String fileType = data.getStringExtra("FileType");
                    String fileName = data.getStringExtra("FileName");
                    String fileSize = data.getStringExtra("FileSize");
                    String fileDatilId = data.getStringExtra("FileDatilId");

                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                    EMCustomMessageBody txtBody = new EMCustomMessageBody("files");// 消息体内容
                    message.addBody(txtBody);
                    message.setTo(toChatUsername);
                    // 以下为消息的扩展属性，可换成自己需要的name，如果不需要扩展属性可以去除
                    message.setAttribute("FILE", true);
                    message.setAttribute("FILEID", fileId);
                    message.setAttribute("FILETYPE", fileType);
                    message.setAttribute("FILENAME", fileName);
                    message.setAttribute("FILESIZE", fileSize);
                    message.setAttribute("FILELOADID", fileDatilId);

                    // Without a matching chat type, the message keeps the SDK default one-to-one
                    // chat type.
                    if (chatType == 2) {
                        message.setChatType(EMMessage.ChatType.GroupChat);
                    } else if (chatType == 3) {
                        message.setChatType(EMMessage.ChatType.ChatRoom);
                    }
                    EMClient.getInstance().chatManager().sendMessage(message);


                    break;
            }
        }
        // Result code 8 from the details screen opens the ding
        // message sender.
        if (requestCode == REQUEST_CODE_GROUP_DETAIL) {
            if (resultCode == 8) {
                Intent intent = new Intent(getActivity(), EaseDingMsgSendActivity.class);
                intent.putExtra("userId", toChatUsername);
                startActivityForResult(intent, 4);
            }
        }
    }

    /**
     * One request serves two flows, chosen by flags set before the call. isCheckKehu continues
     * creating a task/event for the linked customer. isSendEventOrTask sends the selected
     * task/event as a card. Each flag is cleared before use, so a later response does not repeat
     * the action. A null body, an unsuccessful response or a failure only ends the customer flow
     * and closes its loading dialog.
     */
    private void getBeauInfo(String id) {
        mBeauPresenter.getBeauInfo(id, "", SjAndRwDetailActivity.tiaojians, new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    if (isCheckKehu) {
                        isCheckKehu = false;
                        DismissDialog();
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    Object data = response.body().getData();
                    // The data object is converted to BeauInfoEntity. Only the first entry of
                    // recordInformationList is read in either flow.
                    BeauInfoEntity infoEntity = (BeauInfoEntity) JsonUtil.fromJson(data, BeauInfoEntity.class);

                    if (isCheckKehu) {
                        isCheckKehu = false;
                        // An empty record list leaves recordName empty, so the task or event is
                        // created without a customer name. Otherwise the first record's name field
                        // is used.
                        if (ListUtils.isEmpty(infoEntity.recordInformationList)) {
                            recordName = "";
                        } else {
                            com.google.gson.JsonObject mNowJson = infoEntity.recordInformationList.get(0);
                            recordName = GsonUtil.getStringByJson("name", mNowJson);
                        }

                        NormalCreatManager instance = NormalCreatManager.getInstance(getActivity());
                        // Task uses the code "bef" and Event uses "bfa", the same pairs
                        // showTaskOrEvent passes when there is no linked customer.
                        if (isTaskForQUanju) {
                            instance.ChatNewTaskOrEvent("Task", "bef", recordId, recordName, personlist, personlistId, dialogLoading);
                        } else {
                            instance.ChatNewTaskOrEvent("Event", "bfa", recordId, recordName, personlist, personlistId, dialogLoading);
                        }
                    }

                    // Runs after the customer branch in the same response. If both flags were set,
                    // one response would serve both flows.
                    if (isSendEventOrTask) {
                        isSendEventOrTask = false;
                        if (ListUtils.isEmpty(infoEntity.recordInformationList)) {
                            // With no records, nothing is sent, but the flag has already been
                            // cleared.
                            return;
                        }
                        com.google.gson.JsonObject mNowJson = infoEntity.recordInformationList.get(0);
                        EvOrTaName = GsonUtil.getStringByJson("name", mNowJson);//事件任务名称
                        EvOrTaId = GsonUtil.getStringByJson("id", mNowJson);//发送的id
                        begintimes = GsonUtil.getStringByJson("begintime", mNowJson);//开始时间
                        expiredates = GsonUtil.getStringByJson("expiredate", mNowJson);//任务结束时间
                        endtimes = GsonUtil.getStringByJson("endtime", mNowJson);//事件结束时间
                        subjectName = GsonUtil.getStringByJson("subject", mNowJson);//标题
                        belongtoName = GsonUtil.getStringByJson("belongtoidccname", mNowJson);  //所属用户名称
                        belongtoId = GsonUtil.getStringByJson("belongtoid", mNowJson);  //所属用户Id

                        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                        EMCustomMessageBody txtBody = new EMCustomMessageBody("eventortask");// 消息体内容
                        message.addBody(txtBody);
                        message.setTo(toChatUsername);
                        if (isTaskOrEvent) {
                            message.setAttribute("TASK", "TASK");
                            // Tasks carry only an end time, taken from expiredate. Events carry
                            // both begin and end times, and each time is reformatted by
                            // DateUtils.StringToString5. onMessageBubbleClick checks the TASK or
                            // EVENT attribute to open the right detail screen.
                            message.setAttribute("endtime", DateUtils.StringToString5(expiredates));
                        } else {
                            message.setAttribute("EVENT", "EVENT");
                            message.setAttribute("endtime", DateUtils.StringToString5(endtimes));
                            message.setAttribute("begintime", DateUtils.StringToString5(begintimes));
                        }
                        message.setAttribute("title", subjectName);
                        message.setAttribute("EvOrTaId", EvOrTaId);
                        message.setAttribute("fenpeiren", belongtoName);

                        if (chatType == 2) {
                            message.setChatType(EMMessage.ChatType.GroupChat);
                        } else if (chatType == 3) {
                            message.setChatType(EMMessage.ChatType.ChatRoom);
                        }

                        EMClient.getInstance().chatManager().sendMessage(message);
                        // The list is refreshed so the sent card shows at once.
                        messageList.refresh();
                    }

                } else if (isCheckKehu) {
                    isCheckKehu = false;
                    DismissDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (isCheckKehu) {
                    isCheckKehu = false;
                    DismissDialog();
                }
            }
        });
    }

    /**
     * Called by the event bus for ImEditNameEvent after register, and sets the header title to the
     * new group name.
     */
    public void onEventMainThread(ImEditNameEvent event) {
        headerbar.setTitle(event.Groupname);
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if (isRobot) {//设置消息扩展属性
            message.setAttribute("em_robot_message", isRobot);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        // Each chat type opens its own details screen, but all use REQUEST_CODE_GROUP_DETAIL, so a
        // result code 8 from any of them opens the ding sender. A group unknown to the local group
        // manager shows a toast instead.
        if (chatType == 1) {
            startActivityForResult(new Intent(getActivity(), GroupDetailsForPersonActivity.class)
                    .putExtra("personId", toChatUsername), REQUEST_CODE_GROUP_DETAIL);
        } else if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(new Intent(getActivity(), GroupDetailsActivity.class)
                    .putExtra("groupId", toChatUsername).putExtra("recordId", recordId).putExtra("groupname", group.getGroupName()),
                    REQUEST_CODE_GROUP_DETAIL);
        } else if (chatType == 3) {
            startActivityForResult(new Intent(getActivity(), ChatRoomDetailsActivity.class).putExtra("roomId", toChatUsername), REQUEST_CODE_GROUP_DETAIL);
        }
    }

    @Override
    public void onAvatarClick(String username) {

        // An empty name is ignored. The static SaveTemporaryData fields are reset and set before
        // the profile screen opens with the user id.
        if ("".equals(username)) {
            return;
        }

        //头像点击事件
        Intent intent = new Intent(getActivity(), Myinformation.class);
        //清空
        SaveTemporaryData.mSmart = "";
        SaveTemporaryData.mSmart = "";
        SaveTemporaryData.detailDyamic = "";

        SaveTemporaryData.GeneralOne = true;
        SaveTemporaryData.intTongShiIn = 1;

        intent.putExtra("userId", username);
        startActivity(intent);
    }

    @Override
    public void onAvatarLongClick(String username) {
        // A long press on an avatar inserts that user as a mention in the input box.
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Only custom messages are handled. Cards sent by getBeauInfo open the detail screen with
        // kind 2 for TASK or 1 for EVENT, using the EvOrTaId attribute. CARD messages parse
        // customExts as JSON and open BeauInfoActivity with its recordId for the three listed card
        // types.
        if (message.getType().equals(EMMessage.Type.CUSTOM)) {
            if ("TASK".equals(message.getStringAttribute("TASK", null))) {
                try {
                    SjAndRwDetailActivity.StartSjAndRw(getActivity(), 2, message.getStringAttribute("EvOrTaId"));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            } else if ("EVENT".equals(message.getStringAttribute("EVENT", null))) {
                try {
                    SjAndRwDetailActivity.StartSjAndRw(getActivity(), 1, message.getStringAttribute("EvOrTaId"));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            } else if ("CARD".equals(message.getStringAttribute("customEvent", null))) {
                if (!TextUtils.isEmpty(message.getStringAttribute("customExts", null))) {
                    String customExts = message.getStringAttribute("customExts", null);
                    Gson gson = new Gson();
                    // A JSON parse error is caught and ignored, so a malformed card opens nothing.
                    try {
                        final EMModelBean emModelBean = gson.fromJson(customExts, EMModelBean.class);
                        if ("TRACK_CARD".equals(emModelBean.type)) {
                            final Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                            intent.putExtra("web", emModelBean.recordId);
                            getActivity().startActivity(intent);
                        } else if ("APPROVAL_CARD".equals(emModelBean.type)) {
                            final Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                            intent.putExtra("web", emModelBean.recordId);
                            getActivity().startActivity(intent);
                        } else if ("NORMAL_CARD".equals(emModelBean.type)) {
                            final Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                            intent.putExtra("web", emModelBean.recordId);
                            getActivity().startActivity(intent);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        // False is returned in every case, including after a screen has been opened.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            // ITEM_VIDEO opens the image grid, whose result comes back as
            // REQUEST_CODE_SELECT_VIDEO. ITEM_FILE opens the chooser dialog built in
            // selectFileFromLocal.
            case ITEM_VIDEO:
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
                break;
            case ITEM_FILE: //file
                selectFileFromLocal();
                break;
            case ITEM_VOICE_CALL:
                startVoiceCall();
                break;
            case ITEM_VIDEO_CALL:
                startVideoCall();
                break;
            case ITEM_CONFERENCE_CALL:
                ConferenceActivity.startConferenceCall(getActivity(), toChatUsername);
                break;
            case ITEM_LIVE:
                LiveActivity.startLive(getContext(), toChatUsername);
                break;
            case ITEM_TASK:
                // The kind flag is set before the lookup so the later card send knows which
                // attributes to use. The loading dialog shows before showTaskOrEvent may start a
                // network request.
                isTaskOrEvent = true;
                startDialog();
                showTaskOrEvent(true);
                break;
            case ITEM_EVENT:
                isTaskOrEvent = false;
                startDialog();
                showTaskOrEvent(false);
                break;
            default:
                break;
        }
        //keep exist extend menu
        return false;
    }

    /**
     * Creates the dialog on first use, then shows it with the loading text on each call.
     */
    public void startDialog() {
        if (dialogLoading == null) {
            dialogLoading = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        }
        dialogLoading.show();
        dialogLoading.settext(getActivity().getResources().getString(R.string.loading));
    }

    /**
     * Does nothing if startDialog has never run.
     */
    public void DismissDialog() {
        if (dialogLoading != null) {
            dialogLoading.dismiss();
        }
    }

    /**
     * 显示新建任务页或者新建事件页
     */
    private void showTaskOrEvent(boolean isTask) {
        // The group is looked up for every chat type but used only for type 2. Type 1 lists the
        // partner and type 3 lists no one, so a chat-room list holds just the current user.
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        List<String> members = new ArrayList<>();
        if (chatType == 1) {
            members.add(toChatUsername);
        } else if (chatType == 2) {
            members = emGroup.getMembers();
        }

        // Each nickname and id gets a trailing comma, and the current user is appended last. For a
        // one-to-one chat, personlist is the partner's nickname, a comma, the own user name and a
        // final comma.
        StringBuilder personlistStr = new StringBuilder();
        StringBuilder personlistIdStr = new StringBuilder();
        if (!ListUtils.isEmpty(members)) {
            for (int i = 0; i < members.size(); i++) {
                personlistStr.append(EaseUserUtils.getUserNickName(members.get(i)) + ",");
                personlistIdStr.append(EaseUserUtils.getUserIdForZentario(members.get(i)) + ",");
            }
        }
        personlistStr.append(RunTimeManager.getInstance().getUserName() + ",");
        personlistIdStr.append(RunTimeManager.getInstance().getUserId() + ",");

        personlist = personlistStr.toString();
        personlistId = personlistIdStr.toString();
        isTaskForQUanju = isTask;

        // With no recordId the creation screen opens at once. Otherwise isCheckKehu is set, and
        // creation waits for getBeauInfo to supply the customer name.
        if (TextUtils.isEmpty(recordId)) {//没有关联客户
            isCheckKehu = false;
            NormalCreatManager instance = NormalCreatManager.getInstance(getActivity());
            if (isTaskForQUanju) {
                instance.ChatNewTaskOrEvent("Task", "bef", recordId, recordName, personlist, personlistId, dialogLoading);
            } else {
                instance.ChatNewTaskOrEvent("Event", "bfa", recordId, recordName, personlist, personlistId, dialogLoading);
            }
        } else {
            isCheckKehu = true;
            getBeauInfo(recordId);//请求客户信息，成功后才执行
        }

    }


    /**
     * Builds a dialog from send_ccchat_dialog with two choices. textZentario opens
     * FileListSearchActivity with request 6200, and textShowfile opens the gallery with
     * REQUEST_CODE_SELECT_FILE. Each choice and the close image dismiss the dialog, while a touch
     * outside it does not.
     */
    protected void selectFileFromLocal() {
        LayoutInflater inflater = getLayoutInflater();
        View vEditAvatarDlg = inflater.inflate(R.layout.send_ccchat_dialog, null);

        final LinearLayout LinearLayoutId = (LinearLayout) vEditAvatarDlg.findViewById(R.id.getHeight);
        final ImageView imageView = (ImageView) vEditAvatarDlg.findViewById(R.id.imgDismiss);
        final RelativeLayout textPaizhao_layout = (RelativeLayout) vEditAvatarDlg.findViewById(R.id.textPaizhao_layout);
        final RelativeLayout textXiangce_layout = (RelativeLayout) vEditAvatarDlg.findViewById(R.id.textXiangce_layout);
        final TextView textTakepic = (TextView) vEditAvatarDlg.findViewById(R.id.textZentario);
        final TextView textShowfile = (TextView) vEditAvatarDlg.findViewById(R.id.textShowfile);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyledraft);
        // Both rows are hidden, so the album listener set below cannot be reached while they stay
        // hidden.
        textPaizhao_layout.setVisibility(View.GONE);
        textXiangce_layout.setVisibility(View.GONE);

        dialog.setContentView(vEditAvatarDlg, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();

        WindowManager wm = (WindowManager) getActivity().getSystemService("window");

        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        textXiangce_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiUpgradeUtil.openGallery(getActivity(), 1, true);
                dialog.dismiss();
            }
        });

        textTakepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FileListSearchActivity.class);
                startActivityForResult(intent, 6200);
                dialog.dismiss();
            }
        });

        textShowfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiUpgradeUtil.openGallery(getActivity(), REQUEST_CODE_SELECT_FILE, false);
                dialog.dismiss();
            }


        });

        dialog.show();

    }


    /**
     * make a voice call
     */
    protected void startVoiceCall() {
        // Without a server connection only a toast is shown. Otherwise the call screen starts as
        // an outgoing call and the extend menu closes.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * make a video call
     */
    protected void startVideoCall() {
        // Same connection check as startVoiceCall, but it opens VideoCallActivity.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    @Override
    protected boolean turnOnTyping() {
        // Typing indicators follow the setting held in the app model.
        return DemoHelper.getInstance().getModel().isShowMsgTyping();
    }

    /**
     * chat row provider
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            return 14;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                //voice call
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    // Calls are split by direction, so a received voice call is type 2 and a sent
                    // one is type 1.
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                    //video call
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                    //message recall
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return MESSAGE_TYPE_RECALL;
                    //conference invite
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                    return MESSAGE_TYPE_CONFERENCE_INVITE;
                    //live invite
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return MESSAGE_TYPE_LIVE_INVITE;
                }
            }
            // 0 means no custom type, and getCustomChatRow returns null in exactly the same cases.
            return 0;
        }


        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {
                // voice call or video call
                if (message.getBooleanAttribute("is_voice_call", false) ||
                        message.getBooleanAttribute("is_video_call", false)) {
                    // One presenter serves both call kinds in both directions.
                    return new EaseChatVoiceCallPresenter();
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return new EaseChatRecallPresenter();
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                    return new ChatRowConferenceInvitePresenter();
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return new ChatRowLivePresenter();
                }
            }
            return null;
        }

    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, so rename events are no longer delivered to this
        // fragment.
        unRegister();
    }


}
