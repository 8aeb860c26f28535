package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RecycleButtomAdapterForDialog;
import com.fenvanix.mobile.bean.WorkDetailButtomButtonBean;

import java.util.List;

/**
 * Bottom sheet of a record's further buttons, in two grids. The upper grid ("top") shows the
 * activity buttons when isHuoDong is "true" and the remaining top buttons otherwise; the lower
 * grid ("buttom") shows the bottom-bar buttons. A tap closes the sheet and reports the position
 * and the grid's name.
 */
public class DetailButtomButtonDialog extends Dialog {

    private final String isHuoDong;
    private final List<WorkDetailButtomButtonBean.DataBean> topList;
    private final List<WorkDetailButtomButtonBean.DataBean> bottomList;
    private final onItemClick listener;

    public DetailButtomButtonDialog(Context context, String isHuoDong, List<WorkDetailButtomButtonBean.DataBean> listTop,
                                    List<WorkDetailButtomButtonBean.DataBean> listFive,
                                    List<WorkDetailButtomButtonBean.DataBean> listHuoDong, onItemClick listener, int themeResId) {
        super(context, themeResId);
        this.isHuoDong = isHuoDong;
        this.topList = "true".equals(isHuoDong) ? listHuoDong : listTop;
        this.bottomList = listFive;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_buttom_button);
        bindGrid((RecyclerView) findViewById(R.id.detail_buttom_top), topList, "top");
        bindGrid((RecyclerView) findViewById(R.id.detail_buttom_bottom), bottomList, "buttom");
        findViewById(R.id.detail_buttom_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bindGrid(RecyclerView recyclerView, List<WorkDetailButtomButtonBean.DataBean> list, final String category) {
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        RecycleButtomAdapterForDialog adapter = new RecycleButtomAdapterForDialog(getContext(), list, isHuoDong);
        adapter.setOnItemClickListener(new RecycleButtomAdapterForDialog.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                dismiss();
                if (listener != null) {
                    listener.itemclick(position, category);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface onItemClick {
        void itemclick(int position, String category);
    }
}
