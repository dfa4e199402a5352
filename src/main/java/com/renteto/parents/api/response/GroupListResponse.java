/*
 * Wraps a list of Groups records as the response result.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Groups;

import java.util.List;

public class GroupListResponse extends BaseResponse {
    public List<Groups> result;
}
