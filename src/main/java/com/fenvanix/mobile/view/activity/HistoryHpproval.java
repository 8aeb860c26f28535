/*
 * Adapts a list of approval-history records into timeline rows for a list view. changeData swaps
 * in new records and asks the view to redraw. getView inflates a row for one record, turns its
 * stepStatus into a display label and picks one of four layouts: submitted, pending, recalled, or
 * any other finished step. Each built row adds to a running total in conut, and a Started row
 * stores its user id in id; getheight and getId hand these back once rows have been built. The
 * comment field is clamped to three lines after layout, with a more link that opens the full text.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.approval.TaskApprovalHistoryModel;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史审批
 */
public class HistoryHpproval extends BaseAdapter {

    /**
     * Used to inflate rows, read strings and colours, and start the profile and full-comment
     * activities.
     */
    public Context mContext;
    /**
     * Backing list for the rows; changeData empties and refills this same instance, and getCount,
     * getItem and getView all read positions from it.
     */
    public List<TaskApprovalHistoryModel.Instancehis> modellist3 = new ArrayList<>();
    /**
     * userid of the most recent Started row that getView built; null until such a row is drawn.
     */
    public String id;
    /**
     * Running total that getView adds to for every row it builds: 2 for submitted and pending, 3
     * for recalled, 5 for reassigned and 4 for any other status.
     */
    public int conut;

    public HistoryHpproval(Context context) {
        this.mContext = context;
    }

