package com.renteto.parents.x.ui.homepage.adapter;

import com.renteto.parents.api.response.GoodsResponse.Result.Goods;

import java.util.List;

/** A teacher's or campus's courses; hideCampus leaves out each row's campus. */
public class GoodsListAdapter extends CourseListAdapter {

    public GoodsListAdapter(List<Goods> goods, boolean hideCampus) {
        super(goods, null, hideCampus);
    }

    public void updateData(List<Goods> goods) {
        replaceItems(goods);
    }
}
