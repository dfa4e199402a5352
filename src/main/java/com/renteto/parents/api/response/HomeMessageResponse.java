/*
 * A list of home-page messages, each with a title, alert text, and the student and goods it
 * concerns.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HomeMessageResponse extends BaseResponse {
    public List<ResultBean> result;

    public static class ResultBean {
        public String title;
        public String push_alert;
        public String goods_name;
        public String student_id;
        public String goods_id;
    }
}
