// Stand-in for MPAndroidChart's Description (not served by any registry): a text a chart draws in
// its bottom right corner (none by default).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "";

    public void setText(String text) {
        mText = text == null ? "" : text;
    }

    public String getText() {
        return mText;
    }
}
