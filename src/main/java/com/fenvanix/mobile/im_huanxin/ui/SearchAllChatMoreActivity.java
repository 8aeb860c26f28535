/*
 * Runs a chat search screen that asks the server for users and groups matching a typed key, then
 * opens a chat or a join dialog for the tapped result. The intent's "type" extra fixes a mode in
 * dansearchtype. Most cases show one category in danList, paged through the refresh layout. Mode 5
 * with a non-empty key instead shows up to three rows from each of four categories in allList.
 * Every edit of the search field calls getData, which builds its body in getLoginJsonData and
 * drops replies whose key no longer matches the field. Tapping a group typed NoJoinQunce stores
 * its ids and opens a join dialog, after which onActivityResult joins the group off the main
 * thread, posts a join message and opens the chat.
 */
package com.fenvanix.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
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
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.im_huanxin.adapter.SearchChatAdapter;
import com.fenvanix.mobile.im_huanxin.adapter.SearchChatDanAdapter;
import com.fenvanix.mobile.im_huanxin.conference.EaseAddQunCeDialog;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAllChatMoreActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.chat_search_cancle)
    TextView chatSearchCancle;
    @BindView(R.id.search_chat_icon)
    ImageView searchChatIcon;
    @BindView(R.id.chat_search_edittext)
    EditText chatSearchEdittext;
    @BindView(R.id.chat_search_recyclerview)
    ListView chatSearchRecyclerview;
    @BindView(R.id.search_chat_back)
    ImageView searchChatBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.chat_search_delete)
    ImageView chatSearchDelete;
    /**
     * Mode chosen in init from the "type" extra: 0 for JoinQunce, 1 for NoJoinQunce, 2 for USER, 3
     * for QunZu and 5 for any other or missing type. getData, the list click handler and
     * pageItemCount all branch on it, and it is never changed after init.
     */
    private int dansearchtype=0;
    /**
     * Adapter over danList; stays null in mode 5 when the screen opens with a key, until getData
     * first takes its single-list branch.
     */
    SearchChatDanAdapter   searchChatDanAdapter;
    /**
     * Current search text, set from the extra and then overwritten on every edit; getData compares
     * each reply against it.
     */
    private String searchKeys;
    /**
     * Sent as the request's "type"; set once per mode in init, and in mode 5 switched on each edit
     * depending on whether the key is empty.
     */
    private String searchtypes;
    /**
     * Passed through unchanged to the adapters, to child screens and to the request, where 1 adds
     * objid "account" and 3 adds objid "opportunity".
     */
    private int searchType=0;
    /**
     * 1-based page sent with each request; reset to 1 by pull-to-refresh and raised by load more
     * only while the key is empty. A reply for page 1 replaces the list instead of appending to
     * it.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Ids of the row that opened the join dialog, kept in fields so onActivityResult can act on
     * that group after the dialog returns.
     */
    private String qunceId,recordId,recordName;
    /**
     * Rows for mode 5 with a key: at most three per category, each tagged in types so the shared
     * click handler knows what it holds.
     */
    List<SearchChatBean.QunzuAndUser> allList = new ArrayList<>();
    /**
     * Rows for every other case, appended page by page.
     */
    List<SearchChatBean.QunzuAndUser> danList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; every view reference used below depends on this.
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_search_more;
    }
    /**
     * Callbacks for the grouped SearchChatAdapter; positions index allList, whose rows carry the
     * types tag set in getData.
     */
    SearchChatAdapter.chatItemClick chatItemClick=new SearchChatAdapter.chatItemClick() {
        @Override
        public void loadMoreclick(int position) {
            // Opens another copy of this screen limited to the tapped row's category. Its types
            // value ("USER", "JoinQunce", "NoJoinQunce" or "QunZu") matches one of the type
            // branches in init, and the current key and searchType go along so the new screen
            // searches at once.
            Intent intent=new Intent(SearchAllChatMoreActivity.this,SearchAllChatMoreActivity.class);
            intent.putExtra("searchKey",searchKeys);
            intent.putExtra("type",allList.get(position).types);
            intent.putExtra("searchType",searchType);
            startActivity(intent);
        }
        @Override
        public void Itemclick(int postion) {
            // For a NoJoinQunce row the ids are parked in fields, and the join happens in
            // onActivityResult once the dialog returns RESULT_OK under code 10001.
            if("NoJoinQunce".equals(allList.get(postion).types)){//群测
                qunceId=allList.get(postion)._id;
                recordId=allList.get(postion).recordId;
                recordName=allList.get(postion).recordName;
                Intent intent = new Intent(SearchAllChatMoreActivity.this, EaseAddQunCeDialog.class);
                startActivityForResult(intent,10001);
            }else{
                // The self check compares the row's id with the logged-in user id, while the chat
                // itself is opened with easemobImId.
                if("USER".equals(allList.get(postion).types)&& RunTimeManager.getInstance().getUserId().equals(allList.get(postion).id)){
                    Toast.makeText(SearchAllChatMoreActivity.this, getString(R.string.nochatforower),Toast.LENGTH_SHORT).show();
                    return;
                }
                // chatType 1 opens a one-to-one chat addressed by easemobImId. chatType 2 opens a
                // group chat addressed by _id, with the record fields added only for JoinQunce
                // rows.
                Intent intent=new Intent(SearchAllChatMoreActivity.this, ChatActivity.class);
                    if("USER".equals(allList.get(postion).types)){
                        intent.putExtra("userId",allList.get(postion).easemobImId);
                        intent.putExtra("chatType", 1);
                    }else{//群测跟群组
                        if("JoinQunce".equals(allList.get(postion).types)){//群测
                            intent.putExtra("recordId", allList.get(postion).recordId);
                            intent.putExtra("recordName", allList.get(postion).recordName);
                        }
                        intent.putExtra("userId",allList.get(postion)._id);
                        intent.putExtra("chatType", 2);
                    }
                    startActivity(intent);
            }


        }
    };
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // type picks the mode below; when it is missing or matches none of the four values, the
        // screen falls into mode 5.
        String type=getIntent().getStringExtra("type");
        searchKeys = getIntent().getStringExtra("searchKey");
        searchType=getIntent().getIntExtra("searchType",0);

        headerbar.setRightImageGone();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.kehuandjihui));
        // The header stays hidden in the single-category modes; the last branch below shows it for
        // mode 5 and hides the search back arrow instead.
        headerbar.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(searchKeys)){

            // The text is set before addListener runs, so it fires no watcher; the first request
            // comes from the getData call at the end of init.
            chatSearchEdittext.setText(searchKeys);

        }
        if(!TextUtils.isEmpty(type)&&"USER".equals(type)){//搜索单一类型的
            dansearchtype=2;
            searchChatIcon.setImageResource(R.drawable.icon_search_press);
            chatSearchEdittext.setHint(R.string.search_sousuo);
            searchtypes="user";


        }else if(!TextUtils.isEmpty(type)&&"NoJoinQunce".equals(type)){
            dansearchtype=1;
            searchChatIcon.setImageResource(R.drawable.chat_search_qunce);
            chatSearchEdittext.setHint(R.string.search_qunce);
            searchtypes="notJoinStrategyGroup";

        }else if(!TextUtils.isEmpty(type)&&"QunZu".equals(type)){//搜索的是群组
            searchChatIcon.setImageResource(R.drawable.chat_search_huihua);
            chatSearchEdittext.setHint(R.string.qunliao);
            dansearchtype=3;
            searchtypes="joinGeneralGroup";
        }else if(!TextUtils.isEmpty(type)&&"JoinQunce".equals(type)){
            searchChatIcon.setImageResource(R.drawable.chat_search_huihua);
            chatSearchEdittext.setHint(R.string.search_qunce);
            dansearchtype=0;
            searchtypes="joinStrategyGroup";
        }else {
            searchChatIcon.setImageResource(R.drawable.chat_search_qunce);
            chatSearchEdittext.setHint(getString(R.string.search_kehu_jihui));
            dansearchtype=5;
            // Mode 5 starts by listing joinStrategyGroup only; the text watcher widens this once a
            // key is typed.
            searchtypes="joinStrategyGroup";
            headerbar.setVisibility(View.VISIBLE);
            searchChatBack.setVisibility(View.INVISIBLE);
        }
        // A single-list adapter is attached up front unless the screen is mode 5 with a key, which
        // shows the grouped SearchChatAdapter instead.
        if(dansearchtype!=5||(dansearchtype==5&&TextUtils.isEmpty(searchKeys))){
            searchChatDanAdapter=new SearchChatDanAdapter(SearchAllChatMoreActivity.this,dansearchtype==3?true:false,danList);
            chatSearchRecyclerview.setAdapter(searchChatDanAdapter);
        }
        addListener();
        // Mode 5 loads at once even with an empty key, using its joinStrategyGroup list; other
        // modes wait for a key. For example, opened with type USER and no key, nothing is fetched
        // until the user types.
        if(dansearchtype==5||!TextUtils.isEmpty(searchKeys)){
            getData();
        }


    }

    private void addListener() {
        chatSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change sends a new request, including clearing through the delete
                    // icon; older replies are dropped in getData by comparing keys.
                    searchKeys=chatSearchEdittext.getText()+"";
                if(!TextUtils.isEmpty(searchKeys)){

                    chatSearchDelete.setVisibility(View.VISIBLE);
                }else{
                    chatSearchDelete.setVisibility(View.GONE);
                }
                // In mode 5 a typed key switches the request to both group kinds and clearing it
                // switches back, matching the grouped and single-list branches in getData.
                if(dansearchtype==5&&!TextUtils.isEmpty(searchKeys)){
                    searchtypes="joinStrategyGroup,notJoinStrategyGroup";//joinStrategyGroup已加入的客户群、notJoinStrategyGroup可加入的客户群
                }else if(dansearchtype==5&&TextUtils.isEmpty(searchKeys)){
                    searchtypes="joinStrategyGroup";
                }
                getData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        chatSearchRecyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same routing as chatItemClick, but driven by the mode instead of a per-row tag;
                // positions index danList.
                if(dansearchtype==1){//群测
                    qunceId=danList.get(position)._id;
                    recordId=danList.get(position).recordId;
                    recordName=danList.get(position).recordName;
                    Intent intent = new Intent(SearchAllChatMoreActivity.this, EaseAddQunCeDialog.class);
                    startActivityForResult(intent,10001);
                }else{
                    if(dansearchtype==2&&RunTimeManager.getInstance().getUserId().equals(danList.get(position).id)){
                        Toast.makeText(SearchAllChatMoreActivity.this, getString(R.string.nochatforower),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent=new Intent(SearchAllChatMoreActivity.this, ChatActivity.class);

                        if(dansearchtype==2){
                            intent.putExtra("userId", danList.get(position).easemobImId);
                            intent.putExtra("chatType", 1);
                        }else{//群测跟群组
                                // Modes 5 and 0 list joinStrategyGroup rows, so they carry the
                                // record fields the same way JoinQunce rows do.
                                if(dansearchtype==5||dansearchtype==0){//客户及机会的群测
                                    intent.putExtra("recordId", danList.get(position).recordId);
                                    intent.putExtra("recordName", danList.get(position).recordName);
                                }
                            intent.putExtra("userId", danList.get(position)._id);
                            intent.putExtra("chatType", 2);
                        }
                        startActivity(intent);
                }


            }
        });
        // Checked once here: a mode 5 screen opened with a key gets no refresh or load-more
        // listener, even if the key is cleared later.
        if(dansearchtype!=5||(dansearchtype==5&&TextUtils.isEmpty(searchKeys))){
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Pages only while the key is empty; with a key the spinner is closed at once
                    // and pageNum stays put.
                    if(TextUtils.isEmpty(searchKeys)){
                        pageNum++;
                        getData();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Back to 1 so the reply clears the list before filling it.
                    pageNum=1;
                    getData();
                }
            });
            refreshLayout.setEnableLoadMore(true);
        }

        chatSearchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchChatBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chatSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") triggers the watcher, which also hides the icon and sends a new
                // request with an empty key.
                chatSearchEdittext.setText("");
                chatSearchDelete.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10001 is the code both click handlers use for the join
        // dialog. qunceId, recordId and recordName must already be set from the tapped row.
        if(requestCode==10001&&resultCode==RESULT_OK){
            // The joins run on a plain background thread; the message, the chat screen and any
            // toast are posted back through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        //调用sdk的加入群方法
                        EMClient.getInstance().groupManager().joinGroup(qunceId);
                        // Reached only after the SDK join returned without throwing; if joinGroup
                        // throws, neither this request nor the message below happens.
                        EaseForPcRequestMangager.getInstance().requestJoinQunCE(qunceId, RunTimeManager.getInstance().getUserId(),
                                "member");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONArray jsonArray=new JSONArray();
                                jsonArray.put(ContactsManager.getInstance().getUserEaseId());
                                // The join notice is a group text message whose JOIN attribute
                                // holds a one-element JSON array with the user's ease id; its
                                // status is set to SUCCESS before sending.
                                EMMessage txtmessage=EMMessage.createTxtSendMessage("“"+RunTimeManager.getInstance().getUserName()+"”"+getString(R.string.joinqunce),qunceId);
                                txtmessage.setChatType(EMMessage.ChatType.GroupChat);
                                txtmessage.setAttribute("JOIN",jsonArray);
                                txtmessage.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().sendMessage(txtmessage);
                                Intent intent=new Intent(SearchAllChatMoreActivity.this, ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", qunceId);
                                intent.putExtra("recordId", recordId);
                                intent.putExtra("recordName", recordName);
                                // The chat opens with the stored group and record ids, and this
                                // screen finishes so it is not left under the chat.
                                startActivityForResult(intent,0);
                                finish();
                            }
                        });
                    } catch (HyphenateException e) {
                        // If the join fails the error is shown and this screen stays open.
                        e.printStackTrace();
                        final String errorMsg = e.getMessage();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SearchAllChatMoreActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }

    }
    private void getData() {
        // Snapshot of the key this request is for; compared with searchKeys when the reply
        // arrives.
        final String requestKeys = searchKeys;
        // The body reads searchKeys, searchtypes and pageNum as they stand at this moment.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getLoginJsonData());
        CCData.INSTANCE.getCCWSService().searchUserAndImGroupList(requestBody).enqueue(new Callback<JsonObject<SearchChatBean>>() {
            @Override
            public void onResponse(Call<JsonObject<SearchChatBean>> call, Response<JsonObject<SearchChatBean>> response) {
                // A response for a key that is no longer in the search field is ignored.
                if(response.body()==null||!TextUtils.equals(requestKeys,searchKeys)){
                    return;
                }
                if(response.body().isSuccess()){
                    SearchChatBean data=response.body().getData();
                    // pageNum picks which spinner to close: page 1 means a refresh or the first
                    // load, later pages a load more.
                    if(pageNum==1){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    // Load more stays on for the first page whatever the count. On later pages it
                    // is turned off only when the returned page holds fewer than pageSize (10)
                    // items, e.g. 7 on page 2.
                    if((pageNum!=1&&pageItemCount(data)<pageSize)){

                        refreshLayout.setEnableLoadMore(false);
                    }else{

                        refreshLayout.setEnableLoadMore(true);
                    }
                    // The condition reduces to mode 5 with a non-empty key; the stale check above
                    // guarantees searchKeys still equals the key that was sent.
                    if(dansearchtype==5&&!(dansearchtype==5&&TextUtils.isEmpty(searchKeys))){
                        if(pageNum==1){
                            // allList is cleared on page 1, and a new adapter is built over it on
                            // every reply in this branch.
                            allList.clear();
                        }
                        if(data!=null&&!ListUtils.isEmpty(data.userList)){
                            int index=0;
                            for (SearchChatBean.QunzuAndUser qunzuAndUser : data.userList) {
                                // index stops each category after three rows (0, 1, 2). For
                                // example, 8 users and 2 joinStrategyGroupList groups add 3 + 2
                                // rows.
                                if(index>2){
                                    break;
                                }
                                // The tag set here is what chatItemClick and loadMoreclick read.
                                qunzuAndUser.types="USER";
                                allList.add(qunzuAndUser);
                                index++;
                            }
                        }
                        if(data!=null&&!ListUtils.isEmpty(data.joinStrategyGroupList)){
                            int index=0;
                            for (SearchChatBean.QunzuAndUser qunzuAndUser : data.joinStrategyGroupList) {
                                if(index>2){
                                    break;
                                }
                                qunzuAndUser.types="JoinQunce";
                                allList.add(qunzuAndUser);
                                index++;
                            }
                        }
                        if(data!=null&&!ListUtils.isEmpty(data.notJoinStrategyGroupList)){
                            int index=0;
                            for (SearchChatBean.QunzuAndUser qunzuAndUser : data.notJoinStrategyGroupList) {
                                if(index>2){
                                    break;
                                }
                                qunzuAndUser.types="NoJoinQunce";
                                allList.add(qunzuAndUser);
                                index++;
                            }
                        }
                        if(data!=null&&!ListUtils.isEmpty(data.joinGeneralGroupList)){
                            int index=0;
                            for (SearchChatBean.QunzuAndUser qunzuAndUser : data.joinGeneralGroupList) {
                                if(index>2){
                                    break;
                                }
                                qunzuAndUser.types="QunZu";
                                allList.add(qunzuAndUser);
                                index++;
                            }
                        }
                        SearchChatAdapter searchChatAdapter=new SearchChatAdapter(SearchAllChatMoreActivity.this,allList);
                        searchChatAdapter.setItemListener(chatItemClick);
                        searchChatAdapter.setKeys(searchKeys,searchType);
                        chatSearchRecyclerview.setAdapter(searchChatAdapter);
                    }else{
                        // Single list: page 1 replaces danList and later pages append to it.
                        if(pageNum==1){
                            danList.clear();
                        }
                        switch (dansearchtype){
                            case 0:
                                if(data!=null&&!ListUtils.isEmpty(data.joinStrategyGroupList)){
                                    danList.addAll(data.joinStrategyGroupList);
                                }
                                break;
                            case 1:
                                if(data!=null&&!ListUtils.isEmpty(data.notJoinStrategyGroupList)){
                                    danList.addAll(data.notJoinStrategyGroupList);
                                }
                                break;
                            case 2:
                                if(data!=null&&!ListUtils.isEmpty(data.userList)){
                                    danList.addAll(data.userList);
                                }
                                break;
                            case 3:
                                if(data!=null&&!ListUtils.isEmpty(data.joinGeneralGroupList)){
                                    danList.addAll(data.joinGeneralGroupList);
                                }
                                break;
                            // Mode 5 reaches this branch only with an empty key, so it shows
                            // joinStrategyGroup rows like mode 0.
                            case 5:
                                if(data!=null&&!ListUtils.isEmpty(data.joinStrategyGroupList)){
                                    danList.addAll(data.joinStrategyGroupList);
                                }
                                break;
                            default:
                                break;
                        }
                        // Created here for a mode 5 screen opened with a key, once the key has
                        // been cleared.
                        if(searchChatDanAdapter==null){
                            searchChatDanAdapter=new SearchChatDanAdapter(SearchAllChatMoreActivity.this,dansearchtype==3?true:false,danList);
                        }
                        // Reattached only when the grouped adapter has taken its place, so the
                        // list keeps its adapter and scroll state across pages.
                        if(chatSearchRecyclerview.getAdapter()!=searchChatDanAdapter){
                            chatSearchRecyclerview.setAdapter(searchChatDanAdapter);
                        }
                        // Keys and modes are pushed on each reply before notifyDataSetChanged
                        // redraws danList.
                        searchChatDanAdapter.setKeys(searchKeys);
                        searchChatDanAdapter.setType(dansearchtype);
                        searchChatDanAdapter.setSearchType(searchType);
                        searchChatDanAdapter.notifyDataSetChanged();
                    }

                }else{
                    // A reply that is not a success closes the matching spinner and turns load
                    // more off; pull-to-refresh still works where it was registered.
                    if(pageNum==1){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }

                    refreshLayout.setEnableLoadMore(false);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<SearchChatBean>> call, Throwable t) {
                // A network or conversion failure is handled the same way as a reply that is not a
                // success.
                if(pageNum==1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }

                refreshLayout.setEnableLoadMore(false);
            }
        });
    }
    /**
     * Counts the rows the current mode reads from the reply: notJoinStrategyGroupList for mode 1,
     * userList for 2, joinGeneralGroupList for 3 and joinStrategyGroupList otherwise. A missing
     * reply or list counts as 0. For example, mode 2 with 7 users returns 7, so on page 2 load
     * more is turned off.
     */
    private int pageItemCount(SearchChatBean data) {
        if (data == null) {
            return 0;
        }
        Collection<? extends SearchChatBean.QunzuAndUser> list;
        if (dansearchtype == 1) {
            list = data.notJoinStrategyGroupList;
        } else if (dansearchtype == 2) {
            list = data.userList;
        } else if (dansearchtype == 3) {
            list = data.joinGeneralGroupList;
        } else {
            list = data.joinStrategyGroupList;
        }
        return list == null ? 0 : list.size();
    }
    /**
     * Builds the request JSON from the current fields; pageNum and pageSize are sent as strings,
     * so page 2 sends "pageNum":"2" and "pageSize":"10". objid is added only for searchType 1 or
     * 3, and a JSONException yields an empty body.
     */
    private String getLoginJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchKey", searchKeys);//搜索详情
            jsonObject.put("type", searchtypes);//搜索的类型
            jsonObject.put("pageNum", ""+pageNum);
            jsonObject.put("pageSize", ""+pageSize);

            if(searchType==1){
                jsonObject.put("objid", "account");
            }else if(searchType==3){
                jsonObject.put("objid", "opportunity");
            }

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
