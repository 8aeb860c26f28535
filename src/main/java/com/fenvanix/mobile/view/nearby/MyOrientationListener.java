package com.fenvanix.mobile.view.nearby;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Listens to the device orientation sensor for the map screens; keeps the last heading (x value).
 */
public class MyOrientationListener implements SensorEventListener {

    private Context context;
    private float lastX;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            lastX = event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
