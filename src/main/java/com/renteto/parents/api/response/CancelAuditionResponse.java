/*
 * Reply to cancelling an audition; it adds no fields, so BaseResponse's status and codes are the
 * whole answer.
 */
package com.renteto.parents.api.response;

public class CancelAuditionResponse extends BaseResponse {
}
