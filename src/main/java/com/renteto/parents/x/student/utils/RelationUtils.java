package com.renteto.parents.x.student.utils;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;

/** Names what a child is to the parent: relation 1 child, 2 grandchild, 3 other relative; sex 1 boy, 2 girl. */
public final class RelationUtils {
    private RelationUtils() {
    }

    public static String getRelationName(int relation, int sex) {
        String[] names = ParentApplication.getContext().getResources().getStringArray(R.array.relation_names_mine);
        int index = (relation - 1) * 2 + (sex == 2 ? 1 : 0);
        return index >= 0 && index < names.length ? names[index] : "";
    }
}
