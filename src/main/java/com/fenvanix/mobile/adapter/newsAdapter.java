/*
 * Binds news entries to item_news_list rows through CommonAdapter. getLayoutId names the row
 * layout, and convert fills one row from one newsBean. Each row shows either the summary image or
 * the summary text, chosen by whether summaryImg is empty.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.newsBueainfoListBean;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.nostra13.universalimageloader.core.ImageLoader;

public class newsAdapter extends CommonAdapter<newsBueainfoListBean.newsBean> {

    public newsAdapter(Context context) {
        super(context);
    }

    /**
     * 装配视图中的文本数据
     * @param holder
     * @param t
     */
    @Override
    public void convert(ViewHolder holder,newsBueainfoListBean.newsBean t) {
        holder.setText(R.id.beauinfo_news_title,t.title);
        // The kehu_name view is always set to an empty string rather than filled from the entry.
        holder.setText(R.id.beauinfo_news_kehu_name,"");
        holder.setText(R.id.beauinfo_news_formdate,t.author);
        ImageView beauinfo_news_img=(ImageView) holder.getView(R.id.beauinfo_news_img);
        // TextUtils.isEmpty treats null and "" alike, so a missing image URL shows the text
        // instead. Each branch sets the visibility of both views, so the row's state does not
        // depend on what it showed before.
        if (TextUtils.isEmpty(t.summaryImg)){
            beauinfo_news_img.setVisibility(View.GONE);
            holder.setVisibility(R.id.beauinfo_news_content,View.VISIBLE);
            holder.setText(R.id.beauinfo_news_content,t.summary);
        }else {
            holder.setVisibility(R.id.beauinfo_news_content,View.GONE);
            beauinfo_news_img.setVisibility(View.VISIBLE);
            // Universal Image Loader loads the image asynchronously, using the display options
            // returned by ImageLoaderUtils_circle.GuanJImg().
            ImageLoader.getInstance().displayImage(t.summaryImg,beauinfo_news_img, ImageLoaderUtils_circle.GuanJImg());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_list;
    }
}
