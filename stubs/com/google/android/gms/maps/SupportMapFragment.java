// Stand-in for Google Play services' com.google.android.gms.maps.SupportMapFragment (Google Maps renderer; served library needs the Play
// services app, absent here): a plain surface that draws the map's markers around its camera (Web Mercator) and
// hands the map to getMapAsync callers on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new Surface(inflater.getContext(), map);
        return map.view;
    }

    @Override
    public void onDestroyView() {
        map.view = null;
        super.onDestroyView();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    private static final class Surface extends View {
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            setBackgroundColor(Color.rgb(229, 227, 223));
        }

        private double worldSize() {
            return 256.0 * getResources().getDisplayMetrics().density * Math.pow(2, map.getCameraPosition().zoom);
        }

        private static double x(LatLng p) {
            return (p.longitude + 180.0) / 360.0;
        }

        private static double y(LatLng p) {
            double s = Math.sin(Math.toRadians(p.latitude));
            return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
        }

        private float[] toScreen(LatLng p) {
            CameraPosition c = map.getCameraPosition();
            double size = worldSize();
            return new float[]{(float) ((x(p) - x(c.target)) * size + getWidth() / 2.0),
                    (float) ((y(p) - y(c.target)) * size + getHeight() / 2.0)};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float r = 8 * getResources().getDisplayMetrics().density;
            paint.setTextSize(2 * r);
            for (Marker m : map.getMarkers()) {
                if (m.getPosition() == null) {
                    continue;
                }
                float[] s = toScreen(m.getPosition());
                paint.setColor(Color.rgb(219, 68, 55));
                canvas.drawCircle(s[0], s[1], r, paint);
                if (m.getTitle() != null) {
                    paint.setColor(Color.BLACK);
                    canvas.drawText(m.getTitle(), s[0] + 1.5f * r, s[1], paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            float r = 16 * getResources().getDisplayMetrics().density;
            Marker hit = null;
            for (Marker m : map.getMarkers()) {
                if (m.getPosition() != null) {
                    float[] s = toScreen(m.getPosition());
                    if (Math.hypot(s[0] - event.getX(), s[1] - event.getY()) <= r) {
                        hit = m;
                    }
                }
            }
            CameraPosition c = map.getCameraPosition();
            double size = worldSize();
            double wx = x(c.target) + (event.getX() - getWidth() / 2.0) / size;
            double wy = y(c.target) + (event.getY() - getHeight() / 2.0) / size;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
            map.tap(new LatLng(lat, wx * 360.0 - 180.0), hit);
            performClick();
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
