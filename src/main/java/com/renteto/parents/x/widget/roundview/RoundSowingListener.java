package com.renteto.parents.x.widget.roundview;

import android.view.View;

import java.util.List;

/** Fills one page of a RoundSowingView: the page view and the items that go on it. */
public interface RoundSowingListener {
    void onGridBind(View icview, int page, List categories);
}
