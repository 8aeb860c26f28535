/*
 * Shows the feed of chatter posts linked to one record, whose id comes from the hosting activity's
 * "web" extra and can be swapped by a broadcast. Posts cached in a local database for each user
 * and record pair are shown first. Then onRefreshData sends a page-one getChatters01 request, and
 * each reply is parsed into the shared total list, written back to the database when it is page
 * one, and redrawn through Handler messages that also advance page. Load-more repeats the request
 * with the last reply's offtime. Item callbacks change like and favourite state locally before
 * sending requests, and a follow toggle keeps its state in the label text of guanzhuName.
 */
package com.fenvanix.mobile.view.dynamic.relevant;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ChatIndexAdapter;
import com.fenvanix.mobile.entity.FavoriteFeed;
import com.fenvanix.mobile.entity.FeedFile;
import com.fenvanix.mobile.entity.Follow;
import com.fenvanix.mobile.entity.FollowerUser;
import com.fenvanix.mobile.entity.GetRecordFollowUsers;
import com.fenvanix.mobile.entity.MyChatter;
import com.fenvanix.mobile.entity.MyChatterMessage;
import com.fenvanix.mobile.entity.OptionUser;
import com.fenvanix.mobile.entity.PraiseFeed;
import com.fenvanix.mobile.entity.addmicropost.Polls;
import com.fenvanix.mobile.entity.chatter.ChatterParamData;
import com.fenvanix.mobile.entity.comment.Comments;
import com.fenvanix.mobile.entity.comment.CommentsFile;
import com.fenvanix.mobile.entity.handle.RemoveMicroPost;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.parser.GetFollowerUserParser;
import com.fenvanix.mobile.parser.HandleParser;
import com.fenvanix.mobile.parser.MyChatterParser;
import com.fenvanix.mobile.parser.ReturnCodeParser;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.LoadingUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.NetWork;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.activity.NewUserInfoActivity;
import com.fenvanix.mobile.view.activity.UserInfoActivity;
import com.fenvanix.mobile.view.dynamic.DynamicActivity;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.weight.CustomListView;
import com.fenvanix.mobile.weight.LoadingView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc 相关的chatter页面
 */
public class RelevantChatFragment extends Fragment {

