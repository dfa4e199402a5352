/*
 * Declares no fields of its own; the reply is read only through what it inherits from
 * BaseResponse.
 */
package com.renteto.parents.api.response;

public class UpMessageResponse extends BaseResponse {
}
