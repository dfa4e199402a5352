/*
 * Adds nothing to BaseResponse, so callers see only the inherited fields of this reply.
 */
package com.renteto.parents.api.response;

public class UpdateMerchantResponse extends BaseResponse {
}
