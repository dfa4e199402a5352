package com.renteto.parents.api.params;

import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.x.wrapper.UserSession;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request fields of one call; R is the response class the server answers it with. */
public abstract class BaseParams<R extends BaseResponse> {
    private final Map<String, Object> fields;
    private final String merchantId;
    private final Class<R> responseType;

    protected BaseParams(Builder<?, ?> builder, Class<R> responseType) {
        this.fields = builder.fields;
        this.merchantId = builder.merchantId;
        this.responseType = responseType;
    }

    /** Params without fields of their own. */
    protected BaseParams(Class<R> responseType) {
        this.fields = new LinkedHashMap<>();
        this.merchantId = null;
        this.responseType = responseType;
    }

    /** The request fields; ApiClient adds the common ones (token, merchant, project, version). */
    public Map<String, Object> getFields() {
        return fields;
    }

    /** The merchant id the caller chose, or the session's when the params were built with build(). */
    public String getMerchantId() {
        return merchantId != null ? merchantId : UserSession.getMerchantId();
    }

    public Class<R> getResponseType() {
        return responseType;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<P extends BaseParams<?>, B extends Builder<P, B>> {
        final Map<String, Object> fields = new LinkedHashMap<>();
        String merchantId;

        protected B put(String key, Object value) {
            fields.put(key, value);
            return (B) this;
        }

        public B pageInfo(int page, int pageSize) {
            return put("curr_page", page).put("page_size", pageSize);
        }

        protected abstract P create();

        public P build() {
            return create();
        }

        public P buildWithMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return create();
        }

        public P buildWithDefaultMerchantId() {
            return buildWithMerchantId(UserSession.getMerchantId());
        }
    }
}
