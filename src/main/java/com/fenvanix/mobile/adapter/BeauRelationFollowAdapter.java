/*
 * Fills rows of a follow-up list from RelateData items: a date, a user and an operation text that
 * is rendered as HTML. When the operation text is present, backslashes are removed and the result
 * is shown. After the next layout pass a "show more" control appears if the text runs past four
 * lines. Tapping that control opens NewMoreTextActivity with the same text under the "value"
 * extra. When the text is empty, the text view is cleared and the control is hidden and loses its
 * click listener.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauRelationFollowEntity;
import com.fenvanix.mobile.view.activity.NewMoreTextActivity;

public class BeauRelationFollowAdapter extends CommonAdapter<BeauRelationFollowEntity.RelateData> {

    public BeauRelationFollowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_reltat_follow;
    }

    @Override
    public void convert(final ViewHolder helper, BeauRelationFollowEntity.RelateData item) {

        // Empty fields are written as blank, so those views do not keep text from an earlier item.
        if(!TextUtils.isEmpty(item.date)) helper.setText(R.id.tv1, item.date.trim()); else helper.setText(R.id.tv1, "");
        if(!TextUtils.isEmpty(item.user)) helper.setText(R.id.tv2, item.user); else helper.setText(R.id.tv2, "");
        if(!TextUtils.isEmpty(item.operate)) {
            // Backslashes are removed once, and the same string is used both for display and for
            // the extra, so the full-text screen gets exactly what the row shows.
            final String remove=StringUtils.remove(item.operate,"\\");

            final TextView view = (TextView) helper.getView(R.id.tv3);
            final TextView showmore = (TextView) helper.getView(R.id.showmore);

            view.setText(Html.fromHtml(remove));

            // A one-element array lets the anonymous layout listener write a value, which a plain
            // local captured by it could not.
            final int[] hang={0};
            // The line count is only known after the text has been laid out, so the check waits
            // for the next global layout instead of reading it right after setText.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //禁止多次调用
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    hang[0] = view.getLineCount();

                    // More than four lines shows the control; for example, 5 lines shows it and 4
                    // hides it.
                    if(hang[0]>4) {
                        showmore.setVisibility(View.VISIBLE);
                    }else{
                        showmore.setVisibility(View.GONE);
                    }
                }
            });

            showmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // mContext is the context passed to the CommonAdapter constructor; starting an
                   // activity from it needs no extra flags only if it is an Activity.
                   Intent mIntent = new Intent(mContext, NewMoreTextActivity.class);
                   mIntent.putExtra("value",remove);
                   mContext.startActivity(mIntent);
                }
            });
        } else {
            helper.setText(R.id.tv3, "");
            // Hiding the control and removing its listener stops a reused row from keeping the
            // previous item's "show more" button and its text.
            helper.getView(R.id.showmore).setVisibility(View.GONE);
            helper.getView(R.id.showmore).setOnClickListener(null);
        }
    }
}
