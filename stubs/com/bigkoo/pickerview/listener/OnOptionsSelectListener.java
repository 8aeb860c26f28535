// Stand-in for Android-PickerView's OnOptionsSelectListener (not served by any registry): given the
// positions chosen on the option wheels (0 for a level that is not used).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
