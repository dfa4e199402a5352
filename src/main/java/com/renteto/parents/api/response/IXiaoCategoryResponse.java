/*
 * Lists categories under result.data. Each has a level and a name as strings, and an int type,
 * unlike the string fields beside it.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class IXiaoCategoryResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<Category> data;

        public static class Category {
            public String category_level;
            public String category_name;
            /** 1 course list, 2 one-to-one, 3 rolling class. */
            public int type;
        }
    }
}
