package com.renteto.parents.api.response;

public class VerifyInvoiceValidResponse extends BaseResponse {
}
