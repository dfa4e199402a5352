package com.renteto.parents.api.dao;

/** The login token: a greenDAO entity (one row) and the Gson model of the login reply's token_infos. */
public class Token {
    Long id;
    String token_key;
    String token_val;

    public Token() {
    }

    public Token(Long id, String tokenKey, String tokenValue) {
        this.id = id;
        this.token_key = tokenKey;
        this.token_val = tokenValue;
    }

    public String getTokenKey() { return token_key; }
    public String getTokenValue() { return token_val; }
}
