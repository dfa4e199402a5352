/*
 * Collects the fields of a comment request whose reply is parsed as AddParentCommentResponse. The
 * fields identify the parent, goods, campus, teacher, order, student, lessons and creator, and
 * carry the three scores, two text evaluations and the anonymity flag. Each setter stores one
 * string under its key and returns the Builder. Fields left unset are simply absent from the map,
 * not sent as empty values.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AddParentCommentResponse;

public class AddParentCommentParams extends BaseParams<AddParentCommentResponse> {
    AddParentCommentParams(Builder builder) {
        super(builder, AddParentCommentResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AddParentCommentParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder goodsId(String goodsId) {
            return put("goods_id", goodsId);
        }

        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        public Builder teacherId(String teacherId) {
            return put("teacher_id", teacherId);
        }

        public Builder orderId(String orderId) {
            return put("order_id", orderId);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        public Builder lessonsId(String lessonsId) {
            return put("lessons_id", lessonsId);
        }

        /**
         * The three scores, here and in the next two setters, are strings formatted by the caller.
         * No range is checked in this class.
         */
        public Builder teachingEnvironmentScore(String teachingEnvironmentScore) {
            return put("teaching_environment_score", teachingEnvironmentScore);
        }

        public Builder serviceAttitudeScore(String serviceAttitudeScore) {
            return put("service_attitude_score", serviceAttitudeScore);
        }

        public Builder classEffectScore(String classEffectScore) {
            return put("class_effect_score", classEffectScore);
        }

        public Builder curriculumEvaluation(String curriculumEvaluation) {
            return put("curriculum_evaluation", curriculumEvaluation);
        }

        public Builder serviceEvaluation(String serviceEvaluation) {
            return put("service_evaluation", serviceEvaluation);
        }

        /**
         * is_anonymous is stored as the string the caller passes, not converted to a boolean.
         */
        public Builder isAnonymous(String isAnonymous) {
            return put("is_anonymous", isAnonymous);
        }

        /**
         * The creator is set by its own field, separate from parent_id. EditParentCommentParams
         * uses modifier_id in its place.
         */
        public Builder creatorId(String creatorId) {
            return put("creator_id", creatorId);
        }

        @Override
        protected AddParentCommentParams create() {
            return new AddParentCommentParams(this);
        }
    }
}
