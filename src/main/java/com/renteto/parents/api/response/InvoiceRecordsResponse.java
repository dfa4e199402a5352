/*
 * Invoice records as a list with a total count. Each record has an id, a number, a title, an
 * amount and a creation time, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class InvoiceRecordsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<InvoiceRecord> data;

        public static class InvoiceRecord {
            public String id;
            public String invoice_no;
            public String invoice_title;
            public String amount;
            public String created;
        }
    }
}
