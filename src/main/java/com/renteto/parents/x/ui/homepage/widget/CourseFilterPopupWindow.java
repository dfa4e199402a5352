package com.renteto.parents.x.ui.homepage.widget;

import java.io.Serializable;

/** Holder of the extra course filter the course results take (the home's discount list sets type "3"). */
public class CourseFilterPopupWindow {
    public static class CourseFilter implements Serializable {
        /** "3": discounted courses only. */
        public String type;
    }
}
