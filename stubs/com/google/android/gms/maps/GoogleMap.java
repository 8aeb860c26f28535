// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap (Google Maps renderer; served library needs the Play services
// app, absent here): keeps the markers and the camera the app sets; the fragment's view draws them on a plain
// surface. Tapping the surface reports the point (map click) or the marker under it (marker click).
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private boolean myLocationEnabled;
    View view;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, new Runnable() {
            @Override
            public void run() {
                redraw();
            }
        });
        markers.add(marker);
        redraw();
        return marker;
    }

    public void clear() {
        markers.clear();
        redraw();
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom, camera.tilt, camera.bearing);
        redraw();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** A tap on the surface: the marker under it gets the marker click, else the point gets the map click. */
    void tap(LatLng point, Marker hit) {
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    private void redraw() {
        if (view != null) {
            view.invalidate();
        }
    }
}
