/*
 * Reply to adding a parent comment; it adds nothing to BaseResponse, so only status and codes come
 * back.
 */
package com.renteto.parents.api.response;

public class AddParentCommentResponse extends BaseResponse {
}
