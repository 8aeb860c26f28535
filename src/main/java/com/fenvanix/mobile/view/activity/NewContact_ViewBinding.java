/*
 * Assigns seven views of the layout to NewContact's fields by id. Each lookup is required and
 * fails if the id is absent or the type differs. No click handlers are attached. unbind clears
 * those fields and drops the target, and calling it a second time throws IllegalStateException.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewContact_ViewBinding implements Unbinder
{
	private NewContact target;

	public NewContact_ViewBinding(NewContact target)
	{
		// Looks views up under the window's decor view, so the content view must be set first.
		this(target, target.getWindow().getDecorView());
	}

	public NewContact_ViewBinding(NewContact target, View source)
	{
		this.target = target;

		target.topSynchLayout = Utils.findRequiredViewAsType(source, R.id.topSynchLayout, "field 'topSynchLayout'", RelativeLayout.class);
		target.tishiyu = Utils.findRequiredViewAsType(source, R.id.tishiyu, "field 'tishiyu'", TextView.class);
		target.tishitu = Utils.findRequiredViewAsType(source, R.id.tishitu, "field 'tishitu'", ImageView.class);
		target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
		target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
		target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
		target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
	}

	@Override
	public void unbind()
	{
		NewContact target = this.target;
		// The target reference is nulled on the first call, which makes any later call fail here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topSynchLayout = null;
		target.tishiyu = null;
		target.tishitu = null;
		target.layoutTop = null;
		target.headerbar = null;
		target.message_num_tz = null;
		target.message_num_99 = null;
	}
}
