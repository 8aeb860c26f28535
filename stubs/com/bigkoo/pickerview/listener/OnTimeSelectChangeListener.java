// Stand-in for Android-PickerView's OnTimeSelectChangeListener (not served by any registry): given
// the date the wheels show each time one of them is turned.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
