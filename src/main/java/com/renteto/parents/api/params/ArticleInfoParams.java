/*
 * Defines no setters of its own. The reply is parsed as ArticleInfoResponse, and only the
 * inherited pageInfo can add fields, namely curr_page and page_size.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ArticleInfoResponse;

public class ArticleInfoParams extends BaseParams<ArticleInfoResponse> {
    ArticleInfoParams(Builder builder) {
        super(builder, ArticleInfoResponse.class);
    }

    public static class Builder extends BaseParams.Builder<ArticleInfoParams, Builder> {
        @Override
        protected ArticleInfoParams create() {
            return new ArticleInfoParams(this);
        }
    }
}
