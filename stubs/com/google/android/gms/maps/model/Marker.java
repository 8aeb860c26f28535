// Stand-in for Google Play services' com.google.android.gms.maps.model.Marker (Google Maps; served library needs the Play services app):
// a marker kept by the map stand-in.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private String title;
    private String snippet;
    private final BitmapDescriptor icon;
    private boolean infoWindowShown;
    private final Runnable onChange;

    public Marker(MarkerOptions options, Runnable onChange) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        onChange.run();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }

}
