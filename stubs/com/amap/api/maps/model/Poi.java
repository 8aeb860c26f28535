// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Poi (served jar renders through native code that
// can't run here): a point of interest the map reports as clicked; the plain surface shows none, so none is made.
package com.amap.api.maps.model;

public class Poi {
}
