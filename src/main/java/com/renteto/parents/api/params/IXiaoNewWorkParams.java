/*
 * Makes a homework list request answered as ChildWorkResponse, narrowed by an optional status and
 * an optional student. Both setters chain through put.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ChildWorkResponse;

public class IXiaoNewWorkParams extends BaseParams<ChildWorkResponse> {
    /**
     * Package-private constructor. BaseParams receives the builder that holds status and
     * student_id, along with the ChildWorkResponse class.
     */
    IXiaoNewWorkParams(Builder builder) {
        super(builder, ChildWorkResponse.class);
    }

    public static class Builder extends BaseParams.Builder<IXiaoNewWorkParams, Builder> {
        /** "1" to do, "2" submitted, "3" reviewed; null: all. */
        public Builder status(String status) {
            return put("status", status);
        }

        /** One child's homework; null: all the parent's children. */
        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        @Override
        protected IXiaoNewWorkParams create() {
            return new IXiaoNewWorkParams(this);
        }
    }
}
