/*
 * Searches users, joined ordinary groups and joined or not-joined strategy groups on the server as
 * the user types, and shows the hits in one list. init reads the entry type from the intent and
 * sets the icon, the hint and the searchtypes filter. Every search goes through getData, which
 * posts the body built by getLoginJsonData from the shared fields searchKeys, searchType and
 * searchtypes. When the reply still matches the box, getData refills allList and sets a new
 * adapter, and taps reach chatItemClick through positions in that list. Joined rows open
 * ChatActivity at once. A not-joined strategy group first opens EaseAddQunCeDialog, and a
 * RESULT_OK from it makes onActivityResult join the group on a worker thread, send a join message
 * and open the chat.
 */
package com.fenvanix.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SearchChatBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.im_huanxin.adapter.SearchChatAdapter;
import com.fenvanix.mobile.im_huanxin.adapter.SearchChatDanAdapter;
import com.fenvanix.mobile.im_huanxin.conference.EaseAddQunCeDialog;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 搜索用户、群组和群策
 */
public class SearchAllChatActivity extends BaseActivity {

    /**
     * ButterKnife fields are package-private because SearchAllChatActivity_ViewBinding assigns
     * them directly. They are null until bind runs in onCreate.
     */
    @BindView(R.id.search_chat_back)
    ImageView searchChatBack;
    @BindView(R.id.search_chat_icon)
    ImageView searchChatIcon;
    @BindView(R.id.chat_search_edittext)
    EditText chatSearchEdittext;
    @BindView(R.id.chat_search_delete)
    ImageView chatSearchDelete;
    @BindView(R.id.chat_search_cancle)
    TextView chatSearchCancle;
    @BindView(R.id.chat_search_recyclerview)
    ListView chatSearchRecyclerview;
    SearchChatDanAdapter searchChatDanAdapter;

    /**
     * The value picks the type and objid fields of the request and is also passed to the adapter
     * and to SearchAllChatMoreActivity.
     */
    private int searchType = 0;//0-公共，1-群测，2-会话，3-机会群测
    private String searchKeys;
    private int pageNum = 1;
    private int pageSize = 3;
    /**
     * Itemclick fills these three fields for a not-joined strategy group before it opens the
     * dialog, and onActivityResult reads them afterwards. They always hold the last such row that
     * was tapped.
     */
    private String qunceId;
    private String recordId;
    private String recordName;
    /**
     * Comma-separated category filter sent as "type". It is null for the general entry, and
     * getLoginJsonData then leaves the field out.
     */
    private String searchtypes;

    /**
     * Rows in display order: users, ordinary groups, joined strategy groups, not-joined strategy
     * groups. Adapter positions index this list, so it must only change together with a new
     * adapter.
     */
    List<SearchChatBean.QunzuAndUser> allList = new ArrayList<>();


