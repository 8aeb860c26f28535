/*
 * Supplies the member chips of a flow layout. getView inflates item_member_layout for each
 * position, shows the member's name and wires the clean icon to the DeleteIcon given at
 * construction. The adapter removes nothing itself; it only reports the tapped position.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ItemMemberEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class tabFollowAdapter extends TagAdapter {
    List<ItemMemberEntity.UserList> datas;
    Context mcontext;
    /**
     * Must be non-null by the time a clean icon is tapped, because onClick calls it without a
     * check.
     */
    DeleteIcon listener;

    public tabFollowAdapter(List<ItemMemberEntity.UserList> datas, Context mcontext, DeleteIcon listener) {
        super(datas);
        this.mcontext = mcontext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public View getView(FlowLayout parent, final int position, Object o) {

        View mview =LayoutInflater.from(mcontext).inflate(R.layout.item_member_layout, null);
        TextView item_name=(TextView)mview.findViewById(R.id.item_name);
        ImageView item_clean=(ImageView)mview.findViewById(R.id.item_clean);
        item_name.setText(datas.get(position).name);
        item_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final so the anonymous listener can capture it. It is the index the
                // view was built for, not a value looked up at click time.
                listener.delete(position);
            }
        });
        return mview;
    }



    public interface DeleteIcon {
        void delete(int position);
    }
}
