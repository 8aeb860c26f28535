// Stand-in for the AMap 3D map SDK' com.amap.api.maps.model.CustomMapStyleOptions (served jar renders through native code that can't run
// here): the custom style; the plain surface does not draw styles.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
}
