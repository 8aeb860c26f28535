// Stand-in for Android-PickerView's PickerOptions (not served by any registry): the settings a
// builder collects for the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;
    public CustomListener customListener;
    public int layoutRes;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, true, true, true};
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textSizeSubmitCancel = 17;
    public boolean isDialog;
    public boolean cancelable = true;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;
}
