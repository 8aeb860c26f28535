/*
 * Lists the people, groups or owner a file is shared with, one row per ShareItem, with a name and
 * an avatar or group image. getView reuses a tagged ViewHolder, whose views ButterKnife fills
 * through FileShareAdapter$ViewHolder_ViewBinding. The item's shareGroup then picks both the image
 * and the click target: "person", "group", or any other value, which falls back to the owner. A
 * click writes navigation values into static fields of SaveTemporaryData and starts Myinformation
 * or MyinformationGroup with the id and name as extras.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.file.FileDetailEntity;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.ImageLoaderUtilsGroup;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.MyinformationGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

// 文件详情，分享人adapter
public class FileShareAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference and never modified here, so getCount and getView read
     * its current contents.
     */
    private ArrayList<FileDetailEntity.DataBean.ShareInfoBean.ShareItem> mList;
    private Context context;

    public FileShareAdapter(ArrayList<FileDetailEntity.DataBean.ShareInfoBean.ShareItem> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view,  ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means a new row, which is inflated and tagged with a holder; a recycled row
        // returns its holder from the tag without new lookups.
        if(view == null){
            view = View.inflate(context, R.layout.item_file_sharer, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        final FileDetailEntity.DataBean.ShareInfoBean.ShareItem bean = mList.get(i);
        // A missing name becomes an empty string before it is shown.
        String sharedName = bean.name == null ? "" : bean.name;
        holder.tvSharedName.setText(sharedName);

        // 设置分享人头像显示
        if ("person".equals(bean.shareGroup)){
            // 个人
            String url = UrlTools.getTopImage(bean.shareTo);
            ImageLoader.getInstance().displayImage(url,holder.ivSharerPortrait, ImageLoaderUtils_circle.MyDisplayImageOptions());
        }else if ("group".equals(bean.shareGroup)){
            // 分组
            String urlGroup = UrlManager.getInterfaceUrl() + "?serviceName=showChatterImage&type=group&id=" + bean.shareTo + "&binding=" + RunTimeManager.getInstance().getServerBinding();
            // A group's image URL is built from the interface URL, serviceName=showChatterImage,
            // type=group, the group id in shareTo and the current server binding, and it is drawn
            // with the group display options.
            ImageLoader.getInstance().displayImage(urlGroup,holder.ivSharerPortrait, ImageLoaderUtilsGroup.MyDisplayImageOptions());
        }else {
            // 所有人
            String url = UrlTools.getTopImage(bean.ownerid);
            // Any other shareGroup value, null included, ends up here and shows the owner's avatar
            // from ownerid.
            ImageLoader.getInstance().displayImage(url,holder.ivSharerPortrait, ImageLoaderUtils_circle.MyDisplayImageOptions());
        }

        // The listener is set again on every call, so a recycled row opens the item now bound to
        // it; bean is final so the anonymous class can capture it.
        holder.llShareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到分享人详情页面
                if ("person".equals(bean.shareGroup)){
                    // 个人分组
                    if (bean.shareTo == null || TextUtils.isEmpty(bean.shareTo)){
                        return;
                    }else {
                        SaveTemporaryData.mSmart = "";
                        SaveTemporaryData.detailDyamic = "";
                        SaveTemporaryData.GeneralOne = true;
                        Intent myinformation = new Intent(context, Myinformation.class);
                        // The extra isme=cowme is added only when shareTo equals the logged-in
                        // user's id; other users get no isme extra.
                        if (RunTimeManager.getInstance().getUserId().equals(bean.shareTo)){
                            myinformation.putExtra("isme","cowme");
                        }
                        myinformation.putExtra("userId", bean.shareTo);
                        myinformation.putExtra("name", bean.name);
                        context.startActivity(myinformation);
                    }

                }else if ("group".equals(bean.shareGroup)){
                    // 群组
                    if (bean.shareTo == null || TextUtils.isEmpty(bean.shareTo)){
                        return;
                    }else {
                        Intent groupInfor = new Intent(context, MyinformationGroup.class);
                        groupInfor.putExtra("userId",bean.shareTo);
                        groupInfor.putExtra("name", bean.name);
                        // detailType is "public" only when groupType is "public"; any other value,
                        // null included, is stored as "private", so "secret" gives "private".
                        SaveTemporaryData.detailType = "public".equals(bean.groupType) ? bean.groupType : "private";
                        // These static values, including the id and name, are written before
                        // startActivity, so they already hold this group's data when
                        // MyinformationGroup is launched.
                        SaveTemporaryData.mSmart = "member";
                        SaveTemporaryData.detailDyamic = "detailDyamic";
                        SaveTemporaryData.General = true;
                        SaveTemporaryData.ID = bean.shareTo;
                        SaveTemporaryData.beizhu = bean.name;
                        context.startActivity(groupInfor);
                    }
                } else {
                    // 所有人
                    if (bean.ownerid ==null|| bean.name == null){
                        // This branch needs both ownerid and name to be non-null; an empty but
                        // non-null ownerid still passes and is sent on.
                        return;
                    } else {
                        SaveTemporaryData.mSmart = "";
                        SaveTemporaryData.detailDyamic = "";
                        SaveTemporaryData.GeneralOne = true;
                        Intent myinformation = new Intent(context, Myinformation.class);
                        if (RunTimeManager.getInstance().getUserId().equals(bean.ownerid)){
                            myinformation.putExtra("isme","cowme");
                        }
                        myinformation.putExtra("userId", bean.ownerid);
                        myinformation.putExtra("name", bean.name);
                        context.startActivity(myinformation);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Keeps the row's views so getView does not look them up again. The binding class assigns the
     * fields directly, so they must not be private.
     */
    static class ViewHolder {
        //分享人头像ivSharerPortrait
        @BindView(R.id.iv_sharer_portrait)
        ImageView ivSharerPortrait;
        //分享人姓名tvSharedName
        @BindView(R.id.tv_shared_name)
        TextView tvSharedName;

        /**
         * getView puts the click listener on this whole row layout, so a tap anywhere in the row
         * navigates.
         */
        @BindView(R.id.ll_share_item)
        LinearLayout llShareItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
