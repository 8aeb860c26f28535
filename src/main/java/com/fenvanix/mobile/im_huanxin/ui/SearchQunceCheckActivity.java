/*
 * Runs a live search over chat targets. Each edit of the query box posts the text to the
 * searchUserAndImGroupList service and rebuilds the result list from the reply, keeping at most
 * three users, three joined general groups, three joined strategy groups and three not-joined
 * strategy groups. Each kept row is tagged with a types string, and the item click handler reads
 * that tag from allList by position. From the tag it opens a one-to-one chat or a group chat,
 * shows a toast for the user's own row, or starts a join. Joining takes two steps: Itemclick
 * stores the group's ids and opens EaseAddQunCeDialog for result 10001, then onActivityResult
 * joins, posts a join message and opens the group chat.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SearchChatBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.im_huanxin.adapter.SearchChatAdapter;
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

public class SearchQunceCheckActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.qunce_search_query)
    EditText qunceSearchQuery;
    @BindView(R.id.qunce_search_layout)
    RelativeLayout qunceSearchLayout;
    @BindView(R.id.qunce_search_cancle)
    TextView qunceSearchCancle;
    @BindView(R.id.qunce_search_huihua)
    TextView qunceSearchHuihua;
    @BindView(R.id.qunce_search_qunce)
    TextView qunceSearchQunce;
    @BindView(R.id.qunce_search_jihui)
    TextView jihuiSearchQunce;
    @BindView(R.id.no_search_layout)
    LinearLayout noSearchLayout;
    @BindView(R.id.chat_search_recyclerview)
    ListView chatSearchRecyclerview;
    @BindView(R.id.chat_search_delete)
    ImageView chatSearchDelete;
    /**
     * Latest text of the query box; read by the request body, the stale-reply check, the adapter
     * and the more-results intent.
     */
    private String searchKeys;
    /**
     * No code in this class changes it from 0, so getLoginJsonData sends only searchKey; a nonzero
     * value would also add type, and 1 or 3 would add an objid.
     */
    private int searchType = 0;
    private String searchtypes;
    /**
     * Filled by Itemclick for a not-joined group and read by onActivityResult once the join dialog
     * returns, so Itemclick must run first for these to name the chosen group.
     */
    private String qunceId,recordId,recordName;
    /**
     * Shared with every adapter built in onResponse; positions from the adapter callbacks index
     * straight into it, so it must stay in step with what the list shows.
     */
    List<SearchChatBean.QunzuAndUser> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through the generated
        // SearchQunceCheckActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_qunce;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The three scope labels and the cancel text all route through onClick below.
        qunceSearchQunce.setOnClickListener(this);
        jihuiSearchQunce.setOnClickListener(this);
        qunceSearchCancle.setOnClickListener(this);
        qunceSearchHuihua.setOnClickListener(this);
        qunceSearchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change sends a new request. Only the response for the text still in
                // the box replaces the list.
                searchKeys = qunceSearchQuery.getText()+"";
                if (!TextUtils.isEmpty(searchKeys)) {
                    chatSearchDelete.setVisibility(View.VISIBLE);
                    noSearchLayout.setVisibility(View.GONE);
                    chatSearchRecyclerview.setVisibility(View.VISIBLE);
                    // getData reads searchKeys, so the assignment above must come first.
                    getData();
                } else {
                    // Empty text, including after the delete button clears the box, sends no
                    // request and only hides the list; the last adapter stays set.
                    chatSearchDelete.setVisibility(View.GONE);
                    noSearchLayout.setVisibility(View.VISIBLE);
                    chatSearchRecyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        chatSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which already hides the list and this
                // button.
                qunceSearchQuery.setText("");
                chatSearchDelete.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Each scope label opens SearchAllChatActivity with its own
        // type string, and cancel only closes this screen.
        if (v == qunceSearchQuery) {
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatActivity.class);
            intent.putExtra("type", "ALL");
            startActivity(intent);
        }
        if (v == qunceSearchQunce) {
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatActivity.class);
            intent.putExtra("type", "QUNCE");
            startActivity(intent);
        }
        if (v == jihuiSearchQunce) {
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatActivity.class);
            intent.putExtra("type", "JIHUI");
            startActivity(intent);
        }
        if (v == qunceSearchHuihua) {
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatActivity.class);
            intent.putExtra("type", "HUIHUA");
            startActivity(intent);
        }
        if (v == qunceSearchCancle) {
            finish();
        }
    }

    private void getData() {
        // Captures the query this request belongs to. For example, typing "ab" sends one request
        // for "a" and one for "ab"; if the reply for "a" arrives after "ab" was typed, "a" differs
        // from searchKeys and that reply is dropped.
        final String requestKeys = searchKeys;
        // The body is the JSON string from getLoginJsonData, built from the same searchKeys value.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(CCData.INSTANCE.getMediaType(), getLoginJsonData());
        CCData.INSTANCE.getCCWSService().searchUserAndImGroupList(requestBody).enqueue(new Callback<JsonObject<SearchChatBean>>() {
            @Override
            public void onResponse(Call<JsonObject<SearchChatBean>> call, Response<JsonObject<SearchChatBean>> response) {
                // With no body, or with isSuccess() false, the list and adapter are left as they
                // were. A response for a query that no longer matches the typed text is ignored.
                if (requestKeys == null || !requestKeys.equals(searchKeys)) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    SearchChatBean data = response.body().getData();
                    // Cleared only after an accepted successful reply, so the rows from the
                    // previous query remain until then.
                    allList.clear();
                    if (data != null && !ListUtils.isEmpty(data.userList)) {
                        // Each category stops at three rows: i takes the values 0, 1 and 2, and
                        // the i > 2 check breaks on the fourth. A userList of five adds its first
                        // three, so the list holds at most twelve rows, in category order.
                        int i = 0;
                        for (SearchChatBean.QunzuAndUser bean : data.userList) {
                            if (i > 2) {
                                break;
                            }
                            // The tag written here onto each bean is what Itemclick branches on
                            // and what loadMoreclick passes on.
                            bean.types = "USER";
                            allList.add(bean);
                            i++;
                        }
                    }
                    if (data != null && !ListUtils.isEmpty(data.joinGeneralGroupList)) {
                        int i = 0;
                        for (SearchChatBean.QunzuAndUser bean : data.joinGeneralGroupList) {
                            if (i > 2) {
                                break;
                            }
                            bean.types = "QunZu";
                            allList.add(bean);
                            i++;
                        }
                    }
                    if (data != null && !ListUtils.isEmpty(data.joinStrategyGroupList)) {

                        int i = 0;
                        for (SearchChatBean.QunzuAndUser bean : data.joinStrategyGroupList) {
                            if (i > 2) {
                                break;
                            }
                            bean.types = "JoinQunce";
                            allList.add(bean);
                            i++;
                        }

                    }
                    if (data != null && !ListUtils.isEmpty(data.notJoinStrategyGroupList)) {
                        int i = 0;
                        for (SearchChatBean.QunzuAndUser bean : data.notJoinStrategyGroupList) {
                            if (i > 2) {
                                break;
                            }
                            bean.types = "NoJoinQunce";
                            allList.add(bean);
                            i++;
                        }

                    }

                    // A new adapter is built on every accepted reply over the same allList, and it
                    // receives the current searchKeys and searchType.
                    SearchChatAdapter adapter = new SearchChatAdapter(SearchQunceCheckActivity.this, allList);
                    adapter.setItemListener(chatItemClick);
                    adapter.setKeys(searchKeys, searchType);
                    chatSearchRecyclerview.setAdapter(adapter);
                }
            }

            // Network failures leave the list and adapter as they were.
            @Override
            public void onFailure(Call<JsonObject<SearchChatBean>> call, Throwable t) {

            }
        });
    }

    private String getLoginJsonData() {

        // Only searchKey is always set. objid is "account" for searchType 1 and "opportunity" for
        // 3, and a JSONException makes the request body an empty string.
        JSONObject data = new JSONObject();
        try {
            data.put("searchKey", searchKeys);
            if (searchType != 0) {
                data.put("type", searchtypes);
            }
            if (searchType == 1) {
                data.put("objid", "account");
            } else if (searchType == 3) {
                data.put("objid", "opportunity");
            }
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Both callbacks receive a position into allList and read that row's types tag.
     */
    SearchChatAdapter.chatItemClick chatItemClick = new SearchChatAdapter.chatItemClick() {
        @Override
        public void loadMoreclick(int postion) {
            // Opens the full results for one category, passing the key, the clicked row's tag and
            // searchType.
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatMoreActivity.class);
            intent.putExtra("searchKey", searchKeys);
            intent.putExtra("type", allList.get(postion).types);
            intent.putExtra("searchType", searchType);
            startActivity(intent);

        }

        @Override
        public void Itemclick(int postion) {
            // Not-joined groups go through the join dialog. Their ids are kept in fields because
            // onActivityResult needs them after the dialog returns.
            if ("NoJoinQunce".equals(allList.get(postion).types)) {
                qunceId = allList.get(postion)._id;
                recordId = allList.get(postion).recordId;
                recordName = allList.get(postion).recordName;

                Intent intent = new Intent(SearchQunceCheckActivity.this, EaseAddQunCeDialog.class);
                startActivityForResult(intent,10001 );
            } else if ("USER".equals(allList.get(postion).types) && RunTimeManager.getInstance().getUserId().equals(allList.get(postion).id)) {
                Toast.makeText(SearchQunceCheckActivity.this, getString(R.string.nochatforower), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(SearchQunceCheckActivity.this, ChatActivity.class);
                // Users open as chatType 1 keyed by easemobImId. Groups open as chatType 2 keyed
                // by _id, and joined strategy groups also carry recordId and recordName.
                if ("USER".equals(allList.get(postion).types)) {
                    intent.putExtra("userId", allList.get(postion).easemobImId);
                    intent.putExtra("chatType", 1);
                } else {
                    if ("JoinQunce".equals(allList.get(postion).types)) {
                        intent.putExtra("recordId", allList.get(postion).recordId);
                        intent.putExtra("recordName", allList.get(postion).recordName);
                    }
                    intent.putExtra("userId", allList.get(postion)._id);
                    intent.putExtra("chatType", 2);
                }
                startActivity(intent);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for request code 10001, the join dialog started by Itemclick, goes on
        // to the join.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // The Hyphenate SDK's joinGroup blocks and can throw HyphenateException, so it runs on
            // a worker thread; the message and the screen change come back through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().joinGroup(qunceId);
                        EaseForPcRequestMangager.getInstance().requestJoinQunCE(qunceId, RunTimeManager.getInstance().getUserId(), "member");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The JOIN attribute carries a one-element array holding the
                                // current user's ease id, next to text built from the user name
                                // and the joinqunce string; the status is set to SUCCESS before
                                // sending.
                                JSONArray tuijianAray = new JSONArray();
                                tuijianAray.put(ContactsManager.getInstance().getUserEaseId());
                                EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + getString(R.string.joinqunce), qunceId);
                                message.setChatType(EMMessage.ChatType.GroupChat);
                                message.setAttribute("JOIN", tuijianAray);
                                message.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().sendMessage(message);

                                Intent intent = new Intent(SearchQunceCheckActivity.this, ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", qunceId);
                                intent.putExtra("recordId", recordId);
                                intent.putExtra("recordName", recordName);
                                startActivityForResult(intent,0);
                                // Closing this screen after starting the chat means back from the
                                // chat does not return to the search.
                                finish();
                            }
                        });

                    } catch (HyphenateException e) {
                        // When the SDK join throws, the same server request, join message and chat
                        // launch still run, so the flow ends the same way as on success.
                        e.printStackTrace();
                        EaseForPcRequestMangager.getInstance().requestJoinQunCE(qunceId, RunTimeManager.getInstance().getUserId(), "member");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONArray tuijianAray = new JSONArray();
                                tuijianAray.put(ContactsManager.getInstance().getUserEaseId());
                                EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + getString(R.string.joinqunce), qunceId);
                                message.setChatType(EMMessage.ChatType.GroupChat);
                                message.setAttribute("JOIN", tuijianAray);
                                message.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().sendMessage(message);
                                Intent intent = new Intent(SearchQunceCheckActivity.this, ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", qunceId);
                                intent.putExtra("recordId", recordId);
                                intent.putExtra("recordName", recordName);
                                startActivityForResult(intent,0);
                                finish();
                            }
                        });
                    }
                }
            }).start();
        }
    }

}
