/*
 * Requests default merchant info with no fields. The public no-arg constructor passes only
 * MerchantDefaultInfoResponse.class and uses no Builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.MerchantDefaultInfoResponse;

public class MerchantDefaultInfoParams extends BaseParams<MerchantDefaultInfoResponse> {
    public MerchantDefaultInfoParams() {
        super(MerchantDefaultInfoResponse.class);
    }
}
