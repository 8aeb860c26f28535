// Stand-in for the AMap 3D map SDK' com.amap.api.maps.MapView (the served view renders through native code that can't run here): a plain
// surface that draws its map's markers (and the device location) around the map's camera (Web Mercator).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(context, this);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(245, 243, 240));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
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
        Location me = map.getMyLocation();
        if (me != null && map.isMyLocationEnabled()) {
            float[] s = toScreen(new LatLng(me.getLatitude(), me.getLongitude()));
            paint.setColor(Color.rgb(66, 133, 244));
            canvas.drawCircle(s[0], s[1], r, paint);
        }
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getPosition() == null) {
                continue;
            }
            float[] s = toScreen(m.getPosition());
            paint.setColor(Color.rgb(219, 68, 55));
            canvas.drawCircle(s[0], s[1], r, paint);
            if (m.isInfoWindowShown() && m.getTitle() != null) {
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
        for (Marker m : map.getMapScreenMarkers()) {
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
