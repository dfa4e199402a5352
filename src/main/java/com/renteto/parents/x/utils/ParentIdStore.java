/*
 * Keeps the parent id under "parent_id" in the "parent" preferences file; clear empties that whole
 * file, and both write through apply, so disk is updated in the background.
 */
package com.renteto.parents.x.utils;

import android.content.Context;

import com.renteto.parents.x.wrapper.ParentApplication;

/** The id of the parent who last logged in. */
public final class ParentIdStore {
    private ParentIdStore() {
    }

    public static void save(String parentId) {
        ParentApplication.getContext().getSharedPreferences("parent", Context.MODE_PRIVATE).edit().putString("parent_id", parentId).apply();
    }

    public static void clear() {
        ParentApplication.getContext().getSharedPreferences("parent", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
