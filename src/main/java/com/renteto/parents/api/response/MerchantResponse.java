/*
 * A list of merchants that reuses the Merchant type from LoginResponse.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class MerchantResponse extends BaseResponse {
    public List<LoginResponse.Result.Merchant> result;
}
