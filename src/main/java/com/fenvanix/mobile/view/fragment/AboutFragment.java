/*
 * Shows the related-record entries of one entity in a list and, when news is available, a news
 * header above them. onCreateView must run first, because it builds the list, adapter and empty
 * view that the later calls use. The host then calls setdata for the names and loadview for the
 * relations. loadview either shows the list at once or starts requestNews, whose asynchronous
 * callback adds the header through initHeader and then calls DataShowOrHide. DataShowOrHide and
 * the row click handler share the isaddhead flag, which tells the click handler whether the header
 * occupies row 0.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BeauInfoAboutAdapter;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.newsBueainfoListBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.view.activity.BeauLitterListActivity;
import com.fenvanix.mobile.view.activity.CreateMultipleListActivity;
import com.fenvanix.mobile.view.activity.EmailListActivity;
import com.fenvanix.mobile.view.activity.NewContact;
import com.fenvanix.mobile.view.activity.NewsListActivity;
import com.fenvanix.mobile.view.activity.TaskManagementHistoryActivty;
import com.fenvanix.mobile.view.activity.WebActivtiy;
import com.fenvanix.mobile.view.activity.beautMore.BusinChangeActivity;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Holds the relation rows and, once initHeader has run, the news header as row 0;
     * getScrollableView returns it to the header scroll helper.
     */
    private ListView aboutlistView;
    private BeauInfoAboutAdapter aboutadapter;
    /**
     * Set by loadview; the fallback click branch reads its relationCreateUrl entries.
     */
    private BeauInfoEntity mBeauInfo2;
    /**
     * Stays null until initHeader inflates it; initHeader checks it to avoid adding a second
     * header.
     */
    private View headView;

    private ImageView newsImage, moreImage;
    private TextView newsTitle, newsName, newsDate, NoDataTv, newsContent;
    private LinearLayout newsbody;
    /**
     * newsLink is the first news item's link, opened on tap; news_error and news_no are resolved
     * in onCreateView so the network callback only sets text.
     */
    private String newsLink,title,news_error,news_no;

    /**
     * Filled by setdata and used only as intent extras on row clicks.
     */
    private String mPersionName, mEntityNameID,name, mPersionNameIds;
    /**
     * Replaced by loadview; click positions, after the header offset, index into this list.
     */
    private List<BeauInfoEntity.ObjRelation> relationList = new ArrayList<>();
    /**
     * Replaced by the full news result and sent whole to NewsListActivity.
     */
    private List<newsBueainfoListBean.newsBean> lists = new ArrayList<>();// 新闻列表
    /**
     * Set by DataShowOrHide; when true, the click handler subtracts one from each position to skip
     * the header.
     */
    public boolean isaddhead = false;
    private String mEntityId;//当前实体ID

    private Context mContext;
    private boolean isMeFollow;
    //      页面权限，用于智能判断页面跳转权限
    private String Permission;

    /**
     * Used when the system recreates the fragment; onCreateView then restores the id, follow flag
     * and permission from the saved state.
     */
    public AboutFragment() {
    }

    public AboutFragment(String entityId, Context mContext, boolean isMeFollow, String permisstion) {
        this.mEntityId = entityId;
        this.mContext = mContext;
        this.isMeFollow = isMeFollow;
        this.Permission = permisstion;
    }

    //    页面权限，用于智能判断页面跳转权限
    public void SetPermission(String permisstion){
        // Only intents started after this call ("opt" and "ocr" rows) carry the new value.
        this.Permission=permisstion;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the hosting activity when no context was passed to the constructor.
        if (mContext == null) {
            mContext = getActivity();
        }
        // Restores only when the constructor gave no entity id, so values passed in directly win
        // over saved ones.
        if (savedInstanceState != null && mEntityId == null) {
            mEntityId = savedInstanceState.getString("entityId");
            isMeFollow = savedInstanceState.getBoolean("isMeFollow");
            Permission = savedInstanceState.getString("permission");
        }
        View view = View.inflate(getActivity(), R.layout.beau_info_about_fragment, null);
        aboutlistView = (ListView) view.findViewById(R.id.beau_info_about_listview);
        empty = (FrameLayout) view.findViewById(R.id.zanwu_moreyt);
        aboutadapter = new BeauInfoAboutAdapter(getActivity());
        aboutlistView.setAdapter(aboutadapter);
        news_error=getString(R.string.news_error);
        news_no=getString(R.string.news_no);

        // Offline, the current relations are shown at once with no header offset, since no news
        // request will follow.
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            DataShowOrHide(false);
        }
        /*跳转到关联实体的详情页面*/
        aboutlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a header, row 0 is the header: tapping the third row gives position 2,
                // which becomes 1 and selects relationList.get(1); tapping the header gives -1 and
                // returns.
                if (isaddhead) {
                    position--;
                }
                if (position < 0) {
                    return;
                }

                BeauInfoEntity.ObjRelation relation = relationList.get(position);
                // The relation prefix chooses the screen: "025" opens the email list, "bde",
                // "abe", "opt" and "ocr" each open their own activity, and any other prefix opens
                // the generic list.
                if (StringUtils.equals("025", relation.prefix)) {
                    Intent intent = new Intent(mContext, EmailListActivity.class);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("recordname", mPersionName);
                    intent.putExtra("size", relation.relationSize);
                    startActivity(intent);
                } else if (StringUtils.equals("bde", relation.prefix)) {
                    Intent intent = new Intent(mContext, BeauLitterListActivity.class);
                    intent.putExtra("name", relation.relationName);
                    intent.putExtra("layoutId", relation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", relation.relatedlistId);
                    startActivity(intent);
                } else if (StringUtils.equals("abe", relation.prefix)) {
                    Intent intent = new Intent(mContext, TaskManagementHistoryActivty.class);
                    intent.putExtra("relatedId", mEntityId);
                    intent.putExtra("relatedlistId", relation.relatedlistId);
                    intent.putExtra("title", relation.relationName);
                    startActivity(intent);
                } else if (StringUtils.equals("opt", relation.prefix)) {//商机
                    Intent intent = new Intent(mContext, BusinChangeActivity.class);
                    intent.putExtra("mPersionName", mPersionName);
                    intent.putExtra("layoutId", relation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", relation.relatedlistId);
                    intent.putExtra("prefix", relation.prefix);
                    intent.putExtra("permission",Permission);
                    startActivity(intent);
                } else if (StringUtils.equals("ocr", relation.prefix)) {
                    Intent intent = new Intent(mContext, NewContact.class);
                    intent.putExtra("layoutId", relation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", relation.relatedlistId);
                    intent.putExtra("permission",Permission);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CreateMultipleListActivity.class);
                    intent.putExtra("name", relation.relationName);
                    intent.putExtra("beau.name", title);
                    intent.putExtra("beau.nameid", mEntityNameID);
                    intent.putExtra("layoutId", relation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", relation.relatedlistId);
                    intent.putExtra("prefix", relation.prefix);
                    intent.putExtra("beau.ismefollow", isMeFollow);
                    intent.putExtra("beau.num", relation.relationSize);
                    // Passes the position after the header adjustment, which is the relation's
                    // index.
                    intent.putExtra("imagenum", position);
                    intent.putExtra("tabStyle", relation.tabStyle);
                    intent.putExtra("caename",name);
                    intent.putExtra("caeid",mPersionNameIds);
                    intent.putExtra("relationfieldid",relation.relationFieldId);
                    // Collects only the create-menu entries whose relatedlistId matches this
                    // relation; the list stays empty when loadview has not yet supplied
                    // mBeauInfo2.
                    List<BeauInfoEntity.ObjMenu> objMenulist=new ArrayList<>();
                    if(mBeauInfo2!=null){
                        for(int i=0;i<mBeauInfo2.relationCreateUrl.size();i++){
                            BeauInfoEntity.ObjMenu obj=mBeauInfo2.relationCreateUrl.get(i);
                            if(relation.relatedlistId.equals(obj.relatedlistId)){
                                objMenulist.add(obj);
                            }
                        }
                    }
                    // The cast lets putExtra pick its Serializable overload; ArrayList is
                    // Serializable.
                    intent.putExtra("objMenulist", (Serializable)objMenulist);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    // 加载动态数据时的头
    private void initHeader() {
        // A repeated successful news response reuses the existing header views instead of adding
        // another header.
        if (headView != null && aboutlistView.getHeaderViewsCount() > 0) {
            return;
        }
        headView = View.inflate(getActivity(), R.layout.bueainfo_news_header, null);
        newsbody = (LinearLayout) headView.findViewById(R.id.beauinfo_news_layout);
        NoDataTv = (TextView) headView.findViewById(R.id.beauinfo_news_no_data);
        newsTitle = (TextView) headView.findViewById(R.id.beauinfo_news_title);
        newsName = (TextView) headView.findViewById(R.id.beauinfo_news_kehu_name);
        newsDate = (TextView) headView.findViewById(R.id.beauinfo_news_formdate);
        newsContent = (TextView) headView.findViewById(R.id.beauinfo_news_content);
        newsImage = (ImageView) headView.findViewById(R.id.beauinfo_news_img);
        moreImage = (ImageView) headView.findViewById(R.id.beauinfo_news_more_image);
        // The more icon opens the list of all news items from the latest response.
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                intent.putExtra("NEWS",(Serializable)lists);
                startActivity(intent);
            }
        });
        newsbody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link reaches WebActivtiy through the shared static AppContext.urlString, not
                // through an intent extra.
                AppContext.urlString = newsLink;
                Intent intent = new Intent(getActivity(), WebActivtiy.class);
                startActivity(intent);
            }
        });
        // Adding a header shifts adapter positions by one, which is why DataShowOrHide(true) later
        // sets isaddhead.
        aboutlistView.addHeaderView(headView);
    }

    public void loadview(List<BeauInfoEntity.ObjRelation> objRelationList, BeauInfoEntity mBeauInfo2, String name) {
        this.mBeauInfo2=mBeauInfo2;
        this.relationList = objRelationList;
        // News is requested only when name is non-empty, accountSetup is "1" and the country code
        // is set and not "CN"; for example "US" leads to requestNews, while "CN" or an empty code
        // shows the relations directly.
        if (!TextUtils.isEmpty(name) && "1".equals(mBeauInfo2.accountSetup) && !TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {//判断是否是海外服务器
            requestNews(name);
        } else {
            DataShowOrHide(false);
        }

    }

    /**
     * Empty-state view shown by DataShowOrHide when there is nothing to list.
     */
    private FrameLayout empty;

    /**
     * The argument becomes isaddhead. The list is shown when relations and adapter both exist or
     * the argument is true; otherwise the empty view replaces it. The adapter is cleared before
     * addData so rows are not appended twice.
     */
    private void DataShowOrHide(boolean bad) {
        isaddhead = bad;
        if ((relationList != null && aboutadapter != null) || bad) {
            empty.setVisibility(View.GONE);
            aboutlistView.setVisibility(View.VISIBLE);
            aboutadapter.clear();
            aboutadapter.notifyDataSetChanged();
            aboutadapter.addData(relationList);
        } else {
            empty.setVisibility(View.VISIBLE);
            aboutlistView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the names later used as intent extras; it does not refresh any view.
     */
    public void setdata(String beauInfo2Name, String mPersionName, String mEntityNameID, String name, String mPersionNameIds) {
        this.title = beauInfo2Name;
        this.mPersionName = mPersionName;
        this.mEntityNameID = mEntityNameID;
        this.name= name;
        this.mPersionNameIds= mPersionNameIds;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these three values are saved; the relations and setdata names have to be supplied
        // again by the host.
        outState.putString("entityId", mEntityId);
        outState.putBoolean("isMeFollow", isMeFollow);
        outState.putString("permission", Permission);
    }

    @Override
    public View getScrollableView() {
        // Lets HeaderScrollHelper find the list it should coordinate scrolling with.
        return aboutlistView;
    }

    /**
     * 加载新闻
     */
    public void requestNews(final String name) {
        // Queries the partner service's queryObjNews with the record name and the current server
        // binding.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serviceName", "queryObjNews");
        params.put("name", name);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        // Retrofit's enqueue runs the request off the main thread and delivers the callback on the
        // Android main thread, so the views can be changed directly.
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // With no body, the header offset is kept only if a header was already added by an
                // earlier response.
                if (response.body() == null) {
                    DataShowOrHide(aboutlistView.getHeaderViewsCount() > 0);
                    return;
                }
                if (response.body().isSuccess()) {
                    // A TypeToken is needed to deserialize the untyped data into the nested news
                    // bean type.
                    Type type = new TypeToken<newsBueainfoListBean.allNewsBean>() {
                    }.getType();
                    newsBueainfoListBean.allNewsBean news = (newsBueainfoListBean.allNewsBean) JsonUtil.fromJson(response.body().getData(), type);
                    // Returns before touching views if the fragment is no longer attached to an
                    // activity.
                    if (getActivity() == null) {
                        return;
                    }
                    initHeader();
                    // Without a usable country code, or for "CN", the header shows the error text
                    // and hides the news body.
                    if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                        moreImage.setVisibility(View.GONE);
                        NoDataTv.setVisibility(View.VISIBLE);
                        newsbody.setVisibility(View.GONE);
                        NoDataTv.setText(news_error);
                    } else {
                        // A missing or empty result shows the no-news text and hides the more
                        // icon.
                        if (news == null || news.data == null || news.data.size() == 0) {
                            moreImage.setVisibility(View.GONE);
                            NoDataTv.setVisibility(View.VISIBLE);
                            newsbody.setVisibility(View.GONE);
                            NoDataTv.setText(news_no);
                        } else {
                            moreImage.setVisibility(View.VISIBLE);
                            NoDataTv.setVisibility(View.GONE);
                            newsbody.setVisibility(View.VISIBLE);
                            // Keeps the whole list for the more icon but fills the header only
                            // from the first item.
                            lists = news.data;
                            newsBueainfoListBean.newsBean list = news.data.get(0);
                            newsLink = list.link;
                            newsTitle.setText(list.title);
                            // Shows the name that was queried, not a field of the news item.
                            newsName.setText(name);
                            newsDate.setText(list.author);
                            // Items without a summary image show the text summary; items with one
                            // show only the image.
                            if (TextUtils.isEmpty(list.summaryImg)) {
                                newsImage.setVisibility(View.GONE);
                                newsContent.setVisibility(View.VISIBLE);
                                newsContent.setText(list.summary);
                            } else {
                                newsContent.setVisibility(View.GONE);
                                newsImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(list.summaryImg, newsImage, ImageLoaderUtils_circle.GuanJImg());
                            }
                        }
                    }
                    // The header has been added by now, so clicks must skip row 0.
                    DataShowOrHide(true);
                } else {
                    DataShowOrHide(aboutlistView.getHeaderViewsCount() > 0);
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On network failure the header offset is kept only if an earlier response added
                // the header.
                DataShowOrHide(aboutlistView.getHeaderViewsCount() > 0);
            }
        });
    }

}