    /**
     * Inflated root, created once and reused by later onCreateView calls so the view and its
     * widgets persist across them.
     */
    private View view;
    private ChatIndexAdapter adapter;
    private Context context;
    /**
     * Post last opened from the list; set by pinglun, icon, nicheng, btntoupiao and zhengti just
     * before their screen starts.
     */
    private MyChatter myChatter;
    private CustomListView listview;
    /**
     * List behind the adapter, shared by the cache loader, every network reply and every item
     * callback; adapter positions index straight into it. setDbData replaces it wholesale, and a
     * page-one reply clears and refills it.
     */
    private List<MyChatter> total = new ArrayList<MyChatter>();
    private MyReceiver receiver;
    private ChatterParamData chatterParamData;
    private FrameLayout framelayout;
    /**
     * Last parsed getChatters01 reply; its offtime drives the next load-more, and it stays null
     * until the first reply arrives, which onLoadMore checks.
     */
    private MyChatterMessage msg;
    /**
     * Record id taken from the intent, replaced by AppContext.record_id on a record change
     * broadcast; it is part of each request and of the cache database name.
     */
    String id;
    private FrameLayout frame;
    private ImageView no_wangluo;
    private LoadingView loadingview;
    /**
     * Position of the item last liked, favourited or tapped by icon.
     */
    private int weizhi;
    private LinearLayout guanzhuChat;
    private TextView guanzhuName;
    private TextView fuhao;
    private RelativeLayout introduction;
    private TextView tvpinglunaqwqw;
    private ImageView sett;
    private ImageView xinjian;
    /**
     * Set to 1 by onRefreshData and raised by the Handler after each merged reply; it is not sent
     * to the server, and only serves to tell whether a reply belongs to the first page.
     */
    private int page = 1;
    /**
     * Cleared while a follow request is in flight and set again in both of its callbacks.
     */
    private boolean isCanGuanzhu = true;
    /**
     * Scratch values computed in xihuan: the new like state and the like count before the change.
     */
    boolean ispraised;
    private boolean isfavorited;
    int praisenum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The layout is inflated only on the first call, which is also where context is
            // captured, so later calls keep the existing widgets.
            if (view == null) {
                view = inflater.inflate(R.layout.relevant_chat, null);
                context = getActivity();
            }
            // Android throws if a view that still has a parent is added to another, so the reused
            // root is detached from its old container first.
            ViewGroup vp = (ViewGroup) view.getParent();
            if (null != vp) {
                vp.removeView(view);
            }
            // Runs on every call, so a new adapter is built and listeners are attached again;
            // setupView unregisters the previous receiver before registering a new one.
            setupView(view);
            addListener();
        } catch (Exception e) {
            Tools.handle(e);
        }
        return view;
    }

    //在这里重新刷新页面数据
    @Override
    public void onResume() {
        // Each resume sends a fresh page-one request, in addition to the one sent from setupView
        // when the view is first built.
        super.onResume();
        onRefreshData();
    }

    private void setupView(View view) {
        // Keeps at most one receiver registered, since setupView runs again whenever the view is
        // recreated.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("index_shuaxin");
        intentFilter.addAction("record_changed_shuaxin");
        context.registerReceiver(receiver, intentFilter);
        // Read before the database and requests below use it; if the extra is absent it is null.
        id = getActivity().getIntent().getStringExtra("web");
        LogUtils.d("webview", "关注id:" + id);
        frame = (FrameLayout) view.findViewById(R.id.indexframe);
        framelayout = (FrameLayout) view.findViewById(R.id.fragment);
        no_wangluo = (ImageView) view.findViewById(R.id.no_wangluo);
        guanzhuChat = (LinearLayout) view.findViewById(R.id.guanzhu_chat);
        guanzhuName = (TextView) view.findViewById(R.id.guanzhu_name);
        fuhao = (TextView) view.findViewById(R.id.fuhao);
        introduction = (RelativeLayout) view.findViewById(R.id.introduction);
        tvpinglunaqwqw = (TextView) view.findViewById(R.id.tvpinglunaqwqw);
        loadingview = (LoadingView) view.findViewById(R.id.loading_aa);
        sett = (ImageView) view.findViewById(R.id.sett);
        xinjian = (ImageView) view.findViewById(R.id.new_xj);
        listview = (CustomListView) view.findViewById(R.id.index_chatter_follower);
        // Pull-to-refresh stays off until cached data or the first reply switches it on.
        listview.setDividerHeight(0);
        listview.setCanRefresh(false);
        listview.setCanLoadMore(true);
        listview.setAutoLoadMore(true);
        // The adapter is attached to the list only once there is data, in setDbData or the
        // Handler's case 0.
        adapter = new ChatIndexAdapter(getActivity());
        // Order: follow state request, cached posts shown at once, then the network request that
        // replaces them.
        getGuanZhu();
        setDbData();
        onRefreshData();
        // While the loading overlay shows, refresh is turned off again, since setDbData may have
        // switched it on.
        if (loadingview.getVisibility() == View.VISIBLE) {
            listview.setCanRefresh(false);
        }
    }

    /**
     * 本地数据库封装
     */
    private void setDbData() {
        // The database name joins the user id and the record id, so each user and record pair has
        // its own cache; user "u1" with record "r9" opens "u1r9", and a null id gives "u1null".
        DbUtils dbUtils = DbUtils.create(context,UserManager.getManager().getUser().userId+id);
        try {
            if(dbUtils.tableIsExist(MyChatter.class)){
                // The cached list replaces total; child rows are joined back by parendId, the post
                // id written as their parent when getChatters01 saved them.
                total = dbUtils.findAll(MyChatter.class);
                for(int i = 0;i<total.size();i++){


                    if(dbUtils.tableIsExist(Comments.class)){
                        List<Comments> comments = dbUtils.findAll(Selector.from(Comments.class).where("parendId", "=", total.get(i).getId()));




                        if(comments!=null){
                            for(int a = 0;a<comments.size();a++){



                                // Comment file rows are saved with their comment's id as their own
                                // id, so a single findFirst by id finds the match.
                                CommentsFile commentsFile = (CommentsFile) dbUtils.findFirst(Selector.from(CommentsFile.class).where("id", "=", comments.get(a).getId()));
                                if(commentsFile!=null){
                                    comments.get(a).setCommentsFile(commentsFile);
                                }


                            }
                            total.get(i).setComments(comments);
                        }

                    }


                    if(dbUtils.tableIsExist(FeedFile.class)){
                        List<FeedFile> feedfiles = dbUtils.findAll(Selector.from(FeedFile.class).where("parendId","=",total.get(i).getId()));
                        if(feedfiles!=null){
                            total.get(i).setFeedFile(feedfiles);
                        }

                    }

                    // Only a non-empty poll list replaces the post's polls.
                    if(dbUtils.tableIsExist(Polls.class)){
                        List<Polls> pools = dbUtils.findAll(Selector.from(Polls.class).where("parendId","=",total.get(i).getId()));
                        if(pools!=null&&pools.size()>0){
                            total.get(i).setPolls(pools);

                        }

                    }

                    if(dbUtils.tableIsExist(OptionUser.class)){
                        List<Polls> pools2 = total.get(i).getPolls();
                        if(pools2!=null&&pools2.size()>0){
                            for(int j = 0;j<pools2.size(); j++){
                                // Voter rows are keyed by the option index followed by the post
                                // id, built the same way as when getChatters01 saved them.
                                List<OptionUser> users = dbUtils.findAll(Selector.from(OptionUser.class).where("parendId","=",pools2.get(j).getOptionIndex()+pools2.get(j).getParendId()));
                                if(users!=null&&users.size()>0){
                                    String[] whos = new String[users.size()];
                                    for(int k = 0;k<users.size();k++){
                                        whos[k] = users.get(k).getWho();
                                    }
                                    total.get(i).getPolls().get(j).setOptionUsers(whos);
                                }else{
                                    // Every poll gets a non-null voter array, empty when no rows
                                    // match.
                                    String[] whos = new String[0];
                                    total.get(i).getPolls().get(j).setOptionUsers(whos);
                                }
                            }

                        }

                    }
                }


                // Cached posts are shown right away, and refresh and load-more are enabled before
                // the network reply arrives.
                adapter.changeData(total);
                listview.setAdapter(adapter);
                listview.setCanRefresh(true);
                listview.setCanLoadMore(true);
                listview.setAutoLoadMore(true);

            }
        } catch (DbException e) {

            Tools.handle(e);
        }

    }

    private void onRefreshData() {
        // Resetting page to 1 makes the reply count as the first page: total is cleared, the cache
        // is rewritten and the adapter is set again.
        page = 1;
        // Hides the empty-state frame and shows the list area in case an earlier reply showed the
        // empty state.
        frame.setVisibility(View.GONE);
        framelayout.setVisibility(View.VISIBLE);
        listview.HideFooter();
        //配置参数信息
        chatterParamData = new ChatterParamData();
        //配置userid
        chatterParamData.setUserId(UserManager.getManager().getUser().userId);
        //配置排序方式
        chatterParamData.setFeedSort("lastModifyDate");
        //配置数据查找条数
        chatterParamData.setLimit(10);
        // No offtime is set, unlike load-more requests, so the reply starts from the top of the
        // list sorted by lastModifyDate.
        chatterParamData.setFeedId("");
        //配置关联记录id
        chatterParamData.setRecordId(id);
        //配置查询方式
        chatterParamData.setQueryType("record");
        // The parameters travel as a JSON string in the request's data field.
        String json = Json.toJson(chatterParamData);
        //拉取p端chatter列表
        getChatters01(json);
    }

    //拉取p端chatter列表请求
    private void getChatters01(String json) {
        // Captures page at send time, so the reply is judged by the page it was sent for. Example:
        // a refresh sends with page 1, the reply clears and fills total, and case 0 raises page to
        // 2; a later load-more captures 2, appends, and posts message 1.
        final int reqPage = page;
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "getChatters01");
        map.put("data", json);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        // Every service call in this class posts the same map shape: service name, JSON data and
        // the server binding.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                //解析拉取chatter数据
                if (response.body() == null) {
                    // A reply without a body is reported as a failed query.
                    handler.sendEmptyMessage(-3);
                    return;
                }
                msg = new MyChatterMessage();
                // The parsed reply is kept in the field so that onLoadMore can read its offtime.
                msg = MyChatterParser.getMyChatter(response.body().toString());
                if (msg.isResult()) {
                    // Three outcomes: nothing new and nothing shown gives the empty state; nothing
                    // new but posts shown gives the "data loaded" notice; otherwise the new posts
                    // are merged.
                    if (msg.getList().isEmpty() && total.isEmpty()) {
                        loadingview.setVisibility(View.GONE);
                        frame.setVisibility(View.VISIBLE);
                        no_wangluo.setVisibility(View.VISIBLE);
                        framelayout.setVisibility(View.GONE);

                    } else if (msg.getList().isEmpty()) {
                        handler.sendEmptyMessage(2);
                    } else {
                        // The first page replaces the list instead of appending to it.
                        if (reqPage == 1) {
                            total.clear();
                        }
                        for (int i = 0; i < msg.getList().size(); i++) {

                            // For vote posts ("V"), tpflag is set when the current user's id
                            // appears among any option's voters; voters ["a","u1"] with user "u1"
                            // set it. Each option's voter array is read without a null check.
                            if (msg.getList().get(i).getFeedType().equals("V")) {
                                List<Polls> pool = msg.getList().get(i).getPolls();
                                if (pool != null) {
                                    for (int a = 0; a < pool.size(); a++) {
                                        String[] user = pool.get(a).getOptionUsers();
                                        if (user.length > 0) {
                                            for (int j = 0; j < user.length; j++) {
                                                if (UserManager.getManager().getUser().userId.equals(user[j])) {
                                                    msg.getList().get(i).setTpflag(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Later pages append, so positions already shown stay valid.
                        total.addAll(msg.getList());


                        // Only the first page is cached; all six tables are emptied before saving,
                        // so the cache mirrors the latest first page.
                        if(reqPage == 1){
                            DbUtils dbUtils = DbUtils.create(context, UserManager.getManager().getUser().userId+id);
                            try {
                                if(dbUtils.tableIsExist(MyChatter.class)){
                                    dbUtils.deleteAll(MyChatter.class);
                                }
                                if(dbUtils.tableIsExist(Polls.class)){
                                    dbUtils.deleteAll(Polls.class);
                                }
                                if(dbUtils.tableIsExist(OptionUser.class)){
                                    dbUtils.deleteAll(OptionUser.class);
                                }
                                if(dbUtils.tableIsExist(FeedFile.class)){
                                    dbUtils.deleteAll(FeedFile.class);
                                }
                                if(dbUtils.tableIsExist(Comments.class)){
                                    dbUtils.deleteAll(Comments.class);
                                }
                                if(dbUtils.tableIsExist(CommentsFile.class)){
                                    dbUtils.deleteAll(CommentsFile.class);
                                }
                                // Posts are saved in one call, then each post's files, comments
                                // and polls are saved row by row with parendId set to the post id.
                                dbUtils.saveAll(total);
                                for(int i = 0;i<total.size();i++){

                                    // Each child group has its own try, so an exception in one
                                    // group, such as a null list, is handled and the loop goes on
                                    // with the next group and post.
                                    try {
                                        List<FeedFile> feedFiles = total.get(i).getFeedFile();
                                        if(feedFiles.size()>0){
                                            for(int a = 0;a<feedFiles.size();a++){
                                                FeedFile feedFile = new FeedFile();
                                                // The freshly built FeedFile is replaced at once;
                                                // the list element itself receives parendId and is
                                                // saved.
                                                feedFile = feedFiles.get(a);
                                                feedFile.setParendId(total.get(i).getId());
                                                dbUtils.save(feedFile);
                                            }

                                        }

                                    } catch (Exception e) {
                                        Tools.handle(e);
                                    }

                                    try {
                                        List<Comments> comments = total.get(i).getComments();
                                        if(comments.size()>0){
                                            for(int j = 0;j<comments.size();j++){
                                                Comments comments1 = new Comments();
                                                comments1 = comments.get(j);
                                                comments1.setParendId(total.get(i).getId());

                                                CommentsFile commentsFile = comments1.getCommentsFile();
                                                if(commentsFile!=null){
                                                    // The comment file takes its comment's id so
                                                    // setDbData can look it up by id.
                                                    commentsFile.setId(comments1.getId());
                                                    dbUtils.save(commentsFile);
                                                }


                                                dbUtils.save(comments1);

                                            }

                                        }

                                    } catch (Exception e) {
                                        Tools.handle(e);
                                    }
                                    //投票
                                    try {
                                        List<Polls> polls = total.get(i).getPolls();
                                        if(polls.size()>0){
                                            for(int a = 0;a<polls.size();a++){
                                                Polls polls1 = new Polls();
                                                polls1 = polls.get(a);
                                                polls1.setParendId(total.get(i).getId());
                                                String[] users = polls1.getOptionUsers();
                                                //投票选项人
                                                if(users!=null&&users.length>0){
                                                    for(int j = 0;j<users.length;j++){
                                                        OptionUser optionUser = new OptionUser();
                                                        optionUser.setWho(users[j]);
                                                        // Key for voter rows: the option index followed by
                                                        // the post id, matched by setDbData when reading.
                                                        optionUser.setParendId(polls1.getOptionIndex()+total.get(i).getId());
                                                        dbUtils.save(optionUser);
                                                    }
                                                }
                                                //无论如何都保存投票
                                                dbUtils.save(polls1);
                                            }
                                        }

                                    } catch (Exception e) {
                                        Tools.handle(e);
                                    }
                                }

                            } catch (DbException e) {
                                Tools.handle(e);
                            }

                        }
                        //重新将数据刷到主页面
                        if (reqPage == 1) {
                            // Message 0 also sets the adapter on the list again; message 1 only
                            // refreshes its data.
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }


                    }
                } else {

                    // A body whose result flag is false is reported as a failed query.
                    handler.sendEmptyMessage(-3);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A timeout is tagged outTime; every other failure is tagged NetworkError.
                yiChang(t instanceof SocketTimeoutException ? "outTime" : "NetworkError");
            }
        });
    }


    /**
     * Maps a failure tag to a Handler message. Null or NetworkError shows the query exception
     * notice and, when nothing is loaded, the empty state; outTime shows the timeout notice. Any
     * other string is parsed as a server reply, and return code "-2" shows a login timeout notice
     * and opens the login screen; within this class only the two tags are passed in.
     */
    public void yiChang(String msg) {
        if (msg == null || msg.equals("NetworkError")) {

            handler.sendEmptyMessage(-1);
            if (total.size() == 0) {
                framelayout.setVisibility(View.GONE);
                frame.setVisibility(View.VISIBLE);
                no_wangluo.setVisibility(View.VISIBLE);
            }
        } else if (msg.equals("outTime")) {
            //超时
            handler.sendEmptyMessage(-2);
        } else {
            String code = ReturnCodeParser.getReturnCode(msg);
            if (code.equals("-2")) {
                if ("en".equals(mEns)) {
                    Tools.showInfo(context, "Landing time, please re-landing ");
                } else {
                    Tools.showInfo(context, "登录超时,请重新登录");
                }
                Intent intent = new Intent(context, LoginNewActivity.class);
                startActivity(intent);
            }

        }

    }

    /**
     * Id of the post last liked, favourited or confirmed for deletion; removeMicroPost copies it
     * when called.
     */
    private String weizhiid;

    private void addListener() {
        guanzhuChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // The flag blocks repeated follow requests until the request completes.
                    if(isCanGuanzhu){
                        // The flag is cleared only after guanzhu returns; if URL encoding throws,
                        // the flag is left set and the button stays usable.
                        guanzhu();
                        isCanGuanzhu = false;
                    }
                } catch (UnsupportedEncodingException e) {
                    Tools.handle(e);
                }
            }
        });
        tvpinglunaqwqw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes the introduction panel and shows the list area.
                introduction.setVisibility(View.GONE);
                framelayout.setVisibility(View.VISIBLE);
            }
        });
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The empty-state frame works as a retry: it sends the same request as
                // onRefreshData but shows the loading view and leaves page as it is.
                loadingview.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                framelayout.setVisibility(View.VISIBLE);
                listview.HideFooter();
                //配置参数信息
                chatterParamData = new ChatterParamData();
                //配置userid
                chatterParamData.setUserId(UserManager.getManager().getUser().userId);
                //配置排序方式
                chatterParamData.setFeedSort("lastModifyDate");
                //配置数据查找条数
                chatterParamData.setLimit(10);
                chatterParamData.setFeedId("");
                //配置关联记录id
                chatterParamData.setRecordId(id);
                //配置查询方式
                chatterParamData.setQueryType("record");
                String string = Json.toJson(chatterParamData);
                getChatters01(string);
            }
        });

        sett.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control closes the whole hosting activity.
                getActivity().finish();
            }
        });

        xinjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //跳转发布界面
                Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
                // The new post screen gets the record id as relevantId.
                intent.putExtra("relevantId", id);
                getActivity().startActivity(intent);
            }
        });

        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page.
                onRefreshData();
            }
        });

        listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Before any reply there is no offtime to continue from, so load-more ends at
                // once.
                if (msg == null) {
                    listview.onLoadMoreComplete();
                    return;
                }
                //配置参数信息
                chatterParamData = new ChatterParamData();
                //配置userid
                chatterParamData.setUserId(UserManager.getManager().getUser().userId);
                //配置排序方式
                chatterParamData.setFeedSort("lastModifyDate");
                //配置数据查找条数
                chatterParamData.setLimit(10);
                chatterParamData.setFeedId("");
                //配置关联记录id
                chatterParamData.setRecordId(id);
                //配置查询方式
                chatterParamData.setQueryType("record");
                //配置查询偏移量
                chatterParamData.setOfftime(msg.getOfftime());
                String string = Json.toJson(chatterParamData);
                getChatters01(string);
            }
        });

        adapter.setOnItemtListener(new ChatIndexAdapter.OnItemListener() {

            @Override
            public void xihuan(int position, View v) {
                // The item stays unclickable only while its local state is updated.
                v.setClickable(false);
                //点赞接口 传递chatter id 取消还是点赞
                weizhiid = total.get(position).getId();
                // The post id is also stored in the shared AppContext.iszan field.
                AppContext.iszan = weizhiid;
                weizhi = position;
                // Flips the like state and adjusts the count text, where null or empty counts as
                // 0: liking "" gives "1", unliking "3" gives "2", and unliking "1" gives an empty
                // text instead of "0".
                ispraised = !total.get(position).isIspraised();
                total.get(weizhi).setIspraised(ispraised);
                String praisen = total.get(weizhi).getPraisenum();
                if (praisen != null && !praisen.equals("")) {
                    praisenum = Integer.valueOf(praisen);
                } else {
                    praisenum = 0;
                }
                if (ispraised) {
                    total.get(weizhi).setPraisenum((praisenum + 1) + "");
                } else {
                    if (praisenum - 1 == 0) {
                        total.get(weizhi).setPraisenum("");
                    } else {
                        total.get(weizhi).setPraisenum((praisenum - 1) + "");
                    }
                }
                v.setClickable(true);
                // The list is redrawn before the request; praiseFeed ignores the reply, so the
                // local change stands whatever the server answers.
                adapter.changeData(total);
                PraiseFeed praiseFeed = new PraiseFeed();
                praiseFeed.setFeedId(total.get(position).getId());
                if (ispraised) {
                    // "1" adds a like and "-1" removes it.
                    praiseFeed.setLikeOrDislike("1");
                } else {
                    praiseFeed.setLikeOrDislike("-1");
                }
                String json = Json.toJson(praiseFeed);
                praiseFeed(json);
            }

            @Override
            public void shoucang(int position) {
                weizhiid = total.get(position).getId();
                // The post id is also stored in the shared AppContext.shoucang field.
                AppContext.shoucang = weizhiid;
                weizhi = position;
                FavoriteFeed favoriteFeed = new FavoriteFeed();
                favoriteFeed.setFeedId(weizhiid);
                // Flips the favourite flag locally and sends "1" to add or "-1" to remove;
                // favoriteFeed ignores the reply as well.
                isfavorited = !total.get(position).isIsfavorited();
                if (isfavorited) {
                    total.get(weizhi).setIsfavorited(true);
                } else {
                    total.get(weizhi).setIsfavorited(false);
                }
                adapter.changeData(total);
                if (isfavorited) {
                    favoriteFeed.setFavoriteOrUnfavorite("1");
                } else {
                    favoriteFeed.setFavoriteOrUnfavorite("-1");
                }
                String json = Json.toJson(favoriteFeed);
                favoriteFeed(json);
            }

            @Override
            public void pinglun(int position) {
                //点击跳转详情界面
                myChatter = total.get(position);
                Intent intent = new Intent(getActivity(), DynamicActivity.class);
                // Passing the post as an extra requires MyChatter to be Serializable or
                // Parcelable.
                intent.putExtra("myChatter", myChatter);
                startActivity(intent);

            }

            @Override
            public void shanchu(int position) {
                // Deletion needs a network connection; offline, a localized notice is shown and
                // nothing changes.
                if (!NetWork.detect(context)) {

                    if ("en".equals(mEns)) {
                        Tools.showInfo(context, "Please check the network~");
                    } else {
                        Tools.showInfo(context, "亲，请检查网络~");
                    }

                    return;
                }
                // Only the post's author gets the delete dialog; taps on other posts do nothing.
                if (total.get(position).getAuthorId().equals(UserManager.getManager().getUser().userId)) {
                    showDialog(position);
                }

            }

            @Override
            public void downloadpic(int position) {
                //下载附件
                LoadingUtils loading = new LoadingUtils(context, total.get(position), position);
                loading.loadingFile();
            }

            @Override
            public void icon(int position) {
                //进入信息详情界面
                weizhi = position;
                myChatter = total.get(position);
                // The avatar opens NewUserInfoActivity and the nickname opens UserInfoActivity,
                // both with the author's id.
                Intent intent = new Intent(getActivity(), NewUserInfoActivity.class);
                intent.putExtra("userId", myChatter.getAuthorId());
                startActivity(intent);
            }

            @Override
            public void nicheng(int position) {
                //进入信息详情界面
                myChatter = total.get(position);
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("userId", myChatter.getAuthorId());
                startActivity(intent);
            }

            @Override
            public void btntoupiao(int position) {
                myChatter = total.get(position);
                Intent intent = new Intent(getActivity(), DynamicActivity.class);
                intent.putExtra("myChatter", myChatter);
                startActivity(intent);
            }

            @Override
            public void zhengti(int position) {
                myChatter = total.get(position);

                // For vote posts the poll count is logged; getPolls is read here without a null
                // check.
                if (myChatter.getFeedType().equals("V")) {
                    Tools.i("chatindexfragment", myChatter.getPolls().size());
                }

                Intent intent = new Intent(getActivity(), DynamicActivity.class);
                intent.putExtra("myChatter", myChatter);
                startActivity(intent);
            }
        });
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            // "index_shuaxin" reloads the current record; "record_changed_shuaxin" first switches
            // id to AppContext.record_id, so the request and cache use the new record.
            if (action.equals("index_shuaxin")) {
                //刷新数据
                onRefreshData();
            } else if (action.equals("record_changed_shuaxin")) {
                id = AppContext.record_id;
                //刷新数据
                onRefreshData();
            }
        }
    }

    /**
     * Message codes: -3 query failed, -2 timeout, -1 query exception, 0 first page shown, 1 page
     * appended, 2 no more data. The no-argument Handler binds to the looper of the thread that
     * builds the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgString1;
            String msgString2;
            String msgString3;
            String msgString4;
            // mEns is declared further down but read only when a message is handled, after all
            // field initializers have run.
            if ("en".equals(mEns)) {
                msgString1 = "Query exception";
                msgString2 = "The connection timed out. Please try again later";
                msgString3 = "Query failed";
                msgString4 = "The data is loaded";
            } else {
                msgString1 = "查询异常";
                msgString2 = "连接超时，请稍后重试";
                msgString3 = "查询失败";
                msgString4 = "数据加载完成";
            }
            try {
                switch (msg.what) {
                    case -3:
                        Tools.showInfo(getActivity(), msgString3);
                        break;
                    case -2:
                        Tools.showInfo(getActivity(), msgString2);
                        break;
                    case -1:
                        Tools.showInfo(getActivity(), msgString1);
                        break;
                    case 0:
                        //重新将数据刷到主页面
                        adapter.changeData(total);
                        listview.setAdapter(adapter);
                        // page moves on only after a reply has been merged, so a failed request
                        // leaves it unchanged.
                        page++;
                        break;
                    case 1:
                        //重新将数据刷到主页面
                        adapter.changeData(total);
                        page++;
                        break;
                    case 2:
                        Tools.showInfo(getActivity(), msgString4);
                        break;
                    // No code sent in this class reaches the default branch; the shared steps
                    // below repeat its work.
                    default:
                        listview.onLoadMoreComplete();
                        listview.onRefreshComplete();
                        loadingview.setVisibility(View.GONE);
                        break;
                }
                // Runs for every message: ends the list's refresh and load-more states, enables
                // both again and hides the loading view.
                listview.onLoadMoreComplete();
                listview.onRefreshComplete();
                listview.setCanRefresh(true);
                listview.setCanLoadMore(true);
                listview.setAutoLoadMore(true);
                loadingview.setVisibility(View.GONE);
                super.handleMessage(msg);
            } catch (Exception e) {
                Tools.handle(e);
            }
        }
    };

    /**
     * Fetches the record's followers; if the current user is among them, the label shows the
     * unfollow text and fuhao is hidden, otherwise the follow text and fuhao show. A missing body
     * or a failure leaves the label untouched.
     */
    private void getGuanZhu() {
        GetRecordFollowUsers guanzhu = new GetRecordFollowUsers();
        guanzhu.setRecordId(id);
        String json = Json.toJson(guanzhu);
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "getRecordFollowUsers");
        map.put("data", json);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                //请求成功
                if (response.body() == null) {
                    return;
                }
                GetFollowerUserParser getgzUser = GetFollowerUserParser.getfollowers(response.body().toString());
                List<FollowerUser> users = getgzUser.getList();
                // A null or empty follower list counts as not following.
                if (users != null && users.size() > 0) {
                    for (int i = 0; i < users.size(); i++) {
                        if (users.get(i).getUserid().equals(UserManager.getManager().getUser().userId)) {
                            //取消关注
                            if ("en".equals(mEns)) {
                                guanzhuName.setText("unsubscribe");
                            } else {
                                guanzhuName.setText("取消关注");
                            }

                            fuhao.setVisibility(View.GONE);
                            return;
                        }
                    }
                }

                if ("en".equals(mEns)) {
                    guanzhuName.setText("attention");
                } else {
                    guanzhuName.setText("关注");
                }

                fuhao.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    //点击关注
    protected void guanzhu() throws UnsupportedEncodingException {
        Follow follow = new Follow();
        // Follow state is read from the label text: "关注" or "attention" sends status "1" to
        // follow, and any other text sends "0".
        String guanzhuLabel = guanzhuName.getText().toString().trim();
        if (guanzhuLabel.equals("关注") || guanzhuLabel.equals("attention")) {
            follow.setFollowStatus("1");
        } else {
            follow.setFollowStatus("0");
        }
        follow.setFollowType("record");
        follow.setParentId(id);
        String json = Json.toJson(follow);
        // This request URL-encodes its JSON as UTF-8, unlike the other requests here, which send
        // raw JSON.
        String s = URLEncoder.encode(json, "utf-8");
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "operateFollowRelation");
        map.put("data", s);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Reset before the null check, so a reply without a body still frees the button.
                isCanGuanzhu = true;
                if(response.body()==null){
                    return;
                }
                if (response.body().isSuccess()) {
                    if ("en".equals(mEns)) {
                        // On success the label and fuhao are flipped locally in the current
                        // language; no follower request is sent again.
                        if (guanzhuName.getText().toString().trim().equals("attention")) {
                            guanzhuName.setText("unsubscribe");
                            fuhao.setVisibility(View.GONE);
                            Tools.showInfo(context, "Concerned about success");
                        } else {
                            guanzhuName.setText("attention");
                            fuhao.setVisibility(View.VISIBLE);
                            Tools.showInfo(context, "Cancel attention to success");
                        }
                    } else {
                        if (guanzhuName.getText().toString().trim().equals("关注")) {
                            guanzhuName.setText("取消关注");
                            fuhao.setVisibility(View.GONE);
                            Tools.showInfo(context, "关注成功");
                        } else {
                            guanzhuName.setText("关注");
                            fuhao.setVisibility(View.VISIBLE);
                            Tools.showInfo(context, "取消关注成功");
                        }
                    }
                } else {
                    // The failure notice depends on whether the label reads "关注"; the English
                    // labels are not compared in this branch.
                    if (guanzhuName.getText().toString().trim().equals("关注")) {
                        if ("en".equals(mEns)) {
                            Tools.showInfo(context, "Concerned about failure");
                        } else {
                            Tools.showInfo(context, "关注失败");
                        }
                    } else {
                        if ("en".equals(mEns)) {
                            Tools.showInfo(context, "Cancel attention failed");
                        } else {
                            Tools.showInfo(context, "取消关注失败");
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                isCanGuanzhu = true;
            }
        });
    }

    //删除操作
    protected void showDialog(final int position) {
        // Ddialog only holds the title view of the inflated dialog layout.
        Ddialog ddialog = new Ddialog();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view2 = inflater.inflate(R.layout.define_deleted, null);
        ddialog.name = (TextView) view2.findViewById(R.id.titletitle);

        if ("en".equals(mEns)) {
            ddialog.name.setText("Are you sure you want to delete this post？");
        } else {
            ddialog.name.setText("确定删除这条CCChat吗？");
        }

        // The dialog shows the custom layout, and its buttons are wired after show because they
        // live in that inflated view.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog builder2 = builder.create();
        builder2.setView(view2);
        builder2.show();
        Button canle = (Button) view2.findViewById(R.id.quxiaocanle);
        canle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                builder2.cancel();

            }
        });
        Button sure = (Button) view2.findViewById(R.id.quedingsure);
        sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Authorship is checked again on confirm, so only the author's own post is sent
                // for removal.
                if (total.get(position).getAuthorId().equals(UserManager.getManager().getUser().userId)) {
                    RemoveMicroPost microPost = new RemoveMicroPost();
                    microPost.setFeedId(total.get(position).getId());
                    // Set before removeMicroPost, which copies it as the feed id for the cache
                    // delete.
                    weizhiid = total.get(position).getId();
                    String json = Json.toJson(microPost);
                    removeMicroPost(json);
                    // The post leaves the list and the screen before the server replies; the
                    // cached row is deleted only if the server reports success.
                    total.remove(position);
                    adapter.changeData(total);
                    builder2.cancel();
                }
            }
        });

    }

    class Ddialog {
        private TextView name;
    }

    //删除接口
    private void removeMicroPost(String json) {
        // Copied at call time, so a later like or favourite that changes weizhiid cannot change
        // which cached row is deleted.
        final String feedId = weizhiid;
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "removeMicroPost");
        map.put("data", json);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                try {
                    // A reply without a body throws here and is caught by the outer handler.
                    HandleParser parser = HandleParser.removetiezi(response.body().toString());
                    boolean result = parser.isResult();
                    if (result) {
                        DbUtils dbUtils = DbUtils.create(context, UserManager.getManager().getUser().userId+id);
                        try {
                            if(dbUtils.tableIsExist(MyChatter.class)){
                                // Deletes the post row from the same per-user, per-record cache by
                                // its id.
                                dbUtils.deleteById(MyChatter.class, feedId);


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Tools.handle(e);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.handle(e);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    //点赞
    private void praiseFeed(String json) {
        // The like request is sent without handling the reply or a failure.
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "praiseFeed");
        map.put("data", json);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    private void favoriteFeed(String json) {
        // The favourite request is sent without handling the reply or a failure.
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "favoriteFeed");
        map.put("data", json);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Language code read once when the fragment is constructed; "en" selects English texts
     * throughout, and any other value selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public void onDestroy() {
        // Releases the receiver registered in setupView.
        context.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
