// Stand-in for the AMap search SDK' com.amap.api.services.geocoder.RegeocodeAddress (served jar needs the vendor's search servers): the
// address of a point, from a platform Geocoder address.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String country;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;

    public RegeocodeAddress(String formatAddress, String country, String province, String city, String cityCode,
                            String district) {
        this.formatAddress = formatAddress;
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }
}
