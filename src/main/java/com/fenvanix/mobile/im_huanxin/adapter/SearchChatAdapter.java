package com.fenvanix.mobile.im_huanxin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SearchChatBean;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;

import java.util.List;

/**
 * All kinds of chat search results in one list (users, groups, joined and joinable customer groups,
 * told apart by their types tag). Each kind shows at most three rows; its last row offers "more".
 */
public class SearchChatAdapter extends BaseAdapter {
    private static final int SECTION_ROWS = 3;

    private final Context context;
    private final List<SearchChatBean.QunzuAndUser> list;
    private chatItemClick itemListener;
    private String keys;
    private int searchType;

    public SearchChatAdapter(Context context, List<SearchChatBean.QunzuAndUser> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemListener(chatItemClick itemListener) {
        this.itemListener = itemListener;
    }

    public void setKeys(String keys, int searchType) {
        this.keys = keys;
        this.searchType = searchType;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchChatBean.QunzuAndUser getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isLastOfFullSection(int position) {
        String types = list.get(position).types;
        if (position + 1 < list.size() && types != null && types.equals(list.get(position + 1).types)) {
            return false;
        }
        int count = 0;
        for (int i = position; i >= 0 && types != null && types.equals(list.get(i).types); i--) {
            count++;
        }
        return count >= SECTION_ROWS;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchChatBean.QunzuAndUser item = list.get(position);
        int icon;
        if ("USER".equals(item.types)) {
            icon = 0;
        } else if ("QunZu".equals(item.types)) {
            icon = R.drawable.chat_search_huihua;
        } else {
            icon = SearchChatDanAdapter.strategyGroupIcon(searchType);
        }
        LinearLayout row = SearchChatDanAdapter.createRow(context, icon,
                SearchChatDanAdapter.getName(item, "USER".equals(item.types)), keys);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.Itemclick(position);
                }
            }
        });
        if (!isLastOfFullSection(position)) {
            return row;
        }
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(LinearLayout.VERTICAL);
        section.addView(row);
        TextView more = new TextView(context);
        int padding = DisplayUtils.dp2px(context, 12);
        more.setPadding(padding, padding / 2, padding, padding);
        more.setTextColor(Color.GRAY);
        more.setText(R.string.gengduo);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.loadMoreclick(position);
                }
            }
        });
        section.addView(more);
        return section;
    }

    public interface chatItemClick {
        void loadMoreclick(int position);

        void Itemclick(int position);
    }
}
