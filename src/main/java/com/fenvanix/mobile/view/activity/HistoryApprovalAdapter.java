/*
 * Binds a list of approval-history steps to timeline rows, one row per step. Outside English, each
 * row's status is first turned from a code into a Chinese label, with unknown codes blanked, so
 * the branches below test both forms. The status picks the layout: the submitting step shows only
 * submitter and time with a clickable name, and other steps show approver, assignee, time,
 * comments and step name. Each bind adds a weight to conut and records the last submitter in id,
 * which callers read through getheight and getId. A posted check then collapses long comments
 * behind a more button.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.approval.TaskApprovalHistoryModel;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryApprovalAdapter extends RecyclerView.Adapter<HistoryApprovalAdapter.HistoryViewHolder> {
    /**
     * Backing list. changeData replaces its contents in place, so the list object itself is kept.
     */
    public List<TaskApprovalHistoryModel.Instancehis> modellist3 = new ArrayList<>();
    public Context mContext;
    /**
     * Running total added to by every bind: 2, 3, 4 or 5 per row depending on status. Nothing in
     * this class resets it, so refreshes and recycled rows add again.
     */
    public int conut;
    /**
     * User id of the most recently bound submitting (Started) step.
     */
    public String id;

    public HistoryApprovalAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears this list, then copies the given one into it, so later changes to the caller's list
     * do not reach the adapter. It then redraws all rows.
     */
    public void changeData(List<TaskApprovalHistoryModel.Instancehis> modellist) {
        if (modellist3 != null) {
            modellist3.clear();
        }
        modellist3.addAll(modellist);

        notifyDataSetChanged();

    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_timeline_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        final TaskApprovalHistoryModel.Instancehis mHistoryType = modellist3.get(position);
        // For example, stepStatus "Approved" with a non-English language becomes "已批准". In English
        // it stays "Approved" and reaches the general branch.
        String ss = mHistoryType.stepStatus;
        if (!"en".equals(RunTimeManager.getInstance().getlanguage())) {
            if (ss.equals("Started")) {
                ss = "已提交";
            } else if (ss.equals("Pending")) {
                ss = "待处理";
            } else if (ss.equals("Rejected")) {
                ss = "已拒绝";
            } else if (ss.equals("Approved")) {
                ss = "已批准";
            }else if (ss.equals("Recalled")) {
                ss = "已调回";
            }else if (ss.equals("ReAssign")) {
                ss = "已重新分配";
            }else if (ss.equals("InsertApproval")) {
                ss = "加签";
            }else {
                // Any status not listed, such as InsertApprovalPending or NoResponse, shows as
                // empty outside English.
                ss = "";
            }
        }
        // These two checks only change anything in English, where the raw status is still in ss.
        if (ss.equals("InsertApprovalPending")){
            ss = "";
        }
        if (ss.equals("NoResponse")){
            ss = "";
        }
        String comments = mHistoryType.comments;
        // Undoes what the Started branch does to a recycled holder: it restores the layout's text
        // color, removes the name click and shows the fields that branch hides. Without this, a
        // row reusing a Started holder would keep orange clickable text and missing fields.
        holder.textview7.setTextColor(holder.stateColor);
        holder.textview7.setOnClickListener(null);
        holder.buzhou.setVisibility(View.VISIBLE);
        holder.textview3.setVisibility(View.VISIBLE);
        holder.textview8.setVisibility(View.VISIBLE);
        holder.textview4.setVisibility(View.VISIBLE);
        holder.textview9.setVisibility(View.VISIBLE);
        holder.textview5.setVisibility(View.VISIBLE);
        holder.textview0.setVisibility(View.VISIBLE);

        // Submitting step: the submitter's name is shown in orange and opens their profile on tap,
        // and only submitter and submit time stay visible.
        if (ss.equals("Started") || ss.equals("已提交")) {

            ViewUtils.setText(holder.textview2, mContext.getString(R.string.faqiren1));
            ViewUtils.setText(holder.textview7, mHistoryType.actualName);
            ViewUtils.setText(holder.textview1, mContext.getString(R.string.faqishijian1));
            ViewUtils.setText(holder.textview6, mHistoryType.lastModifyDate);
            holder.textview7.setTextColor(mContext.getResources().getColor(R.color.color_E5851A));
            conut += 2;
            holder.buzhou.setVisibility(View.GONE);
            holder.textview3.setVisibility(View.GONE);
            holder.textview8.setVisibility(View.GONE);
            holder.textview4.setVisibility(View.GONE);
            holder.textview9.setVisibility(View.GONE);
            holder.textview5.setVisibility(View.GONE);
            holder.textview0.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            id = mHistoryType.userid;

            holder.textview7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Static flags in SaveTemporaryData are set before the profile screen opens.
                    SaveTemporaryData.General = false;
                    SaveTemporaryData.GeneralOne = true;
                    SaveTemporaryData.mSmart = "";
                    SaveTemporaryData.detailDyamic = "";
                    Intent intent = new Intent(mContext, Myinformation.class);
                    intent.putExtra("userId", mHistoryType.userid);
                    intent.putExtra("name", mHistoryType.actualName);
                    mContext.startActivity(intent);
                }
            });
        } else if (ss.equals("Pending") || ss.equals("待处理")) {
            // Pending and recalled steps fill every field the same way. Pending also hides the
            // more button here and adds 2, while recalled adds 3; the posted line check below sets
            // more's visibility again after layout.
            ViewUtils.setText(holder.textview1, mContext.getString(R.string.shijipizhunr));
            ViewUtils.setText(holder.textview6, mHistoryType.actualName);
            ViewUtils.setText(holder.textview2, mContext.getString(R.string.zhaungtai));
            ViewUtils.setText(holder.textview7, ss);
            ViewUtils.setText(holder.textview3, mContext.getString(R.string.beifenpeirenm));
            ViewUtils.setText(holder.textview8, mHistoryType.assigntoName);
            ViewUtils.setText(holder.textview4, mContext.getString(R.string.splsrq));
            ViewUtils.setText(holder.textview9, mHistoryType.lastModifyDate);
            ViewUtils.setText(holder.textview5, mContext.getString(R.string.shenpiyijian));
            ViewUtils.setText(holder.textview0, mHistoryType.comments);
            ViewUtils.setText(holder.buzhou, mHistoryType.stepName);
            holder.more.setVisibility(View.GONE);
            conut += 2;

        }else if (ss.equals("Recalled") || ss.equals("已调回")) {
            ViewUtils.setText(holder.textview1, mContext.getString(R.string.shijipizhunr));
            ViewUtils.setText(holder.textview6, mHistoryType.actualName);
            ViewUtils.setText(holder.textview2, mContext.getString(R.string.zhaungtai));
            ViewUtils.setText(holder.textview7, ss);
            ViewUtils.setText(holder.textview3, mContext.getString(R.string.beifenpeirenm));
            ViewUtils.setText(holder.textview8, mHistoryType.assigntoName);
            ViewUtils.setText(holder.textview4, mContext.getString(R.string.splsrq));
            ViewUtils.setText(holder.textview9, mHistoryType.lastModifyDate);
            ViewUtils.setText(holder.textview5, mContext.getString(R.string.shenpiyijian));
            ViewUtils.setText(holder.textview0, mHistoryType.comments);
            ViewUtils.setText(holder.buzhou, mHistoryType.stepName);
            conut += 3;

        } else {
            ViewUtils.setText(holder.textview1, mContext.getString(R.string.shijipizhunr));
            ViewUtils.setText(holder.textview6, mHistoryType.actualName);
            ViewUtils.setText(holder.textview2, mContext.getString(R.string.zhaungtai));
            ViewUtils.setText(holder.textview7, ss);
            ViewUtils.setText(holder.textview3, mContext.getString(R.string.beifenpeirenm));
            ViewUtils.setText(holder.textview8, mHistoryType.assigntoName);
            ViewUtils.setText(holder.textview4, mContext.getString(R.string.splsrq));
            ViewUtils.setText(holder.textview9, mHistoryType.lastModifyDate);
            ViewUtils.setText(holder.textview5, mContext.getString(R.string.shenpiyijian));
            ViewUtils.setText(holder.textview0, mHistoryType.comments);
            ViewUtils.setText(holder.buzhou, mHistoryType.stepName);
            // Reassignment adds 5 and any other status adds 4. For example, an approved step adds
            // 4 to conut.
            if (ss.equals("ReAssign") || "已重新分配".equals(ss)) {
                holder.textview3.setVisibility(View.VISIBLE);
                holder.textview8.setVisibility(View.VISIBLE);
                conut += 5;
            } else {
                conut += 4;
            }

        }

        // Opens the full comment text on its own screen.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreTextActivity.class);
                intent.putExtra("more", mHistoryType.comments);
                mContext.startActivity(intent);
            }
        });

        //判断是否换行
        holder.textview0.post(new Runnable() {
            @Override
            public void run() {
                // Runs from the posted runnable so the line count reflects the laid-out text,
                // since a TextView with no layout yet reports 0 lines. More than three lines are
                // cut to three with an ellipsis and the more button is shown. Otherwise full
                // wrapping is restored, which a recycled holder needs after being cut.
                if (holder.textview0.getLineCount() > 3) {
                    //显示按钮
                    holder.textview0.setEllipsize(TextUtils.TruncateAt.END);// 超出部分显示省略号
                    holder.textview0.setLines(3);//设置显示行数
                    holder.more.setVisibility(View.VISIBLE);
                } else {
                    //隐藏按钮
                    holder.textview0.setEllipsize(null);
                    holder.textview0.setSingleLine(false);
                    holder.more.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return modellist3.size();
    }

    /**
     * Looks up every row view once per holder. stateColor keeps textview7's color from the layout
     * so onBindViewHolder can restore it after a Started row turns it orange.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView more;
        TextView textview1;
        TextView textview2;
        TextView textview3;
        TextView textview4;
        TextView textview5;
        TextView textview6;
        TextView textview7;
        TextView textview8;
        TextView textview9;
        TextView textview0;
        TextView buzhou;
        ColorStateList stateColor;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            textview6 = (TextView) itemView.findViewById(R.id.tv_operation_man_value);
            textview7 = (TextView) itemView.findViewById(R.id.tv_operation_state_value);
            stateColor = textview7.getTextColors();
            textview8 = (TextView) itemView.findViewById(R.id.tv_operation_beifenpei_value);
            textview9 = (TextView) itemView.findViewById(R.id.tv_operation_time_value);
            textview0 = (TextView) itemView.findViewById(R.id.tv_operation_beizhu_value);
            buzhou = (TextView) itemView.findViewById(R.id.buzhoutext);
            textview1 = (TextView) itemView.findViewById(R.id.tv_operation_man);
            textview2 = (TextView) itemView.findViewById(R.id.tv_operation_state);
            textview3 = (TextView) itemView.findViewById(R.id.tv_operation_beifenpei);
            textview4 = (TextView) itemView.findViewById(R.id.tv_operation_time);
            textview5 = (TextView) itemView.findViewById(R.id.tv_operation_beizhu);
            more = (TextView) itemView.findViewById(R.id.more);
        }
    }

    /**
     * The id is the row's position, so it follows the position, not the step.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sum of the weights added by all binds so far. See conut.
     */
    public int getheight() {
        return conut;
    }

    /**
     * User id of the last Started row bound, or null if none has been bound yet.
     */
    public String getId() {
        return id;
    }


}
