package com.renteto.parents.api.dao;

/** A function tile of the home page; type says which screen it opens. */
public class HomeFunction {
    private String imgUrl;
    private int type;
    private String functionName;

    public HomeFunction(int id, String imgUrl, int type, String functionName, String moduleNum) {
        this.imgUrl = imgUrl;
        this.type = type;
        this.functionName = functionName;
    }

    public int getType() { return type; }
    public String getImgUrl() { return imgUrl; }
    public String getFunctionName() { return functionName; }
}
