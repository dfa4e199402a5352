package com.renteto.parents.api.dao;

/** An entry of the "mine" page; module "1" means imgUrl names a local drawable. */
public class MineFunction {
    private String imgUrl;
    private int type;
    private String functionName;
    private String module;

    public MineFunction(int id, String imgUrl, int type, String functionName, String description, String module) {
        this.imgUrl = imgUrl;
        this.type = type;
        this.functionName = functionName;
        this.module = module;
    }

    public int getType() { return type; }
    public String getImgUrl() { return imgUrl; }
    public String getFunctionName() { return functionName; }
    public String getModule() { return module; }
}
