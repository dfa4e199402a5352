/*
 * Reply to cancelling an order; it adds no fields, so BaseResponse's status and codes are the
 * whole answer.
 */
package com.renteto.parents.api.response;

public class CancelOrderResponse extends BaseResponse {
}
