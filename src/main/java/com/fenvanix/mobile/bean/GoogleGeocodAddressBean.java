/*
 * Mirrors a geocoding JSON response: a status string, a top-level plus_code and a list of results,
 * each with a formatted address, a geometry block, a place id, type tags and address components.
 * Field names keep the response's snake_case keys, and every member is public, so data is read
 * straight from the fields.
 */
package com.fenvanix.mobile.bean;

import java.util.List;

public class GoogleGeocodAddressBean {

    public PlusCodeBean plus_code;
    public String status;
    public List<ResultsBean> results;

    public static class PlusCodeBean {

        public String compound_code;
        public String global_code;
    }

    public static class ResultsBean {

        public String formatted_address;
        public GeometryBean geometry;
        public String place_id;
        /**
         * Resolves to the nested ResultsBean.PlusCodeBean, which shadows the top-level
         * PlusCodeBean inside ResultsBean, so the two plus_code fields have different,
         * non-interchangeable types.
         */
        public PlusCodeBean plus_code;
        public List<String> types;
        public List<AddressComponentsBean> address_components;

        public static class GeometryBean {

            public LocationBean location;
            public String location_type;
            public ViewportBean viewport;

            public static class LocationBean {

                /**
                 * Double wrappers stay null when a coordinate is absent, and unboxing one into a
                 * double then throws NullPointerException.
                 */
                public Double lat;
                public Double lng;
            }

            public static class ViewportBean {

                public NortheastBean northeast;
                public SouthwestBean southwest;

                public static class NortheastBean {

                    public Double lat;
                    public Double lng;
                }

                public static class SouthwestBean {

                    public Double lat;
                    public Double lng;
                }
            }
        }

        public static class PlusCodeBean {

            public String compound_code;
            public String global_code;
        }

        public static class AddressComponentsBean {

            public String long_name;
            public String short_name;
            public List<String> types;
        }
    }
}
