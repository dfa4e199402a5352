/*
 * Collects the fields of a comment edit whose reply is parsed as EditParentResponse. The comment
 * is picked by a bare id key, and the request carries the text evaluation, the anonymity flag,
 * three scores and the modifier. Unlike AddParentCommentParams, it sets modifier_id instead of
 * creator_id and sends no service_evaluation. Each setter stores one string entry.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.EditParentResponse;

public class EditParentCommentParams extends BaseParams<EditParentResponse> {
    EditParentCommentParams(Builder builder) {
        super(builder, EditParentResponse.class);
    }

    public static class Builder extends BaseParams.Builder<EditParentCommentParams, Builder> {
        /**
         * The value goes under the plain key id. No other id field is set by this Builder.
         */
        public Builder id(String id) {
            return put("id", id);
        }

        public Builder curriculumEvaluation(String curriculumEvaluation) {
            return put("curriculum_evaluation", curriculumEvaluation);
        }

        public Builder isAnonymous(String isAnonymous) {
            return put("is_anonymous", isAnonymous);
        }

        public Builder classEffectScore(String classEffectScore) {
            return put("class_effect_score", classEffectScore);
        }

        public Builder serviceAttitudeScore(String serviceAttitudeScore) {
            return put("service_attitude_score", serviceAttitudeScore);
        }

        public Builder teachingEnvironmentScore(String teachingEnvironmentScore) {
            return put("teaching_environment_score", teachingEnvironmentScore);
        }

        /**
         * The editor is sent as modifier_id. Leaving it unset leaves that key out of the map.
         */
        public Builder modifierId(String modifierId) {
            return put("modifier_id", modifierId);
        }

        @Override
        protected EditParentCommentParams create() {
            return new EditParentCommentParams(this);
        }
    }
}
