package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/** The comments screen; its pages report the counts through CommentFragment.CommentCountListener. */
public interface CommentCountView extends BaseView {
}
