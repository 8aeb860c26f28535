/*
 * Shows one post that the user is about to share, lets them add a note with @-mentions, and sends
 * the share request to the server. On init it reads the post id and the optional group name and id
 * from the launching intent, and labels the audience with the group name or the followers text. It
 * then asks the partner service (serviceName getChatters01) for that post, and the first returned
 * model builds a DynamicAdapter for the list. The right title-bar button posts shareMicroPost with
 * a JSON body built from the post id, the typed text and the target; on success it broadcasts an
 * Isshuaxin event on EventBus and closes. Adapter callbacks send taps on links, users, tasks,
 * related records, votes and files to other screens or requests.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.cloudframe.model.param.DynamicParam;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicAdapter;
import com.fenvanix.mobile.bean.Isshuaxin;
import com.fenvanix.mobile.entity.MyChatter;
import com.fenvanix.mobile.entity.VoteMicroPost;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.LoadingUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享微帖
 *
 */

public class ShareDynamicActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, DynamicAdapter.OnItemListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.listview)
    ListView mDetail;
    @BindView(R.id.textQuanxian)
    TextView textQuanxian;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userHeaderss)
    ImageView userHeader;


    @BindView(R.id.shareedit)
    EditText shareedit;

    @BindView(R.id.aiteimg)
    ImageView aiteimg;
    @BindView(R.id.shareloction)
    TextView shareloction;


    /**
     * Request code that links the contact-picker result in onActivityResult back to the @ button;
     * results for any other request code are ignored there.
     */
    private static final int ADDMICROPOST_ACTIVITY_AT = 10010;//@返回码

    /**
     * Latest fetched first model; used only to give a new adapter its target id, name and type.
     */
    private DynamicModel dynamicModel;
    /**
     * Created on the first non-empty fetch, so later fetches only swap its data instead of
     * replacing the list's adapter.
     */
    private DynamicAdapter dynamicAdapter;

    /**
     * Post id from the 'chatId' extra; it is used for the fetch and as feedId in the share
     * request.
     */
    String dynamicId;
    String groupName;
    /**
     * When null, the share goes to followers instead of a group; see createJson.
     */
    String groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_dynamic;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        dynamicId = getIntent().getStringExtra("chatId");
        groupName = getIntent().getStringExtra("groupname");
        groupId = getIntent().getStringExtra("groupid");
        textQuanxian.setTextColor(getResources().getColor(R.color.color_A4B3D3));
        if (groupName != null) {
            textQuanxian.setText(groupName);
        } else {
            textQuanxian.setText(getResources().getString(R.string.zhuisuizhe));
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getResources().getString(R.string.quxiaonew));
        headerbar.setRightText(getResources().getString(R.string.gongxiang));
        headerbar.setTitle(getString(R.string.sharepost));
        // The fetch is asynchronous, so the list stays empty until the callback fills it.
        refreshData(dynamicId);
        addlistener();

    }

    public void initView() {
        String language = RunTimeManager.getInstance().getlanguage();
        // The location label is hidden only when the runtime language is exactly 'en'; every other
        // value, including null, shows it.
        if ("en".equals(language)) {
            shareloction.setVisibility(View.GONE);
        } else {
            shareloction.setVisibility(View.VISIBLE);
        }
    }

    private void addlistener() {
        aiteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareDynamicActivity.this, AtContaxtActivity.class);
                startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);//@选人录入微帖
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent returns early and leaves the typed text as it is.
        if (requestCode == ADDMICROPOST_ACTIVITY_AT) {
            if (data == null) {
                return;
            }
            String at = shareedit.getText().toString();
            // Only non-empty text is trimmed; the second check then skips text that was only
            // whitespace and is now empty.
            if (at != null && !"".equals(at)) {
                at = at.trim();
            }
            // The trimmed text loses its last character before mentions are appended: 'hi @'
            // becomes 'hi ', and picking Ann then gives 'hi  @[Ann] '.
            if (at != null && !"".equals(at)) {
                at = at.substring(0, at.length() - 1);
                shareedit.setText(at);
            }
            String names = data.getStringExtra("name");
            // The 'name' extra is a comma-separated list and empty pieces are skipped, so
            // 'Ann,,Bob' appends ' @[Ann] ' and then ' @[Bob] '.
            String[] spname = names.split(",");
            for (int j = 0; j < spname.length; j++) {
                if (!spname[j].equals("")) {
                    shareedit.append(" " + "@[" + spname[j] + "]" + " ");
                }
            }
        }
    }

    /**
     * Fills the header with the current user's name and round avatar, then requests a single post
     * (limit 1, queryType findone) by feed id, sorted by lastModifyDate.
     */
    private void refreshData(String dynamicId) {
        userName.setTextColor(getResources().getColor(R.color.color_407CFF));
        userName.setText(RunTimeManager.getInstance().getUserName());
        String topImage = UrlTools.getTopImage(UserManager.getManager().getUser().userId);
        ImageLoader.getInstance().displayImage(topImage, userHeader, ImageLoaderUtils_circle.MyDisplayImageOptions());
        DynamicParam dynamicParam = new DynamicParam();
        dynamicParam.feedId = dynamicId;
        dynamicParam.limit = 1;
        dynamicParam.feedSort = "lastModifyDate";
        dynamicParam.queryType = "findone";
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getChatters01");
        // The param object is serialized to a JSON string and sent as the 'data' field, together
        // with serviceName and the server binding.
        params.put("data", JsonUtil.toJson(dynamicParam));
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A missing body, a non-success body or a network failure all leave the
                        // screen unchanged.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            List<DynamicModel> dynamicModels = (List<DynamicModel>) JsonUtil.fromJson(response.body().getData(), new TypeToken<List<DynamicModel>>() {
                            }.getType());
                            // Any parsed non-null list reaches fillDynamic, and an empty one there
                            // shows the no-data toast.
                            if (dynamicModels != null) {
                                fillDynamic(dynamicModels);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }

    /**
     * 绑定要转发的微贴
     *
     * @param dynamicModels
     */
    private void fillDynamic(List<DynamicModel> dynamicModels) {
        // An empty or null result shows a custom toast built from the crying-face layout with the
        // no-data text, and the list is left untouched.
        if (dynamicModels == null || dynamicModels.size() == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
            TextView text = (TextView) view.findViewById(R.id.white_crying_face_titles);
            text.setText(getString(R.string.no_yuntie_data));
            new ToastUtil(this, view, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
            return;
        }
        // Only the first model sets the adapter's target id, name and type, but the whole list is
        // passed to changeData.
        dynamicModel = dynamicModels.get(0);
        if (dynamicAdapter == null) {
            dynamicAdapter = new DynamicAdapter(mContext, dynamicModel.targetId, dynamicModel.targetIdname, "true",dynamicModel.targetType,"share");//"share"公共帖子转发
            dynamicAdapter.setOnItemtListener(this);
            mDetail.setAdapter(dynamicAdapter);
        }
        dynamicAdapter.changeData(dynamicModels);
    }

    /**
     * 根据子项的高度动态设置ListView的高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(Context ctx, ListView listView) {

        // Returns early when the list or its adapter is missing, so nothing is measured or
        // resized.
        if (listView == null) return;

        // 获取listview的adapter
        BaseAdapter baseAdapter = (BaseAdapter) listView.getAdapter();
        if (baseAdapter == null) {
            return;
        }
        baseAdapter.notifyDataSetChanged();
        // 计算所有子项的高度和
        int totalHeight = 0;
        // Each item is built fresh through getView with no recycled view and measured
        // unconstrained by measure(0, 0); three items of 120 px give a height of 360, with
        // dividers and padding not added.
        for (int i = 0; i < baseAdapter.getCount(); i++) {
            View listItem = baseAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Height becomes the summed item height and width is forced to MATCH_PARENT, so the list
        // is sized to hold every measured item.
        params.height = totalHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);
        listView.requestLayout();
        LogUtils.d("app", "高度：" + listView + "::" + params.height);
    }


    //退出浏览微贴页面返回
    @Override
    public void onClickLeft(View view) {
        // Cancel closes the screen without sending anything.
        finish();
    }

    //分享微帖
    @Override
    public void onClickRight(View view) {
        // The right button's state is set to false before sending and set back to true when the
        // call fails or the server reports no success.
        headerbar.setRightUnClick(false);
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "shareMicroPost");
        params.put("data", createJson());
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    //分享刷新
                    Isshuaxin isshuaxin = new Isshuaxin();
                    isshuaxin.isshua = true;
                    // The event is posted and the screen closed only after a successful reply.
                    EventBus.getDefault().post(isshuaxin);
                    finish();
                } else {
                    headerbar.setRightUnClick(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.setRightUnClick(true);
            }
        });
    }

    /**
     * 转发接口参数
     *
     * @return
     */
    public String createJson() {
        // The payload holds feedId, the raw typed body with any @[name] mentions, isMobile 'true',
        // and a target: groupId 'g1' gives targetType 'group' and targetId 'g1', while a null
        // groupId gives 'follower' with an empty targetId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feedId", dynamicId);
            jsonObject.put("body", shareedit.getText().toString());
            if (groupId != null) {
                jsonObject.put("targetType", "group");
                jsonObject.put("targetId", groupId);
            } else {
                jsonObject.put("targetType", "follower");
                jsonObject.put("targetId", "");
            }
            jsonObject.put("isMobile", "true");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only when a JSONException is thrown; the request then carries an empty data
        // string.
        return "";
    }


    @Override
    public void onClickLink(DynamicModel model) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The post's linkValue is parsed as a URI and handed to any activity that can view it.
        intent.setData(Uri.parse(model.linkValue));
        startActivity(intent);
    }

    @Override
    public void onClickUser(DynamicModel model, boolean isGozTop) {
        enterUserInfo(model);
    }

    /**
     * 进入个人详情页面
     *
     * @param model
     */
    private void enterUserInfo(DynamicModel model) {
        Intent intent = new Intent(mContext, Myinformation.class);
        // mSmart is a shared static; it is cleared here, while onClickRelation sets it to 'member'
        // for group targets.
        SaveTemporaryData.mSmart = "";
        intent.putExtra("userId", model.authorId);
        intent.putExtra("name", model.authorIdname);
        startActivity(intent);
    }

    @Override
    public void onClickEventOrTask(DynamicModel model) {
        // Routing depends only on the id prefix: 'bfa' opens the detail screen with mode 2, 'bef'
        // with mode 1, and any other id opens BeauInfoActivity with the root URL plus its object
        // path.
        if (model.taskIdOrEventId.startsWith("bfa")) {
            SjAndRwDetailActivity.StartSjAndRw(mContext, 2, model.taskIdOrEventId);
        } else if (model.taskIdOrEventId.startsWith("bef")) {
            SjAndRwDetailActivity.StartSjAndRw(mContext, 1, model.taskIdOrEventId);
        } else {
            Intent intent = new Intent(mContext, BeauInfoActivity.class);
            intent.putExtra("web", model.taskIdOrEventId);
            intent.putExtra("web.url",UrlManager.getRootUrl()+UrlTools.getObjectUrl(model.taskIdOrEventId));
            startActivity(intent);
        }
    }

    @Override
    public void onClickBody(DynamicModel model) {

    }

    @Override
    public void onClickLike(DynamicModel model, View view) {

    }

    @Override
    public void onClickDelete(DynamicModel model, int states) {

    }

    @Override
    public void onClickDownload(DynamicModel model, int states) {
        // The post is converted to MyChatter through GsonUtil because LoadingUtils takes that
        // type; states is passed through unchanged.
        MyChatter myChatter = GsonUtil.covertBean(model,MyChatter.class);
        LoadingUtils loadingUtils = new LoadingUtils(mContext, myChatter, states);
        loadingUtils.loadingFile();
    }

    @Override
    public void onClickComment(DynamicModel model) {

    }

    @Override
    public void onClickRelation(DynamicModel model) {
        // AppContext.urlString is set on every relation tap, before any branch, from the root URL
        // plus the getObjectUrl_z path passed through addReturnUrl.
        AppContext.urlString = UrlManager.getManager().addReturnUrl(UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(model.targetId));
        String at_prex ="";

        // Ids of four or more characters give their first three as the prefix, and shorter ids
        // keep it empty: '201xyz' opens the report web view, but '201' alone does not.
        if (model.targetId.length()>=4){
            at_prex = model.targetId.substring(0,3);
        }

        if (StringUtils.equals(at_prex,"201")) {
            Intent intent = new Intent(mContext, BaoBiaoWebActivity.class);
            // The report URL embeds the target id as reportId, with fixed returnId and purview
            // values and an empty folderId.
            intent.putExtra("url",UrlManager.getRootUrl()+"/weixinlistRunReport.action?reportId="+model.targetId+"&&returnId=0&&purview=1&&folderId=");
            mContext.startActivity(intent);
        } else {
            // Group targets open Myinformation and also store the group id, name and flags in the
            // shared SaveTemporaryData statics.
            if (StringUtils.equals("group",model.targetType)){
                Intent intent = new Intent(mContext, Myinformation.class);
                intent.putExtra("userId", model.targetId);
                intent.putExtra("name",model.targetIdname );
                SaveTemporaryData.mSmart = "member";
                SaveTemporaryData.detailDyamic = "detailDyamic";
                SaveTemporaryData.General = true;
                SaveTemporaryData.ID = model.targetId;
                SaveTemporaryData.beizhu = model.targetIdname;
                mContext.startActivity(intent);
            }else{
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", model.targetId);
                // Ids starting with 'bef' or 'bfa' use getObjectUrl_z, and all others use
                // getObjectUrl.
                if (model.targetId.startsWith("bef") || model.targetId.startsWith("bfa")){
                    intent.putExtra("web.url",UrlManager.getRootUrl()+UrlTools.getObjectUrl_z(model.targetId));
                }else {
                    intent.putExtra("web.url",UrlManager.getRootUrl()+UrlTools.getObjectUrl(model.targetId));
                }
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void onClickVote(DynamicModel model, String options) {
        // The waiting indicator is dismissed in onResponse whatever the body says, because the
        // vote result is not inspected.
        showWainting();
        VoteMicroPost voteMicroPost = new VoteMicroPost();
        voteMicroPost.setFeedId(model.id);
        voteMicroPost.setOption(options);
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "voteMicroPost");
        params.put("data", JsonUtil.toJson(voteMicroPost));
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClickCollect(DynamicModel model) {

    }

    @Override
    public void onClickFlie(DynamicModel model) {
        // Only the first attached file is opened, and a post without files ignores the tap.
        if (model.feedFile != null && model.feedFile.size() > 0) {
            Intent intent = new Intent(this, FileDetailActivity.class);
            intent.putExtra("fileLoadId", model.feedFile.get(0).fileid);//下载id
            intent.putExtra("fileId", model.fileInfoId);//微帖的附件id
            intent.putExtra("fileType", model.feedFile.get(0).contentType);//文件类型
            startActivity(intent);
        }
    }

}
