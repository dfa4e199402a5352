/*
 * Pairs an int request type with a request object and exposes the request through getRequest.
 */
package com.renteto.parents.app.pay;

public class PendingRequest {
    private int requestType;
    private com.tencent.mm.sdk.modelbase.BaseReq request;
    public PendingRequest(int requestType, com.tencent.mm.sdk.modelbase.BaseReq request) {
        this.requestType = requestType;
        this.request = request;
    }
    public com.tencent.mm.sdk.modelbase.BaseReq getRequest() {
        return request;
    }
}
