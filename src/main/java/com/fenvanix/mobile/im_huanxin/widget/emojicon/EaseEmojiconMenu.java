package com.fenvanix.mobile.im_huanxin.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emoji panel under the chat input: one grid per emoji group; a tap hands the emoji to the
 * listener.
 */
public class EaseEmojiconMenu extends LinearLayout {
    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public void addEmojiconGroup(final EmojiconGroup group) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(getContext(), 0, group.getEmojicons()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                view.setText(getItem(position));
                return view;
            }
        });
        grid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onExpressionClicked(group.getEmojicons().get(position));
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(String emojicon);
    }

    /**
     * A named set of emoji.
     */
    public static class EmojiconGroup {
        private final String name;
        private final List<String> emojicons = new ArrayList<>();

        public EmojiconGroup(String name, String... emojicons) {
            this.name = name;
            Collections.addAll(this.emojicons, emojicons);
        }

        public String getName() {
            return name;
        }

        public List<String> getEmojicons() {
            return emojicons;
        }
    }
}
