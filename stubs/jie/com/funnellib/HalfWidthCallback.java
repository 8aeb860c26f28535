// Stand-in for the funnel chart library jie.com.funnellib (not served by any registry): lets the app
// choose, layer by layer, how much the funnel's half width narrows over that layer.
package jie.com.funnellib;

public interface HalfWidthCallback {
    /** Returns how much the half width narrows over layer index; defHalfWidth is the even share. */
    float getHalfStrategy(float defHalfWidth, int index, int layerTotalNum);
}
