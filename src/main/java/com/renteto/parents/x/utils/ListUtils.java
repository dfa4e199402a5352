package com.renteto.parents.x.utils;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** The list's size, 0 for null. */
    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
