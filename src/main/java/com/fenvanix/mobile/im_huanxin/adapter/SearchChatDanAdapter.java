package com.fenvanix.mobile.im_huanxin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SearchChatBean;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;
import com.fenvanix.mobile.im_huanxin.utils.EaseUserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * The rows of one kind of chat search result (type 0 joined customer groups, 1 joinable ones,
 * 2 users, 3 general groups, 5 all customer groups), the search key marked in each name.
 */
public class SearchChatDanAdapter extends BaseAdapter {
    private final Context context;
    private final boolean isGeneralGroup;
    private final List<SearchChatBean.QunzuAndUser> list;
    private String keys;
    private int type;
    private int searchType;

    public SearchChatDanAdapter(Context context, boolean isGeneralGroup, List<SearchChatBean.QunzuAndUser> list) {
        this.context = context;
        this.isGeneralGroup = isGeneralGroup;
        this.list = list;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSearchType(int searchType) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int icon;
        if (type == 2) {
            icon = 0;
        } else if (isGeneralGroup) {
            icon = R.drawable.chat_search_huihua;
        } else {
            icon = strategyGroupIcon(searchType);
        }
        return createRow(context, icon, getName(list.get(position), type == 2), keys);
    }

    /** Customer groups of opportunities (search type 3) and of accounts have their own icons. */
    static int strategyGroupIcon(int searchType) {
        return searchType == 3 ? R.drawable.chat_search_qunce_jihui : R.drawable.chat_search_qunce;
    }

    /** The name of a result: a user's name, or a group's record or group name. */
    static String getName(SearchChatBean.QunzuAndUser item, boolean isUser) {
        if (isUser) {
            return EaseUserUtils.getUserNickName(item.easemobImId);
        }
        if (!TextUtils.isEmpty(item.recordName)) {
            return item.recordName;
        }
        EMGroup group = EMClient.getInstance().groupManager().getGroup(item._id);
        return group != null ? group.getGroupName() : item._id;
    }

    /** A result row: its icon and its name with the key in blue. */
    static LinearLayout createRow(Context context, int icon, String name, String keys) {
        int padding = DisplayUtils.dp2px(context, 12);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        if (icon != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(icon);
            row.addView(image, new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 36), DisplayUtils.dp2px(context, 36)));
        }
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        text.setTextColor(Color.BLACK);
        SpannableString span = new SpannableString(name == null ? "" : name);
        if (!TextUtils.isEmpty(keys) && name != null) {
            int start = name.indexOf(keys);
            while (start >= 0) {
                span.setSpan(new ForegroundColorSpan(0xff006dcc), start, start + keys.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = name.indexOf(keys, start + keys.length());
            }
        }
        text.setText(span);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }
}
