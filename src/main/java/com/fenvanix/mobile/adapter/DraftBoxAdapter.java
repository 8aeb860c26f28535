package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.chat.DraftBox;

import java.util.HashMap;
import java.util.List;

/**
 * The drafts not yet sent: kind and time, a send button, and in edit mode a button that opens the
 * row's swipe menu. Which rows show their send button (btn) and their edit button (image) is kept
 * by row index in static maps that the screen sets.
 */
public class DraftBoxAdapter extends BaseAdapter {

    private static final HashMap<Integer, Boolean> btnMap = new HashMap<>();
    private static final HashMap<Integer, Boolean> imageMap = new HashMap<>();

    private final Context context;
    private List<DraftBox> list;
    private ItemOnClickListener mItemOnClickListener;
    private OnSendListener onSendListener;

    public DraftBoxAdapter(List<DraftBox> list, Context context) {
        this.list = list;
        this.context = context;
        btnMap.clear();
        imageMap.clear();
        for (int i = 0; list != null && i < list.size(); i++) {
            btnMap.put(i, true);
            imageMap.put(i, false);
        }
    }

    public static boolean getBtn(int position) {
        return Boolean.TRUE.equals(btnMap.get(position));
    }

    public static void setBtn(int position, boolean show) {
        btnMap.put(position, show);
    }

    public static void setImage(int position, boolean show) {
        imageMap.put(position, show);
    }

    public void changData(List<DraftBox> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setmItemOnClickListener(ItemOnClickListener listener) {
        this.mItemOnClickListener = listener;
    }

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public DraftBox getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_draft_box, null);
        }
        DraftBox box = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_draft_type)).setText(box.getLeixing() == null ? "" : box.getLeixing());
        ((TextView) convertView.findViewById(R.id.tv_draft_time)).setText(box.getTime() == null ? "" : box.getTime());
        View send = convertView.findViewById(R.id.tv_draft_send);
        send.setVisibility(getBtn(position) ? View.VISIBLE : View.GONE);
        send.setClickable(true);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendListener != null) {
                    onSendListener.send(position, v);
                }
            }
        });
        View menu = convertView.findViewById(R.id.iv_draft_menu);
        menu.setVisibility(Boolean.TRUE.equals(imageMap.get(position)) ? View.VISIBLE : View.GONE);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.itemOnClickListener(v, position);
                }
            }
        });
        return convertView;
    }

    public interface ItemOnClickListener {
        void itemOnClickListener(View v, int position);
    }

    public interface OnSendListener {
        void send(int position, View v);

        /** Fills the context menu of a row (the screen handles ids 200 and 201). */
        void LongClicked(ContextMenu m, int position);

        void listviewbtn(int position);
    }
}
