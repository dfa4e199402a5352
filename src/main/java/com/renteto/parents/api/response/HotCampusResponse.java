/*
 * Lists hot campuses under result.data, each with a campus id, a name and an address.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HotCampusResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<HotCampus> data;

        public static class HotCampus {
            public String campus_id;
            public String name, address;
        }
    }
}
