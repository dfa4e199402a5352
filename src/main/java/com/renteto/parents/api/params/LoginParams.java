/*
 * Makes a login request answered as LoginResponse. It carries phone, type, an allied school flag,
 * a verification code and a password. Each setter stores one field and returns the Builder for
 * chaining.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.LoginResponse;

public class LoginParams extends BaseParams<LoginResponse> {
    LoginParams(Builder builder) {
        super(builder, LoginResponse.class);
    }

    public static class Builder extends BaseParams.Builder<LoginParams, Builder> {
        public Builder phone(String phone) {
            return put("phone", phone);
        }

        public Builder type(String type) {
            return put("type", type);
        }

        public Builder isAlliedSchool(String isAlliedSchool) {
            return put("is_allied_school", isAlliedSchool);
        }

        /**
         * Nothing here requires the code, the password or both; the builder stores whichever of
         * them the caller sets.
         */
        public Builder verificationCode(String verificationCode) {
            return put("verification_code", verificationCode);
        }

        public Builder password(String password) {
            return put("password", password);
        }

        @Override
        protected LoginParams create() {
            return new LoginParams(this);
        }
    }
}
