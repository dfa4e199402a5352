/*
 * A home page fragment that inflates fragment_homepage_assemable and binds one RecyclerView from
 * it. It implements HomeDataView, but every callback of that interface has an empty body here, so
 * any data or load state passed in is not shown. The presenter comes from createPresenter through
 * createBasePresenter.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

import java.util.List;

public class HomePageAssembleFragment extends BaseFragment implements HomeDataView {

    /**
     * Filled in by HomePageAssembleFragment$$ViewBinder, which assigns this field by its exact
     * name.
     */
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;


    @Override
    protected ViewPresenter createBasePresenter() {
        // Delegates to createPresenter, which returns null here, so the base class gets no
        // presenter unless a subclass overrides createPresenter.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain R.id.swipe_target, because the binder requires that view and
        // fails without it.
        return R.layout.fragment_homepage_assemable;
    }

    protected HomePagePresenter createPresenter() {
        return null;
    }


    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void showFunctions(List<HomeFunction> functions) {

    }

    @Override
    public void showSections(boolean article, boolean compare, boolean activitys) {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse result) {

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> result) {

    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean result) {

    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {

    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> result) {

    }

    @Override
    public void showSearchWords(List<String> words) {

    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banner, int bannerWidth, int bannerHeight) {

    }

    @Override
    public void showHotCampus(HotCampusResponse result) {

    }
}
