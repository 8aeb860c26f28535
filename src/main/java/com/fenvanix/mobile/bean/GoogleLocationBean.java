package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * Places found near a point or by a text search (Google Places JSON). Field names copy its
 * snake_case keys, as in GoogleGeocodAddressBean.
 */
public class GoogleLocationBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String name;
        private String vicinity;
        private GeometryBean geometry;
        private PlusCodeBean plus_code;

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public GeometryBean getGeometry() {
            return geometry;
        }

        public PlusCodeBean getPlus_code() {
            return plus_code;
        }

        public static class GeometryBean {
            private LocationBean location;

            public LocationBean getLocation() {
                return location;
            }

            public static class LocationBean {
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }

        public static class PlusCodeBean {
            private String compound_code;

            public String getCompound_code() {
                return compound_code;
            }
        }
    }
}
