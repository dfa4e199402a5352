package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.x.ui.timetable.view.CommentCountView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** The comments screen's presenter: each page loads its own comments. */
public class CommentsPresenter extends ViewPresenter<CommentCountView> {
}
