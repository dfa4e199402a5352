/*
 * Detail of one issued invoice: number, title, student, amount, email, course names as a list of
 * strings, creation time and the image.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class InvoiceDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String id;
        public String invoice_no;
        public String invoice_title;
        public String student_name;
        public String amount;
        public String email;
        public List<String> courses;
        public String created;
        /** The invoice as a PNG, Base64. */
        public String image;
    }
}
