/*
 * Builds the password-reset request from three keys, phone, verification_code and password, each
 * added through put on the chaining builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.BaseResponse;

/** Sets a new password for the phone, checked by the SMS code last sent to it. */
public class ResetPasswordParams extends BaseParams<BaseResponse> {
    ResetPasswordParams(Builder builder) {
        // The reply is a plain BaseResponse, so only status and the code fields tell the caller
        // whether the reset went through.
        super(builder, BaseResponse.class);
    }

    public static class Builder extends BaseParams.Builder<ResetPasswordParams, Builder> {
        public Builder phone(String phone) {
            return put("phone", phone);
        }

        public Builder verificationCode(String verificationCode) {
            return put("verification_code", verificationCode);
        }

        public Builder password(String password) {
            return put("password", password);
        }

        @Override
        protected ResetPasswordParams create() {
            return new ResetPasswordParams(this);
        }
    }
}
