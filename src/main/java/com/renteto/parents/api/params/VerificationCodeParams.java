/*
 * Builds the request that asks for a verification code for a phone number, bound to
 * VerificationCodeResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.VerificationCodeResponse;

public class VerificationCodeParams extends BaseParams<VerificationCodeResponse> {
    VerificationCodeParams(Builder builder) {
        super(builder, VerificationCodeResponse.class);
    }

    public static class Builder extends BaseParams.Builder<VerificationCodeParams, Builder> {
        public Builder phone(String phone) {
            // The phone key is the same one ResetPasswordParams sends alongside verification_code.
            return put("phone", phone);
        }

        @Override
        protected VerificationCodeParams create() {
            return new VerificationCodeParams(this);
        }
    }
}
