package com.renteto.parents.api.response;

public class AddChildResponse extends BaseResponse {
    /** The child as added. */
    public StudentsResponse.Student result;
}
