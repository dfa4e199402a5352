package com.renteto.parents.api.response;

public class AddStaticResponse extends BaseResponse {
    /** Id of the statistics record, sent back when the visit ends. */
    public String result;
}
