/*
 * Carries the result of a region search as three option lists: district entries in the Region
 * shape, and both distance and campus entries in the shared Distance shape.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SearchRegionResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<Region> district;
        public List<Distance> distance;
        public List<Distance> campus;

        public static class Region {
            public String district_id;
            public String district_name;
        }

        /** A distance option (id, name) or a campus (campus_id, campus_name). */
        public static class Distance {
            public String id;
            public String name;
            public String campus_id;
            public String campus_name;
        }
    }
}
