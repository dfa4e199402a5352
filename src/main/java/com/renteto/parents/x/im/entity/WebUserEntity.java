/*
 * The user a web page hands to the talkBtn bridge handler (JSON).
 */
package com.renteto.parents.x.im.entity;

public class WebUserEntity {

    private String parent_id;
    private String name;
    private String avatar;

    public String getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
