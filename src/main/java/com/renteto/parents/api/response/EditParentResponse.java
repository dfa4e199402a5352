package com.renteto.parents.api.response;

public class EditParentResponse extends BaseResponse {
    /** The new avatar URL after an avatar change. */
    public String result;
}
