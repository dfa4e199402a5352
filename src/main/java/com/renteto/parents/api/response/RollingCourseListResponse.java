/*
 * Rolling courses as a list with a total count. Each course has an id, images, a name, a campus,
 * nearest and a unit price, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RollingCourseListResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public int total;
        public List<RollingCourse> data;

        public static class RollingCourse {
            public String course_id;
            public String course_imgs;
            public String course_name;
            public String campus_name;
            public String nearest;
            public String unit_price;
        }
    }
}
