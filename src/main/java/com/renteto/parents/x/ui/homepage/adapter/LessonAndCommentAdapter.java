package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v4.app.FragmentManager;

import com.renteto.parents.x.ui.mine.adapter.EvaluationsPagerAdapter;

/** The class-evaluation hub's tabs: the parent's ratings (page 0) and the teachers' comments (page 1). */
public class LessonAndCommentAdapter extends EvaluationsPagerAdapter {
    public LessonAndCommentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
