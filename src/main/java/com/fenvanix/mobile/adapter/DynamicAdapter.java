package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.adapter.CommonAdapterL;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of a feed: author, time, text, a vote's options, the attached link, file or related
 * record, and the like, comment and favourite buttons; the author's own posts can be deleted. Every tap goes to
 * OnItemListener.
 */
public class DynamicAdapter extends CommonAdapterL<DynamicModel> {

    private OnItemListener listener;
    /** The group or record the feed belongs to, and the kind of feed ("share" for a forward). */
    private String groupName;
    private String targetId;
    private String targetIdname;
    private String targetType;
    private String from;

    public DynamicAdapter(Context context) {
        super(context);
    }

    public DynamicAdapter(Context context, String groupName, String targetId) {
        super(context);
        this.groupName = groupName;
        this.targetId = targetId;
    }

    public DynamicAdapter(Context context, String targetId, String targetIdname, String isShare, String targetType, String from) {
        super(context);
        this.targetId = targetId;
        this.targetIdname = targetIdname;
        this.targetType = targetType;
        this.from = from;
    }

    public void setOnItemtListener(OnItemListener listener) {
        this.listener = listener;
    }

    /** Replaces the posts (after a refresh that came back from a post's detail). */
    public void changeDatax(List<DynamicModel> datas) {
        changeData(datas);
    }

    /** Redraws the posts after a vote. */
    public void refreshVote() {
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic;
    }

    @Override
    public void convert(ViewHolder holder, final DynamicModel item, final int position) {
        ImageView head = holder.getView(R.id.iv_dyn_head);
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(item.authorId), head, ImageLoaderUtils_circle.MyDisplayImageOptions());
        holder.setText(R.id.tv_dyn_name, text(item.authorIdname));
        holder.setText(R.id.tv_dyn_time, text(item.createdate));
        holder.setText(R.id.tv_dyn_body, text(item.body));

        boolean forwarded = !TextUtils.isEmpty(item.orgauthorIdname);
        holder.setText(R.id.tv_dyn_orgauthor, "@" + text(item.orgauthorIdname));
        holder.setVisibility(R.id.tv_dyn_orgauthor, forwarded ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_dyn_link, text(item.linkValue));
        holder.setVisibility(R.id.tv_dyn_link, TextUtils.isEmpty(item.linkValue) ? View.GONE : View.VISIBLE);
        boolean hasFile = !TextUtils.isEmpty(item.fileInfoId) || (item.feedFile != null && !item.feedFile.isEmpty());
        holder.setText(R.id.tv_dyn_file, mContext.getString(R.string.attach_file));
        holder.setVisibility(R.id.tv_dyn_file, hasFile ? View.VISIBLE : View.GONE);
        String relation = item.targetIdname;
        holder.setText(R.id.tv_dyn_relation, text(relation));
        holder.setVisibility(R.id.tv_dyn_relation, TextUtils.isEmpty(relation) ? View.GONE : View.VISIBLE);

        bindVote(holder.<LinearLayout>getView(R.id.ll_dyn_vote), item);

        holder.setText(R.id.tv_dyn_like, item.ispraised ? "取消赞" : "赞");
        holder.setText(R.id.tv_dyn_collect, mContext.getString(item.isfavorited ? R.string.canclefavo : R.string.favo));
        boolean mine = TextUtils.equals(item.authorId, RunTimeManager.getInstance().getUserId());
        holder.setVisibility(R.id.tv_dyn_delete, mine ? View.VISIBLE : View.GONE);

        if (listener == null) {
            return;
        }
        final OnItemListener l = listener;
        holder.getView(R.id.iv_dyn_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClickUser(item, false);
            }
        });
        holder.getView(R.id.tv_dyn_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClickUser(item, false);
            }
        });
        holder.getView(R.id.tv_dyn_orgauthor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClickUser(item, true);
            }
        });
        holder.getView(R.id.tv_dyn_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClickBody(item);
            }
        });
        holder.getView(R.id.tv_dyn_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClickLink(item);
            }
        });
        holder.getView(R.id.tv_dyn_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.fileInfoId)) {
                    l.onClickFlie(item);
                } else {
                    l.onClickDownload(item, position);
                }
            }
        });
        holder.getView(R.id.tv_dyn_relation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.taskIdOrEventId)) {
                    l.onClickEventOrTask(item);
                } else {
                    l.onClickRelation(item);
                }
            }
        });
        holder.getView(R.id.tv_dyn_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap turns the like over; the listener sends the new state.
                item.ispraised = !item.ispraised;
                notifyDataSetChanged();
                l.onClickLike(item, v);
            }
        });
        holder.getView(R.id.tv_dyn_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClickComment(item);
            }
        });
        holder.getView(R.id.tv_dyn_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClickCollect(item);
            }
        });
        holder.getView(R.id.tv_dyn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClickDelete(item, position);
            }
        });
    }

    /** A vote's options, each with its count, the user's own marked; a tap gives the user's vote to that option. */
    private void bindVote(LinearLayout box, final DynamicModel item) {
        box.removeAllViews();
        if (item.polls == null) {
            return;
        }
        final String me = RunTimeManager.getInstance().getUserId();
        for (final DynamicModel.Poll poll : item.polls) {
            final List<String> voters = poll.optionUsers == null ? new ArrayList<String>() : poll.optionUsers;
            TextView option = new TextView(mContext);
            option.setPadding(0, 8, 0, 8);
            option.setText((voters.contains(me) ? "● " : "○ ") + text(poll.option) + " (" + voters.size() + ")");
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || voters.contains(me)) {
                        return;
                    }
                    for (DynamicModel.Poll other : item.polls) {
                        if (other.optionUsers != null) {
                            other.optionUsers.remove(me);
                        }
                    }
                    voters.add(me);
                    poll.optionUsers = voters;
                    listener.onClickVote(item, poll.optionIndex);
                }
            });
            box.addView(option);
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public interface OnItemListener {
        void onClickLike(DynamicModel item, View v);

        void onClickCollect(DynamicModel item);

        void onClickDelete(DynamicModel item, int pos);

        void onClickUser(DynamicModel item, boolean isorgauthor);

        void onClickComment(DynamicModel item);

        void onClickDownload(DynamicModel item, int pos);

        void onClickVote(DynamicModel item, String option);

        void onClickFlie(DynamicModel item);

        void onClickRelation(DynamicModel item);

        void onClickBody(DynamicModel item);

        void onClickEventOrTask(DynamicModel item);

        void onClickLink(DynamicModel item);
    }
}
