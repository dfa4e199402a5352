/*
 * Lists campuses under result.data. Each Campus implements Serializable, so its id, name and
 * address can be passed as one object.
 */
package com.renteto.parents.api.response;

import java.io.Serializable;
import java.util.List;

public class OtoCampusResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<Campus> data;

        public static class Campus implements Serializable {
            public String id;
            public String name;
            public String address;
        }
    }
}
