/*
 * A homework-upload response that adds no fields to BaseResponse.
 */
package com.renteto.parents.api.response;

public class HomeWorkUploadResponse extends BaseResponse {
}
