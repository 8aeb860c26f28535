// Stand-in for MPAndroidChart's PieEntry (not served by any registry): one pie slice, its value and
// label, with an optional object the app attaches.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
