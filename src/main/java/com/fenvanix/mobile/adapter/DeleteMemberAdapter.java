package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.MemberEntity;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The members of a group to remove, sorted by letter with a letter heading over each group. A tap
 * ticks or unticks a member and tells DeleteMembercheck; the user's own row cannot be ticked.
 */
public class DeleteMemberAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private List<MemberEntity> list;
    /** The user's role in the group. */
    private final String userRole;
    private DeleteMembercheck listener;

    public DeleteMemberAdapter(Context context, List<MemberEntity> list, String userRole) {
        this.context = context;
        this.list = list;
        this.userRole = userRole;
    }

    public void setListener(DeleteMembercheck listener) {
        this.listener = listener;
    }

    public void updateListView(List<MemberEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MemberEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_person, null);
        }
        final MemberEntity member = list.get(position);
        TextView letter = convertView.findViewById(R.id.tv_person_letter);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(member.sortLetters);
        } else {
            letter.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(member.id),
                (ImageView) convertView.findViewById(R.id.iv_person_head), ImageLoaderUtils_circle.MyDisplayImageOptions());
        ((TextView) convertView.findViewById(R.id.tv_person_name)).setText(member.name);
        final CheckBox check = convertView.findViewById(R.id.cb_person_check);
        final boolean self = TextUtils.equals(member.id, RunTimeManager.getInstance().getUserId());
        check.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        check.setChecked(member.ischeck);
        convertView.setOnClickListener(self ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !member.ischeck;
                check.setChecked(checked);
                if (listener != null) {
                    listener.checkmemberdelete(member.id, checked);
                } else {
                    member.ischeck = checked;
                }
            }
        });
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first row whose letter starts with the given char, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortLetters = list.get(i).sortLetters;
            if (!TextUtils.isEmpty(sortLetters) && Character.toUpperCase(sortLetters.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    /** The letter (as a char) of the row. */
    @Override
    public int getSectionForPosition(int position) {
        String sortLetters = list.get(position).sortLetters;
        return TextUtils.isEmpty(sortLetters) ? '#' : sortLetters.charAt(0);
    }

    public interface DeleteMembercheck {
        void checkmemberdelete(String useid, boolean check);
    }
}