    /**
     * Copies every record from modellist into the adapter's own list rather than keeping the
     * caller's list; modellist must not be null, since ArrayList.addAll rejects null.
     */
    public void changeData(List<TaskApprovalHistoryModel.Instancehis> modellist) {
        if (modellist3 != null) {
            modellist3.clear();
        }
        modellist3.addAll(modellist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modellist3.size();
    }

    @Override
    public Object getItem(int position) {
        return modellist3.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot and not the record when changeData
        // replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each call also
        // makes new click listeners, a new post to the comment view and a new addition to conut.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.vertical_timeline_history, null);
        // Labels textview1 to textview5 pair with values textview6, textview7, textview8,
        // textview9 and textview0 in that order; buzhou shows the step name.
        final ViewText finalViewtext = new ViewText();
        finalViewtext.textview6 = (TextView) inflate.findViewById(R.id.tv_operation_man_value);
        finalViewtext.textview7 = (TextView) inflate.findViewById(R.id.tv_operation_state_value);
        finalViewtext.textview8 = (TextView) inflate.findViewById(R.id.tv_operation_beifenpei_value);
        finalViewtext.textview9 = (TextView) inflate.findViewById(R.id.tv_operation_time_value);
        finalViewtext.textview0 = (TextView) inflate.findViewById(R.id.tv_operation_beizhu_value);
        finalViewtext.buzhou = (TextView) inflate.findViewById(R.id.buzhoutext);
        finalViewtext.textview1 = (TextView) inflate.findViewById(R.id.tv_operation_man);
        finalViewtext.textview2 = (TextView) inflate.findViewById(R.id.tv_operation_state);
        finalViewtext.textview3 = (TextView) inflate.findViewById(R.id.tv_operation_beifenpei);
        finalViewtext.textview4 = (TextView) inflate.findViewById(R.id.tv_operation_time);
        finalViewtext.textview5 = (TextView) inflate.findViewById(R.id.tv_operation_beizhu);
        finalViewtext.more = (TextView) inflate.findViewById(R.id.more);
        inflate.setTag(finalViewtext);
        final TaskApprovalHistoryModel.Instancehis instancehis = modellist3.get(position);
        // stepStatus is compared with equals below, so each record needs a non-null status.
        String status = instancehis.stepStatus;

        String string1="";
        // Outside English, each known status code is replaced by its Chinese label, and any other
        // code, InsertApprovalPending included, becomes empty. In English the code stays as
        // received. For example, Rejected becomes 已拒绝 and later falls through to the finished-step
        // layout.
        if(!"en".equals(RunTimeManager.getInstance().getlanguage()))
        {
            if (status.equals("Started")) {
                status="已提交";
            } else if (status.equals("Pending")) {
                status="待处理";
            } else if(status.equals("Rejected")) {
                status="已拒绝";
            }else if (status.equals("Approved")) {
                status="已批准";
            }else if (status.equals("Recalled")) {
                status="已调回";
            }else if (status.equals("ReAssign")) {
                status="已重新分配";
            }else if (status.equals("InsertApproval")) {
                status="加签";
            }else  if(status.equals("InsertApprovalPending")){
                status=string1;
            } else {
                status=string1;
            }
        }
        // Runs in both languages, so in English InsertApprovalPending and NoResponse are also
        // blanked and show an empty status in the finished-step layout.
        if(status.equals("InsertApprovalPending")){
            status=string1;
        }
            if (status.equals("NoResponse")) {
            status=string1;
        }
        String comments = instancehis.comments;
        if (comments != null) {
            if (comments.equals("null")) {

            }
        }
        // Both the English code and its Chinese label are tested because status holds one or the
        // other, depending on language.
        if (status.equals("Started") || status.equals("已提交")) {
            //  /*statute;提交；专用部分  提交*/
            ViewUtils.setText(finalViewtext.textview2, mContext.getString(R.string.faqiren1));
            ViewUtils.setText(finalViewtext.textview7, instancehis.actualName);
            ViewUtils.setText(finalViewtext.textview1, mContext.getString(R.string.faqishijian1));
            ViewUtils.setText(finalViewtext.textview6, instancehis.lastModifyDate);
            // Only the submitter's name is tinted with color_E5851A and made clickable.
            finalViewtext.textview7.setTextColor(mContext.getResources().getColor(R.color.color_E5851A));
            conut += 2;
            // Hides the step name, the third to fifth label and value pairs and the more link, so
            // only two pairs remain; conut grows by 2 above to match.
            finalViewtext.buzhou.setVisibility(View.GONE);
            finalViewtext.textview3.setVisibility(View.GONE);
            finalViewtext.textview8.setVisibility(View.GONE);
            finalViewtext.textview4.setVisibility(View.GONE);
            finalViewtext.textview9.setVisibility(View.GONE);
            finalViewtext.textview5.setVisibility(View.GONE);
            finalViewtext.textview0.setVisibility(View.GONE);
            finalViewtext.more.setVisibility(View.GONE);
            // The last Started row built wins: with two Started records, id holds whichever was
            // drawn later.
            id = instancehis.userid;

            finalViewtext.textview7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears these static SaveTemporaryData values, which live outside this
                    // adapter, before opening Myinformation.
                    SaveTemporaryData.General = false;
                    SaveTemporaryData.GeneralOne = true;
                    SaveTemporaryData.mSmart = "";
                    SaveTemporaryData.detailDyamic = "";
                    Intent intent = new Intent(mContext, Myinformation.class);
                    // Reads the record captured for this row, not the id field, so each Started
                    // row opens its own submitter's profile.
                    intent.putExtra("userId", instancehis.userid);
                    intent.putExtra("name", instancehis.actualName);
                    mContext.startActivity(intent);
                }
            });
        } else {
            /*statute;待处理；专用部分  待处理*/
            if (status.equals("Pending") || status.equals("待处理")) {
                // Fills all five label and value pairs from actualName, status, assigntoName,
                // lastModifyDate and comments, plus stepName in buzhou.
                ViewUtils.setText(finalViewtext.textview1, mContext.getString(R.string.shijipizhunr));
                ViewUtils.setText(finalViewtext.textview6, instancehis.actualName);
                ViewUtils.setText(finalViewtext.textview2, mContext.getString(R.string.zhaungtai));
                ViewUtils.setText(finalViewtext.textview7, status);
                ViewUtils.setText(finalViewtext.textview3, mContext.getString(R.string.beifenpeirenm));
                ViewUtils.setText(finalViewtext.textview8, instancehis.assigntoName);
                ViewUtils.setText(finalViewtext.textview4, mContext.getString(R.string.splsrq));
                ViewUtils.setText(finalViewtext.textview9, instancehis.lastModifyDate);
                ViewUtils.setText(finalViewtext.textview5, mContext.getString(R.string.shenpiyijian));
                ViewUtils.setText(finalViewtext.textview0, instancehis.comments);
                ViewUtils.setText(finalViewtext.buzhou, instancehis.stepName);
                // Hiding more is only the starting state; the posted check at the end shows it
                // again when the comments run past three lines.
                finalViewtext.more.setVisibility(View.GONE);
                conut += 2;
            } else {
                /*statute;调回；专用部分 调回*/
                if (status.equals("Recalled") || status.equals("已调回")) {
                    // Same fields as a pending row, but more stays as inflated until the posted
                    // line check decides; conut grows by 3.
                    ViewUtils.setText(finalViewtext.textview1, mContext.getString(R.string.shijipizhunr));
                    ViewUtils.setText(finalViewtext.textview6, instancehis.actualName);
                    ViewUtils.setText(finalViewtext.textview2, mContext.getString(R.string.zhaungtai));
                    ViewUtils.setText(finalViewtext.textview7, status);
                    ViewUtils.setText(finalViewtext.textview3, mContext.getString(R.string.beifenpeirenm));
                    ViewUtils.setText(finalViewtext.textview8, instancehis.assigntoName);
                    ViewUtils.setText(finalViewtext.textview4, mContext.getString(R.string.splsrq));
                    ViewUtils.setText(finalViewtext.textview9, instancehis.lastModifyDate);
                    ViewUtils.setText(finalViewtext.textview5, mContext.getString(R.string.shenpiyijian));
                    ViewUtils.setText(finalViewtext.textview0, instancehis.comments);
                    ViewUtils.setText(finalViewtext.buzhou, instancehis.stepName);
                    conut += 3;
                } else {
                    /*statute;完成；专用部分 完成*/
                    ViewUtils.setText(finalViewtext.textview1, mContext.getString(R.string.shijipizhunr));
                    ViewUtils.setText(finalViewtext.textview6, instancehis.actualName);
                    ViewUtils.setText(finalViewtext.textview2, mContext.getString(R.string.zhaungtai));
                    ViewUtils.setText(finalViewtext.textview7, status);
                    ViewUtils.setText(finalViewtext.textview3, mContext.getString(R.string.beifenpeirenm));
                    ViewUtils.setText(finalViewtext.textview8, instancehis.assigntoName);
                    ViewUtils.setText(finalViewtext.textview4, mContext.getString(R.string.splsrq));
                    ViewUtils.setText(finalViewtext.textview9, instancehis.lastModifyDate);
                    ViewUtils.setText(finalViewtext.textview5, mContext.getString(R.string.shenpiyijian));
                    ViewUtils.setText(finalViewtext.textview0, instancehis.comments);
                    ViewUtils.setText(finalViewtext.buzhou, instancehis.stepName);
                    /*statute;已重新分配*/
                    if (status.equals("ReAssign") || "已重新分配".equals(status)) {
                        finalViewtext.textview3.setVisibility(View.VISIBLE);
                        finalViewtext.textview8.setVisibility(View.VISIBLE);
                        conut += 5;
                    } else {
                        conut += 4;
                    }
                }
            }
        }
        // The full comment is reachable through MoreTextActivity, from every row that shows more.
        finalViewtext.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreTextActivity.class);
                intent.putExtra("more", instancehis.comments);
                mContext.startActivity(intent);

            }
        });
        // getLineCount is only meaningful after the view has been laid out, so the check is posted
        // to run after layout rather than done now.
        finalViewtext.textview0.post(new Runnable() {
            @Override
            public void run() {
                // For example, a five-line comment is cut to three lines ending in an ellipsis and
                // more becomes visible, while a two-line comment keeps all its lines and more
                // stays hidden.
                if (finalViewtext.textview0.getLineCount() > 3) {
                    finalViewtext.textview0.setEllipsize(TextUtils.TruncateAt.END);
                    finalViewtext.textview0.setLines(3);
                    finalViewtext.more.setVisibility(View.VISIBLE);
                } else {
                    finalViewtext.textview0.setEllipsize(null);
                    finalViewtext.textview0.setSingleLine(false);
                    finalViewtext.more.setVisibility(View.GONE);
                }
            }
        });
        return inflate;
    }

    /**
     * Returns conut as accumulated so far; a row drawn again after scrolling is counted again.
     */
    public int getheight() {
        return conut;
    }


    /**
     * Null until getView has built a Started row.
     */
    public String getId() {
        return id;
    }

    /**
     * Per-row holder set as the row's tag.
     */
    class ViewText {
        public TextView textview1;
        public TextView textview2;
        public TextView textview3;
        public TextView textview4;
        public TextView textview5;
        public TextView more;
        public TextView textview6;
        public TextView textview7;
        public TextView textview8;
        public TextView textview9;
        public TextView textview0;
        public TextView buzhou;

    }
}
