/*
 * Callback that receives a WheelView together with its old and new int values.
 */
package com.fenvanix.mobile.view.datedialog.TaskDate.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
