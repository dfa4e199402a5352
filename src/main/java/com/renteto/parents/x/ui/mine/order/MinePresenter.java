/*
 * Feeds the "mine" page: it refreshes the parent's profile into UserSession, loads the
 * configurable function entries and decides whether to offer a merchant switch. loadFunctions
 * requests the configuration with type "2" and the merchant id from AppPrefs. showFunctions then
 * turns each returned entry into a MineFunction for the view. checkMerchants and loadFunctions
 * both show the loading indicator and hide it again in onFinish.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.ListUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends ViewPresenter<MineView> {

    public void loadParentDetail() {
        addSubscription(ApiClient.getParentDetail(new ParentDetailParams.Builder()
                                .phone(UserSession.getPhone())
                                .parentId(UserSession.getParentId())
                                .build())
                                .subscribe(new SubscriberAdapter<ParentDetailResponse>() {
                                    @Override
                                    public void onSuccess(ParentDetailResponse response) {
                                        // The session is updated before onParentDetailLoaded, so
                                        // the view reads fresh data from UserSession when it is
                                        // notified.
                                        UserSession.setParent(response.result);
                                        getView().showUserInfo();
                                    }

                                    // These overrides have empty bodies and do not call super, so
                                    // SubscriberAdapter's own handling of these failures is not
                                    // run and a failed refresh stays silent.
                                    @Override
                                    public void onError(String message) {
                                    }

                                    @Override
                                    public void onResponseError(String code, String message) {
                                    }
                                }));
    }

    /**
     * 网络请求功能配置
     */
    public void loadFunctions() {
        getView().showLoading();
        addSubscription(ApiClient.getHomePageConfig(new HomePageConfigParams.Builder().type("2").buildWithMerchantId(AppPrefs.getMerchantId())).subscribe(new SubscriberAdapter<FunctionSetResponse>() {
            // Failures are swallowed here too; only the onFinish override reacts, by hiding the
            // loader.
            @Override
            public void onError(String message) {
            }

            @Override
            public void onResponseError(String code, String message) {
            }

            @Override
            public void onFinish() {
                // super.onFinish runs first, so the base class's finishing work happens before the
                // loader is hidden.
                super.onFinish();
                getView().hideLoading();
            }

            @Override
            public void onSuccess(FunctionSetResponse response) {
                // Only result.data is used; nothing else in the result reaches the view.
                FunctionSetResponse.ResultBean result = response.result;
                showFunctions(result.data);
            }
        }));
    }

    /**
     * 把网络获得的功能列表转换成本地显示的功能条目并显示
     *
     * @param result 从网络获得的功能列表
     */
    public void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> result) {
        List<MineFunction> functions = new ArrayList<>();
        // module_num is parsed with Integer.parseInt and used for both numeric arguments, and name
        // fills both text arguments; a non-numeric module_num throws NumberFormatException and
        // stops the whole list from being shown. Example: module_num "12" and name "Orders" give
        // MineFunction(12, img_path, 12, "Orders", "Orders", "2").
        for (FunctionSetResponse.ResultBean.PageFunction data : result) {
            functions.add(new MineFunction(Integer.parseInt(data.module_num), data.img_path, Integer.parseInt(data.module_num), data.name, data.name, "2"));
        }
        getView().showFunctions(functions);
    }

    public void checkMerchants() {
        getView().showLoading();
        addSubscription(ApiClient.getMerchants(new MerchantParams.Builder().parentId(UserSession.getParentId()).buildWithMerchantId(AppPrefs.getMerchantId())).subscribe(new SubscriberAdapter<MerchantResponse>() {
            @Override
            public void onSuccess(MerchantResponse response) {
                // The switch is shown only when more than one merchant comes back; with zero or
                // one merchant nothing changes on the view.
                if (ListUtils.size(response.result) > 1) {
                    getView().addMerchantFunction();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().hideLoading();
            }

            // These overrides only delegate to super, so they behave exactly as if they were not
            // overridden.
            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onResponseError(String code, String message) {
                super.onResponseError(code, message);
            }
        }));
    }
}
