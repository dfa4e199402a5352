/*
 * Wraps a list of Friend records as the response result.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Friend;

import java.util.List;

public class FriendListResponse extends BaseResponse {
    public List<Friend> result;
}
