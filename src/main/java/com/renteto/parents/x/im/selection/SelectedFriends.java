/*
 * Keeps a static, process-wide selection of Friend objects plus one current friend, which every
 * caller shares without any locking.
 */
package com.renteto.parents.x.im.selection;

import com.renteto.parents.api.dao.Friend;

import java.util.ArrayList;
import java.util.List;

public class SelectedFriends {

    /**
     * Created lazily by addFriend or containsFriend and null until then; clear empties the list
     * but keeps it.
     */
    public static List<Friend> friends;

    public static Friend currentFriend;

    public static void addFriend(Friend friend) {
        if (friends == null) {
            friends = new ArrayList<>();
        }
        // Marks the friend as selected with the flag value 1 before storing it; an id already in
        // the list is added again.
        friend.setIsSelect("1");
        friends.add(friend);
    }

    public static void removeFriend(Friend friend) {
        // Removes only the first entry, and only when its id equals the friend's id; a match later
        // in the list stays.
        if (friends != null && 0 < friends.size() && friend.getId().equals(friends.get(0).getId())) {
            friends.remove(0);
        }
    }

    public static boolean containsFriend(Friend friend) {
        if (friends == null) {
            friends = new ArrayList<>();
        }

        for (Friend tempFriend : friends) {
            // Compares by id, so a different Friend object with the same id counts as contained.
            if (friend.getId().equals(tempFriend.getId())) {
                return true;
            }
        }
        return false;
    }

    public static void clear() {
        if (friends != null) {
            friends.clear();
        }
    }
}
