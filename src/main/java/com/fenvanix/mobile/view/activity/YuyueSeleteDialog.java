/*
 * Pops up a list of YuyueBean.MeetinglengthOptionsBean options, reports the tapped option's label
 * and value to an OnItemLitener, and then closes. onCreate sets the layout and looks up the
 * ListView and the close icon. setData then fills an adapter and wires the item click. It must run
 * after onCreate, once the dialog has been shown or created, or stateList is still null.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.YuyueSeleteAdapter;
import com.fenvanix.mobile.entity.YuyueBean;

import java.util.ArrayList;
import java.util.List;

public class YuyueSeleteDialog extends Dialog {
    private ImageView imgDismiss;
    private String content;
    public ListView stateList;
    OnItemLitener itemLitener;
    Context mcontext;

    public TextView bar_title_text;
    public YuyueSeleteAdapter mAdapter;
    /**
     * Replaced by reference in setData; the click handler reads positions from whichever list is
     * current.
     */
    List<YuyueBean.MeetinglengthOptionsBean> list = new ArrayList<>();

    public YuyueSeleteDialog(Context context) {
        super( context );
        mcontext = context;
    }

    public YuyueSeleteDialog(Context context, int theme) {
        super( context, theme );
        mcontext = context;
    }

    protected YuyueSeleteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super( context, cancelable, cancelListener );
        mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.new_state );
        stateList = (ListView) findViewById( R.id.stateList );
        imgDismiss = (ImageView) findViewById( R.id.imgDismiss );
        imgDismiss.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } );
    }

    /**
     * Each call replaces the earlier list, listener and adapter.
     */
    public void setData(List<YuyueBean.MeetinglengthOptionsBean> list, OnItemLitener li) {
        this.list = list;
        this.itemLitener = li;
        mAdapter = new YuyueSeleteAdapter( mcontext );
        // When ListUtils.isEmpty reports the list empty, the dialog is dismissed, but the adapter
        // and click listener are still attached below.
        if (!ListUtils.isEmpty( this.list )) {
            mAdapter.changeData( this.list );
        } else {
            dismiss();
        }
        stateList.setAdapter( mAdapter );

        initListener();
    }

    public void initListener() {
        stateList.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener, a tap does nothing and the dialog stays open.
                if (itemLitener != null) {
                    // position indexes list directly, which holds only while the adapter shows
                    // that same list in the same order.
                    itemLitener.itemlister( list.get( position ).getLabel(), list.get( position ).getValue() );
                    dismiss();
                }
            }
        } );
    }

    /**
     * Package-private, so only callers in this package can pass a listener to setData.
     */
    interface OnItemLitener {
        void itemlister(String label, String num);
    }
}
