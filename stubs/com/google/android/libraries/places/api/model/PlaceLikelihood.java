// Stand-in for Google Places' com.google.android.libraries.places.api.model.PlaceLikelihood (see Places): a place and how likely the
// device is there.
package com.google.android.libraries.places.api.model;

public final class PlaceLikelihood {
    private final Place place;
    private final double likelihood;

    public PlaceLikelihood(Place place, double likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    public Place getPlace() {
        return place;
    }

}
