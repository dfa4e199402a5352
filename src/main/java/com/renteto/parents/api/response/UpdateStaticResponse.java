/*
 * Serves as a reply type with no own fields; everything it carries comes from BaseResponse.
 */
package com.renteto.parents.api.response;

public class UpdateStaticResponse extends BaseResponse {
}