    /**
     * 有四个入口：群策的搜索、会话的搜索、机会群策的搜索和统一的搜索
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binder looks the views up under the window's decor view, so the layout
        // must already be set.
        ButterKnife.bind(this);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // "QUNCE", "HUIHUA" and "JIHUI" select entries 1 to 3. Any other value, or none, gives the
        // general search.
        String type = getIntent().getStringExtra("type");
        searchKeys = getIntent().getStringExtra("searchKey");
        if (!TextUtils.isEmpty(type) && "QUNCE".equals(type)) {
            searchType = 1;
            searchChatIcon.setImageResource(R.drawable.chat_search_qunce);
            chatSearchEdittext.setHint(R.string.search_qunce);

            // QUNCE and JIHUI send the same categories. They differ only in the objid that
            // getLoginJsonData adds ("account" or "opportunity").
            searchtypes = "joinStrategyGroup,notJoinStrategyGroup";

        } else if (!TextUtils.isEmpty(type) && "HUIHUA".equals(type)) {
            searchType = 2;
            searchChatIcon.setImageResource(R.drawable.chat_search_huihua);
            chatSearchEdittext.setHint(R.string.search_huihua);
            searchtypes = "user,joinGeneralGroup";

        } else if (!TextUtils.isEmpty(type) && "JIHUI".equals(type)) {
            searchType = 3;
            searchChatIcon.setImageResource(R.drawable.chat_search_qunce_jihui);
            chatSearchEdittext.setHint(R.string.search_jihui_qunce);
            searchtypes = "joinStrategyGroup,notJoinStrategyGroup";

        } else {
            searchChatIcon.setImageResource(R.drawable.icon_search_press);
            chatSearchEdittext.setHint(R.string.sousuo);
            searchType = 0;
            searchtypes = null;
            // Only the general entry fills in a passed key and searches at once. The other entries
            // wait for typing.
            if (!TextUtils.isEmpty(searchKeys)) {
                // This runs before addListener, so it triggers no watcher call, and getData below
                // does the search explicitly.
                chatSearchEdittext.setText(searchKeys);
            }
            getData();

        }
        addListener();
    }

    private void addListener() {
        chatSearchEdittext.addTextChangedListener(new TextWatcher() { // 编辑内容改变时
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty edit sends a new request. Only the response for the text still
                // in the box rebuilds the whole list.
                searchKeys = "" + chatSearchEdittext.getText();
                // Concatenating with "" turns the Editable into a String, so searchKeys is never
                // null after an edit. An empty box gives "".
                if (!TextUtils.isEmpty(searchKeys)) {
                    chatSearchDelete.setVisibility(View.VISIBLE);
                    chatSearchRecyclerview.setVisibility(View.VISIBLE);
                    getData();
                } else {
                    chatSearchDelete.setVisibility(View.GONE);
                    // An empty box only hides the list. A response to a request already sent is
                    // ignored, since its text is no longer in the box.
                    chatSearchRecyclerview.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        chatSearchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchAllChatActivity.this.finish();
            }
        });
        searchChatBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setText("") fires onTextChanged, which also hides the list and the delete icon.
        chatSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatSearchEdittext.setText("");
                chatSearchDelete.setVisibility(View.GONE);
            }
        });

    }

    private void getData() {
        String data = getLoginJsonData();
        // The key is captured at send time so the callback can compare it with searchKeys, which
        // later edits overwrite. For example, typing "a" then "ab" sends two requests, and if the
        // "a" reply arrives last its key no longer matches and it is dropped.
        final String requestKeys = searchKeys;
        // If getLoginJsonData failed, data is "" and the body is empty.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), data);
        CCData.INSTANCE.getCCWSService().searchUserAndImGroupList(body).enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<SearchChatBean>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<SearchChatBean>> call, Response<com.fenvanix.mobile.http.JsonObject<SearchChatBean>> response) {
                // A missing body, an unsuccessful result, a network failure and a response for
                // text no longer in the box all leave the current list unchanged.
                if (response.body() == null || !TextUtils.equals(requestKeys, searchKeys)) {
                    return;
                }
                if (response.body().isSuccess()) {
                    SearchChatBean data = response.body().getData();
                    // The old rows are cleared first, so hits for an earlier key never mix with
                    // the new ones.
                    allList.clear();
                    // The check "> 2" runs before the increment, which allows at most three rows
                    // per category. With five users the count goes 0, 1, 2 (three added), then
                    // hits 3 and breaks. At most twelve rows are shown.
                    int shownCount = 0;
                    int notJoinedShownCount = 0;
                    if (data != null && !ListUtils.isEmpty(data.userList)) {
                        for (SearchChatBean.QunzuAndUser userBean : data.userList) {
                            if (shownCount > 2) {
                                break;
                            } else {
                                shownCount++;
                                // The types tag is written onto the bean itself. The strings
                                // "USER", "QunZu", "JoinQunce" and "NoJoinQunce" must match the
                                // ones chatItemClick compares.
                                userBean.types = "USER";
                                allList.add(userBean);
                            }

                        }
                    }
                    // One counter is shared by the first three categories, so it is reset before
                    // each of them.
                    shownCount = 0;
                    if (data != null && !ListUtils.isEmpty(data.joinGeneralGroupList)) {
                        for (SearchChatBean.QunzuAndUser qunzuBean : data.joinGeneralGroupList) {
                            if (shownCount > 2) {
                                break;
                            } else {
                                shownCount++;
                                qunzuBean.types = "QunZu";
                                allList.add(qunzuBean);
                            }

                        }
                    }
                    shownCount = 0;
                    if (data != null && !ListUtils.isEmpty(data.joinStrategyGroupList)) {
                        for (SearchChatBean.QunzuAndUser qunceBean : data.joinStrategyGroupList) {
                            if (shownCount > 2) {
                                break;
                            } else {
                                shownCount++;
                                qunceBean.types = "JoinQunce";
                                allList.add(qunceBean);
                            }
                        }
                    }
                    // Not-joined groups use their own counter, which starts at zero, so no reset
                    // is needed.
                    if (data != null && !ListUtils.isEmpty(data.notJoinStrategyGroupList)) {
                        for (SearchChatBean.QunzuAndUser qunceBean : data.notJoinStrategyGroupList) {
                            if (notJoinedShownCount > 2) {
                                break;
                            } else {
                                notJoinedShownCount++;
                                qunceBean.types = "NoJoinQunce";
                                allList.add(qunceBean);
                            }
                        }
                    }
                    // A new adapter is built over the same allList each time, and setAdapter
                    // replaces the previous one.
                    SearchChatAdapter chatRecyclerAdapter = new SearchChatAdapter(SearchAllChatActivity.this, allList);
                    chatRecyclerAdapter.setItemListener(chatItemClick);
                    // searchKeys equals requestKeys here, because the check above passed.
                    chatRecyclerAdapter.setKeys(searchKeys, searchType);
                    chatSearchRecyclerview.setAdapter(chatRecyclerAdapter);
                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<SearchChatBean>> call, Throwable t) {

            }
        });
    }

    /**
     * With searchType 1 and key "abc" the body is
     * {"searchKey":"abc","type":"joinStrategyGroup,notJoinStrategyGroup","objid":"account"}. Type
     * 2 adds no objid, and type 0 sends only searchKey. With Android's org.json, a null searchKeys
     * removes the searchKey field.
     */
    private String getLoginJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchKey", searchKeys);
            if (searchType != 0) {
                jsonObject.put("type", searchtypes);
            }

