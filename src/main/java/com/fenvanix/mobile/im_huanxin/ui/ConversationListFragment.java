/*
 * Shows the chat conversation list with a title bar, connection status text and a create menu,
 * built on the inherited list fragment. Row taps open pending-approval, calendar or chat screens.
 * After a disconnect with network present, it fetches IM credentials and logs in to EMClient.
 * Creating a contact or opportunity runs a chain: permission check, record-type fetch, a choice
 * dialog, then either a new-record screen or the system contact picker, whose result pre-fills a
 * record. The chosen prefix and the fetched record types are kept in fields shared along that
 * chain, and EventEngine registration lasts from initView to onDestroy.
 */
package com.fenvanix.mobile.im_huanxin.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.EventList;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.UserJurisdictionEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.im_huanxin.conference.EaseChatCreateDialog;
import com.fenvanix.mobile.im_huanxin.domain.EaseCreateModel;
import com.fenvanix.mobile.im_huanxin.domain.HuiHuaEntity;
import com.fenvanix.mobile.im_huanxin.utils.PreferenceManager;
import com.fenvanix.mobile.im_huanxin.widget.EaseChatInterFace;
import com.fenvanix.mobile.manager.NormalCreatManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.LoginIm;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.EaseChatIsLoginActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.activity.TaskPendingActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.schedule.ScheduleMainActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * initView makes this fragment the create receiver on the shared EaseChatInterFace instance, so
 * create-menu picks delivered through that instance arrive at createEaseOrOther.
 */
