package com.renteto.parents.api.dao;

/** One search the user made (greenDAO entity); type and owner tell which search box it belongs to. */
public class SearchHistory {
    String id;
    String condition;
    long createdTime;
    int loginFlag;
    String owner;
    int type;

    public void setId(String id) { this.id = id; }
    public String getCondition() { return condition; }
    public void setCondition(String condition) { this.condition = condition; }
    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }
    public void setLoginFlag(int loginFlag) { this.loginFlag = loginFlag; }
    public void setOwner(String owner) { this.owner = owner; }
    public void setType(int type) { this.type = type; }
}
