/*
 * The student id and name, the email and the invoice title from the last invoice.
 */
package com.renteto.parents.api.response;

public class LastInvoicedInformationResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String student_id;
        public String student_name;
        public String email;
        public String invoice_title;
    }
}
