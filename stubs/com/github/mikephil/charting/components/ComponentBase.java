// Stand-in for MPAndroidChart's ComponentBase (not served by any registry): what every chart part
// (axis, legend, description) has: shown or not, and the colour and size (sp) of its text.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = 0xFF666666;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
