/*
 * Attaches the seven views of an event list row to their holder fields by id, and clears them
 * again on unbind. The constructor fills each holder field from the row and fails if a required
 * view is absent or has the wrong type. unbind drops the target first and then nulls every field,
 * so the holder no longer refers to the row's views.
 */
package com.fenvanix.mobile.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class MyEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyEventsAdapter.ViewHolder target;

  public MyEventsAdapter$ViewHolder_ViewBinding(MyEventsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvEventText = Utils.findRequiredViewAsType(source, R.id.tv_event_text, "field 'tvEventText'", TextView.class);
    target.tvEventStartTime = Utils.findRequiredViewAsType(source, R.id.tv_event_start_time, "field 'tvEventStartTime'", TextView.class);
    target.tvEventEndTime = Utils.findRequiredViewAsType(source, R.id.tv_event_end_time, "field 'tvEventEndTime'", TextView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    target.tvEventRelatedItem = Utils.findRequiredViewAsType(source, R.id.tv_event_related_item, "field 'tvEventRelatedItem'", TextView.class);
    target.tvEventContent = Utils.findRequiredViewAsType(source, R.id.tv_event_content, "field 'tvEventContent'", TextView.class);
    target.llItemMyEvent = Utils.findRequiredViewAsType(source, R.id.ll_item_my_event, "field 'llItemMyEvent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyEventsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEventText = null;
    target.tvEventStartTime = null;
    target.tvEventEndTime = null;
    target.tvEventType = null;
    target.tvEventRelatedItem = null;
    target.tvEventContent = null;
    target.llItemMyEvent = null;
  }
}
