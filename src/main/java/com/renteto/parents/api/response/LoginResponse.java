/*
 * Login result that bundles three parts: the merchant, the token infos and the parent. Merchant
 * implements Serializable so it can be stored or passed as a whole, and MerchantResponse reuses it
 * for its list.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;

public class LoginResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public Merchant merchant;
        public Token token_infos;
        public Parent parent;

        /** A school (merchant) the parent belongs to. */
        public static class Merchant implements java.io.Serializable {
            public String merchant_id;
            public String merchant_name;
            public String logo;
            public String share_merchant_name;
            public String login_city_id;
            public String login_city_name;
            /** "1" for the parent's default merchant. */
            public String is_default;
        }
    }
}
