/*
 * Wraps one Parent record as the response result.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Parent;

public class ParentDetailResponse extends BaseResponse {
    public Parent result;
}
