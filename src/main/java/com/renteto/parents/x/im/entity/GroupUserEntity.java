/*
 * Copies a Friend's id, name, portrait URI and user type into snake_case fields when it is
 * constructed.
 */
package com.renteto.parents.x.im.entity;

import com.renteto.parents.api.dao.Friend;

public class GroupUserEntity {

    private String user_id;
    private String user_name;
    private String user_avatar;
    private String user_type;

    /**
     * Reads the friend once, so later changes to that Friend are not reflected here.
     */
    public GroupUserEntity(Friend friend){
        user_id=friend.getId();
        user_name=friend.getName();
        user_avatar=friend.getPortraitUri();
        user_type=friend.getUserType();
    }
}
