/*
 * Groups the personal screen's service, view and presenter: the presenter, built on BasePresenter
 * with MineService and MineView, fetches page config and parent details as rx Observables. The
 * view shows the function list and toggles loading through showLoading and hideLoading around
 * these calls.
 */
package com.renteto.parents.app.compat.home;

import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.BaseView;

import java.util.List;

import rx.Observable;

public interface MineContract {
    interface MineService {

        Observable<FunctionSetResponse> fetchPageConfig(HomePageConfigParams params);

        Observable<ParentDetailResponse> fetchParentDetail(ParentDetailParams params);
    }

    interface MineView extends BaseView{
        void showFunctions(List<MineFunction> functions);
        void showLoading();
        void hideLoading();
    }

    abstract class MinePresenter extends BasePresenter<MineService,MineView>{
        public abstract void loadFunctions();

        public abstract void loadParentDetail();
    }
}
