/*
 * Loads the two parts of the home screen, the function tiles and the newest homework, each as an
 * Rx subscription registered with addSubscription. The constructor binds the service to ApiClient,
 * so both load methods can run as soon as the presenter exists. Results reach the view only while
 * one is attached; loadWorks also tells the view when loading is over, whether or not the parent
 * is signed in.
 */
package com.renteto.parents.x.compat.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.IXiaoNewWorkParams;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.app.compat.home.HomeContract;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The IXiaoStar home's function tiles and the children's newest homework (at most WORKS of it). */
public class HomePresenterImpl extends HomeContract.HomePresenter {
    /**
     * The most homework items handed to the view; loadWorks cuts the list to this length and
     * reports whether anything was cut.
     */
    private static final int WORKS = 3;

    /**
     * The anonymous service only passes each params object to ApiClient, so loadFunctions and
     * loadWorks depend on nothing but this field.
     */
    public HomePresenterImpl() {
        service = new HomeContract.HomeService() {
            @Override
            public Observable<FunctionSetResponse> fetchPageConfig(HomePageConfigParams params) {
                return ApiClient.getHomePageConfig(params);
            }

            @Override
            public Observable<ChildWorkResponse> fetchWork(IXiaoNewWorkParams params) {
                return ApiClient.request(params);
            }
        };
    }

    @Override
    public void loadFunctions() {
        // Asks for page configuration of type "1" for the school stored in AppPrefs.
        addSubscription(service.fetchPageConfig(new HomePageConfigParams.Builder().type("1").buildWithMerchantId(AppPrefs.getMerchantId()))
                .subscribe(new SubscriberAdapter<FunctionSetResponse>() {
                    @Override
                    public void onSuccess(FunctionSetResponse response) {
                        List<HomeFunction> functions = new ArrayList<>();
                        for (FunctionSetResponse.ResultBean.PageFunction function : response.result.data) {
                            // module_num must be a decimal number, because parseInt throws
                            // otherwise; the parsed value fills both int slots of HomeFunction,
                            // and the original string is passed as well.
                            int type = Integer.parseInt(function.module_num);
                            functions.add(new HomeFunction(type, function.img_path, type, function.name, function.module_num));
                        }
                        // The response can arrive after the view has detached, so the list is
                        // built but only shown while a view is attached.
                        if (isViewAttached()) {
                            view.showFunctions(functions);
                        }
                    }
                }));
    }

    /** Only for a signed-in parent; the view learns when there is more homework than it shows. */
    @Override
    public void loadWorks() {
        // Without a signed-in parent no request is made, but the view still gets onDataLoaded so
        // its loading state ends.
        if (!UserSession.isLoggedIn()) {
            view.onDataLoaded();
            return;
        }
        addSubscription(service.fetchWork(new IXiaoNewWorkParams.Builder().build()).subscribe(new SubscriberAdapter<ChildWorkResponse>() {
            @Override
            public void onSuccess(ChildWorkResponse response) {
                List<ChildWorkResponse.ResultBean.HomeWork> works = response.result.data;
                if (isViewAttached()) {
                    // With 5 works the view gets subList(0, 3) and true; with 3 it gets all 3 and
                    // false, since 3 > 3 fails; with 0 it gets an empty list and false.
                    view.showWorks(works.subList(0, Math.min(WORKS, works.size())), works.size() > WORKS);
                }
            }

            // onFinish sends the same end-of-loading signal as the signed-out path, and only while
            // a view is attached.
            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.onDataLoaded();
                }
            }
        }));
    }
}
