/*
 * An order-deletion response that adds no fields to BaseResponse.
 */
package com.renteto.parents.api.response;

public class DeleteOrderResponse extends BaseResponse {
}
