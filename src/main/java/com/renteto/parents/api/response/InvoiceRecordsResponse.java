package com.renteto.parents.api.response;

import java.util.List;

public class InvoiceRecordsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<InvoiceRecord> data;

        public static class InvoiceRecord {
        }
    }
}
