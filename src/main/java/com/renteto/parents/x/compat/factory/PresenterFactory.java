/*
 * Creates presenters for the contract-style screens. The one shown runs the personal page through
 * a service that forwards to two ApiClient calls. loadFunctions requests the type "2" page
 * configuration for the stored merchant, turns each entry into a MineFunction and shows the list,
 * while loadParentDetail fetches the parent's details into UserSession. Both hide the view's
 * loading state at the end, if a view is still attached.
 */
package com.renteto.parents.x.compat.factory;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.app.compat.home.MineContract;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** Builds the contract-style presenters with their services. */
public class PresenterFactory {

    public static BasePresenter createMinePresenter() {
        return new MinePresenterImpl();
    }

    /** The personal page: the school's function list ("2": personal page) and the parent's details. */
    private static class MinePresenterImpl extends MineContract.MinePresenter {
        MinePresenterImpl() {
            // The load methods reach ApiClient only through this inherited service field.
            service = new MineContract.MineService() {
                @Override
                public Observable<FunctionSetResponse> fetchPageConfig(HomePageConfigParams params) {
                    return ApiClient.getHomePageConfig(params);
                }

                @Override
                public Observable<ParentDetailResponse> fetchParentDetail(ParentDetailParams params) {
                    return ApiClient.getParentDetail(params);
                }
            };
        }

        @Override
        public void loadFunctions() {
            // Called with no attached check, so loadFunctions must run while a view is attached.
            view.showLoading();
            HomePageConfigParams params = new HomePageConfigParams.Builder().type("2").buildWithMerchantId(AppPrefs.getMerchantId());
            addSubscription(service.fetchPageConfig(params).subscribe(new SubscriberAdapter<FunctionSetResponse>() {
                @Override
                public void onSuccess(FunctionSetResponse response) {
                    List<MineFunction> functions = new ArrayList<>();
                    for (FunctionSetResponse.ResultBean.PageFunction function : response.result.data) {
                        // module_num must be a decimal integer string, otherwise parseInt throws
                        // inside onSuccess. For example, "5" gives 5, which fills both int
                        // arguments below.
                        int number = Integer.parseInt(function.module_num);
                        // The name is passed twice, with the literal "2", the same type as in the
                        // request.
                        functions.add(new MineFunction(number, function.img_path, number, function.name, function.name, "2"));
                    }
                    // The list is built even after the view is gone; only the hand-off is skipped.
                    if (isViewAttached()) {
                        view.showFunctions(functions);
                    }
                }

                @Override
                public void onFinish() {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                }
            }));
        }

        @Override
        public void loadParentDetail() {
            // Phone and parent id are read from UserSession when the call starts.
            ParentDetailParams params = new ParentDetailParams.Builder().phone(UserSession.getPhone()).parentId(UserSession.getParentId()).build();
            addSubscription(service.fetchParentDetail(params).subscribe(new SubscriberAdapter<ParentDetailResponse>() {
                @Override
                public void onSuccess(ParentDetailResponse response) {
                    // The details are stored in the session rather than shown; the view only gets
                    // hideLoading.
                    UserSession.setParent(response.result);
                }

                @Override
                public void onFinish() {
                    // Ends loading for this request even when the details were not stored.
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                }
            }));
        }
    }
}
