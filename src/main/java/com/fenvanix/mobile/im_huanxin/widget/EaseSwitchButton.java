package com.fenvanix.mobile.im_huanxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvanix.mobile.R;

/**
 * An on/off switch drawn with the open and close images. Its owner turns it with openSwitch and
 * closeSwitch, usually from its click listener.
 */
public class EaseSwitchButton extends FrameLayout {
    private final ImageView switchImage;
    private boolean open;

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchImage = new ImageView(context);
        addView(switchImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        closeSwitch();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    public void openSwitch() {
        open = true;
        switchImage.setImageResource(R.drawable.open);
    }

    public void closeSwitch() {
        open = false;
        switchImage.setImageResource(R.drawable.close);
    }
}
