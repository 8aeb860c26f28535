// Stand-in for the funnel chart library jie.com.funnellib (not served by any registry): asked for
// the label of each funnel layer, which it hands back through the LabelHelper.
package jie.com.funnellib;

public interface CustomLabelCallback {
    void drawText(LabelHelper helper, int index);
}
