/*
 * Makes a campus request for one oto id, parent and student, answered as OtoCampusResponse. Each
 * of the three setters stores one key and returns the Builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.OtoCampusResponse;

public class OtoCampusParams extends BaseParams<OtoCampusResponse> {
    OtoCampusParams(Builder builder) {
        super(builder, OtoCampusResponse.class);
    }

    public static class Builder extends BaseParams.Builder<OtoCampusParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        /**
         * oto_id is stored exactly as passed, and no setter here depends on another being called
         * first.
         */
        public Builder otoId(String otoId) {
            return put("oto_id", otoId);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        @Override
        protected OtoCampusParams create() {
            return new OtoCampusParams(this);
        }
    }
}
