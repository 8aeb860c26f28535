package com.fenvanix.mobile.adapter;

import com.fenvanix.mobile.entity.beau.BeauListEntity;

/**
 * The record list by type. The list screens take their row menu callbacks from here: call, open
 * the record's chatter, edit, follow.
 */
public class BeauListAdapterType {

    public interface onItemMenuClickListener {
        void onClickPhone(int pos, BeauListEntity item);

        void onClickChatter(int pos, BeauListEntity item);

        void onClickEdit(int pos, BeauListEntity item);

        void onClickFollow(int pos, BeauListEntity item);
    }
}
