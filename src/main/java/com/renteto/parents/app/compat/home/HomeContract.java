/*
 * Groups the service, view and presenter types of the home screen: the presenter, built on
 * BasePresenter with HomeService and HomeView, asks the service for page config and works as rx
 * Observables and pushes results to the view. loadFunctions and loadWorks are the presenter's
 * entry points, and onDataLoaded signals the view when loading is done.
 */
package com.renteto.parents.app.compat.home;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.IXiaoNewWorkParams;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.BaseView;

import java.util.List;

import rx.Observable;

public interface HomeContract {
    interface HomeService {
        Observable<FunctionSetResponse> fetchPageConfig(HomePageConfigParams params);

        Observable<ChildWorkResponse> fetchWork(IXiaoNewWorkParams params);
    }

    interface HomeView extends BaseView{
        void showFunctions(List<HomeFunction> functions);

        /**
         * hasMore tells the view whether further works remain to load, so it can offer paging.
         */
        void showWorks(List<ChildWorkResponse.ResultBean.HomeWork> works, boolean hasMore);
        void onDataLoaded();
    }

    abstract class HomePresenter extends BasePresenter<HomeService,HomeView>{

        public abstract void loadFunctions();

        public abstract void loadWorks();
    }
}
