/*
 * Makes a filtered goods-list request answered as GetOtoGoodsListResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;

public class GetOtoGoodsListParams extends BaseParams<GetOtoGoodsListResponse> {
    GetOtoGoodsListParams(Builder builder) {
        super(builder, GetOtoGoodsListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GetOtoGoodsListParams, Builder> {
        /**
         * Records all five filters in one chained call, in the argument order category, level,
         * subject, user, sort. Swapping two string arguments still compiles but files each value
         * under the wrong key.
         */
        public Builder getOtoGoodsList(String categoryId, String levelId, String subjectId, String userId, String sortOrder) {
            return put("category_id", categoryId).put("level_id", levelId).put("subject_id", subjectId).put("user_id", userId)
                    .put("sort_order", sortOrder);
        }

        @Override
        protected GetOtoGoodsListParams create() {
            return new GetOtoGoodsListParams(this);
        }
    }
}
