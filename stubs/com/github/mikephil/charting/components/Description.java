// Stand-in for MPAndroidChart's Description (not served by any registry): the chart's description
// text, which the app only switches off; the stand-in draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
