package com.renteto.parents.x.ui.homepage.widget;

import com.renteto.parents.api.response.GoodsResponse;

/** The course row extras: book an audition or buy. */
public class SearchCourseExtrasPopupWindow {
    public interface SearchCourseExtrasListener {
        void onAuditionClicked(GoodsResponse.Result.Goods goods);

        void onBuyClicked(GoodsResponse.Result.Goods goods);
    }
}
