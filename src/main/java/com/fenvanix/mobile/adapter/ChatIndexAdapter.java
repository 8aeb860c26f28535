package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvanix.cloudframe.adapter.CommonAdapterL;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.MyChatter;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The posts related to a record: author, time, text, the poll (feed type "V") and files, and the
 * like, comment and favourite buttons; the user's own posts can be deleted. Taps go to
 * OnItemListener with the row position.
 */
public class ChatIndexAdapter extends CommonAdapterL<MyChatter> {

    private OnItemListener listener;

    public ChatIndexAdapter(Context context) {
        super(context);
    }

    public void setOnItemtListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic;
    }

    @Override
    public void convert(ViewHolder holder, final MyChatter item, final int position) {
        ImageView head = holder.getView(R.id.iv_dyn_head);
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(item.getAuthorId()), head, ImageLoaderUtils_circle.MyDisplayImageOptions());
        holder.setText(R.id.tv_dyn_name, text(item.getAuthorIdname()));
        holder.setText(R.id.tv_dyn_time, text(item.getCreatedate()));
        holder.setText(R.id.tv_dyn_body, text(item.getBody()));
        holder.setVisibility(R.id.tv_dyn_orgauthor, View.GONE);
        holder.setVisibility(R.id.tv_dyn_relation, View.GONE);
        boolean poll = "V".equals(item.getFeedType());
        holder.setText(R.id.tv_dyn_link, "投票");
        holder.setVisibility(R.id.tv_dyn_link, poll ? View.VISIBLE : View.GONE);
        boolean hasFile = item.getFeedFile() != null && !item.getFeedFile().isEmpty();
        holder.setText(R.id.tv_dyn_file, mContext.getString(R.string.attach_file));
        holder.setVisibility(R.id.tv_dyn_file, hasFile ? View.VISIBLE : View.GONE);
        String praise = item.getPraisenum();
        holder.setText(R.id.tv_dyn_like, (item.isIspraised() ? "取消赞" : "赞") + (TextUtils.isEmpty(praise) ? "" : " " + praise));
        holder.setText(R.id.tv_dyn_collect, mContext.getString(item.isIsfavorited() ? R.string.canclefavo : R.string.favo));
        boolean mine = UserManager.getManager().getUser() != null
                && TextUtils.equals(item.getAuthorId(), UserManager.getManager().getUser().userId);
        holder.setVisibility(R.id.tv_dyn_delete, mine ? View.VISIBLE : View.GONE);

        if (listener == null) {
            return;
        }
        final OnItemListener l = listener;
        holder.getView(R.id.iv_dyn_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.icon(position);
            }
        });
        holder.getView(R.id.tv_dyn_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.nicheng(position);
            }
        });
        holder.getView(R.id.tv_dyn_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.zhengti(position);
            }
        });
        holder.getView(R.id.tv_dyn_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.btntoupiao(position);
            }
        });
        holder.getView(R.id.tv_dyn_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.downloadpic(position);
            }
        });
        holder.getView(R.id.tv_dyn_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.xihuan(position, v);
            }
        });
        holder.getView(R.id.tv_dyn_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.pinglun(position);
            }
        });
        holder.getView(R.id.tv_dyn_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.shoucang(position);
            }
        });
        holder.getView(R.id.tv_dyn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.shanchu(position);
            }
        });
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public interface OnItemListener {
        void xihuan(int position, View v);

        void shoucang(int position);

        void pinglun(int position);

        void shanchu(int position);

        void downloadpic(int position);

        void icon(int position);

        void nicheng(int position);

        void btntoupiao(int position);

        void zhengti(int position);
    }
}
