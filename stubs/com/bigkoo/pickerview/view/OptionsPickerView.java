// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): a wheel of the
// options given to setPicker (shown by their toString()); returnData, or confirm in the default
// layout, hands the chosen position to the OnOptionsSelectListener. With a custom layout its wheels
// are the WheelViews the layout holds, and the CustomListener wires the layout's buttons.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, mContentContainer, false);
            mContentContainer.addView(custom);
            wheel = firstWheel(custom);
            // The first wheel holds the options; the others are for levels the app does not use.
            hideOtherWheels(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        if (wheel == null) {
            mContentContainer.addView(createTopBar(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            }));
            wheel = new WheelView(options.context);
            mContentContainer.addView(wheel);
        }
        wheel.setItemsVisibleCount(options.itemsVisibleCount);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setAlphaGradient(options.isAlphaGradient);
    }

    private static WheelView firstWheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WheelView found = firstWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void hideOtherWheels(View view) {
        if (view instanceof WheelView && view != wheel) {
            view.setVisibility(View.GONE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideOtherWheels(group.getChildAt(i));
            }
        }
    }

    public void setPicker(List<T> optionsItems) {
        wheel.setItems(optionsItems);
        wheel.setCurrentItem(0);
    }

    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, null);
        }
    }
}
