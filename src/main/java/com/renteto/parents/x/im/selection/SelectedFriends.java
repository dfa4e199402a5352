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
        // Removes every entry whose id equals the friend's id, wherever it is in the list.
        if (friends != null) {
            for (int i = friends.size() - 1; i >= 0; i--) {
                if (friend.getId().equals(friends.get(i).getId())) {
                    friends.remove(i);
                }
            }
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
