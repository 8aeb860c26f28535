package com.fenvanix.cloudframe.util;

/**
 * Tells whether a GPS point lies in China, which decides between the Chinese and the Google map
 * services. The test uses rectangles that cover the country, minus rectangles of the neighbours
 * they overlap.
 */
public class GPSCountryLocation {

    private static GPSCountryLocation instance;

    /** {north, west, south, east} in degrees. */
    private static final double[][] REGIONS = {
            {49.220400, 79.446200, 42.889900, 96.330000},
            {54.141500, 109.687200, 39.374200, 135.000200},
            {42.889900, 73.124600, 29.529700, 124.143255},
            {29.529700, 82.968400, 26.718600, 97.035200},
            {29.529700, 97.025300, 20.414096, 124.367395},
            {20.414096, 107.975793, 17.871542, 111.744104},
    };

    private static final double[][] EXCLUDES = {
            {25.398623, 119.921265, 21.785006, 122.497559},
            {22.284000, 101.865200, 20.098800, 106.665000},
            {21.542200, 106.452500, 20.487800, 108.051000},
            {55.817500, 109.032300, 50.325700, 119.127000},
            {55.817500, 127.456800, 49.557400, 137.022700},
            {44.892200, 131.266200, 42.569200, 137.022700},
    };

    private GPSCountryLocation() {
    }

    public static synchronized GPSCountryLocation shareInstance() {
        if (instance == null) {
            instance = new GPSCountryLocation();
        }
        return instance;
    }

    public boolean isInChina(double latitude, double longitude) {
        for (double[] region : REGIONS) {
            if (inRect(region, latitude, longitude)) {
                for (double[] exclude : EXCLUDES) {
                    if (inRect(exclude, latitude, longitude)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    private static boolean inRect(double[] r, double lat, double lng) {
        return lat <= r[0] && lat >= r[2] && lng >= r[1] && lng <= r[3];
    }
}