public class ConversationListFragment extends EaseConversationListFragment implements ZentaRioTitleBar.OnTitleBarCreateClickListener, IEventLife, EaseChatInterFace.CreateEaseOrOther {
    /**
     * Cursor over the contact chosen in the contact picker; it is reassigned on each pick result
     * and closed before the phone query runs.
     */
    private Cursor cursor;
    /**
     * Record prefix ("003" or "004") stored in createEaseOrOther; it must be set before the
     * contact picker returns, because onActivityResult builds the new-record request from it.
     */
    private String prefixinease;
    /**
     * True until the fragment first becomes visible, so setUserVisibleHint calls refresh only
     * once.
     */
    private boolean isfirst = true;
    /**
     * Cursor over the phone rows of the picked contact; it is closed after the last row is read.
     */
    private Cursor phone;
    /**
     * Status line inside the inflated network-error row, written by onConnectionDisconnected.
     */
    private TextView errorText;
    /**
     * Number of record types in the last successful setHttp response; with fewer than 2, the
     * record-type screen is skipped.
     */
    private int jilusize;
    /**
     * Record types from the last setHttp response; the first entry's id serves as the default
     * record type when MasterSalveActivity is opened directly.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    int i = 0;

    @Override
    protected void initView() {
        super.initView();
        // Registers with EventEngine here; onDestroy holds the matching unRegister.
        register();
        // 判断网络的错误提示
        View errorView = (LinearLayout) View.inflate(
                getActivity(), R.layout.em_chat_neterror_item, null);
        // errorItemContainer is inherited; adding the row here gives onConnectionDisconnected a
        // view to write into.
        errorItemContainer.addView(errorView);
        errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
        EaseChatInterFace.getInstance().setCreateEaseOrOther(this);
        addHeadView();
        addFootView();
        initHeader();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refresh runs only on the first transition to visible; later visibility changes leave the
        // list as it is.
        if (isVisibleToUser && isfirst) {
            refresh();
            isfirst = false;
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is reduced by one before lookup, so list position 1 reads
                // item 0.
                HuiHuaEntity entity = conversationListView.getItem(position - 1);
                String username = "";
                // Pending-approval and calendar rows may carry no conversation; username then
                // stays empty, and their type checks run before the self-chat check below.
                if (entity.emConversation != null) {
                    username = entity.emConversation.conversationId();
                }
                if (HuiHuaEntity.HuiHuaType.DAISHENPI.equals(entity.type)) {// 待审批
                    Intent intent = new Intent(getActivity(), TaskPendingActivity.class);
                    startActivity(intent);
                } else if (HuiHuaEntity.HuiHuaType.RILI.equals(entity.type)) {// 日历
                    Intent intent = new Intent(getActivity(), ScheduleMainActivity.class);
                    intent.putExtra("isfrom", "ScheduleMainActivity");
                    intent.putExtra("qunceTag", "qunceTag");
                    intent.putExtra("canBack", true);
                    startActivity(intent);
                } else if (username.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    // start chat acitivity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // chatType is set only for groups: 3 for chat rooms and 2 for other groups;
                    // one-to-one chats send no chatType extra.
                    if (entity.emConversation.isGroup()) {
                        if (entity.emConversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            // chat room
                            intent.putExtra("chatType", 3);
                        } else {
                            // group chat
                            intent.putExtra("chatType", 2);
                        }
                    }
                    intent.putExtra("userId", username);
                    // recordId and recordName are copied from the list entity into the chat
                    // intent.
                    intent.putExtra("recordId", entity.recordId);
                    intent.putExtra("recordName", entity.recordName);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // With network present, the text reports the chat server connection and requestIM starts a
        // fresh credential fetch and login; without network, only the text changes.
        if (NetUtils.hasNetwork(getActivity())) {
            //连接到服务器
            errorText.setText(R.string.can_not_connect_chat_server_connection);
            requestIM();
        } else {
            errorText.setText(R.string.the_current_network);
        }

    }

    public void initHeader() {
        headerbar.setTitle(getString(R.string.qunce_title));
        headerbar.setSearchGoneView(1);
        headerbar.setCreateGoneView(1);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setmOnTitleBarCreateClickListener(this);
        headerbar.setLeftImageIconVisiable();

        // The stored logo is rounded first; when that yields null, the round image is loaded
        // instead from the URL built for the current user id.
        Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
        if (null != bitmap) {
            headerbar.getImgIcon().setImageBitmap(bitmap);
        } else {
            String string = UrlTools.getTopImage(RunTimeManager.getInstance().getUserId());
            ImageLoader.getInstance().displayImage(
                    string
                    , headerbar.getImgIcon(), ImageLoaderUtils_circle.MyDisplayImageOptions());

        }
    }

    @Override
    public void onClickLeft(View view) {
        // Opens TaoYijiFragActivity with a fixed id string.
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");

    }

    @Override
    public void onClickSearch(View view) {
        List<MenuModel> menus = new ArrayList<>();
        // The cast requires the host activity to be MainUIActivity; its send menus go to
        // SearchActivity as a Serializable list under "sort.filter".
        List<MenuModel> sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClickRight(View view) {

        // Posts a MenuToggleEvent on the bus instead of acting locally; the toggle is left to
        // whatever subscribes to that event.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void createEaseOrOther(EaseCreateModel createModel) {
        // A null model is ignored, and an id that matches no case falls through with no effect.
        if (createModel == null) {
            return;
        }
        // Most branches finish EaseChatCreateDialog.instance when it is set, so the create dialog
        // closes once a choice is handled.
        switch (createModel.getValueID()) {
            case "1": // 通讯录建会话
                // For ids "1" and "2", the dialog is closed only when the IM login flag is set;
                // otherwise EaseChatIsLoginActivity opens with a title and the dialog stays open.
                if (CApplication.EMLOGIN) {
                    Intent intent = new Intent(getActivity(), EaseContactActivity.class);
                    intent.putExtra("title", getString(R.string.faqi_huihua));
                    startActivity(intent);
                    if (EaseChatCreateDialog.instance != null) {
                        EaseChatCreateDialog.instance.finish();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), EaseChatIsLoginActivity.class);
                    intent.putExtra("title", getString(R.string.faqi_huihua));
                    startActivity(intent);
                }
                break;
            case "2": // 客户建会话
                if (CApplication.EMLOGIN) {
                    Intent intent = new Intent(getActivity(), SearchAllChatMoreActivity.class);
                    startActivity(intent);
                    if (EaseChatCreateDialog.instance != null) {
                        EaseChatCreateDialog.instance.finish();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), EaseChatIsLoginActivity.class);
                    intent.putExtra("title", getString(R.string.kehu_jihui_qunce));
                    startActivity(intent);
                }
                break;
            case "3": // 新建日程
                // Events and tasks are created through NormalCreatManager with a type name and a
                // prefix argument.
                NormalCreatManager.getInstance(getActivity()).ChatNewTaskOrEventForActivity("Event", "bef");
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "4": // 新建任务
                NormalCreatManager.getInstance(getActivity()).ChatNewTaskOrEventForActivity("Task", "bfa");
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "6":// 签到
                MainMoreEntity.DataBean.TopListBean objBean = new MainMoreEntity.DataBean.TopListBean();
                objBean.setObj_id("zentario_mobile_009");
                // Ids "6" and "11" open nothing here; they post a TopListBean carrying an object
                // id onto the bus for its subscribers.
                EventEngine.post(objBean);
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "7":// 新建客户
                NormalCreatManager.getInstance(getActivity()).setObjapiname(null, "001");
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "10":// 新建线索
                NormalCreatManager.getInstance(getActivity()).setObjapiname(null, "002");
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "11":// 名片识别
                MainMoreEntity.DataBean.TopListBean objBeanK = new MainMoreEntity.DataBean.TopListBean();
                objBeanK.setObj_id("zentario_mobile_007");
                EventEngine.post(objBeanK);
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "8": // 新建联系人
                // The prefix is stored before the async chain starts, since onActivityResult reads
                // it when the contact picker returns. Example: choosing "8" stores "003",
                // requestJurisdiction("003") checks permissions, and a later pick builds the
                // new-record URL for "003".
                prefixinease = "003";
                requestJurisdiction("003");
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "9": // 新建机会
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                prefixinease = "004";
                requestJurisdiction("004");
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 666, the code used by clickImportFromContactBook, is
        // handled; cancelled picks and other codes do nothing here.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 666: {
                        ContentResolver contentResolver = getActivity().getContentResolver();
                        Uri contactData = data.getData();
                        // Queries the contact row the picker returned; a null cursor ends the
                        // handling.
                        cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                        if (cursor == null) {
                            return;
                        }
                        cursor.moveToFirst();
                        //获得DATA表中的名字
                        String username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // Spaces are removed from the display name before it is encoded into the
                        // URL or passed as an extra.
                        String noMoblieName = username.replaceAll(" ", "");
                        //获得DATA表中的电话号码，条件为联系人ID,因为手机号码可能会有多个
                        String contactsId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        // The contact cursor is closed before the phone query, so only one cursor
                        // is open at a time.
                        cursor.close();
                        phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactsId,
                                null, null);
                        String noMobleNumber = "";
                        // Each row overwrites the number, so the last phone row wins; with no
                        // rows, the number stays empty.
                        while (phone.moveToNext()) {
                            noMobleNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            noMobleNumber = noMobleNumber.replaceAll(" ", "");
                        }
                        phone.close();
                        String url = "";
                        // The space-stripped length picks the URL parameter: exactly 11 characters
                        // goes as shouji, anything else (an empty number included) as dianhua.
                        // Example: "123 4567 8901" becomes "12345678901", length 11, so it is sent
                        // as shouji=12345678901.
                        if (noMobleNumber.length() == 11) {
                            url = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewRecordUrl(prefixinease)) +
                                    "&name=" + Uri.encode(noMoblieName) + "&shouji=" + Uri.encode(noMobleNumber);
                        } else {
                            url = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewRecordUrl(prefixinease)) +
                                    "&name=" + Uri.encode(noMoblieName) + "&dianhua=" + Uri.encode(noMobleNumber);
                        }
                        // When getCaeIsH5OrAPP is true, the web form opens with the pre-filled
                        // URL, the unfilled new-record URL as daoruurl, and a refresh callback
                        // proxy; when false, the native MasterSalveActivity opens.
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {//h5
                            Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
                            intent.putExtra("extra.url", url);
                            intent.putExtra("daoruurl", UrlManager.getManager().getNewRecordUrl(prefixinease));
                            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}
                                    , 1, new String[]{"m=query"}, true, 3);
                            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                                    .addMonitorParam(param)
                                    .addHomeMonitor()

                            );
                            startActivity(intent);
                        } else {
                            String prefix = prefixinease;
                            Intent intent = new Intent(getActivity(), MasterSalveActivity.class);
                            intent.putExtra("prefix", prefix);
                            intent.putExtra("name", noMoblieName);
                            // The native screen always receives the number under dianhua, whatever
                            // its length, unlike the URL branch.
                            intent.putExtra("dianhua", noMobleNumber);
                            if (DataBean_x != null && DataBean_x.size() > 0) {
                                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                            }
                            startActivity(intent);
                        }
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Fetches record types for the prefix, stores them in DataBean_x and jilusize, then shows a
     * two-item dialog: item 0 imports from the contact book and item 1 creates a record directly.
     * It is reached only after requestJurisdiction grants both query and add.
     */
    public void setHttp(final String prefix) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "getObjRecordTypeList");
        maps.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body or a non-success response shows nothing; onFailure is empty, so
                // network errors also end silently.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    List<BeauRecordTypeEntity.DataBean> user = (List<BeauRecordTypeEntity.DataBean>) JsonUtil.fromJson(response.body().getData(), new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType());
                    try {

                        jilusize = user.size();
                        DataBean_x = user;
                        String[] types = null;
                        // Only prefix "003" uses a different label for the second item; the first
                        // label is shared.
                        if ("003".equals(prefix)) {
                            types = new String[]{
                                    getString(R.string.ctxldr_blft),
                                    getString(R.string.ptxj_blft_lian)
                            };
                        } else {
                            types = new String[]{
                                    getString(R.string.ctxldr_blft),
                                    getString(R.string.ptxj_blft)
                            };
                        }
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setItems(types, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case 0://ctxldr_blft
                                        clickImportFromContactBook(prefix);
                                        break;
                                    case 1://ptxj_blft
                                        clickNewContact(prefix);
                                        break;
                                }
                            }
                        });
                        AlertDialog ad = alertDialog.create();
                        ad.show();

                        // The dialog is resized after show() to 800 by 400 pixels.
                        WindowManager.LayoutParams params = ad.getWindow().getAttributes();
                        params.width = 800;
                        params.height = 400;
                        ad.getWindow().setAttributes(params);

                    } catch (Exception e) {
                        // Any exception while storing the types or building the dialog is printed
                        // and swallowed, leaving no dialog on screen.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Asks the server for the object permissions of the prefix and continues to setHttp only when
     * both query and add are true; any other outcome, failure included, stops the chain silently.
     */
    private void requestJurisdiction(final String obj) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "getObjectPermissionByPrefix");
        maps.put("prefix", obj);

        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new retrofit2.Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    UserJurisdictionEntity.JurisdictionBean jurisdictionBean = (UserJurisdictionEntity.JurisdictionBean) JsonUtil.fromJson(response.body().getData(), new TypeToken<UserJurisdictionEntity.JurisdictionBean>() {
                    }.getType());
                    if (jurisdictionBean.query && jurisdictionBean.add) {
                        setHttp(obj);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    // 新建联系人
    private void clickNewContact(String prefixcaead) {
        // With fewer than 2 record types there is nothing to choose, so MasterSalveActivity opens
        // directly, with the first type's id when one exists; with 2 or more, RecordtypeActivity
        // receives the list, the prefix and the new-record URL.
        if (jilusize < 2) {
            Intent intent = new Intent(getActivity(), MasterSalveActivity.class);
            intent.putExtra("prefix", prefixcaead);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("prefix", prefixcaead);
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefixcaead));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    // 通讯录导入
    private void clickImportFromContactBook(final String prefixcaead) {
        // With fewer than 2 record types, this goes straight to the system contact picker with
        // request code 666, which onActivityResult handles; otherwise RecordtypeActivity opens
        // with the same bundle as clickNewContact plus a drlxr marker.
        if (jilusize < 2) {
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 666);
        } else {
            Intent intent = new Intent(getActivity(), RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("prefix", prefixcaead);
            bundle.putString("drlxr", "drlxr");
            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefixcaead));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(MessageNumX messageNumX) {

        // Any MessageNumX event just re-reads the count from RunTimeManager; the event's own
        // content is not used.
        MessageSetNCL();
    }

    public void MessageSetNCL() {
        // A count from 1 to 99 gives setTzView(1) and setNumView(0); above 99 the two values are
        // reversed; 0 or less gives 0 for both. The text is always the full number, so 150 shows
        // "150" with setNumView(1).
        long messageNum = RunTimeManager.getInstance().getMessageNx();
        // Nothing is updated while the header bar does not exist yet.
        if (headerbar != null) {
            headerbar.setTzText(messageNum + "");
            if (messageNum > 0) {
                headerbar.setTzView(1);
                headerbar.setNumView(0);
                if (messageNum > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }

    public void setInstances(MainUIActivity instances) {
        // Stores the host activity in the inherited instances field.
        this.instances = instances;
    }

    public void requestIM() {
        // Fetches IM credentials; only a successful body with non-null data leads to loginIM, and
        // failures are ignored.
        CCData.INSTANCE.getCCWSService().getImUser().enqueue(new retrofit2.Callback<JsonObject<LoginIm>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginIm>> call, Response<JsonObject<LoginIm>> response) {
                JsonObject<LoginIm> json = response.body();
                if (json != null && json.getData() != null && json.isSuccess()) {
                    loginIM(json.getData().imUserId, json.getData().imUserPwd);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginIm>> call, Throwable t) {

            }
        });
    }

    /**
     * 登录IM
     *
     * @param hxUserName
     * @param password
     */
    private void loginIM(final String hxUserName, final String password) {
        LogUtils.d("imchat", "登录帐号:" + hxUserName);
        // A null or empty user name ends here without any login attempt.
        if (hxUserName == null || TextUtils.isEmpty(hxUserName)) {
            return;
        }

        // A repeat login is skipped when already logged in as the same user; a different user name
        // goes on to log in.
        if (DemoHelper.getInstance().isLoggedIn()
                && StringUtils.equals(DemoHelper.getInstance().getCurrentUsernName(), hxUserName)) {
            LogUtils.d("imchat", "已经登录了。。");
            return;
        }

        // reset current user name before login
        PreferenceManager.getInstance().removeCurrentUserInfo();

        EMClient.getInstance().login(hxUserName, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Sets the global login flag that createEaseOrOther checks for ids "1" and "2",
                // then records the user, registers listeners and loads local groups and
                // conversations.
                CApplication.EMLOGIN = true;
                LogUtils.d("imchat", "登录成功。。");
                // ** manually load all local groups and conversation
                DemoHelper.getInstance().setCurrentUserName(hxUserName);

                DemoHelper.getInstance().registerGroupAndContactListener();

                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, String message) {
                // Only error code 204 clears the login flag; other errors leave it unchanged.
                if (code == 204) {
                    CApplication.EMLOGIN = false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register() call made in initView.
        unRegister();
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
    public void onClickCreate(View v) {
        // The create button opens EaseChatCreateDialog, whose instance createEaseOrOther finishes
        // after handling a choice.
        startActivity(new Intent(getActivity(), EaseChatCreateDialog.class));
    }

    public void onEventMainThread(EventList.UpdateUserEvent event) {
        if (headerbar != null) {
            // Unlike initHeader, there is no URL fallback here; the rounded logo is set as
            // returned.
            Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
            headerbar.getImgIcon().setImageBitmap(bitmap);
        }
    }
}
