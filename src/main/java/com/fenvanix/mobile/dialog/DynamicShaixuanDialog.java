package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.bean.DynamicShaiXuanBean;

import java.util.List;

/**
 * Filter sheet of the dynamics page. It shows the sections it is given, in order: what to show
 * (the fixed filters, whose id is "no", then the groups), the sort (latest update, latest post)
 * and the post type (all, posts, files, links, votes). One entry per section is chosen, starting
 * from the current settings; confirm hands the choice to the listener and closes the sheet.
 */
public class DynamicShaixuanDialog extends Dialog {

    private static final String[] SORTS = {"lastModifyDate", "createDate"};
    private static final String[] TYPES = {"all", "D", "F", "L", "V"};

    private final Context mContext;
    private LinearLayout content;
    private List<DynamicShaiXuanBean> sections;
    private DynamicShaiXuanListen listen;
    private int[] selected;

    public DynamicShaixuanDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(mContext);
        content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView confirm = row(mContext.getString(R.string.queding));
        confirm.setTextColor(Color.parseColor("#2D6CFC"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(confirm);
        int height = mContext.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    private TextView row(String text) {
        TextView view = new TextView(mContext);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        return view;
    }

    /**
     * Fills the sheet. queryType/targitId choose the entry of the first section, feedSort and
     * feedType those of the others.
     */
    public void setDataAndListen(List<DynamicShaiXuanBean> list, DynamicShaiXuanListen listen, String queryType,
                                 String feedSort, String feedType, String targitId) {
        create();
        this.sections = list;
        this.listen = listen;
        selected = new int[list.size()];
        for (int s = 0; s < list.size(); s++) {
            List<CnumberBean.NumberData> items = list.get(s).getListChild();
            for (int i = 0; i < items.size(); i++) {
                CnumberBean.NumberData item = items.get(i);
                boolean match;
                if (s == 0) {
                    match = "no".equals(item.id) ? TextUtils.equals(queryType, item.queryType) : TextUtils.equals(targitId, item.id);
                } else if (s == 1) {
                    match = i < SORTS.length && SORTS[i].equals(feedSort);
                } else {
                    match = i < TYPES.length && TYPES[i].equals(feedType);
                }
                if (match) {
                    selected[s] = i;
                }
            }
        }
        render();
    }

    private void render() {
        content.removeAllViews();
        for (int s = 0; s < sections.size(); s++) {
            TextView title = row(sections.get(s).getNameG());
            title.setTextColor(Color.parseColor("#999999"));
            content.addView(title);
            List<CnumberBean.NumberData> items = sections.get(s).getListChild();
            for (int i = 0; i < items.size(); i++) {
                TextView item = row(items.get(i).name);
                item.setTextColor(selected[s] == i ? Color.parseColor("#2D6CFC") : Color.parseColor("#333333"));
                final int section = s;
                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected[section] = index;
                        render();
                    }
                });
                content.addView(item);
            }
        }
    }

    private void confirm() {
        dismiss();
        if (listen == null || sections.isEmpty()) {
            return;
        }
        CnumberBean.NumberData group = sections.get(0).getListChild().get(selected[0]);
        String queryType = "no".equals(group.id) ? group.queryType : "group";
        String feedSort = sections.size() > 1 && selected[1] < SORTS.length ? SORTS[selected[1]] : SORTS[0];
        String feedType = sections.size() > 2 && selected[2] < TYPES.length ? TYPES[selected[2]] : TYPES[0];
        listen.shaixuan(queryType, group.id, feedSort, feedType, group.name, group.userrole);
    }

    public interface DynamicShaiXuanListen {
        String getQueryType();

        void shaixuan(String queryType, String targitId, String feedSort, String feedType, String targitName, String userRole);
    }
}
