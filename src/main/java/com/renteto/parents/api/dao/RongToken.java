package com.renteto.parents.api.dao;

/** The IM token last issued to a parent (greenDAO entity, kept at one row). */
public class RongToken {
    Long id;
    String rongToken;
    String userId;

    public RongToken() {
    }

    public RongToken(String rongToken, String userId) {
        this.rongToken = rongToken;
        this.userId = userId;
    }

    public String getRongToken() { return rongToken; }
    public String getUserId() { return userId; }
}
