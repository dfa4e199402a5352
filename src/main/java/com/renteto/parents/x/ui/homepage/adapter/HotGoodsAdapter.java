/*
 * Shows hot courses as HomeRows rows. Each row has the teacher photo, the course name, a
 * teacher-and-dates line from goodsInfo, and the mall price formatted through a string resource.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.ItemListeners;

/** Hot (recommended) courses under a header: name, teacher and dates, price. */
public class HotGoodsAdapter extends ItemListeners<HotGoodsBean> {
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(HomeRows.inflate(parent)) {
        };
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, HotGoodsBean item) {
        // The third line is mall_cost inserted into the R.string.mall_cost format string.
        HomeRows.bind(holder.itemView, item.teacher_photo, item.name, goodsInfo(item),
                holder.itemView.getContext().getString(R.string.mall_cost, item.mall_cost));
    }

    /**
     * Builds "<teacher>  <open> - <end>", with two spaces after the teacher; any null field prints
     * as "null".
     */
    static String goodsInfo(HotGoodsBean item) {
        return item.teacher_name + "  " + item.open_date + " - " + item.end_date;
    }
}
