package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicGengduoAdapter;
import com.fenvanix.mobile.bean.DynamicGengDuoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" sheet of the dynamics page. Its entries, in this order, fix the positions the
 * listener receives: 0 task, 1 event, 2 call log, 3 email, 4 create group, 5 send to the current
 * group, 6 file, 7 link, 8 vote. A tap closes the sheet and reports the position.
 */
public class DynamicGengduoDialog extends Dialog {

    private final Context mContext;
    private DynamicGengduoAdapter.OnItemClick listen;

    public DynamicGengduoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public void setListen(DynamicGengduoAdapter.OnItemClick listen) {
        this.listen = listen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_gengduo);
        findViewById(R.id.dialog_dynamic_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        List<DynamicGengDuoBean> listmore = new ArrayList<>();
        listmore.add(new DynamicGengDuoBean(mContext.getString(R.string.newrenwu), R.drawable.dynamic_renwu));
        listmore.add(new DynamicGengDuoBean(mContext.getString(R.string.manger_new_event), R.drawable.dynamic_shijian));
        listmore.add(new DynamicGengDuoBean(mContext.getString(R.string.jiludianhua), R.drawable.dynamic_dianhua));
        listmore.add(new DynamicGengDuoBean(mContext.getString(R.string.create_email), R.drawable.dynamic_email));
        listmore.add(new DynamicGengDuoBean(mContext.getString(R.string.create_group), R.drawable.dynamic_add_group));
        listmore.add(new DynamicGengDuoBean(mContext.getString(R.string.send_current_group), R.drawable.dynamic_add_group));
        listmore.add(new DynamicGengDuoBean(mContext.getString(R.string.sendfile), R.drawable.dynamic_email));
        listmore.add(new DynamicGengDuoBean(mContext.getString(R.string.sendlink), R.drawable.dynamic_email));
        listmore.add(new DynamicGengDuoBean(mContext.getString(R.string.sendtoupiao), R.drawable.dynamic_email));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dialog_recycle_dynamic_gengduo);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DynamicGengduoAdapter adapter = new DynamicGengduoAdapter(mContext, listmore);
        adapter.setOnItemClick(new DynamicGengduoAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(View v, int position) {
                dismiss();
                if (listen != null) {
                    listen.setOnItemClick(v, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
