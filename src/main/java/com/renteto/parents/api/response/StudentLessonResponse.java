/*
 * Carries a list of lesson rows, each holding goods, student and campus names and the open date as
 * strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class StudentLessonResponse extends BaseResponse {
    public List<ResultBean> result;

    public static class ResultBean {
        public String goods_name, student_name, campus_name, open_date;
    }
}
