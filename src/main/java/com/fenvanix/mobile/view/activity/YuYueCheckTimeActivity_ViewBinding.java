/*
 * Connects YuYueCheckTimeActivity's three @BindView fields to their views by id and clears them
 * again on unbind. The single-argument constructor searches the window's decor view.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class YuYueCheckTimeActivity_ViewBinding implements Unbinder {
    private YuYueCheckTimeActivity target;

    public YuYueCheckTimeActivity_ViewBinding(YuYueCheckTimeActivity target) {
        this( target, target.getWindow().getDecorView() );
    }

    public YuYueCheckTimeActivity_ViewBinding(YuYueCheckTimeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or if the view is not
        // of the named class.
        target.headerbar = Utils.findRequiredViewAsType( source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class );
        target.zhoujiTv = Utils.findRequiredViewAsType( source, R.id.zhouji_tv, "field 'zhoujiTv'", TextView.class );
        target.yuyueTimeAlllayout = Utils.findRequiredViewAsType( source, R.id.yuyue_time_alllayout, "field 'yuyueTimeAlllayout'", RecyclerView.class );
    }

    @Override
    public void unbind() {
        YuYueCheckTimeActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.headerbar = null;
        target.zhoujiTv = null;
        target.yuyueTimeAlllayout = null;
    }
}
