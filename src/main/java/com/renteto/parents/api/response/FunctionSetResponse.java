/*
 * Lists page functions under result.data, each with a module number, an image path and a name.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class FunctionSetResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<PageFunction> data;

        public static class PageFunction {
            public String module_num;
            public String img_path;
            public String name;
        }
    }
}
