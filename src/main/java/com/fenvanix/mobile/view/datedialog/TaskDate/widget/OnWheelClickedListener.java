/*
 * Callback that receives a WheelView and the index of a clicked item.
 */
package com.fenvanix.mobile.view.datedialog.TaskDate.widget;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