            if (searchType == 1) {
                jsonObject.put("objid", "account");
            } else if (searchType == 3) {
                jsonObject.put("objid", "opportunity");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Both callbacks receive a position in allList, and the row's types tag decides what happens.
     */
    SearchChatAdapter.chatItemClick chatItemClick = new SearchChatAdapter.chatItemClick() {
        @Override
        public void loadMoreclick(int position) {
            Intent intent = new Intent(SearchAllChatActivity.this, SearchAllChatMoreActivity.class);
            intent.putExtra("searchKey", searchKeys);
            // The "more" screen gets the tapped row's category tag and the entry type, so it can
            // list that category in full.
            intent.putExtra("type", allList.get(position).types);
            intent.putExtra("searchType", searchType);
            startActivity(intent);

        }

        @Override
        public void Itemclick(int position) {
            // The row's ids are stored before the dialog opens, and request code 10001 is matched
            // in onActivityResult.
            if ("NoJoinQunce".equals(allList.get(position).types)) {
                qunceId = allList.get(position)._id;
                recordId = allList.get(position).recordId;
                recordName = allList.get(position).recordName;
                Intent intent3 = new Intent(SearchAllChatActivity.this, EaseAddQunCeDialog.class);
                startActivityForResult(intent3, 10001);
            } else {
                // A user row whose id equals the logged-in user only shows a toast. The chat below
                // uses easemobImId instead, so each user carries two different ids.
                if ("USER".equals(allList.get(position).types) && RunTimeManager.getInstance().getUserId().equals(allList.get(position).id)) {
                    Toast.makeText(SearchAllChatActivity.this, getString(R.string.nochatforower), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SearchAllChatActivity.this, ChatActivity.class);
                    // User rows open chat type 1, keyed by easemobImId. Every group row opens chat
                    // type 2, keyed by _id. Only joined strategy groups also pass recordId and
                    // recordName.
                    if ("USER".equals(allList.get(position).types)) {
                        intent.putExtra("userId", allList.get(position).easemobImId);
                        intent.putExtra("chatType", 1);
                    } else {
                        if ("JoinQunce".equals(allList.get(position).types)) {
                            intent.putExtra("recordId", allList.get(position).recordId);
                            intent.putExtra("recordName", allList.get(position).recordName);
                        }
                        intent.putExtra("userId", allList.get(position)._id);
                        intent.putExtra("chatType", 2);
                    }
                    startActivity(intent);
                }


            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog or any other request code does nothing.
        if (requestCode == 10001 && resultCode == RESULT_OK) {

            // joinGroup declares HyphenateException because it is the blocking call, so it and the
            // server request run off the main thread. If joinGroup throws, requestJoinQunCE is
            // skipped and only a toast appears.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().joinGroup(qunceId);
                        EaseForPcRequestMangager.getInstance().requestJoinQunCE(qunceId, RunTimeManager.getInstance().getUserId()
                                , "member");
                        // Message sending and starting the activity go back to the main thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The JOIN attribute is a JSON array holding the current user's IM
                                // id. The text is the user's name in quotes followed by the
                                // joinqunce string.
                                JSONArray jshy = new JSONArray();
                                jshy.put(ContactsManager.getInstance().getUserEaseId());
                                EMMessage jinruMessage = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + getString(R.string.joinqunce), qunceId);
                                jinruMessage.setChatType(EMMessage.ChatType.GroupChat);
                                jinruMessage.setAttribute("JOIN", jshy);
                                jinruMessage.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().sendMessage(jinruMessage);

                                // The chat opens with the same extras a joined strategy group row
                                // passes, and finish then closes the search screen.
                                Intent intent1 = new Intent(SearchAllChatActivity.this, ChatActivity.class);
                                intent1.putExtra("userId", qunceId);
                                intent1.putExtra("recordId", recordId);
                                intent1.putExtra("recordName", recordName);
                                intent1.putExtra("chatType", 2);
                                startActivityForResult(intent1, 0);
                                finish();
                            }
                        });
                    } catch (HyphenateException e) {

                        e.printStackTrace();
                        // The message is copied into a final local so the UI runnable can read it.
                        final String msg = e.getMessage();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(SearchAllChatActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            }).start();
        }
    }
}
