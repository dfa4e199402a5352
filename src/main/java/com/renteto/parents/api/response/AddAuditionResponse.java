/*
 * Reply to adding an audition, whose result reuses the audition entry type from
 * ParentAuditionsResponse.
 */
package com.renteto.parents.api.response;

public class AddAuditionResponse extends BaseResponse {
    public ParentAuditionsResponse.Result.Audition result;
}
