// Stand-in for the AMap search SDK' com.amap.api.services.core.SuggestionCity (served jar needs the vendor's search servers): a city where a
// search that found nothing in the asked city does find places.
package com.amap.api.services.core;

public class SuggestionCity {
    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
