package com.renteto.parents.api.response;

import java.util.List;

public class StudentLessonResponse extends BaseResponse {
    public List<ResultBean> result;

    public static class ResultBean {
    }
}
