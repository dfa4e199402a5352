/*
 * Homework list reply, each entry naming the child, the task, its course, teacher and deadline.
 */
package com.renteto.parents.api.response;

import java.io.Serializable;
import java.util.List;

public class ChildWorkResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<HomeWork> data;

        /**
         * HomeWork is Serializable, so one entry can be put into an Android Intent or Bundle
         * whole.
         */
        public static class HomeWork implements Serializable {
            public String id;
            public String student_id;
            public String student_name;
            public String title;
            public String goods_name;
            public String teacher_name;
            public String deadline;
        }
    }
}
