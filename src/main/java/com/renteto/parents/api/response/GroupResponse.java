/*
 * Wraps one Groups record as the response result.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Groups;

public class GroupResponse extends BaseResponse {
    public Groups result;
}
