/*
 * Wraps a single Friend record as the response result.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Friend;

public class FriendResponse extends BaseResponse {
    public Friend result;
}
