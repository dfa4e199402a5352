/*
 * Returns the id and the invoice number of a submitted invoice.
 */
package com.renteto.parents.api.response;

public class SubmitInvoiceResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String id;
        public String invoice_no;
    }
}
