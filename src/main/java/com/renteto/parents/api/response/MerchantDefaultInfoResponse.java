/*
 * Default merchant info, holding only an address string under result.addr.
 */
package com.renteto.parents.api.response;

public class MerchantDefaultInfoResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public Addr addr;

        public static class Addr {
            public String address;
        }
    }
}
